/*
 * Loads one message's details. loadMessageDetails validates the input, keeps its component tag,
 * shows loading and asks a new MessagesModel for the details. The model's onDetailsSuccess or
 * onDetailsFailure then hides loading and passes a MessageDetails or the error to
 * MessageDetailsView through its onTransactions methods.
 */
package com.obledor.android.core.features.presenters.messages;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.messages.MessageDetailsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.messages.ResponseMessage;

import moxy.InjectViewState;

import app.resources.StringResources;

import retrofit2.Response;

import listeners.MessageDetailsView;

import app.messages2.MessageDetails;

import app.messages3.MessagesModel;

/**
 * Presenter that loads one message's details and reports them through the MessageDetailsView
 * callbacks.
 */
@InjectViewState
public class MessageDetailsPresenter extends BasePresenter<MessageDetailsView> implements MessagesModel.MessageDetailsCallback {

    /**
     * Read by both callbacks. It holds the tag of the most recent non-null input and is null
     * before any such call.
     */
    private Integer componentTag;

    @Override
    public void onDetailsSuccess(Response<ResponseMessage> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        MessageDetails result = null;
        if (response != null) {
            // Unlike the delete and send presenters, this wraps the whole response body, not just
            // its result value, and a null response leaves the result null.
            result = new MessageDetails(response.body());
        }
        getViewState().onTransactionsSuccess(result);
    }

    @Override
    public void onDetailsFailure(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onTransactionsError(message, error);
    }

    public void loadMessageDetails(MessageDetailsInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            // A null input is reported through onTransactionsError, the same path as a failed
            // request, and loading is neither shown nor hidden.
            getViewState().onTransactionsError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
        } else {
            componentTag = input.getComponentTag();

            MessagesModel messagesModel = new MessagesModel(this);
            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            // The first argument is true here, where the delete and send requests pass false.
            messagesModel.getMessageDetails(true, null, input);
        }
    }
}
