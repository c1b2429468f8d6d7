/*
 * Holds colour resource IDs; Context.getColor or ContextCompat.getColor turns one into an ARGB int
 * for the current theme and configuration. The fields are static but not final, so they are not
 * compile-time constants: they can't be switch case labels, and each read fetches the field at
 * runtime. The private constructor means no instance is made.
 */
package com.ga.speed.automatictap.autoclicker.clicker;

public final class R$color {
    private R$color() {
    }

    /**
     * Each value is a resource ID, not a colour: passing black (2131099688) straight to
     * setBackgroundColor treats the ID's own bits as ARGB instead of resolving the colour first.
     */
    public static int black = 2131099688;

    /**
     * IDs rise with the sorted order of names: black10 through black90 hold 2131099689 through
     * 2131099697.
     */
    public static int black10 = 2131099689;

    public static int black20 = 2131099690;

    public static int black30 = 2131099691;

    public static int black40 = 2131099692;

    public static int black50 = 2131099693;

    public static int black60 = 2131099694;

    public static int black70 = 2131099695;

    public static int black80 = 2131099696;

    public static int black90 = 2131099697;

    public static int bottom_navigation_view_tab_text_status = 2131099698;

    public static int color_config_line_bg = 2131100045;

    public static int color_config_line_bg2 = 2131100046;

    public static int dark_transparent = 2131100058;

    public static int float_single_target_default = 2131100103;

    public static int float_single_target_running = 2131100104;

    public static int font0 = 2131100105;

    public static int font1 = 2131100106;

    public static int font2 = 2131100107;

    public static int font3 = 2131100108;

    public static int font4 = 2131100109;

    public static int font5 = 2131100110;

    public static int gaBg = 2131100113;

    public static int light_transparent = 2131100116;

    public static int logo = 2131100117;

    /**
     * Ordering is by string, not by number: mainBg1 is 2131100530 and mainBg10 is 2131100531,
     * while mainBg2 comes later at 2131100543, so an ID can't be computed from a name's numeric
     * suffix.
     */
    public static int mainBg1 = 2131100530;

    public static int mainBg10 = 2131100531;

    public static int mainBg11 = 2131100532;

    public static int mainBg12 = 2131100533;

    public static int mainBg13 = 2131100534;

    /**
     * mainBg13_Alpha10 sits between mainBg13 and mainBg14 at 2131100535, right after its base name
     * in sorted order.
     */
    public static int mainBg13_Alpha10 = 2131100535;

    public static int mainBg14 = 2131100536;

    public static int mainBg15 = 2131100537;

    public static int mainBg16 = 2131100538;

    public static int mainBg17 = 2131100539;

    public static int mainBg18 = 2131100540;

    public static int mainBg19 = 2131100541;

    /**
     * mainBg1Tm5 (2131100542) comes after mainBg19 because 'T' sorts after the digits; mainBgTm10
     * ends the series at 2131100579 for the same reason.
     */
    public static int mainBg1Tm5 = 2131100542;

    public static int mainBg2 = 2131100543;

    public static int mainBg20 = 2131100544;

    public static int mainBg21 = 2131100545;

    public static int mainBg22 = 2131100546;

    public static int mainBg23 = 2131100547;

    public static int mainBg24 = 2131100548;

    public static int mainBg25 = 2131100549;

    public static int mainBg26 = 2131100550;

    public static int mainBg27 = 2131100551;

    public static int mainBg28 = 2131100552;

    public static int mainBg29 = 2131100553;

    public static int mainBg3 = 2131100554;

    public static int mainBg30 = 2131100555;

    public static int mainBg31 = 2131100556;

    public static int mainBg32 = 2131100557;

    public static int mainBg33 = 2131100558;

    public static int mainBg34 = 2131100559;

    public static int mainBg35 = 2131100560;

    public static int mainBg36 = 2131100561;

    public static int mainBg37 = 2131100562;

    public static int mainBg38 = 2131100563;

    public static int mainBg39 = 2131100564;

    public static int mainBg39tm5 = 2131100565;

    public static int mainBg4 = 2131100566;

    public static int mainBg40 = 2131100567;

    public static int mainBg41 = 2131100568;

    public static int mainBg42 = 2131100569;

    public static int mainBg43 = 2131100570;

    public static int mainBg44 = 2131100571;

    public static int mainBg45 = 2131100572;

    public static int mainBg46 = 2131100573;

    public static int mainBg5 = 2131100574;

    public static int mainBg6 = 2131100575;

    public static int mainBg7 = 2131100576;

    public static int mainBg8 = 2131100577;

    public static int mainBg9 = 2131100578;

    public static int mainBgTm10 = 2131100579;

    public static int purple_200 = 2131100802;

    public static int purple_500 = 2131100803;

    public static int purple_700 = 2131100804;

    public static int shimmer_color = 2131100811;

    public static int shimmer_color_for_image = 2131100812;

    public static int splash_logo = 2131100813;

    public static int splash_window_logo = 2131100814;

    public static int swipe_line_view = 2131100815;

    public static int teal_200 = 2131100822;

    public static int teal_700 = 2131100823;

    public static int transparent = 2131100826;

    /**
     * white10 through white90 mirror the black series, holding 2131100828 through 2131100836, one
     * ID per step of ten.
     */
    public static int white = 2131100827;

    public static int white10 = 2131100828;

    public static int white20 = 2131100829;

    public static int white30 = 2131100830;

    public static int white40 = 2131100831;

    public static int white50 = 2131100832;

    public static int white60 = 2131100833;

    public static int white70 = 2131100834;

    public static int white80 = 2131100835;

    public static int white90 = 2131100836;
}
