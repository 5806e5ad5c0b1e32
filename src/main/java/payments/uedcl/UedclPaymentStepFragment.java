/*
 * Runs the payment step of a meter-based bill payment inside a parent payments-manager fragment.
 * The user picks a source account and enters a phone number, a meter number and a payment type,
 * and the fragment looks up the bill and shows its details. Changes to those three inputs go
 * through refreshLookupIfChanged, which caches them in the last* fields and starts a lookup; the
 * lookup callback stores the response and amountDue and sets isCheckPending. For a non-UGX
 * account, each change of amountDue requests an exchange rate, and both the balance check and
 * submission need that rate. Submitting builds a UedclPaymentInput with an optional schedule and
 * confirmation rows, hands it to the manager and moves to the next fragment, while favourite or
 * saved transactions refill the form through onTransactionLoaded.
 */
package payments.uedcl;

import android.app.Activity;
import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.obledor.com.uicomponents.pickerView.PickerView;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.payments.Uedcl.UedclPaymentsManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.components.CustomPickerView;
import com.obledor.android.dfcumobile.components.productChooser.ProductChooserFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.inputs.UedclPaymentInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUedclTransaction;
import com.obledor.android.dfcumobile.objects.NonEditableFields;
import com.obledor.android.dfcumobile.objects.PageData;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.filter.PageRouter;

import app.ui.TextFormatter;

import app.util.CurrencyFormatter;
import app.util.DateHelper;

import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;

import validation.GenericValidator;
import validation.ValidationRule;

import rules.AmountRule;

import picker.PickerItem;

import scheduling.ui.SchedulingFragment;

import confirmation.TransactionConfirmation;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * The overridden callbacks below (product selected, generic items, transaction loaded,
 * non-editable fields, loading) are how the manager feeds data into the form; onCreate registers
 * this fragment as both its result listener and its loading view.
 */
public class UedclPaymentStepFragment extends TransactionFormFragment<UedclPaymentInput> implements SelectionResultListener {

    private static final String TAG = UedclPaymentStepFragment.class.getSimpleName();
    /**
     * Derived from the class object, so every instance of this fragment tags its manager requests
     * with the same id.
     */
    private static final Integer REQUEST_ID = UedclPaymentStepFragment.class.hashCode();
    private ProductChooserFragment productChooser;
    private SuperRelativeLayout rootView;
    private Button submitButton;
    private SchedulingFragment schedulingFragment;
    private TextView exchangeRateView;
    private TextView currencyView;

    /**
     * Currency of the selected source account. It is null until onProductSelected runs, and every
     * UGX comparison treats any other value as needing conversion.
     */
    private String currency;
    /**
     * Chooses the currency suffix in the exchange-rate label. It is true for the "total" option
     * and false for "other value".
     */
    private boolean isFullPayment = true;
    private CustomerProduct selectedAccount;
    private String selectedProductNumber;

    private UedclPaymentsManagerFragment paymentsManager;
    private ResponseUedclTransaction transactionResponse;
    private ResponseExchangesValue exchangeResponse;
    /**
     * Amount to pay in UGX. It starts at zero, each bill lookup overwrites it with the absolute
     * minimum amount, and the typed value replaces it in other-amount mode. It is the source
     * amount of every exchange request and the UGX submission amount.
     */
    private BigDecimal amountDue = BigDecimal.valueOf(0);

    private CustomEditTextView meterNumberField;
    private CustomEditTextView phoneNumberField;
    private CustomEditTextView amountField;
    private LinearLayout otherAmountLayout;
    private List<GenericItem> paymentTypes;

    private CustomPickerView paymentTypePicker;
    private CustomPickerView optionsPicker;
    /**
     * "1" for total payment and "2" for another value, set in onPaymentOptionChanged. It stays
     * null until the option picker's label changes.
     */
    private String amountOptionCode;
    /**
     * Inputs of the last lookup. refreshLookupIfChanged compares against them and queryTransaction
     * sends them; the empty defaults make the first complete entry count as a change.
     */
    private String lastMeterNumber = "";
    private String lastPhoneNumber = "";
    private String lastPaymentType = "";
    /**
     * Only ever assigned the meter number text inside queryTransaction.
     */
    private String lastLookupKey = "";
    /**
     * Transaction handed in by onTransactionLoaded for refilling the form. closeFavourite clears
     * it.
     */
    private UedclPaymentInput pendingInput;
    private FavouriteInput favourite;
    private SchedulingFragment.ScheduleConfig scheduleSelection;

