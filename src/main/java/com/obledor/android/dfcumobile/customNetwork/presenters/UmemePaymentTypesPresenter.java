/*
 * Fetches the list of Umeme payment types. getUmemePaymentTypes builds a new
 * UmemePaymentTypesModel with this presenter as listener, stores the tag and sends an empty
 * request with no extra headers. The model answers through the two callbacks, which hide loading
 * and hand the error or the response body to the view. Loading is shown and hidden only when
 * BaseServiceActivity reports no pending tasks for the stored tag.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.dfcumobile.customNetwork.models.UmemePaymentTypesModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUmemePaymentTypes;
import com.obledor.android.dfcumobile.customNetwork.views.UmemePaymentTypesView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class UmemePaymentTypesPresenter extends BasePresenter<UmemePaymentTypesView> implements UmemePaymentTypesModel.UmemePaymentTypesListener {

    private static final String TAG = "UmemePaymentTypesPresenter";

    private UmemePaymentTypesModel umemePaymentTypesModel;
    /**
     * Set by each getUmemePaymentTypes call and read by both callbacks, so overlapping calls share
     * the latest tag.
     */
    private Integer componentTag;

    public void getUmemePaymentTypes(int componentTag) {
        this.umemePaymentTypesModel = new UmemePaymentTypesModel(this);
        this.componentTag = componentTag;
        if(!BaseServiceActivity.existPendingTasks(componentTag)){
            getViewState().showLoading();
        }
        umemePaymentTypesModel.getUmemePaymentTypes(componentTag, false, null, new RequestEmpty());
    }

    @Override
    public void onUmemePaymentTypesFailed(String error, ErrorObj errorObj) {
        if(!BaseServiceActivity.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }
        getViewState().onUmemePaymentTypesFailed(error, errorObj);
    }

    @Override
    public void onUmemePaymentTypesSuccess(Response<ResponseUmemePaymentTypes> response) {
        if(!BaseServiceActivity.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }
        if (response != null) {
            // Only the body is passed on; a null Response becomes a null result for the view.
            getViewState().onUmemePaymentTypesSuccess(response.body());
        } else {
            getViewState().onUmemePaymentTypesSuccess(null);
        }

    }

}
