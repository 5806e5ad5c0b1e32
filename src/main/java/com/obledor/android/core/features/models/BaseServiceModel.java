package com.obledor.android.core.features.models;

import java.util.HashMap;

/**
 * Base of the models that run one Retrofit call per request through executeTask (inherited from
 * BaseServiceActivity): the call is tracked as a pending task of its component tag, and its
 * outcome is handed to a ModelCallback.
 */
@SuppressWarnings("rawtypes")
public class BaseServiceModel extends BaseServiceActivity {

    /**
     * Task callback: onTaskSuccess with the call and its response, or onTaskFailed with a message
     * and the error object (null when the server sent none).
     */
    public interface ModelCallback<T> extends BaseServiceActivity.TaskCallback<T> {
    }

    /**
     * Merges the caller's headers with the input's extra headers; the extra headers win on the
     * same key. Either map may be null.
     */
    @SuppressWarnings("unchecked")
    protected HashMap<String, String> mergeHeaders(HashMap<String, String> headers, HashMap<String, String> extraHeaders) {
        return mergeMaps(headers, extraHeaders);
    }
}
