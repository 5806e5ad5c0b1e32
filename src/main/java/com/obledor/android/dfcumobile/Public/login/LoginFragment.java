/*
 * Runs the login screen as a step machine: the current LoginStep decides which inputs and buttons
 * showLoginStep displays and what validateAndSubmit does when the main button is tapped. Requests
 * go out through five injected presenters. Their answers come back through the view callbacks in
 * the lower half, which move to another step, show an error dialog through LoginActivity, or start
 * another activity. A password login runs through an alias check, showDeviceInfo loading the
 * credential group, password entry, the login call, then either the SMS token step or the consents
 * manager, whose result leads to registration or profile selection and PrivateActivity. Fields
 * such as username, accessCode, credentialTypeCode, credentialType and biometricRequested carry
 * state between these calls, so each request reads what earlier steps left behind.
 */
package com.obledor.android.dfcumobile.Public.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.obledor.com.uicomponents.customEditTextView.CustomEditText;
import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.graphics.BitmapFactory;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.biometric.fingerprint.FingerprintAuthenticationPresenter;
import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.presenters.login.CheckUserSecurityQuestionStatusPresenter;
import com.obledor.android.core.features.presenters.login.LoginPresenter;
import com.obledor.android.core.features.presenters.login.SelectProfilePresenter;
import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.biometric.settings.CheckBiometricPermissionInput;
import com.obledor.android.core.model.input.contents.ContentGroupInput;
import com.obledor.android.core.model.input.generic.ChallengeInput;
import com.obledor.android.core.model.input.login.AliasAvailableCredentialsInput;
import com.obledor.android.core.model.input.login.CheckUserSecurityQuestionStatusInput;
import com.obledor.android.core.model.input.login.LoginPresenterInput;
import com.obledor.android.core.model.input.login.SelectProfileInput;
import com.obledor.android.core.model.input.login.TwoFactorAuthenticationInput;
import com.obledor.android.core.model.input.transactionWorkflow.SendSmsTokenInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedProperty;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.objects.login.CredentialDescription;
import com.obledor.android.core.model.network.objects.login.GroupCredential;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendSmsToken;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.MobileApplicationClass;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.consentsManagement.ConsentsManagerFragment;
import com.obledor.android.dfcumobile.Public.PublicActivity;
import com.obledor.android.dfcumobile.Public.registration.RegistrationSecurityQuestionsActivity;
import com.obledor.android.dfcumobile.Public.registration.RegistrationSingleStepActivity;

import app.ui.view.FingerprintAuthenticationView;

