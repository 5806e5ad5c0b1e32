/*
 * Drives the login screen's flows: password, device-key and fingerprint sign-in, alias credential
 * lookup, two-factor authentication, SMS tokens, biometric challenges and permission checks. Every
 * outcome is reported to the LoginView through getViewState. Each public entry point validates its
 * input and stores the componentTag used to decide whether the loading indicator may be hidden. It
 * then hands work to an interactor whose callbacks come back to the listener methods implemented
 * here. Login first asks for location permissions, then checks each credential and signs device or
 * fingerprint credentials with KeyStoreHelper keys before the request is sent; login and alias
 * responses are copied into the SessionInformation singleton, whose banking configuration later
 * decides which credential types are authorized.
 */
package com.obledor.android.core.features.presenters.login;

import android.Manifest;
import android.text.TextUtils;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.biometric.settings.CheckBiometricPermissionInput;
import com.obledor.android.core.model.input.generic.ChallengeInput;
import com.obledor.android.core.model.input.login.AliasAvailableCredentialsInput;
import com.obledor.android.core.model.input.login.LoginPresenterInput;
import com.obledor.android.core.model.input.login.TwoFactorAuthenticationInput;
import com.obledor.android.core.model.input.transactionWorkflow.SendSmsTokenInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.objects.login.CredentialDescription;
import com.obledor.android.core.model.network.objects.login.GroupCredential;
import com.obledor.android.core.model.network.response.biometric.ResponseChallenge;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.login.ResponseListGroupCredential;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendSmsToken;
import com.obledor.android.core.model.permissions.PermissionHelper;
import com.obledor.android.core.utils.KeyStoreHelper;

import app.alias.AliasAvailableCredentialsOutput;
import app.login.LoginView;
import app.model2.AuthenticationType;
import app.model3.Record;
import app.transaction.TransactionInteractor;
import app.util.SessionKeyType;

import biometric.BiometricSettingsPresenter;
import biometric.ChallengeInteractor;

import challenge.ChallengeResult;

import fingerprint.FingerprintUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import login.LoginInteractor;

import moxy.InjectViewState;

import app.resources.StringResources;

import retrofit2.Response;

/**
 * Acts as the listener for login, alias, two-factor and SMS token results, so one instance
 * receives all of those callbacks; the fields shared between a request and its callback hold the
 * state of the most recent request.
 */
@InjectViewState
public class LoginPresenter extends BasePresenter<LoginView> implements LoginInteractor.LoginListener, LoginInteractor.AliasListener, TransactionInteractor.SmsTokenListener, LoginInteractor.TwoFactorListener {

    /**
     * Full input of the current login attempt, kept so the deferred fingerprint path and
     * validateCredentials can send the request later.
     */
    private LoginPresenterInput loginInput;
    private String username;
    /**
     * Credentials from the current login input, walked in list order when validating; when null or
     * empty, login is sent without any credential checks.
     */
    private List<AuthCredential> authCredentials;
    /**
     * Recreated by each login, two-factor and alias request with this presenter as all three
     * listeners, so earlier interactor instances are replaced.
     */
    private LoginInteractor loginInteractor;
    /**
     * Created lazily by startFingerprintAuthentication or stopFingerprintAuthentication and reused
     * afterwards.
     */
    private BiometricSettingsPresenter fingerprintManager;
    /**
     * Tag of the latest request; every callback passes it to existPendingTasks to decide whether
     * hiding the loading indicator is allowed.
     */
    private Integer componentTag;
    /**
     * When set, an alias failure is shown as an auth error instead of a password error, and a
     * loaded alias configuration triggers validateCredentials; both callbacks clear it so it acts
     * only once.
     */
    private boolean awaitingCredentialValidation = false;
    /**
     * Last error produced while signing credentials or while handling an empty login response.
     */
    private ErrorObj lastError;
    /**
     * Fingerprint credential whose password is filled asynchronously once the key store signs the
     * data.
     */
    private AuthCredential selectedCredential;
    /**
     * Set once a fingerprint credential is found in the current attempt; initLogin then skips the
     * immediate login call and leaves sending to the signing callback.
     */
    private boolean fingerprintUsed = false;
    /**
     * Set when fingerprint signing could not start, so a later onSigned callback does not send the
     * login.
     */
    private boolean credentialError = false;

