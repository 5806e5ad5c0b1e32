/*
 * Runs the first step of an airtime top-up. The user picks a funding product, a mobile network, a
 * phone number and an amount, and the code builds an AirtimePaymentInput and hands a confirmation
 * screen to the parent manager fragment. On creation it asks the manager for the network list and
 * the per-network prefix details. Four callbacks made in the constructor receive those replies,
 * the customer's own phone number and exchange rates, and they fill the fields that validation and
 * submission later read. For a product whose currency is not UGX, the amount is converted through
 * an exchange-rate request, and validateInput holds the form back until a rate for the current
 * amount has arrived. When a saved transaction is loaded, restoreFromInput reapplies it each time
 * another piece of data arrives.
 */
package app.payments.airtime;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.obledor.com.uicomponents.pickerView.PickerView;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.payments.Airtime.AirtimePaymentsManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.components.CustomPickerView;
import com.obledor.android.dfcumobile.components.productChooser.ProductChooserFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.inputs.AirtimePaymentInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePhoneNumber;
import com.obledor.android.dfcumobile.objects.ConfigurationItemObj;
import com.obledor.android.dfcumobile.objects.NonEditableFields;
import com.obledor.android.dfcumobile.objects.PageData;

import confirmation.TransactionConfirmation;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import callbacks.SelectionResultListener;
import contracts.ConfigurationItemsListener;
import callbacks.ResponseCallback;

import app.filter.PageRouter;

import picker.PickerItem;

import rules.ComparisonRule;

import scheduling.ui.SchedulingFragment;

import app.util.AmountFormatter;
import app.util.CurrencyFormatter;
import app.util.DateHelper;

