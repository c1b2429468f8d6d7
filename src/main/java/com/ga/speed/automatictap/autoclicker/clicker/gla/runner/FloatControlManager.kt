package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import action.ActionType
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import app.binding2.DashboardBinding
import app.binding2.FloatMiniPanelBinding
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.fragment.ViewClickHandler
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.single.SingleClickView
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService
import com.ga.speed.automatictap.autoclicker.clicker.setOnClick
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okads.admob.AdUtils
import com.lorrofen.okauto.clicker.ClickerState
import com.lorrofen.okauto.model.ActionModel
import com.lorrofen.okauto.model.Param
import com.lorrofen.okauto.model.StepModel
import app.task.FloatWindow
import app.task.FloatWindow2
import app.helper.AppHelper
import progress.ScriptRunningState
import progress.ScriptState
import state.TargetViewState
import style.StyleResolver
import targetview.StepStateView
import app.util.AndroidUtils

/**
 * Owns the single-target floating windows (control panel, mini panel and one click target), each
 * kept in views under its own tag.
 */
class FloatControlManager(service: CoreService) : RunnerBase(service) {
    val controlTag = "float_control_tag"
    val targetTagPrefix = "float_target_tag_"
    val miniPanelTag = "float_mini_panel_tag"
    lateinit var singleControlBinding: DashboardBinding
    lateinit var miniPanelBinding: FloatMiniPanelBinding

