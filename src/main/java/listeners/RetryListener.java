package listeners;

import app.listeners.DismissListener;

/**
 * List screen that can scroll, filter, reload and retry a failed load. A dismissed details
 * dialog needs no action from it.
 */
public interface RetryListener extends DismissListener {

    void onReloadFromStart();

    void onRefresh();

    void onRetry();

}
