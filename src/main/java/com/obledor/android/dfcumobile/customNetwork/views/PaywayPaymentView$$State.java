/*
 * Connects a presenter to any attached PaywayPaymentView screens and keeps calls made while none
 * is attached. Every method creates a command, records it in the shared viewCommands queue, and
 * delivers it to each view in the views collection if any are present. Under
 * OneExecutionStateStrategy an undelivered command is replayed once when a view attaches, and a
 * delivered command is removed right after delivery. Loading and result calls share one queue, so
 * for example showLoading, a success, then hideLoading issued while detached replay in that exact
 * order.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePaywayPayment;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PaywayPaymentView$$State extends MvpViewState<PaywayPaymentView> implements PaywayPaymentView {
   /**
    * Same steps as the other three methods; changing the order in one would make it behave unlike
    * the rest.
    */
   @Override
   public void showLoading() {
      PaywayPaymentView$$State.ShowLoadingCommand command = new PaywayPaymentView$$State.ShowLoadingCommand();
      // Must run before hasNotView so a call made with no screen attached is not lost.
      this.viewCommands.beforeApply(command);
      // Returning here leaves the command in the queue because afterApply is skipped.
      if(this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         ((PaywayPaymentView)iterator.next()).showLoading();
      }

      // Removes the delivered command so a later attach does not replay it.
      this.viewCommands.afterApply(command);
   }

   @Override
   public void hideLoading() {
      PaywayPaymentView$$State.HideLoadingCommand command = new PaywayPaymentView$$State.HideLoadingCommand();
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         ((PaywayPaymentView)iterator.next()).hideLoading();
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * The payment response is stored in the command unchanged and handed to each view, null
    * included.
    */
   @Override
   public void onPaywayPaymentSuccess(ResponsePaywayPayment responsePaywayPayment) {
      PaywayPaymentView$$State.OnPaywayPaymentSuccessCommand command = new PaywayPaymentView$$State.OnPaywayPaymentSuccessCommand(responsePaywayPayment);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         ((PaywayPaymentView)iterator.next()).onPaywayPaymentSuccess(responsePaywayPayment);
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * errorKey becomes the command's errorMessage and error its errorObj; apply returns them in
    * that order.
    */
   @Override
   public void onPaywayPaymentFailed(String errorKey, ErrorObj error) {
      PaywayPaymentView$$State.OnPaywayPaymentFailedCommand command = new PaywayPaymentView$$State.OnPaywayPaymentFailedCommand(errorKey, error);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         ((PaywayPaymentView)iterator.next()).onPaywayPaymentFailed(errorKey, error);
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * Replays a payment result once for a screen that attaches after the call; each call gets its
    * own instance.
    */
   public class OnPaywayPaymentSuccessCommand extends ViewCommand<PaywayPaymentView> {
      public final ResponsePaywayPayment responsePaywayPayment;

      OnPaywayPaymentSuccessCommand(ResponsePaywayPayment responsePaywayPayment) {
         super("onPaywayPaymentSuccess", OneExecutionStateStrategy.class);
         this.responsePaywayPayment = responsePaywayPayment;
      }

      @Override
      public void apply(PaywayPaymentView view) {
         view.onPaywayPaymentSuccess(this.responsePaywayPayment);
      }
   }

   public class OnPaywayPaymentFailedCommand extends ViewCommand<PaywayPaymentView> {
      /**
       * Holds the errorKey argument, passed back as the first parameter of onPaywayPaymentFailed.
       */
      public final String errorMessage;
      public final ErrorObj errorObj;

      OnPaywayPaymentFailedCommand(String errorMessage, ErrorObj errorObj) {
         super("onPaywayPaymentFailed", OneExecutionStateStrategy.class);
         this.errorMessage = errorMessage;
         this.errorObj = errorObj;
      }

      @Override
      public void apply(PaywayPaymentView view) {
         view.onPaywayPaymentFailed(this.errorMessage, this.errorObj);
      }
   }

   public class HideLoadingCommand extends ViewCommand<PaywayPaymentView> {
      HideLoadingCommand() {
         super("hideLoading", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(PaywayPaymentView view) {
         view.hideLoading();
      }
   }

   /**
    * Stores nothing; two showLoading calls while detached queue two separate replays.
    */
   public class ShowLoadingCommand extends ViewCommand<PaywayPaymentView> {
      ShowLoadingCommand() {
         super("showLoading", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(PaywayPaymentView view) {
         view.showLoading();
      }
   }
}
