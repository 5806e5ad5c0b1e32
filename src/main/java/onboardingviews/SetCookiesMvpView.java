package onboardingviews;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.onBoarding.ResponseSetCookies;

import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the set cookies screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface SetCookiesMvpView extends BaseCallback {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onSetCookiesSuccess(ResponseSetCookies cookies);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onSetCookiesFailed(String msg, ErrorObj errorObj);

}