    private String paymentType;
    private int selectedPosition = -1;
    private boolean isAmountValid;
    /**
     * Set true by a successful bill lookup and cleared by validateAndQuery and by the meter
     * field's editor action. validatePaymentOptions passes only while it is true.
     */
    private boolean isCheckPending = false;
    /**
     * Callbacks are built once during construction, and their retry actions read the fields at run
     * time, so a retry reuses the current currency and amountDue.
     */
    private ResponseCallback<ResponseExchangesValue> exchangeCallback = createExchangeCallback();
    private ResponseCallback<ResponseUedclTransaction> transactionCallback = createTransactionCallback();
    private final ResponseCallback<ResponseGenericItem> paymentTypesCallback = createPaymentTypesCallback();

    /**
     * Requests conversion of amountDue from the account currency to UGX, so it is skipped for UGX
     * accounts and before an account is chosen. Clearing exchangeResponse first makes validateForm
     * return false until the new rate arrives. toPlainString avoids exponent notation, so 1E+5 is
     * sent as "100000".
     */
    private void refreshExchangeRate() {
        if (amountDue != null && currency != null && !currency.equals("UGX")){
            exchangeResponse = null;
            paymentsManager.requestExchangesValue(REQUEST_ID, currency, "UGX", amountDue.toPlainString(), exchangeCallback);
           showLoading();
        }
    }

    /**
     * Clears the pending flag before validating, so a failed validation also leaves submission
     * blocked until a later lookup succeeds.
     */
    private void validateAndQuery() {
        isCheckPending = false;
        if (validateForm()) {
            queryTransaction();
        }
    }

    // Looks up the bill only when the entered details differ from the last lookup
    private void queryTransaction()
    {
        // All three texts are compared with lastLookupKey, which holds only a meter number, so the
        // request is sent whenever any one of them differs from that meter number.
        if (!meterNumberField.getText().equalsIgnoreCase(lastLookupKey) || !phoneNumberField.getText().equalsIgnoreCase(lastLookupKey) ||
                !paymentTypePicker.getSelectedItems().toString().equalsIgnoreCase(lastLookupKey)) {
            lastLookupKey = meterNumberField.getText();
            // Sends the cached last* values rather than the field text, so refreshLookupIfChanged
            // must have stored them first.
            paymentsManager.requestUedclTransaction(REQUEST_ID, lastMeterNumber, lastPhoneNumber, lastPaymentType, transactionCallback);
            showLoading();
        }
    }


    /**
     * Refills the form from pendingInput and does nothing without one. It runs from
     * onTransactionLoaded and again from onGenericItemsLoaded once the scheduling fragment exists.
     */
    private void populateFromInput() {
        if (pendingInput == null) return;

        setFavouriteToolbarVisible(false);
        if (paymentsManager.getTransactionWorkflowPresenter().getFavouriteInput() != null) {
            showFavouriteButton(paymentsManager.getTransactionWorkflowPresenter().getFavouriteInput(), false);
        }

        String accountNumber = pendingInput.getCustomerAccountNumber();
        if (productChooser != null) {
            // The chooser may not exist yet, in which case the account is not preselected here.
            productChooser.selectProductByNumber(accountNumber);
        }

        phoneNumberField.setText(pendingInput.getCustomerPhone());
        meterNumberField.setText(pendingInput.getMeterNumber());

        // The saved value is matched against the loaded payment-type descriptions. If the types
        // have not arrived yet, the picker stays unselected.
        paymentType = pendingInput.getPaymentType();
        if (paymentTypes != null) {
            for (int i = 0; i < paymentTypes.size(); i++) {
                if (paymentType.equals(paymentTypes.get(i).getDescription())) {
                    paymentTypePicker.setSelectedPosition(i);
                    break;
                }
            }
        }

        // Runs after the fields are filled, so restored details that differ from the cached ones
        // start a fresh lookup before fillWithData applies the rest of the input.
        refreshLookupIfChanged();
        fillWithData(pendingInput, schedulingFragment, pendingInput.getScheduleFrequencyCode());
    }

    /**
     * Joins the rate label, the formatted valueTo, a currency (the account's in full-payment mode,
     * otherwise UGX) and the display rate in parentheses.
     */
    private String buildExchangeRateText(ResponseExchangesValue resp) {
        return getResources().getString(R.string.payments_nwsc_exchange_rate) + " " +
                TextFormatter.formatMoney(resp.getResult().getValueTo()) + " " +
                (isFullPayment ? currency : "UGX") +
                " (" + TextFormatter.formatMoney(resp.getResult().getDisplayRate()) + ")";
    }

