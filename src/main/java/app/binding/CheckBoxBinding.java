/*
 * Holds a root view with its label and returns the root through getRoot, cast according to the
 * stored rootType.
 */
package app.binding;

import android.view.View;

import carbon.widget.CheckBox;
import carbon.widget.FrameLayout;
import carbon.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class CheckBoxBinding implements ViewBinding {
    public final int rootType;
    public final View checkBox;
    public final TextView label;

    public CheckBoxBinding(View checkBox, TextView label, int rootType) {
        this.rootType = rootType;
        this.checkBox = checkBox;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        // Types 0 and 1 require checkBox to be a CheckBox, and any other value requires a
        // FrameLayout. A view of another class makes the cast throw ClassCastException.
        switch (this.rootType) {
            case 0:
                return (CheckBox) this.checkBox;
            case 1:
                return (CheckBox) this.checkBox;
            default:
                return (FrameLayout) this.checkBox;
        }
    }
}
