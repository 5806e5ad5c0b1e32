/*
 * Holds four named int constants, set once when the class initializes.
 */
package app.resources;

public final class BoolResources {
    public static final int abc_action_bar_embed_tabs;
    public static final int abc_allow_stacked_button_bar;
    public static final int abc_config_actionMenuItemAllCaps;
    public static final int isTablet;

    static {
        // Assigned here rather than at declaration, so none is a compile-time constant or usable
        // as a case label.
        abc_action_bar_embed_tabs = 2131034112;
        abc_allow_stacked_button_bar = 2131034113;
        abc_config_actionMenuItemAllCaps = 2131034114;
        isTablet = 2131034118;
    }
}
