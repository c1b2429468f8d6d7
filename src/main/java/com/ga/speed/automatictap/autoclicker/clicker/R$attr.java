/*
 * Holds the IDs of attributes that views read from layout XML through obtainStyledAttributes; the
 * private constructor leaves the class as a namespace for these static ints.
 */
package com.ga.speed.automatictap.autoclicker.clicker;

public final class R$attr {
    private R$attr() {
    }

    public static int cornerRadius = 2130969111;

    public static int fromX = 2130969295;

    public static int fromY = 2130969296;

    public static int imageSrc = 2130969340;

    public static int lineWidth = 2130969490;

    public static int outlineColor = 2130969676;

    public static int outlineSize = 2130969677;

    public static int sliderColor = 2130969810;

    public static int stepStatus = 2130969848;

    /**
     * IDs rise with the sorted order of names, so stv_strokeColor (2130969851) through
     * stv_strokeWidth (2130969855) run one apart, and styleIndex follows at 2130969856.
     */
    public static int stv_strokeColor = 2130969851;

    public static int stv_strokeIs = 2130969852;

    public static int stv_strokeNumColor = 2130969853;

    public static int stv_strokeTextColor = 2130969854;

    public static int stv_strokeWidth = 2130969855;

    public static int styleIndex = 2130969856;

    public static int toX = 2130970044;

    public static int toY = 2130970045;
}
