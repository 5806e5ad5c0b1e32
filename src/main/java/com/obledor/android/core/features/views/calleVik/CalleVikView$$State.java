/*
 * Records each CalleVikListener call as a command so the call reaches attached views now, or
 * reaches the next view to attach if none is attached. Every public method works the same way. It
 * builds the matching inner command from its arguments and passes it to viewCommands.beforeApply.
 * It then calls the same method on each view in views and finishes with viewCommands.afterApply.
 * Every command uses OneExecutionStateStrategy. In Moxy that strategy adds a command to the queue
 * in beforeApply and removes it in afterApply, so each call is delivered once and is not replayed
 * after it has reached a view.
 */
package com.obledor.android.core.features.views.calleVik;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.calleVik.CalleVikResult;

import app.voice.CalleVikListener;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CalleVikView$$State extends MvpViewState<CalleVikListener> implements CalleVikListener { 

    /**
     * The command keeps a reference to result, so a replay after attach passes the same object the
     * presenter supplied.
     */
    @Override
    public void onVoiceResult(CalleVikResult result) {
        CalleVikSuccessCommand command = new CalleVikSuccessCommand(result);
        // beforeApply has to run first. It is what puts the command in the queue, and that queued
        // command is the only thing that survives when no view is attached.
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, so the command stays queued and is applied once to the
        // next view that attaches, for example a result that arrives while the screen is being
        // recreated.
        if (hasNotView()) return;
        for(CalleVikListener view : views)
            view.onVoiceResult(result);
        // Once every view has been called, afterApply drops the command, so views attaching later
        // do not receive this result a second time.
        viewCommands.afterApply(command);
    }
    
    /**
     * onListeningStarted is carried by a NoMainAccountCommand, whose apply calls
     * onListeningStarted, so a replayed command still lands on this callback.
     */
    @Override
    public void onListeningStarted() {
        NoMainAccountCommand command = new NoMainAccountCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(CalleVikListener view : views)
            view.onListeningStarted();
        viewCommands.afterApply(command);
    }
    
    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(CalleVikListener view : views)
            view.hideLoading();
        viewCommands.afterApply(command);
    }
    
    @Override
    public void onVoiceError(String message, ErrorObj error) {
        // No null check is made on message or error. Both are captured as given and passed back
        // unchanged on replay.
        ServiceFailedCommand command = new ServiceFailedCommand(message, error);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(CalleVikListener view : views)
            view.onVoiceError(message, error);
        viewCommands.afterApply(command);
    }
    
    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(CalleVikListener view : views)
            view.showLoading();
        viewCommands.afterApply(command);
    }
    
    /**
     * onNoMatch is carried by an InvalidFavouriteCommand, whose apply calls onNoMatch.
     */
    @Override
    public void onNoMatch() {
        InvalidFavouriteCommand command = new InvalidFavouriteCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(CalleVikListener view : views)
            view.onNoMatch();
        viewCommands.afterApply(command);
    }
    
    /**
     * onCancelled is carried by an InvalidCommandCommand, whose apply calls onCancelled.
     */
    @Override
    public void onCancelled() {
        InvalidCommandCommand command = new InvalidCommandCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for(CalleVikListener view : views)
            view.onCancelled();
        viewCommands.afterApply(command);
    }
    
    /**
     * Inner, non-static class, so each instance holds a reference to this view state. apply
     * repeats onVoiceResult with the captured result when the queue is replayed to a newly
     * attached view.
     */
    public class CalleVikSuccessCommand extends ViewCommand<CalleVikListener> {
        public final CalleVikResult result;

        @Override
        public void apply(CalleVikListener view) {
            view.onVoiceResult(result);
        }

        CalleVikSuccessCommand(CalleVikResult result) {
            // The first argument is the command's tag string and the second names the strategy
            // that decides how the command is queued.
            super("onCalleVikSuccess", OneExecutionStateStrategy.class);
            this.result = result;
        }
    }
    
    public class InvalidCommandCommand extends ViewCommand<CalleVikListener> {
        @Override
        public void apply(CalleVikListener view) {
            view.onCancelled();
        }

        InvalidCommandCommand() {
            super("onCalleVikInvalidCommand", OneExecutionStateStrategy.class);
        }
    }
    
    public class InvalidFavouriteCommand extends ViewCommand<CalleVikListener> {
        @Override
        public void apply(CalleVikListener view) {
            view.onNoMatch();
        }

        InvalidFavouriteCommand() {
            super("onCalleVikInvalidFavourite", OneExecutionStateStrategy.class);
        }
    }
    
    public class ServiceFailedCommand extends ViewCommand<CalleVikListener> {
        public final String message;
        public final ErrorObj error;

        @Override
        public void apply(CalleVikListener view) {
            view.onVoiceError(message, error);
        }

        ServiceFailedCommand(String message, ErrorObj error) {
            super("onCalleVikServiceFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }
    }
    
    /**
     * Named NoMainAccountCommand but replays onListeningStarted. Look at what apply calls, not at
     * the class or tag name, when tracing which callback a queued command triggers.
     */
    public class NoMainAccountCommand extends ViewCommand<CalleVikListener> {
        @Override
        public void apply(CalleVikListener view) {
            view.onListeningStarted();
        }

        NoMainAccountCommand() {
            super("onCalleVikNoMainAccount", OneExecutionStateStrategy.class);
        }
    }
    
    public class ShowLoadingCommand extends ViewCommand<CalleVikListener> {
        @Override
        public void apply(CalleVikListener view) {
            view.showLoading();
        }

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }
    }
    
    public class HideLoadingCommand extends ViewCommand<CalleVikListener> {
        @Override
        public void apply(CalleVikListener view) {
            view.hideLoading();
        }

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
    }
}
