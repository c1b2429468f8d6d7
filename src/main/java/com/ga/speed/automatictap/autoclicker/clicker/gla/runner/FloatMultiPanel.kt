/*
 * Runs the floating multi-target controller of the clicker service. It keeps three control panels
 * (the landscape status panel, the portrait button bar and the mini panel) and one overlay window
 * per action target, all in the inherited views map under string tags. A target tag is
 * targetTagPrefix plus the step's and the action's hashCode. Clicks, gestures and key actions use
 * that tag alone, while a swipe uses three windows under the start, end and join suffixes; every
 * lookup tells the two kinds apart by whether the plain tag exists. register must run first to
 * join ClickerRegistry.inputListeners and build the windows; after that the StateObserver
 * callbacks restyle panels and targets as a run starts, pauses or stops. The add and remove
 * methods change ClickerState.task.steps and the matching windows together, and dragging a target
 * writes its new centre straight back into the action's Param.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import android.accessibilityservice.GestureDescription
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.ga.speed.automatictap.autoclicker.clicker.MainActivity
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.activity.AddActionCallback
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ActionPanel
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
import com.lorrofen.okauto.clicker.ClickerRegistry
import com.lorrofen.okauto.clicker.ClickerState
import com.lorrofen.okauto.model.ActionModel
import com.lorrofen.okauto.model.Param
import com.lorrofen.okauto.model.StepModel
import action.ActionType
import app.binding2.FloatMiniPanelBinding
import app.binding2.FloatMultiBinding
import app.binding2.IncludeControlPortraitBinding
import app.task.FloatWindow2
import app.util.AndroidUtils
import app.util2.AppUtils
import coroutine.context.DefinitionLambda
import taskdata.ModelMapper
import style.StyleResolver
import windowcallback.EmptyListener
import observer.StateObserver
import overlay.OverlayHelper
import overlay.TaskSteps
import progress.PausedState
import progress.ScriptRunningState
import progress.ScriptState
import state.TargetViewState
import targetview.StepStateView

/**
 * register adds this panel to ClickerRegistry.inputListeners and release removes it, so the
 * observer callbacks below are tied to that pair of calls.
 */
class FloatMultiPanel(service: CoreService) : RunnerBase(service), StateObserver {
    /**
     * Set only by toggleTargets; true while the user has hidden the target windows, and it picks
     * the eye icon shown on both panels.
     */
    var isPanelHidden: Boolean = false
    /**
     * Read by setButtonsEnabled: when true and the script is stopped, the expanded status content
     * is left as it is. Nothing in this class sets it.
     */
    @JvmField var isMini: Boolean = false
    /**
     * Built on first access through the portrait getter, which casts the lazy value to
     * IncludeControlPortraitBinding; the landscape and mini bindings work the same way.
     */
    val portraitBinding = lazy(PortraitControlFactory(this, 0))
    /**
     * Keys into views for the three control panels; setAllTargetsVisible compares against them to
     * tell panels from targets.
     */
    val portraitTag = "float_control_portrait_tag"
    val landscapeBinding = lazy(LandscapeControlFactory(this, 0))
    val landscapeTag = "float_control_landscape_tag"
    val miniBinding = lazy(LandscapeControlFactory(this, 1))
    val miniTag = "float_mini_panel_tag"
    /**
     * A target's key is this prefix followed by step.hashCode() and action.hashCode() with no
     * separator; every method rebuilds the key the same way to find the window again.
     */
    val targetTagPrefix = "float_target_tag_"
    /**
     * Swipe windows use the base key plus one of these three suffixes: the draggable start point,
     * the draggable end point and the line joining them.
     */
    val startSwipeSuffix = "__startSwipe"
    val endSwipeSuffix = "__endSwipe"
    val joinSwipeSuffix = "__joinSwipe"
    /**
     * Key of the full-screen recorder window opened by showGestureRecorder.
     */
    val gestureRecordTag = "float_gesture_record_tag"
    /**
     * Posted to handler3 as a Runnable when a run starts with the status panel shown, and removed
     * on pause and stop; refreshStatus posts it again every 200 ms.
     */
    val refreshRunnable = lazy(PortraitControlFactory(this, 1))
    /**
     * Main-thread handler used only for that status refresh; setAllTargetsVisible posts through
     * the inherited handler instead.
     */
    val handler3 = lazy { Handler(Looper.getMainLooper()) }

    /**
     * Both getters cast the lazy value on every access, which also creates the binding the first
     * time.
     */
    val landscape: FloatMultiBinding get() = landscapeBinding.value as FloatMultiBinding
    val portrait: IncludeControlPortraitBinding get() = portraitBinding.value as IncludeControlPortraitBinding

