/*
 * Lists operations that await action in three tabs and lets the user open, authorize or cancel
 * them: operations the user can authorize, third-party operations the user cannot authorize, and
 * not-executed operations (expired, cancelled or pending-not-executed). The parent
 * PendingOperationsManagerFragment does the network calls and holds the selected operation, its
 * authorize detail and the page data, while this fragment builds request inputs and renders the
 * results. Each tab has a PageState in pageStates, indexed by selectedTab. currentPageState must
 * be refreshed through getCurrentPageState before loadOperations, which fills the matching list
 * field, adapter and header.
 */
package app.pendingoperations;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.input.operation.OperationInput;
import com.obledor.android.core.model.input.operation.pendingOperations.GetOperationsInput;
import com.obledor.android.core.model.input.operation.pendingOperations.operationAuthorizeDetail.OperationAuthorizeDetailsInput;
import com.obledor.android.core.model.network.objects.customer.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.objects.operations.OperationDetail;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.pendingOperations.PendingOperationsManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.SessionActivity;
import com.obledor.android.dfcumobile.components.campaigns.CampaignFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.controller.TabFragmentControllerPhone;
import com.obledor.android.dfcumobile.objects.NonEditableFields;
import com.obledor.android.dfcumobile.objects.PageData;

import app.listener.DetailListener;
import callbacks.ResponseCallback;
import app.listener.StatementListener;

import app.callback.PositionSelectedListener;
import app.filter.FilterDialogFragment;
import app.filter.PageRouter;
import app.config.AppConstants;
import app.operations2.GetPendingOperationsOutput;
import app.operations2.OperationAuthorizeDetailOutput;
import app.ui.FavouriteIcons;
import app.ui.OperationDetail2;
import app.ui.PendingOperationsFilter;
import app.ui.SpannableUtils;
import app.util.CurrencyFormatter;
import app.util.DateHelper;
import app.util.VersionUtils;
import alert.Action;
import alert.AlertButtonObject;
import alert.Dialogs;
import operations.OperationActionListener;
import pendingoperations2.NotExecutedOperationsAdapter;
import pendingoperations2.ThirdPartyOperationsAdapter;
import pendingoperations2.YourApprovalOperationsAdapter;
import confirmation.TransactionConfirmation;
import results.TransferResult;
import app.operationcount.OperationsCountModel;
import cancellation.CancelOperationResponse;
import app.transactions3.TransactionAuthenticationResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows a List of Operations.
 * in a list
 */

