/*
 * Shows one bulk operation with its authorize details and drives the approve and cancel actions
 * through the parent manager fragment. newInstance packs the operation and details into arguments,
 * onCreate unpacks them, and the base class reads them through getOperation and getOperationData.
 * Approving first fetches authentication. If the manager's workflow presenter then reports no
 * authentication methods, the operation is submitted directly and the screen goes back on success;
 * otherwise an input step is added and the manager shows its last fragment. Cancelling asks the
 * manager to confirm and goes back once that succeeds, and each failure ends in an error dialog.
 */
package app.bulk.ui;

import android.os.Bundle;
import android.view.View;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.input.operation.OperationInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.bulkOperation.BulkOperationManagerFragment;

import app.transactions3.TransactionAuthenticationResult;
import app.operations2.OperationAuthorizeDetailOutput;
import cancellation.CancelOperationResponse;
import app.pendingoperations.BaseOperationDetailFragment;
import callbacks.ResponseCallback;
import results.TransferResult;
import app.transactions.validation.TransactionStep2Fragment;

public class BulkOperationDetailsFragment extends BaseOperationDetailFragment {

    /**
     * Set only when the parent is a BulkOperationManagerFragment; the toolbar back action, approve
     * and cancel all call it.
     */
    private BulkOperationManagerFragment managerFragment;
    private Operation operation;
    private OperationAuthorizeDetailOutput authorizeDetail;

    public static BulkOperationDetailsFragment newInstance(Operation operation, OperationAuthorizeDetailOutput authorizeDetail) {
        Bundle args = new Bundle();
        // These keys must match the ones read in onCreate.
        args.putSerializable("operationObject", operation);
        args.putSerializable("operationAuthorizeDetailObject", authorizeDetail);
        BulkOperationDetailsFragment fragment = new BulkOperationDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void resetToolbar() {
        super.resetToolbar();
        // The toolbar is replaced only when the host is a BaseActivity; its back listener calls
        // the manager's navigateBack.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showToolbarWithListener(false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    managerFragment.navigateBack();
                }
            });
            setToolbarTitle(getString(R.string.pending_operations_details_title));
        }
    }

    @Override
    protected void onApprove() {
        // Every request in this flow carries TransactionStep2Fragment.requestId as its tag.
        managerFragment.fetchAuthentication(TransactionStep2Fragment.requestId, new ResponseCallback<TransactionAuthenticationResult>() {
            @Override
            public void onError(String error, ErrorObj errorObj) {
                showErrorDialog(error);
            }

            @Override
            public void onSuccess(TransactionAuthenticationResult response) {
                // The branch is chosen from the presenter's authentication methods, not from the
                // response object; an empty list takes the direct-submit path.
                if (managerFragment.getTransactionWorkflowPresenter().getAuthenticationMethods().isEmpty()) {
                    // Built from the operation's id and transaction id and tagged with the shared
                    // request id before submission.
                    OperationInput operationInput = new OperationInput(operation.getOperationId(), operation.getTransactionId(),
                            false, null);
                    operationInput.setComponentTag(TransactionStep2Fragment.requestId);

                    managerFragment.submitOperation(operationInput, new ResponseCallback<TransferResult>() {
                        @Override
                        public void onError(String error, ErrorObj errorObj) {
                            showErrorDialog(error);
                        }

                        @Override
                        public void onSuccess(TransferResult response) {
                            managerFragment.navigateBack();
                        }
                    });
                } else {
                    // When authentication methods are present, the manager adds an input step, and
                    // on success it shows its last fragment instead of navigating back.
                    managerFragment.addOperationInputStep(new ResponseCallback<TransferResult>() {
                        @Override
                        public void onError(String error, ErrorObj errorObj) {
                            showErrorDialog(error);
                        }

                        @Override
                        public void onSuccess(TransferResult response) {
                            managerFragment.showLastFragment();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onCancel() {
        // The whole operation is handed to the manager here, while approve passes only its ids.
        managerFragment.confirmCancelOperation(TransactionStep2Fragment.requestId, operation, new ResponseCallback<CancelOperationResponse>() {
            @Override
            public void onError(String error, ErrorObj errorObj) {
                showErrorDialog(error);
            }

            @Override
            public void onSuccess(CancelOperationResponse response) {
                managerFragment.navigateBack();
            }
        });
    }

    @Override
    protected Operation getOperation() {
        return operation;
    }

    @Override
    protected OperationAuthorizeDetailOutput getOperationData() {
        // Returns null when the fragment was created without arguments.
        return authorizeDetail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Checked with instanceof, so a different parent leaves managerFragment null instead of
        // throwing.
        if (getParentFragment() instanceof BulkOperationManagerFragment) {
            managerFragment = (BulkOperationManagerFragment) getParentFragment();
        }

        Bundle args = getArguments();
        if (args != null) {
            operation = (Operation) getArguments().getSerializable("operationObject");
            authorizeDetail = (OperationAuthorizeDetailOutput) getArguments().getSerializable("operationAuthorizeDetailObject");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is reset on every resume, so the back listener and title are set again after
        // returning from another screen.
        resetToolbar();
    }
}
