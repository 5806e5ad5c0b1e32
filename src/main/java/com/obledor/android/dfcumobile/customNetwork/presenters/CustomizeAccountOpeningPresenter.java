/*
 * Drives two account-opening calls for CustomizeAccountOpeningView. getAccountsOpening loads
 * accounts through GetAccountsOpeningModel, and makeCancelAccountOpeningWithCredentials cancels
 * one through CancelAccountOpeningModel with credential headers. Each request method creates its
 * model with this presenter as listener, stores the component tag, shows loading and starts the
 * call. The matching Failed or Success callback then hides loading and hands the result to the
 * view. Both flows share one componentTag field.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.CancelAccountOpeningInput;
import com.obledor.android.dfcumobile.customNetwork.models.CancelAccountOpeningModel;
import com.obledor.android.dfcumobile.customNetwork.models.GetAccountsOpeningModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCancelAccountOpening;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetDFCUAccounts;
import com.obledor.android.dfcumobile.customNetwork.views.CustomizeAccountOpeningView;

import java.util.HashMap;

import results.TransferResult;
import app.security.SecureTask;
import retrofit2.Response;

public class CustomizeAccountOpeningPresenter extends BasePresenter<CustomizeAccountOpeningView> implements GetAccountsOpeningModel.GetAccountsOpeningListener, CancelAccountOpeningModel.CancelAccountOpeningListener {

    public static final int TRANSACTION_ID = 1000071;
    private GetAccountsOpeningModel getAccountsOpeningModel;
    private CancelAccountOpeningModel cancelAccountOpeningModel;
    /**
     * Holds the tag of the latest request from either flow. Every callback checks pending tasks
     * against this value, not against the tag of the call that just finished.
     */
    private Integer componentTag;

    public void getAccountsOpening(BaseInput input, String configurationString) {
        getAccountsOpeningModel = new GetAccountsOpeningModel(this);
        componentTag = input.getComponentTag();
        // Loading appears only when existPendingTasks is false for the tag, and each callback uses
        // the same test before hiding it.
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        getAccountsOpeningModel.getAccountsOpening(componentTag, false, null, configurationString);
    }

    @Override
    public void onGetAccountsOpeningFailed(String message, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetAccountsOpeningFailed(message, errorObj);
    }

    @Override
    public void onGetAccountsOpeningSuccess(Response<ResponseGetDFCUAccounts> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // Only a null Response takes the else branch. A non-null Response with a null body also
        // delivers null, through response.body().
        if (response != null) {
            ResponseGetDFCUAccounts responseCustomerAccounts = response.body();
            getViewState().onGetAccountsOpeningSuccess(responseCustomerAccounts);
        } else
            getViewState().onGetAccountsOpeningSuccess(null);
    }

    public void makeCancelAccountOpeningWithCredentials(CancelAccountOpeningInput data) {
        cancelAccountOpeningModel = new CancelAccountOpeningModel(this);
        componentTag = data.getComponentTag();

        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        // Headers carry the credential type as given and the token value encrypted by SecureTask,
        // then trimmed of surrounding whitespace.
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("OBLEDOR-ACCESSCODETYPE", data.getCredentialType());
        headerParams.put("ITSAPP-TOKEN", SecureTask.encryptWithInteractionId(data.getTokenValue()).trim());

        // This header map goes to the model in place of the null that getAccountsOpening passes.
        cancelAccountOpeningModel.cancelAccountOpening(componentTag, false, headerParams, data);
    }

    @Override
    public void onCancelAccountOpeningFailed(String message, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onCancelAccountOpeningFailed(message, errorObj);
    }

    @Override
    public void onCancelAccountOpeningSuccess(Response<ResponseCancelAccountOpening> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        if (response != null) {
            // The raw body is wrapped in a TransferResult before reaching the view. A null
            // Response skips the wrap, and the view receives null.
            getViewState().onCancelAccountOpeningSuccess(new TransferResult(response.body()));
        } else {
            getViewState().onCancelAccountOpeningSuccess(null);
        }
    }


}
