/*
 * Explains the four-corners click mode using four example panels. It titles the toolbar and sizes
 * each panel to half the screen width. It then starts two endless lifecycleScope loops that
 * animate the examples: one steps the second example's root tag through the four corners every
 * second, and the other flips the third example's selected state every second. Both loops end with
 * the activity's lifecycle.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import androidx.lifecycle.lifecycleScope
import android.widget.ImageView
import android.widget.TextView
import carbon.widget.ActionClickListener
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity
import corner.CornerPosition
import app.binding2.FourCornerBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.AndroidUtils

class FourCornerDescriptionActivity : BaseViewBindActivity<FourCornerBinding>() {

    private val pageBinding get() = binding as FourCornerBinding

    override fun inflateBinding(): FourCornerBinding {
        return FourCornerBinding.inflate(layoutInflater)
    }

    override fun onReady() {
        (pageBinding.inToolbar.titleView as TextView).text = getString(R.string.text_four_corners_click_mode) + "-" + getString(R.string.text_introduction)
        (pageBinding.inToolbar.swipeStartHolder as ImageView).setOnClickListener(ActionClickListener(this, 5))
        // Half of the display width in pixels, so a 1080-pixel-wide screen gives each panel 540
        // pixels.
        pageBinding.rlExample1.layoutParams.width =
            AndroidUtils.getApplication().resources.displayMetrics.widthPixels / 2
        pageBinding.rlExample2.layoutParams.width =
            AndroidUtils.getApplication().resources.displayMetrics.widthPixels / 2
        pageBinding.rlExample3.layoutParams.width =
            AndroidUtils.getApplication().resources.displayMetrics.widthPixels / 2
        pageBinding.rlExample4.layoutParams.width =
            AndroidUtils.getApplication().resources.displayMetrics.widthPixels / 2
        val cornerPositions: java.util.ArrayList<CornerPosition> = arrayListOf()
        // The list runs clockwise from the top-left corner.
        cornerPositions.add(CornerPosition.TOP_LEFT)
        cornerPositions.add(CornerPosition.TOP_RIGHT)
        cornerPositions.add(CornerPosition.BOTTOM_RIGHT)
        cornerPositions.add(CornerPosition.BOTTOM_LEFT)
        // 按顺序循环切换示例中的角
        lifecycleScope.launch {
            var index = 0
            while (true) {
                // The modulo wraps the index, so index 4 shows TOP_LEFT again. The tag is set
                // before the first delay, so the first corner appears at once.
                pageBinding.inExample2.root.tag = cornerPositions[index % cornerPositions.size]
                index++
                delay(1000)
            }
        }
        // This local flag is shared only with the loop below; the first pass after one second sets
        // it to true and selects the example.
        var isPlayAuto = false
        lifecycleScope.launch {
            while (true) {
                delay(1000)
                isPlayAuto = !isPlayAuto
                pageBinding.inExample3.root.isSelected = isPlayAuto
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE2 = 0
    }

}
