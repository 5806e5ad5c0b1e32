/*
 * Wraps a message list response and keeps its items and its total count.
 */
package app.messages2;

import com.obledor.android.core.model.network.objects.messages.MessageItem;
import com.obledor.android.core.model.network.response.messages.ResponseMessages;

import java.util.List;

import app.model.output.BaseOutput;

public class MessageListResult extends BaseOutput {

    private List<MessageItem> items;
    private Integer totalResults;

    public MessageListResult(ResponseMessages responseMessages) {
        ResponseMessages.ResponseMessagesResult resultFromResponse = responseMessages.getResult();
        // When the response has no result, both fields stay null, so getItems returns null rather
        // than an empty list.
        if (resultFromResponse != null) {
            this.items = resultFromResponse.getItems();
            this.totalResults = resultFromResponse.getTotalResults();
        }
    }

    public List<MessageItem> getItems() {
        return items;
    }
}
