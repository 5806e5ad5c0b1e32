package phoneauth.client;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.phone.SmsRetrieverClient;

/**
 * Client of the SMS retriever API, which reads the verification SMS meant for this app.
 */
public abstract class PhoneClient extends SmsRetrieverClient {

    public PhoneClient(Context context) {
        super(context);
    }

    public PhoneClient(Activity activity) {
        super(activity);
    }
}
