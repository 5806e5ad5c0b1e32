package app.callbacks.content;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

import callbacks.CallbackDispatcher;
import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the content group screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface ContentGroupView extends BaseCallback {

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onGetContentGroupFailed")
    default void onContentGroupError(String message, ErrorObj error) {
        CallbackDispatcher.dispatch(this, ContentGroupView.class,
                new String[]{"showRequestError", "showCredentialsError"},
                new Class<?>[]{String.class, ErrorObj.class}, message, error);
    }

    default void showRequestError(String message, ErrorObj error) {
        onContentGroupError(message, error);
    }

    default void showCredentialsError(String message, ErrorObj error) {
        onContentGroupError(message, error);
    }

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onGetContentGroupSuccess")
    void onContentGroupLoaded(ResponseContentGroup group);

}
