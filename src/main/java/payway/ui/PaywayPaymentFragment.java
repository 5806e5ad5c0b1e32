/*
 * Runs the first step of a Payway bill payment. The user picks a source account, enters a customer
 * number, phone and amount, and this step checks the customer remotely, converts non-UGX amounts
 * through an exchange-rate request and checks the provider's amount limits. It then passes a built
 * PaywayPaymentInput and confirmation data to the parent PaywayManagerFragment. onCreate attaches
 * to that parent and requests provider details, and onCreateView embeds the product chooser and
 * wires the field listeners. Focus changes and keyboard actions start requests whose three
 * callback fields write into shared state (customerValidation, exchangeValue, minAmount,
 * maxAmount), and submitPayment runs only after validateInputs passes.
 */
package payway.ui;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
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

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.filter.PageRouter;
import app.ui.TextFormatter;
import app.util.AmountFormatter;
import app.util.CurrencyFormatter;
import app.util.DateHelper;

import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.payments.Payway.PaywayManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.components.productChooser.ProductChooserFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.inputs.PaywayPaymentInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePaywayServiceProviderDetails;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePaywayValidateCustomer;
import com.obledor.android.dfcumobile.objects.NonEditableFields;
import com.obledor.android.dfcumobile.objects.PageData;

import confirmation.TransactionConfirmation;

import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;

import picker.PickerItem;

import scheduling.ui.SchedulingFragment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements SelectionResultListener so the embedded product chooser reports the chosen account
 * through onProductSelected, and the type parameter ties the base form's loading callbacks to
 * PaywayPaymentInput.
 */
public class PaywayPaymentFragment extends TransactionFormFragment<PaywayPaymentInput> implements SelectionResultListener {
    private static final String TAG = PaywayPaymentFragment.class.getSimpleName();
    /**
     * Taken from the class object's hash code, so the exchange, provider and validation requests
     * made here all carry the same id.
     */
    private static final Integer REQUEST_ID = PaywayPaymentFragment.class.hashCode();

    private PaywayManagerFragment paywayManager;
    private ProductChooserFragment productChooser;
    private SuperRelativeLayout rootLayout;
    private SchedulingFragment scheduleFragment;
    private SchedulingFragment.ScheduleConfig scheduleSelection;
    private CustomerProduct selectedProduct;

    private CustomEditTextView phoneField, customerNumberField, amountField;
    private TextView currencyLabel, exchangeRateLabel;
    private Button submitButton;

    /**
     * A transaction loaded from outside, for example a favourite, kept so applyPendingInput can
     * run again once the schedule fragment exists.
     */
    private PaywayPaymentInput pendingInput;

    /**
     * Built during field initialization, before onCreate, so they are ready when registerCallbacks
     * sends the first request; each callback reads and writes this fragment's fields directly.
     */
    private ResponseCallback<ResponseExchangesValue> exchangeCallback = createExchangeCallback();
    private ResponseCallback<ResponsePaywayServiceProviderDetails> providerCallback = createProviderCallback();
    private ResponseCallback<ResponsePaywayValidateCustomer> validateCallback = createValidationCallback();

    private String currency;
    private FavouriteInput favourite;
    /**
     * Set only by a successful validation response; submitPayment reads its result, which is why
     * submission waits for the submit button that the same response reveals.
     */
    private ResponsePaywayValidateCustomer customerValidation;
    private ResponseExchangesValue exchangeValue;
    private String selectedProductNumber;
    /**
     * amountValue holds the amount last used for a rate request and starts at zero. minAmount and
     * maxAmount stay null until provider details arrive, and while either is null submitPayment
     * skips the limit check.
     */
    private BigDecimal minAmount, maxAmount, amountValue = BigDecimal.ZERO;
    /**
     * Holds "customerNumber;phone" from the latest validation attempt; validateInputs compares it
     * with the current fields to catch edits made after validation.
     */
    private String lastCustomerKey = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The parent manager is registered as the host for this fragment's loading view and
        // account-opening contract.
        paywayManager = ((PaywayManagerFragment) getParentFragment());
        if(paywayManager != null) {
            paywayManager.setLoadingView(this);
            paywayManager.setAccountOpeningContract(this);
        }

