package app.analytics.connector;

import android.os.Bundle;

/**
 * Passes analytics events from other components to the analytics backend.
 */
public interface AnalyticsConnector {

    /** Returned by registerListener; unregister stops further notifications. */
    interface AnalyticsConnectorHandle {
        default void unregister() {
        }
    }

    /** Told when a registered origin's event fires. */
    interface AnalyticsConnectorListener {
        void onMessageTriggered(int id, Bundle extras);
    }

    void logEvent(String origin, String name, Bundle params);

    AnalyticsConnectorHandle registerListener(String origin, AnalyticsConnectorListener listener);
}
