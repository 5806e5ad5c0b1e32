/*
 * Supplies the Play services API client for phone authentication. The framework calls buildClient
 * with the context, looper, settings and connection callbacks, and it returns an
 * SmsRetrieverGmsClient wired to all of them.
 */
package phoneauth.client;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

final class PhoneClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper,
                                             ClientSettings clientSettings, Object options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        // Any non-null options object other than NoOptions throws ClassCastException here.
        Api.ApiOptions.NoOptions apiOptions = (Api.ApiOptions.NoOptions) options;
        return new SmsRetrieverGmsClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
