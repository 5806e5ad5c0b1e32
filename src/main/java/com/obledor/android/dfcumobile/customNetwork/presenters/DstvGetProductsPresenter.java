/*
 * Fetches a product list for a screen. getDstvProducts takes the component tag from its input,
 * shows loading when no tasks are pending for it, and sends a request built from that input
 * through a new model that calls this presenter back. Each callback clears loading under the same
 * pending-task check, then forwards either the error or the response body to the view state.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.DstvGetProductInput;
import com.obledor.android.dfcumobile.customNetwork.models.DstvProductsModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestDstvGetProducts;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDstvGetProducts;
import com.obledor.android.dfcumobile.customNetwork.views.DstvGetProductsView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class DstvGetProductsPresenter extends BasePresenter<DstvGetProductsView> implements DstvProductsModel.DstvGetProductsListener {

    private static final String TAG = DstvGetProductsPresenter.class.getSimpleName();
    private DstvProductsModel dstvProductsModel;
    /**
     * Overwritten by each fetch and read by both callbacks, so only the latest fetch's tag is
     * checked.
     */
    private Integer componentTag;

    public void getDstvProducts(DstvGetProductInput dstvGetProductInput) {
        dstvProductsModel = new DstvProductsModel(this);
        this.componentTag = dstvGetProductInput.getComponentTag();
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        // The request is sent with null headers, and its body is built from the whole input.
        dstvProductsModel.getDstvProducts(componentTag, false, null, new RequestDstvGetProducts(dstvGetProductInput));
    }

    @Override
    public void onDstvGetProductsFailed(String message, ErrorObj e) {
        // Loading stays visible while other tasks for the tag are pending; the failure is
        // forwarded either way.
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onDstvGetProductsFailed(message, e);
    }

    @Override
    public void onDstvGetProductsSuccess(Response<ResponseDstvGetProducts> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // A null response still reaches the view as a success, with a null body.
        if (response != null)
            getViewState().onDstvGetProductsSuccess(response.body());
        else
            getViewState().onDstvGetProductsSuccess(null);
    }
}
