package widgetsmodel;

import android.os.Handler;
import android.os.Looper;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.DataCacheData;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.widgets.ResponsePreLoginWidgets;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.functions.Consumer;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Data of the pre-login widgets: the widget list from the server, and what the device keeps about
 * them in the local data cache (the order of the product and favourite widgets, and whether each
 * kind of widget is switched on).
 * <p>
 * Database reads and writes run in the background; their results reach the callback on the main
 * thread. A missing stored order arrives as an empty list.
 */
public class WidgetsRequest extends BaseServiceActivity {

    public interface WidgetsCallback {
        /** Product widget order or switch saved; false when the write failed. */
        void onWidgetsStateSaved(Boolean result);

        /** Favourite widget order or switch saved; false when the write failed. */
        void onFavouritesStateSaved(Boolean result);

        void onWidgetsLoaded(Response<ResponsePreLoginWidgets> response);

        void onWidgetsError(String errorMessage, ErrorObj errorObj);

        /** Stored order of the product widgets, by widget id. */
        void onWidgetOrderLoaded(ArrayList<String> ids);

        /** Stored order of the favourite widgets, by favourite id. */
        void onFavouriteIdsLoaded(ArrayList<String> ids);

        void onOrderError(String errorMessage, ErrorObj errorObj);
    }

    private final WidgetsCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WidgetsRequest(WidgetsCallback callback) {
        this.callback = callback;
    }

    public void loadWidgets(boolean isTwoFAService, HashMap<String, String> extraHeaders, BaseInput input) {
        TaskCallback<ResponsePreLoginWidgets> taskCallback = new TaskCallback<ResponsePreLoginWidgets>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                callback.onWidgetsError(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponsePreLoginWidgets> call, Response<ResponsePreLoginWidgets> response) {
                callback.onWidgetsLoaded(response);
            }
        };
        Call<ResponsePreLoginWidgets> call = NetworkService.create(mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isTwoFAService)
                .getPreLoginWidgets(new RequestEmpty(input.getExtendedProperties()));
        executeTask(input.getComponentTag(), call, taskCallback, ResponsePreLoginWidgets.class);
    }

    /** The favourites widgets' state: the widget settings hand it here (and the products' to setFavouritesEnabled). */
    public void setWidgetsEnabled(boolean enabled) {
        ConfigData.setFavouritesWidgetsEnabled(enabled);
        postWidgetsSaved(true);
    }

    public void setFavouritesEnabled(boolean enabled) {
        ConfigData.setProductsWidgetsEnabled(enabled);
        postFavouritesSaved(true);
    }

    public void storeWidgetIds(ArrayList<String> ids) {
        DataCacheData.storeProductsIdWidgetsList(ids).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean stored) {
                postWidgetsSaved(Boolean.TRUE.equals(stored));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                postWidgetsSaved(false);
            }
        });
    }

    public void storeFavouriteIds(ArrayList<String> ids) {
        DataCacheData.storeFavouritesIdWidgetsList(ids).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean stored) {
                postFavouritesSaved(Boolean.TRUE.equals(stored));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                postFavouritesSaved(false);
            }
        });
    }

    public void loadWidgetIds() {
        DataCacheData.observeProductsIdWidgetsList().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object stored) {
                final ArrayList<String> ids = asIdList(stored);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onWidgetOrderLoaded(ids);
                    }
                });
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                // The cache reports a missing entry as an error; no stored order is an empty one.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onWidgetOrderLoaded(new ArrayList<String>());
                    }
                });
            }
        });
    }

    public void loadFavouriteIds() {
        DataCacheData.observeFavouritesIdWidgetsList().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object stored) {
                final ArrayList<String> ids = asIdList(stored);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFavouriteIdsLoaded(ids);
                    }
                });
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFavouriteIdsLoaded(new ArrayList<String>());
                    }
                });
            }
        });
    }

    private static ArrayList<String> asIdList(Object stored) {
        ArrayList<String> ids = new ArrayList<>();
        if (stored instanceof ArrayList) {
            for (Object id : (ArrayList<?>) stored) {
                if (id != null) {
                    ids.add(id.toString());
                }
            }
        }
        return ids;
    }

    private void postWidgetsSaved(final boolean saved) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onWidgetsStateSaved(saved);
            }
        });
    }

    private void postFavouritesSaved(final boolean saved) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFavouritesStateSaved(saved);
            }
        });
    }
}
