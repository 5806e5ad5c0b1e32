package cancellation;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

/**
 * The server's answer to cancelling (or otherwise completing without a payload) an operation: the
 * response envelope alone. The screens that wait for it only need to know that the call
 * succeeded, so the managers may hand them null in its place.
 */
public class CancelOperationResponse extends ResponseObject {

    private static final long serialVersionUID = 6630455802261917447L;

    public CancelOperationResponse() {
    }

    @Override
    public String toString() {
        return "CancelOperationResponse{" + super.toString() + '}';
    }
}
