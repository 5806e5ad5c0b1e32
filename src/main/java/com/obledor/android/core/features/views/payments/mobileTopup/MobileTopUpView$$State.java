/*
 * Each loading call is wrapped in a one-execution command. It is added to viewCommands before
 * delivery and handed back through afterApply after every attached view has run it.
 */
package com.obledor.android.core.features.views.payments.mobileTopup;

import app.ui.base.MobileTopUpView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View state typed to MobileTopUpView. It queues loading calls and forwards them to all attached
 * views.
 */
public class MobileTopUpView$$State extends MvpViewState<MobileTopUpView> implements MobileTopUpView {
   @Override
   public void hideLoading() {
      MobileTopUpView$$State.HideLoadingCommand command = new MobileTopUpView$$State.HideLoadingCommand();
      // beforeApply must precede the view check; if it came after, a call made while detached
      // would be lost rather than queued.
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      for(MobileTopUpView view : this.views) {
         view.hideLoading();
      }

      // Runs only after delivery to at least one view, letting the one-execution strategy drop the
      // command so it is not replayed again.
      this.viewCommands.afterApply(command);
   }

   @Override
   public void showLoading() {
      MobileTopUpView$$State.ShowLoadingCommand command = new MobileTopUpView$$State.ShowLoadingCommand();
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      for(MobileTopUpView view : this.views) {
         view.showLoading();
      }

      this.viewCommands.afterApply(command);
   }

   public class HideLoadingCommand extends ViewCommand<MobileTopUpView> {
      @Override
      public void apply(MobileTopUpView view) {
         view.hideLoading();
      }

      HideLoadingCommand() {
         super("hideLoading", OneExecutionStateStrategy.class);
      }
   }

   /**
    * Queued copy of a showLoading call, applied to a view when Moxy replays pending commands.
    */
   public class ShowLoadingCommand extends ViewCommand<MobileTopUpView> {
      @Override
      public void apply(MobileTopUpView view) {
         view.showLoading();
      }

      ShowLoadingCommand() {
         super("showLoading", OneExecutionStateStrategy.class);
      }
   }
}
