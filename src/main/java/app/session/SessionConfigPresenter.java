/*
 * Presenter that moves session settings between screen callbacks and two stores: the
 * SessionInformation singleton, which holds the live session, and ConfigData, which holds saved
 * settings. Each public method reads or writes a store and then reports the result to the matching
 * view interface. saveSession copies the startup settings into the session and picks a default
 * access method from the cached biometric records. It notifies the navigator only at the end.
 * refreshAccessCodes maps the access code statuses from the login result onto the fingerprint,
 * face and voice methods through BiometricSettingsPresenter.
 */
package app.session;

import android.app.Activity;
import android.text.TextUtils;

import com.obledor.android.core.features.models.BaseServiceModel;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.DataCacheData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;
import com.obledor.android.core.model.network.objects.login.AccessCodeTypes;
import com.obledor.android.core.model.network.response.login.ResponseLogin;

import app.model2.AuthenticationType;
import app.model3.Record;
import app.util.LocaleUtils;
import biometric.BiometricSettingsPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Interceptor;

public class SessionConfigPresenter extends BaseServiceModel {


    private SessionConfigPresenter.LanguageView languageView;
    private SessionConfigPresenter.EndpointView endpointView;
    private SessionConfigPresenter.OfflineModeView offlineView;
    private SessionConfigPresenter.ArBundleView arView;
    private SessionConfigPresenter.EncryptionView encryptionView;

    private SessionConfigPresenter.Navigator navigator;



    /**
     * Returns the owner of the first cached biometric record that is both enabled and expanded, in
     * the HashMap's iteration order. It returns PASSWORD when the cache is null or empty or when
     * no record qualifies.
     */
    private AuthenticationType getDefaultAccessCodeType() {
        AuthenticationType defaultType = AuthenticationType.PASSWORD;
        HashMap<AuthenticationType, Record> cacheRecords = DataCacheData.getBiometricSettingsItemMap();
        if (cacheRecords == null || cacheRecords.isEmpty()) {
            return defaultType;
        }
        for (Record record : cacheRecords.values()) {
            if (record.getEnabled() & record.getExpanded()) {
                return record.getOwner();
            }
        }
        return defaultType;
    }

    /**
     * Applies the status of every access code whose type id equals type.getCode(), in list order.
     * If no entry matches, the method is disabled.
     */
    private void applyAccessCodeType(List<AccessCodeTypes> accessCodes, AuthenticationType type) {
        boolean found = false;
        for (AccessCodeTypes access : accessCodes) {
            if (access.getAccessCodeTypeId().intValue() == type.getCode()) {
                found = true;
                applyAccessCodeStatus(type, access.getAccessCodeStatusId());
            }
        }
        if (!found) {
            BiometricSettingsPresenter presenter = new BiometricSettingsPresenter();
            presenter.disableMethod(type);
        }
    }

    /**
     * A Locked status keeps the method but marks it not enabled. An Active status leaves it
     * untouched. Any other status id disables the method.
     */
    private void applyAccessCodeStatus(AuthenticationType type, int statusId) {
        BiometricSettingsPresenter presenter = new BiometricSettingsPresenter();
        if (statusId == AccessCodeTypes.AccessCodeStatusIdType.Locked.getTypeId()) {
            presenter.setMethodEnabled(type, false);
        } else if (statusId != AccessCodeTypes.AccessCodeStatusIdType.Active.getTypeId()) {
            presenter.disableMethod(type);
        }
    }

    /**
     * Does nothing before a login result exists or when it lists no access codes. Only
     * fingerprint, face and voice recognition are checked, each on its own.
     */
    private void applyAccessCodes() {
        ResponseLogin.ResponseLoginResult data = SessionInformation.getInstance().getLoginResult();
        if (data != null) {
            List<AccessCodeTypes> accessCodes = data.getAccessCodeTypes();
            if (!accessCodes.isEmpty()) {
                applyAccessCodeType(accessCodes, AuthenticationType.FINGERPRINT);
                applyAccessCodeType(accessCodes, AuthenticationType.FACE_RECOGNITION);
                applyAccessCodeType(accessCodes, AuthenticationType.VOICE_RECOGNITION);
            }
        }
    }


    /**
     * Needs the view constructor, because languageView is null when the Navigator constructor is
     * used.
     */
    public void setDefaultLanguage(Activity activity) {
        LanguageRegionDefinition languageRegionDefinition = LocaleUtils.resolveLanguageRegion();
        languageView.showLanguage(languageRegionDefinition);
    }


