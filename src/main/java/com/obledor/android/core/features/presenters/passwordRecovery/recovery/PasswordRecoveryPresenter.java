/*
 * Handles password recovery: checking the user, validating security-question answers, recovering
 * the password and fetching identity keys, with every result passed to PasswordRecoveryView.
 * Public methods check their input, store the component tag and show loading. User validation and
 * the credential-based recovery first request coarse and fine location permission and send only
 * once it is granted. Requests go through one lazily built RecoveryRequester, except in
 * checkPermissionsAndRecover, which uses a new LoginInteractor. Each callback hides loading only
 * when BaseServiceActivity reports no pending tasks for the stored tag, then forwards the body or
 * error to the view.
 */
package com.obledor.android.core.features.presenters.passwordRecovery.recovery;

import android.Manifest;

import requesters.RecoveryRequester;

import recovery.PasswordRecoveryView;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.passwordRecovery.recovery.PasswordRecoveryPresenterInput;
import com.obledor.android.core.model.input.passwordRecovery.recovery.PasswordRecoveryValidateRecoverQuestionsInput;
import com.obledor.android.core.model.input.passwordRecovery.recovery.PasswordRecoveryValidateRecoverUserInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseIdentityKeys;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponsePasswordRecovery;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseValidateRecoverUser;
import com.obledor.android.core.model.permissions.PermissionHelper;

import java.util.HashMap;
import java.util.List;

import login.LoginInteractor;

import moxy.InjectViewState;

import app.resources.StringResources;

import retrofit2.Response;

import passwordrecovery2.PasswordRecoveryResult;

