/*
 * Callback view that receives a MessageActionResult on success, or an error title and ErrorObj on
 * failure.
 */
package listeners;

import app.messages2.MessageActionResult;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import v2.BaseCallback;

public interface MessageSendView extends BaseCallback {

    void onProductsError(String errorTitle, ErrorObj errorObj);
    void onProductsSuccess(MessageActionResult result);
}
