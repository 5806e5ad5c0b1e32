/*
 * Drives two product requests, create and execute, each through its own model with this presenter
 * as listener, and reports their outcomes to a Moxy ProductSubscriptionView. Each entry method
 * validates its required fields, stores the input's component tag, shows loading when nothing is
 * pending for that tag and starts the request. On success the response body is unpacked into a
 * result object for onResultLoaded (create) or onDetailsLoaded (execute). On failure the error
 * goes to onLoadError (create) or onCancelError (execute), and invalid input is routed to the same
 * handler as that operation's failures.
 */
package com.obledor.android.core.features.presenters.productSubscription;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.productSubscription.ProductCreateInput;
import com.obledor.android.core.model.input.productSubscription.ProductExecuteInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductCreate;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductExecute;

import approvals.ProductSubscriptionView;

import app.productsubscription.ProductCreateModel;
import app.productsubscription.ProductExecuteModel;

import moxy.InjectViewState;

import app.resources.StringResources;

import retrofit2.Response;

@InjectViewState
public class ProductSubscriptionPresenter extends BasePresenter<ProductSubscriptionView> implements ProductCreateModel.ProductCreateListener, ProductExecuteModel.ProductExecuteListener {

    /**
     * Shared by both flows and overwritten by whichever entry method ran last, so callbacks check
     * pending tasks against the tag of the latest call.
     */
    private Integer componentTag;

    @Override
    public void onCreateSuccess(Response<ResponseProductCreate> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The view receives null when the body is null; otherwise the result carries the body's
        // error, status, headers and result plus the result's extended properties.
        productresults.ProductCreateResult model = null;
        if (response.body() != null) {
            model = new productresults.ProductCreateResult(response.body().getError(),
                    response.body().getStatus(),
                    response.body().getResult().getExtendedProperties(),
                    response.body().getHeaders(),
                    response.body().getResult());
        }
        getViewState().onResultLoaded(model);
    }

    @Override
    public void onExecuteSuccess(Response<ResponseProductExecute> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Same unpacking as for create, into a ProductExecuteResult for onDetailsLoaded; a null
        // body yields null.
        productresults.ProductExecuteResult model = null;
        if (response.body() != null) {
            model = new productresults.ProductExecuteResult(response.body().getError(),
                    response.body().getStatus(),
                    response.body().getResult().getExtendedProperties(),
                    response.body().getHeaders(),
                    response.body().getResult());

        }
        getViewState().onDetailsLoaded(model);
    }

    public void createProduct(ProductCreateInput productCreateInput) {
        if (productCreateInput == null) {
            reportCreateInputError();
            return;
        }
        // Create needs a product id and a force flag; each failed check returns through
        // reportCreateInputError before any model is built or tag stored.
        if (productCreateInput.getProductId() == null) {
            reportCreateInputError();
            return;
        }
        if (productCreateInput.getForce() == null) {
            reportCreateInputError();
            return;
        }
        componentTag = productCreateInput.getComponentTag();
        ProductCreateModel createRequest = new ProductCreateModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        createRequest.createProduct(false, null, productCreateInput);
    }

    public void executeProduct(ProductExecuteInput productExecuteInput) {
        if (productExecuteInput == null) {
            reportExecuteInputError();
            return;
        }
        // Execute needs an action id and an instance id, checked in that order after the
        // null-input check.
        if (productExecuteInput.getActionId() == null) {
            reportExecuteInputError();
            return;
        }
        if (productExecuteInput.getInstanceId() == null) {
            reportExecuteInputError();
            return;
        }
        componentTag = productExecuteInput.getComponentTag();
        ProductExecuteModel executeRequest = new ProductExecuteModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        executeRequest.executeProduct(false, null, productExecuteInput);
    }

    /**
     * Invalid create input reaches onLoadError, the handler onCreateFailed also uses, with code
     * "5" and the localized invalid-input text.
     */
    private void reportCreateInputError() {
        ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
        getViewState().onLoadError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
    }

    /**
     * Invalid execute input goes to onCancelError, matching where onExecuteFailed reports.
     */
    private void reportExecuteInputError() {
        ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
        getViewState().onCancelError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
    }

    @Override
    public void onExecuteFailed(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The model's message string is passed on as the view's tag argument.
        getViewState().onCancelError(message, error);
    }

    @Override
    public void onCreateFailed(String tag, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onLoadError(tag, error);
    }
}