    /**
     * Three cases: running, paused, and anything else, which counts as stopped. Running shows the
     * stop and pause icons, locks every window and starts the status refresh if the status panel
     * is on; stopped reverses all of that. Afterwards every step's targets are restyled with
     * isPlaying, so paused targets are drawn as not playing.
     */
    override fun onStateChanged(state: ScriptState) {
        val isPlaying = state is ScriptRunningState
        if (isPlaying) {
            landscape.playButton.setImageResource(R.drawable.float_panel_h_stop)
            landscape.pauseButton.isEnabled = true
            landscape.pauseButton.visibility = View.VISIBLE
            landscape.menuButton.visibility = View.GONE
            landscape.pauseButton.setImageResource(R.drawable.float_panel_h_pause)
            portrait.playButton.setImageResource(R.drawable.float_panel_v_stop)
            setAllTargetsVisible(true)
            setButtonsEnabled(true)
            // The refresh loop only runs with the landscape status panel on
            // (pFloatMultiStatusIsShow), the same key that showSettings writes.
            if (PreferenceHelper.getInstance().prefs.getBoolean("pFloatMultiStatusIsShow", false)) {
                handler3.value.post(refreshRunnable.value as Runnable)
            }
        } else if (state is PausedState) {
            landscape.pauseButton.setImageResource(R.drawable.float_panel_h_resume)
            portrait.playButton.setImageResource(R.drawable.float_panel_v_play)
            // With the status panel on, a pause keeps the windows locked; with only the portrait
            // bar, a pause is not kept and the controller is stopped instead.
            if (PreferenceHelper.getInstance().prefs.getBoolean("pFloatMultiStatusIsShow", false)) {
                setAllTargetsVisible(true)
            } else {
                ClickerRegistry.controller?.stop()
            }
            // Stops the 200 ms status loop; the last time shown stays on the panel.
            handler3.value.removeCallbacks(refreshRunnable.value as Runnable)
        } else {
            landscape.playButton.setImageResource(R.drawable.float_panel_h_play)
            landscape.pauseButton.isEnabled = false
            landscape.pauseButton.visibility = View.GONE
            landscape.menuButton.visibility = View.VISIBLE
            landscape.pauseButton.setImageResource(R.drawable.float_panel_h_pause_disable)
            portrait.playButton.setImageResource(R.drawable.float_panel_v_play)
            setAllTargetsVisible(false)
            setButtonsEnabled(false)
            handler3.value.removeCallbacks(refreshRunnable.value as Runnable)
        }

        ClickerState.task.steps.forEach { updateStepTargets(it, isPlaying = isPlaying) }
    }

    /**
     * Called as a step begins, and onStepEnd does the same as it ends; an index outside the list
     * is ignored by getOrNull, otherwise the step's windows are restyled so the current-step look
     * follows runningSteps.
     */
    override fun onStepStart(index: Int) {
        ClickerState.task.steps.getOrNull(index)?.let { updateStepTargets(it) }
    }

    /**
     * Both numbers are padded to two digits, so 3 of 12 becomes 03/12 and 12 of 120 becomes
     * 12/120; updateStepCount later keeps the part up to the slash.
     */
    override fun onProgress(currentCount: Int, totalCount: Int) {
        val currentStr =
            if (currentCount < 10) "0$currentCount" else currentCount.toString()  // 如果小于10 前缀补0
        val totalStr = if (totalCount < 10) "0$totalCount" else totalCount.toString()  // 如果小于10，前缀补0
        val numberText = "$currentStr/$totalStr"
        landscape.stepProgressText.text = numberText
    }

    override fun onStepEnd(index: Int) {
        ClickerState.task.steps.getOrNull(index)?.let { updateStepTargets(it) }
    }

    /**
     * Shows the raw cycle count with no padding.
     */
    override fun onCycleCountChanged(count: Long) {
        landscape.cycleCountText.text = count.toString()
    }

    /**
     * The status refresh: shows the run time as hh:mm:ss (hours go on past 24) and comes back every
     * 200 ms while a run goes on with the status panel shown.
     */
    fun refreshStatus() {
        // Whole seconds of the current loop. For 3725 s this gives hh 1, mm 2 and ss 5, shown as
        // 01, 02 and 05 joined by tab-colon-tab.
        val seconds = ClickerState.panel.progress.currentLoopDuration() / 1000
        val ss = seconds % 60
        val mm = seconds / 60 % 60
        val hh = seconds / 3600
        landscape.loopTime.text = listOf(hh, mm, ss).joinToString("\t:\t") { if (it < 10) "0$it" else "$it" }
        // Reschedules itself only while the panel state is still running and the status panel is
        // on, so a pause, a stop or a settings change ends the loop at the next tick.
        if (ClickerState.panel is ScriptRunningState &&
            PreferenceHelper.getInstance().prefs.getBoolean("pFloatMultiStatusIsShow", false)
        ) {
            handler3.value.postDelayed(refreshRunnable.value as Runnable, 200)
        }
    }

    /**
     * Leaves ClickerRegistry.inputListeners before the base release.
     */
    override fun release() {
        ClickerRegistry.inputListeners.remove(this)
        super.release()
    }

    /**
     * Builds every window: target windows for all current steps first, then the landscape,
     * portrait and mini panels. Each one recycles any old window under its tag, so calling
     * register again replaces the windows instead of doubling them. ClickerState.task.steps must
     * already hold the task.
     */
    override fun register() {
        ClickerRegistry.inputListeners.run {
            remove(this@FloatMultiPanel) // 移除旧实例（确保不重复）
            add(this@FloatMultiPanel)
        }
        super.register()
        ClickerState.task.steps.forEachIndexed { i, step ->
            updateStepTargetsAt(step, i)
        }

        // 横屏基础视图
        views[landscapeTag]?.recycle()
        // Top offset for the landscape panel: the stored statusBarHeight if it is above 0, else
        // 56; a missing key also gives 56 through the default.
        val statusBarHeight=if(PreferenceHelper.getInstance().prefs.getInt("statusBarHeight", 56)>0){
            PreferenceHelper.getInstance().prefs.getInt("statusBarHeight", 56)
        }else{
            56
        }

        // Reading landscape here creates its binding if needed; FloatWindowSetup is given this
        // panel.
        views[landscapeTag] = OverlayHelper.createOverlayForBinding(
            service,
            landscape,
            statusBarHeight,
            FloatWindowSetup(this)
        )

        // 竖屏基础视图
        views[portraitTag]?.recycle()
        // The portrait and mini panels use offset 0 and FloatMenuBinder2, with argument 1 for
        // portrait and 0 for mini.
        views[portraitTag] = OverlayHelper.createOverlayForBinding(
            service,
            portrait,
            0,
            FloatMenuBinder2(this, 1)
        )

        // mini panel
        views[miniTag]?.recycle()
        views[miniTag] = OverlayHelper.createOverlayForBinding(
            service,
            miniBinding.value as FloatMiniPanelBinding,
            0,
            FloatMenuBinder2(this, 0)
        )
    }

