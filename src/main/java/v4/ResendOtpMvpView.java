package v4;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import alias.AliasAvailabilityResponse;
import callbacks.CallbackDispatcher;
import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the resend otp screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface ResendOtpMvpView extends BaseCallback {

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onResendOtpSuccess(AliasAvailabilityResponse otpResponse) {
        CallbackDispatcher.dispatch(this, ResendOtpMvpView.class,
                new String[]{"onSmsSent"},
                new Class<?>[]{AliasAvailabilityResponse.class}, otpResponse);
    }

    default void onSmsSent(AliasAvailabilityResponse otpResponse) {
        onResendOtpSuccess(otpResponse);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onResendOtpFailed(String msg, ErrorObj error) {
        CallbackDispatcher.dispatch(this, ResendOtpMvpView.class,
                new String[]{"onResendOtpError"},
                new Class<?>[]{String.class, ErrorObj.class}, msg, error);
    }

    default void onResendOtpError(String msg, ErrorObj error) {
        onResendOtpFailed(msg, error);
    }

}
