/*
 * Holds mipmap resource IDs, which Resources.getDrawable or ContextCompat.getDrawable load as
 * Drawables; mipmaps keep every density variant in the package instead of being reduced to one
 * density.
 */
package com.ga.speed.automatictap.autoclicker.clicker;

public final class R$mipmap {
    private R$mipmap() {
    }

    public static int ic_launcher = 2131755008;

    public static int ic_launcher_foreground = 2131755009;

    public static int ic_launcher_round = 2131755010;

    public static int icon_sub_app_management = 2131755011;

    public static int icon_sub_fun_corner = 2131755012;

    public static int icon_sub_fun_multi = 2131755013;

    public static int icon_sub_fun_single = 2131755014;

    public static int icon_sub_more_config = 2131755015;

    public static int icon_sub_more_target = 2131755016;

    public static int icon_sub_remove_ad = 2131755017;
}
