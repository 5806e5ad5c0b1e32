/*
 * Validates a Payway customer and reports the result to the view. getPaywayValidateCustomer takes
 * its tag from the input, creates a new model bound to this presenter, and sends a request built
 * from the whole input. The result comes back through the failed and success listener methods.
 * Each one hides the loading indicator only when no tasks are pending for the stored tag, then
 * forwards the error or the response body to the view state.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.PaywayValidateCustomerInput;
import com.obledor.android.dfcumobile.customNetwork.models.PaywayValidateCustomerModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestPaywayValidateCustomer;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePaywayValidateCustomer;
import com.obledor.android.dfcumobile.customNetwork.views.PaywayValidateCustomerView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class PaywayValidateCustomerPresenter extends BasePresenter<PaywayValidateCustomerView>
        implements PaywayValidateCustomerModel.PaywayValidateCustomersListener {

    private static String TAG = "PaywayValidateCustomerPresenter";

    private PaywayValidateCustomerModel paywayValidateCustomerModel;
    /**
     * Set from the input on each request and read by both callbacks to check pending tasks.
     */
    private Integer componentTag;

    public void getPaywayValidateCustomer(PaywayValidateCustomerInput input) {
        paywayValidateCustomerModel = new PaywayValidateCustomerModel(this);
        // The input must be non-null, since its tag is read before any request is built.
        componentTag = input.getComponentTag();
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        // The request object is built from the full input. The tag passed alongside it is the same
        // value stored above.
        paywayValidateCustomerModel.getPaywayValidateCustomer(componentTag, false, null, new RequestPaywayValidateCustomer(input));
    }

    @Override
    public void onPaywayValidateCustomerFailed(String tag, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onPaywayValidateCustomerFailed(tag, error);
    }

    @Override
    public void onPaywayValidateCustomerSuccess(Response<ResponsePaywayValidateCustomer> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // When the response is null, the view still receives a success call with null rather than
        // no call at all.
        if (response != null) {
            getViewState().onPaywayValidateCustomerSuccess(response.body());
        }else{
            getViewState().onPaywayValidateCustomerSuccess(null);
        }
    }
}
