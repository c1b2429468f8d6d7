/*
 * Holds raw resource IDs; Resources.openRawResource(id) returns an InputStream over the file's
 * bytes unchanged, and the caller has to close it.
 */
package com.ga.speed.automatictap.autoclicker.clicker;

public final class R$raw {
    private R$raw() {
    }

    public static int icon_open_guide = 2131886083;

    public static int icon_skin076 = 2131886084;

    public static int icon_skin077 = 2131886085;

    public static int icon_skin078 = 2131886086;

    public static int icon_skin079 = 2131886087;

    public static int icon_skin086 = 2131886088;
}
