/*
 * Loads the list of message types. loadMessagesTypes validates a BaseInput, keeps its component
 * tag, shows loading and asks a new MessagesModel for the types. onTypesSuccess or onTypesFailure
 * then hides loading and sends a MessageTypesResult or the error to MessagesTypesView through its
 * onDetail methods.
 */
package com.obledor.android.core.features.presenters.messages;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.messages.ResponseMessagesTypes;

import moxy.InjectViewState;

import app.resources.StringResources;

import app.messages2.MessageTypesResult;

import retrofit2.Response;

import listeners.MessagesTypesView;

import app.messages3.MessagesModel;

/**
 * Presenter that loads the available message types and returns them through MessagesTypesView.
 */
@InjectViewState
public class MessagesTypesPresenter extends BasePresenter<MessagesTypesView> implements MessagesModel.MessageTypesCallback {

    /**
     * Tag of the latest non-null input, null until then. Both callbacks check it before hiding
     * loading.
     */
    private Integer componentTag;

    @Override
    public void onTypesSuccess(Response<ResponseMessagesTypes> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        MessageTypesResult result = null;
        // The whole body is wrapped when a response exists, and a null response gives the view a
        // null result.
        if (response != null) {
            result = new MessageTypesResult(response.body());
        }

        getViewState().onDetailSuccess(result);
    }

    @Override
    public void onTypesFailure(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onDetailError(message, error);
    }

    public void loadMessagesTypes(BaseInput input) {
        if (input == null) {
            // A null input is reported through onDetailError like a failed request, and loading is
            // neither shown nor hidden.
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onDetailError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
        } else {

            componentTag = input.getComponentTag();

            MessagesModel messagesModel = new MessagesModel(this);
            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            // Like the details request, this passes true as the first argument, where the list,
            // send and delete requests pass false.
            messagesModel.requestMessageTypes(true, null, input);
        }
    }


}
