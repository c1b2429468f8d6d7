/*
 * Runnable that moves a FloatWindow2 to a position fixed when it is built; whatever the mode, 0, 1
 * or other, run calls setPosition with that same stored value.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner;

import app.task.FloatWindow2;

public final class DelayedPauseRunnable implements Runnable {

    public final int mode;

    public final FloatWindow2 task;

    /**
     * Passed unchanged to setPosition on every run.
     */
    public final int position;

    public DelayedPauseRunnable(FloatWindow2 float_window_2, int position, int mode) {
        this.mode = mode;
        this.task = float_window_2;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.task.setPosition(this.position);
                return;
            case 1:
                this.task.setPosition(this.position);
                return;
            default:
                this.task.setPosition(this.position);
        }
    }

}
