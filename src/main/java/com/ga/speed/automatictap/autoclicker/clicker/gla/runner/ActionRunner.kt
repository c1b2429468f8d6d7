/*
 * Runs the floating recorder overlay of an auto-clicker accessibility service. It draws one set of
 * draggable target windows for each action of each step in ClickerState.task, plus a portrait
 * control panel, a landscape control panel, a mini panel and, while recording, a record surface
 * with a menu. All windows live in the inherited views map, keyed by a tag. Target keys are built
 * from the step and action hash codes, and a swipe uses three suffixed keys in place of the base
 * key. Script state arrives through the StateObserver callbacks once register has added the runner
 * to ClickerRegistry.inputListeners; those callbacks switch icons, touchability and highlighting.
 * Recording callbacks then add steps to the shared task, remove them and renumber them.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import action.ActionType
import app.adapters.ConfigCallbacks
import android.accessibilityservice.GestureDescription
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import coroutine.context.ContextMergeLambda
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.ga.speed.automatictap.autoclicker.clicker.MainActivity
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.activity.DurationChangeCallback
import com.ga.speed.automatictap.autoclicker.clicker.dialog.FloatMenuSaveOrLoadConfigDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.FloatMenuSettingDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ProgressDialogHelper
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ServiceMenuDialog
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.multi.MultiClickView
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.multi.MultiGestureShowView
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.multi.MultiSwipeLineView
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.multi.MultiSwipeView
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.multi.TargetKeyView
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.record.RecordView
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService
import com.ga.speed.automatictap.autoclicker.clicker.utils.FeedbackUtils
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okads.admob.AdUtils
import com.lorrofen.okauto.R as OkautoR
import com.lorrofen.okauto.clicker.ClickerRegistry
import com.lorrofen.okauto.clicker.ClickerState
import com.lorrofen.okauto.model.ActionModel
import com.lorrofen.okauto.model.DurationInfo
import com.lorrofen.okauto.model.Param
import com.lorrofen.okauto.model.StepModel
import com.lorrofen.okauto.model.TaskConfig
import app.binding2.FloatMiniPanelBinding
import binding.FloatRecordLandscapeBinding
import binding.FloatRecordPortraitBinding
import databinding.RunnerRecordBinding
import app.util.AndroidUtils
import windowcallback.EmptyListener
import app.helper.AppHelper
import kotlinx.coroutines.launch
import taskdata.ModelMapper
import observer.StateObserver
import overlay.OverlayHelper
import progress.PausedState
import progress.ScriptRunningState
import progress.ScriptState
import state.TargetViewState
import targetview.StepStateView
import style.StyleResolver
import app.task.FloatWindow2

/**
 * Most methods read the shared ClickerState.task and ClickerState.panel rather than keeping their
 * own copy, so the windows stay in step with the task only when callers add or remove views at the
 * same moment they change the task.
 */
