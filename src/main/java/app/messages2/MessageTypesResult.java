/*
 * Wraps a message-types response and keeps its item list, its nested result info and its total
 * count.
 */
package app.messages2;

import com.obledor.android.core.model.network.objects.messages.ItemMessagesTypes;
import com.obledor.android.core.model.network.objects.messages.ResultMessagesTypes;
import com.obledor.android.core.model.network.response.messages.ResponseMessagesTypes;

import java.util.List;

import app.model.output.BaseOutput;

public class MessageTypesResult extends BaseOutput {

    private List<ItemMessagesTypes> items;
    private ResultMessagesTypes resultInfo;
    private Integer totalResults;

    public MessageTypesResult(ResponseMessagesTypes responseMessagesTypes) {
        ResponseMessagesTypes.ResponseMessagesTypesResult resultFromResponse = responseMessagesTypes.getResult();
        // A missing result leaves all three fields null, so callers of getItems must handle null
        // as well as an empty list.
        if (resultFromResponse != null) {
            this.items = resultFromResponse.getItems();
            // resultInfo comes from the result's own nested getResult, which is a separate object
            // from resultFromResponse.
            this.resultInfo = resultFromResponse.getResult();
            this.totalResults = resultFromResponse.getTotalResults();
        }
    }

    public List<ItemMessagesTypes> getItems() {
        return items;
    }
}
