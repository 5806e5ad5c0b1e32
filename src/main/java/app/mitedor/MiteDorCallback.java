/*
 * Callback contract for a personalization request: it gets the response on success, or an error
 * message with its error object on failure.
 */
package app.mitedor;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseMiteDor;

import v2.BaseCallback;

public interface MiteDorCallback extends BaseCallback {

    void onPersonalizationLoaded(ResponseMiteDor response);
    void onError(String errorMessage, ErrorObj errorObj);
}
