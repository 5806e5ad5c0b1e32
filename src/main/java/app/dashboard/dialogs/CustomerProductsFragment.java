/*
 * Shows a list of GenericItem products in a SuperRecyclerView, with an optional search box that
 * filters the list as the user types. newInstance packs the selected index, the list and the
 * search flag into arguments; onCreateView reads them back, wires the search watcher and sets a
 * vertical layout manager, and onActivityCreated then binds the adapter through setupAdapter.
 * Product taps from the adapter arrive at onProductSelected and are passed to the listener given
 * through setListener. The search watcher returns early until the adapter exists, so filtering
 * depends on onActivityCreated having bound it first.
 */
package app.dashboard.dialogs;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.products.CustomerProductsListFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import app.listeners.ItemSelectionListener;
import utils.StringUtils;
import app.ui.adapters.CustomerProductsAdapter;

import java.util.ArrayList;

public class CustomerProductsFragment extends BaseFragment implements CustomerProductsAdapter.ProductGroupListener,
    ItemSelectionListener {
    public final static String TAG = CustomerProductsListFragment.class.getSimpleName();
    /**
     * Identifier passed to ProductsInput, taken from a class hash code, so it stays the same for
     * the life of the process.
     */
    private final static Integer COMPONENT_ID = CustomerProductsListFragment.class.hashCode();

    SuperRecyclerView productsList;
    ItemSelectionListener listener;
    private CustomerProductsAdapter adapter;
    View emptyView;
    private EditText searchEdit;
    /**
     * Result of the latest search; it stays null until the search text first changes, and
     * setupAdapter uses that null to fall back to items.
     */
    private ArrayList<GenericItem> filteredItems;

    private LinearLayout searchLayout;
    private SuperRelativeLayout rootLayout;
    private boolean showSearch = false;
    private boolean firstLoad = true;
    private boolean loading = false;
    private int selectedIndex;


    /**
     * onCreateView replaces this empty list with the one from the arguments, which is null if the
     * "productList" key is absent.
     */
    private ArrayList<GenericItem> items = new ArrayList<>();
    private ArrayList<GenericItem> allItems = new ArrayList<>();
    private String queryText = null;
    private String errorText = null;

    private ArrayList<String> selectedKeys = null;

    /**
     * Scrolls back to the top only when the first position is selected; any other position leaves
     * the scroll where it is.
     */
    @Override
    public void onItemSelected(int position) {
        if (position == 0)
            productsList.getRecyclerView().scrollToPosition(position);
    }

    @Override
    public void hideLoading() {
        rootLayout.hideLoading();
    }

    /**
     * Keeps the position of the removed row in view by scrolling the list to it.
     */
    @Override
    public void onItemRemoved(int position) {
        productsList.getRecyclerView().scrollToPosition(position);
    }

    @Override
    public void showLoading() {
        rootLayout.showLoading();
    }

    /**
     * Forwards a tap from the adapter; if no listener has been set, the selection is dropped.
     */
    @Override
    public void onProductSelected(GenericItem item) {
        if(listener !=null)
        listener.onProductSelected(item);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setToolbarTitle(getPageTitle());
        resetToolbar();
        // A retained instance keeps items, adapter and filter state across configuration changes,
        // so the else branch below can rebind from these fields.
        setRetainInstance(true);

        if (items == null || items.isEmpty()) {
            new ProductsInput(COMPONENT_ID, null, null, null, Boolean.TRUE, null);
        } else {
            // A non-empty list from the arguments is shown directly.
            setupAdapter();
        }

    }

    private void setupAdapter() {
        // On the first call, items are copied into allItems and the adapter is bound. Later calls
        // give the adapter a copy of filteredItems, or of items while no search has run yet.
        if (adapter == null) {
            allItems.addAll(items);

            adapter = new CustomerProductsAdapter((BaseActivity) getActivity(), R.layout.adapter_products,
                    items, this, listener, selectedIndex);
            // Stable ids must be set before setAdapter, because RecyclerView rejects the change
            // once the adapter has observers.
            adapter.setHasStableIds(true);

            productsList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();

            // A new list is built so the adapter does not share the filteredItems or items list
            // with this fragment.
            ArrayList<GenericItem> newItems = new ArrayList<>();
            newItems.addAll(filteredItems != null ? filteredItems : items);

            adapter.setItems(newItems);
        }
    }

    /**
     * Elements are read back as GenericItem through a raw cast, so the list should contain only
     * GenericItem objects. They must also be serializable for the Bundle to be saved.
     */
    public static CustomerProductsFragment newInstance(int selectedIndex, ArrayList<Object> list, boolean showsearch) {
        CustomerProductsFragment fragment = new CustomerProductsFragment();
        Bundle args = new Bundle();
        args.putInt("selectedIndex", selectedIndex);
        args.putInt("selectedIndex", selectedIndex);
        args.putSerializable("productList", list);
        args.putBoolean("showSearch", showsearch);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_customer_products, container, false);
        rootLayout.hideLoading();


        productsList = rootLayout.findViewById(R.id.customer_products_rv);
        emptyView = rootLayout.findViewById(R.id.empty_view);

        // Read here, before onActivityCreated checks items to decide whether to bind.
        // selectedIndex falls back to 0 and showSearch to false.
        if (getArguments() != null) {
            selectedIndex = getArguments().getInt("selectedIndex", 0);
            items = (ArrayList) getArguments().getSerializable("productList");
            showSearch = getArguments().getBoolean("showSearch");
        }


        searchLayout = rootLayout.findViewById(R.id.search_layout_ll);
        // The search field is looked up and watched only when search is on; otherwise searchEdit
        // stays null.
        if (showSearch) {
            searchLayout.setVisibility(View.VISIBLE);
            searchEdit = rootLayout.findViewById(R.id.product_chooser_search_et);
            searchEdit.clearFocus();
            setupSearch();
        } else searchLayout.setVisibility(View.GONE);

        productsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        return rootLayout;
    }

    private void setupSearch() {

        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Typing before the adapter is bound is ignored, since there is nothing yet to
                // hand the filtered list to.
                if (items == null || adapter == null) {
                    return;
                }
                // Rebuilt from the full items on every change, so deleting characters widens the
                // result again.
                filteredItems = new ArrayList<>();
                for (GenericItem item : items) {
                    // An empty query keeps every item.
                    if (StringUtils.isEmpty(editable)) {
                        filteredItems.add(item);
                    } else {
                        if (item.getDescription() != null) {
                            // The query is upper-cased but the description is not, so matching
                            // depends on how the description is stored. For example, "sav" becomes
                            // "SAV", which matches "SAVINGS" but not "Savings".
                            if (item.getDescription().contains(editable.toString().toUpperCase())) {
                                filteredItems.add(item);
                            }
                        }
                    }
                }
                // The adapter receives filteredItems itself, not a copy.
                adapter.setItems(filteredItems);
                adapter.notifyDataSetChanged();

                // When nothing matches, the empty view is shown along with a warning carrying the
                // no-data message.
                if (filteredItems.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    showEmptyViewWarning(rootLayout, getString(R.string.error_no_data_to_display));
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The adapter is built with the listener value current at that moment, so this must be called
     * before setupAdapter runs for the adapter to receive it.
     */
    public void setListener(ItemSelectionListener listener) {
        this.listener = listener;
    }
}
