package itemtouch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asked by a sortable list adapter to start dragging a row, for example when its drag handle is
 * touched. The owner passes the holder to its ItemTouchHelper.
 */
public interface DragStartListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);

}
