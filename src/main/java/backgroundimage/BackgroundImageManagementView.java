package backgroundimage;

import callbacks.CallbackDispatcher;
import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the background image management screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface BackgroundImageManagementView extends BaseCallback {

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onGetBackgroundImagePathResult(String path) {
        CallbackDispatcher.dispatch(this, BackgroundImageManagementView.class,
                new String[]{"onBackgroundImagePathLoaded"},
                new Class<?>[]{String.class}, path);
    }

    default void onBackgroundImagePathLoaded(String path) {
        onGetBackgroundImagePathResult(path);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onSetBackgroundImagePathResult(Boolean success) {
        CallbackDispatcher.dispatch(this, BackgroundImageManagementView.class,
                new String[]{"showResult", "onBackgroundImagePathSet"},
                new Class<?>[]{Boolean.class}, success);
    }

    default void showResult(Boolean success) {
        onSetBackgroundImagePathResult(success);
    }

    default void onBackgroundImagePathSet(Boolean success) {
        onSetBackgroundImagePathResult(success);
    }

}
