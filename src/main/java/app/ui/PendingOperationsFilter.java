package app.ui;

import android.content.Context;

import com.obledor.android.core.model.network.objects.operations.Operation;

/**
 * Status filter of the pending-operations lists. ALL (status id 0) means no status filter.
 */
public enum PendingOperationsFilter {
    ALL(0, "pendingOperations_filterAll", "All"),
    CANCELLED(Operation.OperationStatusType.CancelledStatusType.id(), "pendingOperations_filterCancelled", "Cancelled"),
    EXPIRED(Operation.OperationStatusType.ExpiredStatusType.id(), "pendingOperations_filterExpired", "Expired"),
    NOT_EXECUTED(Operation.OperationStatusType.NotExecutedStatusType.id(), "pendingOperations_filterNotExecuted", "Not executed");

    private final int statusId;
    private final String labelName;
    private final String defaultLabel;

    PendingOperationsFilter(int statusId, String labelName, String defaultLabel) {
        this.statusId = statusId;
        this.labelName = labelName;
        this.defaultLabel = defaultLabel;
    }

    public int getStatusId() {
        return statusId;
    }

    /** The filter's label from the app's strings, or its English name when the app has none. */
    public String getLabel(Context context) {
        if (context != null) {
            int id = context.getResources().getIdentifier(labelName, "string", context.getPackageName());
            if (id != 0) {
                return context.getString(id);
            }
        }
        return defaultLabel;
    }

    /** The filter of the status id; ALL for an unknown or null id. */
    public static PendingOperationsFilter fromStatusId(Integer statusId) {
        if (statusId != null) {
            for (PendingOperationsFilter filter : values()) {
                if (filter.statusId == statusId) {
                    return filter;
                }
            }
        }
        return ALL;
    }

    public static PendingOperationsFilter fromStatusId(String statusId) {
        try {
            return statusId == null ? ALL : fromStatusId(Integer.valueOf(statusId.trim()));
        } catch (NumberFormatException e) {
            return ALL;
        }
    }
}
