/*
 * Holds app configuration in memory as plain fields with getters and setters; it does no
 * validation, persistence or copying, so each getter returns whatever was last set. Booleans and
 * ints default to false and 0 and object fields to null, except retryCount, which starts at 2, and
 * headers, which starts as an empty map.
 */
package app.settings;

import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Interceptor;

public class Settings {

    private String serverUrl;
    private String appName;
    /**
     * Boxed, so getVersion returns null until setVersion is called.
     */
    private Integer version;
    private boolean debugMode;
    private boolean certificatePinned;
    private boolean lockScreen;
    private int sessionTimeout;
    private int connectionLimit;
    private boolean ssoEnabled;
    /**
     * Boxed but never null here, since it starts at 2 and setRetryCount only takes an int;
     * getRetryCount unboxes it without a check. It is separate from maxRetries, which starts at 0.
     */
    private Integer retryCount = 2;
    private int maxRetries;
    private ArrayList<String> recentUsers;
    private Interceptor interceptor;
    /**
     * Starts empty; setHeaders replaces the map and getHeaders returns the stored map itself, so
     * callers' changes to it are seen by everyone holding this Settings.
     */
    private HashMap<String, String> headers = new HashMap<>();
    private boolean offlineMode;
    private LanguageRegionDefinition languageRegion;
    private boolean termsAccepted;
    private boolean showTutorial;
    private boolean autoLogin;
    private boolean pinLocked;
    private boolean darkTheme;
    private boolean firstRun;
    private boolean biometricEnabled;
    private boolean rememberMe;
    private boolean notificationsEnabled;
    private boolean inactivityWarning;
    private boolean compactView;
    private String deviceId;

    /**
     * Reads the same field as isCertificatePinnedState; the two always agree.
     */
    public boolean isCertificatePinned() {
        return certificatePinned;
    }

    /**
     * Reads the same field as isSsoEnabledState; the two always agree.
     */
    public boolean isSsoEnabled() {
        return ssoEnabled;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public void setDarkTheme(boolean darkTheme) {
        this.darkTheme = darkTheme;
    }

    public void setConnectionLimit(int connectionLimit) {
        this.connectionLimit = connectionLimit;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setLanguageRegion(LanguageRegionDefinition languageRegion) {
        this.languageRegion = languageRegion;
    }

    public void setOfflineMode(boolean offlineMode) {
        this.offlineMode = offlineMode;
    }

    /**
     * Both isCertificatePinned and isCertificatePinnedState reflect this value.
     */
    public void setCertificatePinned(boolean pinned) {
        certificatePinned = pinned;
    }

    public void setShowTutorial(boolean showTutorial) {
        this.showTutorial = showTutorial;
    }

    public void setLockScreen(boolean lockScreen) {
        this.lockScreen = lockScreen;
    }

    /**
     * The int is boxed into retryCount; for example, setRetryCount(3) makes getRetryCount return 3
     * instead of the default 2.
     */
    public void setRetryCount(int count) {
        retryCount = count;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * Keeps the caller's map rather than a copy; passing null makes getHeaders return null.
     */
    public void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }

    public void setTermsAccepted(boolean termsAccepted) {
        this.termsAccepted = termsAccepted;
    }

    public void setPinLocked(boolean pinLocked) {
        this.pinLocked = pinLocked;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setNotificationsEnabled(boolean notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
    }

    public void setInactivityWarning(boolean inactivityWarning) {
        this.inactivityWarning = inactivityWarning;
    }

    public void setBiometricEnabled(boolean biometricEnabled) {
        this.biometricEnabled = biometricEnabled;
    }

    public void setFirstRun(boolean firstRun) {
        this.firstRun = firstRun;
    }

    public void setCompactView(boolean compactView) {
        this.compactView = compactView;
    }

    public boolean isOfflineMode() {
        return offlineMode;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public Integer getVersion() {
        return version;
    }

    public ArrayList<String> getRecentUsers() {
        return recentUsers;
    }

    public int getConnectionLimit() {
        return connectionLimit;
    }

    public Interceptor getInterceptor() {
        return interceptor;
    }

    public String getAppName() {
        return appName;
    }

    public LanguageRegionDefinition getLanguageRegion() {
        return languageRegion;
    }

    /**
     * Unboxes retryCount, which is 2 unless setRetryCount has changed it.
     */
    public int getRetryCount() {
        return retryCount;
    }

    public int getSessionTimeout() {
        return sessionTimeout;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Returns the stored map, so adding entries through it changes this Settings directly.
     */
    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public boolean isDarkTheme() {
        return darkTheme;
    }

    /**
     * Same value as isCertificatePinned.
     */
    public boolean isCertificatePinnedState() {
        return certificatePinned;
    }

    public boolean isShowTutorial() {
        return showTutorial;
    }

    public boolean isLockScreen() {
        return lockScreen;
    }

    /**
     * Same value as isSsoEnabled.
     */
    public boolean isSsoEnabledState() {
        return ssoEnabled;
    }

    public boolean isRememberMe() {
        return rememberMe;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isTermsAccepted() {
        return termsAccepted;
    }

    public boolean isPinLocked() {
        return pinLocked;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public boolean isNotificationsEnabled() {
        return notificationsEnabled;
    }

    public boolean isInactivityWarning() {
        return inactivityWarning;
    }

    public boolean isBiometricEnabled() {
        return biometricEnabled;
    }

}
