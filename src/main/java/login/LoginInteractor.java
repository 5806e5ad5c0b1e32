/*
 * Sends login-related requests and routes each result to its own listener interface: login,
 * password recovery, alias credential lookup, security question checks, two-factor authentication
 * and security configuration. Each constructor fills only the listeners its caller needs, so a
 * method works only on an instance built with that method's listener. Login, recovery and alias
 * lookup first read session values from the preferences object, and login and recovery also store
 * the username and replace credential passwords with encrypted ones. The class is itself the login
 * callback. On success it updates session and configuration state, saves the user locally and
 * refreshes access codes before it notifies the LoginListener.
 */
package login;

import android.text.TextUtils;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.DataCacheData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.login.AliasAvailableCredentialsInput;
import com.obledor.android.core.model.input.login.CheckUserSecurityQuestionStatusInput;
import com.obledor.android.core.model.input.login.LoginPresenterInput;
import com.obledor.android.core.model.input.login.TwoFactorAuthenticationInput;
import com.obledor.android.core.model.input.login.UserLoginQuestionsInput;
import com.obledor.android.core.model.input.login.ValidateSecurityQuestionInput;
import com.obledor.android.core.model.input.passwordRecovery.recovery.PasswordRecoveryPresenterInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.AccessCodeTypes;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.objects.login.CredentialDescription;
import com.obledor.android.core.model.network.objects.login.DeviceInfo;
import com.obledor.android.core.model.network.objects.login.GroupCredential;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.login.RequestAliasAvailableCredentials;
import com.obledor.android.core.model.network.request.login.RequestLogin;
import com.obledor.android.core.model.network.request.login.RequestTwoFactorAuthentication;
import com.obledor.android.core.model.network.request.login.RequestUserLoginQuestions;
import com.obledor.android.core.model.network.request.login.RequestUserSecurityQuestionStatus;
import com.obledor.android.core.model.network.request.login.RequestValidateSecurityQuestion;
import com.obledor.android.core.model.network.request.passwordRecovery.RequestPasswordRecovery;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.network.response.login.ResponseListGroupCredential;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.network.response.login.ResponseSecurityConfigurations;
import com.obledor.android.core.model.network.response.login.ResponseUserLoginQuestions;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponsePasswordRecovery;

import app.alias.AliasAvailableCredentialsOutput;
import app.model2.AuthenticationType;
import app.security.SecureTask;
import app.session.SessionConfigPresenter;
import app.util.DeviceInfo2;
import app.util.LocationService;
import app.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements TaskCallback for ResponseLogin so that login can pass this. The onTaskSuccess and
 * onTaskFailed methods below therefore handle only login results, and every other request uses its
 * own anonymous callback.
 */
public class LoginInteractor extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseLogin> {
    private LoginListener loginListener;
    private StatusListener statusListener;
    private AliasListener aliasListener;
    /**
     * Only the first three constructors set this. restoreSession dereferences it, so login,
     * recoverPassword and fetchAliasCredentials need an instance from one of those constructors.
     */
    private LocationService preferences;
    private TwoFactorListener twoFactorListener;
    private RecoveryListener recoveryListener;
    private QuestionsListener questionsListener;
    private ConfirmationListener confirmationListener;
    private SecurityConfigListener securityConfigListener;

    /**
     * Kept from the latest login or recoverPassword call. It keys password encryption, is compared
     * to detect a changed user after login, and is stored as the omnichannel code.
     */
    private String username;
    /**
     * "0" stays as the value sent when restoreSession finds no location in preferences.
     */
    private String sessionId = "0";
    private String sessionSecret = "0";
    /**
     * Holds the caller's own list, whose passwords are replaced in place with encrypted values.
     */
    private List<AuthCredential> authCredentials;
    /**
     * The four-argument constructor sets this, and login and recoverPassword overwrite it; the
     * other requests take their tag from their input instead.
     */
    private Integer componentTag;

    /**
     * Each request's callback is kept in a field, and each call replaces the previous one.
     * checkSecurityQuestionStatus and validateSecurityQuestion both write confirmationTask.
     */
    private TaskCallback<ResponseListGroupCredential> aliasTask;
    private TaskCallback<ResponsePasswordRecovery> recoveryTask;
    private TaskCallback<ResponseGenericConfirmation> confirmationTask;
    private TaskCallback<ResponseUserLoginQuestions> questionsTask;
    private TaskCallback<ResponseSecurityConfigurations> securityConfigTask;
    private TaskCallback<ResponseGeneric> twoFactorTask;

