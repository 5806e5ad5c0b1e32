package app.mvp.view;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import app.model.releasenotes.ReleaseNotesInfo;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view that shows an error, or the details that come with it. The strategies are those of
 * its view state, which replays the calls made while no view is attached.
 */
public interface ErrorView extends MvpView {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showErrorDetails(ReleaseNotesInfo releaseNotesInfo);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onError(String s, ErrorObj error);

}
