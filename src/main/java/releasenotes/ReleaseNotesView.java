package releasenotes;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import app.model.releasenotes.ReleaseNotesInfo;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the release notes screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface ReleaseNotesView extends MvpView {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onGetReleaseNotesFailed(String message, ErrorObj error);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onGetReleaseNotesSuccess(ReleaseNotesInfo data);

}
