/*
 * Requests the accounts available for a customer and hands the result to a listener set in the
 * constructor. getAvailableAccounts builds a Retrofit Call from MobileApiInterface with the
 * caller's headers, progress-dialog flag and RequestBelneNexAccounts, and passes it to the
 * inherited executeTask with this model as the callback. The listener's methods carry "Products"
 * names, but the payload they receive is ResponseBelneNexAvailableAccounts.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestBelneNexAccounts;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexAvailableAccounts;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class BelneNexProductsModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseBelneNexAvailableAccounts> {

    /**
     * Needs to be non-null, since both callbacks call it without checking.
     */
    private BelneNexProductsListener listener;
    public BelneNexProductsModel (BelneNexProductsListener listener){
        this.listener = listener;
    }

    public void getAvailableAccounts(int transactionId, boolean showProgressDialog,
                                     HashMap<String, String> headers,
                                     RequestBelneNexAccounts belneNexAccounts){

        // The request object is passed to the service method as given.
        Call<ResponseBelneNexAvailableAccounts> call = NetworkService.createCustomService(headers,
                showProgressDialog, MobileApiInterface.class).getAvailableAccounts(belneNexAccounts);
        // ResponseBelneNexAvailableAccounts.class must match the Call's type parameter.
        executeTask(transactionId, call, this, ResponseBelneNexAvailableAccounts.class);
    }

    @Override
    public void onTaskFailed(String taskErrorMessage, ErrorObj errorObj) {
        // The failure message and ErrorObj reach the listener unchanged.
        listener.onAvailableProductsFailed(taskErrorMessage, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseBelneNexAvailableAccounts> call, Response<ResponseBelneNexAvailableAccounts> response) {
        // Only the Response is forwarded; the Call is dropped and the listener reads body()
        // itself.
        listener.onAvailableProductsSuccess(response);

    }

    public interface BelneNexProductsListener {
        void onAvailableProductsFailed(String taskErrorMessage, ErrorObj errorObj);
        void onAvailableProductsSuccess(Response<ResponseBelneNexAvailableAccounts> response);
    }
}
