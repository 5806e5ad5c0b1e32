package app.database.api;

import androidx.fragment.app.Fragment;

/**
 * Tab of the approvals screen that lists the operations sent for approval; an
 * {@link ApprovalRegistry} keeps track of the registered tabs.
 */
public class OutboxTabFragment extends Fragment {
}
