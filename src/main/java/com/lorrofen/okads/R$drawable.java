/*
 * Holds the integer resource id of the ad-label drawable; the field is static but not final.
 */
package com.lorrofen.okads;

public final class R$drawable {

  private R$drawable() {
  }

  public static int icon_ad_label = 0x7f0801b1;
}
