/*
 * Drives the BelteDor account opening screen: each public request method records the caller's
 * component tag, shows loading if nothing is pending for it, starts one network call and, when
 * that ends, hides loading if nothing is left pending and passes the body or error to the matching
 * view state method. Products, information and the opening go through the private BelteDorModel,
 * while periods and branches go through GenericItemModel and SecondaryAccountOpeningBranchesModel,
 * which report back through this presenter's listener methods.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.models.BaseServiceModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.inputs.BelteDorAccountInformationInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.BelteDorAccountOpeningInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.BelteDorAccountProductsInput;
import com.obledor.android.dfcumobile.customNetwork.models.GenericItemModel;
import com.obledor.android.dfcumobile.customNetwork.models.SecondaryAccountOpeningBranchesModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestBelteDorAccountInformation;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestBelteDorAccountOpening;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestBelteDorAccountProducts;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelteDorAccountInformation;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelteDorAccountOpening;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelteDorProducts;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.views.BelteDorAccountOpeningView;
import com.obledor.android.dfcumobile.objects.DFCUProduct;

import java.util.HashMap;

import app.security.SecureTask;
import moxy.InjectViewState;
import results.TransferResult;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Smart-plan (BelteDor) account opening: the products offered in a currency, the terms of the
 * chosen product, its saving periods, the branches, and the opening itself, confirmed with the
 * customer's credential. It also keeps the product chosen on the first step.
 */
