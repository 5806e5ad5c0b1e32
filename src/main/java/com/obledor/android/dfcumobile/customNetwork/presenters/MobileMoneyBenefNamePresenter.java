/*
 * Moxy presenter that sends a request carrying a customer account number and relays the reply to
 * MobileMoneyBenefNameView. getMobileMoneyBenefName stores the component tag, shows loading, and
 * hands the request to a fresh MobileMoneyBenefNameModel that has this presenter as its listener.
 * The model answers through onMobileMoneyBenefNameSuccess or onMobileMoneyBenefNameFailed, which
 * hide loading and forward the outcome to the view. Loading is shown or hidden only when
 * BaseServiceActivity.existPendingTasks returns false for the stored tag.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.models.MobileMoneyBenefNameModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestMobileMoneyBenefName;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseMobileMoneyBenefName;
import com.obledor.android.dfcumobile.customNetwork.views.MobileMoneyBenefNameView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class MobileMoneyBenefNamePresenter extends BasePresenter<MobileMoneyBenefNameView>
        implements MobileMoneyBenefNameModel.MobileMoneyBenefNameListener
{
    private static String TAG = "MobileMoneyBenefNamePresenter";

    private MobileMoneyBenefNameModel mobileMoneyBenefNameModel;

    /**
     * Tag of the latest request. It is set before the model call, so both callbacks check pending
     * tasks against the same tag the request used.
     */
    private Integer componentTag;

    public void getMobileMoneyBenefName(int componentTag, String customerAccountNumber)
    {
        mobileMoneyBenefNameModel = new MobileMoneyBenefNameModel(this);

        this.componentTag = componentTag;

        if (!BaseServiceActivity.existPendingTasks(componentTag))
        {
            getViewState().showLoading();
        }

        // The first constructor argument is passed as null; only the account number comes from the
        // caller.
        RequestMobileMoneyBenefName requestMobileMoneyBenefName = new RequestMobileMoneyBenefName(null, customerAccountNumber);

        mobileMoneyBenefNameModel.getMobileMoneyBenefName(componentTag, 
                false, null, requestMobileMoneyBenefName);
    }

    @Override
    public void onMobileMoneyBenefNameFailed(String message, ErrorObj errorObj)
    {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
        {
            getViewState().hideLoading();
        }

        getViewState().onMobileMoneyBenefNameFailed(message, errorObj);
    }

    @Override
    public void onMobileMoneyBenefNameSuccess(Response<ResponseMobileMoneyBenefName> response)
    {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
        {
            getViewState().hideLoading();
        }

        // A null Response reaches the view as a null body. Otherwise Retrofit's body() is passed
        // on, and it is itself null for unsuccessful HTTP responses.
        if (response != null)
        {
            getViewState().onMobileMoneyBenefNameSuccess(response.body());
        }
        else
        {
            getViewState().onMobileMoneyBenefNameSuccess(null);
        }
    }
}
