package phoneauth.client;

import android.content.Context;

import com.google.android.gms.internal.auth_api_phone.zzab;

/**
 * Static factory that builds a PhoneClient for the given context.
 */
public final class PhoneAuthClientFactory {

    public static PhoneClient createClient(Context context) {
        return new zzab(context);
    }
}
