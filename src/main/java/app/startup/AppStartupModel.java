/*
 * Startup sequence: stores a device id from DeviceInfo2 only when none is saved, so an existing id
 * is kept, then runs LegacyUpdatesModel's migrations.
 */
package app.startup;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.database.ConfigData;

import app.util.DeviceInfo2;

public class AppStartupModel extends BaseServiceActivity {

    private void ensureDeviceId() {
        if (ConfigData.getDeviceId() == null) {
            ConfigData.setDeviceId(DeviceInfo2.getUniqueId());
        }
    }

    public void start() {
        ensureDeviceId();
        new LegacyUpdatesModel().runMigrations();
    }
}
