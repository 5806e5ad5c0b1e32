/*
 * Changes the status of one biometric method (activate, deactivate or enroll) and keeps a cached
 * status map in step with it. setBiometricStatus stores the request and asks
 * BiometricSettingsPresenter for the cached map. onDataCacheLoaded then registers an access code
 * for activation or enrollment, or deletes it for deactivation. The register and delete callbacks
 * set the enabled and expanded flags in the map, save it and report the new state to the view.
 * Failures go to onDeleteFailed with a fixed error code for each operation. checkPermission runs
 * on its own and only checks the Android permissions the chosen method needs.
 */
package com.obledor.android.core.features.presenters.biometric;

import android.Manifest;

import app.model2.AuthenticationType;

import biometric.BiometricSettingsPresenter;
import biometric.DeleteAccessCodeInteractor;
import biometric.RegisterAccessCodeInteractor;

import app.callbacks2.BiometricSettingsDetailsView;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.biometric.DeleteBiometricAccessCodeInput;
import com.obledor.android.core.model.input.biometric.RegisterNewBiometricAccessCodeInput;
import com.obledor.android.core.model.input.biometric.settings.ChangeBiometricStatusInput;
import com.obledor.android.core.model.input.biometric.settings.CheckBiometricPermissionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.biometric.ResponseRegisterNewBiometricAccessCode;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.permissions.PermissionHelper;
import com.obledor.android.core.utils.KeyStoreHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import moxy.InjectViewState;

import org.json.JSONObject;

import app.biometric.output.ChangeBiometricStatusOutput;

import app.model3.Record;

import app.resources.StringResources;

import retrofit2.Response;

import app.security.SecureTask;

import app.util.Logger;
import app.util.SessionKeyType;

/**
 * Presenter component. It interacts with interactors to get / update data for Biometric
 * Settings Details(activate / deactivate / enroll biometric).
 * Also, it listen to view component and send data to view component.
 */
