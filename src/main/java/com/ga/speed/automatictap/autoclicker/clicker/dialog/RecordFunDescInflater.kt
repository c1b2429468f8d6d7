/*
 * Inflates dialog_record_fun_desc into a ScrollTextBinding rooted at a NestedScrollView.
 * lineStartApp, lineSysBack, lineSysHome, lineSysRecent and tvClose must all be found, in that
 * order, before the binding is built from the root and tvClose. The first one missing ends in a
 * NullPointerException carrying its resource name.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.ga.speed.automatictap.autoclicker.clicker.R
import app.binding2.ScrollTextBinding

object RecordFunDescInflater:Function1<LayoutInflater,ScrollTextBinding>{

    override fun invoke(p1: LayoutInflater): ScrollTextBinding {

        val rootView = p1.inflate(R.layout.dialog_record_fun_desc, null, false);
        // 获取数据绑定 返回当前dialog的binding
        var id = R.id.lineStartApp

        // id is set before each lookup, so if lineSysHome were absent the message would end in
        // id/lineSysHome.
        val lineStartApp = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
        if (lineStartApp != null){

            id = R.id.lineSysBack

            val lineSysBack = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
            if (lineSysBack != null){

                id = R.id.lineSysHome
                val lineSysHome = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                if (lineSysHome != null){

                    id = R.id.lineSysRecent
                    val lineSysRecent = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                    if (lineSysRecent != null){

                        id = R.id.tvClose
                        val tvClose = ViewBindings.findChildViewById<TextView>(rootView, id)
                        if (tvClose != null){
                            // The cast throws ClassCastException unless the layout root is a
                            // NestedScrollView.
                            return  ScrollTextBinding(rootView as NestedScrollView,tvClose)
                        }
                    }

                }
            }

        }

        val missingId = rootView.getResources().getResourceName(id);
        throw NullPointerException("Missing required view with ID: ".plus(missingId));
    }


}
