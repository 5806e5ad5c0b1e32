/*
 * Shows a savings account's transactions for a date range, loaded twenty at a time, with
 * pull-to-refresh, infinite scroll, a date filter and a bottom menu whose tabs depend on whether
 * data came back. Every request goes through loadTransactions to the presenter, and the view
 * callbacks onGetSavingsAccountTransactionsSuccess and onGetSavingsAccountTransactionsFailed
 * handle the result. page, hasMorePages, refreshing and transactions are shared state: onLoadMore
 * advances page, while onRefresh and onFiltersApplied reset it to 1. The success handler uses
 * refreshing and whether transactions is null to choose between appending a page and rebuilding
 * the list. The date range starts as the last seven days and changes only through the filter.
 */
package com.obledor.android.dfcumobile.Private.savingAccounts;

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
import com.obledor.android.core.features.presenters.savingsAccounts.SavingsAccountTransactionsPresenter;
import com.obledor.android.core.model.input.savingsAccounts.SavingsAccountTransactionsInput;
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

import savingsaccounts.SavingsAccountTransactionsView;

import app.util.DateHelper;

import app.ui.adapters.AccountTransactionsAdapter;
import app.ui.adapters.StickyDateHeaderAdapter;

import ui.stickyheader.StickyHeaderBuilder;
import ui.stickyheader.StickyHeaderDecoration;

import decoration.ListDividerDecoration;

import java.util.ArrayList;

import moxy.presenter.InjectPresenter;

import scroll.InfiniteScrollListener;

import calendar.CalendarHelper;