    /**
     * Applies the locale to the activity first, so the view's change callback runs after the new
     * locale is in place.
     */
    public void setLanguage(Activity activity, LanguageRegionDefinition languageRegionDefinition) {
        LocaleUtils.applyLocale(activity, languageRegionDefinition);
        languageView.onLanguageChanged(true);
    }

    /**
     * Needs the Navigator constructor, since navigator is called at the end. A project endpoint
     * already saved in ConfigData wins over the projectEndPoint argument. The argument is saved
     * only when none is stored yet, so a later call with a different value keeps the old endpoint;
     * setEndpoint is what replaces it.
     */
    public void saveSession(String serverUrl, String projectEndPoint, LanguageRegionDefinition languageRegionDefinition, String imei, int timeout, int screenWidth, Integer sessionId, boolean rootVerify, int maxAttempts, boolean screenCaptureNotAllowed, boolean editTextChangesWarning, ArrayList<String> imeiList, boolean debugMode, boolean useIntegrityHeader, boolean pushConfigured, boolean pushPopupDisplayed, boolean refreshToken, HashMap<String, String> customEndpoint, boolean showDeveloperOptions, boolean signUpWithIdentityBundle, boolean savedOfflineBundle, boolean runOfflineBundleOnStart, int maxRegisteredDevices, boolean offlineMode, boolean useSSLPinning, Interceptor debugInterceptor, boolean encryptLogsFiles, boolean receiveRefreshAccountsNotification) {
        SessionInformation.getInstance().setServiceUrl(serverUrl);
        SessionInformation.getInstance().setCurrentLanguage(languageRegionDefinition);
        SessionInformation.getInstance().setImei(imei);
        SessionInformation.getInstance().setTimeout(timeout);
        SessionInformation.getInstance().setScreenWidth(screenWidth);
        SessionInformation.getInstance().setConfigSessionId(sessionId);
        SessionInformation.getInstance().setRootVerify(rootVerify);
        // TextUtils.isEmpty treats null and "" alike, so either one counts as no stored endpoint.
        if (TextUtils.isEmpty(ConfigData.getProjectEndPoint())) {
            ConfigData.setProjectEndpoint(projectEndPoint);
            SessionInformation.getInstance().setBaseUrl(projectEndPoint);
        } else {


            SessionInformation.getInstance().setBaseUrl(ConfigData.getProjectEndPoint());
        }
        // This reads the stored offline flag, not the offlineMode parameter, which is passed to
        // setOfflineModeAllowed further down.
        SessionInformation.getInstance().setOfflineMode(ConfigData.getOfflineMode());
        SessionInformation.getInstance().setMaxAttempts(maxAttempts);
        SessionInformation.getInstance().setScreenCaptureNotAllowed(screenCaptureNotAllowed);
        ConfigData.setEncryptBodyEnabled(editTextChangesWarning);
        SessionInformation.getInstance().setImeiList(imeiList);
        SessionInformation.getInstance().setConfigDebugMode(debugMode);
        SessionInformation.getInstance().setUseIntegrityHeader(useIntegrityHeader);
        SessionInformation.getInstance().setPushConfigured(pushConfigured);
        SessionInformation.getInstance().setPushPopupDisplayed(pushPopupDisplayed);
        SessionInformation.getInstance().setRefreshToken(refreshToken);
        DataCacheData.storeCustomEndpoints(customEndpoint);
        LocaleUtils.getLocaleConfiguration();
        // The default access type comes from the biometric cache at save time, so records cached
        // later do not change it until the next save.
        AuthenticationType authenticationType = getDefaultAccessCodeType();
        SessionInformation.getInstance().setDefaultAccessCodeType(authenticationType);
        SessionInformation.getInstance().setShowDeveloperOptions(showDeveloperOptions);
        SessionInformation.getInstance().setSignUpWithIdentityBundle(signUpWithIdentityBundle);
        SessionInformation.getInstance().setSavedOfflineBundle(savedOfflineBundle);
        SessionInformation.getInstance().setRunOfflineBundleOnStart(runOfflineBundleOnStart);
        SessionInformation.getInstance().setMaxRegisteredDevices(maxRegisteredDevices);
        SessionInformation.getInstance().setOfflineModeAllowed(offlineMode);
        SessionInformation.getInstance().setCertificatePinningEnabled(useSSLPinning);
        SessionInformation.getInstance().setInterceptor(debugInterceptor);
        ConfigData.setEncryptLogsContentEnabled(encryptLogsFiles);
        ConfigData.setReceiveRefreshAccountsNotification(receiveRefreshAccountsNotification);

        // Runs last, so the navigator sees every setting already stored.
        navigator.onSessionSaved();
    }


