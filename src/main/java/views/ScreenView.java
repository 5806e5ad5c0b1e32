package views;

import callbacks.CallbackDispatcher;

/**
 * Screen that can ask for a verification code to be sent again.
 */
public interface ScreenView {

    default void resendCode() {
        CallbackDispatcher.dispatch(this, ScreenView.class,
                new String[]{"onTokenRequested", "onResend"},
                new Class<?>[]{});
    }

    default void onTokenRequested() {
        resendCode();
    }

    default void onResend() {
        resendCode();
    }

    default boolean isCartCounterEnabled() {
        return false;
    }

}
