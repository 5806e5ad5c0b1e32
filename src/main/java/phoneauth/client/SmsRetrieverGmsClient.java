/*
 * Tells the Play services client base class which service to bind: the id passed to the super
 * constructor, the descriptor and start action it uses, and the minimum Play services APK version
 * it requires. Once connected, the base class passes the Binder it received to
 * createServiceInterface and keeps the result for later calls.
 */
package phoneauth.client;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

/**
 * Connection to Google Play services' SMS retriever service (service id 126), started through
 * its START action and spoken to through its Binder interface.
 */
final class SmsRetrieverGmsClient extends GmsClient<IInterface> {

    private static final int SERVICE_ID = 126;
    private static final String SERVICE_DESCRIPTOR =
            "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
    private static final String START_SERVICE_ACTION =
            "com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService.START";
    private static final int MIN_APK_VERSION = 12451000;

    SmsRetrieverGmsClient(Context context, Looper looper, ClientSettings clientSettings,
                          ConnectionCallbacks connectionCallbacks,
                          OnConnectionFailedListener connectionFailedListener) {
        // The looper, settings and both connection listeners go to GmsClient unchanged; only the
        // service id is fixed here.
        super(context, looper, SERVICE_ID, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    public int getMinApkVersion() {
        return MIN_APK_VERSION;
    }

    @Override
    protected IInterface createServiceInterface(final IBinder binder) {
        // With no binder there is nothing to wrap, so null is returned.
        if (binder == null) {
            return null;
        }
        // If the service runs in this process, the binder returns its local object for the
        // descriptor, and that object is used directly.
        IInterface local = binder.queryLocalInterface(SERVICE_DESCRIPTOR);
        if (local != null) {
            return local;
        }
        // Otherwise the raw binder is wrapped. The wrapper exposes only asBinder, so callers must
        // send their transactions through that binder themselves.
        return new IInterface() {
            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }

    @Override
    protected String getServiceDescriptor() {
        return SERVICE_DESCRIPTOR;
    }

    @Override
    protected String getStartServiceAction() {
        return START_SERVICE_ACTION;
    }
}