@InjectViewState
public class BiometricSettingsDetailsPresenter extends BasePresenter<BiometricSettingsDetailsView>
        implements BiometricSettingsPresenter.SettingsView,
        RegisterAccessCodeInteractor.RegisterAccessCodeCallback,
        DeleteAccessCodeInteractor.DeleteAccessCodeCallback {

    public static final String TAG = "BiometricSettingsDetailsPresenter";

    /**
     * Read only when activating a method other than fingerprint, where it is encrypted into the
     * access code.
     */
    private String base64Data = null;

    /**
     * Passed into every register and delete input built here, and used for the pending-task check.
     */
    private Integer componentTag;
    /**
     * Created by setBiometricStatus. The register and delete callbacks save the map through it, so
     * they rely on that call having run first.
     */
    private BiometricSettingsPresenter settingsInteractor;
    private AuthenticationType biometricType;
    private ChangeBiometricStatusInput.BiometricStatusType statusType;
    /**
     * Shared by all the callbacks, which look entries up by type, so the type being changed needs
     * an entry in the cached map.
     */
    private HashMap<AuthenticationType, Record> statusMap;

    /**
     * Load a list of available permissions for later biometric enrollment.
     *
     * @param input {@link CheckBiometricPermissionInput}
     */
    public void checkPermission(CheckBiometricPermissionInput input) {
        // A null input is reported through onDeleteFailed with code "5" and the invalid-input
        // message, and no permission check runs.
        if (input == null) {
            ErrorObj e = new ErrorObj("5",
                    null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input),
                    null,
                    false);
            getViewState().onDeleteFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources()
                    .getString(StringResources.error_invalid_presenter_input), e);
            return;
        }
        componentTag = input.getComponentTag();
        // Only the biometric type is used, and the outcome reaches the view through the permission
        // callback.
        this.checkPermissions(input.getBiometricType());
    }

    /**
     * Setup biometric status type (activate / deactivate / enroll)
     *
     * @param input {@link ChangeBiometricStatusInput}
     */
    public void setBiometricStatus(ChangeBiometricStatusInput input) {
        if (input == null) {
            ErrorObj e = new ErrorObj("5",
                    null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input),
                    null,
                    false);
            getViewState().onDeleteFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources()
                    .getString(StringResources.error_invalid_presenter_input), e);
            return;
        }
        componentTag = input.getComponentTag();
        biometricType = input.getBiometricType();
        base64Data = input.getBase64Data();
        // All four values are kept because the status change is applied later, in
        // onDataCacheLoaded.
        statusType = input.getBiometricStatusType();

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        //notifying interactor to load data cache
        settingsInteractor = new BiometricSettingsPresenter(this);
        // Nothing is registered or deleted until onDataCacheLoaded delivers the map, so statusMap
        // is set before any callback updates it.
        settingsInteractor.notifyDataCacheLoaded();
    }

    /**
     * Called when a biometric technology needs to be activated:
     * builds the access code, registers it and saves the status map.
     */
    private void activate() {
        String accessCode;
        // A fingerprint access code comes from a value kept in the key store. Every other type
        // encrypts the base64 data passed in with the request.
        switch (biometricType) {
            case FINGERPRINT:
                SessionKeyType keyType = SessionKeyType.FINGERPRINT_KEY;

                // The key must exist before encryptStoredValue reads the stored value for it.
                ensureKeyStored(keyType);
                accessCode = SecureTask.encryptStoredValue(keyType);
                break;
            default:
                accessCode = SecureTask.encryptWithInteractionId(base64Data);
                break;
        }

        registerAccessCode(accessCode);
        // onRegisterAccessCodeSuccess saves the map again once it has set the enabled and expanded
        // flags.
        settingsInteractor.saveDataCache(statusMap);
    }

    private void ensureKeyStored(SessionKeyType keyType) {
        // The key is created only when it is missing. A creation failure is only logged at debug
        // level, so activation still goes on.
        if (!KeyStoreHelper.getInstance().containsKey(keyType)) {
            try {
                KeyStoreHelper.getInstance().createKeyIfMissing(keyType);
            } catch (Exception ex) {
                Logger.logDebug(TAG, ex.toString());
            }
        }
    }

    private void checkPermissions(AuthenticationType authType) {
        PermissionHelper.PermissionCallback callback = new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                // On grant, the view is asked to show the pending operation for the same type.
                getViewState().showPendingOperation(authType);
            }

            @Override
            public void onPermissionsRejected(String message, List<String> rejectedPermissions) {
                // A rejection reaches the view with code "13" and the list of permissions that
                // were refused.
                ErrorObj e = new ErrorObj("13", null, message, null, false);
                getViewState().onItemsLoaded(message, e, rejectedPermissions);
            }
        };

        // Face needs the camera, voice needs the microphone, and both need storage read. Any other
        // type keeps the empty array, so the check runs with no permissions.
        String[] permissions = {};
        switch (authType) {
            case FACE_RECOGNITION:
                permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
                break;
            case VOICE_RECOGNITION:
                permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE};
                break;
        }

        getValidatePermissions()
                .setCallback(callback)
                .setPermissions(permissions)
                .check();
    }

    /**
     * Called when a biometric technology needs to be deactivated.
     * Requests deletion of the access code registered for this device and biometric type.
     */
    private void deleteAccessCode() {
        DeleteAccessCodeInteractor interactor = new DeleteAccessCodeInteractor(this);
        // The delete request carries the device id and the type's code but no access code.
        interactor.deleteAccessCode(false, null, new DeleteBiometricAccessCodeInput(componentTag,
                null, ConfigData.getDeviceId(), biometricType.getCode()));
    }

    /**
     * @param accessCode the access code to register
     */
    private void registerAccessCode(String accessCode) {
        RegisterAccessCodeInteractor interactor = new RegisterAccessCodeInteractor(this);
        // Unlike the delete input, this input takes the type itself rather than its code.
        interactor.registerAccessCode(false, null, new RegisterNewBiometricAccessCodeInput(componentTag,
                null, accessCode, ConfigData.getDeviceId(), biometricType));
    }

    /**
     * Applies the requested status change once the cached status map is loaded
     *
     * @param dataCache status record for each biometric type
     */
    @Override
    public void onDataCacheLoaded(HashMap<AuthenticationType, Record> dataCache) {
        // A null cache leaves the status change unapplied, and nothing is sent to the view.
        if (dataCache != null) {
            statusMap = dataCache;

            switch (statusType) {
                case ACTIVATE:
                    activate();
                    break;
                case DEACTIVATE:
                    // For fingerprint, the key store's check keys are deleted before the server
                    // deletion is requested, so they are gone whatever that request returns.
                    if (biometricType == AuthenticationType.FINGERPRINT) {
                        KeyStoreHelper.getInstance().deleteCheckKeys();
                    }
                    deleteAccessCode();
                    break;
                case ENROLL:
                    // Enrollment registers an empty access code and, unlike activation, does not
                    // save the map here.
                    registerAccessCode("");
                    break;
            }
        }
    }

    @Override
    public void onSessionAuthTypeChanged(AuthenticationType authType) {
        // ignore
    }

    @Override
    public void onRegisterAccessCodeSuccess(Response<ResponseRegisterNewBiometricAccessCode> response) {
        // A null response is dropped with no view update.
        if (response == null) {
            return;
        }
        // A missing body or an unsuccessful result falls through to the shared error at the end.
        if (response.body() != null && response.body().getResult().getIsSuccess()) {

            // A fingerprint success needs no token. Its entry is enabled, made the only expanded
            // one, saved, and reported as active with a null token.
            if (biometricType == AuthenticationType.FINGERPRINT) {
                statusMap.get(AuthenticationType.FINGERPRINT).setEnabled(true);
                selectOnlyType(AuthenticationType.FINGERPRINT);
                settingsInteractor.saveDataCache(statusMap);
                getViewState().showDetails(new ChangeBiometricStatusOutput(true, null, biometricType));
                return;
            }

            // The result string is parsed as JSON. A parse failure gives null, which ends in the
            // shared error.
            ActivationToken token = parseActivationToken(response.body().getResult().getResult()); // result = activation token
            if (token != null) {
                if (biometricType == AuthenticationType.VOICE_RECOGNITION) {
                    // Voice always reaches showDetails with the token's flag and token, but the
                    // map changes only when Activate is true. For example,
                    // {"Token":"t","Activate":false} shows false and "t" while the voice entry
                    // stays as it was.
                    if (token.getActivate()) {
                        statusMap.get(AuthenticationType.VOICE_RECOGNITION).setEnabled(true);
                        selectOnlyType(AuthenticationType.VOICE_RECOGNITION);
                        settingsInteractor.saveDataCache(statusMap);
                    }
                    getViewState().showDetails(new ChangeBiometricStatusOutput(token.getActivate(), token.getToken(), biometricType));
                    return;
                }
                // Any type other than fingerprint, voice and face returns here with no view
                // update.
                if (biometricType != AuthenticationType.FACE_RECOGNITION) {
                    return;
                }
                // Unlike voice, a face token with Activate false shows nothing here and falls
                // through to the error below.
                if (token.getActivate()) {
                    statusMap.get(AuthenticationType.FACE_RECOGNITION).setEnabled(true);
                    selectOnlyType(AuthenticationType.FACE_RECOGNITION);
                    settingsInteractor.saveDataCache(statusMap);
                    getViewState().showDetails(new ChangeBiometricStatusOutput(token.getActivate(), token.getToken(), biometricType));
                    return;
                }
            }
        }

        // A single error covers four cases: a null body, an unsuccessful result, an unparsable
        // token, and face with Activate false. All four get code "19" and the invalid-input
        // message.
        ErrorObj e = new ErrorObj("19",
                null,
                CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input),
                null,
                false);
        getViewState().onDeleteFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources()
                .getString(StringResources.error_invalid_presenter_input), e);
    }

    /**
     * Both keys are required: "Token" as a string and "Activate" as a boolean. A missing key, a
     * wrong type, or null or malformed text is caught and gives null.
     */
    private ActivationToken parseActivationToken(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            return new ActivationToken(jsonObject.getString("Token"), jsonObject.getBoolean("Activate"));
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public void onRegisterAccessCodeFailed(String errorMessage, ErrorObj errorObj) {
        // The code is overwritten with "19" so every register failure carries it. A null error is
        // replaced by a new object with no message.
        if (errorObj != null) {
            errorObj.setCode("19");
        } else {
            errorObj = new ErrorObj("19",
                    null,
                    null,
                    null,
                    false);
        }
        getViewState().onDeleteFailed(errorMessage, errorObj);
    }

    @Override
    public void onDeleteAccessCodeSuccess(Response<ResponseGenericConfirmation> response) {
        // A null body leaves the map untouched and reports code "20" with an empty message.
        if (response.body() != null) {
            // Disabling also collapses the entry, so the disabled method is not left expanded. The
            // password type matches no case and changes nothing.
            switch (biometricType) {
                case FINGERPRINT:
                    statusMap.get(AuthenticationType.FINGERPRINT).setEnabled(false);
                    if (statusMap.get(AuthenticationType.FINGERPRINT).getExpanded()) {
                        statusMap.get(AuthenticationType.FINGERPRINT).setExpanded(false);
                    }
                    break;
                case FACE_RECOGNITION:
                    statusMap.get(AuthenticationType.FACE_RECOGNITION).setEnabled(false);
                    if (statusMap.get(AuthenticationType.FACE_RECOGNITION).getExpanded()) {
                        statusMap.get(AuthenticationType.FACE_RECOGNITION).setExpanded(false);
                    }
                    break;
                case VOICE_RECOGNITION:
                    statusMap.get(AuthenticationType.VOICE_RECOGNITION).setEnabled(false);
                    if (statusMap.get(AuthenticationType.VOICE_RECOGNITION).getExpanded()) {
                        statusMap.get(AuthenticationType.VOICE_RECOGNITION).setExpanded(false);
                    }
                    break;
            }

            // A session signing in with the method just disabled falls back to the password. The
            // map is saved before the view hears of the change, with activation false and an empty
            // token.
            if (SessionInformation.getInstance().getAuthType() == biometricType) {
                settingsInteractor.setSessionAuthType(AuthenticationType.PASSWORD);
            }
            settingsInteractor.saveDataCache(statusMap);
            getViewState().showDetails(new ChangeBiometricStatusOutput(false, "", biometricType));

        } else {
            ErrorObj e = new ErrorObj("20",
                    null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input),
                    null,
                    false);
            getViewState().onDeleteFailed("", e);
        }
    }

    @Override
    public void onDeleteAccessCodeFailed(String errorMessage, ErrorObj errorObj) {
        if (errorObj != null) {
            // Same handling as a register failure, but with code "20" for deletion.
            errorObj.setCode("20");
        } else {
            errorObj = new ErrorObj("20",
                    null,
                    null,
                    null,
                    false);
        }
        getViewState().onDeleteFailed(errorMessage, errorObj);
    }

    /**
     * Expands the entry whose owner code equals the given type's code and collapses every other
     * one. For example, choosing face on a map of fingerprint, face and voice leaves only face
     * expanded.
     */
    private void selectOnlyType(AuthenticationType authType) {
        Iterator it = statusMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry)it.next();
            boolean expanded = ((Record)pair.getValue()).getOwner().getCode() == authType.getCode();
            ((Record)pair.getValue()).setExpanded(expanded);
        }
    }

    /**
     * Token and activation flag parsed from the register access code response
     */
    private class ActivationToken {
        /**
         * Holds the "Token" value, which is passed to the view as it is.
         */
        private String token;
        private Boolean activate;

        ActivationToken(String token, Boolean activate) {
            this.token = token;
            this.activate = activate;
        }

        public Boolean getActivate() {
            return activate;
        }

        public String getToken() {
            return token;
        }
    }
}
