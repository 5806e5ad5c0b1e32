/*
 * Carries an operation together with its detail response, and offers static helpers for the
 * operation screens. These find the first authorizer who has not yet authorized, keep only
 * operations marked new, and map a status to a color. They also look up descriptions from the
 * generic items held in the session's response.
 */
package app.ui;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.operations.Authorization;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.objects.operations.OperationAuthorizer;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.operations2.OperationAuthorizeDetailOutput;

public class OperationDetail2 implements Serializable {
    private Operation operation;
    private boolean flag;
    private ResponseOperationDetail.ResponseOperationsDetailResult detailResult;

    public OperationDetail2(Operation operation, boolean flag, ResponseOperationDetail.ResponseOperationsDetailResult detailResult) {
        this.operation = operation;
        this.flag = flag;
        this.detailResult = detailResult;
    }

    /**
     * Returns the alias of the first authorizer in the detail result that has not authorized.
     * Returns "-" when every authorizer has authorized or the list is empty.
     */
    public String getUnapprovedAlias() {
        for (OperationAuthorizer auth : detailResult.getOperationAuthorizationDetails().getAuthorizerList()) {
            if (!auth.getAnAuthorization()) {
                return auth.getAliasValue();
            }
        }

        return "-";
    }

    /**
     * Same search over an authorize-detail model's authorizations, returning the first unapproved
     * alias or "-".
     */
    public static String firstUnapprovedAlias(OperationAuthorizeDetailOutput model){
        for (Authorization auth : model.getAuthorizations()) {
            if (!auth.getAnAuthorization()) {
                return auth.getAuthorizationAliasValue();
            }
        }

        return "-";
    }

    /**
     * Returns a new list of the operations whose statusIsNew is true, in their original order; a
     * null status counts as not new.
     */
    public static List<Operation> filterNewOperations(List<Operation> operations) {
        List<Operation> filtered = new ArrayList<>();

        for (Operation op : operations) {
            if (op.getStatusIsNew() != null && op.getStatusIsNew()) {
                filtered.add(op);
            }
        }

        return filtered;
    }

    /**
     * Failed, expired, cancelled and partially executed statuses share one color and executed has
     * its own. Any other status keeps the other_status default.
     */
    public static int getStatusColor(int status) {
        int colorId = R.color.other_status;

        switch (Operation.OperationStatusType.fromId(status)) {
            case NotExecutedStatusType:
            case ExpiredStatusType:
            case CancelledStatusType:
            case PendingNotExecuted:
            case SchedulingCancelled:
            case PartiallyExecutedStatusType:
                colorId = R.color.not_executed;
                break;

            case ExecutedStatusType:
                colorId = R.color.executed;
                break;
        }

        return colorId;
    }

    /**
     * The local color resource of a status, as getStatusColor.
     */
    public static int getStatusColorRes(int status) {
        return getStatusColor(status);
    }

    /**
     * The color code the server sends for a status (the status colors are generic items keyed by
     * the status id), or "" when none was loaded.
     */
    public static String getStatusColorCode(int status) {
        return getGenericDescription(status);
    }

    /**
     * Scans the session response's generic items for the first whose entity id equals the decimal
     * form of referenceEntityId (for example 5 matches "5") and returns its description. Returns
     * "" when there is no session response or no match.
     */
    public static String getGenericDescription(int referenceEntityId) {
        if (SessionState.getInstance().getResponse() != null) {
            List<GenericItem> items = SessionState.getInstance().getResponse().getGenericItems();
            String idStr = String.valueOf(referenceEntityId);

            for (GenericItem item : items) {
                if (idStr.equals(item.getEntityId())) {
                    return item.getDescription();
                }
            }
        }

        return "";
    }

    public Operation getOperation() {
        return operation;
    }

    public ResponseOperationDetail.ResponseOperationsDetailResult getDetailResult() {
        return detailResult;
    }
}
