/*
 * Relays show and hide loading calls for PaymentsEntitiesProductsView to the views currently
 * attached, and keeps a record of them when none are. Both methods follow the same order: build
 * the command, call beforeApply, deliver to each view, then call afterApply. Pending commands stay
 * queued until a view attaches.
 */
package com.obledor.android.core.features.views.payments;

import payments.PaymentsEntitiesProductsView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PaymentsEntitiesProductsView$$State extends MvpViewState<PaymentsEntitiesProductsView> implements PaymentsEntitiesProductsView {
   @Override
   public void hideLoading() {
      PaymentsEntitiesProductsView$$State.HideLoadingCommand command = new PaymentsEntitiesProductsView$$State.HideLoadingCommand();
      // Registration comes first so the strategy holds the command even if the early return below
      // fires; calling showLoading then hideLoading with no view leaves two commands, replayed in
      // that order.
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      for(PaymentsEntitiesProductsView view : this.views) {
         view.hideLoading();
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public void showLoading() {
      PaymentsEntitiesProductsView$$State.ShowLoadingCommand command = new PaymentsEntitiesProductsView$$State.ShowLoadingCommand();
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      for(PaymentsEntitiesProductsView view : this.views) {
         view.showLoading();
      }

      this.viewCommands.afterApply(command);
   }

   public class HideLoadingCommand extends ViewCommand<PaymentsEntitiesProductsView> {
      @Override
      public void apply(PaymentsEntitiesProductsView view) {
         view.hideLoading();
      }

      HideLoadingCommand() {
         // The string is the command tag given to ViewCommand, and the strategy class decides how
         // long the command stays queued.
         super("hideLoading", OneExecutionStateStrategy.class);
      }
   }

   public class ShowLoadingCommand extends ViewCommand<PaymentsEntitiesProductsView> {
      @Override
      public void apply(PaymentsEntitiesProductsView view) {
         view.showLoading();
      }

      ShowLoadingCommand() {
         super("showLoading", OneExecutionStateStrategy.class);
      }
   }
}
