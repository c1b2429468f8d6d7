/*
 * Holds the IDs of two array resources, each read through a Resources array lookup by its ID.
 */
package com.ga.speed.automatictap.autoclicker.clicker;

public final class R$array {
    private R$array() {
    }

    public static int time_arr = 2130903040;

    public static int time_unit_arr = 2130903041;
}
