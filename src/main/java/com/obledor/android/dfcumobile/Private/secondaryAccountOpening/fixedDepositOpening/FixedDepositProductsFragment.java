/*
 * Shows a paged list of fixed deposit products inside a parent manager fragment, which makes every
 * network request and holds the chosen currency, the selected product and the content results.
 * When the view is created, the fragment asks the manager for currencies and for a content group.
 * The first product fetch starts from the content group's success handler, so content is stored
 * before products arrive. Swipe-to-refresh, a currency change through the toolbar's search icon,
 * and load-more all lead into fetchProducts. The reloading, pageSize, offset and productCount
 * fields decide whether a response replaces the list or refills it. A local broadcast on
 * OPEN_SUBSCRIBE_ACTION opens the adapter's selected product.
 */
package com.obledor.android.dfcumobile.Private.secondaryAccountOpening.fixedDepositOpening;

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
import callbacks.ResponseCallback;
import app.dashboard.dialogs.DividerItemDecoration;
import picker.PickerItem;
import scroll.InfiniteScrollListener;
import productadapter.ProductAdapter;
import broadcast.LocalBroadcastHelper;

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
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseFixedDepositProducts;
import com.obledor.android.dfcumobile.objects.DFCUProduct;
import com.obledor.android.dfcumobile.objects.PageData;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for the currency picker, for the list's load-more and for its swipe-to-refresh, so one
 * instance drives every reload path.
 */
