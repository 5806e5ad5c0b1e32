/*
 * Shows a paged, pull-to-refresh list of products fetched through the parent manager fragment,
 * with a toolbar currency filter that reloads the list. Creating the view requests currencies and
 * the product catalogue at once; only when the catalogue succeeds does the first product load
 * start. When more items are wanted, pageSize grows by three and the list is fetched again, while
 * refresh and currency changes reset paging and set isRefreshing so the next success replaces the
 * list. A local broadcast on OPEN_SUBSCRIBE_FILTER hands the adapter's selected product to the
 * manager and pushes its next screen; the receiver lives from onCreateView to onDestroyView.
 */
package com.obledor.android.dfcumobile.Private.secondaryAccountOpening.belteDorAccountOpening;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.filter.FilterDialogFragment;
import app.filter.PageRouter;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.currencies.Currency;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCurrency;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelteDorProducts;
import com.obledor.android.dfcumobile.objects.DFCUProduct;
import androidx.recyclerview.widget.LinearLayoutManager;

import callbacks.ResponseCallback;

import app.dashboard.dialogs.DividerItemDecoration;

import picker.PickerItem;

import scroll.InfiniteScrollListener;

import productadapter.ProductAdapter;

import java.util.ArrayList;
import java.util.List;

public class BelteDorProductsFragment extends BaseFragment implements FilterDialogFragment.CurrencyPickerListener, InfiniteScrollListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request key passed with every manager call made here; it comes from the class object's hash,
     * so all instances in one process share the same key.
     */
    private static final Integer SMART_PLAN_REQUEST_KEY = BelteDorProductsFragment.class.hashCode();

    /**
     * Action string the subscribe receiver listens for; other code posts a local broadcast with it
     * to open the currently selected product.
     */
    public static String OPEN_SUBSCRIBE_FILTER = "openSubscribeIntentFilter";

    private SuperRelativeLayout rootLayout;
    private SuperRecyclerView productsRecyclerView;
    private View emptyView;
    private View errorLayout;
    private ProductAdapter productsAdapter;

    /**
     * Set by the currency callback; read when building the currency dialog and when matching a
     * chosen filter label back to a code.
     */
    private List<Currency> currencies;

    /**
     * Field initialisers run at construction, so both callbacks exist before onCreateView hands
     * them to the manager; the currency retry reuses this same instance.
     */
    private ResponseCallback<ResponseCurrency> currencyCallback = createCurrencyCallback();

    private ResponseCallback<ResponseContentGroup> contentGroupCallback = createContentGroupCallback();

    /**
     * Currency code sent with every product request; it stays UGX until a filter label matches a
     * currency, and is kept when nothing matches.
     */
    private String selectedCurrencyCode = "UGX";

    private List<DFCUProduct> products;

    /**
     * Number of items requested per load: 10 at first, plus 3 on each load-more (10, 13, 16, ...),
     * and back to 10 only on refresh.
     */
    private int pageSize = 10;

    /**
     * Total reported by the last replacing load; null until then and again after refresh or a
     * currency change, which makes onLoadMore stop paging.
     */
    private Integer productCount;

    /**
     * Only ever set to 0 in this class; paging works by growing pageSize, not by moving to later
     * pages.
     */
    private int pageIndex = 0;

    /**
     * True means the next successful load replaces the list and forces a new adapter; it is
     * cleared once the replacement is done.
     */
    private boolean isRefreshing = false;

    private BroadcastReceiver openSubscribeReceiver;

    /**
     * Catalogue content from the content-group callback, forwarded to the manager and read by the
     * product callback to decide when to hide loading.
     */
    private ArrayList<ResponseContent.ResponseContentResult> contentResults;

    private BelteDorAccountOpeningManagerFragment managerFragment;

    public BelteDorProductsFragment() {
    }

    @Override
    public void resetToolbar() {
        super.resetToolbar();
        // Nothing below can run without a host activity, so the toolbar is left untouched when
        // detached.
        if (getActivity() == null)
            return;
        if (getActivity() instanceof PrivateActivity)
            ((PrivateActivity) getActivity()).showMenuIcon();
        hideCart();
        // The toolbar's search icon is turned into a currency picker for this screen.
        View container = getActivity().findViewById(R.id.toolbar_container_search);
        container.setVisibility(View.VISIBLE);
        ImageView searchIv = container.findViewById(R.id.toolbar_search);
        searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCurrencyDialog();
            }
        });
    }

    private void setupAdapter() {
        // An adapter that already holds items is kept. A new one is made when none exists, it is
        // empty, or a refresh or currency change replaces the list.
        if (productsAdapter == null || productsAdapter.getItemCount() == 0 || isRefreshing) {
            productsAdapter = new ProductAdapter(this, (BaseActivity) getActivity(), R.layout.adapter_create_new_saving_products_list, products);
            productsRecyclerView.setAdapter(productsAdapter);
        }
    }

    /**
     * Hides the error layout, shows the list, then asks the manager for products in
     * selectedCurrencyCode starting at pageIndex with pageSize items; the callback either replaces
     * the list, appends to it, or shows the empty or error state.
     */
    private void loadProducts() {
        errorLayout.setVisibility(View.GONE);
        productsRecyclerView.setVisibility(View.VISIBLE);
        managerFragment.loadBelteDorProducts(SMART_PLAN_REQUEST_KEY, new ResponseCallback<ResponseBelteDorProducts>() {
            @Override
            public void onFailure(String message, ErrorObj error) {
                rootLayout.hideLoading();
                if (error != null) {
                    // A failure whose message equals this text is shown as the empty state, not a
                    // dialog; any other failure with an error shows Retry or back-to-dashboard,
                    // and a null error only hides loading.
                    if (error.getMessage().equals("Products not found!")) {
                        productsRecyclerView.hideProgress();
                        productsRecyclerView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        showEmptyViewWarning(errorLayout, getResources().getString(R.string.error_no_products_to_display));
                    } else {

                        Action tryAgainAction = new Action() {
                            @Override
                            public void execute() {
                                loadProducts();
                            }
                        };

                        Action goBackAction = new Action() {
                            @Override
                            public void execute() {
                                PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                            }
                        };

                        showStaticDialogWithFallback(null,
                                message,
                                new AlertButtonObject(getResources().getString(R.string.error_retry), tryAgainAction),
                                new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), goBackAction),
                                AlertDialogFragment.AlertType.ERROR.getCode(), true);
                    }
                }
            }

            @Override
            public void onSuccess(ResponseBelteDorProducts response) {
                // Loading is hidden here only after catalogue content has arrived; before that the
                // content-group callback hides it.
                if (contentResults != null)
                    rootLayout.hideLoading();

                if (response != null && response.getResult() != null) {
                    if (!response.getResult().getDfcuProducts().isEmpty()) {
                        // First load, refresh or currency change: old items are cleared, the list
                        // and count are replaced, and the adapter is rebuilt while isRefreshing is
                        // still true so setupAdapter makes a new one; then the flag is cleared.
                        if (products == null || isRefreshing) {
                            if (productsAdapter != null) {
                                productsAdapter.clearProducts();
                                productsAdapter.notifyDataSetChanged();
                            }
                            products = response.getResult().getDfcuProducts();
                            productCount = response.getResult().getProductCount();
                            setupAdapter();
                            isRefreshing = false;
                        } else {
                            // Since pageIndex stays 0 and pageSize grows, each response starts
                            // from the first product, so only items past the current size are
                            // appended: with 10 shown and 13 returned, items 10 to 12 are added; a
                            // response that is not longer adds nothing.
                            List<DFCUProduct> loaded = response.getResult().getDfcuProducts();
                            if (loaded.size() > products.size())
                                products.addAll(loaded.subList(products.size(), loaded.size()));
                            if (productsAdapter != null)
                                productsAdapter.notifyDataSetChanged();
                        }
                        productsRecyclerView.hideMoreProgress();

                    } else {
                        // A result with an empty product list gets the same empty state as the
                        // not-found failure.
                        productsRecyclerView.hideProgress();
                        productsRecyclerView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        showEmptyViewWarning(errorLayout, getResources().getString(R.string.error_no_products_to_display));
                    }
                } else {
                    productsRecyclerView.hideProgress();
                    productsRecyclerView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    showEmptyViewWarning(errorLayout, getResources().getString(R.string.error_no_products_to_display));
                }
            }

        }, selectedCurrencyCode, pageIndex, pageSize);

    }

    /**
     * Ignored for a null product or a detached fragment; otherwise the product is stored on the
     * manager's presenter, the content results are passed along, and fragment index 2 is pushed.
     */
    private void openSelectedProduct(DFCUProduct product) {
        if (product == null || !isAdded())
            return;
        managerFragment.belteDorAccountOpeningPresenter.setSelectedBelteDorProduct(product);
        managerFragment.setContentResults(getContentResults());
        managerFragment.pushFragment(2);
    }

    private ResponseCallback<ResponseCurrency> createCurrencyCallback() {
        return new ResponseCallback<ResponseCurrency>() {
            @Override
            public void onFailure(String message, ErrorObj error) {
                // Each failure offers Retry with the same callback, or a way back to the dashboard.
                Action tryAgainAction = new Action() {
                    @Override
                    public void execute() {
                        // Retrying with the same callback means a repeated failure shows this
                        // dialog again.
                        managerFragment.loadCurrencies(SMART_PLAN_REQUEST_KEY, currencyCallback);
                    }
                };

                Action goBackAction = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };

                showStaticDialogWithFallback(null,
                        message,
                        new AlertButtonObject(getResources().getString(R.string.error_retry), tryAgainAction),
                        new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), goBackAction),
                        AlertDialogFragment.AlertType.ERROR.getCode(), true);
            }

            @Override
            public void onSuccess(ResponseCurrency response) {
                // Stores the currency list that the dialog and onFiltersApplied later read.
                if (response.getResult() != null) {
                    currencies = response.getResult().getCurrencies();

                    if (currencies != null) {
                        ArrayList<PickerItem> items = new ArrayList<>();
                        for (int i = 0; i < currencies.size(); i++) {
                            // The label includes the description only when the currency has a
                            // country.
                            if (currencies.get(i).getCountry() != null) {
                                items.add(new PickerItem(currencies.get(i).getName() + " - " + currencies.get(i).getCurrencyDescription()));
                            } else {
                                items.add(new PickerItem(currencies.get(i).getName()));
                            }
                        }
                    }
                }
            }
        };
    }

    private ResponseCallback<ResponseContentGroup> createContentGroupCallback() {
        return new ResponseCallback<ResponseContentGroup>() {
            @Override
            public void onFailure(String message, ErrorObj error) {
                // Each failure offers Retry with a new callback, or a way back to the dashboard.
                Action tryAgainAction = new Action() {
                    @Override
                    public void execute() {
                        // Retry builds a new callback from the factory instead of reusing the
                        // field.
                        managerFragment.loadProductCatalogue(SMART_PLAN_REQUEST_KEY, createContentGroupCallback());
                    }
                };

                Action goBackAction = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };

                showStaticDialogWithFallback(null,
                        message,
                        new AlertButtonObject(getResources().getString(R.string.error_retry), tryAgainAction),
                        new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), goBackAction),
                        AlertDialogFragment.AlertType.ERROR.getCode(), true);
            }

            @Override
            public void onSuccess(ResponseContentGroup response) {
                // The first product load starts only from here, so products are never requested
                // until the catalogue has succeeded.
                if (response.getResult() != null) {
                    contentResults = response.getResult().getContent();
                    managerFragment.setContentResults(getContentResults());
                    loadProducts();
                    rootLayout.hideLoading();
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar is set up as soon as the fragment is created, before its own view exists.
        resetToolbar();

        // The parent must be a BelteDorAccountOpeningManagerFragment. Another type fails the
        // cast, and onCreateView uses managerFragment without a null check.
        managerFragment = (BelteDorAccountOpeningManagerFragment) getParentFragment();
        if (managerFragment != null)
            managerFragment.setLoadingView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_create_new_saving_list_screen, container, false);
        emptyView = rootLayout.findViewById(R.id.empty_view);
        errorLayout = rootLayout.findViewById(R.id.error_ll);
        productsRecyclerView = rootLayout.findViewById(R.id.saving_products);

        if (getActivity() != null) {
            productsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            productsRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
        }

        // A swipe calls onRefresh, and the more-listener below calls onLoadMore.
        productsRecyclerView.setRefreshListener(this);
        productsRecyclerView.setRefreshingColorResources(R.color.main_color, R.color.main_color, R.color.main_color, R.color.main_color);

        productsRecyclerView.setupMoreListener(this, 3);

        // Both requests start together; the product load waits for the catalogue callback.
        managerFragment.loadCurrencies(SMART_PLAN_REQUEST_KEY, currencyCallback);
        managerFragment.loadProductCatalogue(SMART_PLAN_REQUEST_KEY, contentGroupCallback);

        // Opens the product currently selected in the adapter when a subscribe broadcast arrives
        openSubscribeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (productsAdapter != null && productsAdapter.getSelectedProduct() != null)
                    openSelectedProduct(productsAdapter.getSelectedProduct());
            }
        };

        // Registered on each view creation and unregistered in onDestroyView, so one receiver is
        // active per view; requireActivity throws if the fragment is not attached.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(openSubscribeReceiver, new IntentFilter(OPEN_SUBSCRIBE_FILTER));

        return rootLayout;
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super keeps the receiver from firing on a torn-down view; it is
        // skipped when the activity is already gone.
        if (openSubscribeReceiver != null && getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(openSubscribeReceiver);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getResources().getString(R.string.main_menu_smart_plan_account_opening));
    }

    // Grows the requested page by three items until every product is loaded
    @Override
    public void onLoadMore(int position, int p1, int p2) {
        // With productCount 20: 10 becomes 13, 16, 19, then 22 with a load each time; the next
        // call sees 22 >= 20 and only hides the progress. An unknown or zero count just stops the
        // loading-more state.
        if (productCount != null && productCount > 0) {
            if (pageSize < productCount) {
                pageSize += 3;
                // False so the result is appended rather than replacing the list.
                isRefreshing = false;
                loadProducts();
            } else {
                productsRecyclerView.hideMoreProgress();
            }
        } else if (productsRecyclerView.isLoadingMore()) {
            productsRecyclerView.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // Paging goes back to its starting values, and productCount is cleared so onLoadMore does
        // nothing until the replacing load records a new total.
        pageIndex = 0;
        pageSize = 10;
        productCount = null;
        isRefreshing = true;
        loadProducts();
    }

    public ArrayList<ResponseContent.ResponseContentResult> getContentResults() {
        return contentResults;
    }

    public BelteDorAccountOpeningManagerFragment getManagerFragment() {
        return managerFragment;
    }

    @Override
    public void onFiltersApplied(ArrayList<FilterDialogFragment.FilterResult> results) {
        // Only the first filter result is read; its value is the chosen label, matched against
        // name plus description to find the currency code.
        if (results == null) {
            return;
        }

        String selectedCurrency = null;
        if (results.get(0).getValue() != null) {
            selectedCurrency = (String) results.get(0).getValue();
        }

        if (!TextUtils.isEmpty(selectedCurrency)) {
            for (Currency currency : currencies) {
                if (selectedCurrency.equals(currency.getName() + " - " + currency.getDescription()))
                    this.selectedCurrencyCode = currency.getName();
            }
        }

        // The manager gets the code even when no label matched, in which case it is the previous
        // one.
        managerFragment.setCurrencyCode(selectedCurrencyCode);

        // pageSize is not reset here, so a currency change reloads with whatever page size paging
        // had reached.
        pageIndex = 0;

        productCount = null;
        isRefreshing = true;
        loadProducts();
    }

    /**
     * Only UGX and USD are offered. position counts through the full list while index points into
     * the filtered one: for EUR, UGX, USD with USD selected, the list is UGX then USD and index is
     * 1.
     */
    private void showCurrencyDialog() {
        ArrayList<FilterDialogFragment.FilterItem> filterItems = new ArrayList<>();

        ArrayList<String> currenciesList = new ArrayList<>();
        int index = 0;
        if (currencies != null) {
            int position = 0;
            for (Currency currency : currencies) {
                if (currency.getName().equals("UGX") || currency.getName().equals("USD")) {
                    currenciesList.add(currency.getName() + " - " + currency.getCurrencyDescription());
                    if (!TextUtils.isEmpty(selectedCurrencyCode) && selectedCurrencyCode.equals(currencies.get(position).getName()))
                        index = currenciesList.size() - 1;
                }
                position++;
            }
        }

        // The same labels serve as display text and values, so onFiltersApplied receives the label
        // string and maps it back to a code.
        filterItems.add(new FilterDialogFragment.FilterItem(659874, getResources().getString(R.string.general_currency), currenciesList, currenciesList, index));

        FilterDialogFragment.newInstance(getActivity(), this, filterItems).show(getFragmentManager(), FilterDialogFragment.TAG);

    }

}
