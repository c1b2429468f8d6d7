package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import action.ActionType
import android.accessibilityservice.GestureDescription
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.adapters.ConfigCallbacks
import app.binding2.FloatMiniPanelBinding
import app.task.FloatWindow
import app.task.FloatWindow2
import app.util.AndroidUtils
import app.util2.AppUtils
import com.blankj.utilcode.util.ActivityUtils
import com.ga.speed.automatictap.autoclicker.clicker.MainActivity
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.dialog.FloatMenuSaveOrLoadConfigDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.FloatMenuSettingDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ProgressDialogHelper
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ServiceMenuDialog
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.multi.MultiClickView
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.multi.MultiSwipeLineView
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.multi.MultiSwipeView
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService
import com.ga.speed.automatictap.autoclicker.clicker.setOnClick
import com.ga.speed.automatictap.autoclicker.clicker.utils.FeedbackUtils
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okads.admob.AdUtils
import com.lorrofen.okauto.clicker.ClickerRegistry
import com.lorrofen.okauto.clicker.ClickerState
import com.lorrofen.okauto.model.ActionModel
import com.lorrofen.okauto.model.Param
import com.lorrofen.okauto.model.StepModel
import databinding.FloatSyncControlLandscapeBinding
import databinding.FloatSyncControlPortraitBinding
import taskdata.ModelMapper
import observer.StateObserver
import overlay.OverlayHelper
import overlay.TaskSteps
import progress.PausedState
import progress.ScriptRunningState
import progress.ScriptState
import state.TargetViewState
import targetview.StepStateView

/**
 * Runner of the sync mode: sync steps whose targets are all tapped together. A sibling of
 * FloatMultiPanel for the float_sync_control_* panels (portrait, landscape with status, and the
 * mini panel). Targets are kept in views under prefix + step hash + action hash; swipes use only
 * the suffixed tags. Targets are numbered 1, 2, ... over all actions of the task.
 */
class FloatMenuRunner(service: CoreService) : RunnerBase(service), StateObserver {
    val portraitTag = "float_sync_control_portrait_tag"
    val landscapeTag = "float_sync_control_landscape_tag"
    val miniPanelTag = "float_mini_panel_tag"
    val targetTagPrefix = "float_target_tag_"
    val startSwipeSuffix = "__startSwipe"
    val endSwipeSuffix = "__endSwipe"
    val joinSwipeSuffix = "__joinSwipe"

    /** Whether the landscape panel shows only play, fold and close. */
    var landscapeFolded = false

    /** Whether the portrait panel shows only play, expand and close. */
    var portraitFolded = false
    var targetsHidden = false

    private val inflater: LayoutInflater
        get() = LayoutInflater.from(service.createConfigurationContext(RunnerBase.themedConfiguration(service)))

    val mFloatControlPortraitBinding: FloatSyncControlPortraitBinding by lazy {
        FloatSyncControlPortraitBinding.bind(inflater.inflate(R.layout.float_sync_control_portrait, null, false))
    }
    val mFloatControlLandscapeBinding: FloatSyncControlLandscapeBinding by lazy {
        FloatSyncControlLandscapeBinding.bind(inflater.inflate(R.layout.float_sync_control_landscape, null, false))
    }
    val miniPanelBinding: FloatMiniPanelBinding by lazy { FloatMiniPanelBinding.inflate(inflater) }

    val landscapeWindow: FloatWindow?
        get() = views[landscapeTag]

    private val statusShown: Boolean
        get() = PreferenceHelper.getInstance().prefs.getBoolean("pFloatMultiStatusIsShow", false)

    private val isMiniMenuEnabled: Boolean
        get() = (AdUtils.adsDisabledByPolicy || AdUtils.adsDisabledByUser) &&
                PreferenceHelper.getInstance().prefs.getBoolean("pMinFloatMenuEnabled", false)

