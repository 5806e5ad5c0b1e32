/*
 * Application object that loads the native library, exposes itself through a static instance and
 * copies values from native getters into the SessionInformation singleton when session keys are
 * initialised. BaseActivity writes currentActivity on every create and resume.
 * ConnectivityReceiver's single static listener is also set through this class. onCreate stores
 * the instance and registers a local broadcast receiver before running the parent's startup.
 */
package com.obledor.android.dfcumobile;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.dfcumobile.utils.ConnectivityReceiver;

/**
 * Every native getter below is served by the "keysMobile" library, and getMobileInstance is only
 * set once onCreate has run.
 */
public class MobileApplicationClass extends CoreApplicationClass {

    private static MobileApplicationClass mobileInstance;
    /**
     * Static even though it is written through an instance setter, so every reader sees the same
     * value.
     */
    private static boolean inForeground;
    private Activity currentActivity;
    private BroadcastReceiver breachReceiver;

    static {
        // Runs when the class is first loaded, before any native method can be called; if the
        // library is missing, class initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("keysMobile");
    }

    public static MobileApplicationClass getMobileInstance() {
        return mobileInstance;
    }

    @Override
    public void initSessionKeys() {
        // The parent's setup runs first, so the values written below win over any it set for the
        // same fields.
        super.initSessionKeys();

        String projectEndpoint = getProjectEndpointRelease();
        String serverPK = getRsaServerAdressRelease();

        SessionInformation.getInstance().setServerUrl(projectEndpoint);
        SessionInformation.getInstance().setDeviceName(getRsaPublicKey());
        SessionInformation.getInstance().setPreviousUser(getGoogleProjectNumber());
        SessionInformation.getInstance().setTransactionRef(getWikitudeApiKey());
        SessionInformation.getInstance().setPendingAction(serverPK);
        SessionInformation.getInstance().setApiKey(getStorePackageName());
        // These two fields are only written when the native value is non-empty; otherwise the
        // session keeps whatever it already held.
        if (!getObledorTextKey().isEmpty())
            SessionInformation.getInstance().setPreviousSession(getObledorTextKey());
        if (!getEncryptTextKey().isEmpty())
            SessionInformation.getInstance().setLastLoginDate(getEncryptTextKey());
        SessionInformation.getInstance().setExtraData((getSignatureKey()));
    }

    public static boolean isInForeground() {
        return inForeground;
    }

    @Override
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setConnectivityListener(ConnectivityReceiver.ConnectivityListener listener) {
        // One static listener serves the whole app, and each call replaces the previous one.
        ConnectivityReceiver.listener = listener;
    }

    public void setInForeground(boolean inForeground) {
        this.inForeground = inForeground;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    @Override
    public void onCreate() {
        // Set first, so getMobileInstance is non-null by the time super.onCreate runs.
        mobileInstance = this;

        this.breachReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, final Intent intent) {

            }
        };

        // The action name comes from a native getter; onTerminate unregisters the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(breachReceiver, new IntentFilter(getSecurityBreachRootAlert()));
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.breachReceiver);
        super.onTerminate();
    }

    public native String getProjectEndpointRelease();

    public native String getObledorTextKey();

    public native String getGoogleProjectNumber();

    public native String getWikitudeApiKey();

    public native String getEncryptTextKey();

    public native String getStorePackageName();

    public native String getRsaPublicKey();

    public native String getRsaServerAdressRelease();

    public native String getSignatureKey();

    public native String getSecurityBreachRootAlert();
}
