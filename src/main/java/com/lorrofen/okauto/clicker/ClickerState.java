package com.lorrofen.okauto.clicker;

import androidx.fragment.app.p_2;

import com.lorrofen.okauto.model.TaskModel;

import panels.DefaultPanel;
import yc.q_2;

/**
 * Process-wide clicker state; panel and task are volatile, while ready and running are plain
 * fields.
 */
public final class ClickerState {
    public static final ClickerState INSTANCE = new ClickerState();

    public static volatile p_2 panel = new DefaultPanel();

    public static volatile TaskModel task = new TaskModel(0L, null, null, 0, false, null, null, null, null, 0, null, 2047, null);
    public static boolean ready;
    public static boolean running;

    public static BaseOkClickerAccessibilityService service;

    public static p_2 getPanel() {
        return panel;
    }

    public final void setPanel(p_2 controller2) {
        // Called on INSTANCE, this shares the lock that setTaskModel uses for task.
        synchronized(this) {
            panel = controller2;
            q_2 unit = q_2.a;
        }
    }
}
