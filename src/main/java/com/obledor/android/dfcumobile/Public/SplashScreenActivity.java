/*
 * Runs the launch screen. It sets up a full-screen window, copies any widget-supplied token or
 * favourite into SessionInformation, and then waits for several asynchronous presenter callbacks
 * before opening LoginActivity. setConfigurationsResult starts CorePresenter, and onComplete then
 * requests the security configurations and the release notes. Each result or error callback stores
 * its outcome in a field and calls proceedIfReady. proceedIfReady asks areAllChecksPassed, which
 * combines those fields with session flags, and lets navigation happen only once. On Android 13
 * and later it may first show the notification permission prompt, and the prompt's result callback
 * then opens login.
 */
package com.obledor.android.dfcumobile.Public;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.filter.PageRouter;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.core.CorePresenter;
import com.obledor.android.core.features.presenters.login.SecurityConfigurationsPresenter;
import com.obledor.android.core.features.presenters.releaseNotes.ReleaseNotesPresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseSecurityConfigurations;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;
import com.obledor.android.dfcumobile.widgetModule.SystemWidget;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.callback2.CoreView;
import app.login.SecurityConfigView;
import app.model.releasenotes.ReleaseNotesInfo;
import app.mvp.view.ErrorView;
import app.util.EmulatorDetector;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

import logging.TaggedLogger;

import moxy.presenter.InjectPresenter;

