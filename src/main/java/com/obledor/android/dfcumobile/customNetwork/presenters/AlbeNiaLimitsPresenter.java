/*
 * Fetches AlbeNia limits through a model created on each call, with this presenter as its
 * listener, and passes the result to the Moxy view state. The component tag from the latest input
 * is kept in a field. Both callbacks read it to decide whether to hide the loading indicator,
 * which happens only when no other task is pending under that tag.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.AlbeNiaLimitsInput;
import com.obledor.android.dfcumobile.customNetwork.models.AlbeNiaLimitsModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestAlbeNiaLimits;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAlbeNiaLimits;
import com.obledor.android.dfcumobile.customNetwork.views.AlbeNiaLimitsView;

import moxy.InjectViewState;

import retrofit2.Response;

/**
 * Loads AlbeNia limits and passes the outcome to the view through the Moxy view state. The
 * loading indicator is shared with other tasks under the same component tag.
 */
@InjectViewState
public class AlbeNiaLimitsPresenter extends BasePresenter<AlbeNiaLimitsView>
        implements AlbeNiaLimitsModel.AlbeNiaLimitsListener {


    private static final String TAG = "AlbeNiaLimitsPresenter";
    private AlbeNiaLimitsModel albeNiaLimitsModel;
    /**
     * Written by getAlbeNiaLimits and read by both callbacks, so the latest call decides which tag
     * they check.
     */
    private Integer componentTag;


    public void getAlbeNiaLimits(AlbeNiaLimitsInput input) {
        this.albeNiaLimitsModel = new AlbeNiaLimitsModel(this);
        this.componentTag = input.getComponentTag();

        // Showing is skipped while the tag already has pending tasks.
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        albeNiaLimitsModel.getAlbeNiaLimits(componentTag, false, null, new RequestAlbeNiaLimits(input));
    }


    @Override
    public void onAlbeNiaLimitsFailed(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onAlbeNiaLimitsFailed(message, error);
    }

    @Override
    public void onAlbeNiaLimitsSuccess(Response<ResponseAlbeNiaLimits> response) {
        // Hiding follows the same rule as showing, so the indicator stays visible while any task
        // under this tag is still pending.
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // A null response produces a null body for the view. Otherwise the view gets
        // response.body(), which can also be null for an unsuccessful HTTP status.
        if (response != null)
            getViewState().onAlbeNiaLimitsSuccess(response.body());
        else
            getViewState().onAlbeNiaLimitsSuccess(null);
    }
}
