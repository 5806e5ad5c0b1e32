/*
 * Fetches the list of reasons for cancelling cheques through GenericItemModel and passes it to
 * CancelChequesMotiveView. getGenericItem creates a new model with this presenter as listener,
 * stores the component tag, and requests the fixed "CheckbookMotive" list. The model answers
 * through onGenericItemSuccess or onGenericItemFailed. Both callbacks hide loading only when
 * BaseServiceActivity reports no pending tasks for the stored tag. Unlike AirtimeNetworkPresenter,
 * the caller cannot choose the list key.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.models.GenericItemModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.views.CancelChequesMotiveView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class CancelChequesMotivePresenter extends BasePresenter<CancelChequesMotiveView> implements GenericItemModel.GenericItemListener {

    public static final String CANCEL_CHEQUES_TAG = "cancelCheques";
    public static final int TRANSACTION_ID = 39;

    private static String TAG = "CancelChequesMotivePresenter";

    private GenericItemModel genericItemModel;
    private Integer componentTag;

    public CancelChequesMotivePresenter() {

    }

    /**
     * The tag is both checked for pending tasks and passed to the model, and it is kept for the
     * callbacks.
     */
    public void getGenericItem(int componentTag) {

        genericItemModel = new GenericItemModel(this);
        this.componentTag = componentTag;

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        Boolean forceFreshData = false;
        // The list key is fixed here; the first request field is null, as in the other
        // generic-item presenter.
        RequestGenericItem request = new RequestGenericItem(null, "CheckbookMotive");

        // Sent with forceFreshData false and no extra header map (null).
        genericItemModel.getGenericItem(componentTag, forceFreshData, null, request);
    }


    @Override
    public void onGenericItemFailed(String message, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGenericItemFailed(message, errorObj);
    }

    @Override
    public void onGenericItemSuccess(Response<ResponseGenericItem> responseGenericItemResponse) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response still reaches the view, as a null body, so the view's success handler
        // must accept null.
        if (responseGenericItemResponse != null) {
            getViewState().onGenericItemSuccess(responseGenericItemResponse.body());
        } else {
            getViewState().onGenericItemSuccess(null);

        }
    }
}
