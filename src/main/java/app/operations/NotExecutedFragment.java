/*
 * Lists finished operations for one tab of a BulkTabsFragment, fetching them through the parent's
 * BulkOperationManagerFragment and narrowing them by status ids. onCreate takes the manager from
 * the parent and sets the visibility hint. setUserVisibleHint then loads data and resets the
 * toolbar, whose search control opens a status filter dialog. onFiltersApplied turns the chosen
 * value into status ids and reloads. Each successful response replaces the operations list, and
 * setupList rebuilds the adapter and header text. Showing and hiding the loading indicator is
 * delegated to the parent tabs fragment.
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
import app.config.AppConstants;
import app.filter.FilterDialogFragment;
import app.filter.FilterDialogFragment.FilterItem;
import app.filter.FilterDialogFragment.FilterResult;
import app.filter.PageRouter;
import app.operations2.GetPendingOperationsOutput;
import app.ui.OperationDetail2;
import app.ui.PendingOperationsFilter;
import app.ui.SpannableUtils;
import app.util.DateHelper;
import app.util.VersionUtils;
import callbacks.ResponseCallback;
import operations.OperationActionListener;
import pendingoperations2.NotExecutedOperationsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pending operations not executed fragment
 */
public class NotExecutedFragment extends BaseFragment implements OperationActionListener, FilterDialogFragment.CurrencyPickerListener {

    /**
     * Sent with every fetch and detail request this fragment makes; every instance in one process
     * shares the same value.
     */
    private static final Integer requestId = NotExecutedFragment.class.hashCode();

    private NotExecutedOperationsAdapter adapter;

    private RecyclerView recyclerView;

    private View rootView;

    /**
     * Replaced with a new list on every successful load and null until the first one, so setupList
     * must not run before a response has arrived.
     */
    private ArrayList<Operation> operations;

    private BulkOperationManagerFragment bulkManager;

    /**
     * Remembers the last status chosen so the filter dialog can preselect it; starts at ALL, which
     * showFilterDialog maps to index 0.
     */
    private PendingOperationsFilter statusFilter = PendingOperationsFilter.ALL;

    /**
     * Each constant carries a month count from 1 to 3, read through getMonths.
     */
    public enum MonthPeriod {
        ONE_MONTH(1),
        TWO_MONTH(2),
        THREE_MONTH(3);

        private int months;

        MonthPeriod(int months) {
            this.months = months;
        }

        public int getMonths() {
            return months;
        }
    }

    public NotExecutedFragment() {

    }

