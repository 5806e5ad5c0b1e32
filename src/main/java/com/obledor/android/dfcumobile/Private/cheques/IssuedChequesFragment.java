/*
 * Lists the cheque books issued on one account over a date range, loaded page by page through
 * IssuedChequesPresenter. onCreate sets a default six-month range and places a product chooser in
 * the chooser frame. Choosing an account resets paging to page 1, requests cheques and rebuilds
 * the share menu. The presenter reports back through showLoading, hideLoading,
 * onAccountChequesLoaded and onError. Each loaded page is appended to the adapter, and the
 * infinite scroll listener requests the next page while hasMorePages is true. The toolbar search
 * button opens a filter dialog, and applying it replaces fromDate and toDate and reloads from page
 * 1.
 */
package com.obledor.android.dfcumobile.Private.cheques;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.cheque.ChequeBooksAdapter;
import app.filter.FilterDialogFragment;
import app.filter.PageRouter;
import app.payload.PdfAccountTransactionObject;
import app.util.DateHelper;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.cheques.IssuedChequesPresenter;
import com.obledor.android.core.model.input.cheques.IssuedChequesInput;
import com.obledor.android.core.model.network.objects.cheques.ChequeBook;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.cheques.ResponseAccountCheques;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.components.bottomMenu.ShareMenuFragment;
import com.obledor.android.dfcumobile.components.productChooser.ProductChooserFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.PageData;

import cheques.ChequesCallback;

import callbacks.SelectionResultListener;

import app.dashboard.dialogs.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import calendar.CalendarHelper;

import moxy.presenter.InjectPresenter;

import scroll.InfiniteScrollListener;

public class IssuedChequesFragment extends BaseFragment implements SelectionResultListener, ChequesCallback, InfiniteScrollListener, FilterDialogFragment.CurrencyPickerListener {

    /**
     * Built from the class hash, so every request this fragment sends carries the same id.
     */
    private static final Integer REQUEST_ID = IssuedChequesFragment.class.hashCode();
    @InjectPresenter
    IssuedChequesPresenter issuedChequesPresenter;
    private boolean hasError = false;
    private boolean hasMorePages = false;
    /**
     * Sent with every request together with currentPage, which starts at 1 and is reset to 1
     * whenever the account or the filters change.
     */
    private int pageSize = 1000;
    private int currentPage = 1;

    private FragmentManager fragmentManager;

    private SuperRelativeLayout containerLayout;
    private View rootView;

    private SuperRecyclerView recyclerView;
    private View emptyView;
    private ChequeBooksAdapter adapter;

    private String selectedProductNumber;
    private String fromDate;
    private String toDate;
    private List<ChequeBook> loadedBooks = new ArrayList<>();
    private ResponseAccountCheques response;
    /**
     * Cleared the first time the filter dialog opens, so lastFilters is captured only once.
     */
    private Boolean firstOpen = true;
    /**
     * Assigned only on the first dialog opening, so later openings pass that first date list to
     * the dialog as the previous filters.
     */
    private ArrayList<FilterDialogFragment.FilterItem> lastFilters = new ArrayList<>();
    private TextView filtersMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageData pageData = getPageData();
        if (pageData != null) {
            selectedProductNumber = pageData.getSelectedProductNumber();
        }

