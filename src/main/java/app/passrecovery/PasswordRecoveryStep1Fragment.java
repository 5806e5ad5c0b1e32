/*
 * Runs the first step of password recovery: it asks the parent recovery manager for identity keys,
 * lets the user pick one and enter a code and a phone number, and passes the result to the manager
 * for validation. The callbacks created here are registered on the manager in onCreate, and the
 * manager's responses come back through them. The identity keys fill two parallel lists, keyTypes
 * and keyValues, which both orientations read by position. Portrait uses a picker view, while
 * landscape uses a clickable row that opens a LoginOptionsDialogFragment and reports back through
 * onOptionChosen. A successful validation either loads login questions or goes directly to step 2.
 */
package app.passrecovery;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.obledor.com.uicomponents.pickerView.PickerView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.RecoverDataItem;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.RecoverIdentityKey;
import com.obledor.android.core.model.network.response.login.ResponseUserLoginQuestions;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseIdentityKeys;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseValidateRecoverUser;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Public.passwordRecovery.PasswordRecoveryManagerFragment;
import com.obledor.android.dfcumobile.components.CustomPickerView;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.dashboard.dialogs.LoginOptionsDialogFragment;

import app.util.Logger;

import callbacks.ResponseCallback;

import validation.GenericValidator;
import validation.ValidationRule;

import rules.AmountRule;
import rules.ComparisonRule;

import picker.PickerItem;

import java.util.ArrayList;
import java.util.List;

public class PasswordRecoveryStep1Fragment extends BaseFragment implements LoginOptionsDialogFragment.OptionChosenListener {

    private SuperRelativeLayout rootLayout;
    private PasswordRecoveryManagerFragment recoveryManager;
    private CustomEditTextView codeField;
    private CustomEditTextView phoneField;
    private CustomPickerView identificationPicker;
    private LinearLayout identificationLayout;
    private TextView chosenIdentificationView;

    /**
     * keyTypes and keyValues are filled together from the same identity keys, so index i in one
     * matches index i in the other. The picker and the dialog show keyValues, while submit and
     * onOptionChosen read keyTypes. Both stay null until the first successful identity keys
     * response.
     */
    private ArrayList<String> keyTypes;
    private ArrayList<String> keyValues;
    /**
     * Key type chosen in landscape, either the first key by default or the last dialog choice;
     * portrait reads the picker selection instead.
     */
    private String selectedKey;
    /**
     * Full identity key list from the last response, including entries that are not copied into
     * keyTypes.
     */
    private List<RecoverIdentityKey> identityKeys;

    /**
     * Does nothing when the view is null; otherwise it makes the label visible and sets both the
     * label text and the hint.
     */
    private void setFieldLabel(CustomEditTextView customEditTextView, String title, String hint) {
        if (customEditTextView != null) {
            customEditTextView.getEditTextLabelTextView().setVisibility(View.VISIBLE);
            customEditTextView.getEditTextLabelTextView().setText(title);
            customEditTextView.getEditTextView().setHint(hint);
        }
    }

    /**
     * Clears error marks from the previous attempt so that each validation pass starts without
     * them.
     */
    private void resetFields() {
        codeField.clearError();
        phoneField.clearError();
    }

    /**
     * Builds the request only when validateFields reports no error, because that method returns
     * true on error. In portrait the key type is keyTypes at the picker's first selected position,
     * so position 1 picks keyTypes.get(1). In landscape it is selectedKey. The username is passed
     * to the manager before the validation request is made.
     */
    private void submit() {
        if (!validateFields()) {
            RecoverDataItem item;
            if (isPortrait()) {
                item = new RecoverDataItem(4, phoneField.getText().trim(), keyTypes.get(identificationPicker.getSelectedPositions().get(0)));
            } else {
                item = new RecoverDataItem(4, phoneField.getText().trim(), selectedKey);
            }
            recoveryManager.setUsername(codeField.getText());
            recoveryManager.validateRecoverUser(item);
        } else {
            showWarningDialog(getResources().getString(R.string.warning_incorrect_fields));
        }
    }

