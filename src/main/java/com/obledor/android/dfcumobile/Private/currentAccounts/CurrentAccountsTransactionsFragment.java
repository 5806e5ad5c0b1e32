/*
 * Shows a paged, date-filtered transaction list for one current account and swaps the bottom menu
 * depending on whether any rows came back. onCreate sets the default date range and reads the
 * account number, and onCreateView builds the list and either asks the injected presenter for page
 * 1 or rebuilds the list from rows already held. The presenter answers through
 * onTransactionsReceived, onTransactionsFailed, showLoading and hideLoading. Infinite scroll,
 * pull-to-refresh, the date filter dialog and the error retry all go back through loadTransactions
 * and share the currentPage, hasMorePages, isRefreshing and transactions fields.
 */
package com.obledor.android.dfcumobile.Private.currentAccounts;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.filter.FilterDialogFragment;
import app.filter.PageRouter;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.currentAccounts.CurrentAccountsTransactionsPresenter;
import com.obledor.android.core.model.input.currentAccounts.CurrentAccountTransactionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.accounts.AccountTransaction;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.components.bottomMenu.ShareMenuFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.PageData;

import app.payload.PdfAccountTransactionObject;
import app.ui.adapters.AccountTransactionsAdapter;
import app.ui.adapters.StickyDateHeaderAdapter;
import app.dashboard.dialogs.DividerItemDecoration;
import scroll.InfiniteScrollListener;
import calendar.CalendarHelper;
import app.util.DateHelper;
import ui.stickyheader.StickyHeaderBuilder;
import ui.stickyheader.StickyHeaderDecoration;
import accountsview.CurrentAccountsTransactionsView;

import java.util.ArrayList;

import moxy.presenter.InjectPresenter;

