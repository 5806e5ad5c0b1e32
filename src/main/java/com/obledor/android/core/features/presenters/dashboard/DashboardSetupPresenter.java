/*
 * Prepares a confirmation dashboard by running two requests side by side, one for products and one
 * for pending product processes, and shows a result only when both have answered. Each request has
 * its own ResultState field. Callbacks from ProductsModel and PendingProcessesModel set that field
 * and, in most cases, call dispatchState. dispatchState either waits, requests again whatever is
 * marked SERVICE_FAILED, or calls updateViewState once both states are EMPTY_RESULT or
 * NON_EMPTY_RESULT. loadDashboard must run first, because it stores the component tag and the
 * pending-process input that later retries reuse. Some failures dismiss the view instead.
 */
package com.obledor.android.core.features.presenters.dashboard;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.productSubscription.ProductPendingProcessesInput;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.customerProducts.RequestCustomerProducts;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductPendingProcess;

import moxy.InjectViewState;

import retrofit2.Response;

import app.productsubscription.PendingProcessesModel;

import products.ProductsModel;

import dashboard.DashboardSetupData;

import app.confirm.DashboardSetupView;

@InjectViewState
public class DashboardSetupPresenter extends BasePresenter<DashboardSetupView> implements ProductsModel.ProductsCallback, PendingProcessesModel.PendingProcessesListener {


    private Integer componentTag;
    private ProductsModel productsModel;
    private PendingProcessesModel pendingProcessesModel;
    /**
     * Built from the latest non-empty pending-process response. showConfirmation receives it only
     * when pendingState is NON_EMPTY_RESULT.
     */
    private DashboardSetupData productList;
    private ProductPendingProcessesInput pendingInput;

    private ResultState productsState;
    private ResultState pendingState;

    /**
     * State of one request: REQUESTING while waiting, one of the two result states once an answer
     * is in, and SERVICE_FAILED when dispatchState should request it again.
     */
    private enum ResultState {
        REQUESTING,
        EMPTY_RESULT,
        NON_EMPTY_RESULT,
        SERVICE_FAILED
    }

    public DashboardSetupPresenter() {
        super();
        productsModel = new ProductsModel(this);
        pendingProcessesModel = new PendingProcessesModel(this);
        // Both states start as REQUESTING, so dispatchState waits until each request has reported.
        productsState = pendingState = ResultState.REQUESTING;
    }

    @Override
    public void onGetProductsFailed(String message, ErrorObj error) {
        if( !BaseServiceActivity.existPendingTasks( componentTag ) ) {
            getViewState().hideLoading();
        }
        // The view is dismissed without calling dispatchState. If the pending-process callback
        // arrives later, dispatchState finds SERVICE_FAILED and requests products again.
        productsState = ResultState.SERVICE_FAILED;
        getViewState().dismiss();
    }

    @Override
    public void onPendingFailed(String message, ErrorObj error) {
        if( !BaseServiceActivity.existPendingTasks( componentTag ) ) {
            getViewState().hideLoading();
        }

        // A failed pending-process request counts as having no pending items, so the dashboard can
        // still be shown from the products result.
        pendingState = ResultState.EMPTY_RESULT;

        dispatchState();

    }

    @Override
    public void onProductsResponse(Response<ResponseCustomerProducts> response) {

        // This callback never hides loading; the pending callbacks and updateViewState do that.
        if( response.body() == null || response.body().getResult() == null ) {
            productsState = ResultState.SERVICE_FAILED;
            getViewState().dismiss();
            return;
        }

        ResponseCustomerProducts.ResponseCustomerProductsResult result = response.body().getResult();

        // The session is locked when at least one product exists and unlocked when the list is
        // empty.
        SessionInformation.getInstance().setLocked( !result.getListCustomerProducts().isEmpty() );

        productsState = result.getListCustomerProducts().isEmpty() ?  ResultState.EMPTY_RESULT : ResultState.NON_EMPTY_RESULT;

        dispatchState();
    }

