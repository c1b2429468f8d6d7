package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ga.speed.automatictap.autoclicker.clicker.R;

/**
 * View binding of dialog_feedback_layout: the feedback text, send and later.
 */
public final class FeedbackDialogBinding implements ViewBinding {
   public final LinearLayout root;
   public final EditText editFeedBack;
   public final TextView tvSend;
   public final TextView tvLater;

   public FeedbackDialogBinding(LinearLayout root, EditText editFeedBack, TextView tvSend, TextView tvLater) {
      this.root = root;
      this.editFeedBack = editFeedBack;
      this.tvSend = tvSend;
      this.tvLater = tvLater;
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }

   public static FeedbackDialogBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FeedbackDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.dialog_feedback_layout, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static FeedbackDialogBinding bind(View rootView) {
      return new FeedbackDialogBinding((LinearLayout) rootView,
            require(rootView, R.id.editFeedBack),
            require(rootView, R.id.tvSend),
            require(rootView, R.id.tvLater));
   }

   private static <T extends View> T require(View rootView, int id) {
      T view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      return view;
   }
}
