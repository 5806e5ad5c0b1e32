/*
 * Requests the branch list for a screen and passes the outcome to BranchesView. getBranches stores
 * the input's component tag, shows loading and starts a BranchesModel that has this presenter as
 * its callback. The model then calls onBranchesSuccess or onBranchesFailed, which hide loading and
 * hand the body or error to the view. Loading is shown or hidden only when BaseServiceActivity
 * reports no pending tasks for the stored tag.
 */
package com.obledor.android.core.features.presenters.branches;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;

import branches.BranchesModel;

import app.views.BranchesView;

import moxy.InjectViewState;

import app.resources.StringResources;

import retrofit2.Response;

@InjectViewState
public class BranchesPresenter extends BasePresenter<BranchesView> implements BranchesModel.BranchesCallback {

    /**
     * getBranches sets this and both callbacks read it, so a second call made before the first
     * result arrives replaces the tag that the callbacks check.
     */
    private Integer componentTag;

    @SuppressWarnings("Duplicates")
    public void getBranches(BaseInput input) {
        // A null input goes to the same onBranchesFailed view method as a failed request, with a
        // locally built ErrorObj; no loading is shown and no request is made.
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onBranchesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
            return;
        }

        componentTag = input.getComponentTag();

        BranchesModel branchesModelInteractor = new BranchesModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        branchesModelInteractor.fetchBranches(true, null, input);
    }

    @Override
    public void onBranchesFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onBranchesFailed(errorMessage, errorObj);
    }

    @Override
    public void onBranchesSuccess(Response<ResponseBranches> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // A null response reaches the view as showBranches(null), so the view has to handle a
        // missing list.
        if (response != null)
            getViewState().showBranches(response.body());
        else
            getViewState().showBranches(null);
    }
}
