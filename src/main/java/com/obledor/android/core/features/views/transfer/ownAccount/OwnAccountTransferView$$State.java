/*
 * Lets a presenter toggle the loading indicator of OwnAccountTransferView through two commands
 * placed on the inherited viewCommands queue before delivery. A command leaves the queue through
 * afterApply only after every attached view has received it. Calls made while detached, or
 * interrupted by a throwing view, therefore remain queued for the next attach.
 */
package com.obledor.android.core.features.views.transfer.ownAccount;

import app.base3.OwnAccountTransferView;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for OwnAccountTransferView: a call is forwarded to every attached view, or held
 * and replayed when a view attaches.
 */
public class OwnAccountTransferView$$State extends MvpViewState<OwnAccountTransferView> implements OwnAccountTransferView {
    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        // With no view attached the method returns right after beforeApply, leaving the command
        // queued.
        if (!this.hasNotView()) {
            Iterator viewState = this.views.iterator();

            while (viewState.hasNext()) {
                OwnAccountTransferView view = (OwnAccountTransferView) viewState.next();
                view.hideLoading();
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator viewState = this.views.iterator();

            while (viewState.hasNext()) {
                OwnAccountTransferView view = (OwnAccountTransferView) viewState.next();
                view.showLoading();
            }

            this.viewCommands.afterApply(command);
        }
    }


    /**
     * Stateless; repeated showLoading calls while detached queue one entry each and replay that
     * many times.
     */
    public class ShowLoadingCommand extends ViewCommand<OwnAccountTransferView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OwnAccountTransferView view) {
            view.showLoading();
        }
    }

    /**
     * Stateless counterpart for hideLoading, queued independently of ShowLoadingCommand, so
     * neither removes the other.
     */
    public class HideLoadingCommand extends ViewCommand<OwnAccountTransferView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OwnAccountTransferView view) {
            view.hideLoading();
        }
    }
}
