package transfer;

import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;

import results.TransferResult;

/**
 * A transfer-shaped server reply handed to a view, read as a transaction result.
 */
public class GenericTransferOutput extends TransferResult {

    private static final long serialVersionUID = 1L;

    private final ResponseGenericTransfer response;

    public GenericTransferOutput(ResponseGenericTransfer response) {
        super(response);
        this.response = response;
    }

    public ResponseGenericTransfer getResponse() {
        return response;
    }
}
