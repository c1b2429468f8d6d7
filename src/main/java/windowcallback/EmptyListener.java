package windowcallback;

/**
 * A drag listener of a floating window: with it the window can be dragged, and onDrag reports
 * each new position. posX/posY hold the last position a subclass has seen (set by whoever adds
 * the listener).
 */
public class EmptyListener extends FloatWindowCallback {
    public int posX;
    public int posY;
}
