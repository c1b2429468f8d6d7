package com.ga.speed.automatictap.autoclicker.clicker.gla.runner;

import app.task.FloatWindow;

/**
 * Delivers an int to a floating window when run: kind 0 docks the window at that horizontal
 * position (FloatPanelCallback posts it after a rotation with the new screen size).
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * Argument order differs from field order: the value comes first and the kind second.
     */
    public DispatchRunnable(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        ((FloatWindow) this.target).setPosition(this.value);
    }
}
