package biometric;

import app.model2.AuthenticationType;
import app.model3.Record;

import com.obledor.android.core.model.database.DataCacheData;
import com.obledor.android.core.model.database.SessionInformation;

import java.util.HashMap;

import fingerprint.FingerprintUtils;

/**
 * Reads and writes the cached biometric settings (one Record per authentication method) and the
 * session's authentication type, and reports them to a SettingsView.
 */
public class BiometricSettingsPresenter {

    /**
     * Receiver of the settings. Every method has an empty default, so a receiver implements only
     * the answers it asks for.
     */
    public interface SettingsView {

        /** The cached settings map, or null when nothing is cached. */
        default void onDataCacheLoaded(HashMap<AuthenticationType, Record> statusMap) {
        }

        /** A listener that only follows biometric failures hears the session's type as one. */
        default void onSessionAuthTypeChanged(AuthenticationType authType) {
            onBiometricTypeFailed(authType);
        }

        /** The settings map in effect when an authentication with a method starts. */
        default void onFingerprintResult(HashMap<AuthenticationType, Record> result) {
        }

        /** The method cannot be used: it is not set up on this device or is switched off. */
        default void onBiometricTypeFailed(AuthenticationType authType) {
        }
    }

    private final SettingsView view;
    private boolean authenticating;

    public BiometricSettingsPresenter() {
        this(null);
    }

    public BiometricSettingsPresenter(SettingsView view) {
        this.view = view;
    }

    /** Reads the cached map and passes it to onDataCacheLoaded. */
    public void notifyDataCacheLoaded() {
        HashMap<AuthenticationType, Record> statusMap = DataCacheData.getBiometricSettingsItemMap();
        if (view != null) {
            view.onDataCacheLoaded(statusMap);
        }
    }

    public void saveDataCache(HashMap<AuthenticationType, Record> statusMap) {
        DataCacheData.storeBiometricSettingsItemMap(statusMap);
    }

    public void setSessionAuthType(AuthenticationType authType) {
        SessionInformation.getInstance().setAuthType(authType);
    }

    /** Passes the session's authentication type to onSessionAuthTypeChanged. */
    public void notifySessionAuthType() {
        AuthenticationType authType = SessionInformation.getInstance().getAuthType();
        if (view != null) {
            view.onSessionAuthTypeChanged(authType != null ? authType : AuthenticationType.PASSWORD);
        }
    }

    /**
     * Switches the method on or off in the cached settings. A method without a record gets one.
     */
    public void setMethodEnabled(AuthenticationType authType, boolean enabled) {
        if (authType == null) {
            return;
        }
        HashMap<AuthenticationType, Record> statusMap = loadMap();
        Record record = statusMap.get(authType);
        if (record == null) {
            record = new Record(authType, enabled, false, false);
            statusMap.put(authType, record);
        } else {
            record.setEnabled(enabled);
        }
        saveDataCache(statusMap);
    }

    /**
     * Switches the method off and removes it as the default login method. When it was the
     * session's authentication type, the session falls back to the password.
     */
    public void disableMethod(AuthenticationType authType) {
        if (authType == null) {
            return;
        }
        HashMap<AuthenticationType, Record> statusMap = loadMap();
        Record record = statusMap.get(authType);
        if (record != null) {
            record.setEnabled(false);
            record.setExpanded(false);
            saveDataCache(statusMap);
        }
        if (SessionInformation.getInstance().getAuthType() == authType) {
            setSessionAuthType(AuthenticationType.PASSWORD);
        }
    }

    /**
     * Starts a login with the method: when the method is switched on in the settings and, for a
     * fingerprint, the device can read one, it becomes the session's authentication type and the
     * settings go to onFingerprintResult; otherwise onBiometricTypeFailed is called. A call made
     * from inside onBiometricTypeFailed reports no second failure.
     */
    public void startAuthentication(AuthenticationType authType) {
        if (authType == null || authenticating) {
            return;
        }
        authenticating = true;
        try {
            HashMap<AuthenticationType, Record> statusMap = loadMap();
            Record record = statusMap.get(authType);
            boolean usable = record != null && record.getEnabled();
            if (authType == AuthenticationType.FINGERPRINT) {
                usable = usable && FingerprintUtils.isFingerprintAvailable();
            }
            if (!usable) {
                if (view != null) {
                    view.onBiometricTypeFailed(authType);
                }
                return;
            }
            setSessionAuthType(authType);
            if (view != null) {
                view.onFingerprintResult(statusMap);
            }
        } finally {
            authenticating = false;
        }
    }

    private HashMap<AuthenticationType, Record> loadMap() {
        HashMap<AuthenticationType, Record> statusMap = DataCacheData.getBiometricSettingsItemMap();
        return statusMap != null ? statusMap : new HashMap<AuthenticationType, Record>();
    }
}
