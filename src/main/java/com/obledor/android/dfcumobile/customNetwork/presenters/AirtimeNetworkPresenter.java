/*
 * Requests a generic item list for a caller-supplied value through GenericItemModel and passes the
 * result to AirtimeNetworksView. getGenericItem stores the component tag, builds a new model with
 * this presenter as its listener, and starts the request. The model later calls
 * onGenericItemSuccess or onGenericItemFailed. Both callbacks read the tag stored by the most
 * recent getGenericItem call, so they depend on it having run first. The loading indicator is
 * shown or hidden only when BaseServiceActivity reports no pending tasks for that tag.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.models.GenericItemModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.views.AirtimeNetworksView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class AirtimeNetworkPresenter extends BasePresenter<AirtimeNetworksView> implements GenericItemModel.GenericItemListener {

    public static final String DOMESTIC_BANK_TRANSFER_TAG = "AirtimeNetworkPresenter";

    private static String TAG = "AirtimeNetworkPresenter";

    private GenericItemModel genericItemModel;
    private Integer componentTag;

    public AirtimeNetworkPresenter() {

    }

    public void getGenericItem(int componentTag,String value) {

        this.componentTag = componentTag;
        genericItemModel = new GenericItemModel(this);

        // The check runs before the request starts, so loading is shown only if nothing is already
        // pending under this tag.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        Boolean forceFreshData = false;

        RequestGenericItem request = new RequestGenericItem(null, value);
        // No extra header map is passed (null), and forceFreshData is false. Only the caller's
        // value goes into the request; its first field is null.
        genericItemModel.getGenericItem(componentTag, forceFreshData, null,request);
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
