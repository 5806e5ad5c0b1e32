/*
 * Runs the first step of a bill payment. The user picks a source account, enters a customer
 * reference and phone number, picks a payment type, and chooses either the full outstanding
 * balance or another amount. The fragment then looks up the customer, fetches an exchange rate
 * whenever the account currency is not UGX, validates, and hands a payment input and a
 * confirmation to the parent manager fragment. The three response callbacks and the form handlers
 * share the fields currency, balanceAbs, exchangeValue, customerDetails and useDefaultCurrency.
 * onCreate must run before onCreateView, and a pending saved transaction is applied only once the
 * negotiated-rate fragment and the payment types list are both available.
 */
package app.payments;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.obledor.com.uicomponents.pickerView.PickerView;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.dashboard.dialogs.NegotiatedRatesCallback;
import app.dashboard.dialogs.NegotiatedRatesFragment;
import app.filter.PageRouter;
import app.ui.TextFormatter;
import app.util.CurrencyFormatter;
import app.util.DateHelper;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.payments.Umeme.UmemePaymentsManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.components.CustomPickerView;
import com.obledor.android.dfcumobile.components.productChooser.ProductChooserFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.inputs.UmemePaymentInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUmemeCustomerDetails;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUmemePaymentTypes;
import com.obledor.android.dfcumobile.objects.ConfigurationItemObj;
import com.obledor.android.dfcumobile.objects.CustomerDetails;
import com.obledor.android.dfcumobile.objects.NonEditableFields;
import com.obledor.android.dfcumobile.objects.PageData;

import callbacks.SelectionResultListener;
import contracts.ConfigurationItemsListener;
import callbacks.ResponseCallback;

import confirmation.TransactionConfirmation;

import picker.PickerItem;

