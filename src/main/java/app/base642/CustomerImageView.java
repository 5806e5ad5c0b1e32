/*
 * Receives a base64 response once it loads, or an error message with its error object if it fails.
 */
package app.base642;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

import v2.BaseCallback;

public interface CustomerImageView extends BaseCallback {

    void onBase64Loaded(ResponseBase64 response);
    void onError(String errorMessage, ErrorObj errorObj);
}
