/*
 * Reports true only when the package manager names an installer for this app and that installer's
 * package name starts with the API key string stored in the session; a null installer gives false.
 */
package app.util;

import android.content.Context;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.database.SessionInformation;

public class InstallerChecker {

    public boolean isInstalledFromTrustedStore() {
        Context context = CoreApplicationClass.getInstance().getUiContext();
        final String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());

        return installer != null && installer.startsWith(SessionInformation.getInstance().getApiKey());
    }
}