    override fun register() {
        ClickerRegistry.inputListeners.remove(this)
        ClickerRegistry.inputListeners.add(this)
        super.register()
        // Targets first, so the panels are added above them.
        ClickerState.task.steps.forEachIndexed { index, step -> addStepTargets(step, index) }

        val statusBarHeight = PreferenceHelper.getInstance().prefs.getInt("statusBarHeight", 56)
        views[landscapeTag]?.recycle()
        views[landscapeTag] = OverlayHelper.createOverlayForBinding(
            service,
            mFloatControlLandscapeBinding,
            if (statusBarHeight > 0) statusBarHeight else 56,
            { _, window -> bindLandscapePanel(window) }
        )
        views[portraitTag]?.recycle()
        views[portraitTag] = OverlayHelper.createOverlayForBinding(
            service,
            mFloatControlPortraitBinding,
            0,
            { _, window -> bindPortraitPanel(window) }
        )
        views[miniPanelTag]?.recycle()
        views[miniPanelTag] = OverlayHelper.createOverlayForBinding(
            service,
            miniPanelBinding,
            0,
            { _, window ->
                miniPanelBinding.root.setOnClickListener(FloatControlClickListener(this, 1))
                window.hide()
            }
        )
    }

    override fun release() {
        ClickerRegistry.inputListeners.remove(this)
        super.release()
    }

    private fun bindLandscapePanel(window: FloatWindow2) {
        val bind = mFloatControlLandscapeBinding
        bind.root.alpha = AnalyticsManager.landscapeAlpha()
        refreshLandscapeSize()
        bind.playButton.setOnClickListener(FloatControlClickListener(this, 0))
        bind.playButton.setOnTouchListener(FloatControlTouchListener(this, 6))
        bind.foldIcon.setOnClickListener(FloatControlClickListener(this, 2))
        bind.saveButton.setOnClickListener(FloatControlClickListener(this, 3))
        bind.settingsButton.setOnClickListener(FloatControlClickListener(this, 4))
        bind.homeButton.setOnClickListener(FloatControlClickListener(this, 5))
        bind.sideFold.setOnClickListener(FloatControlClickListener(this, 6))
        bind.addButton.setOnClickListener(PanelClickListener(this, 2))
        bind.targetVisibilityButton.setOnClickListener(PanelClickListener(this, 3))
        bind.closeButton.setOnClickListener(PanelClickListener(this, 0))
        window.setCallback(FloatPanelCallback(this, window, 3))
        if (isMiniMenuEnabled) window.edgeMargin = 10
        if (!statusShown) window.hide()
    }

    private fun bindPortraitPanel(window: FloatWindow2) {
        val bind = mFloatControlPortraitBinding
        bind.root.alpha = AnalyticsManager.portraitAlpha()
        refreshPortraitSize()
        bind.playButton.setOnClick(false, FloatMenuClickAction(this, 4))
        bind.playButton.setOnTouchListener(FloatControlTouchListener(this, 5))
        bind.addButton.setOnClickListener(PanelClickListener(this, 2))
        bind.targetVisibilityButton.setOnClick(false, FloatMenuClickAction(this, 2))
        bind.settingsButton.setOnClick(false, FloatMenuClickAction(this, 1))
        bind.saveButton.setOnClick(false, FloatSyncClickAction(this, 3))
        bind.homeButton.setOnClick(false, FloatSyncClickAction(this, 1))
        bind.closeButton.setOnClick(false, FloatMenuClickAction(this, 3))
        bind.foldButton.setOnClick(false, FloatMenuClickAction(this, 5))
        bind.expandButton.setOnClick(false, FloatSyncClickAction(this, 0))
        bind.collapsedCloseButton.setOnClick(false, FloatSyncClickAction(this, 2))
        window.setCallback(FloatPanelCallback(this, window, 3))
        if (isMiniMenuEnabled) window.edgeMargin = 10
        if (statusShown) window.hide()
    }

    /**
     * Running locks the targets and dims the editing buttons; any other state unlocks them 100 ms
     * later. The play buttons show stop while running.
     */
    override fun onStateChanged(state: ScriptState) {
        val running = state is ScriptRunningState
        mFloatControlLandscapeBinding.playButton.setImageResource(
            if (running) R.drawable.float_panel_h_stop else R.drawable.float_panel_h_play
        )
        mFloatControlPortraitBinding.playButton.setImageResource(
            if (running) R.drawable.float_panel_v_stop else R.drawable.float_panel_v_play
        )
        setTargetsLocked(running)
        setButtonsEnabled(!running)
        ClickerState.task.steps.forEach { updateStepTargets(it, running) }
    }

