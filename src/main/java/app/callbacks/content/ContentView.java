package app.callbacks.content;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;

import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the content screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface ContentView extends BaseCallback {

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onGetContentSuccess")
    void onContentLoaded(ResponseContent content);

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onGetContentFailed")
    void onContentError(String message, ErrorObj error);

}
