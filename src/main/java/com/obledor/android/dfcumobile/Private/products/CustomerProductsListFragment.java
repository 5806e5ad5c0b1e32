/*
 * Shows the signed-in customer's products in a grouped recycler list, used as a dashboard, a
 * product chooser or a consult screen depending on bundle flags. Products come either from the
 * arguments bundle or from CustomProductPresenter, which calls back onGetProductsSuccess or
 * onGetProductsFailed. The first successful display copies them into allProducts, the master list
 * used for filtering. Two filters exist: an inline search box that narrows the list as the user
 * types, and a toolbar filter dialog whose results arrive in onFiltersApplied and are matched by
 * text and currency. Product selections reach onProductSelected, which forwards them to the
 * listener that was set.
 */
package com.obledor.android.dfcumobile.Private.products;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.filter.FilterDialogFragment;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.presenters.CustomProductPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.CustomProductsView;

import listeners.ProductSelectionListener;

import utils.StringUtils;

import ui.products.GroupedProductsAdapter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import moxy.presenter.InjectPresenter;

public class CustomerProductsListFragment extends BaseFragment implements FilterDialogFragment.CurrencyPickerListener, CustomProductsView, GroupedProductsAdapter.ProductListListener, ProductSelectionListener {

    public static final String TAG = CustomerProductsListFragment.class.getSimpleName();

    /**
     * Request id sent with each product fetch; it is the class's hashCode, so all instances use
     * the same value during one process run.
     */
    private static final Integer REQUEST_ID = CustomerProductsListFragment.class.hashCode();

    @InjectPresenter
    CustomProductPresenter productsPresenter;

    private boolean isDashboard = false;
    private boolean isConsult = false;
    private boolean showSearch = false;

    SuperRecyclerView productsList;
    View emptyView;
    private GroupedProductsAdapter adapter;
    private SuperRelativeLayout rootLayout;

    private boolean isProductChooser;
    private int selectedIndex;
    private boolean allCurrenciesSelected = true;
    /**
     * Distinct currencies of allProducts, rebuilt each time the filter dialog opens;
     * onFiltersApplied compares its size with the chosen currencies.
     */
    private ArrayList<String> currencies;
    /**
     * Indices returned with the last currency result and passed into the next filter dialog; null
     * when no currency result was given.
     */
    private Integer[] selectedIndices;
    /**
     * Set on a failed fetch and cleared on success; the retry click listener only fetches again
     * while it is true.
     */
    private boolean loadFailed = false;
    ProductSelectionListener listener;
    /**
     * Source list for display and live search; it starts empty and may be replaced by the bundle
     * list, which can be null, or by a fetch result.
     */
    private ArrayList<CustomerProduct> products = new ArrayList<>();
    /**
     * Master copy filled once, when the adapter is first built; the filter dialog takes its
     * currencies from it and matches against it.
     */
    private ArrayList<CustomerProduct> allProducts = new ArrayList<>();
    /**
     * Result of the last search or dialog filter; showProducts appends it to the adapter when it
     * reuses the adapter.
     */
    private ArrayList<CustomerProduct> filteredProducts;

    private LinearLayout searchLayout;
    private EditText searchField;

    private String searchText = null;
    private String selectedCurrency = null;

    private ArrayList<String> selectedCurrencies = null;


    /**
     * Only sets the dashboard flag, so isConsult reads as false, and because productList is absent
     * the fragment fetches products itself.
     */
    public static CustomerProductsListFragment newDashboardInstance(boolean isDashboard) {
        CustomerProductsListFragment customerProductsListFragment = new CustomerProductsListFragment();
        Bundle arguments = new Bundle();
        // The key "isDashbooard" must match the one written in newInstance and read in
        // onCreateView.
        arguments.putBoolean("isDashbooard", isDashboard);
        customerProductsListFragment.setArguments(arguments);
        return customerProductsListFragment;
    }

