package overlay

import android.accessibilityservice.AccessibilityService
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.task.FloatWindow2
import coroutine.context.DispatchFunction
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.ShowViewAction
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService
import androidx.viewbinding.ViewBinding
import windowcallback.EmptyListener

/**
 * 悬浮窗创建辅助类
 */
object OverlayHelper {
    
    /**
     * 创建悬浮窗的核心方法，本类的create***方法都会调用这个方法
     * @param service 无障碍服务
     * @param view 要显示的视图
     * @param inject 是否为悬浮窗设置默认监听
     * @param dismissOnTouchOutside 为true时将悬浮窗的dismissOnTouchOutside设为false
     * @param touchable 为true时将悬浮窗设为不可触摸
     * @param width 宽度
     * @param gravity 位置如居中，top等
     * @param x 水平偏移量
     * @param y 垂直偏移量
     * @param onViewCreated 视图创建回调
     * @return FloatWindow2 实例
     */
    private fun createOverlay(
        service: AccessibilityService,
        view: View,
        inject: Boolean,
        dismissOnTouchOutside: Boolean = false,
        touchable: Boolean = false,
        width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        gravity: Int = Gravity.TOP or Gravity.START,
        x: Int = 0,
        y: Int = 0,
        onViewCreated: (View, FloatWindow2) -> Any?
    ): FloatWindow2 {
        val window = FloatWindow2(service)
        
        window.setView(view)
        
        window.layoutParams.apply {
            this.width = width
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            this.x = x
            this.y = y
            this.gravity = gravity
        }
        
        if (inject) {
            window.setListener(EmptyListener())
        }
        
        window.build()
        
        // 视图创建后的回调
        onViewCreated.invoke(view, window)
        
        if (dismissOnTouchOutside) {
            window.dismissOnTouchOutside = false
        }
        
        if (touchable) {
            window.setTouchable(false)
        }
        
        return window
    }
    
    /**
     * 创建以 Binding 根视图为内容的悬浮窗
     * @param accessibilityService 无障碍服务
     * @param binding 绑定视图
     * @param y 垂直偏移量
     * @param onViewCreated 视图创建回调
     * @param gravity 位置
     * @return FloatWindow2 实例
     */
    fun <B : ViewBinding> createOverlayForBinding(
        accessibilityService: AccessibilityService,
        binding: B,
        y: Int = 0,
        onViewCreated: (B, FloatWindow2) -> Any?,
        gravity: Int = Gravity.TOP or Gravity.START
    ): FloatWindow2 {
        return createOverlay(
            service = accessibilityService,
            view = binding.root,
            inject = true,
            dismissOnTouchOutside = false,
            touchable = false,
            width = ViewGroup.LayoutParams.WRAP_CONTENT,
            gravity = gravity,
            x = 0,
            y = y,
            onViewCreated =  DispatchFunction(4, onViewCreated,binding)
            )
    }
    
    /**
     * 创建 Service 视图的悬浮窗
     * @param accessibilityService 核心服务
     * @param view 视图
     * @param dismissOnTouchOutside 作为dismissOnTouchOutside传入
     * @param touchable 为true时将悬浮窗设为不可触摸
     * @param x 水平偏移量
     * @param y 垂直偏移量
     * @param onViewCreated 视图创建回调
     * @return FloatWindow2 实例
     */
    fun <V : View> createOverlayForService(
        accessibilityService: CoreService,
        view: V,
        dismissOnTouchOutside: Boolean = false,
        touchable: Boolean = false,
        x: Int,
        y: Int,
        onViewCreated: (V, FloatWindow2) -> Any?
    ): FloatWindow2 {
        return createOverlay(
            service = accessibilityService,
            view = view,
            inject = true,
            dismissOnTouchOutside = dismissOnTouchOutside,
            touchable = touchable,
            width = ViewGroup.LayoutParams.WRAP_CONTENT,
            gravity = Gravity.TOP or Gravity.START,
            x = x,
            y = y,
            onViewCreated = ShowViewAction(1, onViewCreated,view)
        )
    }
    
    /**
     * 创建宽度占满、不设置默认监听的悬浮窗
     * @param accessibilityService 核心服务
     * @param view 视图
     * @param onViewCreated 视图创建回调
     * @return FloatWindow2 实例
     */
    fun <V : View> createDefaultOverlay(
        accessibilityService: CoreService,
        view: V,
        onViewCreated: (V, FloatWindow2) -> Any?
    ): FloatWindow2 {
        return createOverlay(
            service = accessibilityService,
            view = view,
            inject = false,
            dismissOnTouchOutside = false,
            touchable = false,
            width = ViewGroup.LayoutParams.MATCH_PARENT,
            gravity = Gravity.TOP or Gravity.START,
            x = 0,
            y = 0,
            onViewCreated = DispatchFunction(3, onViewCreated, view)
        )
    }
}
