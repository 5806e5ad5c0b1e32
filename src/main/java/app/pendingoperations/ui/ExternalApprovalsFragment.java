/*
 * Shows external approvals in two tabs, waiting (tab 0) and expired (tab 1), inside a parent
 * OtherPendingOperationsManagerFragment that carries out the requests and the detail step.
 * setupTabs, on view creation, and onPositionSelected both call showTab, which switches the
 * visible container and calls loadApprovals. ApprovalCallback then copies the response into the
 * matching list, rebuilds that tab's adapter and toggles the empty view. selectedTab,
 * currentTabState and the list fields are shared by these steps: selectedTab must be set before
 * createTabState runs, and currentTabState is read only when a response arrives. Rejecting a row
 * stores it in the manager and opens the detail confirmation through openApprovalDetail.
 */
package app.pendingoperations.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import approval.ExternalApprovalsListener;
import app.callback.PositionSelectedListener;
import confirmation.TransactionConfirmation;
import app.listener.DetailListener;
import callbacks.ResponseCallback;
import app.filter.FilterDialogFragment;
import app.filter.PageRouter;
import app.pendingoperations.adapter.ExternalApprovalsAdapter;
import pendingoperations2.ThirdPartyOperationsAdapter;
import app.ui.PendingOperationsFilter;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.otherPendingOperations.OtherPendingOperationsManagerFragment;
import com.obledor.android.dfcumobile.components.campaigns.CampaignFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.controller.TabFragmentControllerPhone;
import com.obledor.android.dfcumobile.customNetwork.inputs.ExternalApprovalInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExternalApproval;
import com.obledor.android.dfcumobile.objects.ExternalApprovals;
import com.obledor.android.dfcumobile.objects.PageData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Page used to display authorizations from third parties
 */
public class ExternalApprovalsFragment extends BaseFragment implements FilterDialogFragment.CurrencyPickerListener, DetailListener, PositionSelectedListener {

    /**
     * Request code passed to the manager with each approval request; it is the hash of the Class
     * object, so every instance of this fragment in one process uses the same value.
     */
    private static final Integer requestCode = ExternalApprovalsFragment.class.hashCode();

    private SuperRelativeLayout rootLayout;
    private RecyclerView thirdPartyList;
    private ArrayList<ExternalApprovals> waitingApprovals;
    private RecyclerView.Adapter adapter;
    /**
     * Page number used for waiting-tab loads and by loadContent, onCreate and setupTabs; nothing
     * in this class changes it from 1.
     */
    private int waitingPageNumber = 1;
    private OtherPendingOperationsManagerFragment managerFragment;
    /**
     * Last list received from the server; a response without a list leaves the previous contents
     * here.
     */
    private List<ExternalApprovals> fetchedApprovals = new ArrayList<>();
    private RecyclerView expiredList;
    private ArrayList<ExternalApprovals> expiredApprovals;
    private int pageSize = 5;
    /**
     * State of the visible tab; its tabType (0 waiting, 1 expired) decides which list and empty
     * view ApprovalCallback and showEmptyState update, and loadApprovals sends nothing while it is
     * null.
     */
    private TabState currentTabState;
    /**
     * Index of the visible tab and also the index into tabStates, so it must be 0 or 1 whenever
     * createTabState runs; setupTabs treats -1 as no tab chosen yet.
     */
    private int selectedTab = 0;
    /**
     * Status restriction added to expired-tab requests; ALL adds none.
     */
    private PendingOperationsFilter statusFilter = PendingOperationsFilter.ALL;
    private View toolbarSearchView;
    /**
     * Filled on the first createTabState call with one TabState per tab, then reused so each tab
     * keeps its own instance.
     */
    private ArrayList<TabState> tabStates = new ArrayList<>();
    private boolean firstLoad = true;

