/*
 * Forwards loading-state calls for PaymentsEntitiesView through Moxy's command queue. Each call
 * becomes a command that is queued before delivery, sent to every attached view, then handed to
 * afterApply. When no view is attached, the command is left in the queue for a later view.
 */
package com.obledor.android.core.features.views.payments;

import payments.PaymentsEntitiesView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PaymentsEntitiesView$$State extends MvpViewState<PaymentsEntitiesView> implements PaymentsEntitiesView {
   @Override
   public void hideLoading() {
      PaymentsEntitiesView$$State.HideLoadingCommand command = new PaymentsEntitiesView$$State.HideLoadingCommand();
      this.viewCommands.beforeApply(command);
      // Early exit when no views are attached; afterApply is never reached, so the queued command
      // is delivered on the next attach.
      if(this.hasNotView()) {
         return;
      }

      // Several views may be attached at once, and each gets the same call directly rather than
      // through command.apply.
      for(PaymentsEntitiesView view : this.views) {
         view.hideLoading();
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public void showLoading() {
      PaymentsEntitiesView$$State.ShowLoadingCommand command = new PaymentsEntitiesView$$State.ShowLoadingCommand();
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      for(PaymentsEntitiesView view : this.views) {
         view.showLoading();
      }

      this.viewCommands.afterApply(command);
   }

   public class HideLoadingCommand extends ViewCommand<PaymentsEntitiesView> {
      @Override
      public void apply(PaymentsEntitiesView view) {
         view.hideLoading();
      }

      HideLoadingCommand() {
         super("hideLoading", OneExecutionStateStrategy.class);
      }
   }

   public class ShowLoadingCommand extends ViewCommand<PaymentsEntitiesView> {
      @Override
      public void apply(PaymentsEntitiesView view) {
         view.showLoading();
      }

      ShowLoadingCommand() {
         super("showLoading", OneExecutionStateStrategy.class);
      }
   }
}
