/*
 * Fetches a product document through ProductDocumentModel and hands the result to a Moxy view.
 * loadDocument checks that the input and its document and instance ids are present, reporting any
 * gap through onError without starting a request. Otherwise it stores the component tag, shows
 * loading and asks the model for the document with this presenter as listener. A successful
 * response body is wrapped in a ProductDocumentResult for onDataLoaded, and a failure goes
 * straight to onError with the model's tag and error.
 */
package com.obledor.android.core.features.presenters.productSubscription;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.onBoarding.GetDocumentsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductGetDocument;

import app.productsubscription.ProductDocumentModel;

import approvals.ProductGetDocumentView;

import moxy.InjectViewState;

import app.resources.StringResources;

import retrofit2.Response;

@InjectViewState
public class ProductGetDocumentPresenter extends BasePresenter<ProductGetDocumentView> implements ProductDocumentModel.ProductDocumentListener {

    /**
     * Set by loadDocument and read by onDocumentSuccess to decide whether loading may be hidden.
     */
    private Integer componentTag;

    @Override
    public void onDocumentSuccess(Response<ResponseProductGetDocument> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onDataLoaded(new productresults.ProductDocumentResult(response.body()));
    }

    @Override
    public void onDocumentFailed(String tag, ErrorObj error) {
        getViewState().onError(tag, error);
    }

    public void loadDocument(GetDocumentsInput documentsInput) {
        if (documentsInput == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            // For a null input the tag handed to the view is read back from the error's message.
            getViewState().onError(error.getMessage(), error);
            return;
        }
        // Document id and instance id are both required; either one missing ends the call here,
        // before any tag is stored.
        if (documentsInput.getDocumentId() == null) {
            reportInvalidInput();
            return;
        }
        if (documentsInput.getInstanceId() == null) {
            reportInvalidInput();
            return;
        }
        componentTag = documentsInput.getComponentTag();
        ProductDocumentModel documentRequest = new ProductDocumentModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        documentRequest.getDocument(documentsInput, null, false);
    }

    /**
     * Shared by the id checks: gives the view the localized invalid-input text as the tag and
     * inside an ErrorObj with code "5".
     */
    private void reportInvalidInput() {
        ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
        getViewState().onError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
    }
}
