/*
 * Logs out by handing a non-null input to a fresh LogoutModel whose listener is this presenter,
 * then forwards the success body or the error to LogoutCallback. Unlike the other presenters here,
 * it tracks no component tag and never shows or hides loading.
 */
package com.obledor.android.core.features.presenters.logout;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.logout.ResponseLogout;

import moxy.InjectViewState;

import app.resources.StringResources;

import app.logout.LogoutCallback;

import logoutmodel.LogoutModel;

import retrofit2.Response;

@InjectViewState
public class LogoutPresenter extends BasePresenter<LogoutCallback> implements LogoutModel.LogoutListener {

    @Override
    public void onLogoutError(String message, ErrorObj error) {
        getViewState().onLogoutError(message, error);
    }

    @Override
    public void onLogoutSuccess(Response<ResponseLogout> response) {

        // A null response reaches the view as a null body. Retrofit's body() can also be null for
        // a non-successful response.
        if (response != null) {
            getViewState().onLogoutSuccess(response.body());
        } else {
            getViewState().onLogoutSuccess(null);
        }
    }

    public void logout(BaseInput input) {
        // A null input stops here, with the localized invalid-input text used both as the message
        // and inside the ErrorObj, and no model is created.
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onLogoutError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
        } else {
            LogoutModel logoutTask = new LogoutModel(this);

            logoutTask.logout(null, input);
        }
    }
}
