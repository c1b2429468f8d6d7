/*
 * Inflates dialog_float_start_app_layout and returns a DialogFloatRecordStartAppBinding once
 * proLoading, rlAppLayout, rvAppList, tvCancel and tvConfirm have all been found, in that order. A
 * missing view ends in a NullPointerException carrying its resource name, so no binding is
 * produced from an incomplete layout.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ga.speed.automatictap.autoclicker.clicker.R
import app.binding2.DialogFloatRecordStartAppBinding

object FloatRecordStartAppBindingInflater:Function1<LayoutInflater,DialogFloatRecordStartAppBinding>{
    override fun invoke( inflater:LayoutInflater): DialogFloatRecordStartAppBinding {

        val rootView = inflater.inflate(R.layout.dialog_float_start_app_layout, null, false);
        // 获取数据绑定 返回当前dialog的binding

        var id = R.id.proLoading
        // Each lookup first sets id, so a failure reaches the throw with id naming the missing
        // view. For example, a layout without rvAppList reports id/rvAppList.
        val proLoading = ViewBindings.findChildViewById<ProgressBar>(rootView, id)
        if (proLoading != null){

            id = R.id.rlAppLayout
            val rlAppLayout = ViewBindings.findChildViewById<RelativeLayout>(rootView, id)
            if (rlAppLayout != null){

                id = R.id.rvAppList
                val rvAppList = ViewBindings.findChildViewById<RecyclerView>(rootView, id)
                if (rvAppList != null){

                    id = R.id.tvCancel
                    val tvCancel = ViewBindings.findChildViewById<TextView>(rootView, id)
                    if (tvCancel != null){

                        id = R.id.tvConfirm
                        val tvConfirm = ViewBindings.findChildViewById<TextView>(rootView, id)
                        if (tvConfirm != null){

                            // The root cast throws ClassCastException unless the layout root is a
                            // LinearLayout.
                            return DialogFloatRecordStartAppBinding(rootView as LinearLayout,proLoading,rvAppList,tvCancel,tvConfirm)
                        }

                    }

                }
            }

        }

        val missingId = rootView.getResources().getResourceName(id);
        throw NullPointerException("Missing required view with ID: ".plus(missingId));
    }
}