@InjectViewState
public class PasswordRecoveryPresenter extends BasePresenter<PasswordRecoveryView> implements
        RecoveryRequester.ValidateUserCallback, RecoveryRequester.ValidateQuestionsCallback,
        RecoveryRequester.RecoverPasswordCallback, RecoveryRequester.IdentityKeysCallback, LoginInteractor.RecoveryListener {

    /**
     * Replaced on each checkPermissionsAndRecover call. The permission callback reads this field
     * when it fires, so a later call changes which interactor that callback uses.
     */
    private LoginInteractor validationRequester;
    private RecoveryRequester recoveryRequester;
    /**
     * Tag of the latest request. Every public method overwrites it, and every callback reads it
     * for the pending-task check.
     */
    private Integer componentTag;

    /**
     * Created on first use with this presenter as all four callbacks. It is then shared by
     * recoverPassword, requestIdentityKeys and both validate methods.
     */
    private RecoveryRequester getRecoveryRequester() {
        if (recoveryRequester == null) {
            recoveryRequester = new RecoveryRequester(this, this,
                    this, this);
        }
        return recoveryRequester;
    }

    /**
     * Used by checkPermissionsAndRecover for any missing input. It reports through
     * showRecoveryFailed, the same view method as onRecoveryFailed.
     */
    private void showInvalidInputError() {

        ErrorObj error = new ErrorObj("5", null,
                CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
        getViewState().showRecoveryFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
    }

    /**
     * Reports missing question input through showQuestionsFailed. The ErrorObj holds the
     * invalid-input text, while the message passed beside it is the generic server error text.
     */
    private void showServerError() {

        ErrorObj error = new ErrorObj("5", null,
                CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
        getViewState().showQuestionsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_generic_server_error_message), error);
    }

    /**
     * Same pattern for validateRecoverUser, reported through showRecoverUserFailed.
     */
    private void showRecoverUserError() {

        ErrorObj error = new ErrorObj("5", null,
                CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
        getViewState().showRecoverUserFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_generic_server_error_message), error);
    }

    @Override
    public void onValidateUserLoaded(Response<ResponseValidateRecoverUser> response) {
        // Loading stays visible while another task with the same tag is pending, so overlapping
        // requests on one tag keep the indicator until none remain.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().showValidatedUser(response.body());
    }

    @Override
    public void onValidateUserFailed(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().showRecoverUserFailed(message, error);
    }

    /**
     * Server-side question failures and locally rejected question input both reach
     * showQuestionsFailed.
     */
    @Override
    public void onValidateQuestionsFailed(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().showQuestionsFailed(message, error);
    }

    /**
     * A null response is passed on as a null result. Otherwise the body is wrapped in
     * PasswordRecoveryResult before it reaches the view.
     */
    @Override
    public void onRecoveryLoaded(Response<ResponsePasswordRecovery> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        if (response != null) {

            PasswordRecoveryResult passwordRecoveryResult = new PasswordRecoveryResult(response.body());

            getViewState().showRecoveryResult(passwordRecoveryResult);
        } else {
            getViewState().showRecoveryResult(null);
        }
    }

    @Override
    public void onValidateQuestionsLoaded(Response<ResponseGeneric> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        ErrorObj error = new ErrorObj("8", null,
                CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_generic_server_error_message), null, false);

        // Success needs a non-null body whose result is true, so showRecoverySuccess only ever
        // receives true. A body with result false, or no body, shows the generic server error with
        // code "8" instead.
        if (response.body() != null && response.body().getResult()) {
            getViewState().showRecoverySuccess(response.body().getResult());
        } else {
            getViewState().showQuestionsFailed(error.getMessage(), error);
        }

    }

    @Override
    public void onRecoverPasswordLoaded(Response<ResponseGenericConfirmation> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().showConfirmation(response.body());
    }

    @Override
    public void onRecoveryFailed(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().showRecoveryFailed(message, error);
    }

    @Override
    public void onRecoverPasswordFailed(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().showRecoverRequestFailed(message, error);
    }

    @Override
    public void onIdentityKeysFailed(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().showIdentityKeysFailed(message, error);
    }

    @Override
    public void onIdentityKeysLoaded(Response<ResponseIdentityKeys> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().showIdentityKeys(response.body());
    }

    /**
     * A null input, username or auth credentials is rejected through showInvalidInputError before
     * any field changes. Loading is shown before the permission check, so the rejection path has
     * to hide it again.
     */
    public void checkPermissionsAndRecover(PasswordRecoveryPresenterInput input) {
        if (input == null) {
            showInvalidInputError();
            return;
        }

        if (input.getUsername() == null) {
            showInvalidInputError();
            return;
        }

        if (input.getAuthCredentials() == null) {
            showInvalidInputError();
            return;
        }

        this.componentTag = input.getComponentTag();

        // A new LoginInteractor is created on each call, with this presenter as its listener.
        validationRequester = new LoginInteractor(this);

        // The request is only sent once the location permissions are granted
        PermissionHelper.PermissionCallback onPermissionsCheck = new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                validationRequester.recoverPassword(null, input);
            }

            @Override
            public void onPermissionsRejected(String message, List<String> rejectedPermissions) {
                if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                    getViewState().hideLoading();
                }
                // The rejection message serves as both the displayed text and the ErrorObj
                // message. The list of rejected permissions is forwarded unchanged.
                ErrorObj error = new ErrorObj("13", null, message, null, false);

                getViewState().showPermissionsRejected(message, error, rejectedPermissions);
            }
        };
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        getValidatePermissions()
                .setCallback(onPermissionsCheck)
                .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).check();
    }

    /**
     * There is no permission step here. After the null check, the request goes out at once through
     * the shared requester with false and no headers. Null input and request failures both land in
     * showRecoverRequestFailed.
     */
    public void recoverPassword(BaseInput input) {
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().showRecoverRequestFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
            return;
        }

        componentTag = input.getComponentTag();

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        getRecoveryRequester().recoverPassword(false, null, input);
    }

    /**
     * Same flow as recoverPassword. Null input and request failures both reach
     * showIdentityKeysFailed.
     */
    public void requestIdentityKeys(BaseInput input) {
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().showIdentityKeysFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
            return;
        }

        componentTag = input.getComponentTag();

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        getRecoveryRequester().requestIdentityKeys(false, null, input);
    }

    /**
     * Null input or null answers are reported through showServerError, and nothing is sent. Unlike
     * the user check, this request runs without a permission step.
     */
    public void validateRecoverQuestions(
            PasswordRecoveryValidateRecoverQuestionsInput input) {
        if (input == null) {

            showServerError();
            return;
        }

        if (input.getSecurityAnswers() == null) {

            showServerError();
            return;
        }

        this.componentTag = input.getComponentTag();

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The username is sent as a request header
        HashMap<String, String> headers = new HashMap<String, String>() {
            {
                put("ITSAPP-USER", input.getUsername());
            }
        };

        getRecoveryRequester().validateRecoverQuestions(false, headers, input);
    }

    /**
     * Any null among the input, username and recover data item goes to showRecoverUserError. The
     * header map is built only inside onPermissionsGranted, after permission is given.
     */
    public void validateRecoverUser(
            PasswordRecoveryValidateRecoverUserInput input) {
        if (input == null) {

            showRecoverUserError();
            return;
        }

        if (input.getUsername() == null) {

            showRecoverUserError();
            return;
        }

        if (input.getRecoverDataItem() == null) {

            showRecoverUserError();
            return;
        }

        this.componentTag = input.getComponentTag();

        // The request is only sent once the location permissions are granted
        PermissionHelper.PermissionCallback onPermissionsCheck = new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionsGranted() {

                HashMap<String, String> headers = new HashMap<String, String>() {
                    {
                        put("ITSAPP-USER", input.getUsername());
                    }
                };

                getRecoveryRequester().validateRecoverUser(false, headers, input);
            }

            @Override
            public void onPermissionsRejected(String message, List<String> rejectedPermissions) {
                if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                    getViewState().hideLoading();
                }
                ErrorObj error = new ErrorObj("13", null, message, null, false);

                getViewState().showPermissionsRejected(message, error, rejectedPermissions);
            }
        };

        // Loading is shown before check(), so both callback paths start with it visible.
        // onPermissionsRejected hides it when no tasks are pending.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        getValidatePermissions()
                .setCallback(onPermissionsCheck)
                .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).check();
    }
}