    /**
     * Restyles the windows of one step without rebuilding them. isPlaying defaults to whether the
     * panel is running now; onStateChanged passes it in. The step's position comes from indexOf,
     * so if two steps are equal, both get the first one's index.
     */
    fun updateStepTargets(step: StepModel, isPlaying: Boolean = ClickerState.panel is ScriptRunningState) {
        val stepIndex = ClickerState.task.steps.indexOf(step)
        val isCurrent = ClickerState.panel.progress.runningSteps.contains(stepIndex)
        val cycle = ClickerState.panel.progress.cycle
        val targetWaitCycles = step.config?.targetWaitCycles ?: 0L
        // 未达到等待的循环次数前不算就绪
        val isWaitFinished = !(targetWaitCycles != 0L && cycle - 1L < targetWaitCycles)
        val stepId = step.hashCode()
        step.actions.forEach { action ->
            val actionId = action.hashCode()
            val tag = "$targetTagPrefix$stepId$actionId"
            // A plain key means a one-window action. Otherwise it is a swipe, and only its two end
            // points are restyled, not the joining line.
            if (views.containsKey(tag)) {
                (views[tag]?.getView() as? StepStateView)
                    ?.setState(TargetViewState.of(step, isPlaying, isCurrent, isWaitFinished))
                return@forEach
            }
            arrayOf(tag + startSwipeSuffix, tag + endSwipeSuffix).forEach { swipeTag ->
                (views[swipeTag]?.getView() as? StepStateView)
                    ?.setState(TargetViewState.of(step, isPlaying, isCurrent, isWaitFinished))
            }
        }
    }

    /**
     * Creates or replaces the windows for one action and places them so their centres fall on the
     * action's points. The target size is the stored pFloatTargetSize plus 30 dp, turned into
     * pixels: with the default 10 and density 2.75 it is 40 * 2.75 + 0.5 = 110.5, so 110 px with
     * radius 55. Labels show stepIndex + 1. The method ends by refreshing the step total, unless a
     * param of the wrong type returned early.
     */
    fun addActionTarget(step: StepModel, stepIndex: Int, action: ActionModel) {
        val stepId = step.hashCode()
        val actionId = action.hashCode()
        val tag = "$targetTagPrefix$stepId$actionId"
        // One callback shared by all windows of this action.
        val callback = EditActionInvoker(step, action, this, stepIndex, stepId, 0)
        val targetSizeDp = PreferenceHelper.getInstance().prefs.getFloat("pFloatTargetSize", 10f) + 30
        val density = service.resources?.displayMetrics?.density ?: targetSizeDp
        val sizeDp = (targetSizeDp * density + 0.5f).toInt()
        val radius = sizeDp / 2
        when (action.command) {
            ActionType.SCREEN_CLICK -> {
                val param = action.param as? Param.ScreenClick ?: return
                // The window's top-left is the point minus the radius: x 500 with radius 55 puts
                // the window at 445.
                val x = param.x.toInt() - radius
                val y = param.y.toInt() - radius
                views[tag]?.recycle()
                views[tag] = addTargetWindow(
                    MultiClickView.Factory.create(
                        sizeDp = sizeDp,
                        context = service,
                        numberStr = (stepIndex + 1).toString(),
                        callback = callback,
                        viewState = TargetViewState.of(step)
                    ),
                    x = x,
                    y = y,
                    listener = object : EmptyListener() {
                        // Turns the window's new top-left back into a centre: a drag to left 600
                        // stores x 655.
                        override fun onDrag(left: Int, top: Int) {
                            val offset = radius.toFloat()
                            param.x = left + offset
                            param.y = top + offset
                        }
                    }
                )
            }

            ActionType.SCREEN_SWIPE -> {
                val param = action.param as? Param.ScreenSwipe ?: return
                val numberText = (stepIndex + 1).toString()
                // The line view is built from the current points and kept, so drags of either end
                // point can redraw it.
                val lineView = MultiSwipeLineView.Factory.create(
                    context = service,
                    sizeDp = sizeDp,
                    numberText = numberText,
                    fromX = param.fromX,
                    fromY = param.fromY,
                    toX = param.toX,
                    toY = param.toY,
                    viewState = TargetViewState.of(step)
                )
                val startTag = tag + joinSwipeSuffix
                views[startTag]?.recycle()
                // The joining line is made through createDefaultOverlay rather than
                // addTargetWindow, so it has no drag listener of its own.
                views[startTag] = OverlayHelper.createDefaultOverlay(service, lineView, DefinitionLambda(1))

                // 添加起点
                val startTag2 = tag + startSwipeSuffix
                val startX = param.fromX.toInt() - radius
                val startY = param.fromY.toInt() - radius
                views[startTag2]?.recycle()
                views[startTag2] = addTargetWindow(
                    MultiSwipeView.Factory.create(
                        sizeDp = sizeDp,
                        context = service,
                        numberStr = numberText,
                        callback = callback,
                        viewState = TargetViewState.of(step)
                    ),
                    x = startX,
                    y = startY,
                    listener = object : EmptyListener() {
                        override fun onDrag(left: Int, top: Int) {
                            val offset = radius.toFloat()
                            param.fromX = left + offset
                            param.fromY = top + offset
                            // Redraws the line with both current ends so it follows the dragged
                            // start.
                            lineView.setLine(param.fromX, param.fromY, param.toX, param.toY)
                        }
                    }
                )

                // 添加终点
                val endTag = tag + endSwipeSuffix
                val endX = param.toX.toInt() - radius
                val endY = param.toY.toInt() - radius
                views[endTag]?.recycle()
                views[endTag] = addTargetWindow(
                    MultiSwipeView.Factory.create(
                        sizeDp = sizeDp,
                        context = service,
                        numberStr = numberText,
                        callback = callback,
                        viewState = TargetViewState.of(step)
                    ),
                    x = endX,
                    y = endY,
                    listener = object : EmptyListener() {
                        override fun onDrag(left: Int, top: Int) {
                            val offset = radius.toFloat()
                            param.toX = left + offset
                            param.toY = top + offset
                            // Same as the start point, with toX and toY written instead.
                            lineView.setLine(param.fromX, param.fromY, param.toX, param.toY)
                        }
                    }
                )
            }

            ActionType.SCREEN_GESTURE -> {
                val param = action.param as? Param.ScreenGesture ?: return
                views[tag]?.recycle()
                val numberText = (stepIndex + 1).toString()
                // The view works out its own top-left from the gesture points (leftX, topY), and
                // the window is placed there.
                val gestureShowView = MultiGestureShowView.Factory.create(
                    context = service,
                    points = param.points,
                    sizeDp = sizeDp,
                    numberStr = numberText,
                    viewState = TargetViewState.of(step),
                    callback = callback
                )
                val translationX = gestureShowView.leftX
                val translationY = gestureShowView.topY
                views[tag] = addTargetWindow(
                    gestureShowView,
                    x = translationX,
                    y = translationY,
                    listener = object : EmptyListener() {
                        // Last known top-left of the window, so each drag moves the points only by
                        // the change since the previous event.
                        var lastX = gestureShowView.leftX
                        var lastY = gestureShowView.topY

                        override fun onDrag(left: Int, top: Int) {
                            // The param is read again at each drag instead of using the one
                            // captured above.
                            val gesture = action.param as? Param.ScreenGesture
                            if (gesture != null) {
                                // 整个手势随控件一起平移
                                val dx = left - lastX
                                val dy = top - lastY
                                for (point in gesture.points) {
                                    point.x = point.x + dx
                                    point.y = point.y + dy
                                }
                                lastX = left
                                lastY = top
                            }
                        }
                    }
                )
            }

            else -> {
                // Every other command is handled as a key action; a param of another type returns
                // without making a window.
                val param = action.param as? Param.KeyAction ?: return
                // Home, Recents and Back get their own icons; any other command gets the app-start
                // icon.
                val drawableId = when (action.command) {
                    ActionType.KEY_ACTION_HOME -> R.drawable.float_record_home_w
                    ActionType.KEY_ACTION_RECENTS -> R.drawable.float_record_multitasking_w
                    ActionType.KEY_ACTION_BACK -> R.drawable.float_record_back_w
                    else -> R.drawable.float_record_app_start_w
                }
                val x = param.x.toInt() - radius
                val y = param.y.toInt() - radius
                views[tag]?.recycle()
                views[tag] = addTargetWindow(
                    TargetKeyView.Factory.create(
                        imgResId = drawableId,
                        context = service,
                        numberStr = (stepIndex + 1).toString(),
                        callback = callback,
                        viewState = TargetViewState.of(step)
                    ),
                    x = x,
                    y = y,
                    listener = object : EmptyListener() {
                        override fun onDrag(left: Int, top: Int) {
                            val offset = radius.toFloat()
                            param.x = left + offset
                            param.y = top + offset
                        }
                    }
                )
            }
        }
        // Reached only when a window was made; the early returns above skip it.
        updateStepCount()
    }

