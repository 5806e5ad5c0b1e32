package transfer;

import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;

import java.io.Serializable;

/**
 * A transfer-shaped server reply handed to a view.
 */
public class GenericTransferOutput implements Serializable {

    private static final long serialVersionUID = 1L;

    private final ResponseGenericTransfer response;

    public GenericTransferOutput(ResponseGenericTransfer response) {
        this.response = response;
    }

    public ResponseGenericTransfer getResponse() {
        return response;
    }
}
