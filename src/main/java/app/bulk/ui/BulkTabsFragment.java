/*
 * Hosts three tabs of pending operations in a pager (your approval, third party and not executed)
 * and keeps the not-executed tab's badge in step with a count fetched through the parent manager
 * fragment. On each resume it sets the manager's title and makes a full load: loading is shown,
 * the tabs are rebuilt with the badge set from the count, and the pager moves to the tab the
 * manager remembers. Selecting a tab or calling refresh stores the position in the manager and
 * fetches again, but only toggles the badge of the tab at index 2. onCreate clears the manager's
 * click listener, which the list steps set.
 */
package app.bulk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.Private.bulkOperation.BulkOperationManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.components.tabs.CustomViewPager;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.google.android.material.tabs.TabLayout;

import app.operationcount.OperationsCountModel;
import app.operations.NotExecutedFragment;
import app.operations.ThirdPartyOperationsFragment;
import app.operations.YourApprovalFragment;
import callbacks.ResponseCallback;
import tabs.FragmentTabsController;

import java.util.ArrayList;
import java.util.List;

public class BulkTabsFragment extends TransactionFormFragment implements FragmentTabsController.TabSelectedListener {

    private BulkOperationManagerFragment managerFragment;

    /**
     * Emptied in onCreate and replaced on each rebuild; getCurrentTabFragment indexes into it by
     * pager position.
     */
    private List<FragmentTabsController.TabItem> tabs;

    private CustomViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Created only by rebuildTabs; the badge-only update in loadOperationCount uses it, so that
     * path relies on a full load having succeeded first.
     */
    private FragmentTabsController tabsAdapter;

    private SuperRelativeLayout tabsContainer;

    private List<FragmentTabsController.TabItem> buildTabs(int pending) {
        List<FragmentTabsController.TabItem> tabs = new ArrayList<>();
        tabs.add(new FragmentTabsController.TabItem(R.drawable.selector_tab_approve, R.string.pending_operations_your_approval_tab, YourApprovalFragment.newInstance()));
        tabs.add(new FragmentTabsController.TabItem(R.drawable.selector_tab_third_party, R.string.pending_operations_third_party_tab, ThirdPartyOperationsFragment.newInstance()));
        // The third tab's badge flag is pending > 0, so a count of 0 hides it and 4 shows it; it
        // must stay at index 2 because the badge-only update targets that index.
        tabs.add(new FragmentTabsController.TabItem(R.drawable.selector_tab_expired, R.string.pendingOperations_notExecutedTab, pending > 0, NotExecutedFragment.newInstance()));
        return tabs;
    }

    private void rebuildTabs(int pending) {
        tabs = buildTabs(pending);
        // The saved tab is applied to the pager before the adapter is built and is passed to
        // setupTabs as well.
        int tabToSelect = managerFragment.restoreSelectedTab();
        viewPager.setCurrentItem(tabToSelect);
        tabsAdapter = new FragmentTabsController(viewPager, getChildFragmentManager(), tabs)
                .setOnTabSelectedListener(this)
                .setupTabs(tabLayout, tabToSelect);
    }

    private void loadOperationCount(boolean keepTabSelected) {
        // Loading is shown only for a full load; badge-only refreshes run without it.
        if (!keepTabSelected) {
            showLoading();
        }
        managerFragment.fetchOperations(TransactionFormFragment.requestId, new ResponseCallback<OperationsCountModel>() {
            @Override
            public void onError(String error, ErrorObj errorObj) {
                hideLoading();
                showErrorDialog(error);
            }

            @Override
            public void onSuccess(OperationsCountModel response) {
                // For example, a count of 3 shows the badge on tab index 2 and a count of 0 hides
                // it, while the tabs and the selection stay unchanged.
                if (keepTabSelected) {
                    // only refresh the badge of the not-executed tab
                    tabsAdapter.setNotificationVisible(response.getCount() > 0, 2);
                } else {
                    // Loading is shown again before the rebuild; within this class it is hidden
                    // only on error.
                    showLoading();
                    rebuildTabs(response.getCount());
                }
            }
        });
    }

    public BulkOperationManagerFragment getManagerFragment() {
        return managerFragment;
    }

    public void refresh() {
        loadOperationCount(true);
    }

    @Override
    public void onTabSelected(Fragment fragment, int position) {
        // The position is stored so that the next full load restores it through
        // restoreSelectedTab.
        managerFragment.setSelectedTab(position);
        loadOperationCount(true);
    }

    @Override
    public void hideLoading() {
        // Guarded because tabsContainer is null until onCreateView has run.
        if (tabsContainer != null) tabsContainer.hideLoading();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        managerFragment = (BulkOperationManagerFragment) getParentFragment();
        if (managerFragment != null) {
            // Clears the listener set by the approve and processing list steps.
            managerFragment.setOperationClickListener(null);
        }

        tabs = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tabsContainer = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_bulk_operations_step1, container, false);
        tabLayout = tabsContainer.findViewById(R.id.tab_layout);
        viewPager = tabsContainer.findViewById(R.id.tabs_view_pager);

        return tabsContainer;
    }

    @Override
    public void onTransactionLoaded(BaseTransactionInput input) {

    }

    @Override
    public void onGenericItemsLoaded(List items) {

    }

    @Override
    public void onNonEditableFieldsLoaded(List fields) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a manager, neither the title nor the count is loaded.
        if (managerFragment != null) {
            managerFragment.setToolbarTitle(managerFragment.getPageTitle());
            loadOperationCount(false);
        }
    }

    @Override
    public void showLoading() {
        if (tabsContainer != null) tabsContainer.showLoading();
    }

    public Fragment getCurrentTabFragment(){
        int selectedPos = viewPager.getCurrentItem();
        // Returns the fragment at the pager's current position in the tab list, or null for
        // position -1.
        if(selectedPos != -1){
            return tabs.get(selectedPos).getFragment();
        }
        return null;
    }
}