    /**
     * A target window at (x, y) that can be dragged and tapped; its drags go to listener, which
     * writes the new point into the action.
     */
    private fun addTargetWindow(view: View, x: Int, y: Int, listener: EmptyListener): FloatWindow2 =
        OverlayHelper.createOverlayForService(service, view, false, false, x, y) { _: View, window: FloatWindow2 ->
            window.addCallback(listener)
        }

    /**
     * Despite the name, this creates windows for each action of the step, recycling any old ones;
     * index is the 0-based step position used for the label.
     */
    fun updateStepTargetsAt(step: StepModel, index: Int) {
        step.actions.forEach { action ->
            addActionTarget(step, index, action)
        }
    }

    /**
     * Drops the windows of one action without touching the step's action list. stepId must be the
     * hashCode the windows were keyed with. A plain key is treated as a single window; otherwise
     * all three swipe keys are cleared, and missing ones are skipped.
     */
    fun removeActionTargets(stepId: Int, action: ActionModel) {
        val actionId = action.hashCode()
        val tag = "$targetTagPrefix$stepId$actionId"
        if (views.containsKey(tag)) {
            views[tag]?.recycle()
            views.remove(tag)
        } else {
            val startTag = tag + startSwipeSuffix
            views[startTag]?.recycle()
            views.remove(startTag)
            val endTag = tag + endSwipeSuffix
            views[endTag]?.recycle()
            views.remove(endTag)
            val joinTag = tag + joinSwipeSuffix
            views[joinTag]?.recycle()
            views.remove(joinTag)
        }
    }

    /**
     * Expects the step to be out of ClickerState.task.steps already, as removeClickAction does, so
     * the renumbering walks only the remaining steps and labels them by their new 1-based
     * position: after step 2 of 4 is removed, the old steps 3 and 4 show 2 and 3.
     */
    fun removeStep(step: StepModel) {
        val stepId = step.hashCode()
        step.actions.forEach { action ->
            removeActionTargets(stepId, action)
        }

        // 重新编号剩余步骤
        ClickerState.task.steps.forEachIndexed { newStepIndex, step1 ->
            val newStepId = step1.hashCode()
            step1.actions.forEach { action1 ->
                val actionId = action1.hashCode()
                val tag = "$targetTagPrefix$newStepId$actionId"
                if (views.containsKey(tag)) {
                    val single = views[tag]
                    if (single != null) {
                        // The label is the TextView with id number inside the window; a window
                        // without one is left as it is.
                        val numberView = single.findViewById<TextView?>(R.id.number)
                        numberView?.text = (newStepIndex + 1).toString()
                    }
                } else {
                    // For a swipe, only the start and end windows are renumbered here.
                    val startTag = tag + startSwipeSuffix
                    val swipeStart = views[startTag]
                    if (swipeStart != null) {
                        val numberView = swipeStart.findViewById<TextView?>(R.id.number)
                        numberView?.text = (newStepIndex + 1).toString()
                    }
                    val endTag = tag + endSwipeSuffix
                    val swipeEnd = views[endTag]
                    if (swipeEnd != null) {
                        val numberView = swipeEnd.findViewById<TextView?>(R.id.number)
                        numberView?.text = (newStepIndex + 1).toString()
                    }
                }
            }
        }
        updateStepCount()
    }