    /**
     * Puts the tab controller into the tab container and, unless selectedTab was -1, shows and
     * loads that tab; without a fragment manager it returns before any tab exists. Example:
     * selectedTab 0 gives shouldUpdateTab true, so showTab(0) runs and loadApprovals(1) follows;
     * selectedTab -1 becomes 0 and nothing is loaded here.
     */
    private void setupTabs(){
        if(getFragmentManager() == null) return;

        ArrayList<TabFragmentControllerPhone.TabFragmentItem> tabs = new ArrayList<TabFragmentControllerPhone.TabFragmentItem>();
        tabs.add(new TabFragmentControllerPhone.TabFragmentItem(R.drawable.selector_tab_third_party, R.string.other_pending_operations_waiting_tab));
        tabs.add(new TabFragmentControllerPhone.TabFragmentItem(R.drawable.selector_tab_expired, R.string.other_pending_operations_expired_tab));

        boolean shouldUpdateTab = selectedTab != -1;
        selectedTab = selectedTab == -1 ? 0: selectedTab; //default selected tab
        TabFragmentControllerPhone tabFragmentController = TabFragmentControllerPhone.newInstance(tabs, this, false, selectedTab);
        tabFragmentController.setSelectedTab(selectedTab);
        getFragmentManager().beginTransaction()
                .replace(R.id.pending_operation_tab_fragment_fl, tabFragmentController)
                .commit();

        if(shouldUpdateTab){
            showTab(selectedTab);
            loadApprovals(waitingPageNumber);
        }
    }

    /**
     * Builds the three detail rows shown on the confirmation step (date, description, reference,
     * at indices 0 to 2), all read from the approval stored in managerFragment, so
     * setExternalApprovals must run first, as openApprovalDetail does.
     */
    private ArrayList<Object> buildRequestDetails() {
        ArrayList<Object> objectsList = new ArrayList<>();
        ObjectDetailValue requestDate = new ObjectDetailValue(getString(R.string.other_pending_operations_request_date), managerFragment.getExternalApprovals().getExpirationDate());
        ObjectDetailValue requestDescription = new ObjectDetailValue(getString(R.string.messages_body), managerFragment.getExternalApprovals().getDescription());
        ObjectDetailValue requestReference = new ObjectDetailValue(getString(R.string.other_pending_operations_request_reference), managerFragment.getExternalApprovals().getRequestReference());

        objectsList.add(0, requestDate);
        objectsList.add(1, requestDescription);
        objectsList.add(2, requestReference);
        return objectsList;

    }
    /**
     * Handles the response for one page; it keeps the fragment and the page so the retry action
     * can request the same page again. It reads currentTabState when the response arrives, not
     * when the request was made, so a tab switch in between sends the data to the newly selected
     * tab.
     */
    class ApprovalCallback implements ResponseCallback<ResponseExternalApproval> {
        final ExternalApprovalsFragment fragment;
        final int page;

        ApprovalCallback(ExternalApprovalsFragment f, int p) {
            this.fragment = f;
            this.page = p;
        }

        /**
         * Shows an error dialog through showStaticDialogWithFallback with two buttons: retry
         * reloads this callback's page, and the other navigates to the dashboard page.
         */
        @Override
        public void onFailure(String errorMessage, ErrorObj error) {
            Action retryAction = new RetryClickListener(this);
            Action emptyDashboardAction = new EmptyDashboardClickListener(this);

            fragment.showStaticDialogWithFallback(null,
                    errorMessage,
                    new AlertButtonObject(fragment.getResources().getString(R.string.error_retry), retryAction),
                    new AlertButtonObject(fragment.getResources().getString(R.string.general_transactions_empty_list_dashboard), emptyDashboardAction),
                    AlertDialogFragment.AlertType.ERROR.getCode(),
                    true);
        }

        /**
         * Ends the loading state, then for tab type 0 or 1 copies the fetched list into a fresh
         * waiting or expired list and rebuilds that RecyclerView's adapter; for any other type id
         * stays -1 and the empty view is left as it was. Example: an expired tab receiving 0 items
         * calls showEmptyState, while 3 items hide the empty_view inside expired_authorization_ll.
         */
        @Override
        public void onSuccess(ResponseExternalApproval object) {
            fragment.rootLayout.finishLoading();

            // A null response or a null list keeps fetchedApprovals from the previous load instead
            // of clearing it.
            if (object != null && object.getResult().getExternalApprovals() != null) {
                fragment.fetchedApprovals = object.getResult().getExternalApprovals();
            }
            int id = -1;
            switch (fragment.currentTabState.tabType) {
                case 0:
                    id = R.id.third_party_authorization_ll;
                    // Copying into a new ArrayList keeps the adapter's list separate from
                    // fetchedApprovals, which the next response replaces.
                    fragment.waitingApprovals = new ArrayList<>();
                    fragment.waitingApprovals.addAll(fragment.fetchedApprovals);

                    fragment.setupThirdPartyList();
                    break;
                case 1:
                    id = R.id.expired_authorization_ll;
                    fragment.expiredApprovals = new ArrayList<>();
                    fragment.expiredApprovals.addAll(fragment.fetchedApprovals);

                    fragment.setupExpiredList();
                    break;
            }

            if(id != -1){
                if (fragment.fetchedApprovals.isEmpty()) {
                    fragment.showEmptyState();
                }
                else{
                    fragment.rootLayout.findViewById(id).findViewById(R.id.empty_view).setVisibility(View.GONE);
                }
            }
        }

