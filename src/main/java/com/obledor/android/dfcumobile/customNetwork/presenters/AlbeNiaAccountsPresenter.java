/*
 * Fetches AlbeNia accounts by building a new model for each call and passing the model's callbacks
 * on to the Moxy view state. The entry point stores the input's component tag in a field that both
 * callbacks read, so it has to run before either callback. Each callback hides the loading
 * indicator only when no task is still pending under that tag.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.AlbeNiaAccountsInput;
import com.obledor.android.dfcumobile.customNetwork.models.AlbeNiaAccountsModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestAlbeNiaAccounts;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAlbeNiaAccounts;
import com.obledor.android.dfcumobile.customNetwork.views.AlbeNiaAccountsView;

import moxy.InjectViewState;

import retrofit2.Response;

/**
 * Loads AlbeNia accounts and passes the outcome to the view through the Moxy view state. The
 * loading indicator is shared with other tasks under the same component tag.
 */
@InjectViewState
public class AlbeNiaAccountsPresenter extends BasePresenter<AlbeNiaAccountsView>
    implements AlbeNiaAccountsModel.AlbeNiaAccountsListener {

    private static final String TAG = AlbeNiaLimitsPresenter.class.getSimpleName();

    private AlbeNiaAccountsModel albeNiaAccountsModel;
    /**
     * Holds the tag of the most recent call. Both callbacks check pending tasks against it.
     */
    private Integer componentTag;


    public void getAlbeNiaAccounts(AlbeNiaAccountsInput input) {
        this.albeNiaAccountsModel = new AlbeNiaAccountsModel(this);
        this.componentTag = input.getComponentTag();

        // The indicator is shown only when the tag has no pending work, so work already running
        // under the same tag keeps its current indicator.
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        albeNiaAccountsModel.getAlbeNiaAccounts(componentTag, false, null, new RequestAlbeNiaAccounts(input));
    }


    @Override
    public void onAlbeNiaAccountsFailed(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onAlbeNiaAccountsFailed(message, error);
    }

    @Override
    public void onAlbeNiaAccountsSuccess(Response<ResponseAlbeNiaAccounts> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // A null Retrofit response reaches the view as a null body. Otherwise the view gets
        // response.body(), which Retrofit leaves null for a non-successful HTTP status.
        if (response != null)
            getViewState().onAlbeNiaAccountsSuccess(response.body());
        else
            getViewState().onAlbeNiaAccountsSuccess(null);
    }
}
