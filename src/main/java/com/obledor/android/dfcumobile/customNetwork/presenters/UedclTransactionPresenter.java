/*
 * Fetches one UEDCL transaction for the given input and passes the outcome to the view.
 * getUedclTransaction stores the component tag, builds a new model with this presenter as listener
 * and sends a RequestUedclTransaction built from the input. The callbacks hide loading only when
 * no task is pending for that tag, then forward the error or the response body.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.UedclTransactionInput;
import com.obledor.android.dfcumobile.customNetwork.models.UedclTransactionModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestUedclTransaction;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUedclTransaction;
import com.obledor.android.dfcumobile.customNetwork.views.UedclTransactionView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class UedclTransactionPresenter extends BasePresenter<UedclTransactionView> implements UedclTransactionModel.UedclTransactionListener {

    private static final String TAG = "UedclTransactionPresenter";
    /**
     * Same value as UedclPaymentPresenter.TRANSACTION_ID.
     */
    public static final int TRANSACTION_ID = 1000021;

    //models
    private UedclTransactionModel uedclTransactionModel;

    /**
     * Each call replaces this, so the tag of a later request governs the loading check in both
     * callbacks.
     */
    private Integer componentTag;

    public void getUedclTransaction(UedclTransactionInput input) {
        this.componentTag = input.getComponentTag();
        uedclTransactionModel = new UedclTransactionModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        // Passes null as the headers map.
        uedclTransactionModel.getUedclTransaction(componentTag, false, null, new RequestUedclTransaction(input));
    }

    @Override
    public void onUedclTransactionFailed(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onUedclTransactionFailed(message, error);
    }

    @Override
    public void onUedclTransactionSuccess(Response<ResponseUedclTransaction> clientResponse) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // A null Response is forwarded as a null body, so the view must handle null.
        if(clientResponse != null)
            getViewState().onUedclTransactionSuccess(clientResponse.body());
        else
            getViewState().onUedclTransactionSuccess(null);
    }
}
