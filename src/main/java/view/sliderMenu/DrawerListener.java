package view.sliderMenu;

public interface DrawerListener {

    default void closeDrawer() {
    }

}
