/*
 * Loads the list of ATMs and branches through AtmsBranchesModel and passes the result to
 * AtmsBranchesView. getAtmsBranches builds a new model with this presenter as listener, stores the
 * component tag, and starts the request. The model answers through onAtmsBranchesSuccess or
 * onAtmsBranchesFailed, and both read the stored tag. Loading is shown or hidden only when
 * BaseServiceActivity reports no pending tasks for that tag.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import android.content.Context;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.models.AtmsBranchesModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestAtmsBranches;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAtmsBranches;
import com.obledor.android.dfcumobile.customNetwork.views.AtmsBranchesView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class AtmsBranchesPresenter extends BasePresenter<AtmsBranchesView> implements AtmsBranchesModel.AtmsBranchesListener {

    private static String TAG = "AtmsBranchesPresenter";

    private AtmsBranchesModel model;
    private Integer componentTag;
    private Context context;

    public AtmsBranchesPresenter() {

    }

    /**
     * The parameters come in the order displayBranches then displayAtms, but the request
     * constructor takes the ATM flag first. Keep that swap in mind when editing the call below.
     */
    public void getAtmsBranches(int componentTag, boolean displayBranches, boolean displayAtms) {

        model = new AtmsBranchesModel(this);

        this.componentTag = componentTag;

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // Unlike the other presenters in this package, this request asks for fresh data instead of
        // a cached result.
        Boolean forceFreshData = true;

        // all records on the first page
        RequestAtmsBranches requestAtmsBranches = new RequestAtmsBranches(Boolean.valueOf(displayAtms),
                Boolean.valueOf(displayBranches), Integer.valueOf(Integer.MAX_VALUE), Integer.valueOf(1));
        model.getAtmsBranches(componentTag, forceFreshData, null, requestAtmsBranches);
    }

    @Override
    public void onAtmsBranchesFailed(String message, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onAtmsBranchesFailed(message, errorObj);
    }

    @Override
    public void onAtmsBranchesSuccess(Response<ResponseAtmsBranches> atmsBranchesResponse) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response is passed on as a null body, so the view's success handler must accept
        // null.
        if (atmsBranchesResponse != null) {
            getViewState().onAtmsBranchesSuccess(atmsBranchesResponse.body());
        } else {
            getViewState().onAtmsBranchesSuccess(null);
        }
    }
}
