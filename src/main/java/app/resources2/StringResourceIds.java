/*
 * Collects string resource IDs as public constant ints in a class that cannot be subclassed. The
 * fields hold no state and are computed by nothing. Because each is a static final int with a
 * literal initializer, Java inlines the value into the code that reads it. Changing a value here
 * therefore takes effect only in callers that are recompiled. The names fall into an abc_ group
 * for action bar, menu shortcut and search view strings, a fingerprint_ group for fingerprint
 * feedback and errors, and a few separate entries.
 */
package app.resources2;

public final class StringResourceIds {
	/**
	 * As compile-time constants, these fields can be used directly as switch case labels.
	 */
	public final static int abc_action_bar_home_description = 0x7f110027;
	public final static int abc_action_bar_up_description = 0x7f110028;
	public final static int abc_action_menu_overflow_description = 0x7f110029;
	public final static int abc_action_mode_done = 0x7f11002a;
	public final static int abc_activity_chooser_view_see_all = 0x7f11002b;
	public final static int abc_activitychooserview_choose_application = 0x7f11002c;
	public final static int abc_capital_off = 0x7f11002d;
	public final static int abc_capital_on = 0x7f11002e;
	public final static int abc_menu_alt_shortcut_label = 0x7f11002f;
	public final static int abc_menu_ctrl_shortcut_label = 0x7f110030;
	public final static int abc_menu_delete_shortcut_label = 0x7f110031;
	public final static int abc_menu_enter_shortcut_label = 0x7f110032;
	public final static int abc_menu_function_shortcut_label = 0x7f110033;
	public final static int abc_menu_meta_shortcut_label = 0x7f110034;
	public final static int abc_menu_shift_shortcut_label = 0x7f110035;
	public final static int abc_menu_space_shortcut_label = 0x7f110036;
	public final static int abc_menu_sym_shortcut_label = 0x7f110037;
	public final static int abc_prepend_shortcut_label = 0x7f110038;
	public final static int abc_search_hint = 0x7f110039;
	public final static int abc_searchview_description_clear = 0x7f11003a;
	public final static int abc_searchview_description_query = 0x7f11003b;
	public final static int abc_searchview_description_search = 0x7f11003c;
	public final static int abc_searchview_description_submit = 0x7f11003d;
	public final static int abc_searchview_description_voice = 0x7f11003e;
	public final static int abc_shareactionprovider_share_with = 0x7f11003f;
	public final static int abc_shareactionprovider_share_with_application = 0x7f110040;
	public final static int abc_toolbar_collapse_description = 0x7f110041;
	/**
	 * Values in this group are not consecutive; for example, 0x7f110379 is followed by 0x7f11037c.
	 * One ID cannot be reached by adding one to another.
	 */
	public final static int fingerprint_acquired_imager_dirty = 0x7f110375;
	public final static int fingerprint_acquired_insufficient = 0x7f110376;
	public final static int fingerprint_acquired_partial = 0x7f110377;
	public final static int fingerprint_acquired_too_fast = 0x7f110378;
	public final static int fingerprint_acquired_too_slow = 0x7f110379;
	public final static int fingerprint_error_canceled = 0x7f11037c;
	public final static int fingerprint_error_hw_not_available = 0x7f11037d;
	public final static int fingerprint_error_lockout = 0x7f11037f;
	public final static int fingerprint_error_no_space = 0x7f110381;
	public final static int fingerprint_error_timeout = 0x7f110382;
	public final static int fingerprint_error_unable_to_process = 0x7f110383;
	public final static int fingerprint_not_recognized = 0x7f11038b;
	public final static int fingerprints = 0x7f110393;
	/**
	 * These last two entries belong to neither group above. Like every field here, they are public
	 * and readable from any package.
	 */
	public final static int search_menu_title = 0x7f110953;
	public final static int status_bar_notification_info_overflow = 0x7f110a40;
}