    override fun onStepStart(index: Int) {
        ClickerState.task.steps.getOrNull(index)?.let { updateStepTargets(it) }
    }

    override fun onStepEnd(index: Int) {
        ClickerState.task.steps.getOrNull(index)?.let { updateStepTargets(it) }
    }

    /** Both numbers are padded to two digits, so 5 of 12 shows "05/12". */
    override fun onProgress(currentCount: Int, totalCount: Int) {
        val current = if (currentCount < 10) "0$currentCount" else currentCount.toString()
        val total = if (totalCount < 10) "0$totalCount" else totalCount.toString()
        mFloatControlLandscapeBinding.stepProgressText.text = "$current/$total"
    }

    override fun onCycleCountChanged(count: Long) {
        mFloatControlLandscapeBinding.cycleCountText.text = count.toString()
    }

    private fun setTargetsLocked(locked: Boolean) {
        if (locked) {
            views.forEach { (tag, window) ->
                window.setMovable(false)
                if (tag != landscapeTag && tag != portraitTag && tag != miniPanelTag) window.setTouchable(false)
            }
        } else {
            handler.postDelayed({
                views.forEach { (tag, window) ->
                    window.setMovable(true)
                    if (tag != landscapeTag && tag != portraitTag && !tag.endsWith(joinSwipeSuffix)) window.setTouchable(true)
                }
            }, 100)
        }
    }

    private fun setButtonsEnabled(enabled: Boolean) {
        val landscape = mFloatControlLandscapeBinding
        val portrait = mFloatControlPortraitBinding
        listOf(
            landscape.addButton, landscape.targetVisibilityButton, landscape.settingsButton,
            landscape.saveButton, landscape.homeButton, landscape.closeButton, landscape.foldIcon,
            portrait.addButton, portrait.targetVisibilityButton, portrait.settingsButton,
            portrait.saveButton, portrait.homeButton, portrait.closeButton, portrait.foldButton,
            portrait.expandButton
        ).forEach {
            it.alpha = if (enabled) 1f else 0.4f
            it.isEnabled = enabled
        }
    }

    /** Target diameter in px: the stored size plus 30 dp. */
    private fun targetSize(): Int {
        val sizeDp = PreferenceHelper.getInstance().prefs.getFloat("pFloatTargetSize", 10f) + 30
        val density = service.resources?.displayMetrics?.density ?: sizeDp
        return (sizeDp * density + 0.5f).toInt()
    }

    /** The number shown on the first target of the step at stepIndex. */
    private fun firstNumberOf(stepIndex: Int): Int =
        ClickerState.task.steps.take(stepIndex).sumOf { it.actions.size } + 1

    fun addStepTargets(step: StepModel, stepIndex: Int) {
        var number = firstNumberOf(stepIndex)
        step.actions.forEach { addActionTarget(step, it, number++) }
    }

