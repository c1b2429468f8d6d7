package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ga.speed.automatictap.autoclicker.clicker.R;

/**
 * Binding of activity_feed_back: the feedback text and its submit button.
 */
public final class FeedBackBinding implements ViewBinding {
   public final LinearLayout root;
   public final ToolbarBinding inToolbar;
   public final EditText feedbackInput;
   public final TextView submitButton;

   private FeedBackBinding(View view) {
      this.root = (LinearLayout) view;
      this.inToolbar = ToolbarBinding.bindToolbar(BindingViews.need(view, R.id.inToolbar));
      this.feedbackInput = BindingViews.need(view, R.id.feedbackInput);
      this.submitButton = BindingViews.need(view, R.id.submitButton);
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   public static FeedBackBinding inflate(LayoutInflater inflater) {
      return new FeedBackBinding(inflater.inflate(R.layout.activity_feed_back, null, false));
   }
}
