/*
 * Receives a generic confirmation response, a plain message, or a confirmation error given as a
 * title and an error object.
 */
package app.confirmation;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import v2.BaseCallback;

public interface LoggerView extends BaseCallback {
    void onConfirmed(ResponseGenericConfirmation response);

    void onMessage(String msg);

    void onConfirmationError(String title, ErrorObj message);
}
