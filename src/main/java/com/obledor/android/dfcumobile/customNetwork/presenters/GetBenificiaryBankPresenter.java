/*
 * Looks up beneficiary banks for the view. getBenificiaryBanks builds a model with this presenter
 * as listener, stores the input's component tag, shows the loader unless tasks are pending for
 * that tag, and sends the request built from the input. The model answers through one of the two
 * callbacks, which hide the loader under the same check and pass the response body, or null when
 * no response arrived, to the view state.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.GetBenificiaryBankInput;
import com.obledor.android.dfcumobile.customNetwork.models.GetBenificiaryBankModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestGetBenificiaryBank;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetBenificiaryBank;
import com.obledor.android.dfcumobile.customNetwork.views.GetBenificiaryBankView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class GetBenificiaryBankPresenter extends BasePresenter<GetBenificiaryBankView> implements GetBenificiaryBankModel.GetBenificiaryBankListener {


    private static final String TAG = "GetBenificiaryBankP";
    private GetBenificiaryBankModel getBenificiaryBankModel;
    /**
     * Shared by the request and its callbacks so that both check pending tasks for the same tag;
     * each new request overwrites it.
     */
    private Integer componentTag;

    public void getBenificiaryBanks(GetBenificiaryBankInput getBenificiaryBankInput) {
        getBenificiaryBankModel = new GetBenificiaryBankModel(this);
        componentTag = getBenificiaryBankInput.getComponentTag();
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        getBenificiaryBankModel.GetBenificiaryBanks(componentTag, false, null, new RequestGetBenificiaryBank(getBenificiaryBankInput));
    }

    @Override
    public void onGetBenificiaryBankFailed(String e, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetBenificiaryBankFailed(e, errorObj);
    }

    @Override
    public void onGetBenificiaryBankSuccess(Response<ResponseGetBenificiaryBank> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A missing response reaches the view as null rather than being dropped.
        if (response != null) {
            getViewState().onGetBenificiaryBankSuccess(response.body());
        } else
            getViewState().onGetBenificiaryBankSuccess(null);
    }
}
