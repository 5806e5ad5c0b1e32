/*
 * Receives an ExternalApprovals item once it is approved or rejected.
 */
package approval;

import com.obledor.android.dfcumobile.objects.ExternalApprovals;

public interface ExternalApprovalsListener {
    void onApproved(ExternalApprovals model);
    void onRejected(ExternalApprovals model);
}
