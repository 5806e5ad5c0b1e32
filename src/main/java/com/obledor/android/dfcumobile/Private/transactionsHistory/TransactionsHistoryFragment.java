/*
 * Shows a paged, filterable history of account operations, either as a timeline or as a list with
 * sticky headers. onCreate sets a default seven-day window and starts loading, and
 * onActivityCreated fetches the accounts and statuses that the filter dialog offers.
 * loadOperations turns the shared filter fields (page, dates, amounts, account, status, seeLogin)
 * into one request. onOperationsLoaded then replaces or appends rows and rebuilds the adapter when
 * needed. Scrolling to the end requests the next page, and applying filters resets to page 1. A
 * row click loads its details, shown in an activity in portrait or a dialog otherwise.
 */
package com.obledor.android.dfcumobile.Private.transactionsHistory;

import android.content.Intent;
import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.currentAccounts.CurrentAccountsListPresenter;
import com.obledor.android.core.features.presenters.operation.OperationHistoricPresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.operation.OperationDetailsInput;
import com.obledor.android.core.model.input.operation.OperationHistoricFilterInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.accounts.GenericAccount;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.objects.operations.OperationStatusIn;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.operations.ResponseOperationStatusIn;
import com.obledor.android.core.model.network.response.operations.ResponseOperationsList;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.genericDetails.GenericDetailsActivity;
import com.obledor.android.dfcumobile.SessionActivity;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import currentaccounts.CurrentAccountsListView;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import decoration.DividerDecoration;

import app.filter.FilterDialogFragment;
import app.filter.PageRouter;

import history.OperationHistoricContract;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import listeners.HistoryRowClickListener;
import listeners.RetryListener;
import app.listener.StatementListener;

import moxy.presenter.InjectPresenter;

import app.ui.OperationDetail2;

import scroll.InfiniteScrollListener;

import ui.stickyheader.StickyHeaderBuilder;
import ui.stickyheader.StickyHeaderDecoration;

import calendar.CalendarHelper;

import app.ui.transaction.TransactionDetailsDialog;

import app.transactions2.ListHeaderAdapter;
import app.transactions2.OperationsAdapter;
import app.transactions2.TimelineHeaderAdapter;
import app.transactions2.TimelineOperationsAdapter;

import app.util.DateHelper;

/**
 * A simple {@link Fragment} subclass.
 */
public class TransactionsHistoryFragment extends BaseFragment implements CurrentAccountsListView, OperationHistoricContract, InfiniteScrollListener, FilterDialogFragment.CurrencyPickerListener, HistoryRowClickListener, SwipeRefreshLayout.OnRefreshListener, RetryListener, StatementListener {

	/**
	 * Used as the fragment tag when the details dialog is shown outside portrait.
	 */
	private static final String logTag = TransactionsHistoryFragment.class.getSimpleName();

	/**
	 * Every input built here carries this one id.
	 */
	private static final Integer requestId = TransactionsHistoryFragment.class.hashCode();

	/**
	 * Ids for the filter dialog items; onFiltersApplied reads results by list position, not by
	 * these ids.
	 */
	private static final int ID_ACCOUNTS = 654986;
	private static final int ID_AMOUNT = 678968;
	private static final int ID_ACCOUNTS_FILTER = 659874;
	private static final int ID_SEE_LOGIN = 235341;

	/**
	 * Package-visible so the generated presenter binder in the same package can assign it.
	 */
	@InjectPresenter
	CurrentAccountsListPresenter currentAccountsListPresenter;
	@InjectPresenter
	OperationHistoricPresenter operationHistoricPresenter;

	private SuperRelativeLayout rootLayout;
	private SuperRecyclerView transactionsList;
	private RecyclerView.ItemDecoration itemDecoration;

	private OperationsAdapter listAdapter;

	private String selectedAccountNumber = null;
	/**
	 * 1-based page sent with each request; pageCount stays null until a response gives the total.
	 */
	private int page = 1;
	private Integer pageCount;
	private String dateFrom = null;
	private String dateTo = null;
	/**
	 * Status code sent until the user picks a status in the filter dialog.
	 */
	private String statusFilter = "H";
	private String amountFrom = null;
	private String amountTo = null;
	/**
	 * Encoded in the filter dialog as index 1 for true and 0 for false.
	 */
	private boolean seeLogin = true;

