package backgroundimage;

import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the background image management screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface BackgroundImageManagementView extends BaseCallback {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onGetBackgroundImagePathResult(String path);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onSetBackgroundImagePathResult(Boolean success);
}