    /**
     * Builds a fresh adapter over the current operations on every load rather than updating the
     * old one. The divider is added only when the list has none, so repeated reloads do not stack
     * dividers.
     */
    private void setupList() {
        adapter = new NotExecutedOperationsAdapter(operations, this);

        if (getContext() != null && recyclerView.getItemDecorationCount() == 0) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_generic_list_divider));

            recyclerView.addItemDecoration(dividerItemDecoration);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        TextView tvNotExecuted = rootView.findViewById(R.id.not_executed_tv);

        if (adapter.getItemCount() > 0) {
            rootView.findViewById(R.id.expired_line_separator).setVisibility(View.VISIBLE);
            tvNotExecuted.setVisibility(View.VISIBLE);

            // The number shown is the size of what filterNewOperations returns, not the adapter's
            // item count. For example, with 5 rows of which 2 come back from that filter, the
            // message is built with "2". The bold span covers that number plus the token
            // VersionUtils.extractToken finds next to it in the message.
            List lockedOps = OperationDetail2.filterNewOperations(operations);
            String earned = String.valueOf(lockedOps.size());
            String message = getResources().getString(R.string.pendingOperations_notExecutedMessage, earned);
            tvNotExecuted.setText(SpannableUtils.boldSubstring(message, earned + " " + VersionUtils.extractToken(message, earned)));
        } else {
            rootView.findViewById(R.id.expired_line_separator).setVisibility(View.GONE);
            tvNotExecuted.setVisibility(View.GONE);
        }

        // Ends the loading state that loadOperations started, on both the empty and non-empty
        // paths.
        hideLoading();
    }

    /**
     * statusIds is captured so the Retry action reloads with the same filter that failed rather
     * than the default one.
     */
    private ResponseCallback<GetPendingOperationsOutput> createLoadCallback(final List<Integer> statusIds) {
        return new ResponseCallback<GetPendingOperationsOutput>() {
            @Override
            public void onSuccess(GetPendingOperationsOutput result) {
                List<Operation> resultOps = result.getOperationList();
                // A new list is made even for an empty response, so old rows are dropped.
                // setupList still runs afterwards and hides the header because the count is zero.
                // The callback touches rootView and recyclerView, so the view must exist by the
                // time a response arrives.
                operations = new ArrayList<>();

                if (resultOps != null && !resultOps.isEmpty()) {
                    operations.addAll(resultOps);

                    recyclerView.setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.empty_view).setVisibility(View.GONE);
                } else {
                    showEmptyView();
                }

                setupList();
            }

            @Override
            public void onError(String errorMessage, ErrorObj error) {
                hideLoading();
                // Retry repeats the same request; the second button leaves for the dashboard page
                // instead.
                Action retry = new Action() {
                    @Override
                    public void execute() {
                        loadOperations(statusIds);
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
        };
    }

    /**
     * Creates the fragment with an empty argument Bundle; no state is passed in.
     */
    public static NotExecutedFragment newInstance() {
        Bundle args = new Bundle();

        NotExecutedFragment fragment = new NotExecutedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The labels and values lists are filled in the same order (ALL, CANCELLED, EXPIRED,
     * NOT_EXECUTED), so index i of one matches index i of the other. The switch maps the current
     * filter to that index for preselection; for example, EXPIRED gives 2. Without a context, no
     * dialog is shown.
     */
    private void showFilterDialog() {
        ArrayList<FilterItem> items = new ArrayList<>();
        if (getContext() != null) {
            List<String> statusList = new ArrayList<>();
            statusList.add(PendingOperationsFilter.ALL.getLabel(getContext()));
            statusList.add(PendingOperationsFilter.CANCELLED.getLabel(getContext()));
            statusList.add(PendingOperationsFilter.EXPIRED.getLabel(getContext()));
            statusList.add(PendingOperationsFilter.NOT_EXECUTED.getLabel(getContext()));

            List<String> values = new ArrayList<>();
            values.add(String.valueOf(PendingOperationsFilter.ALL.getStatusId()));
            values.add(String.valueOf(PendingOperationsFilter.CANCELLED.getStatusId()));
            values.add(String.valueOf(PendingOperationsFilter.EXPIRED.getStatusId()));
            values.add(String.valueOf(PendingOperationsFilter.NOT_EXECUTED.getStatusId()));

            Integer value = 0;
            switch (statusFilter) {
                case ALL:
                    value = 0;
                    break;
                case CANCELLED:
                    value = 1;
                    break;
                case EXPIRED:
                    value = 2;
                    break;
                case NOT_EXECUTED:
                    value = 3;
                    break;
                default:
                    break;
            }

            // Only one filter item is offered, which is why onFiltersApplied reads just the first
            // result.
            items.add(new FilterItem(659874, getResources().getString(R.string.general_status), statusList, values, value));

            FilterDialogFragment dialog = FilterDialogFragment.newInstance(getActivity(), this, items);
            dialog.show(getFragmentManager(), FilterDialogFragment.TAG);
        }
    }

    /**
     * A null filter means the manager's finished status ids are used. This is how the default tab
     * load and the ALL choice end up requesting the same set.
     */
    private void loadOperations(List<Integer> filterIds) {
        showLoading();

        if (filterIds == null) {
            filterIds = bulkManager.getFinishedStatusIds();
        }

        GetOperationsInput input = new GetOperationsInput(
                requestId,
                null,
                false,
                null,
                1,
                null,
                null,
                filterIds
        );
        // Limits results to those after a start date offset from now by
        // AppConstants.defaultPeriod.
        input.setBeginDate(DateHelper.formatOffsetNow(AppConstants.defaultPeriod));
        bulkManager.fetchPendingOperations(input, createLoadCallback(filterIds));
    }

    /**
     * Also clears the loading state, since the empty path may skip the rest of the list setup. The
     * null check covers a layout without an empty view.
     */
    private void showEmptyView() {
        hideLoading();
        View emptyView = rootView.findViewById(R.id.empty_view);
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);

            ((TextView) emptyView.findViewById(R.id.empty_view_text_title)).setText(getString(R.string.pendingOperations_emptyNotExecutedTitle));
            ((TextView) emptyView.findViewById(R.id.empty_view_text)).setText(getString(R.string.pendingOperations_emptyNotExecutedMessage));
        }
    }

    /**
     * Hides the favourite icon and reuses the toolbar search container as the button that opens
     * the status filter.
     */
    @Override
    public void resetToolbar() {
        super.resetToolbar();

        if (getActivity() != null) {
            getActivity().findViewById(R.id.toolbar_favourite).setVisibility(View.GONE);

            View toolbarSearch = getActivity().findViewById(R.id.toolbar_container_search);
            toolbarSearch.setVisibility(View.VISIBLE);
            toolbarSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFilterDialog();
                }
            });
        }
    }

    @Override
    public void onOperationSelected(Operation operation) {
        bulkManager.openOperationDetail(requestId, operation);
    }

    /**
     * Removal needs no handling in this list, so the callback is left empty.
     */
    @Override
    public void onOperationRemoved(Operation operation) {
    }

    /**
     * Does nothing unless the parent is a BulkTabsFragment.
     */
    @Override
    public void hideLoading() {
        if (getParentFragment() instanceof BulkTabsFragment) {
            ((BulkTabsFragment) getParentFragment()).hideLoading();
        }
    }

    /**
     * bulkManager is set only when the parent is a BulkTabsFragment. Other methods use it without
     * a null check, so this fragment expects to be hosted by one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getParentFragment() instanceof BulkTabsFragment) {
            bulkManager = ((BulkTabsFragment) getParentFragment()).getManagerFragment();
            // Computes the hint from the parent's current tab. Through the override below, this
            // can start a load before onCreateView has run.
            setUserVisibleHint(((BulkTabsFragment) getParentFragment()).getCurrentTabFragment() instanceof NotExecutedFragment);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout manager set here is replaced in setupList, which sets it again before
        // attaching the adapter.
        rootView = inflater.inflate(R.layout.fragment_operations_not_executed, container, false);
        recyclerView = rootView.findViewById(R.id.not_executed_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        return rootView;
    }

    /**
     * The filter value is the status id as a string, parsed with Integer.parseInt, which throws on
     * non-numeric text. For example, choosing EXPIRED requests only EXPIRED's id, while ALL
     * expands to the manager's finished status ids.
     */
    @Override
    public void onFiltersApplied(ArrayList<FilterResult> filters) {
        int statusId = Integer.parseInt((String) filters.get(0).getValue());
        statusFilter = PendingOperationsFilter.fromStatusId(statusId);
        List<Integer> filterIds = new ArrayList<>();

        if (PendingOperationsFilter.fromStatusId(statusId) == PendingOperationsFilter.ALL) {
            filterIds.addAll(bulkManager.getFinishedStatusIds());
        } else {
            filterIds.add(statusId);
        }

        loadOperations(filterIds);
    }

    /**
     * The load runs only when the manager exists and reports selected tab 2. The toolbar is reset
     * whenever the tab becomes visible, even when no load runs.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (bulkManager != null && bulkManager.getSelectedTab() == 2) {
                loadOperations(null);
            }

            resetToolbar();
        }
    }

    /**
     * Does nothing unless the parent is a BulkTabsFragment.
     */
    @Override
    public void showLoading() {
        if (getParentFragment() instanceof BulkTabsFragment) {
            ((BulkTabsFragment) getParentFragment()).showLoading();
        }
    }
}