        // Sets fromDate and toDate before onCreateView runs, because updateFilterMessage there
        // reads both values.
        initDefaultDates();
        fragmentManager = getFragmentManager();
        ArrayList<Integer> productTypes = new ArrayList<>();
        // The chooser is limited to the single product type 18.
        productTypes.add(18);
        String selectedNumber = selectedProductNumber;
        // With no account in the page data the chooser opens without a preselected account;
        // otherwise it opens on that account number. Both variants pass the first transaction id.
        ProductChooserFragment fragment = selectedNumber == null
                ? ProductChooserFragment.newInstanceWithTitle(productTypes, null, getTransactionIds()[0])
                : ProductChooserFragment.newInstanceWithNumber(productTypes, selectedNumber, null, getTransactionIds()[0]);
        fragmentManager.beginTransaction()
                .replace(R.id.chooser_frame, fragment)
                .commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cheque_list, container, false);
        containerLayout = (SuperRelativeLayout) rootView.findViewById(R.id.super_rl_container);
        // Starts with the loading overlay hidden; it is shown again only when the presenter calls
        // showLoading.
        containerLayout.hideLoadingView();

        filtersMessage = rootView.findViewById(R.id.filters_message_tv);
        recyclerView = rootView.findViewById(R.id.account_movements_lv);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Makes this fragment the more-listener, so scrolling near the end of the list calls
        // onLoadMore.
        recyclerView.setupMoreListener(this, 10);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));

        emptyView = rootView.findViewById(R.id.empty_view);

        // Needs filtersMessage to be found first, because updateFilterMessage writes into it.
        resetToolbar();
        updateFilterMessage();

        return rootView;
    }

    /**
     * Builds the share menu for the current account and date range, replacing whatever sits in the
     * bottom menu frame. It runs on every account selection and filter change. The page data carries the account
     * number, so the page reopens on that account.
     */
    private void openTransactionsPdfMenu() {

        ArrayList<Integer> tabs = new ArrayList<>();
        tabs.add(BottomTabsController.BottomTabType.SharePDF.getValue());
        tabs.add(BottomTabsController.BottomTabType.ShareSystem.getValue());

        ApplicationPage page = PageRouter.getPageByTag("issuedChequesPage");
        page.setPageData(new PageData(null, null, selectedProductNumber, null, null));
        PdfAccountTransactionObject pdfTransactionObject= new PdfAccountTransactionObject(selectedProductNumber,  fromDate, toDate, 1, pageSize, getResources().getString(R.string.pdf_transactions_cheque), ShareMenuFragment.PdfStatementsType.PDFStatementsTypeCheque);

        BottomTabsController controller = BottomTabsController.newInstanceWithDocuments(page, tabs, BottomTabsController.PdfType.TransactionsPDF, null, null, null, pdfTransactionObject, null, null, null);
        fragmentManager.beginTransaction()
                .replace(R.id.bottom_menu_operations_favourites_fl, controller)
                .commit();
    }

    /**
     * Joins the "between" label, fromDate, the "and" label and toDate, each separated by a space,
     * into the header text.
     */
    private void updateFilterMessage(){
        String filtersMessageText = getResources().getString(R.string.issued_cheques_between) + " "
                + fromDate
                + " " + getResources().getString(R.string.general_and)
                + " " + toDate;
        filtersMessage.setText(filtersMessageText);
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getPageTitle());
    }

    /**
     * The parameter shadows the field of the same name; the page number is always taken from the
     * currentPage field.
     */
    private void requestCheques(String selectedProductNumber) {
        // Widens the range to the start of fromDate and the end of toDate, so both boundary days
        // count. The current page is requested.
        IssuedChequesInput input = new IssuedChequesInput(REQUEST_ID, null, pageSize, currentPage, selectedProductNumber, DateHelper.formatStartOfDay(fromDate), DateHelper.formatEndOfDay(toDate));
        issuedChequesPresenter.loadIssuedCheques(input);
    }

    /**
     * Only a response with a non-empty cheque book list shows the list. Otherwise the list and the
     * bottom menu are hidden and the empty-list warning is shown.
     */
    private void showChequeList() {
        if (response != null && response.getResult() != null && response.getResult().getChequeBooks() != null && !response.getResult().getChequeBooks().isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.INVISIBLE);

            // An adapter that already holds items receives the new page appended. After
            // clearCheques the count is 0, so a new adapter is built from the page instead.
            if (adapter != null && adapter.getItemCount() != 0) {
                ChequeBook[] array = new ChequeBook[response.getResult().getChequeBooks().size()];
                adapter.addCheques(response.getResult().getChequeBooks().toArray(array));
            } else {
                adapter = new ChequeBooksAdapter((BaseActivity) getActivity(), R.layout.adapter_cheque_list, response.getResult().getChequeBooks());
                recyclerView.setAdapter(adapter);
            }

        } else {


            // The column titles row is touched only in landscape.
            if (!isPortrait()) {
                rootView.findViewById(R.id.account_movements_titles).setVisibility(View.INVISIBLE);
            }
            recyclerView.setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.bottom_menu_operations_favourites_fl).setVisibility(View.GONE);
            showEmptyViewWarning(containerLayout, getResources().getString(R.string.cheques_consult_empty_list));


        }
    }

    private void initDefaultDates() {
        CalendarHelper calendar = new CalendarHelper();
        // toDate is formatted before minusMonths is called, so it comes from the unshifted
        // calendar whether or not minusMonths changes the calendar in place.
        toDate = DateHelper.formatDateTime(calendar);

        fromDate = DateHelper.formatDateTime(calendar.minusMonths(6));
    }

    @Override
    public void showLoading() {
        containerLayout.showLoadingView();
    }

    @Override
    public void hideLoading() {
        containerLayout.hideLoadingView();
    }

    @Override
    public void onError(String error, ErrorObj errorObj) {
        // Stays true until the next successful load, and the retry click below checks it.
        hasError = true;

        if (!isPortrait()) {
            rootView.findViewById(R.id.account_movements_titles).setVisibility(View.INVISIBLE);
        }
        recyclerView.setVisibility(View.INVISIBLE);
        rootView.findViewById(R.id.bottom_menu_operations_favourites_fl).setVisibility(View.GONE);
        showErrorEmptyView(containerLayout, error);

        // Tapping the empty view retries the same account and the same page, and hides the empty
        // view while the request runs.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a successful load has cleared hasError, a tap on the empty view does
                // nothing.
                if (hasError) {
                    requestCheques(selectedProductNumber);
                    rootView.findViewById(R.id.empty_view).setVisibility(View.GONE);

                }
            }
        });  //recover with the click
    }

    @Override
    public void onAccountChequesLoaded(ResponseAccountCheques accountCheques) {
        // A null response or a null result still counts as success here: hasError is cleared and
        // the empty warning is shown.
        hasError = false;
        if (accountCheques != null && accountCheques.getResult() != null && accountCheques.getResult().getChequeBooks() != null) {
            if (!isPortrait()) {
                rootView.findViewById(R.id.account_movements_titles).setVisibility(View.VISIBLE);
            }
            rootView.findViewById(R.id.bottom_menu_operations_favourites_fl).setVisibility(View.VISIBLE);
            // Stored before showChequeList, which reads this field to decide between the list and
            // the empty view.
            response = accountCheques;
            loadedBooks.addAll(accountCheques.getResult().getChequeBooks());
            showChequeList();

            // Read by onLoadMore. In the else branch it keeps its previous value.
            hasMorePages = accountCheques.getResult().getHasMorePages();

        } else {

            if (!isPortrait()) {
                rootView.findViewById(R.id.account_movements_titles).setVisibility(View.INVISIBLE);
            }
            recyclerView.setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.bottom_menu_operations_favourites_fl).setVisibility(View.GONE);
            showEmptyViewWarning(containerLayout, getResources().getString(R.string.cheques_consult_empty_list));

        }
    }

    @Override
    public void onProductSelected(Object item) {

        // The selected item must be a CustomerProduct; any other type fails this cast.
        selectedProductNumber = ((CustomerProduct) item).getDisplayNumber();
        refreshCheques(item);
        // Runs after the new account number is stored, so the share menu and the page data use the
        // newly chosen account.
        openTransactionsPdfMenu();
    }

    @Override
    public void resetToolbar() {
        super.resetToolbar();
        // Without an attached activity there is no toolbar to configure, so the method returns
        // after the base reset.
        if (getActivity() == null)
            return;

        View searchContainer = getActivity().findViewById(R.id.toolbar_container_search);
        searchContainer.setVisibility(View.VISIBLE);
        ImageView searchButton = searchContainer.findViewById(R.id.toolbar_search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFilterDialog();
            }
        });
    }

    /**
     * Increments currentPage before the request, so after page 1 reports more pages the next
     * scroll to the end asks for page 2. With no more pages, only the progress indicator is
     * hidden.
     */
    @Override
    public void onLoadMore(int page, int totalItemsCount, int listViewTotalItemCount) {
        if (hasMorePages) {
            currentPage++;
            requestCheques(selectedProductNumber);
        } else {
            recyclerView.hideMoreProgress();
        }
    }

    public void showFilterDialog() {
        ArrayList<FilterDialogFragment.FilterItem> list = new ArrayList<>();
        // A single date-range item, prefilled with the current fromDate and toDate.
        FilterDialogFragment.FilterItem dateFilter = new FilterDialogFragment.FilterItem(
                654986,
                "",
                getResources().getString(R.string.general_from_uppercase),
                getResources().getString(R.string.general_to_uppercase),
                fromDate,
                toDate);
        list.add(dateFilter);

        if (firstOpen) {
            lastFilters = list;
            firstOpen = false;
        }

        FilterDialogFragment dialogFragment = FilterDialogFragment.newInstanceWithDefaults(this.getActivity(),
                this,
                list,
                true,
                false,
                lastFilters);
        // The dialog reports the chosen values back through onFiltersApplied.
        dialogFragment.show(getFragmentManager(), FilterDialogFragment.TAG);
    }

    protected void refreshCheques(Object item) {
        // A null selection leaves the current list and page number unchanged.
        if (item == null) {
            return;
        }

        if (adapter != null) {
            adapter.clearCheques();
        }
        currentPage = 1;
        // Uses the item's display number, which onProductSelected has already copied into
        // selectedProductNumber.
        requestCheques(((CustomerProduct) item).getDisplayNumber());
    }

    @Override
    public void onFiltersApplied(ArrayList<FilterDialogFragment.FilterResult> filterResults) {
        // A null result list is ignored, but an empty list fails on get(0), because only the first
        // result, the date range, is read.
        if (filterResults == null)
            return;

        if(filterResults.get(0).getValue() != null) {
            ArrayList<String> datesResult =  new ArrayList<>();
            // The value is expected to be a list holding the from date at index 0 and the to date
            // at index 1.
            datesResult = (ArrayList<String>) filterResults.get(0).getValue();
            fromDate = datesResult.get(0);
            toDate = datesResult.get(1);
        } else {
            // A cleared date filter falls back to the default six-month range ending today.
            initDefaultDates();
        }

        // clear and load
        if (adapter != null) {
            adapter.clearCheques();
        }
        // Restarts paging so the new range is loaded from its first page into the cleared adapter.
        currentPage = 1;
        requestCheques(selectedProductNumber);
        openTransactionsPdfMenu();
        updateFilterMessage();
    }
}
