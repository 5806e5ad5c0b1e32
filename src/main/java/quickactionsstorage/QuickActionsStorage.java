package quickactionsstorage;

import android.os.Handler;
import android.os.Looper;

import com.obledor.android.core.model.database.DataCacheData;
import com.obledor.android.core.model.network.objects.quickActions.QuickAction;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

/**
 * Reads and writes the user's chosen quick actions in the local data cache. The database work runs
 * in the background; the listener is called on the main thread.
 */
public class QuickActionsStorage {

    public interface StorageListener {
        /** The stored quick actions; an empty list when none were stored. */
        void onStoredQuickActionsLoaded(ArrayList<QuickAction> storedQuickActions);

        /** True when a read or write starts, false when it has finished. */
        void onProgressChanged(boolean showProgress);
    }

    private final StorageListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public QuickActionsStorage(StorageListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public void loadStoredQuickActions() {
        notifyProgress(true);
        DataCacheData.observeQuickActions().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object stored) {
                deliverLoaded(stored instanceof ArrayList ? (ArrayList<QuickAction>) stored : new ArrayList<QuickAction>());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                // The cache reports a missing entry as a null value, which arrives here.
                deliverLoaded(new ArrayList<QuickAction>());
            }
        });
    }

    private void deliverLoaded(final ArrayList<QuickAction> actions) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onProgressChanged(false);
                    listener.onStoredQuickActionsLoaded(actions);
                }
            }
        });
    }

    public void saveQuickActions(ArrayList<QuickAction> quickActions) {
        notifyProgress(true);
        DataCacheData.storeQuickActions(quickActions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean stored) {
                notifyProgress(false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                notifyProgress(false);
            }
        });
    }

    private void notifyProgress(final boolean showProgress) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onProgressChanged(showProgress);
                }
            }
        });
    }
}
