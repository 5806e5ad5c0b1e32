/*
 * Moxy presenter that makes a request with an empty body through MobileMoneyPaymentTypesModel and
 * relays the result to MobileMoneyPaymentTypesView. getMobileMoneyPaymentTypes records the
 * component tag, may show loading, and starts the call on a newly built model that reports back to
 * this presenter. The success and failure callbacks hide loading under the same existPendingTasks
 * check, then pass the body or the error to the view.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.dfcumobile.customNetwork.models.MobileMoneyPaymentTypesModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseMobileMoneyPaymentTypes;
import com.obledor.android.dfcumobile.customNetwork.views.MobileMoneyPaymentTypesView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class MobileMoneyPaymentTypesPresenter extends BasePresenter<MobileMoneyPaymentTypesView>
        implements MobileMoneyPaymentTypesModel.MobileMoneyPaymentTypesListener
{
    private static String TAG = "MobileMoneyPaymentTypesPresenter";

    private MobileMoneyPaymentTypesModel mobileMoneyPaymentTypesModel;

    /**
     * Set by each request before the model is called. The callbacks use it to decide whether to
     * hide loading.
     */
    private Integer componentTag;

    public void getMobileMoneyPaymentTypes(int componentTag)
    {
        mobileMoneyPaymentTypesModel = new MobileMoneyPaymentTypesModel(this);

        this.componentTag = componentTag;

        if (!BaseServiceActivity.existPendingTasks(componentTag))
        {
            getViewState().showLoading();
        }

        // The call carries no parameters, so an empty request object is sent, together with null
        // headers.
        RequestEmpty requestMobileMoneyPaymentTypes = new RequestEmpty();

        mobileMoneyPaymentTypesModel.getMobileMoneyPaymentTypes(componentTag, 
                false, null, requestMobileMoneyPaymentTypes);
    }

    @Override
    public void onMobileMoneyPaymentTypesFailed(String message, ErrorObj errorObj)
    {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
        {
            getViewState().hideLoading();
        }

        getViewState().onMobileMoneyPaymentTypesFailed(message, errorObj);
    }

    @Override
    public void onMobileMoneyPaymentTypesSuccess(Response<ResponseMobileMoneyPaymentTypes> response)
    {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
        {
            getViewState().hideLoading();
        }

        // With a null Response the view receives null. Otherwise it receives body(), which
        // Retrofit leaves null for non-2xx replies.
        if (response != null)
        {
            getViewState().onMobileMoneyPaymentTypesSuccess(response.body());
        }
        else
        {
            getViewState().onMobileMoneyPaymentTypesSuccess(null);
        }
    }
}
