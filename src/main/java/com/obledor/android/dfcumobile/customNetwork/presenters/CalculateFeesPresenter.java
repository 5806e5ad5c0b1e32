/*
 * Asks CalculateFeesModel to compute fees for a CalculateFeesInput and passes the answer to
 * CalculateFeesView. getCalculateFees creates a new model with this presenter as listener and
 * takes the component tag from the input. It shows loading unless tasks are already pending under
 * that tag, then sends the request. The model answers through onCalculateFeesSuccess or
 * onCalculateFeesFailed. Each of them hides loading only when BaseServiceActivity reports no
 * pending tasks for the tag stored by the last request.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.CalculateFeesInput;
import com.obledor.android.dfcumobile.customNetwork.models.CalculateFeesModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestCalculateFees;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCalculateFees;
import com.obledor.android.dfcumobile.customNetwork.views.CalculateFeesView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class CalculateFeesPresenter extends BasePresenter<CalculateFeesView> implements CalculateFeesModel.CalculateFeesListener {

    private static final String TAG = "CalculateFeesPresenter";

    private CalculateFeesModel calculateFeesModel;

    private Integer componentTag;

    public CalculateFeesPresenter() {

    }

    public void getCalculateFees(CalculateFeesInput input) {


        calculateFeesModel = new CalculateFeesModel(this);

        // Stored so that the callbacks, which get no tag of their own, check the same pending-task
        // bucket as the request did.
        componentTag = input.getComponentTag();

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // Sent with forceFreshData false and no extra headers; the whole request body is built
        // from the input.
        calculateFeesModel.getCalculateFees(componentTag, false, null, new RequestCalculateFees(input));
    }

    @Override
    public void onCalculateFeesFailed(String message, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onCalculateFeesFailed(message, errorObj);
    }

    @Override
    public void onCalculateFeesSuccess(Response<ResponseCalculateFees> responseCalculateFeesResponse) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response is passed on as a null body, so the view's success handler must accept
        // null.
        if (responseCalculateFeesResponse != null) {
            getViewState().onCalculateFeesSuccess(responseCalculateFeesResponse.body());
        } else {
            getViewState().onCalculateFeesSuccess(null);
        }
    }
}
