/*
 * Lists the session's term deposit accounts, fetched through the parent manager fragment. When one
 * is tapped, it builds a cancellation input and a confirmation summary for that account and hands
 * both to the manager, which moves to the next step. The manager is taken from the parent in
 * onCreate, and every network call, page title and step change goes through it. The accounts field
 * is shared by the adapter, the load callback and the row selection: the callback appends matching
 * accounts to it and then rebuilds the adapter, and tapped indexes are looked up in it. The list,
 * titles and separator are shown or hidden together, always opposite to the empty view.
 */
package app.accountopening;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.filter.PageRouter;
import app.ui.TextFormatter;
import app.util.CurrencyFormatter;

import callbacks.AccountListListener;
import callbacks.ResponseCallback;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.secondaryAccountOpening.customizeAccountOpening.CustomizeAccountOpeningManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.inputs.CancelAccountOpeningInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetDFCUAccounts;
import com.obledor.android.dfcumobile.objects.NonEditableFields;
import com.obledor.android.dfcumobile.objects.savingccounts.AccountsItem;

import confirmation.TransactionConfirmation;

import app.dashboard.dialogs.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import productadapter.SavingsAccountAdapter;

/**
 * Form fragment typed on the cancellation input; as AccountListListener it receives row taps from
 * the adapter as positions in the accounts list.
 */
public class CustomizeAccountOpeningFragment extends TransactionFormFragment<CancelAccountOpeningInput> implements AccountListListener {

	private static final String TAG = CustomizeAccountOpeningFragment.class.getSimpleName();
	/**
	 * Passed as the first argument of loadAccountsOpening, so every instance of this class sends
	 * the same value with its request.
	 */
	private static final Integer CLASS_HASH = CustomizeAccountOpeningFragment.class.hashCode();

    private SuperRelativeLayout rootLayout;
    private View emptyView;
    private SuperRecyclerView accountsList;
    private LinearLayout titlesLayout;
    private View separatorView;
    private SavingsAccountAdapter adapter;
    private RecyclerView.ItemDecoration itemDecoration;

    /**
     * Starts empty and is passed to every adapter this fragment creates; onAccountSelected reads
     * it by index, so adapter positions and positions here must stay aligned.
     */
    private List<AccountsItem> accounts = new ArrayList<>();
    private CustomizeAccountOpeningManagerFragment managerFragment;


    //region CREATE_ADAPTER
    private void createAdapter() {
        // Builds a new adapter over the current accounts list with this fragment as the selection
        // listener. itemDecoration is created in onCreateView, so this must only run after the
        // view exists.
        adapter = new SavingsAccountAdapter((BaseActivity) getActivity(),
                R.layout.adapter_customize_account_opening, accounts, this);
        accountsList.addItemDecoration(itemDecoration);
        // Stable ids must be set before the adapter is attached to the recycler, which is why this
        // call comes before setAdapter.
        adapter.setHasStableIds(true);
        accountsList.setAdapter(adapter);
    }
    //endregion

    //region PREPARE_OPERATION_METHODS

    private ArrayList<Object> buildDetailItems(CancelAccountOpeningInput selectedTD) {

        // Six label and value rows in display order: account, formatted amount, currency, then
        // three fixed texts for the deposit type and the two accepted terms entries.
        ArrayList<Object> details = new ArrayList<>();

        details.add(new ObjectDetailValue(getString(R.string.transactions_confirmation_origin_account),
                selectedTD.getAccount()));
        details.add(new ObjectDetailValue(getString(R.string.general_amount),
                TextFormatter.formatMoney(selectedTD.getAmount())));
        details.add(new ObjectDetailValue(getString(R.string.general_currency),
                selectedTD.getCurrency()));
        details.add(new ObjectDetailValue(getString(R.string.general_type),
                getString(R.string.secondary_account_opening_fixed_deposit)));
        details.add(new ObjectDetailValue(getString(R.string.termsAndConditions_title),
                getString(R.string.secondary_account_accepted_terms)));
        details.add(new ObjectDetailValue(getString(R.string.termsAndConditionsKeyFacts_title),
                getString(R.string.secondary_account_accepted_terms)));

        return details;
    }

