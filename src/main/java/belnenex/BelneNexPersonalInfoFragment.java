/*
 * Collects the personal-information step of an account-opening flow: username, phone, optional
 * email, marital status, occupation, preferred branch and referral code. When the view is built it
 * attaches input filters and validators, asks the parent BelneNexManagerFragment for three lookup
 * lists, and restores values from the manager's shared input object. Each lookup callback fills
 * its picker or chooser and then re-runs populateFromInput, so stored values can be matched
 * against the list that just arrived. Submit runs validateFields, writes the values into that
 * input object and advances the flow. onDestroy saves whatever is on screen into the same object.
 */
package belnenex;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.dashboard.dialogs.PepFragment;
import app.filter.PageRouter;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.branches.Branch;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Public.belneNex.BelneNexManagerFragment;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;
import com.obledor.android.dfcumobile.components.CustomPickerView;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.inputs.BelneNexPersonalInformationValidationInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;

import callbacks.ChooserListener;
import callbacks.ResponseCallback;

import validation.GenericValidator;
import validation.ValidationRule;

import validators.RegexInputValidator;

import app.ui.ClickThrottle;
import app.ui.EmailValidator;

import text.StringChecks;

import picker.PickerItem;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own ChooserListener: both chooser fragments report picks back to onItemSelected,
 * which routes them by table name.
 */
public class BelneNexPersonalInfoFragment extends BaseFragment implements ChooserListener {

    /**
     * Tag sent with every lookup request to the manager. It is the identity hash of the class
     * object, so every instance of this fragment uses the same value within one process run.
     */
    private static final Integer REQUEST_ID = BelneNexPersonalInfoFragment.class.hashCode();
    private SuperRelativeLayout rootView;
    private BelneNexManagerFragment managerFragment;
    private TextView explanationText;
    private Button submitButton;
    private CustomEditTextView usernameField, emailField, phoneField, referralField;
    private CustomPickerView maritalStatusPicker;
    private GenericItemChooserFragment occupationChooser;
    private GenericItemChooserFragment branchChooser;

    /**
     * Server lists kept so a picker position or a stored value can be mapped back to an item. They
     * stay null until the matching callback succeeds, and populateFromInput skips a list-backed
     * field while its list is null.
     */
    private List<GenericItem> maritalStatuses;
    private List<GenericItem> occupations;
    private List<Branch> branches;
    /**
     * Branches converted to GenericItem form for the branch chooser, in the same order as
     * branches.
     */
    private ArrayList<GenericItem> branchItems;

    private String emptyText = "";
    private String blankText = "";
    /**
     * Filled by validateFields only when the referral field is non-empty, so clearing the field
     * keeps the last captured code.
     */
    private String referralCode = "";
    /**
     * Set only through onItemSelected. Null means nothing has been chosen yet, which makes
     * validateFields fail.
     */
    private GenericItem selectedOccupation = null;
    private GenericItem selectedBranch = null;

    /**
     * Set to this fragment in onCreate and passed to each chooser fragment as its listener.
     */
    private ChooserListener chooserListener;
    /**
     * Built once as field initializers and reused, so a retry from an error dialog re-sends the
     * request with the same callback object.
     */
    private ResponseCallback<ResponseGenericItem> maritalStatusCallback = createMaritalStatusCallback();
    private ResponseCallback<ResponseGenericItem> occupationCallback = createOccupationCallback();
    private ResponseCallback<ResponseBranches> branchCallback = createBranchCallback();

