/*
 * Deletes a message. deleteMessage checks the input, records its component tag, shows loading and
 * asks a new MessagesModel to delete. The model then calls back onDeleteSuccess or
 * onDeleteFailure, which hide loading and pass either a MessageActionResult or the error to
 * MessageDeleteView through its onAccountDetails methods.
 */
package com.obledor.android.core.features.presenters.messages;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.messages.MessageDeleteInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.messages.ResponseMessageDelete;

import moxy.InjectViewState;

import app.resources.StringResources;

import retrofit2.Response;

import listeners.MessageDeleteView;

import app.messages2.MessageActionResult;

import app.messages3.MessagesModel;

/**
 * Presenter that deletes a message and reports the result through the MessageDeleteView
 * callbacks.
 */
@InjectViewState
public class MessageDeletePresenter extends BasePresenter<MessageDeleteView> implements MessagesModel.MessageDeleteCallback {

    /**
     * Set from the latest non-null input and read by both callbacks to decide whether loading may
     * be hidden. It stays null until the first such call.
     */
    private Integer componentTag;

    @Override
    public void onDeleteSuccess(Response<ResponseMessageDelete> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        MessageActionResult result = null;
        // Only the body's result value is wrapped. A null response gives the view a null result
        // rather than an empty one.
        if (response != null) {
            result = new MessageActionResult(response.body().getResult());
        }
        getViewState().onAccountDetailsSuccess(result);
    }

    @Override
    public void onDeleteFailure(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onAccountDetailsError(message, error);
    }

    public void deleteMessage(MessageDeleteInput input) {
        if (input == null) {
            // A null input is reported through the same error callback as a failed delete, and
            // loading is left untouched.
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onAccountDetailsError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
        } else {
            componentTag = input.getComponentTag();

            MessagesModel messagesModel = new MessagesModel(this);
            // Show and hide use the same pending-task test on the same tag, so they stay paired
            // for this component.
            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            messagesModel.deleteMessage(false, null, input);
        }
    }
}
