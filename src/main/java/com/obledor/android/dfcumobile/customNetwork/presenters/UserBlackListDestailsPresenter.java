/*
 * Requests user blacklist details. getUserBlackListDetails builds a new UserBlackListDetailsModel
 * with this presenter as listener, stores the input's component tag, shows loading and sends a
 * RequestUserBlackListDetails built from the input with no extra headers. Replies come through
 * onUserBlackListDetailsFailed or onUserBlackListDetailsSuccess, which hide loading and pass the
 * error or the response body to the view. Loading is toggled only when BaseServiceActivity reports
 * no pending tasks for the stored tag.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.UserBlackListDetailsInput;
import com.obledor.android.dfcumobile.customNetwork.models.UserBlackListDetailsModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestUserBlackListDetails;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUserBlackListDetails;
import com.obledor.android.dfcumobile.customNetwork.views.UserBlackListDetailsView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class UserBlackListDestailsPresenter extends BasePresenter<UserBlackListDetailsView> implements UserBlackListDetailsModel.UserBlackListDetailsListener {

    private static final String TAG = "UserBlackListDestailsPresenter";
    public static final int TRANSACTION_ID = 1000069;

    /**
     * The field shares its name with its type; in expressions the name means this field, while
     * after new it names the class.
     */
    private UserBlackListDetailsModel UserBlackListDetailsModel;
    private Integer componentTag;

    public void getUserBlackListDetails(UserBlackListDetailsInput input) {
        UserBlackListDetailsModel = new UserBlackListDetailsModel(this);
        this.componentTag = input.getComponentTag();
        if(!BaseServiceActivity.existPendingTasks(componentTag)){
            getViewState().showLoading();
        }
        UserBlackListDetailsModel.getUserBlackListDetails(componentTag, false, null,
                new RequestUserBlackListDetails(input));
    }

    @Override
    public void onUserBlackListDetailsFailed(String error, ErrorObj errorObj) {
        if(!BaseServiceActivity.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }
        getViewState().onUserBlackListDetailsFailed(error, errorObj);
    }

    @Override
    public void onUserBlackListDetailsSuccess(Response<ResponseUserBlackListDetails> response) {
        if(!BaseServiceActivity.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }
        if (response != null) {
            getViewState().onUserBlackListDetailsSuccess(response.body());
        } else {
            // A null Response is forwarded to the view as null, not routed to the failure
            // callback.
            getViewState().onUserBlackListDetailsSuccess(null);
        }
    }

}
