/*
 * Holds a flat table of public static final int constants keyed by name, with no methods. Fields
 * given a value on their declaration are compile-time constants that the compiler copies into any
 * class reading them. The blank finals assigned in the static block at the end are read from this
 * class at run time, after it is initialized. The numbers form runs that climb by one in
 * declaration order, with inline and static-block fields mixed in the same run.
 */
package app.resources3;

public final class StringResources {

	/**
	 * From this field through abc_toolbar_collapse_description, each value is one above the
	 * previous one, from 2131820583 up to 2131820609.
	 */
	public static final int abc_action_bar_home_description = 2131820583;

	public static final int abc_action_bar_up_description = 2131820584;

	public static final int abc_action_menu_overflow_description = 2131820585;

	public static final int abc_action_mode_done = 2131820586;

	public static final int abc_activity_chooser_view_see_all = 2131820587;

	public static final int abc_activitychooserview_choose_application = 2131820588;

	public static final int abc_capital_off = 2131820589;

	public static final int abc_capital_on = 2131820590;

	public static final int abc_menu_alt_shortcut_label = 2131820591;

	public static final int abc_menu_ctrl_shortcut_label = 2131820592;

	public static final int abc_menu_delete_shortcut_label = 2131820593;

	public static final int abc_menu_enter_shortcut_label = 2131820594;

	public static final int abc_menu_function_shortcut_label = 2131820595;

	public static final int abc_menu_meta_shortcut_label = 2131820596;

	public static final int abc_menu_shift_shortcut_label = 2131820597;

	public static final int abc_menu_space_shortcut_label = 2131820598;

	public static final int abc_menu_sym_shortcut_label = 2131820599;

	public static final int abc_prepend_shortcut_label = 2131820600;

	public static final int abc_search_hint = 2131820601;

	public static final int abc_searchview_description_clear = 2131820602;

	public static final int abc_searchview_description_query = 2131820603;

	public static final int abc_searchview_description_search = 2131820604;

	public static final int abc_searchview_description_submit = 2131820605;

	public static final int abc_searchview_description_voice = 2131820606;

	public static final int abc_shareactionprovider_share_with = 2131820607;

	public static final int abc_shareactionprovider_share_with_application = 2131820608;

	public static final int abc_toolbar_collapse_description = 2131820609;

	/**
	 * The run breaks here: 2131820627 is eighteen above the previous field, and
	 * bottom_sheet_behavior jumps again to 2131820738.
	 */
	public static final int appbar_scrolling_view_behavior = 2131820627;

	public static final int bottom_sheet_behavior = 2131820738;

	/**
	 * This field and the next two are blank finals assigned 2131820886 to 2131820888 in the static
	 * block. Reading them requires this class to be initialized, unlike the inline constants
	 * around them.
	 */
	public static final int character_counter_content_description;

	public static final int character_counter_overflowed_content_description;

	public static final int character_counter_pattern;

	/**
	 * chip_text (2131820935) and clear_text_end_icon_content_description (2131820936, set in the
	 * static block) hold adjacent numbers even though only one of them is inline.
	 */
	public static final int chip_text = 2131820935;

	public static final int clear_text_end_icon_content_description;

	public static final int error_icon_content_description = 2131821219;

	public static final int exposed_dropdown_menu_content_description;

	public static final int fab_transformation_scrim_behavior = 2131821376;

	public static final int fab_transformation_sheet_behavior = 2131821377;

	public static final int hide_bottom_view_on_scroll_behavior = 2131821690;

	public static final int icon_content_description = 2131821692;

	public static final int item_view_role_description = 2131821730;

	public static final int material_slider_range_end = 2131822180;

	public static final int material_slider_range_start = 2131822181;

	/**
	 * From here to mtrl_picker_toggle_to_year_selection, values climb by one from 2131822224 to
	 * 2131822258 in declaration order, switching between inline and static-block assignment. For
	 * example, mtrl_picker_a11y_prev_month is 2131822229 inline, and
	 * mtrl_picker_announce_current_selection is 2131822230 in the static block.
	 */
	public static final int mtrl_badge_numberless_content_description;

	public static final int mtrl_chip_close_icon_content_description;

	public static final int mtrl_exceed_max_badge_number_content_description;

	public static final int mtrl_exceed_max_badge_number_suffix;

	public static final int mtrl_picker_a11y_next_month = 2131822228;

	public static final int mtrl_picker_a11y_prev_month = 2131822229;

	public static final int mtrl_picker_announce_current_selection;

	public static final int mtrl_picker_cancel = 2131822231;

	public static final int mtrl_picker_confirm = 2131822232;

