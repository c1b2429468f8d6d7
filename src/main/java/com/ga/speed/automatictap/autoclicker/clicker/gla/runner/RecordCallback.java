/*
 * Callback for a RecordView whose mode fixes the argument type: mode 0 takes a DialogAction and
 * resumes the view, any other mode takes a Boolean and restarts it. Both return Unit.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner;

import com.ga.speed.automatictap.autoclicker.clicker.DialogAction;
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.record.RecordView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RecordCallback implements Function1<Object, Unit> {

    public final int mode;

    public final RecordView view;

    public RecordCallback(RecordView recordView, int mode) {
        this.mode = mode;
        this.view = recordView;
    }

    @Override
    public final Unit invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // A wrong argument type fails at this cast before resume runs.
                DialogAction dialogAction = (DialogAction)obj;
                this.view.resume();
                return Unit.INSTANCE;
            default:
                ((Boolean)obj).booleanValue();
                this.view.restart();
                return Unit.INSTANCE;
        }
    }

}
