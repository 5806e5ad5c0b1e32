/*
 * Read-only holder for a list of device verdict strings; no constructor or setter assigns it.
 */
package com.obledor.android.dfcumobile.objects.integrity;

import java.util.List;

public class DeviceIntegrity {
    private List<String> deviceRecognitionVerdict;

    public List<String> getDeviceRecognitionVerdict() {
        return deviceRecognitionVerdict;
    }

    @Override
    public String toString() {
        // A list holding a and b prints as deviceRecognitionVerdict = '[a, b]'; an unset list
        // prints as 'null'.
        return
                "DeviceIntegrity{" +
                        "deviceRecognitionVerdict = '" + deviceRecognitionVerdict + '\'' +
                        "}";
    }
}
