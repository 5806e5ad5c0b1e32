package views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

/**
 * View of the customer picture screen: the picture read, the result of saving it, or the
 * errors of either.
 */
public interface CustomerImageManagementView {

    void onBase64Received(ResponseBase64 response);

    void onFetchError(String errorMessage, ErrorObj errorBody);

    void onGenericResponse(ResponseGeneric responseGeneric);

    void onSaveError(String message, ErrorObj errorBody);

}