    /**
     * Saves the flag before confirming, so the view's confirmation reflects the stored value.
     */
    public void setEncryptBody(boolean encryptBody) {
        ConfigData.setEncryptBodyEnabled(encryptBody);
        encryptionView.setEncryptionSaved(true);
    }

    public void loadEncryptBody() {
        boolean encryptionBody = ConfigData.isEncryptBodyEnabled();
        encryptionView.setEncryptBody(encryptionBody);
    }

    /**
     * If the offline DBConfig has the endpoint configured shows it if not show the one in the Session
     */

    public void loadEndpoint() {
        // Shows the endpoint that saveSession would use as the base URL.
        String endpoint = ConfigData.getProjectEndPoint();
        if (TextUtils.isEmpty(endpoint)) {
            endpoint = SessionInformation.getInstance().getBaseUrl();
            endpointView.showEndpoint(endpoint);
        } else {
            endpointView.showEndpoint(endpoint);
        }
    }

    /**
     * Reads the saved flag and hands it to the AR bundle view unchanged.
     */
    public void loadArBundleOnly() {
        boolean arBundleOnly = ConfigData.getArOffLineBundleOnly();
        arView.setArBundleOnly(arBundleOnly);
    }


    /**
     * Shows the saved offline flag, which is the same value saveSession copies into the session.
     */
    public void loadOfflineMode() {
        boolean offlineMode = ConfigData.getOfflineMode();
        offlineView.setOfflineMode(offlineMode);
    }

    /**
     * Updates both the saved endpoint and the live base URL, so requests use it at once and later
     * saveSession calls keep it.
     */
    public void setEndpoint(String endpoint) {
        ConfigData.setProjectEndpoint(endpoint);
        SessionInformation.getInstance().setBaseUrl(endpoint);
        endpointView.setEndpointSaved(true);
    }

    /**
     * Clears only user data held by the session; the settings in ConfigData stay.
     */
    public void clearSession() {
        SessionInformation.getInstance().clearUserData();
    }

    public void refreshAccessCodes() {
        applyAccessCodes();
    }

    /**
     * Used by the settings screen. navigator stays null here, so saveSession cannot run on an
     * instance built this way.
     */
    public SessionConfigPresenter(SessionConfigPresenter.LanguageView languageView, SessionConfigPresenter.EndpointView endpointView, SessionConfigPresenter.OfflineModeView offlineModeView, SessionConfigPresenter.ArBundleView arBundleView, SessionConfigPresenter.EncryptionView encryptionView) {
        this.languageView = languageView;
        this.endpointView = endpointView;
        this.offlineView = offlineModeView;
        this.arView = arBundleView;
        this.encryptionView = encryptionView;
    }


    /**
     * Used by the startup flow. All view fields stay null, so only saveSession, clearSession and
     * refreshAccessCodes work on such an instance.
     */
    public SessionConfigPresenter(SessionConfigPresenter.Navigator navigator) {
        this.navigator = navigator;
    }


    /**
     * Receives the resolved language and the notice that a new locale was applied.
     */
    public interface LanguageView {

        void showLanguage(LanguageRegionDefinition language);


        void onLanguageChanged(Boolean aBoolean);

    }

    /**
     * Shows the current endpoint and confirms when a new one is saved.
     */
    public interface EndpointView {

        void setEndpointSaved(Boolean value);

        void showEndpoint(String endpoint);
    }

    /**
     * Receives the saved offline flag for display.
     */
    public interface OfflineModeView {

        void setOfflineMode(boolean offlineMode);

    }

    /**
     * Receives the saved flag that limits AR to the offline bundle.
     */
    public interface ArBundleView {

        void setArBundleOnly(boolean arBundleOnly);
    }

    /**
     * Shows the body encryption flag and confirms when it is saved.
     */
    public interface EncryptionView {
        void setEncryptionSaved(Boolean value);

        void setEncryptBody(boolean encryptBody);
    }

    /**
     * Called once saveSession has stored every setting.
     */
    public interface Navigator{
        void onSessionSaved();
    }
}
