/*
 * Hands the activity to CallbackDispatcher under the name onSessionTimeout, whose default in turn
 * calls onTimerFinished, so the two defaults lead into each other.
 */
package app.listeners;

import com.obledor.android.dfcumobile.BaseActivity;

import callbacks.CallbackDispatcher;

/**
 * Told by the session timer when the session timed out.
 */
public interface SessionTimeoutListener {

    default void onTimerFinished(BaseActivity value) {
        CallbackDispatcher.dispatch(this, SessionTimeoutListener.class,
                new String[]{"onSessionTimeout"},
                new Class<?>[]{BaseActivity.class}, value);
    }

    default void onSessionTimeout(BaseActivity value) {
        onTimerFinished(value);
    }

}
