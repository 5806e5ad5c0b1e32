/*
 * Read-only holder for a recognition verdict, a list of certificate digest strings, a package name
 * and a version code. No constructor or setter assigns the fields, so only reflection can fill
 * them.
 */
package com.obledor.android.dfcumobile.objects.integrity;

import java.util.List;

public class AppIntegrity {
    private String appRecognitionVerdict;
    private List<String> certificateSha256Digest;
    private String packageName;
    private String versionCode;

    public String getAppRecognitionVerdict() {
        return appRecognitionVerdict;
    }

    /**
     * Returns the field as it is, not a copy.
     */
    public List<String> getCertificateSha256Digest() {
        return certificateSha256Digest;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    @Override
    public String toString() {
        // Every value is wrapped in quotes, the list too: a one-entry list prints as
        // certificateSha256Digest = '[x]', and an unset field prints as 'null'.
        return
                "AppIntegrity{" +
                        "appRecognitionVerdict = '" + appRecognitionVerdict + '\'' +
                        ",certificateSha256Digest = '" + certificateSha256Digest + '\'' +
                        ",packageName = '" + packageName + '\'' +
                        ",versionCode = '" + versionCode + '\'' +
                        "}";
    }
}
