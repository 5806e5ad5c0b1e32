/*
 * Supplies the operation, its detail and the approve and cancel actions for the detail screen, all
 * taken from a PendingOperationsManagerFragment found among the activity's fragments in onCreate.
 * Approving fetches authentication and then either submits directly, when no authentication
 * methods are returned, or moves to the next workflow step. Cancelling first asks for confirmation
 * and only then sends a cancel request. Every override goes through managerFragment, so the
 * manager must already be in the activity's fragment manager when onCreate runs.
 */
package app.pendingoperations;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.input.operation.pendingOperations.cancelOperation.CancelOperationInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.dfcumobile.Private.pendingOperations.PendingOperationsManagerFragment;

import app.transactions3.TransactionAuthenticationResult;
import app.operations2.OperationAuthorizeDetailOutput;

import app.listener.DetailListener;
import callbacks.ResponseCallback;

import cancellation.CancelOperationResponse;

import results.TransferResult;

import confirmation.TransactionConfirmation;

import java.util.List;

public class PendingOperationDetailFragment extends BaseOperationDetailFragment {

    private PendingOperationsManagerFragment managerFragment;
    /**
     * The listener passed to withListener. It is used only after a successful cancel outside
     * layout type 1.
     */
    private DetailListener listener;
    private TransactionConfirmation detailsHolder;
    /**
     * The hash of the Class object, so every instance sends the same key with its requests to the
     * manager.
     */
    private static final Integer requestKey = PendingOperationDetailFragment.class.hashCode();

    /**
     * The listener is set straight into the field; no arguments bundle is used.
     */
    public static PendingOperationDetailFragment withListener(DetailListener _listener) {
        PendingOperationDetailFragment fragment = new PendingOperationDetailFragment();
        fragment.listener = _listener;

        return fragment;
    }


    @Override
    protected void onApprove() {
        // Authentication is fetched first; the presenter's list of authentication methods, checked
        // in onSuccess, decides between direct submission and the next step.
        managerFragment.fetchAuthentication(requestKey, new ResponseCallback<TransactionAuthenticationResult>() {
            @Override
            public void onError(String myMessage, ErrorObj myErrors) {
                showErrorDialog(myMessage);
            }

            @Override
            public void onSuccess(TransactionAuthenticationResult authentication) {
                // With no authentication methods the operation is submitted at once using
                // detailsHolder, and on success the result is shown and the flow jumps to its last
                // screen. Otherwise layout type 1 advances one step, while other layouts push step
                // 2.
                if (managerFragment.getTransactionWorkflowPresenter().getAuthenticationMethods().isEmpty()) {
                    managerFragment.submitWithoutAuthentication(requestKey, detailsHolder, new ResponseCallback<TransferResult>() {
                        @Override
                        public void onError(String myMessage, ErrorObj myErrors) {
                            showErrorDialog(myMessage);
                        }

                        @Override
                        public void onSuccess(TransferResult transferResult) {
                            managerFragment.showOperationResult(transferResult);
                            managerFragment.showLastFragment();
                        }
                    });
                } else {
                    if (CoreApplicationClass.getLayoutType() == 1) {
                        managerFragment.goToNextFragment();
                    } else {
                        managerFragment.pushFragment(2);
                    }
                }
            }

        });
    }

    @Override
    protected void onCancel() {
        Action confirmAction = new Action() {
            @Override
            public void execute() {
                // The operation id comes from the presenter's current operation rather than from
                // getOperation().
                CancelOperationInput cancelOperationInput = new CancelOperationInput(requestKey, null,
                        managerFragment.getTransactionWorkflowPresenter().getCurrentOperation().getOperationId());
                managerFragment.cancelOperation(cancelOperationInput, new ResponseCallback<CancelOperationResponse>() {
                    @Override
                    public void onError(String myMessage, ErrorObj myErrors) {
                        showErrorDialog(myMessage);
                    }

                    @Override
                    public void onSuccess(CancelOperationResponse result) {
                        // Layout type 1 returns to the previous step. Other layouts notify the
                        // listener, if one is set.
                        if (CoreApplicationClass.getLayoutType() == 1) {
                            showSuccessDialog(getResources().getString(R.string.dialog_cancel_transfer_success));
                            managerFragment.goToPreviousFragment();
                        } else {
                            showSuccessDialog(getResources().getString(R.string.dialog_cancel_transfer_success));
                            if (listener != null) {
                                listener.onOperationCancelled();
                            }
                        }
                    }
                });
            }
        };

        Action dismissAction = new Action() {
            @Override
            public void execute() {
            }
        };

        showStaticDialogWithFallback(getResources().getString(R.string.storeAndForward_cancelTransaction),
                getResources().getString(R.string.pendingOperations_cancelTransaction),
                new AlertButtonObject(getResources().getString(R.string.general_yesCancel), confirmAction),
                new AlertButtonObject(getResources().getString(R.string.general_no), dismissAction),
                AlertDialogFragment.AlertType.OTHER.getCode(),
                false);

    }

    @Override
    protected Operation getOperation() {
        return managerFragment.getSelectedOperation();
    }

    @Override
    protected OperationAuthorizeDetailOutput getOperationData() {
        return managerFragment.getSelectedAuthorizeDetail();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            List<Fragment> fragments = getActivity().getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment.getClass().equals(PendingOperationsManagerFragment.class)) {
                    this.managerFragment = (PendingOperationsManagerFragment) fragment;
                }
            }
        }
        if (managerFragment != null) {
            managerFragment.setLoadingView(this);
            detailsHolder = managerFragment.getOperationHandler();
        }

    }
}
