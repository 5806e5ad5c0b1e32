package com.obledor.android.core.features.presenters.biometric;

import app.model2.AuthenticationType;

import biometric.BiometricSettingsPresenter;

import app.callbacks2.BiometricSettingsManagerView;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.biometric.settings.NewDefaultBiometricInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import fingerprint.FingerprintUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import moxy.InjectViewState;

import app.biometric.output.BiometricSettingsOutput;
import app.biometric.output.DefaultBiometricLoginOutput;

import app.model3.Record;

import app.resources.StringResources;

/**
 * Presenter component. It interacts with interactors to get / update data for Biometric Settings
 * Also, it listen to view component (activity) and send data to view component.
 */
@InjectViewState
public class BiometricSettingsManagerPresenter extends BasePresenter<BiometricSettingsManagerView>
        implements BiometricSettingsPresenter.SettingsView {

    private BiometricSettingsPresenter interactor;
    private HashMap<AuthenticationType, Record> statusMap = new HashMap<>();
    private Integer componentTag;
    private AuthenticationType biometricType;

    /**
     * isActivating decides whether onDataCacheLoaded also applies the default type, or only shows
     * the map.
     */
    private boolean isActivating = false, fingerprintAllowed, faceAllowed, voiceAllowed;

    public BiometricSettingsManagerPresenter() {
        // These session flags decide which types get a record. They are read once, so later
        // session changes do not reach this instance.
        fingerprintAllowed = SessionInformation.getCurrent().isEmailVerified();
        faceAllowed = SessionInformation.getCurrent().isAutoLogin();
        voiceAllowed = SessionInformation.getCurrent().isOfflineSynced();
    }

    /**
     * Set default biometric primitive for authentication
     *
     * @param input {@link NewDefaultBiometricInput}
     */
    public void setDefaultBiometric(NewDefaultBiometricInput input) {
        if (input == null) {
            ErrorObj e = new ErrorObj("5",
                    null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input),
                    null,
                    false);
            getViewState().onRejectFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources()
                    .getString(StringResources.error_invalid_presenter_input), e);
            return;
        }
        interactor = new BiometricSettingsPresenter(this);

        componentTag = input.getComponentTag();
        biometricType = input.getBiometricType();

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Set before the cache is requested so onDataCacheLoaded applies the default type.
        isActivating = true;
        //notifying interactor to load data cache
        interactor.notifyDataCacheLoaded();
    }

    /**
     * Marks the selected biometric type as expanded, saves the status map
     * and sends the biometric type to the interactor as session auth type.
     */
    private void applyDefaultType() {
        AuthenticationType authType;
        // Any other type selects the PASSWORD record, but setSessionAuthType still receives the
        // original biometricType.
        switch (biometricType) {
            case FINGERPRINT:
                authType = AuthenticationType.FINGERPRINT;
                break;
            case FACE_RECOGNITION:
                authType = AuthenticationType.FACE_RECOGNITION;
                break;
            case VOICE_RECOGNITION:
                authType = AuthenticationType.VOICE_RECOGNITION;
                break;
            default:
                authType = AuthenticationType.PASSWORD;
                break;
        }

        // The selection is saved before the session type is set and the view is told.
        updateSelection(authType);
        interactor.saveDataCache(statusMap);

        interactor.setSessionAuthType(biometricType);
        getViewState().showEmptyState();
    }

    /**
     * Shows the cached status map, filling in defaults when it is empty.
     * When activating, also applies the selected default type.
     *
     * @param statusMap HashMap<AuthenticationType, Record>
     */
    @Override
    public void onDataCacheLoaded(HashMap<AuthenticationType, Record> statusMap) {
        // A null or empty cache is replaced by a saved default map. When activating, the default
        // type is applied to that map.
        if (statusMap == null || statusMap.isEmpty()) {
            HashMap<AuthenticationType, Record> defaultStatusMap = buildDefaultStatusMap();
            interactor.saveDataCache(defaultStatusMap);
            getViewState().showApproval(new BiometricSettingsOutput(defaultStatusMap));
            if (isActivating) {
                this.statusMap = defaultStatusMap;
                applyDefaultType();
            }
            return;
        }

        // Missing allowed types are added and saved before the view sees the map.
        fillMissingTypes(statusMap);

        if (isActivating) {
            getViewState().showApproval(new BiometricSettingsOutput(statusMap));

            // This must be assigned before applyDefaultType, because updateSelection reads this
            // field.
            this.statusMap = statusMap;
            applyDefaultType();

        } else {
            getViewState().showApproval(new BiometricSettingsOutput(statusMap));
        }
    }

    private HashMap<AuthenticationType, Record> buildDefaultStatusMap() {
        HashMap<AuthenticationType, Record> defaultMap = new HashMap<AuthenticationType, Record>();

        // The non-short-circuit & means isFingerprintSupported is always called, even when the
        // flag is false.
        if (FingerprintUtils.isFingerprintSupported() & fingerprintAllowed) {
            defaultMap.put(
                    AuthenticationType.FINGERPRINT,
                    new Record(AuthenticationType.FINGERPRINT, false, false, false)
            );
        }

        // Only allowed types get a record, all with false flags. If none is allowed, the map stays
        // empty.
        if (voiceAllowed) {
            defaultMap.put(
                    AuthenticationType.VOICE_RECOGNITION,
                    new Record(AuthenticationType.VOICE_RECOGNITION, false, false, false)
            );
        }

        if (faceAllowed) {
            defaultMap.put(
                    AuthenticationType.FACE_RECOGNITION,
                    new Record(AuthenticationType.FACE_RECOGNITION, false, false, false)
            );
        }

        return defaultMap;
    }

    /**
     * Expands only the record of the given biometric type.
     *
     * @param authType - biometric type that need to expand
     */
    private void updateSelection(AuthenticationType authType) {
        Iterator it = statusMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry)it.next();
            boolean expanded = ((Record)pair.getValue()).getOwner().getCode() == authType.getCode();
            ((Record)pair.getValue()).setExpanded(expanded);
        }
    }

    /**
     * Fill gaps in data when map has less than 3 types, then save it
     *
     * @param dataCache status record for each biometric type
     */
    private void fillMissingTypes(HashMap<AuthenticationType, Record> dataCache) {

        // A map of three entries counts as complete and is not saved again. Records for types no
        // longer allowed are never removed.
        if (dataCache.size() == 3) {
            return;
        }

        if (FingerprintUtils.isFingerprintSupported() & fingerprintAllowed) {
            if (!dataCache.containsKey(AuthenticationType.FINGERPRINT)) {
                dataCache.put(
                        AuthenticationType.FINGERPRINT,
                        new Record(AuthenticationType.FINGERPRINT, false, false, false)
                );
            }
        }
        if (voiceAllowed) {
            if (!dataCache.containsKey(AuthenticationType.VOICE_RECOGNITION)) {
                dataCache.put(
                        AuthenticationType.VOICE_RECOGNITION,
                        new Record(AuthenticationType.VOICE_RECOGNITION, false, false, false)
                );
            }
        }
        if (faceAllowed) {
            if (!dataCache.containsKey(AuthenticationType.FACE_RECOGNITION)) {
                dataCache.put(
                        AuthenticationType.FACE_RECOGNITION,
                        new Record(AuthenticationType.FACE_RECOGNITION, false, false, false)
                );
            }
        }

        // The map is saved even when nothing was added.
        interactor.saveDataCache(dataCache);
    }

    /**
     * Loads the biometric status map; the result arrives via onDataCacheLoaded
     *
     * @param input {@link BaseInput}
     */
    public void loadStatus(BaseInput input) {
        if (input == null) {
            ErrorObj e = new ErrorObj("5",
                    null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input),
                    null,
                    false);
            getViewState().onApproveFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources()
                    .getString(StringResources.error_invalid_presenter_input), e);
            return;
        }
        interactor = new BiometricSettingsPresenter(this);
        componentTag = input.getComponentTag();
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Cleared so a later cache load only shows the map.
        isActivating = false;
        //notifying interactor to load data cache
        interactor.notifyDataCacheLoaded();
    }

    /**
     * Loads the session auth type from the interactor; the result arrives via onSessionAuthTypeChanged
     *
     * @param input {@link BaseInput}
     */
    public void loadPermissions(BaseInput input) {
        if (input == null) {
            ErrorObj e = new ErrorObj("5",
                    null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input),
                    null,
                    false);
            getViewState().onCancelFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), e);
            return;
        }

        interactor = new BiometricSettingsPresenter(this);
        componentTag = input.getComponentTag();
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The answer arrives in onSessionAuthTypeChanged.
        interactor.notifySessionAuthType();
    }

    /**
     * Passes the session auth type set in the interactor to the view component.
     *
     * @param newAuthType authentication type
     */
    @Override
    public void onSessionAuthTypeChanged(AuthenticationType newAuthType) {
        // The type is passed as received, which may be PASSWORD.
        getViewState().showCancelResult(new DefaultBiometricLoginOutput(newAuthType));
    }
}
