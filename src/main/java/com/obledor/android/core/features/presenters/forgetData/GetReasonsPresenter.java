/*
 * Fetches a list of reasons through a WorkflowModel and turns the response into a GetReasonsOutput
 * for a GetReasonsView. loadReasons records the component tag, shows loading and starts
 * fetchReasons with this presenter as callback. onReasonsLoaded copies each GenericTableLanguage
 * entry into a ForgetReason and builds the output from the response body, the result and that
 * list. When the body or its result is null, the view instead gets a success with null. Failures
 * only hide loading and forward the error.
 */
package com.obledor.android.core.features.presenters.forgetData;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.forgetData.ForgetReason;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericTableLanguage;
import com.obledor.android.core.model.network.response.forgetData.ResponseReasons;

import app.model.forgetdata.GetReasonsOutput;

import app.transactions.callbacks.GetReasonsView;

import workflow.WorkflowModel;

import app.resources.StringResources;

import java.util.ArrayList;
import java.util.List;

import moxy.InjectViewState;

import retrofit2.Response;

/**
 * Loads the list of reasons and converts it into a GetReasonsOutput for a GetReasonsView view.
 */
@InjectViewState
public class GetReasonsPresenter extends BasePresenter<GetReasonsView> implements WorkflowModel.ReasonsCallback {

    /**
     * Set by loadReasons and read by both callbacks for the pending-task check.
     */
    private Integer componentTag;

    /**
     * The ErrorObj holds the invalid-input text and code "5". The message passed to the view is
     * the generic server-error text.
     */
    private void showError() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);

        getViewState().onGetReasonsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_generic_server_error_message), errorObj);
    }

    public void loadReasons(BaseInput reasonsInput) {
        if (reasonsInput == null) {
            showError();
            return;
        }

        componentTag = reasonsInput.getComponentTag();
        // Each load uses a new, local WorkflowModel.
        WorkflowModel workflowModel = new WorkflowModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Passes false and no headers.
        workflowModel.fetchReasons(false, null, reasonsInput);
    }

    @Override
    public void onReasonsLoaded(Response<ResponseReasons> response) {

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // The body is fetched again for each use. Output is built only when both the body and its
        // result are non-null.
        if (response.body() != null && response.body().getResult() != null) {

            List<ForgetReason> reasons = new ArrayList<>();
            // Entries are copied in list order, each keeping its value, description, display and
            // language fields.
            for (GenericTableLanguage reason : response.body().getResult().getListReasons()) {
                reasons.add(new ForgetReason(reason.getValue(),
                        reason.getDescription(),
                        reason.getDisplay(),
                        reason.getLanguage()));
            }

            // The body supplies error, status and headers. The result supplies extended properties
            // and the converted reasons.
            GetReasonsOutput output = new GetReasonsOutput(response.body().getError(),
                    response.body().getStatus(),
                    response.body().getResult().getExtendedProperties(),
                    response.body().getHeaders(),
                    reasons);

            getViewState().onGetReasonsSuccess(output);
        } else {
            getViewState().onGetReasonsSuccess(null);
        }
    }

    @Override
    public void onReasonsFailed(String error, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetReasonsFailed(error, errorObj);
    }
}
