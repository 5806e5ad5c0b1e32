/*
 * Sits between a presenter and any attached NssfTransactionView screens: each call is wrapped in a
 * command object, recorded in the shared viewCommands queue, then forwarded to every view in the
 * views collection. Every command uses OneExecutionStateStrategy, so a call made while no view is
 * attached stays queued and is replayed once when a view attaches. A call that reaches live views
 * is dropped from the queue straight afterwards. The four public methods follow the same order:
 * record, check for views, deliver, forget.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNssfTransaction;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class NssfTransactionView$$State extends MvpViewState<NssfTransactionView> implements NssfTransactionView {
   /**
    * Each call builds a fresh command, so showLoading then hideLoading issued while detached queue
    * two commands that replay in that same order: show, then hide.
    */
   @Override
   public void showLoading() {
      NssfTransactionView$$State.ShowLoadingCommand command = new NssfTransactionView$$State.ShowLoadingCommand();
      // Recording happens before the view check, so the command is kept even when no screen is
      // attached.
      this.viewCommands.beforeApply(command);
      // With no view this returns before afterApply, which is what leaves the command queued for
      // replay; moving afterApply above this check would lose it.
      if(this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         ((NssfTransactionView)iterator.next()).showLoading();
      }

      // For this strategy afterApply removes the command just delivered, so the next attach does
      // not show it again.
      this.viewCommands.afterApply(command);
   }

   @Override
   public void hideLoading() {
      NssfTransactionView$$State.HideLoadingCommand command = new NssfTransactionView$$State.HideLoadingCommand();
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         ((NssfTransactionView)iterator.next()).hideLoading();
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * The response is stored in the command as given, null included, so a screen attached later
    * receives the same object.
    */
   @Override
   public void onNssfTransactionSuccess(ResponseNssfTransaction response) {
      NssfTransactionView$$State.OnNssfTransactionSuccessCommand command = new NssfTransactionView$$State.OnNssfTransactionSuccessCommand(response);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         ((NssfTransactionView)iterator.next()).onNssfTransactionSuccess(response);
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * errorKey is stored as the command's errorMessage and error as errorObj, then both are passed
    * to each view in that order.
    */
   @Override
   public void onNssfTransactionFailed(String errorKey, ErrorObj error) {
      NssfTransactionView$$State.OnNssfTransactionFailedCommand command = new NssfTransactionView$$State.OnNssfTransactionFailedCommand(errorKey, error);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         ((NssfTransactionView)iterator.next()).onNssfTransactionFailed(errorKey, error);
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * Replays a success result on a view that attaches after the call; apply forwards the stored
    * response unchanged.
    */
   public class OnNssfTransactionSuccessCommand extends ViewCommand<NssfTransactionView> {
      public final ResponseNssfTransaction response;

      OnNssfTransactionSuccessCommand(ResponseNssfTransaction response) {
         super("onNssfTransactionSuccess", OneExecutionStateStrategy.class);
         this.response = response;
      }

      @Override
      public void apply(NssfTransactionView view) {
         view.onNssfTransactionSuccess(this.response);
      }
   }

   public class OnNssfTransactionFailedCommand extends ViewCommand<NssfTransactionView> {
      /**
       * Holds the errorKey argument; apply passes it back as the first parameter of
       * onNssfTransactionFailed.
       */
      public final String errorMessage;
      public final ErrorObj errorObj;

      OnNssfTransactionFailedCommand(String errorMessage, ErrorObj errorObj) {
         super("onNssfTransactionFailed", OneExecutionStateStrategy.class);
         this.errorMessage = errorMessage;
         this.errorObj = errorObj;
      }

      @Override
      public void apply(NssfTransactionView view) {
         view.onNssfTransactionFailed(this.errorMessage, this.errorObj);
      }
   }

   /**
    * Carries no data, so two queued hideLoading commands simply replay the call twice.
    */
   public class HideLoadingCommand extends ViewCommand<NssfTransactionView> {
      HideLoadingCommand() {
         super("hideLoading", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(NssfTransactionView view) {
         view.hideLoading();
      }
   }

   public class ShowLoadingCommand extends ViewCommand<NssfTransactionView> {
      ShowLoadingCommand() {
         super("showLoading", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(NssfTransactionView view) {
         view.showLoading();
      }
   }
}
