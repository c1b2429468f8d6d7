package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.view.View
import com.ga.speed.automatictap.autoclicker.clicker.CancelType

class LongValueCallback (private val dialog: FloatPanelDialog,
                         private val type:Int
) : Function1<Any,Unit>{


    override fun invoke(
        any: Any
    ) {
        when(type){
            0 -> {
                //确认或取消
                any as CancelType
                if (any == CancelType.CONFIRM_TYPE){
                    //回调本次临时数值
                    dialog.onConfirm.invoke(dialog.config)
                    dialog.dismiss()
                }else{
                    dialog.binding.contentLayout.visibility = View.VISIBLE
                }

            }
            else ->{
                dialog.taskConfig.targetWaitCycles = any as Long
                dialog.initViews()
            }
        }
    }

}
