/*
 * Looks up a phone number for a mobile id. getPhoneNumber stores the component tag, shows loading
 * unless existPendingTasks reports work for that tag, and asks a new PhoneNumberModel, with this
 * presenter as its listener, to fetch the number. The two callbacks hide loading under the same
 * check, then pass the body, or the message and error, to the view. componentTag is the state the
 * request and its callbacks share.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.models.PhoneNumberModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePhoneNumber;
import com.obledor.android.dfcumobile.customNetwork.views.UserPhoneNumberView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class UserPhoneNumberPresenter extends BasePresenter<UserPhoneNumberView> implements PhoneNumberModel.PhoneNumberListener {


    public static final String DOMESTIC_BANK_TRANSFER_TAG = "UserPhoneNumberPresenter";

    private Integer componentTag;
    private static String TAG = DOMESTIC_BANK_TRANSFER_TAG;
    private PhoneNumberModel phoneNumberModel;


    public void getPhoneNumber(int componentTag, String mobileID) {
        phoneNumberModel = new PhoneNumberModel(this);
        this.componentTag = componentTag;
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The id is turned into text by string concatenation, so a null mobileID is sent as the
        // string null.
        phoneNumberModel.getPhoneNumber(componentTag, false, null, mobileID + "");
    }

    @Override
    public void onPhoneNumberFailed(String msg, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onPhoneNumberFailed(msg, error);
    }

    @Override
    public void onPhoneNumberSuccess(Response<ResponsePhoneNumber> successObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null Response is forwarded to the view as a null body.
        if (successObj != null)
            getViewState().onPhoneNumberSuccess(successObj.body());
        else
            getViewState().onPhoneNumberSuccess(null);
    }
}