    private void openAccountDetails(int index) {

        // The tapped account's display number fills three arguments, the available balance goes
        // through String.valueOf, the first argument is null and the whole list is passed last;
        // index must lie within accounts.
        CancelAccountOpeningInput selectedTD = new CancelAccountOpeningInput(
                null,
                accounts.get(index).getDisplayAccountNumber(),
                String.valueOf(accounts.get(index).getAvailableBalance()),
                accounts.get(index).getCurrency(),
                accounts.get(index).getDisplayAccountNumber(),
                accounts.get(index).getDisplayAccountNumber(),
                accounts
        );

        ArrayList<Object> fields = buildDetailItems(selectedTD);

        // The header amount is the available balance formatted with the account's currency; the
        // title comes from the customize-opening menu string and the icon is the term deposit
        // drawable.
        TransactionConfirmation transactionConfirmation = TransactionConfirmation.create(
                managerFragment.getTransactionType(),
                CurrencyFormatter.formatCurrency(String.valueOf(accounts.get(index).getAvailableBalance()), accounts.get(index).getCurrency(), true, true),
                accounts.get(index).getCurrency(),
                fields,
                "",
                getResources().getString(R.string.main_menu_customize_account_opening),
                R.drawable.tr_term_deposit_apply);

        // The handler and the input are given to the manager before goToNextStep is called, so
        // both are already set when the step changes.
        managerFragment.setOperationHandler(transactionConfirmation);
        managerFragment.cancelAccountOpening(selectedTD);
        managerFragment.goToNextStep();
    }
    //endregion

    //region NETWORK_METHODS

