/*
 * Loads the customer's products through CustomerProductsModel and passes a filtered list to
 * ProductsView. loadProducts stores the component tag, visibility flag, status list and
 * transaction id from the input, then starts the request. The model answers through
 * onCustomerProductsResponse or onGetProductsFailed, which read those same fields, so loadProducts
 * must run first. On success the list may first be narrowed to visible products with accepted
 * statuses; then type-18 products whose display number fails the session's account rules are
 * dropped. The loading indicator is shown or hidden only when BaseServiceActivity reports no
 * pending tasks for the component tag.
 */
package com.obledor.android.core.features.presenters.products;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.LoginAccount;
import com.obledor.android.core.model.network.objects.login.LoginAccountFilter;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;

import java.util.ArrayList;

import customerproducts.ProductsView;

import moxy.InjectViewState;

import productsmodel.CustomerProductsModel;

import app.resources.StringResources;

import retrofit2.Response;

@InjectViewState
public class ProductsPresenter extends BasePresenter<ProductsView> implements CustomerProductsModel.CustomerProductsListener {

    /**
     * Set by loadProducts and read by both callbacks to decide whether the loading indicator may
     * be toggled.
     */
    private Integer componentTag;
    private Boolean productVisible;
    private ArrayList<Integer> productStatuses;
    /**
     * Operation id checked against account filters, where 0 lets any filter pass. It keeps its
     * last value when a later input has no transaction id.
     */
    private int transactionId  = 0;


    /**
     * Decides from the session's login information whether an account number may be shown for a
     * transaction. A matching account that is not included is hidden, and one with a null or empty
     * filter list is shown. Otherwise it is shown if the transaction is 0 or any filter's
     * operation id equals it. If no account matches, the session's allow-new-accounts flag
     * decides. Example: filters 3 and 7 with transaction 7 give true, while transaction 5 gives
     * false.
     */
    private boolean isProductVisibleForAccount (String accountNumber, int transaction)
    {
        if (SessionInformation.getInstance().getLoginInformation() == null)
            return false;

        if (SessionInformation.getInstance().getLoginInformation().getAccounts() != null)
        {
            // Loops over a copy of the session's account list.
            ArrayList<LoginAccount> loginAccounts = new ArrayList<>(SessionInformation.getInstance().getLoginInformation().getAccounts());
            boolean existsAccountAndDifferent = false;
            for (LoginAccount loginAccount : loginAccounts)
            {
                if (accountNumber.equals(loginAccount.getAccountNumber()))
                {

                    if (!loginAccount.getIncluded())
                        return false;

                    if (loginAccount.getAccountFilters() == null)
                        return true;

                    if (loginAccount.getAccountFilters().getLoginAccountFilterList() == null)
                        return true;

                    if (loginAccount.getAccountFilters().getLoginAccountFilterList().size() == 0)
                        return true;

                    for (LoginAccountFilter loginAccountFilterList : loginAccount.getAccountFilters().getLoginAccountFilterList()) {

                        if (transaction == 0 || loginAccountFilterList.getOperationId() == transaction)
                            return true;
                    }

                    // Reached only when filters exist and none matched. The loop keeps going, so a
                    // later entry with the same number can still return true.
                    existsAccountAndDifferent = true;
                }
            }

            if (existsAccountAndDifferent)
                return false;

        }

        return SessionInformation.getInstance().getLoginInformation().getAllowNewAccounts();
    }

    /**
     * Walks backwards so that removing an element does not shift the indexes still to be visited.
     * Only type-18 products are removed, and only when isProductVisibleForAccount rejects their
     * display number for the current transactionId.
     */
    private ResponseCustomerProducts removeHiddenProducts(ResponseCustomerProducts responseCustomerProducts)
    {
        ArrayList<CustomerProduct> responseCustomerProducts1 = responseCustomerProducts.getResult().getListCustomerProducts();
        for (int i = responseCustomerProducts1.size() - 1; i >= 0; i--) {

            CustomerProduct cp = responseCustomerProducts1.get(i);
            if (!isProductVisibleForAccount(cp.getDisplayNumber(), transactionId)) {
                if (cp.getType() == 18)
                {
                    responseCustomerProducts1.remove(cp);
                }
            }
        }

        // Stores a new copy of the filtered list back into the result.
        responseCustomerProducts.getResult().setListCustomerProducts(new ArrayList<>(responseCustomerProducts1));
        return responseCustomerProducts;
    }


    @Override
    public void onCustomerProductsResponse(Response<ResponseCustomerProducts> customerProductsResponse) {

        // The indicator is hidden before the body is examined, so it goes away even when the body
        // is null.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        ResponseCustomerProducts res = null;
        // With no body, res stays null and the view receives null through onGetProductsSuccess
        // rather than a failure callback.
        if (customerProductsResponse.body() != null) {
            res = customerProductsResponse.body();

            if (productVisible){
                // resultResponse is the same list object the loop reads, so each removal is seen
                // by later get(i) calls; the reverse loop keeps the remaining indexes valid.
                ArrayList<CustomerProduct> resultResponse = customerProductsResponse.body().getResult().getListCustomerProducts();
                for (int i = customerProductsResponse.body().getResult().getListCustomerProducts().size() - 1; i >= 0; i--) {

                    CustomerProduct cp = customerProductsResponse.body().getResult().getListCustomerProducts().get(i);

                    // Keep only visible products whose status, when given, is one of the requested statuses
                    if (((productStatuses != null && !productStatuses.isEmpty() && cp.getStatus() != null) ?
                            productStatuses.contains(cp.getStatus()) : true) && cp.getVisible()) {
                    }else {
                        resultResponse.remove(cp);
                    }
                }
                res.getResult().setListCustomerProducts(resultResponse);
            }

            // Account-based hiding runs whether or not productVisible is set.
            res = removeHiddenProducts(res);

        }

        getViewState().onGetProductsSuccess(res);
    }

    /**
     * A null input reports error code "5" with the invalid-input string and starts no request.
     */
    public void loadProducts(ProductsInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5",
                    null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources()
                            .getString(StringResources.error_invalid_presenter_input),
                    null,
                    false);
            getViewState().onGetProductsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources()
                    .getString(StringResources.error_invalid_presenter_input), errorObj);
        } else {
            // Stored before the request because both response callbacks read them.
            componentTag = input.getComponentTag();
            productVisible = input.getProductVisible();
            productStatuses = input.getProductStatus();

            if (input.getTransactionId() != null)
                this.transactionId = input.getTransactionId();

            // A new model is created for each call, with this presenter as its listener.
            CustomerProductsModel task = new CustomerProductsModel(this);
            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            task.getCustomerProducts(true, null, input);
        }
    }

    /**
     * Mirrors the success path: it hides the indicator when no tasks are pending for the tag and
     * passes the message and error to the view unchanged.
     */
    @Override
    public void onGetProductsFailed(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetProductsFailed(message, error);
    }
}
