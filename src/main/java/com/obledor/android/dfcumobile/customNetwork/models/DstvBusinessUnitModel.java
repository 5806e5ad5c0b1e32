/*
 * Fetches the Dstv business unit data with an empty request body and passes the result to a
 * listener. getDstvBusinessUnit makes the MobileApiInterface call and runs it through executeTask,
 * naming itself as the callback, so both outcomes reach the listener through the overridden task
 * hooks.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDstvBusinessUnit;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class DstvBusinessUnitModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseDstvBusinessUnit> {

    /**
     * The listener receives either the Response object or the failure text together with its
     * ErrorObj.
     */
    public interface DstvBusinessUnitListener {
        void onDstvBusinessUnitTypesSuccess(Response<ResponseDstvBusinessUnit> response);

        void onDstvBusinessUnitFailed(String error, ErrorObj errorObj);

    }

    /**
     * It is set only in the constructor, and both callbacks dereference it without a null check.
     */
    private DstvBusinessUnitListener listener;

    public DstvBusinessUnitModel(DstvBusinessUnitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTaskFailed(String error, ErrorObj errorObj) {
        listener.onDstvBusinessUnitFailed(error, errorObj);
    }

    /**
     * The Response is forwarded as it is, so the listener has to check whether it succeeded.
     */
    @Override
    public void onTaskSuccess(Call<ResponseDstvBusinessUnit> call, Response<ResponseDstvBusinessUnit> response) {
        listener.onDstvBusinessUnitTypesSuccess(response);
    }


    public void getDstvBusinessUnit(int taskId, boolean isSecure, HashMap<String, String> headers, RequestEmpty request) {
        // The request is a RequestEmpty, and each invocation builds a new service from the headers
        // and isSecure flag.
        Call<ResponseDstvBusinessUnit> call = NetworkService.createCustomService(headers, isSecure, MobileApiInterface.class).getDstvBusinessUnit(request);

        executeTask(taskId, call, this, ResponseDstvBusinessUnit.class);
    }
}
