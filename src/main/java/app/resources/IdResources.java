/*
 * Gives names to int values that other code reads as IdResources.NAME, with no methods and no
 * state beyond these fields. Every field except the last two is set from a literal in its
 * declaration, which makes it a compile-time constant. The compiler copies that number into each
 * class that reads it, so a changed value reaches callers only when they are recompiled, and any
 * of these names can serve as a switch case label. The last two take their values from the
 * imported R.id class, so they follow whatever that class holds.
 */
package app.resources;

import com.dfcu.android.dfcumobile.R;

public final class IdResources {

    /**
     * Names are case-sensitive, so callers must write IBAN exactly as spelled here. Apart from one
     * pair further down, the literal values rise in declaration order, and no two literals in the
     * class are equal.
     */
    public static final int IBAN = 2131361797;
    public static final int account = 2131361847;
    /**
     * action_bar through action_text form an unbroken run from 2131361868 to 2131361884, each one
     * above the field before it.
     */
    public static final int action_bar = 2131361868;
    public static final int action_bar_activity_content = 2131361869;
    public static final int action_bar_container = 2131361870;
    public static final int action_bar_root = 2131361871;
    public static final int action_bar_spinner = 2131361872;
    public static final int action_bar_subtitle = 2131361873;
    public static final int action_bar_title = 2131361874;
    public static final int action_container = 2131361875;
    public static final int action_context_bar = 2131361876;
    public static final int action_divider = 2131361877;
    public static final int action_image = 2131361878;
    public static final int action_menu_divider = 2131361879;
    public static final int action_menu_presenter = 2131361880;
    public static final int action_mode_bar = 2131361881;
    public static final int action_mode_bar_stub = 2131361882;
    public static final int action_mode_close_button = 2131361883;
    public static final int action_text = 2131361884;
    public static final int actions = 2131361885;
    public static final int activity_chooser_view_content = 2131361890;
    public static final int activity_main_layout_ll = 2131361891;
    public static final int add = 2131361901;
    public static final int alert_iv = 2131361924;
    /**
     * alertTitle (2131361921) is declared after alert_iv (2131361924), so the list is not sorted
     * by value here. When adding a field, search for a free value across the whole class rather
     * than trusting neighbours.
     */
    public static final int alertTitle = 2131361921;
    public static final int amount = 2131361943;
    public static final int anyString = 2131361952;
    public static final int async = 2131361960;
    public static final int blocking = 2131362006;
    public static final int bottom = 2131362007;
    public static final int bottom_line = 2131362019;
    public static final int buttonPanel = 2131362065;
    public static final int carouselLayout = 2131362109;
    public static final int center = 2131362115;
    public static final int checkbox = 2131362134;
    public static final int chronometer = 2131362160;
    /**
     * Naming styles are mixed, with camelCase beside snake_case, and the names must be used as
     * they stand. Renaming one breaks every caller's source, yet compiled callers keep working
     * because they hold the inlined number, not the name.
     */
    public static final int clearFloatingLabel = 2131362164;
    public static final int clearSimple = 2131362165;
    public static final int clear_text_iv = 2131362168;
    public static final int close_iv = 2131362171;
    public static final int confirm_btn = 2131362175;
    public static final int content = 2131362208;
    /**
     * Nothing in the class stops two names from sharing a value. For example, 2131362209 is
     * already contentPanel, so reusing it for a new field would compile and make the two names
     * indistinguishable to any switch or comparison.
     */
    public static final int contentPanel = 2131362209;
    public static final int content_ll = 2131362212;
    public static final int custom = 2131362247;
    public static final int customPanel = 2131362248;
    public static final int custom_edit_text = 2131362249;
    public static final int custom_edit_text_label_error = 2131362250;
    public static final int custom_edit_text_underline_view = 2131362252;
    public static final int date = 2131362297;
    public static final int dateAndTime = 2131362298;
    public static final int date_picker_view = 2131362300;
    /**
     * date_tab_bottom_line, date_tab_rl and date_tab_tv take three consecutive values, 2131362301
     * to 2131362303. The time_tab_ trio further down repeats the same pattern.
     */
    public static final int date_tab_bottom_line = 2131362301;
    public static final int date_tab_rl = 2131362302;
    public static final int date_tab_tv = 2131362303;
    public static final int decimalNumber = 2131362308;
    public static final int decor_content_parent = 2131362311;
    public static final int default_activity_button = 2131362312;
    public static final int divider_view = 2131362383;
    public static final int edit_query = 2131362407;
    public static final int email = 2131362410;
    public static final int empty = 2131362414;
    public static final int end = 2131362424;
    public static final int expand_activities_button = 2131362445;
    public static final int expanded_menu = 2131362448;
    /**
     * Values here jump from 2131362448 to 2131362583, so there are long stretches of numbers that
     * no field in this class uses.
     */
    public static final int first_button = 2131362583;
    public static final int five = 2131362591;
    public static final int floatingLabel = 2131362604;
    public static final int floating_label_edit_text = 2131362605;
    public static final int floating_label_ll = 2131362606;
    public static final int floating_label_tv = 2131362607;
    public static final int forever = 2131362611;
    public static final int group_divider = 2131362672;
    public static final int home = 2131362719;
    public static final int icon = 2131362727;
    public static final int icon_group = 2131362728;
    public static final int image = 2131362740;
    public static final int info = 2131362745;
    public static final int input_cetv = 2131362754;
    public static final int italic = 2131362768;
    public static final int item_description_text_view = 2131362769;
    public static final int item_selected_image_view = 2131362771;
    public static final int item_touch_helper_previous_elevation = 2131362772;
    public static final int iv = 2131362773;
    public static final int label_edit_text_ll = 2131362784;
    public static final int lay_down = 2131362796;
    public static final int layout_top_view_content = 2131362803;
    public static final int left = 2131362805;
    /**
     * line1 and line3 are one apart, 2131362894 and 2131362895, even though the names skip a
     * digit. The value does not follow from the name.
     */
    public static final int line1 = 2131362894;
    public static final int line3 = 2131362895;
    public static final int listMode = 2131362901;
    public static final int list_item = 2131362910;
    public static final int listview_profiles = 2131362913;
    public static final int loading_view = 2131362915;
    public static final int loading_view_layout = 2131362916;
    public static final int menu_close_iv = 2131362967;
    public static final int message = 2131362969;
    public static final int message_tv = 2131362991;
    public static final int multiOption = 2131363052;
    public static final int multiply = 2131363053;
    public static final int next_arrow_iv = 2131363074;
    public static final int no_results_tv = 2131363082;
    public static final int none = 2131363083;
    public static final int normal = 2131363084;
    public static final int notification_background = 2131363088;
    public static final int notification_main_column = 2131363090;
    public static final int notification_main_column_container = 2131363091;
    public static final int parentPanel = 2131363173;
    public static final int passwordNumber = 2131363185;
    public static final int passwordString = 2131363186;
    public static final int picker_arrow_iv = 2131363235;
    /**
     * picker_date_button_cancel through pickers_ll form an unbroken run of sixteen values,
     * 2131363237 to 2131363252. picker_arrow_iv sits two below the run, at 2131363235.
     */
    public static final int picker_date_button_cancel = 2131363237;
    public static final int picker_date_button_ok = 2131363238;
    public static final int picker_date_buttons_ll = 2131363239;
    public static final int picker_date_tabs_ll = 2131363240;
    public static final int picker_dialog_buttons_divider_view = 2131363241;
    public static final int picker_dialog_clear_all_button = 2131363242;
    public static final int picker_dialog_select_all_button = 2131363243;
    public static final int picker_dialog_select_button = 2131363244;
    public static final int picker_dialog_super_recycler_view = 2131363245;
    public static final int picker_dialog_top_label_tv = 2131363246;
    public static final int picker_error_label_tv = 2131363247;
    public static final int picker_floating_label_floating_tv = 2131363248;
    public static final int picker_floating_label_original_tv = 2131363249;
    public static final int picker_label_tv = 2131363250;
    public static final int picker_main_layout = 2131363251;
    public static final int pickers_ll = 2131363252;
    public static final int prev_arrow_iv = 2131363264;
    public static final int profile_list_item_name = 2131363294;
    public static final int profile_list_item_thumbnail = 2131363295;
    public static final int profile_searcher_actv = 2131363298;
    public static final int progress_bar = 2131363302;
    public static final int progress_circular = 2131363303;
    public static final int progress_horizontal = 2131363304;
    public static final int ptr_layout = 2131363305;
    public static final int pull_out = 2131363306;
    public static final int radio = 2131363323;
    public static final int recyclerview_swipe = 2131363343;
    public static final int right = 2131363378;
    public static final int right_icon = 2131363380;
    public static final int right_side = 2131363382;
    /**
     * The eleven schedule_ fields take consecutive values, from 2131363422 to 2131363432, in the
     * order listed.
     */
    public static final int schedule_end_date_picker = 2131363422;
    public static final int schedule_frequency_picker = 2131363423;
    public static final int schedule_header_transaction_type_tv = 2131363424;
    public static final int schedule_header_tv = 2131363425;
    public static final int schedule_number_of_transactions_cetv = 2131363426;
    public static final int schedule_one_off_rb = 2131363427;
    public static final int schedule_recurrent_rb = 2131363428;
    public static final int schedule_start_date_picker = 2131363429;
    public static final int schedule_transaction_date_picker = 2131363430;
    public static final int schedule_transaction_end_picker = 2131363431;
    public static final int schedule_type_rg = 2131363432;
    public static final int screen = 2131363436;
    public static final int scrollIndicatorDown = 2131363438;
    public static final int scrollIndicatorUp = 2131363439;
    public static final int scrollView = 2131363440;
    /**
     * search_badge through search_go_btn run from 2131363445 to 2131363453. The next field,
     * search_layout_ll, is 2131363455, so one value is skipped inside the search_ group.
     */
    public static final int search_badge = 2131363445;
    public static final int search_bar = 2131363446;
    public static final int search_bar_ll = 2131363447;
    public static final int search_button = 2131363448;
    public static final int search_close_btn = 2131363449;
    public static final int search_divider_view = 2131363450;
    public static final int search_edit_frame = 2131363451;
    public static final int search_edit_text = 2131363452;
    public static final int search_go_btn = 2131363453;
    public static final int search_layout_ll = 2131363455;
    public static final int search_mag_icon = 2131363456;
    public static final int search_plate = 2131363457;
    public static final int search_src_text = 2131363458;
    public static final int search_voice_btn = 2131363459;
    public static final int second_button = 2131363460;
    public static final int select_dialog_listview = 2131363475;
    public static final int selection_tabs_ll = 2131363483;
    public static final int seven = 2131363488;
    public static final int shortcut = 2131363493;
    public static final int simple = 2131363499;
    public static final int singleOption = 2131363501;
    public static final int spacer = 2131363536;
    public static final int split_action_bar = 2131363538;
    /**
     * src_atop, src_in and src_over are consecutive, 2131363542 to 2131363544.
     */
    public static final int src_atop = 2131363542;
    public static final int src_in = 2131363543;
    public static final int src_over = 2131363544;
    public static final int start = 2131363555;
    public static final int submenuarrow = 2131363580;
    public static final int submit_area = 2131363581;
    public static final int tabMode = 2131363592;
    public static final int tab_ln = 2131363598;
    /**
     * The three tag_ fields are consecutive, 2131363610 to 2131363612.
     */
    public static final int tag_transition_group = 2131363610;
    public static final int tag_unhandled_key_event_manager = 2131363611;
    public static final int tag_unhandled_key_listeners = 2131363612;
    public static final int text = 2131363627;
    public static final int text2 = 2131363628;
    public static final int textSpacerNoButtons = 2131363630;
    public static final int textSpacerNoTitle = 2131363631;
    public static final int three = 2131363661;
    public static final int time = 2131363663;
    public static final int time_picker_view = 2131363664;
    /**
     * time_tab_bottom_line, time_tab_rl and time_tab_tv are 2131363665 to 2131363667, the same
     * three suffixes and spacing as the date_tab_ trio.
     */
    public static final int time_tab_bottom_line = 2131363665;
    public static final int time_tab_rl = 2131363666;
    public static final int time_tab_tv = 2131363667;
    public static final int title = 2131363668;
    public static final int titleDividerNoCustom = 2131363669;
    public static final int title_template = 2131363672;
    public static final int title_tv = 2131363673;
    public static final int toolbar_menu_ll = 2131363704;
    public static final int toolbar_title_tv = 2131363709;
    public static final int top = 2131363712;
    public static final int topPanel = 2131363713;
    public static final int top_info_icon = 2131363716;
    public static final int topbar_and_edittext_ll = 2131363717;
    public static final int tv = 2131363770;
    public static final int uniform = 2131363776;
    public static final int up = 2131363778;
    public static final int view = 2131363793;
    public static final int wholeNumber = 2131363820;
    /**
     * wrap_content, at 2131363878, is the largest literal in the class, so any later literal kept
     * in ascending order would go after it.
     */
    public static final int wrap_content = 2131363878;
    /**
     * Unlike every field above, these two copy values from R.id instead of holding literals. They
     * are compile-time constants only if the R.id fields are, and when R.id changes they stay in
     * step with it, while the literals above keep their old numbers.
     */
    public static final int fingerprint_icon = R.id.fingerprint_icon;
    public static final int fingerprint_status = R.id.fingerprint_status;
}
