/*
 * Shows the most recent transactions of the customer's default account as a non-scrolling
 * two-column grid on tablet screens. When the fragment starts with no stored list,
 * ProductsPresenter loads the customer products. Its success callback picks the default account
 * and asks TransactionSortPresenter for the first page of transactions between fromDate and
 * toDate. That callback stores the list and fills the RecyclerView, or shows the empty view. The
 * transactions list and emptyView outlive the view, so a recreated view is refilled from the
 * stored list without new requests, and a failed products load turns the root layout into a
 * tap-to-retry area.
 */
package com.obledor.android.dfcumobile.Private.dashboard.widgets.latestTransactions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.objects.accounts.AccountTransaction;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestTransactionSort;
import com.obledor.android.dfcumobile.customNetwork.presenters.TransactionSortPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.TransactionSortView;

import app.dashboard.adapters.TransactionsAdapter;
import app.dashboard.dialogs.LoadingDialogFragment;
import app.util.DateHelper;
import calendar.CalendarHelper;
import customerproducts.ProductsView;
import app.listeners.TransactionsListener;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class DashboardLatestTransactionsFragmentTablet
        extends BaseFragment implements
        TransactionsListener,
        TransactionSortView,
        ProductsView {

    private static final String TAG = DashboardLatestTransactionsFragmentTablet.class.getSimpleName();
    /**
     * Sent as the request id with both the products and the transaction requests; because it is
     * the class hash, it is the same for every instance.
     */
    private static final Integer requestId = DashboardLatestTransactionsFragmentTablet.class.hashCode();
    /**
     * Static, so the value set by one instance carries over to later ones; 0 means no limit on how
     * many transactions are shown.
     */
    private static int gridColumns = 0;

    @InjectPresenter
    TransactionSortPresenter transactionSortPresenter;
    @InjectPresenter
    ProductsPresenter productsPresenter;


    private LoadingDialogFragment loadingDialog;
    private SuperRelativeLayout rootLayout;
    private boolean pendingLoad = false;
    private ArrayList<Integer> productTypeIds = new ArrayList<>();
    private boolean hasError = false;
    private String fromDate = null;
    private String toDate = null;
    private String accountNumber = "";
    /**
     * Only the first page of ten transactions is ever requested; nothing in this class changes
     * these values.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    /**
     * Null until the first transaction response that carries a list; onActivityCreated uses this
     * to choose between loading and redrawing.
     */
    private List<AccountTransaction> transactions;
    /**
     * Set only once an empty or missing result has been shown, so onCreateView can show the empty
     * view again in a new layout.
     */
    private View emptyView;
    private int unusedIndex = 0;

    public static DashboardLatestTransactionsFragmentTablet newInstance() {
        return new DashboardLatestTransactionsFragmentTablet();
    }

    public void hideLoadingDialog() {
        loadingDialog.dismiss();
    }

    public void hideLoadingView() {
        rootLayout.hideLoading();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A stored list means the data survived while the view was recreated, so it is drawn again
        // without new network calls.
        if (transactions == null) {
            ProductsInput productsInput = new ProductsInput(requestId,
                    null,
                    productTypeIds,
                    null,
                    true,
                    null);
            productsPresenter.loadProducts(productsInput);
        } else {
            populateTransactions();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CalendarHelper calendarHelper = new CalendarHelper();
        toDate = DateHelper.formatDateTime(calendarHelper);
        // fromDate is toDate moved back by CalendarHelper.minus(6), giving the date range sent
        // with the transaction request.
        calendarHelper = calendarHelper.minus(6);
        fromDate = DateHelper.formatDateTime(calendarHelper);

        productTypeIds.add(18);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_dashboard_latest_transactions, container, false);
        loadingDialog = LoadingDialogFragment.getInstance();

        // emptyView is non-null only after an earlier empty or missing result, so the empty view
        // is restored in the newly inflated layout.
        if (emptyView != null) {
            emptyView = rootLayout.findViewById(R.id.empty_view);
            emptyView.setVisibility(View.VISIBLE);
        }

        // number of latest transactions shown depends on the screen width
        if (CoreApplicationClass.getScreenWidthDp() == 600)
        {
            // Any width other than 600 or 720 dp leaves gridColumns unchanged.
            gridColumns = 4;
        }
        else if (CoreApplicationClass.getScreenWidthDp() == 720)
        {
            gridColumns = 10;
        }

        return rootLayout;
    }

    @Override
    public void onGetProductsFailed(String requestId, ErrorObj errorObj) {
        hideLoadingDialog();
        // hasError gates the retry listener below; onGetProductsSuccess clears it, so later taps
        // do nothing.
        hasError = true;
        showErrorEmptyView(rootLayout, getResources().getString(R.string.error_generic_server_error_message));
        // While the last attempt has failed, a tap anywhere on the root layout retries the
        // products load.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasError) {
                    // Qualified because this callback's String parameter, requestId, hides the
                    // static field.
                    ProductsInput productsInput = new ProductsInput(DashboardLatestTransactionsFragmentTablet.requestId,
                            null,
                            productTypeIds,
                            null,
                            true,
                            null);
                    productsPresenter.loadProducts(productsInput);
                    rootLayout.findViewById(R.id.empty_view).setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts response) {
        hideLoadingView();
        hasError = false;
        // With a null or empty product list, no transaction request is sent and no empty view is
        // shown.
        if (response != null && response.getResult() != null && response.getResult().getListCustomerProducts() != null && !response.getResult().getListCustomerProducts().isEmpty()) {
            // Falls back to the first product when none is marked default.
            int accountTransactionsIndex = 0;
            ArrayList<CustomerProduct> customerProducts = response.getResult().getListCustomerProducts();
            // The loop keeps going after a match, so the last default product wins; for example,
            // if B and C of A, B, C are both default, index 2 is used.
            for (CustomerProduct accProd : customerProducts) {
                if (accProd.getDefault()) {
                    accountTransactionsIndex = customerProducts.indexOf(accProd);
                }
            }
            accountNumber = customerProducts.get(accountTransactionsIndex).getNumber();
            // Both dates pass through DateHelper.formatStartOfDay before being sent with the
            // account number, page 1 and page size 10.
            transactionSortPresenter.getTransactionSort(getActivity(),
                    requestId, new RequestTransactionSort(accountNumber,
                            DateHelper.formatStartOfDay(fromDate),
                            DateHelper.formatStartOfDay(toDate),
                            pageNumber,
                            pageSize,
                            1));

        }
    }

    @Override
    public void onTransactionSortFailed(String s, ErrorObj errorObj) {
        // Only the dialog is dismissed; the stored transactions and the empty view stay as they
        // were.
        hideLoadingDialog();
    }

    @Override
    public void onTransactionSortSuccess(ResponseGenericTransactions response) {
        hideLoadingView();
        if (response != null &&
                response.getResult() != null &&
                response.getResult().getAccountTransactions() != null) {

            // Storing the list lets onActivityCreated redraw it later without a new request.
            transactions = response.getResult().getAccountTransactions();
            if (transactions.size() > 0)
                populateTransactions();
            else {
                // Assigning emptyView here is what lets onCreateView restore the empty view after
                // the layout is rebuilt.
                emptyView = rootLayout.findViewById(R.id.empty_view);
                ((TextView) rootLayout.findViewById(R.id.empty_view_text)).setText(getResources().getString(R.string.error_no_transactions_visible));
                emptyView.setVisibility(View.VISIBLE);
            }

        } else {
            emptyView = rootLayout.findViewById(R.id.empty_view);
            emptyView.setVisibility(View.VISIBLE);
            ((TextView) rootLayout.findViewById(R.id.empty_view_text)).setText(getResources().getString(R.string.error_no_transactions_visible));
            // Unlike an empty list, a missing result also plays a one-second Tada animation on the
            // empty view.
            YoYo.with(Techniques.Tada)
                    .duration(1000)
                    .playOn(rootLayout.findViewById(R.id.empty_view));
        }
    }

    private void populateTransactions() {
        List<AccountTransaction> data;
        // Takes the last gridColumns entries. For example, with 10 transactions and gridColumns 4,
        // indexes 6 to 9 are shown. The sublist is a view over transactions. When gridColumns is
        // 0, all transactions are shown.
        if (gridColumns > 0 && transactions.size() >= gridColumns)
            data = transactions.subList(transactions.size() - gridColumns, transactions.size());
        else
            data = transactions;

        RecyclerView rv = rootLayout.findViewById(R.id.dashboard_latest_transactions_rv);
        // Declares that the RecyclerView's size does not depend on its contents, which lets it
        // skip relayouts when the adapter changes.
        rv.setHasFixedSize(true);

        // Two spans per row; vertical scrolling is turned off, so rows beyond the visible area
        // can't be scrolled to inside this list.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rv.setLayoutManager(layoutManager);

        // The host activity must be a BaseActivity or the cast fails; this fragment is passed in
        // as the TransactionsListener.
        TransactionsAdapter adapter = new TransactionsAdapter((BaseActivity) getActivity(), this, data);
        rv.setAdapter(adapter);
    }
}
