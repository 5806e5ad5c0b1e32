package listeners;

/**
 * List screen with filters: told when a row of its list is tapped and when the list must reload.
 */
public interface HistoryRowClickListener {

    void onItemClick(int position);

    void onRefresh();

}
