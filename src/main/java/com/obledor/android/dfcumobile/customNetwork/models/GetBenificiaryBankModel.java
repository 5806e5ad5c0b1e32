/*
 * Loads the list of beneficiary banks from the mobile API for a caller-built request and forwards
 * the outcome to a listener. The caller constructs the model with a GetBenificiaryBankListener,
 * then calls GetBenificiaryBanks. That method creates the Retrofit call and passes it to the
 * inherited executeTask, with this model registered as the callback. Completion is reported
 * through onTaskSuccess or onTaskFailed, and each calls the matching listener method with the data
 * unchanged.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestGetBenificiaryBank;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetBenificiaryBank;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetTransfersType;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class GetBenificiaryBankModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseGetBenificiaryBank> {
    /**
     * Assigned only in the constructor. Both callbacks use it without a null check, so it must not
     * be null.
     */
    private GetBenificiaryBankListener listener;

    /**
     * The success method gets the whole Retrofit Response; the failure method gets the message and
     * ErrorObj from the base class.
     */
    public interface GetBenificiaryBankListener {
        void onGetBenificiaryBankSuccess(Response<ResponseGetBenificiaryBank> response);

        void onGetBenificiaryBankFailed(String message, ErrorObj obj);
    }

    public GetBenificiaryBankModel(GetBenificiaryBankListener listener) {
        this.listener = listener;
    }

    /**
     * <br><b>Description:</b> Get beneficiary banks
     */
    public void GetBenificiaryBanks(int taskId, boolean isSecure, HashMap<String, String> headers,
                                    RequestGetBenificiaryBank requestGetBenificiaryBank) {
        // The request object is forwarded as given. headers and isSecure are passed to
        // createCustomService to configure this one request.
        Call<ResponseGetBenificiaryBank> call = NetworkService
                .createCustomService(headers, isSecure, MobileApiInterface.class)
                .getBenificiaryBank(requestGetBenificiaryBank);
        // This model never reads taskId itself; it only hands it to executeTask together with the
        // call and the expected response class.
        executeTask(taskId, call, this, ResponseGetBenificiaryBank.class);
    }


    @Override
    public void onTaskSuccess(Call<ResponseGetBenificiaryBank> call,
                              Response<ResponseGetBenificiaryBank> response) {
        // No filtering of banks happens here; the listener receives exactly what the base class
        // delivered.
        listener.onGetBenificiaryBankSuccess(response);
    }


    @Override
    public void onTaskFailed(String errMessage, ErrorObj errObject) {
        // The failure message and error object are passed on as received.
        listener.onGetBenificiaryBankFailed(errMessage, errObject);
    }
}
