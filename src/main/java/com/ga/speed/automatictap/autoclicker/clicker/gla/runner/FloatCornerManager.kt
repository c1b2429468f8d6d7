package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import action.ActionType
import android.view.Gravity
import android.widget.RelativeLayout
import androidx.core.view.GestureDetectorCompat
import com.blankj.utilcode.util.ScreenUtils
import com.ga.speed.automatictap.autoclicker.clicker.dialog.CornerActionListener
import com.ga.speed.automatictap.autoclicker.clicker.fragment.ViewClickHandler
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.fourcorner.FourCornerView
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okauto.clicker.ClickerState
import com.lorrofen.okauto.model.ActionModel
import com.lorrofen.okauto.model.Param
import com.lorrofen.okauto.model.StepModel
import corner.CornerPosition
import app.corner.FourCornerTapListener
import app.corner.GestureTouchListener
import app.task.FloatWindow
import app.task.FloatWindow2
import progress.ScriptRunningState
import progress.ScriptState
import state.TargetViewState
import windowcallback.EmptyListener
import targetview.StepStateView

/**
 * Corner-target mode: one step with one click, whose view is anchored by a chosen corner.
 */
class FloatCornerManager(service: CoreService) : RunnerBase(service) {
    val cornerTag = "float_corner_target_mode_tag"
    /**
     * 65 dp rounded to pixels, e.g. density 3 gives 195 px. This is the view's height.
     */
    val buttonSize =
        (65f * (service.getResources()?.getDisplayMetrics()?.density ?: 65f) + 0.5f).toInt()
    /**
     * Half of the smaller of stored "deviceWidth" and the screen width. While "deviceWidth" is unset (0),
     * this is 0.
     */
    val halfScreenWidth = if (PreferenceHelper.getInstance().prefs
            .getInt("deviceWidth", 0) < ScreenUtils.getScreenWidth()
    ) PreferenceHelper.getInstance().prefs
        .getInt("deviceWidth", 0) / 2 else ScreenUtils.getScreenWidth() / 2
    override fun register() {
        super.register()
        // The task always ends up with a first step and a first action. Created ones are added to
        // the task right away.
        var stepModel = ClickerState.task.steps.firstOrNull()
        if (stepModel == null) {
            stepModel = StepModel().apply {
                ClickerState.task.steps.add(this)
            }
        }
        var actionModel = stepModel.actions.firstOrNull()
        if (actionModel == null) {
            // The default point centres the view, e.g. 1080 width and 540 half gives x = 540 - 270
            // = 270.
            actionModel = ActionModel(
                command = ActionType.SCREEN_CLICK,
                param = Param.ScreenClick(
                    (ScreenUtils.getScreenWidth() / 2) - (halfScreenWidth / 2f),
                    (ScreenUtils.getScreenHeight() / 2) - (buttonSize / 2f)
                )
            ).apply {
                tag = CornerPosition.TOP_LEFT
                stepModel.actions.add(this)
            }
        }

        val param = actionModel.param as Param.ScreenClick
        // Any tag that is not a CornerPosition is treated as TOP_LEFT.
        val corner = actionModel.tag as? CornerPosition ?: CornerPosition.TOP_LEFT
        val styleIndex = PreferenceHelper.getInstance().prefs.getInt("pFourCornerStepStyleIndex", 0)
        val cornerView: FourCornerView =
            FourCornerView(service, styleIndex = styleIndex).apply {
                (cornerBinding.anyLayout as RelativeLayout).layoutParams.width = halfScreenWidth
                (cornerBinding.anyLayout as RelativeLayout).layoutParams.height = buttonSize
                highlightDirection(corner)
                onCornerPlayTouch(FloatControlTouchListener(0))
                onCornerPlayClick(StopRunClickListener())
                onCornerCloseTouch(FloatControlTouchListener(1))
                onCornerCloseClick(ViewClickHandler(this@FloatCornerManager, 4))
                val settingListener = CornerActionListener(
                    actionModel,
                    4,
                    this@FloatCornerManager,
                    this
                )
                val gestureDetector =
                    GestureDetectorCompat(
                        this.context,
                        FourCornerTapListener(this, settingListener)
                    )
                (this.cornerBinding.anyLayout as RelativeLayout).setOnTouchListener(
                    GestureTouchListener(gestureDetector, 0)
                )
            }
        views[cornerTag]?.apply { (this as? FloatWindow)?.recycle() }
        val cornerWindow = FloatWindow2(service).apply {
            this.setContentView(cornerView)
            // initialize runs with an empty callback. The real callback is attached only
            // afterwards.
            this.setDragCallback(EmptyListener())
            this.initialize()
            this.setDragCallback(ScreenClickPositionAdjuster(actionModel, cornerView))
            this.setGravity(Gravity.START or Gravity.TOP)
            // Right corners shift left by the view width and bottom corners shift up by its
            // height, so the chosen corner lands on the click point.
            this.setOffsetX(param.x.toInt() - (corner.let {
                when (it) {
                    CornerPosition.TOP_LEFT, CornerPosition.BOTTOM_LEFT -> 0
                    CornerPosition.TOP_RIGHT, CornerPosition.BOTTOM_RIGHT -> halfScreenWidth
                }
            }));
            this.setOffsetY(param.y.toInt() - (corner.let {
                when (it) {
                    CornerPosition.TOP_LEFT, CornerPosition.TOP_RIGHT -> 0
                    CornerPosition.BOTTOM_LEFT, CornerPosition.BOTTOM_RIGHT -> buttonSize
                }
            }))
            display()
        }
        views.put(cornerTag, cornerWindow)
    }

    override fun onStateChanged(state: ScriptState) {
        // While running, only the corner window stays visible and takes touches: its play button,
        // now a stop button, stops the run (FloatControlTouchListener 0), its close button ends it.
        if (state is ScriptRunningState) {
            views.forEach { (tag, item) ->
                item.takeIf { it is FloatWindow }?.also {
                    (it as FloatWindow).setTouchable(tag == cornerTag)
                    if (tag != cornerTag) {
                        it.setVisible(false)
                    }
                }
            }
        } else {
            // Any other state posts a task that runs 100 ms later and makes the windows touchable
            // and visible again.
            handler.postDelayed({
                views.values.forEach {
                    it.setTouchable(true)
                    it.setVisible(true)
                }
            }, 100)
        }
        val view = (views[cornerTag] as? FloatWindow)?.getView() as? StepStateView
        if (view != null) {
            val task = ClickerState.task
            val stepModel = task.steps.firstOrNull()
            if (stepModel == null) {
                view.setState(TargetViewState.DEFAULT)
                return
            }
            val index = ClickerState.task.steps.indexOf(stepModel)
            val completed = ClickerState.panel.progress.stepOverRecord.contains(index)
            val running = ClickerState.panel is ScriptRunningState
            // Precedence is disabled, then completed, then running, so a disabled step never shows
            // progress.
            val viewState = if (!stepModel.isEnable) {
                TargetViewState.DISABLE
            } else if (completed) {
                TargetViewState.COMPLETE
            } else if (running) {
                TargetViewState.RUNNING
            } else {
                TargetViewState.DEFAULT
            }
            view.setState(viewState)
        }
    }
}
