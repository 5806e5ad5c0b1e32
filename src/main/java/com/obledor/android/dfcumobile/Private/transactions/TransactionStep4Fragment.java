/*
 * Shows the result step of a transaction flow inside a BaseTransactionManagerFragment parent,
 * taking the operation data and the workflow response from that parent. onCreate links to the
 * manager. onCreateView may fire a pending-authorization call, then showStepFourFragment runs.
 * showStepFourFragment (in portrait) picks the success or error panel from the response status. It
 * then embeds a phone or tablet detail fragment chosen by transaction name, opens
 * StoreAndForwardDialogFragment when allowed, and attaches the bottom menu. That dialog calls
 * submitTransaction back, which routes through the manager's submitScheduledOperation and on
 * success shows the success panel and dismisses the dialog.
 */
package com.obledor.android.dfcumobile.Private.transactions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import callbacks.ResponseCallback;

import cardless.CardlessPaymentResponse;

import v2.BaseCallback;

import app.model2.AuthenticationType;
import app.model2.ErrorType;

import cancellation.CancelOperationResponse;

import results.TransferResult;

import confirmation.TransactionConfirmation;

import transactionstep.GenericTransactionStep4Fragment;
import transactionstep.GenericTransactionStep4TabletFragment;

import umeme.UmemePaymentResponse;

import java.util.Date;

public class TransactionStep4Fragment extends BaseFragment implements BaseCallback {

    /**
     * The hash of the Class object, passed to manager and presenter calls to identify this caller;
     * it stays the same for the life of the process.
     */
    protected static Integer CLASS_ID = TransactionStep4Fragment.class.hashCode();
    /**
     * Taken from getFragmentManager in onCreate and used to place the step-four detail fragment.
     */
    protected FragmentManager fragmentManager;
    private View rootView;
    /**
     * The same object the manager returns from getOperationHandler, assigned in onCreate.
     */
    private TransactionConfirmation transactionData;
    private BaseTransactionManagerFragment transactionManager;
    /**
     * Set only in showStepFourFragment when store-and-forward is allowed; the success path of
     * submitTransaction dismisses it.
     */
    private StoreAndForwardDialogFragment storeAndForwardDialog;

    /**
     * Hides the success panel and shows the error panel; only the first handler message, if any,
     * replaces the error text.
     */
    private void showErrorStep() {
        LinearLayout layoutSuccess = (LinearLayout) rootView.findViewById(R.id.transactionsStep4Success);
        layoutSuccess.setVisibility(View.GONE);

        LinearLayout layoutError = (LinearLayout) rootView.findViewById(R.id.transactionsStep4Error);
        layoutError.setVisibility(View.VISIBLE);

        //if there is a message from the result to be shown
        if (transactionManager.getOperationHandler().getMessages() != null &&
                !transactionManager.getOperationHandler().getMessages().isEmpty()) {
            TextView text = (TextView) rootView.findViewById(R.id.error_layout_text_tv);
            // The list element is cast to CharSequence, so any other element type throws
            // ClassCastException.
            text.setText((CharSequence) transactionManager.getOperationHandler().getMessages().get(0));
        }
    }

