/*
 * Fetches Payway service provider details and relays the outcome to the view. The request method
 * builds a fresh model with this presenter as its listener, records the caller's tag and sends an
 * empty request. The model answers through the two listener methods, which use the recorded tag to
 * decide whether to hide the loading indicator before forwarding the body or error to the view
 * state.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.dfcumobile.customNetwork.models.PaywayServiceProviderDetailsModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePaywayServiceProviderDetails;
import com.obledor.android.dfcumobile.customNetwork.views.PaywayServiceProviderDetailsView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class PaywayServiceProviderDetailsPresenter  extends BasePresenter<PaywayServiceProviderDetailsView>
        implements PaywayServiceProviderDetailsModel.PaywayServiceProviderDetailsListener {

    private static String TAG = "PaywayServiceProviderDetailsPresenter";

    private PaywayServiceProviderDetailsModel paywayServiceProviderDetailsModel;
    /**
     * Holds the tag of the latest request. The callbacks read it, so it is set before the model
     * call starts.
     */
    private Integer componentTag;

    public void getPaywayServiceProviderDetails(int redirectTag) {
        paywayServiceProviderDetailsModel = new PaywayServiceProviderDetailsModel(this);
        componentTag = redirectTag;
        // The loading indicator is shown only when BaseServiceActivity reports no pending tasks
        // for this tag.
        if (!BaseServiceActivity.existPendingTasks(redirectTag))
            getViewState().showLoading();
        paywayServiceProviderDetailsModel.getPaywayServiceProviderDetails(redirectTag, false, null, new RequestEmpty());
    }

    @Override
    public void onPaywayServiceProviderDetailsFailed(String tag, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onPaywayServiceProviderDetailsFailed(tag, error);
    }

    @Override
    public void onPaywayServiceProviderDetailsSuccess(Response<ResponsePaywayServiceProviderDetails> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // A null response is not dropped. The view still gets a success call with a null body, so
        // view code must accept null here.
        if (response != null) {
            getViewState().onPaywayServiceProviderDetailsSuccess(response.body());
        }else{
            getViewState().onPaywayServiceProviderDetailsSuccess(null);
        }
    }

}