public class CurrentAccountsTransactionsFragment extends BaseFragment implements CurrentAccountsTransactionsView, InfiniteScrollListener, FilterDialogFragment.CurrencyPickerListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Built from the class hash, so every instance shares it; it is the first argument of every
     * CurrentAccountTransactionsInput.
     */
    private static final Integer requestId = CurrentAccountsTransactionsFragment.class.hashCode();
    private String accountNumber;
    private String dateFrom = null;
    private String dateTo = null;
    private boolean hasError = false;
    /**
     * One-based. Filtering and refreshing reset it to 1, and only onLoadMore increases it.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    /**
     * Stays false until a non-empty response sets it, and while false onLoadMore stops the spinner
     * instead of fetching.
     */
    private boolean hasMorePages = false;
    /**
     * Set by onRefresh and cleared by the next response or by endRefresh. While it is set, the
     * progress overlay is skipped and a response replaces the list instead of appending to it.
     */
    private boolean isRefreshing = false;
    private SuperRecyclerView movementsList;
    /**
     * The sticky date-header decoration. It is removed before a new one is attached so headers are
     * not drawn twice.
     */
    private StickyHeaderDecoration paginationListener;
    private AccountTransactionsAdapter transactionsAdapter;
    private StickyDateHeaderAdapter detailsAdapter;
    @InjectPresenter
    CurrentAccountsTransactionsPresenter currentAccountsTransactionsPresenter;
    private SuperRelativeLayout rootLayout;
    private View emptyView;
    /**
     * Holds the accumulated rows across pages. Null means nothing is loaded yet, and onRefresh
     * sets it back to null so the next response replaces it.
     */
    private ArrayList<AccountTransaction> transactions;
    private SuperRelativeLayout containerLayout;

    /**
     * Used only after a non-empty response. The PDF payload captures the current date range and
     * paging at call time, so the shared statement matches the filter on screen.
     */
    private void showFullBottomMenu(){

        ArrayList<Integer> buttonsToAdd = new ArrayList<>();
        buttonsToAdd.add(BottomTabsController.ButtonType.Operations.getId());
        buttonsToAdd.add(BottomTabsController.ButtonType.SharePDF.getId());
        buttonsToAdd.add(BottomTabsController.ButtonType.ShareSystem.getId());
        buttonsToAdd.add(BottomTabsController.ButtonType.UseFavourite.getId());

        ApplicationPage page = PageRouter.getPageByTag("currentAccountTransactionsPage");
        page.setPageData(new PageData(null, null, accountNumber, null, null));

        PdfAccountTransactionObject transactionOpts = new PdfAccountTransactionObject(accountNumber, dateFrom,
                dateTo, currentPage, pageSize, getResources().getString(R.string.pdf_transactions_chequing_account),
                ShareMenuFragment.PdfStatementsType.PDFStatementsTypeCheckingAccount);
        BottomTabsController dynamicControler = BottomTabsController.newInstance(page, buttonsToAdd,
                BottomTabsController.MenuType.TransactionsPDF,
                null, null, null,
                transactionOpts, null, null, null);

        // replace swaps out any bottom controller already in the container, so the two menu
        // methods leave only one menu at a time.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.bottom_menu_operations_favourites_fl, dynamicControler)
                .commit();
    }

    /**
     * Used after a failure or an empty result; it offers only Operations and passes no PDF
     * payload.
     */
    private void showOperationsBottomMenu(){
        ArrayList<Integer> buttonsToAdd = new ArrayList<>();
        buttonsToAdd.add(BottomTabsController.ButtonType.Operations.getId());

        ApplicationPage page = PageRouter.getPageByTag("currentAccountTransactionsPage");
        page.setPageData(new PageData(null, null, accountNumber, null, null));
        BottomTabsController dynamicControler = BottomTabsController.newInstance(page, buttonsToAdd,
                null,
                null, null, null,
                null, null, null, null);

        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.bottom_menu_operations_favourites_fl, dynamicControler)
                .commit();
    }

    /**
     * The account number goes through the arguments bundle and is read back in onCreate.
     */
    public static CurrentAccountsTransactionsFragment newInstance(String accountNumber) {
        Bundle args = new Bundle();
        args.putString("accountNumber", accountNumber);
        CurrentAccountsTransactionsFragment fragment = new CurrentAccountsTransactionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the adapter only when rows exist. In portrait it also attaches a fresh sticky
     * date-header decoration over the same rows.
     */
    private void setupTransactionList() {
        if (transactions != null && !transactions.isEmpty()) {
            transactionsAdapter = new AccountTransactionsAdapter((BaseActivity) getActivity(), R.layout.adapter_account_transactions, transactions);
            transactionsAdapter.setHasStableIds(true);
            movementsList.setAdapter(transactionsAdapter);

            if (isPortrait()) {
                detailsAdapter = new StickyDateHeaderAdapter(getContext(), transactions);

                if (paginationListener != null){
                    movementsList.removeItemDecoration(paginationListener);
                }

                paginationListener = new StickyHeaderBuilder()
                        .setAdapter(transactionsAdapter)
                        .setRecyclerView(movementsList.getRecyclerView())
                        .setHeaderAdapter(detailsAdapter)
                        .setSticky(false)
                        .build();
                movementsList.addItemDecoration(paginationListener);
            }
        }

        // Covers both an adapter that was never built and one that holds nothing; in landscape the
        // column titles are hidden behind the warning.
        if (transactionsAdapter == null || transactionsAdapter.getItemCount() == 0) {
            if (!isPortrait()) {
                rootLayout.findViewById(R.id.account_movements_titles).setVisibility(View.INVISIBLE);
            }
            String messageEmpty = getResources().getString(R.string.transactions_empty_movements);
            showEmptyViewWarning(rootLayout, messageEmpty);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dateTo is the current time, and dateFrom is the same calendar shifted six months. Both
        // strings are also shown in the filter message and used to prefill the filter dialog.
        CalendarHelper calendarHelper = new CalendarHelper();
        dateTo = DateHelper.formatDateTime(calendarHelper);
        calendarHelper = calendarHelper.shiftMonths(6);
        dateFrom = DateHelper.formatDateTime(calendarHelper);

        // Arguments are null only when the fragment was built without newInstance, and then
        // accountNumber stays null.
        if (getArguments() != null) {
            accountNumber = getArguments().getString("accountNumber");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_generic_product_transactions, container, false);
        containerLayout = rootLayout.findViewById(R.id.super_rl_container);
        emptyView = rootLayout.findViewById(R.id.empty_view);

        // Column titles are shown only in landscape; later callbacks hide them again when there is
        // nothing to list.
        if (!isPortrait()) {
            rootLayout.findViewById(R.id.account_movements_titles).setVisibility(View.VISIBLE);
        }

        // Must run after rootLayout is assigned, because showFilterMessage looks up its text view
        // there.
        showFilterMessage();

        movementsList = rootLayout.findViewById(R.id.product_movements_lv);
        movementsList.setLayoutManager(new LinearLayoutManager(getActivity()));

        movementsList.addItemDecoration(new DividerItemDecoration(getActivity()));
        movementsList.setupMoreListener(this, 10);
        movementsList.setRefreshListener(this);
        movementsList.setRefreshingColorResources(R.color.main_color, R.color.main_color, R.color.main_color, R.color.main_color);

        // The rows live on the fragment instance, so when the view is recreated they are shown
        // again without a new request.
        if (transactions == null) {
            loadTransactions(accountNumber, dateFrom, dateTo, currentPage, pageSize);
        } else {
            setupTransactionList();
        }

        return rootLayout;
    }

    @Override
    public void onLoadMore(int itemsCount, int maxLastVisiblePosition, int dy) {
        // For example, once page 1 reports more pages, scrolling near the end requests page 2 and
        // onTransactionsReceived appends it.
        if (hasMorePages) {
            currentPage++;
            loadTransactions(accountNumber, dateFrom, dateTo, currentPage, pageSize);
        } else {
            movementsList.stopLoadMore();
        }
    }

    /**
     * The parameters shadow the fields, but every caller here passes the fields themselves.
     */
    public void loadTransactions(String accountNumber, String dateFrom, String dateTo, int currentPage, int pageSize) {
        // Clears the cached response for the transactions path before each request is issued.
        NetworkService.cleanResponseFromCache("private/currentAccount/transactions");
        emptyView.setVisibility(View.GONE);
        // The dates are widened to the start of the first day and the end of the last, so both
        // boundary days are included.
        CurrentAccountTransactionsInput input = new CurrentAccountTransactionsInput(requestId, null, accountNumber,
                DateHelper.formatStartOfDay(dateFrom), DateHelper.formatEndOfDay(dateTo), currentPage, pageSize);
        currentAccountsTransactionsPresenter.loadTransactions(input);
    }

    @Override
    public void onFiltersApplied(ArrayList<FilterDialogFragment.FilterResult> filters) {


        // A null list leaves the filter and the list unchanged.
        if ( filters == null)
            return;

        // 654986 identifies the date range filter
        if (filters.get(0) != null && filters.get(0).getType() == 654986) {
            // The value is read as a list with the start date at index 0 and the end date at index
            // 1.
            ArrayList<String> previouslySelectedDates = (ArrayList<String>) filters.get(0).getValue();
            dateFrom = previouslySelectedDates.get(0);
            dateTo = previouslySelectedDates.get(1);
        } else {
            dateFrom = null;
            dateTo = null;
        }

        // transactions is cleared in place instead of being set to null. With isRefreshing false,
        // the next response goes down the append path and only notifies the existing adapter.
        if (transactionsAdapter != null) {
            transactionsAdapter.clear();
        }
        if(detailsAdapter != null){
            detailsAdapter.clearDates();
        }
        currentPage = 1;
        // Blocks onLoadMore until page 1 of the new range reports whether more pages exist.
        hasMorePages = false;

        if (transactions != null) {
            transactions.clear();
        }

        loadTransactions(accountNumber, dateFrom, dateTo, currentPage, pageSize);
        showFilterMessage();
    }

    /**
     * The dialog is prefilled with the current range and reports back to this fragment through
     * onFiltersApplied.
     */
    public void showDateRangeDialog() {

        ArrayList<FilterDialogFragment.FilterItem> dateRangeFilter = new ArrayList<FilterDialogFragment.FilterItem>();
        // 654986 identifies the date range filter
        dateRangeFilter.add(new FilterDialogFragment.FilterItem(654986, "",
                getResources().getString(R.string.general_from_uppercase),
                getResources().getString(R.string.general_to_uppercase), dateFrom, dateTo));

        FilterDialogFragment filterDialogFragment = FilterDialogFragment.newInstance(getActivity(), this, dateRangeFilter);

        filterDialogFragment.show(getFragmentManager(), FilterDialogFragment.TAG);

    }

    protected void showFilterMessage() {
        // getResources needs the fragment to be attached, so nothing is written while there is no
        // activity.
        if (getActivity() == null)
            return;
        TextView filterMessage = rootLayout.findViewById(R.id.filters_message_tv);
        filterMessage.setText(getResources().getString(R.string.transaction_history_made_between)
                + " " + dateFrom
                + " " + getResources().getString(R.string.general_and)
                + " " + dateTo);
        filterMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        // transactions is set to null so the response replaces the list, and isRefreshing keeps
        // the overlay hidden while the swipe indicator shows.
        isRefreshing = true;
        currentPage = 1;
        hasMorePages = false;
        transactions = null;
        loadTransactions(accountNumber, dateFrom, dateTo, currentPage, pageSize);
    }

    @Override
    public void onTransactionsFailed(String message, ErrorObj error) {
        // hasError keeps the retry tap active only until a response arrives and clears it.
        hasError = true;
        endRefresh();
        showOperationsBottomMenu();

        if (!isPortrait()) {
            rootLayout.findViewById(R.id.account_movements_titles).setVisibility(View.GONE);
        }
        showErrorEmptyView(rootLayout, message);

        // The retry reuses the current filter and page. After a failed load-more, currentPage has
        // already been increased, so the same page is requested again.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasError) {
                    loadTransactions(accountNumber, dateFrom, dateTo, currentPage, pageSize);
                    rootLayout.findViewById(R.id.empty_view).setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onTransactionsReceived(ResponseGenericTransactions transactions) {
        hasError = false;
        // A response counts as data only when the result, its more-pages flag and a non-empty row
        // list are all present; anything else goes to the empty branch.
        if (transactions != null && transactions.getResult() != null && transactions.getResult().getHasMorePages() != null
                && transactions.getResult().getAccountTransactions() != null && !transactions.getResult().getAccountTransactions().isEmpty()) {
            // For example, page 1 with 20 rows becomes the list, and page 2 adds 20 more for 40. A
            // refresh starts over with page 1 only.
            if (this.transactions != null && !isRefreshing) {
                this.transactions.addAll(transactions.getResult().getAccountTransactions());
            } else {
                this.transactions = transactions.getResult().getAccountTransactions();
            }

            hasMorePages = transactions.getResult().getHasMorePages();

            // An existing adapter outside a refresh only needs a notify. Otherwise the old
            // decoration and rows are dropped and setupTransactionList rebuilds them.
            if (transactionsAdapter != null && !isRefreshing) {
                transactionsAdapter.notifyDataSetChanged();

            } else {
                isRefreshing = false;

                if (paginationListener != null){
                    movementsList.removeItemDecoration(paginationListener);
                }

                if (transactionsAdapter != null){
                    transactionsAdapter.clear();
                    transactionsAdapter.notifyDataSetChanged();
                }
                movementsList.stopLoadMore();
                setupTransactionList();
            }

            if (!isPortrait()) {
                rootLayout.findViewById(R.id.account_movements_titles).setVisibility(View.VISIBLE);
            }
            showFullBottomMenu();
        } else {
            // endRefresh only acts when a pull-to-refresh is in progress. In every case the list
            // area shows the empty warning.
            endRefresh();
            if (!isPortrait()) {
                rootLayout.findViewById(R.id.account_movements_titles).setVisibility(View.GONE);
            }
            showOperationsBottomMenu();

            String messageEmpty = getResources().getString(R.string.transactions_empty_movements);
            showEmptyViewWarning(rootLayout, messageEmpty);
        }
    }

    @Override
    public void showLoading() {
        // During pull-to-refresh the swipe indicator is the only progress shown.
        if (!isRefreshing)
            rootLayout.showProgress();
    }

    @Override
    public void hideLoading() {
        // Also hides the inner container's progress, which is only present when the layout
        // contains that view.
        if (!isRefreshing) {
            rootLayout.hideProgress();
            if (containerLayout != null) {
                containerLayout.hideProgress();
            }
        }
    }

    private void endRefresh() {
        // Does nothing unless a refresh is in progress. Otherwise it drops the stale rows and
        // decoration and stops both the load-more and refresh spinners.
        if (!isRefreshing) return;
        isRefreshing = false;
        if (paginationListener != null)
            movementsList.removeItemDecoration(paginationListener);
        if (transactionsAdapter != null) {
            transactionsAdapter.clear();
            transactionsAdapter.notifyDataSetChanged();
        }
        movementsList.stopLoadMore();
        movementsList.setRefreshing(false);
    }

}
