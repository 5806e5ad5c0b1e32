/*
 * Pairs each alias check outcome with two method names. Each annotated method hands its arguments
 * to CallbackDispatcher with the other name and its parameter types. Each unannotated name's
 * default calls the annotated method with the same arguments, so an implementer can override
 * whichever name it uses.
 */
package onboardingviews;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import alias.AliasAvailabilityResponse;
import callbacks.CallbackDispatcher;
import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the alias available screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface AliasAvailableMvpView extends BaseCallback {

    /**
     * With the one-execution strategy, a result sent while no view is attached is kept until one
     * attaches, then run once and dropped.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onAliasAvailableSuccess(AliasAvailabilityResponse availability) {
        CallbackDispatcher.dispatch(this, AliasAvailableMvpView.class,
                new String[]{"onAliasAvailabilityChecked"},
                new Class<?>[]{AliasAvailabilityResponse.class}, availability);
    }

    /**
     * Calling this name runs onAliasAvailableSuccess with the same response.
     */
    default void onAliasAvailabilityChecked(AliasAvailabilityResponse availability) {
        onAliasAvailableSuccess(availability);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onAliasAvailableFailed(String msg, ErrorObj error) {
        CallbackDispatcher.dispatch(this, AliasAvailableMvpView.class,
                new String[]{"onAliasCheckFailed"},
                new Class<?>[]{String.class, ErrorObj.class}, msg, error);
    }

    /**
     * Like onAliasAvailabilityChecked, this routes a failure to the annotated method with the
     * message and error unchanged.
     */
    default void onAliasCheckFailed(String msg, ErrorObj error) {
        onAliasAvailableFailed(msg, error);
    }

}