import validation.GenericValidator;
import validation.ValidationRule;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class AirtimePaymentFragment extends TransactionFormFragment<AirtimePaymentInput> implements SelectionResultListener, ConfigurationItemsListener {

    private static final String CLASS_TAG = AirtimePaymentFragment.class.getSimpleName();
    /**
     * Comes from the hash of the class object, so every instance in the same process shares this
     * value. It is passed as the request id on every manager request this fragment makes.
     */
    private static final Integer REQUEST_ID = AirtimePaymentFragment.class.hashCode();

    private SuperRelativeLayout rootView;

    private TextView currencyLabel;
    private CustomPickerView networkPicker;
    private CustomEditTextView phoneField;
    private CustomEditTextView amountField;
    private RadioButton myPhoneRadio;
    private RadioButton otherPhoneRadio;
    private Button submitButton;
    private TextView exchangeRateView;

    /**
     * Set in onCreate from the parent fragment, so this fragment must be nested inside an
     * AirtimePaymentsManagerFragment.
     */
    private AirtimePaymentsManagerFragment managerFragment;
    /**
     * Set by notifyProductSelected and read by submitPayment and buildConfirmationDetails;
     * currency is taken from it at the same moment.
     */
    private CustomerProduct selectedProduct;
    private ResponseCallback<ResponseGenericItem> itemsCallback;
    private ResponseCallback<ResponsePhoneNumber> phoneCallback;
    private ResponseCallback<ResponseExchangesValue> exchangeCallback;
    private ResponseCallback<ResponseGenericItem> detailsCallback;

    private SchedulingFragment schedulingFragment;

    /**
     * Filled by the items callback in the same order as the picker's labels, so a picker position
     * indexes straight into this list.
     */
    private List<GenericItem> networkItems;
    /**
     * Filled by the details callback. getNetworkPrefixes matches each entry's display text against
     * the chosen network and collects its value as a prefix.
     */
    private List<GenericItem> networkDetails;

    private FavouriteInput favourite;
    /**
     * Non-null only while a loaded transaction is being edited. closeFavourite clears it so that
     * late callbacks stop restoring.
     */
    private AirtimePaymentInput airtimeInput;

    private int selectedIndex = 0;

    private String placeholder = "";
    /**
     * The customer's own number, cached after the first successful phone request. It stays empty
     * until then, which tells the my-phone radio to request it.
     */
    private String myPhone = "";
    /**
     * Number stored in the loaded transaction. The phone callback compares it with myPhone to
     * decide which radio should end up checked.
     */
    private String savedPhone;

    private String selectedProductNumber;
    private ProductChooserFragment productChooser;
    private String currency;
    /**
     * Last amount for which a rate was requested. The focus and back-key listeners use equals,
     * which is scale-sensitive: new BigDecimal("5").equals(new BigDecimal("5.00")) is false, so
     * changing 5 to 5.00 starts a new request. validateInput uses compareTo and treats those two
     * as equal.
     */
    private BigDecimal amountValue = BigDecimal.ZERO;

    /**
     * Limits read from configuration and compared against the UGX amount. submitPayment checks
     * them only when maxAmount is set.
     */
    private BigDecimal minAmount;
    private BigDecimal maxAmount;

    /**
     * Last successful exchange reply. refreshExchangeRate resets it to null before every new
     * request, so a reply for an older amount is never used for a new one.
     */
    ResponseExchangesValue exchangeValue;

    /**
     * Stored by the condition in submitPayment and read later by buildConfirmationDetails to list
     * the schedule rows.
     */
    private SchedulingFragment.ScheduleConfig scheduleState;

    /**
     * The callbacks are built once per instance. The retry actions inside them re-send requests
     * with these same fields.
     */
    public AirtimePaymentFragment() {
        itemsCallback = createItemsCallback();
        phoneCallback = createPhoneCallback();
        exchangeCallback = createExchangeCallback();
        detailsCallback = createDetailsCallback();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AirtimePaymentsManagerFragment parentFragment = (AirtimePaymentsManagerFragment) getParentFragment();
        managerFragment = parentFragment;
        // Makes this fragment the parent's loading view and its listener for transaction and
        // configuration events.
        if (parentFragment != null) {
            parentFragment.setLoadingView(this);
            managerFragment.setParentListener(this);
        }
        resetToolbar();
        // A retained instance keeps these fields, including the loaded lists and cached phone
        // number, across configuration changes. Only the views are rebuilt in onCreateView.
        setRetainInstance(true);
        // A product number handed in with the page data makes showProductChooser open the chooser
        // with that product preselected.
        PageData pageData = managerFragment.getPageData();
        if (pageData != null) {
            selectedProductNumber = pageData.getSelectedProductNumber();
        }
        if (managerFragment.getTransactionWorkflowPresenter().getFavouriteInput() != null) {
            favourite = managerFragment.getTransactionWorkflowPresenter().getFavouriteInput();
        }
        // The data requests are sent once per instance here, not in onCreateView, so recreating
        // the views does not request them again.
        registerCallbacks();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_airtime_step_1, container, false);
        // The chooser goes into chooser_frame through the activity's fragment manager. The
        // listeners are attached only afterwards, in bindViews.
        showProductChooser();
        bindViews();
        hideFavouriteIcon();
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    /**
     * Validates the form, converts the amount, checks the UGX limits, builds the payment input
     * with any schedule, and moves on to the confirmation step.
     */
    private void submitPayment() {
        if (!validateInput()) return;

        // The favourite's id becomes the source transaction id of the confirmation; it is an empty
        // string for a new payment.
        String sourceTransactionId = favourite != null ? favourite.getiD() : "";

        BigDecimal amountInUGX;
        BigDecimal convertedAmount;
        BigDecimal exchangeRate;
        BigDecimal fromTo;
        String sourceCurrency;

        String validatedScheduleType;

        // For UGX the typed amount is already the UGX amount and the rate is 1. Otherwise the
        // typed amount is in the product currency and the UGX figure comes from the exchange
        // reply. For example, 10 USD with valueTo "37000" gives convertedAmount 10 and amountInUGX
        // 37000.
        if (currency.equalsIgnoreCase("UGX")) {
            amountInUGX = new BigDecimal(amountField.getText());
            convertedAmount = amountInUGX;
            sourceCurrency = "UGX";
            exchangeRate = BigDecimal.ONE;
            fromTo = BigDecimal.ONE;
        } else {
            amountInUGX = new BigDecimal(exchangeValue.getResult().getValueTo());
            convertedAmount = new BigDecimal(amountField.getText());
            sourceCurrency = currency;
            exchangeRate = new BigDecimal(exchangeValue.getResult().getRate());
            fromTo = new BigDecimal(exchangeValue.getResult().getDisplayRate());
        }

        // The range check always uses the UGX figure, whatever the product currency. With limits
        // 500 and 100000, an amountInUGX of 200 shows the error dialog with "500", "100000" and
        // "UGX", marks the amount field, and stops.
        if (maxAmount != null) {
            if (amountInUGX.compareTo(minAmount) < 0 || amountInUGX.compareTo(maxAmount) > 0) {
                String erroMessage = String.format(getResources().getString(R.string.payments_mobileMoney_amount_error), "" + minAmount.toBigInteger(), "" + maxAmount.toBigInteger(),
                        "UGX");
                showErrorDialog(erroMessage);
                amountField.setErrorMessage(getResources().getString(R.string.payments_mobileMoney_amount_error_tv));
                amountField.showErrorState();
                return;
            }
        }

        // Network id and name come from the first selected picker position. The phone text fills
        // both number slots, the mode is "0" for my phone and "1" for another phone, and UGX is
        // always the default currency.
        AirtimePaymentInput input = new AirtimePaymentInput(
                networkItems.get(networkPicker.getSelectedPositions().get(0)).getEntityId()
                , networkItems.get(networkPicker.getSelectedPositions().get(0)).getDescription()
                , phoneField.getText()
                , phoneField.getText()
                , myPhoneRadio.isChecked() ? "0" : "1"
                , convertedAmount
                , sourceCurrency
                , exchangeRate
                , fromTo
                , amountInUGX
                , "UGX"
                , null
                , selectedProduct.getDisplayNumber()
        );

        // The assignment inside the condition stores scheduleState for buildConfirmationDetails. A
        // null config from buildScheduleConfig is treated the same as having no schedule.
        if (schedulingFragment != null && (scheduleState = schedulingFragment.buildScheduleConfig()) != null) {
            validatedScheduleType = null;
            String validatedFrequency = null;
            // Each lookup has its own try, so if one fails it leaves only that value null and the
            // other lookup still runs.
            try {
                validatedFrequency = getFrequencyItems().get(scheduleState.getFrequencyIndex()).getEntityId();
            } catch (Exception ex) {
            }
            try {
                validatedScheduleType = getFrequencyItems().get(scheduleState.getFrequencyIndex()).getDescription();
            } catch (Exception ex) {
            }
            input.setScheduleInput(new ScheduleInput(validatedFrequency,
                    validatedScheduleType,
                    ScheduleInput.ScheduleType.fromId(scheduleState.getRecurrentOptionIndex() + 1),
                    scheduleState.isRecurrent(),
                    DateHelper.formatDate(scheduleState.getStartDate()),
                    DateHelper.formatDate(scheduleState.getEndDate()),
                    scheduleState.getNumberOfTransactions()));
        } else {
            // With no schedule, an empty type is passed on to the confirmation details.
            validatedScheduleType = "";
        }

        // The manager receives the input before the confirmation is built, so the next step
        // already has it when goToNextFragment runs.
        managerFragment.applyPaymentInput(input);
        ArrayList<Object> details = buildConfirmationDetails(input, validatedScheduleType);
        // A UGX payment shows the UGX amount. Any other currency shows the typed amount cut to two
        // decimals with RoundingMode.DOWN, so 10.456 is shown from "10.45".
        TransactionConfirmation confirmation = TransactionConfirmation.newInstance(
                1000028,
                currency.equalsIgnoreCase("UGX") ?
                        CurrencyFormatter.formatCurrency(input.getAmountDefaultCurrency() + "", input.getCurrencyDefault(), true, true) :
                        CurrencyFormatter.formatCurrency(input.getAmount().setScale(2, RoundingMode.DOWN).toPlainString(), input.getCurrency(), true, true)
                , input.getCurrency()
                , details
                , sourceTransactionId
                , getString(R.string.main_menu_payments_airtime_payments)
                , R.drawable.ic_op_payments_topup);
        // The confirmation has to be registered as the operation handler before moving to the next
        // fragment, which then shows it.
        managerFragment.setOperationHandler(confirmation);
        managerFragment.goToNextFragment();
    }

    /**
     * The old rate is cleared and hidden first, so a pending or failed request never leaves an
     * outdated rate on screen or in exchangeValue. A request is sent only when the amount is
     * non-empty and the currency is not UGX.
     */
    private void refreshExchangeRate() {
        exchangeValue = null;
        exchangeRateView.setText("");
        exchangeRateView.setVisibility(View.GONE);
        if (!amountField.getText().isEmpty()) {
            String amount = amountField.getText();
            if (!currency.equals("UGX")) {
                managerFragment.requestExchangesValue(REQUEST_ID, currency, "UGX", amount, exchangeCallback);
            }
        }
    }

    /**
     * Builds the product chooser with fixed type and category filters and the manager's first
     * transaction id, and preselects the product number from the page data when there is one.
     */
    private void showProductChooser() {
        ArrayList<Integer> typeFilters = new ArrayList<>();
        typeFilters.add(18);

        ArrayList<Integer> categoryFilters = new ArrayList<>();
        categoryFilters.add(1);

        if (selectedProductNumber != null) {
            productChooser = ProductChooserFragment.newInstanceWithNumber(typeFilters, selectedProductNumber, categoryFilters, managerFragment.getTransactionIds()[0]);
        } else {
            productChooser = ProductChooserFragment.newInstanceWithTitle(typeFilters, categoryFilters, managerFragment.getTransactionIds()[0]);
        }

        // Nothing is shown while the fragment has no activity. commitAllowingStateLoss lets the
        // replace go through even after the activity has saved its state.
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.chooser_frame, productChooser).commitAllowingStateLoss();
        }
    }

    /**
     * Finds the views and wires the amount, radio and submit listeners. It must run before any
     * callback touches these fields.
     */
    private void bindViews() {
        phoneField = (CustomEditTextView) rootView.findViewById(R.id.customer_airtime_phone_et);
        amountField = (CustomEditTextView) rootView.findViewById(R.id.customer_airtime_amount_et);

        // GO, NEXT or DONE from the keyboard refreshes the rate each time, without the amountValue
        // comparison the other two listeners make. Returning false keeps the keyboard's default
        // handling, such as moving focus.
        amountField.getEditTextView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO ||
                        actionId == EditorInfo.IME_ACTION_NEXT ||
                        actionId == EditorInfo.IME_ACTION_DONE) {

                    refreshExchangeRate();
                }
                return false;
            }
        });

        // When focus leaves the field, text that does not parse as a number is ignored, and a new
        // rate is requested only if the value differs from amountValue.
        amountField.getEditTextView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    if (!TextUtils.isEmpty(amountField.getText())) {
                        BigDecimal value;
                        try {
                            value = new BigDecimal(amountField.getText());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        if (!value.equals(amountValue)) {
                            amountValue = value;
                            refreshExchangeRate();
                        }
                    }
                }
            }
        });

        // onKey fires for both key-down and key-up. The first event updates amountValue, so the
        // second sees no change and falls through. It returns true, consuming the back key, only
        // when a refresh was started.
        amountField.getEditTextView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (!TextUtils.isEmpty(amountField.getText())) {
                        BigDecimal value;
                        try {
                            value = new BigDecimal(amountField.getText());
                        } catch (NumberFormatException e) {
                            return false;
                        }
                        if (!value.equals(amountValue)) {
                            amountValue = value;
                            refreshExchangeRate();
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        exchangeRateView = (TextView) rootView.findViewById(R.id.exchangeRate_tv);

        currencyLabel = (TextView) rootView.findViewById(R.id.internal_transfer_currency_tv);

        networkPicker = (CustomPickerView) rootView.findViewById(R.id.airtime_network_sp);
        // Picking or changing the network re-runs the prefix check against the phone number
        // already typed.
        networkPicker.setPickerLabelChangeListener(new PickerView.PickerLabelChangeListener() {
            @Override
            public void onLabelChanged() {
                showNetworkErrors();
            }
        });
        onBindDone();

        myPhoneRadio = (RadioButton) rootView.findViewById(R.id.customer_airtime_my_phone_rb);
        otherPhoneRadio = (RadioButton) rootView.findViewById(R.id.customer_airtime_other_phone_rb);

        // My-phone mode locks the field and drops any validation rules. It uses the cached own
        // number, or requests it when none is cached yet.
        myPhoneRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneField.getEditTextView().setEnabled(false);
                if (phoneField.editTextComponent.getGenericValidator().getRules().size() > 0) {
                    phoneField.editTextComponent.getGenericValidator().getRules().clear();
                    phoneField.refreshEditText();
                }
                if (myPhone == null || myPhone.isEmpty()) {
                    managerFragment.requestPhoneNumber(REQUEST_ID, SessionInformation.getInstance().getCustomerId(), phoneCallback);
                } else {
                    phoneField.getEditTextView().setHint(getString(R.string.payments_databundle_my_phone));
                    phoneField.getEditTextView().setText(myPhone);
                }
            }
        });

        // Other-phone mode unlocks the field, installs a validator with one Equal ComparisonRule
        // built with 12, and clears the text for typing.
        otherPhoneRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneField.getEditTextView().setEnabled(true);

                int number = 12;
                ComparisonRule rule = new ComparisonRule(ValidationRule.ComparisonOperator.Equal, number, null);
                ArrayList<ValidationRule> rules = new ArrayList<>();
                rules.add(rule);
                GenericValidator newValidator = new GenericValidator(rules);
                phoneField.editTextComponent.setGenericValidator(newValidator);
                phoneField.refreshEditText();
                phoneField.editTextComponent.setValidateWithNumber(false);
                phoneField.getEditTextView().setHint(getString(R.string.payments_airtime_other_phone));
                phoneField.getEditTextView().setText("");
                phoneField.getEditTextLabelTextView().setText(getString(R.string.payments_airtime_other_phone));
            }
        });

        // The length filter also truncates pasted text, so the phone field never holds more than
        // 12 characters.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(12);
        phoneField.editTextComponent.editText.setFilters(FilterArray);

        submitButton = (Button) rootView.findViewById(R.id.generic_trx_btn);
        // Only input that passes validateInput reaches submitPayment. A foreign-currency amount
        // without a current rate fails here while the rate is fetched, so the user taps again once
        // it arrives.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateInput()) {
                    submitPayment();
                }
            }
        });
    }

    /**
     * On failure it offers to retry the network request with this same callback, or to navigate to
     * the dashboard page.
     */
    private ResponseCallback<ResponseGenericItem> createItemsCallback() {
        return new ResponseCallback<ResponseGenericItem>() {
            @Override
            public void onFailure(String errorMessage, ErrorObj errorObj) {
                Action retryAction = new Action() {
                    @Override
                    public void execute() {
                        managerFragment.requestNetworks(REQUEST_ID, itemsCallback);
                    }
                };

                Action goBackAction = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) AirtimePaymentFragment.this.getActivity(), "dashboardPage", null, false);
                    }
                };

                showStaticDialogWithFallback(
                        null,
                        errorMessage,
                        new AlertButtonObject(AirtimePaymentFragment.this.getResources().getString(R.string.error_retry), retryAction),
                        new AlertButtonObject(AirtimePaymentFragment.this.getResources().getString(R.string.general_transactions_empty_list_dashboard), goBackAction),
                        AlertDialogFragment.AlertType.ERROR.getCode(),
                        false
                );
            }

            @Override
            public void onSuccess(ResponseGenericItem response) {
                // A reply without a result, or with a null item list, leaves the picker as it was.
                if (response != null && response.getResult() != null) {
                    networkItems = response.getResult().getGenericItems();
                    if (networkItems != null) {
                        ArrayList<PickerItem> items = new ArrayList<>();
                        for (int i = 0; i < networkItems.size(); i++) {
                            items.add(new PickerItem(networkItems.get(i).getDescription()));
                        }
                        networkPicker.setListItems(items);

                        // When editing a loaded transaction, the form is restored once both the
                        // networks and their prefixes exist (the prefix callback restores when it
                        // comes last). Otherwise the own phone number is fetched only if the field
                        // is still empty.
                        if (airtimeInput != null && networkDetails != null) {
                            restoreFromInput();
                        } else if (phoneField.getText() != null && phoneField.getText().isEmpty()) {
                            managerFragment.requestPhoneNumber(REQUEST_ID, SessionInformation.getInstance().getCustomerId(), phoneCallback);
                        }
                    }
                }
            }
        };
    }

    /**
     * Handles the own-number request. On success it sets the phone mode, and when editing a loaded
     * transaction it chooses the mode by comparing the saved number with the customer's own.
     */
    private ResponseCallback<ResponsePhoneNumber> createPhoneCallback() {
        return new ResponseCallback<ResponsePhoneNumber>() {
            @Override
            public void onFailure(String errorMessage, ErrorObj errorObj) {
                // Before the dialog appears, the form is switched to other-phone mode so the user
                // can still type a number.
                selectOtherPhoneMode();

                Action retryAction = new Action() {
                    @Override
                    public void execute() {
                        managerFragment.requestPhoneNumber(REQUEST_ID, SessionInformation.getInstance().getCustomerId(), phoneCallback);
                    }
                };

                Action goBackAction = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) AirtimePaymentFragment.this.getActivity(), "dashboardPage", null, false);
                    }
                };

                showStaticDialogWithFallback(
                        null,
                        errorMessage,
                        new AlertButtonObject(AirtimePaymentFragment.this.getResources().getString(R.string.error_retry), retryAction),
                        new AlertButtonObject(AirtimePaymentFragment.this.getResources().getString(R.string.general_transactions_empty_list_dashboard), goBackAction),
                        AlertDialogFragment.AlertType.ERROR.getCode(),
                        false
                );
            }

            @Override
            public void onSuccess(ResponsePhoneNumber response) {
                if (response == null || response.getResult() == null) return;

                myPhone = response.getResult().getPhone();
                if (airtimeInput != null) {
                    // setPhoneMode(false) clears the text, so the saved number must be written
                    // after it, with the cursor placed at its end. A saved number equal to the own
                    // number or empty keeps my-phone mode.
                    if (savedPhone != null && !savedPhone.isEmpty() && !savedPhone.equals(myPhone)) {
                        otherPhoneRadio.setChecked(true);
                        setPhoneMode(false);
                        phoneField.setEnabled(true);
                        phoneField.setText(savedPhone);
                        phoneField.getEditTextView().setSelection(phoneField.getText().length());
                    } else {
                        setPhoneMode(true);
                    }
                } else {
                    // For a new payment the own number is written in and the field is locked.
                    phoneField.getEditTextView().setText(response.getResult().getPhone());
                    phoneField.getEditTextView().setEnabled(false);
                }
            }
        };
    }

    /**
     * Receives rates requested by refreshExchangeRate and stores them for validation, submission
     * and the confirmation details.
     */
    private ResponseCallback<ResponseExchangesValue> createExchangeCallback() {
        return new ResponseCallback<ResponseExchangesValue>() {
            @Override
            public void onFailure(String errorMessage, ErrorObj errorObj) {
                Action retryAction = new Action() {
                    @Override
                    public void execute() {
                    }
                };

                Action goBackAction = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) AirtimePaymentFragment.this.getActivity(), "dashboardPage", null, false);
                    }
                };

                showStaticDialogWithFallback(
                        null,
                        errorMessage,
                        new AlertButtonObject(AirtimePaymentFragment.this.getResources().getString(R.string.error_retry), retryAction),
                        new AlertButtonObject(AirtimePaymentFragment.this.getResources().getString(R.string.general_transactions_empty_list_dashboard), goBackAction),
                        AlertDialogFragment.AlertType.ERROR.getCode(),
                        false
                );

                // Clearing the amount and resetting amountValue to zero means typing the same
                // amount again counts as a change and requests the rate anew.
                amountField.getEditTextView().setText("");
                amountValue = BigDecimal.ZERO;
            }

            @Override
            public void onSuccess(ResponseExchangesValue response) {
                // The loading views are hidden only when a result arrives; a reply without a
                // result leaves them as they are.
                if (response != null && response.getResult() != null) {
                    exchangeValue = response;
                    if (response.getResult() != null && !currency.equals("UGX")) {
                        exchangeRateView.setVisibility(View.VISIBLE);
                        exchangeRateView.setText(formatExchangeRate(exchangeValue));
                    }
                    managerFragment.hideLoading();
                    hideLoading();
                }
            }
        };
    }

    /**
     * Builds the rate line as the label, the formatted UGX equivalent followed by "UGX", then the
     * formatted display rate in parentheses.
     */
    private String formatExchangeRate(ResponseExchangesValue exchange) {
        return getResources().getString(R.string.payments_nwsc_exchange_rate) + " " + AmountFormatter.formatAmount(exchange.getResult().getValueTo()) + " UGX (" + AmountFormatter.formatAmount(exchange.getResult().getDisplayRate()) + ")";
    }

    /**
     * Receives the per-network prefix list. Since the network list may arrive first or last, each
     * of the two callbacks restores a loaded transaction only once the other's data is there.
     */
    private ResponseCallback<ResponseGenericItem> createDetailsCallback() {
        return new ResponseCallback<ResponseGenericItem>() {
            @Override
            public void onFailure(String errorMessage, ErrorObj errorObj) {
                Action retryAction = new Action() {
                    @Override
                    public void execute() {
                        managerFragment.validatePhoneNumber(REQUEST_ID, detailsCallback);
                    }
                };

                Action goBackAction = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) AirtimePaymentFragment.this.getActivity(), "dashboardPage", null, false);
                    }
                };

                showStaticDialogWithFallback(
                        null,
                        errorMessage,
                        new AlertButtonObject(AirtimePaymentFragment.this.getResources().getString(R.string.error_retry), retryAction),
                        new AlertButtonObject(AirtimePaymentFragment.this.getResources().getString(R.string.general_transactions_empty_list_dashboard), goBackAction),
                        AlertDialogFragment.AlertType.ERROR.getCode(),
                        false
                );
            }

            @Override
            public void onSuccess(ResponseGenericItem response) {
                if (response != null && response.getResult() != null) {
                    networkDetails = response.getResult().getGenericItems();
                    if (airtimeInput != null && networkItems != null) {
                        restoreFromInput();
                    }
                }
            }
        };
    }

    /**
     * true shows the own number, locks the field, unchecks the other radio and drops the
     * validation rules. false unchecks my-phone, installs the comparison validator and clears the
     * text, so callers that keep a number must set it afterwards.
     */
    private void setPhoneMode(boolean myPhoneMode) {
        if (myPhoneMode) {
            phoneField.getEditTextView().setHint(getString(R.string.payments_mobile_money_my_phone));
            phoneField.getEditTextLabelTextView().setText(getString(R.string.payments_mobile_money_my_phone));
            phoneField.getEditTextView().setEnabled(false);
            if (!myPhone.isEmpty()) {
                phoneField.getEditTextView().setText(myPhone);
            }
            otherPhoneRadio.setChecked(false);
            if (phoneField.editTextComponent.getGenericValidator() != null) {
                if (phoneField.editTextComponent.getGenericValidator().getRules().size() > 0) {
                    phoneField.editTextComponent.getGenericValidator().getRules().clear();
                    phoneField.refreshEditText();
                }
            }
        } else {
            myPhoneRadio.setChecked(false);
            int length = 12;
            ComparisonRule rule = new ComparisonRule(ValidationRule.ComparisonOperator.Equal, length, null);
            ArrayList<ValidationRule> rules = new ArrayList<>();
            rules.add(rule);
            GenericValidator validator = new GenericValidator(rules);
            phoneField.editTextComponent.setGenericValidator(validator);
            phoneField.refreshEditText();
            phoneField.editTextComponent.setValidateWithNumber(false);
            phoneField.getEditTextView().setHint(getString(R.string.payments_mobile_money_other_phone));
            phoneField.getEditTextView().setText("");
            phoneField.getEditTextLabelTextView().setText(getString(R.string.payments_mobile_money_other_phone));
        }
    }

    /**
     * Unlike setPhoneMode(false), this leaves the validator and the field label unchanged and uses
     * the data-bundle hint text.
     */
    private void selectOtherPhoneMode() {
        myPhoneRadio.setChecked(false);
        otherPhoneRadio.setChecked(true);
        phoneField.getEditTextView().setHint(getString(R.string.payments_databundle_other_phone));
        phoneField.getEditTextView().setText("");
        phoneField.getEditTextView().setEnabled(true);
    }

    /**
     * Sends the networks request, calls initialize, then sends the prefix request. The replies can
     * arrive in any order, which is why the callbacks check for each other's data.
     */
    private void registerCallbacks() {
        managerFragment.requestNetworks(REQUEST_ID, itemsCallback);

        initialize(1000028, REQUEST_ID, this);

        managerFragment.validatePhoneNumber(REQUEST_ID, detailsCallback);
    }

    /**
     * Clears the schedule errors first so only current problems show. It then checks the network,
     * the phone prefix, the amount, the schedule, the exchange rate and the available balance, in
     * that order.
     */
    private boolean validateInput() {
        if (schedulingFragment != null) {
            schedulingFragment.frequencyPicker.clearError();
            schedulingFragment.transactionEndPicker.clearError();
            schedulingFragment.numberOfTransactionsField.clearError();
            schedulingFragment.startDatePicker.clearError();
        }
        boolean isValid;
        if (networkPicker.getSelectedPositions().isEmpty()) {
            networkPicker.setPickerErrorMessageText(getString(R.string.error_invalid_option));
            networkPicker.showError();
            isValid = false;
        } else {
            isValid = true;
        }
        ArrayList<String> networkPrefixes = getNetworkPrefixes();
        phoneField.editTextComponent.setValidateWithNumber(false);
        boolean phoneIsValid = false;
        // The phone passes if it starts with any prefix of the chosen network. With prefixes
        // "25677" and "25678" and phone "256781234567", the first loop sets the wrong-number error
        // and the second clears it and marks the phone valid.
        if (networkPrefixes.size() > 0) {
            for (String prefix : networkPrefixes) {
                if (!phoneField.getText().isEmpty() && phoneField.editTextComponent.isValid()) {
                    if (!phoneField.getText().startsWith(prefix)) {
                        phoneField.setErrorMessage(getResources().getString(R.string.airtime_wrong_number));
                        phoneField.showErrorState();
                    } else {
                        phoneField.clearError();
                        phoneIsValid = true;
                    }
                } else {
                    phoneField.setErrorMessage(getResources().getString(R.string.error_invalid_number));
                    phoneField.showErrorState();
                }

                networkPicker.clearError();
            }
        } else {
            networkPicker.setPickerErrorMessageText(getResources().getString(R.string.error_unknown_network));
            networkPicker.showErrorMessage(getResources().getString(R.string.error_unknown_network));
        }
        if (phoneIsValid) {
            phoneField.clearError();
        } else {
            isValid = false;
        }
        // The amount must be non-empty and greater than zero.
        if (amountField.getText().isEmpty() || Double.parseDouble(amountField.getText()) <= 0.0) {
            amountField.setErrorMessage(getResources().getString(R.string.error_invalid_amount));
            amountField.showErrorState();
            isValid = false;
        }
        if (schedulingFragment != null && !schedulingFragment.isValid()) {
            isValid = false;
        }
        if (isValid) {
            // the exchange rate has to be loaded for the current amount before a foreign currency payment can go on
            if (!currency.equals("UGX") && (exchangeValue == null || new BigDecimal(amountField.getText()).compareTo(amountValue) != 0)) {
                amountValue = new BigDecimal(amountField.getText());
                refreshExchangeRate();
                return false;
            }
            BigDecimal amount = new BigDecimal(amountField.getText());
            // The final answer depends on the balance check against the chosen product, the typed
            // amount and any schedule.
            isValid = checkAvailableBalanceWithSchedule(selectedProduct, amount, schedulingFragment);
        }
        return isValid;
    }

    /**
     * Runs the same prefix check as validateInput but returns nothing. Whenever no prefix matches,
     * it ends on the invalid-number message, replacing the wrong-number message set inside the
     * loop.
     */
    private void showNetworkErrors() {
        ArrayList<String> networkPrefixes = getNetworkPrefixes();
        boolean phoneIsValid = false;
        if (networkPrefixes.size() > 0) {
            for (String prefix : networkPrefixes) {
                if (!phoneField.getText().isEmpty() && phoneField.editTextComponent.isValid()) {
                    if (!phoneField.getText().startsWith(prefix)) {
                        phoneField.setErrorMessage(getResources().getString(R.string.airtime_wrong_number));
                        phoneField.showErrorState();
                    } else {
                        phoneField.clearError();
                        phoneIsValid = true;
                    }
                } else {
                    phoneField.setErrorMessage(getResources().getString(R.string.error_invalid_number));
                    phoneField.showErrorState();
                }

                networkPicker.clearError();
            }
        } else {
            networkPicker.setPickerErrorMessageText(getResources().getString(R.string.error_unknown_network));
            networkPicker.showErrorMessage(getResources().getString(R.string.error_unknown_network));
        }
        if (phoneIsValid) {
            phoneField.clearError();
        } else {
            phoneField.setErrorMessage(getResources().getString(R.string.error_invalid_number));
            phoneField.showErrorState();
        }
    }

    /**
     * Returns an empty list when no network is chosen. Once a network is chosen, networkDetails
     * must already be loaded, since it is read without a null check.
     */
    private ArrayList<String> getNetworkPrefixes() {
        String networkName = "";
        if (!networkPicker.getSelectedPositions().isEmpty()) {
            networkName = networkItems.get(networkPicker.getSelectedPositions().get(0)).getDisplay();
        }
        ArrayList<String> networkPrefixes = new ArrayList<>();
        if (!networkName.isEmpty()) {
            for (int i = 0; i < networkDetails.size(); i++) {
                if (networkDetails.get(i).getDisplay().equals(networkName)) {
                    networkPrefixes.add(networkDetails.get(i).getValue());
                }
            }
        }
        return networkPrefixes;
    }


    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    /**
     * Each listed field with label id 5005 or 5006 hides both phone radios and locks the phone
     * field. Any other id is skipped.
     */
    @Override
    public void onNonEditableFieldsLoaded(List<NonEditableFields> listNonEditableFields) {
        for (NonEditableFields field : listNonEditableFields) {
            int id = field.getTransactionLabelId();
            boolean mobileField = id == 5005 || id == 5006;
            if (!mobileField) {
                continue;
            }
            myPhoneRadio.setVisibility(View.GONE);
            otherPhoneRadio.setVisibility(View.GONE);
            phoneField.getEditTextView().setEnabled(false);
        }
    }

    /**
     * One configuration key controls the visibility of both radios, and the amount limits are read
     * here for submitPayment.
     */
    @Override
    public void onConfigurationLoaded(List<ConfigurationItemObj> list) {
        String key = "ALLOWOTHERMOBILE";
        applyConfigurationVisibility(otherPhoneRadio, key, true);
        applyConfigurationVisibility(myPhoneRadio, key, true);

        maxAmount = getConfigurationLimit("LIMIT.MAXIMUM");
        minAmount = getConfigurationLimit("LIMIT.MINIMUM");
    }

    private void onBindDone() {

    }

    /**
     * Returns the form to a blank new payment. Clearing airtimeInput first stops later callbacks
     * from restoring the old transaction.
     */
    @Override
    public void closeFavourite() {
        super.closeFavourite();
        airtimeInput = null;
        networkPicker.clearSelection();
        myPhoneRadio.setChecked(true);
        setPhoneMode(true);

        if (schedulingFragment != null) {
            schedulingFragment.resetForm();
        }

        myPhoneRadio.setVisibility(View.VISIBLE);
        otherPhoneRadio.setVisibility(View.VISIBLE);
        // setPhoneMode(true) has just locked the field, so this line comes after it and leaves the
        // field enabled.
        phoneField.getEditTextView().setEnabled(true);
        hideFavouriteIcon();

        showProductChooser();
    }

    /**
     * Product currency drives both the conversion and the rate display. A non-UGX product starts a
     * rate request and shows the rate view, which stays empty until the reply arrives.
     */
    @Override
    public void notifyProductSelected(Object product) {
        selectedProduct = (CustomerProduct) product;
        currency = selectedProduct.getCurrency();
        currencyLabel.setText(currency);

        if (!"UGX".equalsIgnoreCase(currency)) {
            refreshExchangeRate();
            exchangeRateView.setVisibility(View.VISIBLE);
        } else {
            exchangeRateView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the scheduling section only when the manager allows schedules and frequency items
     * exist, with one picker entry per item description.
     */
    @Override
    public void onGenericItemsLoaded(List<GenericItem> items) {
        if (!managerFragment.isScheduleAllowed()) return;
        if (items == null) return;

        ArrayList<PickerItem> frequencies = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            frequencies.add(new PickerItem(items.get(i).getDescription()));
        }

        FragmentManager mgr = getFragmentManager();

        if (mgr != null) {
            rootView.findViewById(R.id.scheduling_frame).setVisibility(View.VISIBLE);
            schedulingFragment = SchedulingFragment.newInstance(frequencies);
            // commitNow attaches the scheduling fragment at once, so restoreFromInput below can
            // fill it within the same call.
            mgr.beginTransaction().replace(R.id.scheduling_frame, schedulingFragment).commitNow();
        }

        // A loaded transaction that carries a schedule is restored again now that the schedule
        // form exists.
        if (airtimeInput != null && airtimeInput.getScheduleInput() != null) {
            restoreFromInput();
        }
    }

    /**
     * This can run several times, from onTransactionLoaded, the networks or prefix callback and the
     * schedule callback. Each run applies whatever data has arrived so far.
     */
    private void restoreFromInput() {
        if (airtimeInput == null) return;

        setFavouriteToolbarVisible(false);

        // The chooser is asked to select the product saved in the transaction, when a chooser
        // exists.
        String productNumber = airtimeInput.getCustomerAccountNumber();
        if (productChooser != null) {
            productChooser.selectProductByNumber(productNumber);
        }

        savedPhone = airtimeInput.getMsisdn();
        phoneField.setText(savedPhone);

        // Requesting the own number lets the phone callback choose the radio by comparing it with
        // savedPhone.
        managerFragment.requestPhoneNumber(REQUEST_ID, SessionInformation.getInstance().getCustomerId(), phoneCallback);

        // Recording the restored amount as amountValue means the focus and back-key listeners see
        // no change for it.
        amountValue = airtimeInput.getAmount();
        amountField.setText(amountValue.toPlainString());

        String network = airtimeInput.getNetwork();
        if (networkItems != null) {
            for (int i = 0; i < networkItems.size(); i++) {
                // The saved network is matched by description, and only the first match is
                // selected. Before the network list arrives, nothing is selected.
                if (network.equals(networkItems.get(i).getDescription())) {
                    networkPicker.setSelectedPosition(i);
                    break;
                }
            }
        }

        fillWithData(airtimeInput, schedulingFragment, airtimeInput.getScheduleFrequencyCode());
    }

    @Override
    public void onTransactionLoaded(AirtimePaymentInput input) {
        this.airtimeInput = input;
        if (managerFragment.getTransactionWorkflowPresenter().getFavouriteInput() != null) {
            favourite = managerFragment.getTransactionWorkflowPresenter().getFavouriteInput();
        }

        restoreFromInput();
    }

    /**
     * Builds the confirmation rows in this order: source account, network, phone, UGX amount,
     * schedule rows, and the exchange rate. The amount row is always in UGX and uses ceiling
     * formatting.
     */
    private ArrayList<Object> buildConfirmationDetails(AirtimePaymentInput input, String origin) {

        ArrayList<Object> confirmationDetails = new ArrayList<>();
        if (!TextUtils.isEmpty(selectedProduct.getDisplayNumber())) {
            confirmationDetails.add(new ObjectDetailValue(getString(R.string.transactions_confirmation_origin_account), selectedProduct.getName() + " - " + AmountFormatter.passThrough(selectedProduct.getDisplayNumber())));
        }
        if (networkPicker.getSelectedPositions().size() > 0) {
            confirmationDetails.add(new ObjectDetailValue(getString(R.string.airtime_network_options), input.getNetwork()));
        }
        if (!TextUtils.isEmpty(phoneField.getText())) {
            confirmationDetails.add(new ObjectDetailValue(getString(R.string.payments_airtime_customer_phone), phoneField.getText()));
        }

        BigDecimal amountUgx = input.getAmountDefaultCurrency();
        String currencyUgx = input.getCurrencyDefault();
        confirmationDetails.add(new ObjectDetailValue(getString(R.string.payments_airtime_payment_amount), AmountFormatter.formatAmountCeiling(amountUgx) + " " + currencyUgx));

        if (schedulingFragment != null) {
            // Schedule rows come from the scheduleState stored by submitPayment, with the schedule
            // type passed in as origin.
            ArrayList<Object> scheduleDetails = buildScheduleDetails(scheduleState, origin, TransactionType.Transfer);
            if (scheduleDetails != null) {
                confirmationDetails.addAll(scheduleDetails);
            }
        }

        // The rate row appears only while the rate view is visible and a display rate has arrived,
        // so UGX payments never list it.
        if (exchangeRateView.getVisibility() != View.GONE && exchangeValue != null && exchangeValue.getResult() != null && !TextUtils.isEmpty(exchangeValue.getResult().getDisplayRate())) {
            confirmationDetails.add(new ObjectDetailValue(getString(R.string.payments_airtime_exchange_rate), AmountFormatter.formatAmount(exchangeValue.getResult().getDisplayRate())));
        }

        return confirmationDetails;
    }

}
