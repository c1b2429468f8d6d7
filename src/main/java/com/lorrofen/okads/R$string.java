/*
 * Integer string resource ids for the ad unit ids and for the texts shown while an ad loads.
 */
package com.lorrofen.okads;

public final class R$string {

  private R$string() {
  }

  /**
   * Unit id strings come in pairs, one plain and one named as a test id, for app-open, banner,
   * interstitial, native and rewarded ads.
   */
  public static int admob_app_open_id = 0x7f13001d;

  public static int admob_app_open_test_id = 0x7f13001e;

  public static int admob_banner_id = 0x7f13001f;

  public static int admob_banner_test = 0x7f130020;

  public static int admob_interstitial_id = 0x7f130021;

  public static int admob_interstitial_test = 0x7f130022;

  public static int admob_native_id = 0x7f130023;

  public static int admob_native_test_id = 0x7f130024;

  public static int admob_rewarded_id = 0x7f130025;

  public static int admob_rewarded_test = 0x7f130026;

  public static int loading_video = 0x7f13008c;

  public static int text_ad_loading = 0x7f130135;

  public static int text_please_wait = 0x7f130240;
}
