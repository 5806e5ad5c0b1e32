/*
 * Requests exchange values and hands the result to the view. getExchangesValue records the input's
 * component tag and replaces the model with a new ExchangesValueModel that listens to this
 * presenter. It shows loading when no task is pending for the tag and sends the request with no
 * extra headers. The model answers through onExchangesValueFailed or onExchangesValueSuccess,
 * which hide loading once nothing is pending for the stored tag and forward either the message and
 * error or the response body.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.ExchangesValueInput;
import com.obledor.android.dfcumobile.customNetwork.models.ExchangesValueModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.views.ExchangesValueView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class ExchangesValuePresenter extends BasePresenter<ExchangesValueView> implements
        ExchangesValueModel.ExchangesValueListener {

	private static final String TAG = ExchangesValuePresenter.class.getSimpleName();
    /**
     * The callbacks read this, so getExchangesValue must set it before the model can answer.
     */
    private Integer componentTag;
    public static final int TRANSACTION_ID = 1000002;
    private ExchangesValueModel exchangesValueModel;


    public ExchangesValuePresenter() {
	}

    public void getExchangesValue(ExchangesValueInput input) {
        exchangesValueModel = new ExchangesValueModel(this);
        componentTag = input.getComponentTag();
        // Loading appears only if no task is already pending for this component.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        exchangesValueModel.getExchangesValue(componentTag, false, null, new RequestExchangesValue(input));

    }


    //region ExchangesValue Listener
    @Override
    public void onExchangesValueFailed(String msg, ErrorObj error) {
        // Hiding waits until no task remains pending for the tag. The failure is forwarded even
        // while loading stays visible.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onExchangesValueFailed(msg, error);
	}

    @Override
    public void onExchangesValueSuccess(Response<ResponseExchangesValue> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null Response reaches the view as null, the same as a response whose body is null.
        if (response != null) {
            getViewState().onExchangesValueSuccess(response.body());
        } else {
            getViewState().onExchangesValueSuccess(null);
        }
    }
    //endregion ExchangesValue Listener
}
