/*
 * Shows a paged history of mobile-money check transactions for one account, filtered by date
 * range, status and account. When the view is created it requests the status list and the account
 * list; a successful accounts reply calls loadTransactions, which picks the account (the first one
 * by default) and asks for a page of 30. The success callback either replaces the list or appends
 * to it, depending on isRefreshing, which onRefresh and onLoadMore set together with page. The
 * filter dialog is built from the current dates, statuses and accounts, and applying it goes
 * through onRefresh to restart at page 0.
 */
package com.obledor.android.dfcumobile.Private.payments.MobileMoney;

import android.content.Intent;
import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.filter.FilterDialogFragment;
import app.filter.FilterDialogFragment.CurrencyPickerListener;
import app.filter.FilterDialogFragment.FilterItem;
import app.filter.FilterDialogFragment.FilterResult;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.currentAccounts.CurrentAccountsListPresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.accounts.GenericAccount;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.genericDetails.GenericDetailsActivity;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.inputs.GetCheckTransactionInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetCheckStatusTransaction;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetCheckTransaction;
import com.obledor.android.dfcumobile.customNetwork.presenters.GetCheckStatusTransactionPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.GetCheckTransactionPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.GetCheckStatusTransactionView;
import com.obledor.android.dfcumobile.customNetwork.views.GetCheckTransactionView;
import com.obledor.android.dfcumobile.objects.CheckStatusTransaction;
import com.obledor.android.dfcumobile.objects.CheckTransaction;

import app.dashboard.dialogs.LoadingDialogFragment;

import app.ui.transaction.TransactionDetailsDialog;

import app.util.DateHelper;

import checktransactions.CheckTransactionsAdapter;

import calendar.CalendarHelper;

import listeners.HistoryRowClickListener;

import app.dashboard.dialogs.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

import scroll.InfiniteScrollListener;

import currentaccounts.CurrentAccountsListView;

