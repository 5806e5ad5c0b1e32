/*
 * Groups named int constants; most are initialized inline as compile-time constants, while two are
 * blank finals set in the static block at the end.
 */
package app.resources3;

public final class IntegerResources {

	/**
	 * Blank final set to 2131427330 in the static block. That value falls between the inline
	 * abc_config_activityShortDur (2131427329) and bottom_sheet_slide_duration (2131427333).
	 */
	public static final int app_bar_elevation_anim_duration;

	public static final int abc_config_activityDefaultDur = 2131427328;

	public static final int abc_config_activityShortDur = 2131427329;

	public static final int bottom_sheet_slide_duration = 2131427333;

	public static final int cancel_button_image_alpha = 2131427334;

	public static final int config_tooltipAnimTime = 2131427335;

	public static final int design_snackbar_text_max_lines = 2131427336;

	public static final int design_tab_indicator_anim_duration_ms = 2131427337;

	public static final int hide_password_duration = 2131427339;

	public static final int mtrl_badge_max_character_count = 2131427340;

	public static final int mtrl_btn_anim_delay_ms = 2131427341;

	public static final int mtrl_btn_anim_duration_ms = 2131427342;

	public static final int mtrl_calendar_header_orientation = 2131427343;

	public static final int mtrl_calendar_selection_text_lines = 2131427344;

	public static final int mtrl_calendar_year_selector_span;

	public static final int mtrl_card_anim_delay_ms = 2131427346;

	public static final int mtrl_card_anim_duration_ms = 2131427347;

	public static final int mtrl_chip_anim_duration = 2131427348;

	public static final int mtrl_tab_indicator_anim_duration_ms = 2131427349;

	public static final int show_password_duration = 2131427350;

	public static final int status_bar_notification_info_maxnum = 2131427351;

	static {
		// Fields assigned here are not constant variables. The compiler does not copy them into
		// reading classes, they cannot be switch case labels, and each must be assigned exactly
		// once here or compilation fails.
		app_bar_elevation_anim_duration = 2131427330;
		mtrl_calendar_year_selector_span = 2131427345;
	}
}
