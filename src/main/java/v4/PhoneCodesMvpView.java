/*
 * Declares the phone codes screen's two outcomes: success with a PhoneCodesOutput, and failure
 * with a message and an ErrorObj. Each outcome has two names whose default methods call each
 * other, and the annotated one passes its arguments to CallbackDispatcher.
 */
package v4;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import app.onboarding.PhoneCodesOutput;
import callbacks.CallbackDispatcher;
import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the phone codes screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface PhoneCodesMvpView extends BaseCallback {

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onPhoneCodesSuccess(PhoneCodesOutput phoneCodesOutput) {
        // Hands the dispatcher this view, the interface, the alias name and its parameter types,
        // so the name and the Class array must stay in step with the alias signature.
        CallbackDispatcher.dispatch(this, PhoneCodesMvpView.class,
                new String[]{"onCountryCodesLoaded"},
                new Class<?>[]{PhoneCodesOutput.class}, phoneCodesOutput);
    }

    default void onCountryCodesLoaded(PhoneCodesOutput phoneCodesOutput) {
        // An alias kept for callers of the other name; it only forwards.
        onPhoneCodesSuccess(phoneCodesOutput);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onPhoneCodesFailed(String msg, ErrorObj errorObj) {
        CallbackDispatcher.dispatch(this, PhoneCodesMvpView.class,
                new String[]{"onPhoneCodesError"},
                new Class<?>[]{String.class, ErrorObj.class}, msg, errorObj);
    }

    default void onPhoneCodesError(String msg, ErrorObj errorObj) {
        onPhoneCodesFailed(msg, errorObj);
    }

}
