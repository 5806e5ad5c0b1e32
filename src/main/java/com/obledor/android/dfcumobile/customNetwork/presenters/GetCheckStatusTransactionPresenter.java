/*
 * Requests the check status transaction data and relays the outcome to the view. The request
 * method records the tag, shows the loader unless tasks are pending for that tag, and calls a
 * fresh model that reports back to this presenter. Both callbacks hide the loader under the same
 * check; the success path forwards the body, or null when there is no response.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.models.GetCheckStatusTransactionModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetCheckStatusTransaction;
import com.obledor.android.dfcumobile.customNetwork.views.GetCheckStatusTransactionView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class GetCheckStatusTransactionPresenter extends BasePresenter<GetCheckStatusTransactionView> implements GetCheckStatusTransactionModel.GetCheckStatusTransactionListener{

    private GetCheckStatusTransactionModel getCheckStatusTransactionModel;
    private static final String TAG = "CheckStatusTransaction";
    private Integer componentTag;


    /**
     * Takes only a tag; the model call carries no request body.
     */
    public void getCheckStatusTransaction(int componentTag) {
        getCheckStatusTransactionModel = new GetCheckStatusTransactionModel(this);
        this.componentTag = componentTag;
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        getCheckStatusTransactionModel.getCheckStatusTransaction(componentTag,false,null );
    }

    @Override
    public void onGetCheckStatusTransactionFailed(String errorMessage, ErrorObj errorObj) {
        if(!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetCheckStatusTransactionFailed(errorMessage,errorObj);

    }

    /**
     * The loader is hidden before the view sees the result, whether or not a response arrived.
     */
    @Override
    public void onGetCheckStatusTransactionSuccess(Response<ResponseGetCheckStatusTransaction> response) {
        if(!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if(response!=null){
            getViewState().onGetCheckStatusTransactionSuccess(response.body());
        }else{
            getViewState().onGetCheckStatusTransactionSuccess(null);
        }

    }
}
