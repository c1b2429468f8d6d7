/*
 * Holds font resource IDs; ResourcesCompat.getFont(context, id) loads one as a Typeface.
 */
package com.ga.speed.automatictap.autoclicker.clicker;

public final class R$font {
    private R$font() {
    }

    public static int ighteous_regular = 2131296256;

    public static int outfit_bold = 2131296257;

    public static int outfit_medium = 2131296258;

    public static int outfit_regular = 2131296259;

    public static int poppins_extra_bold = 2131296260;

    public static int roboto_black = 2131296261;
}
