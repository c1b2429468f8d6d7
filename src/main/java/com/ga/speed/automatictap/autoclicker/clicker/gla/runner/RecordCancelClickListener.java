/*
 * Cancels a recording in progress. The RecordView is reset and its gesture listener told of the
 * cancel. The recording FloatWindow2 is then cancelled and recycled, the menu entry is dropped
 * from the controller's window map, and the landscape and portrait windows are restored.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner;

import android.view.View;

import com.ga.speed.automatictap.autoclicker.clicker.gla.view.record.RecordView;

import app.task.FloatWindow;
import app.task.FloatWindow2;

import java.util.LinkedHashMap;

public final class RecordCancelClickListener implements View.OnClickListener {

    public final ActionRunner controller;

    public final RecordView view;

    public final FloatWindow2 task;

    public RecordCancelClickListener(ActionRunner float_record_controller, RecordView recordView, FloatWindow2 float_window_2) {
        this.view = recordView;
        this.task = float_window_2;
        this.controller = float_record_controller;
    }

    @Override
    public final void onClick(View view) {
        RecordView recordView = this.view;
        // Reset comes before the listener call, so the listener sees a cleared view.
        recordView.reset();
        RecordView.GestureRecordListener listener = recordView.gestureRecordListener;
        if (listener != null) {
            listener.onRecordCanceled();
        }
        FloatWindow2 float_window_2 = this.task;
        // Cancel runs before recycle; the window is not used again after this.
        float_window_2.cancel();
        float_window_2.recycle();
        ActionRunner float_record_controller = this.controller;
        LinkedHashMap views = float_record_controller.views;
        // Once removed, later lookups by menuViewTag in this map give null.
        views.remove(float_record_controller.menuViewTag);
        // Either control window may be absent from the map; a null entry is skipped.
        FloatWindow float_window = (FloatWindow)views.get(float_record_controller.landscapeTag);
        if(float_window != null) {
            float_window.restore();
        }
        FloatWindow float_window2 = (FloatWindow)views.get(float_record_controller.portraitTag);
        if(float_window2 != null) {
            float_window2.restore();
        }
    }

}
