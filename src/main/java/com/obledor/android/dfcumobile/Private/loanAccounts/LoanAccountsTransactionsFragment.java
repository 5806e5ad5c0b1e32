/*
 * Lists a loan account's transactions for a date range, one page at a time, with pull-to-refresh,
 * endless scrolling and a date filter. onCreate sets a seven-day default range and reads the
 * account number from the arguments, and onCreateView wires the list and makes the first request.
 * Each request goes through loadTransactions using the shared page, pageSize and date fields. The
 * presenter answers through onTransactionsLoaded or onTransactionsFailed, which append to or
 * replace transactions and rebuild the adapter. The isRefreshing flag decides whether a response
 * replaces the list.
 */
package com.obledor.android.dfcumobile.Private.loanAccounts;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.filter.FilterDialogFragment;
import app.filter.PageRouter;
import app.payload.PdfAccountTransactionObject;
import app.ui.adapters.AccountTransactionsAdapter;
import app.ui.adapters.StickyDateHeaderAdapter;
import app.util.DateHelper;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.loansAccounts.LoansAccountTransactionsPresenter;
import com.obledor.android.core.model.input.loansAccounts.LoansAccountTransactionsInput;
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

import app.dashboard.dialogs.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import calendar.CalendarHelper;

import moxy.presenter.InjectPresenter;

import scroll.InfiniteScrollListener;

import loansaccounts.LoansAccountTransactionsView;

import ui.stickyheader.StickyHeaderBuilder;
import ui.stickyheader.StickyHeaderDecoration;