import scheduling.ui.SchedulingFragment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class UmemePaymentStepOneFragment extends TransactionFormFragment<UmemePaymentInput> implements SelectionResultListener, ConfigurationItemsListener, NegotiatedRatesCallback {

    private static final String className = UmemePaymentStepOneFragment.class.getSimpleName();
    /**
     * Passed as the request identifier on every manager request and to initialize. It comes from
     * the class, so every instance of this fragment uses the same value.
     */
    private static final Integer requestCode = UmemePaymentStepOneFragment.class.hashCode();

    private SchedulingFragment schedulingFragment;

    private UmemePaymentsManagerFragment paymentsManager;

    private ProductChooserFragment productChooser;
    private CustomerProduct selectedProduct;

    private CustomEditTextView customerReferenceEt;
    /**
     * Holds the reference text as of the last lookup request. validateForm compares it with the
     * current text, so an edit that has not been looked up yet blocks submission.
     */
    private String lastCustomerReference = "";

    private CustomEditTextView customerPhoneEt;

    private CustomPickerView paymentTypesPicker;

    private NegotiatedRatesFragment negotiatedRateFragment;

    private TextView currencyTv;
    private CustomPickerView paymentOptionsPicker;
    private CustomEditTextView amountEt;
    /**
     * Holds the amount text as of the last refreshExchangeRate call. For non-UGX accounts,
     * validateForm uses it to detect an amount whose rate has not been re-requested.
     */
    private String lastAmountText = "";
    private TextView exchangeRateTv;

    private SuperRelativeLayout rootLayout;
    private FrameLayout negotiatedRateFrame;

    private Button submitButton;

    /**
     * Holds the currency of the selected source account, set in onProductSelected. It stays null
     * until the first selection, and refreshExchangeRate does nothing while it is null.
     */
    private String currency;
    /**
     * Holds the rate string from the last successful exchange response. It is passed to the
     * negotiated-rate fragment together with isSellingRate.
     */
    private String rate;
    private boolean isSellingRate;
    /**
     * Holds the absolute value of the looked-up customer balance, which is the amount paid in
     * full-payment mode. It starts at zero and is replaced on each successful customer lookup.
     */
    private BigDecimal balanceAbs = BigDecimal.ZERO;
    /**
     * Holds the amount last parsed by the focus and back-key handlers. A new rate request is sent
     * only when the parsed amount differs from it.
     */
    private BigDecimal lastAmount = BigDecimal.ZERO;
    private String selectedProductNumber;
    /**
     * Holds the payment types, sorted where the platform allows. The picker items are built from
     * this list in the same order, so picker positions index straight into it.
     */
    private ArrayList<ResponseUmemePaymentTypes.ResponseUmemePaymentsTypesResult> paymentTypesList;
    /**
     * Holds the payment type code taken from a pending saved transaction. It is matched against
     * the codes in paymentTypesList to reselect the saved type.
     */
    private String selectedPaymentTypeCode;

    /**
     * Is true while picker position 0 (full balance) is selected and false for "other value". It
     * decides which exchange fields, amounts and currency labels are used throughout.
     */
    private boolean useDefaultCurrency = true;

    /**
     * Holds the list position of the payment type whose code is "2", used to force that type for
     * prepaid customers. It stays -1 when no such type exists.
     */
    private int paymentTypeIndex = -1;
    private int partialPaymentIndex = -1;

    /**
     * Marks that a saved payment type still has to be selected. The payment types callback selects
     * it once the list arrives and then clears this flag.
     */
    private boolean hasPendingSelection = false;

    /**
     * Each callback object is created once, when the fragment is constructed. Each reads the
     * fragment's fields only when a response arrives, and the retry actions pass the same object
     * again.
     */
    private ResponseCallback<ResponseUmemeCustomerDetails> customerDetailsCallback = createCustomerCallback();
    private ResponseCallback<ResponseExchangesValue> exchangeCallback = createExchangeCallback();
    private ResponseCallback<ResponseUmemePaymentTypes> paymentTypesCallback = createPaymentTypesCallback();

    private FavouriteInput favourite;
    private UmemePaymentInput pendingInput;
    /**
     * Holds the last successful exchange response. It is cleared on an exchange error, and
     * submitPayment and validateForm read it for non-UGX accounts.
     */
    private ResponseExchangesValue exchangeValue;
    private ResponseUmemeCustomerDetails customerDetails;
    /**
     * Set in submitPayment just before buildConfirmationDetails reads it to produce the schedule
     * rows.
     */
    private SchedulingFragment.ScheduleConfig scheduleSelection;
    /**
     * Is set when a saved transaction arrives before the negotiated-rate fragment has a view.
     * onNegotiatedRatesReady then performs the deferred fill.
     */
    private boolean pendingSchedule = false;


    /**
     * Checks that the reference field is not empty and that the negotiated-rate inputs are valid,
     * showing an error state on the reference field when it is empty.
     */
    private boolean isAccountValid() {
        boolean valid = true;

        if (customerReferenceEt.getText().isEmpty()) {
            customerReferenceEt.setErrorMessage(getResources().getString(R.string.error_invalid_account));
            customerReferenceEt.showErrorState();
            valid = false;
        }

        // validate() is called before the && so it always runs and shows its own errors, even when
        // the reference check has already failed.
        valid = negotiatedRateFragment.validate() && valid;

        return valid;
    }

    /**
     * Re-requests the rate for non-UGX accounts and reconfigures the negotiated-rate fragment. In
     * full-payment mode it converts balanceAbs and sets up the fragment in the account currency.
     * In "other value" mode it converts the typed text and sets up the fragment in UGX.
     */
    private void refreshExchangeRate() {
        // Recorded before the currency checks, so validateForm treats the current amount as
        // handled even when no request is sent, for example for UGX accounts.
        lastAmountText = amountEt.getText();

        if (balanceAbs != null && currency != null && !currency.equals("UGX")) {
            negotiatedRateFragment.clearInputs();
            if (useDefaultCurrency) {
                paymentsManager.requestExchangesValue(requestCode, currency, "UGX", balanceAbs.toPlainString(), exchangeCallback);
                negotiatedRateFragment.setup(isSellingRate, rate, balanceAbs.toString(), currency, false);
                negotiatedRateFragment.recalculate();
            } else {
                paymentsManager.requestExchangesValue(requestCode, currency, "UGX", amountEt.getText(), exchangeCallback);
                negotiatedRateFragment.setup(isSellingRate, rate, amountEt.getText(), "UGX", true);
                negotiatedRateFragment.recalculate();
            }
        }

    }

    /**
     * Sends the lookup for the typed reference only when isAccountValid passes. The response goes
     * to customerDetailsCallback, which fills the details panel.
     */
    private void fetchCustomerDetails() {
        if (isAccountValid()) {
            paymentsManager.requestCustomerDetails(requestCode, customerReferenceEt.getText(), customerDetailsCallback);
        }
    }

    private void clearPaymentOptions() {
        paymentOptionsPicker.clearError();
    }

    /**
     * Copies a saved or pending transaction into the form. It can be reached from
     * onTransactionLoaded, onNegotiatedRatesReady and onGenericItemsLoaded, so it may run more
     * than once for the same input.
     */
    private void fillFromPendingInput() {

        if (pendingInput != null) {

            setFavouriteToolbarVisible(false);

            // Set before the list check below, so if payment types have not loaded yet, the
            // payment types callback makes the selection when they arrive.
            hasPendingSelection = true;
            if (paymentsManager.getTransactionContext().getFavourite() != null) {
                showFavouriteButton(paymentsManager.getTransactionContext().getFavourite(), false);
            }

            String accountNumber = pendingInput.getCustomerAccountNumber();
            if (productChooser != null) {
                productChooser.selectProductByNumber(accountNumber);
            }

            customerReferenceEt.setText(pendingInput.getCustomerDetails().getRef());
            customerPhoneEt.setText(pendingInput.getCustomerDetails().getTelephone());

            selectedPaymentTypeCode = pendingInput.getPaymentTypeId();
            // toPlainString avoids exponent notation in the field; for example, an amount stored
            // as 1E+3 is written as "1000".
            amountEt.setText(pendingInput.getAmount().toPlainString());

            negotiatedRateFragment.setNegotiatedRateChecked(pendingInput.isHasNegotiatedRate());
            if (pendingInput.getNegotiatedRate() != null) {
                negotiatedRateFragment.setNegotiatedRateText(pendingInput.getNegotiatedRate().toPlainString());
            }
            negotiatedRateFragment.setReferenceNumber(pendingInput.getReferenceNegotiatedNumber());
            negotiatedRateFragment.setResult(pendingInput.getAmountNegotiatedRate());

            // If the list is already loaded, the saved type is selected now, and the match
            // triggers a fresh customer lookup for the restored reference.
            if (paymentTypesList != null) {
                for (int i = 0; i < paymentTypesList.size(); i++) {
                    if (selectedPaymentTypeCode.equals(paymentTypesList.get(i).getPaymentTypeCode())) {
                        paymentTypesPicker.setSelectedPosition(i);
                        onCustomerReferenceChanged();
                        break;
                    }
                }
            }

            // Passes the saved frequency code so the scheduling fragment can restore its fields.
            // schedulingFragment is null when scheduling has not been set up.
            fillWithData(pendingInput, schedulingFragment, pendingInput.getScheduleFrequencyCode());
        }

    }

    private void registerCallbacks() {
        // 1000022 is the same fixed identifier that submitPayment passes to
        // TransactionConfirmation.create.
        initialize(1000022, requestCode, this);
    }

    private String buildExchangeRateLabel(ResponseExchangesValue value) {
        // Builds "<label> <amount> <currency> (<display rate>)". Full-payment mode shows
        // valueDefaultCurrency with the account currency, and "other value" mode shows valueTo
        // with UGX.
        return getResources().getString(R.string.payments_nwsc_exchange_rate) + " " + TextFormatter.formatMoney((useDefaultCurrency ? value.getResult().getValueDefaultCurrency() : value.getResult().getValueTo())) + " " + (useDefaultCurrency ? currency : "UGX") + " (" + TextFormatter.formatMoney(value.getResult().getDisplayRate()) + ")";
    }


    /**
     * Builds the label/value rows for the confirmation screen. Each customer and payment row is
     * added only when its value is non-empty, and schedule, exchange-rate and negotiated-rate rows
     * are appended in that order.
     */
    private ArrayList<Object> buildConfirmationDetails(UmemePaymentInput result, String scheduleFreq) {

        ArrayList<Object> details = new ArrayList<>();

        if (!TextUtils.isEmpty(selectedProduct.getDisplayNumber())) {
            details.add(new ObjectDetailValue(getString(R.string.transactions_confirmation_origin_account), selectedProduct.getName() + " - " + TextFormatter.formatCardNumber(selectedProduct.getDisplayNumber())));
        }

        if (!TextUtils.isEmpty(result.getCustomerDetails().getName())) {
            details.add(new ObjectDetailValue(getString(R.string.payments_umeme_customer_name), result.getCustomerDetails().getName()));
        }
        if (!TextUtils.isEmpty(result.getCustomerDetails().getRef())) {
            details.add(new ObjectDetailValue(getString(R.string.payments_umeme_customer_reference), result.getCustomerDetails().getRef()));
        }
        if (!TextUtils.isEmpty(result.getCustomerDetails().getTelephone())) {
            details.add(new ObjectDetailValue(getString(R.string.payments_umeme_customer_phone), result.getCustomerDetails().getTelephone()));
        }
        if (!TextUtils.isEmpty(result.getCustomerDetails().getType())) {
            details.add(new ObjectDetailValue(getString(R.string.payments_umeme_customer_type), result.getCustomerDetails().getType()));
        }
        if (!TextUtils.isEmpty(result.getPaymentType())) {
            details.add(new ObjectDetailValue(getString(R.string.payments_umeme_payment_type), result.getPaymentType()));
        }

        BigDecimal amount = result.getAmountDefaultCurrency();
        String currencyAmount = result.getCurrencyDefault();

        // amount + "" is not empty even for a null amount, which becomes "null", so this balance
        // row is always added.
        if (!TextUtils.isEmpty(amount + "")) {
            details.add(new ObjectDetailValue(getString(R.string.payments_umeme_balance), TextFormatter.formatMoneyCeil(amount) + " " + currencyAmount));
        }

        if (schedulingFragment != null) {
            // scheduleSelection was set by submitPayment just before this call. A null result from
            // buildScheduleDetails adds no rows.
            ArrayList<Object> scheduleDetails = buildScheduleDetails(scheduleSelection, scheduleFreq, TransactionFormFragment.TransactionType.Transfer);
            if (scheduleDetails != null) {
                details.addAll(scheduleDetails);
            }
        }

        // The rate row appears only while the rate label is shown, which is the case only for
        // non-UGX accounts, and only when a display rate was received.
        if (exchangeRateTv.getVisibility() != View.GONE) {
            if (exchangeValue != null && exchangeValue.getResult() != null && !TextUtils.isEmpty(exchangeValue.getResult().getDisplayRate())) {
                details.add(new ObjectDetailValue(getString(R.string.payments_umeme_exchange_rate), TextFormatter.formatMoney(exchangeValue.getResult().getDisplayRate())));
            }
        }

        // The currency after the negotiated amount follows useDefaultCurrency, matching the
        // currency that refreshExchangeRate and the exchange callback pass to the negotiated-rate
        // fragment.
        if (negotiatedRateFragment.isNegotiatedRateChecked()) {
            details.add(new ObjectDetailValue(getString(R.string.general_negotiated_rate), TextFormatter.formatMoney(negotiatedRateFragment.getNegotiatedRateText())));
            if (useDefaultCurrency) {
                details.add(new ObjectDetailValue(getString(R.string.general_negotiated_rate_amount), TextFormatter.formatMoney(negotiatedRateFragment.getResult().toString()) + " " + currency));
            } else {
                details.add(new ObjectDetailValue(getString(R.string.general_negotiated_rate_amount), TextFormatter.formatMoney(negotiatedRateFragment.getResult().toString()) + " UGX"));
            }
            details.add(new ObjectDetailValue(getString(R.string.general_negotiated_rate_reference_number), negotiatedRateFragment.getReferenceNumber()));
        }

        return details;
    }

    /**
     * Builds the payment input, optional schedule and confirmation, then moves the manager to the
     * next step. It expects validateForm to have passed and customerDetails to be set, and for
     * non-UGX accounts it reads the stored exchangeValue.
     */
    private void submitPayment() {
        String favouriteId = "";
        UmemePaymentInput result;
        String currencyToSubmit;
        BigDecimal amount;
        BigDecimal amountDefaultCurrency;
        String currencyDefault;
        BigDecimal rate;
        BigDecimal rateToDefaultCurrency;

        if (favourite != null) {
            favouriteId = favourite.getiD();
        }

        // Position 0 is "total payment" and position 1 is "other value", following the order in
        // which bindViews added the option items.
        int paymentOptSelected = (int) paymentOptionsPicker.getSelectedPositions().get(0);

        // There are four cases, by option and currency. Full balance in UGX submits balanceAbs at
        // rate 1. Full balance in another currency submits valueDefaultCurrency as the amount and
        // value as the UGX amount. "Other value" submits the typed amount, with valueTo as the UGX
        // amount when the currency is not UGX.
        if (paymentOptSelected == 0) {

            if (!currency.equalsIgnoreCase("UGX")) {
                amount = new BigDecimal(exchangeValue.getResult().getValueDefaultCurrency());
                amountDefaultCurrency = new BigDecimal(exchangeValue.getResult().getValue());
                currencyToSubmit = currency;
                currencyDefault = "UGX";
                rate = new BigDecimal(exchangeValue.getResult().getRate());
                rateToDefaultCurrency = new BigDecimal(exchangeValue.getResult().getDisplayRate());
            } else {
                amount = balanceAbs;
                amountDefaultCurrency = amount;
                currencyToSubmit = "UGX";
                currencyDefault = "UGX";
                rate = BigDecimal.ONE;
                rateToDefaultCurrency = BigDecimal.ONE;
            }
        } else {
            if (!currency.equalsIgnoreCase("UGX")) {
                amount = new BigDecimal(amountEt.getText());
                amountDefaultCurrency = new BigDecimal(exchangeValue.getResult().getValueTo());
                currencyToSubmit = currency;
                currencyDefault = "UGX";
                rate = new BigDecimal(exchangeValue.getResult().getRate());
                rateToDefaultCurrency = new BigDecimal(exchangeValue.getResult().getDisplayRate());
            } else {
                amount = new BigDecimal(amountEt.getText());
                amountDefaultCurrency = amount;
                currencyToSubmit = "UGX";
                currencyDefault = "UGX";
                rate = BigDecimal.ONE;
                rateToDefaultCurrency = BigDecimal.ONE;
            }
        }

        // Every field comes from the lookup result except the phone, which is taken from the form,
        // so an edited phone number is what gets submitted.
        CustomerDetails customerDetailsInput = new CustomerDetails(customerDetails.getResult().getBalance(), customerDetails.getResult().getCredit(), customerDetails.getResult().getName(), customerDetails.getResult().getRef(), customerPhoneEt.getText(), customerDetails.getResult().getType());

        // The same picker position is read twice, once for the description and once for the code.
        // The currency mode flag is "1" in full-payment mode and "2" otherwise.
        result = new UmemePaymentInput(amount, amountDefaultCurrency, null, currencyToSubmit, currencyDefault, paymentTypesList.get((int) paymentTypesPicker.getSelectedPositions().get(0)).getPaymentTypeDescription(),
                paymentTypesList.get((int) paymentTypesPicker.getSelectedPositions().get(0)).getPaymentTypeCode(), customerDetailsInput, null, null,
                selectedProduct.getDisplayNumber(), (useDefaultCurrency ? "1" : "2"), null, rate, rateToDefaultCurrency, negotiatedRateFragment.isNegotiatedRateChecked(), negotiatedRateFragment.getNegotiatedRate(), negotiatedRateFragment.getReferenceNumber(), negotiatedRateFragment.getResult(), negotiatedRateFragment.getDirection());

        String scheduleFreq = "";
        if (schedulingFragment != null) {
            scheduleSelection = schedulingFragment.buildScheduleConfig();
            if (scheduleSelection != null) {

                // Switches from "" to null once a schedule exists. If the description lookup below
                // fails, null is what reaches ScheduleInput and the confirmation.
                scheduleFreq = null;
                String frequencyId = null;
                try {
                    // The frequency index maps to getFrequencyItems() by position, the same order
                    // in which onGenericItemsLoaded built the frequency picker items.
                    frequencyId = getFrequencyItems().get(scheduleSelection.getFrequencyIndex()).getEntityId();
                } catch (Exception e) {
                    //Do nothing
                }
                // Any failure here, such as an index outside the list, is swallowed and leaves the
                // description null.
                try {
                    scheduleFreq = getFrequencyItems().get(scheduleSelection.getFrequencyIndex()).getDescription();
                } catch (Exception e) {
                    //Do nothing
                }

                // The recurrent option index is zero-based while fromId receives index + 1; for
                // example, index 0 becomes id 1.
                result.setScheduleInput(new ScheduleInput(frequencyId, scheduleFreq, ScheduleInput.ScheduleType.fromId(scheduleSelection.getRecurrentOptionIndex() + 1),
                        scheduleSelection.isRecurrent(),
                        DateHelper.formatDate(scheduleSelection.getStartDate()), DateHelper.formatDate(scheduleSelection.getEndDate()), scheduleSelection.getNumberOfTransactions()));
            }
        }

        // The input goes to the manager before the confirmation is built, and the confirmation
        // reads the same result object.
        paymentsManager.submitPaymentInput(result);

        ArrayList<Object> details = buildConfirmationDetails(result, scheduleFreq);

        // UGX accounts show the UGX amount. Other accounts show the amount rounded up to two
        // decimals; for example, 12.341 becomes 12.35.
        TransactionConfirmation confirmation = TransactionConfirmation.create(1000022, currency.equalsIgnoreCase("UGX") ? CurrencyFormatter.formatCurrency(result.getAmountDefaultCurrency() + "", result.getCurrencyDefault(), true, true) : CurrencyFormatter.formatCurrency(result.getAmount().setScale(2, RoundingMode.UP).toPlainString(), result.getCurrency(), true, true), result.getCurrency(), details, favouriteId, getString(R.string.main_menu_payments_umeme_payments), R.drawable.ic_op_payments_services);

        // The confirmation is stored before showNextStep so that the next step can find it.
        paymentsManager.setConfirmation(confirmation);
        paymentsManager.showNextStep();
    }

    /**
     * Replaces the account chooser in chooser_frame. A product number taken from the page data
     * preselects that account; otherwise the chooser opens with its title. The values 18 and 1 are
     * passed as the category and operation filters.
     */
    private void setupProductChooser() {

        ArrayList<Integer> productCategoryTypesFilter = new ArrayList<>();
        productCategoryTypesFilter.add(18);

        ArrayList<Integer> productAcountOperationsAllowed = new ArrayList<>();
        productAcountOperationsAllowed.add(1);
        if (selectedProductNumber != null) {

            productChooser = ProductChooserFragment.newInstanceWithNumber(productCategoryTypesFilter, selectedProductNumber, productAcountOperationsAllowed, paymentsManager.getTransactionIds()[0]);
        } else {
            productChooser = ProductChooserFragment.newInstanceWithTitle(productCategoryTypesFilter, productAcountOperationsAllowed, paymentsManager.getTransactionIds()[0]);
        }
        if (getActivity() != null) {
            // commitAllowingStateLoss lets the replacement go through even when it runs after
            // state has been saved, for example from closeFavourite.
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.chooser_frame, productChooser).commitAllowingStateLoss();
        }
    }

    /**
     * Finds the views and wires the listeners, attaches the negotiated-rate fragment, and requests
     * the payment types. It needs rootLayout, so it runs after inflation in onCreateView.
     */
    private void bindViews() {

        customerReferenceEt = rootLayout.findViewById(R.id.customer_reference_et);
        // Leaving the reference field starts a customer lookup.
        customerReferenceEt.getEditTextView().setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                onCustomerReferenceChanged();
            }
        });

        customerPhoneEt = rootLayout.findViewById(R.id.customer_phone_et);
        // Pressing next, done or go on the phone keyboard also starts a lookup when the phone
        // field is not empty. Returning false lets the keyboard action proceed.
        customerPhoneEt.getEditTextView().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                if (!TextUtils.isEmpty(customerPhoneEt.getText()) && !TextUtils.isEmpty(customerPhoneEt.getText())) {
                    onCustomerReferenceChanged();
                }
            }
            return false;
        });

        negotiatedRateFrame = rootLayout.findViewById(R.id.negotiated_rate_frame);

        negotiatedRateFragment = new NegotiatedRatesFragment();
        negotiatedRateFragment.setCallback(this);

        FragmentManager childFragmentManager = getFragmentManager();
        // commit() is asynchronous, so the negotiated-rate fragment may have no view yet when a
        // saved transaction arrives. onTransactionLoaded handles that case with pendingSchedule.
        childFragmentManager.beginTransaction().replace(R.id.negotiated_rate_frame, negotiatedRateFragment).commit();

        paymentTypesPicker = rootLayout.findViewById(R.id.payment_types_sp);
        paymentTypesPicker.setPickerErrorMessageText(getString(R.string.error_invalid_option));
        paymentTypesPicker.setPickerDialogToolbarTitle(getString(R.string.payments_umeme_payment_types));

        paymentOptionsPicker = rootLayout.findViewById(R.id.payment_options_sp);
        ArrayList<PickerItem> paymentOptions = new ArrayList<>();
        paymentOptions.add(new PickerItem(getString(R.string.payments_dstv_total_payment)));
        paymentOptions.add(new PickerItem(getString(R.string.payments_dstv_other_value)));
        paymentOptionsPicker.setListItems(paymentOptions);

        // Switching between full balance and "other value" shows or hides the amount field, flips
        // useDefaultCurrency, and re-requests the rate in the new mode.
        paymentOptionsPicker.setPickerLabelChangeListener(new PickerView.PickerLabelChangeListener() {
            @Override
            public void onLabelChanged() {
                if ((int) paymentOptionsPicker.getSelectedPositions().get(0) != 0) {
                    rootLayout.findViewById(R.id.other_value_amount).setVisibility(View.VISIBLE);
                    useDefaultCurrency = false;
                    refreshExchangeRate();
                } else {
                    rootLayout.findViewById(R.id.other_value_amount).setVisibility(View.GONE);
                    useDefaultCurrency = true;
                    refreshExchangeRate();
                }
                clearPaymentOptions();
            }
        });

        amountEt = rootLayout.findViewById(R.id.amount_et);
        amountEt.getEditTextView().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                refreshExchangeRate();
            }
            return false;
        });

        // Runs on both focus gain and focus loss. BigDecimal.equals counts scale, so editing "10"
        // into "10.0" counts as a change and triggers another rate request. Text that is not a
        // number is ignored.
        amountEt.getEditTextView().setOnFocusChangeListener((v, hasFocus) -> {
            if (!TextUtils.isEmpty(amountEt.getText())) {
                BigDecimal newAmount;
                try {
                    newAmount = new BigDecimal(amountEt.getText());
                } catch (NumberFormatException e) {
                    return;
                }
                if (!newAmount.equals(lastAmount)) {
                    lastAmount = newAmount;
                    refreshExchangeRate();
                }
            }
        });

        // On the back key, a changed numeric amount triggers a rate request and consumes the event
        // by returning true. In every other case the event passes on.
        amountEt.getEditTextView().setOnKeyListener((v, keyCode, event) -> {
            if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
                if (!TextUtils.isEmpty(amountEt.getText())) {
                    BigDecimal newAmount;
                    try {
                        newAmount = new BigDecimal(amountEt.getText());
                    } catch (NumberFormatException e) {
                        return false;
                    }
                    if (!newAmount.equals(lastAmount)) {
                        lastAmount = newAmount;
                        refreshExchangeRate();
                        return true;
                    }
                }
            }
            return false;
        });

        currencyTv = rootLayout.findViewById(R.id.currency_tv);
        // Payment types are requested as soon as the views are bound, so the response may arrive
        // before or after a saved transaction is loaded.
        paymentsManager.requestPaymentTypes(requestCode, paymentTypesCallback);

        submitButton = rootLayout.findViewById(R.id.generic_trx_btn);
        // The submit button stays hidden until a customer lookup succeeds.
        submitButton.setVisibility(View.GONE);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateForm()) {
                    // Without a successful lookup there is nothing to build the input from, so the
                    // click is ignored.
                    if (customerDetails != null) {
                        submitPayment();
                    }
                }
            }
        });

        exchangeRateTv = rootLayout.findViewById(R.id.exchangeRate_tv);
    }

    /**
     * On error, the handler shows retry and dashboard choices, clears the amount, lastAmount and
     * exchangeValue, and resets the negotiated-rate fragment to the UGX balance. On success, it
     * stores the response and fills the amount, the rate label and the negotiated-rate setup for
     * the current mode.
     */
    private ResponseCallback<ResponseExchangesValue> createExchangeCallback() {
        return new ResponseCallback<ResponseExchangesValue>() {
            @Override
            public void onError(String errorDetails, ErrorObj errorObj) {
                Action action = new Action() {
                    @Override
                    public void execute() {
                        // The retry always converts balanceAbs, whichever mode is selected.
                        paymentsManager.requestExchangesValue(requestCode, currency, "UGX", balanceAbs.toPlainString(), exchangeCallback);
                    }
                };
                Action actionDashboard = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };
                showStaticDialogWithFallback(null, errorDetails, new AlertButtonObject(getResources().getString(R.string.error_retry), action), new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), actionDashboard), AlertDialogFragment.AlertType.ERROR.getCode(), false);
                amountEt.setText("");
                lastAmount = BigDecimal.ZERO;
                // Clearing the stored response makes validateForm request the rate again before a
                // non-UGX submission in full-payment mode.
                exchangeValue = null;
                negotiatedRateFragment.setup(null, "", balanceAbs.toString(), "UGX", false);
            }

            @Override
            public void onSuccess(ResponseExchangesValue value) {
                if (value != null) {
                    if (value.getResult() != null) {
                        exchangeValue = value;
                        try {
                            // Full-payment mode fills the field with valueDefaultCurrency, and
                            // "other value" mode with value, both with two decimals. A formatting
                            // failure writes "0" instead.
                            if (useDefaultCurrency) {
                                amountEt.setText(TextFormatter.formatDecimal(value.getResult().getValueDefaultCurrency(), 2));
                            } else {
                                amountEt.setText(TextFormatter.formatDecimal(value.getResult().getValue(), 2));
                            }
                        } catch (Exception e) {
                            amountEt.setText("0");
                        }
                        isSellingRate = value.getResult().isSellingRate();
                        rate = value.getResult().getRate();
                        exchangeRateTv.setVisibility(View.VISIBLE);
                        negotiatedRateFrame.setVisibility(View.VISIBLE);
                        exchangeRateTv.setText(buildExchangeRateLabel(value));
                        if (useDefaultCurrency) {
                            negotiatedRateFragment.setup(isSellingRate, rate, balanceAbs.toString(), currency, false);
                        } else {
                            negotiatedRateFragment.setup(isSellingRate, rate, amountEt.getText(), "UGX", true);
                        }
                    }
                }
            }
        };
    }

    /**
     * On error, the handler hides the details panel and the submit button; its retry button does
     * nothing beyond closing the dialog. On success, it stores the result, rebuilds the detail
     * rows and, for non-UGX accounts, re-requests the rate for the new balance.
     */
    private ResponseCallback<ResponseUmemeCustomerDetails> createCustomerCallback() {
        return new ResponseCallback<ResponseUmemeCustomerDetails>() {
            @Override
            public void onError(String errorDetails, ErrorObj errorObj) {
                rootLayout.findViewById(R.id.payments_details).setVisibility(View.GONE);
                submitButton.setVisibility(View.GONE);
                Action action = new Action() {
                    @Override
                    public void execute() {

                    }
                };
                Action actionDashboard = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };
                showStaticDialogWithFallback(null, errorDetails, new AlertButtonObject(getResources().getString(R.string.error_retry), action), new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), actionDashboard), AlertDialogFragment.AlertType.ERROR.getCode(), false);
            }

            @Override
            public void onSuccess(ResponseUmemeCustomerDetails details) {
                if (details != null) {
                    if (details.getResult() != null) {
                        customerDetails = details;
                        // The balance is stored as an absolute value; for example, -45000 and
                        // 45000 both give 45000 to pay.
                        balanceAbs = details.getResult().getBalance().abs();
                        UmemePaymentStepOneFragment.this.rootLayout.findViewById(R.id.payments_details).setVisibility(View.VISIBLE);
                        submitButton.setVisibility(View.VISIBLE);
                        ViewGroup layout = rootLayout.findViewById(R.id.details_id);
                        // Old rows are removed first, so repeated lookups do not pile up duplicate
                        // rows.
                        layout.removeAllViews();
                        List<Pair<String, String>> fields = new ArrayList<>();
                        fields.add(new Pair<>(getString(R.string.payments_umeme_customer_name), customerDetails.getResult().getName()));
                        fields.add(new Pair<>(getString(R.string.payments_umeme_customer_reference), customerDetails.getResult().getRef()));
                        fields.add(new Pair<>(getString(R.string.payments_umeme_customer_phone), customerDetails.getResult().getTelephone()));
                        fields.add(new Pair<>(getString(R.string.payments_umeme_customer_type), customerDetails.getResult().getType()));
                        // For "PrePaid" customers the type picker is disabled and set to the type
                        // with code "2". Every other type leaves the picker editable.
                        if (customerDetails.getResult().getType().equals("PrePaid")) {
                            paymentTypesPicker.mainLayout.setEnabled(false);
                            paymentTypesPicker.setSelected(false);
                            restorePaymentTypeSelection();
                        } else {
                            paymentTypesPicker.mainLayout.setEnabled(true);
                            paymentTypesPicker.setSelected(true);
                        }
                        fields.add(new Pair<>(getString(R.string.payments_umeme_balance), TextFormatter.formatMoneyCeil(customerDetails.getResult().getBalance().abs()) + " UGX"));
                        fields.add(new Pair<>(getString(R.string.payments_umeme_credit), TextFormatter.formatMoneyCeil(customerDetails.getResult().getCredit()) + " UGX"));
                        LinearLayout layoutLabels = UmemePaymentStepOneFragment.this.rootLayout.findViewById(R.id.details_id);
                        for (Pair<String, String> field : fields) {
                            View view = getActivity().getLayoutInflater().inflate(R.layout.generic_label_value, null);
                            ((TextView) view.findViewById(R.id.label)).setText(field.first);
                            ((TextView) view.findViewById(R.id.value)).setText(field.second);
                            layoutLabels.addView(view);
                        }

                        // With no account selected yet, currency is null, so this test passes but
                        // refreshExchangeRate returns without sending a request.
                        if (!"UGX".equalsIgnoreCase(currency)) {
                            refreshExchangeRate();
                        }

                    }
                }
            }
        };
    }

    /**
     * On error, the handler offers to request the list again or to go to the dashboard. On
     * success, it stores and sorts the list, fills the picker, records the position of code "2",
     * and applies a pending saved selection.
     */
    private ResponseCallback<ResponseUmemePaymentTypes> createPaymentTypesCallback() {
        return new ResponseCallback<ResponseUmemePaymentTypes>() {
            @Override
            public void onError(String errorDetails, ErrorObj errorObj) {
                Action action = new Action() {
                    @Override
                    public void execute() {
                        paymentsManager.requestPaymentTypes(requestCode, paymentTypesCallback);
                    }
                };
                Action actionDashboard = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };
                showStaticDialogWithFallback(null, errorDetails, new AlertButtonObject(getResources().getString(R.string.error_retry), action), new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), actionDashboard), AlertDialogFragment.AlertType.ERROR.getCode(), false);
            }

            @Override
            public void onSuccess(ResponseUmemePaymentTypes value) {
                if (value != null && value.getResult() != null) {
                    paymentTypesList = value.getResult();
                    // Sorting by description happens only on API 24 and above; on older devices
                    // the list keeps the order received. The picker is built from the list
                    // afterwards, so positions still match either way.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        paymentTypesList.sort(new Comparator<ResponseUmemePaymentTypes.ResponseUmemePaymentsTypesResult>() {
                            @Override
                            public int compare(ResponseUmemePaymentTypes.ResponseUmemePaymentsTypesResult o1, ResponseUmemePaymentTypes.ResponseUmemePaymentsTypesResult o2) {
                                return o1.getPaymentTypeDescription().compareTo(o2.getPaymentTypeDescription());
                            }
                        });
                    }
                    if (paymentTypesList != null) {
                        ArrayList<PickerItem> paymentTypesItems = new ArrayList<>();
                        for (int i = 0; i < paymentTypesList.size(); i++) {
                            paymentTypesItems.add(new PickerItem(paymentTypesList.get(i).getPaymentTypeDescription()));
                            // The loop does not stop at a match, so if several types carry code
                            // "2" the last one is kept.
                            if (paymentTypesList.get(i).getPaymentTypeCode().equals("2")) {
                                paymentTypeIndex = i;
                            }
                        }
                        paymentTypesPicker.setListItems(paymentTypesItems);

                        // This applies a saved type that fillFromPendingInput could not select
                        // because the list had not arrived yet.
                        if (hasPendingSelection) {
                            for (int i = 0; i < paymentTypesList.size(); i++) {
                                if (selectedPaymentTypeCode.equals(paymentTypesList.get(i).getPaymentTypeCode())) {
                                    paymentTypesPicker.setSelectedPosition(i);
                                    onCustomerReferenceChanged();
                                    break;
                                }
                            }
                            hasPendingSelection = false;
                        }

                    }
                }
            }
        };
    }

    /**
     * Selects the position found for code "2", and is used when a prepaid customer is looked up.
     */
    private void restorePaymentTypeSelection() {
        if (paymentTypesPicker != null) {
            paymentTypesPicker.setSelectedPosition(paymentTypeIndex);
        }
    }

    private void onCustomerReferenceChanged() {
        // The reference is recorded even if the lookup below is not sent because validation fails.
        lastCustomerReference = customerReferenceEt.getText();
        fetchCustomerDetails();
    }

    /**
     * Most checks return false at the first failure. Some of them start a request (a lookup or a
     * rate refresh), so the user has to press submit again after the response. Only the final
     * balance check combines with the running result.
     */
    private boolean validateForm() {

        boolean valid = true;
        if (schedulingFragment != null) {
            schedulingFragment.frequencyPicker.clearError();
            schedulingFragment.transactionEndPicker.clearError();
            schedulingFragment.numberOfTransactionsField.clearError();
            schedulingFragment.endDatePicker.clearError();
        }
        // With no payment option selected, the option picker shows its error and validation stops.
        if (paymentOptionsPicker.getSelectedPositions().isEmpty()) {
            paymentOptionsPicker.showError();
            return false;
        }
        if ((int) paymentOptionsPicker.getSelectedPositions().get(0) == 1) {
            if (TextUtils.isEmpty(amountEt.getText())) {
                showErrorDialog(getString(R.string.payments_makerere_error_amount));
                return false;
            }
            // compareTo treats "0", "0.00" and "0.0" all as zero, unlike equals, which counts
            // scale.
            if (new BigDecimal(amountEt.getText().toString()).compareTo(BigDecimal.ZERO) == 0) {
                showErrorDialog(getString(R.string.payments_makerere_error_amount));
                return false;
            }
        }

        if (TextUtils.isEmpty(customerPhoneEt.getText())) {
            customerPhoneEt.setErrorMessage(getResources().getString(R.string.error_invalid_number));
            customerPhoneEt.showErrorState();
            return false;
        }

        if (paymentTypesPicker.getSelectedPositions().isEmpty()) {
            paymentTypesPicker.showError();
            return false;
        }

        // A reference edited since the last lookup is looked up now, and submission waits for the
        // response.
        if (!lastCustomerReference.equals(customerReferenceEt.getText())) {
            onCustomerReferenceChanged();
            return false;
        }

        // For non-UGX accounts, an amount changed since the last rate request gets a new rate
        // first, so submission uses the matching conversion.
        if (!currency.equals("UGX") && !lastAmountText.equals(amountEt.getText())) {
            refreshExchangeRate();
            return false;
        }

        if (schedulingFragment != null && !schedulingFragment.isValid()) {
            return false;
        }

        // The amount checked against the account is in the account currency: the converted balance
        // for non-UGX full payment, balanceAbs for UGX, or the typed amount in "other value" mode.
        if (selectedProduct != null && balanceAbs != null) {
            BigDecimal amount;
            if (useDefaultCurrency) {
                if (!"UGX".equals(currency)) {
                    if (exchangeValue == null || exchangeValue.getResult() == null) {
                        refreshExchangeRate();
                        return false;
                    }
                    amount = new BigDecimal(exchangeValue.getResult().getValueDefaultCurrency());
                } else {
                    amount = balanceAbs;
                }
            } else {
                amount = new BigDecimal(amountEt.getText());
            }
            valid = checkAvailableBalanceWithSchedule(selectedProduct, amount, schedulingFragment) && valid;
        }

        return valid;
    }

    @Override
    public void onNegotiatedRatesReady() {
        // Runs the fill that onTransactionLoaded deferred because the negotiated-rate fragment had
        // no view at that time.
        if (pendingSchedule) {
            fillFromPendingInput();
        }
    }

    @Override
    public void onProductSelected(Object item) {

        selectedProduct = (CustomerProduct) item;

        // This is false on the first selection, because currency is still null then.
        boolean currencyChanged = (currency != null && !currency.equals(selectedProduct.getCurrency()));

        currency = selectedProduct.getCurrency();
        currencyTv.setText(currency);

        if (!"UGX".equalsIgnoreCase(currency)) {
            if (currencyChanged) {
                // When the currency changes, the previous response's value is put into the field
                // before the new rate request replaces it.
                if (exchangeValue != null && exchangeValue.getResult() != null) {
                    amountEt.setText(exchangeValue.getResult().getValue());
                }
            }
            refreshExchangeRate();

            exchangeRateTv.setVisibility(View.VISIBLE);
            negotiatedRateFrame.setVisibility(View.VISIBLE);
        } else {
            exchangeRateTv.setVisibility(View.GONE);
            negotiatedRateFrame.setVisibility(View.GONE);
            if (customerDetails != null) {
                // The balance is made absolute, then truncated to a whole number; for example,
                // 45000.75 is shown as "45000".
                amountEt.setText(customerDetails.getResult().getBalance().abs().toBigInteger().toString());
            }
        }
    }

    @Override
    public void onGenericItemsLoaded(List<GenericItem> genericItems) {
        if (paymentsManager.isSchedulingEnabled()) {
            if (genericItems != null) {
                ArrayList<PickerItem> scheduleFreqItems = new ArrayList<>();

                for (int i = 0; i < genericItems.size(); i++) {
                    scheduleFreqItems.add(new PickerItem(genericItems.get(i).getDescription()));

                }
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null) {
                    rootLayout.findViewById(R.id.scheduling_frame).setVisibility(View.VISIBLE);
                    schedulingFragment = SchedulingFragment.newInstance(scheduleFreqItems);
                    fragmentManager.beginTransaction()
                            .replace(R.id.scheduling_frame, schedulingFragment)
                            .commitNow();
                }
                // The fill is repeated here only when the saved transaction carries a schedule.
                if (pendingInput != null && pendingInput.getScheduleInput() != null) {
                    fillFromPendingInput();
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        // Called through the manager, which registered this fragment as its loading view in
        // onCreate.
        rootLayout.hideLoader();
    }

    @Override
    public void onNonEditableFieldsLoaded(List<NonEditableFields> nonEditableFields) {
        //Set fields disabled according to configs
        for (NonEditableFields field : nonEditableFields) {

            if (field.getTransactionLabelId() == 5006) {
                customerReferenceEt.getEditTextView().setEnabled(false);
            }
        }
    }

    @Override
    public void applyConfiguration(List<ConfigurationItemObj> configurationItems) {
        applyConfigurationVisibility(paymentOptionsPicker, "PARTIAL.PAYMENT", false);

        for (ConfigurationItemObj configurationItemObj : configurationItems) {
            if (configurationItemObj.getProperty().equals("PARTIAL.PAYMENT.DEFAULT")) {
                partialPaymentIndex = Integer.parseInt(configurationItemObj.getValue()) - 1;
            }
        }

        if (paymentOptionsPicker != null && partialPaymentIndex != -1) {
            paymentOptionsPicker.setSelectedPosition(partialPaymentIndex);
        }
    }

    @Override
    public void closeFavourite() {
        super.closeFavourite();
        customerReferenceEt.setText("");
        customerPhoneEt.setText("");
        customerReferenceEt.getEditTextView().setEnabled(true);
        paymentTypesPicker.clearSelection();
        ViewGroup layout = rootLayout.findViewById(R.id.details_id);
        layout.removeAllViews();
        rootLayout.findViewById(R.id.payments_details).setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        if (schedulingFragment != null) {
            schedulingFragment.resetForm();
        }
        hideFavouriteIcon();
        setupProductChooser();
    }

    @Override
    public void onTransactionLoaded(UmemePaymentInput pendingInput) {
        this.pendingInput = pendingInput;
        // The favourite is captured so that submitPayment can pass its id to the confirmation.
        if (paymentsManager.getTransactionContext().getFavourite() != null) {
            favourite = paymentsManager.getTransactionContext().getFavourite();
        }
        // Filling writes to the negotiated-rate fragment, so it waits for onNegotiatedRatesReady
        // unless that fragment is already ready.
        if (negotiatedRateFragment.getView() == null) {
            pendingSchedule = true;
        } else {
            fillFromPendingInput();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent fragment must be the payments manager, because the cast fails otherwise and
        // every later step depends on it.
        paymentsManager = (UmemePaymentsManagerFragment) getParentFragment();
        if (paymentsManager != null) {
            paymentsManager.setLoadingView(this);
            paymentsManager.setResultListener(this);
        }

        resetToolbar();

        // Retaining the instance keeps the form fields and pending state across configuration
        // changes.
        setRetainInstance(true);
        PageData pageData = paymentsManager.getPageData();
        if (pageData != null) {
            // Read here because setupProductChooser, called later from onCreateView, uses it to
            // preselect the account.
            selectedProductNumber = pageData.getSelectedProductNumber();
        }
        if (paymentsManager.getTransactionContext().getFavourite() != null) {
            favourite = paymentsManager.getTransactionContext().getFavourite();
        }
        registerCallbacks();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_umeme_step_1, container, false);
        setupProductChooser();
        bindViews();
        hideFavouriteIcon();
        super.onCreateView(inflater, container, savedInstanceState);
        return rootLayout;
    }

    @Override
    public void showLoading() {
        // Shows the loader that covers the form while the manager waits on a request.
        rootLayout.showLoader();
    }
}
