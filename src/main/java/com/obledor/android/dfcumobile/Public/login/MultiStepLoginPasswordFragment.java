/*
 * Runs the password step of a multi-step login and sends the user on according to the result.
 * submitPassword wraps the typed password in one AuthCredential and calls
 * multiStepLoginPresenter.login with viewCallback, so results reach handleLoginResponse, the
 * loading dialog and onLoginError. handleLoginResponse checks the response and the
 * SessionInformation flags, then opens one of four next steps: the security questions screen,
 * registration, the in-screen security question step, or profile selection. Profile selection
 * reports back through showSelectProfile, which opens PrivateActivity, or showSelectProfileError,
 * which offers retry and logout.
 */
package com.obledor.android.dfcumobile.Public.login;

import android.content.Intent;
import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.login.MultiStepLoginPresenter;
import com.obledor.android.core.features.presenters.login.SelectProfilePresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.login.LoginPresenterInput;
import com.obledor.android.core.model.input.login.SelectProfileInput;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;
import com.obledor.android.dfcumobile.MobileApplicationClass;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Public.registration.RegistrationMultiStepActivity;
import com.obledor.android.dfcumobile.Public.registration.RegistrationMultiStepFragment;
import com.obledor.android.dfcumobile.Public.registration.RegistrationSecurityQuestionsActivity;
import com.obledor.android.dfcumobile.Public.registration.RegistrationSecurityQuestionsFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import java.util.ArrayList;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;
import alert.ZensaTiaTextObject;
import app.dashboard.dialogs.LoadingDialogFragment;
import app.util.Logger;
import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;
import app.filter.PageRouter;
import app.zensatia.ZensaTiaFragment;
import app.zensatia.ZensaTiaText;
import app.login.LoginResultView;
import app.login.SelectProfileView;

public class MultiStepLoginPasswordFragment extends MvpAppCompatFragment implements LoginResultView, SelectProfileView {
    public static final String TAG = MultiStepLoginPasswordFragment.class.getSimpleName();

    /**
     * Copied from the login result in handleLoginResponse, then passed on to the security
     * questions screen.
     */
    private Boolean needsActivation = false;
    /**
     * Holds the error dialog currently shown. Each new error dismisses it before creating the next
     * one.
     */
    private ZensaTiaFragment errorDialog;
    private LoadingDialogFragment loadingDialog;
    private CustomEditTextView passwordField;
    /**
     * Kept after submitting so goToRegistration can pass it on as oldAccessCode.
     */
    private String password;
    /**
     * Set only through newInstance and sent with each login call.
     */
    private String username;
    /**
     * Built when the fragment is constructed, so it exists before onCreateView. It is the view
     * passed to each login call.
     */
    private LoginResultView viewCallback = createViewCallback();
    @InjectPresenter
    MultiStepLoginPresenter multiStepLoginPresenter;
    @InjectPresenter
    SelectProfilePresenter selectProfilePresenter;
    /**
     * The class hash code, so every instance shares it. It tags both the login input and the
     * profile-selection inputs.
     */
    private static final Integer requestId = MultiStepLoginPasswordFragment.class.hashCode();

    /**
     * The password step for the user whose name the login screen took.
     */
    public static MultiStepLoginPasswordFragment newInstance(String username) {
        MultiStepLoginPasswordFragment fragment = new MultiStepLoginPasswordFragment();
        fragment.username = username;
        return fragment;
    }

    public void clearPassword() {
        // Does nothing until onCreateView has set passwordField.
        if (passwordField != null) {
            passwordField.getEditTextView().setText("");
        }
    }

    private void cancelLogin() {
        clearPassword();
    }

    private void submitPassword() {
        // Needs passwordField, so this only works after onCreateView has run.
        password = passwordField.getText();

        // dismiss keyboard
        View view = getActivity().getCurrentFocus();
        // getCurrentFocus returns null when no view has focus, and then there is no keyboard to
        // hide.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        ArrayList<AuthCredential> credentials = new ArrayList<>();
        // A single credential: the password plus the session's last error code, with the other two
        // arguments fixed at null and false.
        credentials.add(new AuthCredential(password, null, false, SessionInformation.getInstance().getLastErrorCode()));
        // Results come back through viewCallback, not through this fragment's own LoginResultView
        // methods.
        multiStepLoginPresenter.login(viewCallback, new LoginPresenterInput(requestId, null, username, credentials));
    }

    private void enablePasswordField() {
        passwordField.setEnabled(true);
    }

