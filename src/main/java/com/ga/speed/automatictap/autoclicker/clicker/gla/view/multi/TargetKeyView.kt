/*
 * Builds a numbered key target for an overlay: a LinearLayout holding a number and an icon image.
 * Factory.create reads the saved opacity settings and builds the view with the saved style index.
 * It sets the number, applies the state, swaps in the caller's icon and attaches a tap handler.
 * setState only changes the number colour, and it ignores a call that repeats the current state.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.view.multi

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.base.BaseTargetLayout
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService
import com.ga.speed.automatictap.autoclicker.clicker.setOnClick
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.ga.speed.automatictap.autoclicker.clicker.views.StrokeTextView
import app.binding.NumberTargetBinding
import state.TargetViewState

@SuppressLint("ViewConstructor")
class TargetKeyView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int? = null
) : BaseTargetLayout(context, attrs, defStyleAttr, defStyleRes) {

    // firstView is the number text and secondView is the icon image, as the casts in
    // Factory.create and setState show.
    private val binding: NumberTargetBinding

    init {
        // Inflate the layout and bind its child views
        val view = LayoutInflater.from(context).inflate(R.layout.float_overlay_key_target, this, false)
        addView(view)
        val root = view as LinearLayout
        // id follows the lookup in progress, so the exception names R.id.number when the number is
        // absent, and R.id.target when only the image is absent.
        var id = R.id.number
        val number = ViewBindings.findChildViewById<StrokeTextView>(view, id)
        var target: ImageView? = null
        if (number != null) {
            id = R.id.target
            target = ViewBindings.findChildViewById<ImageView>(view, id)
        }
        if (number == null || target == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        binding = NumberTargetBinding(root, number, target, 4)
        // This image is a placeholder until Factory.create replaces it with imgResId.
        target.setImageResource(R.drawable.float_record_back_w)
        number.setTextColor(ContextCompat.getColor(context, R.color.mainBg17))
    }

    object Factory {
        /**
         * imgResId is a drawable resource shown as the key icon.
         */
        fun create(
            imgResId: Int,
            context: CoreService,
            numberStr: String,
            callback: ((TargetKeyView) -> Unit)?,
            viewState: TargetViewState
        ): TargetKeyView {
            // The index is passed on as defStyleRes; nothing in this class reads it to choose an
            // image.
            val styleIndex = PreferenceHelper.getInstance().prefs.getInt("pMultiStepStyleIndex", DEFAULT_ID)

            val targetAlpha = PreferenceHelper.getInstance().prefs
                .getFloat("pFloatTargetAlpha", 10.0f)
            val targetNumberAlpha = PreferenceHelper.getInstance().prefs
                .getFloat("pFloatTargetNumberAlpha", 10.0f)
            PreferenceHelper.getInstance().prefs.getInt("pFloatTargetTextSize", 5)
            val floatingTarget = TargetKeyView(context, defStyleRes = styleIndex)
            // Both opacities fall back to 10.0f when no value is stored.
            floatingTarget.alpha = targetAlpha
            val binding = floatingTarget.binding
            (binding.firstView as StrokeTextView).text = numberStr
            (binding.firstView as StrokeTextView).alpha = targetNumberAlpha
            // setState only recolours the number, so setting the image afterwards does not
            // undo the state.
            floatingTarget.setState(viewState)
            (binding.secondView as ImageView).setImageResource(imgResId)
            floatingTarget.setOnClick(true) { callback?.invoke(floatingTarget) }
            return floatingTarget
        }

        /**
         * Fallback style index used when none has been saved.
         */
        const val DEFAULT_ID = 0
    }

    // The number is mainBg17 in RUNNING and DEFAULT, and mainBg16 in COMPLETE and DISABLE; the
    // icon is never touched here.
    override fun setState(targetViewState: TargetViewState) {
        // A repeated state returns early and leaves the colour unchanged.
        if (mTargetViewState == targetViewState) return
        mTargetViewState = targetViewState
        when (targetViewState) {
            TargetViewState.RUNNING -> {
                // The RUNNING colour is set for every style, so no colour is kept from the
                // previous state.
                (binding.firstView as StrokeTextView).setTextColor(ContextCompat.getColor(context, R.color.mainBg17))
            }
            TargetViewState.COMPLETE -> {
                (binding.firstView as StrokeTextView).setTextColor(ContextCompat.getColor(context, R.color.mainBg16))
            }
            TargetViewState.DISABLE -> {
                (binding.firstView as StrokeTextView).setTextColor(ContextCompat.getColor(context, R.color.mainBg16))
            }
            // DEFAULT uses the same colour that init gives the number.
            TargetViewState.DEFAULT -> {
                (binding.firstView as StrokeTextView).setTextColor(ContextCompat.getColor(context, R.color.mainBg17))
            }
        }
    }
}
