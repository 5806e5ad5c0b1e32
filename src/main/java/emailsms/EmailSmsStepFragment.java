/*
 * Shows one switch for e-mail notifications inside an EmailSmsManagerFragment parent. The switch
 * starts from SessionState.isActive(), and the confirm button is shown only while the switch
 * differs from that state. Confirming builds a one-row confirmation summary and a subscription
 * input from the switch value. Both are handed to the parent, which then loads the terms and
 * conditions. This fragment must be a child of EmailSmsManagerFragment: the cast in onCreate would
 * fail otherwise, and onResume and submitSubscription use the parent without a null check.
 */
package emailsms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;

import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.dfcumobile.Private.settings.emailSms.EmailSmsManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.inputs.InputSubscribeEmailNotification;

import app.ui.SessionState;

import confirmation.TransactionConfirmation;

import java.util.ArrayList;
import java.util.List;

public class EmailSmsStepFragment extends TransactionFormFragment {

    EmailSmsManagerFragment emailSmsFragment;
    SwitchCompat emailSwitch;
    private Button confirmButton;

    private void onConfirmClicked(View v) {
        submitSubscription();
    }

    private void submitSubscription() {

        // The summary's only row is built by buildDetailList, so it shows the switch value at the
        // moment of confirming.
        TransactionConfirmation operationHandler = TransactionConfirmation.create(emailSmsFragment.getTransactionType(),
                null, null, buildDetailList(), "",
                getResources().getString(com.dfcu.android.dfcumobile.R.string.title_subscribe_notification),
                com.dfcu.android.dfcumobile.R.drawable.tr_settings_access_code);
        // The input carries the switch state, the session's user id, an empty string and true.
        InputSubscribeEmailNotification inputNotification = new InputSubscribeEmailNotification(emailSwitch.isChecked(),
                SessionInformation.getInstance().getUserId(), "", true);

        // The parent receives the input first, then the confirmation handler, then the request to
        // load the terms.
        emailSmsFragment.submitNotification(inputNotification);
        emailSmsFragment.setOperationHandler(operationHandler);
        emailSmsFragment.loadTermsAndConditions();
    }

    private ArrayList<Object> buildDetailList() {

        ArrayList<Object> detailsList = new ArrayList<>();

        // The row's value is the localized yes or no that matches the switch.
        detailsList.add(new ObjectDetailValue(
                getString(com.dfcu.android.dfcumobile.R.string.send_e_mail),
                getString(emailSwitch.isChecked() ? com.dfcu.android.dfcumobile.R.string.general_yes : com.dfcu.android.dfcumobile.R.string.general_no)
        ));

        return detailsList;
    }

    private void onSwitchClicked(View v) {
        // Example: with a stored state of true, unchecking shows the button, and checking again
        // hides it because the switch matches the state once more.
        if (SessionState.getInstance().isActive() != emailSwitch.isChecked()) {
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            confirmButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        emailSmsFragment = (EmailSmsManagerFragment) getParentFragment();
        if (emailSmsFragment != null) {
            // Registers this fragment with the parent as its loading view.
            emailSmsFragment.setLoadingView(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SuperRelativeLayout contentView = (SuperRelativeLayout) inflater.inflate(com.dfcu.android.dfcumobile.R.layout.fragment_email_sms_step_1, container, false);
        contentView.initLayout();
        emailSwitch = (SwitchCompat) contentView.findViewById(com.dfcu.android.dfcumobile.R.id.email_sc);
        emailSwitch.setChecked(SessionState.getInstance().isActive());
        emailSwitch.setOnClickListener(v -> onSwitchClicked(v));

        confirmButton = (Button) contentView.findViewById(com.dfcu.android.dfcumobile.R.id.generic_trx_btn);
        // The button starts hidden because the switch has just been set equal to the stored state.
        confirmButton.setVisibility(View.GONE);
        confirmButton.setOnClickListener(v -> onConfirmClicked(v));

        return contentView;
    }

    /**
     * The three transaction-form callbacks are left empty; this step loads no transaction data.
     */
    @Override
    public void onTransactionLoaded(BaseTransactionInput ti) {

    }

    @Override
    public void onGenericItemsLoaded(List genericItems) {

    }

    @Override
    public void onNonEditableFieldsLoaded(List nonEditableFields) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the cart on both the parent and this fragment each time the step resumes.
        emailSmsFragment.hideCart();
        hideCart();
    }

}
