/*
 * Clears or saves the session configuration through a SessionConfigPresenter and tells a
 * ConfigurationsView when saving has finished. Each public method builds a fresh
 * SessionConfigPresenter with this presenter as its Navigator, so onSessionSaved is the path by
 * which a save reports back.
 */
package com.obledor.android.core.features.presenters.configurations;

import com.obledor.android.core.features.presenters.BasePresenter;

import app.session.SessionConfigPresenter;

import app.settings.Settings;

import app.settings.language.ConfigurationsView;

import moxy.InjectViewState;

@InjectViewState
public class ConfigurationsPresenter extends BasePresenter<ConfigurationsView> implements SessionConfigPresenter.Navigator {
    /**
     * Replaced on every call rather than reused, so it only holds the helper from the latest load
     * or save.
     */
    private SessionConfigPresenter sessionConfigPresenter;

    public void loadConfigurations(){
        sessionConfigPresenter = new SessionConfigPresenter(this);
        sessionConfigPresenter.clearSession();
    }

    public void saveConfigurations(Settings _settings){
        sessionConfigPresenter = new SessionConfigPresenter(this);
        // Passes 28 settings values by position, so their order must match the parameter list of
        // saveSession. Swapping two values of the same type would still compile but would store
        // the wrong setting. A null _settings throws before anything is saved.
        sessionConfigPresenter.saveSession(
                _settings.getServerUrl(),
                _settings.getAppName(),
                _settings.getLanguageRegion(),
                _settings.getDeviceId(),
                _settings.getMaxRetries(),
                _settings.getConnectionLimit(),
                _settings.getVersion(),
                _settings.isRememberMe(),
                _settings.getSessionTimeout(),
                _settings.isBiometricEnabled(),
                _settings.isOfflineMode(),
                _settings.getRecentUsers(),
                _settings.isDarkTheme(),
                _settings.isNotificationsEnabled(),
                _settings.isPinLocked(),
                _settings.isAutoLogin(),
                _settings.isInactivityWarning(),
                _settings.getHeaders(),
                _settings.isLockScreen(),
                _settings.isShowTutorial(),
                _settings.isCertificatePinned(),
                _settings.isTermsAccepted(),
                _settings.getRetryCount(),
                _settings.isSsoEnabled(),
                _settings.isDebugMode(),
                _settings.getInterceptor(),
                _settings.isCertificatePinnedState(),
                _settings.isSsoEnabledState()
        );
    }

    @Override
    public void onSessionSaved() {
        getViewState().setConfigurationsResult();
    }
}
