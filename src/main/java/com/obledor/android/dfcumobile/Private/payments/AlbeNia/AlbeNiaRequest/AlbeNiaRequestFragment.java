/*
 * Runs a loan request form inside a parent AlbeNiaRequestManagerFragment: it loads the user's
 * phone number, configuration parameters and borrowing limits, then collects a payment type,
 * amount and mobile number and turns them into an AlbeNiaRequestInput plus a confirmation summary.
 * Loading happens as a chain of callbacks. onCreate starts the phone-number and generic-item
 * loads. A successful phone load starts the limits load. A successful limits load adds a
 * maximum-amount rule to the amount validator and passes the customer category to the manager,
 * which reports the rates back through onItemsReady. On confirm, the form is validated, fees are
 * derived from those rates, the input is submitted to the manager, and a TransactionConfirmation
 * is handed over before terms content is requested.
 */
package com.obledor.android.dfcumobile.Private.payments.AlbeNia.AlbeNiaRequest;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;
import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.filter.PageRouter;
import app.ui.ClickThrottle;
import app.util.AmountFormatter;
import app.util.CurrencyFormatter;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.components.CustomPickerView;
import com.obledor.android.dfcumobile.components.productChooser.ProductChooserFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.inputs.AlbeNiaRequestInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAlbeNiaLimits;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePhoneNumber;
import com.obledor.android.dfcumobile.objects.ConfigurationItemObj;
import com.obledor.android.dfcumobile.objects.NonEditableFields;

import callbacks.SelectionResultListener;
import contracts.ConfigurationItemsListener;
import callbacks.ResponseCallback;

import validation.GenericValidator;
import validation.ValidationRule;

import rules.AmountRule;
import rules.ComparisonRule;

import picker.PickerItem;

import confirmation.TransactionConfirmation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Must be hosted as a child of AlbeNiaRequestManagerFragment, because onCreate casts
 * getParentFragment to that type and every load, submit and confirmation step goes through it.
 */
