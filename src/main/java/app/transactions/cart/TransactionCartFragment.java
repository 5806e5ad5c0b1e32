/*
 * Shows the transactions saved in a cart as a selectable list, lets the user sort and filter them,
 * and sends deletes or executions of the chosen ones through the parent
 * TransactionsCartManagerFragment. Every load goes through loadTransactions, which passes the
 * current filter fields to the manager; the callback from createLoadCallback then rebuilds
 * cartItems and the parallel selectedItems list, fills the picker options on the first non-empty
 * load, and creates or refreshes the adapter. Selection state lives in selectedItems and is kept
 * in step with the select-all checkbox through guard flags. Local broadcasts registered in
 * onCreate act on the page last reported by onPageChanged and are unregistered in onDestroy.
 */
package app.transactions.cart;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.obledor.com.uicomponents.pickerView.PickerView;
import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.cart.CartProcessItem;
import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cart.ResponseCartTransactions;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.MobileApplicationClass;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.Private.transactionsCart.TransactionsCartManagerFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.objects.PageData;
import com.obledor.android.dfcumobile.objects.TransactionCartSelectedItem;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.filter.FilterDialogFragment;
import app.filter.PageRouter;

import app.ui.SpannableUtils;

import app.util.Logger;

import listeners.CartActionListener;
import callbacks.ResponseCallback;

import picker.PickerItem;

import calendar.CalendarHelper;

import scroll.InfiniteScrollListener;

import app.cart2.CartTransactionsAdapter;
import app.cart2.CartTransactionsHeaderAdapter;
import app.cart2.CartTransactionsTabletAdapter;

import ui.stickyheader.StickyHeaderBuilder;
import ui.stickyheader.StickyHeaderDecoration;

