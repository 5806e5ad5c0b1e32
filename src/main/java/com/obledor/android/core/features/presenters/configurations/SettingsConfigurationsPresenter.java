/*
 * Reads and changes app settings (language region, endpoint, offline mode, AR bundle flag and body
 * encryption) and shows the results on a LanguageRegionView. All of this goes through one lazily
 * created SessionConfigPresenter. Each public method creates the interactor if needed, shows
 * loading unless BaseServiceActivity reports pending tasks, and starts one or more interactor
 * calls. The interactor answers through the five view interfaces this class implements. Every
 * callback hides loading under the same check and passes its value to one view method.
 */
package com.obledor.android.core.features.presenters.configurations;

import android.app.Activity;
import android.webkit.URLUtil;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;

import app.session.SessionConfigPresenter;

import app.settings.language.LanguageRegionView;

import moxy.InjectViewState;

@InjectViewState
public class SettingsConfigurationsPresenter extends BasePresenter<LanguageRegionView> implements SessionConfigPresenter.LanguageView, SessionConfigPresenter.EndpointView, SessionConfigPresenter.OfflineModeView, SessionConfigPresenter.ArBundleView, SessionConfigPresenter.EncryptionView {
    /**
     * Never assigned in this class, so each pending-task check passes null.
     */
    private Integer componentTag;
    /**
     * Created by whichever public method runs first and then reused, so every later call goes
     * through the same instance, which was built with this presenter for all five listener roles.
     */
    private SessionConfigPresenter interactor;

    public void changeLanguageRegion(Activity activity, LanguageRegionDefinition languageRegionDefinition) {
        if (interactor == null) {
            // The casts pass this once for each of the five listener roles. loadAllSettings passes
            // this five times without the casts.
            interactor = new SessionConfigPresenter((SessionConfigPresenter.LanguageView) this, (SessionConfigPresenter.EndpointView) this, (SessionConfigPresenter.OfflineModeView) this, (SessionConfigPresenter.ArBundleView) this, (SessionConfigPresenter.EncryptionView) this);
        }
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        interactor.setLanguage(activity, languageRegionDefinition);
    }

    public void loadSettings() {
        if (interactor == null) {
            interactor = new SessionConfigPresenter((SessionConfigPresenter.LanguageView) this, (SessionConfigPresenter.EndpointView) this, (SessionConfigPresenter.OfflineModeView) this, (SessionConfigPresenter.ArBundleView) this, (SessionConfigPresenter.EncryptionView) this);
        }
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        interactor.loadEndpoint();
    }

    public void setFlag(boolean state) {
        if (interactor == null) {
            interactor = new SessionConfigPresenter((SessionConfigPresenter.LanguageView) this, (SessionConfigPresenter.EndpointView) this, (SessionConfigPresenter.OfflineModeView) this, (SessionConfigPresenter.ArBundleView) this, (SessionConfigPresenter.EncryptionView) this);
        }
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        interactor.setEncryptBody(state);
    }

    public void initWithActivity(Activity activity) {
        if (interactor == null) {
            interactor = new SessionConfigPresenter((SessionConfigPresenter.LanguageView) this, (SessionConfigPresenter.EndpointView) this, (SessionConfigPresenter.OfflineModeView) this, (SessionConfigPresenter.ArBundleView) this, (SessionConfigPresenter.EncryptionView) this);
        }
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        interactor.setDefaultLanguage(activity);
    }

    public void setUrl(String endpoint) {
        if (interactor == null) {
            interactor = new SessionConfigPresenter((SessionConfigPresenter.LanguageView) this, (SessionConfigPresenter.EndpointView) this, (SessionConfigPresenter.OfflineModeView) this, (SessionConfigPresenter.ArBundleView) this, (SessionConfigPresenter.EncryptionView) this);
        }
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        // Only strings that URLUtil accepts as URLs are saved. For anything else the interactor is
        // not called and no callback follows, so the loading indicator shown above is hidden here
        // instead.
        if (URLUtil.isValidUrl(endpoint))
            interactor.setEndpoint(endpoint);
        else if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

    }

    public void loadAllSettings(Activity activity) {
        if (interactor == null) {
            interactor = new SessionConfigPresenter(this, this, this, this, this);
        }
        // One loading indicator covers five interactor calls, but each callback below hides it on
        // its own, so it can disappear as soon as the first result arrives.
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        interactor.setDefaultLanguage(activity);
        interactor.loadEndpoint();
        interactor.loadOfflineMode();
        interactor.loadArBundleOnly();
        interactor.loadEncryptBody();

    }

    /**
     * The callbacks from here on share one shape: hide loading when no tasks are pending for
     * componentTag, then pass the value unchanged to a single view method. That method's name
     * differs from the callback's: for example, showEndpoint feeds showLanguageError and
     * setOfflineMode feeds setLoadingVisible.
     */
    @Override
    public void showLanguage(LanguageRegionDefinition language) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().showLanguageRegion(language);
    }

    @Override
    public void onLanguageChanged(Boolean changed) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().setRegionRequired(changed);
    }

    @Override
    public void showEndpoint(String endpoint) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().showLanguageError(endpoint);
    }

    @Override
    public void setEndpointSaved(Boolean saved) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().showLanguageChanged(saved);
    }

    /**
     * The offline-mode value is a primitive boolean. The Boolean results of onLanguageChanged,
     * setEndpointSaved and setEncryptionSaved are passed to the view as they are, even if null.
     */
    @Override
    public void setOfflineMode(boolean offlineMode) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().setLoadingVisible(offlineMode);
    }

    @Override
    public void setArBundleOnly(boolean arBundleOnly) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().setRegionEnabled(arBundleOnly);
    }

    @Override
    public void setEncryptionSaved(Boolean saved) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().setDefaultLanguage(saved);
    }

    @Override
    public void setEncryptBody(boolean state) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().setSaveEnabled(state);
    }
}
