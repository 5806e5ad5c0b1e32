/*
 * Every call is first registered with viewCommands, and the method returns if nothing is attached.
 * Otherwise it calls each attached view and finally runs afterApply, so a command is released only
 * after it has been delivered. One-execution commands queued while detached are replayed once a
 * view attaches.
 */
package com.obledor.android.core.features.views.payments.utilityTopup;

import app.callbacks.marker.UtilityTopupView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View state typed to UtilityTopupView. It records loading calls and forwards them to every
 * attached view.
 */
public class UtilityTopupView$$State extends MvpViewState<UtilityTopupView> implements UtilityTopupView {
   @Override
   public void hideLoading() {
      UtilityTopupView$$State.HideLoadingCommand command = new UtilityTopupView$$State.HideLoadingCommand();
      // The strategy records the command here, which is what makes replay possible when hasNotView
      // is true.
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      for(UtilityTopupView view : this.views) {
         view.hideLoading();
      }

      // Reached only when views were present, so the command can be released after this single
      // delivery.
      this.viewCommands.afterApply(command);
   }

   @Override
   public void showLoading() {
      UtilityTopupView$$State.ShowLoadingCommand command = new UtilityTopupView$$State.ShowLoadingCommand();
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      for(UtilityTopupView view : this.views) {
         view.showLoading();
      }

      this.viewCommands.afterApply(command);
   }

   public class HideLoadingCommand extends ViewCommand<UtilityTopupView> {
      @Override
      public void apply(UtilityTopupView view) {
         view.hideLoading();
      }

      HideLoadingCommand() {
         super("hideLoading", OneExecutionStateStrategy.class);
      }
   }

   /**
    * Holds a showLoading call for replay and applies it to the given view unchanged.
    */
   public class ShowLoadingCommand extends ViewCommand<UtilityTopupView> {
      @Override
      public void apply(UtilityTopupView view) {
         view.showLoading();
      }

      ShowLoadingCommand() {
         super("showLoading", OneExecutionStateStrategy.class);
      }
   }
}
