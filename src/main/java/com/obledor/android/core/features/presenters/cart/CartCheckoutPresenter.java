/*
 * Runs a cart checkout through CartCheckoutInteractor and passes the outcome to CartCheckoutView.
 * checkout and checkoutWithCredentials each record the input's component tag, create a new
 * interactor bound to this presenter, show loading and call execute. The credentials variant also
 * passes the credential values as extra parameters. The interactor answers through
 * onCheckoutSuccess or onCheckoutFailed, which hide loading and forward a
 * CartCheckoutPresenterOutput or the error. Loading is toggled only when BaseServiceActivity
 * reports no pending tasks for the stored tag.
 */
package com.obledor.android.core.features.presenters.cart;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.cart.CartCheckoutPresenterInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cart.ResponseCartProcess;

import app.cart.CartCheckoutPresenterOutput;

import cart.CartCheckoutInteractor;

import app.views.cart.CartCheckoutView;

import app.security.SecureTask;

import java.util.HashMap;

import moxy.InjectViewState;

import app.resources.StringResources;

import retrofit2.Response;

@InjectViewState
public class CartCheckoutPresenter extends BasePresenter<CartCheckoutView> implements CartCheckoutInteractor.CartCheckoutCallback {

    /**
     * Each checkout call replaces this field, so only the interactor from the latest call is kept.
     */
    private CartCheckoutInteractor interactor;
    /**
     * Both checkout methods write this and both callbacks read it, so checkouts that overlap share
     * whichever tag was stored last.
     */
    private Integer componentTag;

    public void checkout(CartCheckoutPresenterInput input) {
        // A null input fails at once through onCartCheckoutFailed with a locally built ErrorObj,
        // and no loading or request follows.
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onCartCheckoutFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
            return;
        }

        componentTag = input.getComponentTag();

        interactor = new CartCheckoutInteractor(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        interactor.execute(false, null, input);
    }

    /**
     * Returns a new empty map on every call and does not read the input.
     */
    public HashMap<String, String> buildQueryParams(CartCheckoutPresenterInput input) {
        HashMap<String, String> queryParams = new HashMap<>();

        return queryParams;
    }

    public HashMap<String, String> buildHeaders(CartCheckoutPresenterInput input) {
        HashMap<String, String> headers = new HashMap<>();

        return headers;
    }

    @SuppressWarnings("Duplicates")
    public void checkoutWithCredentials(CartCheckoutPresenterInput input) {
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onCartCheckoutFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
            return;
        }

        componentTag = input.getComponentTag();

        interactor = new CartCheckoutInteractor(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        String mCredentialType = input.getCredentialType();
        String mTokenOrPassword = input.getTokenValue();

        HashMap<String, String> extraParams = new HashMap<>();
        // The two entries are added only when both the credential type and the token are non-null;
        // otherwise an empty map, not null, goes to execute.
        if (mCredentialType != null && mTokenOrPassword != null) {
            extraParams.put("OBLEDOR-ACCESSCODETYPE", mCredentialType);
            // The token or password is encrypted with SecureTask.encryptWithInteractionId and
            // trimmed, so the raw value is not placed in the map.
            extraParams.put("ITSAPP-TOKEN", SecureTask.encryptWithInteractionId(mTokenOrPassword).trim());
        }
        interactor.execute(false, extraParams, input);
    }

    @SuppressWarnings("Duplicates")
    @Override
    public void onCheckoutSuccess(Response<ResponseCartProcess> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // The output holds both the whole body and the item taken from its result; a null response
        // reaches the view as onCartCheckoutSuccess(null).
        if (response != null)
            getViewState().onCartCheckoutSuccess(new CartCheckoutPresenterOutput(response.body(), response.body().getResult().getItem()));
        else
            getViewState().onCartCheckoutSuccess(null);
    }

    @Override
    public void onCheckoutFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onCartCheckoutFailed(errorMessage, errorObj);
    }
}