	/**
	 * Null until onAccountsLoaded runs; the view toggle does nothing and the account filter lists
	 * only "all" while it is null.
	 */
	private List<GenericAccount> accounts;
	/**
	 * Rows shown by the adapters and header adapters; onItemClick positions index into this list.
	 */
	private List<Operation> operations;
	private List<OperationStatusIn> statuses;

	private String[] statusDescriptions;

	private boolean timelineMode = true;
	/**
	 * True when the next response must replace the rows (page 1), false when it is appended as a
	 * further page.
	 */
	private boolean replaceOperations = false;
	private StickyHeaderDecoration listListener;
	private StickyHeaderDecoration timelineListener;

	private TextView filtersMessage;

	private View emptyView;
	private View operationsTitles;

	private String selectedOperationId;
	private Operation selectedOperation;

	private ListHeaderAdapter listModel;

	private TimelineHeaderAdapter timelineModel;

	private View filtersSearchBar;
	/**
	 * Blocks a second detail request while one is pending; it is cleared in onCreateView, onResume
	 * and onLoadFinished.
	 */
	private boolean itemClickLocked = false;

	public TransactionsHistoryFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resetToolbar();

		// Today and six days back give a seven-day window including today, e.g. day 4 through day
		// 10.
		CalendarHelper c = new CalendarHelper();
		dateTo = DateHelper.formatDateTime(c);
		dateFrom = DateHelper.formatDateTime(c.minusDays(6));

