/*
 * Captures two values, first and second, and on each call pairs them with the arguments o1 and o2
 * by kind. Kind 1 makes a drag listener from the captured gesture view and action model and adds
 * it to the window as a shape. Kind 2 resumes the captured RecordView and runs an app-launch
 * action for the given package. Kind 3 and all other kinds hand a view or a view binding, along
 * with the window, to an optional callback and then complete the window.
 */
package coroutine.context

import android.view.View

import androidx.viewbinding.ViewBinding
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.ActionRunner
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.RecordCallback
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.multi.MultiGestureShowView
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.record.RecordView
import com.lorrofen.okauto.model.ActionModel

import action.ActionType
import app.task.FloatWindow2

class DispatchFunction(val kind: Int, val first: Any?, val second: Any?) : (Any?, Any?) -> Any? {
    override fun invoke(o1: Any?, o2: Any?) = when(this.kind) {
        1 ->
        {
            val l = first as MultiGestureShowView
            val runner = second as ActionModel
            // c is cast only as a type check and is not used.
            val c = o1 as MultiGestureShowView
            val dd = o2 as FloatWindow2

            val multiGesture11 = ActionRunner.GestureDragListener(
                l,
                runner)
            // The listener's position is copied from the captured view l, not from o1.
            multiGesture11.leftX = l.leftX
            multiGesture11.topY = l.topY
            dd.addShape(multiGesture11)


            Unit
        }
        2 ->
        {
            val cont = first as RecordView
            val runner = second as ActionRunner
            val packageName = o1 as String
            val f = o2 as String
            cont.resume()
            // The wait time comes from the record view. RecordCallback with mode 1 wraps that same
            // view to receive the result.
            runner.createAndRunAction(ActionType.APP_LAUNCH, cont.waitDuration, packageName, f,
                RecordCallback(cont, 1))

            Unit
        }
        3 ->
        {
            val l = first as ((v1: Any?, wlp: Any?) -> Any?)?
            val oview = second as View
            (o1 as View)
            val dd = o2 as FloatWindow2
            // When the callback is null it is skipped, but the window is still completed.
            l?.invoke(oview, dd)
            dd.complete()

            Unit
        }
        else ->
        {
            val l = first as ((vb: Any?, wlp: Any?) -> Any?)?
            val p = second as ViewBinding
            (o1 as View)
            val dd = o2 as FloatWindow2
            l?.invoke(p, dd)
            dd.complete()


            Unit
        }
    }
}
