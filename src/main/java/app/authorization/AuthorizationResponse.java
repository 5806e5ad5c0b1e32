/*
 * Wraps an executed-authorization network response as a transfer result. The superclass receives
 * the whole response, and the constructor then copies the nested result's extended properties,
 * success flag, message and item list into its own fields. Gson serializes those fields under the
 * names Success, Message and Items.
 */
package app.authorization;

import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.response.executeAuthorization.ResponseExecuteAuthorization;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import results.TransferResult;

public class AuthorizationResponse extends TransferResult {

    @SerializedName("Success")
    private Boolean success;

    @SerializedName("Message")
    private String message;

    @SerializedName("Items")
    private List<GenericItem> items;

    public AuthorizationResponse(final ResponseExecuteAuthorization authorization) {
        super(authorization);

        // Every value below comes from the same nested result object returned by getResult().
        setExtendedProperties(authorization.getResult().getExtendedProperties());
        success = authorization.getResult().getSuccess();
        message = authorization.getResult().getMessage();
        items = authorization.getResult().getItems();
    }

}
