/*
 * Runs the first step of an international bank transfer. At creation it asks the parent
 * InternationalBankTransferManagerFragment for currencies, countries and charge-bearer options,
 * and those responses fill the pickers. The user picks an origin product, fills beneficiary and
 * sender fields and chooses a target currency. When that currency differs from the origin
 * account's currency, an exchange rate is fetched and shown with the negotiated-rate sub-fragment.
 * On submit, validateForm checks fields, the rate, the balance, the negotiated rate and the charge
 * bearer, then an InternationalBankTransferInput and a confirmation summary go to the manager,
 * which moves on. A loaded transaction is kept in pendingInput and replayed by
 * restoreFormFromInput, which is called again each time another asynchronous list arrives.
 */
package app.countries;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.currencies.Currency;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.Private.transfers.internationalTransfer.InternationalBankTransferManagerFragment;
import com.obledor.android.dfcumobile.components.CustomPickerView;
import com.obledor.android.dfcumobile.components.productChooser.ProductChooserFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.inputs.InternationalBankTransferInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCountries;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCurrency;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.objects.CountriesObj;
import com.obledor.android.dfcumobile.objects.NonEditableFields;
import com.obledor.android.dfcumobile.objects.PageData;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import calendar.CalendarHelper;
import app.dashboard.dialogs.NegotiatedRatesCallback;
import app.dashboard.dialogs.NegotiatedRatesFragment;
import app.filter.PageRouter;
import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;
import picker.PickerItem;
import scheduling.ui.SchedulingFragment;
import confirmation.TransactionConfirmation;
import app.ui.TextFormatter;
import app.util.CurrencyFormatter;
import app.util.DateHelper;
import validation.GenericValidator;
import validation.ValidationRule;
import rules.ComparisonRule;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Form fragment hosted inside InternationalBankTransferManagerFragment. onCreate casts the parent
 * fragment to that type and registers this fragment as its loading view and transaction listener.
 * Results then come back through the overridden callbacks: the chosen origin product, a loaded
 * transaction, schedule frequencies and negotiated-rate readiness.
 */
