package accesscode;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import results.TransferResult;

/**
 * Outcome of an access code change: a TransferResult, so the change flow's result step shows the
 * server's messages and status like any other transaction.
 */
public class AccessCodeResult extends TransferResult {

    private static final long serialVersionUID = 2259001637467705510L;

    public AccessCodeResult(ResponseObject response) {
        super(response);
    }
}
