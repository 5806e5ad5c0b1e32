package view.sliderMenu;

/**
 * Asked to close the slider menu drawer.
 */
public interface DrawerListener {

    default void closeDrawer() {
    }

}
