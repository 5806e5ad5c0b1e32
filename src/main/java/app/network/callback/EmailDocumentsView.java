/*
 * Callback contract for an email-documents request. Service errors and failures each carry the
 * service name and an ErrorObj, and success and completion each carry the generic response.
 */
package app.network.callback;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import v2.BaseCallback;

public interface EmailDocumentsView extends BaseCallback {
    void onServiceError(String serviceName, ErrorObj error);
    void onFailure(String serviceName, ErrorObj error);
    void onSuccess(ResponseGeneric response);
    void onCompleted(ResponseGeneric response);
}