    /**
     * Adds or replaces the windows of one click or swipe target, each offset by the radius so the
     * target's centre sits on the stored point. Other actions have no target in this mode.
     */
    fun addActionTarget(step: StepModel, action: ActionModel, number: Int) {
        val stepId = step.hashCode()
        val tag = "$targetTagPrefix$stepId${action.hashCode()}"
        val size = targetSize()
        val radius = size / 2
        val invoker = EditActionInvoker(step, action, this, number - 1, stepId, 1)
        when (action.command) {
            ActionType.SCREEN_CLICK -> {
                val param = action.param as? Param.ScreenClick ?: return
                val x = param.x.toInt() - radius
                val y = param.y.toInt() - radius
                views[tag]?.recycle()
                val view = MultiClickView.Factory.create(size, service, number.toString(), invoker, TargetViewState.of(step))
                views[tag] = OverlayHelper.createOverlayForService(
                    service, view, false, false, x, y, ClickActionBinder(radius, param, x, y)
                )
            }

            ActionType.SCREEN_SWIPE -> {
                val param = action.param as? Param.ScreenSwipe ?: return
                val lineView = MultiSwipeLineView.Factory.create(
                    service, size, number.toString(), param.fromX, param.fromY, param.toX, param.toY,
                    TargetViewState.of(step)
                )
                val joinTag = tag + joinSwipeSuffix
                views[joinTag]?.recycle()
                views[joinTag] = OverlayHelper.createDefaultOverlay(service, lineView, { _, window -> window.setTouchable(false) })

                val startTag = tag + startSwipeSuffix
                val startX = param.fromX.toInt() - radius
                val startY = param.fromY.toInt() - radius
                views[startTag]?.recycle()
                val startView = MultiSwipeView.Factory.create(size, service, number.toString(), invoker, TargetViewState.of(step))
                views[startTag] = OverlayHelper.createOverlayForService(
                    service, startView, false, false, startX, startY,
                    SwipeRouteBinder(radius, param, lineView, startX, startY, 1)
                )

                val endTag = tag + endSwipeSuffix
                val endX = param.toX.toInt() - radius
                val endY = param.toY.toInt() - radius
                views[endTag]?.recycle()
                val endView = MultiSwipeView.Factory.create(size, service, number.toString(), invoker, TargetViewState.of(step))
                views[endTag] = OverlayHelper.createOverlayForService(
                    service, endView, false, false, endX, endY,
                    SwipeLineBinder(radius, param, lineView, endX, endY, 1)
                )
            }

            else -> return
        }
        if (targetsHidden) tagsOf(stepId, action).forEach { hideTarget(it) }
        updateStepCount()
    }

    private fun tagsOf(stepId: Int, action: ActionModel): List<String> {
        val tag = "$targetTagPrefix$stepId${action.hashCode()}"
        return if (views.containsKey(tag)) listOf(tag)
        else listOf(tag + startSwipeSuffix, tag + endSwipeSuffix, tag + joinSwipeSuffix)
    }

    private fun hideTarget(tag: String) {
        views[tag]?.hide()
    }

    /** Removes the windows of one action, then renumbers the remaining targets. */
    fun removeActionView(stepId: Int, action: ActionModel) {
        tagsOf(stepId, action).forEach { tag ->
            views[tag]?.recycle()
            views.remove(tag)
        }
        renumberTargets()
    }

    /** Removes the windows of a step that has already left the task, then renumbers the rest. */
    fun removeStepView(step: StepModel) {
        val stepId = step.hashCode()
        step.actions.forEach { action ->
            tagsOf(stepId, action).forEach { tag ->
                views[tag]?.recycle()
                views.remove(tag)
            }
        }
        renumberTargets()
    }

    private fun renumberTargets() {
        var number = 1
        ClickerState.task.steps.forEach { step ->
            val stepId = step.hashCode()
            step.actions.forEach { action ->
                val text = (number++).toString()
                tagsOf(stepId, action).forEach { tag ->
                    (views[tag]?.getView()?.findViewById<View>(R.id.number) as? TextView)?.text = text
                }
            }
        }
        updateStepCount()
    }

    fun updateStepTargets(step: StepModel, running: Boolean = ClickerState.panel is ScriptRunningState) {
        val stepIndex = ClickerState.task.steps.indexOf(step)
        val isCurrent = ClickerState.panel.progress.runningSteps.contains(stepIndex)
        val stepId = step.hashCode()
        step.actions.forEach { action ->
            tagsOf(stepId, action).forEach { tag ->
                (views[tag]?.getView() as? StepStateView)
                    ?.setState(TargetViewState.of(step, running, isCurrent, true))
            }
        }
    }

    /** Keeps the text up to "/" and replaces the total with the number of steps. */
    fun updateStepCount() {
        val progressText = mFloatControlLandscapeBinding.stepProgressText
        val prefix = progressText.text.subSequence(0, progressText.text.indexOf("/") + 1).toString()
        val size = ClickerState.task.steps.size
        progressText.text = prefix + if (size < 10) "0$size" else size.toString()
    }

