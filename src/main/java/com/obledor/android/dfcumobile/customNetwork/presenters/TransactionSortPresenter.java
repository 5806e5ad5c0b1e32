/*
 * Sends a sort request for account movements and relays the result to the Moxy view.
 * getTransactionSort keeps the tag, may show loading, and passes the request unchanged to the
 * nested model. The model wraps the request in a Retrofit call and queues it with executeTask.
 * When the answer comes, the callback checks the stored tag to decide on hiding loading, then
 * calls the view's success or failure handler.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import android.content.Context;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.models.BaseServiceModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestTransactionSort;
import com.obledor.android.dfcumobile.customNetwork.views.TransactionSortView;

import moxy.InjectViewState;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the latest movements of an account, sorted, for the dashboard widget.
 */
@InjectViewState
public class TransactionSortPresenter extends BasePresenter<TransactionSortView> {

    /**
     * Read by the callbacks when the answer arrives, so overlapping calls all check the tag of the
     * last one started.
     */
    private Integer componentTag;

    /**
     * @param context the screen asking; the request does not depend on it
     */
    public void getTransactionSort(Context context, Integer componentTag, RequestTransactionSort request) {
        this.componentTag = componentTag;
        // Loading is shown only when existPendingTasks returns false for this tag, checked before
        // the new task is queued.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        new TransactionSortModel().load(componentTag, request, new BaseServiceModel.ModelCallback<ResponseGenericTransactions>() {
            @Override
            public void onTaskSuccess(Call<ResponseGenericTransactions> call, Response<ResponseGenericTransactions> response) {
                if (!BaseServiceActivity.existPendingTasks(TransactionSortPresenter.this.componentTag)) {
                    getViewState().hideLoading();
                }
                // The view may get null, either when response is null or when Retrofit's body() is
                // null for a non-2xx answer.
                getViewState().onTransactionSortSuccess(response != null ? response.body() : null);
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                if (!BaseServiceActivity.existPendingTasks(TransactionSortPresenter.this.componentTag)) {
                    getViewState().hideLoading();
                }
                getViewState().onTransactionSortFailed(message, errorObj);
            }
        });
    }

    private static class TransactionSortModel extends BaseServiceModel {

        @SuppressWarnings("unchecked")
        void load(Integer componentTag, RequestTransactionSort request, BaseServiceModel.ModelCallback<ResponseGenericTransactions> callback) {
            Call<ResponseGenericTransactions> call = NetworkService.createCustomService(null, false, MobileApiInterface.class).getTransactionSort(request);
            // A null tag becomes 0 for executeTask, though the pending-task checks above receive
            // the original value.
            executeTask(componentTag != null ? componentTag : 0, call, callback, ResponseGenericTransactions.class);
        }
    }
}
