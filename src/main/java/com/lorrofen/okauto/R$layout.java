/*
 * Holds the integer layout resource id of the debug node-info window.
 */
package com.lorrofen.okauto;

public final class R$layout {

  private R$layout() {
  }

  public static int window_debug_nodeinfo = 0x7f0d0171;
}
