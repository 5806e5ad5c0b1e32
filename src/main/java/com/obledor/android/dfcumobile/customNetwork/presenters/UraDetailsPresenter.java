/*
 * Loads URA details for an input. getUraDetails builds a new UraDetailsModel with this presenter
 * as listener, stores the input's component tag, shows loading and sends a RequestUraDetails built
 * from the input with no extra headers. The model replies through onUraDetailsFailed or
 * onUraDetailsSuccess, which hide loading and pass the error, or the response body, to the view.
 * Showing and hiding loading both depend on BaseServiceActivity reporting no pending tasks for the
 * stored tag.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.UraDetailsInput;
import com.obledor.android.dfcumobile.customNetwork.models.UraDetailsModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestUraDetails;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUraDetails;
import com.obledor.android.dfcumobile.customNetwork.views.UraDetailsView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class UraDetailsPresenter extends BasePresenter<UraDetailsView> implements UraDetailsModel.UraDetailsListener {

    private static final String TAG = "UraDetailsPresenter";
    public static final int TRANSACTION_ID = 1000023;

    private UraDetailsModel uraDetailsModel;
    /**
     * Overwritten by each getUraDetails call; the callbacks check pending tasks for whichever tag
     * was stored last.
     */
    private Integer componentTag;


    public void getUraDetails(UraDetailsInput input) {
        uraDetailsModel = new UraDetailsModel(this);
        this.componentTag = input.getComponentTag();
        if(!BaseServiceActivity.existPendingTasks(componentTag)){
            getViewState().showLoading();
        }
        uraDetailsModel.getUraDetails(componentTag, false, null,
                new RequestUraDetails(input));
    }

    @Override
    public void onUraDetailsFailed(String error, ErrorObj errorObj) {
        if(!BaseServiceActivity.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }
        getViewState().onUraDetailsFailed(error, errorObj);
    }

    @Override
    public void onUraDetailsSuccess(Response<ResponseUraDetails> response) {
        if(!BaseServiceActivity.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }
        if (response != null) {
            getViewState().onUraDetailsSuccess(response.body());
        } else {
            // A null Response reaches the view as a null result rather than being treated as a
            // failure.
            getViewState().onUraDetailsSuccess(null);
        }
    }

}
