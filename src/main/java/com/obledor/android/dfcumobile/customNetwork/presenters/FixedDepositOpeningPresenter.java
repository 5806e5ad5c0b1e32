/*
 * Drives the fixed deposit opening screen: it fetches products, deposit information, branches,
 * month terms and payment plans, then submits the opening request with credential headers. Each
 * request method builds a fresh model with this presenter as listener, stores the component tag in
 * the shared componentTag field, shows the loader unless tasks are already pending for that tag,
 * and fires the call. The matching listener callback hides the loader under the same pending-task
 * check and forwards the body, or null, to the view state. Months and payment plans share one
 * generic-item channel, and only the table name in the reply tells them apart.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import app.security.SecureTask;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.dfcumobile.customNetwork.inputs.FixedDepositInformationInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.FixedDepositOpeningInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.FixedDepositProductsInput;
import com.obledor.android.dfcumobile.customNetwork.models.FixedDepositInformationModel;
import com.obledor.android.dfcumobile.customNetwork.models.FixedDepositOpeningModel;
import com.obledor.android.dfcumobile.customNetwork.models.FixedDepositProductsModel;
import com.obledor.android.dfcumobile.customNetwork.models.GenericItemModel;
import com.obledor.android.dfcumobile.customNetwork.models.SecondaryAccountOpeningBranchesModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestFixedAccountOpening;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestFixedDepositProducts;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestSavingAccountInformation;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseFixedDepositInformation;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseFixedDepositOpening;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseFixedDepositProducts;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.views.FixedDepositOpeningView;
import com.obledor.android.dfcumobile.objects.DFCUProduct;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class FixedDepositOpeningPresenter extends BasePresenter<FixedDepositOpeningView> implements FixedDepositProductsModel.FixedDepositProductsListener, FixedDepositInformationModel.FixedDepositInformationListener, SecondaryAccountOpeningBranchesModel.SecondaryAccountOpeningBranchesListener, GenericItemModel.GenericItemListener, FixedDepositOpeningModel.FixedDepositOpeningListener {

    private FixedDepositProductsModel fixedDepositProductsModel;
    private FixedDepositInformationModel fixedDepositInformationModel;
    private SecondaryAccountOpeningBranchesModel secondaryAccountOpeningBranchesModel;
    private GenericItemModel genericItemModel;
    private FixedDepositOpeningModel fixedDepositOpeningModel;
    /**
     * Tag of the most recently started request. Every callback checks pending tasks against this
     * value, not against the tag its own call was made with, so starting a second request before
     * the first returns changes the tag the first callback tests.
     */
    private Integer componentTag;
    public static final int TRANSACTION_ID = 1000013;

    /**
     * Product chosen in the view, stored here so the view can read it back; no request method in
     * this class reads it.
     */
    private DFCUProduct selectedProduct;


    /**
     * A new model on each call replaces the one held in the field, and the input is turned into
     * the request body.
     */
    public void getFixedDepositProducts(FixedDepositProductsInput fixedDepositProductsInput) {
        fixedDepositProductsModel = new FixedDepositProductsModel(this);
        componentTag = fixedDepositProductsInput.getComponentTag();
        // The loader is shown only when BaseServiceActivity reports no pending tasks for this tag,
        // so overlapping calls on one tag do not show it twice.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        fixedDepositProductsModel.getFixedDepositProducts(componentTag, false, null, new RequestFixedDepositProducts(fixedDepositProductsInput));
    }

    /**
     * The deposit information input is wrapped in a RequestSavingAccountInformation body before
     * the model sends it.
     */
    public void getFixedDepositInformation(FixedDepositInformationInput fixedDepositInformationInput) {
        fixedDepositInformationModel = new FixedDepositInformationModel(this);
        componentTag = fixedDepositInformationInput.getComponentTag();
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        fixedDepositInformationModel.getFixedDepositInformation(componentTag, false, null, new RequestSavingAccountInformation(fixedDepositInformationInput));
    }

    /**
     * Branches need no request body; only the tag from the base input is used.
     */
    public void getBranches(BaseInput baseInput) {
        secondaryAccountOpeningBranchesModel = new SecondaryAccountOpeningBranchesModel(this);
        componentTag = baseInput.getComponentTag();
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        secondaryAccountOpeningBranchesModel.getBranches(componentTag, false, null);
    }

    /**
     * Takes the tag directly and asks the generic-item service for the MonthsFixedDeposit table;
     * the reply comes back through onGenericItemSuccess, which routes it by table name.
     */
    public void getMonths(Integer componentTag) {
        this.componentTag = componentTag;
        genericItemModel = new GenericItemModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        RequestGenericItem requestGenericItem = new RequestGenericItem(null, "MonthsFixedDeposit");
        genericItemModel.getGenericItem(componentTag, false, null, requestGenericItem);

    }

    /**
     * Works like getMonths but asks for PaymentPlanFixedDeposit. Both methods replace the single
     * genericItemModel and write the same componentTag field, so their callbacks cannot be told
     * apart by tag.
     */
    public void getPaymentPlans(Integer componentTag) {
        this.componentTag = componentTag;
        genericItemModel = new GenericItemModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        RequestGenericItem requestGenericItem = new RequestGenericItem(null, "PaymentPlanFixedDeposit");
        genericItemModel.getGenericItem(componentTag, false, null, requestGenericItem);

    }

    public DFCUProduct getSelectedProduct() {
        return selectedProduct;
    }

    public void setSelectedProduct(DFCUProduct selectedProduct) {
        this.selectedProduct = selectedProduct;
    }

    /**
     * Submits the opening itself; unlike the lookups it sends headers built from the credentials
     * carried by the input.
     */
    public void makeFixedDepositOpeningWithCredentials(FixedDepositOpeningInput input) {
        componentTag = input.getComponentTag();
        fixedDepositOpeningModel = new FixedDepositOpeningModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
        // The token value is encrypted with SecureTask.encryptWithInteractionId and trimmed before
        // it is sent, so whitespace around the encrypted string is removed.
        headers.put("ITSAPP-TOKEN", SecureTask.encryptWithInteractionId(input.getTokenValue()).trim());
        // The favourite id header is added only for a non-null, non-empty id; an empty string, for
        // example, sends just the other two headers.
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()) {
            headers.put("ITSAPP-FAVID", input.getFavoriteId());
        }
        fixedDepositOpeningModel.makeFixedDepositOpening(componentTag, false, headers, new RequestFixedAccountOpening(input));
    }

    /**
     * Each failure callback hides the loader under the same pending-task check as the request and
     * passes the message and error object to the view unchanged.
     */
    @Override
    public void onFixedDepositProductsFailed(String e, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onFixedDepositProductsFailed(e, errorObj);
    }

    @Override
    public void onFixedDepositProductsSuccess(Response<ResponseFixedDepositProducts> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response reaches the view as a null body, so the view has to handle null.
        if (response != null) {
            getViewState().onFixedDepositProductsSuccess(response.body());
        } else
            getViewState().onFixedDepositProductsSuccess(null);
    }

    @Override
    public void onFixedInformationFailed(String e, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onFixedDepositInformationFailed(e, errorObj);
    }

    @Override
    public void onFixedInformationSuccess(Response<ResponseFixedDepositInformation> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            getViewState().onFixedDepositInformationSuccess(response.body());
        } else
            getViewState().onFixedDepositInformationSuccess(null);
    }

    @Override
    public void onSecondaryAccountOpeningBranchesFailed(String e, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSecondaryAccountOpeningBranchesFailed(e, errorObj);
    }

    /**
     * Unlike the other success callbacks, this one passes the whole Response to the view rather
     * than its body.
     */
    @Override
    public void onSecondaryAccountOpeningBranchesSuccess(Response<ResponseBranches> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            getViewState().onSecondaryAccountOpeningBranchesSuccess(response);
        } else
            getViewState().onSecondaryAccountOpeningBranchesSuccess(null);
    }

    /**
     * Failures of both the months and the payment plan requests arrive here alike; the view gets
     * one generic failure with no table name to show which request failed.
     */
    @Override
    public void onGenericItemFailed(String e, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGenericItemFailed(e, errorObj);
    }

    @Override
    public void onGenericItemSuccess(Response<ResponseGenericItem> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Routing depends on the first item's table name. A null response, an empty item list or
        // any other name forwards nothing, although the loader is still hidden above.
        // response.body() and its result are read without null checks.
        if (response != null) {
            if (!response.body().getResult().getGenericItems().isEmpty()) {
                if (response.body().getResult().getGenericItems().get(0).getTableName().equals("PaymentPlanFixedDeposit")) {
                    getViewState().onGetPaymentPlansSuccess(response.body());
                } else if (response.body().getResult().getGenericItems().get(0).getTableName().equals("MonthsFixedDeposit")) {
                    getViewState().onGetMonthsSuccess(response.body());
                }
            }
        }
    }

    @Override
    public void onMakeFixedAccountOpeningFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onMakeFixedDepositOpeningFailed(errorMessage, errorObj);
    }

    @Override
    public void onMakeFixedAccountOpeningSuccess(Response<ResponseFixedDepositOpening> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            // A successful opening is wrapped in results.TransferResult before it reaches the
            // view; a null response passes null instead.
            getViewState().onMakeFixedDepositOpeningSuccess(new results.TransferResult(response.body()));
        } else
            getViewState().onMakeFixedDepositOpeningSuccess(null);
    }
}
