package phoneauth.client;

import android.content.Context;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;

/**
 * The PhoneClient the factory hands out: every request goes to the SMS retriever client of
 * Google Play services.
 */
final class SmsRetrieverPhoneClient extends PhoneClient {

    private final SmsRetrieverClient retriever;

    SmsRetrieverPhoneClient(Context context) {
        super(context);
        this.retriever = SmsRetriever.getClient(context);
    }

    @Override
    public Task<Void> startSmsRetriever() {
        return retriever.startSmsRetriever();
    }

    @Override
    public Task<Void> startSmsUserConsent(String senderPhoneNumber) {
        return retriever.startSmsUserConsent(senderPhoneNumber);
    }
}
