/*
 * Buffers and forwards access-code change results, failures and loading toggles to every attached
 * ChangeAccessCodeView. Each interface method wraps its arguments in a command, passes it to the
 * shared viewCommands queue through beforeApply, calls the same method on each view in views, and
 * then calls afterApply. Under OneExecutionStateStrategy, beforeApply adds the command to the
 * queue and afterApply removes it. A call made while no view is attached therefore stays queued,
 * is applied once when a view attaches, and is then dropped.
 */
package com.obledor.android.core.features.views.changeAccessCode;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import app.operations.callbacks.ChangeAccessCodeView;
import accesscode.AccessCodeResult;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ChangeAccessCodeView$$State extends MvpViewState<ChangeAccessCodeView> implements ChangeAccessCodeView {

    @Override
    public void onChangeAccessResult(AccessCodeResult result) {
        ChangeAccessResultCommand
                command = new ChangeAccessResultCommand(result);
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, which leaves the command queued for the next view that
        // attaches. For example, showLoading and then hideLoading while detached are replayed in
        // that order, so loading ends hidden.
        if (hasNotView()) return;

        // Every attached view gets the same arguments, null ones included, because they are passed
        // through unchecked.
        for (ChangeAccessCodeView view : views) {
            view.onChangeAccessResult(result);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand
                command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ChangeAccessCodeView view : views) {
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

        for (ChangeAccessCodeView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onChangeAccessFailed(String message, ErrorObj error) {
        ChangeAccessFailedCommand
                command = new ChangeAccessFailedCommand(message, error);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ChangeAccessCodeView view : views) {
            view.onChangeAccessFailed(message, error);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds one result call so that apply can replay it on a view that attaches later.
     */
    public class ChangeAccessResultCommand extends ViewCommand<ChangeAccessCodeView> {
        public final AccessCodeResult result;

        @Override
        public void apply(ChangeAccessCodeView view) {
            view.onChangeAccessResult(result);
        }

        ChangeAccessResultCommand(AccessCodeResult result) {
            // The tag string only labels the command; OneExecutionStateStrategy removes queued
            // commands by instance, so the tag never merges or replaces queued calls.
            super("onChangeAccessResult", OneExecutionStateStrategy.class);
            this.result = result;
        }
    }

    /**
     * Holds both failure arguments, so a view that attaches later sees the same message and error
     * pair the caller passed.
     */
    public class ChangeAccessFailedCommand extends ViewCommand<ChangeAccessCodeView> {
        public final String message;
        public final ErrorObj error;

        @Override
        public void apply(ChangeAccessCodeView view) {
            view.onChangeAccessFailed(message, error);
        }

        ChangeAccessFailedCommand(String message, ErrorObj error) {
            super("onChangeAccessFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ChangeAccessCodeView> {
        @Override
        public void apply(ChangeAccessCodeView view) {
            view.showLoading();
        }
        ShowLoadingCommand() { super("showLoading", OneExecutionStateStrategy.class); }
    }

    public class HideLoadingCommand extends ViewCommand<ChangeAccessCodeView> {
        @Override
        public void apply(ChangeAccessCodeView view) {
            view.hideLoading();
        }

        HideLoadingCommand() { super("hideLoading", OneExecutionStateStrategy.class); }
    }

}