    /**
     * The list is stored under productList and later read back and used as CustomerProduct items,
     * so it should hold only those.
     */
    public static CustomerProductsListFragment newInstance(boolean isConsult, boolean isDashboard, boolean isProductChooser, int selectedIndex, ArrayList<Object> products, boolean showSearch) {
        CustomerProductsListFragment customerProductsListFragment = new CustomerProductsListFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("isConsult", isConsult);
        arguments.putBoolean("isDashbooard", isDashboard);
        arguments.putBoolean("isProductChooser", isProductChooser);
        arguments.putInt("selectedIndex", selectedIndex);
        arguments.putInt("selectedIndex", selectedIndex);
        arguments.putSerializable("productList", products);
        arguments.putBoolean("showSearch", showSearch);
        customerProductsListFragment.setArguments(arguments);
        return customerProductsListFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onCreateView has already read the flags from the arguments, so a chooser or dashboard
        // embedding leaves the host toolbar untouched.
        if (!isProductChooser && !isDashboard) {
            setToolbarTitle(getPageTitle());
            resetToolbar();
        }

        // Keeps this fragment instance, with its adapter and lists, when the activity is
        // re-created.
        setRetainInstance(true);

        // A non-empty list from the arguments is shown directly. A missing or empty list triggers
        // a fetch with the session token, which lands in onGetProductsSuccess or
        // onGetProductsFailed.
        if (products != null && !products.isEmpty()) {
            showProducts();
        } else {
            ProductsInput productsInput = new ProductsInput(REQUEST_ID, null, null, null, true, null);
            productsPresenter.getProducts(productsInput, SessionInformation.getInstance().getSessionToken());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_customer_products, container, false);
        rootLayout.hideLoading();
        productsList = (SuperRecyclerView) rootLayout.findViewById(R.id.customer_products_rv);
        emptyView = rootLayout.findViewById(R.id.empty_view);

        // Without arguments the fragment acts as a consult screen and leaves products as the empty
        // list, so onActivityCreated fetches.
        if (getArguments() != null) {
            isConsult = getArguments().getBoolean("isConsult");
            isDashboard = getArguments().getBoolean("isDashbooard");
            isProductChooser = getArguments().getBoolean("isProductChooser", false);
            selectedIndex = getArguments().getInt("selectedIndex", 0);
            // This is null when no list was passed.
            products = (ArrayList<CustomerProduct>) getArguments().getSerializable("productList");
            showSearch = getArguments().getBoolean("showSearch");
        } else {
            isConsult = true;
        }

        searchLayout = rootLayout.findViewById(R.id.search_layout_ll);

        // searchField is only looked up when search is shown, and setupSearchFilter depends on it.
        if (showSearch) {
            searchLayout.setVisibility(View.VISIBLE);
            searchField = rootLayout.findViewById(R.id.product_chooser_search_et);

            searchField.clearFocus();

            setupSearchFilter();
        } else {
            searchLayout.setVisibility(View.GONE);
        }

        productsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        return rootLayout;
    }

