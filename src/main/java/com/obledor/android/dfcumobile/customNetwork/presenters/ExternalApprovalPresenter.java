/*
 * Requests an external approval and relays the outcome to the view. getExternalApproval stores the
 * input's component tag and builds a new ExternalApprovalModel with this presenter as listener. It
 * shows loading only when nothing is pending for that tag and sends the request without extra
 * headers. The model replies through onExternalApprovalFailed or onExternalApprovalSuccess, which
 * hide loading under the same pending-task check before passing the error or the response body on.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.ExternalApprovalInput;
import com.obledor.android.dfcumobile.customNetwork.models.ExternalApprovalModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestExternalApproval;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExternalApproval;
import com.obledor.android.dfcumobile.customNetwork.views.ExternalApprovalView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class ExternalApprovalPresenter extends BasePresenter<ExternalApprovalView> implements ExternalApprovalModel.ExternalApprovalListener {

    private static final String TAG = ExternalApprovalPresenter.class.getSimpleName();
    /**
     * Written by getExternalApproval and read by both callbacks, which always use the most
     * recently stored tag.
     */
    private Integer componentTag;
    public static final int TRANSACTION_ID = 1000083;
    private ExternalApprovalModel externalApprovalModel;


    public ExternalApprovalPresenter() {
    }

    public void getExternalApproval(ExternalApprovalInput input) {
        externalApprovalModel = new ExternalApprovalModel(this);
        componentTag = input.getComponentTag();
        // Skipped when other work for the same tag is already pending, so loading is not shown a
        // second time.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        externalApprovalModel.getExternalApproval(componentTag, false, null, new RequestExternalApproval(input));

    }


    //region ExternalApproval Listener
    @Override
    public void onExternalApprovalFailed(String msg, ErrorObj error) {
        // Loading stays visible while any task for the tag is still pending, but the view is told
        // of the failure at once.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onExternalApprovalFailed(msg, error);
    }

    @Override
    public void onExternalApprovalSuccess(Response<ResponseExternalApproval> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A missing Response is forwarded as a null body, so the view gets null for both a missing
        // response and an empty body.
        if (response != null) {
            getViewState().onExternalApprovalSuccess(response.body());
        } else {
            getViewState().onExternalApprovalSuccess(null);
        }
    }
    //endregion ExternalApproval Listener
}
