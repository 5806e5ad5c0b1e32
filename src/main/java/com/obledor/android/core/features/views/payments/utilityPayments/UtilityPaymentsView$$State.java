/*
 * Moxy view state for UtilityPaymentsView that records show and hide loading calls as commands. A
 * call is registered with viewCommands, delivered to all attached views, then passed to
 * afterApply. If no view is attached, it remains queued and is applied to the next view that
 * attaches.
 */
package com.obledor.android.core.features.views.payments.utilityPayments;

import utilitypayments.UtilityPaymentsView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class UtilityPaymentsView$$State extends MvpViewState<UtilityPaymentsView> implements UtilityPaymentsView {
   @Override
   public void hideLoading() {
      UtilityPaymentsView$$State.HideLoadingCommand command = new UtilityPaymentsView$$State.HideLoadingCommand();
      this.viewCommands.beforeApply(command);
      // No views means no delivery now; skipping afterApply leaves the command queued for the next
      // attach.
      if(this.hasNotView()) {
         return;
      }

      for(UtilityPaymentsView view : this.views) {
         view.hideLoading();
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public void showLoading() {
      UtilityPaymentsView$$State.ShowLoadingCommand command = new UtilityPaymentsView$$State.ShowLoadingCommand();
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      for(UtilityPaymentsView view : this.views) {
         view.showLoading();
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * Carries no arguments, so replay is just a hideLoading call on the attached view.
    */
   public class HideLoadingCommand extends ViewCommand<UtilityPaymentsView> {
      @Override
      public void apply(UtilityPaymentsView view) {
         view.hideLoading();
      }

      HideLoadingCommand() {
         super("hideLoading", OneExecutionStateStrategy.class);
      }
   }

   public class ShowLoadingCommand extends ViewCommand<UtilityPaymentsView> {
      @Override
      public void apply(UtilityPaymentsView view) {
         view.showLoading();
      }

      ShowLoadingCommand() {
         super("showLoading", OneExecutionStateStrategy.class);
      }
   }
}
