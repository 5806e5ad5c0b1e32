/*
 * Gives each named entry a fixed int value, so other code can refer to the value by field name
 * instead of by literal. Every member is a public static final int; the class has no methods and
 * no mutable state. Fields given a literal in their declaration are compile-time constants, and
 * javac copies their values into each class that reads them. The other fields are blank finals
 * filled in by the static block at the end, so callers read them from this class at run time, and
 * the first such read triggers the one-time class initialization that runs the block.
 */
package app.resource;

public final class DrawableIds {
  /**
   * Blank final whose value, 2131230726, comes from the static block. Because it is not a constant
   * expression, it cannot serve as a switch case label or annotation element, and callers always
   * see the value assigned there.
   */
  @SuppressWarnings("WeakerAccess") public final static int abc_ab_share_pack_mtrl_alpha;
  /**
   * A constant variable: the literal is compiled into every class that reads it, so changing this
   * number only takes effect in those classes once they are recompiled.
   */
  @SuppressWarnings("WeakerAccess") public final static int abc_action_bar_item_background_material = 2131230727;
  /**
   * Within the abc_ run, values rise by one in declaration order whether they are set inline or in
   * the static block. For example, abc_ab_share_pack_mtrl_alpha is 2131230726, the field above is
   * 2131230727 and this one is 2131230728.
   */
  @SuppressWarnings("WeakerAccess") public final static int abc_btn_borderless_material;
  @SuppressWarnings("WeakerAccess") public final static int abc_btn_check_material;
  @SuppressWarnings("WeakerAccess") public final static int abc_btn_check_material_anim;
  /**
   * The _000 and _015 pair takes two consecutive values, 2131230731 and 2131230732, between the
   * blank finals abc_btn_check_material_anim (2131230730) and abc_btn_colored_material
   * (2131230733).
   */
  @SuppressWarnings("WeakerAccess") public final static int abc_btn_check_to_on_mtrl_000 = 2131230731;
  @SuppressWarnings("WeakerAccess") public final static int abc_btn_check_to_on_mtrl_015 = 2131230732;
  @SuppressWarnings("WeakerAccess") public final static int abc_btn_colored_material;
  @SuppressWarnings("WeakerAccess") public final static int abc_btn_default_mtrl_shape;
  @SuppressWarnings("WeakerAccess") public final static int abc_btn_radio_material;
  @SuppressWarnings("WeakerAccess") public final static int abc_btn_radio_material_anim;
  /**
   * Same pattern as the check pair above: 2131230737 and 2131230738 sit right after
   * abc_btn_radio_material_anim (2131230736).
   */
  @SuppressWarnings("WeakerAccess") public final static int abc_btn_radio_to_on_mtrl_000 = 2131230737;
  @SuppressWarnings("WeakerAccess") public final static int abc_btn_radio_to_on_mtrl_015 = 2131230738;
  @SuppressWarnings("WeakerAccess") public final static int abc_btn_switch_to_on_mtrl_00001 = 2131230739;
  @SuppressWarnings("WeakerAccess") public final static int abc_btn_switch_to_on_mtrl_00012 = 2131230740;
  @SuppressWarnings("WeakerAccess") public final static int abc_cab_background_internal_bg;
  @SuppressWarnings("WeakerAccess") public final static int abc_cab_background_top_material;
  @SuppressWarnings("WeakerAccess") public final static int abc_cab_background_top_mtrl_alpha;
  /**
   * Every value in this class is a literal, so nothing keeps values unique automatically. As
   * written, no two fields share a value, and a new field needs a number that no other field uses.
   */
  @SuppressWarnings("WeakerAccess") public final static int abc_control_background_material = 2131230744;
  @SuppressWarnings("WeakerAccess") public final static int abc_dialog_material_background;
  @SuppressWarnings("WeakerAccess") public final static int abc_edit_text_material;
  @SuppressWarnings("WeakerAccess") public final static int abc_ic_ab_back_material;
  @SuppressWarnings("WeakerAccess") public final static int abc_ic_arrow_drop_right_black_24dp = 2131230748;
  @SuppressWarnings("WeakerAccess") public final static int abc_ic_clear_material = 2131230749;
  @SuppressWarnings("WeakerAccess") public final static int abc_ic_commit_search_api_mtrl_alpha;
  @SuppressWarnings("WeakerAccess") public final static int abc_ic_go_search_api_material = 2131230751;
  @SuppressWarnings("WeakerAccess") public final static int abc_ic_menu_copy_mtrl_am_alpha;
  @SuppressWarnings("WeakerAccess") public final static int abc_ic_menu_cut_mtrl_alpha;
  @SuppressWarnings("WeakerAccess") public final static int abc_ic_menu_overflow_material = 2131230754;
  @SuppressWarnings("WeakerAccess") public final static int abc_ic_menu_paste_mtrl_am_alpha;
  @SuppressWarnings("WeakerAccess") public final static int abc_ic_menu_selectall_mtrl_alpha;
  @SuppressWarnings("WeakerAccess") public final static int abc_ic_menu_share_mtrl_alpha;
  @SuppressWarnings("WeakerAccess") public final static int abc_ic_search_api_material = 2131230758;
  /**
   * The six star entries on this line and the next five take 2131230759 through 2131230764 with no
   * gap, ordered by size within each shape.
   */
  @SuppressWarnings("WeakerAccess") public final static int abc_ic_star_black_16dp = 2131230759;
  @SuppressWarnings("WeakerAccess") public final static int abc_ic_star_black_36dp = 2131230760;
  @SuppressWarnings("WeakerAccess") public final static int abc_ic_star_black_48dp = 2131230761;
  @SuppressWarnings("WeakerAccess") public final static int abc_ic_star_half_black_16dp = 2131230762;
  @SuppressWarnings("WeakerAccess") public final static int abc_ic_star_half_black_36dp = 2131230763;
  @SuppressWarnings("WeakerAccess") public final static int abc_ic_star_half_black_48dp = 2131230764;
  @SuppressWarnings("WeakerAccess") public final static int abc_ic_voice_search_api_material = 2131230765;
  @SuppressWarnings("WeakerAccess") public final static int abc_item_background_holo_dark = 2131230766;
  @SuppressWarnings("WeakerAccess") public final static int abc_item_background_holo_light = 2131230767;
  @SuppressWarnings("WeakerAccess") public final static int abc_list_divider_material = 2131230768;
  /**
   * Set to 2131230769 in the static block, between the inline abc_list_divider_material
   * (2131230768) and abc_list_focused_holo (2131230770).
   */
  @SuppressWarnings("WeakerAccess") public final static int abc_list_divider_mtrl_alpha;
  @SuppressWarnings("WeakerAccess") public final static int abc_list_focused_holo = 2131230770;
  @SuppressWarnings("WeakerAccess") public final static int abc_list_longpressed_holo = 2131230771;
  @SuppressWarnings("WeakerAccess") public final static int abc_list_pressed_holo_dark = 2131230772;
  @SuppressWarnings("WeakerAccess") public final static int abc_list_pressed_holo_light = 2131230773;
  @SuppressWarnings("WeakerAccess") public final static int abc_list_selector_background_transition_holo_dark = 2131230774;
  @SuppressWarnings("WeakerAccess") public final static int abc_list_selector_background_transition_holo_light = 2131230775;
  @SuppressWarnings("WeakerAccess") public final static int abc_list_selector_disabled_holo_dark = 2131230776;
  @SuppressWarnings("WeakerAccess") public final static int abc_list_selector_disabled_holo_light = 2131230777;
  @SuppressWarnings("WeakerAccess") public final static int abc_list_selector_holo_dark = 2131230778;
  @SuppressWarnings("WeakerAccess") public final static int abc_list_selector_holo_light = 2131230779;
  /**
   * From here to abc_ratingbar_small_material, the five blank finals take 2131230780 to
   * 2131230784, and the inline abc_scrubber_ entries continue at 2131230785.
   */
  @SuppressWarnings("WeakerAccess") public final static int abc_menu_hardkey_panel_mtrl_mult;
  @SuppressWarnings("WeakerAccess") public final static int abc_popup_background_mtrl_mult;
  @SuppressWarnings("WeakerAccess") public final static int abc_ratingbar_indicator_material;
  @SuppressWarnings("WeakerAccess") public final static int abc_ratingbar_material;
  @SuppressWarnings("WeakerAccess") public final static int abc_ratingbar_small_material;
  @SuppressWarnings("WeakerAccess") public final static int abc_scrubber_control_off_mtrl_alpha = 2131230785;
  @SuppressWarnings("WeakerAccess") public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230786;
  @SuppressWarnings("WeakerAccess") public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230787;
  @SuppressWarnings("WeakerAccess") public final static int abc_scrubber_primary_mtrl_alpha = 2131230788;
  @SuppressWarnings("WeakerAccess") public final static int abc_scrubber_track_mtrl_alpha = 2131230789;
  @SuppressWarnings("WeakerAccess") public final static int abc_seekbar_thumb_material;
  @SuppressWarnings("WeakerAccess") public final static int abc_seekbar_tick_mark_material;
  @SuppressWarnings("WeakerAccess") public final static int abc_seekbar_track_material;
  @SuppressWarnings("WeakerAccess") public final static int abc_spinner_mtrl_am_alpha;
  @SuppressWarnings("WeakerAccess") public final static int abc_spinner_textfield_background_material;
  @SuppressWarnings("WeakerAccess") public final static int abc_switch_thumb_material;
  @SuppressWarnings("WeakerAccess") public final static int abc_switch_track_mtrl_alpha;
  @SuppressWarnings("WeakerAccess") public final static int abc_tab_indicator_material;
  /**
   * The only inline field among the blank finals from abc_seekbar_thumb_material to
   * abc_textfield_search_material. It holds 2131230798, between abc_tab_indicator_material
   * (2131230797) and abc_text_cursor_material (2131230799).
   */
  @SuppressWarnings("WeakerAccess") public final static int abc_tab_indicator_mtrl_alpha = 2131230798;
  @SuppressWarnings("WeakerAccess") public final static int abc_text_cursor_material;
  @SuppressWarnings("WeakerAccess") public final static int abc_text_select_handle_left_mtrl_dark;
  @SuppressWarnings("WeakerAccess") public final static int abc_text_select_handle_left_mtrl_light;
  @SuppressWarnings("WeakerAccess") public final static int abc_text_select_handle_middle_mtrl_dark;
  @SuppressWarnings("WeakerAccess") public final static int abc_text_select_handle_middle_mtrl_light;
  @SuppressWarnings("WeakerAccess") public final static int abc_text_select_handle_right_mtrl_dark;
  @SuppressWarnings("WeakerAccess") public final static int abc_text_select_handle_right_mtrl_light;
  @SuppressWarnings("WeakerAccess") public final static int abc_textfield_activated_mtrl_alpha;
  @SuppressWarnings("WeakerAccess") public final static int abc_textfield_default_mtrl_alpha;
  @SuppressWarnings("WeakerAccess") public final static int abc_textfield_search_activated_mtrl_alpha;
  @SuppressWarnings("WeakerAccess") public final static int abc_textfield_search_default_mtrl_alpha;
  @SuppressWarnings("WeakerAccess") public final static int abc_textfield_search_material;
  /**
   * Last value of the consecutive run, 2131230811. The next field jumps to 2131230860, so adding
   * an offset to one field's value does not reliably give another field's value.
   */
  @SuppressWarnings("WeakerAccess") public final static int abc_vector_test = 2131230811;
  /**
   * All eight btn_ fields are inline constants with consecutive values from 2131230860 to
   * 2131230867.
   */
  @SuppressWarnings("WeakerAccess") public final static int btn_checkbox_checked_mtrl = 2131230860;
  @SuppressWarnings("WeakerAccess") public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230861;
  @SuppressWarnings("WeakerAccess") public final static int btn_checkbox_unchecked_mtrl = 2131230862;
  @SuppressWarnings("WeakerAccess") public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230863;
  @SuppressWarnings("WeakerAccess") public final static int btn_radio_off_mtrl = 2131230864;
  @SuppressWarnings("WeakerAccess") public final static int btn_radio_off_to_on_mtrl_animation = 2131230865;
  @SuppressWarnings("WeakerAccess") public final static int btn_radio_on_mtrl = 2131230866;
  @SuppressWarnings("WeakerAccess") public final static int btn_radio_on_to_off_mtrl_animation = 2131230867;
  /**
   * The notification entries form another inline run, 2131231100 to 2131231111, separated from the
   * btn_ run by a gap.
   */
  @SuppressWarnings("WeakerAccess") public final static int notification_action_background = 2131231100;
  @SuppressWarnings("WeakerAccess") public final static int notification_bg = 2131231101;
  @SuppressWarnings("WeakerAccess") public final static int notification_bg_low = 2131231102;
  @SuppressWarnings("WeakerAccess") public final static int notification_bg_low_normal = 2131231103;
  @SuppressWarnings("WeakerAccess") public final static int notification_bg_low_pressed = 2131231104;
  @SuppressWarnings("WeakerAccess") public final static int notification_bg_normal = 2131231105;
  @SuppressWarnings("WeakerAccess") public final static int notification_bg_normal_pressed = 2131231106;
  @SuppressWarnings("WeakerAccess") public final static int notification_icon_background = 2131231107;
  @SuppressWarnings("WeakerAccess") public final static int notification_template_icon_bg = 2131231108;
  @SuppressWarnings("WeakerAccess") public final static int notification_template_icon_low_bg = 2131231109;
  @SuppressWarnings("WeakerAccess") public final static int notification_tile_bg = 2131231110;
  @SuppressWarnings("WeakerAccess") public final static int notify_panel_notification_icon_bg = 2131231111;
  /**
   * The tooltip pair closes the class with 2131231274 and 2131231275, the largest values declared
   * here.
   */
  @SuppressWarnings("WeakerAccess") public final static int tooltip_frame_dark = 2131231274;
  @SuppressWarnings("WeakerAccess") public final static int tooltip_frame_light = 2131231275;