public class MobileMoneyHistoryFragment extends BaseFragment
        implements  CurrencyPickerListener,
        SwipeRefreshLayout.OnRefreshListener, HistoryRowClickListener, InfiniteScrollListener, GetCheckTransactionView, GetCheckStatusTransactionView, CurrentAccountsListView {

    /**
     * One tag, derived from a class hash, is attached to every request this fragment makes:
     * statuses, accounts and transactions.
     */
    private final static Integer componentTag = ResponseGetCheckStatusTransaction.class.hashCode();

    private SuperRecyclerView recyclerView;
    private View transactionsListHeader;
    private SuperRelativeLayout rootLayout;
    private View emptyView;
    private TextView filtersMessageView;
    private ArrayList<FilterItem> filterItems;
    private String startDate;
    private String endDate;
    private String statusId;
    private LoadingDialogFragment loadingDialog;
    /**
     * A zero-based page number; onRefresh resets it to 0 and onLoadMore increments it before each
     * further request.
     */
    private int page = 0;
    private CheckTransactionsAdapter adapter;
    private List<CheckTransaction> transactions;
    /**
     * Tells onGetCheckTransactionSuccess whether to replace the list and adapter (true) or to
     * append the new page (false).
     */
    private boolean isRefreshing;
    private List<CheckStatusTransaction> statuses;
    private List<GenericAccount> accounts;
    @InjectPresenter
    GetCheckTransactionPresenter getCheckTransactionPresenter;
    @InjectPresenter
    GetCheckStatusTransactionPresenter getCheckStatusTransactionPresenter;
    @InjectPresenter
    CurrentAccountsListPresenter currentAccountsListPresenter;
    /**
     * Holds the result of the last successful transactions reply; onLoadMore reads its total count
     * to decide whether to fetch more.
     */
    ResponseGetCheckTransaction.ResponseGetCheckTransactionResult result;
    private String accountNumber;
    /**
     * A position in statuses as the dialog shows it, which includes the "All" entry once that has
     * been inserted at index 0.
     */
    private int statusIndex;

    public MobileMoneyHistoryFragment() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.loadingDialog = LoadingDialogFragment.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_mobilemoney_history, container, false);
        this.recyclerView = this.rootLayout.findViewById(R.id.transactions_list);
        this.transactionsListHeader = this.rootLayout.findViewById(R.id.transactions_list_header);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.recyclerView.setRefreshingColorResources(R.color.main_color, R.color.main_color, R.color.main_color, R.color.main_color);
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this.getActivity()));
        this.recyclerView.setupMoreListener(this, 1);
        this.recyclerView.setRefreshListener(this);
        this.filtersMessageView = (TextView) this.rootLayout.findViewById(R.id.filters_message_tv);
        this.emptyView = this.rootLayout.findViewById(R.id.empty_view);
        return this.rootLayout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.resetToolbar();
        CalendarHelper calendarHelper = new CalendarHelper();
        // The default range runs from now back six days, so a first load covers seven calendar
        // days including today.
        this.endDate = DateHelper.formatDateTime(calendarHelper);
        this.startDate = DateHelper.formatDateTime(calendarHelper.minusDays(6));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.loadingDialog = LoadingDialogFragment.getInstance();
        // Statuses and accounts are requested independently; transactions are not requested here
        // but from onAccountsSuccess once accounts arrive.
        this.getCheckStatusTransactionPresenter.getCheckStatusTransaction(componentTag);
        currentAccountsListPresenter.loadAccounts(new BaseInput(componentTag, null));
    }

    private void showFilterDialog() {
        this.filterItems = new ArrayList<>();
        this.filterItems.add(new FilterItem(654986, this.getString(R.string.my_accounts_search_transaction_filter_title), this.getResources().getString(R.string.general_from_uppercase), this.getResources().getString(R.string.general_to_uppercase), this.startDate, this.endDate));
        ArrayList<String> values = new ArrayList();
        if(statuses!=null) {
            // The "All" entry with id "0" is inserted only when the first element is not already
            // it, so opening the dialog repeatedly adds it once; this changes the shared statuses
            // list itself.
            if (!statuses.get(0).getId().equals("0")) {
                statuses.add(0, new CheckStatusTransaction("0", getResources().getString(R.string.general_all)));
            }
            for (CheckStatusTransaction status : statuses) {
                values.add(status.getDescription());
            }
        }

        // The dialog's items are added in the order date, status, account, and onFiltersApplied
        // reads its results by positions 0, 1 and 2, so this order must be kept.
        this.filterItems.add(new FilterItem(659874, this.getResources().getString(R.string.general_status), values, null, statusIndex));
        ArrayList<String> currentAccountsValues = new ArrayList();
        int index = 0;
        if(accounts!=null) {
            // Preselects the account whose transactional number equals the current accountNumber;
            // with no match the index stays 0, the same first account that loadTransactions falls
            // back to.
            int i=0;
            for (GenericAccount account:accounts) {
                currentAccountsValues.add(account.getDisplayAccountNumber());
                // Example: with accounts [A, B] and accountNumber equal to B's transactional
                // number, index ends as 1.
                if (!TextUtils.isEmpty(accountNumber) && accountNumber.equals(account.getTransactionalAccountNumber()))
                    index = i;

                i++;
            }
        }
        this.filterItems.add(new FilterItem(659874, this.getResources().getString(R.string.transaction_history_account_number), currentAccountsValues, currentAccountsValues, index));
        FilterDialogFragment filterDialogFragment = FilterDialogFragment.newInstance(this.getActivity(), this, this.filterItems);
        filterDialogFragment.show(this.getFragmentManager(), FilterDialogFragment.TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps this fragment instance, and so its filters, paging state and loaded lists, across
        // configuration changes.
        this.setRetainInstance(true);
        this.setToolbarTitle(this.getResources().getString(R.string.main_menu_payments_walletmoney_history));

    }

    @Override
    public void onFiltersApplied(ArrayList<FilterResult> filterResult) {
        // The date result is a list of [start, end]; a null value clears both dates.
        if (filterResult.get(0).getValue() != null) {
            ArrayList<String> datesList = (ArrayList) filterResult.get(0).getValue();
            this.startDate = datesList.get(0);
            this.endDate = datesList.get(1);
        } else {
            this.startDate = null;
            this.endDate = null;
        }

        if (filterResult.get(2).getValue() != null) {
            String account = (String) filterResult.get(2).getValue();
            // For any choice other than the "All" label, the displayed number is mapped back to
            // its transactional number, and with no match accountNumber stays as it was; "All"
            // sets it to null, which loadTransactions then replaces with the first account.
            if (TextUtils.isEmpty(account) || !account.equals(getResources().getString(R.string.general_all))) {
                for (GenericAccount genericAccount : accounts) {
                    if (account.equals(genericAccount.getDisplayAccountNumber())) {
                        accountNumber = genericAccount.getTransactionalAccountNumber();
                        break;
                    }
                }
            } else accountNumber = null;
        }

        if (filterResult.get(1).getValue() != null) {
            // The extra holds the chosen position, which indexes the same statuses list (with
            // "All" at 0) shown in the dialog; picking "All" gives statusId "0".
            this.statusIndex = (int) filterResult.get(1).getExtra();
            statusId = statuses.get(this.statusIndex).getId();
        }

        // Any filter change restarts from page 0 and replaces the displayed list.
        this.onRefresh();

    }

    @Override
    public void resetToolbar() {
        super.resetToolbar();
        if (this.getActivity() == null) return;

        // The toolbar search icon is wired to open the filter dialog; the null-activity check
        // returns early when there is no activity yet, as when this runs from onCreate.
        final View searchView = this.getActivity().findViewById(R.id.toolbar_container_transactions);
        searchView.setVisibility(View.VISIBLE);
        ImageView imageViewSeach = searchView.findViewById(R.id.toolbar_search);
        imageViewSeach.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openFilterDialog(MobileMoneyHistoryFragment.this);
            }
        });

    }

    static void openFilterDialog(MobileMoneyHistoryFragment fragment) {
        fragment.showFilterDialog();
    }

    protected void loadTransactions() {
        // Without a loaded account list there is nothing to query: accounts are requested once
        // more only if they were never loaded, and an empty list stops here. onAccountsSuccess
        // calls back into this method.
        if(accounts==null || accounts.size()==0) {
            if (accounts == null)
                currentAccountsListPresenter.loadAccounts(new BaseInput(componentTag, null));
            return;
        }

        // Without a chosen account, the first account's transactional number is used.
        if(accountNumber==null || TextUtils.isEmpty(accountNumber))
            accountNumber = accounts.get(0).getTransactionalAccountNumber();

        this.loadingDialog.show(this.getFragmentManager(), LoadingDialogFragment.TAG);

        // Clears the cached response stored under this endpoint path before each request.
        NetworkService.cleanResponseFromCache("private/payments/wallet/getCheckTransaction");

        // The request asks for 30 items of the current page; the dates are widened to the start of
        // the first day and the end of the last day.
        GetCheckTransactionInput input = new GetCheckTransactionInput(null,
                DateHelper.formatStartOfDay(this.startDate),
                DateHelper.formatEndOfDay(this.endDate),
                this.statusId, accountNumber,
                this.page, 30);

        input.setComponentTag(componentTag);

        this.getCheckTransactionPresenter.getCheckTransactions(input);
    }

    @Override
    public void onLoadMore(int page, int visibleItemCount, int totalItemCount) {
        // Another page is requested only when the last reply reported a nonzero total;
        // isRefreshing is cleared so that the reply is appended rather than replacing the list.
        if (result.getCountTotal() != 0) {
            this.page = this.page + 1;
            this.isRefreshing = false;
            this.loadTransactions();
        }
    }

    @Override
    public void onRefresh() {
        // The list stays hidden until a successful reply makes it visible again.
        this.recyclerView.setVisibility(View.GONE);
        this.isRefreshing = true;
        this.page = 0;
        this.loadTransactions();

    }

    //region GetCheckStatusTransactionView

    @Override
    public void onGetCheckStatusTransactionSuccess(ResponseGetCheckStatusTransaction response) {
        if (response != null && response.getResult() != null) {
            // This list is later changed in place by showFilterDialog, which inserts the "All"
            // entry.
            statuses = response.getResult().getCheckStateTransactions();
        }
    }

    @Override
    public void onGetCheckStatusTransactionFailed(@Nullable String displayMessage, @Nullable ErrorObj errors) {
        showErrorDialog(getString(R.string.error_generic_server_error_message));
    }

    //endregion

    //region GetCheckTransactionView
    @Override
    public void onGetCheckTransactionFailed(@Nullable String displayMessage, @Nullable ErrorObj errors) {
        this.loadingDialog.dismiss();
        // A failed page leaves the list invisible and shows a generic server error whatever
        // message came back.
        recyclerView.setVisibility(View.INVISIBLE);
        showErrorDialog(getString(R.string.error_generic_server_error_message));
    }

    @Override
    public void onGetCheckTransactionSuccess(ResponseGetCheckTransaction response) {
        emptyView.setVisibility(View.GONE);
        this.loadingDialog.dismiss();
        if (response != null && response.getResult() != null) {
            result = response.getResult();
            // A non-empty page on a refresh or first load creates a new list; otherwise it is
            // appended to the existing list. Example: page 0 returns 30 items, then page 1 returns
            // 12, so the list holds 42 and the adapter is notified.
            if (result.getCount() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                if (transactions == null || isRefreshing)
                    transactions = new ArrayList<>(result.getCheckTransactions());
                else {
                    if (adapter != null) {
                        transactions.addAll(result.getCheckTransactions());
                        adapter.notifyDataSetChanged();
                        recyclerView.hideMoreProgress();
                    }
                }
                // The adapter is rebuilt only on the first load or on a refresh; the old one is
                // cleared first so that it no longer shows stale rows.
                if (adapter == null || isRefreshing) {
                    if (adapter != null) {
                        adapter.clearItems();
                        adapter.notifyDataSetChanged();
                    }
                    adapter = new CheckTransactionsAdapter(transactions, this);
                    adapter.setHasStableIds(true);
                    recyclerView.hideMoreProgress();
                    recyclerView.setAdapter(adapter);
                }
            } else if (transactions != null && !isRefreshing) {
                // An empty page that follows earlier pages keeps the current list and only stops
                // the load-more indicator.
                recyclerView.setLoadingMore(false);
                recyclerView.hideMoreProgress();
            } else {
                // An empty first page or refresh hides the list and shows the empty-movements
                // warning.
                recyclerView.setVisibility(View.GONE);
                showEmptyViewWarning(rootLayout, this.getResources().getString(R.string.transactions_empty_movements));
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            showEmptyViewWarning(rootLayout, this.getResources().getString(R.string.transactions_empty_movements));
        }

    }

    //endregion

    @Override
    public void onAccountsSuccess(ResponseGenericAccounts response) {
        if (response != null && response.getResult() != null && response.getResult().getGenericAccount() != null) {
            List<GenericAccount> result = response.getResult().getGenericAccount();
            // The accounts are copied into a new list before transactions are requested, so
            // loadTransactions now finds them.
            accounts = new ArrayList<>(result);
            loadTransactions();
        }
    }

    @Override
    public void onAccountsFailed(@Nullable String displayMessage, @Nullable ErrorObj errors) {
        showErrorDialog(getString(R.string.error_generic_server_error_message));
    }


    @Override
    public void showLoading() {
        // This loading view overlays the root layout and is separate from loadingDialog, which
        // covers transaction requests.
        this.rootLayout.showLoadingView();
    }

    @Override
    public void hideLoading() {
        this.rootLayout.hideLoadingView();
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes transactions, the same list the adapter was built from on refresh
        // or has been appended to since.
        CheckTransaction checkTransaction = transactions.get(position);
        // A device type of 1 opens the details in a separate activity; any other value shows a
        // details dialog in the child fragment manager.
        if (CoreApplicationClass.getDeviceType() == 1) {
            Intent intent = new Intent(getActivity(), GenericDetailsActivity.class);
            intent.putExtra("objectDetails", checkTransaction);
            intent.putExtra("noColorAmount", true);
            startActivity(intent);
        } else {
            TransactionDetailsDialog detailsDialog = TransactionDetailsDialog.newForCheckTransaction(checkTransaction);
            detailsDialog.show(getChildFragmentManager(), "MobileMoneyHistoryFragment");
        }
    }
}
