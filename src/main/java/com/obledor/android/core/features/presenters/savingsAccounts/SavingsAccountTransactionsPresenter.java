/*
 * loadSavingsAccountTransactions stores the component tag, shows the loader unless tasks for that
 * tag are already pending, and passes the input to the nested SavingsTransactionsModel. The model
 * builds a RequestGenericTransactions with product type SAVINGS and runs it through executeTask.
 * The callback hides the loader once nothing is pending for the tag, then forwards the body, or
 * the message and the error, to the view.
 */
package com.obledor.android.core.features.presenters.savingsAccounts;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.models.BaseServiceModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.savingsAccounts.SavingsAccountTransactionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.transactions.RequestGenericTransactions;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import moxy.InjectViewState;
import retrofit2.Call;
import retrofit2.Response;
import savingsaccounts.SavingsAccountTransactionsView;

/**
 * Loads one page of a savings account's movements between two dates and hands it to
 * SavingsAccountTransactionsView.
 */
@InjectViewState
public class SavingsAccountTransactionsPresenter extends BasePresenter<SavingsAccountTransactionsView> {

    /**
     * Product type sent with the request, so the server reads the savings movements.
     */
    public static final String PRODUCT_TYPE = "SAVINGS";

    /**
     * Tag of the latest load, read again in both callbacks; a second load replaces it before the
     * first one finishes.
     */
    private Integer componentTag;

    public void loadSavingsAccountTransactions(SavingsAccountTransactionsInput input) {
        componentTag = input.getComponentTag();
        // This check runs before the task starts, so a task already running for the tag keeps its
        // loader and no second show is sent.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        new SavingsTransactionsModel().load(input, new BaseServiceModel.ModelCallback<ResponseGenericTransactions>() {
            @Override
            public void onTaskSuccess(Call<ResponseGenericTransactions> call, Response<ResponseGenericTransactions> response) {
                if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                    getViewState().hideLoading();
                }
                // A missing response or body reaches the view as a null success, not as a failure.
                getViewState().onGetSavingsAccountTransactionsSuccess(response != null ? response.body() : null);
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                    getViewState().hideLoading();
                }
                getViewState().onGetSavingsAccountTransactionsFailed(message, errorObj);
            }
        });
    }

    /**
     * Runs the savings movements call with the account, dates and paging of the input.
     */
    private static class SavingsTransactionsModel extends BaseServiceModel {

        @SuppressWarnings("unchecked")
        void load(SavingsAccountTransactionsInput input, BaseServiceModel.ModelCallback<ResponseGenericTransactions> callback) {
            // The arguments follow the constructor's order: extended properties, product type,
            // account number, the date range, then page index and page size.
            RequestGenericTransactions request = new RequestGenericTransactions(input.getExtendedProperties(),
                    PRODUCT_TYPE, input.getAccountNumber(), input.getDateFrom(), input.getDateTo(),
                    input.getPageIndex(), input.getPageSize());
            // The input's custom headers go in the second mergeHeaders argument, and the first is
            // null.
            Call<ResponseGenericTransactions> call = NetworkService.create(mergeHeaders(null, input.getCustomExtraHeaders()), false)
                    .getSavingsAccountTransactions(request);
            // A null tag is sent as 0.
            executeTask(input.getComponentTag() != null ? input.getComponentTag() : 0, call, callback, ResponseGenericTransactions.class);
        }
    }
}
