package app.savings;

import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;

/**
 * Server reply to the creation of a savings product: a transfer-shaped reply whose result carries
 * the new product's operation data.
 */
public class SavingCreationResponse extends ResponseGenericTransfer {

    private static final long serialVersionUID = 1L;

    public SavingCreationResponse() {
        super(null, null, null, null, null, null, null, null, null);
    }

    public SavingCreationResponse(ResponseGenericTransfer reply) {
        super(reply.getError(), reply.getApiMessages(), reply.getMetaInfo(), reply.getExtraInfo(), reply.getLink(),
                reply.getProgress(), reply.getSuccess(), reply.getType(), reply.getResult());
        setStatus(reply.getStatus());
        setHeaders(reply.getHeaders());
    }
}