    /**
     * Rewrites only the total after the slash and keeps the current count: 03/12 with 9 steps left
     * becomes 03/09. If the text has no slash, indexOf gives -1, the prefix is empty and only 09
     * remains.
     */
    fun updateStepCount() {
        val progressText = landscape.stepProgressText
        val prefix = progressText.text.subSequence(0, progressText.text.indexOf("/") + 1).toString()
        val size = ClickerState.task.steps.size
        progressText.text = prefix + if (size < 10) "0$size" else size.toString()
    }

    /**
     * While visible (playing), no window can be dragged. Target windows also stop taking touches,
     * while the control panels stay touchable.
     */
    fun setAllTargetsVisible(visible: Boolean) {
        if (visible) {
            views.forEach { (tag, bubble) ->
                bubble.setMovable(false)
                if (tag != landscapeTag && tag != portraitTag && tag != miniTag) {
                    bubble.setTouchable(false)
                }
            }
        } else {
            // Dragging comes back 100 ms later for every window (the panels too, so they can be
            // moved and docked again), touches only for target windows; swipe lines stay
            // untouchable.
            handler.postDelayed({
                views.forEach { (tag, bubble) ->
                    bubble.setMovable(true)
                    // The mini panel is not in this exclusion list, so it is set touchable here
                    // too; the landscape and portrait panels keep whatever touch state they had.
                    if (tag != landscapeTag && tag != portraitTag && !tag.endsWith(joinSwipeSuffix)) {
                        bubble.setTouchable(true)
                    }
                }
            }, 100)
        }
    }

    /**
     * isPlaying true dims and disables, and false restores. With the status panel on, only the
     * landscape settings button is dimmed, and the expanded content is hidden during a run. With
     * the status panel off, the ten portrait buttons are dimmed instead. Alpha 0.4 marks a
     * disabled button and 1 an enabled one.
     */
    fun setButtonsEnabled(isPlaying: Boolean) {
        if (PreferenceHelper.getInstance().prefs.getBoolean("pFloatMultiStatusIsShow", false)) {
            landscape.settingsButton.let {
                if (isPlaying) {
                    it.alpha = 0.4f
                    it.isEnabled = false
                } else {
                    it.alpha = 1f
                    it.isEnabled = true
                }
            }


            // 切换显示隐藏
            val showContent = !isPlaying
            // While stopped in mini mode the expanded area is left as it was; in every other case
            // it follows showContent.
            if (isPlaying || !isMini) {
                // The view's tag holds the last visibility applied. It starts as null, so the
                // first call always applies; later calls only resize and re-lay out when the value
                // really changes.
                if (landscape.expandedContent.tag != showContent) {
                    landscape.expandedContent.tag = showContent
                    StyleResolver.setVisible(landscape.expandedContent, showContent)
                    updateLandscapeSize(showContent, isMini)
                    refreshTagView(landscapeTag)
                }
            }
        } else {
            arrayOf(
                portrait.addClickButton, portrait.addSyncClickButton,
                portrait.addSlideButton, portrait.addSyncSlideButton,
                portrait.removeButton, portrait.removeSyncButton, portrait.targetVisibilityButton,
                portrait.expandButton, portrait.settingsButton, portrait.collapsedMenuButton
            ).forEach { button ->
                if (isPlaying) {
                    button.alpha = 0.4f
                    button.isEnabled = false
                } else {
                    button.alpha = 1f
                    button.isEnabled = true
                }
            }


        }


    }

    /**
     * With showMini, both big panels are hidden and the mini panel appears at the given y:
     * rotation 0 puts it at x = screen width, and any other rotation puts it at x 0. Leaving mini
     * hides it and brings back the status panel or the portrait bar, depending on
     * pFloatMultiStatusIsShow. views[miniTag] must be a FloatWindow2; otherwise only the rotation
     * changes.
     */
    fun toggleMiniPanel(rotation: Float, y: Float, showMini: Boolean) {
        if (showMini) {
            views[landscapeTag]?.hide()
            views[portraitTag]?.hide()
            (miniBinding.value as FloatMiniPanelBinding).rootFrame.rotation = rotation
            val miniWindow = views[miniTag] as? FloatWindow2
            if (miniWindow != null) {
                if (rotation == 0f) {
                    miniWindow.setX(AndroidUtils.screenWidth)
                } else {
                    miniWindow.setX(0)
                }
                miniWindow.setY(y.toInt())
                miniWindow.contentView?.visibility = View.VISIBLE
                miniWindow.show()
            }
        } else {
            views[miniTag]?.hide()
            if (PreferenceHelper.getInstance().prefs.getBoolean("pFloatMultiStatusIsShow", false)) {
                views[landscapeTag]?.show()
            } else {
                views[portraitTag]?.show()
            }
        }
    }

