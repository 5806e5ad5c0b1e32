/*
 * Callback for loading security configurations: the configurations response on success, or an
 * error description with its error object.
 */
package app.login;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseSecurityConfigurations;

import v2.BaseCallback;

public interface SecurityConfigView extends BaseCallback {

    void showSecurityConfigurations(ResponseSecurityConfigurations response);

    void showSecurityError(String description, ErrorObj error);
}
