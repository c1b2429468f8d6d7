/*
 * Home tab of the auto-clicker: it shows one card per clicking mode (single, multi, four corners,
 * sync, recording), a toolbar, VIP and remove-ads promotion cards and a panel of advanced
 * switches. The show and fold state of each card lives in PreferenceHelper booleans, which
 * initViews, onResume and the fold toggles read and write. Opening a mode goes through
 * openFloating, which either lists saved tasks of that mode from the injected repository or builds
 * a fresh task in createModeTask and hands it to ClickerRegistry.ClickerEvents. When a task is
 * already running, openFloating offers the service menu or the accessibility dialog instead. The
 * fragment adds itself to ClickerRegistry.stateListeners in initViews and leaves in onDestroy, so
 * onRunningChanged keeps the mode buttons and toolbar locks in step with the clicker. The two ad
 * flags decide which premium switches show stored values and which promotion cards appear.
 */
package com.ga.speed.automatictap.autoclicker.clicker.fragment

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.Manifest
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.NetworkUtils
import com.ga.speed.automatictap.autoclicker.clicker.BuildConfig
import com.ga.speed.automatictap.autoclicker.clicker.MainActivity
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.activity.AppLaunchManagerActivity
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindFragment
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ServiceMenuDialog
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.ga.speed.automatictap.autoclicker.clicker.manager.ImageAnimationManager
import com.ga.speed.automatictap.autoclicker.clicker.manager.hideOpenGuideLater
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService
import com.ga.speed.automatictap.autoclicker.clicker.setDebouncedClick
import com.ga.speed.automatictap.autoclicker.clicker.utils.BitmapUtils
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.ga.speed.automatictap.autoclicker.clicker.viewmodel.SettingsViewModel
import com.lorrofen.okads.admob.AdUtils.Companion.adsDisabledByPolicy
import com.lorrofen.okads.admob.AdUtils.Companion.adsDisabledByUser
import com.lorrofen.okads.admob.AdUtils.Companion.launchWithAd
import com.lorrofen.okauto.clicker.ClickerRegistry
import com.lorrofen.okauto.clicker.ClickerState
import com.lorrofen.okauto.model.TaskModel
import app.binding2.HomeTabBinding
import app.callbacks.TaskArgCall
import databinding.VipFunBinding
import util.RunLoopUtils
import floatmode.FloatModeType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.ServiceLifecycleListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import overlay.ActionConfig2
import state.isPaused
import state.isRunning
import app.taskconfig.TaskConfigRepository

/**
 * Implements ServiceLifecycleListener so the registry can call onRunningChanged when the clicker
 * starts or stops; the registration is made near the end of initViews, so callbacks only arrive
 * after the views are wired.
 */
class TabHomeFragment : BaseViewBindFragment<HomeTabBinding>(), ServiceLifecycleListener {

    /**
     * Its homeEvent LiveData is observed in initViews, and each emitted action is passed to
     * handleHomeCardClick.
     */
    val viewModel: SettingsViewModel by viewModel()

    /**
     * Injected lazily through Koin; openFloating reads its taskDao on Dispatchers.IO to learn
     * whether a saved task tagged with the mode's name exists.
     */
    private val configRepository: TaskConfigRepository by inject()

    /**
     * Receives the new running state; refreshLockedButtons reads ClickerState.running itself,
     * while updateModeButtons uses the value passed in.
     */
    override fun onRunningChanged(running: Boolean) {
        refreshLockedButtons()
        updateModeButtons(running)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the entry added in initViews so the registry stops calling back into this fragment
        // once it is destroyed.
        ClickerRegistry.stateListeners.remove(this)
    }

    override fun createBinding(inflater: LayoutInflater): HomeTabBinding {
        // The returned binding is what every other method reaches through `binding`.
        return HomeTabBinding.inflate(layoutInflater)
    }

