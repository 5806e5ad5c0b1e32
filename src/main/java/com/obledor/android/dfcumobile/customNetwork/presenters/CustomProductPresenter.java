/*
 * Fetches a customer's product list through CustomProductModel and passes the outcome to
 * CustomProductsView. getProducts stores the input's component tag, shows loading, builds the
 * request and starts the call. The model then calls back onCustomProductFailed or
 * onCustomProductSuccess on this presenter. Those callbacks hide loading and hand the message or
 * the body to the view, reading the tag that getProducts stored.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.dfcumobile.customNetwork.models.CustomProductModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestCustomProducts;
import com.obledor.android.dfcumobile.customNetwork.views.CustomProductsView;

import retrofit2.Response;

public class CustomProductPresenter extends BasePresenter<CustomProductsView> implements CustomProductModel.CustomProductListener {

    private CustomProductModel customProductModel;
    /**
     * Set by getProducts and read by both callbacks, so a newer getProducts call replaces the tag
     * that a still-pending callback will check.
     */
    private Integer componentTag;

    public void getProducts(ProductsInput productsInput, String configurationString) {
        customProductModel = new CustomProductModel(this);
        componentTag = productsInput.getComponentTag();
        // Loading is shown only when existPendingTasks is false for this tag, and the callbacks
        // apply the same test before hiding it.
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        RequestCustomProducts requestCustomProducts;

        // A transaction id of null or 0 picks the constructor without it. For example, an id of 0
        // yields RequestCustomProducts(configurationString) alone.
        if (productsInput.getTransactionId() != null && productsInput.getTransactionId() != 0) {
            requestCustomProducts = new RequestCustomProducts(configurationString, productsInput.getTransactionId());
        } else {
            requestCustomProducts = new RequestCustomProducts(configurationString);
        }

        customProductModel.getCustomProducts(componentTag, false, null, requestCustomProducts);
    }

    @Override
    public void onCustomProductFailed(String message, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetProductsFailed(message, errorObj);
    }

    @Override
    public void onCustomProductSuccess(Response<ResponseCustomerProducts> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // A null body still reaches the view as onGetProductsSuccess(null), so the view receives
        // null rather than no call.
        if (response.body() != null) {
            ResponseCustomerProducts responseCustomerAccounts = response.body();
            getViewState().onGetProductsSuccess(responseCustomerAccounts);
        } else
            getViewState().onGetProductsSuccess(null);
    }


}
