/*
 * Pairs each contacts outcome, a failure and a loaded ResponseContentGroup, with an alias; the
 * alias default forwards to the annotated method, which hands the alias name, its parameter types
 * and the arguments to CallbackDispatcher.dispatch.
 */
package contacts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

import callbacks.CallbackDispatcher;
import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the contacts screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface ContactsView extends BaseCallback {

    /**
     * OneExecutionStateStrategy runs the command once and then drops it, so it is not replayed to
     * a view attached later.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onGetContactsFailed(String message, ErrorObj error) {
        // The name and type array describe showError below and must stay in step with its
        // signature.
        CallbackDispatcher.dispatch(this, ContactsView.class,
                new String[]{"showError"},
                new Class<?>[]{String.class, ErrorObj.class}, message, error);
    }

    default void showError(String message, ErrorObj error) {
        onGetContactsFailed(message, error);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onGetContactsSuccess(ResponseContentGroup responseContentGroup) {
        CallbackDispatcher.dispatch(this, ContactsView.class,
                new String[]{"onContactsLoaded"},
                new Class<?>[]{ResponseContentGroup.class}, responseContentGroup);
    }

    default void onContactsLoaded(ResponseContentGroup responseContentGroup) {
        onGetContactsSuccess(responseContentGroup);
    }

}
