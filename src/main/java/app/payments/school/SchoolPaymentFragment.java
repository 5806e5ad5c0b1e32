package app.payments.school;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import callbacks.SelectionResultListener;
import contracts.ConfigurationItemsListener;
import callbacks.ResponseCallback;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.payments.SchoolPay.SchoolPaymentsManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.components.CustomPickerView;
import com.obledor.android.dfcumobile.components.productChooser.ProductChooserFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.inputs.SchoolPostPaymentInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseValidateSchoolStudent;
import com.obledor.android.dfcumobile.objects.ConfigurationItemObj;
import com.obledor.android.dfcumobile.objects.NonEditableFields;
import com.obledor.android.dfcumobile.objects.PageData;

import confirmation.TransactionConfirmation;

import calendar.CalendarHelper;

import app.ui.TextFormatter;

import app.filter.PageRouter;

import picker.PickerItem;

import scheduling.ui.SchedulingFragment;

import app.util.CurrencyFormatter;
import app.util.DateHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * The type argument is the input this form both receives in onTransactionLoaded and builds in
 * submitPayment; onCreate registers the instance with the parent as its loading view and callback.
 */
public class SchoolPaymentFragment extends TransactionFormFragment<SchoolPostPaymentInput> implements SelectionResultListener, ConfigurationItemsListener {

    /**
     * Derived from the class hash, so it is one fixed value shared by every exchange request,
     * every validation request and the initialize call in registerCallbacks.
     */
    private static final Integer REQUEST_CODE = SchoolPaymentFragment.class.hashCode();
    private static final String TAG = SchoolPaymentFragment.class.getSimpleName();
    private SuperRelativeLayout rootLayout;
    private CustomPickerView paymentOptionsPicker;
    private CustomEditTextView studentNumberField;
    private CustomEditTextView amountField;
    private Button submitButton;
    private SchoolPaymentsManagerFragment paymentsManagerFragment;
    private ProductChooserFragment productChooserFragment;
    /**
     * Set only when a validation response with a result arrives; submitPayment reads the student,
     * school and outstanding amount from it, and onOriginProductSelected uses it to refill the
     * amount for UGX accounts.
     */
    private ResponseValidateSchoolStudent studentValidation;
    private CustomerProduct originProduct;
    /**
     * Prefill data from onTransactionLoaded; populateFromInput reads it, the validation callback
     * takes the stored amount from it once, and closeFavourite clears it.
     */
    private SchoolPostPaymentInput schoolPaymentInput;
    private SchedulingFragment schedulingFragment;
    private TextView exchangeRateView;
    private FavouriteInput favouriteInput;
    /**
     * Whole-number part of the outstanding amount, recomputed on each validateInputs call; for
     * example 0.75 becomes 0 and counts as nothing to pay.
     */
    private BigDecimal outstandingAmount;
    /**
     * Currency of the selected origin account; stays null until onOriginProductSelected runs, and
     * refreshExchangeRate sends nothing while it is null or "UGX".
     */
    private String currency;
    private TextView currencyView;
    private String selectedProductNumber;
    private ArrayList<PickerItem> paymentOptionItems;
    /**
     * Refreshed from the scheduling fragment in submitPayment and then read by
     * buildConfirmationDetails for the schedule rows.
     */
    private SchedulingFragment.ScheduleConfig scheduleSelection;
    /**
     * Latest successful conversion; submitPayment and validateInputs take the converted amounts
     * and rates from it for non-UGX accounts.
     */
    private ResponseExchangesValue exchangeResponse;
    /**
     * Student number text at the time of the last validation request; validateInputs re-validates
     * when the field no longer matches it.
     */
    private String lastStudentNumber = "";
    /**
     * Amount text at the time of the last exchange attempt; validateInputs requests a new
     * conversion when the field no longer matches it.
     */
    private String lastAmountText = "";
    /**
     * Student number at the last editor action, so pressing Done again on unchanged text sends no
     * second request.
     */
    private String previousStudentNumber = "";
    /**
     * Absolute outstanding amount from the last validation, in UGX; for example -150000 from the
     * response becomes 150000.
     */
    private BigDecimal ugxAmount = BigDecimal.ZERO;
    /**
     * Last amount parsed on focus change or back key; a request is sent only when the parsed value
     * differs from it.
     */
    private BigDecimal enteredAmount = BigDecimal.ZERO;
    /**
     * True while the first payment option (total payment) is selected, false for "other value"; it
     * decides which amount is converted and shown.
     */
    private boolean useDefaultCurrency = true;
    /**
     * Set by populateFromInput so that the next successful validation writes the stored amount
     * instead of the outstanding amount, after which it is cleared.
     */
    private boolean initialized = false;
    /**
     * Both callbacks are created once per instance and reused for every request; the retry action
     * inside the exchange callback sends this same callback again.
     */
    private ResponseCallback<ResponseExchangesValue> exchangeCallback = createExchangeCallback();
    private ResponseCallback<ResponseValidateSchoolStudent> studentCallback = createStudentCallback();

