package itemtouch;

/**
 * Adapter side of drag-to-reorder and swipe-to-dismiss: the touch helper reports a row moved from
 * one position to another, or a row swiped away.
 */
public interface ItemTouchAdapter {

    /**
     * A dragged row passed over another one. Returns true when the move was applied.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * The row at {@code position} was swiped away.
     */
    void onItemDismiss(int position);
}
