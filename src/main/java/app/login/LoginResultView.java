/*
 * Callback for a login attempt, which receives either the login response or an error description
 * with its error object.
 */
package app.login;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseLogin;

import v2.BaseCallback;

public interface LoginResultView extends BaseCallback {

    void showLoginError(String description, ErrorObj error);

    void showLogin(ResponseLogin response);
}
