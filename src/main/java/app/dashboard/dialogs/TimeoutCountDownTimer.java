package app.dashboard.dialogs;

import android.os.CountDownTimer;

import com.obledor.android.dfcumobile.BaseActivity;

import app.listeners.SessionTimeoutListener;

/**
 * Calls the listener once, with the stored activity, when the countdown runs out; individual ticks
 * are ignored.
 */
public class TimeoutCountDownTimer extends CountDownTimer {

    private SessionTimeoutListener listener;
    private BaseActivity activity;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public TimeoutCountDownTimer(long millisInFuture, long countDownInterval, SessionTimeoutListener listener, BaseActivity activity) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Only the end of the countdown is of interest.
    }

    /**
     * Not called if cancel() runs before the time is up.
     */
    @Override
    public void onFinish() {
        listener.onTimerFinished(activity);
    }
}
