/*
 * Moxy view state for ErrorView. Each interface call becomes a command object holding its
 * arguments, which is registered with viewCommands, forwarded to every attached view and then
 * settled with afterApply. The nested command classes let the queue replay a call later through
 * apply on a view that attaches afterwards.
 */
package app.mvp.view;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import app.model.releasenotes.ReleaseNotesInfo;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Each callback goes through the command queue first, then to every attached view. Calls made
 * while no view is attached wait in the queue.
 */
public class ErrorView$$State extends MvpViewState<ErrorView> implements ErrorView {

    @Override
    public void showErrorDetails(ReleaseNotesInfo releaseNotesInfo) {
        ShowErrorDetailsCommand command = new ShowErrorDetailsCommand(releaseNotesInfo);
        // beforeApply runs before the view check, so the command is queued even when no view is
        // attached.
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, so the command stays queued until a view attaches.
        if (hasNotView()) return;
        for (ErrorView view : views) {
            view.showErrorDetails(releaseNotesInfo);
        }
        // afterApply lets the one-execution strategy drop the command now that the views have
        // received it.
        viewCommands.afterApply(command);
    }

    @Override
    public void onError(String s, ErrorObj error) {
        OnErrorCommand command = new OnErrorCommand(s, error);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ErrorView view : views) {
            view.onError(s, error);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Carries the argument so the queue can call showErrorDetails again on a view that attaches
     * later.
     */
    public class ShowErrorDetailsCommand extends ViewCommand<ErrorView> {
        public final ReleaseNotesInfo releaseNotesInfo;

        ShowErrorDetailsCommand(ReleaseNotesInfo releaseNotesInfo) {
            // This strategy matches the @StateStrategyType on ErrorView.showErrorDetails.
            super("showErrorDetails", OneExecutionStateStrategy.class);
            this.releaseNotesInfo = releaseNotesInfo;
        }

        @Override
        public void apply(ErrorView mvpView) {
            mvpView.showErrorDetails(releaseNotesInfo);
        }
    }

    public class OnErrorCommand extends ViewCommand<ErrorView> {
        public final String s;
        public final ErrorObj error;

        OnErrorCommand(String s, ErrorObj error) {
            // The strategy given here matches the annotation on ErrorView.onError.
            super("onError", OneExecutionStateStrategy.class);
            this.s = s;
            this.error = error;
        }

        @Override
        public void apply(ErrorView mvpView) {
            mvpView.onError(s, error);
        }
    }
}