    /**
     * Adds one click target. It joins the last step while that step is a sync step with room left
     * under the platform's stroke limit; otherwise a new sync step is started.
     */
    fun addAction() {
        val action = AppUtils.addClickAction(targetSize())
        val lastStep = ClickerState.task.steps.lastOrNull()
        if (lastStep != null && lastStep.isSync) {
            if (lastStep.actions.size >= GestureDescription.getMaxStrokeCount()) {
                ProgressDialogHelper.showMessage(
                    service,
                    service.getString(R.string.text_up_sync_action, GestureDescription.getMaxStrokeCount())
                )
                return
            }
            lastStep.actions.add(action)
            addActionTarget(lastStep, action, ClickerState.task.steps.sumOf { it.actions.size })
        } else {
            val stepIndex = TaskSteps.count()
            addStepTargets(TaskSteps.add(action, true), stepIndex)
        }
        AnalyticsManager.logEvent("float_sync_add_click", null)
    }

    fun toggleTargets() {
        val steps = ClickerState.task.steps
        if (steps.isEmpty()) {
            ConfigCallbacks.showStringToast(service.resources, R.string.text_no_action, "getString(...)", service)
        } else {
            val wasHidden = targetsHidden
            targetsHidden = !wasHidden
            mFloatControlPortraitBinding.targetVisibilityButton.setImageResource(
                if (wasHidden) R.drawable.float_panel_v_hide else R.drawable.float_panel_v_show
            )
            mFloatControlLandscapeBinding.targetVisibilityButton.setImageResource(
                if (wasHidden) R.drawable.float_panel_h_hide else R.drawable.float_panel_h_show
            )
            steps.forEach { step ->
                val stepId = step.hashCode()
                step.actions.forEach { action ->
                    tagsOf(stepId, action).forEach { tag ->
                        views[tag]?.let { if (wasHidden) it.show() else it.hide() }
                    }
                }
            }
        }
        AnalyticsManager.logEvent("float_sync_gone_target", null)
    }

    /** The menu button folds or unfolds the portrait panel. */
    fun toggleMenu() {
        setPanelFolded(!portraitFolded)
    }

    /**
     * Folded, the portrait panel keeps only play, expand and close, at the collapsed height.
     */
    fun setPanelFolded(folded: Boolean) {
        portraitFolded = folded
        val bind = mFloatControlPortraitBinding
        listOf(
            bind.addButton, bind.targetVisibilityButton, bind.settingsButton, bind.saveButton,
            bind.homeButton, bind.closeButton, bind.foldButton
        ).forEach { it.visibility = if (folded) View.GONE else View.VISIBLE }
        listOf(bind.expandButton, bind.collapsedCloseButton).forEach {
            it.visibility = if (folded) View.VISIBLE else View.GONE
        }
        refreshPortraitSize()
        refreshWindowSize(views[portraitTag])
    }

    /** Called after the landscape fold views changed; resizes the panel to the new form. */
    fun onFoldChanged(wasFolded: Boolean, folded: Boolean) {
        if (wasFolded != folded) refreshLandscapeSize()
    }

    fun refreshPortraitSize() {
        val res = service.resources
        val scale = AnalyticsManager.portraitScale()
        val panel = mFloatControlPortraitBinding.panel
        panel.scaleX = scale
        panel.scaleY = scale
        val params = panel.layoutParams
        params.width = (res.getDimensionPixelSize(R.dimen.float_control_portrait_width) * scale).toInt()
        params.height = (res.getDimensionPixelSize(
            if (portraitFolded) R.dimen.float_control_portrait_height_collapsed else R.dimen.float_control_portrait_height
        ) * scale).toInt()
        panel.layoutParams = params
    }

    /** Folded, the landscape panel has the mini width and only the top bar's height. */
    fun refreshLandscapeSize() {
        val res = service.resources
        val scale = AnalyticsManager.landscapeScale()
        val panel = mFloatControlLandscapeBinding.panel
        panel.scaleX = scale
        panel.scaleY = scale
        val params = panel.layoutParams
        params.width = (res.getDimensionPixelSize(
            if (landscapeFolded) R.dimen.float_control_landscape_width_mini else R.dimen.float_control_landscape_width
        ) * scale).toInt()
        params.height = (res.getDimensionPixelSize(
            if (landscapeFolded) R.dimen.float_control_landscape_height_top else R.dimen.float_control_landscape_height
        ) * scale).toInt()
        panel.layoutParams = params
    }

