/*
 * Click handler for the recording controls of an ActionRunner; the mode picks the action. Mode 0
 * stops the recording, 1 records a home key press, 2 a back key press, and any other mode pauses
 * the view and opens the start-app dialog. Modes 1 and 2 pass the view's wait duration and a
 * RecordRefreshCallback that restarts the view.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner;

import android.view.View;
import android.widget.TextView;

import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.dialog.FloatRecordStartAppDialog;
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.record.RecordView;
import com.lorrofen.okauto.clicker.ClickerState;

import action.ActionType;
import coroutine.context.DispatchFunction;
import app.task.FloatWindow;

public final class RecordClickListener implements View.OnClickListener {

    public final int mode;

    public final ActionRunner controller;

    public final RecordView view;

    /**
     * The two constructors set the same fields and differ only in argument order.
     */
    public RecordClickListener(RecordView recordView, ActionRunner float_record_controller, int mode) {
        this.mode = mode;
        this.view = recordView;
        this.controller = float_record_controller;
    }

    public RecordClickListener(ActionRunner float_record_controller, RecordView recordView, int mode) {
        this.mode = mode;
        this.controller = float_record_controller;
        this.view = recordView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                RecordView recordView = this.view;
                ActionRunner float_record_controller = this.controller;
                // True when the task has zero or one step; with 2 steps it becomes false and the
                // end time and loop text stay as they are.
                boolean singleStep = true;
                if (ClickerState.task.getSteps().size() > 1) {
                    singleStep = false;
                }
                // Restart runs first, so the end time cleared below is not overwritten by it.
                recordView.restart();
                if (singleStep) {
                    recordView.endTime = 0L;
                }
                // Forces a redraw so the cleared state shows at once.
                recordView.invalidate();
                // A null listener is skipped.
                RecordView.GestureRecordListener listener = recordView.gestureRecordListener;
                if (listener != null) {
                    listener.onRecordStopped();
                }
                // With only one step left, the menu's loop time goes back to its default text
                if (singleStep) {
                    // The menu window, its view or the loop_time view may each be missing; any
                    // null skips the text update.
                    FloatWindow float_window = (FloatWindow)float_record_controller.views.get(float_record_controller.menuViewTag);
                    TextView loopTimeView = null;
                    View menuView = float_window == null ? null : float_window.getView();
                    if(menuView != null) {
                        loopTimeView = (TextView)menuView.findViewById(R.id.loop_time);
                    }
                    if(loopTimeView != null) {
                        // The default text is loaded from the okauto library's resources through
                        // the service.
                        loopTimeView.setText(float_record_controller.service.getString(com.lorrofen.okauto.R.string.okauto_default_status_time));
                    }
                }
                return;
            case 1:
                ActionRunner float_record_controller2 = this.controller;
                // ActionType.KEY_ACTION_HOME with the view's wait duration; the two null arguments
                // are passed as is, and mode 2 of the callback restarts the view.
                float_record_controller2.createAndRunAction(ActionType.KEY_ACTION_HOME, this.view.getWaitDuration(), null, null, new RecordRefreshCallback(this.view, 2));
                return;
            case 2:
                ActionRunner float_record_controller3 = this.controller;
                // Same as the home case with KEY_ACTION_BACK and callback mode 1.
                float_record_controller3.createAndRunAction(ActionType.KEY_ACTION_BACK, this.view.getWaitDuration(), null, null, new RecordRefreshCallback(this.view, 1));
                return;
            default:
                RecordView recordView2 = this.view;
                ActionRunner float_record_controller4 = this.controller;
                // The view is paused before the dialog opens; DispatchFunction mode 2 gets both
                // the view and the controller.
                recordView2.pause();
                FloatRecordStartAppDialog float_record_start_app_dialog = new FloatRecordStartAppDialog(float_record_controller4.service, float_record_controller4.scope, new DispatchFunction(2, recordView2, float_record_controller4));
                float_record_start_app_dialog.show();
        }
    }

}
