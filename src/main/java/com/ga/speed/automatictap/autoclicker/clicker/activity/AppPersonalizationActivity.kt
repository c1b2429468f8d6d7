/*
 * Shows seven mode rows, each with a checkbox and demo image that mirror a stored visibility flag.
 * onReady starts a loop that re-reads those flags from PreferenceHelper's prefs every 500 ms and
 * redraws the rows through refreshModeVisibility. It then attaches click listeners to the toolbar
 * and each row, and finally sets the shared isRunning flag.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import state.isRunning
import app.binding2.AppPersonalizationBinding
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppPersonalizationActivity : BaseViewBindActivity<AppPersonalizationBinding>() {

    override fun inflateBinding(): AppPersonalizationBinding =
        AppPersonalizationBinding.inflate(layoutInflater)
    companion object {
        const val DEFAULT_VALUE = 0
    }

    // Syncs each mode's checkbox and demo image with its stored visibility flag
    fun refreshModeVisibility() {
        // Missing keys fall back to per-mode defaults: the first five modes default to shown and
        // the last two to hidden. On a fresh install, for example, Config Shortcuts and Sync Mode
        // start unchecked.
        binding.let { binding ->
            val modes = listOf(
                Triple(PreferenceHelper.getInstance().prefs.getBoolean("isSingleTargetModeShow", true), binding.cbSingleTargetMode, binding.ivSingleTargetModeDemo),
                Triple(PreferenceHelper.getInstance().prefs.getBoolean("isMultiTargetModeShow", true), binding.cbMultiTargetMode, binding.ivMultiTargetModeDemo),
                Triple(PreferenceHelper.getInstance().prefs.getBoolean("isRecordingModeShow", true), binding.cbRecordingMode, binding.ivRecordingModeDemo),
                Triple(PreferenceHelper.getInstance().prefs.getBoolean("isCornerTargetModeShow", true), binding.cbFourCornersMode, binding.ivFourCornersModeDemo),
                Triple(PreferenceHelper.getInstance().prefs.getBoolean("isAdvancedFeaturesShow", true), binding.cbAdvancedFeatures, binding.ivAdvancedFeaturesDemo),
                Triple(PreferenceHelper.getInstance().prefs.getBoolean("isConfigShortcutsShow", false), binding.cbConfigShortcuts, binding.ivConfigShortcutsDemo),
                Triple(PreferenceHelper.getInstance().prefs.getBoolean("isSynchronousModeShow", false), binding.cbSyncModeMode, binding.ivSyncModeDemo)
            )

            for (item in modes) {
                val (isShow, checkBox, imageView) = item
                checkBox.isChecked = isShow
                // A hidden mode dims its demo image to half opacity. For example,
                // isSynchronousModeShow false leaves the checkbox unchecked and the image at alpha
                // 0.5.
                imageView.alpha = if (isShow) 1.0f else 0.5f
            }
        }
    }


    override fun onReady() {
        // The loop runs until lifecycleScope is cancelled with the activity. Cancellation takes
        // effect at delay. Flag changes made elsewhere reach the rows within about half a second.
        lifecycleScope.launch {
            while (true) {
                withContext(Dispatchers.Main) {
                    refreshModeVisibility()
                }
                delay(500)
            }
        }
        binding.let { binding ->
            (binding.toolbar.titleView as TextView).text = getString(R.string.text_app_personalization)
            (binding.toolbar.swipeStartHolder as ImageView).setOnClickListener(AppPersonalizationActionListener(this, 0))
            // A tap on a row flips that mode's stored flag; the row redraws at once and the poll
            // above keeps it in step afterwards.
            binding.lineSingleLayout.setOnClickListener(AppPersonalizationToggleListener(this, 0))
            // Each listener class numbers its targets on its own. Action takes 0 for the toolbar
            // holder and 1 to 3 for its rows, while Toggle takes 0 to 3, so an index alone does
            // not name a row.
            binding.lineMultiLayout.setOnClickListener(AppPersonalizationActionListener(this, 1))
            binding.lineRecordingLayout.setOnClickListener(AppPersonalizationToggleListener(this, 1))
            binding.lineFourCornersLayout.setOnClickListener(AppPersonalizationActionListener(this, 2))
            binding.lineAdvancedFeaturesLayout.setOnClickListener(AppPersonalizationToggleListener(this, 2))
            binding.lineConfigShortcutsLayout.setOnClickListener(AppPersonalizationActionListener(this, 3))
            binding.lineSyncModeLayout.setOnClickListener(AppPersonalizationToggleListener(this, 3))
        }

        // Set only after every listener is attached.
        isRunning = true
    }

}
