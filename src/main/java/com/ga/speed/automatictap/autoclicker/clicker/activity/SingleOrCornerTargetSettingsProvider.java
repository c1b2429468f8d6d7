/*
 * Supplies values and actions to the single or corner target settings screen as a Kotlin
 * Function0, with the action code choosing what invoke returns. Code 0 reads the isCorner intent
 * extra, defaulting to false. Code 1 resets the mode's config and mirrors the reset values into
 * preferences, then refreshes the views and speed selection and logs an analytics event. Any other
 * code returns the shared Corner or Single config for the current mode.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import overlay.ActionConfig2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.adapter.ClickSpeedTypeAdapter;
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager;
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper;

/* Helpers for SingleOrCornerTargetSettingsActivity */
public final class SingleOrCornerTargetSettingsProvider implements Function0 {
    public final int action;
    public final SingleOrCornerTargetSettingsActivity activity;
    public SingleOrCornerTargetSettingsProvider(SingleOrCornerTargetSettingsActivity activity, int action) { this.action = action; this.activity = activity; }
    @Override public Object invoke() {
        switch (action) {
            case 0: {
                return activity.getIntent().getBooleanExtra("isCorner", false);
            }
            case 1: {
                // Preference keys embed the activity's speed type, e.g. a speed type T gives the
                // key curTSelectedSpeedType; the selection is set to DEFAULT before the reset.
                PreferenceHelper.getInstance().putString("cur" + activity.getSpeedType() + "SelectedSpeedType", "DEFAULT");
                // The ActionConfig2 returned by reset supplies every value written below.
                ActionConfig2 instance = activity.getActionConfig().reset();

                long interval = 0;
                String description = "";
                interval = instance.getActionInterval().getDurationMs();
                PreferenceHelper.getInstance().putLong("cur" + activity.getSpeedType() + "CustomizeDelay", interval);
                
                // Only the delays store a time unit, by enum name; the touch durations store
                // milliseconds alone.
                description = instance.getActionInterval().getTimeUnit().name();
                PreferenceHelper.getInstance().putString("cur" + activity.getSpeedType() + "CustomizeDelayUnit", description);
                
                interval = instance.getActionRandomInterval().getDurationMs();
                PreferenceHelper.getInstance().putLong("cur" + activity.getSpeedType() + "CustomizeRandomDelay", interval);
                
                description = instance.getActionRandomInterval().getTimeUnit().name();
                PreferenceHelper.getInstance().putString("cur" + activity.getSpeedType() + "CustomizeRandomDelayUnit", description);

                interval = instance.getActionTouchDuration().getDurationMs();
                PreferenceHelper.getInstance().putLong("cur" + activity.getSpeedType() + "CustomizeDuration", interval);
                
                interval = instance.getActionRandomTouchDuration().getDurationMs();
                PreferenceHelper.getInstance().putLong("cur" + activity.getSpeedType() + "CustomizeRandomDuration", interval);
                activity.refreshSettingsViews();
                ClickSpeedTypeAdapter adapter = activity.speedAdapter;
                // speedAdapter may be null, in which case the speed list is left as it is.
                if (adapter != null) adapter.selectSpeedType(activity.getSelectedSpeedType(), new SingleOrCornerStringAction(activity,1));
                // Separate events tell corner resets apart from single resets.
                if(activity.isCornerMode()) {
                    AnalyticsManager.logEvent("click_reset_four_set", null);
                } else {
                    AnalyticsManager.logEvent("click_reset_single_set", null);
                }
                return Unit.INSTANCE;
            }
            default: {
                return activity.isCornerMode() ? ActionConfig2.Corner : ActionConfig2.Single;
            }
        }
    }
}
