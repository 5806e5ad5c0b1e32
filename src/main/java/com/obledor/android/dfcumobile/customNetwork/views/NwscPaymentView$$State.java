/*
 * Relays presenter calls to any attached NwscPaymentView screens and keeps calls made while none
 * is attached. Every method creates a command, records it in viewCommands, and then either stops
 * because there is no view or calls the same method on each view in the views collection. With
 * OneExecutionStateStrategy a queued command is replayed once when a view attaches, while a
 * command delivered live is removed right after. Show and hide loading go through the same queue
 * as results, so their relative order is preserved on replay.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNwscPayment;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class NwscPaymentView$$State extends MvpViewState<NwscPaymentView> implements NwscPaymentView {
   /**
    * Same shape as the other methods: command first, then delivery, then removal from the queue.
    */
   @Override
   public void showLoading() {
      NwscPaymentView$$State.ShowLoadingCommand command = new NwscPaymentView$$State.ShowLoadingCommand();
      // Placed before the view check; otherwise a call made while detached would never reach the
      // screen.
      this.viewCommands.beforeApply(command);
      // Returning here leaves the command queued, since afterApply is not reached.
      if(this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         ((NwscPaymentView)iterator.next()).showLoading();
      }

      // Drops the command after delivery so it is not replayed on a later attach.
      this.viewCommands.afterApply(command);
   }

   @Override
   public void hideLoading() {
      NwscPaymentView$$State.HideLoadingCommand command = new NwscPaymentView$$State.HideLoadingCommand();
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         ((NwscPaymentView)iterator.next()).hideLoading();
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * The payment response is captured unchanged in the command and passed to each view, null
    * included.
    */
   @Override
   public void onNwscPaymentSuccess(ResponseNwscPayment responseNwscPayment) {
      NwscPaymentView$$State.OnNwscPaymentSuccessCommand command = new NwscPaymentView$$State.OnNwscPaymentSuccessCommand(responseNwscPayment);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         ((NwscPaymentView)iterator.next()).onNwscPaymentSuccess(responseNwscPayment);
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * errorKey is stored as errorMessage and error as errorObj; apply passes them back in that
    * order.
    */
   @Override
   public void onNwscPaymentFailed(String errorKey, ErrorObj error) {
      NwscPaymentView$$State.OnNwscPaymentFailedCommand command = new NwscPaymentView$$State.OnNwscPaymentFailedCommand(errorKey, error);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         ((NwscPaymentView)iterator.next()).onNwscPaymentFailed(errorKey, error);
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * Keeps a payment result for a screen that attaches later; apply hands over the stored object
    * unchanged.
    */
   public class OnNwscPaymentSuccessCommand extends ViewCommand<NwscPaymentView> {
      public final ResponseNwscPayment responseNwscPayment;

      OnNwscPaymentSuccessCommand(ResponseNwscPayment responseNwscPayment) {
         super("onNwscPaymentSuccess", OneExecutionStateStrategy.class);
         this.responseNwscPayment = responseNwscPayment;
      }

      @Override
      public void apply(NwscPaymentView view) {
         view.onNwscPaymentSuccess(this.responseNwscPayment);
      }
   }

   public class OnNwscPaymentFailedCommand extends ViewCommand<NwscPaymentView> {
      /**
       * Holds the errorKey argument, returned as the first parameter of onNwscPaymentFailed.
       */
      public final String errorMessage;
      public final ErrorObj errorObj;

      OnNwscPaymentFailedCommand(String errorMessage, ErrorObj errorObj) {
         super("onNwscPaymentFailed", OneExecutionStateStrategy.class);
         this.errorMessage = errorMessage;
         this.errorObj = errorObj;
      }

      @Override
      public void apply(NwscPaymentView view) {
         view.onNwscPaymentFailed(this.errorMessage, this.errorObj);
      }
   }

   /**
    * No data to store; each queued instance replays hideLoading once.
    */
   public class HideLoadingCommand extends ViewCommand<NwscPaymentView> {
      HideLoadingCommand() {
         super("hideLoading", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(NwscPaymentView view) {
         view.hideLoading();
      }
   }

   public class ShowLoadingCommand extends ViewCommand<NwscPaymentView> {
      ShowLoadingCommand() {
         super("showLoading", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(NwscPaymentView view) {
         view.showLoading();
      }
   }
}
