/*
 * Shared base of SettingsActivity that covers three jobs: root checks, saving app settings with a
 * language and region, and logout with a return to login. attachHostActivity starts the settings
 * work by storing the host and loading configurations and settings. Presenter answers then come in
 * through the view callbacks, most of which are empty here. showLanguageError stores its message,
 * and showLanguageRegion later passes that message on when it builds the settings to save.
 */
package com.obledor.android.dfcumobile.Public;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import app.config.AppConstants;
import app.logout.LogoutCallback;
import app.settings.Settings;
import app.settings.language.LanguageRegionView;
import app.settings.language.ConfigurationsView;
import app.util.LocaleUtils;
import app.util.RootBeerChecker;
import com.obledor.android.core.features.presenters.configurations.ConfigurationsPresenter;
import com.obledor.android.core.features.presenters.configurations.SettingsConfigurationsPresenter;
import com.obledor.android.core.features.presenters.logout.LogoutPresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;
import com.obledor.android.core.model.network.response.logout.ResponseLogout;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;

import java.util.List;

import moxy.presenter.InjectPresenter;

public class PublicActivity extends BaseActivity implements ConfigurationsView, LanguageRegionView, LogoutCallback {
    /**
     * Set only by attachHostActivity and passed to
     * settingsConfigurationsPresenter.initWithActivity in showLanguageError; it is null until
     * then.
     */
    private Activity hostActivity;

    @InjectPresenter
    LogoutPresenter logoutPresenter;

    @InjectPresenter
    ConfigurationsPresenter configurationsPresenter;

    @InjectPresenter
    SettingsConfigurationsPresenter settingsConfigurationsPresenter;
    /**
     * Null until showLanguageError stores its message here. While it is null or empty,
     * showLanguageRegion falls back to the session server URL and a default region.
     */
    private String languageCode;

    /**
     * Scans every installed app and compares each package name with the fixed list. A single match
     * makes the result true, and the loops still run to the end.
     */
    private boolean hasSuperuserPackage (){

        boolean result = false;

        String superUserPackages[] = {
                "com.thirdparty.superuser",
                "eu.chainfire.supersu",
                "com.noshufou.android.su",
                "com.koushikdutta.superuser",
                "com.zachspong.temprootremovejb",
                "com.ramdroid.appquarantine"
        };

        List<ApplicationInfo> packages  = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);