class ActionRunner(
    service: CoreService
) : RunnerBase(service), StateObserver {

    /**
     * Whether the target windows are hidden at the moment. toggleTargetsVisibility flips it and
     * reads its old value to choose between show and hide.
     */
    var panelHidden: Boolean = false
    /**
     * Read by setControlsEnabled, which passes it to resizeLandscapePanel as the mini-width
     * choice.
     */
    @JvmField var landscape: Boolean = false

    @JvmField val portraitTag = "float_record_control_portrait_Tag"
    /**
     * Both control bindings are inflated lazily on first access. getPortraitBinding and
     * getLandscapeBinding cast the value to the concrete binding type.
     */
    private val portraitBinding = lazy(PortraitControlInflater(this, 0))

    @JvmField val landscapeTag = "float_record_control_landscape_tag"
    private val landscapeBinding = lazy(LandscapeControlInflater(this, 0))

    /**
     * Holds the mini panel binding. setPanelState and register cast it to FloatMiniPanelBinding.
     */
    private val rotatingBinding = lazy(PortraitControlInflater(this, 1))


    private val recordWindowTag = "recordWindow"
    @JvmField val menuViewTag = "float_recording_menu_view_tag"
    private val miniPanelTag = "float_mini_panel_tag"
    /**
     * Prefix of every target window key. The step hash code and the action hash code follow it,
     * written out as decimal digits with nothing between them.
     */
    private val targetTagPrefix = "float_target_tag_"
    private val startSwipeSuffix = "__startSwipe"
    private val endSwipeSuffix = "__endSwipe"
    /**
     * A swipe's line window ends with this suffix. setTargetsClickable leaves such windows
     * untouchable when it re-enables touches.
     */
    @JvmField val joinSwipeSuffix = "__joinSwipe"
    /**
     * Cast to Runnable and posted on handler2 while a script runs with the landscape panel; it is
     * removed again when the script pauses or stops.
     */
    @JvmField val statusRunnable = lazy(LandscapeControlInflater(this, 1))
    @JvmField val handler2 = lazy { Handler(Looper.getMainLooper()) }

    /**
     * The pFloatMultiStatusIsShow preference decides which of the two control panels comes back
     * when the mini panel closes: landscape if it is true, portrait otherwise.
     */
    fun setPanelState(rotation: Float, y: Float, showMini: Boolean) {
        // Showing the mini panel hides both control panels and turns the mini panel by rotation.
        // At rotation 0 it sits at the screen's width, otherwise at x 0, and at height y.
        if (showMini) {
            views[landscapeTag]?.hide()
            views[portraitTag]?.hide()
            val miniPanel = rotatingBinding.value as FloatMiniPanelBinding
            miniPanel.rootFrame.rotation = rotation
            // Only a FloatWindow2 is moved and shown. A window of any other type under the mini
            // tag is left as it is.
            views[miniPanelTag]?.let {
                (it as? FloatWindow2)?.let { window ->
                    if (rotation == 0.0f) {
                        window.setX(AndroidUtils.screenWidth)
                    } else {
                        window.setX(0)
                    }
                    window.setY(y.toInt())
                    window.view?.visibility = View.VISIBLE
                    window.show()
                }
            }
        } else {
            views[miniPanelTag]?.hide()
            val prefs = PreferenceHelper.get().prefs
            if (prefs.getBoolean("pFloatMultiStatusIsShow", false)) {
                views[landscapeTag]?.show()
            } else {
                views[portraitTag]?.show()
            }
        }
    }

    /**
     * The dashboard is scaled by the landscape scale factor, and its layout size is scaled the
     * same way so the window fits the scaled view. isStartend picks the full height over the
     * shorter top height, and isMini picks the mini width. For example, a width of 200 px at scale
     * 1.5 becomes 300 px.
     */
    fun resizeLandscapePanel(isStartend: Boolean, isMini: Boolean) {
        val resources = service.resources
        val defaultWidth =
                resources.getDimensionPixelSize(R.dimen.float_control_landscape_width)
        val defaultHeight =
                resources.getDimensionPixelSize(R.dimen.float_control_landscape_height)
        val miniPanelWidth =
            resources.getDimensionPixelSize(R.dimen.float_control_landscape_width_mini)
        val startPanelHeight =
            resources.getDimensionPixelSize(R.dimen.float_control_landscape_height_top)
        val scale = AnalyticsManager.landscapeScale()
        val width = (defaultWidth * scale).toInt()
        val width2 = (miniPanelWidth * scale).toInt()
        val binding = getLandscapeBinding()
        binding.dashboard.scaleX = scale
        binding.dashboard.scaleY = scale

        val params = binding.dashboard.layoutParams
        params.width = if (isMini) width2 else width
        // The two height dimensions are scaled by the same factor and differ only in which
        // resource they come from.
        params.height = if (isStartend) (defaultHeight * scale).toInt() else (startPanelHeight * scale).toInt()
        binding.dashboard.layoutParams = params
    }

    fun setControlsEnabled(disabled: Boolean) {
        val prefs = PreferenceHelper.get().prefs
        // The landscape and portrait panels each have their own set of controls, so the preference
        // selects which panel gets dimmed.
        if (prefs.getBoolean("pFloatMultiStatusIsShow", false)) {
            val binding = getLandscapeBinding()
            val targetButton = binding.ivHSetting
            // The flag named disabled dims the settings button to 0.4 alpha and blocks it.
            // onStateChanged passes true while a script runs.
            if (disabled) {
                targetButton.alpha = 0.4f
                targetButton.isEnabled = false
            } else {
                targetButton.alpha = 1.0f
                targetButton.isEnabled = true
            }
            val visible = !disabled
            val toggleMenuButton = binding.llControl
            // The tag caches the last visibility set on the control row, so the row is hidden or
            // shown, resized and refreshed only when the state actually changes. When not disabled
            // and landscape is true, the row is left untouched.
            if ((disabled || !landscape) && toggleMenuButton.tag != visible) {
                toggleMenuButton.tag = visible
                StyleResolver.setVisible(toggleMenuButton, visible)
                // The row's new visibility becomes the full-height flag, so a hidden row shrinks
                // the panel to the top height.
                resizeLandscapePanel(visible, landscape)
                // Changing the layout size of a view inside an overlay needs the window itself to
                // be laid out again.
                refreshTarget(landscapeTag)
            }
        } else {
            val binding = getPortraitBinding()
            // Every portrait button is dimmed at once. The launch button is not in this list, so
            // it stays usable while the script runs.
            val buttons = listOf(
                binding.ivBackHome, binding.ivCloseOkAuto, binding.ivCollapsed,
                binding.ivExpand, binding.ivRecord, binding.ivSaveConfig, binding.ivSetting, binding.ivShowHidden
            )
            buttons.forEach { button ->
                if (disabled) {
                    button.alpha = 0.4f
                    button.isEnabled = false
                } else {
                    button.alpha = 1.0f
                    button.isEnabled = true
                }
            }
        }
    }

    /**
     * When isShowSyncView is true, the panel shows only the close and expand buttons and collapses
     * to its shorter height. When it is false, it shows the full set.
     */
    fun setPortraitVisible(isShowSyncView: Boolean) {
        val binding = getPortraitBinding()
        val filteredViews = listOf(
            binding.ivBackHome, binding.ivCollapsed, binding.ivRecord,
            binding.ivSaveConfig, binding.ivSetting, binding.ivShowHidden
        )
        for (view in filteredViews) {
            StyleResolver.setVisible(view, !isShowSyncView)
        }
        // The close and expand buttons show in exactly the opposite case to the other controls.
        StyleResolver.setVisible(binding.ivCloseOkAuto, isShowSyncView)
        StyleResolver.setVisible(binding.ivExpand, isShowSyncView)
        resizePortraitPanel(isShowSyncView)
        refreshTarget(portraitTag)
    }

    /**
     * isStartend chooses the collapsed height. The width is always the portrait width times the
     * portrait scale factor.
     */
    fun resizePortraitPanel(isStartend: Boolean) {
        val resources = service.resources
        val width = resources.getDimensionPixelSize(R.dimen.float_control_portrait_width)
        val height = resources.getDimensionPixelSize(R.dimen.float_control_record_portrait_height)
        val height2 = resources.getDimensionPixelSize(R.dimen.float_control_portrait_height_collapsed)
        val scale = AnalyticsManager.portraitScale()
        val width2 = (width * scale).toInt()
        val binding = getPortraitBinding()
        binding.dashboard.scaleX = scale
        binding.dashboard.scaleY = scale

        val params = binding.dashboard.layoutParams
        params.width = width2
        // For example, a collapsed height of 100 px at scale 0.8 gives 80 px.
        params.height = if (isStartend) (height2 * scale).toInt() else (height * scale).toInt()
        binding.dashboard.layoutParams = params
    }

    fun setTargetsClickable(disabled: Boolean) {
        // Disabling turns off dragging on every window, but lets touches through only the
        // targets, so played gestures reach the app beneath. The control panels (landscape,
        // portrait and mini) stay touchable.
        if (disabled) {
            for ((key, value) in views) {
                value.setDraggable(false)
                // A control panel keeps its touch, so the stop and pause buttons still work while
                // targets let touches through to the app beneath.
                if (key != landscapeTag && key != portraitTag && key != miniPanelTag) {
                    value.setTouchable(false)
                }
            }
        } else {
            // Re-enabling restores touches and dragging 100 ms later; swipe lines stay untouchable.
            handler.postDelayed({
                views.forEach { (key, window) ->
                    if (!key.endsWith(joinSwipeSuffix)) {
                        window.setTouchable(true)
                        window.setDraggable(true)
                    }
                }
            }, 100L)
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateStepCount() {
        val binding = getLandscapeBinding()
        val tv = binding.stepProgress
        val text = tv.text
        // Everything up to and including the first "/" is kept, and the total after it is
        // replaced. "03/12" with 15 steps becomes "03/15". If there is no "/", indexOf gives -1,
        // so the kept prefix is empty and only the count remains.
        val rest = text.subSequence(0, text.indexOf("/") + 1)
        val count = ClickerState.task.steps.size
        tv.text = "$rest${if (count < 10) "0$count" else "$count"}"
    }

    /**
     * There are three branches: running, paused, and anything else, which is treated as stopped.
     * After the branch, every step's targets are restyled. runState is false when paused, so
     * paused targets are drawn as not running.
     */
    override fun onStateChanged(state: ScriptState) {
        val runState = state is ScriptRunningState
        val binding = getLandscapeBinding()
        if (runState) {
            binding.ivHLaunchSolution.setImageResource(R.drawable.float_panel_h_stop)
            binding.ivHPause.isEnabled = true
            binding.ivHPause.visibility = View.VISIBLE
            binding.ivRecord.visibility = View.GONE
            binding.ivHPause.setImageResource(R.drawable.float_panel_h_pause)
            getPortraitBinding().ivLaunchSolution.setImageResource(R.drawable.float_panel_v_stop)
            // While running, targets let touches through and the controls are locked. The stop
            // branch reverses both calls.
            setTargetsClickable(true)
            setControlsEnabled(true)
            // The status runnable drives only the landscape panel, so it is posted only when that
            // panel is in use.
            if (PreferenceHelper.get().prefs.getBoolean("pFloatMultiStatusIsShow", false)) {
                val handler = handler2.value
                val statusUpdateRunnable = statusRunnable.value
                handler.post(statusUpdateRunnable as Runnable)
            }
        } else if (state is PausedState) {
            binding.ivHPause.setImageResource(R.drawable.float_panel_h_resume)
            getPortraitBinding().ivLaunchSolution.setImageResource(R.drawable.float_panel_v_play)
            // With the landscape panel, a pause only makes the targets touchable again. With the
            // portrait panel, the controller is asked to pause. A null controller makes the call a
            // no-op.
            if (PreferenceHelper.get().prefs.getBoolean("pFloatMultiStatusIsShow", false)) {
                setTargetsClickable(false)
            } else {
                val scriptManager = ClickerRegistry.controller
                scriptManager?.pause()
            }
            val handler = handler2.value
            val statusUpdateRunnable = statusRunnable.value
            // removeCallbacks is harmless when the runnable was never posted, so this line runs on
            // every pause.
            handler.removeCallbacks(statusUpdateRunnable as Runnable)
        } else {
            binding.ivHLaunchSolution.setImageResource(R.drawable.float_panel_h_play)
            binding.ivHPause.isEnabled = false
            binding.ivHPause.visibility = View.GONE
            binding.ivRecord.visibility = View.VISIBLE
            binding.ivHPause.setImageResource(R.drawable.float_panel_h_pause_disable)
            getPortraitBinding().ivLaunchSolution.setImageResource(R.drawable.float_panel_v_play)
            // Returning to idle restores touches on all target windows after the 100 ms delay
            // inside setTargetsClickable.
            setTargetsClickable(false)
            setControlsEnabled(false)
            val handler = handler2.value
            val runnable = statusRunnable.value
            handler.removeCallbacks(runnable as Runnable)
        }
        for (stepModel in ClickerState.task.steps) {
            updateStepTargets(stepModel, runState)
        }
    }

    override fun onProgress(currentCount: Int, totalCount: Int) {
        // For example, 3 of 12 gives "03/12". Values of 100 or more are shown unpadded.
        val stepCount = "${if (currentCount < 10) "0$currentCount" else "$currentCount"}/${if (totalCount < 10) "0$totalCount" else "$totalCount"}"
        getLandscapeBinding().stepProgress.text = stepCount
    }

    /**
     * An index outside the step list is ignored. targetRunning is left to its default, so it comes
     * from the panel state at the time of the call.
     */
    override fun onStepStart(index: Int) {
        val steps = ClickerState.task.steps
        steps.getOrNull(index)?.let { stepModel ->
            updateStepTargets(stepModel)
        }
    }

    override fun onStepEnd(index: Int) {
        ClickerState.task.steps.getOrNull(index)?.let { updateStepTargets(it) }
    }

    override fun onCycleCountChanged(count: Long) {
        getLandscapeBinding().repeatCount.text = "$count"
    }

    /**
     * Unsubscribing before super.release stops state callbacks from reaching windows that release
     * may tear down.
     */
    override fun release() {
        val dispatcher = ClickerRegistry.inputListeners
        dispatcher.remove(this)
        super.release()
    }

    override fun register() {
        val dispatcher = ClickerRegistry.inputListeners
        // Removing before adding keeps the runner in the listener list once, even if register is
        // called twice.
        dispatcher.remove(this)
        dispatcher.add(this)
        super.register()

        // Targets are created before the panels, so the panels are added after them.
        for ((index, stepModel) in ClickerState.task.steps.withIndex()) {
            addStepViews(stepModel, index, false)
        }

        val landScapeTag = landscapeTag
        // Any existing window under a tag is recycled before being replaced, so a repeated
        // register does not leave an orphaned overlay on screen.
        views[landScapeTag]?.recycle()
        val overlayForBinding = OverlayHelper.createOverlayForBinding(
            service,
            getLandscapeBinding(),
            if (PreferenceHelper.get().prefs.getInt("statusBarHeight", 56) > 0) PreferenceHelper.get().prefs.getInt("statusBarHeight", 56) else 56,
            FloatMenuBinder(this, 0)
        )
        views[landScapeTag] = overlayForBinding

        "屏幕宽高: （${ScreenUtils.getScreenWidth()}:${ScreenUtils.getScreenHeight()})"

        val portraitKey = portraitTag
        views[portraitKey]?.recycle()
        val overlayForBinding3 = OverlayHelper.createOverlayForBinding(
            service,
            getPortraitBinding(),
            0,
            FloatMenuBinder(this, 1)
        )
        views[portraitKey] = overlayForBinding3

        val miniPanelTag = miniPanelTag
        val miniPanel = views[miniPanelTag]
        miniPanel?.recycle()
        // The mini panel window is built from the same lazy binding that setPanelState later
        // rotates and moves.
        val miniBinding = rotatingBinding.value as FloatMiniPanelBinding
        val miniPanelWindow = OverlayHelper.createOverlayForBinding(
            service,
            miniBinding,
            0,
            DurationChangeCallback(this, 5)
        )
        views[miniPanelTag] = miniPanelWindow
    }

    /**
     * showOnRight is passed through unchanged to every action window of the step.
     */
    fun addStepViews(stepModel: StepModel, stepIndex: Int, showOnRight: Boolean) {
        stepModel.actions.forEach { actionModel ->
            addActionView(stepModel, stepIndex, actionModel, showOnRight)
        }
    }

    fun addActionView(
        stepModel: StepModel,
        stepIndex: Int,
        actionModel: ActionModel,
        showOnRight: Boolean
    ) {
        val stepHashCode = stepModel.hashCode()
        val actionHashCode = actionModel.hashCode()
        // A step and an action with hash codes 12 and 345 give the key float_target_tag_12345.
        // Every lookup in this class rebuilds the key this way, so it depends on both hash codes
        // staying the same while the window exists.
        val key = "${targetTagPrefix}${stepHashCode}${actionHashCode}"
        // One edit invoker is shared by all windows of this action, including both swipe
        // endpoints.
        val editInvoker = EditRecordInvoker(stepModel, actionModel, this, stepIndex, stepHashCode)

        // The number drawn on a target is one-based: the first step shows "1".
        val layerDisplayIndex = stepIndex + 1

        val pref = PreferenceHelper.get()
        pref.prefs.getInt("pFloatTargetTextSize", 5)

        // The target size preference (default 10) plus 30 is treated as a size in dp and converted
        // to pixels with the display density.
        val basePx = pref.prefs.getFloat("pFloatTargetSize", 10.0f) + 30

        val r = service.resources
        val density = r?.displayMetrics?.density ?: basePx

        // For example, the default 40 dp at density 2.0 gives (80 + 0.5).toInt() = 80 px, so
        // finalRadius is 40.
        val radius = (basePx * density + 0.5f).toInt()

        val finalRadius = radius / 2

        // Each branch returns early if the param type does not match the command. In that case no
        // window is made and updateStepCount is skipped.
        when (actionModel.command) {
            ActionType.SCREEN_CLICK -> {
                val param = actionModel.param
                val clickParam = (param as? Param.ScreenClick) ?: return
                val x = clickParam.x.toInt()
                val y = clickParam.y.toInt()
                // Stored coordinates are centres, while windows are placed by their top-left
                // corner. A click at (500, 800) with a half size of 40 puts the window at (460,
                // 760).
                val screenClickX = x - finalRadius
                val screenClickY = y - finalRadius
                views[key]?.recycle()
                val target = TargetViewState.from(stepModel)
                val view = MultiClickView.Factory.create(
                    sizeDp = radius,
                    context = service,
                    numberStr = layerDisplayIndex.toString(),
                    callback = editInvoker,
                    viewState = target
                )
                val promptBinder = ClickActionBinder(finalRadius, clickParam, screenClickX, screenClickY)
                views[key] = OverlayHelper.createOverlayForService(
                    service,
                    view,
                    showOnRight,
                    showOnRight,
                    screenClickX,
                    screenClickY,
                    promptBinder
                )
            }

            // A swipe gets three windows: a line joining the two points, and a draggable marker at
            // each end. None of them is stored under the plain key, and that gap is what later
            // methods use to tell swipes apart.
            ActionType.SCREEN_SWIPE -> {
                val param = actionModel.param
                val swipe = param as? Param.ScreenSwipe ?: return
                val target = TargetViewState.from(stepModel)
                val swipeLineView = MultiSwipeLineView.Factory.create(
                    service,
                    radius,
                    layerDisplayIndex.toString(),
                    swipe.fromX,
                    swipe.fromY,
                    swipe.toX,
                    swipe.toY,
                    target
                )
                val key1 = "$key${joinSwipeSuffix}"
                val swipeLineWindow = views[key1]
                swipeLineWindow?.recycle()
                // The line window is created before the endpoint markers, so the markers, added
                // after it, can be dragged above it.
                val swipeLine = OverlayHelper.createDefaultOverlay(service, swipeLineView, ContextMergeLambda(1))
                views[key1] = swipeLine

                val fromKey = "$key${startSwipeSuffix}"
                val screenSwipeX = swipe.fromX.toInt() - finalRadius
                val screenSwipeY = swipe.fromY.toInt() - finalRadius
                views[fromKey]?.recycle()
                val startView = MultiSwipeView.Factory.create(
                    radius,
                    service,
                    layerDisplayIndex.toString(),
                    editInvoker,
                    TargetViewState.from(stepModel)
                )
                // The start marker's binder is given the swipe param and the line view, so a drag
                // of this marker can update the route that the line draws.
                val startPromptBinder = SwipeRouteBinder(finalRadius, swipe, swipeLineView, screenSwipeX, screenSwipeY, 1)
                views[fromKey] = OverlayHelper.createOverlayForService(
                    service,
                    startView,
                    showOnRight,
                    showOnRight,
                    screenSwipeX,
                    screenSwipeY,
                    startPromptBinder
                )

                val toKey = "$key${endSwipeSuffix}"
                val endSwipeX = swipe.toX.toInt() - finalRadius
                val endSwipeY = swipe.toY.toInt() - finalRadius
                views[toKey]?.recycle()
                val endView = MultiSwipeView.Factory.create(
                    radius,
                    service,
                    layerDisplayIndex.toString(),
                    editInvoker,
                    TargetViewState.from(stepModel)
                )
                // The end marker gets its own binder with the end coordinates, so each endpoint
                // moves independently.
                val endPromptBinder = SwipeLineBinder(finalRadius, swipe, swipeLineView, endSwipeX, endSwipeY, 1)
                views[toKey] = OverlayHelper.createOverlayForService(
                    service,
                    endView,
                    showOnRight,
                    showOnRight,
                    endSwipeX,
                    endSwipeY,
                    endPromptBinder
                )
            }

            ActionType.SCREEN_GESTURE -> {
                val param = actionModel.param
                val gestureParam = param as? Param.ScreenGesture ?: return
                views[key]?.recycle()
                val gestureView = MultiGestureShowView.Factory.create(
                    context = service,
                    points = gestureParam.points,
                    sizeDp = radius,
                    numberStr = layerDisplayIndex.toString(),
                    viewState = TargetViewState.from(stepModel),
                    callback = editInvoker
                )
                // A gesture window is placed at the left and top edges that the gesture view works
                // out from its points, not at an offset from a centre.
                val leftX = gestureView.leftX
                val topY = gestureView.topY
                val promptBinder = ShowViewAction(0, gestureView, actionModel)
                views[key] = OverlayHelper.createOverlayForService(
                    service,
                    gestureView,
                    showOnRight,
                    showOnRight,
                    leftX,
                    topY,
                    promptBinder
                )
            }

            else -> {
                val param = actionModel.param
                val keyParam = (param as? Param.KeyAction) ?: return
                // Back, home and recents each have their own icon. Any other command that reaches
                // this branch with a KeyAction param gets the app-start icon.
                val viewRes = when (actionModel.command) {
                    ActionType.KEY_ACTION_BACK -> R.drawable.float_record_back_w
                    ActionType.KEY_ACTION_HOME -> R.drawable.float_record_home_w
                    ActionType.KEY_ACTION_RECENTS -> R.drawable.float_record_multitasking_w
                    else -> R.drawable.float_record_app_start_w
                }
                val keyX = keyParam.x.toInt()
                val keyY = keyParam.y.toInt()
                val screenKeyX = keyX - finalRadius
                val screenKeyY = keyY - finalRadius
                views[key]?.recycle()
                val keyView = TargetKeyView.Factory.create(
                    imgResId = viewRes,
                    context = service,
                    numberStr = layerDisplayIndex.toString(),
                    callback = editInvoker,
                    viewState = TargetViewState.from(stepModel)
                )
                val promptBinder = ClickActionBinder(keyParam, finalRadius, screenKeyX, screenKeyY)
                views[key] = OverlayHelper.createOverlayForService(
                    service,
                    keyView,
                    showOnRight,
                    showOnRight,
                    screenKeyX,
                    screenKeyY,
                    promptBinder
                )
            }
        }
        // Runs only after a window was actually created, since a param mismatch returns before
        // this line.
        updateStepCount()
    }

    /**
     * The given step's windows are removed first, and the remaining steps are then renumbered by
     * their current position. onRecordStopped calls this with a step it has just taken out of the
     * task.
     */
    fun refreshStepNumbers(stepModel: StepModel) {
        stepModel.actions.forEach { actionModel ->
            removeActionView(stepModel.hashCode(), actionModel)
        }
        for ((stepIndex, stepModel) in ClickerState.task.steps.withIndex()) {
            stepModel.actions.forEach { actionModel ->
                val stepHashCode = stepModel.hashCode()
                val actionHashCode = actionModel.hashCode()
                val key = "${targetTagPrefix}${stepHashCode}${actionHashCode}"
                // A plain key means a single-window action. Otherwise the two swipe markers carry
                // the number and the line window is skipped.
                if (views.containsKey(key)) {
                    val view = views[key]
                    val numberTv = view?.findViewById<TextView?>(R.id.number)
                    numberTv?.text = "${stepIndex + 1}"
                } else {
                    val fromKey = "$key${startSwipeSuffix}"
                    val fromTv = views[fromKey]?.findViewById<TextView?>(R.id.number)
                    fromTv?.text = "${stepIndex + 1}"
                    val toKey = "$key${endSwipeSuffix}"
                    val toTv = views[toKey]?.findViewById<TextView?>(R.id.number)
                    toTv?.text = "${stepIndex + 1}"
                }
            }
        }
        updateStepCount()
    }

    /**
     * The step hash is passed in rather than read from a step, so only the key and the action are
     * needed to remove the windows.
     */
    fun removeActionView(stepHashCode: Int, actionModel: ActionModel) {
        val actionHashCode = actionModel.hashCode()
        val key = "${targetTagPrefix}${stepHashCode}${actionHashCode}"
        // If neither the plain key nor the swipe keys are present, the removals do nothing.
        if (views.containsKey(key)) {
            views[key]?.recycle()
            views.remove(key)
        } else {
            val fromKey = "$key${startSwipeSuffix}"
            views[fromKey]?.recycle()
            views.remove(fromKey)
            val toKey = "$key${endSwipeSuffix}"
            views[toKey]?.recycle()
            views.remove(toKey)
            val lineKey = "$key${joinSwipeSuffix}"
            views[lineKey]?.recycle()
            views.remove(lineKey)
        }
    }

    /**
     * A step is highlighted when its position in the task is listed in the panel's runningSteps. A
     * step not in the task gets index -1.
     */
    fun updateStepTargets(stepModel: StepModel, targetRunning: Boolean = ClickerState.panel is ScriptRunningState) {
        val stepIndex = ClickerState.task.steps.indexOf(stepModel)
        val pendingStepIndexs = ClickerState.panel.progress.runningSteps
        val targetHighlight = pendingStepIndexs.contains(stepIndex)
        val stepHashCode = stepModel.hashCode()
        stepModel.actions.forEach { actionModel ->
            val actionHashCode = actionModel.hashCode()
            val actionKey = "${targetTagPrefix}${stepHashCode}${actionHashCode}"
            if (views.containsKey(actionKey)) {
                val window = views[actionKey]
                // Only windows whose view is a StepStateView get the new state. Other windows are
                // skipped silently.
                val view = window?.view as? StepStateView
                view?.setState(TargetViewState.from(stepModel, targetRunning, targetHighlight))
            } else {
                // For swipes, the two markers are restyled and the line window keeps its state.
                listOf("${actionKey}${startSwipeSuffix}", "${actionKey}${endSwipeSuffix}").forEach { key ->
                    val lineWindow = views[key]
                    val lineView = lineWindow?.view as? StepStateView
                    lineView?.setState(TargetViewState.from(stepModel, targetRunning, targetHighlight))
                }
            }
        }
    }

    /**
     * On Android 13 (API 33) and later, the window is hidden and a TaskRunnable is posted on it
     * after 50 ms, instead of calling updateLayout directly. A tag with no window does nothing.
     */
    fun refreshTarget(key: String) {
        val view = views[key]
        if (view != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                view.hide()
                view.postDelayed(TaskRunnable(view, 0), 50L)
                return
            }
            view.updateLayout()
        }
    }

    fun getLandscapeBinding(): FloatRecordLandscapeBinding = landscapeBinding.value as FloatRecordLandscapeBinding

    fun getPortraitBinding(): FloatRecordPortraitBinding = portraitBinding.value as FloatRecordPortraitBinding

    /**
     * Targets are made pass-through first, so touches reach the record surface or the screen
     * underneath. Both control panels are cancelled at the end, leaving only the record surface
     * and its menu.
     */
    fun showRecordView() {
        setTargetsClickable(true)
        val recordWindowTag = recordWindowTag
        val recordView = RecordView(service)
        // Each recording session creates its own main-looper handler. The timer and the record
        // setup share it, so canceling a session removes only that session's callbacks.
        val timerHandler = lazy { Handler(Looper.getMainLooper()) }
        val timerRunnable = RecordTimerRunnable(timerHandler)
        val ctrlRecordWindow = OverlayHelper.createDefaultOverlay(
            service,
            recordView,
            RecordViewSetup(this, timerRunnable, timerHandler)
        )
        views[recordWindowTag] = ctrlRecordWindow
        // restart is called on the new record view only when the task already has steps.
        if (ClickerState.task.steps.isNotEmpty()) {
            recordView.restart()
        }
        val handler = timerHandler.value
        // The timer runs on the main looper and keeps reposting itself for as long as the record
        // and menu windows exist.
        handler.post(timerRunnable)
        val menuViewTag = menuViewTag
        val menuBinding = RunnerRecordBinding.inflate(LayoutInflater.from(service))
        val ctrlMenuWindow = OverlayHelper.createOverlayForBinding(
            service,
            menuBinding,
            if (PreferenceHelper.get().prefs.getInt("statusBarHeight", 56) > 0) PreferenceHelper.get().prefs.getInt("statusBarHeight", 56) else 56,
            RecordBindingAction(this, recordView, ctrlRecordWindow)
        )
        views[menuViewTag] = ctrlMenuWindow
        views[landscapeTag]?.cancel()
        views[portraitTag]?.cancel()
    }

    /**
     * Builds a single key action at a fixed spot and runs it through the controller at once. The
     * step is never added to the task, and stepIndex is the position it would take if it were. If
     * the controller is null, nothing runs and onComplete is not called from here.
     */
    fun createAndRunAction(
        command: ActionType,
        delay: Long,
        keyValue: String? = null,
        keyLabel: String? = null,
        onComplete: (Boolean) -> Unit
    ) {
        val basePx = (PreferenceHelper.get().prefs.getFloat("pFloatTargetSize", 10.0f) + 30)
        val r = service.resources
        val density = r?.displayMetrics?.density ?: basePx
        val radius = (basePx * density + 0.5f).toInt()
        val simulatedX: Float
        val simulatedY: Float
        // The point sits halfway across the current width and two target sizes above the bottom
        // edge. In portrait, 1080 by 2400 with an 80 px radius gives (540, 2240).
        if (AndroidUtils.isPortrait) {
            simulatedX = AndroidUtils.shortSide / 2.0f
            simulatedY =  AndroidUtils.longSide - radius * 2.0f
        } else {
            simulatedX = AndroidUtils.longSide / 2.0f
            simulatedY = AndroidUtils.shortSide -  radius * 2.0f
        }
        val stepModel = StepModel()
        val stepIndex = ClickerState.task.steps.size
        val actionModel = ActionModel(
            command = command,
            param = Param.KeyAction(simulatedX, simulatedY, keyValue, keyLabel)
        )
        stepModel.actions.add(actionModel)
        val config = AppHelper.resolveStepConfig(stepModel)
        // The delay becomes the step's initial delay, set on the config returned by
        // AppHelper.resolveStepConfig for this step.
        config.initialDelay = DurationInfo(delay)
        val stepCallback = StepCallback(stepModel, this, stepIndex, onComplete, 1)
        val scriptSession = ClickerRegistry.controller
        scriptSession?.runAction(actionModel, stepCallback)
    }

    /**
     * If starting the activity throws, the exception is swallowed and the event is still logged.
     */
    fun backToHome() {
        val context = service
        try {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            ActivityUtils.startActivity(intent)
        } catch (e: Exception) { }
        AnalyticsManager.logEvent("float_record_back_home", null)
    }

    /**
     * An empty task, or one with any step that has no actions, ends running and opens the main
     * activity without asking. Only a task in which every step has actions gets the close dialog.
     */
    fun checkBeforeExit() {
        val task = ClickerState.task
        if (task.steps.isEmpty()) {
            ClickerRegistry.ClickerEvents.setRunning(false)
            FeedbackUtils.launchMainActivity(service)
            return
        }
        val allStepsHaveActions = task.steps.all { it.actions.isNotEmpty() }
        if (!allStepsHaveActions) {
            ClickerRegistry.ClickerEvents.setRunning(false)
            FeedbackUtils.launchMainActivity(service)
            return
        }
        val serviceMenuDialog = ServiceMenuDialog(service, RecordDialogClickAction(this, 4))
        serviceMenuDialog.show()
        AnalyticsManager.logEvent("float_record_close_float", null)
    }

    /**
     * Does nothing while a script is running. It starts only if at least one step is enabled, and
     * shows a different toast for an empty task than for a task with every step disabled.
     */
    fun startRun() {
        if (ClickerState.panel is ScriptRunningState) return
        val task = ClickerState.task
        if (task.steps.isEmpty()) {
            ConfigCallbacks.showStringToast(service.resources, R.string.text_no_action, "getString(...)", service)
            return
        }

        val hasEnabledSteps = task.steps.any { it.isEnable }
        if (hasEnabledSteps) {
            val scriptSession = ClickerRegistry.controller
            scriptSession?.start()
            AnalyticsManager.logEvent("float_record_start_run", null)
            return
        }
        ConfigCallbacks.showStringToast(service.resources, R.string.text_action_disabled_desc, "getString(...)", service)
    }

    fun showSaveDialog() {
        val task = ClickerState.task
        // The dialog receives an entity mapped from the live task.
        val entity = ModelMapper.toTaskEntity(task)
        FloatMenuSaveOrLoadConfigDialog(service, entity).show()
        AnalyticsManager.logEvent("float_record_save_config", null)
    }

    fun showSettings() {
        val task = ClickerState.task
        task.name
        val config: TaskConfig = task.config
        // The dialog edits the task's config object that this line reads from the task.
        FloatMenuSettingDialog(service, config, FloatStatusCallback(this)).show()
        AnalyticsManager.logEvent("float_record_setting", null)
    }

    fun toggleTargetsVisibility() {
        val steps = ClickerState.task.steps
        // With no steps, only a toast is shown and panelHidden stays as it was. The analytics
        // event is logged in both cases.
        if (steps.size <= 0) {
            ConfigCallbacks.showStringToast(service.resources, R.string.text_no_action, "getString(...)", service)
        } else {
            val isHidden = panelHidden
            panelHidden = !isHidden
            val binding = getPortraitBinding()
            // The icon and the action both follow the old value. Targets that were hidden are
            // shown and get the hide icon.
            val imageResource = if (isHidden) R.drawable.float_panel_v_hide else R.drawable.float_panel_v_show
            binding.ivShowHidden.setImageResource(imageResource)
            for (stepModel in steps) {
                val stepHashCode = stepModel.hashCode()
                stepModel.actions.forEach { actionModel ->
                    val actionHashCode = actionModel.hashCode()
                    val key = "${targetTagPrefix}${stepHashCode}${actionHashCode}"
                    if (views.containsKey(key)) {
                        val window = views[key]
                        if (isHidden) {
                            window?.show()
                        } else {
                            window?.hide()
                        }
                    } else {
                        // Unlike updateStepTargets, hiding includes the swipe line, so the whole
                        // swipe disappears together.
                        listOf("${key}${joinSwipeSuffix}", "${key}${startSwipeSuffix}", "${key}${endSwipeSuffix}").forEach { actionKey ->
                            val window = views[actionKey]
                            if (isHidden) {
                                window?.show()
                            } else {
                                window?.hide()
                            }
                        }
                    }
                }
            }
        }
        AnalyticsManager.logEvent("float_record_gone_target", null)
    }

    /**
     * The drag reports the window's top-left corner. Adding the half size turns it back into the
     * centre that the click param stores: a drag to 460 with an offset of 40 gives x = 500.
     */
    class ClickDragListener(
        private val offset: Int,
        private val clickParam: Param.ScreenClick,
    ) : EmptyListener() {
        override fun onDrag(x: Int, y: Int) {
            clickParam.x = offset + x.toFloat()
            clickParam.y = offset + y.toFloat()
        }
    }

    /**
     * Moves the swipe's end point to the dragged marker's centre and redraws the line from the
     * unchanged start.
     */
    class SwipeLineBinder(
        private val offset: Int,
        private val swipeParam: Param.ScreenSwipe,
        private val lineView: MultiSwipeLineView,
    ) : EmptyListener() {
        override fun onDrag(x: Int, y: Int) {
            swipeParam.toX = offset + x.toFloat()
            swipeParam.toY = offset + y.toFloat()
            lineView.setLine(swipeParam.fromX, swipeParam.fromY, swipeParam.toX, swipeParam.toY)
        }
    }

    /**
     * Moves the swipe's start point and redraws the line to the unchanged end.
     */
    class SwipeRouteBinder(
        private val offset: Int,
        private val swipeParam: Param.ScreenSwipe,
        private val lineView: MultiSwipeLineView,
    ) : EmptyListener() {
        override fun onDrag(x: Int, y: Int) {
            swipeParam.fromX = offset + x.toFloat()
            swipeParam.fromY = offset + y.toFloat()
            lineView.setLine(swipeParam.fromX, swipeParam.fromY, swipeParam.toX, swipeParam.toY)
        }
    }

    /**
     * Starts from the window's first position and moves every point by how far the window moved
     * since the last drag. For example, leftX 100 dragged to 130 adds 30 to each x.
     */
    class GestureDragListener(
        view: MultiGestureShowView,
        private val actionModel: ActionModel,
    ) : EmptyListener() {
        var leftX: Int = view.leftX
        var topY: Int = view.topY

        override fun onDrag(x: Int, y: Int) {
            val params = actionModel.param
            (params as? Param.ScreenGesture)?.let { params ->
                val offsetX = x - leftX
                val offsetY = y - topY
                params.points.forEach { point ->
                    point.x += offsetX
                    point.y += offsetY
                }
                // The new corner is saved so that the next drag event adds only the extra
                // movement, not the total again.
                leftX = x
                topY = y
            }
        }
    }

    /**
     * Same corner-to-centre conversion as for clicks, applied to a key action's position.
     */
    class KeyActionDragListener(
        private val keyParam: Param.KeyAction,
        private val offset: Int,
    ) : EmptyListener() {
        override fun onDrag(x: Int, y: Int) {
            keyParam.x = offset + x.toFloat()
            keyParam.y = offset + y.toFloat()
        }
    }

    inner class RecordTimerRunnable(
        private val handlerLazy: Lazy<Handler>,
    ) : Runnable {
        /**
         * If the record window or the menu's loop_time text is missing, the runnable stops
         * rescheduling itself. This is how removing the record window from views ends the timer
         * loop.
         */
        override fun run() {
            val window = views[recordWindowTag]
            val recordView = window?.view as? RecordView
            recordView?.let { currentView ->
                val menuWindow = views[menuViewTag]
                val menuView = menuWindow?.view
                val timeTextView = menuView?.findViewById<TextView?>(R.id.loop_time)
                timeTextView?.let { textView ->
                    if (currentView.isRecording) {
                        val timeStr = service.getString(OkautoR.string.okauto_default_status_time)
                        textView.text = timeStr
                    } else {
                        val endTime = currentView.endTime
                        // The elapsed time is shown only after a recording has ended and with no
                        // paused duration. Otherwise the text keeps its last value, though the
                        // timer keeps running.
                        if (endTime > 0L && currentView.pausedDuration == 0L) {
                            // For example, 3725 s becomes 01, 02 and 05, joined by tab-padded
                            // colons. Hours go on past 24.
                            val elapsedSeconds = (System.currentTimeMillis() - endTime) / 1000
                            val seconds = elapsedSeconds % 60
                            val minutes = (elapsedSeconds / 60) % 60
                            val hours = elapsedSeconds / 60 / 60
                            val secondsStr = if (seconds < 10) "0$seconds" else "$seconds"
                            val minutesStr = if (minutes < 10) "0$minutes" else "$minutes"
                            val hoursStr = if (hours < 10) "0$hours" else "$hours"
                            val recordTime = "$hoursStr\t:\t$minutesStr\t:\t$secondsStr"
                            textView.text = recordTime
                        }
                    }
                    handlerLazy.value.postDelayed(this, 200L)
                }
            }
        }
    }

    class RecordCallback(
        private val runner: ActionRunner,
        private val window: FloatWindow2,
        private val timer: RecordTimerRunnable,
        private val handlerLazy: Lazy<Handler>
    ) : RecordView.GestureRecordListener {
        override fun onRecordReset() {
            val ctx = runner.service
            // The message includes the platform limit on strokes in one dispatched gesture, as
            // reported by GestureDescription.
            val maxStrokeCount = GestureDescription.getMaxStrokeCount()
            val msg = ctx.getString(R.string.text_up_sync_action, maxStrokeCount)
            ProgressDialogHelper.showMessage(ctx, msg)
        }

        override fun onRecordFinished(target: RecordView.RecordTarget, done: () -> Unit) {
            val isTap = target.isTap
            val pairs = target.points
            // An empty recording is finished at once so the record view is not left waiting.
            if (pairs.isEmpty()) {
                done.invoke()
                return
            }
            // Without VIP the number of recorded steps is capped
            if (ClickerState.task.steps.size + 137 >= 157 && !AdUtils.adsDisabledByPolicy && !AdUtils.adsDisabledByUser) {
                done.invoke()
                val ctx = runner.service
                ConfigCallbacks.showStringToast(ctx.resources, R.string.upgrade_vip_hint, "getString(...)", ctx)
                return
            }
            // The recorded points are turned into a gesture job in the runner's coroutine scope.
            // The done callback is handed to the job instead of being called here.
            runner.scope.launch {
                GestureDispatchJob(runner, pairs, window, done, isTap, target).run()
            }
        }

        override fun onRecordCanceled() {
            // The timer callbacks are removed before the window is torn down, so the timer does
            // not run against a recycled window.
            val handler = handlerLazy.value
            handler.removeCallbacks(timer)
            // The record window is taken out of views before it is recycled, so other lookups by
            // tag no longer find it.
            runner.views.remove(runner.recordWindowTag)
            window.cancel()
            window.recycle()
            // Gives targets back their touch, undoing the pass-through set in showRecordView.
            runner.setTargetsClickable(false)
        }

        /**
         * Removes the last step of the task, if there is one, then removes its windows and
         * renumbers the remaining targets. With no steps, nothing happens.
         */
        override fun onRecordStopped() {
            val steps = ClickerState.task.steps
            val stepInfo: StepModel? = steps.lastOrNull()
            stepInfo?.let { steps.remove(it) }
            stepInfo?.let { info ->
                runner.refreshStepNumbers(info)
            }
        }
    }

}
