/*
 * Moxy view state typed to PaymentContract rather than to a view named after this class, carrying
 * only show and hide loading. Each call is queued as a one-execution command, forwarded to every
 * attached view, then released through afterApply. While no view is attached, the command waits in
 * the queue for replay.
 */
package com.obledor.android.core.features.views.payments.configurablePayments;

import app.contracts.payments.PaymentContract;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ConfigurablePaymentsView$$State extends MvpViewState<PaymentContract> implements PaymentContract {
   @Override
   public void hideLoading() {
      ConfigurablePaymentsView$$State.HideLoadingCommand command = new ConfigurablePaymentsView$$State.HideLoadingCommand();
      this.viewCommands.beforeApply(command);
      // Returning before afterApply is what keeps the command pending; without this check the loop
      // would run on an empty set and the command would be released unseen.
      if(this.hasNotView()) {
         return;
      }

      for(PaymentContract view : this.views) {
         view.hideLoading();
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public void showLoading() {
      ConfigurablePaymentsView$$State.ShowLoadingCommand command = new ConfigurablePaymentsView$$State.ShowLoadingCommand();
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      for(PaymentContract view : this.views) {
         view.showLoading();
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * Replay path: apply issues the same hideLoading call on a view that attaches later.
    */
   public class HideLoadingCommand extends ViewCommand<PaymentContract> {
      @Override
      public void apply(PaymentContract view) {
         view.hideLoading();
      }

      HideLoadingCommand() {
         super("hideLoading", OneExecutionStateStrategy.class);
      }
   }

   public class ShowLoadingCommand extends ViewCommand<PaymentContract> {
      @Override
      public void apply(PaymentContract view) {
         view.showLoading();
      }

      ShowLoadingCommand() {
         super("showLoading", OneExecutionStateStrategy.class);
      }
   }
}
