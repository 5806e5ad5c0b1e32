/*
 * Sends an attestation for validation and relays the result to the listener passed to the
 * constructor. validateAttestation hands the call to the inherited executeTask with this object as
 * the callback. The base class then reports through onTaskSuccess or onTaskFailed, each of which
 * forwards to validateAttestationListener. The callbacks are declared before the request method,
 * but the order of declaration has no effect.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestValidateAttestation;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseValidateAttestation;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class ValidateAttestationModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseValidateAttestation> {

    /**
     * Both callbacks call this with no null check, so it must be set to a real listener before
     * validateAttestation is called.
     */
    private ValidateAttestationListener validateAttestationListener;

    public ValidateAttestationModel(ValidateAttestationListener validateAttestationListener) {
        this.validateAttestationListener = validateAttestationListener;
    }

    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        validateAttestationListener.onValidateAttestationFailed(message, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseValidateAttestation> call, Response<ResponseValidateAttestation> response) {
        // The Call is dropped and the full Response is forwarded.
        validateAttestationListener.onValidateAttestationSuccess(response);
    }
    
    public void validateAttestation(int serviceTag, boolean isMerchant, HashMap<String, String> extraheaders, RequestValidateAttestation reqObj) {
        // A service is built per call from extraheaders and isMerchant; serviceTag goes to
        // executeTask and is not passed on to the listener.
        executeTask(
                serviceTag,
                NetworkService.createCustomService(extraheaders, isMerchant, MobileApiInterface.class).validateAttestation(reqObj),
                this,
                ResponseValidateAttestation.class);
    }
    
    public interface ValidateAttestationListener{
        void onValidateAttestationSuccess(Response<ResponseValidateAttestation> response);
        void onValidateAttestationFailed(String message, ErrorObj error);
    }
}
