package app.task;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import com.lorrofen.floatview.WindowLayout;

import java.util.ArrayList;

import windowcallback.EmptyListener;
import windowcallback.FloatWindowCallback;

/**
 * A floating window: one content view in its own window of the WindowManager, over other apps.
 *
 * Life cycle: setView, then build (prepares the window), then display (adds it to the window
 * manager); show/hide change its visibility while it stays added; recycle removes it for good.
 * A window with a drag listener (addCallback/setCallback) can be dragged unless setMovable(false);
 * a panel window (a callback that is not an EmptyListener) docks to the nearest side edge when
 * dropped and, when its callback allows the mini menu, minimises when pushed against an edge.
 * Positions are screen pixels of the window's top-left corner (gravity TOP|START) unless another
 * gravity is set.
 */
public abstract class FloatWindow {
    protected final Context context;
    protected final WindowManager windowManager;
    private final WindowManager.LayoutParams layoutParams;
    private final WindowLayout root;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<FloatWindowCallback> callbacks = new ArrayList<>();
    private final int touchSlop;

    private View contentView;
    private boolean built;
    private boolean attached;
    private boolean hidden;
    private boolean cancelled;
    private boolean recycled;
    private boolean movable = true;
    private boolean clickable = true;
    private int orientation;

    private int initialX;
    private int initialY;
    private int initialGravity;
    private boolean initialSaved;

    /** Edge distance in dp within which a dropped panel minimises (when the mini menu is on). */
    public int edgeMargin;

    /** When true, a touch outside the window hides it. */
    public boolean dismissOnTouchOutside;

    // drag state
    private boolean dragging;
    private float downRawX;
    private float downRawY;
    private int startX;
    private int startY;

    private final ComponentCallbacks configCallbacks = new ComponentCallbacks() {
        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            if (newConfig.orientation != orientation) {
                orientation = newConfig.orientation;
                onOrientationChanged(orientation);
            }
        }

