/*
 * Callback that receives either the generic parameters reply or an error.
 */
package app.generic;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;

import v2.BaseCallback;

public interface TransfersPeriodicitiesView extends BaseCallback {

    void onGenericParameters(ResponseGenericParameter parameter);

    /**
     * Error path, with the message and the error object.
     */
    void onError(String message, ErrorObj error);

}
