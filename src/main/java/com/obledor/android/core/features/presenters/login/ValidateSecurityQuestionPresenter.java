/*
 * Validates a security-question answer. A non-null input shows loading, then asks PermissionHelper
 * for coarse and fine location. Only when those are granted does a new LoginInteractor get the
 * input, and it reports back through this class's ConfirmationListener methods. Every outcome
 * reaches ConfirmationDataView, and the loading indicator is toggled only when BaseServiceActivity
 * reports no pending tasks for the component tag kept in a field that all callbacks read.
 */
package com.obledor.android.core.features.presenters.login;

import android.Manifest;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.login.ValidateSecurityQuestionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.permissions.PermissionHelper;

import java.util.List;

import moxy.InjectViewState;

import app.resources.StringResources;

import app.login.ConfirmationDataView;

import retrofit2.Response;

import login.LoginInteractor;

/**
 * Presenter that validates a security-question answer through LoginInteractor and passes the
 * confirmation result to ConfirmationDataView.
 */
@InjectViewState
public class ValidateSecurityQuestionPresenter extends BasePresenter<ConfirmationDataView> implements LoginInteractor.ConfirmationListener {

    /**
     * Replaced on every non-null call. The permission callback reads this field when it fires, so
     * it always uses the interactor from the latest call.
     */
    private LoginInteractor validateTask;
    private Integer componentTag;

    @Override
    public void onConfirmationFailed(String message, ErrorObj error) {
        // Loading is hidden only when no other task under the same tag is pending, so a request
        // still running for that component keeps its indicator.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().showConfirmationError(message, error);
    }

    public void validateSecurityQuestion(ValidateSecurityQuestionInput input) {
        if (input == null) {
            // A null input reaches neither the permission check nor the interactor. The same
            // localized text goes out as the message and inside the ErrorObj, and nothing is
            // hidden because showLoading was never called.
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().showConfirmationError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
        } else {
            componentTag = input.getComponentTag();
            PermissionHelper.PermissionCallback permissionCallback = new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionsGranted() {
                    validateTask.validateSecurityQuestion(false, null, input);
                }

                @Override
                public void onPermissionsRejected(String message, List<String> list) {
                    // A rejection ends the flow without any request. The loading shown before the
                    // check is hidden here, and the list received from PermissionHelper is
                    // forwarded unchanged.
                    ErrorObj errorObj = new ErrorObj("13", null, message, null, false);
                    if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                        getViewState().hideLoading();
                    }
                    getViewState().showConfirmationValidationErrors(message, errorObj, list);
                }
            };

            // Assigned before the permission check because onPermissionsGranted calls through this
            // field.
            validateTask = new LoginInteractor(this);

            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            // The validation request is only sent once location permissions are granted
            getValidatePermissions()
                    .withCallback(permissionCallback)
                    .withPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .check();
        }
    }

    @Override
    public void onConfirmationLoaded(Response<ResponseGenericConfirmation> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // Retrofit's body() is null for a non-successful HTTP response, so the view must handle
        // null from both branches.
        if (response != null) {
            getViewState().showConfirmation(response.body());
        } else {
            getViewState().showConfirmation(null);
        }
    }
}
