/*
 * Migrates stored biometric state for installs whose recorded core version compares below 4.4.0.
 * The version is read from ConfigData once, in the constructor, so later writes by upgrade do not
 * change checks made by the same instance. runMigrations only repairs the fingerprint settings
 * cache. upgrade drops the old authentication key, re-registers fingerprint and
 * device-authentication access codes where those features are on, and then records the current
 * version. A null stored version skips both migrations.
 */
package app.startup;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.DataCacheData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.biometric.RegisterNewBiometricAccessCodeInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.biometric.ResponseRegisterNewBiometricAccessCode;
import com.obledor.android.core.utils.KeyStoreHelper;

import app.model2.AuthenticationType;
import app.model3.Record;
import app.security.SecureTask;
import util.AppLogger;
import app.util.SessionKeyType;
import app.util.VersionUtils;

import biometric.BiometricSettingsPresenter;
import biometric.RegisterAccessCodeInteractor;

import fingerprint.FingerprintUtils;

import java.util.HashMap;

import retrofit2.Response;

public class LegacyUpdatesModel extends BaseServiceActivity {

    private String coreVersion;

    public LegacyUpdatesModel() {
        coreVersion = ConfigData.getCoreVersion();
    }

    /**
     * Acts only when the cached biometric map is null or empty while the fingerprint flag is on.
     * If fingerprint is available the cache is rebuilt; otherwise the flag is cleared.
     */
    private void checkFingerprintCache() {
        HashMap<AuthenticationType, Record> cacheData = DataCacheData.getBiometricSettingsItemMap();
        if ((cacheData == null || cacheData.isEmpty()) && ConfigData.getFingerprintAuthenticationEnabled()) {
            if (FingerprintUtils.isFingerprintAvailable()) {
                enableFingerprintCache();
            } else {
                ConfigData.setFingerprintAuthenticationEnabled(false);
            }
        }
    }

    /**
     * Makes sure a key of this type exists, then registers an access code built from the key type,
     * the stored device id and the authentication type.
     */
    private void registerBiometricKey(AuthenticationType authType, SessionKeyType keyType) {
        RegisterAccessCodeInteractor interactor = new RegisterAccessCodeInteractor(new RegisterAccessCodeInteractor.RegisterAccessCodeCallback() {
            @Override
            public void onRegisterAccessCodeFailed(String message, ErrorObj error) {
                // On failure the feature is switched off and its key deleted. Fingerprint is
                // disabled through the settings presenter. Device authentication clears its
                // registered flag and disables the products widgets, favourites widgets and watch.
                // Any other type returns early and keeps its key.
                if (authType == AuthenticationType.FINGERPRINT) {
                    BiometricSettingsPresenter presenter = new BiometricSettingsPresenter();
                    AuthenticationType fingerprintType = AuthenticationType.FINGERPRINT;
                    presenter.disableMethod(fingerprintType);
                } else if (authType == AuthenticationType.DEVICE_AUTHENTICATION) {
                    ConfigData.setDeviceAuthenticationAccessCodeRegistered(false);
                    boolean disabled = false;
                    ConfigData.setProductsWidgetsEnabled(disabled);
                    ConfigData.setFavouritesWidgetsEnabled(disabled);
                    ConfigData.setWatchEnabled(disabled);
                } else {
                    return;
                }
                KeyStoreHelper.getInstance().deleteKey(keyType);
            }

            @Override
            public void onRegisterAccessCodeSuccess(Response<ResponseRegisterNewBiometricAccessCode> response) {
                AppLogger.logVerbose("LegacyUpdatesModel", "onRegisterNewBiometricAccessSuccess");
            }
        });

        // Runs before the input is built, so a key of this type exists when
        // SecureTask.encryptStoredValue(keyType) is called for it.
        KeyStoreHelper.getInstance().createKeyIfMissing(keyType);

        RegisterNewBiometricAccessCodeInput input = new RegisterNewBiometricAccessCodeInput(
                Integer.valueOf(-1),
                null,
                SecureTask.encryptStoredValue(keyType),
                ConfigData.getDeviceId(),
                authType
        );

        boolean isForPush = false;
        interactor.registerAccessCode(isForPush, null, input);
    }

    /**
     * Stores a map holding a single fingerprint record and sets fingerprint as the session's
     * authentication type.
     */
    private void enableFingerprintCache() {
        HashMap<AuthenticationType, Record> biometricMap = new HashMap<>();
        Record fingerprintRecord = new Record(
                AuthenticationType.FINGERPRINT,
                true,
                true,
                false
        );
        biometricMap.put(AuthenticationType.FINGERPRINT, fingerprintRecord);
        DataCacheData.storeBiometricSettingsItemMap(biometricMap);
        SessionInformation.getInstance().setAuthType(AuthenticationType.FINGERPRINT);
    }

    // Keys stored by core versions before 4.4.0 are dropped and the biometric access codes registered again
    private void migrateLegacyKeys() {
        // For old versions, AUTHENTICATION_KEY is always deleted first. Fingerprint and device
        // authentication are then re-registered independently; device authentication is
        // re-registered when its access code was registered or the watch is enabled.
        String oldVersion = coreVersion;
        if (oldVersion != null) {
            int result = VersionUtils.compareVersions(oldVersion, "4.4.0");
            if (result < 0) {
                KeyStoreHelper.getInstance().deleteKey(SessionKeyType.AUTHENTICATION_KEY);
                boolean fingerprintEnabled = ConfigData.getFingerprintAuthenticationEnabled();
                if (fingerprintEnabled) {
                    registerBiometricKey(AuthenticationType.FINGERPRINT, SessionKeyType.FINGERPRINT_KEY);
                }

                if (ConfigData.isDeviceAuthenticationAccessCodeRegistered() || ConfigData.isWatchEnabled()) {
                    registerBiometricKey(AuthenticationType.DEVICE_AUTHENTICATION, SessionKeyType.DEVICE_AUTHENTICATION_KEY);
                }
            }
        }
    }

    private void migrateFingerprintSettings() {
        String oldVersion = coreVersion;
        if (oldVersion != null) {
            int result = VersionUtils.compareVersions(oldVersion, "4.4.0");
            if (result < 0) {
                checkFingerprintCache();
            }
        }
    }

    /**
     * The new version is stored only after the migration. Later instances read the updated version
     * in their constructor, not the old one.
     */
    public void upgrade() {
        migrateLegacyKeys();
        ConfigData.setCoreVersion(VersionUtils.getHardcodedVersion());
    }

    /**
     * Runs only the fingerprint settings migration. It neither migrates keys nor updates the
     * stored version.
     */
    public void runMigrations() {
        migrateFingerprintSettings();
    }
}