    /**
     * On failure, shows an error dialog offering a retry or a return to login. On success, turns
     * the branch list into chooser items, attaches the chooser once and restores stored values.
     */
    private ResponseCallback<ResponseBranches> createBranchCallback() {
        return new ResponseCallback<ResponseBranches>() {
            @Override
            public void onError(String error, ErrorObj errorObj) {
                Action retry = new Action() {
                    @Override
                    public void execute() {
                        // Re-requests with this same callback, so a second failure shows the
                        // dialog again.
                        managerFragment.requestBranches(REQUEST_ID, branchCallback);
                    }
                };
                Action home = new Action() {
                    @Override
                    public void execute() {
                        // Inside LoginActivity the pre-login screen is shown in place; from any
                        // other activity a LoginActivity is started instead.
                        if (getActivity() instanceof LoginActivity) {
                            ((LoginActivity) getActivity()).showPreLogin();
                        } else {
                            PageRouter.startActivityForClass(getActivity(), LoginActivity.class, null, null);
                        }
                    }
                };
                showStaticDialogWithFallback(null, getString(R.string.error_generic_server_error_message),
                        new AlertButtonObject(getResources()
                                .getString(R.string.error_retry),
                                retry),
                        new AlertButtonObject(getResources()
                                .getString(R.string.general_transactions_empty_list_dashboard), home),
                        AlertDialogFragment.AlertType.ERROR.getCode(), true);
            }

            @Override
            public void onSuccess(ResponseBranches responseBranches) {
                // A null response, result or branch list is ignored: no chooser is added and no
                // dialog appears.
                if (responseBranches != null && responseBranches.getResult() != null && responseBranches.getResult().getListBranches() != null) {
                    branches = responseBranches.getResult().getListBranches();
                    // Rebuilt from scratch on each success, so a repeated response replaces the
                    // items instead of appending duplicates.
                    branchItems = new ArrayList<>();

                    for (Branch branch : branches) {
                        // Each item carries the branch ID and the description plus the "Branch"
                        // strings; onItemSelected sends picks whose table name is "Branch" to
                        // selectedBranch.
                        GenericItem bitem = new GenericItem(branch.getBranchID(), "", "", branch.getDescription(), branch.getDescription(), "Branch", "Branch", "", "");
                        branchItems.add(bitem);
                    }

                    // Only the first successful response attaches a chooser here, passing -1 as
                    // its position argument. populateFromInput below may still replace it with a
                    // copy that has a matched position.
                    if (branchChooser == null) {
                        branchChooser = GenericItemChooserFragment.newInstance(
                                getResources().getString(R.string.digital_onboarding_preferred_branch),
                                branchItems,
                                chooserListener,
                                -1
                        );

                        // getFragmentManager returns null once the fragment is detached; in that
                        // case the chooser is created but not shown.
                        FragmentManager fragmentManager = getFragmentManager();
                        if (fragmentManager != null) {
                            fragmentManager.beginTransaction()
                                    .replace(R.id.chooser_branch_frame, branchChooser)
                                    .commit();
                        }
                    }

                    // Runs after branchItems exists so a stored branch can be matched. It also
                    // re-applies the stored username, phone and email to the text fields.
                    populateFromInput();
                }
            }
        };
    }


    private ResponseCallback<ResponseGenericItem> createMaritalStatusCallback() {
        return new ResponseCallback<ResponseGenericItem>() {
            @Override
            public void onError(String error, ErrorObj errorObj) {
                Action retry = new Action() {
                    @Override
                    public void execute() {
                        managerFragment.requestMaritalStatus(REQUEST_ID, maritalStatusCallback);
                    }
                };
                Action home = new Action() {
                    @Override
                    public void execute() {
                        if (getActivity() instanceof LoginActivity) {
                            ((LoginActivity) getActivity()).showPreLogin();
                        } else {
                            PageRouter.startActivityForClass(getActivity(), LoginActivity.class, null, null);
                        }
                    }
                };
                showStaticDialogWithFallback(null, getString(R.string.error_generic_server_error_message),
                        new AlertButtonObject(getResources()
                                .getString(R.string.error_retry),
                                retry),
                        new AlertButtonObject(getResources()
                                .getString(R.string.general_transactions_empty_list_dashboard), home),
                        AlertDialogFragment.AlertType.ERROR.getCode(), true);
            }

            @Override
            public void onSuccess(ResponseGenericItem responseGenericItem) {
                // The picker is filled only when the result and its item list are both non-null;
                // otherwise the response is ignored.
                if (responseGenericItem != null && responseGenericItem.getResult() != null) {
                    maritalStatuses = responseGenericItem.getResult().getGenericItems();
                    if (maritalStatuses != null) {
                        ArrayList<PickerItem> items = new ArrayList<>();
                        // Picker rows follow the order of maritalStatuses, so a selected picker
                        // position indexes straight back into that list, as submit and onDestroy
                        // rely on.
                        for (int i = 0; i < maritalStatuses.size(); i++) {
                            items.add(new PickerItem(maritalStatuses.get(i).getDescription()));
                        }
                        maritalStatusPicker.setListItems(items);
                        // Restores a stored marital status now that the list exists to match it
                        // against.
                        populateFromInput();
                    }
                }
            }
        };
    }

