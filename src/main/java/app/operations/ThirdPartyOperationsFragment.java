/*
 * Lists the pending operations that the current user cannot authorize, as one tab of a
 * BulkTabsFragment. Loading and cancelling go through the parent's BulkOperationManagerFragment,
 * which onCreate picks up. A load starts when the tab becomes visible while the manager reports
 * tab 1 as selected. The response is filtered, then either the empty view or the list is shown,
 * and populateList builds the adapter and the header count. Selecting an operation opens its
 * detail through the manager. Removing one asks the manager to confirm the cancellation and then
 * reloads, and the loading indicator shown is the parent's.
 */
package app.operations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bulk.ui.BulkTabsFragment;
import app.filter.PageRouter;
import app.operations2.GetPendingOperationsOutput;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.input.operation.pendingOperations.GetOperationsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.bulkOperation.BulkOperationManagerFragment;

import callbacks.ResponseCallback;

import app.ui.SpannableUtils;

import cancellation.CancelOperationResponse;

import operations.OperationActionListener;

import pendingoperations2.ThirdPartyOperationsAdapter;

import java.util.ArrayList;
import java.util.List;

public class ThirdPartyOperationsFragment extends BaseFragment implements OperationActionListener {

    /**
     * The class hash is shared by every instance, so all requests from this tab carry the same
     * tag.
     */
    private static final Integer requestTag = ThirdPartyOperationsFragment.class.hashCode();

    private RecyclerView recyclerView;

    private View rootView;
    /**
     * Stays null when the parent is not a BulkTabsFragment; visibility then never triggers a load.
     */
    private BulkOperationManagerFragment bulkManager;
    private ArrayList<Operation> thirdPartyOperations;

