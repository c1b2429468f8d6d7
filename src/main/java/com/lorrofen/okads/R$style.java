/*
 * Holds the integer resource id of the ads theme style.
 */
package com.lorrofen.okads;

public final class R$style {

  private R$style() {
  }

  public static int adTheme = 0x7f140471;
}
