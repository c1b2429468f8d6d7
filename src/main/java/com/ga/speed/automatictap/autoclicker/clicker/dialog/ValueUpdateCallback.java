package com.ga.speed.automatictap.autoclicker.clicker.dialog;

/**
 * Writes a value picked in a child dialog back into the edit dialog's config, then refreshes the
 * dialog; type selects the field.
 */
public final class ValueUpdateCallback implements ld.l_2 {
    // Selects which value of the edit dialog this callback updates
    public final int type;
    public final ConfigEditDialog dialog;

    @Override // ld.l_2
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                // Type 0 receives a Long; types 1 and 2 receive an Integer, and any other box type
                // throws ClassCastException.
                long longValue = ((Long) obj).longValue();
                this.dialog.stepConfig.setTargetRunCount(longValue);
                this.dialog.refresh();
                return yc.q_2.a;
            case 1:
                int intValue = ((Integer) obj).intValue();
                // Whether the repeat count goes to the step config or the action config depends on
                // isStep.
                if (this.dialog.isStep) {
                    this.dialog.stepConfig.setRepeatCount(intValue);
                } else {
                    this.dialog.actionConfig.setRepeatCount(intValue);
                }
                this.dialog.refresh();
                return yc.q_2.a;
            default:
                int intValue2 = ((Integer) obj).intValue();
                this.dialog.actionConfig.setRandomRadius(intValue2);
                this.dialog.refresh();
                return yc.q_2.a;
        }
    }

    public ValueUpdateCallback(ConfigEditDialog configEditDialog, int type) {
        this.type = type;
        this.dialog = configEditDialog;
    }
}
