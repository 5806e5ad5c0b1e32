/*
 * Resolves a mobile-money beneficiary name by sending a RequestMobileMoneyBenefName through
 * MobileApiInterface.getMobileMoneyBenefName. The service is requested from
 * NetworkService.createCustomService for the given headers and path flag. The Call is then handed
 * to the inherited executeTask together with this object. The object's onTaskFailed and
 * onTaskSuccess forward the outcome to the listener kept in its only field.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestMobileMoneyBenefName;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseMobileMoneyBenefName;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class MobileMoneyBenefNameModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseMobileMoneyBenefName> {

    /**
     * Written once by the constructor and shared by both callbacks; a null value would make either
     * callback throw NullPointerException.
     */
    private MobileMoneyBenefNameListener listener;

    public MobileMoneyBenefNameModel(MobileMoneyBenefNameListener mobileMoneyBenefNameListener) {
        this.listener = mobileMoneyBenefNameListener;
    }

    /**
     * Builds a new Call on every invocation; nothing from earlier lookups is cached or reused.
     */
    public void getMobileMoneyBenefName(int taskId, boolean customServiceMainPath, HashMap<String, String> customServiceHeaders, RequestMobileMoneyBenefName request) {
        Call<ResponseMobileMoneyBenefName> call = NetworkService.createCustomService(customServiceHeaders, customServiceMainPath, MobileApiInterface.class).getMobileMoneyBenefName(request);
        executeTask(taskId, call, this, ResponseMobileMoneyBenefName.class);
    }

    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        listener.onMobileMoneyBenefNameFailed(message, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseMobileMoneyBenefName> call, Response<ResponseMobileMoneyBenefName> response) {
        // The Call argument is discarded and the listener receives only the Response.
        listener.onMobileMoneyBenefNameSuccess(response);
    }

    public interface MobileMoneyBenefNameListener {
        void onMobileMoneyBenefNameFailed(String message, ErrorObj errorObj);

        void onMobileMoneyBenefNameSuccess(Response<ResponseMobileMoneyBenefName> response);
    }

}
