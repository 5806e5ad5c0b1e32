package app.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;

import callbacks.CallbackDispatcher;
import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the branches screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface BranchesView extends BaseCallback {

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onBranchesSuccess(ResponseBranches branches) {
        CallbackDispatcher.dispatch(this, BranchesView.class,
                new String[]{"showBranches"},
                new Class<?>[]{ResponseBranches.class}, branches);
    }

    default void showBranches(ResponseBranches branches) {
        onBranchesSuccess(branches);
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onBranchesFailed(String message, ErrorObj error);

}
