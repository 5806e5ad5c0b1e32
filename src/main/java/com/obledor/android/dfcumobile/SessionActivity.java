/*
 * Base for signed-in screens: it runs a shared inactivity countdown held by SessionState and logs
 * the user out when the countdown expires or a session-error broadcast arrives, then returns to
 * the login screen. Every finger-down restarts the countdown, and each screen starts its own timer
 * on create and resume. Logging out through these paths sets SessionState's ready flag, which
 * sends any session screen that resumes later straight to login. It also fetches the operation
 * status colors once and caches them in SessionState for StatementListener views.
 */
package com.obledor.android.dfcumobile;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;

import com.obledor.android.core.features.presenters.logout.LogoutPresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.logout.ResponseLogout;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;
import com.obledor.android.dfcumobile.customNetwork.models.GenericItemModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;

import app.logout.LogoutCallback;
import app.listener.StatementListener;
import app.listeners.SessionTimeoutListener;
import app.ui.SessionState;
import app.util.LocaleUtils;
import app.util.Logger;

import moxy.presenter.InjectPresenter;

import retrofit2.Response;

public abstract class SessionActivity extends BaseActivity implements LogoutCallback, SessionTimeoutListener,
        GenericItemModel.GenericItemListener {

    private static final String TAG = SessionActivity.class.getSimpleName();
    /**
     * The class hash code, so it stays the same for every request from this class during one
     * process run.
     */
    private static final int requestCode = SessionActivity.class.hashCode();
    private static String sessionErrorAction = "showErrorMessageServiceNoSession";
    private BroadcastReceiver logoutReceiver;
    @InjectPresenter
    LogoutPresenter logoutPresenter;
    /**
     * The listener waiting on the status color request; it is only set when
     * fetchStatusColorsIfNeeded starts one.
     */
    private StatementListener view;
    /**
     * The shared timer as this screen last started it. onDestroy cancels the shared timer only
     * while it is still this one.
     */
    private CountDownTimer sessionTimer;

    /**
     * CLEAR_TASK with NEW_TASK removes every screen in the task, so back cannot return to a
     * session screen after logout.
     */
    private void goToLogin() {

        Intent intent = new Intent(SessionActivity.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Returns true when a request was started and the view will be called back, and false when the
     * colors are already cached and the caller can use them at once.
     */
    public boolean fetchStatusColorsIfNeeded(StatementListener view) {
        if (SessionState.getInstance().getResponse() == null) {
            this.view = view;
            new GenericItemModel(this).getGenericItem(requestCode, false, null, new RequestGenericItem(null, "OperationStatusColors"));
            return true;
        }
        return false;
    }

    public void goToLoginMultiUser() {
        Intent intent = new Intent(SessionActivity.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Bundle bundle = new Bundle();
        // Same navigation as goToLogin, plus a boolean extra for the login screen.
        bundle.putBoolean("multiUserContractSelectorScreen", true);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Builds the screen on a context carrying LocaleUtils' configuration, so its resources
        // resolve with that locale.
        Context context = base.createConfigurationContext(LocaleUtils.getLocaleConfiguration());
        super.attachBaseContext(context);
    }

    @Override
    public void onLogoutError(String error, ErrorObj errorCode) {

    }

    @Override
    public void onSessionTimeout(BaseActivity activity) {
        // The ready flag is set before logging out, so even if logout fails, resuming a session
        // screen sends the user to login.
        SessionState.getInstance().setReady(true);
        logoutUser();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each finger-down restarts the shared countdown from its full length; for example, a
        // touch 2 minutes in leaves another 3 minutes. The event is then dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            SessionState.getInstance().getTimer().cancel();
            SessionState.getInstance().getTimer().start();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onLogoutSuccess(ResponseLogout response) {
        // Sets the shared inBackground flag from the process importance. When the app is not in
        // front, no navigation happens here; onResume later sends the user to login if the ready
        // flag was set.
        final ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState( myProcess );
        SessionActivity.inBackground = ( myProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);

        if(!inBackground)
            goToLogin();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logoutReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, final Intent intent) {
                Logger.logWarning("SessionActivity", "onReceive BroadcastReceiver!!!!!");
                SessionState.getInstance().setReady(true);
                logoutUser();
            }
        };

        LocalBroadcastManager.getInstance(this).registerReceiver(logoutReceiver, new IntentFilter(sessionErrorAction));

        // 180000 ms gives a 3-minute inactivity window.
        sessionTimer = SessionState.getInstance().startTimer(180000L, this, this);
        sessionTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen resumed under this one has already started its own timer, which must keep
        // running.
        if (sessionTimer != null && SessionState.getInstance().getTimer() == sessionTimer) {
            sessionTimer.cancel();
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);
    }

    @Override
    public void onGenericItemFailed(String errorMessage, ErrorObj error) {
        view.onStatusColorsFailed();
    }

    @Override
    public void onGenericItemSuccess(Response<ResponseGenericItem> response) {
        // Caching the result makes later fetchStatusColorsIfNeeded calls return false. On failure
        // nothing is cached, so the next call requests again.
        SessionState.getInstance().setResponse(response.body().getResult());
        view.onStatusColorsLoaded();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SessionState.getInstance().isReady()) {
            goToLogin();
        } else {
            // A screen finished to come back here had replaced the shared timer with its own, so
            // this screen starts its own again; startTimer cancels the one running.
            sessionTimer = SessionState.getInstance().startTimer(180000L, this, this);
            sessionTimer.start();
        }
    }

    public void logoutUser() {
        showLoading();
        BaseInput baseInput = new BaseInput(null, null);
        logoutPresenter.logout(baseInput);
        // Stops this screen from starting a second logout on another session-error broadcast. The
        // repeated unregister in onDestroy then finds no receiver and does nothing.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);
    }
}