    /**
     * Applies a new content size to a panel window. From Android 13 on, the window is hidden and
     * rebuilt 50 ms later; older versions update the layout in place.
     */
    fun refreshWindowSize(window: FloatWindow?) {
        window ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            window.hide()
            window.postDelayed(TaskRunnable(window, 0), 50L)
        } else {
            window.updateLayout()
        }
    }

    /**
     * Shown, the mini panel replaces both panels at a screen edge: a rotation of 0 pins it to the
     * right edge, any other to the left, at height y. Hidden, the panel chosen in settings returns.
     */
    fun setPanelState(rotation: Float, y: Float, showMini: Boolean) {
        if (showMini) {
            views[landscapeTag]?.hide()
            views[portraitTag]?.hide()
            miniPanelBinding.rootFrame.rotation = rotation
            (views[miniPanelTag] as? FloatWindow2)?.let { window ->
                window.setX(if (rotation == 0f) AndroidUtils.screenWidth else 0)
                window.setY(y.toInt())
                window.view?.visibility = View.VISIBLE
                window.show()
            }
        } else {
            views[miniPanelTag]?.hide()
            if (statusShown) views[landscapeTag]?.show() else views[portraitTag]?.show()
        }
    }

    /** The settings switch between the landscape status panel (true) and the portrait panel. */
    fun applyStatusVisibility(shown: Boolean) {
        if (shown) {
            views[portraitTag]?.hide()
            views[landscapeTag]?.show()
        } else {
            views[landscapeTag]?.hide()
            views[portraitTag]?.show()
        }
        PreferenceHelper.getInstance().putBoolean("pFloatMultiStatusIsShow", shown)
    }

    fun showSettings() {
        FloatMenuSettingDialog(service, ClickerState.task.config, RunnerSwitchListener(this)).show()
        AnalyticsManager.logEvent("float_sync_setting", null)
    }

    fun saveConfig() {
        FloatMenuSaveOrLoadConfigDialog(service, ModelMapper.toTaskEntity(ClickerState.task)).show()
        AnalyticsManager.logEvent("float_sync_save_config", null)
    }

    fun backToHome() {
        try {
            val intent = Intent(service, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            }
            ActivityUtils.startActivity(intent)
        } catch (_: Exception) {
        }
        AnalyticsManager.logEvent("float_sync_back_home", null)
    }

    /**
     * With no steps, or a step without actions, the clicker closes at once; otherwise the close
     * confirmation offers to quit or to save first.
     */
    fun closeFloat() {
        val steps = ClickerState.task.steps
        if (steps.isEmpty() || steps.any { it.actions.isEmpty() }) {
            ClickerRegistry.ClickerEvents.setRunning(false)
            FeedbackUtils.launchMainActivity(service)
            return
        }
        ServiceMenuDialog(service, FloatMenuClickAction(this, 6)).show()
        AnalyticsManager.logEvent("float_sync_close_float", null)
    }

    fun checkBeforeExit() = closeFloat()

    /** Starts a run unless one is going; it needs a step and at least one enabled step. */
    fun startRun() {
        if (ClickerState.panel is ScriptRunningState) return
        val steps = ClickerState.task.steps
        if (steps.isEmpty()) {
            ConfigCallbacks.showStringToast(service.resources, R.string.text_no_action, "getString(...)", service)
            return
        }
        if (steps.none { it.isEnable }) {
            ConfigCallbacks.showStringToast(service.resources, R.string.text_action_disabled_desc, "getString(...)", service)
            return
        }
        ClickerRegistry.controller?.start()
        AnalyticsManager.logEvent("float_sync_start_run", null)
    }

    /** A paused run resumes; otherwise a new run starts. */
    fun toggleRun() {
        if (ClickerState.panel is PausedState) {
            ClickerRegistry.controller?.resume()
        } else {
            startRun()
        }
    }
}