    /**
     * Records the amount text before any check, so even a UGX account with no request counts as up
     * to date in validateInputs. With total payment the outstanding ugxAmount is sent; with other
     * value the typed text is sent. For example, a USD account owing 150000 sends "USD", "UGX" and
     * "150000".
     */
    private void refreshExchangeRate() {
        lastAmountText = amountField.getText();
        if (ugxAmount != null && currency != null && !currency.equals("UGX")) {
            if (useDefaultCurrency) {
                paymentsManagerFragment.requestExchangesValue(REQUEST_CODE, currency, "UGX", ugxAmount.toPlainString(), exchangeCallback);
            } else {
                paymentsManagerFragment.requestExchangesValue(REQUEST_CODE, currency, "UGX", amountField.getText(), exchangeCallback);
            }
        }
    }

    /**
     * Records the number first, so validateInputs treats it as sent even if the empty check below
     * stops the request; an empty field only gets the error state.
     */
    private void validateStudentNumber() {
        lastStudentNumber = studentNumberField.getText();
        if (checkStudentNumberNotEmpty()) {
            paymentsManagerFragment.requestValidateSchoolStudent(REQUEST_CODE, studentNumberField.getText(), studentCallback);
            showLoading();
        }
    }

    /**
     * Only clears the picker's error state after the option changes.
     */
    private void showPaymentOptions() {
        paymentOptionsPicker.clearError();
    }

    /**
     * Prefills the form from schoolPaymentInput and does nothing when it is null. Setting
     * initialized makes the validation started here fill the stored amount rather than the
     * outstanding one. The option is matched by label text; with no match the selection stays, and
     * with several the last one wins. It can run twice: from onTransactionLoaded and again from
     * onGenericItemsLoaded once a scheduling fragment exists for the stored schedule.
     */
    private void populateFromInput() {
        if (schoolPaymentInput != null) {
            setFavouriteToolbarVisible(false);
            initialized = true;
            if (paymentsManagerFragment.getTransactionWorkflowPresenter().getFavouriteInput() != null) {
                showFavouriteButton(paymentsManagerFragment.getTransactionWorkflowPresenter().getFavouriteInput(), false);
            }
            final String customerAccountNumber = schoolPaymentInput.getCustomerAccountNumber();
            if (productChooserFragment != null) {
                productChooserFragment.selectProductByNumber(customerAccountNumber);
                productChooserFragment.selectProductByNumber(customerAccountNumber);

            }
            final String studentPaymentCode = schoolPaymentInput.getStudentPaymentCode();
            studentNumberField.setText(studentPaymentCode);
            validateStudentNumber();
            // Labels come from the two items built in setupViews, so the stored option must equal
            // one of those strings.
            for (int i = 0; i < paymentOptionItems.size(); i++) {
                if (paymentOptionItems.get(i).label.equals(schoolPaymentInput.getPaymentOption())) {
                    paymentOptionsPicker.setSelectedPosition(i);
                }
            }
            // Applies the stored amounts and schedule through the base form, passing the current
            // scheduling fragment, which may still be null.
            fillWithData(schoolPaymentInput, schedulingFragment, schoolPaymentInput.getScheduleFrequencyCode());
        }
    }

    /**
     * Builds the rate line as label, converted amount, currency and display rate in parentheses.
     * With total payment it shows getValueDefaultCurrency followed by the account currency; with
     * other value it shows getValueTo followed by "UGX". The result must be non-null, because each
     * getter is read without a check.
     */
    private String buildExchangeRateText(ResponseExchangesValue exchangesValue) {
        return getResources().getString(R.string.payments_nwsc_exchange_rate) + " " +
                TextFormatter.formatMoney(
                        (useDefaultCurrency) ?
                                exchangesValue.getResult().getValueDefaultCurrency() : exchangesValue.getResult().getValueTo()) + " "
                + ((useDefaultCurrency) ? currency : "UGX") + " (" + TextFormatter.formatMoney(exchangesValue.getResult().getDisplayRate()) + ")";
    }

