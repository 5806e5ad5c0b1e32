/*
 * Shows up to five recent transactions of one account on the phone dashboard, fetched through a
 * TransactionSortPresenter. newInstanceForAccount stores an account list and an index in the
 * arguments. onCreate reads them and fixes the date range, onCreateView finds the layouts, and
 * every onResume requests the first page of five transactions for the selected account. The
 * presenter answers through onTransactionSortSuccess, which fills a RecyclerView or shows a "no
 * transactions" warning. On failure it calls onTransactionSortFailed, which shows an error view
 * that re-sends the same request when tapped. Without accounts in the arguments, no request is
 * sent.
 */
package com.obledor.android.dfcumobile.Private.dashboard.widgets.latestTransactions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.adapters.TransactionsAdapter;
import app.dashboard.dialogs.LoadingDialogFragment;
import app.filter.PageRouter;
import app.util.DateHelper;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.accounts.AccountTransaction;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestTransactionSort;
import com.obledor.android.dfcumobile.customNetwork.presenters.TransactionSortPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.TransactionSortView;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.listeners.TransactionsListener;

import calendar.CalendarHelper;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class DashboardLatestTransactionsFragmentPhone extends BaseFragment implements TransactionSortView, TransactionsListener {
    /**
     * Sent with every transaction request to the presenter.
     */
    private static final Integer classHashCode = DashboardLatestTransactionsFragmentPhone.class.hashCode();
    @InjectPresenter
    TransactionSortPresenter transactionSortPresenter;

    /**
     * Together with pageNumber, this asks for the first page of five rows. Neither value changes
     * in this class, so every request and retry asks for the same page.
     */
    private int pageSize = 5;
    private int pageNumber = 1;
    private String toDate = null;
    private String fromDate = null;
    /**
     * Set on each successful response with a list. showTransactions reads it, so that method must
     * only run after such a success.
     */
    private List<AccountTransaction> transactions;
    private String selectedAccountNumber = "";

    private int accountIndex;
    private ArrayList<CustomerProduct> accounts;

    private SuperRelativeLayout contentLayout;
    private FrameLayout rootLayout;
    private View emptyView;

    private ArrayList<Integer> supportedCodes = new ArrayList<>();
    private boolean loading = false;
    /**
     * Set on failure and cleared on success. The retry listener only re-sends while this is true,
     * so taps after a later success do nothing.
     */
    private boolean failed = false;
    private LoadingDialogFragment loadingDialog;

    /**
     * Shows at most the first five items. With 8 transactions, subList(0, 5) shows indexes 0 to 4;
     * with 3, the whole list is shown. The layout manager and adapter are built anew on each call.
     */
    private void showTransactions() {
        int showLimit = 5;
        List<AccountTransaction> shownTransactions = transactions;
        if (transactions.size() >= showLimit) {
            shownTransactions = transactions.subList(0, showLimit);
        }

        RecyclerView transactionList = rootLayout.findViewById(R.id.dashboard_latest_transactions_rv);
        transactionList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        transactionList.setLayoutManager(llm);

        // This fragment is passed as the TransactionsListener for the rows.
        TransactionsAdapter transactionsAdapter = new TransactionsAdapter((BaseActivity) getActivity(), this, shownTransactions);
        transactionList.setAdapter(transactionsAdapter);
    }

    public DashboardLatestTransactionsFragmentPhone() {
    }

    public static DashboardLatestTransactionsFragmentPhone newInstance() {
        DashboardLatestTransactionsFragmentPhone fragment = new DashboardLatestTransactionsFragmentPhone();
        return fragment;
    }


    /**
     * The list is stored as a Serializable under "ACCOUNTS" and the index under "currentItem", and
     * onCreate reads them back by the same keys.
     */
    public static DashboardLatestTransactionsFragmentPhone newInstanceForAccount(int currentIndex, ArrayList<CustomerProduct> accounts) {
        DashboardLatestTransactionsFragmentPhone fragment = new DashboardLatestTransactionsFragmentPhone();
        Bundle args = new Bundle();
        args.putInt("currentItem", currentIndex);
        args.putSerializable("ACCOUNTS", accounts);
        fragment.setArguments(args);
        return fragment;
    }

    private void openTransactionsHistory() {
        PageRouter.navigate((BaseActivity) getActivity(), "transactionsHistoryPage", null, false);
    }

    public void showLoadingState() {
        contentLayout.showLoadingState();
    }

    public void hideLoadingState() {
        contentLayout.hideLoadingState();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // A fragment built by newInstance has no arguments, so accounts stays null and onResume
        // never sends a request.
        if (getArguments() != null) {
            accountIndex = getArguments().getInt("currentItem");
            accounts = (ArrayList<CustomerProduct>) getArguments().getSerializable("ACCOUNTS");
        }

        // The dates are computed once, when the fragment is created. Every request and retry after
        // that reuses them.
        CalendarHelper cal = new CalendarHelper();
        fromDate = DateHelper.formatDateTime(cal);

        toDate = DateHelper.formatDateTime(cal.offsetBy(6));

        supportedCodes.add(18);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout sRootView = (FrameLayout) inflater.inflate(R.layout.fragment_dashboard_latest_transactions, container, false);

        rootLayout = sRootView;
        contentLayout = sRootView.findViewById(R.id.content_view_srl);

        loadingDialog = LoadingDialogFragment.getInstance();

        // Tapping "show more" routes to the transactions history page through PageRouter.
        View showMoreAction = sRootView.findViewById(R.id.latest_transactions_show_more_tv);
        showMoreAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openTransactionsHistory();
            }
        });


        if (emptyView != null) {
            emptyView = rootLayout.findViewById(R.id.empty_view);
            emptyView.setVisibility(View.VISIBLE);
        }

        return sRootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // accountIndex must be a valid index into accounts, or get throws
        // IndexOutOfBoundsException.
        if (accounts != null && !accounts.isEmpty()) {
            selectedAccountNumber = accounts.get(accountIndex).getNumber();

            // The request goes out on every resume, so coming back to the dashboard reloads the
            // list.
            transactionSortPresenter.getTransactionSort(getActivity(),
                    classHashCode,
                    new RequestTransactionSort(
                            selectedAccountNumber,
                            DateHelper.formatStartOfDay(toDate),
                            DateHelper.formatStartOfDay(fromDate),
                            pageNumber, pageSize, 1));

            hideLoadingState();
        }
    }

    /**
     * The presenter's loading callbacks do nothing here; the widget's loading look is handled
     * through contentLayout instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onTransactionSortFailed(String nameMethod, ErrorObj error) {
        // The listener sits on contentLayout itself. A tap anywhere on the widget re-sends the
        // stored request for the same account and dates, then hides the empty view inside
        // contentLayout.
        failed = true;
        showLoadingState();
        showErrorEmptyView(contentLayout, getResources().getString(R.string.error_generic_server_error_message));
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (failed) {
                    transactionSortPresenter.getTransactionSort(getActivity(),
                            classHashCode,
                            new RequestTransactionSort(
                                    selectedAccountNumber,
                                    DateHelper.formatStartOfDay(toDate),
                                    DateHelper.formatStartOfDay(fromDate),
                                    pageNumber, pageSize, 1));

                    hideLoadingState();
                    contentLayout.findViewById(R.id.empty_view).setVisibility(View.GONE);

                }
            }
        });
    }

    @Override
    public void onTransactionSortSuccess(ResponseGenericTransactions responseGenericTransactions) {
        failed = false;

        showLoadingState();

        // A null response, result or transaction list and an empty list all end in the same "no
        // transactions" warning. Only a non-empty list reaches showTransactions.
        if (responseGenericTransactions != null && responseGenericTransactions.getResult() != null && responseGenericTransactions.getResult().getAccountTransactions() != null) {
            transactions = responseGenericTransactions.getResult().getAccountTransactions();

            if (transactions.size() > 0) {
                showTransactions();
            } else {
                showEmptyViewWarning(contentLayout, getResources().getString(R.string.error_no_transactions_visible));
            }

        } else {
            showEmptyViewWarning(contentLayout, getResources().getString(R.string.error_no_transactions_visible));
        }
    }


}
