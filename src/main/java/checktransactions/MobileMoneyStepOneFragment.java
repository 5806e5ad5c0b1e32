/*
 * Runs the first step of a mobile money payment. The user picks a source account, a payment type,
 * a phone number, an amount and a narrative, and the parent manager fragment fetches exchange
 * rates, fees and the beneficiary name before the fragment builds the payment input and a
 * confirmation. Creation requests the payment types, and their arrival starts the account lookup
 * and the customer phone request. Overridden hooks receive configuration, generic items,
 * non-editable fields and a saved transaction, and use them to set limits, set up scheduling and
 * restore saved values. transferMode holds the selected type id: for "1" the submit button loads
 * fees, then resolves the beneficiary, then submits, while "2" goes straight to the beneficiary
 * lookup.
 */
package checktransactions;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.obledor.com.uicomponents.pickerView.PickerView;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.filter.PageRouter;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.payments.MobileMoney.MobileMoneyPaymentManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.components.CustomPickerView;
import com.obledor.android.dfcumobile.components.productChooser.ProductChooserFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.inputs.MobileMoneyPaymentInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCalculateFees;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseMobileMoneyBenefName;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseMobileMoneyPaymentTypes;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePhoneNumber;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorGetRequirement;
import com.obledor.android.dfcumobile.objects.ConfigurationItemObj;
import com.obledor.android.dfcumobile.objects.NonEditableFields;
import com.obledor.android.dfcumobile.objects.PageData;
import com.obledor.android.dfcumobile.objects.PaymentTypeMobileMoney;

import confirmation.TransactionConfirmation;

import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;
import contracts.ConfigurationItemsListener;

import app.util.AmountFormatter;
import app.util.CurrencyFormatter;
import app.util.DateHelper;

import app.ui.TextFormatter;

import picker.PickerItem;

import validation.GenericValidator;
import validation.ValidationRule;
import rules.ComparisonRule;

import scheduling.ui.SchedulingFragment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * onCreate registers this fragment with the manager as both loading view and result listener.
 * onProductSelected casts what it receives to CustomerProduct, and onConfigurationLoaded takes
 * configuration items that drive the amount limits and the phone radio visibility.
 */
public class MobileMoneyStepOneFragment extends TransactionFormFragment<MobileMoneyPaymentInput> implements SelectionResultListener, ConfigurationItemsListener
{
    /**
     * Parent fragment, cast in onCreate. Every network request, the final submit and the step
     * change go through it, so this fragment only works when hosted inside a
     * MobileMoneyPaymentManagerFragment.
     */
    private MobileMoneyPaymentManagerFragment managerFragment;
    private SuperRelativeLayout rootView;
    private CustomEditTextView phoneEdit;
    private CustomEditTextView amountEdit;
    /**
     * Shows the converted amount and rate. requestExchangeRate hides it whenever a new rate is
     * pending, and buildConfirmationDetails adds a rate row only while it is not GONE.
     */
    private TextView exchangeRateView;
    private TextView currencyLabel;
    private CustomEditTextView narrativeEdit;
    private CustomPickerView paymentTypePicker;
    private RadioButton myPhoneRadio;
    private RadioButton otherPhoneRadio;
    private Button submitButton;
    /**
     * Account chosen in the product chooser. Its currency and number feed currency and
     * accountNumber, and its display number and name appear in the payment input and confirmation.
     */
    private CustomerProduct selectedProduct;
    private SchedulingFragment scheduleFragment;
    private ProductChooserFragment productChooser;
    /**
     * Currency of the selected account. It is null until onProductSelected runs, and every
     * comparison with "UGX" decides whether an exchange rate is needed.
     */
    private String currency;
    /**
     * Inclusive amount limits in UGX, set by applyConfigLimits from configuration for the current
     * picker index. When either stays null, the limit check in submitTransfer is skipped.
     */
    private BigDecimal maxLimit, minLimit;

    private String accountNumber;
    /**
     * Payment types from the server, kept in picker order, so a picker position indexes straight
     * into this list.
     */
    private ArrayList<PaymentTypeMobileMoney> paymentTypes;
    /**
     * Latest exchange result for the current amount and account. It is set to null when the
     * amount, the type or the account currency changes, so submit has to wait for a fresh rate.
     */
    ResponseExchangesValue exchangeValue;
    /**
     * Last fee result. Its total, excise duty and charge go into the payment input when present.
     */
    ResponseCalculateFees calculatedFees;


    /**
     * Account number from page data, used to preselect that account in the product chooser.
     */
    private String selectedProductNumber;
    /**
     * Full name from the beneficiary lookup, or null when the lookup returned no result.
     */
    private String beneficiaryName;
    /**
     * Favourite from the manager's provider. Its id is handed to the confirmation.
     */
    private FavouriteInput favourite;
    /**
     * Saved transaction to prefill from. It is null for a fresh form, and closeFavourite clears it
     * so later restoreInput calls do nothing.
     */
    private MobileMoneyPaymentInput input;
    /**
     * Schedule captured in submitTransfer and read again by buildConfirmationDetails for the
     * schedule rows.
     */
    private SchedulingFragment.ScheduleConfig scheduleInfo;

    /**
     * Amount that last triggered rate and fee requests. BigDecimal.equals also compares scale, so
     * 100 and 100.00 count as different amounts and trigger new requests.
     */
    private BigDecimal lastAmount = BigDecimal.ZERO;
    /**
     * Picker position of the current type. applyConfigLimits uses it both to pick limit keys and
     * to index paymentTypes.
     */
    private int paymentTypeIndex = 0;
    private String customerPhone = "";
    private String memo = "";
    /**
     * Type id of the picked payment type. "1" needs fees and a found beneficiary before submit,
     * while "2" takes the entered amount in UGX and needs neither.
     */
    private String transferMode = "1";
    /**
     * Set by the beneficiary lookup. In mode "1", validateForm rejects the form while it is false.
     */
    private boolean beneficiaryFound = false;
    /**
     * True once fees were computed for the current amount. The amount watcher resets it, which
     * sends the next submit tap in mode "1" back to requestFees.
     */
    private boolean rateVisible = false;

    /**
     * Fee total passed to the balance check for type "1".
     */
    private BigDecimal feeTotal;


    private static final String TAG                 = MobileMoneyStepOneFragment.class.getSimpleName();
    /**
     * Tag passed with every manager request. It is the class hash, so every instance of this
     * fragment uses the same value.
     */
    private static final Integer REQUEST_ID         = MobileMoneyStepOneFragment.class.hashCode();
    /**
     * Holds the charge, excise duty and total rows. It is hidden until a fee result arrives and
     * hidden again in mode "2" or on a fee error.
     */
    private LinearLayout rateLayout;
    /**
     * Configuration copied in onConfigurationLoaded and scanned by applyConfigLimits for limit and
     * visibility keys.
     */
    private List<ConfigurationItemObj> configItems = new ArrayList<>();
    /**
     * These three views hold the formatted fees. buildConfirmationDetails copies their text, so
     * the confirmation repeats what was shown on screen.
     */
    private TextView chargeTextView;
    private TextView exciseDutyView;
    private TextView totalView;

