/*
 * Builds one shared analytics connector per process and sends events that pass validation to a
 * MeasurementSdk backend. getInstance creates the connector once, using double-checked locking on
 * the class lock and a volatile field. For the default app it also subscribes to data-collection
 * default changes, and each change pushes the new flag into the shared connector's backend under
 * that same lock. logEvent runs every event through AnalyticsEventRules before forwarding it.
 * registerListener stores at most one handler per origin and accepts only "fiam" and "clx".
 */
package app.analytics.connector;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.FirebaseApp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.events.EventSubscriber;
import measurement.MeasurementSdk;

public class AnalyticsConnectorImpl implements AnalyticsConnector {
    private final MeasurementSdk measurement;

    /**
     * Volatile, so the unlocked null check in getInstance sees a fully constructed connector that
     * another thread published.
     */
    private static volatile AnalyticsConnector instance;

    // Registered event handlers keyed by origin
    final Map<String, Object> listeners;

    /**
     * Every call after the first returns the existing connector and ignores its arguments, apart
     * from the null checks on them.
     */
    public static AnalyticsConnector getInstance(
            FirebaseApp firebaseApp,
            Context context,
            EventSubscriber subscriber) {
        Preconditions.checkNotNull(firebaseApp);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(context.getApplicationContext());
        if (instance == null) {
            synchronized (AnalyticsConnectorImpl.class) {
                if (instance == null) {
                    Bundle bundle = new Bundle(1);
                    // The data-collection subscription and the bundle flag are added only when
                    // firebaseApp.isDefaultApp() is true; otherwise the bundle stays empty.
                    if (firebaseApp.isDefaultApp()) {
                        // Runnable::run delivers the event on the publisher's thread, and the
                        // class lock makes the handler wait while another thread is still building
                        // the connector.
                        subscriber.subscribe(
                                DataCollectionDefaultChange.class,
                                Runnable::run,
                                event -> {
                                    boolean collectionEnabled = event.getPayload().enabled;
                                    synchronized (AnalyticsConnectorImpl.class) {
                                        ((AnalyticsConnectorImpl) Preconditions.checkNotNull(instance)).measurement.setDataCollectionEnabled(
                                                collectionEnabled);
                                    }
                                });
                        // For a non-default app this key is never written, so getBoolean falls
                        // back to true and the backend starts with collection enabled.
                        bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.isDataCollectionDefaultEnabled());
                    }
                    // The built connector keeps this backend as its only measurement backend.
                    instance = new AnalyticsConnectorImpl(
                            new MeasurementSdk(
                                    bundle.getBoolean("dataCollectionDefaultEnabled", true)));
                }
            }
        }
        return instance;
    }

    private AnalyticsConnectorImpl(MeasurementSdk measurement) {
        Preconditions.checkNotNull(measurement);
        this.measurement = measurement;
        this.listeners = new ConcurrentHashMap<>();
    }

    @Override
    public void logEvent(
            String origin, String name, Bundle bundle) {
        // A null bundle becomes an empty one, so the rule checks and the backend never receive
        // null.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // The checks run in a fixed order: origin, then name with bundle, then all three. Only
        // then are the origin rules applied.
        if (!AnalyticsEventRules.isValidOrigin(origin)) {
            // Any failed check drops the event silently and reports no error to the caller.
            return;
        }
        if (!AnalyticsEventRules.isValidEvent(name, bundle)) {
            return;
        }
        if (!AnalyticsEventRules.isValidCampaignEvent(origin, name, bundle)) {
            return;
        }
        AnalyticsEventRules.applyOriginRules(origin, name, bundle);
        measurement.logEvent(origin, name, bundle);
    }

    /**
     * Returns null when the origin is invalid, already has a handler, or is neither "fiam" nor
     * "clx". Otherwise it stores a new handler under the origin and returns a handle.
     */
    @Override
    public AnalyticsConnector.AnalyticsConnectorHandle registerListener(
            String origin, AnalyticsConnector.AnalyticsConnectorListener listener) {
        Preconditions.checkNotNull(listener);
        if (!AnalyticsEventRules.isValidOrigin(origin)) {
            return null;
        }
        if (hasListener(origin)) {
            return null;
        }
        Object eventHandler = null;
        MeasurementSdk measurement = this.measurement;
        if ("fiam".equals(origin)) {
            eventHandler = new OriginEventHandler(measurement, listener);
        } else if ("clx".equals(origin)) {
            eventHandler = new OriginEventHandler(measurement, listener);
        }
        if (eventHandler == null) {
            return null;
        }
        listeners.put(origin, eventHandler);

        // The handle declares nothing of its own and keeps no reference to the stored handler.
        return new AnalyticsConnector.AnalyticsConnectorHandle() {};
    }

    /**
     * An empty origin always counts as having no listener, and so does a key that maps to null.
     */
    private boolean hasListener(String origin) {
        return !origin.isEmpty() && listeners.containsKey(origin) && listeners.get(origin) != null;
    }

}
