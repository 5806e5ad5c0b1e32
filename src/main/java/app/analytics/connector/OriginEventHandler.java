package app.analytics.connector;

import android.os.Bundle;

import measurement.MeasurementSdk;

/**
 * The handler kept for an origin that registered a listener: analytics events meant for that
 * origin are passed on to its listener.
 */
final class OriginEventHandler {

    private final MeasurementSdk measurement;
    private final AnalyticsConnector.AnalyticsConnectorListener listener;

    OriginEventHandler(MeasurementSdk measurement, AnalyticsConnector.AnalyticsConnectorListener listener) {
        this.measurement = measurement;
        this.listener = listener;
    }

    MeasurementSdk getMeasurement() {
        return measurement;
    }

    /** Passes the event on to the listener. */
    void onEvent(int id, Bundle extras) {
        listener.onMessageTriggered(id, extras == null ? new Bundle() : extras);
    }
}
