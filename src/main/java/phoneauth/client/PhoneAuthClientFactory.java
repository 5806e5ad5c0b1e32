/*
 * Returns a new SMS-retriever-backed PhoneClient for the context on each call.
 */
package phoneauth.client;

import android.content.Context;

public final class PhoneAuthClientFactory {

    public static PhoneClient createClient(Context context) {
        return new SmsRetrieverPhoneClient(context);
    }
}
