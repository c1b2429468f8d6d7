/*
 * Holds dimension resource IDs whose names cover margins, paddings, radii, text sizes and floating
 * control panels. Resources.getDimension returns the size as a float in pixels, and
 * getDimensionPixelSize rounds it to a whole pixel count, both scaled for the current screen
 * density; the int field itself is never a size. The fields are static but not final, so they are
 * read at runtime rather than inlined and can't be switch case labels.
 */
package com.ga.speed.automatictap.autoclicker.clicker;

public final class R$dimen {
    private R$dimen() {
    }

    public static int actionBarSize = 2131165265;

    public static int activity_horizontal_margin = 2131165266;

    public static int activity_vertical_margin = 2131165267;

    /**
     * base_margin through base_margin4 sit on consecutive IDs 2131165271 to 2131165274, following
     * name order.
     */
    public static int base_margin = 2131165271;

    public static int base_margin2 = 2131165272;

    public static int base_margin3 = 2131165273;

    public static int base_margin4 = 2131165274;

    public static int boosSwordSize = 2131165275;

    public static int default_margin = 2131165400;

    public static int default_padding = 2131165401;

    public static int dialog_margin = 2131165452;

    public static int dialog_margin2 = 2131165453;

    public static int dialog_padding = 2131165454;

    public static int dialog_radius = 2131165455;

    public static int dialog_radius2x = 2131165456;

    /**
     * Landscape panel entries run from 2131165462 (float_control_landscape_font_step) to
     * 2131165480 (float_control_landscape_width_time) in name order, so suffixed names such as _h2
     * or _mini land beside their base names.
     */
    public static int float_control_landscape_font_step = 2131165462;

    public static int float_control_landscape_font_time = 2131165463;

    public static int float_control_landscape_height = 2131165464;

    public static int float_control_landscape_height_bottom = 2131165465;

    public static int float_control_landscape_height_top = 2131165466;

    public static int float_control_landscape_icon = 2131165467;

    public static int float_control_landscape_icon_margin_end = 2131165468;

    public static int float_control_landscape_large_icon = 2131165469;

    public static int float_control_landscape_large_icon2 = 2131165470;

    public static int float_control_landscape_line_height = 2131165471;

    public static int float_control_landscape_line_width = 2131165472;

    public static int float_control_landscape_mini_icon = 2131165473;

    public static int float_control_landscape_padding_h = 2131165474;

    public static int float_control_landscape_padding_h2 = 2131165475;

    public static int float_control_landscape_padding_v = 2131165476;

    public static int float_control_landscape_width = 2131165477;

    public static int float_control_landscape_width_mini = 2131165478;

    public static int float_control_landscape_width_step = 2131165479;

    public static int float_control_landscape_width_time = 2131165480;

    /**
     * Portrait entries start at 2131165481, one above the last landscape ID, since "portrait"
     * sorts after "landscape".
     */
    public static int float_control_portrait_height = 2131165481;

    public static int float_control_portrait_height_collapsed = 2131165482;

    public static int float_control_portrait_icon = 2131165483;

    public static int float_control_portrait_icon_margin_top = 2131165484;

    public static int float_control_portrait_icon_margin_top_fold = 2131165485;

    public static int float_control_portrait_icon_margin_top_setting_save = 2131165486;

    public static int float_control_portrait_line_height = 2131165487;

    public static int float_control_portrait_line_width = 2131165488;

    public static int float_control_portrait_padding = 2131165489;

    public static int float_control_portrait_width = 2131165490;

    public static int float_control_record_portrait_height = 2131165491;

    /**
     * The float_control_single_ group spans 2131165492 to 2131165500, and float_view_size takes
     * the next ID, 2131165501.
     */
    public static int float_control_single_height = 2131165492;

    public static int float_control_single_height_collapsed = 2131165493;

    public static int float_control_single_icon = 2131165494;

    public static int float_control_single_icon_margin_top = 2131165495;

    public static int float_control_single_icon_margin_top_fold = 2131165496;

    public static int float_control_single_line_height = 2131165497;

    public static int float_control_single_line_width = 2131165498;

    public static int float_control_single_padding = 2131165499;

    public static int float_control_single_width = 2131165500;

    public static int float_view_size = 2131165501;

    public static int skin_size = 2131166125;

    /**
     * text_size_10 through text_size_30 hold 2131166130 to 2131166150, but the suffix does not
     * define the value: text_size_32 is 2131166151, directly after text_size_30.
     */
    public static int text_size_10 = 2131166130;

    public static int text_size_11 = 2131166131;

    public static int text_size_12 = 2131166132;

    public static int text_size_13 = 2131166133;

    public static int text_size_14 = 2131166134;

    public static int text_size_15 = 2131166135;

    public static int text_size_16 = 2131166136;

    public static int text_size_17 = 2131166137;

    public static int text_size_18 = 2131166138;

    public static int text_size_19 = 2131166139;

    public static int text_size_20 = 2131166140;

    public static int text_size_21 = 2131166141;

    public static int text_size_22 = 2131166142;

    public static int text_size_23 = 2131166143;

    public static int text_size_24 = 2131166144;

    public static int text_size_25 = 2131166145;

    public static int text_size_26 = 2131166146;

    public static int text_size_27 = 2131166147;

    public static int text_size_28 = 2131166148;

    public static int text_size_29 = 2131166149;

    public static int text_size_30 = 2131166150;

    public static int text_size_32 = 2131166151;
}
