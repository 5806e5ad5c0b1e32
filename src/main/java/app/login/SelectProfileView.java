/*
 * Callback for profile selection: the select-profile response on success, or an error message with
 * its error object.
 */
package app.login;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;

import v2.BaseCallback;

public interface SelectProfileView extends BaseCallback {

    void showSelectProfile(ResponseSelectProfile responseSelectProfile);

    void showSelectProfileError(String message, ErrorObj error);
}