    /**
     * The login button sends the password to the presenter's login. Cancel only clears the field.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SuperRelativeLayout layout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_multi_step_login_password, container, false);
        passwordField = (CustomEditTextView) layout.findViewById(R.id.password_cetv);
        ((TextView) layout.findViewById(R.id.login_button_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPassword();
            }
        });
        ((Button) layout.findViewById(R.id.cancel_button_bt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelLogin();
            }
        });

        layout.setupLayout();

        // showLoadingDialog and dismissLoading use this instance, so both need onCreateView to
        // have run first.
        loadingDialog = LoadingDialogFragment.getInstance();

        return layout;
    }

    @Override
    public void showLoginError(String message, ErrorObj error) {
    }

    /**
     * Forwards presenter callbacks to private methods: showLogin goes to handleLoginResponse,
     * showLoading and hideLoading drive the loading dialog, and showLoginError goes to
     * onLoginError.
     */
    private LoginResultView createViewCallback() {
        return new LoginResultView() {
            @Override
            public void showLogin(ResponseLogin response) {
                handleLoginResponse(response);
            }

            @Override
            public void showLoading() {
                MultiStepLoginPasswordFragment.this.showLoadingDialog();
            }

            @Override
            public void hideLoading() {
                MultiStepLoginPasswordFragment.this.dismissLoading();
            }

            @Override
            public void showLoginError(String message, ErrorObj error) {
                MultiStepLoginPasswordFragment.this.onLoginError(message, error);
            }
        };
    }

    @Override
    public void hideLoading() {
    }

