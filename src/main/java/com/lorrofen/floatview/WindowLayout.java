/*
 * A FrameLayout that gives its own touch listener the first look at every touch event dispatched
 * to it, before any child sees it. If the listener returns true, the event stops there; otherwise
 * normal dispatch continues.
 */
package com.lorrofen.floatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public final class WindowLayout extends FrameLayout {
    public View.OnTouchListener touchListener;

    public WindowLayout(Context context) { super(context); }
    public WindowLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public WindowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // Children added without layout params wrap their content in both directions instead of
        // filling the frame.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchListener != null && touchListener.onTouch(this, event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        // The listener is only stored here, not passed to super, so the View's own listener stays
        // unset and this field is read solely by dispatchTouchEvent.
        touchListener = listener;
    }
}