@InjectViewState
public class BelteDorAccountOpeningPresenter extends BasePresenter<BelteDorAccountOpeningView>
        implements GenericItemModel.GenericItemListener,
        SecondaryAccountOpeningBranchesModel.SecondaryAccountOpeningBranchesListener {

    /**
     * Shared by every call: each request method overwrites it first, and callbacks read it when
     * they run, so with overlapping requests they see the tag of the most recent call. It is null
     * until the first request.
     */
    private Integer componentTag;
    /**
     * Held by the presenter rather than the view, so it stays across view reattachment while the
     * presenter lives; nothing here clears it.
     */
    private DFCUProduct selectedBelteDorProduct;

    public DFCUProduct getSelectedBelteDorProduct() {
        return selectedBelteDorProduct;
    }

    public void setSelectedBelteDorProduct(DFCUProduct selectedBelteDorProduct) {
        this.selectedBelteDorProduct = selectedBelteDorProduct;
    }

    /**
     * The answer arrives in onSecondaryAccountOpeningBranchesSuccess or
     * onSecondaryAccountOpeningBranchesFailed, since the model is built with this presenter as its
     * listener.
     */
    public void getBranches(BaseInput input) {
        componentTag = input.getComponentTag();
        showLoadingIfIdle();
        new SecondaryAccountOpeningBranchesModel(this).getBranches(tag(), false, null);
    }

    /**
     * @param request the generic item table of the periods for the product's currency
     */
    public void getPeriods(Integer componentTag, RequestGenericItem request) {
        // Any generic item answer reaching this presenter is reported as period plans, because
        // onGenericItemSuccess maps straight to onBelteDorAccountPeriodPlansSuccess.
        this.componentTag = componentTag;
        showLoadingIfIdle();
        new GenericItemModel(this).getGenericItem(tag(), false, null, request);
    }

    public void getBelteDorAccountProducts(BelteDorAccountProductsInput input) {
        // The tag is set before showLoadingIfIdle runs, since that check reads pending tasks for
        // it.
        componentTag = input.getComponentTag();
        showLoadingIfIdle();
        // Sends the input's custom extra headers as given, with the body built from the input's
        // currency and paging values.
        new BelteDorModel().products(tag(), input.getCustomExtraHeaders(), new RequestBelteDorAccountProducts(input),
                new BaseServiceModel.ModelCallback<ResponseBelteDorProducts>() {
                    @Override
                    public void onTaskSuccess(Call<ResponseBelteDorProducts> call, Response<ResponseBelteDorProducts> response) {
                        hideLoadingIfDone();
                        // A null response or empty body reaches the view as null, so the view's
                        // success handler has to cope with no data.
                        getViewState().onBelteDorAccountProductsSuccess(response != null ? response.body() : null);
                    }

                    @Override
                    public void onTaskFailed(String message, ErrorObj errorObj) {
                        hideLoadingIfDone();
                        getViewState().onBelteDorAccountProductsFailed(message, errorObj);
                    }
                });
    }

    public void getBelteDorAccountInformation(BelteDorAccountInformationInput input) {
        componentTag = input.getComponentTag();
        showLoadingIfIdle();
        // Same pattern as the products call: the input's headers as given, a fresh model, and the
        // body or null passed to the view.
        new BelteDorModel().information(tag(), input.getCustomExtraHeaders(), new RequestBelteDorAccountInformation(input),
                new BaseServiceModel.ModelCallback<ResponseBelteDorAccountInformation>() {
                    @Override
                    public void onTaskSuccess(Call<ResponseBelteDorAccountInformation> call, Response<ResponseBelteDorAccountInformation> response) {
                        hideLoadingIfDone();
                        getViewState().onBelteDorAccountInformationSuccess(response != null ? response.body() : null);
                    }

                    @Override
                    public void onTaskFailed(String message, ErrorObj errorObj) {
                        hideLoadingIfDone();
                        getViewState().onBelteDorAccountInformationFailed(message, errorObj);
                    }
                });
    }

    /**
     * The credential type and the token (encrypted with the interaction id) go as headers, with the
     * favourite id when there is one; the account data goes in the body.
     */
    public void makeBelteDorAccountOpeningWithCredentials(BelteDorAccountOpeningInput input) {
        componentTag = input.getComponentTag();
        showLoadingIfIdle();
        // A new map instead of input.getCustomExtraHeaders(), so only the headers put below go out
        // with the opening.
        HashMap<String, String> headers = new HashMap<>();
        // Put even when the credential type is null, since HashMap accepts null values.
        headers.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
        if (input.getTokenValue() != null) {
            // The token is encrypted with the interaction id and trimmed at both ends before it is
            // sent; a null token sends no token header at all.
            headers.put("ITSAPP-TOKEN", SecureTask.encryptWithInteractionId(input.getTokenValue()).trim());
        }
        // Both checks are needed: null and an empty string each leave the header out, so a
        // favourite id of "" sends nothing.
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()) {
            headers.put("ITSAPP-FAVID", input.getFavoriteId());
        }
        new BelteDorModel().open(tag(), headers, new RequestBelteDorAccountOpening(input),
                new BaseServiceModel.ModelCallback<ResponseBelteDorAccountOpening>() {
                    @Override
                    public void onTaskSuccess(Call<ResponseBelteDorAccountOpening> call, Response<ResponseBelteDorAccountOpening> response) {
                        hideLoadingIfDone();
                        ResponseBelteDorAccountOpening body = response != null ? response.body() : null;
                        // Only a non-null body is wrapped in a TransferResult; otherwise the view
                        // gets null.
                        getViewState().onMakeBelteDorAccountOpeningSuccess(body != null ? new TransferResult(body) : null);
                    }

                    @Override
                    public void onTaskFailed(String message, ErrorObj errorObj) {
                        hideLoadingIfDone();
                        getViewState().onMakeBelteDorAccountOpeningFailed(message, errorObj);
                    }
                });
    }

    /**
     * Runs as the GenericItemModel listener and hides loading with the same pending check as the
     * direct calls.
     */
    @Override
    public void onGenericItemSuccess(Response<ResponseGenericItem> response) {
        hideLoadingIfDone();
        getViewState().onBelteDorAccountPeriodPlansSuccess(response != null ? response.body() : null);
    }

    @Override
    public void onGenericItemFailed(String message, ErrorObj errorObj) {
        hideLoadingIfDone();
        getViewState().onBelteDorAccountPeriodPlansFailed(message, errorObj);
    }

    @Override
    public void onSecondaryAccountOpeningBranchesSuccess(Response<ResponseBranches> response) {
        hideLoadingIfDone();
        // Passes the whole Retrofit response, not its body, unlike the other success paths.
        getViewState().onSecondaryAccountOpeningBranchesSuccess(response);
    }

    @Override
    public void onSecondaryAccountOpeningBranchesFailed(String message, ErrorObj errorObj) {
        hideLoadingIfDone();
        getViewState().onSecondaryAccountOpeningBranchesFailed(message, errorObj);
    }

    /**
     * Maps a null tag to 0, so a call made before any request, or with an input whose tag is null,
     * still runs under a tag.
     */
    private int tag() {
        return componentTag != null ? componentTag : 0;
    }

    /**
     * Checks pending tasks for componentTag itself, not tag(), so a null tag reaches
     * existPendingTasks as null.
     */
    private void showLoadingIfIdle() {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
    }

    /**
     * Hides loading only when existPendingTasks reports nothing pending for the tag, so while
     * another call under that tag is still pending the loading view stays.
     */
    private void hideLoadingIfDone() {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
    }

    /**
     * Each method builds a service with the given headers and hands the call, the callback and the
     * response class to executeTask under the tag; a new instance is made for every request.
     */
    @SuppressWarnings("unchecked")
    private static class BelteDorModel extends BaseServiceModel {

        /**
         * Creates a new MobileApiInterface service for each request, with that request's header
         * map.
         */
        private static MobileApiInterface api(HashMap<String, String> headers) {
            return NetworkService.createCustomService(headers, false, MobileApiInterface.class);
        }

        void products(int tag, HashMap<String, String> headers, RequestBelteDorAccountProducts request, BaseServiceModel.ModelCallback<ResponseBelteDorProducts> callback) {
            executeTask(tag, api(headers).getBelteDorAccountProducts(request), callback, ResponseBelteDorProducts.class);
        }

        void information(int tag, HashMap<String, String> headers, RequestBelteDorAccountInformation request, BaseServiceModel.ModelCallback<ResponseBelteDorAccountInformation> callback) {
            executeTask(tag, api(headers).getBelteDorAccountInformation(request), callback, ResponseBelteDorAccountInformation.class);
        }

        /**
         * Only makeBelteDorAccountOpeningWithCredentials calls this, so the headers here are the
         * credential map built there.
         */
        void open(int tag, HashMap<String, String> headers, RequestBelteDorAccountOpening request, BaseServiceModel.ModelCallback<ResponseBelteDorAccountOpening> callback) {
            executeTask(tag, api(headers).makeBelteDorAccountOpening(request), callback, ResponseBelteDorAccountOpening.class);
        }
    }
}
