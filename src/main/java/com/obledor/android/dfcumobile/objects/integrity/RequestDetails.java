/*
 * Read-only holder for a request's timestamp, package name and nonce, all kept as strings and
 * assigned by no constructor or setter.
 */
package com.obledor.android.dfcumobile.objects.integrity;

public class RequestDetails {
    /**
     * Stored as text, so a caller that needs milliseconds must parse it, for example with
     * Long.parseLong, and handle null or non-numeric values.
     */
    private String timestampMillis;
    private String requestPackageName;
    private String nonce;

    public String getNonce() {
        return nonce;
    }

    public String getRequestPackageName() {
        return requestPackageName;
    }

    public String getTimestampMillis() {
        return timestampMillis;
    }


    @Override
    public String toString() {
        return
                "RequestDetails{" +
                        "timestampMillis = '" + timestampMillis + '\'' +
                        ",requestPackageName = '" + requestPackageName + '\'' +
                        ",nonce = '" + nonce + '\'' +
                        "}";
    }
}