    private void dismissLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
    }


    private void showLoadingDialog() {
        loadingDialog.show(getActivity().getSupportFragmentManager(), LoadingDialogFragment.TAG);
    }

    private void onLoginError(String errorMessage, ErrorObj error) {
        // Three cases. An error with isVisibleToHuman true shows the given message. An error with
        // it false shows the generic authentication text. A null error is shown as a server
        // timeout. Only the first two cases re-enable the field.
        clearPassword();
        if (error != null && error.isVisibleToHuman()) {
            showErrorMessage(errorMessage);
            enablePasswordField();
        } else if (error != null && !error.isVisibleToHuman()) {
            showErrorMessage(getResources().getString(R.string.error_login_authentication));
            enablePasswordField();
        } else {
            showErrorMessage(getString(R.string.error_server_timeout));
        }
    }

    private void handleLoginResponse(ResponseLogin response) {
        Logger.logVerbose(TAG, "LOGIN OK");
        // A null response, status or result goes to the generic error at the end.
        if (response != null
                && response.getStatus() != null && response.getResult() != null) {
            // Case-sensitive match against "Ok". Any other status takes the server-error branch
            // below.
            if (response.getStatus().equals("Ok"))
            {
                // An Ok status with missing or empty menus or user profiles is still treated as a
                // failure.
                if (response.getResult().getMenus() == null
                        || response.getResult().getMenus().size() == 0
                        || response.getResult().getUserProfiles() == null
                        || response.getResult().getUserProfiles().size() == 0) {
                    enablePasswordField();

                    showGenericError();
                    return;
                }

                needsActivation = response.getResult().getNeedsActivation();

                // Example: needsActivation false with a PIN required goes to the in-screen
                // question step. needsActivation true with neither touch ID nor fingerprint
                // enabled goes to registration. needsActivation false, no PIN and no biometrics
                // goes straight to profile selection. Either biometric flag leads to the security
                // questions screen whenever this outer condition holds.
                if (needsActivation || !SessionInformation.getInstance().isPinRequired()) {
                    if (SessionInformation.getInstance().isTouchIdEnabled() || SessionInformation.getInstance().isFingerprintEnabled()) {
                        goToSecurityQuestions();
                    } else if (needsActivation) {
                        goToRegistration();
                    } else {
                        selectProfile();
                    }
                } else {
                    showSecurityQuestionStep();
                }
            } else { // server status not ok
                enablePasswordField();

                String errorMessage;
                // The server's own message is used only when the error exists, is visible to
                // humans and has a message. Otherwise the authentication text is shown.
                if (response.getError() != null && response.getError().isVisibleToHuman() && response.getError().getMessage() != null) {
                    errorMessage = response.getError().getMessage();
                } else {
                    errorMessage = getResources().getString(R.string.error_login_authentication);
                }
                showErrorMessage(errorMessage);
            }
        } else {
            enablePasswordField();

            showGenericError();
        }
    }

    private void showGenericError() {
        // Same steps as showErrorMessage, but with the fixed generic server error text.
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
        errorDialog = ZensaTiaFragment.newInstance(ZensaTiaFragment.ZensaTiaType.ERROR.getCode(), new ZensaTiaText(getResources().getString(R.string.error_generic_server_error_message)));
        errorDialog.titleText = new ZensaTiaText(getResources().getString(R.string.general_alert));
        errorDialog.show(getFragmentManager(), ZensaTiaFragment.TAG);
    }

    private void showErrorMessage(String errorMessage) {
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
        errorDialog = ZensaTiaFragment.newInstance(ZensaTiaFragment.ZensaTiaType.ERROR.getCode(), new ZensaTiaText(errorMessage));
        errorDialog.titleText = new ZensaTiaText(getResources().getString(R.string.general_alert));
        errorDialog.show(getFragmentManager(), ZensaTiaFragment.TAG);
    }

    @Override
    public void showLogin(ResponseLogin response) {
    }

    private void navigateToPrivate() {
        // The application is marked as in the foreground before PrivateActivity starts. The login
        // activity is then finished and the field cleared and re-enabled.
        MobileApplicationClass.getMobileInstance().setInForeground(true);

        Intent intent = new Intent(getActivity(), PrivateActivity.class);
        startActivity(intent);
        getActivity().finish();

        clearPassword();
        enablePasswordField();
    }

    /**
     * A user with security questions answers one in this screen's frame before the profile
     * selection; the step calls onSecurityQuestionConfirmed once the bank confirms the answer.
     */
    private void showSecurityQuestionStep() {
        // Uses the child fragment manager, which MultiStepLoginSecurityQuestionFragment relies on
        // when it casts getParentFragment back to this class.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.login_frame_layout, new MultiStepLoginSecurityQuestionFragment()).commit();
    }

    /**
     * Called by MultiStepLoginSecurityQuestionFragment after a confirmed answer. It continues to
     * the same profile selection as the no-PIN path.
     */
    void onSecurityQuestionConfirmed() {
        selectProfile();
    }

    private void selectProfile() {
        // When the session is not enabled, nothing happens, not even the loading dialog. Otherwise
        // the first of the session's user profiles is always picked.
        if (SessionInformation.getInstance().isEnabled()) {
            SelectProfileInput input = new SelectProfileInput(requestId, null, SessionInformation.getInstance().getUserProfiles().get(0));
            selectProfilePresenter.selectProfile(input);

            // Dismissed again in showSelectProfile or showSelectProfileError.
            showLoadingDialog();
        }
    }


    private void goToRegistration() {
        // On phones a new activity starts and the login activity finishes. Other devices swap the
        // fragment inside the activity's login_frame_layout using the activity's fragment manager.
        if (CoreApplicationClass.isPhone()) {
            Bundle bundle = new Bundle();
            // The password typed in this step is passed on as oldAccessCode.
            bundle.putString("oldAccessCode", password);
            PageRouter.startActivityForClass(getActivity(), RegistrationMultiStepActivity.class, bundle, null);
            getActivity().finish();
        } else {
            RegistrationMultiStepFragment fragment = RegistrationMultiStepFragment.newInstance(null, null);
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.login_frame_layout, fragment).commit();
        }

        clearPassword();
        enablePasswordField();
    }

    private void goToSecurityQuestions() {
        if (CoreApplicationClass.isPhone()) {
            Bundle bundle = new Bundle();
            // Carries the login result's activation flag to the next screen in both layouts.
            bundle.putBoolean("needsActivation", needsActivation);
            PageRouter.startActivityForClass(getActivity(), RegistrationSecurityQuestionsActivity.class, bundle, null);
            getActivity().finish();
        } else {
            RegistrationSecurityQuestionsFragment fragment = RegistrationSecurityQuestionsFragment.newInstanceStandalone(needsActivation);
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.login_frame_layout, fragment).commit();
        }

        clearPassword();
        enablePasswordField();
    }

    @Override
    public void showSelectProfile(ResponseSelectProfile response) {
        // The response body is not read; any success leads to the private area.
        dismissLoading();
        navigateToPrivate();
    }

    @Override
    public void showSelectProfileError(String error, ErrorObj errorObj) {
        dismissLoading();
        // The logout button calls loadTransactionConfiguration with a BaseInput built from two
        // nulls.
        Action logoutAction = new Action() {
            @Override
            public void execute() {
                BaseInput input = new BaseInput(null, null);
                selectProfilePresenter.loadTransactionConfiguration(input);
            }
        };

        // Retry repeats the request for the first session profile, without the isEnabled check
        // that selectProfile makes.
        Action retryAction = new Action() {
            @Override
            public void execute() {
                SelectProfileInput input = new SelectProfileInput(requestId, null, SessionInformation.getInstance().getUserProfiles().get(0));
                selectProfilePresenter.selectProfile(input);
                showLoadingDialog();
            }
        };

        AlertDialogFragment dialog = AlertDialogFragment.newInstance(AlertDialogFragment.AlertType.ERROR.getCode());
        dialog.messageText = new ZensaTiaTextObject(error);
        dialog.firstButtonObject = new AlertButtonObject(getResources().getString(R.string.error_retry), retryAction);
        dialog.secondButtonObject = new AlertButtonObject(getResources().getString(R.string.general_logout), logoutAction);
        // The dialog cannot be dismissed, so the user must pick retry or logout.
        dialog.cancelable = false;
        dialog.show(getFragmentManager(), AlertDialogFragment.TAG);
    }
}
