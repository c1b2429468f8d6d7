package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.ga.speed.automatictap.autoclicker.clicker.R;

/**
 * Binding of activity_four_corner_description, the four-corner mode introduction: four example
 * boxes, the corner group and the start/stop panel that the examples animate.
 */
public final class FourCornerBinding implements ViewBinding {
   public final LinearLayout root;
   public final ToolbarBinding inToolbar;
   public final RelativeLayout rlExample1;
   public final RelativeLayout rlExample2;
   public final RelativeLayout rlExample3;
   public final RelativeLayout rlExample4;
   public final Example inExample2;
   public final Example inExample3;
   public final CornerGroup cornerGroup;
   public final StartStopPanel startStopPanel;

   private FourCornerBinding(View view) {
      this.root = (LinearLayout) view;
      this.inToolbar = ToolbarBinding.bindToolbar(BindingViews.need(view, R.id.inToolbar));
      this.rlExample1 = BindingViews.need(view, R.id.rlExample1);
      this.rlExample2 = BindingViews.need(view, R.id.rlExample2);
      this.rlExample3 = BindingViews.need(view, R.id.rlExample3);
      this.rlExample4 = BindingViews.need(view, R.id.rlExample4);
      this.inExample2 = new Example(BindingViews.need(view, R.id.inExample2));
      this.inExample3 = new Example(BindingViews.need(view, R.id.inExample3));
      this.cornerGroup = new CornerGroup(BindingViews.need(view, R.id.cornerGroup));
      this.startStopPanel = new StartStopPanel(BindingViews.need(view, R.id.startStopPanel));
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   public static FourCornerBinding inflate(LayoutInflater inflater) {
      return new FourCornerBinding(inflater.inflate(R.layout.activity_four_corner_description, null, false));
   }

   /**
    * An example box whose root carries the shown state (tag or selection).
    */
   public static final class Example implements ViewBinding {
      public final View root;

      Example(View root) {
         this.root = root;
      }

      @Override
      public View getRoot() {
         return this.root;
      }
   }

   /**
    * The four corner marks of the corner example.
    */
   public static final class CornerGroup implements ViewBinding {
      public final View root;
      public final View topLeft;
      public final View topRight;
      public final View bottomLeft;
      public final View bottomRight;

      CornerGroup(View view) {
         this.root = view;
         this.topLeft = BindingViews.need(view, R.id.topLeft);
         this.topRight = BindingViews.need(view, R.id.topRight);
         this.bottomLeft = BindingViews.need(view, R.id.bottomLeft);
         this.bottomRight = BindingViews.need(view, R.id.bottomRight);
      }

      @Override
      public View getRoot() {
         return this.root;
      }
   }

   /**
    * The start/stop button of the example panel.
    */
   public static final class StartStopPanel implements ViewBinding {
      public final RelativeLayout rlRoot;
      public final ImageView ivStartStop;

      StartStopPanel(View view) {
         this.rlRoot = (RelativeLayout) view;
         this.ivStartStop = BindingViews.need(view, R.id.ivStartStop);
      }

      @Override
      public View getRoot() {
         return this.rlRoot;
      }
   }
}
