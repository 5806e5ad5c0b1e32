/*
 * Wraps the LocalBroadcastManager of the application context in a process-wide singleton created
 * on first use. Null receivers, filters and intents are skipped instead of being passed on.
 * Receivers registered through it get the intents sent with sendBroadcast or sendBroadcastSync.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * In-process broadcasts between screens of the app, on top of LocalBroadcastManager: intents sent
 * here never leave the process.
 */
public final class LocalBroadcastHelper {

    private static final Object LOCK = new Object();
    private static LocalBroadcastHelper instance;

    private final LocalBroadcastManager manager;

    private LocalBroadcastHelper(Context context) {
        // Taking the application context keeps the singleton from holding on to an activity's
        // context.
        this.manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public static LocalBroadcastHelper getInstance(Context context) {
        // The lock makes concurrent first calls create only one instance; the context passed on
        // any later call is ignored.
        synchronized (LOCK) {
            if (instance == null) {
                instance = new LocalBroadcastHelper(context);
            }
            return instance;
        }
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (receiver == null || filter == null) {
            return;
        }
        manager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        if (receiver == null) {
            return;
        }
        manager.unregisterReceiver(receiver);
    }

    public boolean sendBroadcast(Intent intent) {
        // Returns false for a null intent as well as when the manager found no matching receiver.
        return intent != null && manager.sendBroadcast(intent);
    }

    public void sendBroadcastSync(Intent intent) {
        if (intent != null) {
            manager.sendBroadcastSync(intent);
        }
    }
}
