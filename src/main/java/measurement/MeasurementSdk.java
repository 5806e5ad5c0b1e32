package measurement;

import android.os.Bundle;
import android.util.Log;

/**
 * Analytics backend of the connector: takes events while data collection is enabled and drops
 * them otherwise.
 */
public class MeasurementSdk {

    private static final String TAG = "MeasurementSdk";

    private volatile boolean dataCollectionEnabled;

    public MeasurementSdk(boolean dataCollectionEnabled) {
        this.dataCollectionEnabled = dataCollectionEnabled;
    }

    public void setDataCollectionEnabled(boolean enabled) {
        this.dataCollectionEnabled = enabled;
    }

    public boolean isDataCollectionEnabled() {
        return dataCollectionEnabled;
    }

    /** Records the event when collection is enabled; returns whether it was recorded. */
    public boolean logEvent(String origin, String name, Bundle params) {
        if (!dataCollectionEnabled || name == null) {
            return false;
        }
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "event " + name + " from " + origin + (params != null ? " " + params.keySet() : ""));
        }
        return true;
    }
}
