/*
 * Runs the change-password form inside a parent ChangeAccessCodeManagerFragment. onCreateView
 * reads the customer id from the session, attaches validators to the old, new and confirmation
 * fields, and wires the confirm button. On press, validateFields checks each field's rules and
 * then the cross-field conditions. Only when all pass does submitChange build a
 * ChangeAccessCodeInput and a masked confirmation and hand both to the manager. In landscape a
 * campaign fragment is placed in its own container.
 */
package settings.changepassword;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.changeAccessCode.ChangeAccessCodeInput;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.dfcumobile.Private.settings.changeAccessCode.ChangeAccessCodeManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.components.campaigns.CampaignFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import confirmation.TransactionConfirmation;

import validation.GenericValidator;
import validation.ValidationRule;

import rules.ComparisonRule;
import validators.RegexInputValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ChangePasswordFragment extends TransactionFormFragment {

    /**
     * Section, screen and tag handed to CampaignFragment.newInstance in landscape.
     */
    private static String campaignSection = "SETTINGS";
    private static String campaignScreen = "ChangePassword";
    private static String campaignTag = "ChangePassword";

    private CustomEditTextView oldPasswordField, newPasswordField, confirmPasswordField;
    /**
     * Empty until onCreateView fills it from the session; buildDetailList skips the client-number
     * row while it stays empty.
     */
    private String clientNumber = "";

    /**
     * Set from the parent fragment in onCreate. submitChange calls it without a null check, so the
     * form must be hosted inside that manager.
     */
    ChangeAccessCodeManagerFragment accessCodeManager;

    private Boolean validateFields() {
        Boolean isValid = true;
        // every field is validated so that each one shows its own state
        isValid = oldPasswordField.editText.isValid();
        isValid = newPasswordField.editText.isValid() && isValid;
        isValid = confirmPasswordField.editText.isValid() && isValid;
        // One warning dialog covers all failing field rules, and the cross-field checks below run
        // only after every field passes.
        if (!isValid) {
            showWarningDialog(getResources().getString(R.string.warning_incorrect_fields));
            return false;
        }
        // Compares the old key with the confirmation. The next check requires the confirmation to
        // equal the new key, so together they reject reusing the old key.
        if(oldPasswordField.getText().equals(confirmPasswordField.getText())){
            newPasswordField.showErrorState();
            confirmPasswordField.showErrorState();
            showWarningDialog(getResources().getString(R.string.settings_private_change_password_new_access_key_same_error));
            return false;
        }
        if (!newPasswordField.getText().equals(confirmPasswordField.getText())){
            newPasswordField.showErrorState();
            confirmPasswordField.showErrorState();
            showWarningDialog(getResources().getString(R.string.settings_private_change_password_new_access_key_mismatch_error));
            return false;
        }
        // Rejects a new key equal to the session's user id. Unlike the checks above, it sets
        // isValid instead of returning at once.
        if (newPasswordField.getText().equals(SessionInformation.getInstance().getUserId())){
            isValid = false;
            newPasswordField.showErrorState();
            confirmPasswordField.showErrorState();
            showWarningDialog(getResources().getString(R.string.settings_private_change_password_new_access_key_username_error));
        }
        return isValid;
    }

    private void submitChange() {
        // Both keys are trimmed before sending, and the session's last error code goes along with
        // them.
        ChangeAccessCodeInput changeAccessCodeInput = new ChangeAccessCodeInput(clientNumber, oldPasswordField.getText().trim(),
                newPasswordField.getText().trim(), SessionInformation.getInstance().getLastErrorCode());

        TransactionConfirmation transactionConfirmationBuilder = TransactionConfirmation.newInstance(
                buildDetailList(),
                getResources().getString(R.string.main_menu_settings_change_password),
                R.drawable.tr_settings_access_code
        );
        // The manager receives the confirmation and the input before goToNextFragment is called.
        accessCodeManager.setTransactionConfirmation(transactionConfirmationBuilder);
        accessCodeManager.submitInput(changeAccessCodeInput);
        accessCodeManager.goToNextFragment();

    }

    private ArrayList<Object> buildDetailList() {
        ArrayList<Object> details = new ArrayList<>();
        if (!TextUtils.isEmpty(clientNumber))
            details.add(new ObjectDetailValue(getString(R.string.settings_private_change_password_client_number), clientNumber));
        // The keys appear only as asterisks in the confirmation rows.
        details.add(new ObjectDetailValue(getString(R.string.settings_private_change_password_old_access_key), "******"));
        details.add(new ObjectDetailValue(getString(R.string.settings_private_change_password_new_access_key), "******"));
        return details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null when there is no parent fragment; a parent of another type makes the cast throw
        // ClassCastException.
        accessCodeManager = (ChangeAccessCodeManagerFragment) getParentFragment();

        if (accessCodeManager != null) {
            accessCodeManager.setLoadingView(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        SuperRelativeLayout superRelativeLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_change_access_code, container, false);
        superRelativeLayout.initialize();

        // The customer number from the login is both shown on screen and used as the client number
        // in the input and the confirmation rows.
        clientNumber = SessionInformation.getInstance().getCustomerId();
        Button confirmButton = (Button)superRelativeLayout.findViewById(R.id.change_password_confirm_bt);

        //Regex string required for validation
        String password = "(?=.[~`!@#$%^&*()-_+={}\\[\\]|\\/:;\"'<> ,.?a-zA-Z0-9])";
        // Joined as password + seqPattern + maxLength, the pattern is two zero-width lookaheads
        // followed by 4 to 22 characters of any kind. The password lookahead needs any one
        // character followed by one from its bracket class. The negative lookahead, built from the
        // lists below, fails where the rest of the input holds four or more of one digit, a listed
        // four-digit ascending or descending run, or a space, the alternative after 9876|. Tried
        // from the start of pass1111, it sees 1111 and fails.
        String maxLength = ".{4,22}";

        //Sequence Rules
        String sRules =
                "1{4,}|" +
                "2{4,}|" +
                "3{4,}|" +
                "4{4,}|" +
                "5{4,}|" +
                "6{4,}|" +
                "7{4,}|" +
                "8{4,}|" +
                "9{4,}|" +
                "0{4,}|";

        //Increments
        String i =
                "0123|" + //ascending
                "1234|" +
                "2345|" +
                "3456|" +
                "4567|" +
                "5678|" +
                "6789|";

        //Decrements
        String d =
                "3210|" + //descending
                "4321|" +
                "5432|" +
                "6543|" +
                "7654|" +
                "8765|" +
                "9876|";

        //Combined exclusions for regex to easily implode
        String seqPattern = "(?!.*("+sRules+i+d+" ))";

        //this is the whole regex to implode in the regexInputValidator
        String regexPattern = password + seqPattern + maxLength;

        //minimum length
        ValidationRule minLengthRule = new ComparisonRule(ValidationRule.ComparisonOperator.GreaterThan, 0, null);

        //regex validator
        RegexInputValidator RegexInputValidator = new RegexInputValidator(Pattern.compile(regexPattern), getResources().getString(R.string.warning_password_rules));

        //rule 1 for password field
        ArrayList<ValidationRule> oldPassRuleList = new ArrayList<>();
        // The old key gets only the comparison rule, not the pattern.
        oldPassRuleList.add(minLengthRule);

        //rule 2 for password field
        ArrayList<ValidationRule> newPassRuleList = new ArrayList<>();
        newPassRuleList.add(minLengthRule);
        // The new key must pass both the comparison rule and the pattern.
        newPassRuleList.add(RegexInputValidator);

        oldPasswordField = (CustomEditTextView)superRelativeLayout.findViewById(R.id.change_password_old_password_cetv);
        oldPasswordField.editText.setGenericValidator(new GenericValidator(oldPassRuleList));
        newPasswordField = (CustomEditTextView)superRelativeLayout.findViewById(R.id.change_password_new_password_1_cetv);
        newPasswordField.editText.setGenericValidator(new GenericValidator(newPassRuleList));
        confirmPasswordField = (CustomEditTextView)superRelativeLayout.findViewById(R.id.change_password_new_password_2_cetv);
        // The confirmation reuses the old key's list, so the pattern reaches it only through the
        // equality check in validateFields.
        confirmPasswordField.editText.setGenericValidator(new GenericValidator(oldPassRuleList));

        TextView clientNumberTV = (TextView) superRelativeLayout.findViewById(R.id.change_password_client_number_tv);
        clientNumberTV.setText(clientNumber);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateFields()) {
                    submitChange();
                }
            }
        });

        // Landscape only. The campaign replaces whatever is in change_access_code_campaign_fl, and
        // nothing is added without a fragment manager.
        if (!isPortrait()) {
            CampaignFragment campaignFragment = CampaignFragment.newInstance(campaignSection, campaignScreen, campaignTag);
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                fragmentManager.beginTransaction()
                        .replace(R.id.change_access_code_campaign_fl, campaignFragment).commit();
            }
        }

        return superRelativeLayout;
    }

    /**
     * Left empty, as are the two callbacks below; the form takes its values only from user input
     * and the session.
     */
    @Override
    public void onTransactionLoaded(BaseTransactionInput baseTransactionInput) {

    }

    @Override
    public void onNonEditableFieldsLoaded(List fields) {

    }

    @Override
    public void onGenericItemsLoaded(List fields) {

    }
}