    private void registerCallbacks() {
        // Called once from onCreate. A null success result is treated as no access: an error
        // dialog is shown whose single button routes to the dashboard page, while a non-null
        // result needs no action here.
        managerFragment.fetchConfiguration(new ResponseCallback<Object>() {
            @Override
            public void onError(String message, ErrorObj error) {
                showErrorDialog(message);
            }

            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    showStaticDialog(null, getResources().getString(R.string.error_no_access_to_page),
                            new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard),
                                    new Action() {
                                        @Override
                                        public void execute() {
                                            PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                                        }
                                    }),
                        AlertDialogFragment.AlertType.ERROR.getCode(), true);
                }
            }
        });
    }

    /**
     * Requests the accounts through the manager and updates the views from the response; also
     * called again by the retry button.
     */
    protected void loadAccounts() {
        // Switches back to the list layout before the request, so a retry after an empty result
        // shows the list again until the callback decides otherwise.
        emptyView.setVisibility(View.GONE);
        accountsList.setVisibility(View.VISIBLE);
        titlesLayout.setVisibility(View.VISIBLE);
        separatorView.setVisibility(View.VISIBLE);

        managerFragment.loadAccountsOpening(
                CLASS_HASH,
                SessionInformation.getInstance().getSessionToken() + "",
                new ResponseCallback<ResponseGetDFCUAccounts>() {
                    @Override
                    public void onError(String message, ErrorObj error) {

                        // A failed load offers two buttons: retry calls loadAccounts again, and
                        // the other routes to the dashboard page.
                        Action retryAction = new Action() {
                            @Override
                            public void execute() {
                                loadAccounts();
                            }
                        };

                        Action dashboardAction = new Action() {
                            @Override
                            public void execute() {
                                PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                            }
                        };

                        showStaticDialogWithFallback(null, "There are no accounts to display!",
                                new AlertButtonObject(getResources().getString(R.string.error_retry), retryAction),
                                new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard),
                                        dashboardAction), AlertDialogFragment.AlertType.ERROR.getCode(), true);
                    }

                    @Override
                    public void onSuccess(ResponseGetDFCUAccounts result) {
                        // Three outcomes: a null response or null result hides the progress and
                        // shows the empty warning; an empty account list clears the stored list
                        // and shows the warning; otherwise the accounts are filtered.
                        if (result != null && result.getResult() != null) {
                            // Only accounts with type code 3 and type id "TD" are kept; for
                            // example, a response with two such accounts and one of another type
                            // adds two rows.
                            if (!result.getResult().getAccounts().isEmpty()) {
                                // Only term deposit accounts are listed
                                for (AccountsItem account : result.getResult().getAccounts())
                                    if (account.getAccountType() == 3 && account.getAccountTypeId().equals("TD"))
                                        getAccounts(CustomizeAccountOpeningFragment.this).add(account);

                                // If nothing passed the filter, the list views are hidden and the
                                // warning is shown; otherwise the adapter is rebuilt over the
                                // filled list.
                                if (getAccounts(CustomizeAccountOpeningFragment.this) == null || getAccounts(CustomizeAccountOpeningFragment.this).isEmpty()) {
                                    getAccountsList(CustomizeAccountOpeningFragment.this).setVisibility(View.GONE);
                                    getTitlesLayout(CustomizeAccountOpeningFragment.this).setVisibility(View.GONE);
                                    getSeparatorView(CustomizeAccountOpeningFragment.this).setVisibility(View.GONE);
                                    getEmptyView(CustomizeAccountOpeningFragment.this).setVisibility(View.VISIBLE);
                                    showEmptyViewWarning(getEmptyView(CustomizeAccountOpeningFragment.this),
                                            getResources().getString(R.string.error_no_products_to_display));
                                } else {
                                    refreshAccounts(CustomizeAccountOpeningFragment.this);
                                }
                                if (getAdapter(CustomizeAccountOpeningFragment.this) == null) {
                                    if (getAdapter(CustomizeAccountOpeningFragment.this) != null) {
                                        getAdapter(CustomizeAccountOpeningFragment.this).clearAccounts();
                                        getAdapter(CustomizeAccountOpeningFragment.this).notifyDataSetChanged();
                                    }
                                    getAccountsList(CustomizeAccountOpeningFragment.this).showRecycler();
                                    refreshAccounts(CustomizeAccountOpeningFragment.this);
                                }
                            } else {
                                getAccounts(CustomizeAccountOpeningFragment.this).clear();
                                getAccountsList(CustomizeAccountOpeningFragment.this).setVisibility(View.GONE);
                                getTitlesLayout(CustomizeAccountOpeningFragment.this).setVisibility(View.GONE);
                                getSeparatorView(CustomizeAccountOpeningFragment.this).setVisibility(View.GONE);
                                getEmptyView(CustomizeAccountOpeningFragment.this).setVisibility(View.VISIBLE);
                                showEmptyViewWarning(getEmptyView(CustomizeAccountOpeningFragment.this),
                                        getResources().getString(R.string.error_no_products_to_display));
                            }
                        } else {
                            getAccountsList(CustomizeAccountOpeningFragment.this).hideProgress();
                            getAccountsList(CustomizeAccountOpeningFragment.this).setVisibility(View.GONE);
                            getTitlesLayout(CustomizeAccountOpeningFragment.this).setVisibility(View.GONE);
                            getSeparatorView(CustomizeAccountOpeningFragment.this).setVisibility(View.GONE);
                            getEmptyView(CustomizeAccountOpeningFragment.this).setVisibility(View.VISIBLE);
                            showEmptyViewWarning(getEmptyView(CustomizeAccountOpeningFragment.this),
                                    getResources().getString(R.string.error_no_products_to_display));
                        }
                        // Reached after each success branch, and hides the loading overlay that
                        // onActivityCreated showed before the fetch.
                        getRootLayout(CustomizeAccountOpeningFragment.this).hideLoading();
                    }
                });
    }


    //endregion

    //region FRAGMENT_LIFECYCLE

    @Override
    public void setupToolbar() {
        // Called from onCreateView; the favourite and cart buttons are hidden only while the
        // fragment is attached to an activity.
        super.setupToolbar(false);

        if (getActivity() == null)
            return;

        hideFavouriteButton();
        hideCart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onResume retains this instance, so after a view is recreated the adapter from before is
        // still set and is only reattached to the new recycler, with no new fetch.
        if (adapter != null) {
            accountsList.setAdapter(adapter);
        } else {
            if (accounts != null) {
                createAdapter();
            }
            // On the first creation an adapter over the empty list is attached, then the overlay
            // is shown and the fetch starts.
            rootLayout.showLoading();

            loadAccounts();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The parent must be a CustomizeAccountOpeningManagerFragment or the cast throws; with no
        // parent, managerFragment stays null and no loading view is registered.
        managerFragment = ((CustomizeAccountOpeningManagerFragment) getParentFragment());
        if(managerFragment != null)
            managerFragment.setLoadingView(this);

        // Runs before any view exists, since onCreate comes before onCreateView.
        registerCallbacks();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to the container, and loading starts hidden; only
        // onActivityCreated shows it when a fetch begins.
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_customize_account_opening, container, false);
        rootLayout.hideLoading();

        emptyView = rootLayout.findViewById(R.id.empty_view);
        accountsList = (SuperRecyclerView) rootLayout.findViewById(R.id.accounts_list);
        titlesLayout = (LinearLayout) rootLayout.findViewById(R.id.titles_ll);
        separatorView = rootLayout.findViewById(R.id.view);

        accountsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Created here because createAdapter, called later from onActivityCreated or the load
        // callback, adds this decoration to the list.
        itemDecoration = new DividerItemDecoration(getActivity());
        setupToolbar();

        return rootLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retaining keeps fields such as adapter and accounts across configuration changes, which
        // onActivityCreated uses to skip reloading.
        setRetainInstance(true);
        setToolbarTitle(managerFragment.getPageTitle());
        ((PrivateActivity) requireActivity()).showMenuIcon();
    }

    @Override
    public void onAccountSelected(int index) {
        // The index is the tapped row's position and is used directly as an index into accounts.
        openAccountDetails(index);
    }

    /**
     * Static accessors through which the anonymous load callback reaches this fragment's fields
     * via CustomizeAccountOpeningFragment.this.
     */
    static SuperRelativeLayout getRootLayout(CustomizeAccountOpeningFragment fragment) {
        return fragment.rootLayout;
    }

    static LinearLayout getTitlesLayout(CustomizeAccountOpeningFragment fragment) {
        return fragment.titlesLayout;
    }

    static View getSeparatorView(CustomizeAccountOpeningFragment fragment) {
        return fragment.separatorView;
    }

    /**
     * Refreshes by building a whole new adapter through createAdapter.
     */
    static void refreshAccounts(CustomizeAccountOpeningFragment fragment) {
        fragment.createAdapter();
    }

    static SuperRecyclerView getAccountsList(CustomizeAccountOpeningFragment fragment) {
        return fragment.accountsList;
    }

    static SavingsAccountAdapter getAdapter(CustomizeAccountOpeningFragment fragment) {
        return fragment.adapter;
    }

    static List getAccounts(CustomizeAccountOpeningFragment fragment) {
        return fragment.accounts;
    }

    static View getEmptyView(CustomizeAccountOpeningFragment fragment) {
        return fragment.emptyView;
    }

    /**
     * The three load callbacks from the form base class do nothing here; this screen takes its
     * data only from loadAccounts.
     */
    @Override
    public void onTransactionLoaded(CancelAccountOpeningInput selectedTD) {

    }

    @Override
    public void onGenericItemsLoaded(List<GenericItem> genericItems) {

    }

    @Override
    public void onNonEditableFieldsLoaded(List<NonEditableFields> nonEditableFields) {

    }
    //endregion

}
