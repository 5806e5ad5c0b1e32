/*
 * Lists a chosen product's scheduled orders, lets the user filter them, opens an order's detail
 * and cancels the selected order. onCreate places the product chooser, asks for the periodicity
 * list and sets a default date window. It also registers a local broadcast receiver that triggers
 * cancellation. Choosing a product or applying filters clears the held items and calls
 * requestScheduledOrders. The presenter answers through onGetScheduledTransactionsSuccess or
 * onGetScheduledTransactionsError, which call updateList or show an empty or error view. Tapping a
 * row runs onItemSelected, then requestOperationDetail, then onOperationDetailLoaded, and finally
 * openOperationDetail. The item list, the adapter's selected position and the filter codes are
 * state that these paths share.
 */
package com.obledor.android.dfcumobile.Private.transfers.scheduledOrders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.filter.PageRouter;
import app.generic.TransfersPeriodicitiesView;
import app.model2.SchedulingStatus;
import app.scheduled.ScheduledOrdersCallback;
import app.ui.transaction.TransactionDetailsDialog;
import app.util.DateHelper;
import app.util.Logger;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.operation.OperationDetailPresenter;
import com.obledor.android.core.features.presenters.scheduled.ScheduledOrdersPresenter;
import com.obledor.android.core.features.presenters.transfer.TransfersPeriodicitiesPresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.operation.OperationDetailsInput;
import com.obledor.android.core.model.input.scheduled.CancelScheduledOrdersInput;
import com.obledor.android.core.model.input.scheduled.ScheduledOrdersInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.objects.scheduled.ScheduledItem;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.scheduled.ResponseCancelScheduledOrders;
import com.obledor.android.core.model.network.response.scheduled.ResponseScheduledTransactions;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.genericDetails.GenericDetailsActivity;
import com.obledor.android.dfcumobile.components.productChooser.ProductChooserFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.objects.PageData;

import callbacks.SelectionResultListener;

import decoration.ListDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import adapter.ScheduledOrdersAdapter;

import calendar.CalendarHelper;

import moxy.presenter.InjectPresenter;

import broadcast.LocalBroadcastHelper;

import contracts.OperationDetailContract;