    public interface LoginListener {
        void onLoginLoaded(Response<ResponseLogin> response);
        void onLoginFailed(String msg, ErrorObj error);
    }

    public interface RecoveryListener {
        void onRecoveryLoaded(Response<ResponsePasswordRecovery> response);
        void onRecoveryFailed(String msg, ErrorObj error);
    }

    public interface AliasListener {
        void onAliasLoaded(Response<ResponseListGroupCredential> response);
        void onAliasFailed(String msg, ErrorObj error);
    }

    public interface StatusListener {
        void onStatusLoaded(Response<ResponseGenericConfirmation> response);
        void onStatusFailed(String msg, ErrorObj error);
    }

    public interface TwoFactorListener {
        void onTwoFactorLoaded(Response<ResponseGeneric> response);
        void onTwoFactorFailed(String msg, ErrorObj error);
    }

    public interface QuestionsListener {
        void onQuestionsLoaded(Response<ResponseUserLoginQuestions> response);
        void onQuestionsFailed(String msg, ErrorObj error);
    }

    public interface ConfirmationListener {
        void onConfirmationLoaded(Response<ResponseGenericConfirmation> response);
        void onConfirmationFailed(String msg, ErrorObj error);
    }

    public interface SecurityConfigListener {
        void onSecurityConfigLoaded(Response<ResponseSecurityConfigurations> response);
        void onSecurityConfigFailed(String msg, ErrorObj error);
    }

    /**
     * Constructors used for login run the client initialisation and fetch the LocationService
     * singleton from the application's UI context.
     */
    public LoginInteractor(LoginListener loginListener, AliasListener aliasListener) {
        this.loginListener = loginListener;
        this.aliasListener = aliasListener;
        initGoogleApiClient();
        this.preferences = LocationService.getInstance(CoreApplicationClass.getInstance().getUiContext());
    }

    public LoginInteractor(LoginListener loginListener, AliasListener aliasListener, TwoFactorListener twoFactorListener, Integer componentTag) {
        this.loginListener = loginListener;
        this.aliasListener = aliasListener;
        this.twoFactorListener = twoFactorListener;
        this.componentTag = componentTag;
        initGoogleApiClient();
        this.preferences = LocationService.getInstance(CoreApplicationClass.getInstance().getUiContext());
    }

    /**
     * Sets preferences but runs no client initialisation; recoverPassword needs both this listener
     * and preferences.
     */
    public LoginInteractor(RecoveryListener recoveryListener) {
        this.recoveryListener = recoveryListener;
        this.preferences = LocationService.getInstance(CoreApplicationClass.getInstance().getUiContext());
    }

