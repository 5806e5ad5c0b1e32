/*
 * Callback view for a message action: success carries a MessageActionResult, failure an error
 * title and ErrorObj.
 */
package listeners;

import app.messages2.MessageActionResult;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import v2.BaseCallback;

public interface MessageDeleteView extends BaseCallback {

    void onAccountDetailsError(String errorTitle, ErrorObj errorObj);
    void onAccountDetailsSuccess(MessageActionResult result);
}
