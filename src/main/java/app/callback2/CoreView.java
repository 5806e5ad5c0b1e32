/*
 * General screen callbacks for progress, button state, refreshing, data changes and completion,
 * plus failures that carry a message, an error object and a list of errors.
 */
package app.callback2;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.List;

import v2.BaseCallback;

public interface CoreView extends BaseCallback {
    void showProgress(boolean show);

    void setButtonEnabled(boolean enabled);

    void onFailure(String message, ErrorObj error, List<String> errors);

    void onDataChanged(boolean changed);

    void onComplete();

    void setRefreshing(boolean refreshing);
}
