/*
 * Names a set of int values that other code reads as StringResources.NAME, with no methods and no
 * mutable state. Every field is a blank final, assigned exactly once in the static initializer,
 * which runs when the class is first initialized on the first read of any field. Because no field
 * gets its value in its declaration, none is a compile-time constant. Reads go through the field
 * at run time, values are not copied into callers, and the names cannot be switch case labels.
 * Most values are literals, and the last eleven come from the imported R.string class.
 */
package app.resources;

import com.dfcu.android.dfcumobile.R;

public final class StringResources {
    /**
     * Each declaration here needs exactly one matching assignment in the static block. A missing
     * or repeated assignment is a compile error, because a blank final must be definitely assigned
     * once.
     */
    public static final int abc_action_bar_home_description;
    public static final int abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description;
    public static final int abc_action_mode_done;
    public static final int abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application;
    public static final int abc_capital_off;
    public static final int abc_capital_on;
    public static final int abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label;
    public static final int abc_search_hint;
    public static final int abc_searchview_description_clear;
    public static final int abc_searchview_description_query;
    public static final int abc_searchview_description_search;
    public static final int abc_searchview_description_submit;
    public static final int abc_searchview_description_voice;
    public static final int abc_shareactionprovider_share_with;
    public static final int abc_shareactionprovider_share_with_application;
    public static final int abc_toolbar_collapse_description;
    /**
     * app_name does not continue the abc_ sequence. Its value, 2131820626, is seventeen above the
     * last abc_ value.
     */
    public static final int app_name;
    public static final int dataPickerOptions_confirmSelectionButton;
    public static final int general_cancel;
    public static final int general_clearAll;
    public static final int general_continue;
    public static final int general_ok;
    public static final int general_search;
    public static final int general_select_all;
    public static final int schedulingComponent_endDate;
    public static final int schedulingComponent_endDateError;
    public static final int schedulingComponent_endRecurrentTransactionTitle;
    public static final int schedulingComponent_errorNumberTransactions;
    public static final int schedulingComponent_frequencyError;
    public static final int schedulingComponent_frequencyPlaceholder;
    public static final int schedulingComponent_frequencyTitle;
    public static final int schedulingComponent_headerEnd;
    public static final int schedulingComponent_headerScheduling;
    public static final int schedulingComponent_headerTransactionType;
    public static final int schedulingComponent_numberTransactions;
    public static final int schedulingComponent_oneOff;
    public static final int schedulingComponent_recurrent;
    public static final int schedulingComponent_recurrentOptionSpecificDate;
    public static final int schedulingComponent_recurrentTransactionOptionAfterNumberOf;
    public static final int schedulingComponent_recurrentTransactionOptionWhenCancelled;
    public static final int schedulingComponent_startDate;
    public static final int schedulingComponent_transactionDate;
    public static final int search_menu_title;
    public static final int status_bar_notification_info_overflow;
    /**
     * These eleven fields are declared after the literal group and filled from R.string at the end
     * of the static block.
     */
    public static final int error_adding_contact;
    public static final int error_generic_server_error_message;
    public static final int error_invalid_presenter_input;
    public static final int fingerprint_description;
    public static final int fingerprint_error_canceled;
    public static final int fingerprint_error_lockout;
    public static final int fingerprint_hint;
    public static final int fingerprint_notRecognized;
    public static final int fingerprint_sign_in;
    public static final int fingerprint_success;
    public static final int permission_check_error_message;

    static {
        // The abc_ values run one apart, from 2131820583 to 2131820609, twenty-seven values in
        // assignment order.
        abc_action_bar_home_description = 2131820583;
        abc_action_bar_up_description = 2131820584;
        abc_action_menu_overflow_description = 2131820585;
        abc_action_mode_done = 2131820586;
        abc_activity_chooser_view_see_all = 2131820587;
        abc_activitychooserview_choose_application = 2131820588;
        abc_capital_off = 2131820589;
        abc_capital_on = 2131820590;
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
        abc_search_hint = 2131820601;
        abc_searchview_description_clear = 2131820602;
        abc_searchview_description_query = 2131820603;
        abc_searchview_description_search = 2131820604;
        abc_searchview_description_submit = 2131820605;
        abc_searchview_description_voice = 2131820606;
        abc_shareactionprovider_share_with = 2131820607;
        abc_shareactionprovider_share_with_application = 2131820608;
        abc_toolbar_collapse_description = 2131820609;
        app_name = 2131820626;
        // The values jump here to 2131821069 and then to 2131821503. The general_ entries are not
        // consecutive (2131821503, 2131821507, 2131821510, and so on), so no value can be inferred
        // from a neighbour.
        dataPickerOptions_confirmSelectionButton = 2131821069;
        general_cancel = 2131821503;
        general_clearAll = 2131821507;
        general_continue = 2131821510;
        general_ok = 2131821566;
        general_search = 2131821587;
        general_select_all = 2131821590;
        // The schedulingComponent_ values run unbroken from 2131822913 to 2131822930, eighteen in
        // all, and search_menu_title continues the run at 2131822931.
        schedulingComponent_endDate = 2131822913;
        schedulingComponent_endDateError = 2131822914;
        schedulingComponent_endRecurrentTransactionTitle = 2131822915;
        schedulingComponent_errorNumberTransactions = 2131822916;
        schedulingComponent_frequencyError = 2131822917;
        schedulingComponent_frequencyPlaceholder = 2131822918;
        schedulingComponent_frequencyTitle = 2131822919;
        schedulingComponent_headerEnd = 2131822920;
        schedulingComponent_headerScheduling = 2131822921;
        schedulingComponent_headerTransactionType = 2131822922;
        schedulingComponent_numberTransactions = 2131822923;
        schedulingComponent_oneOff = 2131822924;
        schedulingComponent_recurrent = 2131822925;
        schedulingComponent_recurrentOptionSpecificDate = 2131822926;
        schedulingComponent_recurrentTransactionOptionAfterNumberOf = 2131822927;
        schedulingComponent_recurrentTransactionOptionWhenCancelled = 2131822928;
        schedulingComponent_startDate = 2131822929;
        schedulingComponent_transactionDate = 2131822930;
        search_menu_title = 2131822931;
        // This is the largest literal in the block. Across all the literals, values rise in
        // assignment order and none repeats.
        status_bar_notification_info_overflow = 2131823168;
        // Each of these reads an R.string field while this class initializes and keeps whatever
        // that field holds at that moment. They follow R.string when it changes, unlike the
        // literals above.
        error_adding_contact = R.string.error_adding_contact;
        error_generic_server_error_message = R.string.error_generic_server_error_message;
        error_invalid_presenter_input = R.string.error_invalid_presenter_input;
        fingerprint_description = R.string.fingerprint_description;
        fingerprint_error_canceled = R.string.fingerprint_error_canceled;
        fingerprint_error_lockout = R.string.fingerprint_error_lockout;
        fingerprint_hint = R.string.fingerprint_hint;
        fingerprint_notRecognized = R.string.fingerprint_notRecognized;
        fingerprint_sign_in = R.string.fingerprint_sign_in;
        fingerprint_success = R.string.fingerprint_success;
        permission_check_error_message = R.string.permission_check_error_message;
    }
}
