/*
 * Callback view that receives a MessageTypesResult on success, or an error title and ErrorObj on
 * failure.
 */
package listeners;

import app.messages2.MessageTypesResult;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import v2.BaseCallback;

public interface MessagesTypesView extends BaseCallback {

    void onDetailError(String errorTitle, ErrorObj errorObj);
    void onDetailSuccess(MessageTypesResult result);
}
