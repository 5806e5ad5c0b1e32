/*
 * Looks up customer details for a screen. getDstvCustomerDetails takes the component tag from the
 * input, shows loading when no tasks are pending for that tag, and sends a request built from the
 * same input through a new model that reports back to this presenter. Both callbacks hide loading
 * under the same pending-task check; success passes the response body, or null, to the view, and
 * failure passes the message and error object.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.DstvCustomerDetailsInput;
import com.obledor.android.dfcumobile.customNetwork.models.DstvCustomerDetailsModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestDstvCustomerDetails;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDstvCustomerDetails;
import com.obledor.android.dfcumobile.customNetwork.views.DstvCustomerDetailsView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class DstvCustomerDetailsPresenter extends BasePresenter<DstvCustomerDetailsView> implements DstvCustomerDetailsModel.DstvCustomerDetailsListener {

    private static final String TAG = DstvCustomerDetailsPresenter.class.getSimpleName();
    public static final int TRANSACTION_ID = 1000004;
    private DstvCustomerDetailsModel dstvCustomerDetailsModel;
    /**
     * Copied from the input on each lookup and read in both callbacks for the pending-task check.
     */
    private Integer componentTag;

    public void getDstvCustomerDetails(DstvCustomerDetailsInput dstvCustomerDetailsInput) {
        dstvCustomerDetailsModel = new DstvCustomerDetailsModel(this);
        this.componentTag = dstvCustomerDetailsInput.getComponentTag();
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        // Headers are null, and the whole input object is wrapped into the request body.
        dstvCustomerDetailsModel.getDstvCustomerDetails(componentTag, false, null, new RequestDstvCustomerDetails(dstvCustomerDetailsInput));
    }

    @Override
    public void onDstvCustomerDetailsSuccess(Response<ResponseDstvCustomerDetails> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // A null response is forwarded as a successful result with a null body, not as a failure.
        if (response != null)
            getViewState().onDstvCustomerDetailsSuccess(response.body());
        else
            getViewState().onDstvCustomerDetailsSuccess(null);
    }

    @Override
    public void onDstvCustomerDetailsFailed(String message, ErrorObj e) {
        // Loading is hidden only when no other task for the tag is pending; the view gets the
        // failure regardless.
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onDstvCustomerDetailsFailed(message, e);
    }
}