    /**
     * The callbacks are built once, when the fragment is constructed, so repeated requests and
     * retry actions reuse the same instances.
     */
    private ResponseCallback<ResponseMobileMoneyPaymentTypes> paymentTypesCallback = createPaymentTypesCallback();
    private ResponseCallback<ResponsePhoneNumber> phoneCallback = createPhoneCallback();
    private ResponseCallback<ResponseMobileMoneyBenefName> beneficiaryCallback = createBeneficiaryCallback();
    private ResponseCallback<ResponseExchangesValue> exchangeCallback = createExchangeCallback();
    private ResponseCallback<ResponseCalculateFees> feesCallback = createFeesCallback();


    /**
     * Starts the load chain. The payment types response fills the picker, then starts the account
     * lookup and the customer phone request.
     */
    private void  registerFragment()
    {
        managerFragment.requestPaymentTypes(REQUEST_ID, paymentTypesCallback);
    }

    /**
     * Reads the limits for the current picker index (keys starting BW for index 0, WB for index 1)
     * and sets radio visibility from the type id. It then asks the manager for requirement flags,
     * whose response can override that visibility. paymentTypes must already be loaded, since the
     * entry at paymentTypeIndex is read.
     */
    private void applyConfigLimits()
    {
        // A later matching item overwrites an earlier one, so the last occurrence of a key wins.
        // An index other than 0 or 1 keeps the previous limits.
        for (ConfigurationItemObj configItem : configItems)
        {
            if (configItem.getProperty().equals("BW.LIMIT.MINIMUM")) {
                if (paymentTypeIndex == 0) {
                    // The value text goes through Double.valueOf, so it must be a decimal number
                    // string or a NumberFormatException is thrown.
                    minLimit = new BigDecimal(Double.valueOf(configItem.getValue()));
                }
            }

            if (configItem.getProperty().equals("BW.LIMIT.MAXIMUM")) {
                if (paymentTypeIndex == 0) {
                    maxLimit = new BigDecimal(Double.valueOf(configItem.getValue()));
                }
            }

            if (configItem.getProperty().equals("WB.LIMIT.MINIMUM")) {
                if (paymentTypeIndex == 1) {
                    minLimit = new BigDecimal(Double.valueOf(configItem.getValue()));
                }
            }

            if (configItem.getProperty().equals("WB.LIMIT.MAXIMUM")) {
                if (paymentTypeIndex == 1) {
                    maxLimit = new BigDecimal(Double.valueOf(configItem.getValue()));
                }
            }
        }


        String paymentTypeId = paymentTypes.get(paymentTypeIndex).getPaymentTypeId();
        if(paymentTypes != null) {
            // Type id "1" reads the BW flag and "2" the WB flag. Any other id leaves the radio
            // visibility as it was.
            if (paymentTypes.get(paymentTypeIndex).getPaymentTypeId().equals("1")) {
                this.applyConfigurationVisibility(otherPhoneRadio, "BW.ALLOWOTHERMOBILE", true);
                this.applyConfigurationVisibility(myPhoneRadio, "BW.ALLOWOTHERMOBILE", true);
            } else if (paymentTypes.get(paymentTypeIndex).getPaymentTypeId().equals("2")) {
                this.applyConfigurationVisibility(otherPhoneRadio, "WB.ALLOWOTHERMOBILE", true);
                this.applyConfigurationVisibility(myPhoneRadio, "WB.ALLOWOTHERMOBILE", true);
            }
        }

        // This request returns after the synchronous visibility step above, so its result can
        // overwrite that step.
        managerFragment.requestJaldeNorRequirement(new ResponseCallback<ResponseJaldeNorGetRequirement>() {
            @Override
            public void onError(String message, ErrorObj error)
            {
                rootView.hideLoadingView();
                showErrorMessage(message);
            }

            @Override
            public void onSuccess(ResponseJaldeNorGetRequirement response)
            {
                // The loading view is hidden on the success path as well as the error path.
                rootView.hideLoadingView();
                // bit 4 of the trust factor requirement
                if((response.getResult().getJaldeNorRequirement() & 4) == 4)
                {
                    // Example: a requirement of 6 gives 6 & 4 = 4, so this branch runs; 3 gives 3
                    // & 4 = 0, so the else branch runs. With the bit set, mode "2" forces the
                    // customer's own phone and other modes show both radios whatever the
                    // configuration says.
                    if(transferMode.equals("2"))
                    {
                        setOwnPhoneMode(true);
                    } else
                    {
                        otherPhoneRadio.setVisibility(View.VISIBLE);
                        myPhoneRadio.setVisibility(View.VISIBLE);
                    }

                }
                else
                {
                    // Without the bit, it falls back to the same configuration flags as the
                    // synchronous step.
                    if(paymentTypes.get(paymentTypeIndex).getPaymentTypeId().equals("1"))
                    {
                        applyConfigurationVisibility(otherPhoneRadio, "BW.ALLOWOTHERMOBILE", true);
                        applyConfigurationVisibility(myPhoneRadio, "BW.ALLOWOTHERMOBILE", true);
                    } else if(paymentTypes.get(paymentTypeIndex).getPaymentTypeId().equals("2"))
                    {
                        applyConfigurationVisibility(otherPhoneRadio, "WB.ALLOWOTHERMOBILE", true);
                        applyConfigurationVisibility(myPhoneRadio, "WB.ALLOWOTHERMOBILE", true);
                    }
                }
            }
        });
    }

