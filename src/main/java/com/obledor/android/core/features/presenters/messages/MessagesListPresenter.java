/*
 * Runs three message-list requests through one MessagesModel field and one component-tag field.
 * Each load method validates its input, stores the tag, replaces the model, shows loading and
 * calls a different fetch method. The six callbacks each hide loading, wrap a non-null response
 * body in MessageListResult and route to a distinct step of MessagesListView. Successes for list,
 * alt and paged go to steps two, three and four, while their failures go to steps two, one and
 * three, so any change to the view must keep these pairings.
 */
package com.obledor.android.core.features.presenters.messages;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.messages.MessagesListInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.messages.ResponseMessages;

import moxy.InjectViewState;

import app.resources.StringResources;

import app.messages2.MessageListResult;

import retrofit2.Response;

import listeners.MessagesListView;

import app.messages3.MessagesModel;

/**
 * Presenter for three message-list requests that share one model field and one component tag. Each
 * request reports through different steps of MessagesListView, so the view tells them apart by
 * step.
 */
@InjectViewState
public class MessagesListPresenter extends BasePresenter<MessagesListView> implements MessagesModel.MessagesListCallback {

    /**
     * Shared by all three requests. Each load method overwrites it, so a callback for an earlier
     * request tests pending tasks against the most recent tag.
     */
    private Integer componentTag;
    /**
     * Overwritten by each load method, so it refers only to the model from the latest call.
     */
    private MessagesModel messagesModel;

    @Override
    public void onListSuccess(Response<ResponseMessages> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The result stays null when the response is null, so the view receives null rather than
        // an empty list result.
        MessageListResult result = null;
        if (response != null) {
            result = new MessageListResult(response.body());
        }

        getViewState().onStepTwoSuccess(result);
    }

    @Override
    public void onListFailure(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onStepTwoError(message, error);
    }

    @Override
    public void onAltSuccess(Response<ResponseMessages> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        MessageListResult result = null;
        if (response != null) {
            result = new MessageListResult(response.body());
        }

        getViewState().onStepThreeSuccess(result);
    }

    @Override
    public void onAltFailure(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The alt failure is routed to step one, not to step three, which the alt success uses.
        getViewState().onStepOneError(message, error);
    }

    @Override
    public void onPagedSuccess(Response<ResponseMessages> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        MessageListResult result = null;
        if (response != null) {
            result = new MessageListResult(response.body());
        }

        getViewState().onStepFourSuccess(result);
    }

    @Override
    public void onPagedFailure(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The paged failure goes to step three, while the paged success goes to step four.
        getViewState().onStepThreeError(message, error);
    }

    public void loadMessages(MessagesListInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            // In loadMessages a null input is reported through step two, matching the list failure
            // callback, and no loading is shown.
            getViewState().onStepTwoError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
        } else {
            componentTag = input.getComponentTag();

            // A new model is created per call, with this presenter as its callback target.
            messagesModel = new MessagesModel(this);
            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            messagesModel.fetchMessages(false, null, input);
        }
    }

    public void loadMessagesByType(MessagesListInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            // loadMessagesByType reports a null input through step three. No model is created, and
            // the earlier model and tag are kept.
            getViewState().onStepThreeError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
        } else {
            componentTag = input.getComponentTag();

            messagesModel = new MessagesModel(this);
            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            messagesModel.fetchMessagesAlt(false, null, input);
        }
    }

    public void loadMessagesSummary(MessagesListInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            // loadMessagesSummary reports a null input through step one, and the model and tag
            // fields stay as they were.
            getViewState().onStepOneError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
        } else {
            componentTag = input.getComponentTag();

            messagesModel = new MessagesModel(this);
            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            messagesModel.fetchMessagesPage(false, null, input);
        }
    }
}
