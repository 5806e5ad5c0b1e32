package app.operationcount;

import com.obledor.android.core.model.network.response.operations.pendingOperations.ResponseGetOperationsCount;

import java.io.Serializable;

/**
 * Number of pending operations of one kind, read from the operations-count reply. A reply without
 * a count counts as zero.
 */
public class OperationsCountModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int count;

    public OperationsCountModel(int count) {
        this.count = count;
    }

    public OperationsCountModel(ResponseGetOperationsCount response) {
        Integer value = null;
        if (response != null && response.getResult() != null) {
            value = response.getResult().getCount();
        }
        this.count = value != null ? value : 0;
    }

    public int getCount() {
        return count;
    }
}
