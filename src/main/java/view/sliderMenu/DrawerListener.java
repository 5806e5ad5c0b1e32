package view.sliderMenu;

public interface DrawerListener {

    void closeDrawer();

}