    /**
     * The limit check is true once the step count reaches 20 (count + 137 >= 157) for users who
     * are neither VIP nor subscribed. The new step is non-sync, and its index is read before the
     * add, so its label is the new last position.
     */
    fun addClickAction() {
        // 非会员最多 20 个步骤
        if (TaskSteps.count() + 137 >= 157
            && !AdUtils.isVip
            && !AdUtils.isSubscribed
        ) {
            ProgressDialogHelper.showMessage(service, service.resources.getString(R.string.upgrade_vip_hint))
            return
        }
        val targetSizeDp = PreferenceHelper.getInstance().prefs.getFloat("pFloatTargetSize", 10f) + 30
        val density = service.resources?.displayMetrics?.density ?: targetSizeDp
        // The default click action gets the target size in pixels, using the same formula as
        // addActionTarget.
        val defaultAction = AppUtils.addClickAction((targetSizeDp * density + 0.5f).toInt())
        val stepIndex = TaskSteps.count()
        updateStepTargetsAt(TaskSteps.add(defaultAction, false), stepIndex)
        AnalyticsManager.logEvent("float_multi_add_click", null)
    }

    /**
     * Same flow as addClickAction, with a default swipe instead of a click.
     */
    fun addSlideAction() {
        if (TaskSteps.count() + 137 >= 157
            && !AdUtils.isVip
            && !AdUtils.isSubscribed
        ) {
            ProgressDialogHelper.showMessage(service, service.resources.getString(R.string.upgrade_vip_hint))
            return
        }
        val targetSizeDp = PreferenceHelper.getInstance().prefs.getFloat("pFloatTargetSize", 10f) + 30
        val density = service.resources?.displayMetrics?.density ?: targetSizeDp
        val defaultAction = AppUtils.addSwipeAction((targetSizeDp * density + 0.5f).toInt())
        val stepIndex = TaskSteps.count()
        updateStepTargetsAt(TaskSteps.add(defaultAction, false), stepIndex)
        AnalyticsManager.logEvent("float_multi_add_slide", null)
    }

    /**
     * Only for VIP or subscribed users with isSyncTargetAction on. Appends a click to the last
     * step if that step is a sync step; otherwise starts a new sync step.
     */
    fun addSyncClick() {
        if (!AnalyticsManager.isSyncTargetAction()) return
        if (!AdUtils.isVip && !AdUtils.isSubscribed) return
        if (TaskSteps.count() + 137 >= 157
            && !AdUtils.isVip
            && !AdUtils.isSubscribed
        ) {
            ProgressDialogHelper.showMessage(service, service.resources.getString(R.string.upgrade_vip_hint))
            return
        }
        val sizeDp = AnalyticsManager.getTargetSize(service)
        val newAction = AppUtils.addClickAction(sizeDp)
        val lastStep = ClickerState.task.steps.lastOrNull()
        if (lastStep != null && lastStep.isSync) {
            // A sync step's actions are capped by GestureDescription.getMaxStrokeCount(), the
            // platform's limit on strokes in one dispatched gesture; at the cap a message is shown
            // and nothing is added.
            if (lastStep.actions.size >= GestureDescription.getMaxStrokeCount()) {
                val message =
                    service.getString(R.string.text_up_sync_action, GestureDescription.getMaxStrokeCount())
                ProgressDialogHelper.showMessage(service, message)
                return
            }

            // The action goes into the model first so the step's list matches its windows; the
            // label uses the last step's index, count - 1.
            lastStep.actions.add(newAction)
            addActionTarget(lastStep, TaskSteps.count() - 1, newAction)
        } else {
            val stepIndex = TaskSteps.count()
            updateStepTargetsAt(TaskSteps.add(newAction, true), stepIndex)
        }

        AnalyticsManager.logEvent("float_multi_add_sync_click", null)
    }

    /**
     * Same as addSyncClick, with a default swipe instead of a click.
     */
    fun addSyncSlide() {
        if (!AnalyticsManager.isSyncTargetAction()) return
        if (!AdUtils.isVip && !AdUtils.isSubscribed) return
        if (TaskSteps.count() + 137 >= 157
            && !AdUtils.isVip
            && !AdUtils.isSubscribed
        ) {
            ProgressDialogHelper.showMessage(service, service.resources.getString(R.string.upgrade_vip_hint))
            return
        }

        val sizeDp = AnalyticsManager.getTargetSize(service)
        val newAction = AppUtils.addSwipeAction(sizeDp)
        val lastStep = ClickerState.task.steps.lastOrNull()
        if (lastStep != null && lastStep.isSync) {
            if (lastStep.actions.size >= GestureDescription.getMaxStrokeCount()) {
                val message =
                    service.getString(R.string.text_up_sync_action, GestureDescription.getMaxStrokeCount())
                ProgressDialogHelper.showMessage(service, message)
                return
            }
            lastStep.actions.add(newAction)
            addActionTarget(lastStep, TaskSteps.count() - 1, newAction)
        } else {
            val stepIndex = TaskSteps.count()
            updateStepTargetsAt(TaskSteps.add(newAction, true), stepIndex)
        }
        AnalyticsManager.logEvent("float_multi_add_sync_slide", null)
    }

    /**
     * Opens the action picker only for VIP or subscribed users with isPlusTargetActionEnabled on,
     * and does nothing otherwise; AddActionCallback is given this panel.
     */
    fun showPlusDialog() {
        if ((AdUtils.isVip || AdUtils.isSubscribed)
            && PreferenceHelper.getInstance().prefs.getBoolean("isPlusTargetActionEnabled", false)
        ) {
            if (AdUtils.isVip || AdUtils.isSubscribed) {
                if (ClickerState.task.steps.size + 137 >= 157
                    && !AdUtils.isVip
                    && !AdUtils.isSubscribed
                ) {
                    ProgressDialogHelper.showMessage(service, service.resources.getString(R.string.upgrade_vip_hint))
                    return
                }
                ActionPanel(service, false, AddActionCallback(this)).show()
            }
        }
    }


