/*
 * Inflates dialog_multi_fun_select and builds a MultiFunSelectBinding whose root is a
 * NestedScrollView. Nine views are looked up in a fixed nested order, and the binding is returned
 * only when all of them are present. Otherwise control falls out of the nesting to a
 * NullPointerException naming the first view that was not found. Because the lookups happen at
 * inflation, a missing id fails every time the binding is created rather than later at first use.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.ga.speed.automatictap.autoclicker.clicker.R
import app.binding2.MultiFunSelectBinding

object MultiFunSelectInflater:Function1<LayoutInflater,MultiFunSelectBinding>{


    override fun invoke(inflater: LayoutInflater): MultiFunSelectBinding {
        val rootView = inflater.inflate(R.layout.dialog_multi_fun_select, null, false);
        // 获取数据绑定 返回当前dialog的binding
        var id = R.id.desc
        // Lookups run desc, lineGesture, lineStartApp, lineSysBack, lineSysHome, lineSysRecent,
        // llTip, title, then tvClose. id is set before each one so the error message can name
        // whichever failed.
        val desc = ViewBindings.findChildViewById<TextView>(rootView, id)
        if (desc != null){

            id = R.id.lineGesture

            val lineGesture = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
            if (lineGesture != null){

                id = R.id.lineStartApp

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

                                id = R.id.llTip
                                val llTip = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                                if (llTip != null){

                                    id = R.id.title
                                    val title = ViewBindings.findChildViewById<TextView>(rootView, id)
                                    if (title != null){

                                        id = R.id.tvClose
                                        val tvClose = ViewBindings.findChildViewById<TextView>(rootView, id)
                                        if (tvClose != null){
                                            // The root must be a NestedScrollView or the cast
                                            // throws. Six LinearLayout arguments sit side by side,
                                            // so the compiler would accept them in any order; they
                                            // must follow MultiFunSelectBinding's constructor.
                                            return  MultiFunSelectBinding(
                                                rootView as NestedScrollView,
                                                lineGesture,lineStartApp,lineSysBack,
                                                lineSysHome,
                                                lineSysRecent,llTip,tvClose)
                                        }
                                    }
                                }

                            }

                        }
                    }

                }
            }

        }

        // Example: with llTip missing, id was last set to R.id.llTip, so the message ends in
        // id/llTip.
        val missingId = rootView.getResources().getResourceName(id);
        throw NullPointerException("Missing required view with ID: ".plus(missingId));
    }

}
