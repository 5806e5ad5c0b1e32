/*
 * Fetches the business-unit list for a screen. getDstvBusinessUnit stores the component tag, shows
 * loading when no tasks are pending for it, and sends an empty request with no headers through a
 * newly built model that calls this presenter back. The success and failure callbacks hide loading
 * under the same pending-task check, then hand the response body or the error to the view state.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.dfcumobile.customNetwork.models.DstvBusinessUnitModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDstvBusinessUnit;
import com.obledor.android.dfcumobile.customNetwork.views.DstvBusinessUnitView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class DstvBusinessUnitPresenter extends BasePresenter<DstvBusinessUnitView> implements DstvBusinessUnitModel.DstvBusinessUnitListener {

    private static final String TAG = DstvBusinessUnitPresenter.class.getSimpleName();
    private DstvBusinessUnitModel dstvBusinessUnitModel;
    /**
     * Set by each fetch and read by both callbacks, so a later fetch changes which tag the
     * callbacks check.
     */
    private Integer componentTag;

    /**
     * A new model is built on every call, with this presenter as its listener.
     */
    public void getDstvBusinessUnit(int componentTag) {
        dstvBusinessUnitModel = new DstvBusinessUnitModel(this);
        this.componentTag = componentTag;
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        dstvBusinessUnitModel.getDstvBusinessUnit(componentTag, false, null, new RequestEmpty());
    }

    @Override
    public void onDstvBusinessUnitTypesSuccess(Response<ResponseDstvBusinessUnit> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // When the response is null, the view still receives a success call, with a null body.
        if (response != null)
            getViewState().onDstvBusinessUnitSuccess(response.body());
        else
            getViewState().onDstvBusinessUnitSuccess(null);
    }

    @Override
    public void onDstvBusinessUnitFailed(String message, ErrorObj e) {
        // Loading is cleared only if no other task for the tag is pending. The error is passed on
        // either way.
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onDstvBusinessUnitFailed(message, e);
    }
}