    /**
     * Filters the list on each edit. Non-empty text keeps a product when its display number
     * contains the text exactly as typed, or when its name or currency contains it ignoring case.
     * For example, "usd" keeps a product in currency "USD". Empty text restores every product.
     */
    private void setupSearchFilter() {
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Until showProducts has built the adapter, edits do nothing.
                if (adapter == null || products == null) return;
                filteredProducts = new ArrayList<>();

                // Filters from products, the list last loaded, not from allProducts.
                for (CustomerProduct obj : products) {
                    if (!StringUtils.isEmpty(s)) {
                        if (obj.getDisplayNumber() != null && obj.getDisplayNumber().contains(s.toString())) {
                            filteredProducts.add(obj);
                        } else if (obj.getName() != null && obj.getName().toLowerCase().contains(s.toString().toLowerCase())) {
                            filteredProducts.add(obj);
                        } else if (obj.getCurrency() != null && obj.getCurrency().toLowerCase().contains(s.toString().toLowerCase())) {
                            filteredProducts.add(obj);
                        }
                    } else {
                        filteredProducts.add(obj);
                    }
                }

                // Replaces the adapter's list as a whole instead of appending to it.
                adapter.setProducts(filteredProducts);
                adapter.notifyDataSetChanged();

                if (filteredProducts.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    showEmptyViewWarning(rootLayout, getString(R.string.error_no_data_to_display));
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Swaps the favourites toolbar area for the search area and wires its search icon to the
     * filter dialog; both views are looked up in the host activity, not in this fragment's layout.
     */
    @Override
    public void resetToolbar() {
        super.resetToolbar();

        if (getActivity() == null) return;

        View customToolbarContainer = getActivity().findViewById(R.id.toolbar_container_favourites);
        customToolbarContainer.setVisibility(View.GONE);

        View searchToolbarContainer = getActivity().findViewById(R.id.toolbar_container_search);
        searchToolbarContainer.setVisibility(View.VISIBLE);

        ImageView imageView = searchToolbarContainer.findViewById(R.id.toolbar_search);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog();
            }
        });
    }

    /**
     * Builds two filter items in a fixed order, search first and currency second; onFiltersApplied
     * reads the results by those same positions.
     */
    private void showFilterDialog() {
        ArrayList<FilterDialogFragment.FilterItem> filterItemList = new ArrayList<>();
        // 136598 and 216679 identify the search and currency filter items
        FilterDialogFragment.FilterItem filterItem = new FilterDialogFragment.FilterItem(136598, getString(R.string.product_list_search_account), searchText);

        filterItemList.add(filterItem);

        currencies = new ArrayList<>();

        for (int i = 0; i < allProducts.size(); i++) {
            currencies.add(allProducts.get(i).getCurrency());
        }

        // LinkedHashSet drops duplicates but keeps the first-seen order, so currencies UGX, USD,
        // UGX become UGX, USD.
        Set<String> uniqueCurrencies = new LinkedHashSet<>(currencies);
        currencies = new ArrayList<>(uniqueCurrencies);

        // The currency list serves as both labels and values, and the previous selectedIndices
        // goes in with them.
        FilterDialogFragment.FilterItem currencyFilterItem = new FilterDialogFragment.FilterItem(216679, getResources().getString(R.string.general_currency), currencies, currencies, selectedIndices);

        filterItemList.add(currencyFilterItem);

        FilterDialogFragment.newInstance(getActivity(), this, filterItemList).show(getFragmentManager(), FilterDialogFragment.TAG);
    }


    @Override
    public void showLoading() {
        rootLayout.showLoading();
    }

    @Override
    public void hideLoading() {
        rootLayout.hideLoading();
    }

    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts response) {
        hideLoading();

        loadFailed = false;

        products = new ArrayList<>();
        products = response.getResult().getListCustomerProducts();

        if (products == null || products.isEmpty()) {
            showEmptyViewWarning(rootLayout, getResources().getString(R.string.error_no_data_to_display));
        } else {
            showProducts();
            hideLoadingDelayed();
        }
    }

    /**
     * Hides the loading overlay again 3000 ms later on the calling thread's looper, in addition to
     * the immediate hideLoading in the success callback.
     */
    private void hideLoadingDelayed() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 3000);
    }

    /**
     * The first call creates the adapter over products and copies them into allProducts. Later
     * calls reattach the same adapter and append a copy of filteredProducts, so callers must clear
     * the adapter first to avoid duplicates, as onFiltersApplied does.
     */
    private void showProducts() {
        if (adapter == null) {
            // allProducts is only filled here, so it keeps the first list shown even if a later
            // fetch replaces products.
            allProducts.addAll(products);

            // The adapter receives the listener value current at this point, so a listener set
            // later is not handed to it.
            adapter = new GroupedProductsAdapter((BaseActivity) getActivity(), R.layout.adapter_products, products, this,
                    listener, isProductChooser, selectedIndex, isConsult);

            adapter.setHasStableIds(true);
            productsList.setAdapter(adapter);

        } else {
            productsList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            if (filteredProducts != null) {
                ArrayList<CustomerProduct> productsToLoad = new ArrayList<>();
                productsToLoad.addAll(filteredProducts);
                adapter.addProducts(productsToLoad);
            }
        }
    }

    private void clearAdapter() {
        if (adapter != null)
            adapter.clearProducts();
    }

    @Override
    public void onGetProductsFailed(String errorMessage, ErrorObj errorObj) {
        hideLoading();
        loadFailed = true;
        showErrorEmptyView(rootLayout, getResources().getString(R.string.error_generic_server_error_message));

        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadFailed) {
                    ProductsInput productsInput = new ProductsInput(REQUEST_ID, null, null, null, true, null);
                    productsPresenter.getProducts(productsInput, SessionInformation.getInstance().getSessionToken());

                    View emptyView = rootLayout.findViewById(R.id.empty_view);
                    emptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onFiltersApplied(ArrayList<FilterDialogFragment.FilterResult> selectedValues) {

        // A null result leaves the current list untouched; otherwise the adapter is emptied before
        // it is refilled.
        if (selectedValues == null) return;

        clearAdapter();

        if (selectedValues.get(0).getValue() != null) {
            searchText = (String) selectedValues.get(0).getValue();
        } else {
            searchText = null;
        }

        if (selectedValues.get(1).getValue() != null) {
            selectedCurrencies = (ArrayList<String>) selectedValues.get(1).getValue();
            selectedIndices = (Integer[]) selectedValues.get(1).getExtra();
        } else {
            selectedCurrencies = null;
            selectedIndices = null;
        }

        filteredProducts = new ArrayList<>();

        // Choosing every distinct currency counts as no currency filter, e.g. 2 of 2 selected.
        // With no currency result, no currency filter applies.
        if (selectedCurrencies != null) {
            // currencies was filled by showFilterDialog, which opened the dialog that sent these
            // results.
            if (currencies.size() == selectedCurrencies.size()) {
                allCurrenciesSelected = true;
            } else {
                allCurrenciesSelected = false;
            }
        } else {
            allCurrenciesSelected = true;
        }

        // With a currency filter, matching is exact and case-sensitive. The search text must equal
        // the external number, or the plain number when there is no external number, or the name.
        // For example, with USD selected and text "123", only USD products numbered exactly "123"
        // pass. Without search text, every product in a selected currency passes.
        if (!allCurrenciesSelected) {
            for (CustomerProduct obj : allProducts) {
                for (String selCurrency : selectedCurrencies) {
                    selectedCurrency = selCurrency;

                    if (!StringUtils.isEmpty(searchText)) {
                        if (selectedCurrency.equals(obj.getCurrency()) && obj.getExternalNumber() != null && searchText.equals(obj.getExternalNumber())) {
                            filteredProducts.add(obj);
                        } else if (selectedCurrency.equals(obj.getCurrency()) && obj.getExternalNumber() == null && obj.getNumber() != null && searchText.equals(obj.getNumber())) {
                            filteredProducts.add(obj);
                        } else if (selectedCurrency.equals(obj.getCurrency()) && obj.getName() != null && searchText.equals(obj.getName())) {
                            filteredProducts.add(obj);
                        }
                    } else {
                        if (selectedCurrency.equals(obj.getCurrency())) {
                            filteredProducts.add(obj);
                        }
                    }
                }
            }
        }

        if (!StringUtils.isEmpty(searchText) && allCurrenciesSelected) {
            for (CustomerProduct obj : allProducts) {
                // Without a currency filter the number must contain the typed text, so "234"
                // matches number "12345". Names match as a case-insensitive substring.
                if (obj.getExternalNumber() != null && obj.getExternalNumber().contains(searchText)) {
                    filteredProducts.add(obj);
                } else if (obj.getExternalNumber() == null && obj.getNumber() != null && obj.getNumber().contains(searchText)) {
                    filteredProducts.add(obj);
                } else if (obj.getName() != null && obj.getName().toLowerCase().contains(searchText.toLowerCase())) {
                    filteredProducts.add(obj);
                }
            }
        }

        // When neither filter is active, the full master list is shown.
        if (StringUtils.isEmpty(searchText) && allCurrenciesSelected) {
            filteredProducts.addAll(allProducts);
        }

        // showProducts appends filteredProducts to the adapter that was cleared above.
        if (filteredProducts.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            showEmptyViewWarning(rootLayout, getString(R.string.error_no_data_to_display));
        } else {
            emptyView.setVisibility(View.GONE);
            showProducts();
        }
    }


    @Override
    public void onSectionSelected(int section) {
        if (section == 0)
            productsList.getRecyclerView().scrollToPosition(section);
    }

    @Override
    public void onSectionRemoved(int position) {
        productsList.getRecyclerView().scrollToPosition(position);
    }

    /**
     * The adapter gets this listener when it is first created, so set it before products are
     * displayed.
     */
    public void setProductSelectionListener(ProductSelectionListener productSelectionListener) {
        listener = productSelectionListener;
    }

    @Override
    public void onProductSelected(String selectedProductCode) {
        if (listener != null)
            listener.onProductSelected(selectedProductCode);
    }
}
