/*
 * Number entry dialog, generic over the Number subtype of its values, built on BaseViewBindDialog
 * with FloatNumberEditInflater supplying its NumberEditBinding. initViews fills in the title, the
 * optional description lines, the unit text and the current value. initListeners hands this dialog
 * to the cancel and confirm click listeners, so what those clicks do is decided in the listener
 * classes.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.content.Context
import androidx.core.view.isVisible
import com.ga.speed.automatictap.autoclicker.clicker.ActionClickListener
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindDialog
import app.binding2.NumberEditBinding

/**
 * Number input. Confirm (carbon ActionClickListener 21) parses the text to the type of
 * currentValue and reports it; an input below minValue keeps currentValue.
 */
class CountInputDialog<T:Number>(mContext: Context
                                      , title:Int
                                      , desc:Int?
                                      , subDesc:Int? = null
                                      , subRemark:Int?= null
                                      , val currentValue:T
                                      , val minValue:T
                                      , val maxValue:T
                                      , val onConfirm:(value:T)->Any?):BaseViewBindDialog<NumberEditBinding>(mContext, FloatNumberEditInflater) {

    /**
     * Plain constructor parameters are not visible inside methods, so these copies let initViews
     * read them.
     */
    val title = title
    val desc = desc
    val subDesc = subDesc
    val subRemark = subRemark

    val times = R.string.text_number_of_times


    override fun initViews() {

        binding.tvTitle.text = context.getString(title)
        // Each optional line becomes visible only when its string id is non-null; a null leaves
        // the view as the layout defines it.
        if (desc != null){
            binding.tvDesc.isVisible = true
            binding.tvDesc.text = context.getString(desc)
        }
        if (subDesc != null){
            binding.tvSubDesc.isVisible = true
            binding.tvSubDesc.text = context.getString(subDesc)
        }
        if (subRemark != null){
            binding.tvSubRemark.isVisible = true
            binding.tvSubRemark.text = context.getString(subRemark)
        }

        binding.tvNumberUnit.text = context.getString(times)
        // The field starts from toString of the value, so 5 shows as 5 and 1.5f shows as 1.5.
        binding.editNumber.setText(currentValue.toString())
    }


    override fun initListeners() {

        binding.tvCancel.setOnClickListener(ActionClickListener(this, 20))
        binding.tvConfirm.setOnClickListener(carbon.widget.ActionClickListener(this, 21))

    }



}
