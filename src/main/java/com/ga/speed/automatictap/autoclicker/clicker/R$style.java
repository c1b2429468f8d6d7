/*
 * Holds style and theme resource IDs, applied through Activity.setTheme or a Dialog constructor
 * that takes a theme ID. setTheme only affects views inflated after the call, so it has to come
 * before setContentView to change an activity's own layout.
 */
package com.ga.speed.automatictap.autoclicker.clicker;

public final class R$style {
    private R$style() {
    }

    public static int AppTheme = 2132017162;

    public static int AppTheme_Dialog_Translucent = 2132017163;

    public static int BottomNavigationView = 2132017436;

    public static int BottomNavigationView_Active = 2132017437;

    public static int BottomSheetDialog = 2132017438;

    public static int DialogAnimations = 2132017442;

    public static int FullScreenDialogStyle = 2132017458;

    public static int TabLayoutTextStyle = 2132017569;

    public static int Toolbar_TitleText = 2132017910;

    public static int TransparentDialogTheme = 2132017911;

    public static int WelcomeThem = 2132017912;

    public static int accGuiTheme = 2132018288;

    public static int iadTheme = 2132018438;
}
