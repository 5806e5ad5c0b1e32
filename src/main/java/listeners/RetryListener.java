package listeners;

import app.filter.FilterDialogFragment;
import app.listeners.DismissListener;

import java.util.ArrayList;

/**
 * List screen that can scroll, filter, reload and retry a failed load. A dismissed details
 * dialog needs no action from it.
 */
public interface RetryListener extends DismissListener {

    void onScrolled(int dx, int dy, int firstVisibleItem);

    void onLoadFinished();

    void onReloadFromStart();

    void onRefresh();

    void onFilterApplied(ArrayList<FilterDialogFragment.FilterResult> filterResult);

    void onOperationSelected(int position);

    void onRetry();

}