public class InternationalTransferFormFragment extends TransactionFormFragment<InternationalBankTransferInput>
        implements SelectionResultListener, NegotiatedRatesCallback {

    private static final String TAG = InternationalTransferFormFragment.class.getSimpleName();
    /**
     * Derived from the class object, so every instance of this fragment sends the same key. It
     * goes with each manager request made here: currencies, countries, charge bearer and exchange
     * value.
     */
    private static final Integer requestKey = InternationalTransferFormFragment.class.hashCode();

    private InternationalBankTransferManagerFragment transferManagerFragment;
    private SuperRelativeLayout rootLayout;

    private ProductChooserFragment productChooserFragment;

    /**
     * Sorted by name in the countries callback before the picker items are built, so a picker
     * position indexes straight into this list. Reordering it afterwards would make selections
     * point at the wrong country.
     */
    private List<CountriesObj> countries;

    private CustomPickerView countryPicker;
    private CustomPickerView currencyPicker;
    private CustomEditTextView amountInput;
    private CustomEditTextView descriptionInput;
    private CustomEditTextView accountNumberInput;

    private CustomerProduct originAccount;
    /**
     * Currency of the origin account, set by onProductSelected or from pendingInput during a
     * restore. It is compared with targetCurrency to decide whether a rate is needed at all.
     */
    private String originCurrency;

    /**
     * Currency list with the entry named UGX removed before the picker items are built, so picker
     * positions and list indices stay aligned.
     */
    private List<Currency> currencies;

    private FavouriteInput favourite;
    /**
     * Product number taken from the manager's page data. When set, the product chooser opens with
     * that product preselected instead of the favourite's account.
     */
    private String selectedProductNumber;

    private String selectedCurrencyName;
    private View rateLayout;
    private FrameLayout negotiatedRateFrame;
    private TextView valueResultView;
    /**
     * Formatted display rate from the last successful fetch, starting at "1". It is also handed to
     * the negotiated-rate fragment when a fetch fails, and becomes a confirmation row while the
     * rate layout is visible.
     */
    private String exchangeRate = "1";
    /**
     * Formatted converted amount from the last successful fetch. It is shown in the result text
     * and in the confirmation when the currencies differ.
     */
    private String convertedAmount;
    /**
     * Null until a rate fetch succeeds, and reset to null at the start of every fetch and in
     * closeFavourite. Submit reads the cross-currency amounts and rates from it, so a non-null
     * value means the latest fetch succeeded.
     */
    private ResponseExchangesValue exchangeResponse;
    /**
     * Amount text sent with the last fetch request. validateForm compares it with the current
     * amount to catch a stale rate: a rate fetched for "100" followed by an edit to "150" makes
     * the texts differ, so submit starts a new fetch and fails.
     */
    private String exchangeAmount;

    /**
     * Raw charge-bearer items from the server. The confirmation reads a description from it by
     * picker position, so it must keep the same order as chargeBearerItems.
     */
    private List<GenericItem> chargeBearerResults;
    /**
     * Charge-bearer value taken from a restored transaction. findChargeBearerIndex matches it
     * against item values to choose the picker position.
     */
    private String chargeBearerCode;
    private CustomPickerView chargeBearerPicker;
    /**
     * Value of the chosen charge bearer, sent in the transfer input. validateForm fails while it
     * is null.
     */
    private String chargeBearerValue;
    private String chargeBearerDescription;
    /**
     * Copy of the charge-bearer results in picker order. onChargeBearerSelected and
     * findChargeBearerIndex index into it.
     */
    private List<GenericItem> chargeBearerItems;
    /**
     * Country name from a restored transaction, matched by findCountryIndex once the country list
     * has loaded.
     */
    private String selectedCountryName;

    private CustomEditTextView beneficiaryNameInput;
    private CustomEditTextView beneficiaryNumberInput;
    private CustomEditTextView beneficiaryBankNameInput;
    private CustomEditTextView beneficiaryAddressInput;
    private CustomEditTextView senderAddress1Input;
    private CustomEditTextView senderAddress2Input;
    private CustomEditTextView senderAddress3Input;

    private LinearLayout swiftLayout;
    private CustomEditTextView swiftInput;
    private CustomEditTextView emailInput;

    private Button submitButton;

    private TextView currencyLabel;
    /**
     * Empty string means no currency has been chosen. validateForm reports it with a dialog, and
     * fetchExchangeRate sends no request while it is empty.
     */
    private String targetCurrency = "";

    private TextView estimatedDateView;
    private CountriesObj selectedCountry;

    private NegotiatedRatesFragment negotiatedRateFragment;

    private SchedulingFragment schedulingFragment;

    /**
     * Set to true by restoreFormFromInput and not cleared anywhere in this class. A charge-bearer
     * list that arrives after a restore can then still select the restored code.
     */
    private boolean restoringState = false;

    /**
     * Built from the scheduling fragment on submit and reused by buildConfirmationDetailsFor, so
     * the summary matches what was sent.
     */
    private SchedulingFragment.ScheduleConfig scheduleSelection;

    /**
     * Last amount that triggered a fetch on focus loss or the back key, which avoids repeat
     * requests for the same value. BigDecimal equality also compares scale, so going from "100" to
     * "100.0" still fetches.
     */
    private BigDecimal lastAmount = BigDecimal.ZERO;

    private boolean pendingRestore = false;
    /**
     * Transaction waiting to be replayed into the form. onTransactionLoaded sets it and
     * closeFavourite clears it. The list callbacks check it so a restore can finish once their
     * data exists.
     */
    private InternationalBankTransferInput pendingInput;
    /**
     * True when a transaction arrived before the negotiated-rate fragment had a view.
     * onNegotiatedRatesReady then runs the delayed restore.
     */
    private boolean awaitingInputRestore = false;

    /**
     * The callbacks are created at field initialisation, which runs before onCreate, so
     * registerCallbacks already has them to pass to the manager.
     */
    private ResponseCallback<ResponseExchangesValue> exchangeCallback = createExchangeCallback();
    private ResponseCallback<ResponseCurrency> currencyCallback = createCurrencyCallback();
    private ResponseCallback<ResponseCountries> countriesCallback = createCountriesCallback();
    private final ResponseCallback<ResponseGenericItem> chargeBearerCallback = createChargeBearerCallback();

    public InternationalTransferFormFragment() {
    }

    /**
     * The parent lookup comes first because every later step, including the three data requests
     * started by registerCallbacks, goes through transferManagerFragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        transferManagerFragment = (InternationalBankTransferManagerFragment) getParentFragment();
        if (transferManagerFragment != null) {
            transferManagerFragment.setLoadingView(this);
            transferManagerFragment.setTransactionListener(this);
        }

        resetToolbar();

        // Retaining the instance keeps loaded lists, pendingInput and the rate state across
        // activity recreation, instead of requesting them again.
        setRetainInstance(true);

        PageData pageData = transferManagerFragment.getPageData();
        if (pageData != null) {
            selectedProductNumber = pageData.getSelectedProductNumber();
        }

        // The favourite is kept so that submit can pass its id to the confirmation.
        if (transferManagerFragment.getTransactionWorkflowPresenter().getFavourite() != null)
            favourite = transferManagerFragment.getTransactionWorkflowPresenter().getFavourite();

        registerCallbacks();
    }

    /**
     * The root layout must be inflated before setupProductChooser and initViews, because both look
     * up views inside it. The superclass call runs after all fields are bound.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_international_bank_transfer_step_1, container, false);

        setupProductChooser();

        hideFavouriteIcon();
        initViews();

        super.onCreateView(inflater, container, savedInstanceState);

        return rootLayout;
    }

    /**
     * Chooses how the origin product chooser opens. A page-data product number comes first, then
     * the favourite input's account number, and otherwise a titled chooser with nothing
     * preselected. Both lists carry one fixed value. Because the chooser frame is replaced,
     * closeFavourite can call this again to rebuild the chooser.
     */
    private void setupProductChooser() {
        ArrayList<Integer> transactionTypes = new ArrayList<>();
        transactionTypes.add(18);

        ArrayList<Integer> accountStatus = new ArrayList<>();
        accountStatus.add(1);

        if (selectedProductNumber == null) {
            if (transferManagerFragment.getFavouriteInput() != null) {
                productChooserFragment = ProductChooserFragment.newInstanceWithNumber(transactionTypes, transferManagerFragment.getFavouriteInput().getNumberAccount(), accountStatus, transferManagerFragment.getTransactionType());
            } else {
                productChooserFragment = ProductChooserFragment.newInstanceWithTitle(transactionTypes, accountStatus, transferManagerFragment.getTransactionType());
            }
        } else {
            // Unlike the other two branches, this one passes the first transaction id from the
            // manager rather than getTransactionType().
            productChooserFragment = ProductChooserFragment.newInstanceWithNumber(transactionTypes, selectedProductNumber, accountStatus, transferManagerFragment.getTransactionIds()[0]);
        }

        // getFragmentManager can return null when the fragment is not attached. The chooser is
        // then simply not shown.
        FragmentManager fragmentManager = getFragmentManager();

        if (fragmentManager != null) {
            fragmentManager.beginTransaction().replace(R.id.chooser_frame, productChooserFragment).commit();
        }
    }

    /**
     * Binds every form view, applies length filters, validators and character watchers, attaches
     * the negotiated-rate fragment and wires the pickers and the submit button. It runs once per
     * view creation, from onCreateView.
     */
    private void initViews() {
        String today;

        estimatedDateView = rootLayout.findViewById(R.id.international_transfer_estimated_date);
        CalendarHelper ch = new CalendarHelper();
        // The estimated date shows today's date formatted through DateHelper. Submit later reads
        // the same text back as estimatedDate.
        today = DateHelper.formatParsedDateTime(DateHelper.toIsoStringFromDateTime(ch).toString());
        estimatedDateView.setText(today);


        swiftLayout = rootLayout.findViewById(R.id.standard_account_swift_ll);
        swiftInput = swiftLayout.findViewById(R.id.external_transfer_swift_et);


        accountNumberInput = rootLayout.findViewById(R.id.external_transfer_iban_et);


        chargeBearerPicker = rootLayout.findViewById(R.id.transfer_charge_bearer_sp);
        chargeBearerPicker.setPickerLabelChangeListener(this::onChargeBearerSelected);

        amountInput = rootLayout.findViewById(R.id.external_transfer_amount_et);
        // The amount is re-checked when the field loses focus. A fetch runs only when the parsed
        // value differs from lastAmount, so tabbing through the field without editing sends no
        // request.
        amountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(amountInput.getText())) {
                        BigDecimal newAmount = new BigDecimal(amountInput.getText());
                        if (!newAmount.equals(lastAmount)) {
                            lastAmount = newAmount;
                            fetchExchangeRate();
                        }
                    }
                }
            }
        });


        // The negotiated-rate fragment is attached with an asynchronous commit, so its view may
        // not exist yet. onTransactionLoaded checks getView() for exactly this reason.
        negotiatedRateFrame = rootLayout.findViewById(R.id.negotiated_rate_frame);
        negotiatedRateFragment = new NegotiatedRatesFragment();
        negotiatedRateFragment.setCallback(this);
        getFragmentManager().beginTransaction().replace(R.id.negotiated_rate_frame, negotiatedRateFragment).commit();

        // The Go, Next and Done keyboard actions always fetch a rate, without comparing against
        // lastAmount. Returning false lets the keyboard still perform its default action.
        amountInput.getEditTextView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                    fetchExchangeRate();
                }
                return false;
            }
        });

        // The back key is consumed only when it started a fetch for a changed amount. In every
        // other case the event passes through, and the back press behaves as usual.
        amountInput.getEditTextView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) return false;

                if (!TextUtils.isEmpty(amountInput.getText())) {
                    BigDecimal newAmount = new BigDecimal(amountInput.getText());
                    if (!newAmount.equals(lastAmount)) {
                        lastAmount = newAmount;
                        fetchExchangeRate();
                        return true;
                    }
                }
                return false;
            }
        });

        valueResultView = rootLayout.findViewById(R.id.value_result_tv);
        rateLayout = rootLayout.findViewById(R.id.rateLl);
        currencyLabel = rootLayout.findViewById(R.id.external_transfer_currency_tv);

        // An amount passed in the fragment arguments under "amountToTransfer" prefills the amount
        // field.
        if (getArguments() != null && getArguments().getString("amountToTransfer") != null)
            amountInput.setText(getArguments().getString("amountToTransfer"));

        descriptionInput = rootLayout.findViewById(R.id.external_transfer_description_et);


        // One rule list holding a single GreaterThan-0 comparison is shared by every text
        // validator set up below.
        ComparisonRule rule = new ComparisonRule(ValidationRule.ComparisonOperator.GreaterThan, 0, null);
        InputFilter[] FilterArray = new InputFilter[1];
        // The description is capped at 140 characters by the filter. Text set by its watcher also
        // passes through this filter, so 140 remains the effective limit.
        FilterArray[0] = new InputFilter.LengthFilter(140);
        descriptionInput.inputLayout.editText.setFilters(FilterArray);
        ArrayList<ValidationRule> rules = new ArrayList<>();
        rules.add(rule);
        descriptionInput.inputLayout.setGenericValidator(new GenericValidator(rules));
        descriptionInput.refreshEditText();

        // Beneficiary name gets a 35-character filter, and the bank name below gets 80. Each
        // matches the maxLength given to its character watcher further down.
        beneficiaryNameInput = rootLayout.findViewById(R.id.external_transfer_benef_name_et);
        InputFilter[] FilterArray2 = new InputFilter[1];
        FilterArray2[0] = new InputFilter.LengthFilter(35);
        beneficiaryNameInput.inputLayout.editText.setFilters(FilterArray2);
        beneficiaryNameInput.inputLayout.setGenericValidator(new GenericValidator(rules));
        beneficiaryNameInput.refreshEditText();
        beneficiaryNumberInput = rootLayout.findViewById(R.id.external_transfer_benef_number_et);
        beneficiaryBankNameInput = rootLayout.findViewById(R.id.external_transfer_benef_bank_name_et);
        InputFilter[] FilterArray3 = new InputFilter[1];
        FilterArray3[0] = new InputFilter.LengthFilter(80);
        beneficiaryBankNameInput.inputLayout.editText.setFilters(FilterArray3);
        beneficiaryBankNameInput.inputLayout.setGenericValidator(new GenericValidator(rules));
        beneficiaryBankNameInput.refreshEditText();
        beneficiaryAddressInput = rootLayout.findViewById(R.id.external_transfer_benef_address_et);
        InputFilter[] FilterArray4 = new InputFilter[1];
        FilterArray4[0] = new InputFilter.LengthFilter(35);
        beneficiaryAddressInput.inputLayout.editText.setFilters(FilterArray4);
        beneficiaryAddressInput.inputLayout.setGenericValidator(new GenericValidator(rules));
        beneficiaryAddressInput.refreshEditText();


        senderAddress1Input = rootLayout.findViewById(R.id.rtgs_east_africa_transfer_address_1_et);
        senderAddress2Input = rootLayout.findViewById(R.id.rtgs_east_africa_transfer_address_2_et);
        senderAddress3Input = rootLayout.findViewById(R.id.rtgs_east_africa_transfer_address_3_et);
        // One filter array is shared by all three sender address fields. A LengthFilter holds only
        // its maximum, so sharing it applies the same 35-character cap to each field.
        InputFilter[] FilterArray2A = new InputFilter[1];
        FilterArray2A[0] = new InputFilter.LengthFilter(35);
        senderAddress1Input.inputLayout.editText.setFilters(FilterArray2A);
        senderAddress1Input.inputLayout.setGenericValidator(new GenericValidator(rules));
        senderAddress1Input.refreshEditText();
        senderAddress2Input.inputLayout.editText.setFilters(FilterArray2A);
        senderAddress2Input.inputLayout.setGenericValidator(new GenericValidator(rules));
        senderAddress2Input.refreshEditText();
        senderAddress3Input.inputLayout.editText.setFilters(FilterArray2A);
        senderAddress3Input.inputLayout.setGenericValidator(new GenericValidator(rules));
        senderAddress3Input.refreshEditText();

        // Watchers are added after the filters. Each strips disallowed characters as the user
        // types or pastes, and truncates to the given length.
        senderAddress1Input.getEditTextView().addTextChangedListener(createAlphanumericWatcher(senderAddress1Input.getEditTextView(), 35));
        senderAddress2Input.getEditTextView().addTextChangedListener(createAlphanumericWatcher(senderAddress2Input.getEditTextView(), 35));
        senderAddress3Input.getEditTextView().addTextChangedListener(createAlphanumericWatcher(senderAddress3Input.getEditTextView(), 35));
        beneficiaryAddressInput.getEditTextView().addTextChangedListener(createAlphanumericWatcher(beneficiaryAddressInput.getEditTextView(), 35));
        beneficiaryBankNameInput.getEditTextView().addTextChangedListener(createAlphanumericWatcher(beneficiaryBankNameInput.getEditTextView(), 80));
        beneficiaryNameInput.getEditTextView().addTextChangedListener(createAlphanumericWatcher(beneficiaryNameInput.getEditTextView(), 35));
        descriptionInput.getEditTextView().addTextChangedListener(createAlphanumericWatcher(descriptionInput.getEditTextView(), 150));

        setupFieldFilters();

        countryPicker = rootLayout.findViewById(R.id.international_transfer_countries_sp);

        // Country selection is wired only after the picker is bound. The list items arrive later,
        // from countriesCallback.
        countryPicker.setPickerLabelChangeListener(this::onCountrySelected);

        setupPickerListeners();

        currencyPicker = rootLayout.findViewById(R.id.international_transfer_currency_sp);
        // Currency changes drive the rate fetch through onCurrencySelected.
        currencyPicker.setPickerLabelChangeListener(this::onCurrencySelected);

        emailInput = rootLayout.findViewById(R.id.external_transfer_email_origin_et);

        submitButton = rootLayout.findViewById(R.id.generic_trx_btn);
        submitButton.setOnClickListener(submitClickListener);


    }

    // Keeps only letters, digits and spaces, restores the cursor and cuts the text to maxLength.
    private TextWatcher createAlphanumericWatcher(final EditText editText, final int maxLength) {
        return new TextWatcher() {
            // Per-field state shared between beforeTextChanged and afterTextChanged: the sanitized
            // text before the edit, after it, and the cursor position.
            private String currentText;
            private String previousText;
            private int cursorPosition;

            // Removes every character that is not an ASCII letter, digit or space. For example,
            // "Main St., No.5" becomes "Main St No5", and accented letters are dropped too.
            private String sanitize(String input) {
                String cleanedString = input.replaceAll("[^A-Za-z0-9 ]", "");
                if (input.equals("")) {
                    return "";
                }
                return cleanedString;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The cursor position and sanitized old text are captured before the edit, so
                // afterTextChanged can tell how far the cleaned text grew or shrank.
                cursorPosition = editText.getSelectionStart();
                previousText = sanitize(s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher detaches itself before calling setText. Otherwise the replacement
                // would fire afterTextChanged again and recurse without end.
                editText.removeTextChangedListener(this);

                currentText = sanitize(s.toString());
                editText.setText(currentText);

                // The cursor moves by the change in sanitized length. With "AB" and the cursor at
                // 2, typing "!" leaves "AB" (diff 0, cursor 2), while typing "C" gives "ABC" (diff
                // 1, cursor 3). A negative result is clamped to 0.
                int diff = currentText.length() - previousText.length();
                int newCursor = cursorPosition + diff;
                if (newCursor < 0) {
                    newCursor = 0;
                }
                editText.setSelection(newCursor);

                // Truncation runs after the cursor is set. A 40-character paste into a
                // 35-character field is cut to 35, with the cursor at the end.
                if (currentText.length() > maxLength) {
                    editText.setText(currentText.substring(0, maxLength));
                    editText.setSelection(maxLength);
                }

                // The watcher is re-attached only after all programmatic edits are finished.
                editText.addTextChangedListener(this);
            }
        };
    }

    private void setupFieldFilters() {

    }

    private void setupPickerListeners() {
    }

    /**
     * Takes the first selected position as an index into the sorted countries list, stores that
     * country for submit and clears the picker's error state.
     */
    private void onCountrySelected() {
        List<Integer> countryIndex = countryPicker.getSelectedPositions();
        if (!countryIndex.isEmpty()) {
            int pickerIndex = (countryIndex.get(0));
            selectedCountry = countries.get(pickerIndex);
        }
        resetCountryPicker();
    }

    private void onCurrencySelected() {
        List<Integer> pickerPosition = currencyPicker.getSelectedPositions();
        if (pickerPosition.isEmpty() || pickerPosition == null) {
            return;
        }
        // The picker position indexes currencies, which has the same order as the items built in
        // the currency callback.
        int pickerIndex = (pickerPosition.get(0));
        targetCurrency = currencies.get(pickerIndex).getName();

        if (originCurrency != null || targetCurrency != null) {
            // A target currency equal to the origin needs no conversion, so the rate result, rate
            // layout and negotiated-rate frame are hidden. Any other target starts a fetch.
            if (!targetCurrency.equals(originCurrency)) {
                fetchExchangeRate();
            } else {
                valueResultView.setVisibility(View.GONE);
                rateLayout.setVisibility(View.GONE);
                negotiatedRateFrame.setVisibility(View.GONE);
            }
            resetCurrencyPicker();
        }
    }

    /**
     * Stores both the value, which is sent with the transfer, and the description, which is shown
     * to the user, from the item at the first selected position.
     */
    private void onChargeBearerSelected() {
        List<Integer> chargeBearerIndex = chargeBearerPicker.getSelectedPositions();
        if (!chargeBearerIndex.isEmpty()) {
            int pickerIndex = (chargeBearerIndex.get(0));
            chargeBearerValue = chargeBearerItems.get(pickerIndex).getValue();
            chargeBearerDescription = chargeBearerItems.get(pickerIndex).getDescription();
        }
        resetChargeBearerPicker();
    }

    /**
     * Called at the start of validateForm, so only the errors found in the current run stay
     * visible. Scheduling sub-field errors are cleared only when the scheduling fragment exists.
     */
    private void clearAllErrors() {
        clearAccountNumberError();
        clearAmountError();
        clearBeneficiaryNameError();
        clearBeneficiaryNumberError();
        clearBankNameError();
        clearBeneficiaryAddressError();
        clearEmailError();
        resetCountryPicker();
        resetCurrencyPicker();
        if (schedulingFragment != null) {
            schedulingFragment.frequencyPicker.clearError();
            schedulingFragment.transactionEndPicker.clearError();
            schedulingFragment.numberOfTransactionsField.clearError();
            schedulingFragment.endDatePicker.clearError();
        }
    }

    private void clearAmountError() {
        amountInput.clearError();
    }

    private void clearBeneficiaryAddressError() {
        beneficiaryAddressInput.clearError();
    }

    private void clearBankNameError() {
        beneficiaryBankNameInput.clearError();
    }

    private void clearBeneficiaryNameError() {
        beneficiaryNameInput.clearError();
    }

    private void clearBeneficiaryNumberError() {
        beneficiaryNumberInput.clearError();
    }

    private void resetChargeBearerPicker() {
        chargeBearerPicker.clearError();
    }

    private void resetCountryPicker() {
        countryPicker.clearError();
    }

    private void resetCurrencyPicker() {
        currencyPicker.clearError();
    }

    private void clearEmailError() {
        emailInput.clearError();
    }

    private void clearAccountNumberError() {
        accountNumberInput.clearError();
    }

    /**
     * Clears the previous response and hides the rate views before anything else, so a stale rate
     * is never shown while a new one loads. Equal currencies end here with the views hidden.
     * Otherwise a request is sent when both amount and target are filled, or an error text is
     * shown in the result view.
     */
    private void fetchExchangeRate() {
        exchangeResponse = null;
        valueResultView.setVisibility(View.GONE);
        rateLayout.setVisibility(View.GONE);
        negotiatedRateFrame.setVisibility(View.GONE);

        if (!targetCurrency.equals(originCurrency)) {
            if (!amountInput.getText().equals("") & !targetCurrency.equals("")) {
                targetCurrency.equals("UGX");
                // The amount text sent now is remembered, so validateForm can later tell whether
                // the response belongs to the current amount.
                exchangeAmount = amountInput.getText();
                // The result arrives asynchronously in exchangeCallback, which fills the result
                // view and the negotiated-rate fragment.
                transferManagerFragment.getExchangesValue(requestKey, originCurrency, targetCurrency, amountInput.getText(), exchangeCallback);
            } else {
                valueResultView.setVisibility(View.VISIBLE);
                rateLayout.setVisibility(View.VISIBLE);
                negotiatedRateFrame.setVisibility(View.VISIBLE);
                valueResultView.setText(getString(R.string.error_empty_exchanges));
            }
        }
    }

    /**
     * Handles the country list. An error shows a dialog and leaves the picker empty, while success
     * sorts the list, fills the picker and retries any pending restore.
     */
    private ResponseCallback<ResponseCountries> createCountriesCallback() {
        return new ResponseCallback<ResponseCountries>() {
            @Override
            public void onError(String message, ErrorObj error) {
                showErrorDialog("ERROR LOADING TRANSFER COUNTRIES");
            }

            @Override
            public void onSuccess(ResponseCountries response) {
                if (null != response.getResult()) {
                    countries = response.getResult().getCountries();
                    if (null != countries) {
                        // Sorting happens before the picker items are built, so item positions and
                        // list indices match for onCountrySelected and findCountryIndex.
                        Collections.sort(countries, new CountriesNameComparator());

                        ArrayList<PickerItem> countryItems = new ArrayList<>();
                        for (int i = 0; i < countries.size(); i++)
                            countryItems.add(new PickerItem(countries.get(i).getName()));
                        countryPicker.setListItems(countryItems);

                        // A transaction that arrived before the countries can only select its
                        // country now, so the restore is run again.
                        if (pendingInput != null) restoreFormFromInput();
                    }
                }
            }
        };
    }

    /**
     * Handles the currency list. On success it removes the entry named UGX, builds the picker
     * labels and retries a pending restore, so that the saved currency can be selected.
     */
    private ResponseCallback<ResponseCurrency> createCurrencyCallback() {
        return new ResponseCallback<ResponseCurrency>() {
            @Override
            public void onError(String message, ErrorObj error) {
                showErrorDialog("ERROR LOADING TRANSFER CURRENCY");
            }

            @Override
            public void onSuccess(ResponseCurrency response) {
                if (null != response.getResult()) {
                    currencies = response.getResult().getCurrencies();
                    currencies.removeIf(currency -> "UGX".equals(currency.getName()));

                    if (null != currencies) {
                        ArrayList<PickerItem> items = new ArrayList<>();
                        for (int i = 0; i < currencies.size(); i++) {
                            // Currencies with a country get a "NAME - description" label, for
                            // example "USD - US Dollar". The others show only their name.
                            if (currencies.get(i).getCountry() != null)
                                items.add(new PickerItem(currencies.get(i).getName() + " - " + currencies.get(i).getCurrencyDescription()));
                            else
                                items.add(new PickerItem(currencies.get(i).getName()));
                        }
                        currencyPicker.setListItems(items);

                        if (pendingInput != null) restoreFormFromInput();
                    }
                }
            }
        };
    }

    /**
     * Handles the exchange-rate response. Success shows the converted amount and rate, and failure
     * clears the amount and offers a retry or a return to the dashboard.
     */
    private ResponseCallback<ResponseExchangesValue> createExchangeCallback() {
        return new ResponseCallback<ResponseExchangesValue>() {
            @Override
            public void onError(String message, ErrorObj error) {
                hideLoading();

                // On failure the negotiated-rate fragment is still set up, with no direction and
                // the previous display rate.
                negotiatedRateFragment.setup(null, exchangeRate, amountInput.getText(), targetCurrency, true);

                // The failed amount is kept before the field is cleared, so Retry can put it back.
                // Resetting lastAmount to zero makes re-entering the same amount fetch again.
                final String failedAmount = amountInput.getText();
                amountInput.setText("");
                lastAmount = BigDecimal.ZERO;
                showErrorDialog(getString(R.string.error_empty_exchanges));

                // Retry restores the amount and fetches again. The other button navigates to the
                // dashboard page through PageRouter.
                Action tryAgain = new Action() {
                    @Override
                    public void execute() {
                        amountInput.setText(failedAmount);
                        fetchExchangeRate();
                    }
                };

                Action dashboard = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };

                showStaticDialogWithFallback(null, message, new AlertButtonObject(getResources().getString(R.string.error_retry), tryAgain), new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), dashboard), AlertDialogFragment.AlertType.ERROR.getCode(), false);
            }

            @Override
            public void onSuccess(ResponseExchangesValue response) {
                hideLoading();
                if (null != response && null != response.getResult()) {
                    // The response is stored only when it has a result. This non-null value is
                    // what validateForm and submit rely on for cross-currency transfers.
                    exchangeResponse = response;
                    valueResultView.setVisibility(View.VISIBLE);
                    rateLayout.setVisibility(View.VISIBLE);
                    negotiatedRateFrame.setVisibility(View.VISIBLE);

                    convertedAmount = TextFormatter.formatMoney(response.getResult().getValueTo());
                    exchangeRate = TextFormatter.formatMoney(response.getResult().getDisplayRate());
                    // The result text reads as "<converted> <currency> (<rate>)". For example, if
                    // the formatted values are "270.00" and "0.27" with target "EUR", the text is
                    // "270.00 EUR (0.27)".
                    String exchange = convertedAmount + " " + targetCurrency + " (" + exchangeRate + ")";
                    valueResultView.setText(exchange);

                    // The selling-rate flag from the response tells the negotiated-rate fragment
                    // which direction the rate applies in.
                    negotiatedRateFragment.setup(response.getResult().isSellingRate(), exchangeRate, amountInput.getText(), targetCurrency, true);
                }
            }
        };
    }

    /**
     * Builds the charge-bearer picker and a parallel list of items in the same order. If a restore
     * already ran before this list arrived, it selects the restored code now.
     */
    private ResponseCallback<ResponseGenericItem> createChargeBearerCallback() {
        return new ResponseCallback<ResponseGenericItem>() {
            @Override
            public void onError(String message, ErrorObj error) {
                showErrorDialog("ERROR LOADING CHARGE BEARER");
            }

            @Override
            public void onSuccess(ResponseGenericItem response) {
                if (null != response) {
                    if (null != response.getResult()) {
                        chargeBearerResults = response.getResult().getGenericItems();
                        if (null != chargeBearerResults) {
                            ArrayList<PickerItem> items = new ArrayList<>();
                            chargeBearerItems = new ArrayList<>();
                            for (int i = 0; i < chargeBearerResults.size(); i++) {
                                items.add(new PickerItem(chargeBearerResults.get(i).getDescription()));
                                chargeBearerItems.add(chargeBearerResults.get(i));
                            }
                            chargeBearerPicker.setListItems(items);

                            // restoreFormFromInput can run before this list exists, and it skips
                            // the picker in that case. This branch completes that step once the
                            // list has arrived.
                            if (restoringState && chargeBearerCode != null) {
                                int pickerIndex = findChargeBearerIndex();
                                chargeBearerPicker.setSelectedPosition(pickerIndex);
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * Linear search by item value. When no item matches, it returns 0, so the first item is
     * selected instead of leaving the picker empty.
     */
    private int findChargeBearerIndex() {
        for (int i = 0; i < chargeBearerItems.size(); i++) {
            GenericItem item = chargeBearerItems.get(i);
            if (item.getValue().equals(chargeBearerCode)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Matches countries by exact name against selectedCountryName. Without a match, position 0,
     * the first country in sorted order, is selected.
     */
    private int findCountryIndex() {
        for (int i = 0; i < countries.size(); i++) {
            CountriesObj currencyItem = countries.get(i);
            if (currencyItem.getName().equals(selectedCountryName)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Matches currencies by exact name against selectedCurrencyName, again falling back to
     * position 0.
     */
    private int findCurrencyIndex() {
        for (int i = 0; i < currencies.size(); i++) {
            Currency currencyItem = currencies.get(i);
            if (currencyItem.getName().equals(selectedCurrencyName)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Runs validation, assembles the transfer input and the confirmation, hands both to the
     * manager and advances. Nothing is sent when validateForm returns false.
     */
    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Spaces are removed from the destination account, so "GB12 3456" is submitted as
            // "GB123456".
            String accountTo = accountNumberInput.getText().replace(" ", "");
            String id = favourite != null ? favourite.getiD() : "";
            if (validateForm()) {
                String originAmount, destinAmount, accountFrom, addressTo, bankNameTo, nameTo, numberTo, branchTo, countryTo, countryCodeTo, originFrom, destinCurrency, description, swift, rate, displayRate;
                Boolean fromAccount = false, fromCard = false;
                String estimatedDate = estimatedDateView.getText().toString();
                String rTGSEastAfricaTransferAddress1 = senderAddress1Input.getText();
                String rTGSEastAfricaTransferAddress2 = senderAddress2Input.getText();
                String rTGSEastAfricaTransferAddress3 = senderAddress3Input.getText();
                String senderEmail = emailInput.getText();

                boolean hasNegotiedRate = negotiatedRateFragment.isNegotiatedRateChecked();
                BigDecimal negotiatedRate = negotiatedRateFragment.getNegotiatedRate();
                String negotiatedNumber = negotiatedRateFragment.getReferenceNumber();
                BigDecimal amountNegotiatedRate = negotiatedRateFragment.getResult();
                boolean negotiatedRateDirection = negotiatedRateFragment.getDirection();

                // When the currencies match, the same amount is used on both sides with rates of
                // "1". Otherwise the amounts and rates come from exchangeResponse, which
                // validateForm has already required to be present and to match the current amount.
                if(originCurrency.equalsIgnoreCase(targetCurrency)){
                    originAmount = amountInput.getText();
                    originFrom = originCurrency;
                    destinAmount = originAmount;
                    rate = "1";
                    displayRate = "1";
                    destinCurrency = originFrom;
                }else {
                    destinAmount = exchangeResponse.getResult().getValueTo();
                    originAmount = exchangeResponse.getResult().getValue();
                    originFrom = originCurrency;
                    destinCurrency = targetCurrency;
                    rate = exchangeResponse.getResult().getRate();
                    displayRate = exchangeResponse.getResult().getDisplayRate();
                }
                accountFrom = originAccount.getDisplayNumber();
                addressTo = beneficiaryAddressInput.getText();
                bankNameTo = beneficiaryBankNameInput.getText();
                nameTo = beneficiaryNameInput.getText();
                numberTo = beneficiaryNumberInput.getText();
                branchTo = originAccount.getBranchId();
                countryTo = selectedCountry.getName();
                countryCodeTo = selectedCountry.getCode();
                description = descriptionInput.getText();
                swift = swiftInput.getText();
                String chargeBearer = chargeBearerValue;
                String chargeBearerText = chargeBearerDescription;

                InternationalBankTransferInput input = new InternationalBankTransferInput(null, accountFrom, originAmount, destinAmount,
                        addressTo, bankNameTo, nameTo, numberTo, branchTo, countryTo, countryCodeTo, originFrom, destinCurrency, description,
                        accountTo, swift, rate, displayRate, fromAccount, fromCard,estimatedDate, "0",
                        rTGSEastAfricaTransferAddress1, rTGSEastAfricaTransferAddress2,
                        rTGSEastAfricaTransferAddress3, senderEmail, hasNegotiedRate, negotiatedRate, negotiatedNumber, amountNegotiatedRate, negotiatedRateDirection,
                        chargeBearer, chargeBearerText);

                ScheduleInput schedule;
                String scheduleDescription;

                // A schedule is attached only when the scheduling fragment exists and returns a
                // configuration. In every other case the schedule description stays empty.
                if (schedulingFragment != null) {
                    scheduleSelection = schedulingFragment.buildScheduleConfig();
                        if (scheduleSelection != null) {
                            String scheduledId;

                            // The frequency lookups fall back to null on any exception, such as an
                            // index outside the frequency list.
                            try {
                                scheduledId = getFrequencyItems().get(scheduleSelection.getFrequencyIndex()).getEntityId();
                            } catch (Exception e) {
                                scheduledId = null;
                            }
                            try {
                                scheduleDescription = getFrequencyItems().get(scheduleSelection.getFrequencyIndex()).getDescription();
                            } catch (Exception ex) {
                                scheduleDescription = null;
                            }
                            // Schedule types are looked up by the selected option index plus one,
                            // so option 0 maps to id 1.
                            ScheduleInput.ScheduleType type = ScheduleInput.ScheduleType.fromId(scheduleSelection.getRecurrentOptionIndex() + 1);
                            boolean isRecurrent = scheduleSelection.isRecurrent();
                            String formattedStartDate = DateHelper.formatDate(scheduleSelection.getStartDate());
                            String formattedEndDate = DateHelper.formatDate(scheduleSelection.getEndDate());
                            int transactionCount = scheduleSelection.getNumberOfTransactions();
                            schedule = new ScheduleInput(scheduledId, scheduleDescription, type, isRecurrent, formattedStartDate, formattedEndDate, transactionCount);
                            input.setScheduleInput(schedule);
                        } else {
                            scheduleDescription = "";
                        }
                } else {
                    scheduleDescription = "";
                }


                // The input is given to the manager before the confirmation is built and before
                // the next fragment is shown.
                transferManagerFragment.proceedWithInput(input);

                ArrayList<Object> objectList = buildConfirmationDetailsFor(scheduleDescription);
                // The headline amount is formatted from the input's own amount and currency rather
                // than from the form fields.
                TransactionConfirmation confirmation = TransactionConfirmation.create(
                        transferManagerFragment.getTransactionType(),
                        CurrencyFormatter.formatCurrency("" + input.getAmount(), input.getCurrency(), true, true),
                        originAccount.getCurrency(),
                        objectList,
                        id,
                        descriptionInput.getText(),
                        R.drawable.ic_op_transfers_other_banks);
                transferManagerFragment.setOperationHandler(confirmation);
                transferManagerFragment.goToNextFragment();
            }
        }
    };

    /**
     * Every check runs even after one fails, so all field errors are shown together. The rate,
     * balance, negotiated-rate and charge-bearer checks come last and can still turn the result
     * false.
     */
    private boolean validateForm() {
        clearAllErrors();

        boolean isValid = true;
        String amountTextField = amountInput.getText();
        // An empty amount, or one that parses to zero or less, is rejected.
        if (amountTextField.isEmpty() || Double.parseDouble(amountTextField) <= 0) {
            amountInput.setErrorMessage(getResources().getString(R.string.error_invalid_amount));
            amountInput.showErrorState();
            isValid = false;
        }

        if (descriptionInput.getText() == null || descriptionInput.getText().isEmpty()) {
            descriptionInput.setErrorMessage(getResources().getString(R.string.error_invalid_description));
            descriptionInput.showErrorState();

            isValid = false;
        }

        // Hyphens are removed before the emptiness test, so an account number of only hyphens
        // counts as empty. The beneficiary name and bank name checks below work the same way.
        String ibanTextField = accountNumberInput.getText().replace("-", "");
        if (ibanTextField == null || ibanTextField.equalsIgnoreCase("")) {
            accountNumberInput.setErrorMessage(getResources().getString(R.string.error_external_transfer_iban));
            accountNumberInput.showErrorState();
            isValid = false;
        }

        // The email is optional: an empty value passes, and any other text must match Android's
        // Patterns.EMAIL_ADDRESS.
        if (!(emailInput.getText() == null || emailInput.getText().isEmpty() || emailInput.getText().equals("") || Patterns.EMAIL_ADDRESS.matcher(emailInput.getText()).matches())) {
            emailInput.setErrorMessage(getResources().getString(R.string.error_invalid_email));
            emailInput.showErrorState();
            isValid = false;
        }

        String beneficiaryNameTextField = beneficiaryNameInput.getText().replace("-", "");
        if (beneficiaryNameTextField == null || beneficiaryNameTextField.equalsIgnoreCase("")) {
            beneficiaryNameInput.setErrorMessage(getResources().getString(R.string.error_invalid_beneficiary));
            beneficiaryNameInput.showErrorState();
            isValid = false;
        }

        String beneficiaryBankNameTextField = beneficiaryBankNameInput.getText().replace("-", "");
        if (beneficiaryBankNameTextField == null || beneficiaryBankNameTextField.equalsIgnoreCase("")) {
            beneficiaryBankNameInput.setErrorMessage(getResources().getString(R.string.error_invalid_bank_name));
            beneficiaryBankNameInput.showErrorState();
            isValid = false;
        }

        if (selectedCountry == null) {
            countryPicker.showErrorMessage(getResources().getString(R.string.error_invalid_option));
            isValid = false;
        }

        if (targetCurrency.isEmpty()) {
            showErrorDialog(getResources().getString(R.string.error_no_currency));

            isValid = false;
        }

        // The SWIFT code is optional: empty passes, and otherwise it needs at least 8 characters.
        // For example, "ABCDEFG" fails and "ABCDEFGH" passes.
        if (!(swiftInput.getText() == null || swiftInput.getText().length() <= 0 || (swiftInput.getText().length() >= 8 && swiftInput.getText().length() >= 8))) {
            swiftInput.setErrorMessage(getResources().getString(R.string.invalid_swift));
            swiftInput.showErrorState();
            isValid = false;
        }


        if (beneficiaryAddressInput.getText() == null || beneficiaryAddressInput.getText().isEmpty()) {
            beneficiaryAddressInput.setErrorMessage(getResources().getString(R.string.error_empty_address));
            beneficiaryAddressInput.showErrorState();
            isValid = false;
        }


        // All three sender address lines are required, each with the same error text.
        if (senderAddress1Input.getText() == null || senderAddress1Input.getText().isEmpty()) {
            senderAddress1Input.setErrorMessage(getResources().getString(R.string.error_invalid_sender_address));
            senderAddress1Input.showErrorState();
            isValid = false;
        }

        if (senderAddress2Input.getText() == null || senderAddress2Input.getText().isEmpty()) {
            senderAddress2Input.setErrorMessage(getResources().getString(R.string.error_invalid_sender_address));
            senderAddress2Input.showErrorState();
            isValid = false;
        }

        if (senderAddress3Input.getText() == null || senderAddress3Input.getText().isEmpty()) {
            senderAddress3Input.setErrorMessage(getResources().getString(R.string.error_invalid_sender_address));
            senderAddress3Input.showErrorState();
            isValid = false;
        }


        if (schedulingFragment != null && !schedulingFragment.isValid())
            isValid = false;

        if (isValid) {

            // A cross-currency submit with no rate for the entered amount starts a fetch and fails
            // validation. The user must submit again after the rate arrives. validateFormFor runs
            // only when every field check above passed.
            if (!targetCurrency.equals(originCurrency) && (exchangeResponse == null || !amountInput.getText().equals(exchangeAmount))) {
                fetchExchangeRate();
                return false;
            } else {
                // The balance check runs only when a product was chosen. Its result replaces
                // isValid, so an insufficient balance fails the form even when every field passed.
                if (null != originAccount) {
                    BigDecimal amount = new BigDecimal(amountInput.getText());
                    isValid = checkAvailableBalanceWithSchedule(originAccount, amount, schedulingFragment);
                }
            }
        }
        // The negotiated-rate fragment validates itself even when earlier checks failed, so its
        // errors appear together with the others.
        boolean isValidNegotiatedRate = negotiatedRateFragment.validate();
        if (!isValidNegotiatedRate)
            isValid = false;

        // A missing charge bearer is reported in a dialog rather than on the picker.
        if (chargeBearerValue == null) {
            isValid = false;
            showErrorDialog(getResources().getString(R.string.error_no_charge_bearer));
        }

        return isValid;
    }

    /**
     * Builds the confirmation rows as label/value pairs in display order, skipping fields that are
     * empty. The parameter carries the schedule description that submit worked out.
     */
    private ArrayList<Object> buildConfirmationDetailsFor(String id) {
        ArrayList<Object> list = new ArrayList<>();
        if (!TextUtils.isEmpty(originAccount.getDisplayNumber()))
            list.add(new ObjectDetailValue(getString(R.string.transactions_confirmation_origin_account),
                    originAccount.getName() + " - " + TextFormatter.formatCardNumber(originAccount.getDisplayNumber())));

        if (!TextUtils.isEmpty(accountNumberInput.getText()))
            list.add(new ObjectDetailValue(getString(R.string.transfers_destination_account),
                    accountNumberInput.getText()));

        if (!TextUtils.isEmpty(swiftInput.getText()))
            list.add(new ObjectDetailValue(getString(R.string.transfers_swift_account),
                    swiftInput.getText()));

        if (!TextUtils.isEmpty(selectedCountry.getName()))
            list.add(new ObjectDetailValue(getString(R.string.exchanges_consult_country),
                    selectedCountry.getName()));

        // The charge-bearer row reads its description from chargeBearerResults at the picker's
        // first selected position.
        if (!chargeBearerPicker.getSelectedPositions().isEmpty()) {
            list.add(new ObjectDetailValue(getString(R.string.transfers_charge_bearer),
                    chargeBearerResults.get(chargeBearerPicker.getSelectedPositions().get(0)).getDescription()));
        }

        if (!TextUtils.isEmpty(descriptionInput.getText()))
            list.add(new ObjectDetailValue(getString(R.string.general_description), descriptionInput.getText()));

        if (!TextUtils.isEmpty("2"))
            list.add(new ObjectDetailValue(getString(R.string.general_type), "2"));

        // The converted amount is listed only for cross-currency transfers that have a formatted
        // amount.
        if (!TextUtils.isEmpty(convertedAmount) && !targetCurrency.equals(originCurrency))
            list.add(new ObjectDetailValue(getString(R.string.general_amount), convertedAmount + " " + targetCurrency));

        // The rate row follows the rate layout's visibility, which fetchExchangeRate and the rate
        // callbacks control.
        if (rateLayout.getVisibility() != View.GONE) {
            if (!TextUtils.isEmpty(exchangeRate))
                list.add(new ObjectDetailValue(getString(R.string.exchanges_consult_title), exchangeRate));
        }

        if (!TextUtils.isEmpty(estimatedDateView.getText().toString()))
            list.add(new ObjectDetailValue(getString(R.string.transfers_choose_date),
                    estimatedDateView.getText().toString()));
        if (!TextUtils.isEmpty(beneficiaryNameInput.getText()))
            list.add(new ObjectDetailValue(getString(R.string.transfers_beneficiary_name),
                    beneficiaryNameInput.getText()));
        if (!TextUtils.isEmpty(beneficiaryNumberInput.getText()))
            list.add(new ObjectDetailValue(getString(R.string.transfers_beneficiary_number),
                    beneficiaryNumberInput.getText()));
        if (!TextUtils.isEmpty(beneficiaryBankNameInput.getText()))
            list.add(new ObjectDetailValue(getString(R.string.transfers_beneficiary_bank_name),
                    beneficiaryBankNameInput.getText()));
        if (!TextUtils.isEmpty(emailInput.getText()))
            list.add(new ObjectDetailValue(getString(R.string.transfers_choose_email_destination),
                    emailInput.getText()));
        if (!TextUtils.isEmpty(beneficiaryAddressInput.getText()))
            list.add(new ObjectDetailValue(getString(R.string.general_beneficiary_physical_address),
                    beneficiaryAddressInput.getText()));
        if (!TextUtils.isEmpty(senderAddress1Input.getText()))
            list.add(new ObjectDetailValue(getString(R.string.transfers_beneficiary_address1),
                    senderAddress1Input.getText()));
        if (!TextUtils.isEmpty(senderAddress2Input.getText()))
            list.add(new ObjectDetailValue(getString(R.string.transfers_beneficiary_address2),
                    senderAddress2Input.getText()));
        if (!TextUtils.isEmpty(senderAddress3Input.getText()))
            list.add(new ObjectDetailValue(getString(R.string.transfers_beneficiary_address3),
                    senderAddress3Input.getText()));

        // Schedule rows are built from scheduleSelection, which submit set just before calling
        // this method.
        if (schedulingFragment != null) {
            ArrayList<Object> schedulingDetails = buildScheduleDetails(scheduleSelection, id, TransactionType.Transfer);
            if (schedulingDetails != null) {
                list.addAll(schedulingDetails);
            }
        }

        // With a negotiated rate ticked, the rate, the resulting amount and the reference number
        // are added from the negotiated-rate fragment.
        if (negotiatedRateFragment.isNegotiatedRateChecked()) {
            list.add(new ObjectDetailValue(getString(R.string.general_negotiated_rate),
                    TextFormatter.formatMoney(negotiatedRateFragment.getNegotiatedRateText())));
            if (!originAccount.getCurrency().equals(targetCurrency)){
                list.add(new ObjectDetailValue(getString(R.string.general_negotiated_rate_amount),
                        TextFormatter.formatMoney(negotiatedRateFragment.getResult().toString()) + " " + targetCurrency));
            }else {
                list.add(new ObjectDetailValue(getString(R.string.general_negotiated_rate_amount),
                        TextFormatter.formatMoney(negotiatedRateFragment.getResult().toString()) + " " + targetCurrency));
            }
            list.add(new ObjectDetailValue(getString(R.string.general_negotiated_rate_reference_number),
                    negotiatedRateFragment.getReferenceNumber()));
        }

        return list;
    }

    /**
     * Starts all three list requests at once. Their responses can arrive in any order, which is
     * why the callbacks re-run or complete the restore of a pending transaction.
     */
    private void registerCallbacks() {
        transferManagerFragment.getCurrency(requestKey, currencyCallback);
        transferManagerFragment.getCountries(requestKey, countriesCallback);
        transferManagerFragment.getChargeBearer(requestKey, chargeBearerCallback);
    }

    /**
     * rootLayout is null until onCreateView runs, but the manager can already call this, since
     * onCreate registers this fragment as its loading view.
     */
    @Override
    public void hideLoading() {
        if (this.rootLayout != null) {
            this.rootLayout.hideLoadingView();
        }
    }

    @Override
    public void showLoading() {
        if (this.rootLayout != null) {
            this.rootLayout.showLoadingView();
        }
    }

    /**
     * Resets the form when a favourite is closed. pendingInput is cleared first, so list callbacks
     * that arrive late do not refill the form.
     */
    @Override
    public void closeFavourite() {
        super.closeFavourite();
        pendingInput = null;
        countryPicker.clearSelection();
        selectedCountry = null;
        accountNumberInput.setText("");
        swiftInput.setText("");
        amountInput.setText("");
        currencyPicker.clearSelection();
        targetCurrency = "";
        exchangeResponse = null;
        chargeBearerPicker.clearSelection();
        chargeBearerValue = null;
        chargeBearerDescription = null;
        // The negotiated-rate option is unticked only when it is set, leaving an already clear
        // fragment alone.
        if (negotiatedRateFragment.isNegotiatedRateChecked()) {
            negotiatedRateFragment.setNegotiatedRateChecked(false);
        }
        descriptionInput.setText("");
        beneficiaryNameInput.setText("");
        beneficiaryNumberInput.setText("");
        beneficiaryBankNameInput.setText("");
        beneficiaryAddressInput.setText("");
        senderAddress1Input.setText("");
        senderAddress2Input.setText("");
        senderAddress3Input.setText("");
        emailInput.setText("");
        if (schedulingFragment != null) schedulingFragment.resetForm();
        hideFavouriteIcon();
        // The product chooser is rebuilt, so the origin product selection resets together with the
        // fields.
        setupProductChooser();

    }

    @Override
    public void onProductSelected(Object object) {
        // The origin currency comes from the chosen product and is shown next to the amount. Later
        // rate decisions compare targetCurrency against it.
        originAccount = ((CustomerProduct) object);
        originCurrency = originAccount.getCurrency();
        currencyLabel.setText(originCurrency);

    }

    @Override
    public void onTransactionLoaded(InternationalBankTransferInput input) {
        // The transaction is kept, so callbacks for lists that are still loading can apply it
        // again later.
        this.pendingInput = input;
        if (transferManagerFragment.getTransactionWorkflowPresenter().getFavourite() != null)
            favourite = transferManagerFragment.getTransactionWorkflowPresenter().getFavourite();

        // The restore writes to the negotiated-rate fragment, so it waits for
        // onNegotiatedRatesReady unless that fragment is already ready.
        if (negotiatedRateFragment.getView() == null) {
            awaitingInputRestore = true;
        } else {
            restoreFormFromInput();
        }
    }


    @Override
    public void onNonEditableFieldsLoaded(List<NonEditableFields> list) {

    }

    /**
     * Receives the schedule frequency items. The scheduling fragment is added only when the
     * manager allows scheduling and the list is non-null.
     */
    @Override
    public void onGenericItemsLoaded(List<GenericItem> list) {
        if (transferManagerFragment.isScheduleAllowed()) {
            if (list != null) {
                ArrayList<PickerItem> scheduleItems = new ArrayList<>();
                for (int i = 0; i < list.size(); i++)
                    scheduleItems.add(new PickerItem(list.get(i).getDescription()));

                FragmentManager fm = getFragmentManager();
                if (fm != null) {
                    rootLayout.findViewById(R.id.scheduling_frame).setVisibility(View.VISIBLE);
                    schedulingFragment = SchedulingFragment.newInstance(scheduleItems);
                    // commitNow attaches the scheduling fragment synchronously, so its views exist
                    // before a restore fills the schedule.
                    fm.beginTransaction().replace(R.id.scheduling_frame, schedulingFragment).commitNow();
                }

                // A pending transaction that carries a schedule is restored again here, because
                // the scheduling fragment did not exist earlier.
                if (pendingInput != null && pendingInput.getScheduleInput() != null) {
                    restoreFormFromInput();
                }
            }
        }
    }

    /**
     * Runs the restore that onTransactionLoaded put off while the negotiated-rate fragment had no
     * view.
     */
    @Override
    public void onNegotiatedRatesReady() {
        if (awaitingInputRestore) {
            restoreFormFromInput();
        }
    }

    /**
     * Writes every field of pendingInput back into the form. It can run several times as lists
     * arrive, and pickers are set only once their lists exist. restoringState lets the
     * charge-bearer callback finish its step later.
     */
    private void restoreFormFromInput() {
        if (pendingInput != null) {
            setFavouriteToolbarVisible(false);
            if (transferManagerFragment.getTransactionWorkflowPresenter().getFavourite() != null)
                showFavouriteButton(transferManagerFragment.getTransactionWorkflowPresenter().getFavourite(), false);

            restoringState = true;

            String accountNumber = null;

            if (pendingInput.getAccountNumber() != null) {
                accountNumber = pendingInput.getAccountNumber();
            }

            // The chooser is asked to select the saved account number, which may be null.
            if (productChooserFragment != null)
                productChooserFragment.selectProduct(accountNumber);

            // The origin currency comes from the saved input right away, without waiting for
            // product selection.
            originCurrency = pendingInput.getCurrency();

            String country = pendingInput.getCountry();

            selectedCountryName = country;
            // The country is matched by name only when the countries list has loaded. Otherwise
            // the countries callback calls this method again.
            if (selectedCountryName != null && !selectedCountryName.isEmpty()) {
                if (countries != null) {
                    int pickerIndex = findCountryIndex();
                    countryPicker.setSelectedPosition(pickerIndex);
                }
            }

            // The saved charge-bearer code is stored even before the list loads, so the
            // charge-bearer callback can apply it later.
            chargeBearerCode = pendingInput.getChargeBearer();
            if (chargeBearerItems != null) {
                int pickerIndex = findChargeBearerIndex();
                chargeBearerPicker.setSelectedPosition(pickerIndex);
            }

            accountNumberInput.setText(pendingInput.getDestinAccountNumber());

            swiftInput.setText(pendingInput.getDestinationSwift());

            descriptionInput.setText(pendingInput.getDescription());

            beneficiaryNameInput.setText(pendingInput.getBeneficiaryName());
            beneficiaryNumberInput.setText(pendingInput.getBeneficiaryNumber());
            beneficiaryBankNameInput.setText(pendingInput.getBeneficiaryBankName());
            beneficiaryAddressInput.setText(pendingInput.getBeneficiaryAddress());
            emailInput.setText(pendingInput.getCustomerEmail());

            amountInput.setText(pendingInput.getAmount());

            // The saved target currency is matched by name once currencies have loaded, falling
            // back to position 0 when nothing matches.
            selectedCurrencyName = pendingInput.getSelectedCurrency();
            if (selectedCurrencyName != null && !selectedCurrencyName.isEmpty()) {

                if (currencies != null) {
                    int pickerIndex = findCurrencyIndex();
                    currencyPicker.setSelectedPosition(pickerIndex);
                }

            }

            senderAddress1Input.setText(pendingInput.getSenderAddress1());
            senderAddress2Input.setText(pendingInput.getSenderAddress2());
            senderAddress3Input.setText(pendingInput.getSenderAddress3());


            // Negotiated-rate state is written back field by field. The rate text is set only when
            // a rate was saved, and the result view appears only when the saved transfer used a
            // negotiated rate.
            negotiatedRateFragment.setNegotiatedRateChecked(pendingInput.isHasNegotiatedRate());
            if (pendingInput.getNegotiatedRate() != null) {
                negotiatedRateFragment.setNegotiatedRateText(pendingInput.getNegotiatedRate().toPlainString());
            }
            negotiatedRateFragment.setReferenceNumber(pendingInput.getReferenceNegotiatedNumber());
            negotiatedRateFragment.setResult(pendingInput.getAmountNegotiatedRate());
            if (pendingInput.isHasNegotiatedRate())
                negotiatedRateFragment.showRateResult(selectedCurrencyName);

            // The saved input, the scheduling fragment (which may still be null) and the schedule
            // frequency code are passed to the inherited fillWithData.
            fillWithData(pendingInput, schedulingFragment, pendingInput.getScheduleFrequencyCode());
        }
    }

}
