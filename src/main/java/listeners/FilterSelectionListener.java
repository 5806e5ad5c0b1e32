package listeners;

import app.filter.FilterDialogFragment;
import app.filter.FilterDialogFragment.FilterResult;

import java.util.ArrayList;

/**
 * List screen with filters: told about filter changes, selections, scrolling and reloads.
 */
public interface FilterSelectionListener {

    void onItemClick(int position);

    default void onItemSelected(int value) {
    }

    void onRefresh();

    default void onFilterApplied(ArrayList<FilterDialogFragment.FilterResult> filterResult) {
    }

    default void onFilterSelected(ArrayList<FilterResult> filterResult) {
    }

}
