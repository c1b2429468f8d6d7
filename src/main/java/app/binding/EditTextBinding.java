/*
 * Keeps a layout root and its input under an int tag, and getRoot returns that root as a
 * LinearLayout whatever the tag is.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class EditTextBinding implements ViewBinding {
    public final int rootType;
    public final Object editText;
    public final View view;

    public EditTextBinding(View view, Object editText, int rootType) {
        this.rootType = rootType;
        this.view = view;
        this.editText = editText;
    }

    /**
     * Fixes the tag at 2 and keeps only the layout and the input. Both TextView arguments are
     * dropped, so this binding gives no access to them.
     */
    public EditTextBinding(LinearLayout linearLayout, EditText input, TextView textView, TextView secondTextView) {
        this.rootType = 2;
        this.view = linearLayout;
        this.editText = input;
    }

    @Override
    public final View getRoot() {
        // Every variant in the build (2, dialog_config_rename_layout) has a LinearLayout root.
        return (LinearLayout) this.view;
    }
}
