/*
 * Callback set for the login screen's flow: device credentials, the login response, SMS token
 * sending, challenges and the resulting user profile, each with its own error method.
 */
package app.login;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendSmsToken;

import java.util.List;

import app.alias.AliasAvailableCredentialsOutput;
import v2.BaseCallback;
import challenge.ChallengeResult;
import app.model2.AuthenticationType;

public interface LoginView extends BaseCallback {
    void showDeviceInfo(AliasAvailableCredentialsOutput input);

    void showLoginResponse(ResponseLogin response);

    /**
     * Each single-error method here takes a display string plus an ErrorObj, so the screen tells
     * password, secondary, auth, phone, token, failure and user errors apart by which method is
     * called.
     */
    void showPasswordError(String description, ErrorObj error);

    void showSmsTokenSent(ResponseSendSmsToken response);

    void showSecondaryError(String description, ErrorObj error);

    void showAuthError(String description, ErrorObj error);

    void showChallenge(AuthenticationType type);

    void showChallengeResult(AuthenticationType type);

    void showGenericResponse(ResponseGeneric generic);

    void showPhoneError(String message, ErrorObj error);

    void showUserProfile(ChallengeResult result);

    void showTokenError(String message, ErrorObj error);

    void showLoginFailure(String message, ErrorObj error);

    void showUserError(String message, ErrorObj error);

    /**
     * Validation failures arrive as a title, the error object and a list of messages, not as a
     * single string.
     */
    void showValidationErrors(String title, ErrorObj error, List<String> list);
}
