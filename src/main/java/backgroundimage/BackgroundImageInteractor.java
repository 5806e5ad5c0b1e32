package backgroundimage;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obledor.android.core.model.database.DataCacheData;
import com.obledor.android.core.model.input.backgroundImageManagement.BackgroundImageSetPathInput;

import java.io.File;

import io.reactivex.functions.Consumer;

/**
 * Keeps the path of the user's background picture in the local data cache. The database work runs
 * in the background; the callback is called on the main thread.
 */
public class BackgroundImageInteractor {

    public static final String BACKGROUND_IMAGE_PATH_KEY = "dataCacheBackgroundImagePath";

    public interface Callback {
        void onResult(Boolean isOk);

        void onError(String errorMessage);
    }

    private final Callback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BackgroundImageInteractor(Callback callback) {
        this.callback = callback;
    }

    /**
     * Answers with the stored picture path through the String callback (the presenter's onError, which hands
     * it to the view as the path result): null when no picture is set or its file no longer exists.
     */
    public void load() {
        DataCacheData.observeObjectFromKey(BACKGROUND_IMAGE_PATH_KEY).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object stored) {
                boolean isSet = stored instanceof String && !TextUtils.isEmpty((String) stored)
                        && new File((String) stored).exists();
                deliverPath(isSet ? (String) stored : null);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                // The cache reports a missing entry as a null value, which arrives here.
                deliverPath(null);
            }
        });
    }

    /** Stores the input's path (an empty path clears the picture) and answers whether it was stored. */
    public void setPath(BackgroundImageSetPathInput input) {
        String path = input.getPath() != null ? input.getPath() : "";
        DataCacheData.observeStoreObject(BACKGROUND_IMAGE_PATH_KEY, path).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean stored) {
                deliver(Boolean.TRUE.equals(stored));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                deliver(Boolean.FALSE);
            }
        });
    }

    private void deliver(final Boolean isOk) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(isOk);
                }
            }
        });
    }

    private void deliverPath(final String path) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(path);
                }
            }
        });
    }
}
