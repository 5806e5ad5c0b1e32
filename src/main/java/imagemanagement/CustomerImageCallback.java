package imagemanagement;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

/**
 * Outcome of reading or saving the customer's picture.
 */
public interface CustomerImageCallback {

    void onBase64Received(ResponseBase64 response);

    void onGenericResponse(ResponseGeneric response);

    void onFetchError(String error, ErrorObj errorObj);

    void onSaveError(String error, ErrorObj errorObj);

}