    /**
     * Adds a step with one key action (Back, Home, Recents) or an app start, whose target sits at
     * the horizontal centre, two target sizes above the bottom edge of the screen.
     */
    fun addKeyAction(type: ActionType, packageName: String? = null, className: String? = null) {
        // Example: portrait 1080 x 2400 with size 110 puts the point at (540, 2180).
        val size = AnalyticsManager.getTargetSize(service)
        val width = if (AndroidUtils.isPortrait) AndroidUtils.shortSide else AndroidUtils.longSide
        val height = if (AndroidUtils.isPortrait) AndroidUtils.longSide else AndroidUtils.shortSide
        val action = ActionModel(
            command = type,
            param = Param.KeyAction(width / 2f, height - size * 2f, packageName, className)
        )
        val stepIndex = TaskSteps.count()
        updateStepTargetsAt(TaskSteps.add(action, false), stepIndex)
    }

    /**
     * Puts the full-screen recorder over the screen; the next gesture drawn on it becomes a new
     * gesture step (GestureRecordCallback), and the recorder closes.
     */
    fun showGestureRecorder() {
        // Recycles any earlier recorder first, so only one is on screen.
        views[gestureRecordTag]?.recycle()
        views[gestureRecordTag] = OverlayHelper.createDefaultOverlay(service, RecordView(service)) { view: View, window: FloatWindow2 ->
            (view as RecordView).gestureRecordListener = GestureRecordCallback(window, this)
        }
    }

    /**
     * Takes the last step out of the model, then removes its windows, renumbers the rest and
     * updates the count; on an empty task only the event is logged.
     */
    fun removeClickAction() {
        val lastStep = ClickerState.task.steps.lastOrNull()
        lastStep?.let { ClickerState.task.steps.remove(it) }
        lastStep?.let { removeStep(it) }
        AnalyticsManager.logEvent("float_multi_remove_click", null)
    }

    /**
     * Requires VIP or a subscription, and isSyncTargetActionEnabled on. If the last step is a sync
     * step with several actions, only its last action and that action's windows go; with one
     * action the whole step goes, as in removeClickAction. A non-sync last step shows a message
     * and changes nothing.
     */
    fun removeLastSyncAction() {
        if ((AdUtils.isVip || AdUtils.isSubscribed)
            && PreferenceHelper.getInstance().prefs.getBoolean("isSyncTargetActionEnabled", false)
            && (AdUtils.isVip || AdUtils.isSubscribed)
        ) {
            val lastStep = ClickerState.task.steps.lastOrNull()
            lastStep?.let {
                if (it.isSync) {
                    if (it.actions.size > 1) {
                        val lastAction = it.actions.lastOrNull()
                        lastAction?.let { action ->
                            it.actions.remove(action)
                            removeActionTargets(it.hashCode(), action)
                        }
                    } else {
                        ClickerState.task.steps.remove(it)
                        removeStep(it)
                    }
                } else {
                    val message = service.getString(R.string.text_last_no_sync_action)
                    ProgressDialogHelper.showMessage(service, message)
                }
            }
            AnalyticsManager.logEvent("float_multi_remove_sync_click", null)
        }
    }

    /**
     * Converts the current task to its stored form and hands it to the save/load dialog.
     */
    fun saveConfig() {
        val taskJson = ModelMapper.toTaskEntity(ClickerState.task)
        FloatMenuSaveOrLoadConfigDialog(service, taskJson).show()
        AnalyticsManager.logEvent("float_multi_save_config", null)
    }

    /**
     * Opens the main screen from the service as a new task; any failure to start it is ignored,
     * and the event is logged either way.
     */
    fun backToHome() {
        try {
            val intent = Intent(service, MainActivity::class.java).apply {
                // 以新任务栈启动主界面
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            }
            ActivityUtils.startActivity(intent)
        } catch (_: Exception) {}
        AnalyticsManager.logEvent("float_multi_back_home", null)
    }

    /**
     * With no steps, or with any step that has no actions, the service stops running and the main
     * screen opens at once. Otherwise a confirm dialog decides, and CloseConfirmAction is given
     * this panel.
     */
    fun closeFloat() {
        val steps = ClickerState.task.steps
        if (steps.isNotEmpty()) {
            // 存在空步骤时直接关闭，否则先确认
            if (steps.any { it.actions.isEmpty() }) {
                ClickerRegistry.ClickerEvents.setRunning(false)
                FeedbackUtils.launchMainActivity(service)
                return
            }
            ServiceMenuDialog(service, CloseConfirmAction(this)).show()
            AnalyticsManager.logEvent("float_multi_close_float", null)
            return
        }
        ClickerRegistry.ClickerEvents.setRunning(false)
        FeedbackUtils.launchMainActivity(service)
    }

    /**
     * Does nothing while a run is already going. It needs at least one step and at least one
     * enabled step, and each failing case shows its own message. With no controller registered
     * nothing starts, but the event is still logged.
     */
    fun startRun() {
        if (ClickerState.panel !is ScriptRunningState) {
            if (ClickerState.task.steps.isEmpty()) {
                ProgressDialogHelper.showMessage(service, service.resources.getString(R.string.text_no_action))
                return
            }
            val steps = ClickerState.task.steps
            if (steps.any { it.isEnable }) {
                ClickerRegistry.controller?.start()
                AnalyticsManager.logEvent("float_multi_start_run", null)
                return
            }
            ProgressDialogHelper.showMessage(service, service.resources.getString(R.string.text_action_disabled_desc))
        }
    }