    /**
     * Builds the view callback for BiometricSettingsPresenter; it is only called when
     * fingerprintManager is first created, so one callback instance serves the presenter's
     * lifetime.
     */
    private BiometricSettingsPresenter.SettingsView createFingerprintCallback() {
        return new BiometricSettingsPresenter.SettingsView() {

            @Override
            public void onFingerprintResult(HashMap<AuthenticationType, Record> result) {
            }

            @Override
            public void onBiometricTypeFailed(AuthenticationType authType) {
                // A fingerprint failure while the device does not report fingerprint as both
                // supported and enabled restarts fingerprint authentication and tells the view to
                // continue with a password challenge; every other failure is passed to the view
                // with its own type.
                if (authType == AuthenticationType.FINGERPRINT && !(FingerprintUtils.isFingerprintSupported() & FingerprintUtils.isFingerprintEnabled())) {
                    startFingerprintAuthentication();
                    getViewState().showChallengeResult(AuthenticationType.PASSWORD);
                } else {
                    getViewState().showChallengeResult(authType);
                }
            }
        };
    }

    /**
     * Creates the callback for a biometric challenge request: success hands a ChallengeResult to
     * the view, failure goes to showPhoneError.
     */
    private ChallengeInteractor.ChallengeCallback createChallengeCallback() {
        return new ChallengeInteractor.ChallengeCallback() {
            @Override
            public void onChallengeSuccess(Response<ResponseChallenge> result) {
                // Loading is hidden only when no other task for componentTag is still pending, so
                // a request sharing the tag keeps the indicator shown.
                if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                    getViewState().hideLoading();
                }
                // A response without a body hides the loading state but shows nothing else.
                if (result != null && result.body() != null) {
                    getViewState().showUserProfile(new ChallengeResult(result.body()));
                }
            }

            @Override
            public void onChallengeFailed(String errorCode, ErrorObj error) {
                if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                    getViewState().hideLoading();
                }
                getViewState().showPhoneError(errorCode, error);

            }
        };
    }


    /**
     * Signs data tied to this credential type and device with a key from KeyStoreHelper and stores
     * the signature as the credential's password. Returns null on success, or an error with code
     * 14: with an empty message when keys fail validation, with the generic server error text when
     * no suitable key exists.
     */
    private ErrorObj encryptCredential(AuthCredential is) {
        // The hint is the access code type id followed by the trimmed omnichannel code and device
        // id, e.g. type 7, code " OC " and device "D9" give "7OCD9"; if either config value is
        // empty the hint stays empty.
        String keyHint = "";
        if (!TextUtils.isEmpty(ConfigData.getOmnichannelCode()) && !TextUtils.isEmpty(ConfigData.getDeviceId())) {
            keyHint = is.getAccessCodeTypeId() + ConfigData.getOmnichannelCode().trim() + ConfigData.getDeviceId().trim();
        }

        ErrorObj error = null;
        KeyStoreHelper keyStoreHelper = KeyStoreHelper.getInstance();
        if (keyStoreHelper.validateKeys()) {
            SessionKeyType keyType = findAvailableKey(keyStoreHelper, is.getAccessCodeTypeId());
            if (keyType != null) {
                is.setPassword(keyStoreHelper.signWithPrivateKey(keyType, keyHint));
            } else {
                error = new ErrorObj("14", null, CoreApplicationClass.getInstance().getUiContext().getString(StringResources.error_generic_server_error_message), null, false);
            }
        } else {
            error = new ErrorObj("14", null, "", null, false);
        }
        return error;
    }

    /**
     * Chooses the signing key for an access code type: fingerprint and device authentication use
     * their own key when present and otherwise fall back to AUTHENTICATION_KEY; any other type, or
     * a fallback with no AUTHENTICATION_KEY stored, yields null.
     */
    private SessionKeyType findAvailableKey(KeyStoreHelper keyStoreHelper, int accessCodeId){
        boolean isAuthenticationKey = false;
        SessionKeyType keyType = null;

        if (accessCodeId == AuthenticationType.FINGERPRINT.getCode()) {
            if (keyStoreHelper.containsKey(SessionKeyType.FINGERPRINT_KEY)) {
                keyType = SessionKeyType.FINGERPRINT_KEY;
            } else {
                isAuthenticationKey = true;
            }
        }

        if(accessCodeId == AuthenticationType.DEVICE_AUTHENTICATION.getCode() ){
            if(keyStoreHelper.containsKey(SessionKeyType.DEVICE_AUTHENTICATION_KEY)) {
                keyType = SessionKeyType.DEVICE_AUTHENTICATION_KEY;
            } else {
                isAuthenticationKey = true;
            }
        }

        // Example: a fingerprint credential with no FINGERPRINT_KEY but a stored
        // AUTHENTICATION_KEY gets AUTHENTICATION_KEY; with neither key stored the result is null,
        // which callers report as an error.
        if(isAuthenticationKey) {
            if(keyStoreHelper.containsKey(SessionKeyType.AUTHENTICATION_KEY)) {
                keyType = SessionKeyType.AUTHENTICATION_KEY;
            }
        }
        return keyType;
    }

    /**
     * Fingerprint counterpart of encryptCredential, working on selectedCredential, which must be
     * set first. Signing is asynchronous, so a null return only means the request was started; the
     * password and the login request follow later in onSigned.
     */
    private ErrorObj encryptFingerprintCredential() {
        String keyHint = "";
        if (!TextUtils.isEmpty(ConfigData.getOmnichannelCode()) && !TextUtils.isEmpty(ConfigData.getDeviceId())) {
            keyHint = selectedCredential.getAccessCodeTypeId() + ConfigData.getOmnichannelCode().trim() + ConfigData.getDeviceId().trim();
        }

        ErrorObj error = null;

        final KeyStoreHelper keyStoreHelper = KeyStoreHelper.getInstance();
        if (keyStoreHelper.validateKeys()) {
            final SessionKeyType keyType = findAvailableKey(keyStoreHelper, selectedCredential.getAccessCodeTypeId());
            if (keyType != null) {
                // Final copy so the anonymous callback can reuse the same hint when signing is
                // requested again.
                final String keyData = keyHint;
                keyStoreHelper.signDataForFingerprint(keyHint, new KeyStoreHelper.KeyStoreAuthCallback() {
                    @Override
                    public void onSigned(String keyValue) {
                        // The signed value becomes the fingerprint credential's password before
                        // the stored loginInput is sent.
                        selectedCredential.setPassword(keyValue);
                        // initLogin sets credentialError only when this method returned an error,
                        // so a late callback from a failed setup does not log in.
                        if (!credentialError) {
                            loginInteractor.login(null, loginInput);
                        }
                    }

                    @Override
                    public void onAuthenticated() {
                        // Once the user has authenticated, signing is requested again with the
                        // same hint, key and this callback.
                        keyStoreHelper.signDataForFingerprint(keyData, this, keyType);
                    }
                }, keyType);
            } else {
                // Without a usable key, fingerprint authentication is restarted and code 21 is
                // returned, which initLogin shows as a token error.
                startFingerprintAuthentication();
                error = new ErrorObj("21", null, "", null, false);
            }
        } else {
            // Keys that fail validation also restart fingerprint authentication but return code
            // 14, which initLogin shows as an auth error.
            startFingerprintAuthentication();
            error = new ErrorObj("14", null, "", null, false);
        }


        return error;
    }

    /**
     * Validates the runtime permissions needed by the chosen biometric type and shows that
     * challenge only once they are granted; a rejection reports code 13 with the blocked
     * permissions.
     */
    private void checkBiometricPermissions(final AuthenticationType authType) {
        PermissionHelper.PermissionCallback permissionCallback = new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                getViewState().showChallenge(authType);
            }

            @Override
            public void onPermissionsRejected(String errorCode, List<String> blockedPermissions) {
                ErrorObj error = new ErrorObj("13", null, errorCode, null, false);
                getViewState().showValidationErrors(errorCode, error, blockedPermissions);
            }
        };

        // Starts empty so fingerprint, and any type without a case below, validates with no
        // permissions to request.
        String[] permissions = new String[0];
        switch (authType) {
            case FINGERPRINT:
                //do nothing
                break;
            case VOICE_RECOGNITION:
                permissions = new String[]{android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_EXTERNAL_STORAGE};
                break;
            case FACE_RECOGNITION:
                permissions = new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE};
                break;
        }
        getValidatePermissions().setCallback(permissionCallback).setPermissions(permissions).validate();
    }

    /**
     * Lazily creates the shared BiometricSettingsPresenter and starts a fingerprint authentication
     * on it.
     */
    private void startFingerprintAuthentication() {
        if (fingerprintManager == null) {
            fingerprintManager = new BiometricSettingsPresenter(createFingerprintCallback());
        }
        fingerprintManager.startAuthentication(AuthenticationType.FINGERPRINT);
    }

    /**
     * Checks credentials against the stored banking configuration and sends the login with
     * loginInput; it runs from onAliasLoaded after that configuration is saved. A credential with
     * no type reports errorEmptyCredentialType. When device authentication is not authorized, the
     * view gets error 15 and no login is sent.
     */
    private void validateCredentials() {
        if (authCredentials != null && authCredentials.size() > 0) {
            for (AuthCredential is : authCredentials) {
                if (is.getAccessCodeTypeId() == null) {
                    final String errorCode = "errorEmptyCredentialType";
                    onLoginFailed(errorCode, new ErrorObj(errorCode, null, errorCode, "INVALID_DATA", true));
                    return;
                } else if (isAuthorizedCredential(AuthenticationType.DEVICE_AUTHENTICATION.getCode())) {
                    String keyHint = "";
                    if (!TextUtils.isEmpty(ConfigData.getOmnichannelCode()) && !TextUtils.isEmpty(ConfigData.getDeviceId())) {
                        keyHint = is.getAccessCodeTypeId() + ConfigData.getOmnichannelCode().trim() + ConfigData.getDeviceId().trim();
                    }

                    KeyStoreHelper keyStoreHelper = KeyStoreHelper.getInstance();
                    SessionKeyType keyType = findAvailableKey(keyStoreHelper, is.getAccessCodeTypeId());

                    // Signs with the key chosen for this credential's type and stores the
                    // signature as its password, as encryptCredential does.
                    is.setPassword(keyStoreHelper.signWithPrivateKey(keyType, keyHint));
                } else {
                    ErrorObj error = new ErrorObj("15", null, "errorAccessCodeTypeIDNotAuthorized", null, false);
                    getViewState().showAuthError(error.getMessage(), error);
                    return;
                }
            }
        }

        // Reached when the list is null or empty, or when every credential passed; an early return
        // above means no request is sent.
        loginInteractor.login(null, loginInput);
    }

    /**
     * Uses the same lazily created presenter as startFingerprintAuthentication and asks it to
     * notify the session auth type.
     */
    private void stopFingerprintAuthentication() {
        if (fingerprintManager == null) {
            fingerprintManager = new BiometricSettingsPresenter(createFingerprintCallback());
        }

        fingerprintManager.notifySessionAuthType();

    }

    /**
     * Starts a login attempt: stores the input, resets per-attempt fingerprint state, creates a
     * new interactor, shows loading and asks for location permissions. The credential checks and
     * the login request only run once those permissions are granted. A null input reports error 5
     * without changing any state.
     */
    private void initLogin(LoginPresenterInput input) {
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().showAuthError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
        } else {
            this.componentTag = input.getComponentTag();
            this.username = input.getUsername();
            this.authCredentials = input.getAuthCredentials();
            this.loginInput = input;

            // Reset so flags from a previous attempt cannot suppress or block this attempt's
            // login.
            this.fingerprintUsed = false;
            this.credentialError = false;
            this.selectedCredential = null;

            loginInteractor = new LoginInteractor(this, this, this, componentTag);
            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            PermissionHelper.PermissionCallback permissionCallback = new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionsGranted() {
                    // An empty username fails with errorEmptyUserName before any credential is
                    // looked at.
                    if (!TextUtils.isEmpty(username)) {
                        if (authCredentials != null && authCredentials.size() > 0) {
                            // Credentials are checked in list order; the first missing type or
                            // empty password ends the attempt through onLoginFailed, so no login
                            // is sent.
                            for (AuthCredential is : authCredentials) {
                                if (is.getAccessCodeTypeId() == null) {
                                    final String errorCode = "errorEmptyCredentialType";
                                    onLoginFailed(errorCode, new ErrorObj(errorCode, null, errorCode, "INVALID_DATA", true));
                                    return;
                                } else if (AuthenticationType.PASSWORD.hasCode(is.getAccessCodeTypeId()) && TextUtils.isEmpty(is.getPassword())) {
                                    final String errorCode = "errorEmptyPassword";
                                    onLoginFailed(errorCode, new ErrorObj(errorCode, null, errorCode, "INVALID_DATA", true));
                                    return;
                                } else if (is.getAccessCodeTypeId() == AuthenticationType.DEVICE_AUTHENTICATION.getCode()) {
                                    // Device credentials are signed synchronously; on error,
                                    // loading is hidden, code 21 is shown as a token error and
                                    // anything else as an auth error, and the attempt stops.
                                    lastError = encryptCredential(is);
                                    if (lastError != null) {
                                        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                                            getViewState().hideLoading();
                                        }
                                        if(lastError.getCode().equals("21")){
                                            getViewState().showTokenError(lastError.getMessage(), lastError);
                                        }else{
                                            getViewState().showAuthError(lastError.getMessage(), lastError);
                                        }
                                        return;
                                    }
                                } else if (is.getAccessCodeTypeId() == AuthenticationType.FINGERPRINT.getCode()) {
                                    // Marked before signing so the immediate login below is
                                    // skipped; on success the signing callback sends the login
                                    // instead.
                                    fingerprintUsed = true;
                                    selectedCredential = is;
                                    lastError = encryptFingerprintCredential();
                                    if (lastError != null) {
                                        // The loop goes on after a fingerprint error, but
                                        // fingerprintUsed stays true and credentialError blocks
                                        // the signing callback, so this attempt sends no login.
                                        credentialError = true;
                                        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                                            getViewState().hideLoading();
                                        }
                                        if(lastError.getCode().equals("21")){
                                            getViewState().showTokenError(lastError.getMessage(), lastError);
                                        }else{
                                            getViewState().showAuthError(lastError.getMessage(), lastError);
                                        }
                                    }
                                }
                            }
                        }

                        // Without a fingerprint credential the login is sent at once, after device
                        // credentials have received their signatures in the loop.
                        if (!fingerprintUsed) {
                            loginInteractor.login(null, input);
                        }
                    } else {
                        final String errorCode = "errorEmptyUserName";
                        onLoginFailed(errorCode, new ErrorObj(errorCode, null, errorCode, "INVALID_DATA", true));
                    }
                }

                @Override
                public void onPermissionsRejected(String errorCode, List<String> blockedPermissions) {
                    ErrorObj error = new ErrorObj("13", null, errorCode, null, false);
                    getViewState().showValidationErrors(errorCode, error, blockedPermissions);
                }
            };

            // Location permissions are requested before any login work; a rejection shows code 13
            // with the blocked permissions and no request is made.
            getValidatePermissions().setCallback(permissionCallback)
                    .requestPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .validate();

        }
    }

    //_________________________PUBLIC___________________________
    //login request
    public void login(LoginPresenterInput input) {
        // A null input is still passed on so initLogin can report it.
        if (input != null) {
            this.componentTag = input.getComponentTag();
        }
        initLogin(input);
    }


    //two factor authentication request
    public void authenticateTwoFactor(TwoFactorAuthenticationInput input) {
        // A null input reports error 5 through showUserError; otherwise a new interactor sends the
        // two-factor request, and the result arrives in onTwoFactorLoaded or onTwoFactorFailed.
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().showUserError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
        } else {
            this.componentTag = input.getComponentTag();
            loginInteractor = new LoginInteractor(this, this, this, this.componentTag);
            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            loginInteractor.authenticateTwoFactor(false, null, input);
        }
    }

    /**
     * Looks up the credentials available for an alias once location permissions are granted; a
     * null input or empty alias reports error 5 as a password error. The result arrives in
     * onAliasLoaded or onAliasFailed.
     */
    public void loginWithAlias(final AliasAvailableCredentialsInput input) {
        if (input == null || TextUtils.isEmpty(input.getAliasValue())) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().showPasswordError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
        } else {
            this.componentTag = input.getComponentTag();
            // The alias is kept as username so the permission callback can check it again before
            // fetching.
            this.username = input.getAliasValue();
            loginInteractor = new LoginInteractor(this, this, this, this.componentTag);
            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            PermissionHelper.PermissionCallback permissionCallback = new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionsGranted() {
                    if (TextUtils.isEmpty(username)) {
                        return;
                    }
                    loginInteractor.fetchAliasCredentials(false, null, input);
                }

                @Override
                public void onPermissionsRejected(String errorCode, List<String> blockedPermissions) {
                    ErrorObj error = new ErrorObj("13", null, errorCode, null, false);
                    getViewState().showValidationErrors(errorCode, error, blockedPermissions);
                }
            };

            getValidatePermissions().setCallback(permissionCallback)
                    .requestPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .validate();


        }
    }

    //sms token request
    public void sendSmsToken(SendSmsTokenInput input) {
        // Sends an SMS token request through a new TransactionInteractor with this presenter as
        // its SMS listener; a null input reports error 5 as an auth error.
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().showAuthError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
        } else {
            this.componentTag = input.getComponentTag();

            TransactionInteractor transactionInteractor = new TransactionInteractor(null, this);
            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            transactionInteractor.requestSmsToken(false, null, input);
        }
    }

    //cancel authentication
    public void cancelAuthentication(BaseInput input) {
        // Stops fingerprint authentication for the given component; a null input reports error 5
        // as a secondary error.
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().showSecondaryError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
        } else {
            this.componentTag = input.getComponentTag();
            stopFingerprintAuthentication();
        }
    }


    /**
     * Requests a biometric challenge through a new ChallengeInteractor whose callback shows the
     * profile or a phone error; a null input reports error 5 as a phone error.
     */
    public void requestChallenge(ChallengeInput input) {
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().showPhoneError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
        } else {
            this.componentTag = input.getComponentTag();
            ChallengeInteractor challengeInteractor = new ChallengeInteractor(createChallengeCallback());
            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            challengeInteractor.requestChallenge(false, null, input);
        }
    }

    /**
     * Validates the permissions for the requested biometric type; a null input reports error 5
     * with an empty blocked-permissions list.
     */
    public void checkBiometricPermission(CheckBiometricPermissionInput input) {
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().showValidationErrors(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error, new ArrayList<String>());
        } else {
            this.componentTag = input.getComponentTag();
            checkBiometricPermissions(input.getBiometricType());
        }
    }

    /**
     * ----------------------------------------------PUBLIC UTILS------------------------------------------
     */

    public GroupCredential findGroupCredential(int accessCodeId) {
        // Returns the first group in the stored banking configuration that lists a credential with
        // this access code type, or null when no configuration is stored or nothing matches.
        GroupCredential result = null;
        AliasAvailableCredentialsOutput outputSession = SessionInformation.getInstance().getBankingConfig();
        if (outputSession != null) {
            List<GroupCredential> groupCredentials = outputSession.getGroupCredentials();
            for (GroupCredential bc : groupCredentials) {
                List<CredentialDescription> listCredentials = bc.getListCredentials();
                for (CredentialDescription cd : listCredentials) {
                    if (cd.getAccessCodeTypeId().equals(accessCodeId)) {
                        result = bc;
                        return result;
                    }
                }
            }
        }

        return result;
    }

    /**
     * True only when the access code type appears in a group holding exactly one credential; e.g.
     * groups [password, SMS] and [fingerprint] authorize fingerprint but not password. Returns
     * false when no configuration is stored.
     */
    public boolean isAuthorizedCredential(int accessCodeId) {
        AliasAvailableCredentialsOutput outputSession = SessionInformation.getInstance().getBankingConfig();
        if (outputSession != null) {
            List<GroupCredential> groupCredentials = outputSession.getGroupCredentials();
            for (GroupCredential bc : groupCredentials) {
                List<CredentialDescription> listCredentials = bc.getListCredentials();
                for (CredentialDescription cd : listCredentials) {
                    if (cd.getAccessCodeTypeId().equals(accessCodeId) && bc.getListCredentials().size() == 1) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Returns a new empty map on each call.
     */
    public HashMap<String, String> createParams() {
        HashMap<String, String> params = new HashMap<>();
        return params;
    }

    @Override
    public void onSmsTokenError(String message, ErrorObj error) {
        // Hides loading under the same pending-task rule as the other callbacks and shows the SMS
        // failure as an auth error.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().showAuthError(message, error);
    }

    @Override
    public void onSmsTokenSuccess(Response<ResponseSendSmsToken> result) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // Passes the response body straight to the view; Retrofit leaves it null for unsuccessful
        // responses.
        getViewState().showSmsTokenSent(result.body());
    }

    @Override
    public void onAliasFailed(String friendlyMessage, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The flag decides how this alias failure is shown and is cleared so it affects only one
        // failure.
        if (awaitingCredentialValidation) {
            awaitingCredentialValidation = false;
            getViewState().showAuthError(friendlyMessage, error);
        } else {
            getViewState().showPasswordError(friendlyMessage, error);
        }
    }

    @Override
    public void onAliasLoaded(Response<ResponseListGroupCredential> aliasCredentialsResponse) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Expects a non-null body and result; the built configuration replaces the session's
        // banking config, which findGroupCredential and isAuthorizedCredential read.
        AliasAvailableCredentialsOutput output = new AliasAvailableCredentialsOutput(aliasCredentialsResponse.body().getError(), aliasCredentialsResponse.body().getStatus(), aliasCredentialsResponse.body().getResult().getExtendedProperties(), aliasCredentialsResponse.body().getHeaders(), aliasCredentialsResponse.body().getResult().getGroupCredentials());
        SessionInformation.getInstance().setBankingConfig(output);

        getViewState().showDeviceInfo(output);

        // Credentials are validated only after the configuration is saved, because
        // validateCredentials checks authorization against it.
        if (awaitingCredentialValidation) {
            awaitingCredentialValidation = false;
            validateCredentials();
        }
    }

    @Override
    public void onLoginFailed(String friendlyMessage, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // Also called by this class's own credential checks, so local validation errors reach the
        // view the same way as server failures.
        getViewState().showAuthError(friendlyMessage, error);
    }

    @Override
    public void onLoginLoaded(Response<ResponseLogin> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Session data is only written when the status is exactly "Ok" and a result exists; the
        // body is shown to the view whenever it is present, whatever its status.
        if (response != null && response.body() != null) {
            if (response.body().getStatus() != null && response.body().getResult() != null) {
                if (response.body().getStatus().equals("Ok")) {
                    if (response.body().getResult().getUserProfiles() != null) {
                        SessionInformation.getInstance().setUserProfiles(new ArrayList<>(response.body().getResult().getUserProfiles()));
                        // Several user profiles set enabled to false and exactly one sets it to
                        // true; an empty list stores the profiles but leaves the enabled flag
                        // unchanged.
                        if (response.body().getResult().getUserProfiles().size() > 1) {
                            SessionInformation.getInstance().setEnabled(false);
                        } else if (response.body().getResult().getUserProfiles().size() == 1) {
                            SessionInformation.getInstance().setEnabled(true);
                        }
                    }

                    if (response.body().getResult().getUserType() != null) {
                        if (response.body().getResult().getUserType().getCorporate() != null) {
                            // The corporate flag and alias type are stored as sessionActive and
                            // attemptCount, each only when present.
                            SessionInformation.getInstance().setSessionActive(response.body().getResult().getUserType().getCorporate());
                        }
                        if (response.body().getResult().getUserType().getAliasType() != null) {
                            SessionInformation.getInstance().setAttemptCount(response.body().getResult().getUserType().getAliasType());
                        }
                    }

                    // Menus are replaced only by a non-empty list, so an empty or missing list
                    // keeps the stored menus; login accounts are set unconditionally, even when
                    // null.
                    if (response.body().getResult().getMenus() != null && response.body().getResult().getMenus().size() != 0) {
                        SessionInformation.getInstance().setMobileMenus(new ArrayList<>(response.body().getResult().getMenus()));
                    }
                    SessionInformation.getInstance().setLoginAccounts(response.body().getResult().getLoginAccounts());
                }
            }

            getViewState().showLoginResponse(response.body());
        } else {
            // A missing response or body is recorded as error 8 with the generic server message;
            // loading was already handled above.
            lastError = new ErrorObj("8", null, CoreApplicationClass.getInstance().getUiContext().getResources().getString(StringResources.error_generic_server_error_message), null, false);
            getViewState().showAuthError(lastError.getMessage(), lastError);
        }
    }

    @Override
    public void onTwoFactorFailed(String friendlyMessage, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Two-factor failures are shown as user errors, unlike login failures, which go to
        // showAuthError.
        getViewState().showUserError(friendlyMessage, error);
    }

    @Override
    public void onTwoFactorLoaded(Response<ResponseGeneric> result) {
        // Passes the two-factor response body to the view as a generic response.
        getViewState().showGenericResponse(result.body());
    }
}
