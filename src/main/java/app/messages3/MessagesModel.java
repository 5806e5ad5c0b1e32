/*
 * Sends message requests (types, delete, details, send, and three list variants) and reports each
 * result to a listener interface. Every request method follows the same path. It stores a new
 * TaskCallback in its own field and builds a request object from the input. It then creates a
 * service from the merged URL parameters and extra headers, together with allowCancel. Finally it
 * hands the Retrofit call, the input's component tag, the callback and the response class to
 * executeTask. The callback then forwards success or failure to the listener the constructor
 * stored.
 */
package app.messages3;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.messages.MessageDeleteInput;
import com.obledor.android.core.model.input.messages.MessageDetailsInput;
import com.obledor.android.core.model.input.messages.MessageSendInput;
import com.obledor.android.core.model.input.messages.MessagesListInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.messages.RequestMessage;
import com.obledor.android.core.model.network.request.messages.RequestMessageSend;
import com.obledor.android.core.model.network.request.messages.RequestMessages;
import com.obledor.android.core.model.network.response.messages.ResponseMessage;
import com.obledor.android.core.model.network.response.messages.ResponseMessageDelete;
import com.obledor.android.core.model.network.response.messages.ResponseMessageSend;
import com.obledor.android.core.model.network.response.messages.ResponseMessages;
import com.obledor.android.core.model.network.response.messages.ResponseMessagesTypes;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class MessagesModel extends BaseServiceActivity {

    /**
     * Only one of these five listener fields is set, by whichever constructor was used, and the
     * others stay null. Use an instance only for requests whose listener it was built with;
     * otherwise the task callback dereferences null when the call completes.
     */
    private MessageTypesCallback typesCallback;
    private MessageDeleteCallback deleteCallback;
    private MessageDetailsCallback detailsCallback;
    private MessageSendCallback sendCallback;
    private MessagesListCallback listCallback;
    /**
     * Each request method overwrites its own task field on every call, so a field holds only the
     * callback of the latest request of that kind. The three list methods use separate fields
     * although they share a response type.
     */
    private TaskCallback<ResponseMessagesTypes> messageTypesTask;
    private TaskCallback<ResponseMessageDelete> deleteMessageTask;
    private TaskCallback<ResponseMessage> messageDetailsTask;
    private TaskCallback<ResponseMessageSend> sendMessageTask;
    private TaskCallback<ResponseMessages> messagesListTask;
    private TaskCallback<ResponseMessages> messagesTask;
    private TaskCallback<ResponseMessages> pagedMessagesTask;

    /**
     * The request carries only the input's extended properties. Both outcomes go to the types
     * listener.
     */
    public void requestMessageTypes(boolean allowCancel, HashMap<String, String> urlParams, BaseInput customInput) {
        messageTypesTask = new TaskCallback<ResponseMessagesTypes>() {
            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                typesCallback.onTypesFailure(message, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseMessagesTypes> call, Response<ResponseMessagesTypes> response) {
                typesCallback.onTypesSuccess(response);
            }
        };

        RequestEmpty request = new RequestEmpty(customInput.getExtendedProperties());
        // URL parameters and the input's custom extra headers are merged into one map before the
        // service is created. allowCancel is passed through unchanged.
        Call<ResponseMessagesTypes> call = NetworkService.create(mergeMaps(urlParams, customInput.getCustomExtraHeaders()), allowCancel).getMessageTypes(request);
        // The input's component tag goes to executeTask with the call and callback. The same
        // pattern repeats in every request method below.
        executeTask(customInput.getComponentTag(), call, messageTypesTask, ResponseMessagesTypes.class);
    }

    /**
     * Deletes the message identified by the input's message id. It uses RequestMessage, the same
     * request type as the details lookup, but calls the delete endpoint.
     */
    public void deleteMessage(boolean allowCancel, HashMap<String, String> urlParams, MessageDeleteInput customInput) {
        deleteMessageTask = new TaskCallback<ResponseMessageDelete>() {
            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                // The failure path reads the listener through the outer instance. It behaves the
                // same as the direct field access used in onTaskSuccess.
                MessageDeleteCallback callback = MessagesModel.this.deleteCallback;
                callback.onDeleteFailure(message, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseMessageDelete> call, Response<ResponseMessageDelete> response) {
                deleteCallback.onDeleteSuccess(response);
            }
        };
        RequestMessage request = new RequestMessage(customInput.getExtendedProperties(), customInput.getMessageId());
        Call<ResponseMessageDelete> call = NetworkService.create(mergeMaps(urlParams, customInput.getCustomExtraHeaders()), allowCancel).deleteMessage(request);
        executeTask(customInput.getComponentTag(), call, deleteMessageTask, ResponseMessageDelete.class);
    }

    /**
     * Fetches one message by the input's message id. Both outcomes go to the details listener.
     */
    public void getMessageDetails(boolean allowCancel, HashMap<String, String> urlParams, MessageDetailsInput customInput) {
        messageDetailsTask = new TaskCallback<ResponseMessage>() {
            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                MessageDetailsCallback callback = MessagesModel.this.detailsCallback;
                callback.onDetailsFailure(message, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseMessage> call, Response<ResponseMessage> response) {
                detailsCallback.onDetailsSuccess(response);
            }
        };
        RequestMessage request = new RequestMessage(customInput.getExtendedProperties(), customInput.getMessageId());
        Call<ResponseMessage> call = NetworkService.create(mergeMaps(urlParams, customInput.getCustomExtraHeaders()), allowCancel).getMessageDetails(request);
        executeTask(customInput.getComponentTag(), call, messageDetailsTask, ResponseMessage.class);
    }

    public void sendMessage(boolean allowCancel, HashMap<String, String> urlParams, MessageSendInput customInput) {
        sendMessageTask = new TaskCallback<ResponseMessageSend>() {
            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                MessageSendCallback callback = MessagesModel.this.sendCallback;
                callback.onSendFailure(message, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseMessageSend> call, Response<ResponseMessageSend> response) {
                sendCallback.onSendSuccess(response);
            }
        };
        // The argument order must match RequestMessageSend's constructor: extended properties,
        // subject, body, message type, then related message id.
        RequestMessageSend request = new RequestMessageSend(
                customInput.getExtendedProperties(),
                customInput.getSubject(),
                customInput.getMessage(),
                customInput.getMessageType(),
                customInput.getRelatedMessageId()
        );
        Call<ResponseMessageSend> call = NetworkService.create(mergeMaps(urlParams, customInput.getCustomExtraHeaders()), allowCancel).sendMessage(request);
        executeTask(customInput.getComponentTag(), call, sendMessageTask, ResponseMessageSend.class);
    }

    /**
     * Fetches a message list filtered by type and by start and end date, with paging values.
     * Results go to onListSuccess or onListFailure.
     */
    public void fetchMessages(boolean allowCancel, HashMap<String, String> urlParams, MessagesListInput customInput) {
        messagesListTask = new TaskCallback<ResponseMessages>() {
            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                MessagesListCallback callback = MessagesModel.this.listCallback;
                callback.onListFailure(message, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseMessages> call, Response<ResponseMessages> response) {
                listCallback.onListSuccess(response);
            }
        };
        // The current page and number of pages are taken from the input as is, with no checks
        // here. The other two list methods build this request identically.
        RequestMessages request = new RequestMessages(
                customInput.getExtendedProperties(),
                customInput.getMessageType(),
                customInput.getRequestStartDate(),
                customInput.getRequestEndDate(),
                customInput.getCurrentPage(),
                customInput.getNumberOfPages()
        );
        Call<ResponseMessages> call = NetworkService.create(mergeMaps(urlParams, customInput.getCustomExtraHeaders()), allowCancel).getMessages(request);
        executeTask(customInput.getComponentTag(), call, messagesListTask, ResponseMessages.class);
    }

    /**
     * Builds the same list request but sends it through getMessagesAlt. Results go to
     * onPagedSuccess and onPagedFailure of the list listener, not to the onList pair.
     */
    public void fetchMessagesAlt(boolean allowCancel, HashMap<String, String> urlParams, MessagesListInput customInput) {
        messagesTask = new TaskCallback<ResponseMessages>() {
            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                MessagesListCallback callback = MessagesModel.this.listCallback;
                callback.onPagedFailure(message, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseMessages> call, Response<ResponseMessages> response) {
                listCallback.onPagedSuccess(response);
            }
        };
        RequestMessages request = new RequestMessages(
                customInput.getExtendedProperties(),
                customInput.getMessageType(),
                customInput.getRequestStartDate(),
                customInput.getRequestEndDate(),
                customInput.getCurrentPage(),
                customInput.getNumberOfPages()
        );
        Call<ResponseMessages> call = NetworkService.create(mergeMaps(urlParams, customInput.getCustomExtraHeaders()), allowCancel).getMessagesAlt(request);
        executeTask(customInput.getComponentTag(), call, messagesTask, ResponseMessages.class);
    }

    /**
     * Builds the same list request again and sends it through getMessagesPage. Results go to
     * onAltSuccess and onAltFailure. The pairing is fetchMessages to onList, fetchMessagesAlt to
     * onPaged, and fetchMessagesPage to onAlt.
     */
    public void fetchMessagesPage(boolean allowCancel, HashMap<String, String> urlParams, MessagesListInput customInput) {
        pagedMessagesTask = new TaskCallback<ResponseMessages>() {
            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                MessagesListCallback callback = MessagesModel.this.listCallback;
                callback.onAltFailure(message, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseMessages> call, Response<ResponseMessages> response) {
                listCallback.onAltSuccess(response);
            }
        };
        RequestMessages request = new RequestMessages(
                customInput.getExtendedProperties(),
                customInput.getMessageType(),
                customInput.getRequestStartDate(),
                customInput.getRequestEndDate(),
                customInput.getCurrentPage(),
                customInput.getNumberOfPages()
        );
        Call<ResponseMessages> call = NetworkService.create(mergeMaps(urlParams, customInput.getCustomExtraHeaders()), allowCancel).getMessagesPage(request);
        executeTask(customInput.getComponentTag(), call, pagedMessagesTask, ResponseMessages.class);
    }

    /**
     * Each constructor stores only the listener it receives. A MessagesListCallback instance can
     * serve all three list methods because they report to the same listener.
     */
    public MessagesModel(MessageTypesCallback callback) {
        typesCallback = callback;
    }

    public MessagesModel(MessageDeleteCallback callback) {
        deleteCallback = callback;
    }

    public MessagesModel(MessageDetailsCallback callback) {
        detailsCallback = callback;
    }

    public MessagesModel(MessageSendCallback callback) {
        sendCallback = callback;
    }

    public MessagesModel(MessagesListCallback callback) {
        listCallback = callback;
    }

    /**
     * Success methods receive the whole Retrofit Response, not just its body, so listeners can
     * read the status code and headers themselves.
     */
    public interface MessageDeleteCallback {
        void onDeleteFailure(String message, ErrorObj error);

        void onDeleteSuccess(Response<ResponseMessageDelete> response);
    }

    public interface MessageDetailsCallback {
        void onDetailsSuccess(Response<ResponseMessage> response);

        void onDetailsFailure(String message, ErrorObj error);
    }

    public interface MessageSendCallback {
        void onSendFailure(String message, ErrorObj error);

        void onSendSuccess(Response<ResponseMessageSend> response);
    }

    public interface MessageTypesCallback {
        void onTypesSuccess(Response<ResponseMessagesTypes> response);

        void onTypesFailure(String message, ErrorObj error);
    }

    /**
     * One listener covers all three list requests, with one success and failure pair per request
     * method.
     */
    public interface MessagesListCallback {
        void onAltSuccess(Response<ResponseMessages> response);

        void onAltFailure(String message, ErrorObj error);

        void onListSuccess(Response<ResponseMessages> response);

        void onListFailure(String message, ErrorObj error);

        void onPagedFailure(String message, ErrorObj error);

        void onPagedSuccess(Response<ResponseMessages> response);
    }
}