    /**
     * Flips target visibility. The icons are chosen from the old state: coming from hidden, both
     * panels show the hide icon and every window is shown. Swipes show or hide all three windows,
     * line included. An empty task only shows a message, and the event is logged in both cases.
     */
    fun toggleTargets() {
        val steps = ClickerState.task.steps
        if (steps.size <= 0) {
            ProgressDialogHelper.showMessage(service, service.resources.getString(R.string.text_no_action))
        } else {
            val wasHidden = isPanelHidden
            isPanelHidden = !wasHidden
            portrait.targetVisibilityButton.setImageResource(
                if (wasHidden) R.drawable.float_panel_v_hide else R.drawable.float_panel_v_show
            )
            landscape.targetVisibilityButton.setImageResource(
                if (wasHidden) R.drawable.float_panel_h_hide else R.drawable.float_panel_h_show
            )
            steps.forEach { step ->
                val stepId = step.hashCode()
                step.actions.forEach { action ->
                    val actionId = action.hashCode()
                    val tag = "$targetTagPrefix$stepId$actionId"
                    if (views.containsKey(tag)) {
                        views[tag]?.let { if (wasHidden) it.show() else it.hide() }
                        return@forEach
                    }
                    arrayOf(tag + joinSwipeSuffix, tag + startSwipeSuffix, tag + endSwipeSuffix).forEach { swipeTag ->
                        views[swipeTag]?.let { if (wasHidden) it.show() else it.hide() }
                    }
                }
            }
        }
        AnalyticsManager.logEvent("float_multi_gone_target", null)
    }

    /**
     * The dialog's status switch picks the panel: true shows the landscape status panel and hides
     * the portrait bar, and false does the reverse. The choice is stored as
     * pFloatMultiStatusIsShow, which onStateChanged, setButtonsEnabled and toggleMiniPanel read
     * later.
     */
    fun showSettings() {
        FloatMenuSettingDialog(service, ClickerState.task.config, object : FloatMenuSettingDialog.StatusListener {
            override fun onStatusChanged(status: Boolean) {
                if (status) {
                    views[landscapeTag]?.show()
                    views[portraitTag]?.hide()
                } else {
                    views[landscapeTag]?.hide()
                    views[portraitTag]?.show()
                }
                PreferenceHelper.getInstance().put("pFloatMultiStatusIsShow", status)
            }
        }).show()
        AnalyticsManager.logEvent("float_multi_setting", null)
    }


    /**
     * Scales the portrait panel by portraitScale and sets its layout size to the scaled
     * dimensions, so the window wraps the scaled view: a 60 px width at scale 1.5 becomes 90 px.
     * Collapse mode uses the shorter collapsed height.
     */
    fun updatePortraitSize(isCollapseMode: Boolean) {
        val dimen = service.resources
        val panelWidth = dimen.getDimensionPixelSize(R.dimen.float_control_portrait_width)
        val panelHeight = dimen.getDimensionPixelSize(R.dimen.float_control_portrait_height)
        val panelHeightCollapsed =
            dimen.getDimensionPixelSize(R.dimen.float_control_portrait_height_collapsed)
        val scale = AnalyticsManager.portraitScale()
        val newWidth = (panelWidth * scale).toInt()
        // 更新视图状态
        val rootView = portrait.panel
        rootView.scaleX = scale
        rootView.scaleY = scale
        val layoutParams = rootView.layoutParams
        layoutParams.height = if (isCollapseMode) {
            (panelHeightCollapsed * scale).toInt() // 高度更小
        } else {
            (panelHeight * scale).toInt() // 高度更大
        }
        layoutParams.width = newWidth
        rootView.layoutParams = layoutParams
    }

    /**
     * isExpanded chooses between the top bar height alone and the full height; isMiniMode chooses
     * the narrow float_control_landscape_width_mini over the full width. Both values are
     * multiplied by landscapeScale.
     */
    fun updateLandscapeSize(isExpanded: Boolean, isMiniMode: Boolean) {
        val dimen = service.resources
        val panelWidth = dimen.getDimensionPixelSize(R.dimen.float_control_landscape_width)
        val panelHeight = dimen.getDimensionPixelSize(R.dimen.float_control_landscape_height)
        val panelHeightCollapsed =
            dimen.getDimensionPixelSize(R.dimen.float_control_landscape_width_mini)
        val barHeight =
            dimen.getDimensionPixelSize(R.dimen.float_control_landscape_height_top)
        val scale = AnalyticsManager.landscapeScale()
        val newWidth = (panelWidth * scale).toInt()
        val newWidthMini = (panelHeightCollapsed * scale).toInt()
        // 更新视图状态
        val rootView = landscape.panel
        rootView.scaleX = scale
        rootView.scaleY = scale
        val layoutParams = rootView.layoutParams
        if (!isExpanded) {
            layoutParams.height =
                (barHeight * scale).toInt()
        } else {
            layoutParams.height = (panelHeight * scale).toInt()
        }
        if (isMiniMode) {
            layoutParams.width = newWidthMini // 宽度更小
        } else {
            layoutParams.width = newWidth // 宽度更大
        }
        rootView.layoutParams = layoutParams
    }

    /**
     * isShowParams true is the collapsed form: it hides the eight action and tool buttons, shows
     * the expand and collapsed-menu buttons and uses the collapsed height. False does the reverse.
     * The window is then re-laid out for the new size.
     */
    fun setPanelVisible(isShowParams: Boolean) {
        val mode = arrayOf(
            portrait.addClickButton, portrait.addSyncClickButton,
            portrait.addSlideButton, portrait.addSyncSlideButton,
            portrait.removeButton
        )
        val pause = arrayOf(
            portrait.targetVisibilityButton, portrait.removeSyncButton,
            portrait.settingsButton
        )

        (mode + pause).forEach {
            StyleResolver.setVisible(it, !isShowParams)
        }

        arrayOf(
            portrait.expandButton,
            portrait.collapsedMenuButton
        ).forEach {
            StyleResolver.setVisible(it, isShowParams)
        }

        updatePortraitSize(isShowParams)
        refreshTagView(portraitTag) // 更新固定的布局标签位置
    }


    /**
     * Makes a panel window take its new size. On Android 13 and later the window is hidden and
     * TaskRunnable is posted on it 50 ms later; earlier versions just call updateLayout. An
     * unknown tag is ignored.
     */
    fun refreshTagView(tag: String) {
        val bubble = views[tag]
        bubble ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bubble.hide()
            bubble.postDelayed(TaskRunnable(bubble, 0), 50L)
        } else {
            bubble.updateLayout()
        }
    }


}
