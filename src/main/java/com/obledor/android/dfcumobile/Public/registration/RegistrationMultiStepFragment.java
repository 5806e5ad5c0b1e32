/*
 * Screen where a user sets a new username and access code, optionally with security answers
 * gathered earlier, and is then carried into the private area. The confirm listener validates the
 * three inputs, checks that the two codes match and hands an alias request to
 * ActivateAndCustomizeAliasPresenter. Its result arrives in onConfirmation, which for password
 * authentication first logs in through LoginPresenter and otherwise goes straight to profile
 * selection. Profile selection through SelectProfilePresenter ends in openPrivateActivity, or,
 * when the session is not enabled, in the multi-user login screen. Username, password and
 * confirmPassword are filled by validateInputs and reused later by performLogin, so inputs must be
 * validated before any request is sent.
 */
package com.obledor.android.dfcumobile.Public.registration;

import android.content.Intent;
import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.login.LoginPresenter;
import com.obledor.android.core.features.presenters.login.SelectProfilePresenter;
import com.obledor.android.core.features.presenters.registration.ActivateAndCustomizeAliasPresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.login.LoginPresenterInput;
import com.obledor.android.core.model.input.login.SelectProfileInput;
import com.obledor.android.core.model.input.registration.ActivateAndCustomizeAliasInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.SecurityAnswer;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendSmsToken;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.MobileApplicationClass;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Public.PublicActivity;
import com.obledor.android.dfcumobile.SessionActivity;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import app.util.Logger;
import app.alias.AliasAvailableCredentialsOutput;
import app.contract.callbacks.ActivateAndCustomizeAliasView;
import app.login.LoginView;
import app.login.SelectProfileView;
import app.model2.AuthenticationType;
import app.zensatia.ZensaTiaFragment;
import app.zensatia.ZensaTiaText;
import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;
import alert.ZensaTiaTextObject;
import validation.GenericValidator;
import validation.ValidationRule;
import rules.ComparisonRule;
import challenge.ChallengeResult;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class RegistrationMultiStepFragment extends BaseFragment implements ActivateAndCustomizeAliasView, LoginView,
        SelectProfileView {

    private static final String logTag = RegistrationMultiStepFragment.class.getSimpleName();
    /**
     * Class hash code used as the request id on every presenter input, so all instances of this
     * screen share the same id.
     */
    private static final Integer requestId = RegistrationMultiStepFragment.class.hashCode();

    @InjectPresenter
    ActivateAndCustomizeAliasPresenter activateAndCustomizeAliasPresenter;
    @InjectPresenter
    LoginPresenter loginPresenter;
    @InjectPresenter
    SelectProfilePresenter selectProfilePresenter;

    /**
     * Security questions and answers paired by index; both stay null when the fragment is made
     * with the no-argument newInstance.
     */
    private ArrayList<String> questions;
    private ArrayList<String> answers;
    private SuperRelativeLayout rootLayout;

    private CustomEditTextView usernameEditText;
    private CustomEditTextView newAccessCodeEditText;
    private CustomEditTextView confirmAccessCodeEditText;

    /**
     * Captured from the inputs by validateInputs; a field that is hidden or invalid keeps its
     * previous value, which is null at first.
     */
    private String username, password, confirmPassword;
    /**
     * The last error dialog shown from this screen; it is dismissed before a replacement is shown
     * so only one stays visible.
     */
    private ZensaTiaFragment dialog;

    /**
     * Confirm button click listener
     */
    private View.OnClickListener confirmClickListener = createConfirmClickListener();

    /**
     * Leaves the screen by logging the user out. Portrait mode expects a SessionActivity host and
     * landscape a PublicActivity host, and nothing happens once the fragment is detached.
     */
    private void navigateBack() {
        if (isPortrait()) {
            if (getActivity() != null) {
                ((SessionActivity) getActivity()).logoutUser();
            }
        } else {
            if (getActivity() != null) {
                ((PublicActivity) getActivity()).logoutToLogin();
            }
        }
    }

    private View.OnClickListener createConfirmClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fails first when any visible input is invalid, then when the codes differ; each
                // case shows its own warning.
                if (validateInputs()) {
                    if (passwordsMatch()) {
                        // With both lists present, answers are sent only when the sizes agree; for
                        // example, two questions and two answers give two SecurityAnswer entries,
                        // while differing sizes send nothing. If either list is null the alias is
                        // submitted without answers.
                        if (questions != null && answers != null) {
                                if (questions.size() == answers.size()) {
                                    List<SecurityAnswer> securityAnswerList = new ArrayList<>();
                                    for (int i = 0; i < questions.size(); i++) {
                                        securityAnswerList.add(new SecurityAnswer(questions.get(i), answers.get(i), null));
                                    }
                                    ActivateAndCustomizeAliasInput aliasInput = new ActivateAndCustomizeAliasInput(requestId, null,
                                            username, password, securityAnswerList, null);
                                    // The presenter's answer comes back through onConfirmation.
                                    activateAndCustomizeAliasPresenter.submitAlias(aliasInput);
                                }
                        } else {
                            ActivateAndCustomizeAliasInput aliasInput = new ActivateAndCustomizeAliasInput(requestId, null,
                                    username, password, null, null);
                            activateAndCustomizeAliasPresenter.submitAlias(aliasInput);
                        }
                    } else {
                        showWarningDialog(getResources().getString(R.string.register_confirmation_password_doesnt_match));
                    }
                } else {
                    showWarningDialog(getResources().getString(R.string.error_fill_all));
                }
            }
        };
    }

    /**
     * Same orientation rule as navigateBack, but opens the multi-user login instead of logging
     * out.
     */
    private void goToLoginScreen() {
        if (isPortrait()) {
            if (getActivity() != null) {
                ((SessionActivity) getActivity()).goToLoginMultiUser();
            }
        } else {
            if (getActivity() != null) {
                ((PublicActivity) getActivity()).openLoginWithMultiUser();
            }
        }
    }

    /**
     * Initialize the views
     */
    private void bindViews() {
        TextView usernameTextView = (TextView) rootLayout.findViewById(R.id.registration_define_username_tv);
        usernameEditText = (CustomEditTextView) rootLayout.findViewById(R.id.registration_define_username_cetv);

        // One rule list is shared by all three validators, so the username and both access codes
        // are checked against the same comparison with zero.
        ComparisonRule validationRule = new ComparisonRule(ValidationRule.ComparisonOperator.GreaterThan, 0, null);
        ArrayList<ValidationRule> rules = new ArrayList<>();
        rules.add(validationRule);
        usernameEditText.customEditText.setGenericValidator(new GenericValidator(rules));

        newAccessCodeEditText = (CustomEditTextView) rootLayout.findViewById(R.id.registration_new_access_code_cetv);
        newAccessCodeEditText.customEditText.setGenericValidator(new GenericValidator(rules));

        confirmAccessCodeEditText = (CustomEditTextView) rootLayout.findViewById(R.id.registration_confirm_new_access_code_cetv);
        confirmAccessCodeEditText.customEditText.setGenericValidator(new GenericValidator(rules));

        ((Button) rootLayout.findViewById(R.id.registration_confirm_bt)).setOnClickListener(confirmClickListener);
        ((Button) rootLayout.findViewById(R.id.cancel_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateBack();
            }
        });

        // The username field is only shown for password authentication
        if (!AuthenticationType.PASSWORD.hasCode(SessionInformation.getInstance().getLastErrorCode())) {
            // Hiding both the label and the field also makes validateInputs skip the username, so
            // no username is read from this screen.
            usernameTextView.setVisibility(View.GONE);
            usernameEditText.setVisibility(View.GONE);
        }
    }

    public static RegistrationMultiStepFragment newInstance() {
        return new RegistrationMultiStepFragment();
    }

    /**
     * Questions and answers are kept in plain fields rather than fragment arguments;
     * setRetainInstance in onCreate keeps them across configuration changes.
     */
    public static RegistrationMultiStepFragment newInstance(ArrayList<String> questions, ArrayList<String> answers) {
        RegistrationMultiStepFragment fragment = new RegistrationMultiStepFragment();
        fragment.questions = questions;
        fragment.answers = answers;
        return fragment;
    }


    private void openPrivateActivity() {
        // The foreground flag is set before the private area starts. Only in portrait is the
        // hosting activity finished, so a landscape host remains below it.
        MobileApplicationClass.getInstance().setInForeground(true);

        startActivity(new Intent(getActivity(), PrivateActivity.class));
        if (isPortrait()) {
            getActivity().finish();
        }
    }

    private void selectProfileOrContinue() {
        // An enabled session selects the first stored profile, which needs at least one profile in
        // the list; otherwise the user is sent to log in again.
        if (SessionInformation.getInstance().isEnabled()) {
            SelectProfileInput selectProfileInput = new SelectProfileInput(requestId, null, SessionInformation.getInstance().getUserProfiles().get(0));
            selectProfilePresenter.selectProfile(selectProfileInput);
        } else {
            goToLoginScreen();
        }
    }

    @Override
    public void showValidationErrors(String message, ErrorObj errors, List<String> xhrError) {

        // Stops the loading indicator before showing the message; the error object and the
        // request-error list are not used.
        hideLoading();
        showErrorDialog(message);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void showAuthError(String errorMsg, ErrorObj errors) {
        // Any non-null error object yields the authentication message whatever its visibility
        // flag; only a missing error object is treated as a server timeout.
        if (errors != null && errors.isVisibleToHuman()) {
            showErrorDialog(getResources().getString(R.string.error_login_authentication));
        } else if (errors != null && !errors.isVisibleToHuman()) {
            showErrorDialog(getResources().getString(R.string.error_login_authentication));
        } else {
            if (dialog != null) {
                dialog.dismiss();
            }

            dialog = ZensaTiaFragment.newInstance(ZensaTiaFragment.ZensaTiaType.ERROR.getCode(),
                    new ZensaTiaText(getString(R.string.error_server_timeout)));
            dialog.show(getFragmentManager(), ZensaTiaFragment.TAG);
        }
    }

    /**
     * This and the other empty callbacks below are required by the view interfaces; this screen
     * does nothing for them.
     */
    @Override
    public void showUserError(String message, ErrorObj errors) {

    }

    @Override
    public void showTokenError(String errorMsg, ErrorObj errors) {

    }

    @Override
    public void showSmsTokenSent(ResponseSendSmsToken responseSendSmsToken) {

    }

    @Override
    public void showPhoneError(String errorMsg, ErrorObj errors) {

    }

    @Override
    public void showGenericResponse(ResponseGeneric response) {

    }

    @Override
    public void hideLoading() {
        // Needs rootLayout, so loading callbacks are only handled after onCreateView has run.
        rootLayout.hideLoadingIndicator();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with its questions, answers and captured inputs, when the activity
        // is recreated for a configuration change.
        setRetainInstance(true);
        resetToolbarWithLogo();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout root is kept as rootLayout; bindViews and the loading methods all look
        // through it, so it must be assigned before bindViews runs.
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_registration_multistep, container, false);
        rootLayout.hideLoadingIndicator();

        bindViews();

        showLogoToolbar();
        return rootLayout;
    }

    @Override
    public void showUserProfile(ChallengeResult challengeResult) {

    }

    @Override
    public void showLoginResponse(ResponseLogin loginOutput) {
        // Logged on every response, before the status is checked.
        Logger.logVerbose(logTag, "LOGIN OK");
        // A response missing its status or result gets the generic server error, and status "Ok"
        // moves on to profile selection. Any other status shows the server's message only when it
        // is marked visible to humans and is non-null; otherwise the default authentication text
        // appears.
        if (loginOutput != null && loginOutput.getStatus() != null && loginOutput.getResult() != null) {
            if (loginOutput.getStatus().equals("Ok")) {
                selectProfileOrContinue();
            } else {
                String errorMsg = getResources().getString(R.string.error_login_authentication);
                if (loginOutput.getError() != null && loginOutput.getError().isVisibleToHuman()) {
                    if (loginOutput.getError().getMessage() != null) {
                        errorMsg = loginOutput.getError().getMessage();
                    }
                }
                showErrorDialog(errorMsg);
            }
        } else {
            if (dialog != null) {
                dialog.dismiss();
            }

            dialog = ZensaTiaFragment.newInstance(ZensaTiaFragment.ZensaTiaType.ERROR.getCode(),
                    new ZensaTiaText(getString(R.string.error_generic_server_error_message)));
            dialog.show(getFragmentManager(), ZensaTiaFragment.TAG);
        }
    }

    @Override
    public void showLoginFailure(String errorMsg, ErrorObj errors) {

    }

    @Override
    public void showDeviceInfo(AliasAvailableCredentialsOutput deviceInfo) {

    }

    @Override
    public void showLoading() {
        rootLayout.showLoadingIndicator();
    }

    @Override
    public void showPasswordError(String errorMsg, ErrorObj errors) {

    }

    @Override
    public void onError(String message, ErrorObj errors) {
        showErrorDialog(message);
    }

    @Override
    public void showSecondaryError(String errorMsg, ErrorObj errors) {

    }

    @Override
    public void showChallenge(AuthenticationType step) {

    }

    @Override
    public void showChallengeResult(AuthenticationType step) {

    }

    @Override
    public void showSelectProfile(ResponseSelectProfile response) {
        // Profile selection succeeded; the response body is not examined.
        openPrivateActivity();
    }

    @Override
    public void showSelectProfileError(String errorMsg, ErrorObj errors) {
        // Retry repeats the same first-profile selection as selectProfileOrContinue; the other
        // button logs out through navigateBack.
        Action retryRunnable = new Action() {
            @Override
            public void execute() {
                SelectProfileInput selectProfileInput = new SelectProfileInput(requestId, null, SessionInformation.getInstance().getUserProfiles().get(0));
                selectProfilePresenter.selectProfile(selectProfileInput);
            }
        };

        Action logoutRunnable = new Action() {
            @Override
            public void execute() {
                navigateBack();
            }
        };

        // This local dialog hides the dialog field, so the other error paths do not dismiss it.
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(AlertDialogFragment.AlertType.ERROR.getCode());
        dialog.messageText = new ZensaTiaTextObject(errorMsg);
        dialog.firstButtonObject = new AlertButtonObject(getResources().getString(R.string.error_retry), retryRunnable);
        dialog.secondButtonObject = new AlertButtonObject(getResources().getString(R.string.general_logout), logoutRunnable);
        // Not cancelable, so the user must pick retry or logout.
        dialog.cancelable = false;
        dialog.show(getFragmentManager(), AlertDialogFragment.TAG);
    }

    @Override
    public void onConfirmation(ResponseGenericConfirmation confirmation) {
        // Success needs both a result and an operation result; if either is missing, the generic
        // server error is shown.
        if (confirmation.getResult() != null) {
            if (confirmation.getResult().getOperationResult() != null) {
                // For password authentication the new code is used to log in first, and
                // showLoginResponse then selects the profile. Other authentication types skip
                // straight to profile selection.
                if (!AuthenticationType.PASSWORD.hasCode(SessionInformation.getInstance().getLastErrorCode())) {
                    selectProfileOrContinue();
                }else{
                    performLogin();
                }
            } else {
                showWarningDialog(getResources().getString(R.string.error_generic_server_error_message));
            }
        } else {
            showWarningDialog(getResources().getString(R.string.error_generic_server_error_message));
        }
    }

    private void performLogin() {
        // The single credential carries the newly set password and the session's last error code,
        // the same value that decides whether the username field is shown.
        AuthCredential authCredential = new AuthCredential(password, null,
                false, SessionInformation.getInstance().getLastErrorCode());
        ArrayList<AuthCredential> credentials = new ArrayList<>();
        credentials.add(authCredential);

        // Username is whatever validateInputs last captured.
        LoginPresenterInput loginInput = new LoginPresenterInput(requestId, null, username, credentials);
        loginPresenter.login(loginInput);
    }

    /**
     * Clears the error state of the inputs
     */
    private void clearInputs() {
        usernameEditText.clearError();
        newAccessCodeEditText.clearError();
        confirmAccessCodeEditText.clearError();
    }

    private boolean passwordsMatch() {

        // Clears earlier error marks so a pair that now matches is not left flagged.
        clearInputs();
        boolean ok = true;

        // Compares the captured values, so validateInputs must run first; for example, "1234" and
        // "1243" mark both code fields as errors and return false.
        if (!password.equals(confirmPassword)) {
            newAccessCodeEditText.showErrorState();
            confirmAccessCodeEditText.showErrorState();
            ok = false;
        }

        return ok;
    }

    private boolean validateInputs() {
        boolean result = true;

        clearInputs();

        // All three fields are checked even after a failure. GONE fields are skipped entirely, so
        // their captured values are neither read nor required.
        if (usernameEditText.getVisibility() != View.GONE) {
            if (!usernameEditText.customEditText.isValid()) {
                result = false;
            } else {
                username = usernameEditText.getText();
            }
        }

        if (newAccessCodeEditText.getVisibility() != View.GONE) {
            if (!newAccessCodeEditText.customEditText.isValid()) {
                result = false;
            } else {
                password = newAccessCodeEditText.getText();
            }
        }

        if (confirmAccessCodeEditText.getVisibility() != View.GONE) {
            if (!confirmAccessCodeEditText.customEditText.isValid()) {
                result = false;
            } else {
                confirmPassword = confirmAccessCodeEditText.getText();
            }
        }

        return result;
    }
}
