/*
 * Integer layout resource ids for the banner and for the black cover screens shown around
 * interstitial and rewarded ads.
 */
package com.lorrofen.okads;

public final class R$layout {

  private R$layout() {
  }

  public static int easy_admob_banner_layout = 0x7f0d00cc;

  public static int easy_admob_interstital_black_screen_over = 0x7f0d00cd;

  public static int easy_admob_rewarded_black_screen_over = 0x7f0d00ce;
}
