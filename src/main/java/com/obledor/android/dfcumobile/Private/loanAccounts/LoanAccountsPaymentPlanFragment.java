/*
 * Shows the repayment plan of a loan picked in an embedded product chooser. onCreate takes any
 * account number already in the page data and installs the chooser. On each selection,
 * onProductSelected stores the product's display number, empties the current list and asks the
 * presenter for that account's plan. The presenter answers through showLoading, hideLoading,
 * onPaymentsPlanLoaded or onPaymentsPlanError, which fill the recycler view or show an empty or
 * error view. The bottom menu switches between a version with PDF sharing and an operations-only
 * version, depending on whether a plan could be shown.
 */
package com.obledor.android.dfcumobile.Private.loanAccounts;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.callbacks.loans.PaymentsPlanView;
import app.filter.PageRouter;
import app.util.DateHelper;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.loansPaymentsPlan.LoansPaymentsPlanPresenter;
import com.obledor.android.core.model.input.loansPaymentsPlan.LoansPaymentsPlanInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.loans.LoanPayment;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.loans.ResponsePaymentsPlan;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.components.bottomMenu.ShareMenuFragment;
import com.obledor.android.dfcumobile.components.productChooser.ProductChooserFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.PageData;

import callbacks.SelectionResultListener;
import app.dashboard.dialogs.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import loans.PaymentPlanAdapter;

import calendar.CalendarHelper;

import moxy.presenter.InjectPresenter;

import app.payload.PdfAccountTransactionObject;

public class LoanAccountsPaymentPlanFragment extends BaseFragment implements SelectionResultListener, PaymentsPlanView {

    /**
     * Value taken from this class's hash code and sent as the first argument of every
     * LoansPaymentsPlanInput.
     */
    private static final Integer requestCode = LoanAccountsPaymentPlanFragment.class.hashCode();
    private View rootView;
    private SuperRelativeLayout containerLayout;
    /**
     * Last usable response; showPayments reads the rows to display from it.
     */
    private ResponsePaymentsPlan paymentPlan;
    private SuperRecyclerView paymentsRecyclerView;
    /**
     * Taken from the page data in onCreate and replaced by the display number on each product
     * selection. It is used for requests and as the page data of the bottom menu.
     */
    private String accountNumber;
    /**
     * Set on a failed load and cleared by a successful one. The retry listener on the empty view
     * reloads only while it is true.
     */
    private boolean hasError = false;
    private View emptyView;
    private List<LoanPayment> loanPayments = new ArrayList<>();
    /**
     * Created from the first non-empty plan and reused afterwards: reloadPayments empties it and
     * showPayments refills it.
     */
    private PaymentPlanAdapter adapter;

    /**
     * Assigned by the binder's bind method, which is why it is not private.
     */
    @InjectPresenter
    LoansPaymentsPlanPresenter loansPaymentsPlanPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PageData pageData = getPageData();

        // Without page data the account number stays null, and the chooser is created without a
        // number.
        if (pageData != null) {
            accountNumber = pageData.getSelectedProductNumber();
        }

        if (isPortrait())
            resetToolbar();

        // The chooser goes into R.id.chooser_frame. A known account number is passed to
        // newInstanceWithNumber; otherwise newInstanceWithTitle is used. Both receive the same
        // one-element product type list and the first entry of getTransactionIds.
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        ArrayList<Integer> productTypes = new ArrayList<Integer>();
        productTypes.add(12);
        Fragment productChooserFragment = accountNumber != null ?
                ProductChooserFragment.newInstanceWithNumber(productTypes, accountNumber, null, getTransactionIds()[0])
                : ProductChooserFragment.newInstanceWithTitle(productTypes, null, getTransactionIds()[0]);

        fragmentTransaction.replace(R.id.chooser_frame, productChooserFragment).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates and wires the views. No request is made here; loading waits for a product
        // selection.
        rootView = inflater.inflate(R.layout.fragment_loans_payment_plan, container, false);
        containerLayout = rootView.findViewById(R.id.super_rl_container);

