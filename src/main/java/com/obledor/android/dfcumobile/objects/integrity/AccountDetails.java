/*
 * Holds one verdict string behind a getter; nothing here assigns the field, so it reads null
 * unless reflection sets it.
 */
package com.obledor.android.dfcumobile.objects.integrity;

public class AccountDetails {
    private String appLicensingVerdict;

    public String getAppLicensingVerdict() {
        return appLicensingVerdict;
    }

    @Override
    public String toString() {
        return
                "AccountDetails{" +
                        "appLicensingVerdict = '" + appLicensingVerdict + '\'' +
                        "}";
    }
}
