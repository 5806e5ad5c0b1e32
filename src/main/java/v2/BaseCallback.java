package v2;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Root of the Moxy views: every screen can show and hide its loading indicator. Both calls are
 * one-shot, so a loading state raised with no view attached is delivered once on attach.
 */
public interface BaseCallback extends MvpView {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showLoading();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void hideLoading();

}
