/*
 * Shows the outcome of a transaction: a success or error panel chosen from the operation's status,
 * with the operation's first message as its text, followed by two campaign fragments tied to the
 * operation's reference.
 */
package app.transaction.generic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.transactionsEngine.TransactionCampaignFragment;

import app.model2.ErrorType;
import confirmation.TransactionConfirmation;

public class TransactionResultFragment extends BaseFragment {

    private View rootView;
    private TransactionConfirmation operation;

    private static final String TAG = TransactionResultFragment.class.getSimpleName();
    private static final Integer CLASS_HASH = TransactionResultFragment.class.hashCode();
    private TextView successText;


    /**
     * Builds the campaign ids from the reference. For example, reference "TRF" gives
     * "TRXTRF-Result_L" and "TRANSACTION_1_TRF" for the first slot, then the Result_R and
     * TRANSACTION_2_ pair for the second; each slot is filled in its own transaction.
     */
    private void loadCampaigns(){
        TransactionCampaignFragment campaignFragment = TransactionCampaignFragment.newInstance("TRANSACTIONS", "TRX"+operation.getReference()+"-Result_L", "TRANSACTION_1_"+operation.getReference());

        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.campaign_one_fl, campaignFragment).commit();

        TransactionCampaignFragment campaignFragment2 = TransactionCampaignFragment.newInstance("TRANSACTIONS", "TRX"+operation.getReference()+"-Result_R", "TRANSACTION_2_"+operation.getReference());

        fragmentManager.beginTransaction().replace(R.id.campaign_two_fl, campaignFragment2).commit();

    }

    public static TransactionResultFragment newInstance(TransactionConfirmation operation){
        TransactionResultFragment fragment = new TransactionResultFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("genericOperationBundleObject", operation);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated layout holds both the success and the error panel; the status check below
        // decides which one is visible.
        rootView = inflater.inflate(R.layout.fragment_generic_transaction_step_4_campaign, container, false);

        if (getArguments() != null) {
            operation = (TransactionConfirmation) getArguments()
                    .getSerializable("genericOperationBundleObject");
        }

        if(operation != null) {
            // SUCCESS and CART_PROCESS both count as success and show the success text; any other
            // status hides the success panel and shows the error panel.
            if (operation.getStatus() == ErrorType.SUCCESS.getCode() || operation.getStatus() == ErrorType.CART_PROCESS.getCode()) {
                successText = (TextView) rootView.findViewById(R.id.success_layout_text_tv);
                successText.setVisibility(View.VISIBLE);

                // Only the first message is shown; with a null or empty list, the text keeps its
                // inflated content.
                if (operation != null && operation.getMessages() != null && !operation.getMessages().isEmpty()) {
                    String message = operation.getMessages().get(0);
                    successText.setText(message);
                }
            } else {

                LinearLayout success = (LinearLayout) rootView.findViewById(R.id.transactionsStep4Success);
                success.setVisibility(View.GONE);
                LinearLayout error = (LinearLayout) rootView.findViewById(R.id.transactionsStep4Error);
                error.setVisibility(View.VISIBLE);

                if (operation != null && operation.getMessages() != null && !operation.getMessages().isEmpty()) {
                    String message = operation.getMessages().get(0);
                    TextView errorText = (TextView) rootView.findViewById(R.id.error_layout_text_tv);
                    errorText.setText(message);
                }

            }
        }

        // This runs whatever the status, so the campaigns load for both outcomes; it reads the
        // operation's reference, so the operation must be present.
        loadCampaigns();

        return rootView;
    }


}