public class AlbeNiaRequestFragment extends TransactionFormFragment<AlbeNiaRequestInput> implements SelectionResultListener,
        ConfigurationItemsListener, AlbeNiaRequestManagerFragment.ItemsListener {

    private static final String TAG = AlbeNiaRequestFragment.class.getSimpleName();
    /**
     * Passed as the first argument of every manager load call and of initialize; the value is the
     * same for every instance of this class.
     */
    private static final Integer classHash = AlbeNiaRequestFragment.class.hashCode();

    private SuperRelativeLayout rootLayout;
    private AlbeNiaRequestManagerFragment managerFragment;
    private CustomPickerView paymentPicker;
    private CustomEditTextView amountField;
    private TextView currencyView;
    private CustomEditTextView mobileNumberField;
    private TextView limitAmountView;
    /**
     * Kept after the limits load so setupAmountField can add it again when the view is rebuilt for
     * this retained instance; the limits callback adds it only on a successful response.
     */
    private AmountRule limitRule;

    /**
     * Labels shown by the payment picker; a selected picker position indexes this list and is
     * turned into a PaymentType through fromCode.
     */
    private ArrayList<PickerItem> paymentTypes = new ArrayList<>();
    private String phoneNumber;
    private String productId;
    private CustomerProduct selectedProduct;
    private ProductChooserFragment productChooser;

    /**
     * Created when the field initialises, so each retry dialog passes the same callback object
     * back to the manager.
     */
    private ResponseCallback<ResponsePhoneNumber> phoneCallback = createPhoneCallback();
    private ResponseCallback<ResponseAlbeNiaLimits> limitsCallback = createLimitsCallback();
    private ResponseCallback<ResponseGenericItem> paramsCallback = createParamsCallback();

    /**
     * Set by onItemsReady from the configuration items and zero until then; confirm-time fee
     * calculation reads interestRate, insuranceRate and crbAmount.
     */
    private double interestRate, insuranceRate, crbAmount, crbLimit;
    private PaymentType paymentType;
    /**
     * Fee values computed on each valid confirm click and read afterwards by buildSummaryDetails.
     */
    private double crb;
    private double insurance;
    private double interest;
    private double totalFees;

    /**
     * The code is what the request carries through getCode; it is separate from the picker
     * position that fromCode takes.
     */
    public enum PaymentType {
        MOBILE_WALLET(1), DFCU_ACCOUNTS(2), MOBILE_NUMBER(3);

        private int code;

        private PaymentType(int code) {
            this.code = code;
        }

        // Maps a picker position to its payment type
        public static PaymentType fromCode(int code) {
            // Takes a picker position, not a code: position 0 gives DFCU_ACCOUNTS (code 2),
            // position 1 gives MOBILE_NUMBER (code 3), and any other value, including negatives,
            // falls through to MOBILE_WALLET (code 1).
            switch (code) {
                case 0:
                    return DFCU_ACCOUNTS;
                case 1:
                    return MOBILE_NUMBER;
                case 2:
                default:
                    return MOBILE_WALLET;
            }
        }

        public int getCode() {
            return code;
        }

    }

    public AlbeNiaRequestFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A parent of any other type makes this cast throw ClassCastException; the null check
        // guards only the two registrations on the following lines.
        managerFragment = (AlbeNiaRequestManagerFragment) getParentFragment();
        if (managerFragment != null) {
            managerFragment.setLoadingView(this);
            managerFragment.setCallback(this);
        }
        resetToolbar();
        // The instance survives configuration changes, so rates, limitRule and minimumAmount are
        // kept while onCreateView runs again and rebuilds the views.
        setRetainInstance(true);
        // Starts the phone-number and generic-item loads and registers this form with initialize;
        // the limits load waits for the phone number.
        registerCallbacks();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated first because every setup step below looks its views up on rootLayout.
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_mobi_loan_request_step_1, container, false);
        // Replaces the chooser frame through the activity's fragment manager before the form views
        // are wired.
        showProductChooser();
        setupViews();
        hideFavouriteIcon();
        // The superclass result is discarded; this fragment's own inflated layout is what gets
        // returned.
        super.onCreateView(inflater, container, savedInstanceState);
        return rootLayout;
    }

    /**
     * Called at the start of validateInput so errors from an earlier attempt are gone before the
     * checks run again.
     */
    private void clearInputs() {
        paymentPicker.clearError();
        amountField.clearError();
        mobileNumberField.clearError();
    }

    private void setupAmountField() {
        amountField = rootLayout.findViewById(R.id.albenia_request_amount_cetv);
        currencyView = rootLayout.findViewById(R.id.albenia_request_currency_tv);

        // Base rule that the amount must be greater than zero; the null argument is the message,
        // so this rule supplies no custom text.
        AmountRule amountRule
                = new AmountRule(ValidationRule.ComparisonOperator.GreaterThan, 0.0, null);

        ArrayList<ValidationRule> rules = new ArrayList<>();
        rules.add(amountRule);
        // Restores the available-limit rule after a view rebuild, so the maximum set by the limits
        // callback still applies to the new field.
        if (limitRule != null) {
            rules.add(limitRule);
        }
        GenericValidator amountValidator = new GenericValidator(rules);
        amountField.customEditText.setGenericValidator(amountValidator);
        amountField.refreshEditText();
    }

    private void setupPaymentPicker() {
        paymentPicker = rootLayout.findViewById(R.id.albenia_request_disbursement_account_pv);

        // Cleared before adding so a rebuilt view does not duplicate entries. With this single
        // entry, position 0 maps to DFCU_ACCOUNTS through fromCode.
        paymentTypes.clear();
        paymentTypes.add(new PickerItem(getResources().getString(R.string.albenia_disbursement_dfcu_accounts)));

        paymentPicker.setListItems(paymentTypes);
        paymentPicker.refresh();

        // paymentType stays null until this listener fires, and the listener also switches which
        // fields are visible.
        paymentPicker.setPickerLabelChangeListener(() ->
                updateVisibilityForPaymentType()
        );
    }

    private void setupMobileField() {
        mobileNumberField = rootLayout.findViewById(R.id.albenia_request_mobile_number);

        // The mobile field gets one ComparisonRule (greater than 0, no message) instead of an
        // amount rule.
        ComparisonRule amountRule
                = new ComparisonRule(ValidationRule.ComparisonOperator.GreaterThan, 0, null);

        ArrayList<ValidationRule> rules = new ArrayList<>();
        rules.add(amountRule);
        GenericValidator amountValidator = new GenericValidator(rules);
        mobileNumberField.customEditText.setGenericValidator(amountValidator);
        mobileNumberField.refreshEditText();
    }

    /**
     * Builds the confirmation rows in a fixed order: payment type, account or phone depending on
     * the type, amount, then the four fee rows.
     */
    private ArrayList<Object> buildSummaryDetails() {
        ArrayList<Object> summaryDetails = new ArrayList<>();

        if (paymentType != null) {
            summaryDetails.add(new ObjectDetailValue(getString(R.string.albeNia_payment_type),
                    paymentTypes.get(paymentPicker.getSelectedPositions().get(0)).label));
        }

        // Relies on a product having been chosen through onProductSelected, since selectedProduct
        // is read without a null check.
        if (paymentType == PaymentType.DFCU_ACCOUNTS) {
            if (!TextUtils.isEmpty(selectedProduct.getDisplayNumber())) {
                summaryDetails.add(new ObjectDetailValue(getString(R.string.transactions_confirmation_origin_account),
                        selectedProduct.getName() + " - " + AmountFormatter.passThrough(selectedProduct.getDisplayNumber())));

            }
        }

        if (paymentType == PaymentType.MOBILE_NUMBER) {
            if (!TextUtils.isEmpty(phoneNumber)) {
                summaryDetails.add(new ObjectDetailValue(getString(R.string.payments_airtime_customer_phone),
                        phoneNumber));
            }
        }

        // The amount row uses the currency text, which after a product selection is that product's
        // currency.
        if (!TextUtils.isEmpty(amountField.getText())) {
            summaryDetails.add(new ObjectDetailValue(getString(R.string.general_amount),
                    AmountFormatter.formatAmount(amountField.getText()) + " " + currencyView.getText().toString()));
        }


        // These rows format with the device's default locale, whereas the request strings use
        // Locale.ROOT.
        summaryDetails.add(new ObjectDetailValue("CRB", String.format("%.2f", crb)));
        summaryDetails.add(new ObjectDetailValue("Insurance", String.format("%.2f", insurance)));
        summaryDetails.add(new ObjectDetailValue("Interest", String.format("%.2f", interest)));
        summaryDetails.add(new ObjectDetailValue("Total Fees", String.format("%.2f", totalFees)));

        return summaryDetails;
    }

    private View.OnClickListener createConfirmClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Briefly disables the button so a rapid double tap cannot submit twice.
                ClickThrottle.disableClickTemporarily(v);
                // Read again from the field so a number the user edited replaces the one loaded by
                // the phone callback.
                phoneNumber = mobileNumberField.getText();
                boolean areDataValid = validateInput();

                if (areDataValid) {
                    // Worked example: amount 100000, insuranceRate 0.01, interestRate 0.1,
                    // crbAmount 5000 gives insurance 1000, interest 10000 − 6000 = 4000 and
                    // totalFees 10000. totalFees therefore always equals amount × interestRate,
                    // with interest being what remains after crb and insurance, which can be
                    // negative.
                    crb = crbAmount;
                    insurance = Double.parseDouble(amountField.getText()) * insuranceRate;
                    interest = (Double.parseDouble(amountField.getText()) * interestRate) - (crb + insurance);
                    totalFees = crb +insurance + interest;

                    AlbeNiaRequestInput requestInput;
                    // The cases differ only in the third argument: the chosen product's display
                    // number for DFCU_ACCOUNTS, and a fixed string of zeros for the other two.
                    switch (paymentType) {
                        case MOBILE_WALLET:
                            // Fee strings use Locale.ROOT so the decimal separator is always a
                            // dot, whatever the device locale; for example, 4000 becomes
                            // "4000.00".
                            requestInput = new AlbeNiaRequestInput(amountField.getText(),
                                    "UGX",
                                    "00000000000",
                                    null,
                                    paymentType.getCode(),
                                    paymentTypes.get(paymentPicker.getSelectedPositions().get(0)).label,
                                    1,
                                    "",
                                    UUID.randomUUID().toString(),
                                    phoneNumber,
                                    SessionInformation.getInstance().getSessionToken(),
                                    "",
                                    true,
                                    null,
                                    String.format(Locale.ROOT, "%.2f", crb),
                                    String.format(Locale.ROOT, "%.2f", insurance),
                                    String.format(Locale.ROOT, "%.2f", interest),
                                    String.format(Locale.ROOT, "%.2f", totalFees),
                                    null,
                                    null);
                            break;

                        case DFCU_ACCOUNTS:
                            requestInput = new AlbeNiaRequestInput(amountField.getText(),
                                    "UGX",
                                    selectedProduct.getDisplayNumber(),
                                    null,
                                    paymentType.getCode(),
                                    paymentTypes.get(paymentPicker.getSelectedPositions().get(0)).label,
                                    1,
                                    "",
                                    UUID.randomUUID().toString(),
                                    phoneNumber,
                                    SessionInformation.getInstance().getSessionToken(),
                                    "",
                                    true,
                                    null,
                                    String.format(Locale.ROOT, "%.2f", crb),
                                    String.format(Locale.ROOT, "%.2f", insurance),
                                    String.format(Locale.ROOT, "%.2f", interest),
                                    String.format(Locale.ROOT, "%.2f", totalFees),
                                    null,
                                    null);
                            break;

                        case MOBILE_NUMBER:
                            requestInput = new AlbeNiaRequestInput(amountField.getText(),
                                    "UGX",
                                    "00000000000",
                                    null,
                                    paymentType.getCode(),
                                    paymentTypes.get(paymentPicker.getSelectedPositions().get(0)).label,
                                    1,
                                    "",
                                    UUID.randomUUID().toString(),
                                    phoneNumber,
                                    SessionInformation.getInstance().getSessionToken(),
                                    "",
                                    true,
                                    null,
                                    String.format(Locale.ROOT, "%.2f", crb),
                                    String.format(Locale.ROOT, "%.2f", insurance),
                                    String.format(Locale.ROOT, "%.2f", interest),
                                    String.format(Locale.ROOT, "%.2f", totalFees),
                                    null,
                                    null);
                            break;

                        default:
                            throw new IllegalStateException("Unexpected value: " + paymentType);
                    }

                    // Submitted before the hasAccess check below, so the input reaches the manager
                    // even when no confirmation is built.
                    managerFragment.submitRequestInput(requestInput);
                }

                boolean showErrorMessage = !areDataValid;

                if (showErrorMessage) {
                    showWarningDialog(getResources().getString(R.string.warning_incorrect_fields));
                }

                // A confirmation is built only when validation passed and the inherited hasAccess
                // flag is set.
                if (!showErrorMessage && hasAccess) {
                    ArrayList<Object> summaryDetails = buildSummaryDetails();

                    // Example: an amount of "100000" is formatted with two decimals for the
                    // confirmation header, alongside the summary rows built above.
                    TransactionConfirmation confirmation = TransactionConfirmation.create(managerFragment.getTransactionType(),
                            CurrencyFormatter.formatWithDecimals(amountField.getText(), 2, true, true),
                            "UGX",
                            summaryDetails,
                            null,
                            getString(R.string.albeNia_application_summary), R.drawable.ic_op_albenia);

                    managerFragment.setConfirmation(confirmation);

                    // Requested only after setConfirmation, so the manager already holds the
                    // confirmation when terms content is requested.
                    managerFragment.requestTermsContent();
                }
            }
        };
    }

    /**
     * Handles the generic-item load started in registerCallbacks; retry passes this same callback
     * back to the manager.
     */
    private ResponseCallback<ResponseGenericItem> createParamsCallback() {

        return new ResponseCallback<ResponseGenericItem>() {
            @Override
            public void onError(String errorMessage, ErrorObj rawError) {
                // On failure an error dialog is shown. Its retry button reloads the
                // items.
                Action action = () -> managerFragment.loadGenericItems(classHash, paramsCallback);
                Action dashboardAction = () -> goToDashboard();
                showStaticDialogWithFallback(null, errorMessage,
                        new AlertButtonObject(getResources().getString(R.string.error_retry), action),
                        new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), dashboardAction),
                        AlertDialogFragment.AlertType.ERROR.getCode(), false);
            }

            @Override
            public void onSuccess(ResponseGenericItem object) {
                List<GenericItem> genericItems = object.getResult().getGenericItems();
                // Only stores the items on the manager; the rate fields are set later in
                // onItemsReady, not here.
                managerFragment.setGenericItems(genericItems);
            }
        };
    }

    /**
     * Filters the chooser by one product type and one category and uses the manager's first
     * transaction id and UGX as the currency.
     */
    private void showProductChooser() {
        ArrayList<Integer> types = new ArrayList<>();
        types.add(18);

        ArrayList<Integer> category = new ArrayList<>();
        category.add(1);
        productChooser = ProductChooserFragment.newInstanceWithCurrency(types, category, managerFragment.getTransactionIds()[0], "UGX");
        // The transaction is committed only while attached to an activity; commitAllowingStateLoss
        // lets the commit proceed even after state has been saved.
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.chooser_frame, productChooser).commitAllowingStateLoss();
        }
    }

    @Override
    public void onProductSelected(Object item) {
        // Assumes the chooser delivers a CustomerProduct. The product's currency then drives both
        // the currency label and the amount field's formatting.
        selectedProduct = (CustomerProduct) item;
        productId = selectedProduct.getId();
        currencyView.setText(selectedProduct.getCurrency());
        amountField.customEditText.setCurrentAccountCurrency(selectedProduct.getCurrency());
        amountField.refreshEditText();

    }

    @Override
    public void resetToolbar() {
        super.resetToolbar();
        // Called from onCreate, so the activity must already be available; hides the favourites
        // container for this form.
        getActivity().findViewById(R.id.toolbar_container_favourites).setVisibility(View.GONE);
    }

    /**
     * The picker is set up before the mobile field exists, which is fine as long as its label
     * listener fires only after setupViews finishes. limitAmountView must be set before the limits
     * response arrives.
     */
    private void setupViews() {
        setupPaymentPicker();
        setupAmountField();
        setupMobileField();
        Button confirmButton = rootLayout.findViewById(R.id.albenia_request_confirm_bt);
        confirmButton.setOnClickListener(createConfirmClickListener());
        limitAmountView = rootLayout.findViewById(R.id.albenia_request_limit_amount_tv);
    }

    /**
     * Only DFCU_ACCOUNTS shows the product chooser and currency, and only MOBILE_NUMBER shows the
     * mobile field; an empty selection leaves paymentType and visibility unchanged.
     */
    private void updateVisibilityForPaymentType() {
        if (!paymentPicker.getSelectedPositions().isEmpty()) {
            paymentType = PaymentType.fromCode(paymentPicker.getSelectedPositions().get(0));

            if (paymentType == PaymentType.DFCU_ACCOUNTS) {
                rootLayout.findViewById(R.id.chooser_frame).setVisibility(View.VISIBLE);
                mobileNumberField.setVisibility(View.GONE);
                currencyView.setVisibility(View.VISIBLE);
            } else if (paymentType == PaymentType.MOBILE_WALLET) {
                rootLayout.findViewById(R.id.chooser_frame).setVisibility(View.GONE);
                mobileNumberField.setVisibility(View.GONE);
                currencyView.setVisibility(View.GONE);
            } else if (paymentType == PaymentType.MOBILE_NUMBER) {
                rootLayout.findViewById(R.id.chooser_frame).setVisibility(View.GONE);
                mobileNumberField.setVisibility(View.VISIBLE);
                currencyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reloads limits with the current phoneNumber and a fresh UUID, as used by the limits error
     * dialog.
     */
    private void retryRequest() {
        managerFragment.loadAlbeNiaLimits(classHash,
                SessionInformation.getInstance().getSessionToken(),
                phoneNumber,
                UUID.randomUUID().toString(),
                limitsCallback);
    }

    private void goToDashboard() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        PageRouter.navigate(baseActivity, "dashboardPage", null, false);
    }

    /**
     * The phone and generic-item loads start together; the limits load is chained from the phone
     * callback because it needs the number.
     */
    private void registerCallbacks() {
        managerFragment.loadPhoneNumber(classHash,
                SessionInformation.getInstance().getSessionToken(),
                phoneCallback);

        managerFragment.loadGenericItems(classHash, paramsCallback);

        // Registers this fragment as its own listener for the manager's transaction type.
        this.initialize(managerFragment.getTransactionType(), classHash, this);
    }

    /**
     * On success, the customer category goes to the manager together with this fragment as the
     * listener, which leads to onItemsReady; the available amount becomes the amount field's upper
     * bound.
     */
    private ResponseCallback<ResponseAlbeNiaLimits> createLimitsCallback() {
        return new ResponseCallback<ResponseAlbeNiaLimits>() {
            @Override
            public void onError(String errorMessage, ErrorObj rawError) {
                showLimitsErrorDialog(errorMessage);
            }

            @Override
            public void onSuccess(ResponseAlbeNiaLimits object) {
                // A null response or result leaves the limit rule, the limit label and the rates
                // untouched.
                if (object != null && object.getResult() != null) {
                    managerFragment.setDraftItemsAndListener(object.getResult().getCustCategory(), AlbeNiaRequestFragment.this);
                    double limitAmount = object.getResult().getAvailable();
                    String currency = object.getResult().getCurrency();
                    AmountRule amountRule
                            = new AmountRule(ValidationRule.ComparisonOperator.LessThanOrEqual, limitAmount, "The amount must be less than the available limit amount: " + AmountFormatter.formatFloat((float) limitAmount));

                    // The new rule is added to the existing validator, so the greater-than-zero
                    // rule from setupAmountField stays in force.
                    GenericValidator amountValidator = amountField.customEditText.getGenericValidator();
                    amountValidator.addRule(amountRule);
                    limitRule = amountRule;
                    amountField.customEditText.setGenericValidator(amountValidator);
                    amountField.refreshEditText();

                    limitAmountView.setVisibility(View.VISIBLE);
                    // Example: an available amount of 2000000 in UGX is shown after the limit
                    // label text, formatted through a float cast.
                    limitAmountView.setText(getString(R.string.albenia_available_limit_amount) + " " + AmountFormatter.formatFloat(Float.valueOf((float) limitAmount)) + " " + currency);
                }
            }
        };
    }

    /**
     * Retry on error reloads the phone number with this same callback; on success the number fills
     * the mobile field and starts the limits load.
     */
    private ResponseCallback<ResponsePhoneNumber> createPhoneCallback() {
        return new ResponseCallback<ResponsePhoneNumber>() {

            @Override
            public void onError(String errorMessage, ErrorObj rawError) {

                Action action = new Action() {
                    @Override
                    public void execute() {
                        managerFragment.loadPhoneNumber(classHash,
                                SessionInformation.getInstance().getSessionToken(),
                                phoneCallback);
                    }
                };

                Action dashboardAction = new Action() {
                    @Override
                    public void execute() {
                        BaseActivity baseActivity = (BaseActivity) getActivity();
                        PageRouter.navigate(baseActivity, "dashboardPage", null, false);
                    }
                };

                showStaticDialogWithFallback(null, errorMessage, new AlertButtonObject(getResources().getString(R.string.error_retry), action), new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), dashboardAction), AlertDialogFragment.AlertType.ERROR.getCode(), false);
            }

            @Override
            public void onSuccess(ResponsePhoneNumber object) {
                if (object != null && object.getResult() != null) {
                    // Stored in a field as well, because retryRequest reuses it for later limit
                    // reloads.
                    phoneNumber = object.getResult().getPhone();
                    mobileNumberField.setText(phoneNumber);
                    managerFragment.loadAlbeNiaLimits(classHash,
                            SessionInformation.getInstance().getSessionToken(),
                            phoneNumber,
                            UUID.randomUUID().toString(),
                            limitsCallback);
                }
            }
        };
    }

    private void showLimitsErrorDialog(String message) {
        // Used for the limits failures. Retry reloads the limits.
        Action action = () -> retryRequest();

        Action dashboardAction = () -> goToDashboard();

        // Same retry-or-dashboard dialog layout as the other load errors, shown with the error
        // alert type.
        showStaticDialogWithFallback(null,
                message,
                new AlertButtonObject(getResources().getString(R.string.error_retry),
                        action),
                new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard),
                        dashboardAction),
                AlertDialogFragment.AlertType.ERROR.getCode(),
                false);
    }

    /**
     * Intentionally empty; this form does not use a loaded transaction.
     */
    @Override
    public void onTransactionLoaded(AlbeNiaRequestInput input) {

    }

    /**
     * Intentionally empty; the rates arrive through onItemsReady instead.
     */
    @Override
    public void onGenericItemsLoaded(List<GenericItem> genericItems) {

    }

    @Override
    public void onItemsReady(String customerCategory, List<GenericItem> genericItems) {
        // A null or empty list keeps whatever rates were set before. Keys that match neither
        // switch are ignored, and a description that is not a number throws NumberFormatException.
        if (genericItems != null && !genericItems.isEmpty()) {
            for (GenericItem genericItem : genericItems) {
                // Retail customers read the SME-prefixed keys, all others the plain keys
                if (customerCategory.equalsIgnoreCase("RETAIL")) {
                    switch (genericItem.getValue()) {
                        case "SMEInterestRate":
                            interestRate = Double.parseDouble(genericItem.getDescription());
                            break;
                        case "SMEInsuranceRate":
                            insuranceRate = Double.parseDouble(genericItem.getDescription());
                            break;
                        case "SMECRBAmount":
                            crbAmount = Double.parseDouble(genericItem.getDescription());
                            break;
                        case "SMECRBLimit":
                            crbLimit = Double.parseDouble(genericItem.getDescription());
                            break;
                    }
                } else {
                    switch (genericItem.getValue()) {
                        case "InterestRate":
                            interestRate = Double.parseDouble(genericItem.getDescription());
                            break;
                        case "InsuranceRate":
                            insuranceRate = Double.parseDouble(genericItem.getDescription());
                            break;
                        case "CRBAmount":
                            crbAmount = Double.parseDouble(genericItem.getDescription());
                            break;
                        case "CRBLimit":
                            crbLimit = Double.parseDouble(genericItem.getDescription());
                            break;
                    }
                }
            }
        }
    }

    /**
     * Every check runs instead of returning early, so all field errors show at once, and any
     * failure makes the result false.
     */
    private boolean validateInput() {
        boolean isValid = true;

        clearInputs();

        if (paymentPicker.getSelectedPositions().isEmpty()) {
            paymentPicker.showError();
            isValid = false;
        }
        // The field's validator covers greater-than-zero and, once limits have loaded, the
        // available-limit maximum.
        if (!amountField.customEditText.isValid()) {
            isValid = false;
        }
        String amountText = amountField.getEditTextView().getText().toString();
        if (amountText.isEmpty()) {
            isValid = false;
        }
        // Empty text becomes zero so that BigDecimal never parses an empty string; the empty case
        // is already marked invalid above.
        BigDecimal amount = amountText.isEmpty() ? BigDecimal.ZERO : new BigDecimal(amountText);
        if (minimumAmount == null) {
            minimumAmount = new BigDecimal(0);
        }
        // Example: with minimumAmount 50000 and an amount of "30000", compareTo returns -1 and the
        // minimum-amount error is shown on the field.
        if (amount.compareTo(minimumAmount) < 0) {
            amountField.setAndShowError("The minimum amount that can be borrowed is " + minimumAmount + " UGX");
            isValid = false;
        }
        // The mobile text must be non-empty for every payment type, including those where the
        // field is hidden.
        if (mobileNumberField.getText().isEmpty()) {
            isValid = false;
        }

        return isValid;
    }

    @Override
    public void hideLoading() {
        // Delegated to the layout; onCreate registered this fragment with the manager as the
        // loading view.
        rootLayout.hideLoading();
    }

    /**
     * Package-private and set by applyConfiguration; validateInput replaces a null value with
     * zero.
     */
    BigDecimal minimumAmount;

    /**
     * The key read depends on whether the session is active, and a later matching entry overwrites
     * an earlier one. Example: a value of "50000" gives a BigDecimal of 50000, which prints in the
     * minimum message as 50000.
     */
    @Override
    public void applyConfiguration(List<ConfigurationItemObj> list) {
        if (list != null && list.size() > 0) {
            for (ConfigurationItemObj confObj : list) {
                if (SessionInformation.getInstance().isSessionActive()) {
                    if (confObj.getProperty().equals("LIMIT.MINIMUMCME")) {
                        minimumAmount = new BigDecimal(Double.valueOf(confObj.getValue()));
                    }
                } else if (confObj.getProperty().equals("LIMIT.MINIMUM")) {
                    minimumAmount = new BigDecimal(Double.valueOf(confObj.getValue()));
                }
            }
        }
    }

    @Override
    public void showLoading() {
        // Shows the layout's loading state whenever the manager, which registered this fragment as
        // its loading view, requests it.
        rootLayout.showLoading();
    }

    /**
     * Intentionally empty; no fields of this form are made non-editable.
     */
    @Override
    public void onNonEditableFieldsLoaded(List<NonEditableFields> nonEditableFields) {

    }
}
