/*
 * Looks up Umeme customer details for the given input and passes the outcome to the view.
 * getUmemeCustomerDetails stores the component tag, builds a new model with this presenter as
 * listener and sends a RequestUmemeCustomerDetails with a null headers map. The success and
 * failure callbacks hide loading only when no task is pending for that tag, then forward the
 * response body or the error.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.UmemeCustomerDetailsInput;
import com.obledor.android.dfcumobile.customNetwork.models.UmemeCustomerDetailsModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestUmemeCustomerDetails;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUmemeCustomerDetails;
import com.obledor.android.dfcumobile.customNetwork.views.UmemeCustomerDetailsView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class UmemeCustomerDetailsPresenter extends BasePresenter<UmemeCustomerDetailsView> implements UmemeCustomerDetailsModel.UmemeCustomerDetailsListener {

    private static final String TAG = "UmemeCustomerDetailsPresenter";
    public static final int TRANSACTION_ID = 1000022;

    //models
    private UmemeCustomerDetailsModel umemeCustomerDetailsModel;

    /**
     * Set before each request and read by both callbacks; a second request started before the
     * first one answers replaces it.
     */
    private Integer componentTag;

    public void getUmemeCustomerDetails(UmemeCustomerDetailsInput input) {
        this.componentTag = input.getComponentTag();
        umemeCustomerDetailsModel = new UmemeCustomerDetailsModel(this);
        // Loading is shown only if no task is pending for this tag, the same condition the
        // callbacks use to hide it.
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        umemeCustomerDetailsModel.getUmemeCustomerDetails(componentTag, false, null, new RequestUmemeCustomerDetails(input));
    }

    @Override
    public void onUmemeCustomerDetailsFailed(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onUmemeCustomerDetailsFailed(message, error);
    }

    @Override
    public void onUmemeCustomerDetailsSuccess(Response<ResponseUmemeCustomerDetails> clientResponse) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // A null Response is forwarded as a null body.
        if(clientResponse != null)
            getViewState().onUmemeCustomerDetailsSuccess(clientResponse.body());
        else
            getViewState().onUmemeCustomerDetailsSuccess(null);
    }
}
