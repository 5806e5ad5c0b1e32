/*
 * Passes presenter calls on to any attached NwscSupplyAreasView screens and holds calls made while
 * none is attached. Each public method wraps its call in a command, records it in the shared
 * viewCommands queue, and if the views collection has entries calls the same method on each of
 * them. OneExecutionStateStrategy keeps an undelivered command until it is replayed once on attach
 * and removes a delivered one straight away. A supply areas result that arrives while the screen
 * is detached is therefore shown exactly once when it returns.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNwscSupplyAreas;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class NwscSupplyAreasView$$State extends MvpViewState<NwscSupplyAreasView> implements NwscSupplyAreasView {
   /**
    * Record, check, deliver, forget: the order shared by all four methods here.
    */
   @Override
   public void showLoading() {
      NwscSupplyAreasView$$State.ShowLoadingCommand command = new NwscSupplyAreasView$$State.ShowLoadingCommand();
      // Recording first means the call survives even when no screen is attached right now.
      this.viewCommands.beforeApply(command);
      // Early exit with no view skips afterApply, which is what keeps the command waiting in the
      // queue.
      if(this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         ((NwscSupplyAreasView)iterator.next()).showLoading();
      }

      // After reaching the views the command is removed, so a later attach does not repeat it.
      this.viewCommands.afterApply(command);
   }

   @Override
   public void hideLoading() {
      NwscSupplyAreasView$$State.HideLoadingCommand command = new NwscSupplyAreasView$$State.HideLoadingCommand();
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         ((NwscSupplyAreasView)iterator.next()).hideLoading();
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * The supply areas response is stored as given; a null response is queued and delivered like
    * any other.
    */
   @Override
   public void onNwscSupplyAreasSuccess(ResponseNwscSupplyAreas response) {
      NwscSupplyAreasView$$State.OnNwscSupplyAreasSuccessCommand command = new NwscSupplyAreasView$$State.OnNwscSupplyAreasSuccessCommand(response);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         ((NwscSupplyAreasView)iterator.next()).onNwscSupplyAreasSuccess(response);
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * The key and ErrorObj are stored in one command, so a replay delivers them as the pair issued
    * together.
    */
   @Override
   public void onNwscSupplyAreasFailed(String errorKey, ErrorObj error) {
      NwscSupplyAreasView$$State.OnNwscSupplyAreasFailedCommand command = new NwscSupplyAreasView$$State.OnNwscSupplyAreasFailedCommand(errorKey, error);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         ((NwscSupplyAreasView)iterator.next()).onNwscSupplyAreasFailed(errorKey, error);
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * Holds one result; two results issued while detached are both queued and replayed in arrival
    * order.
    */
   public class OnNwscSupplyAreasSuccessCommand extends ViewCommand<NwscSupplyAreasView> {
      public final ResponseNwscSupplyAreas response;

      OnNwscSupplyAreasSuccessCommand(ResponseNwscSupplyAreas response) {
         super("onNwscSupplyAreasSuccess", OneExecutionStateStrategy.class);
         this.response = response;
      }

      @Override
      public void apply(NwscSupplyAreasView view) {
         view.onNwscSupplyAreasSuccess(this.response);
      }
   }

   public class OnNwscSupplyAreasFailedCommand extends ViewCommand<NwscSupplyAreasView> {
      /**
       * Receives the errorKey argument and passes it back as the first parameter of
       * onNwscSupplyAreasFailed.
       */
      public final String errorMessage;
      public final ErrorObj errorObj;

      OnNwscSupplyAreasFailedCommand(String errorMessage, ErrorObj errorObj) {
         super("onNwscSupplyAreasFailed", OneExecutionStateStrategy.class);
         this.errorMessage = errorMessage;
         this.errorObj = errorObj;
      }

      @Override
      public void apply(NwscSupplyAreasView view) {
         view.onNwscSupplyAreasFailed(this.errorMessage, this.errorObj);
      }
   }

   public class HideLoadingCommand extends ViewCommand<NwscSupplyAreasView> {
      HideLoadingCommand() {
         super("hideLoading", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(NwscSupplyAreasView view) {
         view.hideLoading();
      }
   }

   /**
    * No arguments to keep; each call still queues its own instance when no view is attached.
    */
   public class ShowLoadingCommand extends ViewCommand<NwscSupplyAreasView> {
      ShowLoadingCommand() {
         super("showLoading", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(NwscSupplyAreasView view) {
         view.showLoading();
      }
   }
}
