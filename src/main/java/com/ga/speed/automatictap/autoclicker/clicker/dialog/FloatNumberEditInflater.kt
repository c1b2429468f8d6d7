/*
 * Inflates dialog_float_number_edit and wraps its views in a NumberEditBinding; this object is the
 * inflater function that BaseViewBindDialog subclasses such as CountInputDialog receive. Ten child
 * views are looked up one after another in nested checks, and the binding is built and returned
 * only when every one is found. The first failed lookup falls through to the end, where a
 * NullPointerException names that view. A layout edit that removes or renames any of these ids
 * therefore fails every time the binding is created.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.ga.speed.automatictap.autoclicker.clicker.R
import app.binding2.NumberEditBinding

object FloatNumberEditInflater:Function1<LayoutInflater,NumberEditBinding>{

    override fun invoke(p1: LayoutInflater): NumberEditBinding {
        // A null parent with attachToRoot false returns the inflated root itself, unattached.
        // Layout attributes on that root are not applied, because there is no parent to build
        // layout params from.
        val rootView = p1.inflate(R.layout.dialog_float_number_edit, null, false);
        // 获取数据绑定 返回当前dialog的binding

        var id = R.id.editNumber
        // id is reassigned just before each lookup, so whichever view fails, id names it at the
        // throw.
        val editNumber = ViewBindings.findChildViewById<EditText>(rootView, id)
        if (editNumber != null){
            id = R.id.tvCancel
            val tvCancel = ViewBindings.findChildViewById<TextView>(rootView, id)
            if (tvCancel != null){
                id = R.id.tvConfirm
                val tvConfirm = ViewBindings.findChildViewById<TextView>(rootView, id)
                if (tvConfirm != null){
                    id = R.id.tvDesc
                    val tvDesc = ViewBindings.findChildViewById<TextView>(rootView, id)
                    if (tvDesc != null){
                        id = R.id.tvMaxValue
                        val tvMaxValue = ViewBindings.findChildViewById<TextView>(rootView, id)
                        if (tvMaxValue != null){
                            id = R.id.tvMinValue
                            val tvMinValue = ViewBindings.findChildViewById<TextView>(rootView, id)
                            if (tvMinValue != null){
                                id = R.id.tvNumberUnit
                                val tvNumberUnit = ViewBindings.findChildViewById<TextView>(rootView, id)
                                if (tvNumberUnit != null){
                                    id = R.id.tvSubDesc
                                    val tvSubDesc = ViewBindings.findChildViewById<TextView>(rootView, id)
                                    if (tvSubDesc != null){
                                        id = R.id.tvSubRemark
                                        val tvSubRemark = ViewBindings.findChildViewById<TextView>(rootView, id)
                                        if (tvSubRemark != null){
                                            id = R.id.tvTitle
                                            val tvTitle = ViewBindings.findChildViewById<TextView>(rootView, id)
                                            if (tvTitle != null){

                                                // rootView must be a LinearLayout or the cast
                                                // throws. Most arguments are TextViews, so swapping
                                                // two of them would still compile. The order must
                                                // follow NumberEditBinding's constructor, with
                                                // tvNumberUnit between tvDesc and tvSubDesc.
                                                return NumberEditBinding(
                                                    rootView as LinearLayout,
                                                    editNumber,
                                                    tvCancel,
                                                    tvConfirm,
                                                    tvDesc,
                                                    tvNumberUnit,
                                                    tvSubDesc,
                                                    tvSubRemark,
                                                    tvTitle)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }

        }

        // Example: if tvSubRemark is absent, every earlier check passed, id was last set to
        // R.id.tvSubRemark, and the message ends with id/tvSubRemark.
        val missingId = rootView.getResources().getResourceName(id);
        throw NullPointerException("Missing required view with ID: ".plus(missingId));
    }


}
