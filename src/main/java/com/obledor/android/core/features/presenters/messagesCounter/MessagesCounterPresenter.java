/*
 * Fetches the new-message count for a view: loadMessagesCount validates its input, remembers the
 * component tag, shows loading and starts a MessagesCountRequest that reports back through
 * onNewCountResponse or onMessagesCountError. The tag is shared state between the call and its
 * callbacks, so each callback checks pending tasks against the tag of the most recent load. A null
 * input reports an error to the view and sends no request.
 */
package com.obledor.android.core.features.presenters.messagesCounter;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.messages.ResponseMessageNewCount;

import moxy.InjectViewState;

import retrofit2.Response;

import app.newcount.NewCountCallback;

import v.MessagesCountRequest;

@InjectViewState
public class MessagesCounterPresenter extends BasePresenter<NewCountCallback> implements MessagesCountRequest.MessagesCountListener {

    /**
     * Tag of the last loaded input; null until loadMessagesCount runs with a non-null input.
     */
    private Integer componentTag;

    @Override
    public void onNewCountResponse(Response<ResponseMessageNewCount> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // A null response still reaches the view as onNewCount(null), so the view must handle a
        // missing count.
        if (response != null)
            getViewState().onNewCount(response.body());
        else
            getViewState().onNewCount(null);
    }

    @Override
    public void onMessagesCountError(String errorMsg, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onError(errorMsg, errorObj);
    }

    public void loadMessagesCount(BaseInput baseInput) {
        if(baseInput == null){
            ErrorObj errorObj = new ErrorObj("5",null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(app.resources.StringResources.error_invalid_presenter_input),null,false);
            getViewState().onError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(app.resources.StringResources.error_invalid_presenter_input),errorObj);
            return;
        }
        componentTag = baseInput.getComponentTag();
        MessagesCountRequest messagesCountRequest = new MessagesCountRequest(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        messagesCountRequest.getMessagesCount(false, null,baseInput);
    }
}
