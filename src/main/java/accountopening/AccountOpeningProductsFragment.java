/*
 * Shows the list of account products a user can open, either current-account or saving-account
 * products, chosen by the SOURCE_TYPE string in the parent manager fragment's page data. Every
 * network request and every piece of shared state (content results, currency code, selected
 * product) goes through that parent, which is cast to one of two manager types. On view creation
 * the fragment requests currencies and the content group, and only a successful content-group
 * response starts the first product request. Each product response either replaces the list (first
 * load, refresh, currency change) or refills it with a larger page, depending on the resetting
 * flag and productCount. A local broadcast hands the adapter's selected product to the parent,
 * which is then told to push fragment 2.
 */
package accountopening;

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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.currencies.Currency;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.secondaryAccountOpening.savingAccountOpening.CurrentAccountOpeningManagerFragment;
import com.obledor.android.dfcumobile.Private.secondaryAccountOpening.savingAccountOpening.SavingAccountOpeningManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCurrency;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCurrentAccountProducts;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseSavingAccountProducts;
import com.obledor.android.dfcumobile.objects.DFCUProduct;
import androidx.recyclerview.widget.LinearLayoutManager;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;
import app.filter.FilterDialogFragment;
import app.filter.FilterDialogFragment.CurrencyPickerListener;
import app.filter.FilterDialogFragment.FilterItem;
import app.filter.FilterDialogFragment.FilterResult;
import app.filter.PageRouter;
import callbacks.ResponseCallback;
import app.dashboard.dialogs.DividerItemDecoration;
import picker.PickerItem;
import scroll.InfiniteScrollListener;
import productadapter.ProductAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the currency picker listener (onFiltersApplied), the infinite-scroll listener
 * (onLoadMore) and the swipe-refresh listener (onRefresh) for its own list, so all three ways of
 * reloading products meet in the two load methods below.
 */