    /**
     * On a true result the username is stored again and the flow branches on the session's
     * biometric flags. With touch ID or fingerprint enabled, login questions are loaded and
     * createLoginQuestionsCallback continues the flow; otherwise the manager goes directly to step
     * 2. A false result shows the generic server error, and a failed call is only logged.
     */
    private ResponseCallback<ResponseValidateRecoverUser> createValidateUserCallback() {
        return new ResponseCallback<ResponseValidateRecoverUser>() {
            @Override
            public void onSuccess(ResponseValidateRecoverUser data) {
                if (data.getResult()) {
                    recoveryManager.setUsername(codeField.getText());
                    if (SessionInformation.getInstance().isTouchIdEnabled() || SessionInformation.getInstance().isFingerprintEnabled()) {
                        recoveryManager.loadLoginQuestions();
                    } else {
                        recoveryManager.navigateToStep(2);
                    }
                } else {
                    showWarningDialog(getResources().getString(R.string.error_generic_server_error_message));
                }
            }

            @Override
            public void onError(String message, ErrorObj error) {
                Logger.logVerbose(PasswordRecoveryStep1Fragment.class.getName(), "onValidateRecoverUserFailed");
            }
        };
    }

    /**
     * Called from onActivityCreated, which follows onCreateView, so rootLayout already holds the
     * current view when the buttons are looked up.
     */
    private void setupButtons() {
        final Button confirmButton = (Button) rootLayout.findViewById(R.id.confirm_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        final Button cancelButton = (Button) rootLayout.findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Portrait closes the hosting activity, and skips this if the fragment is already
                // detached; landscape asks the manager to return to login.
                if (isPortrait()) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    recoveryManager.goBackToLogin();
                }
            }
        });
    }

    /**
     * Installs a validator with a single GreaterThan 0 comparison rule, which validateFields later
     * consults for the code.
     */
    private void setupCodeField() {
        codeField = (CustomEditTextView) rootLayout.findViewById(R.id.omnichannel_code_cetv);
        ComparisonRule ruleCompare = new ComparisonRule(ValidationRule.ComparisonOperator.GreaterThan,0, null);
        ArrayList<ValidationRule> oRules = new ArrayList<>();
        oRules.add(ruleCompare);
        codeField.validator.setGenericValidator(new GenericValidator(oRules));
        codeField.refreshEditText();
    }

    /**
     * Uses the same pattern as the code field but with an AmountRule against 0.0. This validator
     * is consulted only while the phone field is visible.
     */
    private void setupPhoneField() {
        phoneField = (CustomEditTextView) rootLayout.findViewById(R.id.telephone_cetv);
        AmountRule ruleCompare = new AmountRule(ValidationRule.ComparisonOperator.GreaterThan,0.0, null);
        ArrayList<ValidationRule> oRules = new ArrayList<>();
        oRules.add(ruleCompare);
        phoneField.validator.setGenericValidator(new GenericValidator(oRules));
        phoneField.refreshEditText();
    }

    /**
     * On failure a dialog offers Retry, which calls requestIdentityKeys again, and Back. Back
     * uses the manager's back handling in portrait and returns to login in landscape.
     */
    private ResponseCallback<ResponseIdentityKeys> createIdentityKeysCallback() {
        return new ResponseCallback<ResponseIdentityKeys>() {
            @Override
            public void onError(String message, ErrorObj error) {

                Action retryAction = new Action() {
                    @Override
                    public void execute() {
                        recoveryManager.requestIdentityKeys();
                    }
                };

                Action backAction = new Action() {
                    @Override
                    public void execute() {
                        if (isPortrait()) {
                            recoveryManager.onBackPressed();
                        } else {
                            recoveryManager.goBackToLogin();
                        }
                    }
                };

                showStaticDialogWithFallback(null, message, new AlertButtonObject(getResources().getString(R.string.error_retry), retryAction),
                        new AlertButtonObject(getResources().getString(R.string.general_back), backAction), AlertDialogFragment.AlertType.ERROR.getCode(), true);
            }

            @Override
            public void onSuccess(ResponseIdentityKeys data) {
                // A response with a missing result or list is ignored, and the previous lists stay
                // in place. Only entries whose key equals PHONE are copied, in order, into the
                // parallel lists. For example, keys EMAIL, PHONE(a), PHONE(b) give keyTypes
                // [PHONE, PHONE] and keyValues [a, b].
                if (data != null && data.getResult() != null && data.getResult().getIdentityKeysList() != null) {
                    identityKeys = data.getResult().getIdentityKeysList();
                    keyTypes = new ArrayList<>();
                    keyValues = new ArrayList<>();
                    for (RecoverIdentityKey identityKey : data.getResult().getIdentityKeysList()) {
                        if (identityKey.getKey().equals("PHONE")) {
                            keyTypes.add(identityKey.getKey());
                            keyValues.add(identityKey.getValue());
                        }
                    }
                    showStoredIdentityKeys();
                }
            }
        };
    }

    /**
     * An empty or null key type changes nothing. A type containing EMAIL hides the phone field and
     * returns early, so a type containing both words is treated as email. A type containing only
     * PHONE shows the field.
     */
    private void updatePhoneVisibility(String keyType) {
        if (!TextUtils.isEmpty(keyType)) {
            if (keyType.contains("EMAIL"))//if selected key is email, then input box is not applicable
            {
                phoneField.setVisibility(View.GONE);
                return;
            }
            if (keyType.contains("PHONE"))//if selected key is phone, the input box is shown
            {
                phoneField.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Portrait fills the picker from keyValues, preselects the first item if there is one, and
     * always shows the phone field. Landscape does nothing when there are no keys; otherwise it
     * displays the first value, and that value's type becomes selectedKey, which decides the phone
     * field's visibility.
     */
    private void showStoredIdentityKeys() {
        if (isPortrait()) {
            ArrayList<PickerItem> pickerItems = new ArrayList<>();
            for (String value : keyValues) {
                pickerItems.add(new PickerItem(value));
            }
            if (!pickerItems.isEmpty()) {
                pickerItems.get(0).selected = true;
            }
            identificationPicker.setListItems(pickerItems);
            identificationPicker.refresh();
            phoneField.setVisibility(View.VISIBLE);
        } else if (!keyValues.isEmpty()) {
            chosenIdentificationView.setText(keyValues.get(0));
            selectedKey = keyTypes.get(0);
            updatePhoneVisibility(selectedKey);
        }
    }

    /**
     * Reached after loadLoginQuestions. On success the username is set and the manager advances to
     * the next step; on failure the error message is shown in a dialog.
     */
    private ResponseCallback<ResponseUserLoginQuestions> createLoginQuestionsCallback() {
        return new ResponseCallback<ResponseUserLoginQuestions>() {
            @Override
            public void onError(String message, ErrorObj error) {
                showErrorDialog(message);
            }

            @Override
            public void onSuccess(ResponseUserLoginQuestions data) {
                recoveryManager.setUsername(codeField.getText());
                recoveryManager.goToNextStep();
            }
        };
    }

    // Returns true when any field is invalid.
    private boolean validateFields() {

        // Every check runs even after an earlier one fails, so all invalid fields are marked in a
        // single pass. A hidden phone field is not checked.
        resetFields();
        boolean error = false;
        if (!codeField.validator.isValid()) {
            error = true;
        }
        if (phoneField.getVisibility() == View.VISIBLE && !phoneField.validator.isValid()) {
            error = true;
        }

        // In portrait, a null selection and an empty selection both count as an error and mark the
        // picker.
        if (isPortrait()) {
            if (identificationPicker.getSelectedItems() == null) {
                identificationPicker.showError();
                error = true;
            } else if (identificationPicker.getSelectedItems().isEmpty()) {
                identificationPicker.showError();
                error = true;
            }
        }
        return error;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setRetainInstance keeps this instance across configuration changes. onCreate, and with
        // it the callback setup and the identity keys request, runs only once, while onCreateView rebuilds
        // the views.
        setRetainInstance(true);
        setupButtons();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent must be a PasswordRecoveryManagerFragment, or the cast fails; with no parent
        // nothing is requested. All callbacks are registered before requestIdentityKeys, so the
        // responses have handlers.
        recoveryManager = (PasswordRecoveryManagerFragment) getParentFragment();
        if (recoveryManager != null) {
            recoveryManager.setLoginQuestionsCallback(createLoginQuestionsCallback());
            recoveryManager.setIdentityKeysCallback(createIdentityKeysCallback());
            recoveryManager.setValidateUserCallback(createValidateUserCallback());
            recoveryManager.requestIdentityKeys();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final int layoutId = R.layout.fragment_password_recovery_step_1;
        rootLayout = (SuperRelativeLayout) inflater.inflate(layoutId, container, false);
        rootLayout.hideLoading();
        setupCodeField();
        setupPhoneField();
        // Views are rebuilt here after each configuration change, so the orientation-specific
        // widgets are looked up again. identificationPicker is set only in portrait, and the
        // identification row fields only in landscape.
        if (isPortrait()) {
            identificationPicker = (CustomPickerView) rootLayout.findViewById(R.id.identification_data_picker);

            identificationPicker.setPickerLabelChangeListener(new PickerView.PickerLabelChangeListener() {
                @Override
                public void onLabelChanged() {
                    // An empty selection hides the phone field. Positions 0 and 1 show it, and any
                    // other position leaves its visibility unchanged.
                    if (!identificationPicker.getSelectedPositions().isEmpty()) {
                        int selectedPosition = identificationPicker.getSelectedPositions().get(0);
                        if (selectedPosition == 0)
                        {
                            phoneField.setVisibility(View.VISIBLE);
                        } else if (selectedPosition == 1)
                        {
                            phoneField.setVisibility(View.VISIBLE);
                        }
                    } else {
                        phoneField.setVisibility(View.GONE);
                    }

                }
            });

        } else {
            identificationLayout = (LinearLayout) rootLayout.findViewById(R.id.identification_data_ll);
            identificationLayout.setBackgroundResource(R.drawable.edittext_background_shape_registration);
            TextView identificationHint = (TextView) rootLayout.findViewById(R.id.identification_data_hint);
            identificationHint.setText(getString(R.string.password_recovery_identification_document));
            chosenIdentificationView = (TextView) rootLayout.findViewById(R.id.identification_data_chosen);

            identificationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        // The dialog receives keyValues and uses the row's id as its dialog id.
                        // This fragment is set as the listener, so the choice comes back through
                        // onOptionChosen.
                        LoginOptionsDialogFragment dialogFragment = LoginOptionsDialogFragment.newInstance(getString(R.string.password_recovery_identification_document), keyValues, identificationLayout.getId());
                        dialogFragment.setChosenListener(PasswordRecoveryStep1Fragment.this);
                        dialogFragment.show(getActivity().getFragmentManager(), LoginOptionsDialogFragment.TAG);
                    }
                }
            });
        }

        setFieldLabel(phoneField, getString(R.string.general_phone_number), getString(R.string.example_phone_number_2567));
        // keyTypes is non-null only once identity keys have arrived, so when the views are rebuilt
        // the retained keys are shown again without a new request.
        if (keyTypes != null) {
            showStoredIdentityKeys();
        }

        return rootLayout;
    }

    /**
     * Runs in landscape, where chosenIdentificationView exists. dialogId is not checked. index
     * maps into keyTypes because the dialog received keyValues in the same order, so choosing the
     * second value sets selectedKey to keyTypes.get(1).
     */
    @Override
    public void onOptionChosen(int dialogId, int index, String option) {

        chosenIdentificationView.setText(option);
        selectedKey = keyTypes.get(index);
        updatePhoneVisibility(selectedKey);
    }
}