    override fun onStateChanged(state: ScriptState) {
        // While a script runs, every floating window but the control panel stops taking touches
        // and is hidden; a touch on the panel's stop button ends the run (StopRunTouchListener).
        if (state is ScriptRunningState) {
            // 隐藏所有控件（除了控制面板）
            for ((tag, item) in views) {
                if (item is FloatWindow) {
                    item.setTouchable(tag == controlTag)
                    if (tag != controlTag) {
                        item.setVisible(false)
                    }
                }
            }
            (singleControlBinding.ivLaunchSolution as ImageView).setImageResource(R.drawable.float_panel_v_stop)
            // Passing true dims and disables the side buttons, so only the start/stop button stays
            // usable while running.
            setButtonsEnabled(true)
        } else {
            // Any other state posts a task that runs 100 ms later and makes the windows touchable
            // and visible again; the mini panel keeps its own visibility.
            handler.postDelayed({
                for ((tag, item) in views) {
                    item.setTouchable(true)
                    if (tag != miniPanelTag) item.setVisible(true)
                }
            }, 100)
            (singleControlBinding.ivLaunchSolution as ImageView).setImageResource(R.drawable.float_panel_v_play)
            setButtonsEnabled(false)
        }
        // The click target is stored under the bare prefix, so only one target window, for the
        // first step, is tracked here.
        val item = views[targetTagPrefix] as? FloatWindow
        val view = item?.getView() as? StepStateView
        if (view != null) {
            val task = ClickerState.task
            val stepModel = task.steps.firstOrNull()
            // With no steps there is nothing to report, so the target shows DEFAULT and the method
            // returns early.
            if (stepModel == null) {
                view.setState(TargetViewState.DEFAULT)
                return
            }
            // The step comes from firstOrNull, so this index is 0.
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

    /**
     * 更新迷你控制
     */
    fun updateMiniPanel(currentX: Float, currentY: Float, isHide: Boolean) {
        // Hiding swaps the control panel for the mini panel docked at a screen edge. currentX is
        // also used as the mini panel's rotation.
        if (isHide) {
            views[controlTag].apply { (this as? FloatWindow)?.hide() }
            miniPanelBinding.rootFrame.rotation = currentX
            (views[miniPanelTag] as? FloatWindow2)?.apply {
                // An x of 0 puts the mini panel at the screen-width offset. Any other x puts it at
                // offset 0.
                if (currentX == 0f) {
                    setOffsetX(AndroidUtils.screenWidth)
                } else {
                    setOffsetX(0)
                }
                setOffsetY(currentY.toInt())
                contentView?.setVisibility(View.VISIBLE)
                show()
            }
        } else {
            views[miniPanelTag].apply { (this as? FloatWindow)?.hide() }
            views[controlTag].apply { (this as? FloatWindow)?.show() }
        }
    }

    /**
     * Each window is recycled under its tag before a new one replaces it, so repeated registration
     * leaves no stale overlays.
     */
    override fun register() {
        super.register()
        miniPanelBinding = FloatMiniPanelBinding.inflate(
            LayoutInflater.from(service.createConfigurationContext(RunnerBase.themedConfiguration(service)))
        )
        views[miniPanelTag]?.apply { (this as? FloatWindow)?.recycle() }
        val miniPanelWindow = FloatWindow2(service).apply {
            setContentView(miniPanelBinding.root)
            getView().setOnClickListener(ViewClickHandler(this@FloatControlManager, 5))
            setDragCallback(FloatPanelCallback(this@FloatControlManager, this, 2))
            initialize()
            setGravity(Gravity.START or Gravity.TOP)
            updateLayout()
            display()
        };
        views.put(miniPanelTag, miniPanelWindow)

        singleControlBinding = DashboardBinding.bindDashboard(
            LayoutInflater.from(service.createConfigurationContext(RunnerBase.themedConfiguration(service)))
                .inflate(R.layout.float_single_control, null, false)
        )
        resizeSingleControl(false)
        (singleControlBinding.contentFrame as FrameLayout).setAlpha(AnalyticsManager.getWindowAlpha())
        (singleControlBinding.ivLaunchSolution as ImageView).setOnClick(false, FloatClickListener(this, 0))
        (singleControlBinding.ivLaunchSolution as ImageView).setOnTouchListener(StopRunTouchListener(3))
        (singleControlBinding.ivSetting as ImageView).setOnClick(false, FloatActionHandler(this, 1))
        (singleControlBinding.ivSaveConfig as ImageView).setOnClick(false, FloatClickListener(this, 1))
        singleControlBinding.ivBackHome.setOnClick(false, FloatActionHandler(this, 2))
        singleControlBinding.ivCloseOkAuto.setOnClick(false, FloatClickListener(this, 2))
        singleControlBinding.ivCollapsed.setOnClick(false, FloatActionHandler(this, 3))
        (singleControlBinding.ivExpand as ImageView).setOnClick(false, FloatClickListener(this, 3))
        views[controlTag]?.apply { (this as? FloatWindow)?.recycle() }
        val controlWindow = FloatWindow2(service).apply {
            setContentView(singleControlBinding.root as FrameLayout)
            setDragCallback(FloatMenuBehavior(this@FloatControlManager, this, 2))
            initialize()
            // The 10 margin applies only to premium or ad-free users who enabled
            // "pMinFloatMenuEnabled".
            val isShowMultiFloatMenu = if (AdUtils.premiumUser || AdUtils.adFreeUnlocked) PreferenceHelper.getInstance().prefs.getBoolean("pMinFloatMenuEnabled", false) else false
            if (isShowMultiFloatMenu) edgeMargin = 10
            setGravity(Gravity.END or Gravity.CENTER_VERTICAL)
            display()
        };
        views.put(controlTag, controlWindow)

        // An empty task gets a default screen click at the real display centre, e.g. 1080x2400
        // gives (540, 1200).
        var stepModel = ClickerState.task.steps.firstOrNull()
        if (stepModel == null) {
            stepModel = StepModel().apply {
                this.tag = targetTagPrefix
                actions.add(ActionModel(command = ActionType.SCREEN_CLICK, param = Param.ScreenClick(
                    ((AppHelper.getApplicationByReflect().getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.let {
                        val maxWidth = Point();it.defaultDisplay.getRealSize(maxWidth);maxWidth.x
                    } ?: -1) / 2f,
                    ((AppHelper.getApplicationByReflect().getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.let {
                        val maxHeight = Point();it.defaultDisplay.getRealSize(maxHeight);maxHeight.y
                    } ?: -1) / 2f,
                ).apply { "添加 - 目标坐标: （$x:$y)" }))
            }
            ClickerState.task.steps.add(stepModel)
        }
        val actionModel = stepModel.actions.firstOrNull()
        val param = actionModel?.param
        // A target window is created only for a ScreenClick action. Otherwise nothing is stored
        // under targetTagPrefix.
        if (param is Param.ScreenClick) {
            // Target diameter is the stored size plus 30 dp. With the default 10, a density of
            // 2.75 gives 40 * 2.75 + 0.5 = 110 px, so the radius is 55.
            val size = PreferenceHelper.getInstance().prefs.getFloat("pFloatTargetSize", 10f) + 30
            val density = service.getResources()?.getDisplayMetrics()?.density ?: size
            val diameter = (size * density + 0.5f).toInt()
            val bubbleRadius = diameter / 2
            "控件目的半径：$bubbleRadius"
            val singleClickWindow = FloatWindow2(service)
            val editAction = EditClickAction(
                actionModel,
                stepModel,
                this@FloatControlManager
            )
            val styleIndex = PreferenceHelper.getInstance().prefs.getInt("pSingleStepStyleIndex", 0)
            val targetAlpha = PreferenceHelper.getInstance().prefs.getFloat("pFloatTargetAlpha", 10f)
            val singleClickView = SingleClickView(service, styleIndex = styleIndex)
            val targetImage = singleClickView.binding.imageView
            val layoutParams = targetImage.layoutParams
            layoutParams.width = diameter
            layoutParams.height = diameter
            targetImage.layoutParams = layoutParams
            singleClickView.setAlpha(targetAlpha)
            singleClickView.setOnClick(true) { editAction.invoke() }
            singleClickWindow.apply {
                setContentView(singleClickView)
                initialize()
                setDragCallback(ClickOffsetListener(bubbleRadius, actionModel))
                setGravity(Gravity.START or Gravity.TOP)
                // The window is offset by the radius so the bubble's centre sits on the click
                // point, e.g. x 540 becomes offset 485.
                setOffsetX(param.x.toInt() - bubbleRadius)
                setOffsetY(param.y.toInt() - bubbleRadius)
                display();
                "显示 - 控件偏移值: x:${param.x.toInt() - bubbleRadius}, y:${param.y.toInt() - bubbleRadius}"
                "显示 - 点击坐标: x:${param.x.toInt()}, y:${param.y.toInt()}"
            }
            views.put(targetTagPrefix, singleClickWindow);
        }
    }

    /**
     * true means "script running": the buttons are dimmed to 0.4 and disabled. false restores full
     * alpha and enables them.
     */
    fun setButtonsEnabled(enabled: Boolean) {
        val buttons = listOf(
            singleControlBinding.ivSetting as ImageView,
            singleControlBinding.ivSaveConfig as ImageView,
            singleControlBinding.ivBackHome,
            singleControlBinding.ivCloseOkAuto,
            singleControlBinding.ivCollapsed
        )
        for (button in buttons) {
            if (enabled) {
                button.setAlpha(0.4f)
                button.setEnabled(false)
            } else {
                button.setAlpha(1f)
                button.setEnabled(true)
            }
        }
    }

    /**
     * Both the layout size and the view scale follow the window scale, e.g. 0.8 on a 200 px width
     * gives 160 px.
     */
    fun resizeSingleControl(isCollapsed: Boolean) {
        val scaleFactor = AnalyticsManager.getWindowScale()
        val resources = service.getResources()
        val defaultWidth = resources.getDimensionPixelSize(R.dimen.float_control_single_width)
        val expandedHeight = resources.getDimensionPixelSize(R.dimen.float_control_single_height)
        val collapsedHeight =
            resources.getDimensionPixelSize(R.dimen.float_control_single_height_collapsed)
        val newWidth = (defaultWidth * scaleFactor).toInt()
        val newExpandedHeight = (expandedHeight * scaleFactor).toInt()
        val newCollapsedHeight = (collapsedHeight * scaleFactor).toInt()
        singleControlBinding.dashboardLayout.scaleX = scaleFactor
        singleControlBinding.dashboardLayout.scaleY = scaleFactor
        val layoutParams = singleControlBinding.dashboardLayout.layoutParams
        layoutParams.height = if (isCollapsed) newCollapsedHeight else newExpandedHeight
        layoutParams.width = newWidth
        singleControlBinding.dashboardLayout.layoutParams = layoutParams
    }

    /**
     * show == true is the collapsed form: collapsed height, the four tool buttons hidden, and
     * close and expand shown.
     */
    fun setButtonsVisible(show: Boolean) {
        resizeSingleControl(show)
        val buttons = listOf(
            singleControlBinding.ivSaveConfig as ImageView,
            singleControlBinding.ivBackHome,
            singleControlBinding.ivSetting as ImageView,
            singleControlBinding.ivCollapsed
        )
        for (button in buttons) {
            StyleResolver.setVisible(button, !show)
        }
        StyleResolver.setVisible(singleControlBinding.ivCloseOkAuto, show)
        StyleResolver.setVisible(singleControlBinding.ivExpand as ImageView, show)
        // Only on API level 33 exactly, the panel is hidden and made visible again 50 ms later.
        if (Build.VERSION.SDK_INT == 33) {
            val controlWindow = views[controlTag]
            if (controlWindow is FloatWindow) {
                controlWindow.hide()
                controlWindow.postDelayed({
                    controlWindow.setVisible(true)
                }, 50)
            }
        }
    }
}