  static {
    // Runs once during class initialization and assigns each blank final exactly once. The
    // compiler rejects the class if a blank final above is left unassigned or assigned twice, so
    // every new blank field needs a matching line here. The order of these assignments does not
    // affect the results, because none of them reads another field.
    abc_ab_share_pack_mtrl_alpha = 2131230726;
    abc_btn_borderless_material = 2131230728;
    abc_btn_check_material = 2131230729;
    abc_btn_check_material_anim = 2131230730;
    abc_btn_colored_material = 2131230733;
    abc_btn_default_mtrl_shape = 2131230734;
    abc_btn_radio_material = 2131230735;
    abc_btn_radio_material_anim = 2131230736;
    abc_cab_background_internal_bg = 2131230741;
    abc_cab_background_top_material = 2131230742;
    abc_cab_background_top_mtrl_alpha = 2131230743;
    abc_dialog_material_background = 2131230745;
    abc_edit_text_material = 2131230746;
    abc_ic_ab_back_material = 2131230747;
    abc_ic_commit_search_api_mtrl_alpha = 2131230750;
    abc_ic_menu_copy_mtrl_am_alpha = 2131230752;
    abc_ic_menu_cut_mtrl_alpha = 2131230753;
    abc_ic_menu_paste_mtrl_am_alpha = 2131230755;
    abc_ic_menu_selectall_mtrl_alpha = 2131230756;
    abc_ic_menu_share_mtrl_alpha = 2131230757;
    abc_list_divider_mtrl_alpha = 2131230769;
    abc_menu_hardkey_panel_mtrl_mult = 2131230780;
    abc_popup_background_mtrl_mult = 2131230781;
    abc_ratingbar_indicator_material = 2131230782;
    abc_ratingbar_material = 2131230783;
    abc_ratingbar_small_material = 2131230784;
    abc_seekbar_thumb_material = 2131230790;
    abc_seekbar_tick_mark_material = 2131230791;
    abc_seekbar_track_material = 2131230792;
    abc_spinner_mtrl_am_alpha = 2131230793;
    abc_spinner_textfield_background_material = 2131230794;
    abc_switch_thumb_material = 2131230795;
    abc_switch_track_mtrl_alpha = 2131230796;
    abc_tab_indicator_material = 2131230797;
    abc_text_cursor_material = 2131230799;
    abc_text_select_handle_left_mtrl_dark = 2131230800;
    abc_text_select_handle_left_mtrl_light = 2131230801;
    abc_text_select_handle_middle_mtrl_dark = 2131230802;
    abc_text_select_handle_middle_mtrl_light = 2131230803;
    abc_text_select_handle_right_mtrl_dark = 2131230804;
    abc_text_select_handle_right_mtrl_light = 2131230805;
    abc_textfield_activated_mtrl_alpha = 2131230806;
    abc_textfield_default_mtrl_alpha = 2131230807;
    abc_textfield_search_activated_mtrl_alpha = 2131230808;
    abc_textfield_search_default_mtrl_alpha = 2131230809;
    // Its value, 2131230810, is one below the inline abc_vector_test (2131230811), which ties the
    // static block's last value to the declared run.
    abc_textfield_search_material = 2131230810;
  }
}
