/*
 * Collects the applicant's personal details for the second onboarding step: name, identity
 * numbers, gender, birth and card expiry dates, nationality, district and address parts. These are
 * kept in the parent manager fragment's shared personal information input. onCreate links to the
 * parent and makes this fragment its loading view. onCreateView binds the views and asks the
 * parent for the gender and district lists, and each list's success callback fills its picker or
 * chooser and then restores saved values through populateFields. Submitting validates every field,
 * copies the values into the shared input and asks the parent to validate it, moving to the next
 * step only when the server answers valid. onDestroy writes non-empty values back into the same
 * input so they reappear when the step is built again.
 */
package belnenex;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;
import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.obledor.com.uicomponents.pickerView.PickerView;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import callbacks.ChooserListener;
import callbacks.ResponseCallback;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Public.belneNex.BelneNexManagerFragment;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;
import com.obledor.android.dfcumobile.components.CustomDatePickerDialog;
import com.obledor.android.dfcumobile.components.CustomPickerView;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.inputs.BelneNexPersonalInformationValidationInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexPersonalInformationValidation;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import app.filter.PageRouter;
import picker.PickerItem;
import calendar.CalendarHelper;
import app.ui.ClickThrottle;
import app.util.DateHelper;
import validators.RegexInputValidator;

public class BelneNexStep2Fragment extends BaseFragment implements ChooserListener {

    private SuperRelativeLayout rootLayout;
    private BelneNexManagerFragment parentFragment;
    private Button submitButton;
    private TextView explanationText;

    /**
     * Gender items in the order the server returned them; a gender picker position is used
     * directly as an index into this list.
     */
    private List<GenericItem> genders;

    /**
     * District items from the server, used to build the district chooser and to find the saved
     * district's index.
     */
    private List<GenericItem> districts;
    /**
     * Child chooser shown in chooser_district_frame; created by the district callback when absent,
     * and replaced by populateFields when a saved district is restored.
     */
    private GenericItemChooserFragment districtChooser;

    /**
     * Set only through onDistrictSelected; while null, validateFields fails, so submission cannot
     * go ahead.
     */
    private GenericItem selectedDistrict;
    private CustomEditTextView nameField;
    private CustomEditTextView surnameField;
    private CustomEditTextView ninField;
    private CustomEditTextView cardNumberField;
    private CustomDatePickerDialog birthDatePicker;
    private CustomPickerView genderPicker;
    private CustomEditTextView nationalityField;
    private CustomDatePickerDialog expiryDatePicker;
    private CustomEditTextView countyField;
    private CustomEditTextView subCountyField;
    private CustomEditTextView parishField;
    private CustomEditTextView villageField;

    /**
     * Points to this fragment (assigned in onCreate) and is handed to every district chooser so
     * selections come back to onDistrictSelected.
     */
    private ChooserListener districtListener;

    /**
     * Created during construction so the instances exist before registerCallbacks runs; the retry
     * actions re-send requests with these same instances.
     */
    private ResponseCallback<ResponseGenericItem> genericItemsCallback =
            createGenericItemsCallback();

    private ResponseCallback<ResponseGenericItem> districtCallback =
            createDistrictCallback();

    /**
     * Receives the parent's answer to the personal information validation request started by the
     * submit button.
     */
    private ResponseCallback<ResponseBelneNexPersonalInformationValidation> validationCallback = createValidationCallback();

    //<editor-fold desc="Inits">
    private static final Integer classHash = BelneNexStep2Fragment.class.hashCode();
    //</editor-fold>

    public BelneNexStep2Fragment() {
        // No district is chosen until the chooser reports one.
        selectedDistrict = null;
    }

    // <editor-fold desc="Overriden methods">

    @Override
    public void onDistrictSelected(GenericItem selectedDistrict) {
        // Only items from the "AccountOpeningDistrict" table are kept; any other item is ignored
        // and the previous choice stays.
        if(selectedDistrict.getTableName().equals("AccountOpeningDistrict")) {
            this.selectedDistrict = selectedDistrict;
        }
    }

    @Override
    public void resetToolbar() {
        // The back arrow is shown only when the host activity is a PrivateActivity; other hosts
        // are left unchanged.
        if(getActivity() != null && getActivity() instanceof PrivateActivity)
            ((PrivateActivity)getActivity()).showBackArrow();
    }

