/*
 * Sends email-notification subscription requests and passes the result to the view. subscribe and
 * subscribeWithCredentials each store the input's component tag and create a local
 * EmailSubscriptionModel bound to this presenter. They show loading when no task is pending for
 * that tag and call subscribeEmail; the credential variant adds access-code and token headers. The
 * model answers through onFailed or onSuccess, which hide loading under the same pending-task
 * check and report through the view's generic-item callbacks.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.InputSubscribeEmailNotification;
import com.obledor.android.dfcumobile.customNetwork.models.EmailSubscriptionModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestSubscribeEmailNotification;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseEmailSubscription;
import com.obledor.android.dfcumobile.customNetwork.views.EmailSubscriptionView;

import app.security.SecureTask;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class EmailSubscriptionPresenter extends BasePresenter<EmailSubscriptionView>
        implements EmailSubscriptionModel.SubscriptionListener
         {

    private static String TAG=EmailSubscriptionPresenter.class.getSimpleName();
    /**
     * Shared by the request methods and the callbacks. The callbacks use whatever tag the latest
     * request stored.
     */
    private Integer componentTag;


    @Override
    public void onFailed(String msg, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Failure and success are both reported through the view's generic-item methods, not
        // through methods specific to subscriptions.
        getViewState().onGenericItemFailed(msg, error);
    }

    @Override
    public void onSuccess(Response<ResponseEmailSubscription> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            // A null Response is passed on as a null body.
            getViewState().onGenericItemSuccess(response.body());
        } else {
            getViewState().onGenericItemSuccess(null);
        }
    }

    public void subscribe(InputSubscribeEmailNotification input) {
        componentTag = input.getComponentTag();
        // The model is a local variable, so each call builds its own and the presenter keeps no
        // reference to it.
        EmailSubscriptionModel emailSubscriptionModel = new EmailSubscriptionModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The plain subscription sends no extra headers.
        emailSubscriptionModel.subscribeEmail(componentTag,  false,null, new RequestSubscribeEmailNotification(input));
    }


    public void subscribeWithCredentials(InputSubscribeEmailNotification input) {
        componentTag = input.getComponentTag();
        EmailSubscriptionModel emailSubscriptionModel = new EmailSubscriptionModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> customHeaders = new HashMap<>();
        customHeaders.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
        // The token is encrypted with SecureTask.encryptWithInteractionId and trimmed.
        // ITSAPP-FAVID follows only for a non-empty favourite id whose draft exists and is not
        // flagged as a draft.
        customHeaders.put("ITSAPP-TOKEN", SecureTask.encryptWithInteractionId(input.getTokenValue()).trim());
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty() && input.getFavouriteDraft() != null && !input.getFavouriteDraft().isFavouriteDraft())
            customHeaders.put("ITSAPP-FAVID", input.getFavoriteId());
        emailSubscriptionModel.subscribeEmail(componentTag,  false,customHeaders, new RequestSubscribeEmailNotification(input));
    }

}