import broadcast.LocalBroadcastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TransactionCartFragment extends TransactionFormFragment implements FilterDialogFragment.CurrencyPickerListener, CartActionListener,
        SwipeRefreshLayout.OnRefreshListener, InfiniteScrollListener {

    private static final String TAG = TransactionCartFragment.class.getSimpleName();
    /**
     * Derived from the class, so every instance passes the same value as the first argument of the
     * manager's load and delete calls.
     */
    private static final Integer fragmentId = TransactionCartFragment.class.hashCode();

    /**
     * Parent fragment, assigned in onCreate; every load, delete, detail opening and move to the
     * next step goes through it.
     */
    TransactionsCartManagerFragment managerFragment;

    private SuperRelativeLayout rootLayout;

    private TextView counterText;

    private SuperRecyclerView transactionsList;

    private CheckBox selectAllCheck;

    private Button deleteAllButton;
    private Button executeAllButton;

    private View emptyLayout;
    private View selectAllLayout;
    private View buttonsLayout;

    /**
     * Sort key sent with each load; it is kept in step with sortIndex by onFiltersApplied, where
     * index 0 maps to this default.
     */
    private String sortKey = "MostRecent";
    private int sortIndex = 0;
    /**
     * Both dates are replaced in onCreate with a default range, so loadTransactions can call
     * toDate() on them.
     */
    private CalendarHelper fromDate = null;
    private CalendarHelper toDate = null;
    /**
     * Filter ids sent to the manager; null means no filter. onFiltersApplied fills them from the
     * channel, type and origin account pickers as written there.
     */
    private String accountFilterId = null;
    private String originAccountFilterId = null;
    private String typeFilterId = null;

    /**
     * Raw items from the last successful load; selectedItems holds one wrapper per item in the
     * same order, so a position means the same transaction in both lists.
     */
    private List<CartTransactionItem> cartItems;
    private List<TransactionCartSelectedItem> selectedItems;

    private RecyclerView.Adapter adapter;
    /**
     * Header decoration currently attached to the list; kept so it can be removed before a new one
     * is added.
     */
    private StickyHeaderDecoration scrollListener;
    private CartTransactionsHeaderAdapter cartItemAdapter;

    private ArrayList<PickerItem> sortOptions;
    /**
     * Picker positions last chosen in the filter dialog, with 0 standing for the "All" entry;
     * showFilterDialog marks these entries as selected when it reopens.
     */
    private int originAccountIndex = 0;
    private int channelIndex = 0;
    private int typeIndex = 0;

    private int totalCount = 0;

    /**
     * Registered in onCreate and unregistered in onDestroy; they react to deletion and edit
     * requests for the current page.
     */
    private BroadcastReceiver deleteReceiver;
    private BroadcastReceiver editReceiver;
    /**
     * Ids captured before the delete dialog is shown; the confirm action reads this field at the
     * moment the user confirms.
     */
    private List<UUID> selectedIds;

    private ArrayList<PickerItem> channelOptions;
    private ArrayList<PickerItem> originAccountOptions;
    private ArrayList<PickerItem> typeOptions;
    /**
     * Set while onItemSelectionChanged updates the select-all checkbox, so the checkbox listener
     * does not push that change back onto every item.
     */
    private boolean selectionUpdating = false;
    /**
     * Set while select-all applies to every item, so item callbacks arriving in that time leave
     * the checkbox alone.
     */
    private boolean selectAllInProgress = false;

    /**
     * True until the channel and type pickers are built after the first non-empty load; each build
     * clears its flag, so the options are made only once.
     */
    private boolean accountOptionsPending = true;
    private boolean originOptionsPending = true;

    /**
     * True during a swipe refresh so that unchecking select-all at the end of the load does not
     * trigger the checkbox listener.
     */
    private boolean loadingFromRefresh = false;

    /**
     * Position last reported by onPageChanged; both broadcast receivers act on it.
     */
    private int currentPage = 0;

    public TransactionCartFragment() {
    }

    @Override
    public void onTransactionLoaded(BaseTransactionInput baseTransactionInput) {
    }

    @Override
    public void onGenericItemsLoaded(List genericItems) {
    }

    @Override
    public void onNonEditableFieldsLoaded(List nonEditableFields) {
    }

    public static TransactionCartFragment newInstance() {
        TransactionCartFragment fragment = new TransactionCartFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The root layout provides the loading overlay used around every load.
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_transactions_cart, container, false);
        rootLayout.hideLoading();

        counterText = (TextView) rootLayout.findViewById(R.id.transactions_counter_tv);
        // totalCount is still 0 here, so the counter first shows zero until a load completes.
        updateCounterText();

        selectAllLayout = rootLayout.findViewById(R.id.select_all_view);

        selectAllCheck = (CheckBox) rootLayout.findViewById(R.id.select_all_check_cb);
        selectAllCheck.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Programmatic changes made during a refresh or by onItemSelectionChanged are
                // ignored here; only a user tap applies to all items.
                if (loadingFromRefresh || selectionUpdating) {
                    return;
                }
                selectAllInProgress = true;
                if (isChecked) {
                    setAllItemsSelected(true);
                } else {
                    setAllItemsSelected(false);
                }
                selectAllInProgress = false;
            }
        });

        // The bulk buttons and their container exist only in the landscape layout; in portrait
        // these fields stay null, which is why later code checks isPortrait before touching them.
        if (!isPortrait()) {
            buttonsLayout = rootLayout.findViewById(R.id.container_buttons_ll);
            deleteAllButton = (Button) rootLayout.findViewById(R.id.delete_all_selected_btn);
            // Both buttons start disabled and dimmed; onItemSelectionChanged enables them once at
            // least one item is selected.
            deleteAllButton.setEnabled(false);
            deleteAllButton.setAlpha(0.3f);
            deleteAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ids are captured before the dialog opens, so the confirm action deletes
                    // exactly the items selected at tap time.
                    selectedIds = getSelectedIds();
                    showDeleteConfirmation();
                }
            });

            executeAllButton = (Button) rootLayout.findViewById(R.id.execute_all_selected_btn);
            executeAllButton.setEnabled(false);
            executeAllButton.setAlpha(0.3f);
            executeAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The manager receives both the selected items and their ids before moving on
                    // to the next step.
                    managerFragment.setCartTransactions(getSelectedCartItems());
                    managerFragment.setSelectedTransactionIds(getSelectedIds());
                    managerFragment.goToNextFragment();
                }
            });
        }

        transactionsList = (SuperRecyclerView) rootLayout.findViewById(R.id.transactions_list);
        transactionsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        transactionsList.setRefreshListener(this);
        transactionsList.setRefreshingColorResources(R.color.main_color,
                R.color.main_color,
                R.color.main_color,
                R.color.main_color);
        // Registers this fragment as the load-more listener, with 10 as the threshold argument.
        transactionsList.setupMoreListener(this, 10);

        emptyLayout = rootLayout.findViewById(R.id.empty_cart_layout);

        return rootLayout;
    }

    /**
     * Rebuilds the selection wrappers from cartItems, all unselected. The list is cleared in place
     * rather than replaced, so the list object that setupAdapter handed to the adapter stays the
     * same one referenced here.
     */
    private void buildSelectedItems() {

        if (selectedItems != null) {
            selectedItems.clear();
        } else {
            selectedItems = new ArrayList<TransactionCartSelectedItem>();
        }

        boolean needAccounts = false;
        // Origin account options are built only once, on the first call; later loads leave them as
        // they are.
        if (originAccountOptions == null) {
            originAccountOptions = new ArrayList<PickerItem>();
            originAccountOptions.add(new PickerItem(getResources().getString(R.string.general_all)));
            needAccounts = true;
        }
        for (CartTransactionItem item : cartItems) {
            selectedItems.add(new TransactionCartSelectedItem(item, false));
            if (needAccounts) {
                // One option per cart item, with no duplicate check: items from accounts A, A and
                // B give the options [All, A, A, B].
                originAccountOptions.add(new PickerItem(item.getSourceAccount()));
            }
        }
    }

    /**
     * Picks the singular string only when the count is exactly 1, so 0 and 2 both use the plural,
     * then bolds the number inside the resulting text.
     */
    private void updateCounterText() {
        String text;
        if (totalCount == 1) {
            text = MobileApplicationClass.getInstance().getContext().getString(R.string.transactionCart_numberOfTransactionsInCartSingular, String.valueOf(totalCount));
        } else {
            text = MobileApplicationClass.getInstance().getContext().getString(R.string.transactionCart_numberOfTransactionsInCartPlural, String.valueOf(totalCount));
        }
        counterText.setText(SpannableUtils.boldSubstring(text, String.valueOf(totalCount)));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // When the view is recreated but the fragment kept its adapter, the adapter is simply
        // reattached and no reload happens.
        if (adapter != null) {
            transactionsList.setAdapter(adapter);
        } else {
            // An adapter can only be built once selection wrappers exist; otherwise it is created
            // later by the load callback.
            if (selectedItems != null) {
                setupAdapter();
            }

            rootLayout.showLoading();
            loadTransactions();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is expected to be nested inside the cart manager, which also receives this
        // fragment as its loading view.
        managerFragment = (TransactionsCartManagerFragment) getParentFragment();
        if (managerFragment != null) {
            managerFragment.setLoadingView(this);
        }
        resetToolbar();

        toDate = new CalendarHelper();
        // Default filter range: fromDate is toDate.minus(6), and both dates are sent with each
        // load.
        fromDate = toDate.minus(6);

        // Option order must match the sortIndex-to-sortKey switch in onFiltersApplied: 0 most
        // recent, 1 oldest, 2 lowest amount, 3 highest amount.
        sortOptions = new ArrayList<>();
        sortOptions.add(new PickerItem(getString(R.string.transactionCartFilter_mostRecent)));
        sortOptions.add(new PickerItem(getString(R.string.transactionCartFilter_oldest)));
        sortOptions.add(new PickerItem(getString(R.string.transactionCartFilter_lowestAmount)));
        sortOptions.add(new PickerItem(getString(R.string.transactionCartFilter_highestAmount)));

        deleteReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                Logger.logWarning("TransactionsCartFragment", "onReceive delete cart item BroadcastReceiver!!!!!");
                // Broadcasts may arrive while the fragment is detached; without an activity the
                // dialog and resources used next are not available.
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                // Deletes the item on the page last reported by onPageChanged, after the user
                // confirms.
                loadSelectedIdAt(currentPage);
            }
        };

        LocalBroadcastHelper.getInstance(getActivity()).registerReceiver(deleteReceiver,
                new IntentFilter("deleteCartTransactionItem"));

        editReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                Logger.logWarning("TransactionsCartFragment", "onReceive edit cart item BroadcastReceiver!!!!!");
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                // Opens the detail of the transaction on the current page.
                openTransactionDetail(currentPage);
            }
        };

        LocalBroadcastHelper.getInstance(getActivity()).registerReceiver(editReceiver,
                new IntentFilter("editCartTransactionItem"));
    }

    /**
     * Delete flow for a single item: the ids list holds one id, or none when the position is past
     * the end of selectedItems.
     */
    private void loadSelectedIdAt(int pos) {
        selectedIds = getIdAt(pos);
        showDeleteConfirmation();
    }

    private void openTransactionDetail(int pos) {
        // The route tag is derived from the transaction id, and the item itself is passed as the
        // page data.
        String pageName = PageRouter.getGotoTagForTransaction(selectedItems.get(pos).getCartTransactionItem().getTransactionId());
        PageData pageData = new PageData(selectedItems.get(pos).getCartTransactionItem(), null, null, null, null);
        PageRouter.navigate((BaseActivity) getActivity(), pageName, pageData, false);
        hideSearchToolbar();
    }

    /**
     * Sends every current filter and the sort key to the manager with a fresh callback; the
     * loading overlay is shown until that callback answers.
     */
    protected void loadTransactions() {
        managerFragment.loadCartTransactions(fragmentId, null, fromDate.toDate(), toDate.toDate(),
                accountFilterId, originAccountFilterId, typeFilterId, sortKey, createLoadCallback());
        rootLayout.showLoading();
    }

    /**
     * Builds the channel picker from the manager's channel descriptions, with "All" at index 0, so
     * picker index i matches the (i-1)th key in the map's iteration order.
     */
    private void buildChannelOptions() {
        channelOptions = new ArrayList<>();
        channelOptions.add(new PickerItem(getResources().getString(R.string.general_all)));
        for (String key : managerFragment.getChannelDescriptions().keySet()) {
            channelOptions.add(new PickerItem(managerFragment.getChannelDescriptions().get(key), false));
        }
        // Clears the flag that gates this build, so later loads keep these options.
        accountOptionsPending = false;
    }

    /**
     * Builds the type picker from the manager's transaction titles, with "All" at index 0.
     */
    private void buildTypeOptions() {
        typeOptions = new ArrayList<>();
        typeOptions.add(new PickerItem(getResources().getString(R.string.general_all)));
        for (String key : managerFragment.getTransactionTitles().keySet()) {
            typeOptions.add(new PickerItem(managerFragment.getTransactionTitles().get(key), false));
        }
        // Clears the flag that gates this build, so it runs only once.
        originOptionsPending = false;
    }

    private void showEmptyState() {
        selectAllLayout.setVisibility(View.GONE);
        // buttonsLayout is only assigned in landscape.
        if (!isPortrait()) {
            buttonsLayout.setVisibility(View.GONE);
        }
        transactionsList.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    private void showContent() {
        selectAllLayout.setVisibility(View.VISIBLE);
        if (!isPortrait()) {
            buttonsLayout.setVisibility(View.VISIBLE);
        }
        transactionsList.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Chooses the phone or tablet adapter by orientation; both share the selectedItems list and
     * report back to this fragment.
     */
    private void setupAdapter() {
        if (isPortrait()) {
            adapter = new CartTransactionsAdapter(selectedItems, this);
        } else {
            adapter = new CartTransactionsTabletAdapter(selectedItems, this);
        }
        adapter.setHasStableIds(true);
        transactionsList.setAdapter(adapter);
        // The header decoration is added only for date-based sorts; with "LowestAmount" or
        // "HighestAmount" the list has no headers.
        if (!sortKey.equals("LowestAmount") && !sortKey.equals("HighestAmount")) {
            setupLoadMore();
        }
    }

    /**
     * Builds a non-sticky header decoration driven by a header adapter over cartItems and attaches
     * it to the list.
     */
    private void setupLoadMore() {
        cartItemAdapter = new CartTransactionsHeaderAdapter(cartItems);
        scrollListener = new StickyHeaderBuilder()
                .setAdapter(adapter)
                .setRecyclerView(transactionsList.getRecyclerView())
                .setHeaderAdapter(cartItemAdapter)
                .setSticky(false)
                .build();
        transactionsList.addItemDecoration(scrollListener);
    }

    /**
     * Marks every wrapper, then redraws the whole list; does nothing before the first load has
     * built selectedItems.
     */
    private void setAllItemsSelected(boolean select) {
        if (selectedItems == null) {
            return;
        }

        for (TransactionCartSelectedItem item : selectedItems) {
            item.setSelected(select);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Collects the ids of the selected wrappers in list order; empty when nothing is selected.
     */
    private ArrayList<UUID> getSelectedIds() {
        ArrayList<UUID> selected = new ArrayList<>();
        for (TransactionCartSelectedItem item : selectedItems) {
            if (item.isSelected()) {
                selected.add(item.getCartTransactionItem().getCartTransactionItemId());
            }
        }
        return selected;
    }

    private ArrayList<CartTransactionItem> getSelectedCartItems() {
        ArrayList<CartTransactionItem> selectedItemsParcelable = new ArrayList<>();
        for (TransactionCartSelectedItem el : selectedItems) {
            if (el.isSelected()) {
                selectedItemsParcelable.add(el.getCartTransactionItem());
            }
        }
        return selectedItemsParcelable;
    }

    /**
     * Returns a one-element list for a valid position, or an empty list when the position is at or
     * past the end.
     */
    private ArrayList<UUID> getIdAt(int position) {
        ArrayList<UUID> selected = new ArrayList<>();
        if (selectedItems.size() > position) {
            selected.add(selectedItems.get(position).getCartTransactionItem().getCartTransactionItemId());
        }
        return selected;
    }

    /**
     * Builds the dialog items in a fixed order that onFiltersApplied reads back by index: 0 sort
     * header, 1 sort picker, 2 search header, 3 from date, 4 to date, 5 channel, 6 type, 7 origin
     * account.
     */
    private void showFilterDialog() {

        ArrayList<FilterDialogFragment.FilterItem> filterItems = new ArrayList<>();
        String title = getString(R.string.transactionCartFilter_sortTransactions);
        filterItems.add(new FilterDialogFragment.FilterItem(679025, R.color.login_background_50percent_opacity, title));
        // Clears every flag so that only the stored index is marked when the dialog opens.
        for (PickerItem item : sortOptions) {
            item.selected = false;
        }
        sortOptions.get(sortIndex).selected = true;
        String hint = getString(R.string.transactionCartFilter_orderBy);
        PickerView.PickerType type = PickerView.PickerType.singleOption;
        filterItems.add(new FilterDialogFragment.FilterItem(hint, "", type, 679023, "", sortOptions, sortOptions));
        title = getString(R.string.transactionCartFilter_headerSearchTransactions);
        filterItems.add(new FilterDialogFragment.FilterItem(679025, R.color.headers_background, title));
        hint = getString(R.string.transactionCartFilter_fromDatePicker);
        type = PickerView.PickerType.date;
        filterItems.add(new FilterDialogFragment.FilterItem(hint, "", type, 679023, "", fromDate.toDate()));
        hint = getString(R.string.general_to_uppercase);
        type = PickerView.PickerType.date;
        filterItems.add(new FilterDialogFragment.FilterItem(hint, "", type, 679023, "", toDate.toDate()));

        // The channel, type and origin account lists stay null until the first non-empty load, so
        // the flag reset is skipped and the dialog receives null for them.
        if (channelOptions != null) {
            for (PickerItem item : channelOptions) {
                item.selected = false;
            }
            channelOptions.get(channelIndex).selected = true;
        }
        hint = getString(R.string.transaction_history_channel);
        type = PickerView.PickerType.singleOption;
        filterItems.add(new FilterDialogFragment.FilterItem(hint, "", type, 679023, "", channelOptions, channelOptions));

        if (typeOptions != null) {
            for (PickerItem item : typeOptions) {
                item.selected = false;
            }
            typeOptions.get(typeIndex).selected = true;
        }
        hint = getString(R.string.favorite_transaction_type);
        type = PickerView.PickerType.singleOption;
        filterItems.add(new FilterDialogFragment.FilterItem(hint, "", type, 679023, "", typeOptions, typeOptions));

        if (originAccountOptions != null) {
            for (PickerItem item : originAccountOptions) {
                item.selected = false;
            }
            originAccountOptions.get(originAccountIndex).selected = true;
        }
        hint = getString(R.string.transactions_confirmation_origin_account);
        type = PickerView.PickerType.singleOption;
        filterItems.add(new FilterDialogFragment.FilterItem(hint, "", type, 679023, "", originAccountOptions, originAccountOptions));

        FilterDialogFragment dialog = FilterDialogFragment.newInstanceWithTitle(getActivity(), TransactionCartFragment.this, getString(R.string.transactionCartFilter_title), filterItems);
        dialog.show(getFragmentManager(), FilterDialogFragment.TAG);
    }

    @Override
    public void onFiltersApplied(ArrayList<FilterDialogFragment.FilterResult> result) {

        // A null result leaves the filters untouched and skips the reload.
        if (result == null) {
            return;
        }

        // Each block changes its filter only when the dialog returned both a value and an extra at
        // that index; the extra carries the chosen picker position.
        if (result.get(1).getValue() != null && result.get(1).getExtra() != null) {
            sortIndex = (Integer) result.get(1).getExtra();
            // Example: an extra of 2 sets sortKey to "LowestAmount", which also stops the header
            // decoration from being added after the load.
            switch (sortIndex) {
                case 0:
                    sortKey = "MostRecent";
                    break;
                case 1:
                    sortKey = "Oldest";
                    break;
                case 2:
                    sortKey = "LowestAmount";
                    break;
                case 3:
                    sortKey = "HighestAmount";
                    break;
                default:
                    sortKey = null;
                    break;

            }
        }

        // The dates are taken as-is; there is no check here that fromDate comes before toDate.
        if (result.get(3).getValue() != null) {
            fromDate = new CalendarHelper(result.get(3).getValue());
        }

        if (result.get(4).getValue() != null) {
            toDate = new CalendarHelper(result.get(4).getValue());
        }

        if (result.get(5).getValue() != null && result.get(5).getExtra() != null) {
            // Index 0 is "All" and clears the filter; any other choice is mapped from its
            // description back to its key, and the result is stored in originAccountFilterId.
            channelIndex = (int) result.get(5).getExtra();
            if (channelIndex == 0) {
                originAccountFilterId = null;
            } else {
                String value = (String) result.get(5).getValue();
                // The loop does not stop at the first match, so if two keys share the same
                // description the last one in iteration order wins.
                for (String key : managerFragment.getChannelDescriptions().keySet()) {
                    if (managerFragment.getChannelDescriptions().get(key).equals(value)) {
                        originAccountFilterId = key;
                    }
                }
            }
        }

        if (result.get(6).getValue() != null && result.get(6).getExtra() != null) {
            // The transaction type picker is mapped from title back to key the same way, and the
            // result is stored in accountFilterId.
            typeIndex = (int) result.get(6).getExtra();
            if (typeIndex == 0) {
                accountFilterId = null;
            } else {
                String value = (String) result.get(6).getValue();
                for (String key : managerFragment.getTransactionTitles().keySet()) {
                    if (managerFragment.getTransactionTitles().get(key).equals(value)) {
                        accountFilterId = key;
                    }
                }
            }
        }

        if (result.get(7).getValue() != null && result.get(7).getExtra() != null) {
            // For the origin account picker the shown value itself is sent, stored in
            // typeFilterId, with index 0 clearing it.
            originAccountIndex = (int) result.get(7).getExtra();
            if (originAccountIndex == 0) {
                typeFilterId = null;
            } else {
                typeFilterId = (String) result.get(7).getValue();
            }
        }
        // Every applied filter set triggers a fresh load, even when nothing changed.
        loadTransactions();
    }

    @Override
    public void onLoadMore(int currentPage, int totalItemsCount, int recyclerLastPosition) {
        // Only stops the load-more indicator; no further page is requested.
        transactionsList.hideMoreProgress();
        transactionsList.setLoadingMore(false);
    }

    @Override
    public void onPageChanged(int position) {
        managerFragment.openTransactionDetails(position, true);
        currentPage = position;
    }

    @Override
    public void onRefresh() {
        // Set before loading so the select-all reset at the end of the load is not treated as a
        // user tap.
        loadingFromRefresh = true;
        loadTransactions();
    }

    private ResponseCallback<ResponseCartTransactions> createLoadCallback() {
        return new ResponseCallback<ResponseCartTransactions>() {
            @Override
            public void onSuccess(ResponseCartTransactions responseTransactions) {

                // The list is shown first and switched to the empty state further down when
                // nothing came back; the count is reset so a null or empty result shows zero.
                rootLayout.hideLoading();
                showContent();
                totalCount = 0;
                if (responseTransactions != null) {
                    // The manager is always given the new list, even when it is null or empty.
                    cartItems = responseTransactions.getResult().getTransactionsAvailable();
                    managerFragment.setCartTransactions(cartItems);

                    if (cartItems != null) {
                        if (!cartItems.isEmpty()) {
                            totalCount = cartItems.size();
                            transactionsList.setVisibility(View.VISIBLE);

                            // Wrappers are rebuilt before the options and the adapter, because the
                            // adapter and the origin account options read from them.
                            buildSelectedItems();
                            if (accountOptionsPending) {
                                buildChannelOptions();
                            }
                            if (originOptionsPending) {
                                buildTypeOptions();
                            }

                            // The old decoration is removed before a new one is added, so reloads
                            // do not stack header decorations.
                            if (adapter == null) {
                                if (scrollListener != null) {
                                    transactionsList.removeItemDecoration(scrollListener);
                                }
                                transactionsList.hideMoreProgress();
                                setupAdapter();
                            } else {
                                adapter.notifyDataSetChanged();
                                if (scrollListener != null) {
                                    transactionsList.removeItemDecoration(scrollListener);
                                }
                                // Same sort rule as in setupAdapter: amount sorts get no headers.
                                if (!sortKey.equals("LowestAmount") && !sortKey.equals("HighestAmount")) {
                                    setupLoadMore();
                                }
                            }
                        } else {
                            // An empty result still replaces cartItems and clears the wrappers, so
                            // stale items cannot be selected or executed.
                            cartItems = new ArrayList<CartTransactionItem>();
                            buildSelectedItems();
                            if (adapter != null) {
                                // The adapter is cast to its concrete type by orientation,
                                // matching the choice made in setupAdapter.
                                if (isPortrait()) {
                                    ((CartTransactionsAdapter) adapter).clearItems();
                                } else {
                                    ((CartTransactionsTabletAdapter) adapter).clearItems();
                                }
                            }
                            showEmptyState();
                        }
                    } else {
                        showEmptyState();
                    }
                }
                updateCounterText();
                // Unchecking select-all matches the freshly rebuilt, all-unselected wrappers.
                selectAllCheck.setChecked(false);
                // Reset only after the checkbox change above, so that change is ignored by the
                // listener during a refresh.
                loadingFromRefresh = false;
            }

            @Override
            public void onError(String err, ErrorObj error) {
                rootLayout.hideLoading();
                // On failure the list is hidden and the counter shows the count kept from the
                // previous state.
                transactionsList.setVisibility(View.GONE);
                updateCounterText();

                // The first button reloads with the same filters; the second navigates to the
                // dashboard page.
                Action unselectAll = new Action() {
                    @Override
                    public void execute() {
                        loadTransactions();
                    }
                };
                Action home = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };
                showStaticDialogWithFallback(null, err,
                        new AlertButtonObject(getResources().getString(R.string.error_retry), unselectAll),
                        new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), home),
                        AlertDialogFragment.AlertType.ERROR.getCode(), true);
            }
        };
    }

    @Override
    public void onDeleteAllSelected() {

        selectedIds = getSelectedIds();
        showDeleteConfirmation();
    }

    @Override
    public void onExecuteAllSelected() {
        managerFragment.setCartTransactions(getSelectedCartItems());
        managerFragment.setSelectedTransactionIds(getSelectedIds());
        managerFragment.goToNextFragment();
    }

    /**
     * Asks for confirmation before deleting the ids stored in selectedIds; cancelling does nothing
     * and keeps the selection.
     */
    private void showDeleteConfirmation() {

        Action deleteSelected = new Action() {
            @Override
            public void execute() {
                managerFragment.deleteCartItems(fragmentId, null, selectedIds, createDeleteCallback());
            }
        };
        Action cancel = new Action() {
            @Override
            public void execute() {

            }
        };
        commitStaticDialog(getResources().getString(R.string.transactionCart_deleteSelectedTransactionsTitle),
                getResources().getString(R.string.transactionCart_deleteSelectedTransactionsMessage),
                new AlertButtonObject(getResources().getString(R.string.general_yesDelete), deleteSelected),
                new AlertButtonObject(getResources().getString(R.string.general_cancel), cancel),
                AlertDialogFragment.AlertType.OTHER.getCode(), true);
    }

    private ResponseCallback<List<CartProcessItem>> createDeleteCallback() {
        return new ResponseCallback<List<CartProcessItem>>() {
            @Override
            public void onSuccess(List<CartProcessItem> result) {

                //Call transactions, so we populate the screen with the remaining items
                loadTransactions();

                int deletedCount = 0;
                int notDeletedCount = 0;
                // Example: three results with two executed and one not give a warning that joins
                // the deleted message for 2 and the not-deleted message for 1.
                for (CartProcessItem item : result) {
                    if (item.getExecuted()) {
                        deletedCount++;
                    } else {
                        notDeletedCount++;
                    }
                }
                // A warning appears whenever at least one item was not deleted; the success dialog
                // only when none failed, which includes an empty result with a count of 0.
                if (notDeletedCount > 0) {
                    if (deletedCount > 0) {
                        showWarningDialogWithoutTitle(getDeletedMessage(deletedCount) + " "
                                + getResources().getString(R.string.transactionCart_numberOfTransactionsNotDeleted, String.valueOf(notDeletedCount)));
                    } else {
                        showWarningDialogWithoutTitle(getResources().getString(R.string.transactionCart_numberOfTransactionsNotDeleted, String.valueOf(notDeletedCount)));
                    }
                } else {
                    showSuccessDialogWithoutTitle(getDeletedMessage(deletedCount));
                }
            }

            @Override
            public void onError(String err, ErrorObj error) {
                showErrorDialog(err);
            }
        };
    }

    /**
     * Singular only for exactly 1; 0 and larger counts use the plural string.
     */
    private String getDeletedMessage(int deletedCount) {
        if (deletedCount == 1) {
            return getResources().getString(R.string.transactionCart_numberOfTransactionsDeletedSingular, String.valueOf(deletedCount));
        } else {
            return getResources().getString(R.string.transactionCart_numberOfTransactionsDeletedPlural, String.valueOf(deletedCount));
        }
    }

    @Override
    public void onItemSelectionChanged(int position, boolean isSelected) {

        // Callbacks that arrive before the first load has built the wrappers are ignored.
        if (selectedItems == null) {
            return;
        }

        // The flag stays set until the end so the setChecked calls below do not make the checkbox
        // listener reapply to all items.
        selectionUpdating = true;
        selectedItems.get(position).setSelected(isSelected);
        boolean hasUnselected = false;
        boolean hasSelected = false;
        // Scans every wrapper: for three items with two selected, both flags end up true, so the
        // checkbox is unchecked and the actions stay enabled.
        for (TransactionCartSelectedItem item : selectedItems) {
            if (item.isSelected()) {
                hasSelected = true;
            } else {
                hasUnselected = true;
            }
        }

        // During a select-all the checkbox already shows the intended state and is left alone.
        if (!selectAllInProgress) {
            if (hasUnselected) {
                selectAllCheck.setChecked(false);
            } else {
                selectAllCheck.setChecked(true);
            }
        }

        // Portrait toggles a selection mode on the adapter; landscape enables or dims the two bulk
        // buttons instead.
        if (hasSelected) {
            if (isPortrait()) {
                ((CartTransactionsAdapter) adapter).setSelectionMode(true);
            } else {
                deleteAllButton.setEnabled(true);
                deleteAllButton.setAlpha(1f);
                executeAllButton.setEnabled(true);
                executeAllButton.setAlpha(1f);
            }
        } else {
            if (isPortrait()) {
                ((CartTransactionsAdapter) adapter).setSelectionMode(false);
            } else {
                deleteAllButton.setEnabled(false);
                deleteAllButton.setAlpha(0.3f);
                executeAllButton.setEnabled(false);
                executeAllButton.setAlpha(0.3f);
            }
        }
        selectionUpdating = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receivers are unregistered through the activity, so this is skipped when the
        // fragment is no longer attached.
        if (getActivity() != null) {
            LocalBroadcastHelper.getInstance(getActivity()).unregisterReceiver(deleteReceiver);
            LocalBroadcastHelper.getInstance(getActivity()).unregisterReceiver(editReceiver);
        }
    }

    @Override
    public void onItemClicked(int position) {
        openTransactionDetail(position);
    }

    @Override
    public void onDeleteItem(int position) {
        loadSelectedIdAt(position);
    }

    @Override
    public void hideSearchToolbar() {
        // Hides the search icon in the activity's transactions toolbar; resetToolbar shows it
        // again.
        View toolbar = getActivity().findViewById(R.id.toolbar_container_transactions);
        ImageView searchButton = (ImageView) toolbar.findViewById(R.id.toolbar_search);
        searchButton.setVisibility(View.GONE);
    }

    @Override
    public void resetToolbar() {
        // Does nothing further when no activity is attached, as can happen when onCreate calls
        // this early.
        super.resetToolbar();
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        View toolbar = activity.findViewById(R.id.toolbar_container_transactions);
        toolbar.setVisibility(View.VISIBLE);
        ImageView searchButton = (ImageView) toolbar.findViewById(R.id.toolbar_search);
        searchButton.setVisibility(View.VISIBLE);
        // The search icon opens the filter dialog for this list.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFilterDialog();
            }
        });

        hideFavouritesToolbar();
        hideCart();
    }
}