    @SuppressLint("InvalidColorSingleResource")
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs only when the tab becomes visible: it sets the light appearance off for the
        // navigation bar and on for the status bar and paints the status bar mainBg1, since
        // another tab may have styled the bars differently.
        if (!hidden) {
            // The host must be MainActivity; the cast throws for any other activity.
            val mainActivity = activity as MainActivity
            val windowInsetsController =
                WindowCompat.getInsetsController(mainActivity.window, mainActivity.window.decorView)
            windowInsetsController?.isAppearanceLightNavigationBars = false
            windowInsetsController?.isAppearanceLightStatusBars = true
            mainActivity.window.statusBarColor =
                (resources.getColor(R.color.mainBg1, mainActivity.theme))

            val ivGuide = binding.inSingle.ivClickOpenGuide
            val scope = lifecycleScope
            // The open guide shows at most once: it needs the shared isPaused flag and the stored
            // tip flag, which reads true until first written; both are cleared right away, so
            // later visits skip it.
            if (isPaused && PreferenceHelper.getInstance().prefs.getBoolean(
                    "keyIsCreateConfigHomeOpenTip",
                    true
                )
            ) {
                ivGuide.visibility = View.VISIBLE
                ivGuide.setAPNGImage(R.raw.icon_open_guide)
                isPaused = false
                PreferenceHelper.getInstance().putBoolean(
                    "keyIsCreateConfigHomeOpenTip",
                    false
                )
                // Launched in lifecycleScope, so the delayed hide is cancelled if the fragment's
                // lifecycle ends first.
                scope.launch {
                    hideOpenGuideLater(ivGuide)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // isRunning is the shared state flag, not ClickerState.running; when set, the card
        // visibility is re-read from preferences and the flag is cleared so the refresh happens
        // once per set.
        if (isRunning) {
            updateVisibility()
            isRunning = false
        }
        // Both red dots default to visible and stay that way until their preference flags are
        // written false.
        binding.inToolbar.ivGameTestRed.visibility = if (PreferenceHelper.getInstance().prefs.getBoolean("isShowGameTestRed", true)){
            View.VISIBLE
        }else{
            View.GONE
        }
        binding.inToolbar.ivSkinRed.visibility = if (!PreferenceHelper.getInstance().prefs.getBoolean("isShowSkinRed", true)){
            View.GONE
        }else{
            View.VISIBLE
        }
        // Every resume re-derives the toolbar locks, the mode buttons and the VIP cards from
        // current state rather than trusting what was drawn before.
        refreshLockedButtons()
        updateModeButtons(ClickerState.running)
        updateVipVisibility()
    }

    override fun initViews() {
        // Observed with the fragment as lifecycle owner, so events stop once it is destroyed.
        viewModel.homeEvent.observe(this) { handleHomeCardClick(it) }
        updateVisibility()
        // Initial fold state per card: single, multi, recording and sync default to unfolded
        // (false), four corners and advanced default to folded (true); each toggle below must use
        // the same default as its initial call.
        setFoldState(
            binding.inSingle.ivFold,
            binding.inSingle.lineAllBtn,
            PreferenceHelper.getInstance().prefs.getBoolean(
                "isSingleTargetModeFold",
                false
            )
        )
        setFoldState(
            binding.inMulti.ivFold,
            binding.inMulti.lineAllBtn,
            PreferenceHelper.getInstance().prefs.getBoolean(
                "isMultiTargetModeFold",
                false
            )
        )
        setFoldState(
            binding.inRecording.ivFold,
            binding.inRecording.lineAllBtn as LinearLayout,
            PreferenceHelper.getInstance().prefs.getBoolean(
                "isRecordingModeFold",
                false
            )
        )
        setFoldState(
            binding.inSync.ivFold,
            binding.inSync.lineAllBtn,
            PreferenceHelper.getInstance().prefs.getBoolean(
                "isSynchronousModeFold",
                false
            )
        )
        setFoldState(
            binding.inFourCorners.ivFold,
            binding.inFourCorners.lineAllBtn,
            PreferenceHelper.getInstance().prefs.getBoolean(
                "isCornerTargetModeFold",
                true
            )
        )
        setFoldState(
            binding.innAdvanced.ivVIPFunFold as ImageView,
            (binding.innAdvanced.inVIPFunFold as VipFunBinding).lineVipFun,
            PreferenceHelper.getInstance().prefs.getBoolean(
                "isAdvancedFeaturesFold",
                true
            )
        )
        binding.inSingle.ivFold.setOnClickListener {
            // Each fold toggle reads the stored flag with its default, inverts it, stores it and
            // reapplies it; for example, a first tap on single reads false, stores true and hides
            // its buttons.
            val folded = !PreferenceHelper.getInstance().prefs.getBoolean(
                "isSingleTargetModeFold",
                false
            )
            PreferenceHelper.getInstance().putBoolean(
                "isSingleTargetModeFold",
                folded
            )
            setFoldState(binding.inSingle.ivFold, binding.inSingle.lineAllBtn, folded)
        }
        binding.inMulti.ivFold.setOnClickListener {
            val folded = !PreferenceHelper.getInstance().prefs.getBoolean(
                "isMultiTargetModeFold",
                false
            )
            PreferenceHelper.getInstance().putBoolean(
                "isMultiTargetModeFold",
                folded
            )
            setFoldState(binding.inMulti.ivFold, binding.inMulti.lineAllBtn, folded)
        }
        binding.inSync.ivFold.setOnClickListener {
            val folded = !PreferenceHelper.getInstance().prefs.getBoolean(
                "isSynchronousModeFold",
                false
            )
            PreferenceHelper.getInstance().putBoolean(
                "isSynchronousModeFold",
                folded
            )
            setFoldState(binding.inSync.ivFold, binding.inSync.lineAllBtn, folded)
        }
        binding.inFourCorners.ivFold.setOnClickListener {
            // Default true matches the initial four-corner call: with nothing stored, the first
            // tap reads true, stores false and unfolds the card.
            val folded = !PreferenceHelper.getInstance().prefs.getBoolean(
                "isCornerTargetModeFold",
                true
            )
            PreferenceHelper.getInstance().putBoolean(
                "isCornerTargetModeFold",
                folded
            )
            setFoldState(binding.inFourCorners.ivFold, binding.inFourCorners.lineAllBtn, folded)
        }
        binding.inRecording.ivFold.setOnClickListener {
            val folded = !PreferenceHelper.getInstance().prefs.getBoolean(
                "isRecordingModeFold",
                false
            )
            PreferenceHelper.getInstance().putBoolean(
                "isRecordingModeFold",
                folded
            )
            setFoldState(binding.inRecording.ivFold, binding.inRecording.lineAllBtn as LinearLayout, folded)
        }

        (binding.inToolbar.ivVip as ImageView).setDebouncedClick {
            // The VIP icon goes through the same handler as view model events.
            handleHomeCardClick(HomeAction.CLICK_SETTING_VIP)
        }

        binding.inVipPromotion.lineContainer.setDebouncedClick {
            handleHomeFeatureCardClick(HomeAction.CLICK_GET_VIP_NOW)
        }

        binding.inToolbar.ivPersonalization.setDebouncedClick {
            handleHomeCardClick(HomeAction.CLICK_SETTING_SERVER)
        }
        // Long press on the personalization icon is handled by its own listener, separate from the
        // debounced tap.
        binding.inToolbar.ivPersonalization.setOnLongClickListener(PersonalizationLongClickListener(this))
        binding.inToolbar.ivGameTest.setDebouncedClick {
            handleHomeFeatureCardClick(HomeAction.CLICK_SETTING_GAME_TEST)
        }

        binding.inToolbar.ivGameTest.setOnLongClickListener {
            // Unless the build's version name equals the one fixed string, a long press copies a
            // fixed plain-text clip to the clipboard and shows a toast.
            if (BuildConfig.VERSION_NAME != "2.0.6") {
                val clipboard =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                val data = ClipData.newPlainText("确认号码", "5550100")

                clipboard.setPrimaryClip(data)
                Toast.makeText(requireContext(), "已复制到剪切板", Toast.LENGTH_SHORT).show();
            }
            // Returning false reports the long press as not consumed, so the view may still
            // deliver its click on release.
            return@setOnLongClickListener false
        }
        binding.inToolbar.ivSkin.setDebouncedClick {
            handleHomeFeatureCardClick(HomeAction.CLICK_SETTING_SKIN)
        }
        binding.inToolbar.rvPermission.setDebouncedClick {
            handleHomeCardClick(HomeAction.CLICK_SETTING_PERMISSION)
        }

        // When the mode's easy-mode flag is on, the open button fires on ACTION_DOWN and consumes
        // every touch event, so the click listener below never runs; with the flag off, the touch
        // listener returns false and the click listener opens the mode. The flag is read on each
        // event, so a change takes effect without rebinding.
        binding.inSingle.tvOpen.setOnTouchListener { v, motionEvent ->
            if (PreferenceHelper.getInstance().prefs.getBoolean(
                    "isSingleTargetEasyMode",
                    false
                )
            ) {
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    openFloating(FloatModeType.SINGLE_MODE)
                }
                return@setOnTouchListener true
            }
            return@setOnTouchListener false
        }

        // Click path for the normal mode; it checks the same flag as the touch listener so only
        // one of the two opens the mode per tap.
        binding.inSingle.tvOpen.setOnClickListener {
            if (!PreferenceHelper.getInstance().prefs.getBoolean(
                    "isSingleTargetEasyMode",
                    false
                )
            ) {
                openFloating(FloatModeType.SINGLE_MODE)
            }
        }

        binding.inSingle.ivDesc.setDebouncedClick {
            // A new handler is built for each tap and invoked with the tapped view.
            HomeFeatureCardClickHandler(this, 6).invoke(it)
        }
        binding.inSingle.ivSetting.setDebouncedClick {
            handleHomeCardClick(HomeAction.CLICK_SETTING_SINGLE)
        }

        // Same touch and click pair as the single card, keyed by isCornerTargetEasyMode.
        binding.inFourCorners.tvOpen.setOnTouchListener { v, motionEvent ->
            if (PreferenceHelper.getInstance().prefs.getBoolean(
                    "isCornerTargetEasyMode",
                    false
                )
            ) {
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    openFloating(FloatModeType.FOUR_CORNER_MODE)
                }
                return@setOnTouchListener true
            }
            return@setOnTouchListener false
        }

        binding.inFourCorners.tvOpen.setOnClickListener {
            if (!PreferenceHelper.getInstance().prefs.getBoolean(
                    "isCornerTargetEasyMode",
                    false
                )
            ) {
                openFloating(FloatModeType.FOUR_CORNER_MODE)
            }
        }

        binding.inFourCorners.ivDesc.setDebouncedClick {
            HomeCardClickHandler(this, 0).invoke(it)
        }
        binding.inFourCorners.ivSetting.setDebouncedClick {
            handleHomeFeatureCardClick(HomeAction.CLICK_SETTING_CORNER)
        }

        // Same touch and click pair, keyed by isMultiTargetEasyMode.
        binding.inMulti.tvOpen.setOnTouchListener { v, motionEvent ->
            if (PreferenceHelper.getInstance().prefs.getBoolean(
                    "isMultiTargetEasyMode",
                    false
                )
            ) {
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    openFloating(FloatModeType.MULTI_MODE)
                }
                return@setOnTouchListener true
            }
            return@setOnTouchListener false
        }