    public static ThirdPartyOperationsFragment newInstance() {
        Bundle args = new Bundle();
        ThirdPartyOperationsFragment fragment = new ThirdPartyOperationsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getParentFragment() instanceof BulkTabsFragment) {
            bulkManager = ((BulkTabsFragment) getParentFragment()).getManagerFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_operations_third_party, container, false);
        recyclerView = rootView.findViewById(R.id.third_party_authorization_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Loads only when the manager says this tab is the selected one, so hint changes for a
            // hidden tab do not fetch.
            if (bulkManager != null && bulkManager.getSelectedTab() == 1) {
                loadOperations();
            }

            // The toolbar is reset on every time the tab becomes visible, even when no load
            // starts.
            resetToolbar();
        }
    }


    @Override
    public void onOperationSelected(Operation operation) {
        bulkManager.openOperationDetail(requestTag, operation);
    }

    @Override
    public void onOperationRemoved(final Operation operation) {
        cancelOperation(operation);
    }

    @Override
    public void resetToolbar() {
        super.resetToolbar();
        if (getActivity() != null) {
            getActivity().findViewById(R.id.toolbar_favourite)
                    .setVisibility(View.GONE);
        }
    }

    private void loadOperations() {
        showLoading();
        // The filter uses the manager's pending status ids; the other constructor arguments are
        // fixed.
        GetOperationsInput getOperationsInput = new GetOperationsInput(
                requestTag, null, false, null, 1, null, null, bulkManager.getPendingStatusIds());
        bulkManager.fetchPendingOperations(getOperationsInput, loadOperationsCallback());
    }

    private ResponseCallback<GetPendingOperationsOutput> loadOperationsCallback() {
        return new ResponseCallback<GetPendingOperationsOutput>() {

            @Override
            public void onFailed(String message, ErrorObj error) {
                // Retry re-enters loadOperations, which shows the loading indicator again before
                // fetching.
                Action retry = new Action() {
                    @Override
                    public void execute() {
                        loadOperations();
                    }
                };

                // The second button leaves for the dashboard page through PageRouter.
                Action goHome = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage",
                                null, false);
                    }
                };
                showStaticDialogWithFallback(null, message,
                        new AlertButtonObject(getResources().getString(R.string.error_retry), retry),
                        new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard),
                                goHome),
                        AlertDialogFragment.AlertType.ERROR.getCode(), true);
            }

            @Override
            public void onResult(GetPendingOperationsOutput response) {
                List<Operation> operations = response.getOperationList();
                // The list is rebuilt from scratch on each result, so results from a
                // cancel-and-reload replace the previous ones.
                thirdPartyOperations = new ArrayList<>();
                if (operations == null || operations.isEmpty()) {
                    rootView.findViewById(R.id.third_party_line_separator).setVisibility(View.GONE);
                    showEmptyView();
                } else {
                    for (Operation op: operations) {
                        // Only operations the user cannot authorize are kept; for example, of
                        // three returned operations with one non-authorizable, the list and header
                        // show 1.
                        if (!op.getCanAuthorize()) {
                            thirdPartyOperations.add(op);
                        }
                    }
                    // A non-empty response can still filter down to nothing, which shows the empty
                    // view as well.
                    if (thirdPartyOperations.isEmpty()) {
                        showEmptyView();
                    } else {
                        rootView.findViewById(R.id.third_party_line_separator).setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.empty_view).setVisibility(View.GONE);
                    }
                }

                // Called on the empty paths too; with no items populateList hides the header and
                // separator.
                populateList();
            }
        };
    }

    private void showEmptyView() {
        hideLoading();
        View emptyView = rootView.findViewById(R.id.empty_view);

        if (emptyView != null) {
            // A view's findViewById matches the view itself when the ids are equal, so this makes
            // the empty view visible.
            emptyView.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);

            TextView emptyTitleTxt = emptyView.findViewById(R.id.empty_view_text_title);
            emptyTitleTxt.setText(getString(R.string.pendingOperations_emptyThirdPartyTitle));

            TextView emptyViewText = (TextView) emptyView.findViewById(R.id.empty_view_text);
            emptyViewText.setText(getString(R.string.pendingOperations_emptyThirdPartyMessage));
        }
    }

    private void populateList() {
        // A new adapter is built on every load over the freshly filtered list.
        ThirdPartyOperationsAdapter adapter = new ThirdPartyOperationsAdapter(thirdPartyOperations,
                this);

        // Set the dividers
        if (getContext() != null && recyclerView.getItemDecorationCount() == 0) {
            DividerItemDecoration itemDecorator;
            itemDecorator = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            itemDecorator.setDrawable(getResources().getDrawable(R.drawable.shape_generic_list_divider));
            recyclerView.addItemDecoration(itemDecorator);
        }

        // The divider is added only while the list has no decorations, so repeated loads do not
        // stack dividers.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        TextView authorizationHeaderTxt = rootView.findViewById(R.id.third_party_authorization_header_tv2);

        if (adapter.getItemCount() > 0)
        {
            authorizationHeaderTxt.setVisibility(View.VISIBLE);
            String itemsValue = String.valueOf(adapter.getItemCount());
            // The header text is formatted with the item count, and that count is made bold within
            // it.
            authorizationHeaderTxt.setText(SpannableUtils.
                    boldSubstring(getResources().
                                    getString(R.string.pendingOperations_thirdPartyMessage,itemsValue),
                            itemsValue));

            rootView.findViewById(R.id.third_party_line_separator).setVisibility(View.VISIBLE);
        }
        else{
            authorizationHeaderTxt.setVisibility(View.GONE);
            rootView.findViewById(R.id.third_party_line_separator).setVisibility(View.GONE);
        }

        hideLoading();
    }

    private void cancelOperation(Operation operation) {
        // The manager handles confirmation and the request; the callback below reacts to its
        // outcome.
        bulkManager.confirmCancelOperation(requestTag, operation, cancelOperationCallback());
    }

    private ResponseCallback<CancelOperationResponse> cancelOperationCallback() {
        return new ResponseCallback<CancelOperationResponse>() {
            @Override
            public void onFailed(String errorMessage, ErrorObj error) {
                showErrorDialog(errorMessage);
            }

            @Override
            public void onResult(CancelOperationResponse response) {
                showSuccessDialog(getResources().getString(R.string.dialog_cancel_transfer_success));
                // After a successful cancel the list reloads, and the parent tabs are refreshed so
                // other tabs see the change.
                loadOperations();
                if (getParentFragment() instanceof BulkTabsFragment) {
                    ((BulkTabsFragment) getParentFragment()).refresh();
                }
            }
        };
    }

    @Override
    public void hideLoading() {
        // Loading state belongs to the parent; outside a BulkTabsFragment both methods do nothing.
        if (getParentFragment() instanceof BulkTabsFragment) {
            ((BulkTabsFragment) getParentFragment()).hideLoading();
        }
    }

    @Override
    public void showLoading() {
        if (getParentFragment() instanceof BulkTabsFragment) {
            ((BulkTabsFragment) getParentFragment()).showLoading();
        }
    }
}
