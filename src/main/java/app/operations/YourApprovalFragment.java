/*
 * Lists the pending operations the user may authorize, inside a BulkTabsFragment, and lets them
 * select rows to approve or decline in bulk. A load starts when the tab becomes visible and the
 * manager reports tab 0. The callback keeps only authorizable operations, and setupAdapter then
 * rebuilds the list, header and action listeners. Row selection changes come back through
 * onSelectAllChanged, which syncs the select-all checkbox. It also switches between the select-all
 * button and the action bar. Approve and decline both hand the selected operations to the manager
 * with setOperations before acting on them.
 */
package app.operations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.input.operation.pendingOperations.GetOperationsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.bulkOperation.BulkOperationManagerFragment;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;
import app.bulk.ui.BulkTabsFragment;
import app.filter.PageRouter;
import app.operations.bulk.BulkApprovalAdapter;
import app.operations2.GetPendingOperationsOutput;
import app.ui.SpannableUtils;
import callbacks.ResponseCallback;
import app.operations.BulkOperationsResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Own authorization pending operations fragment
 */
public class YourApprovalFragment extends BaseFragment implements BulkApprovalAdapter.BulkApprovalListener {

    /**
     * Sent with every fetch, detail and bulk request from this fragment; every instance in one
     * process shares the same value.
     */
    private static final Integer requestId = YourApprovalFragment.class.hashCode();

    private RecyclerView recyclerView;

    private View rootView;

    /**
     * Exactly one of selectAllButton and bulkActionsLayout is visible. The button shows while
     * nothing is selected, and the layout with the checkbox and the approve and decline buttons
     * shows otherwise.
     */
    private Button selectAllButton;
    private LinearLayout bulkActionsLayout;
    private CheckBox selectAllCheckBox;
    private Button declineButton;
    private Button approveButton;

    private BulkApprovalAdapter adapter;

    private BulkOperationManagerFragment bulkManager;

    /**
     * Holds only the operations whose getCanAuthorize is true. onItemClicked indexes into it, so
     * adapter positions must follow this list's order.
     */
    private ArrayList<Operation> operations;

    public YourApprovalFragment() {

    }

