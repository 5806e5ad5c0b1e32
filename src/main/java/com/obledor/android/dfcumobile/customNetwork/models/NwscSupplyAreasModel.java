/*
 * Loads NWSC supply areas for a listener supplied at construction. getNwscSupplyAreas takes a
 * RequestEmpty body and builds the call on the custom MobileApiInterface service with the given
 * headers and connection flag. It runs the call via executeTask, and the TaskCallback methods then
 * pass the failure or the Response to the listener.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNwscSupplyAreas;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class NwscSupplyAreasModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseNwscSupplyAreas>{
    private NwscSupplyAreasListener listener;

    public NwscSupplyAreasModel(NwscSupplyAreasListener listener) {
        this.listener = listener;
    }

    /**
     * The body type is RequestEmpty; the caller supplies the instance and it is passed to the call
     * as is.
     */
    public void getNwscSupplyAreas(int requestId, boolean secureConnection, HashMap<String, String> header, RequestEmpty requestNwscSupplyAreas) {
        Call<ResponseNwscSupplyAreas> call = NetworkService.createCustomService(header, secureConnection, MobileApiInterface.class).getNwscSupplyAreas(requestNwscSupplyAreas);
        executeTask(requestId, call, this, ResponseNwscSupplyAreas.class);
    }

    @Override
    public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
        listener.onNwscSupplyAreasFailed(errorMessage, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseNwscSupplyAreas> successfulCall, Response<ResponseNwscSupplyAreas> success) {
        listener.onNwscSupplyAreasSuccess(success);
    }

    public interface NwscSupplyAreasListener {
        /**
         * Implementers receive a failure as a message plus ErrorObj and a success as the full
         * Retrofit Response.
         */
        void onNwscSupplyAreasFailed(String errorMessage, ErrorObj errorObj);

        void onNwscSupplyAreasSuccess(Response<ResponseNwscSupplyAreas> success);
    }
}