import fingerprint.AuthenticationCallback;
import app.biometric.fingerprint.BiometricAuthenticator;
import app.biometric.common.FingerprintHelpCode;
import app.elnonor.BiometricAuthDialog;
import app.filter.PageRouter;
import app.config.AppConstants;
import app.alias.AliasAvailableCredentialsOutput;
import challenge.ChallengeResult;
import app.login.CheckUserSecurityQuestionStatusView;
import app.login.LoginView;
import app.login.SelectProfileView;
import app.callbacks.content.ContentGroupView;
import app.model2.AuthenticationType;
import app.session2.SessionHolder;
import app.ui.SessionState;
import text.TextChecks;
import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;
import alert.ZensaTiaTextObject;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class LoginFragment extends BaseFragment implements LoginView, FingerprintAuthenticationView, ContentGroupView, CheckUserSecurityQuestionStatusView
        , SelectProfileView, ConsentsManagerFragment.ConsentsFlowListener {
    /**
     * Used as the fragment tag when the biometric dialog is shown.
     */
    public final static String TAG = LoginFragment.class.getSimpleName();
    /**
     * Passed as the first argument of every presenter input built in this class, except the logout
     * input in showSelectProfileError, which passes null.
     */
    private static final Integer classHashCode = LoginFragment.class.hashCode();
    @InjectPresenter
    FingerprintAuthenticationPresenter fingerprintAuthenticationPresenter;
    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;
    @InjectPresenter
    LoginPresenter loginPresenter;
    @InjectPresenter
    CheckUserSecurityQuestionStatusPresenter checkUserSecurityQuestionStatusPresenter;
    @InjectPresenter
    SelectProfilePresenter selectProfilePresenter;
    private LinearLayout rootLayout;
    private LinearLayout userPictureLayout;
    private CircleImageView userPictureView;
    private TextView preLoginHintView;
    private TextView welcomeHintView;
    private CustomEditTextView usernameView;
    private CustomEditTextView passwordView;
    private Button loginButton;
    private Button biometricLoginButton;
    private Button recoverAccessDataButton;
    private Button resendSmsButton;
    private TextView resendSmsHintView;
    private Button otherLoginButton;
    private TextView securityConditionsView;
    private TextView registerHereView;
    private LoginPresenterInput loginInput;
    private GroupCredential groupCredential;
    private LoginStep loginStep;
    private BiometricAuthDialog authDialog;
    /**
     * Read from the application object when the fragment instance is constructed. Most string
     * lookups below go through it rather than the fragment's own resources.
     */
    private Context context = MobileApplicationClass.getInstance().getUiContext();
    /**
     * Holds the secret that submitLogin sends: the typed password, a captured voice or face
     * result, or null after a fingerprint match. goToSingleStepRegistration also passes it on as
     * oldAccessCode.
     */
    private String accessCode = "";
    /**
     * The login name sent with alias checks, security-question checks and login. It is taken from
     * the username field, or from CustomLogin's stored value for a returning user.
     */
    private String username = "";
    /**
     * Copied from a successful login response. When true, onConsentsDone goes to single-step
     * registration instead of profile selection.
     */
    private Boolean needsActivation = false;
    /**
     * Numeric credential type sent for non-biometric logins. loadCredentialGroup resets it to the
     * configured type or its PIN/PASSWORD fallback, and the SMS_TOKEN step switches it to SMS,
     * which also makes the password field numeric.
     */
    private int credentialTypeCode = AppConstants.passwordType.getCode();
    /**
     * Set only by showChallengeResult. While it is null, showLoginStep cancels the authentication
     * instead of offering a biometric button, and showValidationErrors treats it as non-password.
     */
    private AuthenticationType credentialType = null;
    /**
     * When true, submitLogin sends credentialType instead of credentialTypeCode, and
     * hasPrimarySmsCredential always returns false.
     */
    private boolean biometricRequested = false;
    /**
     * Picks the recording state of the next biometric dialog: true gives RETRY, false gives
     * INITIAL.
     */
    private boolean authRetry = false;
    /**
     * Challenge token stored by showUserProfile and handed to every new BiometricAuthDialog.
     */
    private String biometricToken = "";
    /**
     * True while the multi-user contract screen is pending. While it is set, onPause keeps
     * LoginActivity's status message, so goToPrivateActivity can still forward it later.
     */
    private boolean multiUserPending = false;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    /**
     * Hides the keyboard only when some view in the activity has focus, and requires the fragment
     * to be attached, because getActivity is dereferenced.
     */
    private void hideSoftKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The main button clears biometricRequested, so the login sends credentialTypeCode and the
     * SMS-credential check runs against the loaded group.
     */
    private View.OnClickListener createLoginClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                biometricRequested = false;
                validateAndSubmit();
            }
        };
    }

    /**
     * FINGERPRINT runs the local sensor, while voice and face first ask the server for a
     * challenge. Any other type only sets biometricRequested.
     */
    private View.OnClickListener createBiometricClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                biometricRequested = true;
                switch (credentialType) {
                    case FINGERPRINT:
                        startFingerprintAuth();
                        break;
                    case VOICE_RECOGNITION:
                    case FACE_RECOGNITION:
                        authenticateChallenge();
                        break;
                }
            }
        };
    }

    /**
     * From USER_LOGIN this switches to entering a different username. From either other-user step
     * it returns to the stored user. Other steps ignore the tap.
     */
    private View.OnClickListener createOtherUserClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();

                switch (loginStep) {
                    case USER_LOGIN:
                        showLoginStep(LoginStep.OTHER_USER_LOGIN_USERNAME);
                        break;
                    case OTHER_USER_LOGIN_USERNAME:
                    case OTHER_USER_LOGIN_PASSWORD:
                        username = CustomLogin.getValue();
                        // loginStep is set before the alias request, so showDeviceInfo sees
                        // USER_LOGIN and redraws the returning-user screen instead of advancing an
                        // other-user step.
                        loginStep = LoginStep.USER_LOGIN;
                        checkAliasAvailable(username);
                        break;
                }
            }
        };
    }

    /**
     * Assumes the host is LoginActivity; the cast is unchecked once an activity is attached.
     */
    private View.OnClickListener createRecoverPasswordListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                if (getActivity() != null) {
                    ((LoginActivity) getActivity()).setCurrentScreen(LoginActivity.LoginScreen.RECOVER_PASSWORD);
                    ((LoginActivity) getActivity()).showCurrentScreen();
                }
            }
        };
    }

    private View.OnClickListener createResendSmsListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendSmsToken();
            }
        };
    }

    /**
     * Sends exactly one credential. Callers must set username and accessCode first. Biometric
     * logins send credentialType as the type; all other logins pass credentialTypeCode in that
     * slot.
     */
    private void submitLogin() {
        ArrayList<AuthCredential> authCreds = new ArrayList<AuthCredential>();
        if (biometricRequested) {
            authCreds.add(new AuthCredential(accessCode, null, false, credentialType));
        } else {
            authCreds.add(new AuthCredential(accessCode, null, false, credentialTypeCode));
        }
        // The built input stays in loginInput. Loading is shown before the request, so the content
        // layout stays hidden while the login runs.
        loginInput = new LoginPresenterInput(classHashCode, null, username, authCreds);
        showLoading();
        loginPresenter.login(loginInput);
    }

    /**
     * Requests an AUTHENTICATE challenge for the current biometric type, so credentialType must be
     * non-null here. authRetry is cleared after the request; showAuthError sets it back to true
     * after calling this method, so its next dialog opens in RETRY state.
     */
    private void authenticateChallenge() {
        ChallengeInput challengeInput = new ChallengeInput(classHashCode, null, credentialType.getCode(), ChallengeInput.ChallengeStateType.AUTHENTICATE);
        loginPresenter.requestChallenge(challengeInput);

        authRetry = false;
        showLoading();
    }

    /**
     * Reads the SMS code straight from the password field, which the SMS_TOKEN step reuses for the
     * token, and sends it as the only credential of a two-factor request.
     */
    private void submitSmsToken() {
        AuthCredential authCredential = new AuthCredential(passwordView.getText(), null,
                false, AuthenticationType.SMS.getCode());

        ArrayList<AuthCredential> authCredentials = new ArrayList<>();
        authCredentials.add(authCredential);

        TwoFactorAuthenticationInput input = new TwoFactorAuthenticationInput(classHashCode, null, authCredentials);
        showLoading();
        loginPresenter.authenticateTwoFactor(input);
    }

    /**
     * Asks for a new SMS token using parameters from loginPresenter.createParams().
     * showSmsTokenSent only hides the loading state when the answer arrives.
     */
    private void resendSmsToken() {
        showLoading();
        SendSmsTokenInput smsInput = new SendSmsTokenInput(classHashCode, null, 639, loginPresenter.createParams());
        loginPresenter.sendSmsToken(smsInput);
    }

    /**
     * Builds a default authenticator and listens for the local fingerprint result. Only a lockout
     * error and a match change what the screen does.
     */
    private void startFingerprintAuth() {
        BiometricAuthenticator biometricAuthenticator = new BiometricAuthenticator.Builder()
                .build();

        biometricAuthenticator.authenticate(LoginFragment.this, new AuthenticationCallback() {
            @Override
            public void onAuthenticationError(FingerprintHelpCode helpCode, boolean errorMessage, CharSequence msg, int infoMsgId, int errMsgId) {
                // Only a lockout error is reported, as incorrect data with a return to login.
                // Other errors and help codes leave the screen as it is.
                if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                    showLoginError(LoginError.INCORRECT_DATA);
                }
            }

            // A single unrecognised finger is ignored here.
            @Override
            public void onAuthenticationFailed() {
            }

            @Override
            public void onAuthenticationSucceeded() {
                // A fingerprint match carries no secret, so accessCode is null and submitLogin
                // sends only the FINGERPRINT type for the stored username.
                accessCode = null;
                username = CustomLogin.getValue();
                biometricRequested = true;
                checkSecurityQuestionsOrLogin();
            }
        });
    }

    /**
     * The retry flag is read before the old dialog is dismissed. Example: after showAuthError sets
     * authRetry to true, the new dialog opens in RETRY with the latest biometricToken.
     */
    private void showAuthDialog(AuthenticationType authenticationType) {
        BiometricAuthDialog.RecordingState recordingState = this.authRetry ? BiometricAuthDialog.RecordingState.RETRY : BiometricAuthDialog.RecordingState.INITIAL;
        // Dismissing first keeps at most one biometric dialog open when challenges repeat.
        if (authDialog != null) {
            authDialog.dismiss();
        }

        authDialog = BiometricAuthDialog.newInstance(authenticationType, this.biometricToken, recordingState);
        authDialog.setResultListener(new BiometricAuthDialog.AuthCallback() {
            @Override
            public void onCancel() {
                // Cancelling only closes the dialog. No request is cancelled, and
                // biometricRequested stays true.
                authDialog.dismiss();
            }

            // Both voice and face dialogs report through this callback. The captured string
            // becomes the access code, and the login continues through the same path as a typed
            // password.
            @Override
            public void onVoiceCaptured(String result) {
                accessCode = result;
                username = CustomLogin.getValue();
                biometricRequested = true;
                checkSecurityQuestionsOrLogin();
            }
        });

        authDialog.show(getChildFragmentManager(), TAG);
    }

    /**
     * Maps each LoginError to a string. INCORRECT_DATA and FINGERPRINT_INACTIVATED ask the dialog
     * to return to login, and FINGERPRINT_INACTIVATED also cancels the current authentication.
     */
    private void showLoginError(LoginError loginError) {
        String errorMessage;
        boolean goToLogin = false;

        switch (loginError) {
            case FILL_USERNAME:
                errorMessage = context.getResources().getString(R.string.login_errorFillUsername);
                break;

            case FILL_PASSWORD:
                errorMessage = context.getResources().getString(R.string.login_errorFillPassword);
                break;

            case FILL_SMS:
                errorMessage = context.getResources().getString(R.string.login_errorFillSms);
                break;

            case INCORRECT_DATA:
                errorMessage = context.getResources().getString(R.string.login_errorIncorrectData);
                goToLogin = true;
                break;

            case FINGERPRINT_INACTIVATED:
                errorMessage = context.getResources().getString(R.string.login_errorFingerprintOutdated);
                goToLogin = true;
                resetLogin();
                break;

            // Every enum value has its own case; the default branch only satisfies Java's
            // definite-assignment rule for errorMessage.
            default:
                errorMessage = "";
        }

        // The message is shown only when the host is LoginActivity; in any other host nothing
        // appears.
        if(getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).showErrorDialog(errorMessage, goToLogin);
        }
    }

    private void showMessage(String message, boolean goToLogin) {
        if(getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).showErrorDialog(message, goToLogin);
        }
    }

    /**
     * The consents screen is added on top of login_frame_layout rather than replacing it, and this
     * fragment listens for its result in onConsentsDone, onConsentsCancelled and onConsentsError.
     */
    private void openConsentsManager() {
        if (getActivity() != null) {
            ConsentsManagerFragment consentsManager = ConsentsManagerFragment.newInstance();
            consentsManager.setFlowListener(this);
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.login_frame_layout, consentsManager).commit();
        }
    }

    /**
     * Marks the app as in the foreground, starts PrivateActivity and finishes the host, then
     * clears and re-enables the inputs.
     */
    private void goToPrivateActivity() {
        MobileApplicationClass.getInstance().setInForeground(true);
        Intent intent = new Intent(getActivity(), PrivateActivity.class);
        if (requireActivity() != null && getActivity() instanceof LoginActivity) {
            // A pending status message is forwarded as the gotoAction extra and then cleared. Only
            // this branch resets multiUserPending. Example: goToTfSubscriptionPage stores
            // TFSubscriptionPage here first.
            if (((LoginActivity) getActivity()).getStatusMessage() != null) {
                intent.putExtra("gotoAction", ((LoginActivity) getActivity()).getStatusMessage());
                ((LoginActivity) getActivity()).setStatusMessage(null);
                multiUserPending = false;
            }
        }
        startActivity(intent);
        getActivity().finish();

        clearPasswordFields();
        enableInputFields();
    }

    private void handleProfileSelection() {
        if (SessionInformation.getInstance().isEnabled()) {
            // The first stored profile is selected automatically. The list must be non-empty;
            // showLoginResponse accepted the login only when the response listed at least one
            // profile.
            SelectProfileInput input = new SelectProfileInput(classHashCode, null, SessionInformation.getInstance().getUserProfiles().get(0));
            selectProfilePresenter.selectProfile(input);
            showLoading();
        } else {
            hideLoading();
            if (getActivity() instanceof LoginActivity) {
                // The flag is set before the screen changes, so the onPause that follows keeps the
                // status message for later use.
                multiUserPending = true;
                ((LoginActivity) getActivity()).setCurrentScreen(LoginActivity.LoginScreen.MULTI_USER_CONTRACT);
                ((LoginActivity) getActivity()).showCurrentScreen();
            }
        }
    }

    private void goToSecurityQuestionsRegistration() {
        PageRouter.startActivityForClass(getActivity(), RegistrationSecurityQuestionsActivity.class, null, null);
        getActivity().finish();

        clearPasswordFields();
        enableInputFields();
    }

    /**
     * Passes the current access code to registration under oldAccessCode before finishing the
     * login host.
     */
    private void goToSingleStepRegistration() {
        Bundle bundle = new Bundle();
        bundle.putString("oldAccessCode", accessCode);
        PageRouter.startActivityForClass(getActivity(), RegistrationSingleStepActivity.class, bundle, null);
        getActivity().finish();

        clearPasswordFields();
        enableInputFields();
    }

    /**
     * Does nothing unless the host is LoginActivity. The status message set here travels to
     * PrivateActivity as gotoAction.
     */
    private void goToTfSubscriptionPage() {
        if (getActivity() != null && getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).setStatusMessage("TFSubscriptionPage");
            goToPrivateActivity();
        }
    }

    private void showLoginStep(LoginStep loginStep) {
        // The step is stored before showBiometricOption runs, because that method acts only when
        // loginStep is USER_LOGIN.
        this.loginStep = loginStep;
        // Without a biometric type, the pending authentication is cancelled. With one, the
        // biometric option is shown, and in USER_LOGIN its flow starts at once.
        if (credentialType == null) {
            resetLogin();
        } else {
            showBiometricOption();
        }

        // Restores the controls that most steps share; the SMS_TOKEN case hides several of them
        // again below.
        loginButton.setVisibility(View.VISIBLE);
        recoverAccessDataButton.setVisibility(View.VISIBLE);
        securityConditionsView.setVisibility(View.VISIBLE);
        registerHereView.setVisibility(View.VISIBLE);
        resendSmsButton.setVisibility(View.GONE);
        resendSmsHintView.setVisibility(View.GONE);

        switch (loginStep) {
            // First-time login with no stored user: only the cleared username field and a Continue
            // button are shown.
            case FIRST_LOGIN_USERNAME:
                userPictureLayout.setVisibility(View.INVISIBLE);
                welcomeHintView.setVisibility(View.GONE);
                preLoginHintView.setVisibility(View.VISIBLE);
                preLoginHintView.setText(context.getResources().getText(R.string.login_usernameLabel));
                usernameView.setVisibility(View.VISIBLE);
                passwordView.setVisibility(View.GONE);
                usernameView.getEditTextView().setText("");
                usernameView.refreshEditText();
                loginButton.setText(context.getResources().getText(R.string.general_continue));
                otherLoginButton.setVisibility(View.GONE);
                break;
            // The username field is hidden but not cleared, so validateAndSubmit still reads the
            // name typed in the previous step.
            case FIRST_LOGIN_PASSWORD: {
                userPictureLayout.setVisibility(View.INVISIBLE);
                welcomeHintView.setVisibility(View.GONE);
                preLoginHintView.setVisibility(View.VISIBLE);
                preLoginHintView.setText(context.getResources().getText(R.string.login_enterPasswordValidation));
                usernameView.setVisibility(View.GONE);
                passwordView.setVisibility(View.VISIBLE);
                passwordView.getEditTextView().setText("");
                passwordView.refreshEditText();
                // The button reads Continue when a primary SMS credential will add a token step
                // after the password, and Enter otherwise.
                if (hasPrimarySmsCredential()) {
                    loginButton.setText(context.getResources().getText(R.string.general_continue));
                } else {
                    loginButton.setText(context.getResources().getText(R.string.generic_enter));
                }

                otherLoginButton.setVisibility(View.GONE);
            }
            break;
            // Returning user: the greeting shows the stored username, and the stored picture is
            // used, or a bundled placeholder when there is none.
            case USER_LOGIN: {
                userPictureLayout.setVisibility(View.VISIBLE);
                welcomeHintView.setVisibility(View.VISIBLE);
                welcomeHintView.setText(String.format("%s %s!",
                        context.getResources().getString(R.string.login_welcome),
                        getDisplayUsername()));
                preLoginHintView.setVisibility(View.GONE);
                usernameView.setVisibility(View.GONE);
                passwordView.setVisibility(View.VISIBLE);
                passwordView.getEditTextView().setText("");
                passwordView.refreshEditText();

                if (hasPrimarySmsCredential()) {
                    loginButton.setText(context.getResources().getText(R.string.general_continue));
                } else {
                    loginButton.setText(context.getResources().getText(R.string.generic_enter));
                }

                otherLoginButton.setVisibility(View.VISIBLE);
                otherLoginButton.setText(context.getResources().getText(R.string.login_withADifferentUser));

                if (CustomLogin.getPicture() != null) {
                    userPictureView.setImageBitmap(CustomLogin.getPicture());
                } else {
                    userPictureView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.user_photo_login));
                }
            }
            break;
            // Entering a different user's name: the other-login button now offers a way back to
            // the stored user, whose name it shows.
            case OTHER_USER_LOGIN_USERNAME:
                userPictureLayout.setVisibility(View.INVISIBLE);
                welcomeHintView.setVisibility(View.GONE);
                preLoginHintView.setVisibility(View.VISIBLE);
                preLoginHintView.setText(context.getResources().getText(R.string.login_usernameLabel));
                usernameView.setVisibility(View.VISIBLE);
                passwordView.setVisibility(View.GONE);
                usernameView.getEditTextView().setText("");
                usernameView.refreshEditText();
                loginButton.setText(context.getResources().getText(R.string.general_continue));
                otherLoginButton.setVisibility(View.VISIBLE);
                otherLoginButton.setText(String.format("%s %s!",
                        context.getResources().getString(R.string.login_as_user),
                        getDisplayUsername()));
                break;
            case OTHER_USER_LOGIN_PASSWORD: {
                userPictureLayout.setVisibility(View.INVISIBLE);
                welcomeHintView.setVisibility(View.GONE);
                preLoginHintView.setVisibility(View.VISIBLE);
                preLoginHintView.setText(context.getResources().getText(R.string.login_enterPassword));
                usernameView.setVisibility(View.GONE);
                passwordView.setVisibility(View.VISIBLE);
                passwordView.getEditTextView().setText("");
                passwordView.refreshEditText();
                if (hasPrimarySmsCredential()) {
                    loginButton.setText(context.getResources().getText(R.string.general_continue));
                } else {
                    loginButton.setText(context.getResources().getText(R.string.generic_enter));
                }

                otherLoginButton.setVisibility(View.VISIBLE);
                otherLoginButton.setText(String.format("%s %s!",
                        context.getResources().getString(R.string.login_as_user),
                        getDisplayUsername()));
            }
            break;
            case SMS_TOKEN: {
                // Switching the type to SMS before updatePasswordInputType runs makes the reused
                // password field numeric.
                credentialTypeCode = AuthenticationType.SMS.getCode();
                userPictureLayout.setVisibility(View.INVISIBLE);
                welcomeHintView.setVisibility(View.GONE);
                preLoginHintView.setVisibility(View.VISIBLE);
                preLoginHintView.setText(context.getResources().getText(R.string.login_smsLabel));
                usernameView.setVisibility(View.GONE);
                passwordView.setVisibility(View.VISIBLE);
                passwordView.editText.setLabelText(context.getResources().getString(R.string.login_sms));
                passwordView.getEditTextView().setText("");
                passwordView.refreshEditText();
                recoverAccessDataButton.setVisibility(View.GONE);
                securityConditionsView.setVisibility(View.GONE);
                registerHereView.setVisibility(View.GONE);
                biometricLoginButton.setVisibility(View.GONE);
                resendSmsButton.setVisibility(View.VISIBLE);
                resendSmsHintView.setVisibility(View.VISIBLE);

                loginButton.setText(context.getResources().getText(R.string.generic_enter));
                otherLoginButton.setVisibility(View.GONE);
                securityConditionsView.setVisibility(View.GONE);
                registerHereView.setVisibility(View.GONE);
            }
            break;
        }

        // Runs after every step, so the password field's input type always follows the final
        // credentialTypeCode.
        updatePasswordInputType();
    }

    private void updatePasswordInputType() {
        // Example: PIN or SMS gives a masked numeric field; PASSWORD or any other code gives a
        // masked text field.
        if (credentialTypeCode == AuthenticationType.PIN.getCode() || credentialTypeCode == AuthenticationType.SMS.getCode()) {
            passwordView.editText.setEditTextInputType(CustomEditText.InputType.passwordNumber);
        } else {
            passwordView.editText.setEditTextInputType(CustomEditText.InputType.passwordString);
        }

        passwordView.refreshEditText();
    }

    /**
     * Reads both fields on every tap, whatever the step, so username and accessCode always hold
     * the visible or last-typed values before the step decides what to send.
     */
    private void validateAndSubmit() {
        username = usernameView.getText();
        accessCode = passwordView.getText();

        switch (loginStep) {
            case FIRST_LOGIN_USERNAME:
                if (username.isEmpty()) {
                    showLoginError(LoginError.FILL_USERNAME);
                } else {
                    checkAliasAvailable(username);
                }
                break;
            case FIRST_LOGIN_PASSWORD:
                if (accessCode.isEmpty()) {
                    showLoginError(LoginError.FILL_PASSWORD);
                } else {
                    checkSecurityQuestionsOrLogin();
                }
                break;
            case USER_LOGIN: {
                if (accessCode.isEmpty()) {
                    showLoginError(LoginError.FILL_PASSWORD);
                } else {
                    // The username field is hidden in this step, so the stored login name replaces
                    // whatever it held.
                    username = CustomLogin.getValue();
                    checkSecurityQuestionsOrLogin();
                }
            }
            break;
            case OTHER_USER_LOGIN_USERNAME:
                if (username.isEmpty()) {
                    showLoginError(LoginError.FILL_USERNAME);
                } else {
                    checkAliasAvailable(username);
                }
                break;
            case OTHER_USER_LOGIN_PASSWORD:
                if (accessCode.isEmpty()) {
                    showLoginError(LoginError.FILL_PASSWORD);
                } else {
                    checkSecurityQuestionsOrLogin();
                }
                break;
            // The SMS code is checked for emptiness here, but submitSmsToken reads the field again
            // rather than using accessCode.
            case SMS_TOKEN:
                if (accessCode.isEmpty()) {
                    showLoginError(LoginError.FILL_SMS);
                } else {
                    submitSmsToken();
                }
                break;
        }
    }

    private void proceedToConsents() {
        openConsentsManager();
    }

    /**
     * An empty name shows a message without a request. Otherwise the alias lookup is sent, and its
     * answer arrives in showDeviceInfo.
     */
    private void checkAliasAvailable(String username) {
        if(TextUtils.isEmpty(username)) {
            showMessage(getResources().getString(R.string.error_empty_field_username), false);
        } else {
            AliasAvailableCredentialsInput input = new AliasAvailableCredentialsInput(classHashCode, null, username, null);
            loginPresenter.loginWithAlias(input);
            showLoading();
        }
    }

    /**
     * The button is hidden first and shown again only in USER_LOGIN with a known type. Voice and
     * face immediately request a challenge, while fingerprint immediately starts the sensor. Types
     * not listed leave the button hidden.
     */
    private void showBiometricOption() {
        biometricLoginButton.setVisibility(View.GONE);
        if (loginStep == LoginStep.USER_LOGIN) {
            if (credentialType != null) {
                switch (credentialType) {
                    case VOICE_RECOGNITION:
                        biometricLoginButton.setText(context.getResources().getText(R.string.login_withVoiceId));
                        biometricLoginButton.setVisibility(View.VISIBLE);
                        authenticateChallenge();
                        break;
                    case FACE_RECOGNITION:
                        biometricLoginButton.setText(context.getResources().getText(R.string.login_withFacialRecognition));
                        biometricLoginButton.setVisibility(View.VISIBLE);
                        authenticateChallenge();
                        break;
                    case FINGERPRINT:
                        biometricLoginButton.setText(context.getResources().getText(R.string.login_withFingerprint));
                        biometricLoginButton.setVisibility(View.VISIBLE);
                        startFingerprintAuth();
                        break;
                }
            } else {
                // Unreachable from showLoginStep, which calls this method only with a non-null
                // type, but reachable from showChallengeResult.
                resetLogin();
            }
        }
    }

    private void checkSecurityQuestionsOrLogin() {
        // When fingerprint or Touch ID is enabled for the session, the security-question status is
        // requested before any login is sent. Otherwise the login is submitted at once.
        if (SessionInformation.getInstance().isFingerprintEnabled() || SessionInformation.getInstance().isTouchIdEnabled()) {
            CheckUserSecurityQuestionStatusInput input = new CheckUserSecurityQuestionStatusInput(classHashCode, null, username);
            checkUserSecurityQuestionStatusPresenter.checkSecurityQuestionStatus(input);
            showLoading();
        } else {
            submitLogin();
        }
    }

    /**
     * The username field is cleared only when no login is stored, since a returning user's name is
     * never typed. Null checks allow calls before the views exist.
     */
    private void clearPasswordFields() {
        if (TextUtils.isEmpty(CustomLogin.getValue())) {
            if (usernameView != null) {
                usernameView.getEditTextView().setText("");
            }
        }
        if (passwordView != null) {
            passwordView.getEditTextView().setText("");
        }
    }

    /**
     * The username field is re-enabled only for users without a stored login; the password field
     * is always re-enabled.
     */
    private void enableInputFields() {
        if (TextUtils.isEmpty(CustomLogin.getValue())) {
            usernameView.setEnabled(true);
        }
        passwordView.setEnabled(true);
    }

    /**
     * Shows loading and asks the login presenter to cancel the current authentication.
     */
    private void resetLogin() {
        showLoading();
        loginPresenter.cancelAuthentication(new BaseInput(classHashCode, null));
    }

    /**
     * Looks up the group for the configured credential type, then falls back to the other of
     * PASSWORD and PIN. Example: configured PASSWORD, no password group but a PIN group, gives
     * credentialTypeCode PIN. If neither exists, groupCredential stays null and the configured
     * code is kept.
     */
    private void loadCredentialGroup() {
        groupCredential = null;
        groupCredential = loginPresenter.findGroupCredential(AppConstants.passwordType.getCode());
        credentialTypeCode = AppConstants.passwordType.getCode();
        if (groupCredential == null) {
            if (AppConstants.passwordType.getCode() == AuthenticationType.PASSWORD.getCode()) {
                groupCredential = loginPresenter.findGroupCredential(AuthenticationType.PIN.getCode());
                if (groupCredential != null) {
                    credentialTypeCode = AuthenticationType.PIN.getCode();
                }
            } else {
                groupCredential = loginPresenter.findGroupCredential(AuthenticationType.PASSWORD.getCode());
                if (groupCredential != null) {
                    credentialTypeCode = AuthenticationType.PASSWORD.getCode();
                }
            }
        }
    }

    private void loadContentGroup() {
        // Requests the LOGIN content group; the answer arrives in onContentGroupLoaded.
        ContentGroupInput input = new ContentGroupInput(classHashCode, null, null, "LOGIN", "", null, "");
        showLoading();
        contentGroupPresenter.loadContentGroup(input);
    }

    /**
     * Returns the stored username as a whole, or an empty string when none is stored.
     */
    private String getDisplayUsername() {
        String displayedUsername;

        if (CustomLogin.getUsername() != null) {
            Integer index = -1;
            if (index != -1) {
                displayedUsername = CustomLogin.getUsername().substring(0, index);
            } else {
                displayedUsername = CustomLogin.getUsername();
            }
        } else {
            displayedUsername = "";
        }

        return displayedUsername;
    }

    /**
     * True only for non-biometric logins whose loaded group has an SMS credential marked primary
     * (isPrimary equal to 1). With no group loaded, the result is false.
     */
    private boolean hasPrimarySmsCredential() {
        if (groupCredential != null && !biometricRequested) {
            for (CredentialDescription credentialDescription : groupCredential.getListCredentials()) {
                if (credentialDescription.getAccessCodeTypeId().equals(AuthenticationType.SMS.getCode())
                        && credentialDescription.getIsPrimary() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fingerprint presenter is asked for its progress and button state, but this
        // fragment's setProgressVisible and setButtonEnabled leave both unchanged.
        fingerprintAuthenticationPresenter.updateProgressVisibility();
        fingerprintAuthenticationPresenter.updateButtonState();

        rootLayout = (LinearLayout) inflater.inflate(R.layout.fragment_login2, container, false);

        userPictureLayout = (LinearLayout) rootLayout.findViewById(R.id.user_picture_ll);
        userPictureView = (CircleImageView) rootLayout.findViewById(R.id.user_picture_iv);
        preLoginHintView = (TextView) rootLayout.findViewById(R.id.pre_login_hint_tv);
        welcomeHintView = (TextView) rootLayout.findViewById(R.id.welcome_hint_tv);
        usernameView = (CustomEditTextView) rootLayout.findViewById(R.id.username_cetv);
        passwordView = (CustomEditTextView) rootLayout.findViewById(R.id.password_cetv);
        loginButton = (Button) rootLayout.findViewById(R.id.login_button);
        biometricLoginButton = (Button) rootLayout.findViewById(R.id.login_biometric_button);
        recoverAccessDataButton = (Button) rootLayout.findViewById(R.id.recover_access_data_bt);
        resendSmsButton = (Button) rootLayout.findViewById(R.id.resend_sms_button);
        resendSmsHintView = (TextView) rootLayout.findViewById(R.id.resend_sms_hint_tv);
        otherLoginButton = (Button) rootLayout.findViewById(R.id.other_login_button);
        securityConditionsView = (TextView) rootLayout.findViewById(R.id.security_conditions_tv);
        registerHereView = (TextView) rootLayout.findViewById(R.id.login_register_tv);

        // Listeners are attached before any step is drawn, because showLoginStep may start a
        // biometric flow straight away.
        loginButton.setOnClickListener(createLoginClickListener());
        biometricLoginButton.setOnClickListener(createBiometricClickListener());
        recoverAccessDataButton.setOnClickListener(createRecoverPasswordListener());
        otherLoginButton.setOnClickListener(createOtherUserClickListener());
        resendSmsButton.setOnClickListener(createResendSmsListener());
        // A stored login starts with an alias check instead of drawing a step. loginStep is set to
        // USER_LOGIN so that showDeviceInfo draws the returning-user screen.
        if (!TextUtils.isEmpty(CustomLogin.getValue())) {
            username = CustomLogin.getValue();
            checkAliasAvailable(username);
            loginStep = LoginStep.USER_LOGIN;
        } else {
            showLoginStep(LoginStep.FIRST_LOGIN_USERNAME);
        }
        // Sets the initial input type from credentialTypeCode before any credential group is
        // loaded. Unlike updatePasswordInputType, this check makes only PIN numeric.
        if (credentialTypeCode == AuthenticationType.PIN.getCode()) {
            passwordView.editText.setEditTextInputType(CustomEditText.InputType.passwordNumber);
        } else {
            passwordView.editText.setEditTextInputType(CustomEditText.InputType.passwordString);
        }
        passwordView.refreshEditText();

        loadContentGroup();//Updates security conditions (SecurityInfo) and register here option (RegisterHereInfo)

        // Hides the toolbar, wiring in LoginActivity's pre-login click listener, with a
        // transparent icon, whenever the host is a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showToolbarWithListener(false, ((LoginActivity) getActivity()).preLoginClickListener());
            ((BaseActivity) getActivity()).setToolbarIcon(R.color.transparent);
            setupToolbar(true);
        }

        return rootLayout;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears LoginActivity's status message on every pause, unless the multi-user contract
        // screen still needs it.
        if (getActivity() instanceof LoginActivity && !multiUserPending) {
            ((LoginActivity) getActivity()).setStatusMessage(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        hideVoiceToolbar();
        hideOtherOptionsToolbar();
        hideSettingsToolbar();
    }

    /**
     * Loading means hiding LoginActivity's content layout; in other hosts both methods do nothing.
     */
    public void showLoading() {
        if(getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).hideContentLayout();
        }
    }

    public void hideLoading() {
        if(getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).showContentLayout();
        }
    }

    /**
     * error must be non-null. Code 1009 shows the no-network dialog and returns to login; any
     * other code counts as incorrect data.
     */
    @Override
    public void showUserError(String errorMessage, ErrorObj error) {
        hideLoading();
        if(error.getCode().equals("1009")) {
            if(getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).showErrorDialog(getResources().getString(R.string.error_no_network), true);
            }
        } else {
            showLoginError(LoginError.INCORRECT_DATA);
        }
    }

    /**
     * The authentication is reset here, and FINGERPRINT_INACTIVATED in showLoginError resets it
     * again before the outdated-fingerprint message appears.
     */
    @Override
    public void showTokenError(String message, ErrorObj error) {
        hideLoading();
        resetLogin();
        showLoginError(LoginError.FINGERPRINT_INACTIVATED);
    }

    @Override
    public void showSmsTokenSent(ResponseSendSmsToken responseSendSmsToken) {
        hideLoading();
    }

    /**
     * The text passed in is not shown; the generic incorrect-data error appears instead.
     */
    @Override
    public void showMessage(CharSequence charSequence) {
        String error = String.valueOf(charSequence);
        hideLoading();
        showLoginError(LoginError.INCORRECT_DATA);
    }

    @Override
    public void showPhoneError(String errorMessage, ErrorObj error) {
        hideLoading();
        // The non-short-circuit & evaluates both operands; an open biometric dialog is closed only
        // for biometric attempts.
        if (biometricRequested & authDialog != null) {
            authDialog.dismiss();
        }

        if(error.getCode().equals("1009")) {
            if(getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).showErrorDialog(getResources().getString(R.string.error_no_network), true);
            }
        } else {
            showLoginError(LoginError.INCORRECT_DATA);
        }
    }

    @Override
    public void showSelectProfile(ResponseSelectProfile responseSelectProfile) {
        hideLoading();

        // The session is marked active from the corporate flag of the selected profile, and the
        // page routes are reloaded before any navigation.
        SessionInformation.getInstance().setSessionActive(responseSelectProfile.getResult().getUserType().getCorporate());
        PageRouter.reloadPages();
        // The first pass stores session values: property 1002 as selected ids, and the two
        // EmailOTPSubscription descriptions as the active flag and reference. Descriptions must be
        // non-null, or equals throws.
        List<? extends ExtendedProperty> extendedProperties = responseSelectProfile.getResult().getExtendedProperties();
        if (extendedProperties != null && extendedProperties.size() > 0) {
            for (ExtendedProperty extendedProperty : extendedProperties) {
                if (extendedProperty.getExtendedPropertyId() == 1002) {
                    SessionHolder.getInstance().setSelectedIds(extendedProperty.getExtendedPropertyValue());
                }
                if (extendedProperty.getExtendedPropertyDescription().equals("EmailOTPSubscriptionActive")) {
                    SessionState.getInstance().setActive(Boolean.parseBoolean(extendedProperty.getExtendedPropertyValue()));
                }
                if (extendedProperty.getExtendedPropertyDescription().equals("EmailOTPSubscriptionEmail")) {
                    SessionState.getInstance().setReference(extendedProperty.getExtendedPropertyValue());
                }
            }
        }
        if (extendedProperties != null && extendedProperties.size() > 0) {
            boolean routed = false;
            for (ExtendedProperty extendedProperty : extendedProperties) {
                // Property 1000 routes by its bit 2. Example: a value of 6 gives 6 & 2 = 2,
                // opening the TF subscription page, while 5 gives 0, opening PrivateActivity. The
                // value must be a decimal integer, or parseInt throws.
                if (extendedProperty.getExtendedPropertyId() == 1000) {
                    routed = true;
                    // flag 2 sends the user to the TF subscription page
                    if ((Integer.parseInt(extendedProperty.getExtendedPropertyValue()) & 2) == 2) {
                        goToTfSubscriptionPage();
                    } else {
                        goToPrivateActivity();
                    }
                }
            }
            // Without a 1000 property, or without any properties at all, the user goes straight to
            // PrivateActivity.
            if (!routed) {
                goToPrivateActivity();
            }
        } else {
            goToPrivateActivity();
        }
    }

    @Override
    public void showSelectProfileError(String errorMessage, ErrorObj error) {
        hideLoading();

        if(error.getCode().equals("1009")) {
            if(getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).showErrorDialog(getResources().getString(R.string.error_no_network), true);
            }
        } else {
            // The error dialog cannot be dismissed without a choice: retry selects the first
            // profile again, and logout asks for the transaction configuration with a null input
            // hash.
            AlertDialogFragment alert;
            alert = AlertDialogFragment.newInstance(AlertDialogFragment.AlertType.ERROR.getCode());
            alert.messageText = new ZensaTiaTextObject(errorMessage);

            Action retry = new Action() {
                @Override
                public void execute() {
                    SelectProfileInput input = new SelectProfileInput(classHashCode, null, SessionInformation.getInstance().getUserProfiles().get(0));
                    showLoading();
                    selectProfilePresenter.selectProfile(input);
                }
            };
            alert.firstButtonObject = new AlertButtonObject(getResources().getString(R.string.error_retry), retry);

            Action logout = new Action() {
                @Override
                public void execute() {
                    BaseInput input = new BaseInput(null, null);
                    showLoading();
                    selectProfilePresenter.loadTransactionConfiguration(input);
                    enableInputFields();
                }
            };
            alert.secondButtonObject = new AlertButtonObject(getResources().getString(R.string.general_logout), logout);

            alert.cancelable = false;
            alert.show(getFragmentManager(), AlertDialogFragment.TAG);
        }
    }

    @Override
    public void showLoginResponse(ResponseLogin responseLogin) {
        // Any null response, status or result is treated as incorrect data with the inputs
        // re-enabled.
        if (responseLogin != null && responseLogin.getStatus() != null && responseLogin.getResult() != null) {
            if (responseLogin.getStatus().equals("Ok")) {
                // Success needs the exact status Ok plus non-empty menus and user profiles;
                // anything else is incorrect data.
                if (responseLogin.getResult().getMenus() != null && responseLogin.getResult().getMenus().size() != 0 &&
                        responseLogin.getResult().getUserProfiles() != null && responseLogin.getResult().getUserProfiles().size() != 0) {
                    needsActivation = responseLogin.getResult().getNeedsActivation();
                    List<? extends ExtendedProperty> extendedProperties = responseLogin.getResult().getExtendedProperties();
                    if (extendedProperties != null && extendedProperties.size() > 0) {
                        for (ExtendedProperty extendedProperty : extendedProperties) {
                            // Property 1001 is stored as the single selected id; the related 1002
                            // list is set later in showSelectProfile.
                            if (extendedProperty.getExtendedPropertyId() == 1001) {
                                SessionHolder.getInstance().setSelectedId(extendedProperty.getExtendedPropertyValue());
                            }
                        }
                    }

                    // With a primary SMS credential, the screen switches to the token step and
                    // requests a token straight away. Otherwise the consents screen opens.
                    if (hasPrimarySmsCredential()) {
                        showLoginStep(LoginStep.SMS_TOKEN);
                        resendSmsToken();
                    } else {
                        proceedToConsents();
                    }

                } else {
                    enableInputFields();
                    showLoginError(LoginError.INCORRECT_DATA);
                }
            } else {
                enableInputFields();
                // A server message flagged as readable is shown with a return to login; without
                // one, the generic incorrect-data error appears.
                if (responseLogin.getError() != null && responseLogin.getError().isVisibleToHuman() && responseLogin.getError().getMessage() != null) {
                    showMessage(responseLogin.getError().getMessage(), true);
                } else {
                    showLoginError(LoginError.INCORRECT_DATA);
                }
            }
        } else {
            enableInputFields();
            showLoginError(LoginError.INCORRECT_DATA);
        }
    }

    /**
     * Reloads the credential group, then advances from the step that made the alias check.
     * Username steps move to their password steps (the first user's to the multi-step password
     * step when the bank's multi-step setting is on), and USER_LOGIN is redrawn. Other steps leave
     * the screen unchanged.
     */
    @Override
    public void showDeviceInfo(AliasAvailableCredentialsOutput aliasAvailableCredentialsOutput) {
        hideLoading();

        // The group is loaded before the step is drawn, because hasPrimarySmsCredential and
        // updatePasswordInputType read groupCredential and credentialTypeCode.
        loadCredentialGroup();
        switch (loginStep) {
            case FIRST_LOGIN_USERNAME:
                // LoginActivity decides whether it shows its own multi-step password screen for
                // this username; only when it does not does this fragment move to
                // FIRST_LOGIN_PASSWORD.
                if (!((LoginActivity) getActivity()).showMultiStepPassword(username)) {
                    showLoginStep(LoginStep.FIRST_LOGIN_PASSWORD);
                }
                break;
            case USER_LOGIN:
                showLoginStep(LoginStep.USER_LOGIN);
                break;
            case OTHER_USER_LOGIN_USERNAME:
                showLoginStep(LoginStep.OTHER_USER_LOGIN_PASSWORD);
                break;
        }
    }

    @Override
    public void showGenericError(String message, ErrorObj error) {
        hideLoading();
        // The same handling as showPhoneError: an open biometric dialog closes, then code 1009
        // shows no-network and other codes show incorrect data.
        if (biometricRequested & authDialog != null) {
            authDialog.dismiss();
        }

        if(error.getCode().equals("1009")) {
            if(getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).showErrorDialog(getResources().getString(R.string.error_no_network), true);
            }
        } else {
            showLoginError(LoginError.INCORRECT_DATA);
        }
    }

    /**
     * Both fingerprint-presenter updates are ignored; the fragment manages its own buttons and
     * loading state.
     */
    @Override
    public void setProgressVisible(boolean isVisible) {
    }

    @Override
    public void setButtonEnabled(boolean isEnabled) {
    }

    @Override
    public void showGenericResponse(ResponseGeneric responseGeneric) {
        // A true result continues to consents; false shows a generic server error without
        // returning to login.
        if (responseGeneric.getResult()) {
            proceedToConsents();
        } else {
            if (getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).showErrorDialog(
                        context.getResources().getString(R.string.error_generic_server_error_message), false);
            }
        }
    }

    @Override
    public void showValidationErrors(String errorMessage, ErrorObj error, List<String> validationErrorDescriptions) {
        hideLoading();
        // Any credentialType except PASSWORD, including null, gets a blocking dialog whose retry
        // repeats the biometric permission check for that type. Go back does nothing.
        if (credentialType != AuthenticationType.PASSWORD) {
            Action action1 = new Action() {
                @Override
                public void execute() {
                    loginPresenter.checkBiometricPermission(new CheckBiometricPermissionInput(classHashCode, null, credentialType));
                }
            };

            Action action2 = new Action() {
                @Override
                public void execute() {
                }
            };

            AlertDialogFragment errorDialog = AlertDialogFragment.newInstance(AlertDialogFragment.AlertType.OTHER.getCode());
            errorDialog.titleText = new ZensaTiaTextObject(getResources().getString(R.string.general_alert));
            errorDialog.messageText = new ZensaTiaTextObject(getResources().getString(R.string.general_errorStartingEnviroment));
            errorDialog.firstButtonObject = new AlertButtonObject(getResources().getString(R.string.generic_tryAgain), action1);
            errorDialog.secondButtonObject = new AlertButtonObject(getResources().getString(R.string.generic_goBack), action2);
            errorDialog.cancelable = false;

            errorDialog.show(getChildFragmentManager(), AlertDialogFragment.TAG);
        } else {
            showMessage(errorMessage, false);
        }
    }

    @Override
    public void showGenericConfirmation(ResponseGenericConfirmation responseGenericConfirmation) {
        if (responseGenericConfirmation.getResult() != null && responseGenericConfirmation.getResult().getOperationResult() != null) {
            // The pin-required flag is stored only when the response carries it. The login is then
            // submitted either way, and onConsentsDone reads the flag later.
            SessionInformation.getInstance().setPinRequired(responseGenericConfirmation.getResult().getOperationResult());
        }
        submitLogin();
    }

    @Override
    public void showChallenge(AuthenticationType authenticationType) {
        hideLoading();
        // The type passed in is ignored; the dialog uses credentialType.
        showAuthDialog(credentialType);
    }

    @Override
    public void showUserProfile(ChallengeResult challengeResult) {
        hideLoading();
        // The challenge token is kept for the next biometric dialog, and loading stays visible
        // while the biometric permission is checked for the current type.
        this.biometricToken = challengeResult.getChallengeToken();
        showLoading();
        loginPresenter.checkBiometricPermission(new CheckBiometricPermissionInput(classHashCode, null, credentialType));
    }

    @Override
    public void showChallengeResult(AuthenticationType authenticationType) {
        hideLoading();
        // Storing the type before showBiometricOption lets it show the matching button and start
        // its flow when the step is USER_LOGIN.
        credentialType = authenticationType;
        showBiometricOption();
    }

    @Override
    public void showAuthError(String errorMessage, ErrorObj error) {
        hideLoading();
        if(error.getCode().equals("1009")) {
            if(getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).showErrorDialog(getResources().getString(R.string.error_no_network), true);
            }
        } else {
            // While a biometric dialog exists, a failure asks for a new challenge and marks the
            // retry, so the next dialog opens in RETRY state. Code 14, compared ignoring case, is
            // reported as an inactivated fingerprint.
            if (biometricRequested & authDialog != null) {
                authenticateChallenge();
                authRetry = true;
            } else {
                if (error.getCode().equalsIgnoreCase("14")) {
                    showLoginError(LoginError.FINGERPRINT_INACTIVATED);
                } else {
                    showLoginError(LoginError.INCORRECT_DATA);
                }
            }
        }
    }

    @Override
    public void showLoginFailure(final String errorMessage, ErrorObj error) {
        hideLoading();
        if(error.getCode().equals("1009")) {
            if(getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).showErrorDialog(getResources().getString(R.string.error_no_network), true);
            }
        } else {
            // The server message is not shown; the fixed SMS-send error label is used instead.
            showMessage(getResources().getString(R.string.sendSMS_errorLabel), false);
        }
    }

    @Override
    public void showSecondaryError(final String errorMessage, ErrorObj error) {
        hideLoading();
        if(error.getCode().equals("1009")) {
            if(getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).showErrorDialog(getResources().getString(R.string.error_no_network), true);
            }
        } else {
            showMessage(errorMessage, false);
        }
    }

    @Override
    public void showRequestError(final String errorMessage, ErrorObj error) {
        hideLoading();
        if(error.getCode().equals("1009")) {
            if(getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).showErrorDialog(getResources().getString(R.string.error_no_network), true);
            }
        } else {
            showMessage(errorMessage, false);
        }
    }

    @Override
    public void showPasswordError(final String errorMessage, ErrorObj error) {
        hideLoading();
        if(error.getCode().equals("1009")) {
            if(getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).showErrorDialog(getResources().getString(R.string.error_no_network), true);
            }
        } else {
            // The credential group is reloaded before the message appears, so the next step uses
            // current group data and credential type.
            loadCredentialGroup();
            showMessage(errorMessage, false);
        }
    }

    @Override
    public void hideProgress() {
        // Builds a one-credential FINGERPRINT login input with no username, then restarts the
        // alias check for the stored user. The next submitLogin replaces this input.
        AuthCredential authCredential = new AuthCredential(null, null, false, AuthenticationType.FINGERPRINT);
        ArrayList<AuthCredential> authCredentials = new ArrayList<>();
        authCredentials.add(authCredential);
        loginInput = new LoginPresenterInput(classHashCode, null, null, authCredentials);
        username = CustomLogin.getValue();
        checkAliasAvailable(username);
    }

    /**
     * SecurityInfo text is replaced only when not blank. RegisterHereInfo gets a click handler
     * only when its link is non-empty. Each link opens in a new task, and only if it matches
     * WEB_URL at the time of the tap and an app can open it.
     */
    @Override
    public void onContentGroupLoaded(ResponseContentGroup responseContentGroup) {
        hideLoading();
        if (responseContentGroup != null && responseContentGroup.getResult() != null
                && responseContentGroup.getResult().getContent() != null) {
            // Entries with other ids are ignored. If an id repeats, later entries replace the text
            // and click listener set by earlier ones.
            for (ResponseContent.ResponseContentResult responseContentResult : responseContentGroup.getResult().getContent()) {
                if (responseContentResult.getContentId().equalsIgnoreCase("SecurityInfo")) {
                    final String link = responseContentResult.getLink();
                    if (TextChecks.isNotBlank(responseContentResult.getValueAsText())) {
                        securityConditionsView.setText(responseContentResult.getValueAsText());
                    }

                    securityConditionsView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The link is checked on each tap, so a null or non-web link makes the
                            // tap do nothing.
                            if (link != null && Patterns.WEB_URL.matcher(link).matches()) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(link));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    // No app can open this link; leave the login screen as it is.
                                }
                            }
                        }
                    });
                } else if (responseContentResult.getContentId().equalsIgnoreCase("RegisterHereInfo")) {
                    final String link = responseContentResult.getLink();
                    if (!TextUtils.isEmpty(link)) {
                        if (!TextUtils.isEmpty(responseContentResult.getTitle())) {
                            registerHereView.setText(responseContentResult.getTitle());
                        }

                        registerHereView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Patterns.WEB_URL.matcher(link).matches()) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(link));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    try {
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        // No app can open this link; leave the login screen as it is.
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void onContentGroupError(String message, ErrorObj error) {
        hideLoading();
        // Only a network failure is reported; any other error leaves the default texts and no
        // click handlers.
        if(error.getCode().equals("1009") && getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).showErrorDialog(getResources().getString(R.string.error_no_network), true);
        }
    }

    @Override
    public void onConsentsDone() {
        // The order of checks matters. Activation comes first; users without Touch ID or
        // fingerprint go to profile selection. Biometric users go to security-question
        // registration unless a PIN is required, in which case they also go to profile selection.
        if (this.needsActivation) {
            goToSingleStepRegistration();
        } else if (!SessionInformation.getInstance().isTouchIdEnabled() && !SessionInformation.getInstance().isFingerprintEnabled()) {
            handleProfileSelection();
        } else {
            if (!SessionInformation.getInstance().isPinRequired()) {
                goToSecurityQuestionsRegistration();
            } else {
                handleProfileSelection();
            }
        }
    }

    @Override
    public void onConsentsCancelled() {
        // Logs out to login only when the host is a PublicActivity; otherwise nothing happens.
        if(getActivity() instanceof PublicActivity) {
            ((PublicActivity) getActivity()).logoutToLogin();
        }
    }

    /**
     * The consents step has already shown its error dialog; the flow ends as on a cancel.
     */
    @Override
    public void onConsentsError(String message, ErrorObj error) {
        onConsentsCancelled();
    }

    /**
     * Each value maps to one message in showLoginError.
     */
    private enum LoginError {
        FILL_USERNAME,
        FILL_PASSWORD,
        FILL_SMS,
        INCORRECT_DATA,
        FINGERPRINT_INACTIVATED
    }

    /**
     * FIRST_* steps serve users with no stored login, USER_LOGIN serves the stored user,
     * OTHER_USER_* serve a different user while a login is stored, and SMS_TOKEN collects the
     * second factor.
     */
    private enum LoginStep {
        FIRST_LOGIN_USERNAME,
        FIRST_LOGIN_PASSWORD,
        USER_LOGIN,
        OTHER_USER_LOGIN_USERNAME,
        OTHER_USER_LOGIN_PASSWORD,
        SMS_TOKEN
    }
}
