/*
 * Shows a list of account products for an onboarding flow inside a parent BelneNexManagerFragment,
 * which makes the network requests and holds the shared state. Creating the view requests a
 * content group. Its success handler stores the content, hands it to the manager, builds the list
 * adapter and only then requests the available accounts. The accounts result either shows the
 * error or empty view, or passes the minor and nationality-block flags to the manager. A local
 * broadcast with OPEN_SUBSCRIBE_ACTION takes the adapter's selected product and moves on to terms
 * and conditions; that receiver is registered in onCreateView and removed in onDestroyView.
 */
package com.obledor.android.dfcumobile.Public.belneNex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.filter.PageRouter;

import broadcast.LocalBroadcastHelper;

import callbacks.ResponseCallback;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexAvailableAccounts;
import com.obledor.android.dfcumobile.objects.DFCUProduct;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dashboard.dialogs.DividerItemDecoration;

import java.util.ArrayList;

import productadapter.ProductAdapter;

/**
 * A fragment containing a list of savings products.
 */

public class RallaTixListFragment extends BaseFragment {


    /**
     * Request identifier sent with each manager request. It comes from the class object's hash, so
     * every instance gets the same value within one process run.
     */
    private static final Integer classId = RallaTixListFragment.class.hashCode();
    /**
     * Action string of the local broadcast that triggers account selection; the receiver built in
     * onCreateView filters on it.
     */
    public static String OPEN_SUBSCRIBE_ACTION = "openSubscribeIntentFilter";
    private SuperRecyclerView productsList;
    private ProductAdapter adapter;
    private FragmentActivity activity;
    private View emptyView;
    private SuperRelativeLayout rootLayout;
    private View errorLayout;

    /**
     * Fixed query parameters for the available-accounts request. The shown code never changes
     * them, so the request always asks for page 0 with a page size of 10 in this currency.
     */
    private String currency = "UGX";
    private int pageSize = 10;
    private int pageIndex = 0;
    private boolean isLoading = false;
    private Integer contentCount;
    private BelneNexManagerFragment belneNexManager;
    private TextView headerTitle;
    private BroadcastReceiver openSubscribeReceiver;
    private ArrayList<ResponseContent.ResponseContentResult> contentResults;
    /**
     * Field initialisers run at construction, before onCreate, so this callback already exists
     * when onCreateView passes it to requestContentGroup.
     */
    private ResponseCallback<ResponseContentGroup> contentCallback = createContentCallback();

