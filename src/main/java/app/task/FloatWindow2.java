package app.task;

import android.content.Context;
import android.view.WindowManager;

/**
 * The floating window of the accessibility service: an accessibility overlay
 * (TYPE_ACCESSIBILITY_OVERLAY), which needs no overlay permission but must be created from the
 * AccessibilityService's own context.
 */
public class FloatWindow2 extends FloatWindow {

    public FloatWindow2(Context service) {
        super(service, WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY);
    }
}