    /**
     * Collects label and value rows for the confirmation screen, skipping each text row whose
     * value is empty. originProduct must already be set, because its display number is read
     * without a null check.
     */
    private ArrayList<Object> buildConfirmationDetails(SchoolPostPaymentInput input, String schedulingItemSelected) {
        ArrayList<Object> items = new ArrayList<Object>();

        if (!TextUtils.isEmpty(originProduct.getDisplayNumber())) {
            items.add(new ObjectDetailValue(getString(R.string.transactions_confirmation_origin_account), originProduct.getName() + " - "
                    + TextFormatter.formatCardNumber(originProduct.getDisplayNumber())));
        }
        if (!TextUtils.isEmpty(input.getStudentPaymentCode())) {
            items.add(new ObjectDetailValue(getString(R.string.payments_school_school_payment_code), input.getStudentPaymentCode()));
        }
        if (!TextUtils.isEmpty(input.getStudentName())) {
            items.add(new ObjectDetailValue(getString(R.string.payments_school_student_name), input.getStudentName()));
        }
        if (!TextUtils.isEmpty(input.getStudentLastName())) {
            items.add(new ObjectDetailValue(getString(R.string.payments_school_student_last_name), input.getStudentLastName()));
        }
        if (!TextUtils.isEmpty(input.getRegistrationNumber())) {
            items.add(new ObjectDetailValue(getString(R.string.payments_school_payment_registration_nr), input.getRegistrationNumber()));
        }
        if (!TextUtils.isEmpty(input.getSchoolCode())) {
            items.add(new ObjectDetailValue(getString(R.string.payments_school_school_code), input.getSchoolCode()));
        }
        if (!TextUtils.isEmpty(input.getSchoolName())) {
            items.add(new ObjectDetailValue(getString(R.string.payments_school_school_name), input.getSchoolName()));
        }
        if (!TextUtils.isEmpty(input.getStudentClass())) {
            items.add(new ObjectDetailValue(getString(R.string.payments_school_student_class), input.getStudentClass()));
        }
        BigDecimal amountFromUgx = input.getAmountDefaultCurrency();
        String currencyUgx = input.getCurrencyDefault();
        // Concatenating with "" turns even a null amount into non-empty text, so the amount row is
        // always added.
        if (!TextUtils.isEmpty(amountFromUgx + "")) {
            items.add(new ObjectDetailValue(getString(R.string.payments_nwsc_amount), ((TextFormatter.formatMoneyCeil(amountFromUgx)) + " " + currencyUgx)));
        }

        // Schedule rows are added only when a scheduling fragment exists; when
        // buildScheduleDetails returns null, a one-off type row and the formatted date of a new
        // CalendarHelper are shown instead.
        if (schedulingFragment != null) {
            ArrayList<Object> scheduleItems = buildScheduleDetails(scheduleSelection, schedulingItemSelected, TransactionType.Transfer);
            if (scheduleItems != null) {
                items.addAll(scheduleItems);
            } else {
                items.add(new ObjectDetailValue(getString(R.string.general_type), getResources().getString(R.string.transfers_choose_type_eventual)));
                CalendarHelper formattedDateTime = new CalendarHelper();
                items.add(new ObjectDetailValue(getString(R.string.exchanges_consult_date), DateHelper.formatDateTime(formattedDateTime)));
            }
        }

        // The rate row appears only for non-UGX accounts, whose rate view is visible, and only
        // when the last conversion has a non-empty display rate.
        if (exchangeRateView.getVisibility() != View.GONE && exchangeResponse != null && exchangeResponse.getResult() != null && !TextUtils.isEmpty(exchangeResponse.getResult().getDisplayRate())) {
            items.add(new ObjectDetailValue(getString(R.string.payments_school_exchange_rate), TextFormatter.formatMoney(exchangeResponse.getResult().getDisplayRate())));
        }

        return items;
    }

