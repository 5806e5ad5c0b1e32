/*
 * Looks up Dstv customer details through MobileApiInterface and reports back to a listener.
 * getDstvCustomerDetails builds the Retrofit call and passes it to executeTask, with this object
 * acting as the TaskCallback. onTaskSuccess and onTaskFailed relay what they receive to the
 * listener, so callers see results only through that interface.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestDstvCustomerDetails;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDstvCustomerDetails;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class DstvCustomerDetailsModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseDstvCustomerDetails> {

    /**
     * The implementer gets the unparsed Response on success, or the error message and ErrorObj on
     * failure.
     */
    public interface DstvCustomerDetailsListener {
        void onDstvCustomerDetailsSuccess(Response<ResponseDstvCustomerDetails> response);

        void onDstvCustomerDetailsFailed(String error, ErrorObj errorObj);

    }

    /**
     * A null value here would make both task callbacks throw, because neither one checks it.
     */
    private DstvCustomerDetailsListener listener;

    public DstvCustomerDetailsModel(DstvCustomerDetailsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTaskFailed(String error, ErrorObj errorObj) {
        listener.onDstvCustomerDetailsFailed(error, errorObj);
    }

    /**
     * Only the Response is passed on. The Call it came from is discarded.
     */
    @Override
    public void onTaskSuccess(Call<ResponseDstvCustomerDetails> call, Response<ResponseDstvCustomerDetails> response) {
        listener.onDstvCustomerDetailsSuccess(response);
    }


    public void getDstvCustomerDetails(int taskId, boolean isSecure, HashMap<String, String> headers, RequestDstvCustomerDetails request) {
        // createCustomService runs again on every lookup, using the caller's headers and isSecure
        // flag.
        Call<ResponseDstvCustomerDetails> call = NetworkService.createCustomService(headers, isSecure, MobileApiInterface.class).getDstvCustomerDetails(request);

        executeTask(taskId, call, this, ResponseDstvCustomerDetails.class);
    }
}
