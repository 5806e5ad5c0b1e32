/*
 * Final step of a generic transaction. It shows a success or error message taken from a
 * TransactionConfirmation and embeds a TransactionDetailsFragment below it. The three factories
 * store the confirmation, the transaction tag and, for Umeme or cardless payments, their output
 * object in the arguments bundle. onCreateView reads them back, chooses success or error from the
 * status and shows the first message. showStepFragment then picks which details factory to use
 * from the tag. Tags are compared case-insensitively, so the bundle keys and tag strings used by
 * the factories and by onCreateView must stay identical.
 */
package app.transaction.generic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.BaseFragment;

import app.model2.ErrorType;
import app.payments.UmemePaymentOutput;
import app.cardless.CardlessResponse;
import confirmation.TransactionConfirmation;

public class TransactionStep4Fragment extends BaseFragment {
    private final static String TAG = TransactionStep4Fragment.class.getSimpleName();
    private View rootView;
    /**
     * The activity's support fragment manager, not the child manager. The details fragment is
     * therefore placed through the activity.
     */
    private FragmentManager fragmentManager;
    private TransactionConfirmation operation;
    private TextView successText;
    private String transactionTag;
    private TransactionDetailsFragment stepFragment;

    private UmemePaymentOutput umemeOutput;
    private CardlessResponse cardlessOutput;

    /**
     * Requires transactionTag to be non-null, because toLowerCase() is called without the null
     * guard used in onCreateView. The comparison ignores case, so "UMEMEPAYMENT" selects the Umeme
     * variant.
     */
    private void showStepFragment() {
        if (transactionTag.toLowerCase().equals("umemePayment".toLowerCase())) {
            stepFragment = TransactionDetailsFragment.newUmemeInstance(transactionTag, umemeOutput, operation);
        } else if (transactionTag.toLowerCase().equals("cardlessPayment".toLowerCase())) {
            stepFragment = TransactionDetailsFragment.newCardlessInstance(transactionTag, cardlessOutput, operation);
        } else {
            stepFragment = TransactionDetailsFragment.newGenericInstance(transactionTag, operation);
        }
        // Runs on every onCreateView, so each time the view is recreated a new details fragment
        // replaces the old one.
        fragmentManager.beginTransaction().replace(R.id.generic_transaction_step_4_fragment_fl, stepFragment).commit();
    }

    /**
     * The bundle keys here must match the ones onCreateView reads.
     */
    public static TransactionStep4Fragment newCardlessInstance(String key, CardlessResponse cardlessOutput, TransactionConfirmation operation) {
        final TransactionStep4Fragment transactionStep4Fragment = new TransactionStep4Fragment();
        final Bundle args = new Bundle();
        args.putSerializable("genericOperationBundleObject", operation);
        args.putSerializable("CardlessOutputTag", cardlessOutput);
        args.putString("transactionTag", key);
        transactionStep4Fragment.setArguments(args);
        return transactionStep4Fragment;
    }

    public static TransactionStep4Fragment newUmemeInstance(String key, UmemePaymentOutput umemeOutput, TransactionConfirmation operation) {
        final TransactionStep4Fragment transactionStep4Fragment = new TransactionStep4Fragment();
        final Bundle args = new Bundle();
        args.putSerializable("genericOperationBundleObject", operation);
        args.putSerializable("UmemeOutputTag", umemeOutput);
        args.putString("transactionTag", key);
        transactionStep4Fragment.setArguments(args);
        return transactionStep4Fragment;
    }

    /**
     * No output object is stored. If the key still names the Umeme or cardless flow,
     * showStepFragment passes a null output to that variant.
     */
    public static TransactionStep4Fragment newInstance(String key, TransactionConfirmation operation) {
        final TransactionStep4Fragment transactionStep4Fragment = new TransactionStep4Fragment();
        final Bundle args = new Bundle();
        args.putSerializable("genericOperationBundleObject", operation);
        args.putString("transactionTag", key);
        transactionStep4Fragment.setArguments(args);
        return transactionStep4Fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_generic_transaction_step_4_tablet, container, false);
        // Filled from arguments only if they exist. Without them operation and transactionTag stay
        // null.
        fragmentManager = getActivity().getSupportFragmentManager();

        if (getArguments() != null) {
            operation = (TransactionConfirmation) getArguments().getSerializable("genericOperationBundleObject");
            transactionTag = getArguments().getString("transactionTag");
            // Each output object is read only when its own tag matches. The other output stays
            // null.
            if (transactionTag != null && transactionTag.toLowerCase().equals("umemePayment".toLowerCase())) {
                umemeOutput = (UmemePaymentOutput) getArguments().getSerializable("UmemeOutputTag");
            }
            if (transactionTag != null && transactionTag.toLowerCase().equals("cardlessPayment".toLowerCase())) {
                cardlessOutput = (CardlessResponse) getArguments().getSerializable("CardlessOutputTag");
            }
        }
        // With no operation, neither branch runs and the layout's default visibility is kept.
        if (operation != null) {
            // CART_PROCESS is shown the same way as SUCCESS. Any other status code goes to the
            // error branch.
            if (operation.getStatus() == ErrorType.SUCCESS.getCode() || operation.getStatus() == ErrorType.CART_PROCESS.getCode()) {
                successText = rootView.findViewById(R.id.success_layout_text_tv);
                successText.setVisibility(View.VISIBLE);

                if (operation != null && operation.getMessages() != null && !operation.getMessages().isEmpty()) {
                    // Only the first message is shown. With no messages the success text keeps its
                    // layout default.
                    String operationText = operation.getMessages().get(0);
                    successText.setText(operationText);
                }
            } else {
                // Hides the success block and shows the error block, then puts the first message
                // in the error text if there is one.
                rootView.findViewById(R.id.transactionsStep4Success).setVisibility(View.GONE);
                rootView.findViewById(R.id.transactionsStep4Error).setVisibility(View.VISIBLE);
                if (operation != null && operation.getMessages() != null && !operation.getMessages().isEmpty()) {
                    String operationText = operation.getMessages().get(0);
                    ((TextView) rootView.findViewById(R.id.error_layout_text_tv)).setText(operationText);
                }
            }
        }
        showStepFragment();
        return rootView;
    }
}
