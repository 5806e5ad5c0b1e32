/*
 * Assigns a fixed int to each named entry, as public static final fields with no methods or
 * mutable state. Fields with a literal initializer are compile-time constants that javac copies
 * into callers. The remaining blank finals are assigned once in the static block and read from
 * this class at run time, after its initialization.
 */
package app.resource;

/**
 * Here the suppression is placed once on the class, so it covers every field, and it has no
 * run-time effect.
 */
@SuppressWarnings("WeakerAccess") public final class LayoutIds {
  public final static int abc_action_bar_title_item;
  /**
   * The abc_ fields take consecutive values from 2131558400 to 2131558427 in declaration order,
   * whether they are set inline or in the static block.
   */
  public final static int abc_action_bar_up_container = 2131558401;
  public final static int abc_action_menu_item_layout;
  public final static int abc_action_menu_layout;
  public final static int abc_action_mode_bar = 2131558404;
  public final static int abc_action_mode_close_item_material;
  public final static int abc_activity_chooser_view = 2131558406;
  public final static int abc_activity_chooser_view_list_item = 2131558407;
  public final static int abc_alert_dialog_button_bar_material = 2131558408;
  public final static int abc_alert_dialog_material = 2131558409;
  public final static int abc_alert_dialog_title_material = 2131558410;
  public final static int abc_cascading_menu_item_layout;
  public final static int abc_dialog_title_material;
  public final static int abc_expanded_menu_layout;
  public final static int abc_list_menu_item_checkbox;
  public final static int abc_list_menu_item_icon;
  public final static int abc_list_menu_item_layout;
  public final static int abc_list_menu_item_radio;
  public final static int abc_popup_menu_header_item_layout;
  public final static int abc_popup_menu_item_layout;
  public final static int abc_screen_content_include = 2131558420;
  public final static int abc_screen_simple;
  public final static int abc_screen_simple_overlay_action_mode;
  public final static int abc_screen_toolbar;
  public final static int abc_search_dropdown_item_icons_2line;
  public final static int abc_search_view;
  public final static int abc_select_dialog_material = 2131558426;
  public final static int abc_tooltip;
  /**
   * Starts the non-contiguous values: 2131558510, then groups at 2131558883 and up.
   */
  public final static int custom_dialog = 2131558510;
  public final static int notification_action = 2131558883;
  public final static int notification_action_tombstone = 2131558884;
  public final static int notification_template_custom_big = 2131558891;
  public final static int notification_template_icon_group = 2131558892;
  public final static int notification_template_part_chronometer = 2131558896;
  public final static int notification_template_part_time = 2131558897;
  public final static int select_dialog_item_material = 2131558909;
  public final static int select_dialog_multichoice_material = 2131558910;
  public final static int select_dialog_singlechoice_material = 2131558911;
  public final static int support_simple_spinner_dropdown_item;

  static {
    // Assigns each blank final exactly once. A blank field with no line here, or with two, fails
    // to compile.
    abc_action_bar_title_item = 2131558400;
    abc_action_menu_item_layout = 2131558402;
    abc_action_menu_layout = 2131558403;
    abc_action_mode_close_item_material = 2131558405;
    abc_cascading_menu_item_layout = 2131558411;
    abc_dialog_title_material = 2131558412;
    abc_expanded_menu_layout = 2131558413;
    abc_list_menu_item_checkbox = 2131558414;
    abc_list_menu_item_icon = 2131558415;
    abc_list_menu_item_layout = 2131558416;
    abc_list_menu_item_radio = 2131558417;
    abc_popup_menu_header_item_layout = 2131558418;
    abc_popup_menu_item_layout = 2131558419;
    abc_screen_simple = 2131558421;
    abc_screen_simple_overlay_action_mode = 2131558422;
    abc_screen_toolbar = 2131558423;
    abc_search_dropdown_item_icons_2line = 2131558424;
    abc_search_view = 2131558425;
    abc_tooltip = 2131558427;
    // At 2131558913, this value lies beyond the select_dialog group (2131558909 to 2131558911)
    // even though it is assigned in the static block.
    support_simple_spinner_dropdown_item = 2131558913;
  }
}