        @Override
        public void onLowMemory() {
        }
    };

    protected FloatWindow(Context context, int windowType) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.orientation = context.getResources().getConfiguration().orientation;
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = windowType;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        root = new WindowLayout(context);
        root.setOnTouchListener(this::onRootTouch);
    }

    // ---- content ----

    public void setView(View view) {
        if (contentView == view) return;
        if (contentView != null) root.removeView(contentView);
        contentView = view;
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(view);
            root.addView(view);
        }
    }

    public void setContentView(View view) {
        setView(view);
    }

    /** The content view. */
    public View getView() {
        return contentView;
    }

    public View getContentView() {
        return contentView;
    }

    /** The view added to the window manager; it holds the content view. */
    public WindowLayout getRoot() {
        return root;
    }

    public <T extends View> T findViewById(int id) {
        return root.findViewById(id);
    }

    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    // ---- callbacks ----

    /** Replaces every callback by this one (null removes them all). */
    public void setCallback(FloatWindowCallback callback) {
        callbacks.clear();
        if (callback != null) callbacks.add(callback);
    }

    public void setDragCallback(FloatWindowCallback callback) {
        setCallback(callback);
    }

    public void setListener(FloatWindowCallback callback) {
        setCallback(callback);
    }

    /** Adds a callback next to the ones already set. */
    public void addCallback(FloatWindowCallback callback) {
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    public void addShape(FloatWindowCallback callback) {
        addCallback(callback);
    }

    // ---- life cycle ----

    /** Prepares the window; it is added by display(). Calling it again does nothing. */
    public void build() {
        if (built) return;
        built = true;
    }

    public void initialize() {
        build();
    }

    /**
     * Adds the window to the window manager (building it first), keeping it hidden if hide() or
     * collapse() was called before.
     */
    public void display() {
        if (recycled) return;
        build();
        if (!attached) {
            for (FloatWindowCallback callback : new ArrayList<>(callbacks)) callback.applyOffset();
            saveInitialPosition();
            root.setVisibility(hidden ? View.GONE : View.VISIBLE);
            try {
                windowManager.addView(root, layoutParams);
                attached = true;
            } catch (RuntimeException e) {
                // A window that cannot be added (no overlay permission, service gone) stays off.
                attached = false;
                return;
            }
            context.registerComponentCallbacks(configCallbacks);
            for (FloatWindowCallback callback : new ArrayList<>(callbacks)) callback.onWindowAdded();
        } else {
            root.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    public void complete() {
        display();
    }

    /** Makes the window visible, adding it first if needed. */
    public void show() {
        hidden = false;
        display();
    }

    /** Shows the window again if cancel() hid it; one that was hidden before stays hidden. */
    public void restore() {
        if (cancelled) show();
        cancelled = false;
    }

    /** Hides the window; it stays added and show() brings it back. */
    public void hide() {
        hidden = true;
        if (attached) root.setVisibility(View.GONE);
    }

    /** Hides the window until restore(). */
    public void cancel() {
        cancelled = cancelled || !hidden;
        hide();
    }

    /** Keeps the window hidden until show() is called; it may already be added. */
    public void collapse() {
        hide();
    }

    public void setVisible(boolean visible) {
        if (visible) show();
        else hide();
    }

    /** Whether the window is added and visible. */
    public boolean isShowing() {
        return attached && !hidden;
    }

    public boolean isAttached() {
        return attached;
    }

    /** Removes the window for good and drops its callbacks. */
    public void recycle() {
        if (recycled) return;
        recycled = true;
        handler.removeCallbacksAndMessages(null);
        if (attached) {
            attached = false;
            try {
                context.unregisterComponentCallbacks(configCallbacks);
            } catch (RuntimeException ignored) {
            }
            try {
                windowManager.removeViewImmediate(root);
            } catch (RuntimeException ignored) {
                // Already gone with its service.
            }
        }
        callbacks.clear();
    }

    public boolean isRecycled() {
        return recycled;
    }

    /** Runs the task on the main thread after delayMillis, unless the window is recycled first. */
    public boolean postDelayed(Runnable task, long delayMillis) {
        if (recycled) return false;
        return handler.postDelayed(task, delayMillis);
    }

    // ---- position ----

    public void setGravity(int gravity) {
        layoutParams.gravity = gravity;
        updateLayout();
    }

    public int getGravity() {
        return layoutParams.gravity;
    }

    public void setX(int x) {
        layoutParams.x = x;
        updateLayout();
    }

    public void setY(int y) {
        layoutParams.y = y;
        updateLayout();
    }

    public int getX() {
        return layoutParams.x;
    }

    public int getY() {
        return layoutParams.y;
    }

    public void setOffsetX(int x) {
        setX(x);
    }

    public void setOffsetY(int y) {
        setY(y);
    }

    /**
     * Docks the window at the horizontal position x: 0 or less puts it at the left edge, any other
     * value puts its right side at x (e.g. the screen width after a rotation). The window is kept
     * inside the screen vertically.
     */
    public void setPosition(int x) {
        toAbsolutePosition();
        int width = windowWidth();
        layoutParams.x = x <= 0 ? 0 : Math.max(0, x - width);
        layoutParams.y = clamp(layoutParams.y, 0, Math.max(0, screenHeight() - windowHeight()));
        updateLayout();
    }

    /** Moves the window back to where it was first displayed. */
    public void resetPosition() {
        if (!initialSaved) return;
        layoutParams.gravity = initialGravity;
        layoutParams.x = initialX;
        layoutParams.y = initialY;
        updateLayout();
    }

    /** Applies changed layout params (and a changed content size) to the added window. */
    public void updateLayout() {
        if (!attached) return;
        try {
            windowManager.updateViewLayout(root, layoutParams);
        } catch (RuntimeException ignored) {
            // The window went away with its service.
        }
    }

    // ---- flags ----

    /** An untouchable window lets every touch through to what lies beneath. */
    public void setTouchable(boolean touchable) {
        if (touchable) {
            layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        } else {
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        updateLayout();
    }

    public boolean isTouchable() {
        return (layoutParams.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0;
    }

    /** Whether the window can be dragged (it also needs a drag listener). */
    public void setMovable(boolean movable) {
        this.movable = movable;
        if (!movable) dragging = false;
    }

    public void setDraggable(boolean draggable) {
        setMovable(draggable);
    }

    public boolean isMovable() {
        return movable;
    }

    /** A window that is not clickable keeps touches from its content views. */
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isClickable() {
        return clickable;
    }

    // ---- touch: drag, dock, outside ----

    private boolean onRootTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_OUTSIDE:
                if (dismissOnTouchOutside) hide();
                return true;
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                toAbsolutePosition();
                startX = layoutParams.x;
                startY = layoutParams.y;
                return !clickable;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!dragging && canDrag() && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    cancelContentTouch(event);
                }
                if (dragging) {
                    layoutParams.x = startX + Math.round(dx);
                    layoutParams.y = startY + Math.round(dy);
                    updateLayout();
                    int x = layoutParams.x;
                    int y = layoutParams.y;
                    float angle = sideAngle(x);
                    for (FloatWindowCallback callback : new ArrayList<>(callbacks)) {
                        callback.onDrag(x, y);
                        callback.onPanelDragged(angle, x, y, true);
                    }
                    return true;
                }
                return !clickable;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    onDropped(event.getRawX());
                    return true;
                }
                return !clickable;
            default:
                return !clickable || dragging;
        }
    }

    private boolean canDrag() {
        return movable && !callbacks.isEmpty();
    }

    /** A panel window is one with a callback other than a plain drag listener. */
    private boolean isPanel() {
        for (FloatWindowCallback callback : callbacks) {
            if (!(callback instanceof EmptyListener)) return true;
        }
        return false;
    }

    private boolean isMiniMenuEnabled() {
        for (FloatWindowCallback callback : callbacks) {
            if (callback.isMiniMenuEnabled()) return true;
        }
        return false;
    }

    private void onDropped(float rawX) {
        int x = layoutParams.x;
        int y = layoutParams.y;
        ArrayList<FloatWindowCallback> current = new ArrayList<>(callbacks);
        if (isPanel()) {
            int width = windowWidth();
            int screenWidth = screenWidth();
            boolean left = x + width / 2 < screenWidth / 2;
            float rotation = left ? 180f : 0f;
            int margin = dp(edgeMargin);
            boolean atEdge = x <= margin || x + width >= screenWidth - margin;
            boolean minimised = isMiniMenuEnabled() && atEdge;
            layoutParams.x = left ? 0 : Math.max(0, screenWidth - width);
            layoutParams.y = clamp(y, 0, Math.max(0, screenHeight() - windowHeight()));
            updateLayout();
            for (FloatWindowCallback callback : current) {
                callback.onEdgeStateChanged(rotation, x, y, minimised);
            }
            for (FloatWindowCallback callback : current) {
                callback.onDragEnd(layoutParams.x, layoutParams.y, rawX, left);
            }
        } else {
            for (FloatWindowCallback callback : current) {
                callback.onDragEnd(x, y, rawX, x + windowWidth() / 2 < screenWidth() / 2);
            }
        }
        float angle = sideAngle(layoutParams.x);
        for (FloatWindowCallback callback : current) {
            callback.onPanelDragged(angle, layoutParams.x, layoutParams.y, false);
        }
    }

    /** The content views get a cancel once a touch turns into a drag, so no click follows. */
    private void cancelContentTouch(MotionEvent event) {
        if (contentView == null) return;
        MotionEvent cancel = MotionEvent.obtain(event);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        contentView.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private float sideAngle(int x) {
        return x + windowWidth() / 2 < screenWidth() / 2 ? 180f : 0f;
    }

    /** Turns an END/CENTER gravity placement into TOP|START coordinates of the same spot. */
    private void toAbsolutePosition() {
        int gravity = layoutParams.gravity;
        if (gravity == (Gravity.TOP | Gravity.START) || gravity == (Gravity.TOP | Gravity.LEFT)) return;
        int[] location = new int[2];
        if (attached) {
            root.getLocationOnScreen(location);
        } else {
            location[0] = layoutParams.x;
            location[1] = layoutParams.y;
        }
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.x = location[0];
        layoutParams.y = location[1];
    }

    private void onOrientationChanged(int newOrientation) {
        for (FloatWindowCallback callback : new ArrayList<>(callbacks)) {
            callback.onOrientationChanged(newOrientation);
        }
        // Keep a TOP|START window on the rotated screen.
        if (layoutParams.gravity == (Gravity.TOP | Gravity.START)) {
            layoutParams.x = clamp(layoutParams.x, 0, Math.max(0, screenWidth() - windowWidth()));
            layoutParams.y = clamp(layoutParams.y, 0, Math.max(0, screenHeight() - windowHeight()));
            updateLayout();
        }
    }

    private void saveInitialPosition() {
        if (initialSaved) return;
        initialSaved = true;
        initialX = layoutParams.x;
        initialY = layoutParams.y;
        initialGravity = layoutParams.gravity;
    }

    // ---- sizes ----

    private int windowWidth() {
        int width = root.getWidth();
        if (width <= 0 && contentView != null) width = contentView.getMeasuredWidth();
        return Math.max(0, width);
    }

    private int windowHeight() {
        int height = root.getHeight();
        if (height <= 0 && contentView != null) height = contentView.getMeasuredHeight();
        return Math.max(0, height);
    }

    private DisplayMetrics screenMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    protected int screenWidth() {
        return screenMetrics().widthPixels;
    }

    protected int screenHeight() {
        return screenMetrics().heightPixels;
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