public class SavingAccountsTransactionsFragment extends BaseFragment
        implements SavingsAccountTransactionsView, InfiniteScrollListener, FilterDialogFragment.CurrencyPickerListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Passed as the first value of every request input; it is the class's hash, so all instances
     * share it.
     */
    private static final Integer CLASS_ID = SavingAccountsTransactionsFragment.class.hashCode();
    /**
     * Null until the first successful load and again after onRefresh; while non-null, later pages
     * are appended to it.
     */
    private ArrayList<AccountTransaction> transactions;
    private SuperRelativeLayout rootLayout;
    private View titlesView;
    private StickyHeaderDecoration activeDecoration;
    private StickyDateHeaderAdapter sectionDecoration;
    private AccountTransactionsAdapter transactionsAdapter;
    private SuperRecyclerView movementsRecyclerView;
    private SuperRelativeLayout refreshContainer;
    /**
     * Both dates get the default range in onCreate and are cleared to null when a filter result
     * other than the date one arrives.
     */
    private String fromDate = null;
    private String toDate = null;
    /**
     * page is 1-based and counts pages already requested; pageSize is sent with every request.
     */
    private int page = 1;
    private int pageSize = 20;
    private int totalCount = 0;
    private boolean hasMorePages = false;
    /**
     * True from onRefresh until the success handler rebuilds the list; while true, the loading
     * views are neither shown nor hidden.
     */
    private boolean refreshing = false;
    private String accountNumber;
    private View emptyView;
    /**
     * Set on failure and cleared on success, so the retry click on the empty view does nothing
     * once a later load has worked.
     */
    private boolean loadFailed = false;
    @InjectPresenter
    SavingsAccountTransactionsPresenter savingsAccountTransactionsPresenter;

    /**
     * Offers operations plus the two share tabs, with a PDF object built from the current account,
     * range, page and page size.
     */
    private void showFullBottomMenu() {
        ArrayList<Integer> menuItems = new ArrayList<>();
        menuItems.add(BottomTabsController.BottomTabType.Operations.getValue());
        menuItems.add(BottomTabsController.BottomTabType.SharePDF.getValue());
        menuItems.add(BottomTabsController.BottomTabType.ShareSystem.getValue());

        ApplicationPage page = PageRouter.getPageByTag("savingAccountTransactionsPage");
        page.setPageData(new PageData(null, null, accountNumber, null, null));

        // this.page is needed because the local ApplicationPage named page shadows the int field.
        PdfAccountTransactionObject pdfSavingAccountTransactionObject =
                new PdfAccountTransactionObject(accountNumber, fromDate, toDate, this.page, pageSize, getResources().getString(R.string.pdf_transactions_saving_account), ShareMenuFragment.PdfStatementsType.PDFStatementsTypeSavingAccount);

        BottomTabsController bottomTabsController = BottomTabsController.newInstanceWithDocuments(
                page, menuItems, BottomTabsController.PdfType.TransactionsPDF, null, null, null, pdfSavingAccountTransactionObject, null, null, null);

        // replace swaps out whichever bottom menu was placed before, so each load result leaves
        // one menu in the container.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.bottom_menu_operations_favourites_fl, bottomTabsController)
                .commit();
    }

    /**
     * Used when there is nothing to share: only the operations tab and no PDF object.
     */
    private void showEmptyBottomMenu() {
        ArrayList<Integer> menuItems = new ArrayList<>();
        menuItems.add(BottomTabsController.BottomTabType.Operations.getValue());

        ApplicationPage page = PageRouter.getPageByTag("savingAccountTransactionsPage");
        page.setPageData(new PageData(null, null, accountNumber, null, null));

        BottomTabsController bottomTabsController = BottomTabsController.newInstanceWithDocuments(
                page, menuItems, null, null, null, null, null, null, null, null);

        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.bottom_menu_operations_favourites_fl, bottomTabsController)
                .commit();
    }

    public static SavingAccountsTransactionsFragment newInstance(String accountNumber) {
        SavingAccountsTransactionsFragment fragment = new SavingAccountsTransactionsFragment();
        Bundle args = new Bundle();
        // The account number travels in the arguments under the key onCreate reads back.
        args.putString("accountNumber", accountNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a new adapter over the current list on each call; in portrait it also swaps the
     * sticky date header decoration, removing the old one first so headers are not drawn twice.
     */
    private void renderTransactions() {
        if (transactions != null && !transactions.isEmpty()) {
            this.transactionsAdapter = new AccountTransactionsAdapter((BaseActivity) this.getActivity(), R.layout.adapter_account_transactions, this.transactions);
            this.transactionsAdapter.setHasStableIds(true);
            this.movementsRecyclerView.setAdapter(this.transactionsAdapter);

            if (isPortrait()) {
                this.sectionDecoration = new StickyDateHeaderAdapter(getContext(), transactions);
                if (this.activeDecoration != null) {
                    this.movementsRecyclerView.removeItemDecoration(this.activeDecoration);
                }

                this.activeDecoration = new StickyHeaderBuilder().setAdapter(this.transactionsAdapter)
                        .setRecyclerView(this.movementsRecyclerView.getRecyclerView())
                        .setHeaderAdapter(this.sectionDecoration)
                        .setSticky(false)
                        .build();

                this.movementsRecyclerView.addItemDecoration(this.activeDecoration);
            }

            if (rootLayout.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE) {
                rootLayout.findViewById(R.id.empty_view).setVisibility(View.GONE);
            }
        }

        // This runs even after the branch above, so a missing or empty adapter always ends with
        // the empty message; in landscape the column titles become invisible, which keeps their
        // space.
        if (transactionsAdapter == null || transactionsAdapter.getItemCount() == 0) {
            if (!isPortrait()) {
                rootLayout.findViewById(R.id.account_movements_titles).setVisibility(View.INVISIBLE);
            }

            showEmptyView(rootLayout, getResources().getString(R.string.transactions_empty_movements));
        }
    }

    @Override
    public void onGetSavingsAccountTransactionsSuccess(ResponseGenericTransactions response) {
        loadFailed = false;

        // A response without a result or without hasMorePages is handled as empty: the titles hide
        // in landscape, the bottom menu drops its share tabs and the empty message shows.
        if (response != null && response.getResult() != null && response.getResult().getHasMorePages() != null) {
            // Appends only when a list exists and this is not a refresh. Example: the first load
            // finds transactions null and takes the response list; page 2 finds it non-null and
            // appends; after onRefresh it is null again and refreshing is true, so it is replaced.
            if (transactions != null && !refreshing) {
                transactions.addAll(response.getResult().getAccountTransactions());
            } else {
                transactions = response.getResult().getAccountTransactions();
            }

            totalCount = response.getResult().getCount();
            hasMorePages = response.getResult().getHasMorePages();

            // A later page only notifies the existing adapter; the first load or a refresh goes to
            // the else branch, which resets refreshing, clears the old adapter and decoration,
            // stops the load-more progress and lets renderTransactions build new ones.
            if (transactionsAdapter != null && !refreshing) {
                transactionsAdapter.notifyDataSetChanged();

                // After a filter, the emptied list is appended to and the adapter is only
                // notified, so the empty view is toggled here from its item count.
                if (transactionsAdapter.getItemCount() == 0) {
                    showEmptyView(rootLayout, getResources().getString(R.string.transactions_empty_movements));
                } else {
                    rootLayout.findViewById(R.id.empty_view).setVisibility(View.GONE);
                }
            } else {
                refreshing = false;

                if (activeDecoration != null) {
                    movementsRecyclerView.removeItemDecoration(activeDecoration);
                }

                if (transactionsAdapter != null) {
                    transactionsAdapter.clear();
                    transactionsAdapter.notifyDataSetChanged();
                }

                movementsRecyclerView.hideMoreProgress();
                renderTransactions();
            }

            if (!isPortrait()) {
                rootLayout.findViewById(R.id.account_movements_titles).setVisibility(View.VISIBLE);
            }

            // Any response that passed the check gets the share tabs, even one with no
            // transactions.
            showFullBottomMenu();
        } else {
            if (!isPortrait()) {
                rootLayout.findViewById(R.id.account_movements_titles).setVisibility(View.INVISIBLE);
            }

            showEmptyBottomMenu();
            showEmptyView(rootLayout, getResources().getString(R.string.transactions_empty_movements));
        }
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, int view) {
        // The listener's page argument is ignored; the fragment's own counter decides what is
        // fetched. Example: after page 1 with hasMorePages true, the next scroll to the end
        // requests page 2 of 20.
        if (hasMorePages) {
            ++this.page;
            loadTransactions(accountNumber, fromDate, toDate, this.page, pageSize);
        } else {
            // With no more pages, the load-more progress is hidden and nothing is requested.
            movementsRecyclerView.hideMoreProgress();
        }
    }

    public void loadTransactions(String accountNumber, String fromDate, String toDate, int page, int pageSize) {
        // Runs before every request, so a new page, range or refresh is not answered from an
        // earlier stored response.
        NetworkService.cleanResponseFromCache("private/savings/AccountTransactions");

        SavingsAccountTransactionsInput input = new SavingsAccountTransactionsInput(CLASS_ID, null, null,
                accountNumber, DateHelper.formatStartOfDay(fromDate), DateHelper.formatEndOfDay(toDate), page, pageSize);
        savingsAccountTransactionsPresenter.loadSavingsAccountTransactions(input);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // toDate is formatted before minusDays runs, so it keeps the current date even if
        // minusDays changes calendar in place. The range spans seven days: day 10 gives days 4 to
        // 10.
        CalendarHelper calendar = new CalendarHelper();
        toDate = DateHelper.formatDateTime(calendar);
        fromDate = DateHelper.formatDateTime(calendar.minusDays(6));

        if (getArguments() != null) {
            this.accountNumber = getArguments().getString("accountNumber");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_generic_product_transactions, container, false);
        refreshContainer = rootLayout.findViewById(R.id.super_rl_container);

        emptyView = rootLayout.findViewById(R.id.empty_view);

        // Column titles are handled only in landscape, here and in each handler below.
        if (!isPortrait()) {
            titlesView = rootLayout.findViewById(R.id.account_movements_titles);
            titlesView.setVisibility((View.VISIBLE));
        }

        showFilterMessage();

        movementsRecyclerView = rootLayout.findViewById(R.id.product_movements_lv);
        movementsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        movementsRecyclerView.addItemDecoration(new ListDividerDecoration(getActivity()));
        movementsRecyclerView.setupMoreListener(this, 10);

        movementsRecyclerView.setRefreshListener(this);
        movementsRecyclerView.setRefreshingColorResources(R.color.main_color, R.color.main_color, R.color.main_color, R.color.main_color);

        // A view rebuilt with data already loaded is drawn from that data without a new request.
        if (transactions == null) {
            loadTransactions(accountNumber, fromDate, toDate, page, pageSize);
        } else {
            renderTransactions();
        }

        return rootLayout;
    }

    @Override
    public void showLoading() {
        // Skipped during a pull-to-refresh, which shows its own indicator.
        if (!refreshing) {
            rootLayout.showLoadingView();
        }
    }

    @Override
    public void hideLoading() {
        if (!refreshing) {
            rootLayout.hideLoadingView();
            if (refreshContainer != null) {
                refreshContainer.hideLoadingView();
            }
        }
    }

    @Override
    public void onGetSavingsAccountTransactionsFailed(String error, ErrorObj errorObj) {
        // loadFailed lets the retry listener below act only while the last load has failed.
        loadFailed = true;
        showEmptyBottomMenu();

        if (!isPortrait()) {
            rootLayout.findViewById(R.id.account_movements_titles).setVisibility(View.INVISIBLE);
        }

        showErrorEmptyView(rootLayout, error);

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadFailed) {
                    // Retry repeats the same page and range that failed, then hides the empty
                    // view.
                    loadTransactions(accountNumber, fromDate, toDate, page, pageSize);
                    rootLayout.findViewById(R.id.empty_view).setVisibility(View.GONE);
                }
            }
        });
    }

    public void showDateFilter() {
        ArrayList<FilterDialogFragment.FilterItem> filterList = new ArrayList<>();

        // The type number given here is what onFiltersApplied checks to recognise the date result;
        // the dialog starts from the current range.
        filterList.add(new FilterDialogFragment.FilterItem(654986, "",
                getResources().getString(R.string.general_from_uppercase),
                getResources().getString(R.string.general_to_uppercase),
                fromDate, toDate));

        FilterDialogFragment filterDialogFragment = FilterDialogFragment.newInstance(getActivity(), this, filterList);
        filterDialogFragment.show(getFragmentManager(), FilterDialogFragment.TAG);
    }

    @Override
    public void onFiltersApplied(ArrayList<FilterDialogFragment.FilterResult> filterResults) {
        // No results leave the range and the list untouched.
        if (filterResults == null) {
            return;
        }

        // A date result's value is a list whose first item is the new start and whose second is
        // the new end; any other first result clears both dates.
        if (filterResults.get(0) != null && filterResults.get(0).getType() == 654986) {
            ArrayList<String> dates = new ArrayList<>();

            dates = (ArrayList<String>) filterResults.get(0).getValue();

            fromDate = dates.get(0);
            toDate = dates.get(1);

        } else {
            fromDate = null;
            toDate = null;
        }

        if (transactionsAdapter != null) {
            transactionsAdapter.clear();
        }

        if (sectionDecoration != null) {
            sectionDecoration.clearDates();
        }

        page = 1;
        hasMorePages = false;

        // The list is emptied rather than set to null, so the next success takes the append path
        // with the existing adapter.
        if (transactions != null) {
            transactions.clear();
        }

        loadTransactions(accountNumber, fromDate, toDate, page, pageSize);

        showFilterMessage();
    }

    /**
     * Needs rootLayout from onCreateView; the getActivity check skips the update when the fragment
     * is not attached.
     */
    protected void showFilterMessage() {
        if (getActivity() != null) {
            TextView messageTextView = (TextView) rootLayout.findViewById(R.id.filters_message_tv);
            messageTextView.setText(getResources().getString(R.string.transaction_history_made_between) + " " + fromDate + " " + getResources().getString(R.string.general_and) + " " + toDate);
            messageTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        // refreshing keeps the loading views hidden and sends the next success down the rebuild
        // path, which sets it back to false.
        refreshing = true;
        page = 1;
        hasMorePages = false;
        // Setting the list to null makes onGetSavingsAccountTransactionsSuccess replace it rather than append to it.
        transactions = null;
        loadTransactions(accountNumber, fromDate, toDate, page, pageSize);
    }
}