    private ResponseCallback<ResponseGenericItem> createOccupationCallback() {
        return new ResponseCallback<ResponseGenericItem>() {
            @Override
            public void onError(String error, ErrorObj errorObj) {
                Action retry = new Action() {
                    @Override
                    public void execute() {
                        managerFragment.requestOccupation(REQUEST_ID, occupationCallback);
                    }
                };
                Action home = new Action() {
                    @Override
                    public void execute() {
                        if (getActivity() instanceof LoginActivity) {
                            ((LoginActivity) getActivity()).showPreLogin();
                        } else {
                            PageRouter.startActivityForClass(getActivity(), LoginActivity.class, null, null);
                        }
                    }
                };
                showStaticDialogWithFallback(null, getString(R.string.error_generic_server_error_message),
                        new AlertButtonObject(getResources()
                                .getString(R.string.error_retry),
                                retry),
                        new AlertButtonObject(getResources()
                                .getString(R.string.general_transactions_empty_list_dashboard), home),
                        AlertDialogFragment.AlertType.ERROR.getCode(), true);
            }

            @Override
            public void onSuccess(ResponseGenericItem responseGenericItem) {
                if (responseGenericItem != null && responseGenericItem.getResult() != null) {
                    occupations = responseGenericItem.getResult().getGenericItems();
                    if (occupations != null) {
                        ArrayList<PickerItem> items = new ArrayList<>();
                        for (int i = 0; i < occupations.size(); i++) {
                            items.add(new PickerItem(occupations.get(i).getDescription()));
                        }
                        if (occupationChooser == null) {
                            // Created only on the first successful response, with -1 as its
                            // position argument, while populateFromInput passes a matched index.
                            occupationChooser = GenericItemChooserFragment.newInstance("Select a occupation", occupations, chooserListener, -1);
                            FragmentManager fragmentManager = getFragmentManager();
                            if (fragmentManager != null) {
                                fragmentManager.beginTransaction()
                                        .replace(R.id.chooser_occupation_frame, occupationChooser)
                                        .commit();
                            }
                        }
                        // Lets a stored occupation be matched now that occupations is filled.
                        populateFromInput();
                    }
                }
            }
        };
    }

    /**
     * Sends the three lookups through the manager. Each callback restores its own field through
     * populateFromInput, so no one reply has to arrive before the others.
     */
    private void registerCallbacks() {
        managerFragment.requestMaritalStatus(REQUEST_ID, maritalStatusCallback);
        managerFragment.requestOccupation(REQUEST_ID, occupationCallback);
        managerFragment.requestBranches(REQUEST_ID, branchCallback);
    }

