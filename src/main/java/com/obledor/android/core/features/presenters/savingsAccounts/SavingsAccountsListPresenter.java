/*
 * loadSavingsAccounts stores the component tag, shows the loader unless tasks for that tag are
 * already pending, and asks the nested SavingsAccountsModel to run the accounts call. The callback
 * hides the loader once no task remains for the tag and forwards the body, or the message and the
 * error, to the view.
 */
package com.obledor.android.core.features.presenters.savingsAccounts;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.models.BaseServiceModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;

import moxy.InjectViewState;
import retrofit2.Call;
import retrofit2.Response;
import savingsaccounts.SavingsAccountsListView;

/**
 * Loads the customer's savings accounts and hands them to SavingsAccountsListView.
 */
@InjectViewState
public class SavingsAccountsListPresenter extends BasePresenter<SavingsAccountsListView> {

    /**
     * Tag of the latest load. The callbacks read this field rather than the input, so a later load
     * changes the tag they check.
     */
    private Integer componentTag;

    public void loadSavingsAccounts(BaseInput input) {
        componentTag = input.getComponentTag();
        // When loads for the same tag overlap, only the first one shows the loader.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        new SavingsAccountsModel().load(input, new BaseServiceModel.ModelCallback<ResponseGenericAccounts>() {
            @Override
            public void onTaskSuccess(Call<ResponseGenericAccounts> call, Response<ResponseGenericAccounts> response) {
                if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                    getViewState().hideLoading();
                }
                // A missing response or body is passed to the view as null, not as a failure.
                getViewState().onGetSavingsAccountsSuccess(response != null ? response.body() : null);
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                    getViewState().hideLoading();
                }
                getViewState().onGetSavingsAccountsFailed(message, errorObj);
            }
        });
    }

    /**
     * Runs the savings accounts call; its body carries only the extended properties.
     */
    private static class SavingsAccountsModel extends BaseServiceModel {

        @SuppressWarnings("unchecked")
        void load(BaseInput input, BaseServiceModel.ModelCallback<ResponseGenericAccounts> callback) {
            RequestEmpty request = new RequestEmpty(input.getExtendedProperties());
            // The input's custom headers go in the second mergeHeaders argument, and executeTask
            // runs the call under the input's tag, or 0 when that tag is null.
            Call<ResponseGenericAccounts> call = NetworkService.create(mergeHeaders(null, input.getCustomExtraHeaders()), false).getSavingsAccounts(request);
            executeTask(input.getComponentTag() != null ? input.getComponentTag() : 0, call, callback, ResponseGenericAccounts.class);
        }
    }
}