public class PendingOperationsStepFragment extends TransactionFormFragment<OperationInput>
        implements FilterDialogFragment.CurrencyPickerListener, DetailListener,
        PositionSelectedListener, StatementListener {

    /**
     * Tag sent with every request built here; it is the class hash code, so all instances of this
     * fragment share it.
     */
    private static final Integer requestTag = PendingOperationsStepFragment.class.hashCode();
    /**
     * Inflated in onCreateView; every findViewById for the tab layouts, headers and empty views
     * goes through it.
     */
    private SuperRelativeLayout rootLayout;
    private RecyclerView ownAuthorizationList;
    private RecyclerView thirdPartyList;
    private RecyclerView notExecutedList;
    private View searchContainer;
    /**
     * Holds whichever adapter one of the three setup methods built last, so it belongs to the most
     * recently loaded tab, which may not be the visible one; onFiltersApplied only acts once it is
     * non-null.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Assigned in onCreate by casting the parent fragment, so this fragment must be hosted inside
     * a PendingOperationsManagerFragment.
     */
    private PendingOperationsManagerFragment managerFragment;

    /**
     * Each of these three lists is null until its tab first loads successfully, and is then
     * replaced by a new list on every successful load of that tab.
     */
    private ArrayList<Operation> thirdPartyOperations;
    /**
     * Read by isSelectedOperationPending, so the pending flag sent to the manager depends on the
     * last load of tab 0.
     */
    private ArrayList<Operation> ownOperations;
    private ArrayList<Operation> expiredOperations;
    /**
     * Filled lazily with exactly three entries by getCurrentPageState; the list index equals both
     * the tab position and the entry's kind.
     */
    private ArrayList<PageState> pageStates = new ArrayList<>();
    /**
     * The entry for the tab being loaded; loadOperations does nothing while it is null, and the
     * load callbacks and showEmptyState read its kind.
     */
    private PageState currentPageState;

    /**
     * Tab position: 0 is your approval, 1 is third party and 2 is not executed; setupTabs also
     * accepts -1 and maps it to 0. It is restored from page data in onResume.
     */
    private int selectedTab = 0;
    /**
     * Set back to true in every onResume; in portrait it becomes false once a details page is
     * shown, after which detail and authorize responses are ignored until the next resume.
     */
    private boolean refreshEnabled = true;

    /**
     * Status choice for the not-executed tab; ALL stands for the three ids from
     * getExpiredStatusIds, and any other value stands for its single status id.
     */
    private PendingOperationsFilter statusFilter = PendingOperationsFilter.ALL;

    private boolean loading = false;

    public PendingOperationsStepFragment() {
        // Turns off the inherited access check for this screen.
        setAccessCheckEnabled(false);
    }

    /**
     * Runs the authorize flow as a chain of manager calls. It shows the loading view, records the
     * operation as selected, asks the manager to prepare the operation input and loads the
     * authorize details. It then builds the confirmation, fetches authentication and either
     * submits directly or opens the authorization screen. Both final paths report through
     * createActionCallback, and any failure along the way hides the loading view and shows the
     * error message.
     */
    private void authorizeOperation(Operation operation) {
        showLoading();

        // Must run before isSelectedOperationPending on the next call, because that method
        // compares against the manager's selected operation.
        managerFragment.setSelectedOperation(operation);

        managerFragment.requestOperationInput(operation.getOperationId(), operation.getTransactionId(), isSelectedOperationPending());

        OperationAuthorizeDetailsInput operationAuthorizeDetailsInput = new OperationAuthorizeDetailsInput(requestTag, null, operation.getOperationId());
        managerFragment.loadAuthorizeDetails(operationAuthorizeDetailsInput, new ResponseCallback<OperationAuthorizeDetailOutput>() {
            @Override
            public void onFailure(String message, ErrorObj error) {
                hideLoading();
                showErrorDialog(message);
            }

            @Override
            public void onSuccess(OperationAuthorizeDetailOutput result) {
                // When refreshEnabled is false the details response is dropped and no confirmation
                // is built.
                if (refreshEnabled) {

                    // The amount text is the operation value turned into a string and formatted
                    // with its currency; the detail rows come from buildDetailValues.
                    TransactionConfirmation operationDetail = TransactionConfirmation.create(operation.getTransactionId(),
                            CurrencyFormatter.formatCurrency(String.valueOf(operation.getTransactionValue()), operation.getTransactionCurrency(), true, true),
                            operation.getTransactionCurrency(),
                            buildDetailValues(result.getOperationDetail()),
                            operation.getTransactionDescription(),
                            FavouriteIcons.getIconResource(getActivity(), null, operation.getTransactionId(), false, false));

                    managerFragment.setSelectedAuthorizeDetail(result);
                    managerFragment.setOperationHandler(operationDetail);
                    managerFragment.fetchAuthentication(requestTag, new ResponseCallback<TransactionAuthenticationResult>() {
                        @Override
                        public void onFailure(String message, ErrorObj error) {
                            hideLoading();
                            showErrorDialog(message);
                        }

                        @Override
                        public void onSuccess(TransactionAuthenticationResult result) {
                            // The methods are read from the manager's presenter after
                            // fetchAuthentication has finished. An empty list means the operation
                            // is submitted with no authentication step; otherwise the
                            // authorization fragment is opened.
                            if (managerFragment.getTransactionWorkflowPresenter().getAuthenticationMethods().isEmpty()) {
                                managerFragment.submitWithoutAuthentication(requestTag, operationDetail, createActionCallback());
                            } else {
                                managerFragment.openAuthorizationFragment(createActionCallback());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns true when the manager's selected operation has the same operation id as any entry in
     * ownOperations. It returns false when tab 0 has not loaded yet. Matching uses equals on the
     * selected operation's id, so a selected operation and id must be present. The loop keeps
     * going after a match, so duplicates do not change the result.
     */
    private boolean isSelectedOperationPending() {
        boolean found = false;
        if (ownOperations != null) {
            for (Operation operation : ownOperations) {
                if (operation.getOperationId().equals(managerFragment.getSelectedOperation().getOperationId())) {
                    found = true;
                }
            }
        }
        return found;
    }

    private void loadOperationsCount() {
        // Asks for only the not-executed statuses with 1 in the slot that loadOperations fills
        // with the page size; only the count from the response is used.
        GetOperationsInput input = new GetOperationsInput(requestTag, null, Boolean.FALSE, null, 1,
                null, null, getExpiredStatusIds());

        managerFragment.loadPendingOperations(input, new ResponseCallback<OperationsCountModel>() {
            @Override
            public void onFailure(String message, ErrorObj error) {
                showErrorDialog(message);
            }

            @Override
            public void onSuccess(final OperationsCountModel result) {
                // Rebuilds the tab bar with the returned count. For example, a count of 3 turns on
                // the third tab's flag, while 0 leaves it off.
                setupTabs(result.getCount());
            }
        });
    }

    /**
     * Builds the tab items in a fixed order that matches the selectedTab positions, and flags the
     * not-executed tab when its count is above zero. The tab controller child fragment is replaced
     * on every call, and this runs after every count load.
     */
    private void setupTabs(int expiredOperationsCount) {

        ArrayList<TabFragmentControllerPhone.TabFragmentItem> tabFragmentItems = new ArrayList<>();

        tabFragmentItems.add(new TabFragmentControllerPhone.TabFragmentItem(R.drawable.selector_tab_approve, R.string.pending_operations_your_approval_tab));
        tabFragmentItems.add(new TabFragmentControllerPhone.TabFragmentItem(R.drawable.selector_tab_third_party, R.string.pending_operations_third_party_tab));
        tabFragmentItems.add(new TabFragmentControllerPhone.TabFragmentItem(R.drawable.selector_tab_expired, R.string.pendingOperations_notExecutedTab, expiredOperationsCount > 0));

        // With selectedTab -1, the controller still starts at position 0, but selectTab is
        // skipped, so the tab layouts keep their current visibility. Any other value is used both
        // as the start position and for selectTab.
        boolean shouldSelectTab = true;
        if (selectedTab == -1) {
            shouldSelectTab = false;
        }

        int selectedTabPos = 0;
        if (selectedTab != -1) {
            selectedTabPos = selectedTab;
        }
        selectedTab = selectedTabPos;

        TabFragmentControllerPhone fragment = TabFragmentControllerPhone.newInstance(tabFragmentItems, this, false, selectedTabPos);

        fragment.setSelectedTab(selectedTab);

        // Uses replace rather than add, so repeated count loads swap the controller instead of
        // stacking copies in the container.
        getChildFragmentManager().beginTransaction().
                replace(R.id.pending_operation_tab_fragment_fl, fragment).
                commit();

        if (shouldSelectTab)
            selectTab(selectedTab);
    }

    @Override
    public void onNonEditableFieldsLoaded(List<NonEditableFields> nonEditableSourceFields) {

    }

    /**
     * Generic items are forwarded to onFavouritesLoaded, which is empty, so they have no effect
     * here.
     */
    @Override
    public void onGenericItemsLoaded(List<GenericItem> items) {
        onFavouritesLoaded(items);
    }

    @Override
    public void onFavouritesLoaded(List favouritesItems) {

    }

    @Override
    public void onTransactionLoaded(OperationInput operationInput) {
        // populateForm is empty in this class, so a loaded transaction changes nothing on screen.
        populateForm(operationInput);
    }

    @Override
    public void populateForm(OperationInput operationInput) {

    }

    /**
     * Turns the detail's contact values into rows for the confirmation, keeping their order. A
     * value is kept only when its description and label value are both non-empty and it is marked
     * customer-visible. For example, three values where one is hidden and one has an empty label
     * give a single row.
     */
    private ArrayList<Object> buildDetailValues(OperationDetail operationDetail) {
        ArrayList<Object> arrayList = new ArrayList<>();
        for (ContactDetailValue value : operationDetail.getContactDetailValues()) {
            if (!TextUtils.isEmpty(value.getTransactionLabelDescription()) && !TextUtils.isEmpty(value.getLabelValue()) && value.getCustomerVisible()) {
                arrayList.add(new ObjectDetailValue(value.getTransactionLabelDescription(), value.getLabelValue()));
            }
        }

        return arrayList;
    }

    /**
     * Binds expiredOperations to a new NotExecutedOperationsAdapter and stores that adapter in the
     * shared adapter field.
     */
    private void setupNotExecutedList() {
        adapter = new NotExecutedOperationsAdapter(expiredOperations, createAdapterListener());

        // The decoration count check adds the divider only once, even though this setup runs after
        // every load of the tab.
        if (getContext() != null && notExecutedList.getItemDecorationCount() == 0) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_generic_list_divider));
            notExecutedList.addItemDecoration(dividerItemDecoration);
        }
        notExecutedList.setLayoutManager(new LinearLayoutManager(getActivity()));
        notExecutedList.setAdapter(adapter);

        TextView notExecutedTv = rootLayout.findViewById(R.id.not_executed_tv);

        // The header is only touched in portrait; in landscape its visibility is left as the
        // layout defines it.
        if (isPortrait()) {
            if (adapter.getItemCount() > 0) {
                notExecutedTv.setVisibility(View.VISIBLE);
                // The number in the message is the size of the list returned by
                // OperationDetail2.filterNewOperations, which can differ from the adapter's item
                // count.
                String nrExecuted = String.valueOf(OperationDetail2.filterNewOperations(expiredOperations).size());
                String message = getResources().getString(R.string.pendingOperations_notExecutedMessage, nrExecuted);

                // Bolds the count together with the token that VersionUtils.extractToken finds in
                // the message after that count.
                notExecutedTv.setText(SpannableUtils.boldSubstring(message, String.format("%s %s", nrExecuted, VersionUtils.extractToken(message, nrExecuted))));
            } else {
                notExecutedTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds ownOperations to a new YourApprovalOperationsAdapter, adds the divider only once, and
     * shows the header only when the list has items.
     */
    private void setupOwnAuthorizationList() {
        adapter = new YourApprovalOperationsAdapter(ownOperations, createAdapterListener());
        if (getContext() != null && ownAuthorizationList.getItemDecorationCount() == 0) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_generic_list_divider));
            ownAuthorizationList.addItemDecoration(dividerItemDecoration);
        }
        ownAuthorizationList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ownAuthorizationList.setAdapter(adapter);

        TextView ownAuthorizationHeaderTv = rootLayout.findViewById(R.id.own_authorization_header_tv);

        if (adapter.getItemCount() > 0) {
            ownAuthorizationHeaderTv.setVisibility(View.VISIBLE);
            // The header number is the adapter's item count. For example, 4 operations put "4"
            // into the message, and that "4" is then bolded.
            String nrExecuted = String.valueOf(adapter.getItemCount());
            String message = getResources().getString(R.string.pendingOperations_yourApprovalMessage, nrExecuted);

            ownAuthorizationHeaderTv.setText(SpannableUtils.boldSubstring(message, nrExecuted));
        } else {
            ownAuthorizationHeaderTv.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the third-party list the same way as the own-authorization list. Its header uses
     * third_party_authorization_header_tv2 and the third-party message string.
     */
    private void setupThirdPartyList() {
        adapter = new ThirdPartyOperationsAdapter(thirdPartyOperations, createAdapterListener());

        if (getContext() != null && thirdPartyList.getItemDecorationCount() == 0) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_generic_list_divider));
            thirdPartyList.addItemDecoration(dividerItemDecoration);
        }
        thirdPartyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        thirdPartyList.setAdapter(adapter);

        TextView thirdPartyAuthorizationHeaderTv = rootLayout.findViewById(R.id.third_party_authorization_header_tv2);

        if (adapter.getItemCount() > 0) {
            thirdPartyAuthorizationHeaderTv.setVisibility(View.VISIBLE);
            String nrExecuted = String.valueOf(adapter.getItemCount());
            String message = getResources().getString(R.string.pendingOperations_thirdPartyMessage, nrExecuted);

            thirdPartyAuthorizationHeaderTv.setText(SpannableUtils.boldSubstring(message, nrExecuted));
        } else {
            thirdPartyAuthorizationHeaderTv.setVisibility(View.GONE);
        }
    }

    /**
     * On success, stores the current tab and a fixed success string in new page data, then returns
     * to the manager's first fragment. onResume later reads selectedTab back, and the next
     * successful list load shows the message once.
     */
    private ResponseCallback<CancelOperationResponse> createCancelTransferCallback() {
        return new ResponseCallback<CancelOperationResponse>() {
            @Override
            public void onFailure(String message, ErrorObj error) {
                showErrorDialog(message);
            }

            @Override
            public void onSuccess(CancelOperationResponse result) {
                // The key names here must match the keys that onResume and loadOperations read.
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("selectedTab", selectedTab);
                hashMap.put("successMessage", getResources().getString(R.string.dialog_cancel_transfer_success));

                managerFragment.setPageData(new PageData(hashMap));

                managerFragment.showFirstFragment();
            }
        };
    }

    /**
     * Builds the result handler for authorize submissions; it works like the cancel callback, but
     * the success text comes from the server.
     */
    private ResponseCallback<TransferResult> createActionCallback() {
        return new ResponseCallback<TransferResult>() {
            @Override
            public void onFailure(String message, ErrorObj error) {
                showErrorDialog(message);
            }

            @Override
            public void onSuccess(TransferResult result) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("selectedTab", selectedTab);

                // Only the first server message is used; with no messages, no successMessage key
                // is stored and no success dialog follows the reload.
                if (result.getMessages() != null && !result.getMessages().isEmpty())
                    hashMap.put("successMessage", result.getMessages().get(0).getMessage());

                managerFragment.setPageData(new PageData(hashMap));

                managerFragment.showFirstFragment();
            }
        };
    }

    /**
     * Returns a new list on each call, in the order expired, cancelled, pending-not-executed.
     * Callers can keep or change it, because setStatusIds stores the list it is given.
     */
    private List<Integer> getExpiredStatusIds() {
        List<Integer> ids = new ArrayList<>();
        ids.add(Operation.OperationStatusType.ExpiredStatusType.id());
        ids.add(Operation.OperationStatusType.CancelledStatusType.id());
        ids.add(Operation.OperationStatusType.PendingNotExecuted.id());

        return ids;
    }

    /**
     * Returns the PageState for selectedTab, so selectedTab must be 0, 1 or 2 here. The status ids
     * are overwritten on every call. Tabs 0 and 1 get only the pending status, and tab 2 gets the
     * three not-executed ids, so a filter chosen earlier is dropped here and restored by
     * loadOperations.
     */
    private PageState getCurrentPageState() {
        List<Integer> statusIds = new ArrayList<>();
        PageState pageState;

        if (pageStates.isEmpty()) {
            // Each state is created with a page size of 1 and a kind equal to its index.
            pageStates.add(0, new PageState(1, 0)); //own authorization
            pageStates.add(1, new PageState(1, 1)); //third party
            pageStates.add(2, new PageState(1, 2)); //expired
        }

        pageState = pageStates.get(selectedTab);

        if (pageState != null) {
            if (selectedTab == 0 || selectedTab == 1) {
                statusIds.add(Operation.OperationStatusType.PendingStatusType.id());
                pageState.setStatusIds(statusIds);
            } else if (selectedTab == 2) {
                //not executed
                statusIds.addAll(getExpiredStatusIds());
                pageState.setStatusIds(statusIds);
            }
        }

        return pageState;
    }

    /**
     * Builds the request from currentPageState and asks the manager to load it. For the
     * not-executed kind, it first applies statusFilter and limits the dates with a begin date. On
     * success it fills the list for the state's kind; on failure it offers a retry or a move to
     * the dashboard.
     */
    private void loadOperations() {

        if (currentPageState != null) {
            // Reapplies the filter that getCurrentPageState overwrote. For example, with CANCELLED
            // selected the ids become the single list [CANCELLED.getStatusId()], while ALL
            // restores the three not-executed ids.
            if (PageState.getKind(currentPageState) == 2 && statusFilter != null) {
                if (statusFilter == PendingOperationsFilter.ALL) {
                    List<Integer> statuses = getExpiredStatusIds();
                    currentPageState.setStatusIds(statuses);
                } else {
                    List<Integer> filterIds = new ArrayList<>();
                    filterIds.add(statusFilter.getStatusId());

                    currentPageState.setStatusIds(filterIds);
                }
            }

            GetOperationsInput getOperationsInput = new GetOperationsInput(requestTag,
                    null,
                    false,
                    null,
                    PageState.getPageSize(currentPageState),
                    null,
                    null,
                    PageState.getStatusIds(currentPageState));

            // Only the not-executed request gets a begin date, which is now offset by
            // AppConstants.defaultPeriod as formatted by DateHelper.
            if (PageState.getKind(currentPageState) == 2)
                getOperationsInput.setBeginDate(DateHelper.formatOffsetNow(AppConstants.defaultPeriod));

            if (managerFragment != null) {
                managerFragment.loadOperationList(getOperationsInput, new ResponseCallback<GetPendingOperationsOutput>() {
                    @Override
                    public void onFailure(String message, ErrorObj error) {
                        loading = false;

                        Action retry = new Action() {
                            @Override
                            public void execute() {
                                // The retry recomputes the state from the current selectedTab, so
                                // it reloads whichever tab is visible at that moment.
                                currentPageState = getCurrentPageState();
                                loadOperations();
                            }
                        };

                        Action dashboard = new Action() {
                            @Override
                            public void execute() {
                                PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                            }
                        };

                        showStaticDialogWithFallback(null, message,
                                new AlertButtonObject(PendingOperationsStepFragment.this.getResources().getString(R.string.error_retry), retry),
                                new AlertButtonObject(PendingOperationsStepFragment.this.getResources().getString(R.string.general_transactions_empty_list_dashboard), dashboard),
                                Dialogs.AlertType.ERROR.getCode(), true);
                    }

                    @Override
                    public void onSuccess(GetPendingOperationsOutput result) {
                        // A success message left in page data by the authorize or cancel callbacks
                        // is shown once; setting the key to null stops later reloads from showing
                        // it again.
                        if (managerFragment.getPageData() != null &&
                                managerFragment.getPageData().getOtherData() != null &&
                                managerFragment.getPageData().getOtherData().get("successMessage") != null) {
                            showSuccessDialog((String) managerFragment.getPageData().getOtherData().get("successMessage"));
                            managerFragment.getPageData().getOtherData().put("successMessage", null);
                        }

                        loading = false;

                        List<Operation> operations = result.getOperationList();

                        // Stores the response's total page count in the state's page field.
                        currentPageState.setPage(result.getTotalPages());


                        // Switches on the state's kind, which is fixed when the state is created
                        // and equals its tab index, rather than on selectedTab.
                        switch (PageState.getKind(currentPageState)) {
                            case 0:
                                //own authorization
                                ownOperations = new ArrayList<>();

                                if (operations != null && !operations.isEmpty()) {
                                    for (Operation operation : operations) {
                                        if (operation.getCanAuthorize()) {
                                            ownOperations.add(operation);
                                        }
                                    }

                                    // If filtering leaves nothing, the empty state is shown and,
                                    // in portrait, the separator is hidden. Otherwise the list is
                                    // shown and the empty view is hidden.
                                    if (ownOperations.isEmpty()) {

                                        if (isPortrait()) {
                                            rootLayout.findViewById(R.id.own_auth_line_separator).setVisibility(View.GONE);
                                        }

                                        showEmptyState();
                                    } else {
                                        if (isPortrait()) {
                                            rootLayout.findViewById(R.id.own_auth_line_separator).setVisibility(View.VISIBLE);
                                        }

                                        ownAuthorizationList.setVisibility(View.VISIBLE);
                                        rootLayout.findViewById(R.id.own_authorization_ll).findViewById(R.id.empty_view).setVisibility(View.GONE);
                                    }
                                } else {
                                    // When the response itself is empty, the separator is hidden
                                    // in any orientation.
                                    rootLayout.findViewById(R.id.own_auth_line_separator).setVisibility(View.GONE);
                                    showEmptyState();
                                }

                                // Setup runs even for an empty result, so the adapter and header
                                // always reflect the newly built list, and the header hides itself
                                // at zero items.
                                setupOwnAuthorizationList();

                                break;
                            case 1:
                                //third party
                                thirdPartyOperations = new ArrayList<>();

                                if (operations != null && !operations.isEmpty()) {
                                    for (Operation operation : operations) {
                                        if (!operation.getCanAuthorize()) {
                                            thirdPartyOperations.add(operation);
                                        }
                                    }
                                    if (thirdPartyOperations.isEmpty()) {

                                        if (isPortrait()) {
                                            rootLayout.findViewById(R.id.third_party_line_separator).setVisibility(View.GONE);
                                        }

                                        showEmptyState();
                                    } else {
                                        if (isPortrait()) {
                                            rootLayout.findViewById(R.id.third_party_line_separator).setVisibility(View.VISIBLE);
                                        }

                                        thirdPartyList.setVisibility(View.VISIBLE);
                                        rootLayout.findViewById(R.id.third_party_authorization_ll).findViewById(R.id.empty_view).setVisibility(View.GONE);
                                    }
                                } else {
                                    rootLayout.findViewById(R.id.third_party_line_separator).setVisibility(View.GONE);
                                    showEmptyState();
                                }

                                setupThirdPartyList();
                                break;
                            case 2:
                                //expired
                                expiredOperations = new ArrayList<>();

                                if (operations != null && !operations.isEmpty()) {
                                    // The not-executed tab keeps every returned operation, without
                                    // the authorize-flag split.
                                    expiredOperations.addAll(operations);
                                    notExecutedList.setVisibility(View.VISIBLE);
                                    if (isPortrait()) {
                                        rootLayout.findViewById(R.id.expired_line_separator).setVisibility(View.VISIBLE);
                                    }
                                    rootLayout.findViewById(R.id.expired_authorization_ll).findViewById(R.id.empty_view).setVisibility(View.GONE);
                                } else {
                                    if (isPortrait()) {
                                        rootLayout.findViewById(R.id.expired_line_separator).setVisibility(View.GONE);
                                    }

                                    showEmptyState();
                                }

                                // Rebuilds the not-executed adapter and header, even when the
                                // result was empty.
                                setupNotExecutedList();
                                break;
                        }
                    }
                });
            }
        }
    }

    /**
     * Gives each adapter the same listener. Selecting an item opens its details. The remove action
     * depends on selectedTab: tab 0 opens the approve/reject dialog, tab 1 asks to confirm a
     * cancel, and tab 2 does nothing.
     */
    private OperationActionListener createAdapterListener() {
        return new OperationActionListener() {
            @Override
            public void onOperationSelected(Operation operation) {
                showOperationDetail(operation);
            }

            @Override
            public void onOperationRemoved(Operation operation) {
                switch (selectedTab) {
                    case 0:
                        showApproveRejectDialog(operation);
                        break;
                    case 1:
                        confirmCancelOperation(operation);
                        break;
                }
            }
        };
    }

    /**
     * Opens a single-item status filter for the not-executed tab. The names and values are
     * parallel lists in the same order, and each value is a status id written as a string, which
     * onFiltersApplied parses back. Nothing is shown when the fragment has no context.
     */
    private void showStatusFilterDialog() {
        ArrayList<FilterDialogFragment.FilterItem> filterItems = new ArrayList<>();
        if (getContext() != null) {
            List<String> itemsName = new ArrayList<>();
            itemsName.add(PendingOperationsFilter.ALL.getLabel(getContext()));
            itemsName.add(PendingOperationsFilter.CANCELLED.getLabel(getContext()));
            itemsName.add(PendingOperationsFilter.EXPIRED.getLabel(getContext()));
            itemsName.add(PendingOperationsFilter.NOT_EXECUTED.getLabel(getContext()));

            List<String> itemsValue = new ArrayList<>();
            itemsValue.add(String.valueOf(PendingOperationsFilter.ALL.getStatusId()));
            itemsValue.add(String.valueOf(PendingOperationsFilter.CANCELLED.getStatusId()));
            itemsValue.add(String.valueOf(PendingOperationsFilter.EXPIRED.getStatusId()));
            itemsValue.add(String.valueOf(PendingOperationsFilter.NOT_EXECUTED.getStatusId()));

            int selectedItemPosition = 0;

            // Maps the current filter to its index in those lists; ALL and any unlisted value both
            // select index 0.
            switch (statusFilter) {
                case ALL:
                default:
                    selectedItemPosition = 0;
                    break;
                case CANCELLED:
                    selectedItemPosition = 1;
                    break;
                case EXPIRED:
                    selectedItemPosition = 2;
                    break;
                case NOT_EXECUTED:
                    selectedItemPosition = 3;
                    break;
            }

            filterItems.add(new FilterDialogFragment.FilterItem(659874, getResources().getString(R.string.general_status), itemsName, itemsValue, selectedItemPosition));

            FilterDialogFragment.newInstance(getActivity(), this, filterItems).show(getFragmentManager(), FilterDialogFragment.TAG);
        }
    }

    /**
     * Records the position and shows only that tab's layout. The search toolbar, which gives
     * access to the status filter, is shown only for tab 2. Any position other than 0 to 2 changes
     * selectedTab but leaves the layouts as they were.
     */
    private void selectTab(int selectedTabPosition) {
        LinearLayout ownAuthLayout = rootLayout.findViewById(R.id.own_authorization_ll);
        LinearLayout thirdPartyAuthLayout = rootLayout.findViewById(R.id.third_party_authorization_ll);
        LinearLayout notExecutedLayout = rootLayout.findViewById(R.id.expired_authorization_ll);
        selectedTab = selectedTabPosition;
        switch (selectedTab) {
            case 0:
                ownAuthLayout.setVisibility(View.VISIBLE);
                hideSearchToolbar();
                thirdPartyAuthLayout.setVisibility(View.GONE);
                notExecutedLayout.setVisibility(View.GONE);
                break;
            case 1:
                hideSearchToolbar();
                thirdPartyAuthLayout.setVisibility(View.VISIBLE);
                notExecutedLayout.setVisibility(View.GONE);
                ownAuthLayout.setVisibility(View.GONE);
                break;
            case 2:
                showSearchToolbar();
                // searchContainer is assigned in resetToolbar, so resetToolbar must have run
                // before position 2 is selected here.
                searchContainer.setVisibility(View.VISIBLE);
                notExecutedLayout.setVisibility(View.VISIBLE);
                ownAuthLayout.setVisibility(View.GONE);
                thirdPartyAuthLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Asks the user to confirm the cancel. Confirming records the operation as selected and asks
     * the manager to cancel it with the pending flag, reporting through
     * createCancelTransferCallback. Declining only hides the loading view, which the
     * approve/reject dialog's cancel path had shown.
     */
    private void confirmCancelOperation(final Operation operation) {
        Action confirm = new Action() {
            @Override
            public void execute() {
                managerFragment.setSelectedOperation(operation);
                // setSelectedOperation runs first because isSelectedOperationPending compares
                // against the manager's selected operation.
                managerFragment.cancelSelectedOperation(requestTag, operation, isSelectedOperationPending(), createCancelTransferCallback());
            }
        };
        Action cancel = new Action() {
            @Override
            public void execute() {
                hideLoading();
            }
        };

        showStaticDialogWithFallback(getResources().getString(R.string.storeAndForward_cancelTransaction),
                getResources().getString(R.string.pendingOperations_cancelTransaction),
                new AlertButtonObject(getResources().getString(R.string.general_yesCancel), confirm),
                new AlertButtonObject(getResources().getString(R.string.general_no), cancel),
                Dialogs.AlertType.OTHER.getCode(), false);
    }

    /**
     * Picks the tab layout and the title and message strings from currentPageState's kind, then
     * shows that layout's empty view with those texts. For an unknown kind, emptyView stays null
     * and nothing is changed, so the -1 string ids are never used.
     */
    private void showEmptyState() {
        View emptyView = null;
        int title = -1;
        int message = -1;

        switch (PageState.getKind(currentPageState)) {
            case 0:
                emptyView = rootLayout.findViewById(R.id.own_authorization_ll);
                title = R.string.pendingOperations_emptyYourApprovalTitle;
                message = R.string.pendingOperations_emptyYourApprovalMessage;

                break;
            case 1:
                emptyView = rootLayout.findViewById(R.id.third_party_authorization_ll);
                title = R.string.pendingOperations_emptyThirdPartyTitle;
                message = R.string.pendingOperations_emptyThirdPartyMessage;

                break;
            case 2:
                emptyView = rootLayout.findViewById(R.id.expired_authorization_ll);
                title = R.string.pendingOperations_emptyNotExecutedTitle;
                message = R.string.pendingOperations_emptyNotExecutedMessage;

                break;
        }

        if (emptyView != null) {
            emptyView.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
            ((TextView) emptyView.findViewById(R.id.empty_view_text_title)).setText(getString(title));
            ((TextView) emptyView.findViewById(R.id.empty_view_text)).setText(getString(message));
        }
    }

    /**
     * Shows the approve/reject dialog for one operation; nothing is shown without a fragment
     * manager. Both choices show loading and dismiss the dialog. Cancel records the selection and
     * opens the cancel confirmation, while authorize starts authorizeOperation.
     */
    private void showApproveRejectDialog(final Operation operation) {
        if (getFragmentManager() != null) {
            OperationActionsDialog.newInstance(operation).setListener(new OperationActionsDialog.DecisionListener() {
                @Override
                public void onCancelClicked(Dialog dialog, Operation operation) {
                    showLoading();
                    dialog.dismiss();
                    managerFragment.setSelectedOperation(operation);
                    confirmCancelOperation(operation);
                }

                @Override
                public void onAuthorizeClicked(Dialog dialog, Operation operation) {
                    showLoading();
                    dialog.dismiss();
                    authorizeOperation(operation);
                }
            }).show(getFragmentManager(), PendingOperationsStepFragment.class.getName());
        }
    }

    /**
     * Called by the tab controller. selectTab must run first because getCurrentPageState reads
     * selectedTab. The count reload that follows replaces the tab controller through setupTabs.
     */
    @Override
    public void onPositionSelected(int position) {
        selectTab(position);
        currentPageState = getCurrentPageState();

        loadOperations();
        loadOperationsCount();
    }

    /**
     * Reloads with the existing currentPageState, without recomputing its status ids.
     */
    @Override
    public void onRefresh() {
        loadOperations();
    }

    /**
     * Hides the favourite icon in the activity toolbar. It also binds the search container,
     * showing it only on tab 2, and opens the status filter when it is tapped.
     */
    @Override
    public void resetToolbar() {
        super.resetToolbar();
        if (getActivity() != null) {
            View favourite = getActivity().findViewById(R.id.toolbar_favourite);
            favourite.setVisibility(View.GONE);

            searchContainer = getActivity().findViewById(R.id.toolbar_container_search);
            searchContainer.setVisibility(selectedTab == 2 ? View.VISIBLE : View.GONE);
            searchContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showStatusFilterDialog();
                }
            });
        }
    }

    /**
     * Runs after status colours are fetched, which happens when onResume's
     * fetchStatusColorsIfNeeded returned true. It then does the list load that onResume skipped,
     * and adds the campaign fragment unless getScreenWidthDp returns 1.
     */
    @Override
    public void onStatusColorsLoaded() {
        currentPageState = getCurrentPageState();

        loadOperations();

        if (CoreApplicationClass.getScreenWidthDp() != 1) {
            CampaignFragment campaignFragment = CampaignFragment.newInstance("PENDINGORDERS", "PendingOrders", "PendingOrders");
            LinearLayout campaignContainer = rootLayout.findViewById(R.id.campaign_fragment);
            campaignContainer.setVisibility(View.VISIBLE);

            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                fragmentManager.beginTransaction().replace(R.id.campaign_fragment, campaignFragment).commit();
            }
        }
    }

    @Override
    public void onReload() {
        // Reloads with the existing currentPageState.
        loadOperations();
    }

    /**
     * Selects the operation and fetches the configuration. A null configuration shows a no-access
     * dialog with a dashboard button. Otherwise the authorize details are loaded and shown, unless
     * a details page is already open in portrait. A failure offers a retry for the manager's
     * selected operation, or a move to the dashboard.
     */
    public void showOperationDetail(final Operation operation) {
        managerFragment.setSelectedOperation(operation);
        managerFragment.fetchConfiguration(new ResponseCallback<Object>() {
            @Override
            public void onFailure(String message, ErrorObj error) {
                showErrorDialog(message);
            }

            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    Action dashboard = new Action() {
                        @Override
                        public void execute() {
                            PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                        }
                    };

                    showStaticDialog(null, getResources().getString(R.string.error_no_access_to_page),
                            new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), dashboard), Dialogs.AlertType.ERROR.getCode(), true);
                } else {
                    // In portrait, once details have been shown, refreshEnabled stays false until
                    // onResume, so further detail requests stop here.
                    if (!refreshEnabled && isPortrait())
                        return;

                    OperationAuthorizeDetailsInput operationAuthorizeDetailsInput = new OperationAuthorizeDetailsInput(requestTag, null, operation.getOperationId());
                    managerFragment.loadAuthorizeDetails(operationAuthorizeDetailsInput, new ResponseCallback<OperationAuthorizeDetailOutput>() {
                        @Override
                        public void onFailure(String message, ErrorObj error) {
                            Action retry = new Action() {
                                @Override
                                public void execute() {
                                    showOperationDetail(managerFragment.getSelectedOperation());
                                }
                            };

                            Action dashboard = new Action() {
                                @Override
                                public void execute() {
                                    PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                                }
                            };

                            showStaticDialogWithFallback(null, message,
                                    new AlertButtonObject(getResources().getString(R.string.error_retry), retry),
                                    new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), dashboard),
                                    Dialogs.AlertType.ERROR.getCode(), true);
                        }

                        @Override
                        public void onSuccess(OperationAuthorizeDetailOutput result) {
                            if (refreshEnabled) {
                                showDetailsFragment(result);

                                // Closes the portrait path until the next resume; landscape keeps
                                // refreshEnabled true, so it can replace the embedded details on
                                // each tap.
                                if (isPortrait())
                                    refreshEnabled = false;
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        rootLayout.hideLoadingView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This cast requires the parent to be a PendingOperationsManagerFragment.
        managerFragment = (PendingOperationsManagerFragment) getParentFragment();
        // If this instance already holds an adapter from an earlier load, its operations are
        // cleared according to the adapter's concrete type.
        if (adapter != null) {
            if (adapter instanceof YourApprovalOperationsAdapter) {
                ((YourApprovalOperationsAdapter) adapter).clearOperations();
            } else if (adapter instanceof ThirdPartyOperationsAdapter) {
                ((ThirdPartyOperationsAdapter) adapter).clearOperations();
            } else if (adapter instanceof NotExecutedOperationsAdapter) {
                ((NotExecutedOperationsAdapter) adapter).clearOperations();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout starts with the loading view shown.
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_pending_operations_step_1, container, false);

        rootLayout.showLoadingView();

        // Each list gets a layout manager here, and the setup methods set a new one again after
        // every load.
        ownAuthorizationList = rootLayout.findViewById(R.id.own_authorization_list);
        ownAuthorizationList.setLayoutManager(new LinearLayoutManager(getActivity()));

        thirdPartyList = rootLayout.findViewById(R.id.third_party_authorization_list);
        thirdPartyList.setLayoutManager(new LinearLayoutManager(getActivity()));

        notExecutedList = rootLayout.findViewById(R.id.not_executed_list);
        notExecutedList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The campaign container is filled here and again in onStatusColorsLoaded whenever
        // getScreenWidthDp returns anything other than 1.
        if (CoreApplicationClass.getScreenWidthDp() != 1) {
            CampaignFragment campaignFragment = CampaignFragment.newInstance("PENDINGORDERS", "PendingOrders", "PendingOrders");
            LinearLayout campaignContainer = rootLayout.findViewById(R.id.campaign_fragment);
            campaignContainer.setVisibility(View.VISIBLE);

            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                fragmentManager.beginTransaction().replace(R.id.campaign_fragment, campaignFragment).commit();
            }
        }

        return rootLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (managerFragment != null) {
            // Registers this fragment as the manager's loading view.
            managerFragment.setLoadingView(this);
        }

        // Restores the tab that the authorize or cancel callbacks stored. This must happen before
        // getCurrentPageState and resetToolbar, because both read selectedTab.
        if (getPageData() != null && getPageData().getOtherData() != null) {
            Object obj = getPageData().getOtherData().get("selectedTab");
            if (obj != null)
                selectedTab = (Integer) obj;
        }

        refreshEnabled = true;

        currentPageState = getCurrentPageState();
        // When the activity starts a status-colour fetch, this returns true and the load waits for
        // onStatusColorsLoaded; otherwise the list loads right away.
        if (!((SessionActivity) requireActivity()).fetchStatusColorsIfNeeded(this)) {
            loadOperations();
        }
        resetToolbar();

        loadOperationsCount();
    }

    /**
     * Reads the first filter result as a numeric status id string and converts it to statusFilter.
     * ALL becomes the three not-executed ids, and any other choice becomes its single id. These
     * ids are set on currentPageState before reloading. For example, choosing EXPIRED parses its
     * id back and sends [EXPIRED id]. Nothing happens until an adapter exists.
     */
    @Override
    public void onFiltersApplied(ArrayList<FilterDialogFragment.FilterResult> filterResults) {
        if (adapter != null) {
            int statusId = Integer.parseInt((String) filterResults.get(0).getValue());
            statusFilter = PendingOperationsFilter.fromStatusId(statusId);

            List<Integer> newStatuses = new ArrayList<>();

            if (PendingOperationsFilter.fromStatusId(statusId) == PendingOperationsFilter.ALL) {
                newStatuses.addAll(getExpiredStatusIds());
            } else {
                newStatuses.add(statusId);
            }

            currentPageState.setStatusIds(newStatuses);

            loadOperations();
        }
    }

    @Override
    public void showLoading() {
        rootLayout.showLoadingView();
    }

    /**
     * Builds the confirmation for the manager's selected operation from the loaded detail and
     * stores both in the manager. When getScreenWidthDp returns 1, the manager opens a separate
     * details page. Otherwise PendingOperationDetailFragment is embedded in details_fragment,
     * which replaces the campaign area on screen.
     */
    public void showDetailsFragment(OperationAuthorizeDetailOutput operationAuthorizeDetailOutput) {
        Operation operation = managerFragment.getSelectedOperation();

        ArrayList<Object> detailValues = buildDetailValues(operationAuthorizeDetailOutput.getOperationDetail());

        managerFragment.setSelectedAuthorizeDetail(operationAuthorizeDetailOutput);

        TransactionConfirmation operationDetail = TransactionConfirmation.create(operation.getTransactionId(),
                CurrencyFormatter.formatCurrency(
                        String.valueOf(operation.getTransactionValue()),
                        operation.getTransactionCurrency(), true, true),
                operation.getTransactionCurrency(),
                detailValues,
                operation.getTransactionDescription(),
                FavouriteIcons.getIconResource(getActivity(),
                        null, operation.getTransactionId(), false, false));

        // Uses the pending flag computed from ownOperations, so its value depends on whether tab 0
        // has loaded and contains this operation.
        managerFragment.requestOperationInput(operation.getOperationId(), operation.getTransactionId(), isSelectedOperationPending());
        managerFragment.setOperationHandler(operationDetail);

        if (CoreApplicationClass.getScreenWidthDp() == 1) {
            managerFragment.openDetailsPage();
        } else {
            PendingOperationDetailFragment detailsFragment = PendingOperationDetailFragment.withListener(this);

            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                fragmentManager.beginTransaction().replace(R.id.details_fragment, detailsFragment).commit();
            }

            rootLayout.findViewById(R.id.details_fragment).setVisibility(View.VISIBLE);
            rootLayout.findViewById(R.id.campaign_fragment).setVisibility(View.GONE);
        }
    }

    /**
     * Request state for one tab. pageSize and kind are fixed at construction, and kind equals the
     * tab index. statusIds is replaced as a whole and kept by reference, and page holds the last
     * total page count. The static getters take the instance, so passing null throws.
     */
    private static class PageState {
        private int pageSize;
        private int page;
        private int kind;
        private List<Integer> statusIds;

        public PageState(int pageSize, int kind) {
            this.pageSize = pageSize;
            this.kind = kind;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setStatusIds(List<Integer> statusIds) {
            // Stores the list as given, so later changes to that list also change this state.
            this.statusIds = statusIds;
        }

        static int getPageSize(PageState pageState) {
            // Used as the page size argument when building a request in loadOperations.
            return pageState.pageSize;
        }

        static List getStatusIds(PageState pageState) {
            return pageState.statusIds;
        }

        static int getKind(PageState pageState) {
            // Drives the switch in the load callback and in showEmptyState, and the not-executed
            // checks in loadOperations.
            return pageState.kind;
        }
    }

}
