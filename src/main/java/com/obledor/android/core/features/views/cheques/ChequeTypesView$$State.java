/*
 * Relays showLoading and hideLoading calls to every attached ChequeTypesView, queueing each one as
 * a one-shot command through viewCommands before delivery. When no view is attached, the early
 * return skips afterApply, so the command stays queued until a view attaches and is then applied
 * once. A showLoading followed by hideLoading while detached is replayed in that order, so loading
 * ends hidden.
 */
package com.obledor.android.core.features.views.cheques;

import com.obledor.android.core.features.views.cheques.ChequeTypesView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ChequeTypesView$$State extends MvpViewState<ChequeTypesView> implements ChequeTypesView {

    @Override
    public void hideLoading() {
        HideLoadingCommand
                command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        // Here views is null or empty, so delivery waits for the replay that happens when a view
        // attaches.
        if (hasNotView()) return;

        for (ChequeTypesView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand
                command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ChequeTypesView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<ChequeTypesView> {
        @Override
        public void apply(ChequeTypesView view) {
            view.showLoading();
        }
        ShowLoadingCommand() { super("showLoading", OneExecutionStateStrategy.class); }
    }

    public class HideLoadingCommand extends ViewCommand<ChequeTypesView> {
        @Override
        public void apply(ChequeTypesView view) {
            view.hideLoading();
        }

        HideLoadingCommand() { super("hideLoading", OneExecutionStateStrategy.class); }
    }

}
