/*
 * Receives a value from a count or radius editor, stores it in the ConfigEditDialog's step or
 * action config, then calls initViews so the dialog shows the new value. The runtime class of the
 * value must match the branch, or the cast throws ClassCastException. For example, with type 1,
 * isStep false and an entered 5, actionConfig.setRepeatCount(5) runs, then initViews.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueUpdateCallback implements Function1<Object, Unit> {
    // Selects which value of the edit dialog this callback updates
    public final int type;
    public final ConfigEditDialog dialog;

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object obj) {
        switch (this.type) {
            case 0:
                // Type 0 expects a Long because the count dialog was built with long arguments.
                long longValue = ((Long) obj).longValue();
                this.dialog.stepConfig.setTargetRunCount(longValue);
                this.dialog.initViews();
                return Unit.INSTANCE;
            case 1:
                int intValue = ((Integer) obj).intValue();
                // The same isStep check decided which repeat count the dialog started from.
                if (this.dialog.isStep) {
                    this.dialog.stepConfig.setRepeatCount(intValue);
                } else {
                    this.dialog.actionConfig.setRepeatCount(intValue);
                }
                this.dialog.initViews();
                return Unit.INSTANCE;
            default:
                // Every type other than 0 and 1 is treated as a random radius;
                // StepOptionClickListener uses type 2.
                int intValue2 = ((Integer) obj).intValue();
                this.dialog.actionConfig.setRandomRadius(intValue2);
                this.dialog.initViews();
                return Unit.INSTANCE;
        }
    }

    public ValueUpdateCallback(ConfigEditDialog configEditDialog, int type) {
        this.type = type;
        this.dialog = configEditDialog;
    }
}
