package com.ga.speed.automatictap.autoclicker.clicker.gla.runner;

import app.task.FloatWindow;

/**
 * Both kinds apply the window's new layout and show it again. Kind does not change the behaviour.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final FloatWindow window;

    public TaskRunnable(FloatWindow floatWindow, int i) {
        this.kind = i;
        this.window = floatWindow;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FloatWindow floatWindow = this.window;
                floatWindow.updateLayout();
                floatWindow.show();
                return;
            default:
                FloatWindow floatWindow2 = this.window;
                floatWindow2.updateLayout();
                floatWindow2.show();
                return;
        }
    }
}
