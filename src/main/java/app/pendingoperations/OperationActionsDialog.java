/*
 * Shows a dialog offering approve and cancel for one operation, which newInstance stores in the
 * arguments under "actualOperation". onCreateView wires the two buttons, so setListener must be
 * called before the view is created; with no listener or no operation the buttons get no click
 * handlers. Each click hands the listener the dialog and the operation. onStart then stretches the
 * window to full width with a transparent background.
 */
package app.pendingoperations;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import app.messages.MessageFragment;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.operations.Operation;

public class OperationActionsDialog extends MessageFragment {
    /**
     * The operation travels as a Serializable in the arguments bundle, where setupButtons reads it
     * back.
     */
    public static OperationActionsDialog newInstance(Operation selectedOperation) {
        Bundle bundle = new Bundle();

        bundle.putSerializable("actualOperation", selectedOperation);

        OperationActionsDialog fragment = new OperationActionsDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    // region private attributes

    private View rootView;

    /**
     * Kept only in this field, unlike the operation, which lives in the arguments; setupButtons
     * reads it once when the view is created.
     */
    private OperationActionsDialog.OperationActionListener listener;
    // endregion

    public interface OperationActionListener {
        void onCancel(Dialog dialog, Operation operation);

        void onApprove(Dialog dialog, Operation operation);
    }

    /**
     * The same two choices under the names the pending-operations list uses: cancel and authorize.
     */
    public interface DecisionListener extends OperationActionListener {
        void onCancelClicked(Dialog dialog, Operation operation);

        void onAuthorizeClicked(Dialog dialog, Operation operation);

        @Override
        default void onCancel(Dialog dialog, Operation operation) {
            onCancelClicked(dialog, operation);
        }

        @Override
        default void onApprove(Dialog dialog, Operation operation) {
            onAuthorizeClicked(dialog, operation);
        }
    }

    // region private methods
    private void setupButtons() {
        // Handlers are attached only when both a listener and a stored operation exist; otherwise
        // the buttons stay inert.
        if (listener != null && getArguments() != null && getArguments().getSerializable("actualOperation") != null) {
            final Operation operation = (Operation) getArguments().getSerializable("actualOperation");

            rootView.findViewById(R.id.approve_operation).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onApprove(getDialog(), operation);
                }
            });

            TextView cancel = (TextView) rootView.findViewById(R.id.cancel_operation);
            if (operation != null) {
                cancel.setVisibility(View.VISIBLE);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onCancel(getDialog(), operation);
                    }
                });

            } else {
                cancel.setVisibility(View.GONE);
            }
        }
    }
    // endregion

    // region public methods
    public OperationActionsDialog setListener(OperationActionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_pending_operations_actions, container, false);

        setupButtons();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        if (dialog != null && dialog.getWindow() != null) {
            // Full width and content height; the transparent window background leaves only the
            // inflated layout visible.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
    // endregion
}
