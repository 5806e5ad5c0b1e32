/*
 * Lists the user's pending operations in two tabs: tab 0 for operations still pending, tab 1 for
 * not-executed, expired or cancelled ones. The parent OwnPendingOperationsManagerFragment does all
 * network work. onCreate asks it for a count, setupTabs builds the tab bar, and selectTab plus
 * loadFilteredOperations then fetch and show the chosen tab's list through one of two adapters.
 * The fields selectedTab, filterState and statusFilter are shared state, and each request reads
 * them when it is built. Page data carried through the manager's reloads and detail pages brings
 * back the tab and a one-shot success message.
 */
package pendingoperations;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.callback.PositionSelectedListener;
import app.adapter.PendingOperationsAdapter;
import cancellation.CancelOperationResponse;
import app.config.AppConstants;
import app.filter.FilterDialogFragment;
import app.filter.PageRouter;
import app.listener.DetailListener;
import callbacks.ResponseCallback;
import app.listener.StatementListener;
import app.operations2.GetPendingOperationsOutput;
import app.operations2.OperationAuthorizeDetailOutput;
import app.operationcount.OperationsCountModel;
import app.ui.FavouriteIcons;
import app.ui.OperationDetail2;
import app.ui.PendingOperationsFilter;
import app.ui.SpannableUtils;
import app.util.CurrencyFormatter;
import app.util.DateHelper;
import app.util.VersionUtils;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.input.operation.pendingOperations.GetOperationsInput;
import com.obledor.android.core.model.input.operation.pendingOperations.operationAuthorizeDetail.OperationAuthorizeDetailsInput;
import com.obledor.android.core.model.network.objects.customer.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.objects.operations.OperationDetail;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.ownPendingOperations.OwnPendingOperationsManagerFragment;
import com.obledor.android.dfcumobile.SessionActivity;
import com.obledor.android.dfcumobile.components.campaigns.CampaignFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.controller.TabFragmentControllerPhone;
import com.obledor.android.dfcumobile.objects.PageData;

import operations.OperationActionListener;

import pendingoperations2.ThirdPartyOperationsAdapter;