    /**
     * Chooses the amounts and rate from the payment option and the account currency, builds the
     * request input, attaches a schedule when one is set, then hands both the input and its
     * confirmation to the parent before advancing. studentValidation and originProduct must be
     * set, and for non-UGX accounts exchangeResponse must hold a result.
     */
    private void submitPayment() {
        String favouriteId = "";

        if (favouriteInput != null) {
            favouriteId = favouriteInput.getiD();
        }

        BigDecimal amountUgx;
        BigDecimal amount;
        // This local shadows the field; the account currency is read through this.currency below.
        String currency;
        BigDecimal rate;
        BigDecimal displayRate;
        // Position 0 is the total payment item added first in setupViews.
        if (paymentOptionsPicker.getSelectedPositions().get(0) == 0) {
            // For a non-UGX total payment every value comes from the conversion; Double.valueOf
            // throws on null or non-numeric text.
            if (!this.currency.equalsIgnoreCase("UGX")) {
                // BigDecimal.valueOf(double) uses the double's shortest decimal string, so a value
                // of 0.1 stays 0.1.
                amount = BigDecimal.valueOf(Double.valueOf(exchangeResponse.getResult().getValue()));
                amountUgx = BigDecimal.valueOf(Double.valueOf(exchangeResponse.getResult().getValueDefaultCurrency()));
                currency = this.currency;
                rate = BigDecimal.valueOf(Double.valueOf(exchangeResponse.getResult().getRate()));
                displayRate = BigDecimal.valueOf(Double.valueOf(exchangeResponse.getResult().getDisplayRate()));
            } else {
                // For a UGX account the outstanding amount is paid as is, with a rate of one, so
                // the amount and the UGX amount are the same value.
                amountUgx = ugxAmount;
                rate = BigDecimal.ONE;
                amount = amountUgx;
                currency = "UGX";
                displayRate = rate;
            }
        } else {
            if (!this.currency.equalsIgnoreCase("UGX")) {
                // For other value the typed text is the UGX amount and the conversion supplies the
                // account-currency amount; for example, a typed 50000 with a USD account uses the
                // converted getValueTo as the amount.
                amount = new BigDecimal(exchangeResponse.getResult().getValueTo());
                amountUgx = new BigDecimal(amountField.getText());
                currency = this.currency;
                rate = BigDecimal.valueOf(Double.valueOf(exchangeResponse.getResult().getRate()));
                displayRate = BigDecimal.valueOf(Double.valueOf(exchangeResponse.getResult().getDisplayRate()));
            } else {
                // new BigDecimal throws on empty or non-numeric text; validateInputs rejects empty
                // text before this runs.
                amountUgx = new BigDecimal(amountField.getText());
                rate = BigDecimal.ONE;
                amount = amountUgx;
                currency = "UGX";
                displayRate = rate;
            }
        }

        // The payment option is sent as "1" for total payment and "2" for other value, and the
        // origin account's display number is the last argument.
        SchoolPostPaymentInput input = new SchoolPostPaymentInput(studentNumberField.getText(), studentValidation.getResult().getFirstName(),
                studentValidation.getResult().getLastName(), studentValidation.getResult().getRegistrationNumber(), studentValidation.getResult().getSchoolCode(),
                studentValidation.getResult().getSchoolName(), studentValidation.getResult().getStudentClass(), studentValidation.getResult().getOutstandingAmount(),
                amountUgx, currency, rate, displayRate, amount, "UGX", useDefaultCurrency ? "1" : "2",
                null, null, originProduct.getDisplayNumber());

        if (schedulingFragment != null) {
            // Re-read at submit time, so edits made after the last validation are included.
            scheduleSelection = schedulingFragment.buildScheduleConfig();
        }
        // Stays "" without a schedule; with one it becomes the frequency description or null, and
        // both cases go to buildConfirmationDetails.
        String scheduleDescription = "";
        if (schedulingFragment != null && scheduleSelection != null) {
            String scheduleId = null;
            scheduleDescription = null;
            try {
                // The frequency index selects from getFrequencyItems(). If it is out of range or
                // the item is not a GenericItem, the id stays null and the description below is
                // tried separately.
                scheduleId = getFrequencyItems().get(scheduleSelection.getFrequencyIndex()).getEntityId();
            } catch (Exception ex) {
                // no matching frequency item; the id stays null
            }
            try {
                scheduleDescription = getFrequencyItems().get(scheduleSelection.getFrequencyIndex()).getDescription();
            } catch (Exception ex) {
                // no matching frequency item; the description stays null
            }
            // The recurrence picker index is zero-based while the type ids start at one, so index
            // 1 maps to id 2.
            ScheduleInput scheduleInput = new ScheduleInput(scheduleId,
                    scheduleDescription,
                    ScheduleInput.ScheduleType.fromId(scheduleSelection.getRecurrentOptionIndex() + 1),
                    scheduleSelection.isRecurrent(),
                    DateHelper.formatDate(scheduleSelection.getStartDate()),
                    DateHelper.formatDate(scheduleSelection.getEndDate()),
                    scheduleSelection.getNumberOfTransactions()
            );
            input.setScheduleInput(scheduleInput);
        }

        // The input goes to the parent before the confirmation is built from the same object.
        paymentsManagerFragment.submitPaymentInput(input);

        ArrayList<Object> items = buildConfirmationDetails(input, scheduleDescription);
        // UGX payments show the UGX amount; other currencies show the converted amount cut to two
        // decimals, so 40.509 becomes 40.50. The code 1000020 matches the one given to initialize.
        TransactionConfirmation t = TransactionConfirmation.create(1000020, this.currency.equalsIgnoreCase("UGX") ?
                        CurrencyFormatter.formatCurrency("" + input.getAmountDefaultCurrency(),
                                input.getCurrencyDefault(), true, true)
                        : CurrencyFormatter.formatCurrency("" + input.getAmount().setScale(2, RoundingMode.DOWN).toPlainString(), input.getCurrency(), true, true),
                input.getCurrency(), items, favouriteId,
                getString(R.string.main_menu_payments_school_payments), R.drawable.ic_op_payments_school);
        paymentsManagerFragment.setOperationHandler(t);

        // Advances only after both the input and the confirmation handler are set on the parent.
        paymentsManagerFragment.goToNextFragment();
    }

