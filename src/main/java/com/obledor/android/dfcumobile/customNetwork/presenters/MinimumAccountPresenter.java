/*
 * Requests data for one account number and reports the result to a MinimumAccountView.
 * getMinimumAccount stores the tag, creates a new MinimumAccountModel with this presenter as
 * listener, and shows loading unless tasks are pending for the tag. It then passes the account
 * number with no header map. The model replies through onMinimumAccountSuccess or
 * onMinimumAccountFailed, which repeat the pending-task check before hiding loading and then
 * forward the body, null, or the error.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.models.MinimumAccountModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseMinimumAccount;
import com.obledor.android.dfcumobile.customNetwork.views.MinimumAccountView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class MinimumAccountPresenter extends BasePresenter<MinimumAccountView> implements MinimumAccountModel.MinimumAccountListener {
    private static String TAG = "MinimumAccountPresenter";
    private MinimumAccountModel minimumAccountModel;
    private Integer componentTag;

    public void getMinimumAccount(int componentTag, String accountNumber) {
        minimumAccountModel = new MinimumAccountModel(this);
        // The tag is stored before the request starts, so the callbacks check this call's tag.
        this.componentTag = componentTag;
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        minimumAccountModel.getMinimumAccount(componentTag, false, null, accountNumber);
    }

    @Override
    public void onMinimumAccountFailed(String message, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onMinimumAccountFailed(message, errorObj);
    }

    @Override
    public void onMinimumAccountSuccess(Response<ResponseMinimumAccount> result) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response sends null to the view instead of a body.
        if (result != null) {
            getViewState().onMinimumAccountSuccess(result.body());
        } else {
            getViewState().onMinimumAccountSuccess(null);
        }
    }
}
