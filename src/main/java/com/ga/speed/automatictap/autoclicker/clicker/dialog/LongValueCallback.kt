/*
 * Single-argument callback bound to a ConfigEditDialog, where type decides how the untyped value
 * is read. Type 0 expects a CancelType, and any other type expects a Long that is stored as
 * stepConfig.targetWaitCycles before the dialog refreshes.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.view.View
import com.ga.speed.automatictap.autoclicker.clicker.CancelType

class LongValueCallback (private val dialog: ConfigEditDialog,
                         private val type:Int
) : Function1<Any,Unit>{


    override fun invoke(
        any: Any
    ) {
        when(type){
            0 -> {
                // Delete confirmed or cancelled
                any as CancelType
                if (any == CancelType.CONFIRM_TYPE){
                    // Deleting: the target index goes to the removal callback
                    dialog.onConfirm.invoke(dialog.actionIdx)
                    dialog.dismiss()
                }else{
                    dialog.binding.contentView.visibility = View.VISIBLE
                }

            }
            else ->{
                // as Long throws ClassCastException for any other boxed type, including an Int
                // such as 5 instead of 5L.
                dialog.stepConfig.targetWaitCycles = any as Long
                dialog.initViews()
            }
        }
    }

}
