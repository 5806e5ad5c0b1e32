package app.util;

import com.obledor.android.core.model.database.SessionInformation;

// Enum for session key types. Provides access to session keys depending on type
public enum SessionKeyType
{
    AUTHENTICATION_KEY("authenticationKey"),
    FINGERPRINT_KEY("fingerprintKey"),
    DEVICE_AUTHENTICATION_KEY("deviceAuthenticationKey");

    private String key;

    SessionKeyType(String key)
    {
        this.key = key;
    }

    public String getSessionKey()
    {
        // The type name is joined with "|" and SessionInformation.getInstance().getCurrentUserKey(),
        // so the same type yields a different key whenever that value changes.
        return key + "|" + SessionInformation.getInstance().getCurrentUserKey();
    }
}