import confirmation.TransactionConfirmation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PendingOperationsFragment extends BaseFragment implements FilterDialogFragment.CurrencyPickerListener, DetailListener, PositionSelectedListener, StatementListener {

  /**
   * Every request this fragment sends uses this tag, taken from the class's hash code, so all of
   * them share one tag.
   */
  private static final Integer requestTag = PendingOperationsFragment.class.hashCode();
  /**
   * The tab index is 0 or 1. setupTabs treats -1 as "nothing selected yet", and onResume can
   * overwrite it from page data.
   */
  private int selectedTab = 0;
  /**
   * The status filter picked in the filter dialog. loadFilteredOperations applies it only on tab
   * 1.
   */
  private PendingOperationsFilter statusFilter = PendingOperationsFilter.ALL;
  /**
   * Holds one FilterState per tab, indexed by tab number. getFilterState fills it on first use.
   */
  private ArrayList<FilterState> filterStates = new ArrayList<>();
  private ArrayList<Operation> thirdPartyOperations;
  private ArrayList<Operation> notExecutedOperations;
  /**
   * Both lists share this field, so it holds whichever adapter was built last. onFiltersApplied
   * does nothing until the field is non-null.
   */
  private RecyclerView.Adapter operationsAdapter;
  private OwnPendingOperationsManagerFragment managerFragment;
  private SuperRelativeLayout rootLayout;
  private View toolbarContainer;
  private RecyclerView thirdPartyList;
  private RecyclerView notExecutedList;
  /**
   * Allows only one details view per resume. A successful details response clears it, and onResume
   * sets it again.
   */
  private boolean detailsEnabled = true;
  private FilterState filterState;

  private static Integer getRequestTag() {
    return PendingOperationsFragment.requestTag;
  }

  /**
   * Asks the manager how many operations have the cancellable statuses. On success the whole tab
   * bar is rebuilt, and that rebuild also reloads the selected tab's list.
   */
  private void loadOperations() {
    GetOperationsInput input =
        new GetOperationsInput(getRequestTag(), null, true, null, 1, null, null, getCancellableStatusIds());
    managerFragment.getOperations(input, new ResponseCallback<OperationsCountModel>() {
      @Override
      public void onError(String errorMessage, ErrorObj errorObj) {
        showErrorDialog(errorMessage);
      }

      @Override
      public void onSuccess(OperationsCountModel output) {
        setupTabs(output.getCount());
      }
    });
  }

  /**
   * notExecutedCount only sets the boolean flag on the second tab item, which is true when the
   * count is above zero. For example, 0 gives false and 4 gives true.
   */
  private void setupTabs(int notExecutedCount) {
    // The count comes back asynchronously, so the fragment may be detached by the time it arrives,
    // and then there is no manager to commit the tab fragment into.
    if (getFragmentManager() == null) return;
    ArrayList<TabFragmentControllerPhone.TabFragmentItem> list = new ArrayList<>();
    list.add(new TabFragmentControllerPhone.TabFragmentItem(R.drawable.selector_tab_third_party,
        R.string.pending_operations_my_pending_tab));
    list.add(new TabFragmentControllerPhone.TabFragmentItem(R.drawable.selector_tab_expired,
        R.string.pendingOperations_notExecutedTab, notExecutedCount > 0));
    // If selectedTab is -1, the tab bar is built with tab 0 highlighted but no list is loaded.
    // With any other value, that tab is selected and its list is fetched.
    boolean tabSelected = true;
    if (selectedTab == -1) {
      tabSelected = false;
    }
    if (selectedTab == -1) {
      selectedTab = 0;
    }
    TabFragmentControllerPhone fragment = TabFragmentControllerPhone.newInstance(list, this, false,
        selectedTab);
    fragment.setSelectedTab(selectedTab);
    getFragmentManager().beginTransaction().replace(R.id.pending_operation_tab_fragment_fl, fragment).commit();

    if (tabSelected) {
      selectTab(selectedTab);
      loadFilteredOperations();
    }
  }

  /**
   * Keeps only contact details that are marked customer-visible and have both a non-empty label
   * description and a non-empty value, and pairs each as an ObjectDetailValue. If none qualify,
   * the result is an empty list.
   */
  private ArrayList<Object> buildDetailValues(OperationDetail operationDetail) {
    ArrayList<Object> detailValues = new ArrayList<>();
    for (ContactDetailValue contactDetailValue : operationDetail.getContactDetailValues()) {
      if (!TextUtils.isEmpty(contactDetailValue.getTransactionLabelDescription()) &&
          !TextUtils.isEmpty(contactDetailValue.getLabelValue()) && contactDetailValue.getCustomerVisible()) {
        detailValues.add(new ObjectDetailValue(contactDetailValue.getTransactionLabelDescription(),
            contactDetailValue.getLabelValue()));
      }
    }
    return detailValues;
  }

  /**
   * Rebuilds the tab 0 adapter from thirdPartyOperations. This must run after that list has been
   * replaced.
   */
  private void setupThirdPartyList() {
    operationsAdapter =
        new ThirdPartyOperationsAdapter(thirdPartyOperations, createAdapterListener());
    // Each reload calls this again. The count check adds the divider only once, so dividers do not
    // stack up.
    if (thirdPartyList.getItemDecorationCount() == 0) {
      DividerItemDecoration divider = new DividerItemDecoration(getContext(),
          LinearLayoutManager.VERTICAL);
      divider.setDrawable(getResources().getDrawable(R.drawable.shape_generic_list_divider));
      thirdPartyList.addItemDecoration(divider);
    }
    thirdPartyList.setAdapter(operationsAdapter);
    TextView headerTv = rootLayout.findViewById(R.id.my_pending_header_tv);
    // The header shows the item count with the number in bold. For example, 3 operations put "3"
    // into the message string and bold that "3". With no items, the header and separator are
    // hidden.
    if (operationsAdapter.getItemCount() > 0) {
      String number = String.valueOf(operationsAdapter.getItemCount());
      headerTv.setText(SpannableUtils.boldSubstring(getResources().getString(R.string.ownPendingOperations_myPendingMessage, number),
          number));
      headerTv.setVisibility(View.VISIBLE);
      rootLayout.findViewById(R.id.my_pending_line_separator).setVisibility(View.VISIBLE);
    } else {
      rootLayout.findViewById(R.id.my_pending_line_separator).setVisibility(View.GONE);
      headerTv.setVisibility(View.GONE);
    }
  }

  /**
   * Rebuilds the tab 1 adapter from notExecutedOperations. This must run after that list has been
   * replaced.
   */
  private void setupNotExecutedList() {
    operationsAdapter =
        new PendingOperationsAdapter(notExecutedOperations, createAdapterListener());
    if (getContext() != null && notExecutedList.getItemDecorationCount() == 0) {
      DividerItemDecoration divider = new DividerItemDecoration(getContext(),
          LinearLayoutManager.VERTICAL);
      divider.setDrawable(getResources().getDrawable(R.drawable.shape_generic_list_divider));
      notExecutedList.addItemDecoration(divider);
    }
    notExecutedList.setAdapter(operationsAdapter);
    TextView headerTv = rootLayout.findViewById(R.id.not_executed_tv);
    if (operationsAdapter.getItemCount() > 0) {
      // The number shown is the size of
      // OperationDetail2.filterNewOperations(notExecutedOperations), not the adapter's item count.
      // The header therefore shows whenever the list has items, even if this filtered count is 0.
      String number = String.valueOf(OperationDetail2.filterNewOperations(notExecutedOperations).size());
      String text = getResources().getString(R.string.ownPendingOperations_notExecutedMessage, number);
      // The bold span is the number, then a space, then the token VersionUtils.extractToken
      // returns for this text and number.
      headerTv.setText(
          SpannableUtils.boldSubstring(text, number + " " + VersionUtils.extractToken(text, number))
      );
      headerTv.setVisibility(View.VISIBLE);

      rootLayout.findViewById(R.id.expired_line_separator).setVisibility(View.VISIBLE);
    } else {
      rootLayout.findViewById(R.id.expired_line_separator).setVisibility(View.GONE);
      headerTv.setVisibility(View.GONE);
    }
  }

  /**
   * Both adapters get this listener. Selecting a row opens its details, and what removing a row
   * does depends on the current filterState's tab.
   */
  private OperationActionListener createAdapterListener() {
    return new OperationActionListener() {
      @Override
      public void onOperationSelected(Operation operation) {
        fetchOperationDetails(operation);
      }

      @Override
      public void onOperationRemoved(Operation operation) {
        // The manager keeps the chosen operation, and the cancel or open call that follows works
        // on it.
        managerFragment.setOperation(operation);
        switch (FilterState.getTab(filterState)) {
          case 0:
            // On tab 0, removal goes through the manager's cancel confirmation. On success, the
            // tab and a success message are stored in page data before the page reloads, so
            // onResume restores the tab and loadFilteredOperations shows the message.
            managerFragment.confirmCancelOperation(getRequestTag(),
                new ResponseCallback<CancelOperationResponse>() {
                  @Override
                  public void onError(String errorMessage, ErrorObj errorObj) {
                    showErrorDialog(errorMessage);
                  }

                  @Override
                  public void onSuccess(CancelOperationResponse output) {
                    HashMap<String, Object> otherData = new HashMap<>();
                    otherData.put("selectedTab", selectedTab);
                    otherData.put("successMessage", getResources().getString(R.string.dialog_cancel_transfer_success));
                    managerFragment.setPageData(new PageData(otherData));
                    managerFragment.reloadPage();
                  }
                });
            break;
          case 1:
            // On tab 1, the manager's operation page opens instead of a cancel request.
            managerFragment.openOperationPage();
            break;
        }
      }
    };
  }

  /**
   * Returns the statuses that tab 1 shows and that the count request uses: pending-not-executed,
   * expired and cancelled. It builds a new list on each call, so callers can change it freely.
   */
  private List<Integer> getCancellableStatusIds() {
    List<Integer> statusIds = new ArrayList<>();
    statusIds.add(Operation.OperationStatusType.PendingNotExecuted.id());
    statusIds.add(Operation.OperationStatusType.ExpiredStatusType.id());
    statusIds.add(Operation.OperationStatusType.CancelledStatusType.id());
    return statusIds;
  }

  /**
   * Creates the two per-tab states on first call, both with type 1. It then returns the current
   * tab's state, with its status ids reset to that tab's defaults. selectedTab must be 0 or 1
   * here, or the list lookup fails.
   */
  private FilterState getFilterState() {
    List<Integer> statusIds = new ArrayList<>();
    if (filterStates.isEmpty()) {
      filterStates.add(0, new FilterState(1, 0));
      filterStates.add(1, new FilterState(1, 1));
    }
    FilterState filterState = filterStates.get(selectedTab);
    if (filterState != null) {
      // The status list is replaced on every call. Any status filter set earlier is dropped, and
      // loadFilteredOperations reapplies statusFilter for tab 1.
      switch (selectedTab) {
        case 0:
          statusIds.add(Operation.OperationStatusType.PendingStatusType.id());
          filterState.setStatusIds(statusIds);
          break;
        case 1:
          statusIds.addAll(getCancellableStatusIds());
          filterState.setStatusIds(statusIds);
          break;
      }
    }
    return filterState;
  }

  /**
   * Does nothing until a tab has produced a filterState. The request uses that state's type and
   * status ids.
   */
  private void loadFilteredOperations() {
    if (filterState != null) {
      // Builds the tab 1 status list from statusFilter. ALL expands to the three cancellable
      // statuses, and any other choice becomes a one-item list with its status id.
      if (FilterState.getTab(filterState) == 1 && statusFilter != null) {
        if (statusFilter == PendingOperationsFilter.ALL) {
          filterState.setStatusIds(getCancellableStatusIds());
        } else {
          List<Integer> statusIds = new ArrayList<>();
          statusIds.add(statusFilter.getStatusId());
          filterState.setStatusIds(statusIds);
        }
      }
      GetOperationsInput input =
          new GetOperationsInput(getRequestTag(), null, true, null, FilterState.getType(filterState), null, null, FilterState.getStatusIds(filterState));
      // Only tab 1 requests have a begin date, set from DateHelper.formatOffsetNow with
      // AppConstants.defaultPeriod.
      if (FilterState.getTab(filterState) == 1) {
        input.setBeginDate(DateHelper.formatOffsetNow(AppConstants.defaultPeriod));
      }

      if (managerFragment != null) {
        managerFragment.requestOperations(input, new ResponseCallback<GetPendingOperationsOutput>() {
          @Override
          public void onError(String errorMessage, ErrorObj errorObj) {
            // On failure, the dialog offers a retry, which rebuilds the request from the state at
            // that moment, and a button that goes to the dashboard page.
            Action tryAgain = new Action() {
              @Override
              public void execute() {
                loadFilteredOperations();
              }
            };

            Action statementDetail = new Action() {
              @Override
              public void execute() {
                PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
              }
            };

            showStaticDialogWithFallback(
                null,
                errorMessage,
                new AlertButtonObject(getResources().getString(R.string.error_retry), tryAgain),
                new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), statementDetail),
                AlertDialogFragment.AlertType.ERROR.getCode(),
                true);
          }

          @Override
          public void onSuccess(GetPendingOperationsOutput output) {
            // The success message left by a cancel shows once. Setting the entry to null
            // afterwards stops later reloads from showing it again.
            if (managerFragment.getPageData() != null && managerFragment.getPageData().getOtherData() != null && managerFragment.getPageData().getOtherData().get("successMessage") != null) {
              showSuccessDialog((String) managerFragment.getPageData().getOtherData().get("successMessage"));
              managerFragment.getPageData().getOtherData().put("successMessage", null);
            }
            // A null operation list is treated as empty, so the empty state shows.
            List<Operation> operationList =
                output.getOperationList() == null ? new ArrayList<>() : output.getOperationList();
            // The state's total count is set from the response's total page count.
            filterState.setTotalCount(output.getTotalPages());
            int containerId = -1;

            // The response goes to the list of the tab that was used to build the request. Which
            // list and container are refreshed depends on that tab.
            switch (FilterState.getTab(filterState)) {
              case 0:
                thirdPartyOperations = new ArrayList<>();
                thirdPartyOperations.addAll(operationList);
                containerId = R.id.third_party_authorization_ll;
                setupThirdPartyList();
                break;
              case 1:
                notExecutedOperations = new ArrayList<>();
                notExecutedOperations.addAll(operationList);
                containerId = R.id.expired_authorization_ll;
                setupNotExecutedList();
                break;
            }
            // containerId stays -1 only if the tab is neither 0 nor 1, and then no empty view is
            // touched.
            if (containerId != -1) {
              if (operationList.isEmpty()) {
                showEmptyState();
              } else {
                rootLayout.findViewById(containerId).findViewById(R.id.empty_view).setVisibility(View.GONE);
              }
            }
          }
        });
      }
    }
  }

  /**
   * Needs a context, because the labels are read through it. Otherwise no dialog opens.
   */
  private void showStatusFilterDialog() {
    ArrayList<FilterDialogFragment.FilterItem> filterItems = new ArrayList<>();
    if (getContext() != null) {
      List<String> optionLabels = new ArrayList<>();
      optionLabels.add(PendingOperationsFilter.ALL.getLabel(getContext()));
      optionLabels.add(PendingOperationsFilter.CANCELLED.getLabel(getContext()));
      optionLabels.add(PendingOperationsFilter.EXPIRED.getLabel(getContext()));
      optionLabels.add(PendingOperationsFilter.NOT_EXECUTED.getLabel(getContext()));

      // The values are built in the same order as the labels, and each is a status id turned into
      // a string. onFiltersApplied parses the selected value back to an int.
      List<String> optionValues = new ArrayList<>();
      optionValues.add(String.valueOf(PendingOperationsFilter.ALL.getStatusId()));
      optionValues.add(String.valueOf(PendingOperationsFilter.CANCELLED.getStatusId()));
      optionValues.add(String.valueOf(PendingOperationsFilter.EXPIRED.getStatusId()));
      optionValues.add(String.valueOf(PendingOperationsFilter.NOT_EXECUTED.getStatusId()));

      // The dialog opens on the current filter. Its index must match the option order above. ALL,
      // and any value not listed, falls back to 0.
      int defaultSelected = 0;
      switch (statusFilter) {
        case CANCELLED:
          defaultSelected = 1;
          break;
        case EXPIRED:
          defaultSelected = 2;
          break;
        case NOT_EXECUTED:
          defaultSelected = 3;
          break;
      }
      filterItems.add(new FilterDialogFragment.FilterItem(659874, getResources().getString(R.string.general_status),
          optionLabels, optionValues, defaultSelected));
      FilterDialogFragment.newInstance(getActivity(), PendingOperationsFragment.this,
          filterItems).show(getFragmentManager(), FilterDialogFragment.TAG);
    }
  }

  /**
   * Switches which tab's layout shows, sets the search toolbar for the tab, and points filterState
   * at that tab's state. Only tab 1 gets the status filter toolbar.
   */
  private void selectTab(int tabPosition) {
    LinearLayout thirdPartyLayout = rootLayout.findViewById(R.id.third_party_authorization_ll);
    LinearLayout expiredLayout = rootLayout.findViewById(R.id.expired_authorization_ll);
    // The toolbar container belongs to the activity, not to this fragment's layout. The activity
    // must therefore be attached.
    toolbarContainer = getActivity().findViewById(R.id.toolbar_container_search);

    // This must be set before the visibility update and before getFilterState, because both read
    // selectedTab.
    selectedTab = tabPosition;

    updateToolbarSearchVisibility();

    switch (tabPosition) {
      case 0:
        hideSearchToolbar();
        expiredLayout.setVisibility(View.GONE);
        thirdPartyLayout.setVisibility(View.VISIBLE);
        filterState = getFilterState();
        break;
      case 1:
        showSearchToolbar();
        thirdPartyLayout.setVisibility(View.GONE);
        expiredLayout.setVisibility(View.VISIBLE);
        filterState = getFilterState();
        break;
    }
  }

  /**
   * Chooses the container and empty-state strings from filterState's tab. Any other tab leaves the
   * layout null, and nothing changes.
   */
  private void showEmptyState() {
    View layout = null;
    int emptyTitle = -1;
    int emptyMessage = -1;
    switch (FilterState.getTab(filterState)) {
      case 0:
        layout = rootLayout.findViewById(R.id.third_party_authorization_ll);
        emptyTitle = R.string.ownPendingOperations_emptyMyPendingsTitle;
        emptyMessage = R.string.ownPendingOperations_emptyMyPendingsMessage;
        break;
      case 1:
        layout = rootLayout.findViewById(R.id.expired_authorization_ll);
        emptyTitle = R.string.pendingOperations_emptyNotExecutedTitle;
        emptyMessage = R.string.pendingOperations_emptyNotExecutedMessage;
        break;
    }
    if (layout != null) {
      layout.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
      ((TextView) layout.findViewById(R.id.empty_view_text_title)).setText(getString(emptyTitle));
      ((TextView) layout.findViewById(R.id.empty_view_text)).setText(getString(emptyMessage));
    }
  }

  /**
   * Shows the activity's search toolbar container only on tab 1. It reads the container that
   * selectTab just looked up.
   */
  private void updateToolbarSearchVisibility() {
    switch (selectedTab) {
      case 0:
        toolbarContainer.setVisibility(View.GONE);
        break;
      case 1:
        toolbarContainer.setVisibility(View.VISIBLE);
        break;
    }
  }

  /**
   * The tab is selected right away. loadOperations then recounts asynchronously and rebuilds the
   * tabs around the newly stored selectedTab, and that rebuild reloads its list.
   */
  @Override
  public void onPositionSelected(int position) {
    loadOperations();
    selectTab(position);
  }

  @Override
  public void resetFilterState() {
    filterState = getFilterState();
  }

  /**
   * Does nothing without an attached activity. Otherwise it wires the search icon in the activity
   * toolbar to the status filter dialog.
   */
  @Override
  public void resetToolbar() {
    super.resetToolbar();
    if (getActivity() == null) return;
    if (getActivity() instanceof PrivateActivity) {
      ((PrivateActivity) getActivity()).showMenuIcon();
    }
    toolbarContainer = getActivity().findViewById(R.id.toolbar_container_search);
    ImageView toolbarSearch = toolbarContainer.findViewById(R.id.toolbar_search);
    toolbarSearch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showStatusFilterDialog();
      }
    });
  }

  /**
   * Recomputes the tab state and reloads its list. When CoreApplicationClass.getScreenWidthDp() is
   * not 1, it also recreates the campaign fragment, as onCreateView does.
   */
  @Override
  public void refreshOperations() {
    filterState = getFilterState();
    loadFilteredOperations();
    if (CoreApplicationClass.getScreenWidthDp() != 1) {
      CampaignFragment fragment = CampaignFragment.newInstance("PENDINGORDERS", "PendingOrders", "PendingOrders");
      LinearLayout details = rootLayout.findViewById(R.id.campaign_fragment);
      details.setVisibility(View.VISIBLE);
      FragmentManager fragmentManager = getFragmentManager();
      if (fragmentManager != null) {
        fragmentManager.beginTransaction().replace(R.id.campaign_fragment, fragment).commit();
      }
    }
  }

  @Override
  public void restoreFilterState() {
    filterState = getFilterState();
  }

  /**
   * Holds the query settings for one tab: request type, tab index, status ids and the last total
   * count. The static getters read an instance passed in, and a null argument throws.
   */
  private static class FilterState {
    private int type;
    private int tab;
    private int totalCount;
    private List<Integer> statusIds;

    public FilterState(int type, int tab) {
      this.type = type;
      this.tab = tab;
    }

    public static int getType(FilterState filterState) {
      return filterState.type;
    }

    public static int getTab(FilterState filterState) {
      return filterState.tab;
    }

    public static List getStatusIds(FilterState filterState) {
      return filterState.statusIds;
    }

    public void setStatusIds(List<Integer> statusIds) {
      this.statusIds = statusIds;
    }

    public void setTotalCount(int totalCount) {
      this.totalCount = totalCount;
    }
  }

  /**
   * The detailsEnabled guard drops taps made after details have opened, until onResume resets it.
   * The operation is stored in the manager before the request is sent, so the retry action reads
   * it back from there.
   */
  public void fetchOperationDetails(Operation operation) {
    if (!detailsEnabled) return;
    managerFragment.setOperation(operation);
    OperationAuthorizeDetailsInput getOperationsDetailsInput =
        new OperationAuthorizeDetailsInput(getRequestTag(), null, operation.getOperationId());
    managerFragment.requestAuthorizeDetails(getOperationsDetailsInput, new ResponseCallback<OperationAuthorizeDetailOutput>() {
      @Override
      public void onError(String errorMessage, ErrorObj errorObj) {
        Action tryAgain = new Action() {
          @Override
          public void execute() {
            fetchOperationDetails(managerFragment.getOperation());
          }
        };

        Action statementDetail = new Action() {
          @Override
          public void execute() {
            PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
          }
        };

        showStaticDialogWithFallback(
            null,
            errorMessage,
            new AlertButtonObject(getResources().getString(R.string.error_retry), tryAgain),
            new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), statementDetail),
            AlertDialogFragment.AlertType.ERROR.getCode(),
            true);
      }

      @Override
      public void onSuccess(OperationAuthorizeDetailOutput output) {
        // The flag is checked again on success, so if several requests were sent before the first
        // reply, only the first reply opens details.
        if (detailsEnabled) {
          showOperationDetails(output);
          detailsEnabled = false;
        }
      }
    });
  }

  /**
   * Hands the manager the response and a TransactionConfirmation built from the stored operation.
   * It then picks where details show: a separate page when CoreApplicationClass.getScreenWidthDp()
   * is 1, otherwise an embedded panel.
   */
  public void showOperationDetails(OperationAuthorizeDetailOutput output) {
    Operation operation = managerFragment.getOperation();
    ArrayList<Object> detailValues =
        buildDetailValues(output.getOperationDetail());
    managerFragment.setAuthorizeDetails(output);
    TransactionConfirmation dialogFragment = TransactionConfirmation.newInstance(operation.getTransactionId(),
        CurrencyFormatter.formatCurrency(
            String.valueOf(operation.getTransactionValue()),
            operation.getTransactionCurrency(), true, true),
        operation.getTransactionCurrency(), detailValues,
        operation.getTransactionDescription(),
        FavouriteIcons.getIconResource(getActivity(), null, operation.getTransactionId(), false, false));
    managerFragment.setDetailsData(dialogFragment);
    int screenSize = CoreApplicationClass.getScreenWidthDp();
    if (screenSize == 1) {
      // The selected tab goes into page data, so onResume returns to the same tab after the
      // details page.
      HashMap<String, Object> otherData = new HashMap<>();
      otherData.put("selectedTab", selectedTab);
      managerFragment.setPageData(new PageData(otherData));
      managerFragment.openDetailsPage();
    } else {
      PendingOperationDetailFragment fragment = PendingOperationDetailFragment.newInstance(this);
      FragmentManager fragmentManager = getFragmentManager();
      if (fragmentManager != null) {
        fragmentManager.beginTransaction().replace(R.id.details_fragment, fragment).commit();
      }
      // In the embedded layout, the details panel takes the place of the campaign panel.
      rootLayout.findViewById(R.id.details_fragment).setVisibility(View.VISIBLE);
      rootLayout.findViewById(R.id.campaign_fragment).setVisibility(View.GONE);
    }
  }

  @Override
  public void showLoading() {
    rootLayout.showLoadingView();
  }

  @Override
  public void hideLoading() {
    rootLayout.hideLoadingView();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The parent fragment must be an OwnPendingOperationsManagerFragment, or the cast throws.
    // Without a parent, no count is loaded.
    managerFragment = (OwnPendingOperationsManagerFragment) getParentFragment();
    if (managerFragment != null) {
      loadOperations();
    }

    // An adapter kept from an earlier view has its operations cleared, so stale rows do not show
    // before the new response.
    if (operationsAdapter != null) {
      if (operationsAdapter instanceof ThirdPartyOperationsAdapter) {
        ((ThirdPartyOperationsAdapter) operationsAdapter).clearOperations();
      } else if (operationsAdapter instanceof PendingOperationsAdapter) {
        ((PendingOperationsAdapter) operationsAdapter).clearOperations();
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // The loading overlay shows from the start and stays until the manager's loading callbacks
    // hide it.
    rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_own_pending_operations_step_1,
        container, false);
    rootLayout.showLoadingView();

    // Both lists get their layout managers here, once per view. Later reloads only swap adapters.
    thirdPartyList = rootLayout.findViewById(R.id.third_party_authorization_list);
    thirdPartyList.setLayoutManager(new LinearLayoutManager(getActivity()));
    notExecutedList = rootLayout.findViewById(R.id.not_executed_list);
    notExecutedList.setLayoutManager(new LinearLayoutManager(getActivity()));

    // The campaign panel is added only when getScreenWidthDp() is not 1, which is the same test
    // that showOperationDetails uses for the embedded layout.
    if (CoreApplicationClass.getScreenWidthDp() != 1) {
      CampaignFragment fragment = CampaignFragment.newInstance("PENDINGORDERS",
          "PendingOrders", "PendingOrders");
      LinearLayout campaigns = rootLayout.findViewById(R.id.campaign_fragment);
      campaigns.setVisibility(View.VISIBLE);
      FragmentManager fragmentManager = getFragmentManager();
      if (fragmentManager != null) {
        fragmentManager.beginTransaction().replace(R.id.campaign_fragment, fragment).commit();
      }
    }

    return rootLayout;
  }

  @Override
  public void onResume() {
    super.onResume();
    if (managerFragment != null) {
      managerFragment.setLoadingView(this);
    }
    // A selectedTab in page data, stored after a cancel or before opening details, overrides the
    // current tab. This must happen before filterState is computed below.
    if (getPageData() != null && getPageData().getOtherData() != null) {
      Object selectedTab = getPageData().getOtherData().get("selectedTab");
      if (selectedTab != null) {
        this.selectedTab = (Integer) selectedTab;
      }
    }
    detailsEnabled = true;
    // The filter state for the tab is computed here only when fetchStatusColorsIfNeeded returns
    // false.
    if (!((SessionActivity) requireActivity()).fetchStatusColorsIfNeeded(this)) {
      filterState = getFilterState();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The toolbar can be wired only after the view exists, and the filter dialog it opens needs
    // this fragment attached.
    resetToolbar();
  }

  @Override
  public void onFiltersApplied(ArrayList<FilterDialogFragment.FilterResult> results) {
    if (operationsAdapter != null) {
      Integer idSelected = Integer.parseInt((String) results.get(0).getValue());
      statusFilter = PendingOperationsFilter.fromStatusId(idSelected);

      List<Integer> statusIds = new ArrayList<>();
      if (PendingOperationsFilter.fromStatusId(idSelected) == PendingOperationsFilter.ALL) {
        statusIds.addAll(getCancellableStatusIds());
      } else {
        statusIds.add(idSelected);
      }
      filterState.setStatusIds(statusIds);
      loadFilteredOperations();
    }
  }
}
