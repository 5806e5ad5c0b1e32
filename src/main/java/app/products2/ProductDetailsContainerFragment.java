/*
 * Shows one CustomerProduct in two tabs, details and transactions, through a tab controller placed
 * in products_tab_fragment_fl; the tab content is swapped in products_content_frame_fl.
 * newInstance stores the container type and product as arguments and sets the opening tab from the
 * type, and onCreate reads them back. onViewCreated builds the tabs, then shows the details view.
 * Tab picks come to onPositionSelected, which replaces the content and shows or hides the
 * transactions toolbar. The fragmentManager field is set in setupTabs and used by every later
 * transaction, so setupTabs must run before onPositionSelected or showProduct.
 */
package app.products2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import app.callback.PositionSelectedListener;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.currentAccounts.CurrentAccountsTransactionsFragment;
import com.obledor.android.dfcumobile.Private.savingAccounts.SavingAccountsTransactionsFragment;
import com.obledor.android.dfcumobile.components.DetailsAdapterFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.controller.TabFragmentControllerPhone;

import java.util.ArrayList;

public class ProductDetailsContainerFragment extends BaseFragment implements PositionSelectedListener {

    protected static final String TAG = ProductDetailsContainerFragment.class.getSimpleName();
    private static final Integer CLASS_HASH = ProductDetailsContainerFragment.class.hashCode();
    private static String ARG_CONTAINER_TYPE = "CONTAINER_TYPE";
    private static String ARG_ACCOUNT = "ACCOUNT";
    /**
     * 0 is the details tab and 1 the transactions tab. newInstance sets it from the container
     * type, each tab pick updates it, and setupTabs hands it to the tab controller, so a rebuilt
     * view reopens the last tab.
     */
    private int selectedTab = 0;
    DetailsAdapterFragment detailsFragment;
    SavingAccountsTransactionsFragment transactionsFragment;
    CurrentAccountsTransactionsFragment currentTransactionsFragment;
    protected CustomerProduct customerProduct;
    protected String containerType;
    protected SuperRelativeLayout rootLayout;
    private FragmentManager fragmentManager;

    public ProductDetailsContainerFragment() {
    }


    /**
     * The container is looked up in the activity, then the same id is looked up inside it.
     * View.findViewById matches the view itself first, so both lookups give the container.
     * Position 1 shows it and any other position hides it. The activity must be attached.
     */
    private void setToolbarSearchVisible(int position) {
        View toolbarContainer = getActivity().findViewById(R.id.toolbar_container_transactions);
        if (position == 1) {
            toolbarContainer.findViewById(R.id.toolbar_container_transactions).setVisibility(View.VISIBLE);
        } else {
            toolbarContainer.findViewById(R.id.toolbar_container_transactions).setVisibility(View.GONE);
        }
    }

    private void setupTabs() {
        ArrayList<TabFragmentControllerPhone.TabFragmentItem> fotaRequestTabFragments = new ArrayList<>();

        // The item order sets the positions: index 0 is details and index 1 is transactions, the
        // two values onPositionSelected handles.
        fotaRequestTabFragments.add(new TabFragmentControllerPhone.TabFragmentItem(Integer.valueOf(R.drawable.selector_accounts_details), Integer.valueOf(R.string.general_details)));
        fotaRequestTabFragments.add(new TabFragmentControllerPhone.TabFragmentItem(Integer.valueOf(R.drawable.selector_accounts_transactions), Integer.valueOf(R.string.my_accounts_transactions_tab)));

        TabFragmentControllerPhone tabFragmentController = TabFragmentControllerPhone.newInstance(fotaRequestTabFragments, this, false, selectedTab);
        // The child manager is taken from this fragment once and reused after that. The fragment must
        // therefore be attached the first time this runs, or the manager is still null when it is
        // used below.
        if (fragmentManager == null && getActivity() != null) {
            fragmentManager = getChildFragmentManager();
        }
        tabFragmentController.setSelectedPosition(selectedTab);
        fragmentManager.beginTransaction().replace(R.id.products_tab_fragment_fl, tabFragmentController).commit();
    }

