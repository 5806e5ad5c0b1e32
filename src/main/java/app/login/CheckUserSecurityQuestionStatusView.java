/*
 * Callback for the user's security question status that receives either a generic confirmation
 * reply or an error message with its error object.
 */
package app.login;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import v2.BaseCallback;

public interface CheckUserSecurityQuestionStatusView extends BaseCallback {
    void showGenericConfirmation(ResponseGenericConfirmation response);

    void showGenericError(String message, ErrorObj errorObj);
}