    /**
     * Option position 0 is total payment and position 1 is other value. onPaymentOptionChanged
     * relies on that order.
     */
    private void setupAmountField() {
        optionsPicker = rootView.findViewById(R.id.albenia_pay_off_payment_options_pv);
        otherAmountLayout = rootView.findViewById(R.id.albenia_pay_off_other_value_amount);

        ArrayList<PickerItem> options = new ArrayList<>();
        options.add(new PickerItem(getString(R.string.payments_dstv_total_payment)));
        options.add(new PickerItem(getString(R.string.payments_dstv_other_value)));
        optionsPicker.setListItems(options);
        optionsPicker.setPickerLabelChangeListener(this::onPaymentOptionChanged);

        amountField = rootView.findViewById(R.id.albenia_pay_off_amount_cetv);
        currencyView = rootView.findViewById(R.id.albenia_pay_off_currency_tv);

        // Accepts only amounts strictly greater than zero, so "0" fails the field's validator.
        AmountRule positiveRule = new AmountRule(ValidationRule.ComparisonOperator.GreaterThan, 0.0 , null);
        ArrayList<ValidationRule> rules = new ArrayList<>();
        rules.add(positiveRule);

        amountField.inputField.setGenericValidator(new GenericValidator(rules));

        amountField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus, a non-empty amount becomes amountDue and re-requests the rate.
                // Empty text leaves the previous amountDue in place.
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(amountField.getText().trim())) {
                        amountDue = new BigDecimal(amountField.getText().trim());
                        refreshExchangeRate();
                    }
                }
            }
        });
        amountField.refreshEditText();
    }

    /**
     * Builds the confirmation rows in this order: account, meter, phone, area, amount, schedule,
     * payment type, exchange rate. It is called only from submitPayment, after the input and
     * scheduleSelection are set.
     */
    private ArrayList<Object> buildConfirmationDetails(UedclPaymentInput input, String scheduleDesc) {
        ArrayList<Object> listDetails = new ArrayList<>();

        // selectedAccount is non-null here because the submit handler checks it before
        // submitPayment runs.
        if (!TextUtils.isEmpty(selectedAccount.getDisplayNumber())) {
            listDetails.add(new ObjectDetailValue(getString(R.string.transactions_confirmation_origin_account),
                    selectedAccount.getName() + " - " + TextFormatter.formatCardNumber(selectedAccount.getDisplayNumber())));
        }
        if (!TextUtils.isEmpty(input.getMeterNumber())) {
            listDetails.add(new ObjectDetailValue(getString(R.string.payments_uedcl_meter_number), input.getMeterNumber()));
        }
        if (!TextUtils.isEmpty(input.getCustomerPhone())) {
            listDetails.add(new ObjectDetailValue(getString(R.string.payments_uedcl_phone_number), input.getCustomerPhone()));
        }
        if (!TextUtils.isEmpty(input.getArea())) {
            listDetails.add(new ObjectDetailValue(getString(R.string.payments_uedcl_area), input.getArea()));
        }
        BigDecimal amount = input.getAmountDefaultCurrency();
        String currency = input.getCurrencyDefault();
        if (!TextUtils.isEmpty("" + amount)) {
            listDetails.add(new ObjectDetailValue(getString(R.string.payments_uedcl_amount),
                    TextFormatter.formatMoneyCeil(amount) + " " + currency));
        }
        // Uses the scheduleSelection that submitPayment has just read from the scheduling
        // fragment.
        if (schedulingFragment != null) {
            ArrayList<Object> schedDetails = buildScheduleDetails(scheduleSelection, scheduleDesc, TransactionType.Transfer);
            if (schedDetails != null) {
                listDetails.addAll(schedDetails);
            }
        }
        if (!TextUtils.isEmpty(input.getPaymentType())) {
            // The input's payment type was built from lastPaymentType, so the row shows the same
            // value.
            listDetails.add(new ObjectDetailValue(getString(R.string.payments_uedcl_transfer_options), lastPaymentType));
        }
        // onProductSelected hides the view for UGX accounts, so those confirmations carry no rate
        // row.
        if (exchangeRateView.getVisibility() != View.GONE) {
            if (exchangeResponse != null && exchangeResponse.getResult() != null &&
                    !TextUtils.isEmpty(exchangeResponse.getResult().getDisplayRate())) {
                listDetails.add(new ObjectDetailValue(getString(R.string.payments_uedcl_exchange_rate),
                        TextFormatter.formatMoney(exchangeResponse.getResult().getDisplayRate())));
            }
        }
        return listDetails;
    }

    /**
     * Expects a completed lookup and a selected account, both checked by the submit handler. For
     * non-UGX accounts it also expects exchangeResponse, which validateForm requires before it
     * returns true.
     */
    private void submitPayment() {
        String favId = favourite != null ? favourite.getiD() : "";
        BigDecimal finalAmount;
        String finalCurrency;
        BigDecimal defaultVal;
        BigDecimal valueFrom;
        BigDecimal valueTo;

        // For a foreign-currency account, the amount, value and both rates all come from the last
        // exchange response, and the account currency becomes the payment currency.
        if (!currency.equalsIgnoreCase("UGX")) {
            finalAmount = new BigDecimal(String.valueOf(exchangeResponse.getResult().getValueTo()));
            finalCurrency = currency;
            defaultVal = new BigDecimal(String.valueOf(exchangeResponse.getResult().getValue()));
            valueFrom = new BigDecimal(String.valueOf(exchangeResponse.getResult().getRate()));
            valueTo = new BigDecimal(String.valueOf(exchangeResponse.getResult().getDisplayRate()));
        } else {
            // For UGX, no conversion applies: the amount is amountDue and both rates are one.
            finalAmount = amountDue;
            finalCurrency = "UGX";
            defaultVal = finalAmount;
            valueTo = BigDecimal.ONE;
            valueFrom = BigDecimal.ONE;
        }
        // Meter number, name, reference, area and the two ids come from the lookup response rather
        // than the fields. The default currency is fixed to UGX.
        UedclPaymentInput paymentInput = new UedclPaymentInput(
                phoneNumberField.getText(),
                transactionResponse.getResult().getMeterNumber(),
                lastPaymentType,
                transactionResponse.getResult().getCustName(),
                transactionResponse.getResult().getAccountRef(),
                transactionResponse.getResult().getArea(),
                finalAmount,
                finalCurrency,
                valueFrom,
                valueTo,
                defaultVal,
                "UGX",
                amountOptionCode,
                null,
                null,
                selectedAccount.getDisplayNumber(),
                transactionResponse.getResult().getUedlId(),
                transactionResponse.getResult().getProcessId()
        );

        // Stays empty when there is no scheduling fragment, and becomes the frequency description
        // when a schedule is configured.
        String freq = "";
        if (schedulingFragment != null) {
            scheduleSelection = schedulingFragment.buildScheduleConfig();
            if (scheduleSelection != null) {
                String freqCode = null;
                freq = null;
                // An index outside the frequency list raises an exception that is swallowed, which
                // leaves the code or description null.
                try {
                    freqCode = getFrequencyItems().get(scheduleSelection.getFrequencyIndex()).getEntityId();
                } catch (Exception ignored) { }
                try {
                    freq = getFrequencyItems().get(scheduleSelection.getFrequencyIndex()).getDescription();
                } catch (Exception ignored) { }

                // The recurrent option index is zero-based and the type id is one-based, so index
                // 0 maps to id 1.
                ScheduleInput scheduleInput = new ScheduleInput(
                        freqCode, freq,
                        ScheduleInput.ScheduleType.fromId(scheduleSelection.getRecurrentOptionIndex() + 1),
                        scheduleSelection.isRecurrent(),
                        DateHelper.formatDate(scheduleSelection.getStartDate()),
                        DateHelper.formatDate(scheduleSelection.getEndDate()),
                        scheduleSelection.getNumberOfTransactions());
                paymentInput.setScheduleInput(scheduleInput);
            }
        }

        // The input is submitted to the manager before the confirmation is built, so the manager
        // already holds it when goToNextFragment runs.
        paymentsManager.submitPayment(paymentInput);

        ArrayList<Object> listDetails = buildConfirmationDetails(paymentInput, freq);
        String formattedAmount;
        // UGX shows the default-currency amount. Other currencies truncate to two decimals, so
        // 12.345 is shown as 12.34.
        if (currency.equalsIgnoreCase("UGX")) {
            formattedAmount = CurrencyFormatter.formatCurrency(
                    "" + paymentInput.getAmountDefaultCurrency(),
                    paymentInput.getCurrencyDefault(), true, true);
        } else {
            formattedAmount = CurrencyFormatter.formatCurrency(
                    "" + paymentInput.getAmount().setScale(2, RoundingMode.DOWN).toPlainString(),
                    paymentInput.getCurrency(), true, true);
        }
        // The favourite id is empty when no favourite was loaded.
        TransactionConfirmation operation = TransactionConfirmation.create(
                1000021,
                formattedAmount,
                paymentInput.getCurrency(),
                listDetails,
                favId,
                getString(R.string.main_menu_payments_uedcl_payments),
                R.drawable.ic_op_payments_services);
        paymentsManager.setOperationHandler(operation);
        paymentsManager.goToNextFragment();
    }

    /**
     * Falls back to a new View when nothing has focus, so getWindowToken is never called on null.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View currentFocused = activity.getCurrentFocus();
        if (currentFocused == null) currentFocused = new View(activity);
        imm.hideSoftInputFromWindow(currentFocused.getWindowToken(), 0);
    }

    /**
     * Preselects the product number read from PageData in onCreate when one is present, otherwise
     * shows the chooser with its title. Both variants use the manager's first transaction id.
     */
    private void loadProductChooser() {
        ArrayList<Integer> operationTypes = new ArrayList<>();
        operationTypes.add(18);

        ArrayList<Integer> allowedProductTypes = new ArrayList<>();
        allowedProductTypes.add(1);

        if (selectedProductNumber != null) {
            productChooser = ProductChooserFragment.newInstanceWithNumber(
                    operationTypes, selectedProductNumber, allowedProductTypes,
                    paymentsManager.getTransactionIds()[0]);
        } else {
            productChooser = ProductChooserFragment.newInstanceWithTitle(
                    operationTypes, allowedProductTypes,
                    paymentsManager.getTransactionIds()[0]);
        }
        // The replace runs only while the fragment is attached. commitAllowingStateLoss lets it
        // commit even after the activity has saved its state.
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.chooser_frame, productChooser)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Runs from onCreateView, so the manager's later callbacks assume these views exist.
     */
    private void setupViews() {
        isFullPayment = true;
        rootView.findViewById(R.id.background_ll).setOnClickListener(this::onBackgroundClick);

        paymentTypePicker = rootView.findViewById(R.id.uedcl_payment_type_sp);
        paymentTypePicker.setPickerErrorMessageText(getString(R.string.error_invalid_option));
        paymentTypePicker.setPickerDialogToolbarTitle(getString(R.string.payments_uedcl_transfer_options));
        paymentTypePicker.setPickerLabelChangeListener(new PickerView.PickerLabelChangeListener() {
            @Override
            public void onLabelChanged() {
                refreshLookupIfChanged();
            }
        });
        // Payment types load asynchronously, and refreshLookupIfChanged indexes into them by
        // picker position once they arrive.
        paymentsManager.requestPaymentType(REQUEST_ID, paymentTypesCallback);

        meterNumberField = rootView.findViewById(R.id.transaction_number_et);
        meterNumberField.getEditTextView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_GO:
                    case EditorInfo.IME_ACTION_NEXT:
                    case EditorInfo.IME_ACTION_DONE:
                        // Worked case: meter typed but phone empty. refreshLookupIfChanged skips,
                        // lastMeterNumber still differs from the text, so validateAndQuery runs
                        // and validateForm marks the phone field.
                        isCheckPending = false;
                        refreshLookupIfChanged();
                        if (!lastMeterNumber.equals(meterNumberField.getText())) {
                            validateAndQuery();
                        }
                        break;
                }
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // still runs.
                return false;
            }
        });

        phoneNumberField = rootView.findViewById(R.id.uedcl_phone_number_et);
        phoneNumberField.getEditTextView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_GO:
                    case EditorInfo.IME_ACTION_NEXT:
                    case EditorInfo.IME_ACTION_DONE:
                        refreshLookupIfChanged();
                        break;
                }
                return false;
            }
        });

        submitButton = rootView.findViewById(R.id.generic_trx_btn);
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In other-amount mode an empty field blocks submission. A new value re-requests
                // the rate, and because BigDecimal.equals compares scale, "50.0" against 50 counts
                // as new.
                if (otherAmountLayout.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(amountField.getText().trim())) {
                        amountField.showErrorState();
                        return;
                    }
                    BigDecimal typedAmount = new BigDecimal(amountField.getText().trim());
                    if (!typedAmount.equals(amountDue)) {
                        amountDue = typedAmount;
                        refreshExchangeRate();
                    }
                }
                // With a foreign-currency account, a rate requested just above leaves
                // exchangeResponse null, so this validation fails until the rate returns and the
                // user presses submit again.
                if (validateForm()) {
                    // Submit does nothing until a bill lookup has returned a result and an
                    // account is selected.
                    if (transactionResponse != null && selectedAccount != null) {
                        if (validatePaymentOptions()) {
                            submitPayment();
                        }
                    }
                }
            }
        });
        exchangeRateView = rootView.findViewById(R.id.exchangeRate_tv);
        setupAmountField();
    }

    private void onPaymentOptionChanged() {
        // An empty selection is treated like "other value". Choosing it clears the typed amount.
        if (optionsPicker.getSelectedPositions().isEmpty() || optionsPicker.getSelectedPositions().get(0) != 0) {
            otherAmountLayout.setVisibility(View.VISIBLE);
            amountField.setText("");
            isFullPayment = false;
            amountOptionCode = "2";
        } else {
            otherAmountLayout.setVisibility(View.GONE);
            isFullPayment = true;
            amountOptionCode = "1";
            // Returning to full payment re-checks the lookup, which can restore the bill's minimum
            // amount as amountDue.
            refreshLookupIfChanged();
        }
        refreshExchangeRate();
    }

    private void onBackgroundClick(View view) {
        view.requestFocus();
        view.clearFocus();
        hideKeyboard(requireActivity());
    }

    /**
     * Handles the rate reply. An error offers a retry of the same conversion or navigation to the
     * dashboard.
     */
    private ResponseCallback<ResponseExchangesValue> createExchangeCallback() {
        return new ResponseCallback<ResponseExchangesValue>() {
            @Override
            public void onError(String msg, ErrorObj error) {
                Action retryAction = new Action() {
                    @Override
                    public void execute() {
                        paymentsManager.requestExchangesValue(REQUEST_ID, currency, "UGX", amountDue.toPlainString(), exchangeCallback);
                    }
                };
                Action homeAction = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };

                showStaticDialogWithFallback(
                        null,
                        msg,
                        new AlertButtonObject(
                                getResources().getString(R.string.error_retry),
                                retryAction),
                        new AlertButtonObject(
                                getResources().getString(R.string.general_transactions_empty_list_dashboard),
                                homeAction),
                        AlertDialogFragment.AlertType.ERROR.getCode(), false);
            }

            @Override
            public void onSuccess(ResponseExchangesValue result) {
                // A null result changes nothing, so the loading view stays as it was.
                if (result != null) {
                    exchangeResponse = result;
                    paymentsManager.hideLoading();
                    hideLoading();
                    exchangeRateView.setText(buildExchangeRateText(result));
                }
            }
        };
    }

    /**
     * Called from onCreate, so payment types are requested before the views exist. setupViews
     * requests them again.
     */
    private void registerCallbacks() {
        paymentsManager.requestPaymentType(REQUEST_ID, paymentTypesCallback);
    }

    /**
     * An error re-requests with no retry limit. On success, picker position i shows
     * paymentTypes.get(i), which refreshLookupIfChanged relies on to map a selection back to its
     * description.
     */
    private ResponseCallback<ResponseGenericItem> createPaymentTypesCallback() {
        return new ResponseCallback<ResponseGenericItem>() {
            @Override
            public void onError(String msg, ErrorObj error) {
                // Keep retrying until the payment types are loaded
                paymentsManager.requestPaymentType(REQUEST_ID, paymentTypesCallback);
            }

            @Override
            public void onSuccess(ResponseGenericItem result) {
                if (result != null && result.getResult() != null) {
                    paymentTypes = result.getResult().getGenericItems();
                    if (paymentTypes != null) {
                        ArrayList<PickerItem> pickerItems = new ArrayList<>();
                        for (int i = 0; i < paymentTypes.size(); i++) {
                            pickerItems.add(new PickerItem(paymentTypes.get(i).getDescription()));
                        }
                        paymentTypePicker.setListItems(pickerItems);
                    }
                }
            }
        };
    }

    /**
     * Handles the bill lookup. An error hides the details panel and shows a dialog offering retry
     * or the dashboard.
     */
    private ResponseCallback<ResponseUedclTransaction> createTransactionCallback() {
        return new ResponseCallback<ResponseUedclTransaction>() {
            @Override
            public void onError(String msg, ErrorObj error) {
                rootView.findViewById(R.id.payments_details).setVisibility(View.GONE);

                Action retryAction = new Action() {
                    @Override
                    public void execute() {
                    }
                };
                Action homeAction = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };

                showStaticDialogWithFallback(
                        null,
                        msg,
                        new AlertButtonObject(
                                getResources().getString(R.string.error_retry),
                                retryAction),
                        new AlertButtonObject(
                                getResources().getString(R.string.general_transactions_empty_list_dashboard),
                                homeAction),
                        AlertDialogFragment.AlertType.ERROR.getCode(), false);
            }

            @Override
            public void onSuccess(ResponseUedclTransaction result) {
                if (result != null && result.getResult() != null) {
                    // Marks the lookup complete for validatePaymentOptions. The minimum amount is
                    // made positive, so -45000 becomes an amountDue of 45000, and this also
                    // replaces any amount typed in other-amount mode.
                    isCheckPending = true;
                    amountDue = result.getResult().getMininumAmount().abs();
                    transactionResponse = result;

                    // The details container is emptied before rows are added, so repeated lookups
                    // do not stack rows.
                    rootView.findViewById(R.id.payments_details).setVisibility(View.VISIBLE);
                    ((ViewGroup) rootView.findViewById(R.id.details_id)).removeAllViews();

                    List<Pair<String, String>> details = new ArrayList<>();
                    details.add(new Pair(getString(R.string.payments_uedcl_customer_name),
                            transactionResponse.getResult().getCustName()));
                    details.add(new Pair(getString(R.string.payments_uedcl_meter_number),
                            transactionResponse.getResult().getMeterNumber()));
                    details.add(new Pair(getString(R.string.payments_uedcl_area),
                            transactionResponse.getResult().getArea()));
                    details.add(new Pair(getString(R.string.payments_uedcl_amount),
                            TextFormatter.formatMoneyCeil(amountDue) + " UGX"));

                    for (Pair<String, String> pair : details) {
                        // Each label/value pair gets its own inflated row, added to the details
                        // container in list order.
                        View view = getActivity().getLayoutInflater().inflate(R.layout.generic_label_value, null);
                        ((TextView) view.findViewById(R.id.label)).setText(pair.first);
                        ((TextView) view.findViewById(R.id.value)).setText(pair.second);
                        ViewGroup container = (ViewGroup) rootView.findViewById(R.id.details_id);
                        container.addView(view);
                    }
                    // A foreign-currency account needs a new rate for the new amountDue.
                    if (!"UGX".equalsIgnoreCase(currency)) {
                        refreshExchangeRate();
                    }
                }
            }
        };
    }

    /**
     * Starts a lookup only when a payment type is selected, both fields are non-empty and at least
     * one input differs from the cached values. Because of short-circuiting, a changed meter skips
     * the payment-type lookup in the comparison, but the cache update always indexes paymentTypes,
     * so the types must have loaded.
     */
    private void refreshLookupIfChanged() {
        if (paymentTypePicker.getSelectedPositions().size() != 0 &&
                !meterNumberField.getText().isEmpty() &&
                !phoneNumberField.getText().isEmpty() &&
                (!lastMeterNumber.equals(meterNumberField.getText()) ||
                        !lastPhoneNumber.equals(phoneNumberField.getText()) ||
                        !lastPaymentType.equals(paymentTypes.get(paymentTypePicker.getSelectedPositions().get(0)).getDescription()))) {
            lastMeterNumber = meterNumberField.getText();
            lastPhoneNumber = phoneNumberField.getText();
            lastPaymentType = paymentTypes.get(paymentTypePicker.getSelectedPositions().get(0)).getDescription();
            validateAndQuery();
        }
    }

    // Passes only once a bill lookup has completed for the current details
    private boolean validatePaymentOptions() {
        // isReady stays false unless a lookup completed, whatever the option picker's state.
        boolean isReady = false;
        boolean valid;
        if (optionsPicker.getSelectedItems() == null) {
            optionsPicker.showError();
            optionsPicker.setPickerErrorMessageText(getString(R.string.error_invalid_option));
            optionsPicker.setPickerDialogToolbarTitle(getString(R.string.payments_dstv_payment_options));
            valid = false;
        } else {
            paymentTypePicker.clearError();
            valid = true;
        }
        // If the details changed since the last lookup, this starts a new one, and
        // validateAndQuery clears isCheckPending, so this call returns false and a second submit
        // is needed after the reply.
        refreshLookupIfChanged();
        if (isCheckPending) {
            isReady = valid;
        }
        return isReady;
    }

    /**
     * Marks every empty or unselected field before any early return, so all field errors appear
     * together. The scheduling errors are cleared first and then re-evaluated by isValid.
     */
    private boolean validateForm() {
        boolean isValid = true;

        if (schedulingFragment != null) {
            schedulingFragment.frequencyPicker.clearError();
            schedulingFragment.transactionEndPicker.clearError();
            schedulingFragment.numberOfTransactionsField.clearError();
            schedulingFragment.endDatePicker.clearError();
        }

        if (phoneNumberField.getText().isEmpty()) {
            phoneNumberField.setErrorMessage(getResources().getString(R.string.error_invalid_account));
            phoneNumberField.showErrorState();
            isValid = false;
        }

        if (meterNumberField.getText().isEmpty()) {
            meterNumberField.setErrorMessage(getResources().getString(R.string.error_invalid_account));
            meterNumberField.showErrorState();
            isValid = false;
        }

        if (paymentTypePicker.getSelectedItems() == null) {
            paymentTypePicker.showError();
            paymentTypePicker.setPickerErrorMessageText(getString(R.string.error_invalid_option));
            paymentTypePicker.setPickerDialogToolbarTitle(getString(R.string.payments_uedcl_transfer_options));
            isValid = false;
        } else {
            paymentTypePicker.clearError();
        }

        // Requests the payment types again on every validation.
        paymentsManager.requestPaymentType(REQUEST_ID, paymentTypesCallback);

        if (schedulingFragment != null && !schedulingFragment.isValid()) {
            return false;
        }

        if (selectedAccount != null && amountDue != null) {
            BigDecimal amountToValidate;
            // For a foreign-currency account the balance check uses the exchange result's valueTo,
            // and the form fails while no rate has arrived.
            if (!"UGX".equals(currency)) {
                if (exchangeResponse == null) {
                    return false;
                }
                amountToValidate = new BigDecimal(exchangeResponse.getResult().getValueTo());
            } else {
                amountToValidate = amountDue;
            }

            // The balance check runs only once an account is chosen, and it includes the schedule
            // when a scheduling fragment is present.
            if (!checkAvailableBalanceWithSchedule(selectedAccount, amountToValidate, schedulingFragment)) {
                return false;
            }
        }
        return isValid;
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // The chooser and views are set up before the superclass call, and rootView is returned
        // whatever the superclass produces.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_uedcl_step_1, container, false);
        loadProductChooser();
        setupViews();
        hideFavouriteIcon();
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent must be the payments manager, since almost every method here calls into it.
        paymentsManager = (UedclPaymentsManagerFragment) getParentFragment();
        if (paymentsManager != null) {
            paymentsManager.setLoadingView(this);
            paymentsManager.setResultListener(this);
        }
        resetToolbar();
        // Keeps this instance across configuration changes, so cached lookup state and callbacks
        // survive a rotation.
        setRetainInstance(true);
        registerCallbacks();
        // Read here because onCreate runs before onCreateView, where loadProductChooser uses
        // selectedProductNumber.
        PageData data = paymentsManager.getPageData();
        if (data != null) {
            selectedProductNumber = data.getSelectedProductNumber();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any loading view left showing when the fragment returns to the foreground.
        rootView.hideLoadingView();
    }

    @Override
    public void onProductSelected(Object selectedProduct) {
        // The currency drives the UGX branches everywhere else. Before any lookup amountDue is
        // zero, so the first rate request converts "0".
        selectedAccount = (CustomerProduct) selectedProduct;
        currency = selectedAccount.getCurrency();
        currencyView.setText(currency);
        if (!"UGX".equalsIgnoreCase(currency)) {
            refreshExchangeRate();
            exchangeRateView.setVisibility(View.VISIBLE);
        } else {
            exchangeRateView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGenericItemsLoaded(List<GenericItem> genericItems) {
        // The scheduling section appears only when the manager allows scheduling and frequency
        // items were supplied.
        if (paymentsManager.isScheduleAllowed() && genericItems != null) {
            ArrayList<PickerItem> pickerItems = new ArrayList<>();
            for (int i = 0; i < genericItems.size(); i++) {
                pickerItems.add(new PickerItem(genericItems.get(i).getDescription()));
            }
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                rootView.findViewById(R.id.scheduling_frame).setVisibility(View.VISIBLE);
                schedulingFragment = SchedulingFragment.newInstance(pickerItems);
                // commitNow attaches the scheduling fragment synchronously, so populateFromInput
                // and fillWithData can use it immediately.
                fragmentManager.beginTransaction()
                        .replace(R.id.scheduling_frame, schedulingFragment)
                        .commitNow();
            }
            // A restored transaction with a schedule is applied again now that the scheduling
            // fragment exists.
            if (pendingInput != null && pendingInput.getScheduleInput() != null) {
                populateFromInput();
            }
        }
    }

    @Override
    public void onTransactionLoaded(UedclPaymentInput obj) {
        // The favourite is kept for submitPayment, which passes its id to the confirmation.
        pendingInput = obj;
        if (paymentsManager.getTransactionWorkflowPresenter().getFavouriteInput() != null) {
            favourite = paymentsManager.getTransactionWorkflowPresenter().getFavouriteInput();
        }
        populateFromInput();
    }

    @Override
    public void showLoading() {
        // Also called by the manager, since onCreate registers this fragment as its loading view.
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public void onNonEditableFieldsLoaded(List<NonEditableFields> fields) {
        for (NonEditableFields field : fields) {
            // Label id 5005 locks the phone field and 5006 locks the meter field. Other ids are
            // ignored.
            switch (field.getTransactionLabelId()) {
                case 5005:
                    phoneNumberField.getEditTextView().setEnabled(false);
                    break;
                case 5006:
                    meterNumberField.getEditTextView().setEnabled(false);
                    break;
            }
        }
    }

    @Override
    public void closeFavourite() {
        super.closeFavourite();
        pendingInput = null;
        phoneNumberField.getEditTextView().setEnabled(true);
        meterNumberField.getEditTextView().setEnabled(true);
        meterNumberField.setText("");
        phoneNumberField.setText("");
        paymentTypePicker.clearSelection();

        ((ViewGroup) rootView.findViewById(R.id.details_id)).removeAllViews();
        rootView.findViewById(R.id.payments_details).setVisibility(View.GONE);

        if (schedulingFragment != null) {
            schedulingFragment.resetForm();
        }
        hideFavouriteIcon();
        loadProductChooser();
    }
}
