/*
 * Builds and sends the registration request and relays its outcome to the view state. register
 * checks the input, may show loading, encrypts the new access code, and passes the request to the
 * nested model. The model's callback hides loading and forwards the response body or the error.
 * The componentTag field is written by register and read later by the callbacks, so both sides use
 * the tag of the latest call.
 */
package com.obledor.android.core.features.presenters.registration;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.models.BaseServiceModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.registration.RegistrationInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.registration.RequestRegistration;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import java.util.HashMap;

import app.contract.callbacks.RegistrationView;
import app.resources.StringResources;
import app.security.SecureTask;
import moxy.InjectViewState;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Single-step registration: gives the values the activation SMS is built from, then activates the
 * user with the SMS code and the new access code. The view gets onSuccess with the server's
 * ResponseGeneric (its Result tells whether the activation was accepted) or onError.
 */
@InjectViewState
public class RegistrationPresenter extends BasePresenter<RegistrationView> {

    /**
     * Set on each register call and read again when that call completes. A second call made before
     * the first completes replaces it.
     */
    private Integer componentTag;

    /**
     * The values of the session the activation SMS refers to (user name and customer); keys
     * without a value are left out.
     */
    public HashMap<String, String> getRegistrationParams() {
        HashMap<String, String> params = new HashMap<>();
        SessionInformation session = SessionInformation.getInstance();
        if (session.getUserName() != null) {
            params.put("Username", session.getUserName());
        }
        if (session.getCustomerId() != null) {
            params.put("CustomerId", session.getCustomerId());
        }
        return params;
    }

    public void register(RegistrationInput input) {
        // A null input is reported at once with error code "5". Loading has not been shown yet, so
        // there is nothing to hide.
        if (input == null) {
            String message = CoreApplicationClass.getInstance().getApplicationContext().getResources()
                    .getString(StringResources.error_invalid_presenter_input);
            getViewState().onError(message, new ErrorObj("5", null, message, null, false));
            return;
        }
        componentTag = input.getComponentTag();
        // Loading is shown only when BaseServiceActivity reports no pending task for this tag.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The code is encrypted and trimmed only when present. A null access code is sent as null.
        String accessCode = input.getNewAccessCode() != null
                ? SecureTask.encryptWithInteractionId(input.getNewAccessCode()).trim() : null;
        // The user name comes from the current session, not from the input.
        RequestRegistration request = new RequestRegistration(input.getExtendedProperties(),
                input.getSmsToken(), SessionInformation.getInstance().getUserName(), accessCode);
        new RegistrationModel().register(componentTag, input.getCustomExtraHeaders(), request, new BaseServiceModel.ModelCallback<ResponseGeneric>() {
            @Override
            public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
                // The same pending-task check runs on completion, so loading is hidden only once
                // this tag has no other task pending.
                if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                    getViewState().hideLoading();
                }
                // A null response reaches the view as a null body, so onSuccess must accept null.
                getViewState().onSuccess(response != null ? response.body() : null);
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                    getViewState().hideLoading();
                }
                getViewState().onError(message, errorObj);
            }
        });
    }

    /**
     * Runs the registration call.
     */
    private static class RegistrationModel extends BaseServiceModel {

        @SuppressWarnings("unchecked")
        void register(Integer componentTag, HashMap<String, String> headers, RequestRegistration request, BaseServiceModel.ModelCallback<ResponseGeneric> callback) {
            Call<ResponseGeneric> call = NetworkService.create(mergeHeaders(headers, null), false).register(request);
            // A null tag is run under 0.
            executeTask(componentTag != null ? componentTag : 0, call, callback, ResponseGeneric.class);
        }
    }
}