        paymentsRecyclerView = rootView.findViewById(R.id.account_movements_lv);
        // Vertical list with a divider decoration between rows.
        paymentsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        paymentsRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));

        emptyView = rootView.findViewById(R.id.empty_view);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getPageTitle());

    }

    /**
     * Menu with Operations, SharePDF and ShareSystem tabs, installed as soon as a product is
     * selected. Its PDF object describes a financing-plan statement for the current account.
     */
    private void showPdfOperationsMenu() {

        // Statement range: from six days ago until today
        CalendarHelper calendar = new CalendarHelper();
        // toDate is formatted before minusDays, so it keeps today's date even if minusDays changes
        // calendar in place. For example, the 10th as today gives a range from the 4th to the
        // 10th, seven days inclusive.
        String toDate = DateHelper.formatDateTime(calendar);
        String fromDate = DateHelper.formatDateTime(calendar.minusDays(6));

        ArrayList<Integer> menuActions = new ArrayList<>();
        menuActions.add(BottomTabsController.BottomTabType.Operations.getValue());
        menuActions.add(BottomTabsController.BottomTabType.SharePDF.getValue());
        menuActions.add(BottomTabsController.BottomTabType.ShareSystem.getValue());

        // The page registered under this tag gets the current account number as its page data
        // before it is passed to the menu.
        ApplicationPage pageData = PageRouter.getPageByTag("loanPaymentsPlanPage");
        pageData.setPageData(new PageData(null, null, accountNumber, null, null));

        // The values 1 and 500 sit in the positions where the transactions screen passes its page
        // number and page size.
        PdfAccountTransactionObject pdfPaymentsPlanObject = new PdfAccountTransactionObject(
                accountNumber, fromDate, toDate, 1, 500, null,
                ShareMenuFragment.PdfStatementsType.PDFStatementsTypeFinancingPlan);
        BottomTabsController bottomTabsController = BottomTabsController.newInstance(pageData, menuActions,
                BottomTabsController.PdfType.TransactionsPDF,
                null, null, null, pdfPaymentsPlanObject,
                null, null, null);
        // Both menu methods replace the same container, so whichever ran last decides which menu
        // is visible.
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.bottom_menu_operations_favourites_fl, bottomTabsController).commit();
    }

    /**
     * Operations-only menu with no PDF object, used when a load comes back empty or fails, so
     * there is no plan to share.
     */
    private void showOperationsMenu() {
        ArrayList<Integer> menuActions = new ArrayList<>();
        menuActions.add(BottomTabsController.BottomTabType.Operations.getValue());

        ApplicationPage pageData = PageRouter.getPageByTag("loanPaymentsPlanPage");
        pageData.setPageData(new PageData(null, null, accountNumber, null, null));

        BottomTabsController bottomTabsController = BottomTabsController.newInstance(pageData, menuActions,
                null, null, null, null, null, null,
                null, null);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.bottom_menu_operations_favourites_fl, bottomTabsController).commit();
    }

    /**
     * The product is cast to CustomerProduct. The PDF menu is installed at once and is replaced by
     * the operations-only menu if the load turns out empty or fails.
     */
    @Override
    public void onProductSelected(Object product) {
        accountNumber = ((CustomerProduct) product).getDisplayNumber();
        reloadPayments(product);
        showPdfOperationsMenu();
    }

    /**
     * Does nothing for a null product. Otherwise it empties the existing adapter, so the previous
     * account's rows disappear before the request, then loads for accountNumber, which the caller
     * must already have updated.
     */
    protected void reloadPayments(Object product) {
        if (product != null) {
            if (adapter != null)
                adapter.clearPayments();
            loadPaymentsPlan(accountNumber);
        }
    }

    /**
     * The loader is drawn on the inner container layout, not on the whole root view.
     */
    @Override
    public void showLoading() {
        containerLayout.showLoadingView();
    }

    @Override
    public void hideLoading() {
        containerLayout.hideLoadingView();
    }

    /**
     * A response is accepted only when it, its result and its payment list are all non-null. An
     * empty list still passes this check, and showPayments then shows the empty warning.
     */
    @Override
    public void onPaymentsPlanLoaded(ResponsePaymentsPlan response) {
        hasError = false;
        if (response != null && response.getResult() != null && response.getResult().getLoanPayments() != null) {
            paymentPlan = response;
            loanPayments.addAll(response.getResult().getLoanPayments());
            showPayments();
        } else {
            // In landscape the column title row is removed here, while the error path only makes
            // it invisible.
            if (!isPortrait())
                rootView.findViewById(R.id.account_movements_titles).setVisibility(View.GONE);
            paymentsRecyclerView.setVisibility(View.GONE);
            showEmptyViewWarning(containerLayout, getResources().getString(R.string.error_no_accounts_to_display));
            showOperationsMenu();
        }
    }

    /**
     * Records the error, falls back to the operations-only menu and shows the message in the empty
     * view, which then acts as a retry button.
     */
    @Override
    public void onPaymentsPlanError(String errorMessage, ErrorObj errorObj) {
        hasError = true;
        showOperationsMenu();
        if (!isPortrait())
            rootView.findViewById(R.id.account_movements_titles).setVisibility(View.INVISIBLE);
        showErrorEmptyView(containerLayout, errorMessage);
        // Each error sets a new listener in place of the old one. A tap reloads the plan for the
        // current accountNumber and hides the empty view, but does nothing once a success has
        // cleared hasError.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasError) {
                    loadPaymentsPlan(accountNumber);
                    rootView.findViewById(R.id.empty_view).setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Wraps requestCode, a null second value and the account number into the input. The result
     * comes back through the view callbacks above.
     */
    private void loadPaymentsPlan(String accountNumber) {
        LoansPaymentsPlanInput input = new LoansPaymentsPlanInput(requestCode, null, accountNumber);
        loansPaymentsPlanPresenter.loadPaymentsPlan(input);
    }

    /**
     * A missing or empty plan shows the warning with the list hidden; otherwise the list is made
     * visible and filled.
     */
    private void showPayments() {
        if (paymentPlan == null || paymentPlan.getResult() == null ||
                paymentPlan.getResult().getLoanPayments() == null ||
                paymentPlan.getResult().getLoanPayments().isEmpty()) {
            if (!isPortrait())
                rootView.findViewById(R.id.account_movements_titles).setVisibility(View.GONE);
            paymentsRecyclerView.setVisibility(View.GONE);
            showEmptyViewWarning(containerLayout, getResources().getString(R.string.error_no_accounts_to_display));
        } else {
            paymentsRecyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            // The first non-empty plan creates the adapter from the plan's list, with stable ids
            // enabled before it is attached. Later plans, for example after another product is
            // picked, are copied to an array and added to the adapter that reloadPayments has
            // already emptied.
            if (adapter == null) {
                adapter = new PaymentPlanAdapter((BaseActivity)getActivity(),
                        R.layout.adapter_loans_payment_plan_list, paymentPlan.getResult().getLoanPayments());
                adapter.setHasStableIds(true);
                paymentsRecyclerView.setAdapter(adapter);
            } else {
                LoanPayment[] payments = paymentPlan.getResult().getLoanPayments().toArray(new LoanPayment[paymentPlan.getResult().getLoanPayments().size()]);
                adapter.addPayments(payments);
            }
        }
    }
}
