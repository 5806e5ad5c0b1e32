/*
 * Holds loading-indicator calls for PaymentsEntitiesOptionsView and passes them on to any attached
 * views. Each public method wraps its call in a command, registers it with viewCommands before
 * delivery and releases it after. Under Moxy's OneExecutionStateStrategy, a call made while no
 * view is attached waits in the queue and is applied once on the next attach.
 */
package com.obledor.android.core.features.views.payments;

import payments.PaymentsEntitiesOptionsView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PaymentsEntitiesOptionsView$$State extends MvpViewState<PaymentsEntitiesOptionsView> implements PaymentsEntitiesOptionsView {
   @Override
   public void hideLoading() {
      PaymentsEntitiesOptionsView$$State.HideLoadingCommand command = new PaymentsEntitiesOptionsView$$State.HideLoadingCommand();
      this.viewCommands.beforeApply(command);
      // With no view attached, returning here skips afterApply, so the command stays queued for
      // replay instead of being dropped.
      if(this.hasNotView()) {
         return;
      }

      for(PaymentsEntitiesOptionsView view : this.views) {
         view.hideLoading();
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public void showLoading() {
      PaymentsEntitiesOptionsView$$State.ShowLoadingCommand command = new PaymentsEntitiesOptionsView$$State.ShowLoadingCommand();
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      for(PaymentsEntitiesOptionsView view : this.views) {
         view.showLoading();
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * The view state replays this on attach, and apply simply repeats the original call on the
    * given view.
    */
   public class HideLoadingCommand extends ViewCommand<PaymentsEntitiesOptionsView> {
      @Override
      public void apply(PaymentsEntitiesOptionsView view) {
         view.hideLoading();
      }

      HideLoadingCommand() {
         super("hideLoading", OneExecutionStateStrategy.class);
      }
   }

   public class ShowLoadingCommand extends ViewCommand<PaymentsEntitiesOptionsView> {
      @Override
      public void apply(PaymentsEntitiesOptionsView view) {
         view.showLoading();
      }

      ShowLoadingCommand() {
         super("showLoading", OneExecutionStateStrategy.class);
      }
   }
}