        for (ApplicationInfo appInfo : packages){

            for(int i=0; i<superUserPackages.length; i++){

                if (superUserPackages[i].equals(appInfo.packageName))
                    result = true;
            }
        }
        return result;
    }

    private boolean hasSuperuserProcess (){
        Boolean result = false;

        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Asks for at most 300 running services and flags any whose process name contains either
        // substring; a null list counts as no match.
        List<ActivityManager.RunningServiceInfo> procInfos = activityManager.getRunningServices(300);
        if(procInfos != null)
        {
            for(int i = 0; i < procInfos.size(); i++)
            {
                if(procInfos.get(i).process.contains("supersu") || procInfos.get(i).process.contains("superuser")){
                    result = true;
                }
            }
        }

        return result;
    }

    public boolean isDeviceRooted(Activity activity){

        boolean result = false;

        // The || chain stops at the first true check, so the process and package checks run only
        // when the checks before them find nothing. The activity argument is used only by
        // RootBeerChecker.
        result = new RootBeerChecker().isRooted(activity) || hasSuperuserProcess() || hasSuperuserPackage();

        return result;
    }

    @Override
    public void setDefaultLanguage(Boolean defaultLanguage) {

    }

    @Override
    public void setLoadingVisible(boolean visible) {

    }

    @Override
    public void setSaveEnabled(boolean enable) {

    }

    @Override
    public void setRegionEnabled(boolean enable) {

    }

    @Override
    public void setRegionRequired(Boolean required) {

    }

    @Override
    public void showLanguageRegion(LanguageRegionDefinition languageRegion) {

        // A null or empty languageCode, or a null region, takes the default path: the
        // locale-derived region, or the first entry of AppConstants.languageRegions when that is
        // null, paired with the session's server URL. Otherwise the stored languageCode and the
        // given region are used.
        if (languageCode == null || languageCode.isEmpty() || languageRegion == null) {
            LanguageRegionDefinition languageRegionTemp = LocaleUtils.resolveLanguageRegion() != null ? LocaleUtils.resolveLanguageRegion() : AppConstants.languageRegions.get(0);
            configurationsPresenter.saveConfigurations(buildConfigRequest(SessionInformation.getInstance().getServerUrl(), languageRegionTemp));
        } else {
            configurationsPresenter.saveConfigurations(buildConfigRequest(languageCode, languageRegion));
        }
    }

    @Override
    public void showLanguageChanged(Boolean changed) {

    }

    @Override
    public void showLanguageError(String message) {
        // The message is stored and the settings presenter is restarted with hostActivity, so
        // attachHostActivity must have run before this callback arrives.
        languageCode = message;
        settingsConfigurationsPresenter.initWithActivity(hostActivity);

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void hideKeyboard2() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException ignored) {
            //Happens when there is no focused view on the screen.
        }
    }

    public void logout() {
        BaseInput baseInput = new BaseInput(null, null);
        logoutPresenter.logout(baseInput);
    }

    @Override
    public void onLogoutSuccess(ResponseLogout response) {
        // A successful logout leaves the screen as a back press would.
        onBackPressed();
    }

    @Override
    public void onLogoutError(String errorMessage, ErrorObj errorObj) {

    }

    public void logoutToLogin() {
        // The logout request is started and the login screen opens at once, without waiting for
        // onLogoutSuccess. NEW_TASK with CLEAR_TASK clears the task so login becomes its only
        // activity, and finish ends this one too.
        logout();
        Intent intent = new Intent(PublicActivity.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void openLoginWithMultiUser() {
        // Uses the same task-clearing start as logoutToLogin, but makes no logout call and sets
        // the boolean extra "multiUserContractSelectorScreen" to true.
        Intent intent = new Intent(PublicActivity.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putBoolean("multiUserContractSelectorScreen", true);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Entry point for the settings flow; it has to come before showLanguageError, which uses the
     * stored host.
     */
    public void attachHostActivity(Activity activity) {
        this.hostActivity = activity;
        configurationsPresenter.loadConfigurations();
        settingsConfigurationsPresenter.loadSettings();
    }

    /**
     * The serverUrl argument goes into setAppName, while setServerUrl receives a fixed string;
     * callers pass either the session's server URL or languageCode. The remaining values are
     * fixed, apart from the region, the device name from the session, the password type code and
     * the endpoint overrides.
     */
    private Settings buildConfigRequest(String serverUrl, LanguageRegionDefinition languageRegion) {
        Settings settings = new Settings();
        settings.setServerUrl("dfcumobile");
        settings.setAppName(serverUrl);
        settings.setLanguageRegion(languageRegion);
        settings.setDeviceId(SessionInformation.getInstance().getDeviceName());
        settings.setMaxRetries(200000);
        settings.setConnectionLimit(200000);
        settings.setVersion(AppConstants.passwordType.getCode());
        settings.setRememberMe(true);
        settings.setBiometricEnabled(true);
        settings.setOfflineMode(false);
        settings.setDarkTheme(true);
        settings.setNotificationsEnabled(true);
        settings.setPinLocked(true);
        settings.setAutoLogin(true);
        settings.setInactivityWarning(false);
        settings.setHeaders(AppConstants.endpointOverrides);
        settings.setLockScreen(true);
        settings.setShowTutorial(false);
        settings.setFirstRun(false);
        settings.setTermsAccepted(false);
        settings.setRetryCount(2);
        settings.setCompactView(true);
        settings.setDebugMode(true);
        settings.setCertificatePinned(false);
        return settings;
    }

    @Override
    public void setConfigurationsResult() {
    }
}
