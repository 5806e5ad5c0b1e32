/*
 * Fetches check transactions for the view. A fresh model built with this presenter as listener
 * sends a request made from the input, and the tag is kept so the callbacks can test for pending
 * tasks. The callbacks hide the loader when nothing is pending and pass the body, or null, or the
 * failure details on to the view state.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.GetCheckTransactionInput;
import com.obledor.android.dfcumobile.customNetwork.models.GetCheckTransactionModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestGetCheckTransaction;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetCheckTransaction;
import com.obledor.android.dfcumobile.customNetwork.views.GetCheckTransactionView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class GetCheckTransactionPresenter extends BasePresenter<GetCheckTransactionView> implements GetCheckTransactionModel.GetCheckTransactionListener {

    private GetCheckTransactionModel getCheckTransactionModel;
    private static final String TAG = "CheckStatusTransaction";
    private Integer componentTag;

    /**
     * Unlike the other presenters here, this method does not show the loader before sending, yet
     * both callbacks still hide it when no tasks are pending.
     */
    public void getCheckTransactions(GetCheckTransactionInput getCheckTransactionInput) {
        getCheckTransactionModel = new GetCheckTransactionModel(this);
        this.componentTag = getCheckTransactionInput.getComponentTag();
        getCheckTransactionModel.getCheckTransactions(componentTag,false,null, new RequestGetCheckTransaction(getCheckTransactionInput));

    }

    @Override
    public void onGetCheckTransactionFailed(String errorMessage, ErrorObj errorObj) {
        if(!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetCheckTransactionFailed(errorMessage,errorObj);
    }

    @Override
    public void onGetCheckTransactionSuccess(Response<ResponseGetCheckTransaction> response) {
        if(!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // With no response, the view is told of success with a null body.
        if(response!=null){
            getViewState().onGetCheckTransactionSuccess(response.body());
        }else{
            getViewState().onGetCheckTransactionSuccess(null);
        }

    }
}
