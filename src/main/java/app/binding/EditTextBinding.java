package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import carbon.widget.FrameLayout;
import carbon.widget.ImageView;
import carbon.widget.Label;

import viewbinding.ViewBinding;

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
     * The root frame is stored in editText, which getRoot reads for type 1. Both labels are
     * dropped.
     */
    public EditTextBinding(FrameLayout frameLayout, ImageView imageView, Label label, Label secondLabel) {
        this.rootType = 1;
        this.editText = frameLayout;
        this.view = imageView;
    }

    /**
     * The root is linearLayout. Neither TextView is stored.
     */
    public EditTextBinding(LinearLayout linearLayout, EditText input, TextView textView, TextView secondTextView) {
        this.rootType = 2;
        this.view = linearLayout;
        this.editText = input;
    }

    @Override
    public final View getRoot() {
        // Only type 1 reads the root from editText; the others read it from view. The constructor
        // chosen fixes which cast succeeds.
        switch (this.rootType) {
            case 0:
                return (ImageView) this.view;
            case 1:
                return (FrameLayout) this.editText;
            case 2:
                return (LinearLayout) this.view;
            default:
                return (LinearLayout) this.view;
        }
    }
}