public class AccountOpeningProductsFragment extends BaseFragment implements CurrencyPickerListener, InfiniteScrollListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * The class's hash code, passed as the tag on every request this fragment sends through the
     * parent.
     */
    private static final Integer REQUEST_TAG = AccountOpeningProductsFragment.class.hashCode();

    /**
     * Action string for local broadcasts; when one arrives, the receiver created in onCreateView
     * passes the adapter's current selection to selectProduct.
     */
    public static String openSubscribeIntentFilter = "openSubscribeIntentFilter";

    /**
     * Parent fragment, set in onCreate; every load, push and set helper below casts it to
     * SavingAccountOpeningManagerFragment or CurrentAccountOpeningManagerFragment, so the parent
     * must be one of those two.
     */
    private BaseTransactionManagerFragment managerFragment;

    /**
     * Filled from the content-group response, then pushed to the parent before the first product
     * load and again whenever a product is selected.
     */
    private ArrayList<ResponseContent.ResponseContentResult> contentResults;

    /**
     * Replaced by a replacing response; the refill branch of the product callbacks clears and
     * refills this same list object instead of assigning a new one.
     */
    private List<DFCUProduct> products;
    private ProductAdapter adapter;
    /**
     * Total product count from the last replacing response; it is null after a reset until that
     * response arrives, and while it is null or zero onLoadMore only stops the loading-more state.
     */
    private Integer productCount;

    private View emptyView;
    private View errorLayout;
    private SuperRelativeLayout rootLayout;
    private SuperRecyclerView productsList;

    /**
     * Currencies from the last successful currency response; showCurrencyPicker builds its labels
     * from them and onFiltersApplied maps a chosen label back to a name.
     */
    private List<Currency> currencies;

    /**
     * "CURRENT_ACCOUNT_OPENING" or "SAVING_ACCOUNT_OPENING" selects which product request is sent;
     * any other value sends no product request and leaves the toolbar title unset.
     */
    private String sourceType;
    /**
     * Registered in onCreateView and unregistered in onDestroyView, so it exists only while the
     * view does.
     */
    private BroadcastReceiver resultReceiver;

    /**
     * The currency code starts as "UGX" until a picker choice matches a known currency. offset is
     * set only to 0 in this class, and paging works by growing pageSize instead. resetting tells
     * the product callbacks to replace the list and take a new productCount rather than refill it.
     */
    private String currency = "UGX";
    /**
     * Starts at 10 and returns to 10 on refresh; onLoadMore raises it by 3 per call while it is
     * below productCount.
     */
    private int pageSize = 10;
    private int offset = 0;
    private boolean resetting = false;

    public BaseTransactionManagerFragment getManagerFragment() {
        return managerFragment;
    }

    public ArrayList<ResponseContent.ResponseContentResult> getContentResults(){
        return this.contentResults;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resetToolbar();

        // The parent is also told to use this fragment as its loading view, so it can drive the
        // loading state shown while requests run.
        managerFragment = (BaseTransactionManagerFragment) getParentFragment();
        if (managerFragment != null) {
            managerFragment.setLoadingView(this);

            // The source type is read from the parent's page data under the key "SOURCE_TYPE"; the
            // title below and every later product load depend on it.
            HashMap<String, Object> data = managerFragment.getPageData().getOtherData();
            if (data != null) {
                sourceType = (String) data.get("SOURCE_TYPE");
            }

            // The same title choice runs again in onResume, so the title comes back after another
            // screen has changed the toolbar.
            if (sourceType.equals("CURRENT_ACCOUNT_OPENING")) {
                setToolbarTitle(getString(R.string.main_menu_current_account_opening));
            } else if (sourceType.equals("SAVING_ACCOUNT_OPENING")) {
                setToolbarTitle(getString(R.string.main_menu_saving_account_opening));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (SuperRelativeLayout) inflater.inflate(
                R.layout.fragment_create_new_saving_list_screen, container, false);

        emptyView = rootLayout.findViewById(R.id.empty_view);
        errorLayout = rootLayout.findViewById(R.id.error_ll);
        productsList = rootLayout.findViewById(R.id.saving_products);

        if (getActivity() != null) {
            // The layout manager and divider need an activity context, so they are added only when
            // the fragment is attached.
            productsList.setLayoutManager(new LinearLayoutManager(getActivity()));
            productsList.addItemDecoration(new DividerItemDecoration(getActivity()));
        }
        productsList.setRefreshListener(this);
        productsList.setRefreshingColorResources(R.color.main_color, R.color.main_color,
                R.color.main_color, R.color.main_color);

        // Registers onLoadMore as the list's more listener, with 3 as the threshold argument.
        productsList.setupMoreListener(this, 3);

        //Retrieve the list of currencies.
        loadCurrencies();

        // Products are not requested here; the content-group success handler requests them once
        // content results are stored and pushed.
        loadContentGroup();

        // The selection is read when the broadcast arrives, not when the receiver is built;
        // selectProduct ignores a null product.
        resultReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent i) {
                selectProduct(adapter.getSelectedProduct());
            }
        };
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                resultReceiver, new IntentFilter(openSubscribeIntentFilter));

        return rootLayout;
    }

    @Override
    public void onDestroyView() {
        // Unregistering needs the activity for the LocalBroadcastManager instance, so it is
        // skipped when the fragment is already detached.
        if (resultReceiver != null && getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(resultReceiver);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        //Update the toolbar title.
        if (sourceType.equals("CURRENT_ACCOUNT_OPENING")) {
            setToolbarTitle(getString(R.string.main_menu_current_account_opening));
        } else if (sourceType.equals("SAVING_ACCOUNT_OPENING")) {
            setToolbarTitle(getString(R.string.main_menu_saving_account_opening));
        }
    }

    @Override
    public void resetToolbar() {
        // After the base reset, the shared toolbar is changed for this screen: menu icon on, cart
        // hidden, search area visible.
        super.resetToolbar();

        if (getActivity() == null) {
            return;
        }

        if (getActivity() instanceof PrivateActivity) {
            ((PrivateActivity) getActivity()).showMenuIcon();
        }

        hideCart();

        View searchLayout = getActivity().findViewById(R.id.toolbar_container_search);
        searchLayout.setVisibility(View.VISIBLE);
        ImageView searchIcon = (ImageView) searchLayout.findViewById(R.id.toolbar_search);
        // The toolbar search icon opens the currency picker rather than a search, and it is
        // rewired each time the toolbar is reset.
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCurrencyPicker();
            }
        });
    }

    @Override
    public void onFiltersApplied(ArrayList<FilterResult> filterResults) {
        // Only the first filter result is read, because showCurrencyPicker builds exactly one
        // FilterItem, the currency.
        if (filterResults == null){
            return;
        }

        String currency = null;
        if (filterResults.get(0).getValue() != null){
            currency = (String) filterResults.get(0).getValue();
        }

        //Find the currency matching the selected entry.
        if (!TextUtils.isEmpty(currency)){
            // Picker labels are "name - description", so a label is matched by rebuilding that
            // string for each currency; a currency named "UGX" with description D gives "UGX - D",
            // and picking it sets currency to "UGX". With no match, or with an empty label, the
            // code stays unchanged.
            for (Currency n : currencies) {
                if (currency.equals(n.getName() + " - " + n.getCurrencyDescription())) {
                    this.currency = n.getName();
                }
            }
        }

        // The parent receives the currency code before products are reloaded with it.
        updateCurrencySelection();

        // A currency change starts a replacing load: offset goes back to 0, productCount is
        // cleared so load-more stays idle, and resetting makes the callback replace the list;
        // pageSize keeps its current value here, unlike in onRefresh.
        offset = 0;
        productCount = null;
        resetting = true;
        if (sourceType.equals("CURRENT_ACCOUNT_OPENING")) {
            loadCurrentAccountProducts();
        } else if (sourceType.equals("SAVING_ACCOUNT_OPENING")) {
            loadSavingAccountProducts();
        }
    }

    @Override
    public void onLoadMore(int offset, int itemsCount, int firstVisibleItem) {
        // The scroll arguments are not used; paging depends only on productCount and pageSize.
        if (productCount != null && productCount > 0) {
            // With productCount 17, successive calls ask for 13, 16 and then 19 products, and once
            // pageSize reaches 19 the else branch only hides the more-progress indicator.
            if (pageSize < productCount) {
                pageSize += 3;
                // Clearing the flag sends the product callbacks into their refill branch instead
                // of replacing the list.
                resetting = false;
                if (sourceType.equals("CURRENT_ACCOUNT_OPENING")) {
                    loadCurrentAccountProducts();
                } else if (sourceType.equals("SAVING_ACCOUNT_OPENING")) {
                    loadSavingAccountProducts();
                }
            } else {
                // Every product already fits in the page, so the list just stops showing more
                // progress.
                productsList.hideMoreProgress();
            }
        } else {
            productsList.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh restores all paging state to the first-load values and forces a
        // replacing response.
        offset = 0;
        pageSize = 10;
        productCount = null;
        resetting = true;
        if (sourceType.equals("CURRENT_ACCOUNT_OPENING")) {
            loadCurrentAccountProducts();
        } else if (sourceType.equals("SAVING_ACCOUNT_OPENING")) {
            loadSavingAccountProducts();
        }
    }

    /**
     * Hides any earlier error layout and shows the list before the request, so a retry after an
     * error starts from a visible list; the two manager types name this request differently.
     */
    private void loadCurrentAccountProducts() {
        errorLayout.setVisibility(View.GONE);
        productsList.setVisibility(View.VISIBLE);
        if (managerFragment instanceof SavingAccountOpeningManagerFragment) {
            ((SavingAccountOpeningManagerFragment) managerFragment).requestCurrentAccountProducts(
                    REQUEST_TAG, currentAccountProductsCallback, currency, offset, pageSize);
        }else {
            ((CurrentAccountOpeningManagerFragment) managerFragment).loadCurrentAccountProducts(
                    REQUEST_TAG, currentAccountProductsCallback, currency, offset, pageSize);
        }
    }

    /**
     * Mirrors loadCurrentAccountProducts for saving products, with the same currency, offset and
     * pageSize arguments and the saving callback.
     */
    private void loadSavingAccountProducts() {
        errorLayout.setVisibility(View.GONE);
        productsList.setVisibility(View.VISIBLE);
        if (managerFragment instanceof SavingAccountOpeningManagerFragment) {
            ((SavingAccountOpeningManagerFragment) managerFragment).requestSavingAccountProducts(
                    REQUEST_TAG, savingAccountProductsCallback, currency, offset, pageSize);
        }else {
            ((CurrentAccountOpeningManagerFragment) managerFragment).loadSavingAccountProducts(
                    REQUEST_TAG, savingAccountProductsCallback, currency, offset, pageSize);
        }
    }

    /**
     * The result goes to contentGroupCallback, whose success starts the first product load.
     */
    private void loadContentGroup(){
        if (managerFragment instanceof SavingAccountOpeningManagerFragment) {
            ((SavingAccountOpeningManagerFragment) managerFragment).requestContentGroup(
                    REQUEST_TAG, contentGroupCallback);
        }else {
            ((CurrentAccountOpeningManagerFragment) managerFragment).loadContentGroup(
                    REQUEST_TAG, contentGroupCallback);
        }
    }

    /**
     * The result goes to currencyCallback, which stores the currency list for the picker.
     */
    private void loadCurrencies() {
        if (managerFragment instanceof SavingAccountOpeningManagerFragment) {
            ((SavingAccountOpeningManagerFragment) managerFragment).requestCurrencies(
                    REQUEST_TAG, currencyCallback);
        }else {
            ((CurrentAccountOpeningManagerFragment) managerFragment).loadCurrency(
                    REQUEST_TAG, currencyCallback);
        }
    }

    /**
     * A null product or a fragment no longer added does nothing; otherwise the parent gets the
     * product and the content results before pushing fragment 2, so that fragment finds both
     * already set.
     */
    private void selectProduct(DFCUProduct product) {
        if (product == null || !isAdded()) {
            return;
        }

        setSelectedProduct(product);
        pushContentResults();
        managerFragment.pushFragment(2);
    }

    /**
     * Handles current-account product responses; its success path decides between replacing and
     * refilling the list from the resetting flag.
     */
    private final ResponseCallback<ResponseCurrentAccountProducts> currentAccountProductsCallback =
            new ResponseCallback<ResponseCurrentAccountProducts>() {
        @Override
        public void onError(String message, ErrorObj errorObj) {
            // The loading state is hidden on every error; a null errorObj leaves the screen as it
            // is after that.
            rootLayout.hideLoading();
            if (errorObj != null) {
                // The exact message "Products not found!" is treated like an empty result: the
                // list is hidden and the error layout shows the no-products text instead of a
                // dialog.
                if (errorObj.getMessage().equals("Products not found!")){
                    productsList.hideProgress();
                    productsList.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    showEmptyViewWarning(errorLayout,
                            getResources().getString(R.string.error_no_products_to_display));
                }else {
                    // Retry repeats the request with the current currency, offset, pageSize and
                    // resetting, so it resends the same page.
                    Action retry = new Action() {
                        @Override
                        public void execute() {
                            loadCurrentAccountProducts();
                        }
                    };

                    Action cancel = new Action() {
                        @Override
                        public void execute() {
                            // The cancel button routes to the page named "dashboardPage" through
                            // PageRouter.
                            PageRouter.navigate((BaseActivity) AccountOpeningProductsFragment.this.getActivity(), "dashboardPage", null, false);
                        }
                    };

                    showStaticDialogWithFallback(null, message,
                            new AlertButtonObject(getResources().getString(R.string.error_retry), retry),
                            new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), cancel),
                            AlertDialogFragment.AlertType.ERROR.getCode(), true);
                }

            }
        }

        @Override
        public void onSuccess(ResponseCurrentAccountProducts response) {
            // Loading is hidden here only once content results exist, because the content-group
            // success handler also hides it after sending this request.
            if (contentResults != null) {
                rootLayout.hideLoading();
            }
            if (response != null && response.getResult() != null) {
                if (!response.getResult().getDfcuProducts().isEmpty()) {
                    // Replacing branch, taken on the first load or after a reset: it adopts the
                    // response's list and its total count, builds the adapter while resetting is
                    // still true, and only then clears the flag.
                    if (products == null || resetting) {
                        products = response.getResult().getDfcuProducts();
                        productCount = response.getResult().getProductCount();
                        setupAdapter();
                        resetting = false;
                    } else {
                        products.clear();
                        products.addAll(response.getResult().getDfcuProducts());
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    if (adapter == null || resetting) {
                        if (adapter != null) {
                            adapter.clearProducts();
                            adapter.notifyDataSetChanged();
                        }
                        productsList.hideMoreProgress();
                    }
                    // The more-progress indicator is hidden after every non-empty response,
                    // whichever branch ran.
                    productsList.hideMoreProgress();
                } else {
                    // An empty product list gets the same no-products screen as the "Products not
                    // found!" error.
                    productsList.hideProgress();
                    productsList.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    showEmptyViewWarning(errorLayout,
                            getResources().getString(R.string.error_no_products_to_display));
                }
            } else {
                // A missing response or result is shown as no products too, not as an error
                // dialog.
                productsList.hideProgress();
                productsList.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                showEmptyViewWarning(errorLayout,
                        getResources().getString(R.string.error_no_products_to_display));
            }
        }
    };

    /**
     * Same handling as currentAccountProductsCallback for saving-account responses; only the
     * response type and the retry target differ.
     */
    private final ResponseCallback<ResponseSavingAccountProducts> savingAccountProductsCallback =
            new ResponseCallback<ResponseSavingAccountProducts>() {
        @Override
        public void onError(String message, ErrorObj errorObj) {
            rootLayout.hideLoading();
            if (errorObj != null) {
                if (errorObj.getMessage().equals("Products not found!")){
                    productsList.hideProgress();
                    productsList.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    showEmptyViewWarning(errorLayout,
                            getResources().getString(R.string.error_no_products_to_display));
                }else {
                    Action retry = new Action() {
                        @Override
                        public void execute() {
                            // Retry resends the saving-account request with unchanged paging
                            // state.
                            loadSavingAccountProducts();
                        }
                    };

                    Action cancel = new Action() {
                        @Override
                        public void execute() {
                            PageRouter.navigate((BaseActivity) AccountOpeningProductsFragment.this.getActivity(), "dashboardPage", null, false);
                        }
                    };

                    showStaticDialogWithFallback(null, message,
                            new AlertButtonObject(getResources().getString(R.string.error_retry), retry),
                            new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), cancel),
                            AlertDialogFragment.AlertType.ERROR.getCode(), true);
                }
            }
        }

        @Override
        public void onSuccess(ResponseSavingAccountProducts response) {
            if (contentResults != null) {
                rootLayout.hideLoading();
            }
            if (response != null && response.getResult() != null) {
                if (!response.getResult().getDfcuProducts().isEmpty()) {
                    // Replacing branch, as in the current-account callback: the adapter is built
                    // before resetting is cleared, so setupAdapter still sees the reset.
                    if (products == null || resetting) {
                        products = response.getResult().getDfcuProducts();
                        productCount = response.getResult().getProductCount();
                        setupAdapter();
                        resetting = false;
                    } else {
                        // Refill branch: the whole larger page, fetched again from offset 0,
                        // replaces the list's contents in place.
                        products.clear();
                        products.addAll(response.getResult().getDfcuProducts());
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    if (adapter == null || resetting) {
                        if (adapter != null) {
                            adapter.clearProducts();
                            adapter.notifyDataSetChanged();
                        }
                        productsList.hideMoreProgress();
                    }
                    productsList.hideMoreProgress();
                } else {
                    productsList.hideProgress();
                    productsList.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    showEmptyViewWarning(errorLayout,
                            getResources().getString(R.string.error_no_products_to_display));
                }
            } else {
                productsList.hideProgress();
                productsList.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                showEmptyViewWarning(errorLayout,
                        getResources().getString(R.string.error_no_products_to_display));
            }
        }
    };

    /**
     * Built once when the fragment instance is created and reused by every currency request,
     * including retries.
     */
    private ResponseCallback<ResponseCurrency> currencyCallback =
            createCurrencyCallback();

    private ResponseCallback<ResponseCurrency> createCurrencyCallback() {
        return new ResponseCallback<ResponseCurrency>() {
            @Override
            public void onError(String message, ErrorObj errorObj) {
                // Every error offers a retry of the same currency request, or a route to the
                // dashboard.
                Action retry = new Action() {
                    @Override
                    public void execute() {
                        loadCurrencies();
                    }
                };

                Action cancel = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) AccountOpeningProductsFragment.this.getActivity(), "dashboardPage", null, false);
                    }
                };

                // The dialog offers retry and dashboard buttons for every currency error.
                showStaticDialogWithFallback(null, message,
                        new AlertButtonObject(getResources().getString(R.string.error_retry), retry),
                        new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), cancel),
                        AlertDialogFragment.AlertType.ERROR.getCode(), true);
            }

            @Override
            public void onSuccess(ResponseCurrency data) {
                if (data.getResult() != null) {
                    // Each successful response replaces the stored currencies; a null result keeps
                    // the previous list, which may still be null if no response has succeeded.
                    currencies = data.getResult().getCurrencies();

                    if (currencies != null) {
                        ArrayList<PickerItem> listData = new ArrayList<>();
                        for (int i = 0; i < currencies.size(); i++) {
                            if (currencies.get(i).getCountry() != null) {
                                listData.add(new PickerItem(currencies.get(i).getName() + " - " +
                                        currencies.get(i).getCurrencyDescription()));
                            } else {
                                listData.add(new PickerItem(currencies.get(i).getName()));
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * Built once when the fragment instance is created; its success handler is what starts product
     * loading.
     */
    private ResponseCallback<ResponseContentGroup> contentGroupCallback =
            createContentGroupCallback();

    private ResponseCallback<ResponseContentGroup> createContentGroupCallback() {
        return new ResponseCallback<ResponseContentGroup>() {
            @Override
            public void onError(String message, ErrorObj errorObj) {
                // Every error offers a retry of the same content-group request, or a route to the
                // dashboard.
                Action retry = new Action() {
                    @Override
                    public void execute() {
                        loadContentGroup();
                    }
                };

                Action cancel = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) AccountOpeningProductsFragment.this.getActivity(), "dashboardPage", null, false);
                    }
                };

                showStaticDialogWithFallback(null, message,
                        new AlertButtonObject(getResources().getString(R.string.error_retry), retry),
                        new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), cancel),
                        AlertDialogFragment.AlertType.ERROR.getCode(), true);
            }

            @Override
            public void onSuccess(ResponseContentGroup data) {
                // When the result is null, nothing further happens, so no products are requested.
                if (data.getResult() != null) {
                    // Content results are stored and pushed to the parent before products are
                    // requested, so the parent holds them from the first product response onward.
                    storeContentResults(data.getResult());

                    pushContentResults();

                    if (sourceType.equals("CURRENT_ACCOUNT_OPENING")) {
                        loadCurrentAccountProducts();
                    } else if (sourceType.equals("SAVING_ACCOUNT_OPENING")) {
                        loadSavingAccountProducts();
                    }

                    // Loading is hidden once the product request has been sent, without waiting
                    // for its response.
                    rootLayout.hideLoading();
                }
            }
        };
    }

    /**
     * Keeps the content list from the group result; getContentResults and pushContentResults read
     * it later.
     */
    public void storeContentResults(ResponseContentGroup.ResponseContentGroupResult result){
        this.contentResults = result.getContent();
    }

    /**
     * Builds a single-item filter dialog whose label list is passed both as the display and as the
     * value list; the preselected index is that of the currency matching the current code, so with
     * currencies [A, B] and code B it is 1, and it stays 0 when nothing matches or currencies are
     * not loaded yet.
     */
    public void showCurrencyPicker() {
        ArrayList<FilterItem> list = new ArrayList<>();
        ArrayList<String> currencyList = new ArrayList<>();

        int currencySelected = 0;
        if (currencies != null) {
            for (int i = 0; i < currencies.size(); i++) {
                Currency n = currencies.get(i);
                currencyList.add(n.getName() + " - " + n.getCurrencyDescription());
                if (!TextUtils.isEmpty(currency) && currency.equals(currencies.get(i).getName())) {
                    currencySelected = i;
                }
            }
        }

        list.add(new FilterItem(659874,
                getResources().getString(R.string.general_currency),
                currencyList, currencyList, currencySelected));

        // The chosen label comes back through onFiltersApplied, since this fragment is passed as
        // the listener.
        FilterDialogFragment.newInstance(getActivity(), this, list).show(getFragmentManager(), FilterDialogFragment.TAG);
    }

    private void setupAdapter() {
        // A new adapter is built over products when none exists yet, the current one has no items,
        // or a reset load is replacing the list.
        if (adapter == null || adapter.getItemCount() == 0 || resetting) {
            // The adapter is built over the products list and gets this fragment and the hosting
            // activity.
            adapter = new ProductAdapter(this, (BaseActivity) getActivity(),
                    R.layout.adapter_create_new_saving_products_list, products);

            productsList.setAdapter(adapter);
        }
    }

    /**
     * The two manager types share the setContentResults name but not a common type, hence the
     * separate casts.
     */
    private void pushContentResults(){
        if (managerFragment instanceof SavingAccountOpeningManagerFragment) {
            ((SavingAccountOpeningManagerFragment) managerFragment).
                    setContentResults(getContentResults());
        }else {
            ((CurrentAccountOpeningManagerFragment) managerFragment).
                    setContentResults(getContentResults());
        }
    }

    /**
     * Sends the current code to the parent; the saving manager calls it setCurrencyCode and the
     * current manager setCurrency.
     */
    private void updateCurrencySelection() {
        if (managerFragment instanceof SavingAccountOpeningManagerFragment) {
            ((SavingAccountOpeningManagerFragment) managerFragment).setCurrencyCode(currency);
        }else {
            ((CurrentAccountOpeningManagerFragment) managerFragment).setCurrency(currency);
        }
    }

    /**
     * The current-account manager stores the product through setSelectedSavingProduct, the saving
     * manager through setSelectedProduct.
     */
    private void setSelectedProduct(DFCUProduct product) {
        if (managerFragment instanceof SavingAccountOpeningManagerFragment) {
            ((SavingAccountOpeningManagerFragment) managerFragment).setSelectedProduct(product);
        }else {
            ((CurrentAccountOpeningManagerFragment) managerFragment).setSelectedSavingProduct(product);
        }
    }
}
