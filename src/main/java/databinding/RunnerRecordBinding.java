package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ga.speed.automatictap.autoclicker.clicker.R;

/**
 * Binding of runner_record, the menu shown on top of the recorder: the recording time and the
 * buttons that undo the last step, add key or app steps, add a click, open the action picker and
 * leave the recorder.
 */
public final class RunnerRecordBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView loopTime;
    public final ImageView ivRecordUndo;
    public final ImageView ivRecordHome;
    public final ImageView ivRecordBack;
    public final ImageView ivRecordRecents;
    public final ImageView ivRecordApp;
    public final ImageView ivRecordAddClick;
    public final ImageView ivRecordMore;
    public final ImageView ivRecordExit;

    private RunnerRecordBinding(LinearLayout root, TextView loopTime, ImageView ivRecordUndo,
            ImageView ivRecordHome, ImageView ivRecordBack, ImageView ivRecordRecents, ImageView ivRecordApp,
            ImageView ivRecordAddClick, ImageView ivRecordMore, ImageView ivRecordExit) {
        this.root = root;
        this.loopTime = loopTime;
        this.ivRecordUndo = ivRecordUndo;
        this.ivRecordHome = ivRecordHome;
        this.ivRecordBack = ivRecordBack;
        this.ivRecordRecents = ivRecordRecents;
        this.ivRecordApp = ivRecordApp;
        this.ivRecordAddClick = ivRecordAddClick;
        this.ivRecordMore = ivRecordMore;
        this.ivRecordExit = ivRecordExit;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static RunnerRecordBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.runner_record, null, false));
    }

    public static RunnerRecordBinding bind(View rootView) {
        int[] ids = {R.id.loop_time, R.id.ivRecordUndo, R.id.ivRecordHome, R.id.ivRecordBack,
                R.id.ivRecordRecents, R.id.ivRecordApp, R.id.ivRecordAddClick, R.id.ivRecordMore, R.id.ivRecordExit};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new RunnerRecordBinding((LinearLayout) rootView, (TextView) views[0], (ImageView) views[1],
                (ImageView) views[2], (ImageView) views[3], (ImageView) views[4], (ImageView) views[5],
                (ImageView) views[6], (ImageView) views[7], (ImageView) views[8]);
    }
}
