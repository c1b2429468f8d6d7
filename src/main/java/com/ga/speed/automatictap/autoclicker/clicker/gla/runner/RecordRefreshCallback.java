/*
 * Function that takes a Boolean, restarts a RecordView and returns Unit. RecordClickListener
 * passes mode 2 for the home key and 1 for the back key, and every mode casts the argument and
 * calls restart.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner;

import com.ga.speed.automatictap.autoclicker.clicker.gla.view.record.RecordView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RecordRefreshCallback implements Function1<Object, Unit> {

    public final int mode;

    public final RecordView view;

    public RecordRefreshCallback(RecordView recordView, int mode) {
        this.mode = mode;
        this.view = recordView;
    }

    @Override
    public final Unit invoke(Object obj) {
        // A non-Boolean argument throws at the cast before restart in any branch.
        switch (this.mode) {
            case 0:
                ((Boolean)obj).booleanValue();
                this.view.restart();
                return Unit.INSTANCE;
            case 1:
                ((Boolean)obj).booleanValue();
                this.view.restart();
                return Unit.INSTANCE;
            default:
                ((Boolean)obj).booleanValue();
                this.view.restart();
                return Unit.INSTANCE;
        }
    }

}