    /**
     * Must run before registerCallbacks and populateFromInput, because the callbacks and the
     * restore step write into the picker and text fields looked up here.
     */
    private void setupViews() {
        explanationText = rootView.findViewById(R.id.process_explaination_tv);

        usernameField = rootView.findViewById(R.id.digital_onboarding_username_et);

        phoneField = rootView.findViewById(R.id.digital_onboarding_phone_number_et);
        setFieldLabelAndHint(phoneField, "Phone Number", "2567xxxxxxxx");

        emailField = rootView.findViewById(R.id.digital_onboarding_email_et);
        setFieldLabelAndHint(emailField, "Email", "user@mail.example");

        maritalStatusPicker = rootView.findViewById(R.id.digital_onboarding_marital_status_pv);

        submitButton = rootView.findViewById(R.id.generic_trx_btn);

        // Username accepts only letters, digits and spaces: "Ann Lee 2" matches and "ann_lee" does
        // not. validateFields checks the same pattern again on submit.
        RegexInputValidator customValidatorRegularText = new RegexInputValidator(Pattern.compile("^[a-zA-Z0-9 ]+$"), getString(R.string.digital_onboarding_special_characters_error));
        ArrayList<ValidationRule> specialCharactersRules = new ArrayList<>();
        specialCharactersRules.add(customValidatorRegularText);

        usernameField.inputField.setGenericValidator(new GenericValidator(specialCharactersRules));

        // Caps the number at 15 characters and seeds it with "2567" before the prefix watcher is
        // attached, so the seeding does not pass through the watcher.
        phoneField.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        phoneField.getEditTextView().setText("2567");
        phoneField.getEditTextView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Checked only when focus leaves the field: "25671234" (8 characters) is flagged
                // and "256712345678" (12) is not. The upper bound of 15 comes from the length
                // filter, not from this check.
                if (!hasFocus) {
                    if (phoneField.getText().length() < 12) {
                        phoneField.setErrorMessage("Make sure the phone number has between 12 and 15 digits");
                        phoneField.showErrorState();
                    }
                }
            }
        });
        phoneField.getEditTextView().addTextChangedListener(new PhonePrefixWatcher());
        emailField.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        String EMAIL_REGEX = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}";
        RegexInputValidator emailInputValidator = new RegexInputValidator(
                Pattern.compile(EMAIL_REGEX), getResources().getString(R.string.error_invalid_email)
        );

        ArrayList<ValidationRule> emailValidationRule = new ArrayList<>();
        emailValidationRule.add(emailInputValidator);

        emailField.inputField.setGenericValidator(new GenericValidator(emailValidationRule));

        referralField = rootView.findViewById(R.id.referral_code);
        InputFilter[] editFilters = new InputFilter[1];
        editFilters[0] = new InputFilter.LengthFilter(10);
        // Referral codes are capped at 10 characters.
        referralField.inputField.editText.setFilters(editFilters);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickThrottle.disableClickTemporarily(v);

                // On success, the manager's input object is updated in place and handed back
                // before the flow advances, so later steps see these values.
                if (validateFields()) {
                    BelneNexPersonalInformationValidationInput information = managerFragment.getPersonalInformationInput();
                    information.setUsername(usernameField.getText());
                    information.setPhoneNumber(phoneField.getText());
                    // Email is optional. An empty field leaves any email already stored in the
                    // input unchanged.
                    if (!emailField.getText().isEmpty()) {
                        information.setEmail(emailField.getText());
                    }
                    // validateFields has already required a picker selection and non-null
                    // selectedOccupation and selectedBranch, so these lines need no null checks.
                    // Only the first selected position is used.
                    information.setMaritalStatus(maritalStatuses.get(maritalStatusPicker.getSelectedPositions().get(0)).getValue());
                    information.setOccupation(selectedOccupation.getValue());
                    information.setBranch(selectedBranch.getValue());
                    information.setReferralCode(referralCode);

                    managerFragment.setPersonalInformationInput(information);
                    managerFragment.goToNextStep();
                } else {
                    // Failure updates the explanation text and also shows a warning dialog.
                    // Individual fields have already been marked by validateFields.
                    explanationText.setText(R.string.digital_onboarding_correct_fields);
                    showWarningDialog(getResources().getString(R.string.digital_onboarding_correct_fields));
                }
            }
        });

        ScrollView scrollView = rootView.findViewById(R.id.scroll_view);
        // The PEP fragment receives the submit button and the scroll view and is placed in its own
        // container each time the view is built.
        PepFragment pepFragment = PepFragment.newInstance(submitButton, scrollView);
        getFragmentManager().beginTransaction().replace(R.id.pep_fragment, pepFragment).commit();
    }

    /**
     * Copies values stored in the manager's input back onto the screen. Text fields are set
     * whenever their stored value is non-empty. List-backed fields are restored only once their
     * list has arrived, which is why every lookup callback calls this again.
     */
    private void populateFromInput() {
        if (managerFragment.getPersonalInformationInput() != null) {
            BelneNexPersonalInformationValidationInput information = managerFragment.getPersonalInformationInput();

            if (information.getUsername() != null && !information.getUsername().isEmpty()) {
                usernameField.setText(information.getUsername());
            }

            if (information.getPhoneNumber() != null && !information.getPhoneNumber().isEmpty()) {
                phoneField.setText(information.getPhoneNumber());
            }

            if (information.getEmail() != null && !information.getEmail().isEmpty()) {
                emailField.setText(information.getEmail());
            }

            // Finds the position whose item value equals the stored code. If nothing matches,
            // position 0 is selected; with duplicate values the last match wins. For example,
            // stored "M" with values [S, M, W] selects 1.
            if (information.getMaritalStatus() != null && !information.getMaritalStatus().isEmpty() && maritalStatuses != null) {
                int selected = 0;
                int count = 0;

                for (GenericItem item : maritalStatuses) {
                    if (item.getValue().equals(information.getMaritalStatus())) {
                        selected = count;
                    }
                    count++;
                }

                maritalStatusPicker.setSelectedPosition(selected);
            }

            if (information.getOccupation() != null && !information.getOccupation().isEmpty() && occupations != null) {
                int selected = 0;
                int count = 0;

                for (GenericItem item : occupations) {
                    if (item.getValue().equals(information.getOccupation())) {
                        selected = count;
                    }
                    count++;
                }

                // Rebuilds the occupation chooser with the matched index and swaps it into the
                // frame, replacing any chooser the callback attached. selectedOccupation is not
                // touched here; only onItemSelected sets it.
                occupationChooser = GenericItemChooserFragment.newInstance(
                        "Select a occupation",
                        occupations,
                        chooserListener,
                        selected
                );

                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null) {
                    fragmentManager.beginTransaction()
                            .replace(R.id.chooser_occupation_frame, occupationChooser)
                            .commit();
                }
            }

            // Same matching against branchItems as above; again, no match falls back to index 0.
            if (information.getBranch() != null && !information.getBranch().isEmpty() && branchItems != null) {
                int selected = 0;
                int count = 0;

                for (GenericItem item : branchItems) {
                    if (item.getValue().equals(information.getBranch())) {
                        selected = count;
                    }
                    count++;
                }

                branchChooser = GenericItemChooserFragment.newInstance(
                        "Select a branch",
                        branchItems,
                        chooserListener,
                        selected
                );

                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null) {
                    fragmentManager.beginTransaction()
                            .replace(R.id.chooser_branch_frame, branchChooser)
                            .commit();
                }
            }
        }
    }

    /**
     * Runs every check without stopping early, so all invalid fields show their errors together,
     * and returns true only if none failed. It also captures the referral code as a side effect.
     */
    private boolean validateFields() {
        boolean valid = true;

        // An empty username gets only the missing-value message, because the pattern check below
        // is skipped for empty text.
        if (usernameField.getText().isEmpty()) {
            usernameField.setErrorMessage("Please, insert the username.");
            usernameField.showErrorState();
            valid = false;
        }
        String specialCharactersRegex = "^[a-zA-Z0-9 ]+$";
        if (!usernameField.getText().isEmpty()) {

            Pattern specialCharactersPattern = Pattern.compile(specialCharactersRegex);

            Matcher value = specialCharactersPattern.matcher(usernameField.getText());
            boolean isOKName = value.matches();
            if (!isOKName) {
                usernameField.setErrorMessage("Invalid username.");
                usernameField.showErrorState();
                valid = false;
            }
        }

        // Requires at least 12 characters and the "2567" prefix. For example, "256712345678"
        // passes, while "256812345678" fails on the prefix.
        if (phoneField.getText().length() < 12 || !phoneField.getText().startsWith("2567")) {
            phoneField.setErrorMessage("Make sure the phone number has between 12 and 15 digits");
            phoneField.showErrorState();
            valid = false;
        }

        // Email is optional: an empty field passes, and a non-empty one must satisfy
        // EmailValidator.
        if (!StringChecks.isEmpty(emailField.getText()) && !EmailValidator.isValid(emailField.getText())) {
            emailField.setErrorMessage(getResources().getString(R.string.error_invalid_email));
            emailField.showErrorState();
            valid = false;
        }

        if (maritalStatusPicker.getSelectedPositions().isEmpty()) {
            maritalStatusPicker.setPickerErrorMessageText(getString(R.string.error_invalid_option));
            maritalStatusPicker.showError();
            valid = false;
        }

        // If the occupation list never loaded there is no chooser to mark, but the form still
        // fails.
        if (selectedOccupation == null) {
            if (occupationChooser != null) {
                occupationChooser.showError(true);
            }
            valid = false;
        }

        if (selectedBranch == null) {
            if (branchChooser != null) {
                branchChooser.showError(true);
            }
            valid = false;
        }

        // Runs whether or not the earlier checks failed, so a code is captured even on an
        // unsuccessful submit.
        if (!TextUtils.isEmpty(referralField.getText())) {
            referralCode = referralField.getText();
        }

        return valid;
    }

    /**
     * A null field is ignored; otherwise the label view is made visible and given its text, and
     * the input gets its hint.
     */
    private void setFieldLabelAndHint(CustomEditTextView field, String label, String hint) {
        if (field != null) {
            field.getEditTextLabelTextView().setVisibility(View.VISIBLE);
            field.getEditTextLabelTextView().setText(label);
            field.getEditTextView().setHint(hint);
        }
    }

    /**
     * Picks are routed by table name; an item whose table name is neither "Occupation" nor
     * "Branch" changes nothing. No code clears a selection, so a pick lasts until another pick
     * replaces it.
     */
    @Override
    public void onItemSelected(GenericItem item) {
        if (item.getTableName().equals("Occupation")) {
            selectedOccupation = item;
        } else if (item.getTableName().equals("Branch")) {
            selectedBranch = item;
        }
    }

    /**
     * The back arrow is shown only when the host is PrivateActivity; other hosts are left
     * unchanged.
     */
    @Override
    public void resetToolbar() {
        if (getActivity() != null && getActivity() instanceof PrivateActivity) {
            ((PrivateActivity) getActivity()).showBackArrow();
        }
    }

    // Restores the "2567" prefix whenever the phone number no longer starts with it.
    public class PhonePrefixWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Calling setText from here fires this watcher again, but the nested call finds the prefix
         * in place and returns, so the reset does not loop. Example: deleting the 7 from "2567"
         * leaves "256", lengthAfter is 3, the text resets to "2567" and the cursor goes to min(4,
         * 4) = 4. Deleting the 7 from "25671234" also resets the text to just "2567", with the
         * cursor at min(8, 4) = 4.
         */
        @Override
        public void afterTextChanged(Editable s) {
            // Length of the edited text before any reset, used only to place the cursor.
            int lengthAfter = s == null ? 0 : s.toString().length();

            if (!phoneField.getText().startsWith("2567")) {
                phoneField.getEditTextView().setText("2567");
                phoneField.getEditTextView().setSelection(Math.min(lengthAfter + 1, phoneField.getEditTextView().length()));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fragment must be a child of BelneNexManagerFragment, or the cast throws.
        managerFragment = (BelneNexManagerFragment) getParentFragment();
        if (managerFragment != null) {
            managerFragment.setLoadingView(this);
        }
        chooserListener = this;
        resetToolbar();
        // Keeps this instance across configuration changes, so lists, selections and the referral
        // code held in fields survive while onCreateView builds a new view.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each new view looks up the widgets and sends the lookups again. populateFromInput here
        // restores text fields at once, while list-backed fields wait for their callbacks.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_digital_onboarding_step3, container, false);
        rootView.hideLoadingView();
        setupViews();
        registerCallbacks();
        populateFromInput();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Saves what is on screen into the manager's input, so a later instance can restore it
        // through populateFromInput. Only non-empty text and selections that were made are
        // written, so a cleared field keeps its older stored value. The referral code is not saved
        // here.
        BelneNexPersonalInformationValidationInput information = managerFragment.getPersonalInformationInput();
        if (!usernameField.getText().isEmpty() || !usernameField.getText().trim().isEmpty()) {
            information.setUsername(usernameField.getText());
        }
        if (!phoneField.getText().isEmpty() || !phoneField.getText().trim().isEmpty()) {
            information.setPhoneNumber(phoneField.getText());
        }
        if (!emailField.getText().isEmpty()) {
            information.setEmail(emailField.getText());
        }
        if (!maritalStatusPicker.getSelectedPositions().isEmpty()) {
            // The picker position indexes maritalStatuses, matching the order in which the
            // callback built the picker rows.
            information.setMaritalStatus(maritalStatuses.get(maritalStatusPicker.getSelectedPositions().get(0)).getValue());
        }

        if (selectedOccupation != null) {
            information.setOccupation(selectedOccupation.getValue());
        }
        if (selectedBranch != null) {
            information.setBranch(selectedBranch.getValue());
        }
        super.onDestroy();
    }

    /**
     * This fragment was registered as the manager's loading view in onCreate; this method and
     * showLoading delegate to the root layout's overlay.
     */
    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, not only at creation, so it is applied again after
        // returning from another screen.
        setToolbarTitle(getString(R.string.digital_onboarding_account_opening_title));
    }
}
