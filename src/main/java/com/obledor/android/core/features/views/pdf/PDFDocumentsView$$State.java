/*
 * Relays first, second and third base64 results and their failures, plus loading toggles, to
 * PDFDocumentsView. Each of the seven interface methods builds a command that captures its
 * arguments, registers it, forwards the call to every attached view, then calls afterApply. With
 * no view attached, the command stays queued with its captured message, error or response and is
 * replayed once. Command class names and tags follow a different naming than the callbacks, so
 * each method notes which command it uses.
 */
package com.obledor.android.core.features.views.pdf;

import app.base64.PDFDocumentsView;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for PDFDocumentsView. Each call is queued as a command, sent to all attached
 * views, and held for replay while none is attached.
 */
public class PDFDocumentsView$$State extends MvpViewState<PDFDocumentsView> implements PDFDocumentsView {
   @Override
   public void onFirstBase64Failed(String message, ErrorObj error) {
      // First failure is carried by GenerateDocumentOperationPdfFailedCommand, whose apply calls
      // onFirstBase64Failed with the same message and error.
      PDFDocumentsView$$State.GenerateDocumentOperationPdfFailedCommand command = new PDFDocumentsView$$State.GenerateDocumentOperationPdfFailedCommand(message, error);
      this.viewCommands.beforeApply(command);
      // When detached, the command keeps its message and error references until a view attaches,
      // and afterApply is skipped.
      if(this.hasNotView()) {
         return;
      }

      for(PDFDocumentsView view : this.views) {
         view.onFirstBase64Failed(message, error);
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public void onFirstBase64Received(ResponseBase64 response) {
      // First success uses GenerateDocumentTransactionsPdfSuccessCommand, which replays
      // onFirstBase64Received with the captured response.
      PDFDocumentsView$$State.GenerateDocumentTransactionsPdfSuccessCommand command = new PDFDocumentsView$$State.GenerateDocumentTransactionsPdfSuccessCommand(response);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      for(PDFDocumentsView view : this.views) {
         view.onFirstBase64Received(response);
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public void onSecondBase64Received(ResponseBase64 response) {
      // Second success uses GenerateDocumentDetailsPdfSuccessCommand, whose apply calls
      // onSecondBase64Received.
      PDFDocumentsView$$State.GenerateDocumentDetailsPdfSuccessCommand command = new PDFDocumentsView$$State.GenerateDocumentDetailsPdfSuccessCommand(response);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      for(PDFDocumentsView view : this.views) {
         view.onSecondBase64Received(response);
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public void onThirdBase64Received(ResponseBase64 response) {
      // Third success uses GenerateDocumentOperationPdfSuccessCommand, whose apply calls
      // onThirdBase64Received.
      PDFDocumentsView$$State.GenerateDocumentOperationPdfSuccessCommand command = new PDFDocumentsView$$State.GenerateDocumentOperationPdfSuccessCommand(response);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      for(PDFDocumentsView view : this.views) {
         view.onThirdBase64Received(response);
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public void onSecondBase64Failed(String message, ErrorObj error) {
      // Second failure uses GenerateDocumentDetailsPdfFailedCommand, replayed as
      // onSecondBase64Failed.
      PDFDocumentsView$$State.GenerateDocumentDetailsPdfFailedCommand command = new PDFDocumentsView$$State.GenerateDocumentDetailsPdfFailedCommand(message, error);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      for(PDFDocumentsView view : this.views) {
         view.onSecondBase64Failed(message, error);
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public void hideLoading() {
      // Loading commands share the queue with result commands, so replay keeps call order; for
      // example showLoading then onFirstBase64Received, both made while detached, reach the view
      // in that order.
      PDFDocumentsView$$State.HideLoadingCommand command = new PDFDocumentsView$$State.HideLoadingCommand();
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      for(PDFDocumentsView view : this.views) {
         view.hideLoading();
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public void showLoading() {
      PDFDocumentsView$$State.ShowLoadingCommand command = new PDFDocumentsView$$State.ShowLoadingCommand();
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      for(PDFDocumentsView view : this.views) {
         view.showLoading();
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public void onThirdBase64Failed(String message, ErrorObj error) {
      // Third failure uses GenerateDocumentTransactionsPdfFailedCommand, whose apply calls
      // onThirdBase64Failed.
      PDFDocumentsView$$State.GenerateDocumentTransactionsPdfFailedCommand command = new PDFDocumentsView$$State.GenerateDocumentTransactionsPdfFailedCommand(message, error);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      for(PDFDocumentsView view : this.views) {
         view.onThirdBase64Failed(message, error);
      }

      this.viewCommands.afterApply(command);
   }

   public class GenerateDocumentDetailsPdfFailedCommand extends ViewCommand<PDFDocumentsView> {
      /**
       * Fields are final and set once in the constructor, so a replayed command delivers exactly
       * the arguments of the original call.
       */
      public final ErrorObj error;
      public final String message;

      GenerateDocumentDetailsPdfFailedCommand(String message, ErrorObj error) {
         // The tag string differs from the interface method name, so the tag cannot be used to
         // find the callback; apply below is what fixes the target.
         super("onGenerateDocumentDetailsPdfFailed", OneExecutionStateStrategy.class);
         this.message = message;
         this.error = error;
      }

      @Override
      public void apply(PDFDocumentsView view) {
         view.onSecondBase64Failed(this.message, this.error);
      }
   }

   public class GenerateDocumentDetailsPdfSuccessCommand extends ViewCommand<PDFDocumentsView> {
      /**
       * Response captured at call time and held until the command is applied, possibly to a view
       * that attaches later.
       */
      public final ResponseBase64 base;

      GenerateDocumentDetailsPdfSuccessCommand(ResponseBase64 base) {
         super("onGenerateDocumentDetailsPdfSuccess", OneExecutionStateStrategy.class);
         this.base = base;
      }

      @Override
      public void apply(PDFDocumentsView view) {
         view.onSecondBase64Received(this.base);
      }
   }

   /**
    * Holds a first-failure call: apply routes to onFirstBase64Failed.
    */
   public class GenerateDocumentOperationPdfFailedCommand extends ViewCommand<PDFDocumentsView> {
      public final ErrorObj error;
      public final String message;

      GenerateDocumentOperationPdfFailedCommand(String message, ErrorObj error) {
         super("onGenerateDocumentOperationPdfFailed", OneExecutionStateStrategy.class);
         this.message = message;
         this.error = error;
      }

      @Override
      public void apply(PDFDocumentsView view) {
         view.onFirstBase64Failed(this.message, this.error);
      }
   }

   /**
    * Holds a third-success call: apply routes to onThirdBase64Received.
    */
   public class GenerateDocumentOperationPdfSuccessCommand extends ViewCommand<PDFDocumentsView> {
      public final ResponseBase64 base;

      GenerateDocumentOperationPdfSuccessCommand(ResponseBase64 base) {
         super("onGenerateDocumentOperationPdfSuccess", OneExecutionStateStrategy.class);
         this.base = base;
      }

      @Override
      public void apply(PDFDocumentsView view) {
         view.onThirdBase64Received(this.base);
      }
   }

   /**
    * Holds a third-failure call: apply routes to onThirdBase64Failed.
    */
   public class GenerateDocumentTransactionsPdfFailedCommand extends ViewCommand<PDFDocumentsView> {
      public final ErrorObj error;
      public final String message;

      GenerateDocumentTransactionsPdfFailedCommand(String message, ErrorObj error) {
         super("onGenerateDocumentTransactionsPdfFailed", OneExecutionStateStrategy.class);
         this.message = message;
         this.error = error;
      }

      @Override
      public void apply(PDFDocumentsView view) {
         view.onThirdBase64Failed(this.message, this.error);
      }
   }

   /**
    * Holds a first-success call: apply routes to onFirstBase64Received.
    */
   public class GenerateDocumentTransactionsPdfSuccessCommand extends ViewCommand<PDFDocumentsView> {
      public final ResponseBase64 base;

      GenerateDocumentTransactionsPdfSuccessCommand(ResponseBase64 base) {
         super("onGenerateDocumentTransactionsPdfSuccess", OneExecutionStateStrategy.class);
         this.base = base;
      }

      @Override
      public void apply(PDFDocumentsView view) {
         view.onFirstBase64Received(this.base);
      }
   }

   /**
    * Takes no arguments, so replay simply calls hideLoading on the attached view.
    */
   public class HideLoadingCommand extends ViewCommand<PDFDocumentsView> {
      @Override
      public void apply(PDFDocumentsView view) {
         view.hideLoading();
      }

      HideLoadingCommand() {
         super("hideLoading", OneExecutionStateStrategy.class);
      }
   }

   public class ShowLoadingCommand extends ViewCommand<PDFDocumentsView> {
      @Override
      public void apply(PDFDocumentsView view) {
         view.showLoading();
      }

      ShowLoadingCommand() {
         super("showLoading", OneExecutionStateStrategy.class);
      }
   }
}
