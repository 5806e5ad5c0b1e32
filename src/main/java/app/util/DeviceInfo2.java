/*
 * Supplies device identity values: a per-install random ID cached in memory and in private shared
 * preferences, a display name built from the Build manufacturer and model, and a phone or tablet
 * label.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.database.ConfigData;

import java.util.UUID;

  public class DeviceInfo2
{
    private static String uniqueId = null;

    /**
     * The first call reads the stored ID, creating and saving a random UUID if none exists; later
     * calls reuse the static copy. ConfigData receives the ID on every call, not just the first.
     */
    public static String getUniqueId()
    {
        if (uniqueId == null)
        {
            SharedPreferences sharedPrefs = CoreApplicationClass.getInstance().getSharedPreferences(
                    "PREF_UNIQUE_ID", Context.MODE_PRIVATE);
            uniqueId = sharedPrefs.getString("PREF_UNIQUE_ID", null);
            if (uniqueId == null)
            {
                uniqueId = UUID.randomUUID().toString();
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putString("PREF_UNIQUE_ID", uniqueId);
                // apply() writes in the background, but the in-memory copy is already set, so this
                // process sees the ID at once.
                editor.apply();
            }
        }
        ConfigData.setDeviceId(uniqueId);
        return uniqueId;
    }

    public static String getDeviceName()
    {
        final String manufacturer = Build.MANUFACTURER;
        final String model = Build.MODEL;

        // startsWith is case-sensitive: model "abc 10" with manufacturer "abc" yields only the
        // model, while model "X 10" yields the manufacturer, a space and the model.
        if (model.startsWith(manufacturer))
        {
            return VersionUtils.capitalizeWords(model);
        }
        else
        {
            return VersionUtils.capitalizeWords(manufacturer) + " " + model;
        }
    }

    public static String getDeviceType()
    {
        // Returns ANDROIDPHONE when CoreApplicationClass.isPhone() is true, otherwise ANDROIDTABLET.
        if (CoreApplicationClass.isPhone())
            return "ANDROIDPHONE";
        else
            return "ANDROIDTABLET";
    }
}
