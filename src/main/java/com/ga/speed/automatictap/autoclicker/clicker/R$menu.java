/*
 * Holds menu resource IDs, which MenuInflater.inflate(id, menu) inflates into a Menu.
 */
package com.ga.speed.automatictap.autoclicker.clicker;

public final class R$menu {
    private R$menu() {
    }

    public static int menu_config_edit = 2131689472;

    public static int menu_config_reset = 2131689473;

    public static int menu_main_tab = 2131689474;
}
