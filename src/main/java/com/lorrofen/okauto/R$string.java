/*
 * Integer string resource ids for the auto-clicker: labels for app launch and click actions, one
 * label per accessibility global action, and default status texts.
 */
package com.lorrofen.okauto;

public final class R$string {

  private R$string() {
  }

  public static int auto_app_launch = 0x7f13002b;

  public static int auto_click_screen = 0x7f13002c;

  public static int auto_click_view = 0x7f13002d;

  /**
   * One id for each global action named here, such as back, home, recents, lock screen, screenshot
   * and split-screen toggle.
   */
  public static int global_action_accessibility_all_apps = 0x7f130068;

  public static int global_action_accessibility_button = 0x7f130069;

  public static int global_action_accessibility_button_chooser = 0x7f13006a;

  public static int global_action_accessibility_shortcut = 0x7f13006b;

  public static int global_action_back = 0x7f13006c;

  public static int global_action_dismiss_notification_shade = 0x7f13006d;

  public static int global_action_dpad_center = 0x7f13006e;

  public static int global_action_dpad_down = 0x7f13006f;

  public static int global_action_dpad_left = 0x7f130070;

  public static int global_action_dpad_right = 0x7f130071;

  public static int global_action_dpad_up = 0x7f130072;

  public static int global_action_home = 0x7f130073;

  public static int global_action_keycode_headsethook = 0x7f130074;

  public static int global_action_lock_screen = 0x7f130075;

  public static int global_action_notifications = 0x7f130076;

  public static int global_action_power_dialog = 0x7f130077;

  public static int global_action_quick_settings = 0x7f130078;

  public static int global_action_recents = 0x7f130079;

  public static int global_action_take_screenshot = 0x7f13007a;

  public static int global_action_toggle_split_screen = 0x7f13007b;

  /**
   * Default texts for the repeat, step and time status fields and for a step.
   */
  public static int okauto_default_status_repeat = 0x7f1300ff;

  public static int okauto_default_status_step = 0x7f130100;

  public static int okauto_default_status_time = 0x7f130101;

  public static int okauto_default_step = 0x7f130102;
}
