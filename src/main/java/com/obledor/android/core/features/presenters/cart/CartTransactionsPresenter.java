/*
 * Handles three cart requests for one view: getting the cart, loading transactions and deleting a
 * cart entry. getCart, loadTransactions and deleteCart each store the input's component tag and
 * start a new interactor with this presenter as the callback. The matching callback forwards the
 * response body or the error to a CartTransactionsView method. getCart and deleteCart show loading
 * and most callbacks hide it, only when BaseServiceActivity reports no pending tasks for the tag;
 * loadTransactions starts without showing it. All three requests share the one componentTag field.
 */
package com.obledor.android.core.features.presenters.cart;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.cart.CartTransactionsPresenterDeleteInput;
import com.obledor.android.core.model.input.cart.CartTransactionsPresenterGetCartInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cart.ResponseCartCounter;
import com.obledor.android.core.model.network.response.cart.ResponseCartProcess;
import com.obledor.android.core.model.network.response.cart.ResponseCartTransactions;

import cart.CartDeleteInteractor;

import cart.CartGetCartInteractor;

import cart.CartTransactionsInteractor;

import cart.CartTransactionsView;

import moxy.InjectViewState;

import app.resources.StringResources;

import retrofit2.Response;

@InjectViewState
public class CartTransactionsPresenter extends BasePresenter<CartTransactionsView> implements CartGetCartInteractor.CartGetCartCallback, CartTransactionsInteractor.CartTransactionsCallback, CartDeleteInteractor.CartDeleteCallback {

    /**
     * getCart, loadTransactions and deleteCart overwrite this, so each callback checks pending
     * tasks against the tag stored by the latest call.
     */
    private Integer componentTag;

    @SuppressWarnings("Duplicates")
    @Override
    public void onTransactionsSuccess(Response<ResponseCartTransactions> response) {
        // This hides loading even though loadTransactions never shows it; the pending-task check
        // still applies.
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        if (response != null)
            getViewState().onGetCartTransactionsSuccess(response.body());
        else
            getViewState().onGetCartTransactionsSuccess(null);

    }

    @Override
    public void onTransactionsFailed(String errorMessage, ErrorObj errorObj) {
        // Unlike most callbacks this one leaves loading alone, which matches loadTransactions
        // never showing it.
        getViewState().onGetCartTransactionsFailed(errorMessage, errorObj);
    }

    @SuppressWarnings("Duplicates")
    public void getCart(CartTransactionsPresenterGetCartInput input) {
        // A null input is reported through onGetCartCounterFailed, the same view method that
        // onGetCartFailed uses for a failed request.
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onGetCartCounterFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
            return;
        }

        componentTag = input.getComponentTag();

        CartGetCartInteractor interactor = new CartGetCartInteractor(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        interactor.execute(false, null, input);
    }

    public void loadTransactions(BaseInput input) {
        // A null input fails through onGetCartTransactionsFailed, the same view method used when
        // the request itself fails.
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onGetCartTransactionsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
            return;
        }

        componentTag = input.getComponentTag();

        // The first execute argument here is true, while getCart and deleteCart pass false.
        CartTransactionsInteractor interactor = new CartTransactionsInteractor(this);

        //Runs without showing the loading view
        interactor.execute(true, null, input);
    }

    @SuppressWarnings("Duplicates")
    @Override
    public void onCartProcessSuccess(Response<ResponseCartProcess> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // Delete results arrive here; a null response becomes
        // onDeleteCartTransactionSuccess(null).
        if (response != null)
            getViewState().onDeleteCartTransactionSuccess(response.body());
        else
            getViewState().onDeleteCartTransactionSuccess(null);
    }

    /**
     * A failed cart request is reported to the view as a counter failure, after the loading check.
     */
    @Override
    public void onGetCartFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetCartCounterFailed(errorMessage, errorObj);

    }

    public void deleteCart(CartTransactionsPresenterDeleteInput input) {
        // A null input fails through onDeleteCartTransactionFailed, and no loading is shown and no
        // request is made.
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onDeleteCartTransactionFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
            return;
        }

        componentTag = input.getComponentTag();

        CartDeleteInteractor interactor = new CartDeleteInteractor(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        interactor.execute(false, null, input);
    }

    @SuppressWarnings("Duplicates")
    @Override
    public void onDeleteFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onDeleteCartTransactionFailed(errorMessage, errorObj);
    }

    @SuppressWarnings("Duplicates")
    @Override
    public void onCounterSuccess(Response<ResponseCartCounter> response) {
        // Forwards the counter body, or null when the response itself is null, and does not touch
        // loading.
        if (response != null)
            getViewState().onGetCartCounterSuccess(response.body());
        else
            getViewState().onGetCartCounterSuccess(null);
    }
}