        resetToolbar();
        // Retaining the instance keeps the form state, such as the rate, limits and validation
        // result, across configuration changes.
        setRetainInstance(true);
        // The preselected account number must be read here, before onCreateView, because
        // setupProductChooser uses it to choose how it builds the chooser.
        PageData pageData = paywayManager.getPageData();
        if(pageData != null) {
            selectedProductNumber = pageData.getSelectedProductNumber();
        }
        if(paywayManager.getTransactionHost().getSelectedFavourite() != null){
            favourite = paywayManager.getTransactionHost().getSelectedFavourite();
        }

        // Sends the provider-details request once per onCreate, which fills the amount limits.
        registerCallbacks();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The chooser is placed before the fields are bound. Both steps happen before the base
        // class's onCreateView runs on the new layout.
        rootLayout = (SuperRelativeLayout) inflater.inflate(com.dfcu.android.dfcumobile.R.layout.fragment_payway_payment_step1, container, false);
        setupProductChooser();
        bindViews();
        hideFavouriteIcon();
        super.onCreateView(inflater, container, savedInstanceState);
        return rootLayout;
    }

    @Override
    public void onProductSelected(Object product) {
        // When the account changes to one in another currency, the old rate label is hidden and a
        // new rate is requested for the current amount. On the first selection currency is still
        // null, so only the currency label is set.
        selectedProduct = (CustomerProduct) product;
        boolean hasChanged = false;
        if(currency != null) {
            if(!currency.equals(selectedProduct.getCurrency())) {
                hasChanged = true;
                exchangeRateLabel.setVisibility(View.GONE);
            }
        }
        // From here on, rate requests, the confirmation and submitPayment all use the newly
        // selected account's currency.
        currency = selectedProduct.getCurrency();
        currencyLabel.setText(currency);
        if(hasChanged) {
            if(("UGX" == currency )) {
            } else {
                refreshExchangeRate();
            }
        }
    }

    @Override
    public void onTransactionLoaded(PaywayPaymentInput paywayManagerInput) {
        // The favourite is read again because it can change between onCreate and loading. The
        // input is applied at once, and onGenericItemsLoaded replays it if it carries schedule
        // data that needs the schedule fragment.
        pendingInput = paywayManagerInput;
        if(paywayManager.getTransactionHost().getSelectedFavourite() != null){
            favourite = paywayManager.getTransactionHost().getSelectedFavourite();
        }
        applyPendingInput();
    }

    @Override
    public void onGenericItemsLoaded(List<GenericItem> list) {
        // Builds one picker item per generic item, in list order, so a picker position is the
        // index that submitPayment later uses to look up getGenericItems() for the entity id and
        // description.
        if(paywayManager.isSchedulingAvailable()) {
            if (list != null) {
                ArrayList<PickerItem> scheduleRegEx = new ArrayList<>();
                for (int i = 0; i < list.size(); ++i) {
                    scheduleRegEx.add(new PickerItem(list.get(i).getDescription()));
                }

                FragmentManager fm = getFragmentManager();
                if (fm != null) {
                    rootLayout.findViewById(com.dfcu.android.dfcumobile.R.id.scheduling_frame).setVisibility(View.VISIBLE);
                    scheduleFragment = SchedulingFragment.newInstance(scheduleRegEx);
                    // commitNow attaches the schedule fragment synchronously, so applyPendingInput
                    // below can fill it in the same call.
                    fm.beginTransaction()
                            .replace(com.dfcu.android.dfcumobile.R.id.scheduling_frame, scheduleFragment)
                            .commitNow();
                }

                // Input without schedule data is not replayed here; only input that carries a
                // schedule needs the newly created schedule fragment.
                if(pendingInput != null ) {
                    if (pendingInput.getScheduleInput() != null) {
                        applyPendingInput();
                    }
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        rootLayout.hideLoadingView();
    }

    @Override
    public void onNonEditableFieldsLoaded(List<NonEditableFields> nonEditableFields) {
        // Label id 5004 locks the customer-number field and 5005 locks the phone field; any other
        // id is ignored. closeFavourite unlocks both.
        for (NonEditableFields nonEditableField : nonEditableFields) {
            switch (nonEditableField.getTransactionLabelId()) {
                case 5004:
                    customerNumberField.getEditTextView().setEnabled(false);
                    break;
                case 5005:
                    phoneField.getEditTextView().setEnabled(false);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void closeFavourite() {
        // Leaving a favourite drops the pending input, unlocks and clears both customer fields,
        // removes the shown validation rows and hides submit, so a new validation is needed. The
        // amount and the chosen account are kept.
        super.closeFavourite();
        pendingInput = null;

        customerNumberField.getEditTextView().setEnabled(true);
        phoneField.getEditTextView().setEnabled(true);

        ((ViewGroup) rootLayout.findViewById(com.dfcu.android.dfcumobile.R.id.details_id)).removeAllViews();
        rootLayout.findViewById(com.dfcu.android.dfcumobile.R.id.payments_details).setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        if (scheduleFragment != null)
            scheduleFragment.resetForm();
        customerNumberField.setText("");
        phoneField.setText("");
    }

    @Override
    public void showLoading() {
        rootLayout.showLoadingView();
    }

    /**
     * Clears the previous rate before anything else, so a skipped or failed request leaves
     * exchangeValue null for validateInputs to notice. For example, an amount of "0" sends
     * nothing, while "250" on a USD account requests a USD-to-UGX conversion of "250".
     */
    private void refreshExchangeRate() {
        exchangeRateLabel.setVisibility(View.GONE);
        exchangeValue = null;
        // An empty field leaves the rate unrequested. Otherwise this expects the amount field to
        // hold a number, since new BigDecimal throws on non-numeric text.
        if(TextUtils.isEmpty(amountField.getText())) {
            return;
        }
        amountValue = new BigDecimal(amountField.getText());
        // compareTo returning 1 means the amount is strictly positive.
        if(amountValue.compareTo(BigDecimal.ZERO) == 1) {
            // UGX accounts need no conversion, so no request is sent and no rate is shown.
            if(!currency.equals("UGX")) {
                paywayManager.requestExchangeValue(REQUEST_ID, currency, "UGX", amountValue.toString(), exchangeCallback);
            }
        }
    }

    private void fetchProviderDetails() {
        paywayManager.requestServiceProviderDetails(REQUEST_ID, providerCallback);
    }

    private void validateCustomer() {
        // The key is recorded before the emptiness check, so even an incomplete attempt updates
        // it. Customer "C1" and phone "555" give "C1;555".
        lastCustomerKey = customerNumberField.getText() + ";" + phoneField.getText();
        if(!TextUtils.isEmpty(phoneField.getText()) && !TextUtils.isEmpty(customerNumberField.getText())) {
            // Submit is hidden while the request runs and is shown again only by the validation
            // callback's success branch.
            submitButton.setVisibility(View.GONE);
            paywayManager.requestCustomerValidation(REQUEST_ID, phoneField.getText(), customerNumberField.getText(), validateCallback);
        }
    }

    /**
     * Replays a loaded transaction: it selects the source account by number, fills the three
     * fields, starts customer validation and hands the schedule data to fillWithData.
     */
    private void applyPendingInput() {
        if(pendingInput != null) {
            setFavouriteToolbarVisible(false);
            String productNumber = pendingInput.getCustomerAccountNumber();
            if(productChooser != null) {
                productChooser.selectProductByNumber(productNumber);
            }
            customerNumberField.setText(pendingInput.getCustomerNumber());
            phoneField.setText(pendingInput.getCustomerPhone());
            amountField.setText(pendingInput.getAmount().toString());
            validateCustomer();
            fillWithData(pendingInput, scheduleFragment, pendingInput.getScheduleFrequencyCode());
        }
    }

    /**
     * Builds "<label> <converted amount> UGX (<display rate>)" from the exchange result.
     */
    private String buildExchangeRateText(ResponseExchangesValue exchangeValue) {

        return getResources().getString(com.dfcu.android.dfcumobile.R.string.payments_payway_exchange_rate) + " " +
                AmountFormatter.formatAmount(exchangeValue.getResult().getValueTo())
                + " UGX" + " (" + AmountFormatter.formatAmount(exchangeValue.getResult().getDisplayRate()) + ")";
    }

    /**
     * Adds confirmation rows in a fixed order (source account, phone, customer number, validation
     * fields, amount, schedule, rate). The text rows are added only when their value is non-empty.
     */
    private ArrayList<Object> buildConfirmationDetails(PaywayPaymentInput paywayManagerInput, String scheduleDescription){
        ArrayList<Object> details = new ArrayList<>();

        if (!TextUtils.isEmpty(selectedProduct.getDisplayNumber()))
            details.add(new ObjectDetailValue(getString(com.dfcu.android.dfcumobile.R.string.transactions_confirmation_origin_account), selectedProduct.getName() + " - " + TextFormatter.formatCardNumber(selectedProduct.getDisplayNumber())));

        if (!TextUtils.isEmpty(paywayManagerInput.getCustomerPhone()))
            details.add(new ObjectDetailValue(getString(com.dfcu.android.dfcumobile.R.string.payments_payway_phone),paywayManagerInput.getCustomerPhone() ));

        if (!TextUtils.isEmpty(paywayManagerInput.getCustomerNumber()))
            details.add(new ObjectDetailValue(getString(com.dfcu.android.dfcumobile.R.string.payments_payway_customer_number), paywayManagerInput.getCustomerNumber()));

        if (!TextUtils.isEmpty(paywayManagerInput.getInfoDetailsName()))
            details.add(new ObjectDetailValue(getString(com.dfcu.android.dfcumobile.R.string.payments_payway_supplier_name), paywayManagerInput.getInfoDetailsName()));

        if (!TextUtils.isEmpty(paywayManagerInput.getNotes()))
            details.add(new ObjectDetailValue(getString(com.dfcu.android.dfcumobile.R.string.payments_payway_supplier_description), paywayManagerInput.getNotes()));

        if (!TextUtils.isEmpty(paywayManagerInput.getIsValid()+""))
            details.add(new ObjectDetailValue(getString(com.dfcu.android.dfcumobile.R.string.payments_payway_supplier_is_valid), paywayManagerInput.getIsValid().booleanValue() ?  getString(com.dfcu.android.dfcumobile.R.string.general_yes) :  getString(com.dfcu.android.dfcumobile.R.string.general_no)));

        // The amount row shows the default-currency amount and currency, which for non-UGX
        // accounts is the converted value, not what the user typed.
        BigDecimal amountDefaultCurrency = paywayManagerInput.getAmountDefaultCurrency();
        String currencyDefault = paywayManagerInput.getCurrencyDefault();
        if (!TextUtils.isEmpty(amountDefaultCurrency+""))
            details.add(new ObjectDetailValue(getString(com.dfcu.android.dfcumobile.R.string.payments_nwsc_amount), TextFormatter.formatMoneyCeil(amountDefaultCurrency) + " " + currencyDefault));

        // Add additional scheduling details, if any
        if(scheduleFragment != null) {
            // The schedule rows come from scheduleSelection, which submitPayment sets just before
            // calling this method.
            ArrayList<Object> scheduleDetails = buildScheduleDetails(scheduleSelection,
                    scheduleDescription, TransactionType.Transfer);
            if (scheduleDetails != null)
                details.addAll(scheduleDetails);
        }

        // The rate row appears only while the rate label is visible and a display rate exists, so
        // UGX payments get no rate row.
        if(exchangeRateLabel.getVisibility() != View.GONE && exchangeValue != null && exchangeValue.getResult() != null
                && !TextUtils.isEmpty(exchangeValue.getResult().getDisplayRate()))
            details.add(new ObjectDetailValue(getString(com.dfcu.android.dfcumobile.R.string.payments_payway_exchange_rate), AmountFormatter.formatAmount(exchangeValue.getResult().getDisplayRate())));
        return details;
    }


    /**
     * Builds the payment input from the fields, the validation result and the exchange result,
     * attaches any schedule, applies the provider limits, and only then passes confirmation data
     * to the manager and moves on. A favourite's id is sent, or an empty string when there is
     * none.
     */
    private void submitPayment() {
        String id = null;
        if(favourite != null){
            id = favourite.getiD();
        } else {
            id = "";
        }
        BigDecimal amountDefaultCurrency = null;
        BigDecimal amount = null;
        String currName = null;
        BigDecimal exchangeRate = null;
        BigDecimal fullExchangeRate = null;
        // For UGX the typed amount is also the default-currency amount, at rate one. Otherwise 100
        // on a USD account with a valueTo of "370000" gives amount 100, amountDefaultCurrency
        // 370000 and currency USD. This needs the fresh exchangeValue that validateInputs requires
        // first.
        if (currency.equalsIgnoreCase("UGX")) {
            amountDefaultCurrency = new BigDecimal(amountField.getText());
            amount = amountDefaultCurrency;
            exchangeRate = BigDecimal.ONE;
            currName = "UGX";
            fullExchangeRate = exchangeRate;
        } else {
            amountDefaultCurrency = new BigDecimal(exchangeValue.getResult().getValueTo());
            amount = new BigDecimal(amountField.getText());
            currName = currency;
            exchangeRate = new BigDecimal(exchangeValue.getResult().getRate());
            fullExchangeRate = new BigDecimal(exchangeValue.getResult().getDisplayRate());
        }

        // Combines the typed phone and customer number, the name, notes and validity returned by
        // customer validation, the amounts and rates above, and the selected account's branch id
        // and display number.
        PaywayPaymentInput paywayManagerInput = new PaywayPaymentInput(phoneField.getText(),customerNumberField.getText(), null,
                customerValidation.getResult().getCustomerInfoName(), customerValidation.getResult().getNotes(), customerValidation.getResult().isValid(),
                amount, currName, exchangeRate, fullExchangeRate,
                amountDefaultCurrency, "UGX", "1", null, selectedProduct.getBranchId(), selectedProduct.getDisplayNumber());

        ScheduleInput si = null;
        String scheduleDescription = null;
        if (scheduleFragment != null) {
            // With no schedule config, or no schedule fragment, no schedule is attached and the
            // description is empty.
            scheduleSelection = scheduleFragment.buildScheduleConfig();
            if (scheduleSelection != null) {
                String entityId = null;
                // Each lookup has its own try block, so an out-of-range frequency index leaves
                // only that value null instead of stopping submission.
                try {
                    entityId = getGenericItems().get(scheduleSelection.getFrequencyIndex()).getEntityId();
                } catch (Exception e) {
                }
                try {
                    scheduleDescription = getGenericItems().get(scheduleSelection.getFrequencyIndex()).getDescription();
                } catch (Exception e) {
                }
                // Recurrence option positions start at 0 while ScheduleType ids start at 1, hence
                // the +1: option 0 maps to id 1.
                si = new ScheduleInput(
                                     entityId,
                                     scheduleDescription,
                                     ScheduleInput.ScheduleType.fromId(scheduleSelection.getRecurrentOptionIndex() + 1),
                                     scheduleSelection.isRecurrent(),
                                     DateHelper.formatDate(scheduleSelection.getStartDate()),
                                     DateHelper.formatDate(scheduleSelection.getEndDate()),
                                     scheduleSelection.getNumberOfTransactions());
            } else {
                scheduleDescription = "";
            }
        } else {
            scheduleDescription = "";
        }

        if (si != null) {
            paywayManagerInput.setScheduleInput(si);
        }
        // The input is stored on the manager before the limit check, so a rejected amount still
        // leaves it set there.
        paywayManager.setPaymentInput(paywayManagerInput);

        // The limits are inclusive and compared in the default currency. With a minimum of 1000
        // and a maximum of 500000, a converted 370000 passes and 600000 shows the error. If either
        // limit is null, the check is skipped.
        if(maxAmount != null && minAmount != null &&
                (amountDefaultCurrency.compareTo(minAmount) >= 0 && amountDefaultCurrency.compareTo(maxAmount) <= 0)) {
            // continue
        } else if (maxAmount != null && minAmount != null) {
            String amountLimitMessage;
            amountLimitMessage = String.format(getResources().getString(com.dfcu.android.dfcumobile.R.string.payments_mobileMoney_amount_error),
                    minAmount.toBigInteger() + "", maxAmount.toBigInteger() + "", "UGX");
            showErrorMessage(amountLimitMessage);
            amountField.binding.setEditTextError(getResources().getString(com.dfcu.android.dfcumobile.R.string.payments_mobileMoney_amount_error_tv));
            return;
        }

        ArrayList<Object> details = buildConfirmationDetails(paywayManagerInput, scheduleDescription);
        // UGX payments display the default amount. Others display the account amount truncated to
        // two decimals, so 12.349 becomes 12.34.
        String xaction = currency.equalsIgnoreCase("UGX") ? CurrencyFormatter.formatCurrency(paywayManagerInput.getAmountDefaultCurrency() + "", paywayManagerInput.getCurrencyDefault(), true, true)
                : CurrencyFormatter.formatCurrency(paywayManagerInput.getAmount().setScale(2, RoundingMode.DOWN).toPlainString(), paywayManagerInput.getCurrency(), true, true);

        TransactionConfirmation payWaySubmitData = TransactionConfirmation.create(1000019,
                xaction,
                paywayManagerInput.getCurrency(),
                details, id, getString(com.dfcu.android.dfcumobile.R.string.main_menu_payments_payway_payments),
                com.dfcu.android.dfcumobile.R.drawable.ic_op_payments_topup);
        // The confirmation data must be set before goToNextStep so the next step has it.
        paywayManager.setConfirmationData(payWaySubmitData);
        paywayManager.goToNextStep();
    }

    /**
     * Requests accounts of product type 18 with status 1 for the manager's first transaction id,
     * and preselects by number when one was given. The chooser is committed on the activity's
     * fragment manager, allowing state loss.
     */
    private void setupProductChooser() {
        ArrayList<Integer> types = new ArrayList<>();
        types.add(18);

        ArrayList<Integer> statusIds = new ArrayList<>();
        statusIds.add(1);
        if (selectedProductNumber != null) {
            productChooser = ProductChooserFragment.newInstanceWithNumber(types, selectedProductNumber,
                    statusIds, paywayManager.getTransactionIds()[0]);
        } else {
            productChooser = ProductChooserFragment.newInstanceWithTitle(types, statusIds, paywayManager.getTransactionIds()[0]);
        }

        FragmentActivity activity = getActivity();
        if(activity != null) {
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(com.dfcu.android.dfcumobile.R.id.chooser_frame, productChooser)
                    .commitAllowingStateLoss();
        }
    }

    private void bindViews() {
        phoneField = rootLayout.findViewById(com.dfcu.android.dfcumobile.R.id.payway_customer_phone_et);
        // Leaving the phone or customer-number field starts customer validation, which does
        // nothing until both fields are filled.
        phoneField.getEditTextView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(!hasFocus) {
                    validateCustomer();
                }
            }
        });

        customerNumberField = rootLayout.findViewById(com.dfcu.android.dfcumobile.R.id.payway_customer_number_et);
        customerNumberField.getEditTextView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(!hasFocus) {
                    validateCustomer();
                }
            }
        });

        amountField = rootLayout.findViewById(com.dfcu.android.dfcumobile.R.id.payway_customer_amount_et);
        amountField.getEditTextView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Go, Done or Next on a non-empty amount records it and requests a rate. Returning
                // false leaves the event unconsumed, so the keyboard's default action still runs.
                if((id == EditorInfo.IME_ACTION_GO || id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_ACTION_NEXT) && !TextUtils.isEmpty(amountField.getText())) {
                    amountValue = new BigDecimal(amountField.getText());
                    refreshExchangeRate();
                }
                return false;
            }
        });

        amountField.getEditTextView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Losing focus requests a new rate only when the amount differs from the last
                // requested one. BigDecimal.equals counts scale, so "100" and "100.0" are treated
                // as different.
                if(hasFocus == false && !TextUtils.isEmpty(amountField.getText()) && !new BigDecimal(amountField.getText()).equals(amountValue)) {
                    amountValue = new BigDecimal(amountField.getText());
                    refreshExchangeRate();
                }
            }
        });

        amountField.getEditTextView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Back with a changed amount refreshes the rate and consumes the key, so the back
                // press goes no further. Because the first key event updates amountValue, the
                // matching second event sees equal values and is not consumed.
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK
                        && !TextUtils.isEmpty(amountField.getText()) && !new BigDecimal(amountField.getText()).equals(amountValue)) {
                    amountValue = new BigDecimal(amountField.getText());
                    refreshExchangeRate();
                    return true;
                }

                return false;
            }
        });
        currencyLabel = rootLayout.findViewById(com.dfcu.android.dfcumobile.R.id.internal_transfer_currency_tv);
        exchangeRateLabel = rootLayout.findViewById(com.dfcu.android.dfcumobile.R.id.exchangeRate_tv);

        submitButton = rootLayout.findViewById(com.dfcu.android.dfcumobile.R.id.generic_trx_btn);
        // Hidden until a customer validation succeeds.
        submitButton.setVisibility(View.GONE);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(validateInputs()) {
                    submitPayment();
                }
            }
        });
    }

    private ResponseCallback<ResponseExchangesValue> createExchangeCallback() {
        return new ResponseCallback<ResponseExchangesValue>() {
            @Override
            public void onError(String message, ErrorObj error) {
                // Captured before the lines below clear amountValue, so Retry asks for the amount
                // that failed and not zero.
                final String requestedAmount = amountValue.toPlainString();
                Action actionOk = new Action() {
                    @Override
                    public void execute() {
                        // Retry sends the same conversion again with this same callback, so a
                        // repeated failure shows the dialog again.
                        paywayManager.requestExchangeValue(REQUEST_ID, currency, "UGX", requestedAmount, exchangeCallback);
                    }
                };

                Action actionHome = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(),"dashboardPage", null, false);
                    }
                };

                showAlertDialog(null, message,
                        new AlertButtonObject(getResources().getString(com.dfcu.android.dfcumobile.R.string.error_retry), actionOk),
                        new AlertButtonObject(getResources().getString(com.dfcu.android.dfcumobile.R.string.general_transactions_empty_list_dashboard), actionHome),
                        AlertDialogFragment.AlertType.ERROR.getCode(), false);

                // Clearing the amount makes the user re-enter it; Retry still asks for the amount
                // that failed.
                amountField.setText("");
                amountValue = BigDecimal.ZERO;
            }

            @Override
            public void onSuccess(ResponseExchangesValue data) {
                // A null result is ignored, which leaves exchangeValue null from
                // refreshExchangeRate, so validateInputs will ask for a rate again.
                if(data != null && data.getResult() != null) {
                    exchangeValue = data;
                    showExchangeRate();
                }
            }
        };
    }

    private ResponseCallback<ResponsePaywayServiceProviderDetails> createProviderCallback() {
        return new ResponseCallback<ResponsePaywayServiceProviderDetails>() {
            @Override
            public void onError(String message, ErrorObj error) {
                // The Retry action has an empty body, so no new request is made and the limits
                // stay null, which skips the limit check in submitPayment.
                Action actionOk = new Action() {
                    @Override
                    public void execute() {
                    }
                };

                Action actionHome = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(),"dashboardPage", null, false);
                    }
                };

                showAlertDialog(null, message,
                        new AlertButtonObject(getResources().getString(com.dfcu.android.dfcumobile.R.string.error_retry), actionOk),
                        new AlertButtonObject(getResources().getString(com.dfcu.android.dfcumobile.R.string.general_transactions_empty_list_dashboard), actionHome),
                        AlertDialogFragment.AlertType.ERROR.getCode(), false);
            }

            @Override
            public void onSuccess(ResponsePaywayServiceProviderDetails data) {
                if(data != null && data.getResult() != null) {
                    // Both limits come from the same response, so they are normally set together,
                    // and the limit check needs both.
                    maxAmount = data.getResult().MaxAllowedAmount;
                    minAmount = data.getResult().MinAllowedAmount;
                }
            }
        };
    }

    private ResponseCallback<ResponsePaywayValidateCustomer> createValidationCallback() {
        return new ResponseCallback<ResponsePaywayValidateCustomer>() {
            @Override
            public void onError(String message, ErrorObj error) {
                // On failure the details and submit button are hidden, so payment stays blocked
                // until a later validation succeeds; the previous customerValidation is not
                // cleared.
                rootLayout.findViewById(com.dfcu.android.dfcumobile.R.id.payments_details).setVisibility(View.GONE);
                submitButton.setVisibility(View.GONE);

                Action actionOk = new Action() {
                    @Override
                    public void execute() {
                    }
                };

                Action actionHome = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(),"dashboardPage", null, false);
                    }
                };

                showAlertDialog(null, message,
                        new AlertButtonObject(getResources().getString(com.dfcu.android.dfcumobile.R.string.error_retry), actionOk),
                        new AlertButtonObject(getResources().getString(com.dfcu.android.dfcumobile.R.string.general_transactions_empty_list_dashboard), actionHome),
                        AlertDialogFragment.AlertType.ERROR.getCode(), false);
            }

            @Override
            public void onSuccess(ResponsePaywayValidateCustomer data) {
                // Old rows are removed before three new rows are added, in the order name, notes,
                // validity, so repeated validations do not stack entries.
                if(data != null && data.getResult() != null) {
                    customerValidation = data;
                    rootLayout.findViewById(com.dfcu.android.dfcumobile.R.id.payments_details).setVisibility(View.VISIBLE);
                    submitButton.setVisibility(View.VISIBLE);
                    ((ViewGroup) rootLayout.findViewById(com.dfcu.android.dfcumobile.R.id.details_id)).removeAllViews();

                    List<Pair<String, String>> reversedResults = new ArrayList<>();

                    Pair<String, String> cherrypick = new Pair<>(getString(com.dfcu.android.dfcumobile.R.string.payments_payway_supplier_name), data.getResult().getCustomerInfoName());
                    reversedResults.add(cherrypick);
                    cherrypick = new Pair<>(getString(com.dfcu.android.dfcumobile.R.string.payments_payway_supplier_description), data.getResult().getNotes());
                    reversedResults.add(cherrypick);
                    cherrypick = new Pair<>(getString(com.dfcu.android.dfcumobile.R.string.payments_payway_supplier_is_valid), data.getResult().isValid()
                            ? getString(com.dfcu.android.dfcumobile.R.string.general_yes) : getString(com.dfcu.android.dfcumobile.R.string.general_no));
                    reversedResults.add(cherrypick);


                    LinearLayout detailsLayout = (LinearLayout) rootLayout.findViewById(com.dfcu.android.dfcumobile.R.id.details_id);
                    for (Pair<String, String> item : reversedResults) {
                        // Each row is inflated from the label/value layout without a parent and
                        // then attached to the details container.
                        View customView = getActivity().getLayoutInflater().inflate(com.dfcu.android.dfcumobile.R.layout.generic_label_value, null);
                        TextView tv = customView.findViewById(com.dfcu.android.dfcumobile.R.id.label);
                        tv.setText(item.first);
                        tv = customView.findViewById(com.dfcu.android.dfcumobile.R.id.value);
                        tv.setText(item.second);

                        detailsLayout.addView(customView);
                    }
                }
            }
        };
    }

    private void showExchangeRate() {
        // Called from the exchange callback's success branch, and shows the label only when a
        // result is present.
        if(exchangeValue != null && exchangeValue.getResult() != null && currency != "UGX") {
            exchangeRateLabel.setVisibility(View.VISIBLE);
            exchangeRateLabel.setText(buildExchangeRateText(exchangeValue));
        }
    }

    /**
     * Clears the schedule errors, then checks every field without stopping at the first error, so
     * all field errors show together. A missing or outdated rate or changed customer details start
     * a new request and return false, and the user submits again after the response arrives.
     */
    private boolean validateInputs() {
        if(scheduleFragment != null) {
            scheduleFragment.frequencyPicker.clearError();
            scheduleFragment.transactionEndPicker.clearError();
            scheduleFragment.numberOfTransactionsField.clearError();
            scheduleFragment.endDatePicker.clearError();
        }
        boolean valid = true;
        String phone = phoneField.getText();
        new StringBuilder().append("Phone -> ").append(phone);
        if (phone.isEmpty()) {
            phoneField.setErrorMessage(getResources().getString(com.dfcu.android.dfcumobile.R.string.error_invalid_number));
            phoneField.showErrorState();
            valid = false;
        }

        if (customerNumberField.getText().isEmpty()) {
            customerNumberField.setErrorMessage(getResources().getString(com.dfcu.android.dfcumobile.R.string.error_invalid_number));
            customerNumberField.showErrorState();
            valid = false;
        }

        // A non-empty amount is also parsed, and zero or negative values are rejected.
        if (amountField.getText().isEmpty() || Double.parseDouble(amountField.getText()) <= 0) {
            amountField.setErrorMessage(getResources().getString(com.dfcu.android.dfcumobile.R.string.error_invalid_amount));
            amountField.showErrorState();
            valid = false;
        }

        if (scheduleFragment != null) {
            if (!scheduleFragment.isValid())
                valid = false;
        }

        if(valid) {
            // A USD amount last requested as 100 but now 120 gives a non-zero compareTo, so the
            // rate is fetched again and submission waits. compareTo ignores scale, so 100 and
            // 100.00 match here.
            if(!currency.equals("UGX") && (exchangeValue == null
                    || new BigDecimal(amountField.getText()).compareTo(amountValue) != 0)) {
                // Fetch a missing or outdated exchange rate first
                refreshExchangeRate();
                return false;
            }
        }

        if(valid) {
            String currentKey = customerNumberField.getText() + ";" + phoneField.getText();
            // For example, the key was "C1;555" but the fields now read "C2;555", so the customer
            // is validated again instead of paying with the old result.
            if(!lastCustomerKey.equals(currentKey)) {
                // Customer details changed since the last validation
                validateCustomer();
                return false;
            }
            if(selectedProduct != null) {
                BigDecimal amount = new BigDecimal(amountField.getText());
                // With all earlier checks passed, the final result is the balance check for the
                // amount, which also considers the schedule.
                valid = checkAvailableBalanceWithSchedule(selectedProduct, amount, scheduleFragment);
            }
        }

        return valid;
    }

    private void registerCallbacks() {
        // Only the provider-details request is sent here; exchange and validation requests start
        // from user actions.
        fetchProviderDetails();
    }
}
