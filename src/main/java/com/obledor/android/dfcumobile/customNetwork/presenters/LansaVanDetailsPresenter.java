/*
 * Starts a LansaVan details request and relays the outcome to the view. getLansaVanDetails records
 * the input's component tag, shows loading, and hands a RequestLansaVanDetails to a new
 * LansaVanDetailsModel that holds this presenter as its listener. The two overridden callbacks
 * hide loading, then forward either the response body or the failure message and error.
 * componentTag is the only state shared between the request and its callbacks, so it must be set
 * before the model is called.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.LansaVanDetailsInput;
import com.obledor.android.dfcumobile.customNetwork.models.LansaVanDetailsModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestLansaVanDetails;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseLansaVanDetails;
import com.obledor.android.dfcumobile.customNetwork.views.LansaVanDetailsView;

import moxy.InjectViewState;

import retrofit2.Response;

/**
 * Fetches LansaVan details and relays success or failure to the view.
 */
@InjectViewState
public class LansaVanDetailsPresenter extends BasePresenter<LansaVanDetailsView> implements LansaVanDetailsModel.LansaVanDetailsListener {


    public static final int TRANSACTION_ID = 1000024;

    private static final String TAG = "LansaVanDetailsPresenter";

    private Integer componentTag;
    private LansaVanDetailsModel lansaVanDetailsModel;

    public LansaVanDetailsPresenter() {
    }

    public void getLansaVanDetails(LansaVanDetailsInput lansaVanDetailsInput) {
        lansaVanDetailsModel = new LansaVanDetailsModel(this);
        componentTag = lansaVanDetailsInput.getComponentTag();
        // Loading is shown only when existPendingTasks returns false for this tag, and both
        // callbacks apply the same test before hiding it.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        lansaVanDetailsModel.getLansaVanDetails(componentTag, false, null, new RequestLansaVanDetails(lansaVanDetailsInput));
    }

    @Override
    public void onLansaVanDetailsFailed(String msg, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onLansaVanDetailsFailed(msg, error);
    }

    @Override
    public void onLansaVanDetailsSuccess(Response<ResponseLansaVanDetails> successObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null Response is passed on as a null body, so the view must accept null here as well
        // as when Retrofit's body() returns null for an unsuccessful response.
        if (successObj != null)
            getViewState().onLansaVanDetailsSuccess(successObj.body());
        else
            getViewState().onLansaVanDetailsSuccess(null);
    }
}
