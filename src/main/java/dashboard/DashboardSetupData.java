/*
 * Holds the pending product subscriptions read from a ResponseProductPendingProcess, together with
 * the page count reported with them, in a Serializable form. The response constructor copies the
 * list into its own ArrayList, and isEmpty reports whether that list holds nothing.
 */
package dashboard;

import com.obledor.android.core.model.network.response.productSubscription.ResponseProductPendingProcess;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the dashboard set-up shows: the product subscriptions still pending. Empty when there are
 * none.
 */
public class DashboardSetupData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Never null: it starts empty and only receives items when the response carries a list; the
     * getter hands out this same list, so changes made by callers show up here.
     */
    private final ArrayList<ResponseProductPendingProcess.ProductPendingProcess> pendingProcesses = new ArrayList<>();
    /**
     * Stays null when built without a response or when the response has no pending-processes
     * result.
     */
    private Integer totalPages;

    public DashboardSetupData() {
    }

    public DashboardSetupData(ResponseProductPendingProcess response) {
        // A null response or result leaves the object empty with null totalPages; a null inner
        // list still lets totalPages be set.
        if (response != null && response.getPendingProcessesResult() != null) {
            List<ResponseProductPendingProcess.ProductPendingProcess> list =
                    response.getPendingProcessesResult().getProductPendingProcessList();
            if (list != null) {
                pendingProcesses.addAll(list);
            }
            totalPages = response.getPendingProcessesResult().getTotalPages();
        }
    }

    public ArrayList<ResponseProductPendingProcess.ProductPendingProcess> getPendingProcesses() {
        return pendingProcesses;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public boolean isEmpty() {
        return pendingProcesses.isEmpty();
    }
}
