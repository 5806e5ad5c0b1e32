/*
 * Groups four verdict sections (device, request, account and app) into one read-only object whose
 * getters return the nested holders. Because nothing here assigns them, any getter can return
 * null, so callers must check before reading a section's fields.
 */
package com.obledor.android.dfcumobile.objects.integrity;

public class IntegrityObj {
    private DeviceIntegrity deviceIntegrity;
    private RequestDetails requestDetails;
    private AccountDetails accountDetails;
    private AppIntegrity appIntegrity;

    public AccountDetails getAccountDetails() {
        return accountDetails;
    }

    public AppIntegrity getAppIntegrity() {
        return appIntegrity;
    }

    public DeviceIntegrity getDeviceIntegrity() {
        return deviceIntegrity;
    }

    public RequestDetails getRequestDetails() {
        return requestDetails;
    }

    @Override
    public String toString() {
        // Each section is printed through its own toString and wrapped in quotes. A missing
        // section prints as 'null' instead of throwing.
        return
                "IntegrityObj{" +
                        "deviceIntegrity = '" + deviceIntegrity + '\'' +
                        ",requestDetails = '" + requestDetails + '\'' +
                        ",accountDetails = '" + accountDetails + '\'' +
                        ",appIntegrity = '" + appIntegrity + '\'' +
                        "}";
    }
}
