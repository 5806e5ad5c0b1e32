/*
 * Requests base64-encoded PDF content through PdfDocumentModel for three kinds of input (details,
 * operation, transactions) and relays each result or error to a Moxy view state. Every load method
 * first rejects a null input with a locally built ErrorObj. It then records the input's component
 * tag, creates a fresh model with this presenter as every callback, shows loading and starts the
 * request. The model answers through the callback methods, which hide loading and forward the body
 * to one of the view's first, second or third base64 handlers. The shared componentTag field links
 * requests to callbacks, so the latest load call decides which tag they check.
 */
package com.obledor.android.core.features.presenters.pdf;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.pdf.PDFDocumentDetailsInput;
import com.obledor.android.core.model.input.pdf.PDFDocumentOperationInput;
import com.obledor.android.core.model.input.pdf.PDFDocumentTransactionsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

import app.base64.PDFDocumentsView;
import app.pdf.PdfDocumentModel;

import moxy.InjectViewState;

import app.resources.StringResources;

import retrofit2.Response;

@InjectViewState
public class PDFDocumentsPresenter extends BasePresenter<PDFDocumentsView> implements PdfDocumentModel.PdfDetailsCallback, PdfDocumentModel.PdfTransactionsCallback, PdfDocumentModel.PdfOperationCallback {
    /**
     * Replaced by each load call, so only the latest model stays referenced from this presenter.
     */
    private PdfDocumentModel documentRequest;
    /**
     * Tag of the component behind the latest request; every callback passes it to
     * BaseServiceActivity.existPendingTasks to decide whether loading may be hidden. Stays null
     * until a load call with non-null input runs.
     */
    private Integer componentTag;

    @Override
    public void onOperationSuccess(Response<ResponseBase64> response) {
        // Loading is hidden only when no task remains pending for the tag, so one finished request
        // does not clear the indicator while another for the same component is still counted.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response still reaches the view, as a null body, so the view is notified either
        // way.
        if (response != null) {
            getViewState().onThirdBase64Received(response.body());
        } else {
            getViewState().onThirdBase64Received(null);
        }
    }

    @Override
    public void onTransactionsSuccess(Response<ResponseBase64> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            getViewState().onFirstBase64Received(response.body());
        } else {
            getViewState().onFirstBase64Received(null);
        }
    }

    @Override
    public void onOperationFailed(String tag, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Operation failures go to the first failure handler, with the model's tag and error
        // passed on unchanged.
        getViewState().onFirstBase64Failed(tag, error);
    }

    @Override
    public void onDetailsSuccess(Response<ResponseBase64> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            getViewState().onSecondBase64Received(response.body());
        } else {
            getViewState().onSecondBase64Received(null);
        }
    }

    public void loadDocumentDetails(PDFDocumentDetailsInput pdfDocumentDetailsInput) {
        if (pdfDocumentDetailsInput == null) {
            // A null input never reaches the model: the view gets the localized invalid-input text
            // both as the tag and inside an ErrorObj with code "5".
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onSecondBase64Failed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
            return;
        }
        // The tag is stored before the request starts, so the callbacks of this request check the
        // same tag.
        componentTag = pdfDocumentDetailsInput.getComponentTag();
        // The presenter is passed for all three callback slots, so whichever kind of request
        // finishes, it reports back here.
        this.documentRequest = new PdfDocumentModel(this, this, this);
        // Shown only when nothing is pending for the tag; if tasks are pending, the indicator is
        // left as it is.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Details requests pass true as the first argument, as transactions do, while operations
        // pass false.
        this.documentRequest.loadDetails(true, null, pdfDocumentDetailsInput);
    }

    public void performDocumentOperation(PDFDocumentOperationInput pdfDocumentOperationInput) {
        if (pdfDocumentOperationInput == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            // Null operation input is reported to the first failure handler, the same one
            // onOperationFailed uses.
            getViewState().onFirstBase64Failed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
            return;
        }
        componentTag = pdfDocumentOperationInput.getComponentTag();
        this.documentRequest = new PdfDocumentModel(this, this, this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        this.documentRequest.loadOperation(false, null, pdfDocumentOperationInput);
    }

    @Override
    public void onDetailsFailed(String tag, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSecondBase64Failed(tag, error);
    }

    public void loadDocumentTransactions(PDFDocumentTransactionsInput pdfDocumentTransactionsInput) {
        if (pdfDocumentTransactionsInput == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            // Null transaction input goes to the third failure handler, as onTransactionsFailed
            // does.
            getViewState().onThirdBase64Failed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
            return;
        }
        componentTag = pdfDocumentTransactionsInput.getComponentTag();
        this.documentRequest = new PdfDocumentModel(this, this, this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        this.documentRequest.loadTransactions(true, null, pdfDocumentTransactionsInput);
    }

    @Override
    public void onTransactionsFailed(String tag, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onThirdBase64Failed(tag, error);
    }
}
