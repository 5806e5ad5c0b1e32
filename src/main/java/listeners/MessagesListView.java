/*
 * Callback view for a messages list loaded in steps: step one reports only failure, steps two and
 * three report a MessageListResult or an error, and step four reports only success.
 */
package listeners;

import app.messages2.MessageListResult;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import v2.BaseCallback;

public interface MessagesListView extends BaseCallback {

    void onStepOneError(String errorTitle, ErrorObj errorObj);
    void onStepTwoSuccess(MessageListResult result);
    void onStepTwoError(String errorTitle, ErrorObj errorObj);
    void onStepThreeSuccess(MessageListResult result);
    void onStepThreeError(String errorTitle, ErrorObj errorObj);
    void onStepFourSuccess(MessageListResult result);
}
