/*
 * Integer view ids used by the ad layouts for their container, loading and panel views; the fields
 * are static but not final.
 */
package com.lorrofen.okads;

public final class R$id {

  private R$id() {
  }

  public static int ad_view_container = 0x7f0a004f;

  public static int ad_view_loading = 0x7f0a0050;

  public static int ad_view_panel = 0x7f0a0051;

  public static int rlAdLoading = 0x7f0a03a0;
}
