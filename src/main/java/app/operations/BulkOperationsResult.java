package app.operations;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import results.TransferResult;

/**
 * Outcome of an action on a bulk of operations (approve, cancel): the envelope as a TransferResult,
 * so the result step can show it, plus the server's verdict for the bulk.
 */
public class BulkOperationsResult extends TransferResult {

    private static final long serialVersionUID = -1920412659330871342L;

    private Boolean result;

    public BulkOperationsResult(ResponseObject response, Boolean result) {
        super(response);
        this.result = result;
    }

    /**
     * True when the server accepted the action for the bulk; null when it did not say.
     */
    public Boolean getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "BulkOperationsResult{" +
                "result=" + result +
                ", " + super.toString() +
                '}';
    }
}
