/*
 * Shows one customer product in two tabs, details and transactions, inside child fragments.
 * newInstance puts the container type and product into the arguments and picks the starting tab.
 * onCreate reads the product back and resets the shared toolbar. onViewCreated builds the tab bar
 * and then shows the details view through setProduct. The tab bar calls back into
 * onPositionSelected, which swaps the content frame and shows the transactions toolbar only for
 * the transactions tab. setupTabs must run before setProduct or onPositionSelected, because both
 * use the fragment manager it stores.
 */
package app.products;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.loanAccounts.LoanAccountsTransactionsFragment;
import com.obledor.android.dfcumobile.components.DetailsAdapterFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.controller.TabFragmentControllerPhone;

import app.callback.PositionSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsContainerFragment extends BaseFragment implements PositionSelectedListener {

    /**
     * Tab index, 0 for details and 1 for transactions; it is kept only in this field, set directly
     * by newInstance, and is not stored in the argument bundle.
     */
    private Integer selectedTab = 0;

    private CustomerProduct product;

    /**
     * Stays null until setupTabs runs; the content swaps below depend on it.
     */
    private FragmentManager fragmentManager;

    private DetailsAdapterFragment detailsFragment;
    private LoanAccountsTransactionsFragment transactionsFragment;

    /**
     * Looks up the shared toolbar in the hosting activity, so the activity must be attached when
     * this runs.
     */
    private void updateToolbarVisibility(int position) {
        View toolbarShared = getActivity().findViewById(R.id.toolbar_container_transactions);
        // Position 1 is the transactions tab; position 0 or any other value hides the toolbar.
        if (position == 1) {
            toolbarShared.findViewById(R.id.toolbar_container_transactions).setVisibility(View.VISIBLE);
        } else {
            toolbarShared.findViewById(R.id.toolbar_container_transactions).setVisibility(View.GONE);
        }
    }

    private void setupTabs() {
        // This uses the child fragment manager, so the tabs live and die with this fragment, and looks it up only once.
        if (fragmentManager == null && getActivity() != null) {
            fragmentManager = getChildFragmentManager();
        }

        // Starts empty; addTabBarButtons fills it, and its order sets the tab positions.
        List<TabFragmentControllerPhone.TabFragmentItem> tabList = new ArrayList<>();

        // The tab bar gets this fragment as its position listener, so taps come back through
        // onPositionSelected.
        TabFragmentControllerPhone tabbar = TabFragmentControllerPhone
                .newInstance(addTabBarButtons(tabList), this, false, selectedTab);
        tabbar.setSelectedPosition(selectedTab);

        // Replacing rather than adding means a second call leaves one tab bar, not two.
        fragmentManager.beginTransaction().replace(R.id.products_tab_fragment_fl, tabbar).commit();
    }

    /**
     * Adds details first and transactions second, so indexes 0 and 1 match the branches in
     * onPositionSelected; the cast holds because setupTabs passes an ArrayList.
     */
    private ArrayList<TabFragmentControllerPhone.TabFragmentItem> addTabBarButtons(List<TabFragmentControllerPhone.TabFragmentItem> tabList) {

        TabFragmentControllerPhone.TabFragmentItem item1 = new TabFragmentControllerPhone.TabFragmentItem(R.drawable.selector_accounts_details, R.string.general_details);
        TabFragmentControllerPhone.TabFragmentItem item2 = new TabFragmentControllerPhone.TabFragmentItem(R.drawable.selector_accounts_transactions, R.string.my_accounts_transactions_tab);
        tabList.add(item1);
        tabList.add(item2);

        return (ArrayList<TabFragmentControllerPhone.TabFragmentItem>) tabList;
    }

    public static ProductDetailsContainerFragment newInstance(String type, CustomerProduct selectedProduct) {
        ProductDetailsContainerFragment frag = new ProductDetailsContainerFragment();

        // Only the transactions container opens on the transactions tab
        Integer tabIndex;
        // An unrecognised type falls to the default and opens on tab 0, as "ACCOUNTS_DETAILS"
        // does.
        switch (type) {

            case "ACCOUNTS_DETAILS":
                tabIndex = 0;
                break;
            case "ACCOUNTS_TRANSACTIONS":
                tabIndex = 1;
                break;

            default:
                tabIndex = 0;
        }

        Bundle args = new Bundle();
        args.putString("CONTAINER_TYPE", type);
        args.putSerializable("SELECTED_PRODUCT", selectedProduct);
        frag.setArguments(args);
        frag.setSelectedTab(tabIndex);
        return frag;
    }

    private void setSelectedTab(int index) {
        this.selectedTab = index;
    }

    /**
     * Each selection builds a new child fragment, so no tab content is kept between switches;
     * positions other than 0 and 1 change nothing.
     */
    @Override
    public void onPositionSelected(int position) {
        if (position == 0) {
            detailsFragment = DetailsAdapterFragment.newInstance(12, product);
            fragmentManager.beginTransaction()
                    .replace(R.id.products_content_frame_fl, detailsFragment).commit();
            updateToolbarVisibility(position);
            selectedTab = 0;
        } else if (position == 1) {
            // The transactions view is keyed by the product's display number, so product must be
            // set before this tab is chosen.
            transactionsFragment = LoanAccountsTransactionsFragment.newInstance(product.getDisplayNumber());
            fragmentManager.beginTransaction()
                    .replace(R.id.products_content_frame_fl, transactionsFragment).commit();
            updateToolbarVisibility(position);
            selectedTab = 1;
        }
    }

    /**
     * Hides the shared toolbar and wires its search button to the date filter of whichever
     * transactions fragment was last created.
     */
    @Override
    public void resetToolbar() {
        super.resetToolbar();

        // onCreate calls this, and the activity may not be attached yet.
        if (getActivity() == null)
            return;

        View toolbarShared = getActivity().findViewById(R.id.toolbar_container_transactions);
        toolbarShared.setVisibility(View.GONE);

        ((ImageView) toolbarShared.findViewById(R.id.toolbar_search)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the transactions tab has been opened there is no fragment to filter, so
                // the tap does nothing.
                if (transactionsFragment != null) {
                    transactionsFragment.showDateFilterDialog();
                }
            }
        });
    }

    /**
     * Stores the product and always shows the details view, whatever tab was selected;
     * fragmentManager must already be set by setupTabs.
     */
    public void setProduct(CustomerProduct product) {
        this.product = product;
        detailsFragment = DetailsAdapterFragment.newInstance(12, product);
        fragmentManager.beginTransaction()
                .replace(R.id.products_content_frame_fl, detailsFragment).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reads the product stored under the key that newInstance used.
            product = (CustomerProduct) getArguments().getSerializable("SELECTED_PRODUCT");
        }
        resetToolbar();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        final SuperRelativeLayout fragmentRootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_products_details_container, container, false);

        fragmentRootLayout.initialize();
        return fragmentRootLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The tab bar is built first so fragmentManager exists before setProduct replaces the
        // content frame.
        setupTabs();
        if (product != null) {
            setProduct(product);
        }
    }
}