    /**
     * Creates a new adapter on every load and adds the divider only if the list has none yet.
     * Listeners are bound only when there are rows.
     */
    private void setupAdapter() {
        adapter = new BulkApprovalAdapter(operations, this);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_generic_list_divider));

        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(dividerItemDecoration);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        TextView tvOwnAuthorization = rootView.findViewById(R.id.own_authorization_header_tv);

        if (adapter.getItemCount() > 0) {
            rootView.findViewById(R.id.own_auth_line_separator).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.all_buttons_rl).setVisibility(View.VISIBLE);
            tvOwnAuthorization.setVisibility(View.VISIBLE);

            // Unlike the not-executed tab, the count here is the full item count. For example, 3
            // authorizable rows produce the message with "3", and "3" is shown in bold.
            String earned = String.valueOf(adapter.getItemCount());
            String message = getResources().getString(R.string.pendingOperations_yourApprovalMessage, earned);
            tvOwnAuthorization.setText(SpannableUtils.boldSubstring(message, earned));

            bindActions(adapter);
        } else {
            rootView.findViewById(R.id.own_auth_line_separator).setVisibility(View.GONE);
            rootView.findViewById(R.id.all_buttons_rl).setVisibility(View.GONE);
            tvOwnAuthorization.setVisibility(View.GONE);
        }

        // Picks the select-all button or the action bar from the new adapter's selection.
        if (adapter.getSelectedOperations().isEmpty()) {
            selectAllButton.setVisibility(View.VISIBLE);
            bulkActionsLayout.setVisibility(View.GONE);
        } else {
            selectAllButton.setVisibility(View.GONE);
            bulkActionsLayout.setVisibility(View.VISIBLE);
        }

        // Clears the loading state begun by loadOperations. After a successful decline, this is
        // also the only place it is cleared.
        hideLoading();
    }

    /**
     * The retry action reloads with the manager's pending status ids, the same request that
     * failed.
     */
    private ResponseCallback<GetPendingOperationsOutput> createOperationsCallback() {
        return new ResponseCallback<GetPendingOperationsOutput>() {
            @Override
            public void onError(String errorMessage, ErrorObj error) {
                hideLoading();

                Action retry = new Action() {
                    @Override
                    public void execute() {
                        loadOperations();
                    }
                };

                Action dashboard = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };

                showStaticDialogWithFallback(null, errorMessage,
                        new AlertButtonObject(getResources().getString(R.string.error_retry), retry),
                        new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), dashboard),
                        AlertDialogFragment.AlertType.ERROR.getCode(), true);
            }

            @Override
            public void onSuccess(GetPendingOperationsOutput result) {
                List<Operation> resultOps = result.getOperationList();
                operations = new ArrayList<>();

                if (resultOps != null && !resultOps.isEmpty()) {
                    for (Operation operation : resultOps) {
                        // Filters out rows the user cannot authorize. If the server returns 4 rows
                        // and 1 is authorizable, one row is shown; with none authorizable, the
                        // empty view appears even though rows came back.
                        if (operation.getCanAuthorize()) {
                            operations.add(operation);
                        }
                    }

                    if (operations.isEmpty()) {
                        showEmptyView();
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.empty_view).setVisibility(View.GONE);
                    }
                } else {
                    showEmptyView();
                }

                // Runs on both paths so that an empty result also hides the header and the bulk
                // buttons.
                setupAdapter();
            }
        };
    }

    public static YourApprovalFragment newInstance() {
        Bundle args = new Bundle();

        YourApprovalFragment fragment = new YourApprovalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requests the manager's pending status ids. Unlike the not-executed tab, it sets no begin
     * date.
     */
    private void loadOperations() {
        showLoading();
        GetOperationsInput input = new GetOperationsInput(
                requestId,
                null,
                false,
                null,
                1,
                null,
                null,
                bulkManager.getPendingStatusIds()
        );
        bulkManager.fetchPendingOperations(input, createOperationsCallback());
    }

    /**
     * Re-binds every listener on each rebuild, capturing the new adapter so that clicks never
     * reach a replaced one.
     */
    private void bindActions(final BulkApprovalAdapter adapter) {
        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setChecked below fires the checkbox listener if the box was unchecked, which
                // calls selectAll(true) a second time.
                adapter.selectAll(true);

                selectAllButton.setVisibility(View.GONE);
                bulkActionsLayout.setVisibility(View.VISIBLE);
                selectAllCheckBox.setChecked(true);
            }
        });

        selectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                adapter.selectAll(isChecked);
            }
        });

        approveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The manager acts on the operations it holds, so the selection must be handed
                // over before approval starts.
                bulkManager.setOperations(adapter.getSelectedOperations());
                bulkManager.approveSelectedOperations();
            }
        });

        // Decline visibility depends only on the first operation's getCanCancel. If that row
        // cannot be cancelled, the decline button is hidden for the whole list.
        if (operations != null && !operations.isEmpty() && operations.get(0).getCanCancel()) {
            declineButton.setVisibility(View.VISIBLE);
            declineButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bulkManager.setOperations(adapter.getSelectedOperations());
                    confirmDecline();
                }
            });
        } else {
            declineButton.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for confirmation before declining; the keep button does nothing. Decline works on the
     * operations already passed to the manager by the decline button's click. On success, it shows
     * a message, reloads this list and refreshes the parent tabs.
     */
    private void confirmDecline() {
        Action decline = new Action() {
            @Override
            public void execute() {
                showLoading();

                bulkManager.manageBulkOperations(requestId, new ResponseCallback<BulkOperationsResult>() {
                    @Override
                    public void onError(String errorMessage, ErrorObj error) {
                        hideLoading();
                        // Only the error path hides loading here; on success, the reload's
                        // setupAdapter clears it.
                        showErrorDialog(getString(R.string.bulkOperation_cancelErrorMessage));
                    }

                    @Override
                    public void onSuccess(BulkOperationsResult result) {
                        showSuccessDialog(getString(R.string.bulkOperation_cancelSuccessMessage));
                        loadOperations();

                        if (getParentFragment() instanceof BulkTabsFragment) {
                            ((BulkTabsFragment) getParentFragment()).refresh();
                        }
                    }
                });
            }
        };

        Action keep = new Action() {
            @Override
            public void execute() {
                //no-op
            }
        };

        AlertButtonObject declineButton = new AlertButtonObject(getString(R.string.bulkOperation_declineOperationsButtonMessage), decline);
        AlertButtonObject keepButton = new AlertButtonObject(getString(R.string.bulkOperation_keepOperationsButtonMessage), keep);

        showStaticDialogWithFallback(getString(R.string.bulkOperation_declineConfirmationTitleMessage),
                getString(R.string.bulkOperation_cancelConfirmationMessage), declineButton, keepButton,
                AlertDialogFragment.AlertType.ERROR.getCode(), true);
    }

    /**
     * Unlike the not-executed tab, this does not hide loading; setupAdapter does that right after.
     */
    private void showEmptyView() {
        View emptyView = rootView.findViewById(R.id.empty_view);
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);

            ((TextView) emptyView.findViewById(R.id.empty_view_text_title)).setText(getString(R.string.pendingOperations_emptyYourApprovalTitle));
            ((TextView) emptyView.findViewById(R.id.empty_view_text)).setText(getString(R.string.pendingOperations_emptyYourApprovalMessage));
        }
    }

    @Override
    public void resetToolbar() {
        super.resetToolbar();

        if (getActivity() != null) {
            getActivity().findViewById(R.id.toolbar_favourite).setVisibility(View.GONE);
        }
    }

    /**
     * The checkbox listener is removed while the box is set from code, so the change does not call
     * selectAll and overwrite the user's row choices. For example, with 3 rows and 2 selected, a
     * true argument leaves the box unchecked because 2 ≠ 3, and the action bar stays. With 0
     * selected, the select-all button returns.
     */
    @Override
    public void onSelectAllChanged(boolean isChecked) {
        int selectedCount = adapter.getSelectedOperations().size();

        selectAllCheckBox.setOnCheckedChangeListener(null);
        if (isChecked == false) {
            selectAllCheckBox.setChecked(false);
        } else {
            selectAllCheckBox.setChecked(selectedCount == adapter.getItemCount());
        }

        if (selectedCount == 0) {
            selectAllButton.setVisibility(View.VISIBLE);
            bulkActionsLayout.setVisibility(View.GONE);
        } else {
            selectAllButton.setVisibility(View.GONE);
            bulkActionsLayout.setVisibility(View.VISIBLE);
        }

        // Restores the same listener that bindActions installs.
        selectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                adapter.selectAll(isChecked);
            }
        });
    }

    @Override
    public void hideLoading() {
        if (getParentFragment() instanceof BulkTabsFragment) {
            ((BulkTabsFragment) getParentFragment()).hideLoading();
        }
    }

    /**
     * Maps the clicked position straight into the filtered operations list to open its detail.
     */
    @Override
    public void onItemClicked(int position) {
        Operation operation = operations.get(position);
        bulkManager.openOperationDetail(requestId, operation);
    }

    /**
     * bulkManager is set only under a BulkTabsFragment parent. The hint set here can trigger a
     * load before onCreateView has run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getParentFragment() instanceof BulkTabsFragment) {
            bulkManager = ((BulkTabsFragment) getParentFragment()).getManagerFragment();
            setUserVisibleHint(((BulkTabsFragment) getParentFragment()).getCurrentTabFragment() instanceof YourApprovalFragment);
        }
    }

    /**
     * The bulk controls are looked up once here; setupAdapter and onSelectAllChanged use them
     * without null checks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bulk_operations_your_approval, container, false);
        recyclerView = rootView.findViewById(R.id.own_authorization_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        selectAllButton = rootView.findViewById(R.id.select_all_button);
        bulkActionsLayout = rootView.findViewById(R.id.bulk_actions_ll);
        selectAllCheckBox = rootView.findViewById(R.id.select_all_checkBox);
        declineButton = rootView.findViewById(R.id.decline_button);
        approveButton = rootView.findViewById(R.id.approve_button);

        return rootView;
    }

    /**
     * The load runs only when the manager exists and reports selected tab 0; the toolbar is reset
     * on every visible change.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (bulkManager != null && bulkManager.getSelectedTab() == 0) {
                loadOperations();
            }

            resetToolbar();
        }
    }

    @Override
    public void showLoading() {
        if (getParentFragment() instanceof BulkTabsFragment) {
            ((BulkTabsFragment) getParentFragment()).showLoading();
        }
    }
}
