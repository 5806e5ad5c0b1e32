package listeners;

/**
 * Click on an item of a carousel or list, reported with the item's position. The lists report it
 * under different names; each default hands over to the next, so the one the screen overrides is
 * reached.
 */
public interface CarouselListener {

    default void onProfileClicked(int position) {
        onItemClicked(position);
    }

    default void onItemClicked(int position) {
        onItemClick(position);
    }

    default void onItemClick(int position) {
        onItemSelected(position);
    }

    default void onItemSelected(int position) {
    }
}
