/*
 * Helpers that attach touch, click and long-click handlers to views. Clicks can be debounced in
 * two ways: with ClickUtils global debouncing around a listener that skips clicks while a script
 * runs, or with a per-view 500 ms delay kept in tags.
 */
@file:JvmName("ViewClicksKt")

package com.ga.speed.automatictap.autoclicker.clicker

import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ClickUtils

fun onTouch(view: ViewGroup, animEnd: (view: ViewGroup) -> Unit) {
    var scaleView = 0.95f
    var duration = 1L
    // These values replace the initial ones, so the listener always gets a 0.96 scale and a
    // duration of 1.
    scaleView = 0.96f
    duration = 1L
    view.setOnTouchListener(ScaleTouchListener(view, scaleView, duration, animEnd))
}

fun <T : View> T.setOnClick(needDebounced: Boolean, block: (T) -> Unit) {
    if (needDebounced) {
        // Prevent multiple clicks
        val debounceClickListener = DebouncedClickListener({ block(it as T) }, this)
        ClickUtils.applyGlobalDebouncing(arrayOf<View>(this), debounceClickListener)
    } else {
        setOnClickListener {
            block(it as T)
        }
    }
}

fun View.setDebouncedClick(block: (View) -> Unit) {
    // Prevent multiple clicks
    setTag(R.id.triggerDelayKey, 500L)
    setOnClickListener(
        DebouncedClickListener(this) { v -> block(v)}
    )
}

/**
 * The same as View.setDebouncedClick, in call form; the block's result is ignored.
 */
@JvmName("setDebouncedClickOn")
fun setDebouncedClick(view: View, block: (View) -> Any?) {
    view.setDebouncedClick { v -> block(v) }
}

fun <T : View> T.setOnLongClickListenerEvent(
    block: (T) -> Unit,
) {
    setOnLongClickListener {
        block(it as T)
        // Returning true marks the long press as handled.
        return@setOnLongClickListener true
    }
}
