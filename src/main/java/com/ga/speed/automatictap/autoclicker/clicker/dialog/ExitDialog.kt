/*
 * Full-screen text input on dialog_config_rename_layout, prefilled with configName, that passes
 * the edited text to onConfirm. The init block resolves editRename, tvCancel, tvConfigName and
 * tvConfirm in order inside a labelled run, wires the clicks, and returns an EditTextBinding that
 * becomes inputBinding. If any view is missing, the block throws instead, so inputBinding is
 * always assigned once construction succeeds.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.EditTextBinding
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.FullScreenDialog

class ExitDialog(context: Context, configName:String, val onConfirm:(String) -> Unit):FullScreenDialog(context) {

    /**
     * This is assigned exactly once from the run block below. Its type holds because the throw
     * that ends that block has type Nothing.
     */
    val inputBinding:EditTextBinding

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_config_rename_layout, null, false);

        var id = R.id.editRename
        inputBinding = run bind@{
            val editRename = ViewBindings.findChildViewById<EditText>(rootView, id)
            if (editRename != null){
                id = R.id.tvCancel
                val tvCancel = ViewBindings.findChildViewById<TextView>(rootView, id)
                if (tvCancel != null){

                    id = R.id.tvConfigName
                    val tvConfigName = ViewBindings.findChildViewById<TextView>(rootView, id)
                    if (tvConfigName != null){

                        id = R.id.tvConfirm
                        val tvConfirm = ViewBindings.findChildViewById<TextView>(rootView, id)
                        if (tvConfirm != null){

                            val viewBinding = EditTextBinding(
                                rootView as LinearLayout,
                                editRename,
                                tvCancel,
                                tvConfirm
                            )

                            setContentView(rootView)
                            editRename.setText(configName)
                            tvConfirm.setOnClickListener {
                                // Empty text keeps the dialog open and skips onConfirm. Whitespace
                                // is not empty, so a value of two spaces is still passed on. The
                                // callback runs before dismiss.
                                if (!editRename.text.isNullOrEmpty()){
                                    onConfirm.invoke(editRename.text.toString())
                                    dismiss()
                                }
                            }

                            tvCancel.setOnClickListener {
                                dismiss()
                            }
                            return@bind viewBinding
                        }
                    }

                }
            }

            // id is left at the last view tried, so the message names the first missing view in
            // lookup order.
            val missingId = rootView.getResources().getResourceName(id);
            throw NullPointerException("Missing required view with ID: ".plus(missingId));
        }
    }

}
