/*
 * Maps names to fixed int values, in the same two styles as the other holders: inline literals
 * become constants compiled into callers, while blank finals are set by the static block and read
 * at run time after class initialization.
 */
package app.resource;

@SuppressWarnings("WeakerAccess") public final class StringIds {
  /**
   * The abc_ fields hold consecutive values from 2131820583 to 2131820609, so the blank finals
   * fill the gaps between inline ones, for example 2131820584 here.
   */
  public final static int abc_action_bar_home_description = 2131820583;
  public final static int abc_action_bar_up_description;
  public final static int abc_action_menu_overflow_description = 2131820585;
  public final static int abc_action_mode_done = 2131820586;
  public final static int abc_activity_chooser_view_see_all = 2131820587;
  public final static int abc_activitychooserview_choose_application = 2131820588;
  public final static int abc_capital_off = 2131820589;
  public final static int abc_capital_on = 2131820590;
  public final static int abc_menu_alt_shortcut_label;
  public final static int abc_menu_ctrl_shortcut_label;
  public final static int abc_menu_delete_shortcut_label;
  public final static int abc_menu_enter_shortcut_label;
  public final static int abc_menu_function_shortcut_label;
  public final static int abc_menu_meta_shortcut_label;
  public final static int abc_menu_shift_shortcut_label;
  public final static int abc_menu_space_shortcut_label;
  public final static int abc_menu_sym_shortcut_label;
  public final static int abc_prepend_shortcut_label;
  public final static int abc_search_hint = 2131820601;
  public final static int abc_searchview_description_clear = 2131820602;
  public final static int abc_searchview_description_query = 2131820603;
  public final static int abc_searchview_description_search;
  public final static int abc_searchview_description_submit = 2131820605;
  public final static int abc_searchview_description_voice = 2131820606;
  public final static int abc_shareactionprovider_share_with = 2131820607;
  public final static int abc_shareactionprovider_share_with_application = 2131820608;
  public final static int abc_toolbar_collapse_description = 2131820609;
  /**
   * These last two values, 2131822931 and 2131823168, sit far above the abc_ run and are not
   * adjacent to each other.
   */
  public final static int search_menu_title = 2131822931;
  public final static int status_bar_notification_info_overflow = 2131823168;

  static {
    // Each blank final is assigned exactly once, on the first use of the class. The menu shortcut
    // labels take 2131820591 to 2131820600 in declaration order.
    abc_action_bar_up_description = 2131820584;
    abc_menu_alt_shortcut_label = 2131820591;
    abc_menu_ctrl_shortcut_label = 2131820592;
    abc_menu_delete_shortcut_label = 2131820593;
    abc_menu_enter_shortcut_label = 2131820594;
    abc_menu_function_shortcut_label = 2131820595;
    abc_menu_meta_shortcut_label = 2131820596;
    abc_menu_shift_shortcut_label = 2131820597;
    abc_menu_space_shortcut_label = 2131820598;
    abc_menu_sym_shortcut_label = 2131820599;
    abc_prepend_shortcut_label = 2131820600;
    abc_searchview_description_search = 2131820604;
  }
}