    /**
     * Mirror of showErrorStep: shows the success panel, hides the error panel and puts the first
     * message into the success text.
     */
    private void showSuccessStep() {
        LinearLayout layoutSuccess = (LinearLayout) rootView.findViewById(R.id.transactionsStep4Success);
        layoutSuccess.setVisibility(View.VISIBLE);

        LinearLayout layoutError = (LinearLayout) rootView.findViewById(R.id.transactionsStep4Error);
        layoutError.setVisibility(View.GONE);

        //if there is a message from the result to be shown
        if (transactionManager.getOperationHandler().getMessages() != null &&
                !transactionManager.getOperationHandler().getMessages().isEmpty()) {
            TextView text = (TextView) rootView.findViewById(R.id.success_layout_text_tv);
            text.setText((CharSequence) transactionManager.getOperationHandler().getMessages().get(0));
        }
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public void resetToolbar() {
        // Called from onResume; only a PrivateActivity host gets its menu icon restored.
        if (getActivity() instanceof PrivateActivity) {
            ((PrivateActivity) getActivity()).showMenuIcon();
        }
    }

    @Override
    public void showLoading() {
        // A null rootView, or one that is not a SuperRelativeLayout, makes this a no-op.
        if (rootView instanceof SuperRelativeLayout) {
            ((SuperRelativeLayout) rootView).showLoadingView();
        }
    }

    @Override
    public void hideLoading() {
        if (rootView instanceof SuperRelativeLayout) {
            ((SuperRelativeLayout) rootView).hideLoadingView();
        }
    }

    /**
     * Called by the dialog's continue button; a null scheduleDate comes from the send-now choice.
     * On error an error dialog is shown before the dialog's callback clears its overlay. On
     * success, the result is shown, the dialog's callback runs, the success panel appears and the
     * dialog is dismissed, in that order.
     */
    protected void submitTransaction(Date scheduleDate, ResponseCallback<CancelOperationResponse> callback) {
        transactionManager.submitScheduledOperation(CLASS_ID, transactionData, scheduleDate, new ResponseCallback<TransferResult>() {
            @Override
            public void onError(String message, ErrorObj error) {
                showErrorDialog(message);

                callback.onError(message, error);
            }

            @Override
            public void onSuccess(TransferResult result) {
                transactionManager.showOperationResult(result);

                // null is passed because the dialog's callback only hides its loading view and
                // does not read the response.
                callback.onSuccess(null);

                showSuccessStep();

                storeAndForwardDialog.dismiss();
            }
        });
    }

    protected boolean isTransactionManagerReady() {
        // False when there is no manager or it forbids scheduling; the dialog then offers only
        // send now.
        return transactionManager != null && transactionManager.isScheduleAllowed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getFragmentManager();
        // A parent of another type throws ClassCastException. A null parent leaves the manager
        // null, while onCreateView uses it without a check.
        transactionManager = (BaseTransactionManagerFragment) getParentFragment();
        if (transactionManager != null) {
            // Registers this fragment as the manager's loading view, so the manager's loading
            // calls reach showLoading and hideLoading here.
            transactionManager.setLoadingView(this);
            transactionData = transactionManager.getOperationHandler();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_base_transaction_step_4, container, false);
        hideLoading();
        // The pending-auth call fires only if three things hold: the manager hasn't checked
        // pending auth yet, its authentication code equals the custom-token code as a string, and
        // the response error status equals the pending-authorization code. Nothing here sets
        // pendingAuthChecked.
        if (!transactionManager.pendingAuthChecked && (transactionManager.authenticationTypeCode != null)) {
            boolean canBeDone = transactionManager.authenticationTypeCode.equals(String.valueOf(AuthenticationType.CUSTOM_TOKEN.getCode()));
            if (transactionManager.getTransactionWorkflowPresenter().getResponse().getError() != null
                    && transactionManager.getTransactionWorkflowPresenter().getResponse().getError().getStatus().intValue() == ErrorType.PENDING_AUTHORIZATION.getCode() && canBeDone) {
                transactionManager.jaldeNorPresenter.callTFPendingAuthTransaction(CLASS_ID, transactionManager.jaldeNorTransactionId, transactionData.getTransactionId(), transactionManager.jaldeNorTransactionData);
            }
        }

        // Runs after the pending-auth request is sent, not after it answers, so the panels reflect
        // the response already held by the presenter.
        showStepFourFragment(transactionManager.getTransactionName());

        return rootView;
    }


    //integrate the bottom menu fragment in step 4 of transactions flow
    protected void showBottomMenu() {
        // The controller belongs to the manager; when it is null no bottom menu is added.
        BottomTabsController bottomMenuFragmentController = transactionManager.getBottomTabsController();
        if (bottomMenuFragmentController != null) {
            getChildFragmentManager().beginTransaction().replace(R.id.bottom_menu_transactions_step4_fl, bottomMenuFragmentController).commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resetToolbar();
    }

    protected void showStepFourFragment(String transactionName) {
        // Portrait uses the phone container and toggles the success and error panels. Landscape
        // uses the tablet container and leaves both panels as the layout defines them.
        if (isPortrait()) {
            int status;
            if (transactionManager.getTransactionWorkflowPresenter().getResponse().getError() != null) {
                status = transactionManager.getTransactionWorkflowPresenter().getResponse().getError().getStatus();
            } else {
                // With no error object the status counts as unknown, so the error panel is shown.
                status = ErrorType.UNKNOWN_ERROR.getCode();
            }
            // Both a success and a cart-process status show the success panel; any other status
            // shows the error panel.
            if (ErrorType.SUCCESS.getCode() == status || ErrorType.CART_PROCESS.getCode() == status) {

                showSuccessStep();

            } else {

                showErrorStep();

            }


            Fragment fragment;
            // Names are compared case-insensitively by lowercasing both sides. Umeme and cardless
            // payments get the response cast to their own types, and any other name gets the
            // generic fragment.
            if (transactionName.toLowerCase().equals("umemePayment".toLowerCase())) {
                fragment = GenericTransactionStep4Fragment.newUmemeInstance(transactionName, (UmemePaymentResponse) transactionManager.transactionWorkflowPresenter.getResponse(), transactionData);
            } else if (transactionName.toLowerCase().equals("cardlessPayment".toLowerCase())) {
                fragment = GenericTransactionStep4Fragment.newCardlessInstance(transactionName, (CardlessPaymentResponse) transactionManager.transactionWorkflowPresenter.getResponse(), transactionData);
            } else {
                fragment = GenericTransactionStep4Fragment.newGenericInstance(transactionName, transactionData);
            }
            // The container lives in this fragment's layout, but the replacement goes through the
            // fragment manager that hosts this fragment.
            fragmentManager.beginTransaction().replace(R.id.generic_transaction_step_4_fragment_fl, fragment).commit();
        } else if (!isPortrait()) {
            Fragment tabletStepFourFragment;
            if (transactionName.toLowerCase().equals("umemePayment".toLowerCase())) {
                tabletStepFourFragment = GenericTransactionStep4TabletFragment.newUmemeInstance(transactionName, (UmemePaymentResponse) transactionManager.transactionWorkflowPresenter.getResponse(), transactionData);
            } else if (transactionName.toLowerCase().equals("cardlessPayment".toLowerCase())) {
                tabletStepFourFragment = GenericTransactionStep4TabletFragment.newCardlessInstance(transactionName, (CardlessPaymentResponse) transactionManager.transactionWorkflowPresenter.getResponse(), transactionData);
            } else {
                tabletStepFourFragment = GenericTransactionStep4TabletFragment.newInstance(transactionName, transactionData);
            }
            fragmentManager.beginTransaction().replace(R.id.generic_transaction_step_4_tablet_fl, tabletStepFourFragment).commit();
        }

        if (transactionManager.isStoreAndForwardAllowed()) {
            // The dialog is shown through the child fragment manager, so its getParentFragment
            // returns this fragment, which its onCreate casts to TransactionStep4Fragment.
            storeAndForwardDialog = StoreAndForwardDialogFragment.newInstance();

            storeAndForwardDialog.show(getChildFragmentManager(), "tag");
        }

        showBottomMenu();
        // Clears the overlay once more after the detail fragment, dialog and bottom menu are in
        // place.
        hideLoading();
    }
}
