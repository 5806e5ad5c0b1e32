/*
 * Copies layout ids from the app's generated R class into constants of its own, each equal to the
 * R.layout id of the same name, covering list rows, carousel pages, edit texts, alert, loading,
 * scheduling, searchable-list, selection-tab and picker screens; the class keeps no state.
 */
package app.resources;

import com.dfcu.android.dfcumobile.R;

/** Names the app's resources that the code reads through this holder: each field is the app's R value. */
public final class LayoutRes {
    /**
     * Each list-row layout has a plain and a transparent form, as does the searchable list further
     * down.
     */
    public static final int adapter_profiles_list = R.layout.adapter_profiles_list;
    public static final int adapter_profiles_list_transparent = R.layout.adapter_profiles_list_transparent;
    public static final int carousel_page = R.layout.carousel_page;
    public static final int custom_edit_text = R.layout.custom_edit_text;
    public static final int custom_edit_text_view = R.layout.custom_edit_text_view;
    public static final int fragment_alert_view = R.layout.fragment_alert_view;
    /**
     * Carousel fragment layouts exist for three, five and seven visible items, matching the
     * three_items, five_items and seven_items dimensions in ValueRes.
     */
    public static final int fragment_carousel_five_items = R.layout.fragment_carousel_five_items;
    public static final int fragment_carousel_seven_items = R.layout.fragment_carousel_seven_items;
    public static final int fragment_carousel_three_items = R.layout.fragment_carousel_three_items;
    public static final int fragment_custom_edit_text_pop_up = R.layout.fragment_custom_edit_text_pop_up;
    public static final int fragment_loading_view = R.layout.fragment_loading_view;
    public static final int fragment_scheduling = R.layout.fragment_scheduling;
    public static final int fragment_searchable_list = R.layout.fragment_searchable_list;
    public static final int fragment_searchable_list_transparent = R.layout.fragment_searchable_list_transparent;
    public static final int fragment_selection_tabs_view = R.layout.fragment_selection_tabs_view;
    /**
     * The two dialog layouts and picker_view are separate entries, so a picker screen and its
     * dialog are inflated from different ids.
     */
    public static final int picker_date_time_dialog_view = R.layout.picker_date_time_dialog_view;
    public static final int picker_selection_dialog_view = R.layout.picker_selection_dialog_view;
    public static final int picker_view = R.layout.picker_view;
    public static final int template_selection_tabs_bottom_button = R.layout.template_selection_tabs_bottom_button;

    /**
     * Private, so the holder is never instantiated.
     */
    private LayoutRes() {
    }
}
