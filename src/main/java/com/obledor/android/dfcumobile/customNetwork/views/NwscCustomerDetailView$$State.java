/*
 * Forwards presenter calls to any attached NwscCustomerDetailView screens and remembers calls made
 * while none is attached. Each method wraps its call in a command, records it in the shared
 * viewCommands queue, and either returns early when no view is present or delivers it to every
 * view in the views collection. Commands use OneExecutionStateStrategy: a queued command is
 * replayed once on attach, and a delivered one is removed at once. So a detail result that arrives
 * while the screen is away is still shown when it comes back.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNwscCustomerDetail;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class NwscCustomerDetailView$$State extends MvpViewState<NwscCustomerDetailView> implements NwscCustomerDetailView {
   /**
    * Follows the same record, check, deliver, forget order as the other three methods; keep that
    * order when changing any of them.
    */
   @Override
   public void showLoading() {
      NwscCustomerDetailView$$State.ShowLoadingCommand command = new NwscCustomerDetailView$$State.ShowLoadingCommand();
      // Must come before hasNotView so the command is queued even if the screen is detached at
      // this moment.
      this.viewCommands.beforeApply(command);
      // An early return skips afterApply on purpose in effect: the command stays in the queue
      // until a view attaches and receives it.
      if(this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         ((NwscCustomerDetailView)iterator.next()).showLoading();
      }

      // Removes the command once it has reached the live views, so reattaching a screen does not
      // repeat the call.
      this.viewCommands.afterApply(command);
   }

   @Override
   public void hideLoading() {
      NwscCustomerDetailView$$State.HideLoadingCommand command = new NwscCustomerDetailView$$State.HideLoadingCommand();
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         ((NwscCustomerDetailView)iterator.next()).hideLoading();
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * The response object is kept as given inside the command; nothing here checks it for null.
    */
   @Override
   public void onNwscCustomerDetailSuccess(ResponseNwscCustomerDetail response) {
      NwscCustomerDetailView$$State.OnNwscCustomerDetailSuccessCommand command = new NwscCustomerDetailView$$State.OnNwscCustomerDetailSuccessCommand(response);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         ((NwscCustomerDetailView)iterator.next()).onNwscCustomerDetailSuccess(response);
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * errorKey and error travel together in one command, so a replay always delivers the pair that
    * was issued together.
    */
   @Override
   public void onNwscCustomerDetailFailed(String errorKey, ErrorObj error) {
      NwscCustomerDetailView$$State.OnNwscCustomerDetailFailedCommand command = new NwscCustomerDetailView$$State.OnNwscCustomerDetailFailedCommand(errorKey, error);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         ((NwscCustomerDetailView)iterator.next()).onNwscCustomerDetailFailed(errorKey, error);
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * Holds one success result for replay; two results issued while detached queue two commands,
    * both replayed in arrival order.
    */
   public class OnNwscCustomerDetailSuccessCommand extends ViewCommand<NwscCustomerDetailView> {
      public final ResponseNwscCustomerDetail response;

      OnNwscCustomerDetailSuccessCommand(ResponseNwscCustomerDetail response) {
         super("onNwscCustomerDetailSuccess", OneExecutionStateStrategy.class);
         this.response = response;
      }

      @Override
      public void apply(NwscCustomerDetailView view) {
         view.onNwscCustomerDetailSuccess(this.response);
      }
   }

   public class OnNwscCustomerDetailFailedCommand extends ViewCommand<NwscCustomerDetailView> {
      /**
       * Filled from the errorKey argument and handed back as the first parameter of
       * onNwscCustomerDetailFailed.
       */
      public final String errorMessage;
      public final ErrorObj errorObj;

      OnNwscCustomerDetailFailedCommand(String errorMessage, ErrorObj errorObj) {
         super("onNwscCustomerDetailFailed", OneExecutionStateStrategy.class);
         this.errorMessage = errorMessage;
         this.errorObj = errorObj;
      }

      @Override
      public void apply(NwscCustomerDetailView view) {
         view.onNwscCustomerDetailFailed(this.errorMessage, this.errorObj);
      }
   }

   public class HideLoadingCommand extends ViewCommand<NwscCustomerDetailView> {
      HideLoadingCommand() {
         super("hideLoading", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(NwscCustomerDetailView view) {
         view.hideLoading();
      }
   }

   /**
    * No fields, since showLoading takes no arguments; each call still adds its own entry to the
    * queue.
    */
   public class ShowLoadingCommand extends ViewCommand<NwscCustomerDetailView> {
      ShowLoadingCommand() {
         super("showLoading", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(NwscCustomerDetailView view) {
         view.showLoading();
      }
   }
}