    /**
     * Shows the account chooser in chooser_frame, preselecting selectedProductNumber from the page
     * data when one is present. The first transaction id from the parent goes to both factory
     * methods. Nothing is shown while the fragment is detached, and commitAllowingStateLoss lets
     * the replace go ahead even after state has been saved.
     */
    private void showProductChooser() {
        ArrayList<Integer> productSubTypes = new ArrayList<>();
        productSubTypes.add(18);

        ArrayList<Integer> operationList = new ArrayList<>();
        operationList.add(1);

        if (selectedProductNumber != null) {
            productChooserFragment = ProductChooserFragment.newInstanceWithNumber(productSubTypes, selectedProductNumber, operationList, paymentsManagerFragment.getTransactionIds()[0]);
        } else {
            productChooserFragment = ProductChooserFragment.newInstanceWithTitle(productSubTypes, operationList, paymentsManagerFragment.getTransactionIds()[0]);
        }
        if (getActivity() != null)
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.chooser_frame, productChooserFragment).commitAllowingStateLoss();
    }

    /**
     * Finds and wires every view this form uses; callbacks and onOriginProductSelected touch
     * amountField, currencyView and exchangeRateView, so this must run before they fire.
     */
    private void setupViews() {
        paymentOptionsPicker = (CustomPickerView) rootLayout.findViewById(R.id.payment_options_sp);
        // Each option change resets the amount to "0" before refreshing, so switching to other
        // value converts "0" until the user types a new amount.
        paymentOptionsPicker.setPickerLabelChangeListener(new PickerView.PickerLabelChangeListener() {
            @Override
            public void onLabelChanged() {
                amountField.setText("0");
                if (paymentOptionsPicker.getSelectedPositions().get(0) != 0) {
                    (rootLayout.findViewById(R.id.other_value_amount)).setVisibility(View.VISIBLE);
                    useDefaultCurrency = false;
                    refreshExchangeRate();
                } else {
                    (rootLayout.findViewById(R.id.other_value_amount)).setVisibility(View.GONE);
                    useDefaultCurrency = true;
                    refreshExchangeRate();
                }
                showPaymentOptions();
            }
        });


        // Order matters: position 0 is total payment and position 1 is other value, which the
        // label listener and submitPayment read by index.
        paymentOptionItems = new ArrayList<>();
        paymentOptionItems.add(new PickerItem(getString(R.string.payments_dstv_total_payment)));
        paymentOptionItems.add(new PickerItem(getString(R.string.payments_dstv_other_value)));

        paymentOptionsPicker.setListItems(paymentOptionItems);

        amountField = (CustomEditTextView) rootLayout.findViewById(R.id.amount_et);
        // Returning false leaves the IME action unconsumed, so the keyboard still moves on or
        // closes as usual.
        amountField.binding.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_DONE) {
                    refreshExchangeRate();

                }
                return false;
            }
        });

        // Runs on both gaining and losing focus. BigDecimal.equals compares scale, so changing "5"
        // to "5.0" counts as a new amount and sends a request.
        amountField.binding.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!TextUtils.isEmpty(amountField.getText())) {
                    // Text that is not a plain number is ignored.
                    BigDecimal amount;
                    try {
                        amount = new BigDecimal(amountField.getText());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    if (!amount.equals(enteredAmount)) {
                        enteredAmount = amount;
                        refreshExchangeRate();
                    }
                }
            }
        });

        // The listener does not check the key action, so it runs for both key down and key up; the
        // second event finds enteredAmount already updated and returns false. The event is
        // consumed only when a new amount triggered a refresh.
        amountField.binding.editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
                if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
                    if (!TextUtils.isEmpty(amountField.getText())) {
                        BigDecimal amount;
                        try {
                            amount = new BigDecimal(amountField.getText());
                        } catch (NumberFormatException e) {
                            return false;
                        }
                        if (!amount.equals(enteredAmount)) {
                            enteredAmount = amount;
                            refreshExchangeRate();
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        currencyView = (TextView) rootLayout.findViewById(R.id.currency_tv);

        studentNumberField = (CustomEditTextView) rootLayout.findViewById(R.id.student_number_et);
        // Editor actions on the student number validate only text that differs from the previous
        // action.
        studentNumberField.binding.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_DONE) {
                    onStudentNumberEdited();
                }
                return false;
            }
        });

        // Hidden until a student validates successfully, and hidden again on validation failure or
        // when a favourite is closed.
        submitButton = (Button) rootLayout.findViewById(R.id.generic_trx_btn);
        submitButton.setVisibility(View.GONE);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit needs both valid inputs and a stored validation; validateInputs may
                // instead start a new request and return false, in which case the user presses
                // submit again once it finishes.
                if (validateInputs()) {
                    if (studentValidation != null) {
                        submitPayment();
                    }
                }
            }
        });
        setupExchangeRateValue();
    }

    private void setupExchangeRateValue() {
        exchangeRateView = (TextView) rootLayout.findViewById(R.id.exchangeRate_tv);
    }

    /**
     * On failure an error dialog offers retry or the dashboard, and the amount is cleared so the
     * next entry counts as new. On success the response is kept and the amount field shows the
     * converted value to two decimals: getValueDefaultCurrency for total payment, getValue for
     * other value. If formatting throws, the field shows "0".
     */
    private ResponseCallback<ResponseExchangesValue> createExchangeCallback() {
        return new ResponseCallback<ResponseExchangesValue>() {
            @Override
            public void onFailure(final String message, ErrorObj error) {
                final Action retryAction = new Action() {
                    @Override
                    public void execute() {
                        // Retry always converts the outstanding ugxAmount, whichever payment
                        // option is selected.
                        paymentsManagerFragment.requestExchangesValue(REQUEST_CODE, currency, "UGX", ugxAmount.toPlainString(), exchangeCallback);
                    }
                };
                final Action homepageAction = new Action() {
                    @Override
                    public void execute() {

                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage",
                                null, false);
                    }
                };
                AlertButtonObject homepageButton = new AlertButtonObject(
                        getResources().getString(R.string.general_transactions_empty_list_dashboard),
                        homepageAction
                );

                AlertButtonObject errorButton = new AlertButtonObject(
                        getResources().getString(R.string.error_retry),
                        retryAction
                );

                showStaticDialogWithFallback(null, message, errorButton, homepageButton, AlertDialogFragment.AlertType.ERROR.getCode(), false);

                amountField.setText("");
                // Resetting to zero makes the next focus change or back key on any non-zero amount
                // send a new request.
                enteredAmount = BigDecimal.ZERO;
            }

            @Override
            public void onSuccess(ResponseExchangesValue returnObj) {
                if (returnObj != null && returnObj.getResult() != null) {
                    exchangeResponse = returnObj;
                    try {
                        if (useDefaultCurrency)
                            amountField.setText(TextFormatter.formatDecimal(returnObj.getResult().getValueDefaultCurrency(), 2));
                        else
                            amountField.setText(TextFormatter.formatDecimal(returnObj.getResult().getValue(), 2));
                    } catch (Exception ex) {
                        amountField.setText("0");
                    }
                    // The rate line is rebuilt from the same response and the current option.
                    exchangeRateView.setText(buildExchangeRateText(returnObj));
                }
            }
        };
    }

    /**
     * On failure the details and submit button are hidden and an error dialog is shown; the retry
     * button's action has an empty body. On success the student rows are rebuilt, ugxAmount and
     * studentValidation are updated, a conversion is requested for non-UGX accounts, and the
     * amount field is filled.
     */
    private ResponseCallback<ResponseValidateSchoolStudent> createStudentCallback() {
        return new ResponseCallback<ResponseValidateSchoolStudent>() {
            @Override
            public void onFailure(final String message, ErrorObj error) {
                (rootLayout.findViewById(R.id.payments_details)).setVisibility(View.GONE);
                submitButton.setVisibility(View.GONE);
                final Action retryAction = new Action() {
                    @Override
                    public void execute() {
                    }
                };

                final Action homepageAction = new Action() {
                    @Override
                    public void execute() {

                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage",
                                null, false);
                    }
                };
                AlertButtonObject homepageButton = new AlertButtonObject(
                        getResources().getString(R.string.general_transactions_empty_list_dashboard),
                        homepageAction
                );

                AlertButtonObject errorButton = new AlertButtonObject(
                        getResources().getString(R.string.error_retry),
                        retryAction
                );

                showStaticDialogWithFallback(null, message, errorButton, homepageButton, AlertDialogFragment.AlertType.ERROR.getCode(), false);
            }

            @Override
            public void onSuccess(ResponseValidateSchoolStudent returnObj) {
                if (returnObj != null && returnObj.getResult() != null) {
                    // abs() makes a negative outstanding amount positive; getOutstandingAmount
                    // must not be null.
                    ugxAmount = returnObj.getResult().getOutstandingAmount().abs();
                    studentValidation = returnObj;
                    (rootLayout.findViewById(R.id.payments_details)).setVisibility(View.VISIBLE);
                    submitButton.setVisibility(View.VISIBLE);
                    ((ViewGroup) rootLayout.findViewById(R.id.details_id)).removeAllViews();
                    List<Pair<String, String>> detailList = new ArrayList<>();
                    detailList.add(new Pair<>(getString(R.string.payments_school_student_name), returnObj.getResult().getFirstName()));
                    detailList.add(new Pair<>(getString(R.string.payments_school_student_last_name), returnObj.getResult().getLastName()));
                    detailList.add(new Pair<>(getString(R.string.payments_school_payment_registration_nr), returnObj.getResult().getRegistrationNumber() + ""));
                    detailList.add(new Pair<>(getString(R.string.payments_school_school_code), returnObj.getResult().getSchoolCode()));
                    detailList.add(new Pair<>(getString(R.string.payments_school_school_name), returnObj.getResult().getSchoolName() + ""));
                    detailList.add(new Pair<>(getString(R.string.payments_school_student_class), returnObj.getResult().getStudentClass()));
                    detailList.add(new Pair<>(getString(R.string.payments_school_outstanding_amount), ugxAmount + " UGX"));
                    LinearLayout parent = (LinearLayout) rootLayout.findViewById(R.id.details_id);
                    for (Pair<String, String> detail : detailList) {
                        View view = getActivity().getLayoutInflater().inflate(R.layout.generic_label_value, null);
                        ((TextView) view.findViewById(R.id.label)).setText(detail.first);
                        ((TextView) view.findViewById(R.id.value)).setText(detail.second);
                        parent.addView(view);
                    }

                    if (!"UGX".equalsIgnoreCase(currency)) {
                        refreshExchangeRate();
                    }
                    // A prefilled form takes its stored amount once; otherwise the whole-number
                    // part of the outstanding amount is shown, so 150000.75 becomes "150000".
                    if (initialized) {
                        initialized = false;
                        amountField.setText(schoolPaymentInput.getAmount().toString());
                    } else {
                        amountField.setText("" + ugxAmount.toBigInteger().toString());
                    }
                }
            }
        };
    }

    /**
     * Compares with the number from the previous editor action, not with the last validated number
     * that validateInputs uses.
     */
    private void onStudentNumberEdited() {
        if (!previousStudentNumber.equals(studentNumberField.getText())) {
            previousStudentNumber = studentNumberField.getText();
            validateStudentNumber();
        }
    }

    /**
     * Clears schedule errors, then checks in order: an option is chosen, total payment has a
     * non-zero outstanding amount, other value has a non-zero typed amount, the student number
     * and, for non-UGX accounts, the amount match what was last sent, the schedule is valid and
     * the balance covers the amount. The first failing check shows its error or starts a request
     * and returns false.
     */
    private boolean validateInputs() {
        if (schedulingFragment != null) {
            schedulingFragment.frequencyPicker.clearError();
            schedulingFragment.transactionEndPicker.clearError();
            schedulingFragment.numberOfTransactionsField.clearError();
            schedulingFragment.endDatePicker.clearError();
        }
        // studentValidation must be set here, because it is read before any null check.
        outstandingAmount = new BigDecimal(studentValidation.getResult().getOutstandingAmount().toBigInteger().toString());
        BigDecimal amountFromEditText;
        if (paymentOptionsPicker.getSelectedPositions().size() == 0) {
            paymentOptionsPicker.showError();
            return false;
        } else if (!paymentOptionsPicker.getPickerLabel().getText().equals(getString(R.string.payments_dstv_other_value)) && outstandingAmount.equals(BigDecimal.ZERO)) {
            showErrorDialog(getString(R.string.payments_school_error_amount));
            return false;
        } else if (paymentOptionsPicker.getPickerLabel().getText().equals(getString(R.string.payments_dstv_other_value))) {
            if (TextUtils.isEmpty(amountField.getText())) {
                showErrorDialog(getString(R.string.payments_school_error_amount));
                return false;
            }
            // new BigDecimal throws on non-numeric text.
            amountFromEditText = new BigDecimal(amountField.getText());
            BigDecimal zeroValue1 = new BigDecimal("0.0");
            BigDecimal zeroValue2 = new BigDecimal("0.00");
            // Because BigDecimal.equals is scale-sensitive, zero is tested in three scales: "0",
            // "0.0" and "0.00".
            if (amountFromEditText.equals(BigDecimal.ZERO) || amountFromEditText.equals(zeroValue1) || amountFromEditText.equals(zeroValue2)) {
                showErrorDialog(getString(R.string.payments_school_error_amount));
                return false;
            }
        }

        // The number was edited since the last request, so a new validation starts and this submit
        // stops.
        if (!lastStudentNumber.equals(studentNumberField.getText())) {
            validateStudentNumber();
            return false;
        }

        // A changed amount or a missing conversion starts a new exchange request and stops this
        // submit.
        if (!currency.equals("UGX")) {
            if (!lastAmountText.equals(amountField.getText()) || exchangeResponse == null) {
                refreshExchangeRate();
                return false;
            }
        }
        if ((schedulingFragment != null) && (!schedulingFragment.isValid())) {
            return false;
        }

        // The amount checked against the balance matches what submitPayment sends: the converted
        // UGX value for non-UGX total payment, ugxAmount for UGX total payment, and the typed text
        // for other value.
        if (originProduct != null && ugxAmount != null) {
            BigDecimal amount;
            if (useDefaultCurrency) {
                if (!"UGX".equals(currency))
                    amount = new BigDecimal(exchangeResponse.getResult().getValueDefaultCurrency());
                else
                    amount = ugxAmount;
            } else {
                amount = new BigDecimal(amountField.getText());
            }
            return checkAvailableBalanceWithSchedule(originProduct, amount, schedulingFragment);
        }
        // With no origin product chosen the balance check is skipped and validation passes.
        return true;
    }

    /**
     * Shows the invalid-account error on the field when it is empty; getText must not return null.
     */
    private boolean checkStudentNumberNotEmpty() {
        if (studentNumberField.getText().isEmpty()) {
            studentNumberField.setErrorMessage(getResources().getString(R.string.error_invalid_account));
            studentNumberField.showErrorState();
            return false;
        }
        return true;
    }

    private void registerCallbacks() {
        // Passes the same 1000020 code that submitPayment gives to the confirmation, the shared
        // request code and this fragment as listener.
        initialize(1000020, REQUEST_CODE, this);
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Fragment Override Methods
    ////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent must be a SchoolPaymentsManagerFragment, or the cast throws
        // ClassCastException.
        paymentsManagerFragment = (SchoolPaymentsManagerFragment) getParentFragment();

        if (paymentsManagerFragment != null) {
            paymentsManagerFragment.setLoadingView(this);
            paymentsManagerFragment.setCallback(this);
        }

        resetToolbar();

        // Retaining the instance keeps fields such as studentValidation and exchangeResponse
        // across configuration changes.
        setRetainInstance(true);

        // Read before onCreateView so showProductChooser can preselect the account from the page
        // data.
        PageData pageData = paymentsManagerFragment.getPageData();
        if (pageData != null) {
            selectedProductNumber = pageData.getSelectedProductNumber();
        }
        if (paymentsManagerFragment.getTransactionWorkflowPresenter().getFavouriteInput() != null) {
            favouriteInput = paymentsManagerFragment.getTransactionWorkflowPresenter().getFavouriteInput();
        }

        registerCallbacks();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: the chooser is placed first, setupViews then assigns the fields that
        // product and network callbacks use, and the base view setup runs last.
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_school_step_1, container, false);
        showProductChooser();
        setupViews();
        hideFavouriteIcon();
        super.onCreateView(inflater, container, savedInstanceState);

        return rootLayout;
    }

    @Override
    public void showLoading() {
        rootLayout.showProgress();
    }

    @Override
    public void hideLoading() {
        rootLayout.hideProgress();
    }

    @Override
    public void onOriginProductSelected(Object product) {
        // The first selection does not count as a currency change, because currency is still null.
        // For a non-UGX account, a changed currency first writes the previous conversion's value
        // into the amount, then a new conversion starts and the rate line is shown. For a UGX
        // account the rate line is hidden and, once a student is validated, the amount resets to
        // the whole outstanding amount.
        originProduct = (CustomerProduct) product;
        boolean currencyChanged = false;

        if (this.currency != null && !this.currency.equals(originProduct.getCurrency())) {
            currencyChanged = true;
        }

        this.currency = originProduct.getCurrency();

        currencyView.setText(this.currency);

        if (!"UGX".equalsIgnoreCase(this.currency)) {
            if (currencyChanged && exchangeResponse != null && exchangeResponse.getResult() != null) {
                amountField.setText(exchangeResponse.getResult().getValue());
            }
            refreshExchangeRate();
            exchangeRateView.setVisibility(View.VISIBLE);
        } else {
            exchangeRateView.setVisibility(View.GONE);
            // Once a student is validated, a UGX account shows the outstanding amount as a whole
            // number.
            if (studentValidation != null) {
                amountField.setText(studentValidation.getResult().getOutstandingAmount().abs().toBigInteger().toString());
            }
        }
    }

    @Override
    public void onGenericItemsLoaded(List<GenericItem> items) {
        // Builds the scheduling section only when the parent allows scheduling and items are
        // present; each item's description becomes a frequency picker entry.
        if (paymentsManagerFragment.isScheduleAllowed() && items != null) {
            ArrayList<PickerItem> pickerItems = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                pickerItems.add(new PickerItem(items.get(i).getDescription()));
            }

            final FragmentManager fm = getFragmentManager();
            if (fm != null) {
                (rootLayout.findViewById(R.id.scheduling_frame)).setVisibility(View.VISIBLE);
                final ArrayList<PickerItem> finalItems = pickerItems;
                schedulingFragment = SchedulingFragment.newInstance(finalItems);
                // commitNow attaches the scheduling fragment at once, so the populateFromInput
                // call below can already fill its fields.
                fm.beginTransaction()
                        .replace(R.id.scheduling_frame, schedulingFragment)
                        .commitNow();
            }
            // Runs the prefill again so that a stored schedule reaches the newly created
            // scheduling fragment.
            if (schoolPaymentInput != null && schoolPaymentInput.getScheduleInput() != null) {
                populateFromInput();
            }
        }
    }

    @Override
    public void onTransactionLoaded(SchoolPostPaymentInput input) {
        // Stores the loaded input and refreshes the favourite before prefilling, since
        // populateFromInput reads both.
        schoolPaymentInput = input;
        if (paymentsManagerFragment.getTransactionWorkflowPresenter().getFavouriteInput() != null) {
            favouriteInput = paymentsManagerFragment.getTransactionWorkflowPresenter().getFavouriteInput();
        }
        populateFromInput();
    }

    @Override
    public void onNonEditableFieldsLoaded(List<NonEditableFields> fields) {

        // Disables the student number field when any field has label id 5005; the list must not be
        // null.
        for (NonEditableFields field : fields) {
            if (field.getTransactionLabelId() == 5005) {
                studentNumberField.getEditTextView().setEnabled(false);
            }
        }
    }

    @Override
    public void onConfigurationLoaded(List<ConfigurationItemObj> configurationItemObjList) {
        // The list argument is not read; the payment options picker's visibility is left to
        // applyConfigurationVisibility with the "PARTIAL.PAYMENT" key and false.
        applyConfigurationVisibility(paymentOptionsPicker, "PARTIAL.PAYMENT", false);
    }

    @Override
    public void closeFavourite() {
        super.closeFavourite();
        // Clearing the stored input stops later callbacks from prefilling the favourite's data
        // again.
        schoolPaymentInput = null;
        studentNumberField.getEditTextView().setEnabled(true);
        studentNumberField.setText("");
        ((ViewGroup) rootLayout.findViewById(R.id.details_id)).removeAllViews();
        (rootLayout.findViewById(R.id.payments_details)).setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        if (schedulingFragment != null) {
            schedulingFragment.resetForm();
        }

        hideFavouriteIcon();
        // Recreates the account chooser so the form starts again from account selection.
        showProductChooser();
    }

}
