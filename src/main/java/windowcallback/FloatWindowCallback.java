package windowcallback;

/**
 * Events of a floating window (app.task.FloatWindow). Every method does nothing by default, so a
 * callback overrides only what it needs. All are called on the main thread.
 */
public class FloatWindowCallback {

    /** The window is about to be added to the window manager; offsets may still be changed. */
    public void applyOffset() {
    }

    /** The window was added to the window manager. */
    public void onWindowAdded() {
    }

    /**
     * The screen orientation changed (Configuration.ORIENTATION_*). By default the window is kept
     * inside the new screen bounds by the window itself.
     */
    public void onOrientationChanged(int orientation) {
    }

    /** The window was dragged; (x, y) is its new top-left corner on the screen. */
    public void onDrag(int x, int y) {
    }

    /**
     * A drag of a mini panel: angle is the rotation its arrow takes for the screen side it is on
     * (0 on the right half, 180 on the left half), (x, y) its top-left corner; active is false
     * when the finger is lifted.
     */
    public void onPanelDragged(float angle, float x, float y, boolean active) {
    }

    /**
     * A drag ended: (x, y) is the window's top-left corner where it was dropped, rawX the finger's
     * x, and left tells whether the window was docked to the left edge.
     */
    public void onDragEnd(float x, float y, float rawX, boolean left) {
    }

    /**
     * A panel was pushed against a screen edge and minimised (isMinimized true), or restored
     * (false). rotation is 180 for the left edge and 0 for the right one; (x, y) is where the
     * panel was.
     */
    public void onEdgeStateChanged(float rotation, float x, float y, boolean isMinimized) {
    }

    /** Whether pushing this window against a screen edge minimises it to the mini panel. */
    public boolean isMiniMenuEnabled() {
        return false;
    }
}
