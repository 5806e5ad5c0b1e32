/*
 * Callback for network responses, covering generic and Base64 results plus separate failure paths
 * for fetching and saving, each given a message and an error object.
 */
package response;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import v2.BaseCallback;

public interface ResponseCallback extends BaseCallback {
    void onGenericResponse(ResponseGeneric responseData);
    void onBase64Received(ResponseBase64 responseData);
    void onFetchError(String message, ErrorObj error);
    void onSaveError(String message, ErrorObj error);
}