public class ScheduledOrdersFragment extends BaseFragment implements SelectionResultListener, ScheduledOrdersCallback,
        TransfersPeriodicitiesView, ScheduledOrdersFilterDialog.FilterDialogListener, OperationDetailContract {

    /**
     * Also used as the fragment tag when the detail dialog is shown in landscape.
     */
    private static final String TAG = ScheduledOrdersFragment.class.getSimpleName();
    /**
     * Passed as the first argument of every input this fragment builds: orders, cancel, operation
     * detail and periodicities.
     */
    private static final Integer CLASS_HASH = ScheduledOrdersFragment.class.hashCode();

    private View rootView;
    private SuperRecyclerView recyclerView;
    private View emptyView;

    /**
     * Set in onCreate to today and six months later, replaced or nulled by onFilterApplied, and
     * formatted for the title and the filter dialog.
     */
    private CalendarHelper fromDate = null;
    private CalendarHelper toDate = null;
    private TextView filtersMessageView;
    private SuperRelativeLayout superRelativeLayout;
    /**
     * Comes from the page data or the product chooser; every orders request and error retry uses
     * it.
     */
    private String selectedProductNumber;
    /**
     * Kept so a successful cancellation can reload the same product.
     */
    private Object selectedProduct;

    private ScheduledOrdersAdapter adapter;
    /**
     * Accumulates loaded items. onItemSelected and the cancel receiver index it with the adapter's
     * selected position.
     */
    private ArrayList<ScheduledItem> scheduledItems = new ArrayList<>();
    private ArrayList<GenericItem> genericItems = new ArrayList<>();
    private ResponseScheduledTransactions transactionsResponse;
    private ScheduledItem selectedItem;
    private boolean isScheduledStatus;
    /**
     * The periodicity list with an "all" entry inserted at index 0, so its indices line up with
     * periodicityNames and periodicityIndex.
     */
    private List<GenericItem> genericParameterItems;

    /**
     * Filter codes sent with each orders request. Going by onFilterApplied, the defaults mean
     * every periodicity, processing status and every transfer type.
     */
    private int periodicityFilter = 0;
    private int statusFilter = 1;
    private int typeFilter = 2;

    /**
     * Selection indices handed back to the filter dialog so it reopens on the current choices;
     * statusPosition 1 matches the default statusFilter 1.
     */
    private int periodicityIndex = 0;
    private int typePosition = 0;
    private int periodicityPosition = 0;
    private int statusPosition = 1;

    private ArrayList<String> periodicityNames = new ArrayList<>();
    /**
     * Set on a load error and cleared on success; the empty-view retry click only refetches while
     * it is true.
     */
    private boolean hasError = false;
    /**
     * Non-null only while the periodicity filter is 3 (permanent), and then holds the chosen
     * periodicity's entity id.
     */
    private String periodicityEntityId;

    private BroadcastReceiver cancelReceiver;

    @InjectPresenter
    OperationDetailPresenter operationDetailPresenter;
    @InjectPresenter
    TransfersPeriodicitiesPresenter transfersPeriodicitiesPresenter;
    @InjectPresenter
    ScheduledOrdersPresenter scheduledOrdersPresenter;

    private void openOperationDetail(ResponseOperationDetail responseOperationDetail) {
        // The bottom bar is offered only when the item's status string equals the SCHEDULED code
        // written as a decimal string; a null status counts as not scheduled.
        if(selectedItem.getStatus() != null) {
            isScheduledStatus = selectedItem.getStatus().equals(String.valueOf(SchedulingStatus.SCHEDULED.getCode()));
        }else{
            isScheduledStatus = false;
        }

        // Portrait opens a separate details activity, while landscape shows the same result in a
        // dialog over this screen.
        if(isPortrait()) {
            Intent targetDetail = new Intent(getActivity(), GenericDetailsActivity.class);
            targetDetail.putExtra("objectDetails", responseOperationDetail.getResult());
            targetDetail.putExtra("hasBottomBar", isScheduledStatus);
            startActivity(targetDetail);
        }else{
            TransactionDetailsDialog.newForOperationDetail(responseOperationDetail.getResult(),
                    isScheduledStatus)
                    .show(getActivity().getSupportFragmentManager(), TAG);
        }
    }

    /**
     * selectedItem must already be set, by onItemSelected, because its operation reference
     * identifies the operation. The retry action in showGenericError also comes through here.
     */
    private void requestOperationDetail() {
        OperationDetailsInput operationDetailsInput = new OperationDetailsInput(CLASS_HASH,
                null, selectedItem.getOperationReference());
        operationDetailPresenter.loadOperationDetail(operationDetailsInput);
    }

    /**
     * Builds "<from label> <from date> <and> <to date>"; both dates must be non-null, which
     * onFilterApplied checks before calling this.
     */
    private void showDateRangeFilter() {
        String title = getResources().getString(R.string.standing_orders_list_filter_from) + " " +
                DateHelper.formatDateTime(fromDate) + " " +
                getResources().getString(R.string.general_and) + " " +
                DateHelper.formatDateTime(toDate);
        filtersMessageView.setText(title);
    }

    private void showDefaultTitle() {
        filtersMessageView.setText(getResources().getString(R.string.standing_orders_title));
        filtersMessageView.setVisibility(View.VISIBLE);
    }

    /**
     * Asks for page 0 with up to 1000 items for the product, using the current periodicity,
     * status, type, entity and date filters.
     */
    private void requestScheduledOrders(String productNumber) {
        // Hides any earlier empty or error view before the new request starts.
        emptyView.setVisibility(View.GONE);
        ScheduledOrdersInput scheduledOrdersInput = new ScheduledOrdersInput(
                CLASS_HASH,
                null,
                Integer.valueOf(1000),
                productNumber,
                Integer.valueOf(0),
                periodicityFilter,
                statusFilter,
                typeFilter,
                periodicityEntityId,
                true,
                fromDate.toDate(),
                toDate.toDate(),
                null);
        scheduledOrdersPresenter.loadScheduledOrders(scheduledOrdersInput);
    }

    /**
     * The first non-empty response creates the adapter with that response's list; later responses
     * pass their items as an array to updateItems.
     */
    private void updateList() {
        if (transactionsResponse != null && transactionsResponse.getResult() != null &&
                transactionsResponse.getResult().getScheduledItems() != null &&
                !transactionsResponse.getResult().getScheduledItems().isEmpty()) {

            recyclerView.setVisibility(View.VISIBLE);
            if (adapter == null) {
                adapter = new ScheduledOrdersAdapter(R.layout.adapter_scheduled_order,
                        transactionsResponse.getResult().getScheduledItems(), this);
                adapter.setHasStableIds(true);
                recyclerView.setAdapter(adapter);
            } else {
                ScheduledItem[] itemsArray = new ScheduledItem[transactionsResponse.getResult()
                        .getScheduledItems().size()];
                transactionsResponse.getResult().getScheduledItems().toArray(itemsArray);
                adapter.updateItems(itemsArray);
            }
        } else {
            // In landscape the column titles and divider are hidden too, so the empty warning
            // stands alone.
            if(!isPortrait()) {
                rootView.findViewById(R.id.account_movements_titles).setVisibility(View.GONE);
                rootView.findViewById(R.id.divider_view).setVisibility(View.GONE);
            }

            recyclerView.setVisibility(View.GONE);
            showEmptyViewWarning(superRelativeLayout,
                    getResources().getString(R.string.scheduled_transfers_empty_list_text));
        }
    }
    
    @Override
    public void onGetScheduledTransactionsError(String message, ErrorObj error) {
        hasError = true;
        showErrorEmptyView(superRelativeLayout, message);
        // Tapping the error view retries the orders load for the current product number and hides
        // the empty view again.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasError) {
                    requestScheduledOrders(selectedProductNumber);
                    rootView.findViewById(R.id.empty_view).setVisibility(View.GONE);
                }
            }
        });
    }
    
    @Override
    public void onGetScheduledTransactionsSuccess(ResponseScheduledTransactions response) {
        hasError = false;
        // A response with items but a null hasMorePages is still treated as empty and shows the
        // warning.
        if (response != null && response.getResult() != null &&
                response.getResult().getHasMorePages() != null &&
                response.getResult().getScheduledItems() != null &&
                !response.getResult().getScheduledItems().isEmpty()) {

            this.transactionsResponse = response;
            // Items are appended. Only reloadWithProduct and onFilterApplied clear them. onItemSelected and the
            // cancel receiver use adapter positions to index into this list, so it has to stay in
            // the adapter's order.
            this.scheduledItems.addAll(response.getResult().getScheduledItems());
            updateList();
            // Restores the landscape column titles that an earlier empty result may have hidden.
            if(!isPortrait()) {
                rootView.findViewById(R.id.account_movements_titles).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.divider_view).setVisibility(View.VISIBLE);
            }

        } else {
            if(!isPortrait()) {
                rootView.findViewById(R.id.account_movements_titles).setVisibility(View.GONE);
                rootView.findViewById(R.id.divider_view).setVisibility(View.GONE);
            }

            recyclerView.setVisibility(View.GONE);
            showEmptyViewWarning(superRelativeLayout,
                    getResources().getString(R.string.scheduled_transfers_empty_list_text));
        }
    }

    @Override
    public void onCancelScheduledOrdersSuccess(ResponseCancelScheduledOrders response) {
        // A null response does nothing. Otherwise the success dialog is shown and the list is
        // refetched for the stored product, so the cancelled order's new state appears.
        if (response != null){
            showSuccessDialog(getResources().getString(R.string.
                    dialog_cancel_transfer_success));

            reloadWithProduct(selectedProduct);
        }
    }

    @Override
    public void onCancelScheduledOrdersError(String message, ErrorObj error) {
        showErrorDialog(message);
    }

    @Override
    public void onProductSelected(Object product) {
        // The cast assumes the chooser only delivers CustomerProduct objects. The number is stored
        // first because reloadWithProduct requests by selectedProductNumber rather than by the
        // object passed in.
        selectedProductNumber = ((CustomerProduct) product).getDisplayNumber();
        reloadWithProduct(product);
        selectedProduct = product;
    }

    @Override
    public void resetToolbar() {
        super.resetToolbar();

        // The toolbar lives in the activity, so nothing more can be wired once the fragment is
        // detached.
        if (getActivity() == null) {
            return;
        }

        View toolbarContainerSearch = getActivity().findViewById(R.id.toolbar_container_search);
        toolbarContainerSearch.setVisibility(View.VISIBLE);

        ImageView filterBtn = toolbarContainerSearch.findViewById(R.id.toolbar_search);

        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is opened on the current positions and on the dates as ISO strings;
                // this fragment is the listener, so the result returns through onFilterApplied.
                ScheduledOrdersFilterDialog.newInstance(ScheduledOrdersFragment.this,
                        periodicityNames, typePosition, periodicityPosition, periodicityIndex, statusPosition,
                        DateHelper.toIsoStringFromDateTime(fromDate), DateHelper.toIsoStringFromDateTime(toDate))
                        .show(ScheduledOrdersFragment.this.getFragmentManager(), ScheduledOrdersFilterDialog.LOG_TAG);
            }
        });
    }

    @Override
    public void onGenericParameters(ResponseGenericParameter genericParameter) {
        // genericItems copies the server entries before "all" is inserted. The insert at 0 then
        // shifts every server entry up by one, so the first server periodicity sits at index 1 in
        // both genericParameterItems and periodicityNames.
        if (genericParameter.getResult() != null) {
            genericItems.addAll(genericParameter.getResult().getGenericItems());
            genericParameterItems = genericParameter.getResult().getGenericItems();
            GenericItem genericItem = new GenericItem(null, null, null,
                    getResources().getString(R.string.scheduled_transfers_periodicity_all),
                    null, null, null, null, null);
            genericParameterItems.add(0, genericItem);
            for (int i = 0; i < genericParameterItems.size(); i++) {
                periodicityNames.add(genericParameterItems.get(i).getDescription());
            }
        }
    }

    @Override
    public void showGenericError(String message, ErrorObj errorObj) {
        // Retry repeats the operation detail request for selectedItem, while the second button
        // leaves for the dashboard page.
        Action retryAction = new Action() {
            @Override
            public void execute() {
                requestOperationDetail();
            }
        };

        Action defaultAction = new Action() {
            @Override
            public void execute() {
                PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage",
                        null,  false);
            }
        };

        showStaticDialogWithFallback(getResources().getString(R.string.error_generic_title),
                message,
                new AlertButtonObject(getResources().getString(R.string.error_retry), retryAction),
                new AlertButtonObject(getResources().getString(R.string.error_view_go_to_dashboard), defaultAction),
                AlertDialogFragment.AlertType.ERROR.getCode(),
                true);
    }

    @Override
    public void onOperationDetailLoaded(ResponseOperationDetail responseOperationDetail) {
        openOperationDetail(responseOperationDetail);
    }

    @Override
    public void hideLoading() {
        superRelativeLayout.hideLoading();
    }
    
    public void onItemSelected() {
        // The adapter position is used directly as an index into scheduledItems, which therefore
        // has to stay in the adapter's order.
        selectedItem = this.scheduledItems.get(adapter.getSelectedPosition());
        requestOperationDetail();
    }

    @Override
    public void showLoading() {
        superRelativeLayout.showLoading();
    }

    @Override
    public void onError(String errorMessage, ErrorObj errorObj) {
    }

    /**
     * Always empties the accumulated items. With a non-null product it also clears the adapter and
     * cached response and refetches by selectedProductNumber; with null nothing is requested.
     */
    protected void reloadWithProduct(Object product) {
        if(this.scheduledItems != null)
            this.scheduledItems.clear();

        if(product != null) {
            if(this.adapter != null)
                this.adapter.clearItems();

            this.transactionsResponse = null;
            requestScheduledOrders(selectedProductNumber);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A product number in the page data makes the chooser open already on that product.
        PageData data = getPageData();
        if(data != null) {
            selectedProductNumber = data.getSelectedProductNumber();
        }

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        ArrayList<Integer> productTypes = new ArrayList<>();
        // product type code offered in the chooser
        productTypes.add(18);
        // Replaces the chooser frame with a chooser opened either on the known product number or
        // with a title only, passing the first transaction id.
        transaction.replace(R.id.chooser_frame, selectedProductNumber != null ?
                ProductChooserFragment.newInstanceWithNumber(productTypes, selectedProductNumber, null, getTransactionIds()[0]) :
                ProductChooserFragment.newInstanceWithTitle(productTypes, null, getTransactionIds()[0])).commit();

        BaseInput input = new BaseInput(CLASS_HASH, null);
        // Asked for once per creation; the answer arrives in onGenericParameters and fills the
        // names the filter dialog offers.
        transfersPeriodicitiesPresenter.requestPeriodicities(input);

        // The default window runs from the date CalendarHelper creates through six months after
        // it.
        fromDate = new CalendarHelper();
        toDate = fromDate.plusMonths(6);

        // Cancels the currently selected scheduled item when the broadcast arrives
        cancelReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.logWarning("ScheduledOrdersFragment", "onReceive cancel scheduled item BroadcastReceiver!!!!!");
                // A broadcast can arrive after the fragment leaves its activity; without this
                // guard the presenter would run with no screen to report to.
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                
                // Cancels the item at the adapter's selected position, so the broadcast has to
                // follow a row selection.
                CancelScheduledOrdersInput cancelScheduledOrdersInput = new CancelScheduledOrdersInput(CLASS_HASH,
                        null, scheduledItems.get(adapter.getSelectedPosition()).getScheduledId());
                scheduledOrdersPresenter.cancelScheduledOrders(cancelScheduledOrdersInput);
            }
        };
        // Registered here and unregistered in onDestroy; the action string must match whatever
        // sends the cancel broadcast.
        LocalBroadcastHelper.getInstance(getActivity()).registerReceiver(cancelReceiver,
                new IntentFilter("cancelScheduledTransactionItem"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_scheduled_order, container, false);
        superRelativeLayout = (SuperRelativeLayout) rootView.findViewById(R.id.super_rl_container);
        filtersMessageView = rootView.findViewById(R.id.filters_message_tv);
        // The plain title shows until a date filter is applied.
        showDefaultTitle();

        recyclerView = (SuperRecyclerView) rootView.findViewById(R.id.account_movements_lv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new ListDividerDecoration(getActivity()));

        emptyView = rootView.findViewById(R.id.empty_view);
        // Wires the toolbar filter button each time the view is created.
        resetToolbar();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is only unregistered when an activity is still available to get the
        // broadcast helper from.
        if(getActivity() != null) {
            LocalBroadcastHelper.getInstance(getActivity()).unregisterReceiver(cancelReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getPageTitle());
    }
    
    @Override
    public void onFilterApplied(ArrayList<ScheduledOrdersFilterDialog.FilterItem> items) {
        // Expects five items in a fixed order: type, date range, periodicity, periodicity entity
        // and status. Values are matched against localized strings, and a value that matches none
        // keeps the previous code. For example, the internal transfer label sets typeFilter 1 and
        // typePosition 1.
        if(items == null) return;
        if (items.get(0).getValue() != null) {
            String type = (String) items.get(0).getValue();
            if (type.equals(getString(R.string.general_all))) {
                typeFilter = 2;
                typePosition = 0;
            } else if (type.equals(getString(R.string.filter_account_search_internal_transfer))) {
                typeFilter = 1;
                typePosition = 1;
            } else if (type.equals(getString(R.string.filter_account_search_external_transfer))) {
                typeFilter = 0;
                typePosition = 2;
            }
        }
        
        if (items.get(1).getValue() != null) {
            // Index 0 of the list is the start and index 1 the end, both as ISO date-time strings;
            // a null value clears both dates.
            ArrayList<String> dates = (ArrayList<String>) items.get(1).getValue();
            fromDate = DateHelper.parseIsoDateTime(dates.get(0));
            toDate = DateHelper.parseIsoDateTime(dates.get(1));
        } else {
            fromDate = null;
            toDate = null;
        }
        
        if (items.get(2).getValue() != null) {
            String periodicityValue = (String) items.get(2).getValue();
            if (periodicityValue.equals(getString(R.string.scheduled_transfers_periodicity_all))) {
                periodicityFilter = 0;
                periodicityPosition = 0;
            } else if (periodicityValue.equals(getString(R.string.transfers_choose_type_eventual))) {
                periodicityFilter = 2;
                periodicityPosition = 1;
            } else if (periodicityValue.equals(getString(R.string.transfers_choose_type_permanent))) {
                periodicityFilter = 3;
                periodicityPosition = 2;
            }
        }
        
        // The entity is only used for the permanent periodicity. The loop keeps the last
        // case-insensitive match, so if the names are "All", A and B, choosing B gives
        // periodicityIndex 2 and B's entity id; with no match the previous index and entity stay.
        if(periodicityFilter == 3) {
            if (items.get(3).getValue() != null) {
                String genericFilterValue = (String) items.get(3).getValue();
                for (int i = 0; i < genericParameterItems.size(); i++) {
                    if (genericParameterItems.get(i).getDescription().equalsIgnoreCase(genericFilterValue)) {
                        periodicityIndex = i;
                        periodicityEntityId = genericParameterItems.get(i).getEntityId();
                    }
                }
            }
        } else{
            periodicityEntityId = null;
        }

        if (items.get(4).getValue() != null) {
            String statusValue = (String) items.get(4).getValue();
            if (statusValue.equals(getString(R.string.scheduled_transfers_status_all))) {
                statusFilter = 0;
                statusPosition = 0;
            } else if (statusValue.equals(getString(R.string.scheduled_transfers_status_processing))) {
                statusFilter = 1;
                statusPosition = 1;
            } else if (statusValue.equals(getString(R.string.scheduled_transfers_status_processed))) {
                statusFilter = 2;
                statusPosition = 2;
            }
        }

        // Clearing is required because a successful load appends to scheduledItems; otherwise old
        // and new results would mix and selected positions would point at the wrong items.
        this.scheduledItems.clear();
        if(this.adapter != null) {
            this.adapter.clearItems();
        }

        requestScheduledOrders(selectedProductNumber);

        // The title shows the date range only when both ends are set, otherwise the default title.
        if(fromDate != null && toDate != null) {
            showDateRangeFilter();
        } else{
            showDefaultTitle();
        }
    }
}