public class LoanAccountsTransactionsFragment extends BaseFragment implements InfiniteScrollListener,
        FilterDialogFragment.CurrencyPickerListener, SwipeRefreshLayout.OnRefreshListener, LoansAccountTransactionsView {

    /**
     * Value taken from this class's hash code and sent as the first argument of every
     * LoansAccountTransactionsInput.
     */
    private static final Integer requestCode = LoanAccountsTransactionsFragment.class.hashCode();

    /**
     * rootLayout holds the full-screen loader and the empty view. contentLayout is the inner
     * container, whose loader hideLoading also dismisses.
     */
    private SuperRelativeLayout rootLayout;
    private SuperRelativeLayout contentLayout;
    private SuperRecyclerView transactionsRecyclerView;
    private AccountTransactionsAdapter adapter;
    /**
     * The sticky date header decoration, kept so it can be removed before a new one is added or
     * when the list is reset.
     */
    private StickyHeaderDecoration scrollListener;
    private StickyDateHeaderAdapter headerAdapter;

    private String accountNumber;
    private String fromDate = null;
    private String toDate = null;
    /**
     * 1-based page sent with each request. onLoadMore increments it, and refresh and filtering
     * reset it to 1.
     */
    private int page = 1;
    /**
     * Rows per request, also passed to the PDF object of the share menu.
     */
    private int pageSize = 20;
    /**
     * Copied from each non-empty response; onLoadMore requests another page only while it is true.
     */
    private boolean hasMorePages = false;
    /**
     * True from onRefresh until the next response or failure. While true, the full-screen loader is
     * skipped and the response replaces the list instead of being appended.
     */
    private boolean isRefreshing = false;
    /**
     * Set on failure and cleared by any response. The retry listener on the empty view acts only
     * while it is true.
     */
    private boolean hasError = false;
    private View emptyView;

    /**
     * Rows loaded across pages. Null means nothing has been loaded yet or a refresh is running,
     * and the next non-empty response then replaces it instead of extending it.
     */
    private List<AccountTransaction> transactions;

    @InjectPresenter
    LoansAccountTransactionsPresenter loansAccountTransactionsPresenter;

    /**
     * The account number is stored with putSerializable and read back in onCreate with getString,
     * which works because the stored value is a String.
     */
    public static LoanAccountsTransactionsFragment newInstance(String accountNumber) {
        LoanAccountsTransactionsFragment fragment = new LoanAccountsTransactionsFragment();
        Bundle args = new Bundle();
        args.putSerializable("accountNumber", accountNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Default range: from six days ago until today
        CalendarHelper calendar = new CalendarHelper();
        // toDate is formatted before minusDays, so it keeps today's date. For example, the 10th as
        // today gives a range from the 4th to the 10th.
        toDate = DateHelper.formatDateTime(calendar);
        fromDate = DateHelper.formatDateTime(calendar.minusDays(6));

        if (getArguments() != null) {
            accountNumber = getArguments().getString("accountNumber");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_generic_product_transactions, container, false);
        // The root loader is hidden at once; showLoading turns it on when a request starts.
        rootLayout.hideLoadingView();
        contentLayout = (SuperRelativeLayout) rootLayout.findViewById(R.id.super_rl_container);
        emptyView = rootLayout.findViewById(R.id.empty_view);
        // In landscape the column titles start visible, and later responses switch them between
        // visible and invisible.
        if (!isPortrait())
            rootLayout.findViewById(R.id.account_movements_titles).setVisibility(View.VISIBLE);
        showDateRange();

        transactionsRecyclerView = (SuperRecyclerView) rootLayout.findViewById(R.id.product_movements_lv);
        transactionsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        transactionsRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
        // Hooks onLoadMore for endless scrolling and onRefresh for pull-to-refresh on the same
        // list.
        transactionsRecyclerView.setupMoreListener(this, 10);
        transactionsRecyclerView.setRefreshListener(this);
        transactionsRecyclerView.setRefreshingColorResources(R.color.main_color, R.color.main_color, R.color.main_color, R.color.main_color);

        // On first creation this loads page 1. If the view is rebuilt while the fragment still
        // holds transactions, the rows are redrawn without a new request.
        if (transactions == null)
            loadTransactions();
        else {
            showTransactions();
        }

        return rootLayout;
    }

    /**
     * Full menu with PDF and system sharing, built after a non-empty response. The PDF object
     * carries the current range, pageSize and the current page, so after scrolling to page 3 it
     * receives 3.
     */
    private void showPdfOperationsMenu() {
        ArrayList<Integer> menuActions = new ArrayList<>();
        menuActions.add(BottomTabsController.BottomTabType.Operations.getValue());
        menuActions.add(BottomTabsController.BottomTabType.SharePDF.getValue());
        menuActions.add(BottomTabsController.BottomTabType.ShareSystem.getValue());

        ApplicationPage pageData = PageRouter.getPageByTag("loanAccountTransactionsPage");
        pageData.setPageData(new PageData(null, null, accountNumber, null, null));

        PdfAccountTransactionObject pdfAccountTransaction = new PdfAccountTransactionObject(
                accountNumber, fromDate, toDate, page, pageSize, getResources().getString(R.string.pdf_transactions_credit_account),
                ShareMenuFragment.PdfStatementsType.PDFStatementsTypeCreditAccount);
        BottomTabsController bottomTabsController = BottomTabsController.newInstance(pageData, menuActions,
                BottomTabsController.PdfType.TransactionsPDF,
                null, null, null, pdfAccountTransaction,
                null, null, null);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.bottom_menu_operations_favourites_fl, bottomTabsController).commit();
    }

    /**
     * Operations-only menu without PDF data, used after an empty response or a failure.
     */
    private void showOperationsMenu() {
        ArrayList<Integer> menuActions = new ArrayList<>();
        menuActions.add(BottomTabsController.BottomTabType.Operations.getValue());

        ApplicationPage pageData = PageRouter.getPageByTag("loanAccountTransactionsPage");
        pageData.setPageData(new PageData(null, null, accountNumber, null, null));

        BottomTabsController bottomTabsController = BottomTabsController.newInstance(pageData, menuActions,
                null, null, null, null, null, null,
                null, null);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.bottom_menu_operations_favourites_fl, bottomTabsController).commit();
    }

    /**
     * Shared entry point for the first page, later pages, refresh, retry and filter changes. All
     * of them read page, pageSize and the date fields as those callers left them.
     */
    private void loadTransactions() {

        // avoids cached content
        NetworkService.cleanResponseFromCache("private/loans/accountTransactions");

        // fromDate is widened to the start of its day and toDate to the end of its day, so both
        // boundary days are fully included.
        LoansAccountTransactionsInput input = new LoansAccountTransactionsInput(requestCode, null, null, accountNumber,
                DateHelper.formatStartOfDay(fromDate), DateHelper.formatEndOfDay(toDate), page, pageSize);
        loansAccountTransactionsPresenter.loadTransactions(input);
    }

    /**
     * Builds a new adapter over transactions each time it runs with rows, instead of reusing the
     * old one.
     */
    private void showTransactions() {
        if (transactions != null && !transactions.isEmpty()) {
            adapter = new AccountTransactionsAdapter((BaseActivity) getActivity(),
                    R.layout.adapter_account_transactions, transactions);
            adapter.setHasStableIds(true);
            transactionsRecyclerView.setAdapter(adapter);

            // Sticky date headers are used only in portrait. The previous decoration is removed
            // first so the headers are not drawn twice.
            if (isPortrait()) {
                // headers
                headerAdapter = new StickyDateHeaderAdapter(getContext(), transactions);

                if (scrollListener != null) {
                    transactionsRecyclerView.removeItemDecoration(scrollListener);
                }

                // Sticky headers solution
                // use StickyHeaderBuilder to build Sticky Headers Decoration
                scrollListener = new StickyHeaderBuilder().setAdapter(adapter)
                        .setRecyclerView(transactionsRecyclerView.getRecyclerView())
                        .setHeaderAdapter(headerAdapter)
                        .setSticky(false)
                        .build();

                // set header decoration
                transactionsRecyclerView.addItemDecoration(scrollListener);
            }

            // Hides an empty view left over from an earlier empty or failed response.
            if (rootLayout.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE)
                rootLayout.findViewById(R.id.empty_view).setVisibility(View.GONE);
        }

        // Also reached when transactions is null or empty. In that case any earlier adapter
        // decides whether the warning appears.
        if (adapter == null || adapter.getItemCount() == 0) {
            if (!isPortrait())
                rootLayout.findViewById(R.id.account_movements_titles).setVisibility(View.INVISIBLE);
            showEmptyViewWarning(rootLayout, getResources().getString(R.string.transactions_empty_movements));
        }
    }

    /**
     * Ignores the page argument and uses this.page. With hasMorePages true and page 2, page
     * becomes 3 and is requested; otherwise only the bottom progress indicator is hidden.
     */
    @Override
    public void onLoadMore(int page, int totalItemsCount, int view) {
        if (hasMorePages) {
            this.page += 1;
            loadTransactions();
        } else {
            transactionsRecyclerView.hideMoreProgress();
        }
    }

    /**
     * Skipped during refresh, so only the swipe indicator is shown.
     */
    @Override
    public void showLoading() {
        if (!isRefreshing) {
            rootLayout.showLoadingView();
        }
    }

    /**
     * A response counts as data only when the result, its hasMorePages flag and a non-empty
     * transaction list are all present. Outside refresh, rows are appended to the existing list.
     * On the first load or during refresh, the response list becomes transactions.
     */
    @Override
    public void onTransactionsLoaded(ResponseGenericTransactions genericWithBalanceResponse) {
        hasError = false;
        if (genericWithBalanceResponse != null && genericWithBalanceResponse.getResult() != null
                && genericWithBalanceResponse.getResult().getHasMorePages() != null
                && genericWithBalanceResponse.getResult().getAccountTransactions() != null
                && !genericWithBalanceResponse.getResult().getAccountTransactions().isEmpty()) {

            if (transactions != null && !isRefreshing) {
                transactions.addAll(genericWithBalanceResponse.getResult().getAccountTransactions());
            } else {
                transactions = genericWithBalanceResponse.getResult().getAccountTransactions();
            }

            hasMorePages = genericWithBalanceResponse.getResult().getHasMorePages();

            // When appending to an existing adapter, the adapter is only notified. On page 1 the
            // empty view is then toggled to match the adapter's count.
            if (adapter != null && !isRefreshing) {
                adapter.notifyDataSetChanged();
                if (this.page == 1) {
                    if (adapter.getItemCount() == 0)
                        showEmptyViewWarning(rootLayout, getResources().getString(R.string.transactions_empty_movements));
                    else
                        rootLayout.findViewById(R.id.empty_view).setVisibility(View.GONE);
                }
            } else {
                // Refresh mode ends here after a non-empty response, or in endRefresh otherwise.
                isRefreshing = false;
                // Otherwise the list is reset: the old header decoration and rows are removed, and
                // showTransactions builds a new adapter over transactions.
                if (scrollListener != null)
                    transactionsRecyclerView.removeItemDecoration(scrollListener);
                if (adapter != null) {
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                }
                transactionsRecyclerView.hideMoreProgress();
                showTransactions();
            }

            if (!isPortrait())
                rootLayout.findViewById(R.id.account_movements_titles).setVisibility(View.VISIBLE);
            // Sharing is offered only once there are rows.
            showPdfOperationsMenu();
        } else {
            // Empty or incomplete answer: any running refresh is ended and sharing is withdrawn.
            // The empty warning appears only on page 1, so a later page that comes back empty
            // keeps the rows already shown.
            endRefresh();
            if (!isPortrait())
                rootLayout.findViewById(R.id.account_movements_titles).setVisibility(View.INVISIBLE);

            showOperationsMenu();

            if (this.page == 1)
                showEmptyViewWarning(rootLayout, getResources().getString(R.string.transactions_empty_movements));
        }
    }

    @Override
    public void onTransactionsFailed(String errorMessage, ErrorObj errorObj) {

        hasError = true;
        // endRefresh runs first, so a failed refresh also clears the list and stops the swipe
        // indicator.
        endRefresh();
        showOperationsMenu();
        if (!isPortrait())
            rootLayout.findViewById(R.id.account_movements_titles).setVisibility(View.INVISIBLE);

        showErrorEmptyView(rootLayout, errorMessage);
        // Each failure sets a new listener in place of the previous one. A tap repeats the last
        // request with the current page and dates and hides the empty view, but only while
        // hasError is still set.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasError) {
                    loadTransactions();
                    rootLayout.findViewById(R.id.empty_view).setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        // During refresh both loaders are left alone, matching showLoading.
        if (!isRefreshing) {
            rootLayout.hideLoadingView();
            if (contentLayout != null)
                contentLayout.hideLoadingView();
        }
    }

    /**
     * Does nothing outside refresh. Otherwise it leaves refresh mode, drops the header decoration
     * and all adapter rows, and stops both the load-more progress and the swipe indicator.
     */
    private void endRefresh() {
        if (!isRefreshing) return;
        isRefreshing = false;
        if (scrollListener != null)
            transactionsRecyclerView.removeItemDecoration(scrollListener);
        if (adapter != null) {
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
        transactionsRecyclerView.hideMoreProgress();
        transactionsRecyclerView.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Starts over from page 1 with transactions set to null, so onTransactionsLoaded replaces
        // the list instead of appending. The old rows stay on screen until the answer arrives.
        isRefreshing = true;
        page = 1;
        hasMorePages = false;
        transactions = null;

        loadTransactions();
    }

    public void showDateFilterDialog() {
        ArrayList<FilterDialogFragment.FilterItem> dataList = new ArrayList<>();
        // One date item preset to the current range. 654986 is the type id that onFiltersApplied
        // checks to recognise this item's result.
        FilterDialogFragment.FilterItem item = new FilterDialogFragment.FilterItem(654986, "",
                getResources().getString(R.string.general_from_uppercase),
                getResources().getString(R.string.general_to_uppercase), fromDate, toDate);
        dataList.add(item);
        FilterDialogFragment.newInstance(getActivity(), this, dataList).show(getFragmentManager(), FilterDialogFragment.TAG);
    }

    @Override
    public void onFiltersApplied(ArrayList<FilterDialogFragment.FilterResult> results) {
        // A null result list changes nothing. If the first result is the date item, its value is
        // read as a list with the start date at index 0 and the end date at index 1; any other
        // first result clears both dates.
        if (results == null) return;
        if (results.get(0) != null && results.get(0).getType() == 654986) {
            ArrayList<String> dates = new ArrayList<>();
            FilterDialogFragment.FilterResult item = results.get(0);
            dates = (ArrayList<String>) item.getValue();
            fromDate = dates.get(0);
            toDate = dates.get(1);
        } else {
            fromDate = null;
            toDate = null;
        }

        // Rows, headers, page, hasMorePages and the collected list are all reset before the
        // request, so the rows shown afterwards come only from the new first page.
        if (adapter != null)
            adapter.clear();
        if (headerAdapter != null)
            headerAdapter.clearDates();

        page = 1;
        hasMorePages = false;
        if (transactions != null)
            transactions.clear();

        loadTransactions();
        showDateRange();
    }

    /**
     * Writes the current range into the filter message view, and does nothing while the fragment
     * has no activity.
     */
    protected void showDateRange() {
        if (getActivity() != null) {
            TextView tvDate = rootLayout.findViewById(R.id.filters_message_tv);
            tvDate.setText(getResources().getString(R.string.transaction_history_made_between) + " "
                    + fromDate + " " + getResources().getString(R.string.general_and) + " " + toDate);
            tvDate.setVisibility(View.VISIBLE);
        }
    }
}