public class SplashScreenActivity extends PublicActivity implements CoreView, SecurityConfigView,
        ErrorView {

    public static final String TAG = "SplashScreenActivity";
    /**
     * Identity hash of the class, used as the request id in every presenter call made here; it is
     * fixed for the process but can differ between launches.
     */
    private static final Integer requestId = SplashScreenActivity.class.hashCode();
    /**
     * These three fields are filled by SplashScreenActivity$$PresentersBinder, which assigns them
     * by name, so they must stay non-private and keep their names.
     */
    @InjectPresenter
    CorePresenter corePresenter;
    @InjectPresenter
    ReleaseNotesPresenter releaseNotesPresenter;
    @InjectPresenter
    SecurityConfigurationsPresenter securityConfigurationsPresenter;
    /**
     * Cleared on the first passing proceedIfReady, so later callbacks cannot start LoginActivity a
     * second time.
     */
    private boolean navigationEnabled = true;
    private Handler delayHandler = new Handler();
    /**
     * Handed to LoginActivity; it stays null when only onError reports on the release notes
     * request.
     */
    private ReleaseNotesInfo releaseNotes;

    private Boolean defaultFlag = false;

    /**
     * Each flag is set by either the success or the error callback of its request, so a failed
     * request still counts as ready.
     */
    private boolean releaseNotesReady = false;
    private boolean securityConfigReady = false;
    /**
     * Null means the matching callback has not fired yet; areAllChecksPassed treats null as not
     * passed whenever the related session flag is on.
     */
    private Boolean pinRequired = null;
    private Boolean biometricRequired = null;
    private Boolean passwordChangeRequired = null;
    private Boolean termsRequired = null;

    /**
     * onRequestPermissionsResult reacts to any request code, so 1001 only identifies the request
     * to the system.
     */
    private void requestNotificationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    1001
            );
        }
    }

    private void saveNotificationDenied(boolean denied) {
        // apply writes asynchronously under notification_preferences; isNotificationDenied reads
        // the same key with a false default.
        android.content.SharedPreferences.Editor editor = getSharedPreferences("notification_preferences", android.content.Context.MODE_PRIVATE).edit();
        editor.putBoolean("denied_notification", denied);
        editor.apply();
    }

    private void navigateToLogin(){
        Bundle extras = new Bundle();
        // The release notes travel to login as a Serializable extra, which may be null.
        extras.putSerializable("releaseNotes", releaseNotes);
        ArrayList<Integer> flags = new ArrayList<>();
        flags.add(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        flags.add(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NEW_TASK with CLEAR_TASK starts login in a fresh task, so pressing back from login does
        // not return here; finish also closes this activity.
        flags.add(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PageRouter.startActivityForClass(this, LoginActivity.class, extras, flags);
        finish();
    }

    private boolean areAllChecksPassed() {
        // Each session flag switches on one extra gate. With MFA required, pinRequired must be
        // exactly false. With KYC completed, biometricRequired must be false. With debug mode,
        // termsRequired must be true. With pending sync, passwordChangeRequired must be true. A
        // null value fails its gate, and with all four flags off only the two ready flags matter.
        if (SessionInformation.getInstance().isMfaRequired() && (pinRequired == null || pinRequired)) return false;
        if (SessionInformation.getInstance().isKycCompleted() && (biometricRequired == null || biometricRequired)) return false;
        if ( SessionInformation.getInstance().isDebugMode() && (termsRequired == null || !termsRequired)) return false;
        if ( SessionInformation.getInstance().isPendingSync() && (passwordChangeRequired == null || !passwordChangeRequired)) return false;
        // Both requests must have reported back, in whichever order they arrive.
        return releaseNotesReady && securityConfigReady;
    }

    private void proceedIfReady() {
        if (areAllChecksPassed() && navigationEnabled) {
            // Cleared before either branch, so a pending permission prompt also blocks any further
            // navigation from later callbacks.
            navigationEnabled = false;
            // Ask for the notification permission unless the user already answered the prompt
            if (!isNotificationDenied() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // Navigation then continues from onRequestPermissionsResult instead of here.
                requestNotificationPermission();
            } else{
                    navigateToLogin();
            }
        }
    }

    @Override
    public void showProgress(boolean show) {
        // biometricRequired comes from emulator detection, not from show; on an emulator it is
        // true, so the KYC gate cannot pass.
        biometricRequired = new EmulatorDetector().isEmulator();
        proceedIfReady();
    }

    @Override
    public void showSecurityConfigurations(ResponseSecurityConfigurations configurations) {
        securityConfigReady = true;
        proceedIfReady();
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        // The enabled value becomes pinRequired; only false lets the MFA gate pass.
        pinRequired = enabled;
        proceedIfReady();
    }

    /**
     * Checks whether Google Play Services are available on this device.
     *
     * @return true if Google Play Services are available
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability apiInstance = GoogleApiAvailability.getInstance();
        int detectedPlayServices = apiInstance.isGooglePlayServicesAvailable(this);
        // Any status other than SUCCESS returns false; resolvable problems and unsupported devices
        // only get different log lines.
        if (detectedPlayServices != ConnectionResult.SUCCESS) {
            if (apiInstance.isUserResolvableError(detectedPlayServices)) {
                Logger.logInfo(TAG, "User should install Google Play Services.");
            } else {
                Logger.logInfo(TAG, "This device is not supported.");
            }
            return false;
        }
        return true;
    }



    @Override
    public void setRefreshing(boolean isKycNotCompleted) {
        // Only true lets the debug-mode gate pass.
        termsRequired = isKycNotCompleted;
        proceedIfReady();
    }

    @Override
    public void onDataChanged(boolean isMandatoryDataChangeNeeded) {
        // Only true lets the pending-sync gate pass.
        passwordChangeRequired = isMandatoryDataChangeNeeded;
        proceedIfReady();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SystemWidget.enabled = false;
        // Window features must be requested before content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_screen);

        // The host activity is attached only when the device is not reported as rooted.
        if (!isDeviceRooted(SplashScreenActivity.this)) {
            attachHostActivity(this);
        }

        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 8000);

        if (getIntent() != null && getIntent().getExtras()!=null) {
            // A string under OPEN_FROM_WIDGETS becomes the auth token with the remember flag on; a
            // launch with extras but without it resets the token to empty and the flag to false.
            if (getIntent().getExtras().getString("OPEN_FROM_WIDGETS") != null) {
                SessionInformation.getInstance().setRememberFlag(true);
                SessionInformation.getInstance().setAuthToken(getIntent().getExtras().getString("OPEN_FROM_WIDGETS"));
            } else {
                SessionInformation.getInstance().setRememberFlag(false);
                SessionInformation.getInstance().setAuthToken("");
            }

            // A widget Favourite is stored in the session and turns the remember flag on even
            // without a token; a failed cast is logged and the launch goes on.
            if (getIntent().getExtras().getSerializable("OPEN_FROM_WIDGETS_FAVOURITE")!=null) {
                try {
                    Favourite widgetFavourite = (Favourite)getIntent().getExtras().getSerializable("OPEN_FROM_WIDGETS_FAVOURITE");
                    SessionInformation.getInstance().setFavourite(widgetFavourite);
                    SessionInformation.getInstance().setRememberFlag(true);
                } catch (Exception ex) {
                    TaggedLogger.withTag(TAG).logException(ex);
                }
            }

        }
        checkPlayServices();
        
    }

    /**
     * Called with the result of the notification permission request; continues to the login screen.
     *
     * @param requestCode  default request code.
     * @param permissions  requested permissions.
     * @param grantResults the request results.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The denied flag is stored as true whatever the user answered, so proceedIfReady will
        // skip the prompt on later launches.
        saveNotificationDenied(true);
        // Continua il flow
        navigateToLogin();
    }

    @Override
    public void setConfigurationsResult() {
        // Checks both location permissions through CorePresenter before initializing it with this
        // screen's request id.
        corePresenter.getValidatePermissions().checkPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        corePresenter.initialize(requestId, null);
    }

    @Override
    public void onComplete() {
        // One input carrying this screen's request id serves both requests; their replies come
        // back through the callbacks below.
        BaseInput input = new BaseInput(requestId, null);
        securityConfigurationsPresenter.loadSecurityConfigurations(input);
        releaseNotesPresenter.fetchReleaseNotes(input);

    }

    @Override
    public void onFailure(String apiName, ErrorObj error, List<String> details) {
        hideLoading();

        // The dialog action does nothing and no ready flag changes, so the flow does not advance
        // after this failure.
        Action dialogAction = new Action() {
            @Override
            public void execute() {
            }
        };
        // Error code "13" picks the mandatory-permissions text; any other code shows the generic
        // server error under the same title.
        String message = error.getCode().equals("13") ?
                getResources().getString(R.string.dialog_mandatory_permissions_rejected_description) :
                getResources().getString(R.string.error_generic_server_error_message);
        showConfirmDialog(getResources().getString(R.string.dialog_mandatory_permissions_rejected_title),
                message,
                new AlertButtonObject(getResources().getString(R.string.general_ok), dialogAction),
                AlertDialogFragment.AlertType.WARNING.getCode(), false);
    }

    @Override
    public void showErrorDetails(ReleaseNotesInfo releaseNotesInfo) {
        // This callback delivers the fetched release notes and marks that request ready.
        releaseNotes =  releaseNotesInfo;
        releaseNotesReady = true;
        proceedIfReady();
    }

    @Override
    public void onError(String s, ErrorObj error) {
        // An error still marks the release notes step ready, and releaseNotes stays null.
        releaseNotesReady = true;
        proceedIfReady();
    }

    @Override
    public void showSecurityError(String s, ErrorObj error) {
        // An error still marks the security step ready, so login can proceed without
        // configurations.
        securityConfigReady = true;
        proceedIfReady();
    }

    private boolean isNotificationDenied() {
        SharedPreferences prefs = getSharedPreferences("notification_preferences", Context.MODE_PRIVATE);
        // Reads the flag written by saveNotificationDenied; it is false until the first permission
        // result.
        return prefs.getBoolean("denied_notification", false);
    }
}
