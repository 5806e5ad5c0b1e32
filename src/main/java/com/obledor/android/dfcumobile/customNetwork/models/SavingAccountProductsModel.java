/*
 * Requests savings account products for the listener given at construction.
 * getSavingAccountProducts builds the call on the custom MobileApiInterface service with the
 * caller's headers and connection flag and runs it via executeTask, with this object as callback.
 * The overrides then pass the outcome to the listener.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestSavingAccountProducts;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseSavingAccountProducts;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class SavingAccountProductsModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseSavingAccountProducts>{

    /**
     * Set only in the constructor and used unchecked by both callbacks.
     */
    private SavingAccountsProductsListener listener;

    public SavingAccountProductsModel(SavingAccountsProductsListener listener) {
        this.listener = listener;
    }

    public void getSavingAccountProducts(int requestId, boolean secureConnection, HashMap<String, String> header, RequestSavingAccountProducts requestSavingAccountProduct) {
        Call<ResponseSavingAccountProducts> call = NetworkService.createCustomService(header, secureConnection, MobileApiInterface.class).getSavingAccountProducts(requestSavingAccountProduct);
        executeTask(requestId, call, this, ResponseSavingAccountProducts.class);
    }

    @Override
    public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
        // Failures are reported through the listener method onSavingAccountOpeningFailed, and
        // successes through onSavingAccountOpeningSuccess, carrying a products Response.
        listener.onSavingAccountOpeningFailed(errorMessage,errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseSavingAccountProducts> successfulCall, Response<ResponseSavingAccountProducts> success) {
        listener.onSavingAccountOpeningSuccess(success);
    }

    /**
     * These method names differ from SavingAccountOpeningListener's, which add Make, so one class
     * can implement both without a clash between the two success methods.
     */
    public interface SavingAccountsProductsListener {
        void onSavingAccountOpeningFailed(String errorMessage, ErrorObj errorObj);

        void onSavingAccountOpeningSuccess(Response<ResponseSavingAccountProducts> success);
    }
}
