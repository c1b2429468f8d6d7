/*
 * Holds animation resource IDs as static ints; AnimationUtils.loadAnimation(context, id) loads one
 * as an Animation, and the private constructor keeps the class from being instantiated.
 */
package com.ga.speed.automatictap.autoclicker.clicker;

public final class R$anim {
    private R$anim() {
    }

    public static int anim_fade_in = 2130771980;

    public static int anim_fade_out = 2130771981;

    public static int anim_medal_in = 2130771982;

    public static int anim_tt_in = 2130771983;

    public static int dialog_enter_animation = 2130772014;

    public static int dialog_exit_animation = 2130772015;

    public static int splash_icon = 2130772030;
}
