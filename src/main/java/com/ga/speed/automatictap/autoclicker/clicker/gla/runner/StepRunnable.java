/*
 * Runnable that hides a FloatWindow; mode 0 also recycles it, while other modes only hide it.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner;

import app.task.FloatWindow;

public final class StepRunnable implements Runnable {

    public final int mode;

    public final FloatWindow task;

    public StepRunnable(FloatWindow task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                FloatWindow task = this.task;
                // Hide runs before recycle, so the window is off screen first.
                task.hide();
                task.recycle();
                return;
            default:
                this.task.hide();
        }
    }

}
