/*
 * Sends change-external-approval-status requests for a ChangeExternalApprovalStatusView. Each of
 * the three request methods stores the input's component tag and creates a new
 * ChangeExternalApprovalStatusModel with this presenter as listener. It shows loading unless
 * BaseServiceActivity has pending tasks for the tag, then sends a
 * RequestChangeExternalApprovalStatus built from the input with null headers, credential headers,
 * or only an optional favorite header. The model reports through
 * onChangeExternalApprovalStatusSuccess or onChangeExternalApprovalStatusFailed, which hide
 * loading under the same rule and forward the response body or the error to the view state.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.ChangeExternalApprovalStatusInput;
import com.obledor.android.dfcumobile.customNetwork.models.ChangeExternalApprovalStatusModel;
import com.obledor.android.dfcumobile.customNetwork.models.GenericItemModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestChangeExternalApprovalStatus;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseChangeExternalApprovalStatus;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.views.ChangeExternalApprovalStatusView;

import app.security.SecureTask;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

/**
 * Moxy injects the view state, so getViewState() returns the
 * ChangeExternalApprovalStatusView$$State from the matching provider.
 */
@InjectViewState
public class ChangeExternalApprovalStatusPresenter extends BasePresenter<ChangeExternalApprovalStatusView> implements GenericItemModel.GenericItemListener, ChangeExternalApprovalStatusModel.ChangeExternalApprovalStatusListener {

    private static final String TAG = ChangeExternalApprovalStatusPresenter.class.getSimpleName();
    /**
     * Recreated by each request method, with this presenter as its listener.
     */
    private ChangeExternalApprovalStatusModel changeExternalApprovalStatusModel;
    /**
     * Set by each request method and read by both status callbacks to decide whether to hide
     * loading.
     */
    private Integer componentTag;

    /**
     * Returns nothing: it starts the request, and the outcome arrives later through the status
     * callbacks. No header map is built, so the model receives null.
     */
    public void getChangeExternalApprovalStatus(ChangeExternalApprovalStatusInput changeExternalApprovalStatusInput) {
        componentTag = changeExternalApprovalStatusInput.getComponentTag();
        changeExternalApprovalStatusModel = new ChangeExternalApprovalStatusModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        changeExternalApprovalStatusModel.makeChangeExternalApprovalStatus(componentTag, false, null,
                new RequestChangeExternalApprovalStatus(changeExternalApprovalStatusInput));
    }

    /**
     * Authenticated variant: adds the credential type and the token, encrypted with
     * SecureTask.encryptWithInteractionId and trimmed, to the request headers.
     */
    public void getChangeExternalApprovalStatusWithCredentials(ChangeExternalApprovalStatusInput changeExternalApprovalStatusInput) {
        componentTag = changeExternalApprovalStatusInput.getComponentTag();
        changeExternalApprovalStatusModel = new ChangeExternalApprovalStatusModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> headers = new HashMap<>();
        headers.put("OBLEDOR-ACCESSCODETYPE", changeExternalApprovalStatusInput.getCredentialType());
        headers.put("ITSAPP-TOKEN", SecureTask.encryptWithInteractionId(changeExternalApprovalStatusInput.getTokenValue()).trim());
        // The favorite id is sent only when it is non-null and non-empty.
        if (changeExternalApprovalStatusInput.getFavoriteId() != null && !changeExternalApprovalStatusInput.getFavoriteId().isEmpty())
            headers.put("ITSAPP-FAVID", changeExternalApprovalStatusInput.getFavoriteId());
        changeExternalApprovalStatusModel.makeChangeExternalApprovalStatus(componentTag, false,
                headers, new RequestChangeExternalApprovalStatus(changeExternalApprovalStatusInput));
    }

    /**
     * Sends only the optional favorite header; the map passed on is never null, unlike the plain
     * variant.
     */
    public void getChangeExternalApprovalStatusWithoutCredentials(ChangeExternalApprovalStatusInput changeExternalApprovalStatusInput) {
        componentTag = changeExternalApprovalStatusInput.getComponentTag();
        changeExternalApprovalStatusModel = new ChangeExternalApprovalStatusModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> headers = new HashMap<>();
        if (changeExternalApprovalStatusInput.getFavoriteId() != null && !changeExternalApprovalStatusInput.getFavoriteId().isEmpty())
            headers.put("ITSAPP-FAVID", changeExternalApprovalStatusInput.getFavoriteId());
        changeExternalApprovalStatusModel.makeChangeExternalApprovalStatus(componentTag, false, headers,
                new RequestChangeExternalApprovalStatus(changeExternalApprovalStatusInput));
    }

    /**
     * Hides loading, then gives the view the raw response body without wrapping it; a null
     * response becomes null, and so does an unsuccessful Retrofit response, whose body() is null.
     */
    @Override
    public void onChangeExternalApprovalStatusSuccess(Response<ResponseChangeExternalApprovalStatus> changeExternalApprovalStatusResponse) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        if (changeExternalApprovalStatusResponse != null) {
            getViewState().onChangeExternalApprovalStatusSuccess(changeExternalApprovalStatusResponse.body());
        } else {
            getViewState().onChangeExternalApprovalStatusSuccess(null);
        }
    }

    /**
     * Hides loading under the same pending-task rule and forwards the message and ErrorObj to the
     * view as they are.
     */
    @Override
    public void onChangeExternalApprovalStatusFailed(String message, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onChangeExternalApprovalStatusFailed(message, errorObj);
    }


    @Override
    public void onGenericItemSuccess(Response<ResponseGenericItem> genericItemResponse) {

    }

    @Override
    public void onGenericItemFailed(String message, ErrorObj errorObj) {

    }
}