		// Operations load here only when fetchStatusColorsIfNeeded returns false.
		if (!((SessionActivity) requireActivity()).fetchStatusColorsIfNeeded(this))
			loadOperations();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_transactions_history, container, false);
		rootLayout.hideLoading();

		emptyView = rootLayout.findViewById(R.id.empty_view);
		operationsTitles = rootLayout.findViewById(R.id.operations_historic_titles);

		transactionsList = (SuperRecyclerView) rootLayout.findViewById(R.id.transactions_list);
		transactionsList.setLayoutManager(new LinearLayoutManager(getActivity()));
		transactionsList.setRefreshListener(this);
		transactionsList.setRefreshingColorResources(R.color.main_color, R.color.main_color, R.color.main_color, R.color.main_color);
		itemDecoration = new DividerDecoration(getActivity());
		// Registers onScrolled as the load-more callback for the list.
		transactionsList.setupMoreListener(this, 10);

		filtersMessage = (TextView) rootLayout.findViewById(R.id.filters_message_tv);

		filtersSearchBar = rootLayout.findViewById(R.id.filters_search_bar);
		// Stays hidden until setupListAdapter shows it after the first response.
		filtersSearchBar.setVisibility(View.GONE);

		itemClickLocked = false;
		return rootLayout;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Keeping the instance across configuration changes preserves operations and listAdapter,
		// which onActivityCreated then reuses.
		setRetainInstance(true);

		setToolbarTitle(getPageTitle());

		itemClickLocked = false;
	}

	@Override
	public void onScrolled(int dx, int dy, int firstVisibleItem) {

		// pageCount comes from the last response. With pageCount 3 and page 2, page 3 is requested
		// and appended; at page 3 only the progress is hidden. With null or 0, load-more is
		// stopped.
		if (pageCount != null && pageCount > 0) {
			if (page < pageCount) {
				page++;
				replaceOperations = false;
				loadOperations();
			} else {
				transactionsList.hideMoreProgress();
			}
		} else {
			transactionsList.setLoadingMore(false);
		}
	}

	@Override
	public void onLoadFinished() {
		itemClickLocked = false;
	}

	@Override
	public void onReloadFromStart() {
		// Same reset as after applying filters: back to page 1, with the response replacing the
		// rows.
		page = 1;
		pageCount = null;
		replaceOperations = true;
		loadOperations();
	}

	@Override
	public void onRefresh() {
		onReloadFromStart();
	}

	protected void loadOperations() {
		// Drops any cached response for this endpoint so the same filter can fetch fresh data.
		NetworkService.cleanResponseFromCache("private/operations/operationsFilter");

		// An empty amount means no bound; a non-numeric string makes the BigDecimal constructor
		// throw NumberFormatException.
		BigDecimal fromAmount = (!TextUtils.isEmpty(amountFrom)) ? new BigDecimal(amountFrom) : null;
		BigDecimal toAmount = (!TextUtils.isEmpty(amountTo)) ? new BigDecimal(amountTo) : null;

		// Dates are widened to start and end of day so dateTo's whole day is included; pages hold
		// 30 records.
		OperationHistoricFilterInput input = new OperationHistoricFilterInput(requestId, null, statusFilter, DateHelper.formatStartOfDay(dateFrom), DateHelper.formatEndOfDay(dateTo), page, 30, fromAmount, toAmount, selectedAccountNumber, seeLogin);
		operationHistoricPresenter.loadHistoricOperations(input);

		// The period text updates as soon as the request is sent, before any response arrives.
		showPeriodMessage();
	}

	private void showPeriodMessage() {
		String filterMessageStr = getResources().getString(R.string.transaction_history_made_between) + " " + dateFrom +
				" " + getResources().getString(R.string.general_and) + " " + dateTo;

		if (filtersMessage != null) {
			filtersMessage.setText(filterMessageStr);
			filtersMessage.setVisibility(View.VISIBLE);
		}
	}

	public void showFilterDialog() {
		// Items are added in a fixed order (dates, amounts, account, status, seeLogin), and
		// onFiltersApplied reads results at positions 0 to 4 in that same order.
		ArrayList<FilterDialogFragment.FilterItem> filters = new ArrayList<>();
		filters.add(new FilterDialogFragment.FilterItem(ID_ACCOUNTS, getString(R.string.my_accounts_search_transaction_filter_title),
				getResources().getString(R.string.general_from_uppercase), getResources().getString(R.string.general_to_uppercase),
				dateFrom, dateTo));
		filters.add(new FilterDialogFragment.FilterItem(ID_AMOUNT, "", getResources().getString(R.string.transaction_history_amount_from),
				getResources().getString(R.string.general_to_uppercase), amountFrom, amountTo));

		ArrayList<String> values = new ArrayList<>();
		values.add(getResources().getString(R.string.general_all));
		// position 0 is the "all" entry, accounts start at 1
		int j = 1;
		// Stays 0 ("all") when no account matches; if the second account matches, j is 2 at that
		// point.
		int initialPosition = 0;
		if (accounts != null) {
			for (GenericAccount acc : accounts) {
				values.add(acc.getDisplayAccountNumber());
				if (!TextUtils.isEmpty(selectedAccountNumber) && selectedAccountNumber.equals(acc.getTransactionalAccountNumber()))
					initialPosition = j;
				j++;
			}
		}

		filters.add(new FilterDialogFragment.FilterItem(ID_ACCOUNTS_FILTER, getResources().getString(R.string.transaction_history_account_number),
				values, values, initialPosition));

		ArrayList<String> valuesStatus = new ArrayList<>();
		// Status entries start at index 0 because this list has no "all" entry, so k always equals
		// i.
		int k = 0;
		int initialStatusPos = 0;
		if (statuses != null) {
			for (int i = 0; i < statuses.size(); i++) {
				valuesStatus.add(statuses.get(i).getDescription());
				if (!TextUtils.isEmpty(statusFilter) && statusFilter.equals(statuses.get(i).getOperationStatus()))
					initialStatusPos = k;
				k++;
			}
		}

		filters.add(new FilterDialogFragment.FilterItem(ID_ACCOUNTS_FILTER, getResources().getString(R.string.general_status),
				valuesStatus, valuesStatus, initialStatusPos));

		FilterDialogFragment.FilterItem filterSeeLogin = new FilterDialogFragment.FilterItem(ID_SEE_LOGIN, getResources().getString(R.string.transaction_history_see_login),
				getString(R.string.general_yes), getString(R.string.general_no),
				(!seeLogin) ? 0 : 1);

		filters.add(filterSeeLogin);

		FilterDialogFragment dialog = FilterDialogFragment.newInstance(getActivity(), this, filters);
		dialog.show(getFragmentManager(), FilterDialogFragment.TAG);

		// The dialog still opens, with an empty status list, and a warning is shown on top.
		if (statuses == null || statuses.isEmpty()) {
			showWarningDialog(getResources().getString(R.string.error_generic_server_error_message));
		}

	}

	@Override
	public void onFiltersApplied(ArrayList<FilterDialogFragment.FilterResult> filterResult) {

		// A null result keeps every current filter and starts no request.
		if (filterResult == null) {
			return;
		}

		// A null date result clears both dates, and an empty amount result clears both amounts
		// below.
		if (filterResult.get(0).getValue() != null) {
			ArrayList<String> values = new ArrayList<>();
			values = (ArrayList<String>) filterResult.get(0).getValue();
			dateFrom = values.get(0);
			dateTo = values.get(1);
		} else {
			dateFrom = null;
			dateTo = null;
		}

		if (filterResult.get(1).getValue() != null) {
			ArrayList<String> values = new ArrayList<>();
			values = (ArrayList<String>) filterResult.get(1).getValue();
			amountFrom = values.get(0);
			amountTo = values.get(1);
		} else {
			amountFrom = null;
			amountTo = null;
		}


		String selectedAccount = null;
		if (filterResult.get(2).getValue() != null)
			selectedAccount = (String) filterResult.get(2).getValue();

		// The "all" label clears the account filter; any other label is matched to an account's
		// display number. If nothing matches, the previous selectedAccountNumber is kept.
		if (!TextUtils.isEmpty(selectedAccount) && selectedAccount.equals(getResources().getString(R.string.general_all))) {
			selectedAccountNumber = null;
		} else {
			for (GenericAccount acc : accounts) {
				if (selectedAccount.equals(acc.getDisplayAccountNumber())) {
					selectedAccountNumber = acc.getTransactionalAccountNumber();
				}
			}
		}

		String selectedStatus = null;
		if (filterResult.get(3).getValue() != null)
			selectedStatus = (String) filterResult.get(3).getValue();

		// The chosen description is mapped back to its status code; an empty choice sends a null
		// status.
		if (!TextUtils.isEmpty(selectedStatus)) {
			for (int i = 0; i < statuses.size(); i++) {
				if (statuses.get(i).getDescription().equals(selectedStatus)) {
					statusFilter = statuses.get(i).getOperationStatus();
				}
			}
		} else {
			statusFilter = null;
		}

		// A null result leaves seeLogin unchanged; 0 turns it off and any other index turns it on.
		if (filterResult.get(4).getValue() != null)
			if (((Integer) filterResult.get(4).getValue()) == 0) {
				seeLogin = false;
			} else {
				seeLogin = true;
			}

		// The new filters apply from page 1, replacing the current rows.
		page = 1;
		pageCount = null;
		replaceOperations = true;
		loadOperations();
	}

	@Override
	public void onItemClick(int position) {
		if (!itemClickLocked) {

			// Set before the request so taps arriving before the detail response are ignored.
			itemClickLocked = true;

			selectedOperation = operations.get(position);
			String opId = selectedOperation.getOperationId();

			loadOperationDetails(opId);
		}
	}

	private void loadOperationDetails(String operationId) {
		// Kept so the retry action in onDetailError can request the same operation again.
		selectedOperationId = operationId;
		OperationDetailsInput input = new OperationDetailsInput(requestId, null, operationId);
		operationHistoricPresenter.loadOperationDetail(input);
		rootLayout.showLoading();
	}

	@Override
	public void onOperationsLoaded(ResponseOperationsList operationsList) {
		// Also ends the loading started by onActivityCreated.
		rootLayout.hideLoading();
		emptyView.setVisibility(View.GONE);

		if (operationsList != null) {
			if (!isPortrait() && !timelineMode)
				rootLayout.findViewById(R.id.operations_historic_titles).setVisibility(View.VISIBLE);

			ResponseOperationsList.ResponseOperationHistoricResult result = operationsList.getResult();

			// Refreshed on every response so onScrolled compares against the latest total.
			pageCount = result.getPageCount();

			if (result.getRecordCount() > 0) {
				transactionsList.setVisibility(View.VISIBLE);
				// A first load or a replace starts a new list from the result; a later page is
				// added to the end.
				if (operations == null || replaceOperations) {
					operations = new ArrayList<>(result.getOperationList());
				} else {
					operations.addAll(result.getOperationList());
				}

				// An appended page only refreshes the existing adapter. A replace removes the old
				// header decorations and divider and clears the adapter before setupListAdapter
				// adds new ones, so old headers are not drawn alongside the new.
				if (listAdapter != null && !replaceOperations) {
					listAdapter.notifyDataSetChanged();
				} else {
					if (timelineListener != null)
						transactionsList.removeItemDecoration(timelineListener);
					if (listListener != null)
						transactionsList.removeItemDecoration(listListener);
					if (listAdapter != null) {
						listAdapter.clearOperations();
						listAdapter.notifyDataSetChanged();
					}
					transactionsList.hideMoreProgress();
					transactionsList.removeItemDecoration(itemDecoration);

					setupListAdapter();

				}

			} else {
				// An empty result still installs an empty adapter so previous rows disappear, then
				// hides the list and shows the empty message.
				operations = new ArrayList<>();
				if (timelineListener != null)
					transactionsList.removeItemDecoration(timelineListener);
				if (listListener != null)
					transactionsList.removeItemDecoration(listListener);
				transactionsList.removeItemDecoration(itemDecoration);
				setupListAdapter();
				if (!isPortrait() && !timelineMode)
					rootLayout.findViewById(R.id.operations_historic_titles).setVisibility(View.GONE);
				transactionsList.setVisibility(View.GONE);
				showEmptyViewWarning(rootLayout, getResources().getString(R.string.transactions_empty_movements));
			}

		} else {

			// A null response is shown the same way as an empty one.
			if (!isPortrait() && !timelineMode)
				rootLayout.findViewById(R.id.operations_historic_titles).setVisibility(View.GONE);
			transactionsList.setVisibility(View.GONE);
			showEmptyViewWarning(rootLayout, getResources().getString(R.string.transactions_empty_movements));

		}
	}

	/**
	 * Builds the adapter for the current mode over operations. It then swaps in the matching
	 * sticky header decoration, and the divider is attached only in list mode.
	 */
	private void setupListAdapter() {

		if (timelineMode) {
			listAdapter = new TimelineOperationsAdapter((BaseActivity) getActivity(), R.layout.adapter_transactions_history_timeline, operations, this);

			if (operationsTitles != null)
				operationsTitles.setVisibility(View.GONE);

			transactionsList.removeItemDecoration(itemDecoration);
			filtersSearchBar.setVisibility(View.VISIBLE);
		} else {

			listAdapter = new OperationsAdapter((BaseActivity) getActivity(), R.layout.adapter_transactions_history_list, operations, this);
			if (operationsTitles != null)
				if (operations != null && !operations.isEmpty())
					operationsTitles.setVisibility(View.VISIBLE);
			transactionsList.addItemDecoration(itemDecoration);
			filtersSearchBar.setVisibility(View.VISIBLE);
		}

		// Stable ids must be set before setAdapter attaches the adapter.
		listAdapter.setHasStableIds(true);

		transactionsList.setAdapter(listAdapter);

		if (!timelineMode) {
			// The header adapter reads the same operations list as the row adapter, so headers
			// follow the rows they group.
			listModel = new ListHeaderAdapter(operations);
			listListener = new StickyHeaderBuilder()
					.setAdapter(listAdapter)
					.setRecyclerView(transactionsList.getRecyclerView())
					.setHeaderAdapter(listModel)
					.setSticky(false)
					.build();

			transactionsList.removeItemDecoration(timelineListener);
			transactionsList.addItemDecoration(listListener);
		} else {
			transactionsList.removeItemDecoration(listListener);

			if (timelineMode) {
				timelineModel = new TimelineHeaderAdapter((BaseActivity) getActivity(), operations);
				timelineListener = new StickyHeaderBuilder()
						.setAdapter(listAdapter)
						.setRecyclerView(transactionsList.getRecyclerView())
						.setHeaderAdapter(timelineModel)
						.setSticky(false)
						.build();

				transactionsList.addItemDecoration(timelineListener);
			} else {
				transactionsList.removeItemDecoration(timelineListener);
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// A retained instance reuses its adapter and skips the fetches; otherwise accounts and
		// statuses are requested, and the loading state is cleared by a later operations response
		// or error.
		if (listAdapter != null) {
			transactionsList.setAdapter(listAdapter);
		} else {
			if (operations != null) {
				setupListAdapter();
			}

			rootLayout.showLoading();

			BaseInput input = new BaseInput(requestId, null);

			currentAccountsListPresenter.loadAccounts(input);
			operationHistoricPresenter.loadOperationStatus(input);
		}
	}

	@Override
	public void onHistoricError(String msg, ErrorObj error) {
		rootLayout.hideLoading();

		// Outside portrait the list column titles are hidden along with the list.
		if (!isPortrait())
			rootLayout.findViewById(R.id.operations_historic_titles).setVisibility(View.GONE);

		transactionsList.setVisibility(View.INVISIBLE);

		Action retryAction = new Action() {
			@Override
			public void execute() {
				// Retries with the same filters and page.
				loadOperations();
			}
		};

		Action goToOtpAction = new Action() {
			@Override
			public void execute() {
				PageRouter.navigate(((BaseActivity)getActivity()), "dashboardPage", null, false);
			}
		};

		// The second button leaves for the dashboard page instead of retrying.
		showStaticDialogWithFallback(null, msg, new AlertButtonObject(getResources().getString(R.string.error_retry), retryAction), new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), goToOtpAction), AlertDialogFragment.AlertType.ERROR.getCode(), true);
	}

	@Override
	public void onAccountsLoaded(ResponseGenericAccounts response) {
		// A null response leaves any earlier accounts in place. Collections.sort sorts the
		// response's list in place by GenericAccount's natural order before it is copied.
		if (response != null) {
			accounts = new ArrayList<>();
			List<GenericAccount> accList = response.getResult().getGenericAccount();
			Collections.sort(accList);
			for (GenericAccount ac : accList) {
				accounts.add(ac);
			}
		}
	}

	@Override
	public void onAccountsFailed(String message, ErrorObj errorObj) {

	}

	@Override
	public void onOperationStatusLoaded(ResponseOperationStatusIn response) {
		if (response != null && response.getResult() != null) {
			// statusDescriptions mirrors statuses index for index.
			statuses = response.getResult().getOperations();
			statusDescriptions = new String[statuses.size()];
			for (int i = 0; i < statuses.size(); i++)
				statusDescriptions[i] = statuses.get(i).getDescription();
		}
	}

	@Override
	public void onStatusError(String msg, ErrorObj error) {

	}

	@Override
	public void onRetry() {
		loadOperations();
	}

	@Override
	public void onDetailLoaded(ResponseOperationDetail detail) {
		rootLayout.hideLoading();
		// selectedOperation was set in onItemClick, before the request that led to this callback.
		OperationDetail2 details = new OperationDetail2(selectedOperation, false, detail.getResult());

		// Portrait opens a details activity; otherwise a dialog reports its dismissal back to this
		// fragment.
		if (isPortrait()) {
			Intent i = new Intent(getActivity(), GenericDetailsActivity.class);
			i.putExtra("objectDetails", details);
			i.putExtra("noColorAmount", false);
			startActivity(i);
		} else {
			TransactionDetailsDialog f = TransactionDetailsDialog.newForLoanItem(details);
			f.setDismissListener(this);
			f.show(getChildFragmentManager(), logTag);
		}
	}

	@Override
	public void onDetailError(String msg, ErrorObj error) {
		rootLayout.hideLoading();
		Action retryAction = new Action() {
			@Override
			public void execute() {
				// Retries the operation id stored by loadOperationDetails.
				loadOperationDetails(selectedOperationId);
			}
		};

		Action goToDashboardAction = new Action() {
			@Override
			public void execute() {PageRouter.navigate(((BaseActivity)getActivity()), "dashboardPage", null, false);}
		};

		showStaticDialogWithFallback(getResources().getString(R.string.error_generic_title), msg, new AlertButtonObject(getResources().getString(R.string.error_retry), retryAction), new AlertButtonObject(getResources().getString(R.string.error_view_go_to_dashboard), goToDashboardAction), AlertDialogFragment.AlertType.ERROR.getCode(), true);
	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showLoading() {

	}

	@Override
	public void resetToolbar() {
		super.resetToolbar();

		// onCreate calls this early, so a missing activity ends the setup here.
		if (getActivity() == null) {
			return;
		}

		View toolbarContainer = getActivity().findViewById(R.id.toolbar_container_operations_historic);
		toolbarContainer.setVisibility(View.VISIBLE);

		((ImageView) toolbarContainer.findViewById(R.id.toolbar_search)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showFilterDialog();
			}
		});

		ImageView changeView = (ImageView) toolbarContainer.findViewById(R.id.toolbar_change_view);
		changeView.findViewById(R.id.toolbar_change_view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The toggle works only once accounts have loaded. The icon shows the mode that a
				// tap would switch to, and the rows are rebuilt from the current operations
				// without a new request.
				if (accounts != null) {
					timelineMode = !timelineMode;

					if (timelineMode) {
						changeView.setImageResource(R.drawable.navbar_view_list);
					} else {
						changeView.setImageResource(R.drawable.navbar_view_timeline);
					}

					setupListAdapter();
				}
			}
		});

	}
}