    // Transactions open on the second tab, everything else on the details tab.
    protected static int tabIndexFor(String containerType) {
        // A null type throws NullPointerException in this String switch, and unknown types fall to
        // 0. For example, ACCOUNTS_TRANSACTIONS gives 1 and ACCOUNTS_DETAILS gives 0.
        int i;
        switch (containerType) {
            case "ACCOUNTS_TRANSACTIONS":
                i = 1;
                break;
            case "ACCOUNTS_DETAILS":
                i = 0;
                break;

            default:
                i = 0;
                break;
        }

        return i;
    }

    public static ProductDetailsContainerFragment newInstance(String containerType, CustomerProduct customerProduct) {
        ProductDetailsContainerFragment productDetailsDialogFragment = new ProductDetailsContainerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CONTAINER_TYPE, containerType);
        args.putSerializable(ARG_ACCOUNT, customerProduct);
        productDetailsDialogFragment.setArguments(args);
        // The tab index is written to the field, not to the arguments bundle.
        productDetailsDialogFragment.setTabIndex(tabIndexFor(containerType));
        return productDetailsDialogFragment;
    }

    @Override
    public void onPositionSelected(int position) {
        // Each pick replaces the content frame through the manager cached in setupTabs; positions
        // other than 0 and 1 change nothing.
        if (position == 0) {
            detailsFragment = DetailsAdapterFragment.newInstance(customerProduct.getType(), customerProduct);
            fragmentManager.beginTransaction().replace(R.id.products_content_frame_fl, detailsFragment).commit();
            setToolbarSearchVisible(position);
            selectedTab = 0;
        } else if (position == 1) {
            // The transactions view receives only the product's display number, not the whole
            // product; current accounts (18) have their own.
            if (customerProduct.getType() == 18) {
                currentTransactionsFragment = CurrentAccountsTransactionsFragment.newInstance(customerProduct.getDisplayNumber());
                fragmentManager.beginTransaction().replace(R.id.products_content_frame_fl, currentTransactionsFragment).commit();
            } else {
                transactionsFragment = SavingAccountsTransactionsFragment.newInstance(customerProduct.getDisplayNumber());
                fragmentManager.beginTransaction().replace(R.id.products_content_frame_fl, transactionsFragment).commit();
            }
            setToolbarSearchVisible(position);
            selectedTab = 1;
        }
    }

    /**
     * Hides the transactions toolbar and wires its search icon. The listener reads the fields at
     * click time, so it reaches transactions views created after this runs. The savings view is
     * checked first, so it wins if both exist. Returns early while the fragment is detached from
     * an activity.
     */
    @Override
    public void resetToolbar() {
        super.resetToolbar();
        if (getActivity() == null) {
            return;
        }

        View toolbarContainer = getActivity().findViewById(R.id.toolbar_container_transactions);
        toolbarContainer.setVisibility(View.GONE);
        final ImageView toolbarSearch = (ImageView) toolbarContainer.findViewById(R.id.toolbar_search);
        toolbarSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (transactionsFragment != null) {
                    transactionsFragment.showDateFilter();
                } else if (currentTransactionsFragment != null) {
                    currentTransactionsFragment.showDateRangeDialog();
                }
            }
        });

    }

    protected void setTabIndex(int index) {
        selectedTab = index;
    }

    /**
     * Needs fragmentManager, which setupTabs sets, so it only works after the tabs are built. The
     * details view replaces whatever the content frame shows.
     */
    public void showProduct(CustomerProduct product) {
        customerProduct = product;
        detailsFragment = DetailsAdapterFragment.newInstance(customerProduct.getType(), customerProduct);
        fragmentManager.beginTransaction().replace(R.id.products_content_frame_fl, detailsFragment).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Init from arguments
        if (getArguments() != null) {
            // Only keys that are present are read. Without arguments, the product and container
            // type stay null and onViewCreated skips showProduct.
            if (getArguments().containsKey(ARG_ACCOUNT)) {
                customerProduct = (CustomerProduct) getArguments().getSerializable(ARG_ACCOUNT);
            }
            if (getArguments().containsKey(ARG_CONTAINER_TYPE)) {
                containerType = getArguments().getString(ARG_CONTAINER_TYPE);
            }
        }
        // Runs each time the fragment is created, so the transactions toolbar starts hidden.
        resetToolbar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_products_details_container, container, false);
        rootLayout.initLayout();
        return rootLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupTabs comes first because it caches the child fragment manager that showProduct
        // uses. showProduct then always loads the details view, whatever selectedTab holds.
        setupTabs();
        if (customerProduct != null) {
            showProduct(customerProduct);
        }
    }

}
