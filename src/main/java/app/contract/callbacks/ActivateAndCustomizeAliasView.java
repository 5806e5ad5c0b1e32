/*
 * Reports the result of activating and customizing an alias: a generic confirmation on success, or
 * a message with its error object.
 */
package app.contract.callbacks;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import v2.BaseCallback;

public interface ActivateAndCustomizeAliasView extends BaseCallback {

    void onConfirmation(ResponseGenericConfirmation responseObj);

    void onError(String message, ErrorObj errorObj);

}