    @Override
    public void hideLoading(){
        rootLayout.hideLoading();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent must be a BelneNexManagerFragment, or this cast fails; every later read and
        // write of the shared input goes through this reference.
        parentFragment = (BelneNexManagerFragment) getParentFragment();
        if (parentFragment != null) {
            parentFragment.setLoadingView(this);
        }
        // Stored so the anonymous callbacks can pass this fragment to the district chooser as its
        // listener.
        districtListener = this;
        resetToolbar();
        // A retained instance keeps its fields, such as the loaded lists and the chosen district,
        // across configuration changes, while onCreateView still runs again for the new views.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are rebuilt on every onCreateView, so bindViews must run before any callback
        // touches the fields.
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_digital_onboarding_step2, container, false);
        rootLayout.hideLoading();
        bindViews();
        // Both lists are requested again with each new view; their callbacks refill the pickers
        // and restore saved values.
        registerCallbacks();
        return rootLayout;
    }

    @Override
    public void onDestroy() {

        // Saves what the user has entered so far into the shared input; a field left empty does
        // not overwrite a value already stored there.
        BelneNexPersonalInformationValidationInput input = parentFragment.getPersonalInformationInput();
        // The dates saved here include a time part in this pattern, unlike the plain yyyy-MM-dd
        // dates written on submit.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");

        if (!nameField.getText().isEmpty() || !nameField.getText().trim().isEmpty()) {
            input.setName(nameField.getText());
        }

        if (!surnameField.getText().isEmpty() || !surnameField.getText().trim().isEmpty()) {
            input.setSurname(surnameField.getText());
        }

        if (!ninField.getText().isEmpty()) {
            input.setNin(ninField.getText());
        }

        if (!cardNumberField.getText().isEmpty()) {
            input.setCardNumber(cardNumberField.getText());
        }

        // The first selected picker position indexes genders, which relies on the picker items
        // having been built from that same list.
        if (!genderPicker.getSelectedPositions().isEmpty()) {
            input.setGender(genders.get(genderPicker.getSelectedPositions().get(0)).getValue());
        }

        if (!nationalityField.getText().isEmpty()) {
            input.setNationality(nationalityField.getText());
        }


        // A district is saved only when one was actually reported through onDistrictSelected.
        if (selectedDistrict != null) {
            input.setDistrict(selectedDistrict.getValue());
        }

        if (!countyField.getText().isEmpty()) {
            input.setCounty(countyField.getText());
        }

        if (!subCountyField.getText().isEmpty()) {
            input.setSubCounty(subCountyField.getText());
        }

        if (!parishField.getText().isEmpty()) {
            input.setParish(parishField.getText());
        }

        if (!villageField.getText().isEmpty()) {
            input.setVillage(villageField.getText());
        }

        if (expiryDatePicker.getSelectedDate() != null) {
            input.setExpiryDateCard(sdf.format(expiryDatePicker.getSelectedDate()));
        }

        if (birthDatePicker.getSelectedDate() != null) {
            input.setBirthDate(sdf.format(birthDatePicker.getSelectedDate()));
        }

        // The superclass call comes last, after all values have been copied out of the still-bound
        // views.
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on each resume so the title comes back after returning from another screen.
        setToolbarTitle(getString(R.string.digital_onboarding_account_opening_title));
    }

    @Override
    public void showLoading() {
        rootLayout.showLoading();
    }

    //</editor-fold>

    //<editor-fold desc="Methods">

    private void setupField(CustomEditTextView field, String labelText, String hintText) {
        // A missing view is skipped; otherwise the label is made visible and given its text, and
        // the input gets its hint.
        if (field != null) {
            field.getEditTextLabelTextView().setVisibility(View.VISIBLE);
            field.getEditTextLabelTextView().setText(labelText);
            field.getEditTextView().setHint(hintText);
        }
    }

    /**
     * Copies every non-empty value in the shared input back into the views. It is called by both
     * list callbacks, so it can run twice, and gender and district are restored only once their
     * lists have loaded.
     */
    private void populateFields() {
        if (parentFragment.getPersonalInformationInput() != null) {
            BelneNexPersonalInformationValidationInput input = parentFragment.getPersonalInformationInput();

            if (input.getName() != null && !input.getName().isEmpty()) {
                nameField.setText(input.getName());
            }

            if (input.getSurname() != null && !input.getSurname().isEmpty()) {
                surnameField.setText(input.getSurname());
            }

            if (input.getNin() != null && !input.getNin().isEmpty()) {
                ninField.setText(input.getNin());
            }

            if (input.getCardNumber() != null && !input.getCardNumber().isEmpty()) {
                cardNumberField.setText(input.getCardNumber());
            }

            if (input.getBirthDate() != null && !input.getBirthDate().isEmpty()) {
                // A stored date string goes through CalendarHelper into a formatted string, then
                // into milliseconds and a Date for the picker; any exception stops the conversion.
                try {
                    CalendarHelper calendar = new CalendarHelper(input.getBirthDate());
                    String formattedDateTime = DateHelper.formatDateTime(calendar);
                    Date date = new Date(DateHelper.parseToMillis(formattedDateTime) );
                    birthDatePicker.setSelectedDate(date);
                    birthDatePicker.refresh();
                } catch (Exception e) {
                    e.printStackTrace();
                    Calendar calendar = Calendar.getInstance();
                    expiryDatePicker.setSelectedDate(calendar.getTime());
                }
            }

            // Linear search for the stored gender value: the last matching index wins, and with no
            // match position 0 is selected. For example, a value matching the second of two items
            // selects position 1, and a value matching neither selects position 0.
            if (genders != null && input.getGender() != null && !input.getGender().isEmpty()) {
                int index = 0;
                int searchIndex = 0;

                for (GenericItem item : genders) {
                    if (item.getValue().equals(input.getGender())) {
                        searchIndex = index;
                    }

                    index++;
                }

                genderPicker.setSelectedPosition(searchIndex);
            }

            if (input.getNationality() != null && !input.getNationality().isEmpty()) {
                nationalityField.setText(input.getNationality());
            }

            if (input.getExpiryDateCard() != null && !input.getExpiryDateCard().isEmpty()) {
                try {
                    CalendarHelper calendar = new CalendarHelper(input.getExpiryDateCard());
                    String formattedDateTime = DateHelper.formatDateTime(calendar);
                    Date date = new Date(DateHelper.parseToMillis(formattedDateTime));
                    expiryDatePicker.setSelectedDate(date);
                    expiryDatePicker.refresh();
                } catch (Exception e) {
                    e.printStackTrace();
                    Calendar calendar = Calendar.getInstance();
                    expiryDatePicker.setSelectedDate(calendar.getTime());
                }
            }

            // Same search for the district, so a missing match preselects index 0.
            if (districts != null && input.getDistrict() != null && !input.getDistrict().isEmpty()) {
                int index = 0;
                int searchIndex = 0;

                for (GenericItem item : districts) {
                    if (item.getValue().equals(input.getDistrict())) {
                        searchIndex = index;

                    }

                    index++;
                }

                // A new chooser carrying the found index replaces whatever chooser is in the
                // frame; selectedDistrict itself changes only when the chooser calls
                // onDistrictSelected.
                districtChooser = GenericItemChooserFragment.newInstance("Select a district", districts, districtListener, searchIndex);

                FragmentManager fragmentManager = getFragmentManager();
                // Without a fragment manager the chooser is built but not shown.
                if (fragmentManager != null) {
                    fragmentManager.beginTransaction().replace(R.id.chooser_district_frame, districtChooser).commit();
                }
            }

            if (input.getCounty() != null && !input.getCounty().isEmpty()) {
                countyField.setText(input.getCounty());
            }

            if (input.getSubCounty() != null && !input.getSubCounty().isEmpty()) {
                subCountyField.setText(input.getSubCounty());
            }

            if (input.getParish() != null && !input.getParish().isEmpty()) {
                parishField.setText(input.getParish());
            }

            if (input.getVillage() != null && !input.getVillage().isEmpty()) {
                villageField.setText(input.getVillage());
            }
        }
    }

    /**
     * Finds every view in the inflated layout and sets its limits and listeners; only the name,
     * surname and NIN fields get a label and hint through setupField.
     */
    private void bindViews() {
        explanationText = (TextView) rootLayout.findViewById(R.id.process_explaination_tv);
        explanationText.setText(getString(R.string.digital_onboarding_please_insert_requested_information));

        nameField = (CustomEditTextView) rootLayout.findViewById(R.id.digital_onboarding_name_et);
        setupField(nameField, getString(R.string.digital_onboarding_given_name), getString(R.string.digital_onboarding_given_name_watermark));

        surnameField = (CustomEditTextView) rootLayout.findViewById(R.id.digital_onboarding_surname_et);
        setupField(surnameField, getString(R.string.digital_onboarding_surname), getString(R.string.digital_onboarding_surname_watermark));

        ninField = (CustomEditTextView) rootLayout.findViewById(R.id.digital_onboarding_nin_et);
        setupField(ninField, getString(R.string.digital_onboarding_nin), getString(R.string.digital_onboarding_nin_watermark));

        cardNumberField = (CustomEditTextView) rootLayout.findViewById(R.id.digital_onboarding_card_number_et);
        nationalityField = (CustomEditTextView) rootLayout.findViewById(R.id.digital_onboarding_nationality_et);
        birthDatePicker = (CustomDatePickerDialog) rootLayout.findViewById(R.id.digital_onboarding_birth_date_pv);
        genderPicker = (CustomPickerView) rootLayout.findViewById(R.id.digital_onboarding_gender_pv);

        // Checks expiry whenever the picker's label changes, but only shows a message; blocking an
        // expired card is left to validateFields.
        expiryDatePicker = rootLayout.findViewById(R.id.digital_onboarding_expiry_card_date_pv);
        expiryDatePicker.setPickerLabelChangeListener(new PickerView.PickerLabelChangeListener() {
            @Override
            public void onLabelChanged() {
                if (expiryDatePicker.getSelectedDate() != null) {
                    // Compares against the end of today, 23:59:59.000. A card expiring today at
                    // any time is on or before that and gets the message, while one expiring
                    // tomorrow at midnight is later and does not.
                    Calendar today = Calendar.getInstance();
                    today.set(Calendar.HOUR_OF_DAY, 23);
                    today.set(Calendar.MINUTE, 59);
                    today.set(Calendar.SECOND, 59);
                    today.set(Calendar.MILLISECOND, 0);
                    if (today.getTime().compareTo(expiryDatePicker.getSelectedDate()) >= 0) {
                        expiryDatePicker.showErrorMessage("Your National ID has expired. Please renew it and try again.");
                    }
                }
            }
        });

        countyField = (CustomEditTextView) rootLayout.findViewById(R.id.digital_onboarding_county_et);
        subCountyField = (CustomEditTextView) rootLayout.findViewById(R.id.digital_onboarding_sub_county_et);
        parishField = (CustomEditTextView) rootLayout.findViewById(R.id.digital_onboarding_parish_et);
        villageField = (CustomEditTextView) rootLayout.findViewById(R.id.digital_onboarding_village_et);

        submitButton = (Button) rootLayout.findViewById(R.id.generic_trx_btn);

        RegexInputValidator alphanumericValidator = new RegexInputValidator
                (Pattern.compile("^$|^[ a-zA-Z0-9 ]+$"),
                        getString(R.string.digital_onboarding_special_characters_error));

        List<RegexInputValidator> alphanumericValidators = new ArrayList<>();
        alphanumericValidators.add(alphanumericValidator);


        // setFilters replaces the view's filter array with a single length cap: 50 characters for
        // names, nationality, county, sub-county and parish, and 25 for NIN, card number and
        // village.
        nameField.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        surnameField.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        ninField.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
        cardNumberField.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
        nationalityField.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        countyField.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        subCountyField.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        parishField.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        villageField.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});

        // The latest allowed birth date is today minus the parent's minimum age in years; with a
        // minimum age of 18, dates after this calendar day 18 years back cannot be picked.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - parentFragment.getMinimumAge());
        birthDatePicker.setMaxDate(calendar.getTime());

        // When the parent blocks nationality, the field is filled with a fixed value and disabled;
        // that value is still sent on submit.
        if(parentFragment.getNationalityBlocked()) {
            nationalityField.getEditTextView().setText("Ugandan");
            nationalityField.getEditTextView().setEnabled(false);
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is throttled through ClickThrottle before any validation work starts.
                ClickThrottle.disableClickTemporarily(v);
                if (validateFields()) {
                    // validateFields has already checked that both dates are set, a gender is
                    // selected and a district is chosen, so the formatting and the get(0) and
                    // getValue calls below all have values to use.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    String formattedBirthDate = df.format(birthDatePicker.getSelectedDate());
                    String formattedExpiryDate = df.format(expiryDatePicker.getSelectedDate());
                    // The parent's existing input object is updated in place and then stored back
                    // before the request.
                    BelneNexPersonalInformationValidationInput personalInformationValidationInput = parentFragment.getPersonalInformationInput();
                    personalInformationValidationInput.setName(nameField.getText());
                    personalInformationValidationInput.setSurname(surnameField.getText());
                    personalInformationValidationInput.setNin(ninField.getText());
                    personalInformationValidationInput.setCardNumber(cardNumberField.getText());
                    personalInformationValidationInput.setBirthDate(formattedBirthDate);
                    personalInformationValidationInput.setGender(genders.get(genderPicker.getSelectedPositions().get(0)).getValue());
                    personalInformationValidationInput.setNationality(nationalityField.getText());

                    personalInformationValidationInput.setExpiryDateCard(formattedExpiryDate);
                    personalInformationValidationInput.setDistrict(selectedDistrict.getValue());
                    personalInformationValidationInput.setCounty(countyField.getText());
                    personalInformationValidationInput.setSubCounty(subCountyField.getText());
                    personalInformationValidationInput.setParish(parishField.getText());
                    personalInformationValidationInput.setVillage(villageField.getText());

                    // Product code and currency come from the account chosen earlier in the parent
                    // flow.
                    personalInformationValidationInput.setProductCode(parentFragment.getSelectedAccount().getProductCode());
                    personalInformationValidationInput.setCurrency(parentFragment.getSelectedAccount().getCurrency());

                    // getStoredPageTitle must not return null, since isEmpty is called on it.
                    if (parentFragment.getStoredPageTitle().isEmpty()) {
                        personalInformationValidationInput.setReference("");
                    } else {
                        personalInformationValidationInput.setReference(parentFragment.getStoredPageTitle());
                    }

                    parentFragment.setPersonalInformationInput(personalInformationValidationInput);
                    // The server's answer arrives in validationCallback, which decides whether to
                    // move on.
                    parentFragment.requestPersonalInformationValidation(classHash, validationCallback);

                } else {
                    // On failure, the explanation text becomes the correction prompt and a warning
                    // dialog repeats it; the field errors are already shown by validateFields.
                    explanationText.setText(R.string.digital_onboarding_correct_fields);
                    showWarningDialog(BelneNexStep2Fragment.this.getResources().getString(R.string.digital_onboarding_correct_fields));
                }
            }
        });
    }

    /**
     * Checks every field without stopping at the first failure, so all errors are shown at once,
     * and returns false if any check failed. Name and surname reject whitespace-only text, while
     * the other text fields reject only empty text.
     */
    private boolean validateFields() {
        boolean isValid = true;
        if (nameField.getText().isEmpty() || nameField.getText().trim().isEmpty()) {
            isValid = false;
            nameField.setErrorMessage("Please, insert the name");
            nameField.showErrorState();
        }

        if (surnameField.getText().isEmpty() || surnameField.getText().trim().isEmpty()) {
            isValid = false;
            surnameField.setErrorMessage("Please, insert the surname");
            surnameField.showErrorState();
        }

        if (ninField.getText().isEmpty()) {
            isValid = false;
            ninField.setErrorMessage("Please, insert the NIN");
            ninField.showErrorState();
        }

        if (cardNumberField.getText().isEmpty()) {
            isValid = false;
            cardNumberField.setErrorMessage("Please, insert the card number");
            cardNumberField.showErrorState();
        }

        if (genderPicker.getSelectedPositions().isEmpty()) {
            isValid = false;
            genderPicker.setPickerErrorMessageText("Please, insert the gender");
            genderPicker.showError();
        }

        if (nationalityField.getText().isEmpty()) {
            isValid = false;
            nationalityField.setErrorMessage("Please, insert the nationality");
            nationalityField.showErrorState();
        }

        // The district error is shown on the chooser when it has been added.
        if (selectedDistrict == null) {
            // The flag fails even when no chooser exists yet to show the error.
            isValid = false;
            if (districtChooser != null) {
                districtChooser.showError(Boolean.TRUE);
            }
        }

        if (countyField.getText().isEmpty()) {
            isValid = false;
            countyField.setErrorMessage("Please, insert the county");
            countyField.showErrorState();
        }

        if (subCountyField.getText().isEmpty()) {
            isValid = false;
            subCountyField.setErrorMessage("Please, insert the subcounty");
            subCountyField.showErrorState();
        }

        if (parishField.getText().isEmpty()) {
            isValid = false;
            parishField.setErrorMessage("Please, insert the parish");
            parishField.showErrorState();
        }

        if (villageField.getText().isEmpty()) {
            isValid = false;
            villageField.setErrorMessage("Please, insert the village");
            villageField.showErrorState();
        }

        // A missing expiry date only sets the picker's error text and refreshes its error state.
        if (expiryDatePicker.getSelectedDate() == null) {
            isValid = false;
            expiryDatePicker.setPickerErrorMessageText("Please, insert the expiry date card");
            expiryDatePicker.refreshErrorState();
        } else {
            // Unlike the label listener, this compares against the start of today. A card expiring
            // today at midnight compares equal (0) and fails, while one expiring tomorrow passes.
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            if (today.getTime().compareTo(expiryDatePicker.getSelectedDate()) >= 0) {
                isValid = false;
                expiryDatePicker.setPickerErrorMessageText(getString(R.string.digital_onboarding_nationalid_expired));
                expiryDatePicker.showErrorMessage(getString(R.string.digital_onboarding_nationalid_expired));
            }
        }

        // A missing birth date is flagged the same way as a missing expiry date.
        if (birthDatePicker.getSelectedDate() == null) {
            isValid = false;
            birthDatePicker.setPickerErrorMessageText("Please, insert the birth date");
            birthDatePicker.refreshErrorState();
        }

        return isValid;
    }
    //</editor-fold>

    //<editor-fold desc="Listeners">
    private void registerCallbacks() {
        // Both requests go out together and may answer in either order; each success callback
        // calls populateFields, so restoring values works whichever answer comes first.
        parentFragment.requestGender(classHash, genericItemsCallback);
        parentFragment.requestDistrict(classHash, districtCallback);
    }

    /**
     * Handles the validation answer. An error shows its text in a dialog; a null result or null
     * inner result does nothing; a valid result moves on; an invalid result shows the server's
     * message with a single button that leads to login.
     */
    private ResponseCallback<ResponseBelneNexPersonalInformationValidation> createValidationCallback() {
        return new ResponseCallback<ResponseBelneNexPersonalInformationValidation>() {
            @Override
            public void onError(String result, ErrorObj errorObj) {
                showErrorDialog(result);
            }

            @Override
            public void onSuccess(ResponseBelneNexPersonalInformationValidation result) {
                if (result != null) {
                    if (result.getResult() != null) {
                        if (result.getResult().isValid()) {
                            BelneNexPersonalInformationValidationInput personalInformationValidationInput = parentFragment.getPersonalInformationInput();
                            // The returned reference becomes the parent's page title and the
                            // input's reference, which later submits send back through
                            // getStoredPageTitle.
                            parentFragment.setPageTitle(result.getResult().getReference());
                            personalInformationValidationInput.setReference(result.getResult().getReference());
                            parentFragment.setPersonalInformationInput(personalInformationValidationInput);
                            parentFragment.goToNextStep();
                        } else {
                            Action loginDialogAction = new Action() {
                                @Override
                                public void execute() {
                                    // Inside LoginActivity the pre-login view is shown directly;
                                    // from any other activity LoginActivity is started.
                                    if(getActivity() instanceof LoginActivity) {
                                        ((LoginActivity)getActivity()).showPreLogin();
                                    } else {
                                        PageRouter.startActivityForClass(getActivity(), LoginActivity.class, null, null);
                                    }
                                }
                            };
                            showStaticDialog(null, result.getResult().getErrorMessage(),
                                    new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), loginDialogAction),
                                    AlertDialogFragment.AlertType.ERROR.getCode(),
                                    true);
                        }
                    }
                }
            }
        };
    }

    /**
     * On error, a dialog offers a retry, which repeats the gender request with this same callback,
     * and a fallback button that leads to login. On success, picker items are built from the
     * descriptions in list order, so picker position i stays tied to genders.get(i).
     */
    private ResponseCallback<ResponseGenericItem> createGenericItemsCallback() {
        {
            return new ResponseCallback<ResponseGenericItem>() {
                @Override
                public void onError(String result, ErrorObj errorObj) {
                    Action retryDialogAction = new Action() {
                        @Override
                        public void execute() {
                            parentFragment.requestGender(classHash, genericItemsCallback);
                        }
                    };

                    Action loginDialogAction = new Action() {
                        @Override
                        public void execute() {
                            if(getActivity() instanceof LoginActivity) {
                                ((LoginActivity)getActivity()).showPreLogin();
                            } else {
                                PageRouter.startActivityForClass(getActivity(), LoginActivity.class, null, null);
                            }
                        }
                    };

                    showStaticDialogWithFallback(null, getString(R.string.error_generic_server_error_message),
                            new AlertButtonObject(getResources().getString(R.string.error_retry), retryDialogAction),
                            new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), loginDialogAction),
                            AlertDialogFragment.AlertType.ERROR.getCode(),
                            true);
                }

                @Override
                public void onSuccess(ResponseGenericItem result) {
                    if (result != null) {
                        if (result.getResult() != null) {
                            genders = result.getResult().getGenericItems();
                            if(genders != null) {
                                ArrayList<PickerItem> items = new ArrayList<>();
                                for (int i = 0; i < genders.size(); i++) {
                                    items.add(new PickerItem(genders.get(i).getDescription()));
                                }
                                genderPicker.setListItems(items);
                                // Restores saved values now that genders exist, including the
                                // saved gender's picker position.
                                populateFields();
                            }
                        }
                    }
                }
            };
        }

    }

    /**
     * Mirrors the gender callback for districts: the error dialog retries with this same callback
     * or leads to login, and success stores the list and shows a chooser.
     */
    private ResponseCallback<ResponseGenericItem> createDistrictCallback() {
        {
            return new ResponseCallback<ResponseGenericItem>() {
                @Override
                public void onError(String result, ErrorObj errorObj) {
                    Action retryDialogAction = new Action() {
                        @Override
                        public void execute() {
                            parentFragment.requestDistrict(classHash, districtCallback);
                        }
                    };

                    Action loginDialogAction = new Action() {
                        @Override
                        public void execute() {
                            if(getActivity() instanceof LoginActivity) {
                                ((LoginActivity)getActivity()).showPreLogin();
                            } else {
                                PageRouter.startActivityForClass(getActivity(), LoginActivity.class, null, null);
                            }
                        }
                    };

                    showStaticDialogWithFallback(null, getString(R.string.error_generic_server_error_message),
                            new AlertButtonObject(getResources().getString(R.string.error_retry), retryDialogAction),
                            new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), loginDialogAction),
                            AlertDialogFragment.AlertType.ERROR.getCode(),
                            true);
                }

                @Override
                public void onSuccess(ResponseGenericItem result) {
                    if (result != null) {
                        if (result.getResult() != null) {
                            districts = result.getResult().getGenericItems();
                            if(districts != null) {
                                List<PickerItem> items = new ArrayList<>();
                                for (int i = 0; i < districts.size(); i++) {
                                    items.add(new PickerItem(districts.get(i).getDescription()));
                                }

                                // The chooser starts with index -1 only when none exists yet; an
                                // existing chooser, such as one restored by populateFields, is
                                // kept.
                                if (districtChooser == null) {
                                    districtChooser = GenericItemChooserFragment.newInstance("Select a district", districts, districtListener, -1);

                                    FragmentManager fragmentManager = getFragmentManager();
                                    if (fragmentManager != null) {
                                        fragmentManager.beginTransaction().replace(R.id.chooser_district_frame, districtChooser).commit();
                                    }
                                }
                                // When the shared input holds a district, this call replaces the
                                // chooser just added with one that preselects the saved district.
                                populateFields();
                            }
                        }
                    }
                }
            };
        }
    }
    //</editor-fold>

}
