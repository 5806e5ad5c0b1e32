package itemtouch;

/**
 * Row side of drag-to-reorder: told when its row is picked up and when it is let go, so it can
 * show and clear its dragging state.
 */
public interface ItemTouchViewHolder {

    void onItemSelected();

    void onItemClear();
}
