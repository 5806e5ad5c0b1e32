package views;

import callbacks.CallbackDispatcher;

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
