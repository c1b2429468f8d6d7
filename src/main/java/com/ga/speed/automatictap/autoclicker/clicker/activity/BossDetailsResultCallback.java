/*
 * Runs a no-argument action for BossDetailsActivity chosen by which. With 1, it returns the boss
 * id to the caller and finishes, but only when the screen was started with launch method
 * METHOD_LAUNCH_START; every other value calls explodeBossHead.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import android.app.Activity;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BossDetailsResultCallback implements Function0<Unit> {
    public final int which;
    public final BossDetailsActivity activity;

    public BossDetailsResultCallback(BossDetailsActivity bossDetailsActivity, int i) {
        this.which = i;
        this.activity = bossDetailsActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        BossDetailsActivity bossDetailsActivity = this.activity;
        switch (this.which) {
            case 0:
                bossDetailsActivity.explodeBossHead();
                return Unit.INSTANCE;
            case 1:
                // A missing extra becomes an empty string, so the equals check needs no null test
                // and simply fails. The activity then stays open with no result set.
                String stringExtra = bossDetailsActivity.getIntent().getStringExtra("LAUNCH_METHOD");
                if (stringExtra == null) {
                    stringExtra = "";
                }
                if (stringExtra.equals("METHOD_LAUNCH_START")) {
                    Intent intent = new Intent();
                    intent.putExtra("back_data", bossDetailsActivity.getBossId());
                    // The boss id travels back under "back_data".
                    bossDetailsActivity.setResult(Activity.RESULT_OK, intent);
                    bossDetailsActivity.finish();
                }
                return Unit.INSTANCE;
            default:
                bossDetailsActivity.explodeBossHead();
                return Unit.INSTANCE;
        }
    }
}
