/*
 * Fetches the list of mobile-money payment types by sending a caller-supplied RequestEmpty through
 * MobileApiInterface.getMobileMoneyPaymentTypes. The service is obtained from
 * NetworkService.createCustomService for the given headers and path flag. Execution goes through
 * the inherited executeTask, with this object as callback. Results come back through onTaskFailed
 * or onTaskSuccess, each of which forwards directly to the listener fixed at construction.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseMobileMoneyPaymentTypes;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class MobileMoneyPaymentTypesModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseMobileMoneyPaymentTypes> {

    /**
     * Assigned only by the constructor; both callbacks call it without a null check.
     */
    private MobileMoneyPaymentTypesListener listener;

    public MobileMoneyPaymentTypesModel(MobileMoneyPaymentTypesListener mobileMoneyPaymentTypesListener) {
        this.listener = mobileMoneyPaymentTypesListener;
    }


    /**
     * Here the caller builds and passes the empty request, while MinimumAccountModel creates its
     * own.
     */
    public void getMobileMoneyPaymentTypes(int taskId, boolean customServiceMainPath, HashMap<String, String> customServiceHeaders, RequestEmpty requestEmpty) {
        Call<ResponseMobileMoneyPaymentTypes> call = NetworkService.createCustomService(customServiceHeaders, customServiceMainPath, MobileApiInterface.class).getMobileMoneyPaymentTypes(requestEmpty);
        executeTask(taskId, call, this, ResponseMobileMoneyPaymentTypes.class);
    }

    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        // Failure details are relayed exactly as executeTask supplies them.
        listener.onMobileMoneyPaymentTypesFailed(message, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseMobileMoneyPaymentTypes> call, Response<ResponseMobileMoneyPaymentTypes> response) {
        listener.onMobileMoneyPaymentTypesSuccess(response);
    }

    public interface MobileMoneyPaymentTypesListener {
        void onMobileMoneyPaymentTypesFailed(String message, ErrorObj errorObj);

        void onMobileMoneyPaymentTypesSuccess(Response<ResponseMobileMoneyPaymentTypes> response);
    }

}
