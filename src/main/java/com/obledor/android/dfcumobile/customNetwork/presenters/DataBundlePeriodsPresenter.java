/*
 * Runs three data-bundle lookups for DataBundlePeriodsView: periods through
 * DataBundlePeriodsModel, bundles by period through DataBundleByPeriodsModel, and bundle details
 * through DataBundleInfoModel. Each request method builds a fresh model with this presenter as
 * listener, records the input's component tag, shows loading when no tasks are pending, wraps the
 * input in its request object and starts the call. The model answers through the matching Failed
 * or Success callback. That callback hides loading under the same test and forwards the message or
 * the body to the view. @InjectViewState lets Moxy attach the view state to this presenter.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.DataBundleByPeriodsInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.DataBundleInfoInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.DataBundlePeriodsInput;
import com.obledor.android.dfcumobile.customNetwork.models.DataBundleByPeriodsModel;
import com.obledor.android.dfcumobile.customNetwork.models.DataBundleInfoModel;
import com.obledor.android.dfcumobile.customNetwork.models.DataBundlePeriodsModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestDataBundleByPeriods;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestDataBundleInfo;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestDataBundlePeriods;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDataBundleByPeriods;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDataBundleInfo;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDataBundlePeriods;
import com.obledor.android.dfcumobile.customNetwork.views.DataBundlePeriodsView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class DataBundlePeriodsPresenter extends BasePresenter<DataBundlePeriodsView> implements DataBundlePeriodsModel.DataBundlePeriods, DataBundleByPeriodsModel.DataBundleByPeriodsListener, DataBundleInfoModel.ResponseDataBundleInfoListener {
    private static String TAG = DataBundlePeriodsPresenter.class.getSimpleName();

    private DataBundlePeriodsModel dataBundlePeriodsModel;
    private DataBundleByPeriodsModel dataBundleByPeriodsModel;
    private DataBundleInfoModel dataBundleInfoModel;
    /**
     * One tag shared by all three flows. It holds the value from the most recent request, so when
     * calls overlap, a callback for an earlier request tests pending tasks against the newer tag.
     */
    private Integer componentTag;

    public DataBundlePeriodsPresenter() {
    }


    public void getDataBundleByPeriods(DataBundleByPeriodsInput data) {
        // A new model is made on each call, so this field refers to the model of the latest
        // bundles-by-period request.
        dataBundleByPeriodsModel = new DataBundleByPeriodsModel(this);
        componentTag = data.getComponentTag();

        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        RequestDataBundleByPeriods requestDataBundles = new RequestDataBundleByPeriods(data);

        // All three request methods pass the false flag and null headers the same way.
        dataBundleByPeriodsModel.getBundles(componentTag, false, null, requestDataBundles);
    }

    public void getDataBundleInfo(DataBundleInfoInput data) {
        dataBundleInfoModel = new DataBundleInfoModel(this);
        componentTag = data.getComponentTag();

        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        RequestDataBundleInfo requestDataBundles = new RequestDataBundleInfo(data);

        dataBundleInfoModel.getBundleInfo(componentTag, false, null, requestDataBundles);
    }

    /**
     * The periods request follows the same sequence as the other two: model, tag, loading check,
     * request wrapper, call.
     */
    public void getDataBundlePeriods(DataBundlePeriodsInput data) {
        dataBundlePeriodsModel = new DataBundlePeriodsModel(this);
        componentTag = data.getComponentTag();

        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();

        RequestDataBundlePeriods requestDataBundles = new RequestDataBundlePeriods(data);

        dataBundlePeriodsModel.getPeriods(componentTag, false, null, requestDataBundles);
    }

    @Override
    public void onDataBundleByPeriodsFailed(String message, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onDataBundleByPeriodsFailed(message, errorObj);
    }

    @Override
    public void onDataBundleByPeriodsSuccess(Response<ResponseDataBundleByPeriods> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // A null Response reaches the view as null. Otherwise the body, which may itself be null,
        // is passed on unchanged.
        if (response != null) {
            getViewState().onDataBundleByPeriodsSuccess(response.body());
        } else {
            getViewState().onDataBundleByPeriodsSuccess(null);
        }
    }

    @Override
    public void onDataBundleInfoFailed(String message, ErrorObj errorObj) {
        // Hiding is skipped while existPendingTasks reports work for the tag. The failure message
        // and ErrorObj still reach the view either way.
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onDataBundleInfoFailed(message, errorObj);
    }

    @Override
    public void onDataBundleInfoSuccess(Response<ResponseDataBundleInfo> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        if (response != null) {
            getViewState().onDataBundleInfoSuccess(response.body());
        } else {
            getViewState().onDataBundleInfoSuccess(null);
        }

    }

    @Override
    public void onDataBundlePeriodsFailed(String message, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onDataBundlePeriodsFailed(message, errorObj);
    }

    @Override
    public void onDataBundlePeriodsSuccess(Response<ResponseDataBundlePeriods> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        if (response != null) {
            getViewState().onDataBundlePeriodsSuccess(response.body());
        } else {
            getViewState().onDataBundlePeriodsSuccess(null);
        }
    }
}