        binding.inMulti.tvOpen.setOnClickListener {
            if (!PreferenceHelper.getInstance().prefs.getBoolean(
                    "isMultiTargetEasyMode",
                    false
                )
            ) {
                openFloating(FloatModeType.MULTI_MODE)
            }
        }

        binding.inMulti.ivDesc.setDebouncedClick {
            HomeFeatureCardClickHandler(this, 1).invoke(it)
        }
        binding.inMulti.ivSetting.setDebouncedClick {
            handleHomeCardClick(HomeAction.CLICK_SETTING_MULTI)
        }

        // Same touch and click pair, keyed by isSyncModeEasyMode.
        binding.inSync.tvOpen.setOnTouchListener { v, motionEvent ->
            if (PreferenceHelper.getInstance().prefs.getBoolean(
                    "isSyncModeEasyMode",
                    false
                )
            ) {
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    openFloating(FloatModeType.SYNC_MODE)
                }
                return@setOnTouchListener true
            }
            return@setOnTouchListener false
        }

        binding.inSync.tvOpen.setOnClickListener {
            if (!PreferenceHelper.getInstance().prefs.getBoolean(
                    "isSyncModeEasyMode",
                    false
                )
            ) {
                openFloating(FloatModeType.SYNC_MODE)
            }
        }

        // Registered with a plain click listener rather than setDebouncedClick, so each fast
        // repeated tap reaches it.
        binding.inSync.ivDesc.setOnClickListener(ModeSettingsClickListener(this, 1))
        binding.inSync.ivSetting.setOnClickListener {
            handleHomeCardClick(HomeAction.CLICK_SETTING_SYNC)
        }

        (binding.inRecording.tvOpen as TextView).setOnTouchListener { v, motionEvent ->
            if (PreferenceHelper.getInstance().prefs.getBoolean(
                    "isRecordingEasyMode",
                    false
                )
            ) {
                // Recording card, keyed by isRecordingEasyMode: a press opens on ACTION_DOWN when
                // the flag is on.
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    openFloating(FloatModeType.RECORDING_MODE)
                }
                return@setOnTouchListener true
            }
            return@setOnTouchListener false
        }

        (binding.inRecording.tvOpen as TextView).setOnClickListener {
            if (!PreferenceHelper.getInstance().prefs.getBoolean(
                    "isRecordingEasyMode",
                    false
                )
            ) {
                openFloating(FloatModeType.RECORDING_MODE)
            }
        }

        // Setting and description icons of the recording card share one listener class, told apart
        // by the number passed.
        binding.inRecording.ivSetting.setOnClickListener(ModeSelectClickListener(this, 2))

        binding.inRecording.ivDesc.setOnClickListener(ModeSelectClickListener(this, 3))

        (binding.innAdvanced.ivVIPFunFold as ImageView).setOnClickListener {
            // Advanced panel toggle, with default true like its initial call.
            val folded = !PreferenceHelper.getInstance().prefs.getBoolean(
                "isAdvancedFeaturesFold",
                true
            )
            PreferenceHelper.getInstance().putBoolean(
                "isAdvancedFeaturesFold",
                folded
            )
            setFoldState(
                binding.innAdvanced.ivVIPFunFold as ImageView,
                (binding.innAdvanced.inVIPFunFold as VipFunBinding).lineVipFun,
                folded
            )
        }
        (binding.innAdvanced.inVIPFunFold as VipFunBinding).ivSyncModeEnabled.isChecked = (
            AnalyticsManager.isSyncTargetAction()
        )
        (binding.innAdvanced.inVIPFunFold as VipFunBinding).ivSyncModeEnabled.setOnCheckedChangeListener { view, isChecked ->
            AnalyticsManager.logEvent(
                "targeting_plus_setting_change_sync_$isChecked",
                null
            )
            // The choice is kept both in AnalyticsManager, which also supplied the switch's
            // initial state, and under the preference key.
            AnalyticsManager.setSyncTargetAction(isChecked)
            PreferenceHelper.getInstance().putBoolean(
                "isSyncTargetAction",
                isChecked
            )
            // Stores what multi mode reads; without VIP it turns the switch off and opens the offer.
            SyncTargetSwitchListener(this).onCheckedChanged(view, isChecked)
        }
        (binding.innAdvanced.inVIPFunFold as VipFunBinding).ivSyncDemoTips.setDebouncedClick {
            handleHomeCardClick(HomeAction.CLICK_VIP_FUN_INFO)
        }
        (binding.innAdvanced.inVIPFunFold as VipFunBinding).ivPlusDemoTips.setOnClickListener {
            // Acts only while MainActivity.isShowReadPermission is false and sets it at once, so
            // later taps do nothing until something clears it; it turns the accessibility service
            // off first, then asks for notifications on Android 13 and later or storage reading
            // below.
            if (!MainActivity.isShowReadPermission) {
                MainActivity.isShowReadPermission = true
                stopAccessibilityService()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requestNotificationPermission()
                } else {
                    requestStoragePermission()
                }
            }
        }
        (binding.innAdvanced.inVIPFunFold as VipFunBinding).ivPlusModeEnabled.isChecked = (
            if (adsDisabledByPolicy || adsDisabledByUser) {
                // Shows the stored plus flag only when either ad flag is set; otherwise the switch
                // always starts off.
                PreferenceHelper.getInstance().prefs.getBoolean(
                    "isPlusTargetActionEnabled",
                    false
                )
            } else false
        )

        (binding.innAdvanced.inVIPFunFold as VipFunBinding).ivPlusModeEnabled.setOnCheckedChangeListener { view, isChecked ->
            // Stores what multi mode reads; without VIP it turns the switch off and opens the offer.
            PlusTargetSwitchListener(this).onCheckedChanged(view, isChecked)
            // Runs after the delegate above, so the stored plus flag read below already reflects
            // this change. With VIP it logs, sends the user to the accessibility settings when the
            // plus flag is on and the service is off, marks isShowPlusPermission and shows the
            // settings dialog, whose callback asks for the version-dependent permission.
            if (adsDisabledByPolicy || adsDisabledByUser) {
                AnalyticsManager.logEvent(
                    "targeting_setting_change_plus_${isChecked}",
                    null
                )
                if (PreferenceHelper.getInstance().prefs.getBoolean(
                        "isPlusTargetActionEnabled",
                        false
                    )
                ) {
                    startOkClickerAccessibilityService()
                }
                MainActivity.isShowPlusPermission = true
                AccessibilitySettingsDialog(this@TabHomeFragment) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        requestNotificationPermission()
                    } else {
                        requestStoragePermission()
                    }
                }.show()
            }
        }
        (binding.innAdvanced.inVIPFunFold as VipFunBinding).ivMinFloatMenuEnabled.isChecked = (
            if (adsDisabledByPolicy || adsDisabledByUser) {
                // Same rule as the plus switch: the stored value counts only with VIP, otherwise
                // the switch starts off.
                PreferenceHelper.getInstance().prefs.getBoolean(
                    "pMinFloatMenuEnabled",
                    false
                )
            } else false
        )

        (binding.innAdvanced.inVIPFunFold as VipFunBinding).ivMinFloatMenuEnabled.setOnCheckedChangeListener { view, isChecked ->
            if (adsDisabledByPolicy || adsDisabledByUser) {
                // Only VIP users have the choice stored and logged.
                PreferenceHelper.getInstance().putBoolean(
                    "pMinFloatMenuEnabled",
                    isChecked
                )
                AnalyticsManager.logEvent(
                    "targeting_setting_change_min_$isChecked",
                    null
                )
            } else if (isChecked) {
                // Without VIP, switching on is undone at once and the demo dialog opens; setting
                // isChecked false calls this listener again with false, which matches neither
                // branch and does nothing.
                view.isChecked = false
                VipFeatureDemoDialog(this@TabHomeFragment, "min_floating_menu").show()
            }
        }

        (binding.innAdvanced.inVIPFunFold as VipFunBinding).ivMinMenuDemoTips.setDebouncedClick {
            // With the plus flag on, an inactive service leads to the accessibility settings
            // dialog and an active one to AppLaunchManagerActivity; with it off, the target_plus
            // demo dialog shows instead.
            if (PreferenceHelper.getInstance().prefs.getBoolean(
                    "isPlusTargetActionEnabled", false
                )) {
                if (!isAccessibilityServiceEnabled()) {
                    AnalyticsManager.logEvent("target_plus_check_activate_start", null)
                    AccessibilitySettingsDialog(this@TabHomeFragment) {}.show()
                } else {
                    val intent = Intent(requireContext(), AppLaunchManagerActivity::class.java)
                    startActivity(intent)
                }
            } else {
                VipFeatureDemoDialog(this@TabHomeFragment, "target_plus")
                    .show()
            }
        }

        (binding.innAdvanced.inVIPFunFold as VipFunBinding).lineAppManage.setDebouncedClick {
            // With VIP, the fixed touch menu opens in both cases; when the service is off, the
            // system accessibility settings screen is started first. Without VIP, the
            // floating_menu demo dialog shows.
            if (adsDisabledByPolicy || adsDisabledByUser) {
                if (!isAccessibilityServiceEnabled()) {
                    AnalyticsManager.logEvent("main_activate_assistive_touch", null)
                    startActivity(Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS))
                    openFixedTouchFloatingWindow(FloatModeType.EMPTY)
                } else {
                    openFixedTouchFloatingWindow(FloatModeType.EMPTY)
                }
            } else {
                VipFeatureDemoDialog(this@TabHomeFragment, "floating_menu")
                    .show()
            }
        }

        // The lifetime card and the remove-ads card route to different handlers.
        binding.inLifetimeLayout.lineContainer.setDebouncedClick {
            handleHomeFeatureCardClick(HomeAction.CLICK_GET_REMOVE_AD)
        }
        binding.inRemoveAds.lineContainer.setDebouncedClick {
            handleHomeCardClick(HomeAction.CLICK_GET_VIP_GUARANTEE)
        }
        // Removing before adding keeps a single entry even if initViews runs twice on the same
        // instance.
        ClickerRegistry.stateListeners.also { it.remove(this); it.add(this) }
        // Exactly one start event is logged, by priority: an unexpired purchase, then a stored
        // remove-ad flag, then a network connection, else the offline event; show_main_page
        // follows in every case.
        if (ImageAnimationManager.getPurchaseInfo().expiryTimeMillis > System.currentTimeMillis()) {
            AnalyticsManager.logEvent("user_vip_start_app", null)
        } else if (PreferenceHelper.getInstance().prefs.getBoolean("saveRemoveAdInfoJson", false)) {
            AnalyticsManager.logEvent("user_remove_ad_start_app", null)
        } else if (NetworkUtils.isConnected()) {
            AnalyticsManager.logEvent("user_default_start_app", null)
        } else {
            AnalyticsManager.logEvent("user_no_net_start_app", null)
        }
        AnalyticsManager.logEvent("show_main_page", null)
    }

    /**
     * Folded shows the zk icon and hides content; unfolded shows the zd icon and content.
     */
    fun setFoldState(view: ImageView, content: View, folded: Boolean) {
        view.setImageResource(
            if (folded) {
                R.drawable.icon_mode_zk
            } else {
                R.drawable.icon_mode_zd
            }
        )
        content.visibility = if (folded) View.GONE else View.VISIBLE
    }

    /**
     * Every card defaults to shown except sync, which stays hidden until isSynchronousModeShow is
     * stored true.
     */
    fun updateVisibility() {
        binding.inSingle.lineMode.visibility = if (PreferenceHelper.getInstance().prefs.getBoolean(
                "isSingleTargetModeShow",
                true
            )
        ) View.VISIBLE else View.GONE
        binding.inMulti.lineMode.visibility = if (PreferenceHelper.getInstance().prefs.getBoolean(
                "isMultiTargetModeShow",
                true
            )
        ) View.VISIBLE else View.GONE
        (binding.inRecording.lineMode as LinearLayout).visibility = if (PreferenceHelper.getInstance().prefs.getBoolean(
                "isRecordingModeShow",
                true
            )
        ) View.VISIBLE else View.GONE
        binding.inFourCorners.lineMode.visibility = if (PreferenceHelper.getInstance().prefs.getBoolean(
                "isCornerTargetModeShow",
                true
            )
        ) View.VISIBLE else View.GONE
        (binding.innAdvanced.lineAdvanced as LinearLayout).visibility = if (PreferenceHelper.getInstance().prefs.getBoolean(
                "isAdvancedFeaturesShow",
                true
            )
        ) View.VISIBLE else View.GONE
        binding.inSync.lineMode.visibility = if (PreferenceHelper.getInstance().prefs.getBoolean(
                "isSynchronousModeShow",
                false
            )
        ) View.VISIBLE else View.GONE
    }

    fun openFloating(type: FloatModeType) {
        // With no context (fragment detached) the check yields null, which is not true, so the
        // method continues; an intercept stops it here.
        if (context?.let {
                AnalyticsManager.shouldIntercept(it)
            } == true) {
            return
        }

        // Nothing running: the saved-task lookup runs on the IO dispatcher and the UI work
        // switches back to Main.
        if (!ClickerState.running) {
            lifecycleScope.launch(Dispatchers.IO) {

                // The tag is the enum's name, so saved tasks are matched by mode name.
                val exists = configRepository.taskDao.existsByTag(type.name)
                withContext(Dispatchers.Main) {
                    if (exists) {
                        val fm = parentFragmentManager
                        // Called by the config list: null means no saved task was picked, so a
                        // fresh one is built. Otherwise the task is loaded into ClickerState,
                        // hasSaveConfig is cleared, lastManualSaveTag is cleared when auto stop is
                        // on, the controller pauses and openFloating runs again with the same
                        // type.
                        val complete: (TaskModel?) -> Unit = { config ->
                            if (config == null) {
                                createModeTask(this@TabHomeFragment, type)
                            } else {
                                ClickerState.updateTask(config)
                                ClickerState.hasSaveConfig = false
                                if (PreferenceHelper.getInstance().prefs.getBoolean(
                                        "isTaskAutoStop", false
                                    )
                                ) {
                                    ClickerState.lastManualSaveTag = false
                                }
                                ClickerRegistry.controller?.pause()
                                openFloating(type)
                            }
                        }
                        // Only one config list at a time: a dialog already shown under this tag
                        // blocks a second.
                        if (fm.findFragmentByTag("dialog_config_select") == null) {
                            ConfigListFragment().apply {
                                configStore = complete
                                modeType = type.name
                            }.let { fragment ->
                                RunLoopUtils.showFragmentSafely(fragment, fm, "dialog_config_select")
                            }
                        }
                    } else {
                        createModeTask(this@TabHomeFragment, type)
                    }
                }
            }
        } else {
            // Running branch: with at least one step where every step has actions, the controller
            // pauses and the service menu is offered; no steps, or any step without actions, leads
            // to the accessibility dialog. For example, steps with 2 and 0 actions give true from
            // any and show the dialog.
            if (ClickerState.task.steps.isNotEmpty()) {
                ClickerState.task.steps.any {
                    it.actions.isEmpty()
                }.run {
                    if (this) {
                        showPermissionDialog()
                    } else {
                        ClickerRegistry.controller?.pause()
                        // A service whose serviceInfo is null or throws on access counts as
                        // absent.
                        val service = ClickerState.service?.takeIf {
                            try {
                                it.serviceInfo != null
                            } catch (_: Exception) {
                                false
                            }
                        }
                        if (service != null) {
                            try {
                                // If the menu dialog fails to show, the permission dialog is used
                                // as the fallback.
                                // OK asks for the accessibility service again, SAVE opens the
                                // save dialog of the floating menu (TaskArgCall 3).
                                ServiceMenuDialog(service) { action ->
                                    TaskArgCall(3, this@TabHomeFragment, service).invoke(action)
                                }.show()
                            } catch (_: Exception) {
                                showPermissionDialog()
                            }
                        } else {
                            showPermissionDialog()
                        }
                    }
                }
            } else {
                showPermissionDialog()
            }
        }
    }

    fun showInterstitial(clazz: Class<*>) {
        // Safe cast: with any host other than MainActivity nothing happens; the class and the
        // number 6 go straight to launchWithAd.
        val activity = activity as? MainActivity
        activity?.let {
            launchWithAd(
                it, clazz, 6
            )
        }
    }

    fun showPermissionDialog() {
        // Marks the clicker as not running before showing the dialog; the context must be a
        // FragmentActivity for the cast.
        ClickerRegistry.ClickerEvents.setRunning(false)
        AnalyticsManager.showAccessibilityDialog(context as FragmentActivity)
    }

    // Per-mode views whose state follows the running task
    private val modeViews: List<List<View>> by lazy {
        // Lazy, so the binding is first read on use, after the views exist. Each inner list keeps
        // the order open, setting, description, mode card, fold icon, which updateModeButtons
        // reads by index.
        listOf(
            listOf(
                binding.inSingle.tvOpen, binding.inSingle.ivSetting, binding.inSingle.ivDesc,
                binding.inSingle.lineMode, binding.inSingle.ivFold
            ),
            listOf(
                binding.inMulti.tvOpen, binding.inMulti.ivSetting, binding.inMulti.ivDesc,
                binding.inMulti.lineMode, binding.inMulti.ivFold
            ),
            listOf(
                binding.inFourCorners.tvOpen, binding.inFourCorners.ivSetting, binding.inFourCorners.ivDesc,
                binding.inFourCorners.lineMode, binding.inFourCorners.ivFold
            ),
            listOf(
                binding.inSync.tvOpen, binding.inSync.ivSetting, binding.inSync.ivDesc,
                binding.inSync.lineMode, binding.inSync.ivFold
            ),
            listOf(
                (binding.inRecording.tvOpen as TextView), binding.inRecording.ivSetting,
                binding.inRecording.ivDesc, (binding.inRecording.lineMode as LinearLayout),
                binding.inRecording.ivFold
            )
        )
    }

    /**
     * updateModeButtons calls the five views tvOpen, tvClose, tvSetTop, tvRemove and layoutBtn by
     * position. Only the card whose task tag matches while running counts as open: it shows close
     * text and background and its setting icon. Every other card is dimmed to half alpha and
     * disabled while something runs; when nothing runs, all cards are enabled and every setting
     * icon is hidden. Example: a running MULTI task leaves only the multi card active.
     */
    fun updateModeButtons(running: Boolean) {
        for (modeGroup in modeViews) {
            val tvOpen = modeGroup[0] as TextView
            val tvClose = modeGroup[1]
            val tvSetTop = modeGroup[2]
            val tvRemove = modeGroup[3]
            val layoutBtn = modeGroup[4]

            // Matches the card by its open view's id; an id outside the five gives false.
            val isOpen = running && when (tvOpen.id) {
                R.id.tvSingleOpen -> ClickerState.task.tag == FloatModeType.SINGLE_MODE
                R.id.tvCornerOpen -> ClickerState.task.tag == FloatModeType.FOUR_CORNER_MODE
                R.id.tvMultiOpen -> ClickerState.task.tag == FloatModeType.MULTI_MODE
                R.id.tvSyncModeOpen -> ClickerState.task.tag == FloatModeType.SYNC_MODE
                R.id.tvRecordingOpen -> ClickerState.task.tag == FloatModeType.RECORDING_MODE
                else -> false
            }
            tvOpen.setBackgroundResource(if (isOpen) R.drawable.btn_ripple_mode_close_bg else R.drawable.btn_ripple_mode_open_bg)
            tvOpen.text = if (isOpen) getString(R.string.text_close) else getString(R.string.text_open)
            tvClose.visibility = if (isOpen) View.VISIBLE else View.GONE
            if (running && !isOpen) {
                layoutBtn.alpha = 0.5f
                tvOpen.isEnabled = false
                tvSetTop.isEnabled = false
                tvRemove.isEnabled = false
            } else {
                layoutBtn.alpha = 1f
                tvOpen.isEnabled = true
                tvSetTop.isEnabled = true
                tvRemove.isEnabled = true
            }
        }
    }

    fun refreshLockedButtons() {
        // Game test and permission are dimmed to 0.2 alpha and disabled while the clicker runs,
        // and restored when it stops.
        if (ClickerState.running) {
            binding.inToolbar.ivGameTest.alpha = 0.2f
            binding.inToolbar.ivGameTest.setEnabled(false)
            binding.inToolbar.rvPermission.alpha = 0.2f
            binding.inToolbar.rvPermission.setEnabled(false)
        } else {
            binding.inToolbar.ivGameTest.alpha = 1f
            binding.inToolbar.ivGameTest.isEnabled = true
            binding.inToolbar.rvPermission.alpha = 1f
            binding.inToolbar.rvPermission.isEnabled = true
        }
    }

    fun updateVipVisibility() {
        // VIP means either ad flag is set: it gets the colored icon and no promotion card,
        // everyone else gets a grayscale icon and the card.
        if (adsDisabledByPolicy || adsDisabledByUser) {
            (binding.inToolbar.ivVip as ImageView).setImageResource(R.drawable.icon_home_vip)
            binding.inVipPromotion.lineContainer.visibility = View.GONE
        } else {
            (binding.inToolbar.ivVip as ImageView).setImageBitmap(
                BitmapUtils.getGrayscaleBitmap(R.drawable.icon_home_vip)
            )
            binding.inVipPromotion.lineContainer.visibility = View.VISIBLE
        }
        // The remove-ads card hides for VIP or a stored remove-ad purchase, the lifetime card only
        // for VIP; for example, a stored remove-ad flag without VIP leaves the promotion and
        // lifetime cards shown and hides remove-ads.
        if (PreferenceHelper.getInstance().prefs.getBoolean(
                "saveRemoveAdInfoJson", false
            ) || adsDisabledByPolicy || adsDisabledByUser) {
            binding.inRemoveAds.lineContainer.visibility = View.GONE
        } else {
            binding.inRemoveAds.lineContainer.visibility = View.VISIBLE
        }
        if (adsDisabledByPolicy || adsDisabledByUser) {
            binding.inLifetimeLayout.lineContainer.visibility = View.GONE
        } else {
            binding.inLifetimeLayout.lineContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Asks for the notification permission (Android 13 and later) and for storage reading (before
     * 13); the answers need no handling here, the functions check the permission when they run.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    fun requestNotificationPermission() {
        // Does nothing below Android 13; callers already choose storage there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    fun requestStoragePermission() {
        // Uses the same launcher, whose result is ignored.
        permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    fun isAccessibilityServiceEnabled(): Boolean {
        // A detached fragment reports the service as off.
        val context = context ?: return false
        return AnalyticsManager.isAccessibilityServiceEnabled(context)
    }

    /**
     * Switches the app's accessibility service off (the service disables itself), so the user
     * turns it on again after granting the permission that follows.
     */
    fun stopAccessibilityService() {
        ClickerState.service?.disableSelf()
    }

    /** Sends the user to the system accessibility settings unless the service is already on. */
    fun startOkClickerAccessibilityService() {
        if (!isAccessibilityServiceEnabled()) {
            CoreService.jumpAccessServiceSettingsActivity()
        }
    }

    /**
     * Shows the floating menu of the given mode without a config (EMPTY: the menu alone, for the
     * app manager's fixed touch entry).
     */
    fun openFixedTouchFloatingWindow(type: FloatModeType) {
        // The TaskModel carries only the tag; the analytics key comes from the type.
        ClickerRegistry.ClickerEvents.setTaskModel(TaskModel(tag = type))
        AnalyticsManager.logEvent(type.eventKey(), null)
    }

    companion object {
        /**
         * Maps each of the five modes to its ActionConfig2 preset; any other type, EMPTY for
         * example, throws NoWhenBranchMatchedException. The task built from the preset's three
         * configs goes to ClickerEvents, the mode's event is logged and the open counter rises by
         * one.
         */
        fun createModeTask(
            fragment: TabHomeFragment,
            type: FloatModeType
        ) {
            val config = when (type) {
                FloatModeType.SINGLE_MODE -> ActionConfig2.Single
                FloatModeType.FOUR_CORNER_MODE -> ActionConfig2.Corner
                FloatModeType.MULTI_MODE -> ActionConfig2.Multi
                FloatModeType.SYNC_MODE -> ActionConfig2.Sync
                FloatModeType.RECORDING_MODE -> ActionConfig2.Recording
                else -> throw NoWhenBranchMatchedException()
            }
            val taskModel = TaskModel(
                tag = type,
                config = config.taskConfig,
                stepConfig = config.stepConfig,
                actionConfig = config.actionConfig
            )
            val event = type.eventKey()
            ClickerRegistry.ClickerEvents.setTaskModel(taskModel)
            AnalyticsManager.logEvent(event, null)
            // Counts mode openings: a missing value reads 0, so the first opening stores 1.
            PreferenceHelper.getInstance().putLong(
                "recordOpenModeTimes",
                PreferenceHelper.getInstance().prefs.getLong(
                    "recordOpenModeTimes",
                    0L
                ) + 1L
            )
        }
    }
}