public class  FixedDepositProductsFragment extends BaseFragment implements FilterDialogFragment.CurrencyPickerListener, InfiniteScrollListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Comes from the class object's hash, so every request this fragment sends to the manager
     * carries the same key.
     */
    private final static Integer REQUEST_KEY = FixedDepositProductsFragment.class.hashCode();
    private FixedDepositOpeningManagerFragment managerFragment;
    private SuperRecyclerView rallaTixView;
    /**
     * Backing list for the adapter: a reload replaces it, while load-more clears and refills the
     * same object.
     */
    private List<DFCUProduct> products;
    private ProductAdapter productAdapter;
    /**
     * Filled by the currency response and read both when building the currency dialog and when
     * matching a chosen filter.
     */
    private List<Currency> currencies;
    /**
     * Built once when the field is initialised; the failure handler's retry reuses this same
     * instance rather than creating a new callback.
     */
    private ResponseCallback<ResponseCurrency> currencyCallback = createCurrencyCallback();
    /**
     * Starts as UGX and changes only in onFiltersApplied, which then hands it to the manager;
     * fetchProducts sends the manager's code, not this field.
     */
    private String currencyCode = "UGX";
    /**
     * True while a refresh or currency change is pending, which tells onSuccess and setupAdapter
     * to replace the list and adapter. It is cleared after the replacing response, or by
     * load-more.
     */
    private boolean reloading = false;
    /**
     * Number of products asked for per request; it starts at 10, grows by 3 on each load-more and
     * goes back to 10 on refresh.
     */
    private int pageSize = 10;
    /**
     * Every assignment in this class sets zero, so each request starts from the first product.
     */
    private int offset = 0;
    /**
     * Total reported by the last replacing response; it is null until then and is set back to null
     * on refresh or currency change, which blocks load-more until a new total arrives.
     */
    private Integer productCount;
    private SuperRelativeLayout rootLayout;
    private View emptyView;
    private View errorLayout;
    /**
     * Set from the content group response and handed to the manager both when it arrives and when
     * a product is opened. While it is non-null, a product response hides the loading view itself.
     */
    private ArrayList<ResponseContent.ResponseContentResult> contentResults;

    /**
     * Action of the local broadcast that makes this fragment open the adapter's currently selected
     * product.
     */
    public static String OPEN_SUBSCRIBE_ACTION = "openSubscribeIntentFilter";

    private String savingProductComponent;
    private BroadcastReceiver openSubscribeReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetToolbar();
        // The parent fragment is cast to the manager type, so the fragment must be hosted by that
        // manager.
        managerFragment = (FixedDepositOpeningManagerFragment) getParentFragment();
        if (managerFragment != null) {
            managerFragment.setLoadingView(this);
            PageData pageData = managerFragment.getPageData();
            // savingProductComponent is read from the manager's page data extras only when both
            // exist; otherwise it stays null.
            if(pageData != null && pageData.getOtherData() != null)
                savingProductComponent = (String) pageData.getOtherData().get("savingProductComponent");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_create_new_saving_list_screen, container, false);
        emptyView = rootLayout.findViewById(R.id.empty_view);
        errorLayout = rootLayout.findViewById(R.id.error_ll);

        // Without an activity, the layout manager and divider are left unset on the product list.
        rallaTixView = (SuperRecyclerView) rootLayout.findViewById(R.id.saving_products);
        if (getActivity() != null) {
            rallaTixView.setLayoutManager(new LinearLayoutManager(getActivity()));
            rallaTixView.addItemDecoration(new DividerItemDecoration(getActivity()));
        }
        rallaTixView.setRefreshListener(this);
        rallaTixView.setRefreshingColorResources(R.color.main_color,
                R.color.main_color,
                R.color.main_color,
                R.color.main_color);
        rallaTixView.setupMoreListener(this, 3);
        // Both requests go out together; only the content callback's success goes on to
        // fetchProducts.
        managerFragment.requestCurrency(REQUEST_KEY, currencyCallback);
        managerFragment.requestContentGroup(REQUEST_KEY, createContentCallback());
        // A new receiver is built each time the view is created and is registered once, matching
        // the unregister in onDestroyView.
        openSubscribeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The selection is read from the adapter when the broadcast arrives;
                // navigateToProduct ignores a null product.
                navigateToProduct(productAdapter.getSelectedProduct());
            }
        };
        LocalBroadcastHelper.getInstance(getActivity()).registerReceiver(
                openSubscribeReceiver,
                new IntentFilter(OPEN_SUBSCRIBE_ACTION));
        return rootLayout;
    }

    @Override
    public void onDestroyView() {
        // Unregisters the receiver before the superclass tears the view down; this is skipped when
        // no activity is attached.
        if (openSubscribeReceiver != null && getActivity() != null) {
            LocalBroadcastHelper.getInstance(getActivity()).unregisterReceiver(openSubscribeReceiver);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume sets the screen title and hides the cart again.
        setToolbarTitle(getResources().getString(R.string.main_menu_fixed_deposit_account_opening));
        hideCart();

    }

    private void fetchProducts() {
        // Each request first hides any earlier error panel and shows the list again, so a retry or
        // reload starts from the list state.
        errorLayout.setVisibility(View.GONE);
        rallaTixView.setVisibility(View.VISIBLE);

        // Requests pageSize products starting at offset for the manager's current currency code;
        // the same callback handles first loads, reloads and load-more pages.
        managerFragment.requestFixedDepositProducts(REQUEST_KEY, new ResponseCallback<ResponseFixedDepositProducts>() {

            @Override
            public void onFailure(String errorMessage, ErrorObj error) {
                // The loading view is hidden on any failure; with a null error nothing else is
                // shown.
                rootLayout.hideLoading();
                if (error != null) {
                    // The message "Products not found!" is handled as an empty result and shows
                    // the in-place warning. Any other error opens a dialog offering to retry this
                    // fetch or to go to the dashboard.
                    if (error.getMessage().equals("Products not found!")) {
                        rallaTixView.hideProgress();
                        rallaTixView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        showEmptyViewWarning(errorLayout, getResources().getString(R.string.error_no_products_to_display));
                    } else {
                        Action retryAction = new Action() {
                            @Override
                            public void execute() {
                                fetchProducts();
                            }
                        };
                        Action dashboardAction = new Action() {
                            @Override
                            public void execute() {
                                PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                            }
                        };
                        showStaticDialogWithFallback(null, errorMessage, new AlertButtonObject(getResources().getString(R.string.error_retry), retryAction),
                                new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), dashboardAction), AlertDialogFragment.AlertType.ERROR.getCode(), true);
                    }
                }
            }

            @Override
            public void onSuccess(ResponseFixedDepositProducts response) {
                // The loading view is hidden here only once content results exist; the content
                // callback also hides it right after starting the first fetch.
                if (contentResults != null) {
                    rootLayout.hideLoading();
                }
                if (response != null && response.getResult() != null) {
                    if (!response.getResult().getDfcuProducts().isEmpty()) {
                        // A first load or a reload replaces the list and takes productCount from
                        // the response. Later pages refill the existing list with the response.
                        if (products == null || reloading) {
                            products = response.getResult().getDfcuProducts();
                            productCount = response.getResult().getProductCount();
                            setupAdapter();
                            reloading = false;
                        } else {
                            // The list is refilled in place, then the adapter is notified. For
                            // example, after a load-more request for 13 items the list holds
                            // exactly those 13.
                            products.clear();
                            products.addAll(response.getResult().getDfcuProducts());
                            if (productAdapter != null) {
                                productAdapter.notifyDataSetChanged();
                            }
                        }
                        if (productAdapter == null || reloading) {
                            if (productAdapter != null) {
                                productAdapter.clearProducts();
                                productAdapter.notifyDataSetChanged();
                            }
                            rallaTixView.hideMoreProgress();
                        }
                        // Stops the load-more spinner after every non-empty response.
                        rallaTixView.hideMoreProgress();
                    } else {
                        // An empty product list swaps the recycler for the no-products warning,
                        // the same as a missing result below.
                        rallaTixView.hideProgress();
                        rallaTixView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        showEmptyViewWarning(errorLayout, getResources().getString(R.string.error_no_products_to_display));
                    }
                } else {
                    rallaTixView.hideProgress();
                    rallaTixView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    showEmptyViewWarning(errorLayout, getResources().getString(R.string.error_no_products_to_display));
                }
            }
        }, managerFragment.getCurrencyCode(), offset, pageSize);
    }

    /**
     * A new adapter is built when none exists, the current one has no items, or a reload is
     * replacing the list. Otherwise the existing adapter is kept.
     */
    private void setupAdapter() {
        if (productAdapter == null || productAdapter.getItemCount() == 0 || reloading) {
            productAdapter = new ProductAdapter(FixedDepositProductsFragment.this, (BaseActivity) getActivity(), R.layout.adapter_create_new_saving_products_list, products);
            rallaTixView.setAdapter(productAdapter);
        }
    }

    @Override
    public void resetToolbar() {
        super.resetToolbar();
        // Nothing is done while no activity is attached.
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof PrivateActivity) {
            ((PrivateActivity) getActivity()).showMenuIcon();
        }
        hideCart();
        // Makes the activity's search toolbar visible and points its search icon at the currency
        // picker instead.
        View searchToolbar = getActivity().findViewById(R.id.toolbar_container_search);
        searchToolbar.setVisibility(View.VISIBLE);
        ImageView searchImageView = (ImageView) searchToolbar.findViewById(R.id.toolbar_search);
        searchImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCurrencyDialog();
            }
        });
    }

    private void navigateToProduct(DFCUProduct product) {
        // Skipped for a null product or when the fragment is no longer added.
        if (product != null && isAdded()) {
            // The product and the current content results are stored on the manager before
            // pushFragment runs, so both are in place when it does.
            managerFragment.fixedDepositOpeningPresenter.setSelectedProduct(product);
            managerFragment.setContentResults(getContentResults());
            managerFragment.pushFragment(2);
        }
    }

    public FixedDepositOpeningManagerFragment getManagerFragment() {
        return managerFragment;
    }

    private void showCurrencyDialog() {
        ArrayList<FilterDialogFragment.FilterItem> items = new ArrayList<>();
        ArrayList<String> itemsNames = new ArrayList<>();
        // currentIndex counts only the listed currencies. With EUR, UGX and USD and a currencyCode
        // of USD, EUR is skipped, UGX gets 0 and USD gets 1, so the picker opens on USD. With no
        // match it stays 0.
        int currentIndex = 0;
        if (currencies != null) {
            int i = 0;
            for (Currency currency : currencies) {
                // Only UGX and USD are offered, each shown as its name, " - " and its currency
                // description.
                if (currency.getName().equals("UGX") || currency.getName().equals("USD")) {
                    itemsNames.add(currency.getName() + " - " + currency.getCurrencyDescription());
                    if (!TextUtils.isEmpty(currencyCode) && currencyCode.equals(currency.getName())) {
                        currentIndex = i;
                    }
                    i++;
                }
            }

        }
        // Builds a single currency filter entry, passing the same name list in both list positions
        // and preselecting currentIndex.
        items.add(new FilterDialogFragment.FilterItem(
                659874,
                getResources().getString(R.string.general_currency),
                itemsNames,
                itemsNames,
                currentIndex));
        FilterDialogFragment filterDialogFragment = FilterDialogFragment.newInstance(getActivity(), this, items);
        filterDialogFragment.show(getFragmentManager(), FilterDialogFragment.TAG);
    }

    @Override
    public void onFiltersApplied(ArrayList<FilterDialogFragment.FilterResult> arrayList) {

        // A null result list leaves everything unchanged; otherwise only the first result is read.
        if (arrayList == null) {
            return;
        }
        String filterCurrency = null;
        if (arrayList.get(0).getValue() != null) {
            filterCurrency = (String) arrayList.get(0).getValue();
        }

        // The chosen text is compared with each currency's name and description joined by " - ".
        // On a match, currencyCode takes that name; with empty text or no match, the previous code
        // is kept.
        if (!TextUtils.isEmpty(filterCurrency)) {
            for (Currency currency : currencies) {
                if (filterCurrency.equals(currency.getName() + " - " + currency.getDescription())) {
                    currencyCode = currency.getName();
                }
            }
        }

        // Puts the code on the manager, where fetchProducts reads it, then resets offset and the
        // total and marks a reload. Unlike onRefresh, pageSize keeps its grown value, so the new
        // currency's list is fetched at the current page size.
        managerFragment.setCurrencyCode(currencyCode);
        offset = 0;
        productCount = null;
        reloading = true;
        fetchProducts();
    }

    private ResponseCallback<ResponseCurrency> createCurrencyCallback() {
        return new ResponseCallback<ResponseCurrency>() {
            @Override
            public void onFailure(String errorMessage, ErrorObj error) {
                // A failure offers a retry of the same request, or a return to the dashboard.
                Action retryAction = new Action() {
                    @Override
                    public void execute() {
                        managerFragment.requestCurrency(REQUEST_KEY, currencyCallback);
                    }
                };
                Action dashboardAction = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };
                showStaticDialogWithFallback(null, errorMessage, new AlertButtonObject(getResources().getString(R.string.error_retry), retryAction),
                        new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), dashboardAction), AlertDialogFragment.AlertType.ERROR.getCode(), true);
            }

            @Override
            public void onSuccess(ResponseCurrency response) {
                if (response.getResult() != null) {
                    // Stores the currency list for the dialog and filter matching; a null result
                    // leaves the earlier list in place.
                    currencies = response.getResult().getCurrencies();
                    if (currencies != null) {
                        ArrayList<PickerItem> pickerItems = new ArrayList<>();
                        for (int i = 0; i < currencies.size(); i++) {
                            if (currencies.get(i).getCountry() != null) {
                                if (currencies.get(i).getName().equals("UGX") || currencies.get(i).getName().equals("USD")) {
                                    pickerItems.add(new PickerItem(currencies.get(i).getName() + " - " + currencies.get(i).getCurrencyDescription()));
                                }
                            } else {
                                pickerItems.add(new PickerItem(currencies.get(i).getName()));
                            }
                        }
                    }
                }
            }
        };
    }

    private ResponseCallback<ResponseContentGroup> createContentCallback() {
        return new ResponseCallback<ResponseContentGroup>() {
            @Override
            public void onFailure(String errorMessage, ErrorObj error) {
                // A failure offers a retry with a new callback, or a return to the dashboard.
                Action retryAction = new Action() {
                    @Override
                    public void execute() {
                        managerFragment.requestContentGroup(REQUEST_KEY, createContentCallback());
                    }
                };
                Action dashboardAction = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };
                showStaticDialogWithFallback(null, errorMessage, new AlertButtonObject(getResources().getString(R.string.error_retry), retryAction),
                        new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), dashboardAction), AlertDialogFragment.AlertType.ERROR.getCode(), true);
            }

            @Override
            public void onSuccess(ResponseContentGroup response) {
                if (response.getResult() != null) {
                    // Content is stored and shared with the manager before products are requested,
                    // so the product response finds contentResults set. This is where the first
                    // product fetch starts.
                    storeContent(response.getResult());
                    managerFragment.setContentResults(getContentResults());
                    fetchProducts();
                    // Hides the loading view straight after the fetch is started; a null result
                    // skips storing, fetching and hiding alike.
                    rootLayout.hideLoading();
                }
            }
        };
    }

    @Override
    public void onLoadMore(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Load-more only works after a replacing response has set a positive productCount;
        // otherwise the recycler's loading-more state is switched off.
        if (productCount != null && productCount > 0) {
            // Each call widens the page by 3 and fetches again from offset zero. With productCount
            // 25, pageSize goes 10, 13, 16, 19, 22, 25; at 25 the check fails and the spinner is
            // hidden.
            if (pageSize < productCount) {
                pageSize += 3;
                // With reloading false, onSuccess keeps the current adapter and refills
                // products with the response instead of replacing the list.
                reloading = false;
                fetchProducts();
            } else {
                rallaTixView.hideMoreProgress();
            }
        } else {
            rallaTixView.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // Puts paging back to its starting values and marks a reload, so the response sets a new
        // list, a new total and a new adapter.
        offset = 0;
        pageSize = 10;
        productCount = null;
        reloading = true;
        fetchProducts();
    }


    /**
     * Keeps the content list from the group result, overwriting any earlier one.
     */
    public void storeContent(ResponseContentGroup.ResponseContentGroupResult content) {
        contentResults = content.getContent();
    }

    public ArrayList<ResponseContent.ResponseContentResult> getContentResults() {
        return contentResults;
    }
}