    /**
     * Does not set preferences. The status, questions, confirmation and security config requests
     * never call restoreSession, so they work without it.
     */
    public LoginInteractor(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public LoginInteractor(QuestionsListener questionsListener) {
        this.questionsListener = questionsListener;
    }

    public LoginInteractor(ConfirmationListener confirmationListener) {
        this.confirmationListener = confirmationListener;
    }

    public LoginInteractor(SecurityConfigListener securityConfigListener) {
        this.securityConfigListener = securityConfigListener;
    }

    /**
     * Encrypts each non-null password with encryptWithSession keyed by username, so username must
     * be set before this runs; null passwords are sent unchanged. The DeviceInfo is built the same
     * way as in login.
     */
    private RequestPasswordRecovery buildRecoveryRequest() {
        if (authCredentials != null && authCredentials.size() > 0) {
            for (AuthCredential auth : authCredentials) {
                if (auth.getPassword() != null) {
                    auth.setPassword(SecureTask.encryptWithSession(auth.getPassword(), username));
                }
            }
        }
        DeviceInfo deviceInfo = new DeviceInfo(ConfigData.getDeviceId(), DeviceInfo2.getDeviceName(), 1, ConfigData.getSyncPushToken());
        return new RequestPasswordRecovery(deviceInfo, username, NetworkUtils.getLocalIpIfOnline(), sessionId, sessionSecret, authCredentials);
    }

    /**
     * Order matters here. Username and credentials are stored first, restoreSession then fills
     * sessionId and sessionSecret, and only then are passwords encrypted and the request built.
     * secureMode is always false, and the response comes back to this object's onTaskSuccess or
     * onTaskFailed.
     */
    public void login(HashMap<String, String> extraHeaders, LoginPresenterInput loginPresenterInput) {
        username = loginPresenterInput.getUsername();
        componentTag = loginPresenterInput.getComponentTag();
        authCredentials = loginPresenterInput.getAuthCredentials();
        // The username is written to ConfigData before the request is sent, so it is stored even
        // if login then fails.
        ConfigData.setConfigUsername(loginPresenterInput.getUsername());
        restoreSession();
        // Encryption changes the caller's AuthCredential objects; a null or empty list skips this
        // loop and is sent as is.
        if (authCredentials != null && authCredentials.size() > 0) {
            for (AuthCredential auth : authCredentials) {
                if (auth.getPassword() != null) {
                    auth.setPassword(SecureTask.encryptWithSession(auth.getPassword(), username));
                }
            }
        }

        DeviceInfo deviceInfo = new DeviceInfo(ConfigData.getDeviceId(), DeviceInfo2.getDeviceName(), 1, ConfigData.getSyncPushToken());
        RequestLogin jsonToSend = new RequestLogin(loginPresenterInput.getExtendedProperties(), deviceInfo, username, NetworkUtils.getLocalIpIfOnline(), sessionId, sessionSecret, authCredentials);
        Call<ResponseLogin> requestBodyCall = NetworkService.create(mergeMaps(extraHeaders, loginPresenterInput.getCustomExtraHeaders()), false).login(jsonToSend);

        executeTask(componentTag, requestBodyCall, this, ResponseLogin.class);
    }
    /**
     * Follows the same steps as login but reports to recoveryListener. Credentials are encrypted
     * inside buildRecoveryRequest, after restoreSession has set the session values, and secureMode
     * is again always false.
     */
    public void recoverPassword(HashMap<String, String> extraHeaders, PasswordRecoveryPresenterInput input) {
        username = input.getUsername();
        componentTag = input.getComponentTag();
        authCredentials = input.getAuthCredentials();
        recoveryTask = new TaskCallback<ResponsePasswordRecovery>() {
            @Override
            public void onTaskFailed(String msg, ErrorObj error) {
                recoveryListener.onRecoveryFailed(msg, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponsePasswordRecovery> call, Response<ResponsePasswordRecovery> response) {
                recoveryListener.onRecoveryLoaded(response);
            }
        };
        ConfigData.setConfigUsername(input.getUsername());
        restoreSession();
        RequestPasswordRecovery jsonToSend = buildRecoveryRequest();
        Call<ResponsePasswordRecovery> requestBodyCall = NetworkService.create(mergeMaps(extraHeaders, input.getCustomExtraHeaders()), false).recoverPassword(jsonToSend);

        executeTask(componentTag, requestBodyCall, recoveryTask, ResponsePasswordRecovery.class);
    }

    /**
     * restoreSession is the only shared state touched here. The alias request sends two null
     * fields and neither encrypts anything nor changes username.
     */
    public void fetchAliasCredentials(boolean secureMode, HashMap<String, String> extraHeaders, AliasAvailableCredentialsInput input) {
        aliasTask = new TaskCallback<ResponseListGroupCredential>() {
            @Override
            public void onTaskFailed(String msg, ErrorObj error) {
                aliasListener.onAliasFailed(msg, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseListGroupCredential> call, Response<ResponseListGroupCredential> response) {
                aliasListener.onAliasLoaded(response);
            }
        };
        restoreSession();
        DeviceInfo deviceInfo = new DeviceInfo(ConfigData.getDeviceId(), DeviceInfo2.getDeviceName(), 1, ConfigData.getSyncPushToken());
        RequestAliasAvailableCredentials jsonToSend = new RequestAliasAvailableCredentials(input.getAliasValue(), null, NetworkUtils.getLocalIpIfOnline(), sessionId, sessionSecret, null, deviceInfo, input.getAliasExtendedProperties());
        Call<ResponseListGroupCredential> requestBodyCall = NetworkService.create(mergeMaps(extraHeaders, input.getCustomExtraHeaders()), secureMode).getAliasAvailableCredentials(jsonToSend);

        executeTask(input.getComponentTag(), requestBodyCall, aliasTask, ResponseListGroupCredential.class);
    }

    /**
     * Needs an instance built with a StatusListener; the request carries only the input's extended
     * properties and user alias.
     */
    public void checkSecurityQuestionStatus(boolean secureMode, HashMap<String, String> extraHeaders, CheckUserSecurityQuestionStatusInput input) {
        confirmationTask = new TaskCallback<ResponseGenericConfirmation>() {
            @Override
            public void onTaskFailed(String msg, ErrorObj error) {
                statusListener.onStatusFailed(msg, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGenericConfirmation> call, Response<ResponseGenericConfirmation> response) {
                statusListener.onStatusLoaded(response);
            }
        };

        RequestUserSecurityQuestionStatus jsonToSend = new RequestUserSecurityQuestionStatus(input.getExtendedProperties(), input.getUserAlias());
        Call<ResponseGenericConfirmation> requestBodyCall = NetworkService.create(mergeMaps(extraHeaders, input.getCustomExtraHeaders()), secureMode).checkUserSecurityQuestionStatus(jsonToSend);

        executeTask(input.getComponentTag(), requestBodyCall, confirmationTask, ResponseGenericConfirmation.class);
    }

    /**
     * Passwords are encrypted with encryptWithInteractionId rather than the session values, and
     * the result is trimmed. Like login, this overwrites the passwords inside the input's
     * credential list.
     */
    public void authenticateTwoFactor(boolean secureMode, HashMap<String, String> extraHeaders, TwoFactorAuthenticationInput input) {
        twoFactorTask = new TaskCallback<ResponseGeneric>() {
            @Override
            public void onTaskFailed(String msg, ErrorObj error) {
                twoFactorListener.onTwoFactorFailed(msg, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
                twoFactorListener.onTwoFactorLoaded(response);
            }
        };
        if (input.getAuthCredentials() != null && input.getAuthCredentials().size() > 0) {
            for (AuthCredential auth : input.getAuthCredentials()) {
                if (auth.getPassword() != null) {
                    auth.setPassword(SecureTask.encryptWithInteractionId(auth.getPassword()).trim());
                }
            }
        }

        RequestTwoFactorAuthentication jsonToSend = new RequestTwoFactorAuthentication(input.getExtendedProperties(), input.getAuthCredentials());
        Call<ResponseGeneric> requestBodyCall = NetworkService.create(mergeMaps(extraHeaders, input.getCustomExtraHeaders()), secureMode).twoFactorAuthentication(jsonToSend);

        executeTask(input.getComponentTag(), requestBodyCall, twoFactorTask, ResponseGeneric.class);
    }

    public void fetchLoginQuestions(boolean secureMode, HashMap<String, String> extraHeaders, UserLoginQuestionsInput input) {
        questionsTask = new TaskCallback<ResponseUserLoginQuestions>() {
            @Override
            public void onTaskFailed(String msg, ErrorObj error) {
                questionsListener.onQuestionsFailed(msg, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseUserLoginQuestions> call, Response<ResponseUserLoginQuestions> response) {
                questionsListener.onQuestionsLoaded(response);
            }
        };

        RequestUserLoginQuestions jsonToSend = new RequestUserLoginQuestions(input.getExtendedProperties(), input.getUserAlias());
        Call<ResponseUserLoginQuestions> requestBodyCall = NetworkService.create(mergeMaps(extraHeaders, input.getCustomExtraHeaders()), secureMode).getUserLoginQuestions(jsonToSend);

        executeTask(input.getComponentTag(), requestBodyCall, questionsTask, ResponseUserLoginQuestions.class);
    }

    /**
     * Reuses the confirmationTask field but reports to confirmationListener instead of
     * statusListener.
     */
    public void validateSecurityQuestion(boolean secureMode, HashMap<String, String> extraHeaders, ValidateSecurityQuestionInput input) {
        confirmationTask = new TaskCallback<ResponseGenericConfirmation>() {
            @Override
            public void onTaskFailed(String msg, ErrorObj error) {
                confirmationListener.onConfirmationFailed(msg, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGenericConfirmation> call, Response<ResponseGenericConfirmation> response) {
                confirmationListener.onConfirmationLoaded(response);
            }
        };
        DeviceInfo deviceInfo = new DeviceInfo(ConfigData.getDeviceId(), DeviceInfo2.getDeviceName(), 1, ConfigData.getSyncPushToken());
        RequestValidateSecurityQuestion jsonToSend = new RequestValidateSecurityQuestion(input.getExtendedProperties(), input.getAnswer(), input.getQuestionKey(), deviceInfo);
        Call<ResponseGenericConfirmation> requestBodyCall = NetworkService.create(mergeMaps(extraHeaders, input.getCustomExtraHeaders()), secureMode).validateSecurityQuestion(jsonToSend);

        executeTask(input.getComponentTag(), requestBodyCall, confirmationTask, ResponseGenericConfirmation.class);
    }

    /**
     * Accepts any BaseInput; the request body holds only its extended properties.
     */
    public void fetchSecurityConfigurations(boolean secureMode, HashMap<String, String> extraHeaders, BaseInput input) {
        securityConfigTask = new TaskCallback<ResponseSecurityConfigurations>() {
            @Override
            public void onTaskFailed(String msg, ErrorObj error) {
                securityConfigListener.onSecurityConfigFailed(msg, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseSecurityConfigurations> call, Response<ResponseSecurityConfigurations> response) {
                securityConfigListener.onSecurityConfigLoaded(response);
            }
        };

        RequestEmpty jsonToSend = new RequestEmpty(input.getExtendedProperties());
        Call<ResponseSecurityConfigurations> requestBodyCall = NetworkService.create(mergeMaps(extraHeaders, input.getCustomExtraHeaders()), secureMode).getSecurityConfigurations(jsonToSend);

        executeTask(input.getComponentTag(), requestBodyCall, securityConfigTask, ResponseSecurityConfigurations.class);
    }

    /**
     * Login failures go straight to the listener without changing any session or configuration
     * state.
     */
    @Override
    public void onTaskFailed(String msg, ErrorObj error) {
        loginListener.onLoginFailed(msg, error);
    }

    /**
     * Every step runs before the listener is told. User data is cleared if the username differs
     * from the stored omnichannel code, session fields are set, and the result's token, profiles
     * and access codes are stored. setLoggedIn(true) runs even when the body has no result.
     */
    @Override
    public void onTaskSuccess(Call<ResponseLogin> call, Response<ResponseLogin> response) {
        // handleOmnichannelChange must run before storeAccessCodeTypes, which overwrites the saved
        // omnichannel code with username; in the other order the comparison would always match.
        if (username != null) {
            handleOmnichannelChange(username);
            SessionInformation.getInstance().setUsername(username);
            SessionInformation.getInstance().setUserId(username);
        }

        // Expects a non-null body. A null result skips all the storage below but still marks the
        // session as logged in.
        if (response.body().getResult() != null) {
            // The stored account token is replaced only by a non-empty one, so an empty or null
            // token keeps the previous value.
            if (!TextUtils.isEmpty(response.body().getResult().getToken()))
                ConfigData.setAccountToken(response.body().getResult().getToken());

            SessionInformation.getInstance().setCustomerId(response.body().getResult().getCustomerId());
            SessionInformation.getInstance().setCustomerName(response.body().getResult().getName());
            SessionInformation.getInstance().setLoginResult(response.body().getResult());
            // Drop the cached profile selection when it is no longer among the user's profiles
            UserProfile tempSelectedProfile = UserProfileCache.getSelectedProfile();
            // Example: a cached profile with customer data id X against result profiles X and Y
            // keeps the selection, while profiles Y and Z clear it. Nothing happens when no
            // profile is cached.
            if (tempSelectedProfile != null) {
                boolean selectedProfileFound = false;
                for (UserProfile userProfile : response.body().getResult().getUserProfiles()) {
                    if (userProfile.getCustomerDataId().equals(tempSelectedProfile.getCustomerDataId())) {
                        selectedProfileFound = true;
                        break;
                    }
                }
                if (!selectedProfileFound) {
                    UserProfileCache.setSelectedProfile(null);
                }
            }
            // saveLoginUser reads the user id set at the top of this method, so it must follow
            // that step.
            saveLoginUser();
            storeAccessCodeTypes(response.body());
            // The navigator does nothing on save; refreshAccessCodes runs only for its side
            // effects.
            SessionConfigPresenter sessionConfigPresenter = new SessionConfigPresenter(
                    new SessionConfigPresenter.Navigator() {
                        @Override
                        public void onSessionSaved() {
                        }
                    });
            sessionConfigPresenter.refreshAccessCodes();
        }
        SessionInformation.getInstance().setLoggedIn(true);
        loginListener.onLoginLoaded(response);
    }

    /**
     * Sets two flags from the result's access code types: id 21 sets sms and id 29 sets entrust,
     * and each is stored as the string "true" or "false". For ids [21, 5] the matriz value is
     * "false" and the sms value is "true". Also stores username as the omnichannel code that
     * handleOmnichannelChange compares against on the next login.
     */
    private void storeAccessCodeTypes(ResponseLogin responseLogin) {
        boolean entrust = false;
        boolean sms = false;
        for (int i = 0; i < responseLogin.getResult().getAccessCodeTypes().size(); i++) {
            AccessCodeTypes accessCodeTypes = responseLogin.getResult().getAccessCodeTypes().get(i);
            if (accessCodeTypes.getAccessCodeTypeId() == 21)
                sms = true;
            if (accessCodeTypes.getAccessCodeTypeId() == 29) {
                entrust = true;
            }
        }
        ConfigData.setAccessCodeTypeMatriz(String.valueOf(entrust));
        ConfigData.setAccessCodeTypeSms(String.valueOf(sms));
        ConfigData.setOmnichannelCode(username);
    }

    /**
     * When preferences has a location, sessionSecret takes its longitude and sessionId its
     * latitude. Otherwise the earlier values stay, which are "0" at first. stopUpdates runs in
     * both cases.
     */
    private void restoreSession() {
        if (preferences.getLocation() != null) {
            sessionSecret = preferences.getLongitude();
            sessionId = preferences.getLatitude();
        }
        preferences.stopUpdates();
    }

    /**
     * firstLogin is true when CustomLogin has no stored value. lastAuthCode prefers PIN over
     * PASSWORD and stays 0 when the alias credentials offer neither, for example when no alias
     * credentials are stored. The user is saved with a null third argument.
     */
    private void saveLoginUser() {
        String userId = SessionInformation.getInstance().getUserId();
        String userJwt = SessionInformation.getInstance().getUserJwt();
        String customLoginPinValue = CustomLogin.getValue();
        int lastAuthCode = 0;
        if (customLoginPinValue == null) {
            SessionInformation.getInstance().setFirstLogin(true);
        } else {
            SessionInformation.getInstance().setFirstLogin(false);
        }

        if (hasAccessCodeType(AuthenticationType.PIN.getCode())) {
            lastAuthCode = AuthenticationType.PIN.getCode();
        } else if (hasAccessCodeType(AuthenticationType.PASSWORD.getCode())) {
            lastAuthCode = AuthenticationType.PASSWORD.getCode();
        }

        CustomLogin.addNewUser(userId, userJwt,null, lastAuthCode);
    }

    /**
     * Scans every credential of every group in the session's alias credentials and returns on the
     * first id match. Returns false when no alias credentials are stored.
     */
    public boolean hasAccessCodeType(int accessCodeTypeId) {
        AliasAvailableCredentialsOutput groupCredentialsResult = SessionInformation.getInstance().getAliasCredentials();
        if (null != groupCredentialsResult) {
            for (GroupCredential groupCredentialsObj : groupCredentialsResult.getGroupCredentials()) {
                for (CredentialDescription credentialsObj : groupCredentialsObj.getListCredentials()) {
                    if (credentialsObj.getAccessCodeTypeId().equals(accessCodeTypeId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Example: a saved code "ana" and a new login as "luis" clears the stored user data, while no
     * saved code, as on a first login, clears nothing. The match is exact and case-sensitive.
     */
    private void handleOmnichannelChange(String currentOmnichannelCode) {
        String savedOmniCode = ConfigData.getOmnichannelCode();
        if (savedOmniCode != null && !currentOmnichannelCode.equals(savedOmniCode)) {
            clearUserData();
        }
    }

    /**
     * Public, so callers can also reset the data without a user change. Removes the stored custom
     * login user, biometric settings and widget lists, turns widgets and watch off, marks device
     * authentication as not registered and sets the session authentication type back to PASSWORD.
     */
    public void clearUserData() {
        CustomLogin.deleteUser();
        DataCacheData.storeBiometricSettingsItemMap((HashMap) null);
        SessionInformation.getInstance().setAuthenticationType(AuthenticationType.PASSWORD);

        DataCacheData.storeFavouritesIdWidgetsList((ArrayList) null);
        DataCacheData.storeProductsIdWidgetsList(null);
        ConfigData.setProductsWidgetsEnabled(false);
        ConfigData.setFavouritesWidgetsEnabled(false);
        ConfigData.setWatchEnabled(false);

        ConfigData.setDeviceAuthenticationAccessCodeRegistered(false);
    }
}
