/*
 * Declares the two outcomes a logout request reports back: success with its response, or an error
 * with a description and error object.
 */
package app.logout;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.logout.ResponseLogout;

import v2.BaseCallback;

public interface LogoutCallback extends BaseCallback {

    void onLogoutSuccess(ResponseLogout response);

    void onLogoutError(String errorDescription, ErrorObj err);

}