    /**
     * Requests the available accounts through the manager, making the list visible and the error
     * layout hidden first. It is reached from the content-group success handler and from its own
     * retry button.
     */
    boolean isActive = true;    private void loadAccounts() {
        errorLayout.setVisibility(View.GONE);
        productsList.setVisibility(View.VISIBLE);
        belneNexManager.requestAvailableAccounts(classId, new ResponseCallback<ResponseBelneNexAvailableAccounts>() {
            @Override
            public void onFailure(String s, ErrorObj errorObj) {
                rootLayout.hideLoading();
                // Retry reruns the whole method, which hides the error layout again before the new
                // request.
                Action retrylAction = () -> loadAccounts();
                Action moveToBottomPrelogin = () -> {
                    if (getActivity() instanceof LoginActivity) {
                        ((LoginActivity) getActivity()).showPreLogin();
                    } else {
                        PageRouter.startActivityForClass(getActivity(), LoginActivity.class, null, null);
                    }
                };
                // Two-button dialog: retry the request, or leave for the pre-login screen.
                showStaticDialogWithFallback(null, s, new AlertButtonObject(getResources().getString(
                        R.string.error_retry),
                        retrylAction),
                        new AlertButtonObject(getResources().getString(
                                                R.string.general_transactions_empty_list_dashboard),
                                moveToBottomPrelogin),
                        AlertDialogFragment.AlertType.ERROR.getCode(),
                        true);
            }

            @Override
            public void onSuccess(ResponseBelneNexAvailableAccounts result) {
                rootLayout.hideLoading();
                // A missing response or result means nothing can be shown. The list is swapped for
                // the error layout, and the dialog's only button leads to the pre-login screen.
                if (result == null || result.getResult() == null) {
                    productsList.hideProgress();
                    productsList.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    // Create a navigation callback for the dialog button
                    Action retrylAction = () -> {
                        if (getActivity() instanceof LoginActivity) {
                            ((LoginActivity) getActivity()).showPreLogin();
                        } else {
                            PageRouter.startActivityForClass(getActivity(), LoginActivity.class, null, null);
                        }
                    };
                    showStaticDialog(null, getResources().getString(R.string.error_no_products_to_display),
                            new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard),
                                    retrylAction), AlertDialogFragment.AlertType.ERROR.getCode(), true);
                    return;
                }

                // An empty product list shows an inline warning inside the error layout instead of
                // a dialog.
                if (result.getResult().getDfcuProducts().isEmpty()) {
                    productsList.hideProgress();
                    productsList.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    showEmptyViewWarning(errorLayout, getResources().getString(R.string.error_no_products_to_display));
                    return;
                }

                // Only a non-empty result gets here. The list rows come from the content group,
                // and this response only sets these two eligibility flags on the manager.
                belneNexManager.setMinimumAge(result.getResult().getIsMinor());
                belneNexManager.setNationalityBlocked(result.getResult().getIsNationalityBlock());
            }
        }, currency, pageIndex, pageSize);
    }

    /**
     * Blocks repeated terms-and-conditions requests while a selection is in progress; the delayed
     * reset clears it.
     */
    private boolean isProcessingSelection = false;

    /**
     * A null product, or a fragment no longer added to its activity, shows a generic error whose
     * button goes to login. Otherwise the product is stored on the presenter before any request is
     * made.
     */
    private void selectAccount(DFCUProduct account) {
        if (account == null || !isAdded()) {
            Action closeApp = () -> navigateToLogin();
            showStaticDialog(null, getString(R.string.error_generic_server_error_message),
                    new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard),
                            closeApp), AlertDialogFragment.AlertType.ERROR.getCode(), true);
            return;
        }

        if (belneNexManager != null && belneNexManager.belneNexPresenter != null) {
            belneNexManager.belneNexPresenter.setSelectedAccount(account);

            // Each call that reaches this point schedules its own reset. Example: selections at 0
            // s and 1 s both store the account, but only the first requests terms. The reset
            // posted at 0 s clears the flag at 2.5 s, so a selection at 3 s requests again.
            new Handler().postDelayed(() -> resetSelectionFlag(), 2500); // 2.5-second cooldown

            if (!isProcessingSelection) {
                isProcessingSelection = true;
                belneNexManager.requestTermsAndConditions();
            }
        }
    }


    private void resetSelectionFlag() {
        isProcessingSelection = false;
    }

    /**
     * Inside LoginActivity it switches to the pre-login view; from any other activity it starts
     * LoginActivity.
     */
    private void navigateToLogin() {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).showPreLogin();
        } else {
            PageRouter.startActivityForClass(getActivity(), LoginActivity.class, null, null);
        }
    }

    /**
     * On failure, the only dialog button leaves for the pre-login screen. On success, the list is
     * filled and the accounts request is chained.
     */
    private ResponseCallback<ResponseContentGroup> createContentCallback(){
        return new ResponseCallback<ResponseContentGroup>(){
            @Override
            public void onFailure(String s, ErrorObj errorObj) {
                Action newAction = () -> {
                    if (getActivity() instanceof LoginActivity) {
                        ((LoginActivity) getActivity()).showPreLogin();
                    } else {
                        PageRouter.startActivityForClass(getActivity(), LoginActivity.class, null, null);
                    }
                };
                showStaticDialog(null, s, new AlertButtonObject(getResources().getString(
                        R.string.general_transactions_empty_list_dashboard),
                        newAction),
                        AlertDialogFragment.AlertType.ERROR.getCode(),
                        true);
            }

            @Override
            public void onSuccess(ResponseContentGroup result) {

                // A null result leaves the screen unchanged: no adapter is set and the accounts
                // request is never made.
                if (result.getResult() != null){
                    contentCount = result.getResult().getContent().size();
                    setContentResults(result.getResult());
                    belneNexManager.setContentResults(getContentResults());
                    // Order matters here: the manager must hold the content before setupAdapter
                    // reads it back through getContentResults, and accounts load only after the
                    // adapter exists.
                    setupAdapter();
                    loadAccounts();
                }
            }
        };
    }

    private void setupAdapter() {
        // An existing adapter that has items is reused. Otherwise a new one is built from the
        // manager's content, and the list is always given the current adapter.
        if (adapter == null || adapter.getItemCount()==0) {
            adapter = new ProductAdapter(this, (BaseActivity) getActivity(), com.dfcu.android.dfcumobile.R.layout.adapter_create_new_saving_products_list, belneNexManager.getContentResults());
        }
        productsList.setAdapter(adapter);
    }

    private void setContentResults(ResponseContentGroup.ResponseContentGroupResult result) {
        contentResults = result.getContent();
    }

    @Override
    public void resetToolbar() {
        super.resetToolbar();
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof PrivateActivity) {
            ((PrivateActivity) getActivity()).showMenuIcon();
        }
    }



    public BelneNexManagerFragment getBelneNexManager() {
        return belneNexManager;
    }

    public ArrayList<ResponseContent.ResponseContentResult> getContentResults() {
        return contentResults;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the broadcast receiver, which uses it to go back or to show a dialog.
        activity = getActivity();

        resetToolbar();
        // The parent must be a BelneNexManagerFragment. onCreateView and onResume use it
        // without a null check.
        belneNexManager = (BelneNexManagerFragment) getParentFragment();
        if (belneNexManager != null) {
            belneNexManager.setLoadingView(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout, wires the list and header, starts the content-group request and
        // registers the selection receiver. It relies on onCreate having set belneNexManager.
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_create_new_saving_list_screen, container, false);
        emptyView = rootLayout.findViewById(R.id.empty_view);
        errorLayout = rootLayout.findViewById(R.id.error_ll);



        headerTitle = rootLayout.findViewById(R.id.list_header_title);
        headerTitle.setText(getString(R.string.digital_onboarding_choose_your_account));
        productsList = (SuperRecyclerView) rootLayout.findViewById(R.id.saving_products);

        if (getActivity() != null){
            // The layout manager and divider are only added when an activity is attached.
            productsList.setLayoutManager(new LinearLayoutManager(getActivity()));
            productsList.addItemDecoration(new DividerItemDecoration(getActivity()));
        }

        // Starts the request chain: content group first, then accounts from its success handler.
        belneNexManager.requestContentGroup(RallaTixListFragment.classId, contentCallback);

        openSubscribeReceiver = new BroadcastReceiver() {

            private void goBack() {
                activity.onBackPressed();
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                // The product comes from the adapter. With no adapter or no chosen product, a
                // dialog offers only to go back.
                if (adapter != null && adapter.getSelectedProduct() != null) {
                    selectAccount(adapter.getSelectedProduct());
                } else {
                    // Create a navigation callback for the dialog button
                    Action goBack = () -> goBack();
                    ((BaseActivity)activity).showConfirmDialog(
                                    null,
                                    context.getString(R.string.error_generic_server_error_message),
                                    new AlertButtonObject(context.getString(R.string.general_transactions_empty_list_dashboard),
                                            goBack),
                                    AlertDialogFragment.AlertType.ERROR.getCode(),
                                    true);
                }
            }

            };
        // Registered against the fragment's activity; onDestroyView removes it so that later
        // broadcasts are not delivered to a dead view.
        LocalBroadcastHelper.getInstance(getActivity()).registerReceiver(openSubscribeReceiver,
                new IntentFilter(OPEN_SUBSCRIBE_ACTION));
        return rootLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the toolbar title each time the fragment resumes, and sets the manager's page title
        // to an empty string.
        setToolbarTitle(getString(R.string.digital_onboarding_account_opening_title));
        belneNexManager.setPageTitle("");
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down. Setting the field to null makes a repeated
        // call skip the unregister.
        if (openSubscribeReceiver != null) {
            LocalBroadcastHelper.getInstance(getActivity()).unregisterReceiver(openSubscribeReceiver);
            openSubscribeReceiver = null;
        }
        super.onDestroyView();
    }



}
