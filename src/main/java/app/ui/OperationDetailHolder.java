package app.ui;

import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;

import java.io.Serializable;

/**
 * A favourite together with the detail of the operation it was made from, for the detail screen.
 */
public class OperationDetailHolder implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Favourite favourite;
    private final boolean editable;
    private final ResponseOperationDetail.ResponseOperationsDetailResult operationDetail;

    /**
     * @param editable whether the detail screen may offer changes to the favourite
     */
    public OperationDetailHolder(Favourite favourite, boolean editable,
                                 ResponseOperationDetail.ResponseOperationsDetailResult operationDetail) {
        this.favourite = favourite;
        this.editable = editable;
        this.operationDetail = operationDetail;
    }

    public Favourite getFavourite() {
        return favourite;
    }

    public boolean isEditable() {
        return editable;
    }

    public ResponseOperationDetail.ResponseOperationsDetailResult getOperationDetail() {
        return operationDetail;
    }
}