	public static final int mtrl_picker_date_header_selected;

	public static final int mtrl_picker_date_header_title = 2131822234;

	public static final int mtrl_picker_date_header_unselected;

	public static final int mtrl_picker_day_of_week_column_header;

	public static final int mtrl_picker_invalid_format;

	public static final int mtrl_picker_invalid_format_example;

	public static final int mtrl_picker_invalid_format_use;

	public static final int mtrl_picker_invalid_range;

	public static final int mtrl_picker_navigate_to_year_description;

	public static final int mtrl_picker_out_of_range;

	public static final int mtrl_picker_range_header_only_end_selected;

	public static final int mtrl_picker_range_header_only_start_selected;

	public static final int mtrl_picker_range_header_selected;

	/**
	 * Sits inline between range_header_selected (2131822245) and range_header_unselected
	 * (2131822247), both set in the static block. Moving a field between the two styles keeps its
	 * number but changes whether reading classes embed it.
	 */
	public static final int mtrl_picker_range_header_title = 2131822246;

	public static final int mtrl_picker_range_header_unselected;

	public static final int mtrl_picker_save = 2131822248;

	public static final int mtrl_picker_text_input_date_hint = 2131822249;

	public static final int mtrl_picker_text_input_date_range_end_hint = 2131822250;

	public static final int mtrl_picker_text_input_date_range_start_hint = 2131822251;

	public static final int mtrl_picker_text_input_day_abbr;

	public static final int mtrl_picker_text_input_month_abbr;

	public static final int mtrl_picker_text_input_year_abbr;

	public static final int mtrl_picker_toggle_to_calendar_input_mode;

	public static final int mtrl_picker_toggle_to_day_selection;

	public static final int mtrl_picker_toggle_to_text_input_mode;

	public static final int mtrl_picker_toggle_to_year_selection;

	/**
	 * Blank final set to 2131822439 in the static block, one below path_password_eye, which starts
	 * an inline run up to 2131822443.
	 */
	public static final int password_toggle_content_description;

	public static final int path_password_eye = 2131822440;

	public static final int path_password_eye_mask_strike_through = 2131822441;

	public static final int path_password_eye_mask_visible = 2131822442;

	public static final int path_password_strike_through = 2131822443;

	/**
	 * search_menu_title (2131822931) and status_bar_notification_info_overflow (2131823168) stand
	 * apart from the runs above.
	 */
	public static final int search_menu_title = 2131822931;

	public static final int status_bar_notification_info_overflow = 2131823168;

	static {
		// Runs once, when the class is first initialized, and must assign each blank final above
		// exactly once. A missing or repeated assignment, or an inline initializer added to one of
		// these fields, stops compilation, and none of them can serve as a switch case label.
		character_counter_content_description = 2131820886;
		character_counter_overflowed_content_description = 2131820887;
		character_counter_pattern = 2131820888;
		clear_text_end_icon_content_description = 2131820936;
		exposed_dropdown_menu_content_description = 2131821374;
		mtrl_badge_numberless_content_description = 2131822224;
		mtrl_chip_close_icon_content_description = 2131822225;
		mtrl_exceed_max_badge_number_content_description = 2131822226;
		mtrl_exceed_max_badge_number_suffix = 2131822227;
		mtrl_picker_announce_current_selection = 2131822230;
		mtrl_picker_date_header_selected = 2131822233;
		mtrl_picker_date_header_unselected = 2131822235;
		mtrl_picker_day_of_week_column_header = 2131822236;
		mtrl_picker_invalid_format = 2131822237;
		mtrl_picker_invalid_format_example = 2131822238;
		mtrl_picker_invalid_format_use = 2131822239;
		mtrl_picker_invalid_range = 2131822240;
		mtrl_picker_navigate_to_year_description = 2131822241;
		mtrl_picker_out_of_range = 2131822242;
		mtrl_picker_range_header_only_end_selected = 2131822243;
		mtrl_picker_range_header_only_start_selected = 2131822244;
		mtrl_picker_range_header_selected = 2131822245;
		mtrl_picker_range_header_unselected = 2131822247;
		mtrl_picker_text_input_day_abbr = 2131822252;
		mtrl_picker_text_input_month_abbr = 2131822253;
		mtrl_picker_text_input_year_abbr = 2131822254;
		mtrl_picker_toggle_to_calendar_input_mode = 2131822255;
		mtrl_picker_toggle_to_day_selection = 2131822256;
		mtrl_picker_toggle_to_text_input_mode = 2131822257;
		mtrl_picker_toggle_to_year_selection = 2131822258;
		password_toggle_content_description = 2131822439;
	}
}