    @Override
    public void onPendingSuccess( ResponseProductPendingProcess response) {

        if( !BaseServiceActivity.existPendingTasks( componentTag ) ) {
            getViewState().hideLoading();
        }

        // The view is dismissed and dispatchState is not called here. A later products callback
        // reaches dispatchState, which requests pending processes again.
        if(response.getPendingProcessesResult() == null ) {
            pendingState = ResultState.SERVICE_FAILED;
            getViewState().dismiss();
            return;
        }

        // A null list and an empty list both count as EMPTY_RESULT. Only a non-empty list builds
        // productList, and it is built from the whole response.
        if( response.getPendingProcessesResult().getProductPendingProcessList() == null || response.getPendingProcessesResult().getProductPendingProcessList().isEmpty() ) {
            pendingState = ResultState.EMPTY_RESULT;

        }else {
            pendingState = ResultState.NON_EMPTY_RESULT;
            productList = new DashboardSetupData(response);
        }

        dispatchState();

    }

    public void loadDashboard( ProductPendingProcessesInput input ) {
        if( input == null ) {
            getViewState().dismiss();
            return;
        }

        // Both fields must be set before any request. requestProducts builds its input from
        // componentTag, and requestPendingProcesses, which also runs on retries, reads
        // pendingInput.
        this.pendingInput = input;
        this.componentTag = input.getComponentTag();

        requestProducts();
        requestPendingProcesses();
        // Right after both requests start, both states are REQUESTING, so this call does nothing
        // unless a callback already finished during the requests.
        dispatchState();
    }

    // Shows the result once both requests have finished and re-requests any that failed
    private void dispatchState() {

        // Example: products NON_EMPTY_RESULT with pending REQUESTING shows nothing. When pending
        // later becomes EMPTY_RESULT, the next call shows the confirmation with hasProductList
        // true and hasPendingItems false.
        switch (this.productsState) {
            case REQUESTING:
                break;

            case SERVICE_FAILED:
                requestProducts();
                break;

            case EMPTY_RESULT:
            case NON_EMPTY_RESULT:
                if( this.pendingState == ResultState.EMPTY_RESULT || this.pendingState == ResultState.NON_EMPTY_RESULT )
                    updateViewState();
                break;
            default:
                break;
        }

        // This check sits outside the switch, so a failed pending request is requested again even
        // while products are still REQUESTING.
        if( this.pendingState == ResultState.SERVICE_FAILED ) {
            requestPendingProcesses();
        }

    }

    private void updateViewState() {
        boolean hasPendingItems, hasProductList;

        hasPendingItems = this.pendingState == ResultState.NON_EMPTY_RESULT;
        hasProductList = this.productsState == ResultState.NON_EMPTY_RESULT;

        if( !BaseServiceActivity.existPendingTasks( componentTag ) && !BaseServiceActivity.existPendingTasks( componentTag ) ) {
            getViewState().hideLoading();
        }

        // With no pending items, a new empty DashboardSetupData is passed in place of productList,
        // which could still hold data from an earlier response.
        getViewState().showConfirmation( hasProductList, hasPendingItems, hasPendingItems ? productList : new DashboardSetupData() );

    }

    private void requestProducts() {

        // Set before the fetch, so that a callback finishing inside fetchProducts is not
        // overwritten afterwards.
        productsState = ResultState.REQUESTING;

        // Requests every product type for this component tag; the remaining arguments are fixed.
        ProductsInput input = new ProductsInput(componentTag, null, RequestCustomerProducts.ALL_TYPES_OF_PRODUCTS, null, true, null);

        productsModel.fetchProducts( false, null, input );
    }


    private void requestPendingProcesses() {

        pendingState = ResultState.REQUESTING;

        // Needs the pendingInput stored by loadDashboard, and sends that input's own custom extra
        // headers with it.
        pendingProcessesModel.getPendingProcesses( pendingInput, pendingInput.getCustomExtraHeaders(),false );

    }


}
