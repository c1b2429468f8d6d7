/*
 * Runnable that resets a FloatWindow2's placement: modes 0, 1 and 2 call setPosition(0), any other
 * mode calls resetPosition.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner;

import app.task.FloatWindow2;

public final class ResetRunnable implements Runnable {

    public final int mode;

    /**
     * Window moved on each run, fixed when built.
     */
    public final FloatWindow2 task;

    public ResetRunnable(FloatWindow2 float_window_2, int mode) {
        this.mode = mode;
        this.task = float_window_2;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.task.setPosition(0);
                return;
            case 1:
                this.task.setPosition(0);
                return;
            case 2:
                this.task.setPosition(0);
                return;
            default:
                this.task.resetPosition();
        }
    }

}