    /**
     * Looks up every child view and attaches listeners. It must run after rootView is inflated,
     * and it ends by requesting payment types, so the picker and radios exist before any response
     * fills them.
     */
    private void setupViews()
    {
        phoneEdit = rootView.findViewById(R.id.customer_mobile_payment_phone_et);
        // The phone field starts read-only, matching own-phone mode. setOwnPhoneMode(false)
        // enables it.
        phoneEdit.getEditTextView().setEnabled(false);

        amountEdit = rootView.findViewById(R.id.customer_mobile_money_amount_et);
        amountEdit.getEditTextView().setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
            {

                // Keyboard GO, NEXT or DONE refreshes the rate and the fees. Returning false lets
                // the default editor action run as well.
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE)
                {
                    requestExchangeRate();
                    requestFees();
                }
                return false;
            }
        });

        amountEdit.getEditTextView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Reacts only when the amount differs from lastAmount, so moving focus without an
                // edit sends no duplicate requests. The text must be a plain decimal such as 2500
                // or 2500.50, or the BigDecimal constructor throws NumberFormatException.
                if(!TextUtils.isEmpty(amountEdit.getText())) {
                    BigDecimal unformattedNumber = new BigDecimal(amountEdit.getText());
                    if(!unformattedNumber.equals(lastAmount))
                    {
                        lastAmount = unformattedNumber;
                        requestExchangeRate();
                        requestFees();
                    }
                }
            }
        });

        amountEdit.getEditTextView().setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Returns true, consuming the back press, only when it started new requests.
                // Otherwise the key falls through to normal handling.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                {
                    if(!TextUtils.isEmpty(amountEdit.getText())) {

                        BigDecimal unformattedNumber = new BigDecimal(amountEdit.getText());
                        if(!unformattedNumber.equals(lastAmount) )
                        {
                            lastAmount = unformattedNumber;
                            requestExchangeRate();
                            requestFees();
                            return true;
                        }

                    }
                }
                return false;
            }
        });






        // Every edit to a new value becomes lastAmount, and the old fee and rate state is dropped,
        // so submit must fetch both again for the new amount.
        amountEdit.validator.setTextWatcherValidator(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable)
            {
                if(!amountEdit.getText().isEmpty()) {
                    BigDecimal unformattedNumber = new BigDecimal(amountEdit.getText());
                    if (!lastAmount.equals(unformattedNumber)) {
                        lastAmount = unformattedNumber;
                        rateVisible = false;
                        exchangeValue = null;
                    }
                }
            }
        });

        // The fee rows stay hidden until the first fee result.
        rateLayout = rootView.findViewById(R.id.rateLl);
        rateLayout.setVisibility(View.GONE);

        chargeTextView = rootView.findViewById(R.id.charge_tv);
        exciseDutyView = rootView.findViewById(R.id.excise_duty_tv);
        totalView = rootView.findViewById(R.id.total_transaction_value_tv);

        narrativeEdit = rootView.findViewById(R.id.customer_mobile_money_narrative_et);
        // Keeps the narrative to ASCII letters, digits and spaces while holding the cursor where
        // the user was typing.
        narrativeEdit.getEditTextView().addTextChangedListener(new TextWatcher()
        {
            private String formatted;
            private String previous;
            private int cursorPosition;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                // The cursor and the cleaned text are captured before the edit, so
                // afterTextChanged can shift the cursor by how much the cleaned text grew or
                // shrank.
                cursorPosition = narrativeEdit.getEditTextView().getSelectionStart();
                previous = sanitize(s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // The watcher is removed before setText and added back afterwards; otherwise
                // setText would call this watcher again without end.
                narrativeEdit.getEditTextView().removeTextChangedListener(this);

                formatted = sanitize(s.toString());
                narrativeEdit.getEditTextView().setText(formatted);

                // Example: with "ab" and the cursor at 2, typing "!" cleans back to "ab", a growth
                // of 0, so the cursor stays at 2. Pasting "x!y" at 0 gives "xyab", a growth of 2,
                // so the cursor lands at 2, right after "xy".
                int selection = cursorPosition + (formatted.length() - previous.length());
                // Replacing a fully selected "abc" with nothing, starting from cursor 0, gives 0 -
                // 3 = -3, which is clamped to 0.
                if (selection < 0) selection = 0;

                narrativeEdit.getEditTextView().setSelection(selection);
                narrativeEdit.getEditTextView().addTextChangedListener(this);
            }

            private String sanitize(String val)
            {
                // Drops every character outside A-Z, a-z, 0-9 and space, including accented
                // letters and punctuation.
                String tmp = val.replaceAll("[^A-Za-z0-9 ]", "");
                if (val.equals("")) return "";

                return tmp;
            }
        });
        narrativeEdit.getEditTextView().setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
            {
                return false;
            }
        });



        exchangeRateView = (TextView) rootView.findViewById(R.id.exchangeRate_tv);
        currencyLabel = (TextView) rootView.findViewById(R.id.internal_transfer_currency_tv);
        paymentTypePicker = rootView.findViewById(R.id.mobile_money_payment_types_sp);
        // Runs when the picker label changes. It switches transferMode, drops the old rate, adapts
        // the currency label and the fee rows, and re-reads the limits only when the selected
        // position really changed.
        paymentTypePicker.setPickerLabelChangeListener(new PickerView.PickerLabelChangeListener() {
            @Override public void onLabelChanged()
            {
                if(!paymentTypePicker.getSelectedPositions().isEmpty()) {
                    // The picker position indexes paymentTypes directly, because both lists share
                    // the server order.
                    transferMode = paymentTypes.get(paymentTypePicker.getSelectedPositions().get(0)).getPaymentTypeId();
                }
                exchangeRateView.setText("");
                exchangeValue = null;
                // Mode "2" takes the amount in UGX, so the label is fixed to UGX and the fee rows
                // hide. Other modes show the account currency and bring the fee rows back if fees
                // are still current.
                if(transferMode.equals("2")) {
                    rateLayout.setVisibility(View.GONE);
                    currencyLabel.setText("UGX");
                } else {
                    if (rateVisible == true) {
                        rateLayout.setVisibility(View.VISIBLE);
                    }
                    currencyLabel.setText(currency);
                }
                // Comparing with paymentTypeIndex avoids re-running applyConfigLimits, and its
                // network request, when the same type is picked again.
                if(!paymentTypePicker.getSelectedPositions().isEmpty() && (paymentTypeIndex != paymentTypePicker.getSelectedPositions().get(0))) {
                    paymentTypeIndex = paymentTypePicker.getSelectedPositions().get(0);
                    applyConfigLimits();
                }
                clearPaymentTypeSelection();
            }
        });
        paymentTypePicker.setPickerErrorMessageText(getString(R.string.error_invalid_option));
        // Each radio click calls setOwnPhoneMode, which also sets both radios' checked state by
        // hand.
        myPhoneRadio = rootView.findViewById(R.id.customer_mobile_money_my_phone_rb);
        otherPhoneRadio = rootView.findViewById(R.id.customer_mobile_money_other_phone_rb);

        myPhoneRadio.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setOwnPhoneMode(true);
            }
        });
        otherPhoneRadio.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setOwnPhoneMode(false);
            }
        });



        submitButton = rootView.findViewById(R.id.generic_trx_btn);
        // The submit button moves through the stages of each mode; the actual submit only happens
        // from the beneficiary response.
        submitButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Mode "1" needs computed fees first. Without them, this tap only requests fees,
                // and a later tap continues.
                if (transferMode.equals("2") || (transferMode.equals("1") && rateVisible))
                {
                    // Mode "2", or a mode "1" form where a name was already found, sends the
                    // lookup without the 12-character check here; validateForm applies that check
                    // later inside submitTransfer.
                    if(transferMode.equals("2") || (transferMode.equals("1") && beneficiaryFound))
                    {
                        managerFragment.requestBeneficiaryName(REQUEST_ID, phoneEdit.getText(), beneficiaryCallback);
                    } else
                    {
                        // First lookup in mode "1": the number must be non-empty, pass the field
                        // validator and be exactly 12 characters before the request is sent.
                        if (!(phoneEdit.getText().isEmpty()) && phoneEdit.validator.isValid() && phoneEdit.getText().length() == 12)
                        {

                            managerFragment.requestBeneficiaryName(REQUEST_ID, phoneEdit.getText(), beneficiaryCallback);
                        }
                        else
                        {
                            phoneEdit.setErrorMessage(getResources().getString(R.string.error_invalid_phone_number_format));
                            phoneEdit.showErrorState();
                        }

                    }

                } else {
                    // requestFees does nothing unless the mode is "1" and an amount is entered.
                    requestFees();
                }

            }
        });

        // Runs last, so every field and listener the response handlers touch is already in place.
        registerFragment();
    }

    /**
     * Switches between the customer's own number (read-only, filled once customerPhone is known)
     * and a free number the user types, which is checked against 12 characters on losing focus.
     * Own mode checks its radio and unchecks the other; other mode only unchecks the own radio.
     */
    private void setOwnPhoneMode(boolean isMyPhone)
    {
        if (isMyPhone)
        {
            phoneEdit.getEditTextView().setHint(getString(R.string.payments_mobile_money_my_phone));
            phoneEdit.getEditTextView().setEnabled(false);
            if (!customerPhone.isEmpty())
            {
                // While the phone request has not answered, the field keeps its current text; the
                // phone callback fills it later.
                phoneEdit.setText(customerPhone);
            }
            otherPhoneRadio.setChecked(false);
            myPhoneRadio.setChecked(true);
        }
        else
        {
            myPhoneRadio.setChecked(false);
            phoneEdit.getEditTextView().setHint(getString(R.string.payments_mobile_money_other_phone));
            // Any number left over from own mode is cleared.
            phoneEdit.setText("");
            phoneEdit.getEditTextView().setEnabled(true);

            // A rule with operator Equal and operand 12 becomes the field's only generic
            // validation rule.
            ComparisonRule groupRules = new ComparisonRule(
                                                              ValidationRule.ComparisonOperator.Equal,
                                                              12,
                null);

            ArrayList<ValidationRule> validationRuleRules = new ArrayList<>();
            validationRuleRules.add(groupRules);
            phoneEdit.validator.setGenericValidator(new GenericValidator(validationRuleRules));
            phoneEdit.validator.setValidateWithNumber(false);

            // Each switch to other mode sets a new focus listener, replacing the previous one.
            // Leaving the field with a number that fails the validator or is not 12 characters
            // long shows the format error.
            phoneEdit.getEditTextView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus && !(phoneEdit.getText().isEmpty())) {
                        if (!phoneEdit.validator.isValid() || phoneEdit.getText().length() != 12) {
                            phoneEdit.setErrorMessage(getResources().getString(R.string.error_invalid_phone_number_format));
                            phoneEdit.showErrorState();
                        }
                    }
                }
            });

        }
    }

    /**
     * Places a fresh product chooser in chooser_frame through the activity's fragment manager,
     * preselecting selectedProductNumber when page data supplied one. The lists holding 18 and 1
     * are passed as they stand, with the manager's transaction type. commitAllowingStateLoss lets
     * the swap run even after state was saved; without an activity, nothing is shown.
     */
    private void showProductChooser()
    {
        ArrayList<Integer> operations = new ArrayList<>();
        operations.add(18);

        ArrayList<Integer> productType = new ArrayList<>();
        productType.add(1);

        if (selectedProductNumber != null) {
            productChooser = ProductChooserFragment.newInstanceWithNumber(operations,  selectedProductNumber, productType, managerFragment.getTransactionType());
        } else {
            productChooser = ProductChooserFragment.newInstanceWithTitle(operations,  productType, managerFragment.getTransactionType());
        }

        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.chooser_frame, productChooser).commitAllowingStateLoss();
        }

    }

    /**
     * Success stores the customer's number for own-phone mode, puts it in the field, and only then
     * restores saved input. The order matters because restoreInput compares the saved number with
     * customerPhone to choose the phone mode.
     */
    private ResponseCallback<ResponsePhoneNumber> createPhoneCallback()
    {
        ResponseCallback<ResponsePhoneNumber> callback = new ResponseCallback<ResponsePhoneNumber>()
        {
            @Override
            public void onSuccess(ResponsePhoneNumber data)
            {
                if (data != null && data.getResult() != null)
                {
                    customerPhone = data.getResult().getPhone();
                    phoneEdit.setText(data.getResult().getPhone());
                }

                if (input != null) {
                    restoreInput();
                }


            }

            @Override
            public void onError(String message, ErrorObj error)
            {
                // On failure, the other-phone radio is checked so a number can still be typed, and
                // the alert offers a retry button and a dashboard button.
                checkOtherPhoneRadio();
                Action onRetryClick = new Action()
                {
                    @Override
                    public void execute()
                    {
                    }
                };

                Action onDashboardClick = new Action()
                {
                    @Override
                    public void execute()
                    {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };

                showAlertDialog(null, message, new AlertButtonObject(getResources().getString(R.string.error_retry), onRetryClick),
                        new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), onDashboardClick),
                        AlertDialogFragment.AlertType.ERROR.getCode(), false);
            }

        };

        return callback;
    }

    /**
     * Fills the picker with type descriptions in server order. A fresh form selects position 0,
     * while saved input leaves the choice to restoreInput. The account lookup and the phone
     * request then start, so both depend on payment types having arrived. A null response or list
     * ends the chain.
     */
    private ResponseCallback<ResponseMobileMoneyPaymentTypes> createPaymentTypesCallback()
    {
        ResponseCallback<ResponseMobileMoneyPaymentTypes> callback = new ResponseCallback<ResponseMobileMoneyPaymentTypes>()
        {
            @Override
            public void onSuccess(ResponseMobileMoneyPaymentTypes data)
            {
                if (data != null && data.getResult() != null && data.getResult().getPaymentTypes() != null)
                {

                   paymentTypes = data.getResult().getPaymentTypes();

                    ArrayList<PickerItem> items = new ArrayList<>();
                    for (int i = 0; i < paymentTypes.size(); i++) {
                        items.add(new PickerItem(paymentTypes.get(i).getPaymentTypeDescription()));
                    }
                    paymentTypePicker.setListItems(items);
                    if(input == null) {
                        paymentTypePicker.setSelectedPosition(0);
                    }

                    requestAccountLookup();
                    managerFragment.requestPhoneNumber(REQUEST_ID, SessionInformation.getInstance().getCustomerId(), phoneCallback);
                }
            }

            @Override
            public void onError(String message, ErrorObj error)
            {
                checkOtherPhoneRadio();
                Action onRetryClick = new Action()
                {
                    @Override
                    public void execute()
                    {
                    }
                };

                Action onDashboardClick = new Action()
                {
                    @Override
                    public void execute()
                    {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };

                showAlertDialog(null, message, new AlertButtonObject(getResources().getString(R.string.error_retry), onRetryClick),
                        new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), onDashboardClick),
                        AlertDialogFragment.AlertType.ERROR.getCode(), false);
            }

        };

        return callback;
    }
    private ResponseCallback<ResponseCalculateFees> createFeesCallback()
    {
        ResponseCallback<ResponseCalculateFees> callback = new ResponseCallback<ResponseCalculateFees>()
        {
            @Override
            public void onSuccess(ResponseCalculateFees data)
            {
                // Success hides the loading view, stores the result, marks fees as current, keeps
                // the total for the balance check, and shows charge and excise duty through
                // formatAmountCeiling, with the total through formatAmount.
                hideLoading();
               if(data != null && data.getResult() != null)
               {
                   calculatedFees = data;
                   rateVisible = true;
                   feeTotal = calculatedFees.getResult().getTotalAmount();
                   rateLayout.setVisibility(View.VISIBLE);
                   chargeTextView.setText(AmountFormatter.formatAmountCeiling(calculatedFees.getResult().getCharge()));
                   exciseDutyView.setText(AmountFormatter.formatAmountCeiling(calculatedFees.getResult().getExciseDuty()));
                   totalView.setText(AmountFormatter.formatAmount(calculatedFees.getResult().getTotalAmount().toString()));
               }


            }

            @Override
            public void onError(String message, ErrorObj error)
            {
                // Failure hides the fee rows but leaves rateVisible and calculatedFees as they
                // were.
                rateLayout.setVisibility(View.GONE);

                showErrorMessage(message);
            }

        };

        return callback;
    }
    private ResponseCallback<ResponseExchangesValue> createExchangeCallback()
    {
        ResponseCallback<ResponseExchangesValue> callback = new ResponseCallback<ResponseExchangesValue>()
        {
            @Override
            public void onSuccess(ResponseExchangesValue data)
            {
                if (data != null && data.getResult() != null)
                {
                    // The stored result is what submitTransfer later uses for amountDef, rate and
                    // display rate. The Log lines only trace values.
                    exchangeValue = data;
                    Log.d(TAG, "formatExchangeAmoutText --" + formatExchangeText(data));
                    Log.d(TAG, "    Result.getValueTo() --" + data.getResult().getValueTo());
                    updateExchangeRateUI();
                }
            }

            @Override
            public void onError(String message, ErrorObj error)
            {
                // The typed amount is captured in a final local so the retry action can put it
                // back and request the rate again.
                final String amount = amountEdit.getText();
                Action onRetryClick = new Action()
                {
                    @Override
                    public void execute()
                    {
                        amountEdit.setText(amount);
                        requestExchangeRate();
                                }
                };

                Action onDashboardClick = new Action()
                {
                    @Override
                    public void execute()
                    {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };

                showAlertDialog(null, message, new AlertButtonObject(getResources().getString(R.string.error_retry), onRetryClick),
                        new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), onDashboardClick),
                        AlertDialogFragment.AlertType.ERROR.getCode(), false);

                // The field is cleared after the alert is shown, so validateForm rejects submit
                // until an amount is entered again.
                amountEdit.setText("");
            }
        };

        return callback;
    }

    /**
     * Builds "<label> <valueTo> <code> (<displayRate>)". valueTo is in the request's target
     * currency: mode "2" converts UGX into the account currency, and other modes convert the
     * account currency into UGX, so the code follows the same split. Example: mode "1" with a USD
     * account shows the converted value followed by UGX.
     */
    private String formatExchangeText(ResponseExchangesValue data)
    {
        StringBuilder amountText = new StringBuilder();

        String code            = (transferMode.equals("2")) ? currency : "UGX";

        amountText.append(getResources().getString(R.string.payments_nwsc_exchange_rate)).append(" ");
        amountText.append(!transferMode.equals("2") ? AmountFormatter.formatAmount(data.getResult().getValueTo()) : AmountFormatter.formatAmount(data.getResult().getValueTo()))
                .append(" ")
                .append(code).append(" ")
                .append("(").append(AmountFormatter.formatAmount(data.getResult().getDisplayRate())).append(")");

        return amountText.toString();
    }

    /**
     * Shows the loading view and calls the base form's initialize with 1000026, the same id used
     * for the favourite dialog and the confirmation, passing this fragment as listener.
     */
    private void requestAccountLookup()
    {
        super.showLoading();
        initialize(1000026, REQUEST_ID, this);
    }

    /**
     * Asks for fees only in mode "1" with a non-empty amount. The amount is sent in the account
     * currency with the account number, so onProductSelected must already have set both.
     */
    private void requestFees()
    {
        if (!amountEdit.getText().isEmpty() && transferMode.equals("1"))
        {
            BigDecimal unformattedNumber = new BigDecimal(amountEdit.getText());
            managerFragment.requestCalculateFees(REQUEST_ID, unformattedNumber, currency, accountNumber, feesCallback);
        }
    }

    /**
     * Hides the old rate text at once and requests a new one only for a non-UGX account with an
     * amount. currency must already be set, since equals is called on it.
     */
    private void requestExchangeRate()
    {
        exchangeRateView.setVisibility(View.GONE);
        if (!currency.equals("UGX") && !amountEdit.getText().isEmpty())
        {
            String amount = amountEdit.getText();
            // Mode "2" converts the typed UGX amount into the account currency; other modes
            // convert the typed account-currency amount into UGX.
            if(transferMode.equals("2"))
            {
                 managerFragment.requestExchangeValue(
                                      REQUEST_ID,
                                      "UGX",
                                    currency,
                                      amount,
                                    exchangeCallback);
            }
            else
            {
                managerFragment.requestExchangeValue(
                                        REQUEST_ID,
                                        currency,
                                        "UGX",
                                        amount,
                                        exchangeCallback);
            }


        }
    }

    /**
     * Shows the stored rate text; with no stored result, the view stays as it is.
     */
    private void updateExchangeRateUI()
    {
        if (exchangeValue != null && exchangeValue.getResult() != null)
        {
            Log.d(TAG, "updateExchangesValueOnUI -- customerAmountEt.setText: " + exchangeValue.getResult().getValueTo() + ", true");
            exchangeRateView.setVisibility(View.VISIBLE);
            exchangeRateView.setText(formatExchangeText(exchangeValue));
        }
    }

    /**
     * Clears only the picker's error state; the selection itself stays.
     */
    private void clearPaymentTypeSelection()
    {
        paymentTypePicker.clearError();
    }

    /**
     * Success stores the name and the found flag and goes straight to submitTransfer, which
     * validates the whole form. An empty result clears both, so validateForm rejects mode "1".
     * Retry sends the lookup again for the number now in the field.
     */
    private ResponseCallback<ResponseMobileMoneyBenefName> createBeneficiaryCallback()
    {
        ResponseCallback<ResponseMobileMoneyBenefName> callback = new ResponseCallback<ResponseMobileMoneyBenefName>()
        {
            @Override
            public void onSuccess(ResponseMobileMoneyBenefName data)
            {
                if (data != null && data.getResult() != null)
                {
                    beneficiaryName = data.getResult().getFullName();
                    beneficiaryFound = true;
                }
                else
                {
                    beneficiaryName = null;
                    beneficiaryFound = false;
                }
                submitTransfer();

            }

            @Override
            public void onError(String message, ErrorObj error)
            {
                Action onRetryClick = new Action()
                {
                    @Override
                    public void execute()
                    {
                        managerFragment.requestBeneficiaryName(REQUEST_ID, phoneEdit.getText(), beneficiaryCallback);
                    }
                };

                Action onDashboardClick = new Action()
                {
                    @Override
                    public void execute()
                    {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };

                showAlertDialog(null, message, new AlertButtonObject(getResources().getString(R.string.error_retry), onRetryClick),
                        new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), onDashboardClick),
                        AlertDialogFragment.AlertType.ERROR.getCode(), false);

            }
        };

        return callback;
    }

    /**
     * Checks only the radio; the phone field's editable state and hint stay as they were.
     */
    private void checkOtherPhoneRadio()
    {
        otherPhoneRadio.setChecked(true);
    }

    /**
     * Copies the saved transaction into the form: product, phone mode and number, narrative,
     * payment type, amount and schedule. It is called from the phone response, onTransactionLoaded
     * and onGenericItemsLoaded. Each run applies the same values, so later runs complete the parts
     * that depend on customerPhone or the schedule fragment.
     */
    private void restoreInput()
    {
        if (this.input == null)
        {
            return;
        }

        // Hides the favourite toolbar and, when a favourite exists, shows its button.
        setFavouriteToolbarVisible(false);

        if (managerFragment.getFavouriteProvider().getFavourite() != null) {
            this.showFavouriteButton(managerFragment.getFavouriteProvider().getFavourite(), false);
        }

        String productNumber = null;
        String phoneNumber = null;
        String memo = null;
        String amount = null;
        String paymentType = null;

        if(this.input.getCustomerAccountNumber() != null)
        {
            productNumber = this.input.getCustomerAccountNumber();
        }

        // Skipped while no chooser exists. Without a saved account number, null is passed to
        // selectProductByNumber.
        if(productChooser != null) {
            productChooser.selectProductByNumber(productNumber);
        }

        if (this.input.getCustomerPhoneNumber() != null) {
            phoneNumber = this.input.getCustomerPhoneNumber();
        }
        // Own mode is chosen only when the customer phone has loaded and equals the saved number.
        // Otherwise the form switches to other mode and writes the saved number into the field.
        if (!customerPhone.isEmpty() && customerPhone.equals(phoneNumber)) {
            setOwnPhoneMode(true);
        } else {
            otherPhoneRadio.setChecked(true);
            setOwnPhoneMode(false);
            phoneEdit.setText(phoneNumber);
        }

        if (this.input.getNarrative() != null)
        {
            memo = this.input.getNarrative();
            narrativeEdit.setText(memo);
        }
        if (this.input.getPaymentTypeId() != null)
        {
            paymentType = this.input.getPaymentTypeId();
        }


            // Selects the picker position whose type id matches the saved id. An id missing from
            // the list, or types not yet loaded, leaves the selection as it was.
            if (paymentType != null && paymentTypes != null)
        {
            for (int i = 0; i < paymentTypes.size(); i++)
            {

                if (paymentType.equals(paymentTypes.get(i).getPaymentTypeId()))
                {
                    paymentTypePicker.setSelectedPosition(i);
                    break;
                }
            }
        }
        // toPlainString writes a value such as 1E+3 as 1000, so the field gets plain digits. Fees
        // are requested at once, which only has an effect in mode "1".
        if (this.input.getAmount() != null)
        {
            amount = this.input.getAmount().toPlainString();
            amountEdit.setText(amount);
            requestFees();

        }
        // scheduleFragment is null until onGenericItemsLoaded has created it.
        fillWithData(this.input, scheduleFragment, this.input.getScheduleFrequencyCode());

    }

    /**
     * Stores the saved transaction and its favourite, then restores at once. Values that need the
     * customer phone or the schedule fragment are completed by later restoreInput calls.
     */
    @Override
    public void onTransactionLoaded(MobileMoneyPaymentInput input)
    {
        this.input = input;

        if (managerFragment.getFavouriteProvider().getFavourite() != null) {
            this.favourite = managerFragment.getFavouriteProvider().getFavourite();
        }

        restoreInput();
    }

    /**
     * Acts only when scheduling is enabled and items exist. It shows the scheduling frame and
     * creates a SchedulingFragment with one picker item per item description, in the same order.
     */
    @Override
    public void onGenericItemsLoaded(List<GenericItem> items)
    {
        if (managerFragment.isSchedulingEnabled() && items != null)
        {
            ArrayList<PickerItem> list = new ArrayList<>();
            for (int i = 0; i < items.size(); i++)
            {
                list.add(new PickerItem(items.get(i).getDescription()));
            }

            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null)
            {
                rootView.findViewById(R.id.scheduling_frame).setVisibility(View.VISIBLE);
                this.scheduleFragment = SchedulingFragment.newInstance(list);
                // commitNow attaches the fragment synchronously, so restoreInput below can fill
                // the schedule in the same call.
                fragmentManager.beginTransaction().replace(R.id.scheduling_frame, scheduleFragment).commitNow();
            }

            // Restore runs again only for saved input with a schedule, the one part that needed
            // this fragment.
            if (this.input != null && this.input.getScheduleInput() != null)
            {
                restoreInput();
            }

        }
    }

    /**
     * The loading indicator belongs to the root layout itself.
     */
    @Override
    public void showLoading()
    {
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading()
    {
        rootView.hideLoadingView();
    }

    /**
     * For label id 5006, hides both phone radios and locks the phone field; other ids are ignored.
     * The list must not be null, since it is iterated directly.
     */
    @Override
    public void onNonEditableFieldsLoaded(List<NonEditableFields> nonEditableFields)
    {
        for(NonEditableFields fields : nonEditableFields) {
            switch (fields.getTransactionLabelId()) {
                case 5006: {
                    myPhoneRadio.setVisibility(View.GONE);
                    otherPhoneRadio.setVisibility(View.GONE);
                    phoneEdit.getEditTextView().setEnabled(false);
                }
                    break;
                default: {

                }
            }
        }
    }

    /**
     * A non-empty list replaces the stored configuration and the limits are applied again; a null
     * or empty list keeps the previous items and limits.
     */
    @Override
    public void onConfigurationLoaded(List<ConfigurationItemObj> configuration)
    {
        if (configuration != null && configuration.size() > 0) {

            if(configItems != null && !configItems.isEmpty()) {
                configItems.clear();
            }
            this.configItems.addAll(configuration);
            this.applyConfigLimits();
        }
    }

    /**
     * Shows the favourite toolbar icons and wires add and close, returning early without an
     * activity. Add opens the favourite dialog with 1000026, and close runs closeFavourite.
     */
    @Override
    public void resetToolbar() {
        super.resetToolbar();
        if (getActivity() == null) {
            return;
        }

        View iconHeader = getActivity().findViewById(R.id.toolbar_container_favourites);
        iconHeader.setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.toolbar_favourite).setVisibility(View.VISIBLE);
        ImageView addFavouriteButton = iconHeader.findViewById(R.id.toolbar_favourite);
        addFavouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showFavouriteDialog(1000026);
            }
        });
        ImageView closeFavouriteButton = iconHeader.findViewById(R.id.toolbar_close);
        closeFavouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFavourite();
            }
        });
    }

    /**
     * Returns the form to a blank state. input is cleared first so later restoreInput calls stop;
     * then the fields and schedule reset, own-phone mode is selected, and a new product chooser is
     * placed.
     */
    @Override
    public void closeFavourite()
    {
        super.closeFavourite();
        input = null;
        narrativeEdit.setText("");
        paymentTypePicker.clearSelection();
        myPhoneRadio.setChecked(true);
        setOwnPhoneMode(true);
        amountEdit.setText("");

        if (scheduleFragment != null)
        {
            scheduleFragment.resetForm();
        }
        hideFavouriteIcon();

        showProductChooser();
    }

    /**
     * Order matters: the layout must be inflated before setupViews looks up its children, and
     * setupViews ends by sending the payment types request. super.onCreateView runs afterwards,
     * and its returned view is not used.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.rootView =  (SuperRelativeLayout) inflater.inflate(R.layout.fragment_mobilemoney_step_1, container, false);
        showProductChooser();
        setupViews();
        hideFavouriteIcon();

        super.onCreateView(inflater, container, savedInstanceState);

        return rootView;
    }

    /**
     * Binds to the parent manager before any view exists, registering this fragment as its loading
     * view and result listener, and reads the preselected account and the favourite.
     * setRetainInstance(true) keeps the instance and its fields across configuration changes. The
     * later manager calls have no null check, so the parent must be the manager fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.managerFragment = (MobileMoneyPaymentManagerFragment) getParentFragment();

        if (this.managerFragment != null) {
            this.managerFragment.setLoadingView(this);
            this.managerFragment.setResultListener(this);
        }

        resetToolbar();

        this.setRetainInstance(true);

        PageData pageData = managerFragment.getPageData();
        if (pageData != null)
        {
            selectedProductNumber = pageData.getSelectedProductNumber();
        }

        if (managerFragment.getFavouriteProvider().getFavourite() != null) {
            this.favourite = managerFragment.getFavouriteProvider().getFavourite();
        }

        registerCallbacks();
    }

    private void registerCallbacks()
    {
    }

    /**
     * Takes the chosen account as a CustomerProduct and updates currency and account number. A
     * change of currency drops the shown rate and does not fetch a new one. Otherwise a non-UGX
     * account requests a rate at once. Example: the first pick of a USD account, with currency
     * still null, requests a rate; switching from USD to EUR does not.
     */
    @Override
    public void onProductSelected(Object object)
    {
        this.selectedProduct = (CustomerProduct) object;
        Log.d(TAG, "onProductSelected -- product:" + selectedProduct.getCurrency());

        boolean currencyChanged = false;

        if (this.currency != null && !this.currency.equals(this.selectedProduct.getCurrency()))
        {
            currencyChanged = true;
            exchangeRateView.setVisibility(View.GONE);
            exchangeValue = null;
        }

        this.currency = this.selectedProduct.getCurrency();
        this.accountNumber = this.selectedProduct.getNumber();

        // In mode "2" the label stays UGX.
        if (!transferMode.equals("2")) {
            currencyLabel.setText(currency);
        }

        if (!currencyChanged && !"UGX".equals(currency))
        {
            requestExchangeRate();

        }
    }

    /**
     * Runs from the beneficiary response. If validateForm passes, it works out the amount in both
     * currencies, checks the UGX side against the limits, builds the payment input with fees and
     * schedule, and hands the input and confirmation to the manager before moving to the next
     * step.
     */
    private void submitTransfer() {
        if (!validateForm()) {
            return;
        }
        // The favourite id stays an empty string without a favourite.
        String favID = "";
        if (favourite != null) {
            favID = favourite.getiD();
        }
        BigDecimal amountDef;
        String currencyDef;
        BigDecimal amount;
        String currency;
        BigDecimal exchangeRate;
        BigDecimal displayValue;



        // amount and currency hold what the user typed; amountDef and currencyDef hold the other
        // side. Mode "2" types UGX, so for a USD account amountDef is the USD value from the rate.
        // Other modes type the account currency, so amountDef is the UGX value. For a UGX account
        // both sides match and the rate is 1.
        if (transferMode.equals("2")) {
            if(!this.currency.equalsIgnoreCase("UGX")) {
                // exchangeValue is set here for a non-UGX account, because validateForm returns
                // false and asks for a rate while it is null. The values are parsed from their
                // decimal text, so a string such as "0.1" stays exactly 0.1.
                amountDef = new BigDecimal(exchangeValue.getResult().getValueTo());
                currencyDef = this.currency;
                amount = new BigDecimal(amountEdit.getText());
                currency = "UGX";
                exchangeRate = new BigDecimal(exchangeValue.getResult().getRate());
                displayValue = new BigDecimal(exchangeValue.getResult().getDisplayRate());
            } else {
                amountDef = new BigDecimal(amountEdit.getText());
                currencyDef = "UGX";
                amount = new BigDecimal(amountEdit.getText());
                currency = "UGX";

                exchangeRate =  BigDecimal.ONE;
                displayValue =  BigDecimal.ONE;
            }
        } else {
            if (!this.currency.equalsIgnoreCase("UGX")) {
                amountDef = new BigDecimal(exchangeValue.getResult().getValueTo());
                currencyDef = "UGX";
                amount = new BigDecimal(amountEdit.getText());
                currency = this.currency;
                exchangeRate = new BigDecimal(exchangeValue.getResult().getRate());
                displayValue = new BigDecimal(exchangeValue.getResult().getDisplayRate());
            } else {
                amount = new BigDecimal(amountEdit.getText());
                currency = "UGX";
                amountDef = new BigDecimal(amountEdit.getText());
                currencyDef = "UGX";

                exchangeRate =  BigDecimal.ONE;
                displayValue =  BigDecimal.ONE;
            }
        }

        // Mode "2" compares amount and other modes compare amountDef; in each case this is the UGX
        // side, and both bounds are inclusive. Example: with limits 500 and 5,000,000, a USD 10
        // entry converted to 37,000 UGX passes, while 400 UGX fails and shows the limits as whole
        // numbers, with any fraction cut off by toBigInteger.
        if (minLimit != null && maxLimit != null) {
            BigDecimal transferAmount;
            if (transferMode.equals("2")) {
                transferAmount = amount;
            } else {
                transferAmount = amountDef;
            }

            if (transferAmount.compareTo(minLimit) >= 0 && transferAmount.compareTo(maxLimit) <= 0) {

            } else {

                showErrorMessage(String.format(getResources().getString(R.string.payments_mobileMoney_amount_error), "" + minLimit.toBigInteger(), "" + maxLimit.toBigInteger(), "UGX"));
                amountEdit.setErrorMessage(getResources().getString(R.string.payments_mobileMoney_amount_error_tv));
                return;
            }
        }
        String schedulingId = null;
        String descriptionId = null;
        BigDecimal totalAmount = null;
        BigDecimal exciseDuty = null;
        BigDecimal charge = null;

        // The fee fields stay null when no fee result was ever received.
        if(calculatedFees != null) {
             totalAmount = calculatedFees.getResult().getTotalAmount();
             exciseDuty = calculatedFees.getResult().getExciseDuty();
             charge = calculatedFees.getResult().getCharge();
            
        }


        // The payment type comes from the picker's first selected position; validateForm has
        // already rejected an empty selection.
        MobileMoneyPaymentInput formInput = new MobileMoneyPaymentInput(
                null,
                phoneEdit.getText(),
                narrativeEdit.getText(),
                paymentTypes.get(paymentTypePicker.getSelectedPositions().get(0)).getPaymentTypeId(),
                paymentTypes.get(paymentTypePicker.getSelectedPositions().get(0)).getPaymentTypeDescription(),
                null,
                amount,
                currency,
                exchangeRate,
                displayValue,
                amountDef,
                currencyDef,
                null,
                this.selectedProduct.getDisplayNumber(),
                this.beneficiaryName,
                totalAmount,
                exciseDuty,
                charge
        );


        // scheduleInfo is assigned here and read later by buildConfirmationDetails. A failing
        // frequency lookup leaves its id or description null instead of stopping the submit.
        if (scheduleFragment != null && (scheduleInfo = scheduleFragment.buildScheduleConfig()) != null)
        {
            try
            {
                schedulingId = getFrequencyItems().get(scheduleInfo.getFrequencyIndex()).getEntityId();
            }
            catch (Exception e)
            {

            }

            try
            {
                descriptionId = getFrequencyItems().get(scheduleInfo.getFrequencyIndex()).getDescription();
            }
            catch (Exception e)
            {

            }

            // The recurrence option index is shifted by one for fromId, so option 0 maps to id 1.
            formInput.setScheduleInput(
                    new ScheduleInput(
                            schedulingId,
                            descriptionId,
                            ScheduleInput.ScheduleType.fromId(scheduleInfo.getRecurrentOptionIndex() + 1),
                            scheduleInfo.isRecurrent(),
                            DateHelper.formatDate(scheduleInfo.getStartDate()),
                            DateHelper.formatDate(scheduleInfo.getEndDate()),
                            scheduleInfo.getNumberOfTransactions()));
        }
        else
        {
            // Without a schedule, the description is an empty string.
            descriptionId = "";
        }

        // The input is stored on the manager before the confirmation is built and before
        // goToNextStep.
        managerFragment.submitPaymentInput(formInput);

        ArrayList<Object> details = buildConfirmationDetails(formInput, descriptionId);

        // For a UGX account, the caption shows the default-currency side. Otherwise it shows the
        // input's amount cut, not rounded, to two decimals, so 12.345 becomes 12.34.
        String caption = this.currency.equalsIgnoreCase("UGX") ? CurrencyFormatter.formatCurrency("" + formInput.getAmountDefaultCurrency(), formInput.getCurrencyDefault(), true, true) : CurrencyFormatter.formatCurrency("" + formInput.getAmount().setScale(2, RoundingMode.DOWN).toPlainString(), formInput.getCurrency(), true, true);
        // The confirmation carries id 1000026 and the favourite id, which is empty when there is
        // no favourite.
        TransactionConfirmation transactionConfirmation = TransactionConfirmation.create(1000026, caption, formInput.getCurrency(), details, favID, getString(R.string.main_menu_payments_walletmoney_payments), R.drawable.ic_op_cards__payment);

        managerFragment.setConfirmation(transactionConfirmation);
        managerFragment.goToNextStep();
    }

    /**
     * Builds label and value rows for the confirmation in a fixed order, adding a row only when
     * its value is non-empty. The fee rows repeat the text on screen, and the schedule rows use
     * the scheduleInfo set by submitTransfer.
     */
    private ArrayList<Object> buildConfirmationDetails(MobileMoneyPaymentInput formInput, String scheduleDescription) {
        ArrayList<Object> details = new ArrayList<>();

        if (!TextUtils.isEmpty(selectedProduct.getDisplayNumber())) {
            details.add(new ObjectDetailValue(getString(R.string.transactions_confirmation_origin_account), selectedProduct.getName() + " - " + AmountFormatter.passThrough(selectedProduct.getDisplayNumber())));
        }

        if (!TextUtils.isEmpty(formInput.getPaymentTypeName())) {
            details.add(new ObjectDetailValue(getString(R.string.payments_mobile_money_type_payment), formInput.getPaymentTypeName()));
        }

        if (!TextUtils.isEmpty(phoneEdit.getText())) {
            details.add(new ObjectDetailValue(getString(R.string.payments_mobileMoney_mobile_number), phoneEdit.getText()));
        }

        if (!TextUtils.isEmpty(formInput.getNarrative())) {
            details.add(new ObjectDetailValue(getString(R.string.payments_mobile_money_narrative), formInput.getNarrative()));
        }

        // The beneficiary row appears only in mode "1", the mode that requires the lookup to
        // succeed.
        if (!TextUtils.isEmpty(beneficiaryName)  && transferMode.equals("1")) {
            details.add(new ObjectDetailValue(getString(R.string.transfers_beneficiary_name), beneficiaryName));
        }

        // The amount row uses the default-currency side, for example the UGX value in mode "1" for
        // a USD account.
        BigDecimal ammount = formInput.getAmountDefaultCurrency();
        String currency = formInput.getCurrencyDefault();

        if(!TextUtils.isEmpty("" + ammount)) {
            details.add(new ObjectDetailValue(getString(R.string.payments_nwsc_amount), TextFormatter.formatMoneyCeil(ammount)+ " " + currency));

        }

        // Fee rows appear only for type "1" and are copied from the text views, so they match what
        // the user saw.
        if (formInput.getPaymentTypeId().equals("1")) {
            if (!TextUtils.isEmpty(chargeTextView.getText())) {
                details.add(new ObjectDetailValue(getString(R.string.payments_mobileMoney_charge), chargeTextView.getText().toString()));
            }
            if (!TextUtils.isEmpty(exciseDutyView.getText())) {
                details.add(new ObjectDetailValue(getString(R.string.payments_mobileMoney_excise_duty), exciseDutyView.getText().toString()));
            }
            if (!TextUtils.isEmpty(totalView.getText())) {
                details.add(new ObjectDetailValue(getString(R.string.payments_mobileMoney_total_transaction_value), totalView.getText().toString()));
            }
        }

        if (scheduleFragment != null) {
            ArrayList<Object> scheduleDetails = buildScheduleDetails(scheduleInfo, scheduleDescription, TransactionFormFragment.TransactionType.Transfer);
            if (scheduleDetails != null) {
                details.addAll(scheduleDetails);
            }
        }

        // The rate row appears only while the rate text is on screen and a display rate exists.
        if (!(exchangeRateView.getVisibility() == View.GONE)) {
            if (exchangeValue != null && exchangeValue.getResult() != null && !TextUtils.isEmpty(exchangeValue.getResult().getDisplayRate())) {
                details.add(new ObjectDetailValue(getString(R.string.payments_payway_exchange_rate), AmountFormatter.formatAmount(exchangeValue.getResult().getDisplayRate())));
            }
        }

        return details;
    }

    /**
     * Runs every check before returning so all errors show together. A form that passes but lacks
     * a rate for a non-UGX account starts a rate request and returns false, so the user must
     * submit again after the rate arrives. For type "1", a passing form still goes through the
     * balance check with the fee total and the schedule.
     */
    private boolean validateForm() {
        // Old schedule errors are cleared first so only current problems show.
        if(scheduleFragment != null) {
            scheduleFragment.frequencyPicker.clearError();
            scheduleFragment.startDatePicker.clearError();
            scheduleFragment.endDatePicker.clearError();
            scheduleFragment.numberOfTransactionsField.clearError();
        }

        boolean valid = true;
        // A null or an empty selection both mark the picker as invalid.
        if(paymentTypePicker.getSelectedItems() == null)
        {
            paymentTypePicker.showError();
            valid = false;
        } else {
            if(paymentTypePicker.getSelectedItems().isEmpty()) {
                paymentTypePicker.showError();
                valid = false;
            }
        }

        phoneEdit.validator.setValidateWithNumber(false);
        // The number must be exactly 12 characters and pass the field validator with number
        // validation turned off.
        if (!(phoneEdit.getText().isEmpty()) && phoneEdit.validator.isValid() && phoneEdit.getText().length() == 12) {



        } else {
            phoneEdit.setErrorMessage(getResources().getString(R.string.error_invalid_phone_number_format));
            phoneEdit.showErrorState();
            valid = false;
        }

        if(narrativeEdit.getText().isEmpty()) {
            narrativeEdit.setErrorMessage(getResources().getString(R.string.error_invalid_narrative));
            narrativeEdit.showErrorState();
            valid = false;
        }

        // parseDouble needs a number string; zero and negative amounts are rejected.
        if(amountEdit.getText().isEmpty() || Double.parseDouble(amountEdit.getText()) <= 0) {
            amountEdit.setErrorMessage(getResources().getString(R.string.error_invalid_amount));
            amountEdit.showErrorState();
            valid = false;
        }

        // Mode "1" needs a found beneficiary; mode "2" does not.
        if (!beneficiaryFound && transferMode.equals("1")) {
            showErrorMessage("No Beneficiary name found.");
            valid = false;
        }

        if(scheduleFragment != null) {
            boolean isScheduleValid = scheduleFragment.isValid();
            if (!isScheduleValid) {
                valid = false;
            }
        }

        if(valid) {
            if(!currency.equals("UGX")) {
                if(exchangeValue == null) {
                    requestExchangeRate();
                    return false;
                }
            }

            // The balance check runs only for type "1" with an account and types loaded, and its
            // result replaces valid.
            if(selectedProduct != null && paymentTypes != null && paymentTypes.get(paymentTypePicker.getSelectedPositions().get(0)).getPaymentTypeId().equals("1")) {
                valid = checkAvailableBalanceWithSchedule(selectedProduct, feeTotal, scheduleFragment);
            }
        }
        return valid;
    }
}