        /**
         * Dialog action that repeats the failed request with the page captured in its callback.
         */
        class RetryClickListener implements Action {
            final ApprovalCallback callback;

            RetryClickListener(ApprovalCallback callback) {
                this.callback = callback;
            }

            @Override
            public void execute() {
                callback.fragment.loadApprovals(callback.page);
            }
        }

        /**
         * Dialog action that leaves for "dashboardPage" through PageRouter; the cast requires the
         * hosting activity to be a BaseActivity.
         */
        class EmptyDashboardClickListener implements Action {
            final ApprovalCallback callback;

            EmptyDashboardClickListener(ApprovalCallback callback) {
                this.callback = callback;
            }

            @Override
            public void execute() {
                PageRouter.navigate((BaseActivity)callback.fragment.getActivity(), "dashboardPage", null, false);
            }
        }
    }

    /**
     * Wraps waitingApprovals in a new adapter on every load. The divider is added only when the
     * list has no decoration yet, so repeated loads don't stack dividers, and the shared separator
     * is shown only when the adapter has rows.
     */
    private void setupThirdPartyList() {

        adapter = new ExternalApprovalsAdapter(waitingApprovals, createApprovalListener());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), LinearLayout.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_generic_list_divider));

        if (thirdPartyList.getItemDecorationCount() == 0) thirdPartyList.addItemDecoration(itemDecoration);
        thirdPartyList.setAdapter(adapter);
        if (adapter.getItemCount() > 0) {
            rootLayout.findViewById(R.id.my_pending_line_separator).setVisibility(View.VISIBLE);
        } else {
            rootLayout.findViewById(R.id.my_pending_line_separator).setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors setupThirdPartyList for expiredList; requireContext throws IllegalStateException if
     * the fragment is no longer attached when the response arrives.
     */
    private void setupExpiredList() {
        adapter = new ExternalApprovalsAdapter(expiredApprovals, createApprovalListener());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(requireContext(), LinearLayout.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_generic_list_divider));

        if (expiredList.getItemDecorationCount() == 0) expiredList.addItemDecoration(itemDecoration);
        expiredList.setAdapter(adapter);
        if (adapter.getItemCount() > 0) {
            rootLayout.findViewById(R.id.my_pending_line_separator).setVisibility(View.VISIBLE);
        } else {
            rootLayout.findViewById(R.id.my_pending_line_separator).setVisibility(View.GONE);
        }
    }

    /**
     * Row listener shared by both adapters. A rejection stores the row in managerFragment and
     * opens its detail on either tab; with any other tabType the row is only stored.
     */
    private ExternalApprovalsListener createApprovalListener() {
        return new ExternalApprovalsListener() {
            @Override
            public void onApproved(ExternalApprovals externalApproval) {

            }

            @Override
            public void onRejected(ExternalApprovals externalApproval) {
                managerFragment.setExternalApprovals(externalApproval);
                switch (currentTabState.tabType) {
                    case 0://Waiting tab
                    case 1://Expired tab
                        openApprovalDetail(externalApproval);
                        break;
                }
            }

        };
    }

    /**
     * Creates both tab states on the first call, then returns the one at selectedTab after passing
     * it its status ids: the pending status for the waiting tab and an empty list for the expired
     * tab. A selectedTab outside 0 and 1 makes the list get throw IndexOutOfBoundsException.
     */
    private TabState createTabState() {
        List<Integer> statusIds = new ArrayList<>();
        if (tabStates.isEmpty()) {
            // TabState takes its tabType from the second argument, so these two states have types
            // 0 and 1 at indices 0 and 1.
            tabStates.add(0, new TabState(1, 0));
            tabStates.add(1, new TabState(1, 1));
        }

        TabState tabState = tabStates.get(selectedTab);
        if (tabState != null) {
            switch (selectedTab) {
                case 0:
                    statusIds.add(Operation.OperationStatusType.PendingStatusType.id());
                    tabState.applyStatusFilter(statusIds);
                    break;
                case 1:
                    tabState.applyStatusFilter(statusIds);
                    break;
            }
        }

        return tabState;
    }

    /**
     * Sends one request for the given page, with the session token, through managerFragment;
     * nothing is sent while currentTabState or managerFragment is null. On the expired tab, a
     * filter other than ALL first passes its status id to the state's applyStatusFilter.
     */
    private void loadApprovals(int page) {
        if (currentTabState != null) {
            if (currentTabState.tabType == 1) {
                if (statusFilter != null && statusFilter != PendingOperationsFilter.ALL) {

                    List<Integer> statusIds = new ArrayList<>();
                    statusIds.add(statusFilter.getStatusId());
                    currentTabState.applyStatusFilter(statusIds);
                }
            }

            ExternalApprovalInput input = new ExternalApprovalInput(page, SessionInformation.getInstance().getSessionToken(), null);
            if (managerFragment != null) {
                // Each request gets its own callback bound to this page, so a retry repeats the
                // same page.
                managerFragment.requestExternalApproval(requestCode, input, new ApprovalCallback(this, page));
            }
        }

    }

    /**
     * Switches the visible container, search toolbar and loading view for tab 0 or 1 and requests
     * data. selectedTab is set first because updateTabVisibility and createTabState both read it.
     * loadApprovals runs while currentTabState still holds the previous state, which is replaced
     * right after the request is sent.
     */
    private void showTab(int index) {

        final LinearLayout thirdPartyAuthCont = (LinearLayout) rootLayout.findViewById(R.id.third_party_authorization_ll);
        final LinearLayout notExecutedCont = (LinearLayout) rootLayout.findViewById(R.id.expired_authorization_ll);
        // Must be looked up before updateTabVisibility, which dereferences it; the activity's
        // layout has to contain toolbar_container_search.
        toolbarSearchView = getActivity().findViewById(R.id.toolbar_container_search);

        selectedTab = index;
        switch (index) {
            case 0:
                updateTabVisibility();

                showLoading();
                loadApprovals(waitingPageNumber);

                hideSearchToolbar();
                notExecutedCont.setVisibility(View.GONE);
                thirdPartyAuthCont.setVisibility(View.VISIBLE);
                currentTabState = createTabState();
                break;
            case 1:
                updateTabVisibility();

                showLoading();
                loadApprovals(pageSize);

                hideSearchToolbar();
                thirdPartyAuthCont.setVisibility(View.GONE);
                notExecutedCont.setVisibility(View.VISIBLE);

                currentTabState = createTabState();
                break;
        }
    }

    /**
     * Fills and shows the current tab's empty view with that tab's title and message strings. With
     * a tabType other than 0 or 1, emptyView stays null and nothing is shown, so getString never
     * receives the -1 defaults.
     */
    private void showEmptyState() {
        View emptyView = null;
        int title = -1;
        int message = -1;

        switch (currentTabState.tabType) {
            case 0: //Waiting tab
                emptyView = rootLayout.findViewById(R.id.third_party_authorization_ll);
                title = R.string.ownPendingOperations_emptyMyPendingsTitle;
                message = R.string.ownPendingOperations_emptyMyPendingsMessage;
                break;
            case 1: //Expired tab
                emptyView = rootLayout.findViewById(R.id.expired_authorization_ll);
                title = R.string.pendingOperations_emptyNotExecutedTitle;
                message = R.string.pendingOperations_emptyNotExecutedMessage;
                break;
        }

        if (emptyView != null) {
            emptyView.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
            TextView emptyViewTextPrimary = emptyView.findViewById(R.id.empty_view_text_title);
            emptyViewTextPrimary.setText(getString(title));
            TextView emptyViewText = emptyView.findViewById(R.id.empty_view_text);
            emptyViewText.setText(getString(message));
        }
    }

    /**
     * Hides the search toolbar on the waiting tab and shows it on the expired tab; it relies on
     * toolbarSearchView having been set by showTab.
     */
    private void updateTabVisibility() {

        switch (selectedTab) {
            case 0://Waiting tab
                toolbarSearchView.setVisibility(View.GONE);
                break;
            case 1://Expired tab
                toolbarSearchView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The selected position is used directly as the tab index.
     */
    @Override
    public void onPositionSelected(int position) {
        showTab(position);
    }

    /**
     * Rebuilds the current tab state and requests the first waiting page. When
     * CoreApplicationClass.getScreenWidthDp() is not 1, it also shows the campaign container and
     * fills it with a CampaignFragment built from the PENDINGORDERS and PendingOrders arguments;
     * the container becomes visible even when no fragment manager is available.
     */
    @Override
    public void loadContent() {
        currentTabState = createTabState();
        loadApprovals(waitingPageNumber);

        if (CoreApplicationClass.getScreenWidthDp() != 1) {
            CampaignFragment campaignFragment = CampaignFragment.newInstance("PENDINGORDERS", "PendingOrders", "PendingOrders");
            LinearLayout campaignRootLayout = rootLayout.findViewById(R.id.campaign_fragment);
            campaignRootLayout.setVisibility(View.VISIBLE);

            FragmentManager manager = getFragmentManager();
            if (manager != null) {
                manager.beginTransaction()
                        .replace(R.id.campaign_fragment, campaignFragment)
                        .commit();
            }
        }
    }

    /**
     * Hands an approval to the manager's next step. It stores the approval, records selectedTab
     * and the approval in page data (onResume reads "selectedTab" back), builds the detail rows,
     * wraps them in a TransactionConfirmation of the manager's transaction type, and advances.
     * setExternalApprovals must come before buildRequestDetails, which reads it.
     */
    public void openApprovalDetail(ExternalApprovals operation) {
        managerFragment.setExternalApprovals(operation);

        HashMap<String, Object> otherData = new HashMap<>();
        otherData.put("selectedTab", selectedTab);
        otherData.put("operation", operation);
        managerFragment.setPageData(new PageData(otherData));

        ArrayList<Object> details = buildRequestDetails();
        TransactionConfirmation operationHandler = TransactionConfirmation.create(managerFragment.getTransactionType(), getString(R.string.main_menu_external_pending_operations), details, null, R.drawable.tr_service_request);
        managerFragment.setOperationHandler(operationHandler);

        managerFragment.showNextStep();

    }

    /**
     * The parent fragment must be an OtherPendingOperationsManagerFragment or the cast throws
     * ClassCastException; with no parent, managerFragment is null and loads are skipped. Any
     * adapter kept from an earlier view is cleared first. On a new instance currentTabState is
     * still null, so the load here sends nothing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        managerFragment = (OtherPendingOperationsManagerFragment) getParentFragment();

        if (adapter != null) {
            if (adapter instanceof ThirdPartyOperationsAdapter) {
                ((ThirdPartyOperationsAdapter) adapter).clearOperations();
            } else if (adapter instanceof ExternalApprovalsAdapter) {
                ((ExternalApprovalsAdapter) adapter).clearApprovals();
            }
        }

        loadApprovals(waitingPageNumber);
    }

    /**
     * Inflates the layout and gives both lists a vertical LinearLayoutManager; the setup methods
     * only swap adapters later, so these lists must exist before any response arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_other_pending_operations_step_1, container, false);
        rootLayout.init();
        thirdPartyList = (RecyclerView) rootLayout.findViewById(R.id.third_party_authorization_list);
        thirdPartyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        expiredList = (RecyclerView) rootLayout.findViewById(R.id.not_executed_list);
        expiredList.setLayoutManager(new LinearLayoutManager(getActivity()));

        return rootLayout;
    }

    /**
     * The selectedTab written by openApprovalDetail is read back from page data here, and the
     * matching tab state is rebuilt. The (int) cast unboxes an Integer and throws
     * ClassCastException for any other type.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (managerFragment != null) {
            managerFragment.setLoadingView(this);
        }

        if (getPageData() != null && getPageData().getOtherData() != null) {
            Object selectedTabObj = getPageData().getOtherData().get("selectedTab");
            if (selectedTabObj != null) {
                selectedTab = (int) selectedTabObj;
            }
        }
        firstLoad = true;
        currentTabState = createTabState();
    }

    /**
     * Resets the toolbar, then runs setupTabs, which shows and loads a tab and needs the
     * rootLayout created in onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        resetToolbar();
        setupTabs();
    }

    @Override
    public void onFiltersApplied(ArrayList<FilterDialogFragment.FilterResult> result) {
    }

    /**
     * Per-tab state; every switch in this class reads tabType 0 as the waiting tab and 1 as the
     * expired tab.
     */
    static class TabState {

        private int tabType;

        /**
         * Only the second argument is stored, as tabType; the first is not kept.
         */
        public TabState(int tab, int status){
            this.tabType = status;
        }

        public void applyStatusFilter(List<Integer> statusIds){

        }
    }

}
