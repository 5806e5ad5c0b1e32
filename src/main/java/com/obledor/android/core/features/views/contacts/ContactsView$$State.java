/*
 * Relays contacts-screen calls from a presenter to every attached ContactsView through Moxy's
 * command queue, so a call made while no view is attached is kept for later. Each interface method
 * wraps its arguments in a matching inner ViewCommand, passes it to viewCommands.beforeApply,
 * calls the same method on each view in views, then calls afterApply. Every command uses
 * OneExecutionStateStrategy, so it waits in the queue until delivered and is dropped once it has
 * reached the views.
 */
package com.obledor.android.core.features.views.contacts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import contacts.ContactsView;

public class ContactsView$$State extends MvpViewState<ContactsView> implements ContactsView {
    @Override
    public void onGetContactsFailed(String message, ErrorObj error) {
        // The command is built and queued before the hasNotView check, so with no view attached
        // the early return skips afterApply and leaves it queued; Moxy applies it when a view next
        // attaches.
        OnGetContactsFailedCommand onGetContactsFailedCommand = new OnGetContactsFailedCommand(message, error);
        this.viewCommands.beforeApply(onGetContactsFailedCommand);
        if (this.hasNotView()) {
            return;
        }

        for (ContactsView view : this.views) {
            view.onGetContactsFailed(message, error);
        }

        // Under OneExecutionStateStrategy afterApply removes the command, so a view that attaches
        // later does not see this failure a second time.
        this.viewCommands.afterApply(onGetContactsFailedCommand);
    }

    @Override
    public void onGetContactsSuccess(ResponseContentGroup responseContentGroup) {
        // The command keeps the same ResponseContentGroup reference, so a delayed delivery passes
        // that object, not a copy, to the view.
        OnGetContactsSuccessCommand onGetContactsSuccessCommand = new OnGetContactsSuccessCommand(responseContentGroup);
        this.viewCommands.beforeApply(onGetContactsSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        for (ContactsView view : this.views) {
            view.onGetContactsSuccess(responseContentGroup);
        }

        this.viewCommands.afterApply(onGetContactsSuccessCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        for (ContactsView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        for (ContactsView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * apply is what Moxy runs when a queued command is delivered to a view that attaches later; it
     * repeats the original call with the stored group.
     */
    public class OnGetContactsSuccessCommand extends ViewCommand<ContactsView> {
        public final ResponseContentGroup group;

        @Override
        public void apply(ContactsView view) {
            view.onGetContactsSuccess(this.group);
        }

        OnGetContactsSuccessCommand(ResponseContentGroup group) {
            super("onGetContactsSuccess", OneExecutionStateStrategy.class);
            this.group = group;
        }
    }

    public class OnGetContactsFailedCommand extends ViewCommand<ContactsView> {
        public final String message;
        public final ErrorObj error;

        @Override
        public void apply(ContactsView view) {
            view.onGetContactsFailed(this.message, this.error);
        }

        OnGetContactsFailedCommand(String message, ErrorObj error) {
            super("onGetContactsFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ContactsView> {
        @Override
        public void apply(ContactsView view) {
            view.showLoading();
        }

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }
    }

    public class HideLoadingCommand extends ViewCommand<ContactsView> {
        @Override
        public void apply(ContactsView view) {
            view.hideLoading();
        }

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
    }
}
