/*
 * Shows the customer's accounts in a list and saves per-account personalization: the name, the
 * default flag and visibility. When the activity is created, the fragment either redraws a
 * retained response or asks CurrentAccountsListPresenter to load the accounts again.
 * onAccountsLoaded then fills the RecyclerView through AccountsAdapter, or reveals the empty view.
 * Edits reach setAccountsChanged, which sends the selected account to MiteDorPresenter, and
 * onPersonalizationLoaded reports success or failure. rootLayout and accountsRecyclerView are
 * assigned in onCreateView, so the loading and list callbacks depend on the view existing.
 */
package com.obledor.android.dfcumobile.Private.settings.customizeAccounts;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.mitedor.MiteDorCallback;

import app.accounts.AccountsAdapter;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.miteDor.MiteDorPresenter;
import com.obledor.android.core.features.presenters.currentAccounts.CurrentAccountsListPresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.miteDor.MiteDorInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.accounts.GenericAccount;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseMiteDor;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import currentaccounts.CurrentAccountsListView;

import app.dashboard.dialogs.DividerItemDecoration;

import app.filter.PageRouter;

import listeners.AccountsAdapterListener;

import moxy.presenter.InjectPresenter;

public class CustomizeAccountsFragment extends BaseFragment implements CurrentAccountsListView,
        AccountsAdapterListener, MiteDorCallback {

    private static final String TAG = CustomizeAccountsFragment.class.getSimpleName();

    /**
     * Derived from the class hash, so every request from this screen carries the same id within
     * one process.
     */
    private static final Integer requestId = CustomizeAccountsFragment.class.hashCode();

    private SuperRelativeLayout rootLayout;
    private SuperRecyclerView accountsRecyclerView;
    /**
     * Survives configuration changes because the instance is retained, which lets
     * onActivityCreated redraw without a network call.
     */
    private ResponseGenericAccounts accountsResponse;
    private AccountsAdapter accountsAdapter;

    @InjectPresenter
    CurrentAccountsListPresenter currentAccountsListPresenter;

    @InjectPresenter
    MiteDorPresenter miteDorPresenter;

    @Override
    public void setAccountsChanged(boolean b) {

        // Only a true flag triggers a save; false is ignored.
        if (b) {
            savePersonalization(accountsAdapter.getSelectedAccount());
        }
    }

    private void savePersonalization(GenericAccount account) {

        // Sends the account's current name, transactional number, default flag and visible flag;
        // the second argument is null, as in reloadAccounts.
        MiteDorInput personalizationInput = new MiteDorInput(
                requestId,
                null,
                account.getAccountName(),
                account.getTransactionalAccountNumber(),
                account.getDefault(),
                account.getVisible());

        miteDorPresenter.loadMiteDor(personalizationInput);
    }

    private void showAccounts() {

        // Requires accountsResponse to hold a result. A new adapter replaces any earlier one,
        // along with its selection state.
        accountsAdapter = new AccountsAdapter((BaseActivity) getActivity(),
                R.layout.adapter_customize_accounts_listview, accountsResponse.getResult().getGenericAccount(), this);
        accountsRecyclerView.setAdapter(accountsAdapter);
    }

    @Override
    public void onError(String message, ErrorObj error) {

        showErrorDialog(message);
        // Reloading afterwards rebuilds the list from a fresh server response instead of leaving
        // the local state shown.
        reloadAccounts();
    }

    @Override
    public void resetToolbar() {

        super.resetToolbar();
    }

    protected void reloadAccounts() {

        // Clears the cached entry for the accounts path before loading, so the presenter does not
        // serve the earlier list.
        NetworkService.cleanResponseFromCache("private/currentAccount/currentAccounts");
        BaseInput baseInput = new BaseInput(requestId, null);
        currentAccountsListPresenter.loadAccounts(baseInput);
    }

    @Override
    public void onAccountsError(String message, ErrorObj error) {

        // Retry runs the full reload, including the cache clear.
        Action actionRetry = new Action() {
            @Override
            public void execute() {

                reloadAccounts();
            }
        };

        Action actionDashBoard = new Action() {
            @Override
            public void execute() {

                PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
            }
        };

        showStaticDialogWithFallback(null, message, new AlertButtonObject(getResources().getString(R.string.error_retry), actionRetry),
                new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), actionDashBoard)
                , AlertDialogFragment.AlertType.ERROR.getCode(), true);
    }

    @Override
    public void onPersonalizationLoaded(ResponseMiteDor responseMiteDor) {

        // getResult is a Boolean, so the null checks guard the unboxing; a null response, a null
        // result or false all take the failure branch.
        if (responseMiteDor != null && responseMiteDor.getResult() != null
                && responseMiteDor.getResult()) {
            // Clears the cached personalization after a successful save, so later reads fetch the
            // updated data.
            NetworkService.cleanResponseFromCache("private/customer/miteDor");
            showSuccessDialog(getResources().getString(R.string.personalization_accounts_success));
        } else {
            showErrorDialog(getResources().getString(R.string.personalization_accounts_failure));
        }
    }

    @Override
    public void onAccountsLoaded(ResponseGenericAccounts responseGenericAccounts) {

        // A null response is ignored, and whatever is on screen stays as it was.
        if (responseGenericAccounts != null) {
            accountsResponse = responseGenericAccounts;

            // With an empty list the empty view is shown and the method returns before any adapter
            // is built.
            if (responseGenericAccounts.getResult().getGenericAccount().isEmpty()) {
                rootLayout.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                return;
            }
            showAccounts();
        }
    }

    @Override
    public void hideLoading() {

        rootLayout.hideLoading();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // Retaining the instance keeps accountsResponse across rotation.
        this.setRetainInstance(true);

        // On the first open accountsResponse is null, so accounts are requested. After a rotation
        // the retained response is redrawn without a request.
        if (accountsResponse != null) {
            showAccounts();
        } else {
            reloadAccounts();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        resetToolbar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootLayout = (SuperRelativeLayout) inflater.inflate(
                R.layout.fragment_customize_accounts, container, false);

        accountsRecyclerView = (SuperRecyclerView) rootLayout.findViewById(R.id.account_customization_lv);
        accountsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        accountsRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));

        return rootLayout;
    }

    @Override
    public void onResume() {

        super.onResume();
        setToolbarTitle(getPageTitle());
    }

    @Override
    public void showLoading() {

        rootLayout.showLoading();
    }
}
