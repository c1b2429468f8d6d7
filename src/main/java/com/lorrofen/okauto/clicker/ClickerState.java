package com.lorrofen.okauto.clicker;

import com.lorrofen.okauto.model.TaskModel;

import progress.ScriptIdleState;
import progress.ScriptState;

/**
 * Process-wide clicker state; panel and task are volatile, while ready and running are plain
 * fields.
 */
public final class ClickerState {
    public static final ClickerState INSTANCE = new ClickerState();

    /** The engine's run state. */
    public static volatile ScriptState panel = new ScriptIdleState();

    public static volatile TaskModel task = new TaskModel();
    public static boolean ready;
    public static boolean running;

    /** False once the task was loaded from a saved config and not changed since. */
    public static boolean hasSaveConfig;
    /** False when a loaded config should not count as the last manual save. */
    public static boolean lastManualSaveTag = true;

    public static BaseOkClickerAccessibilityService service;

    public static ScriptState getPanel() {
        return panel;
    }

    public static TaskModel getTask() {
        return task;
    }

    /**
     * Replaces the task without switching the session off and on (setTaskModel does both).
     */
    public static void updateTask(TaskModel next) {
        synchronized (INSTANCE) {
            task = next;
        }
    }

    public final void setPanel(ScriptState state) {
        // Called on INSTANCE, this shares the lock that setTaskModel uses for task.
        synchronized(this) {
            panel = state;
        }
    }
}
