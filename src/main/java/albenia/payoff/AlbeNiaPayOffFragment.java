/*
 * Implements a loan pay-off form that lives inside an AlbeNiaPayOffManagerFragment parent and
 * sends every load and submission through it. On view creation it installs an account chooser,
 * wires the disbursement, loan and payment-option pickers and the amount and phone fields, and
 * then asks the manager for the phone number and the loan list. The two response callbacks fill
 * the phone field and the loan picker. Picker listeners keep paymentSource, selectedLoan and the
 * amount rules up to date. On confirm, the inputs are validated and an AlbeNiaPayOffInput is built
 * for the chosen source. That input goes to the manager and, when access allows, a confirmation
 * summary is handed over and the manager moves to the next step.
 */
package albenia.payoff;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.obledor.com.uicomponents.pickerView.PickerView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.payments.AlbeNia.AlbeNiaPayOff.AlbeNiaPayOffManagerFragment;
import com.obledor.android.dfcumobile.Private.payments.AlbeNia.AlbeNiaRequest.AlbeNiaRequestFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.components.CustomPickerView;
import com.obledor.android.dfcumobile.components.productChooser.ProductChooserFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.inputs.AlbeNiaPayOffInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAlbeNiaAccounts;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePhoneNumber;
import com.obledor.android.dfcumobile.objects.AlbeNia;
import com.obledor.android.dfcumobile.objects.NonEditableFields;

import alert.AlertButtonObject;
import alert.AlertDialogFragment;
import alert.DialogAction;

import app.filter.PageRouter;
import app.util.AmountFormatter;
import app.util.CurrencyFormatter;

import callbacks.SelectionResultListener;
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
 * Receives the chosen account through its onProductSelected override and holds the form state that
 * the picker listeners, network callbacks and confirm handler share.
 */
public class AlbeNiaPayOffFragment extends TransactionFormFragment<AlbeNiaPayOffInput> implements SelectionResultListener
{
    private static final String logTag = AlbeNiaPayOffFragment.class.getSimpleName();
    /**
     * Passed unchanged as the first argument of every load request, including retries, so all
     * requests from this fragment carry the same value.
     */
    private static final Integer classHash = AlbeNiaPayOffFragment.class.hashCode();

    private ProductChooserFragment productChooser;
    private AlbeNiaPayOffManagerFragment payOffManager;
    private SuperRelativeLayout rootLayout;

    private CustomPickerView disbursementPicker;
    private CustomPickerView loanAccountPicker;
    private CustomPickerView paymentOptionsPicker;
    private CustomEditTextView mobileNumberField;
    private CustomEditTextView amountField;
    private TextView currencyText;
    private TextView debtText;
    /**
     * Set only in onProductSelected and read by the debt text, the summary and the DFCU_ACCOUNTS
     * input, so it stays null until an account is chosen.
     */
    private CustomerProduct selectedProduct;
    private String productId;
    /**
     * Written by the phone callback and overwritten from the field on every confirm, so manual
     * edits to the field win.
     */
    private String phoneNumber;
    /**
     * Replaced on each successful accounts response; a loan picker position is used as an index
     * into this list, so the two must keep the same order.
     */
    private List<AlbeNia> loans;
    private AlbeNia selectedLoan;

    /**
     * Stays null until the disbursement picker has a selection.
     */
    private AlbeNiaRequestFragment.PaymentType paymentSource;
    /**
     * Kept as a field so buildDetailList can read the label text at the selected position.
     */
    private ArrayList<PickerItem> disbursementItems = new ArrayList<>();

    /**
     * Built once at construction so the retry actions can reissue a load with the same callback
     * object.
     */
    private ResponseCallback<ResponsePhoneNumber> phoneNumberCallback = createPhoneCallback();
    private ResponseCallback<ResponseAlbeNiaAccounts> loanAccountsCallback = createAccountsCallback();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The parent must be a AlbeNiaPayOffManagerFragment, or the cast throws. The product
        // chooser and both loads call payOffManager later.
        this.payOffManager = (AlbeNiaPayOffManagerFragment) getParentFragment();
        // Registration with the manager is skipped when there is no parent fragment.
        if (this.payOffManager != null)
        {
            // Hands this fragment to the manager as both its loading view and its pay-off
            // listener.
            payOffManager.setLoadingView(this);
            payOffManager.setPayOffListener(this);
        }

        // Hides the favourites container, which needs an attached activity at this point.
        resetToolbar();
        // Keeps the fragment instance and its fields across configuration changes, while the views
        // are rebuilt in onCreateView.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without attaching to the container; the same layout is returned at the end.
        this.rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_mobi_loan_pay_off_step_1, container, false);

        // Runs before the views are set up and reads payOffManager for the transaction id, so the
        // manager must already be bound by onCreate.
        showProductChooser();
        // Must run before registerCallbacks, because both callbacks write into the fields and the
        // picker created here.
        setupViews();
        hideFavouriteIcon();
        // The super result is ignored; rootLayout is what gets returned.
        super.onCreateView(inflater, container, savedInstanceState);

        // The phone and loan loads start again every time the view is created.
        registerCallbacks();

        return rootLayout;
    }

    /* SETUP */
    private void clearFields()
    {
        // Clears marks left by an earlier confirm, so only the current validation run shows
        // errors.
        disbursementPicker.clearError();
        amountField.clearError();
        mobileNumberField.clearError();
    }

    private void setupDisbursementPicker()
    {
        disbursementPicker = rootLayout.findViewById(R.id.albenia_pay_off_disbursement_account_pv);
        // Clearing first stops labels from piling up when the view is rebuilt, because the list is
        // a field that survives on the retained instance.
        disbursementItems.clear();
        // This list holds a single entry, so position 0 is the only selection possible.
        disbursementItems.add(new PickerItem(getResources().getString(R.string.albenia_disbursement_dfcu_accounts)));
        disbursementPicker.setListItems(disbursementItems);
        disbursementPicker.refresh();
        disbursementPicker.setPickerLabelChangeListener(this::onDisbursementChanged);
    }

    private void setupLoanAccountPicker()
    {
        loanAccountPicker = rootLayout.findViewById(R.id.albenia_pay_off_albenia_account_pv);
        // Runs on every label change and does nothing while the selection is empty.
        loanAccountPicker.setPickerLabelChangeListener(new PickerView.PickerLabelChangeListener()
        {
            @Override
            public void onLabelChanged()
            {
                if (!loanAccountPicker.getSelectedPositions().isEmpty())
                {
                    // The first selected position indexes into loans, which relies on the callback
                    // having built the items in the same order.
                    selectedLoan = loans.get(loanAccountPicker.getSelectedPositions().get(0));
                    // A new loan resets the payment option, so the previous amount choice cannot
                    // carry over to another balance.
                    paymentOptionsPicker.clearSelection();
                    rootLayout.findViewById(R.id.albenia_pay_off_other_value_amount).setVisibility(View.GONE);

                    // Rebuilds the option list and sets the amount validator back to only the
                    // greater-than-zero rule, so the next block finds one rule and just appends
                    // the new limit.
                    setupPaymentOptions();

                    BigDecimal balance = selectedLoan.getBalance();

                    // For a balance of 500000 the amount must end up greater than 0.0 and at most
                    // 500000.0; the BigDecimal is narrowed to double for the rule.
                    AmountRule correctAmountRule = new AmountRule(ValidationRule.ComparisonOperator.LessThanOrEqual, balance.doubleValue(), "Amount is above balance");

                    // Keep only the base rule and replace any previous balance limit
                    GenericValidator amountValidator = amountField.editText.getGenericValidator();
                    if (amountValidator.getRules().size() > 1)
                    {
                        amountValidator.getRules().remove(1);
                    }
                    amountValidator.addRule(correctAmountRule);

                    // The modified validator is set again and the field refreshed so the new limit
                    // applies.
                    amountField.editText.setGenericValidator(amountValidator);
                    amountField.refreshEditText();

                    debtText.setVisibility(View.VISIBLE);
                    // The debt line joins the capital-owed label, the formatted balance and the
                    // chosen account's currency.
                    debtText.setText(getString(R.string.loans_financial_plan_capital_owed) + ": " + AmountFormatter.formatAmount(selectedLoan.getBalance().toPlainString()) + " " + selectedProduct.getCurrency());
                }
            }
        });
    }

    private void setupMobileNumberField()
    {
        mobileNumberField = rootLayout.findViewById(R.id.albenia_pay_off_mobile_number);
        // Despite the variable name, this rule is on the phone field; validateInputs only checks
        // this field for emptiness and does not call the validator.
        ComparisonRule amountRule = new ComparisonRule(ValidationRule.ComparisonOperator.GreaterThan, 0, null);

        List<ValidationRule> rules = new ArrayList<>();
        rules.add(amountRule);
        GenericValidator umobileVendValidator = new GenericValidator(rules);

        mobileNumberField.editText.setGenericValidator(umobileVendValidator);
        mobileNumberField.refreshEditText();
    }

    private void setupPaymentOptions()
    {
        // Called once during setup and again on every loan change; each call replaces the items,
        // the listener and the amount validator.
        paymentOptionsPicker = rootLayout.findViewById(R.id.albenia_pay_off_payment_options_pv);

        ArrayList<PickerItem> paymentOptions = new ArrayList<>();
        // Position 0 means total payment and position 1 means other value; onPaymentOptionChanged
        // and the code sent on confirm both depend on this order.
        paymentOptions.add(new PickerItem(getString(R.string.payments_dstv_total_payment)));
        paymentOptions.add(new PickerItem(getString(R.string.payments_dstv_other_value)));
        paymentOptionsPicker.setListItems(paymentOptions);
        paymentOptionsPicker.setPickerLabelChangeListener(this::onPaymentOptionChanged);

        amountField = rootLayout.findViewById(R.id.albenia_pay_off_amount_cetv);
        currencyText = rootLayout.findViewById(R.id.albenia_pay_off_currency_tv);
        debtText = rootLayout.findViewById(R.id.albenia_pay_off_debt_tv);

        // This base rule sits at index 0, and the loan listener keeps it when it replaces the
        // balance limit.
        AmountRule amountRule = new AmountRule(ValidationRule.ComparisonOperator.GreaterThan, 0.0, null);

        List<ValidationRule> amountRules = new ArrayList<>();
        amountRules.add(amountRule);
        GenericValidator amountValidator = new GenericValidator(amountRules);

        amountField.editText.setGenericValidator(amountValidator);
        amountField.refreshEditText();
    }

    /* SUMMARY */
    private ArrayList<Object> buildDetailList() {
        // Rows appear in this order on the confirmation: payment type, origin account or phone,
        // loan number, amount.
        ArrayList<Object> detailList = new ArrayList<>();
        if (paymentSource != null) {
            // Needs a non-empty disbursement selection, which validateInputs enforces before this
            // is called from confirm.
            detailList.add(new ObjectDetailValue(getString(R.string.albeNia_payment_type), disbursementItems.get(disbursementPicker.getSelectedPositions().get(0)).text));
        }
        // The origin account row appears only for DFCU_ACCOUNTS and needs a product to have been
        // chosen.
        if (paymentSource == AlbeNiaRequestFragment.PaymentType.DFCU_ACCOUNTS && !TextUtils.isEmpty(selectedProduct.getDisplayNumber())) {
            detailList.add(new ObjectDetailValue(getString(R.string.transactions_confirmation_origin_account), selectedProduct.getName() + " - " + AmountFormatter.passThrough(selectedProduct.getDisplayNumber()))
            );
        }
        // The phone row appears only for MOBILE_NUMBER and only when a number is present.
        if (paymentSource == AlbeNiaRequestFragment.PaymentType.MOBILE_NUMBER && !TextUtils.isEmpty(phoneNumber)) {
            detailList.add(new ObjectDetailValue(getString(R.string.payments_airtime_customer_phone), phoneNumber));
        }
        if (selectedLoan != null) {
            detailList.add(new ObjectDetailValue(getString(R.string.albeNia_account_number), selectedLoan.getLoanNumber()));
        }
        // Amount "1500" is shown as its formatted value followed by the text currently in the
        // currency view.
        if (!TextUtils.isEmpty(amountField.getText())) {
            detailList.add(new ObjectDetailValue(getString(R.string.general_amount), AmountFormatter.formatAmount(amountField.getText()) + " " + currencyText.getText().toString()));
        }

        return detailList;
    }

    /* PRODUCT */
    @Override
    public void onProductSelected(Object selectedProduct)
    {
        // The chooser result is cast to CustomerProduct; any other type throws ClassCastException.
        this.selectedProduct = (CustomerProduct) selectedProduct;
        productId = this.selectedProduct.getId();

        // The currency is shown beside the amount and also passed to the amount edit text, which
        // is then refreshed.
        currencyText.setText(this.selectedProduct.getCurrency());

        amountField.editText.setCurrentAccountCurrency(this.selectedProduct.getCurrency());
        amountField.refreshEditText();
    }

    /* UI ELEMENTS CALLBACKS */
    private View.OnClickListener createConfirmListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set to true only when validation fails; it, together with hasAccess, decides
                // whether the confirmation step follows.
                boolean errors = false;

                // Read before validation so the submitted number is whatever the field holds now.
                phoneNumber = mobileNumberField.getText();

                boolean validInputs = validateInputs();
                if (validInputs) {
                    AlbeNiaPayOffInput input;
                    // A disbursement selection is required by validation, and
                    // onDisbursementChanged sets paymentSource from it.
                    switch (paymentSource) {
                        case MOBILE_WALLET:
                            // The second-to-last argument is the payment option position plus one,
                            // so "total payment" (position 0) is sent as 1 and "other value"
                            // (position 1) as 2. The balance goes through String.format with the
                            // root locale, so 1234.5 becomes "1234.50" with a dot as the
                            // decimal separator.
                            input = new AlbeNiaPayOffInput(amountField.getText(), "UGX", "00000000000", selectedLoan.getLoanNumber(), paymentSource.getCode(), getResources().getString(R.string.albenia_disbursement_mobile_wallet), UUID.randomUUID().toString(), phoneNumber, SessionInformation.getInstance().getSessionToken(), paymentOptionsPicker.getSelectedPositions().get(0) + 1,"", String.format(Locale.ROOT, "%.2f", selectedLoan.getBalance()));
                            break;
                        case DFCU_ACCOUNTS:
                            // Differs from the wallet case only in using the chosen account's
                            // display number as the origin and the DFCU label as the description.
                            input = new AlbeNiaPayOffInput(amountField.getText(), "UGX", selectedProduct.getDisplayNumber(), selectedLoan.getLoanNumber(), paymentSource.getCode(), getResources().getString(R.string.albenia_disbursement_dfcu_accounts), UUID.randomUUID().toString(), phoneNumber, SessionInformation.getInstance().getSessionToken(), paymentOptionsPicker.getSelectedPositions().get(0) + 1,"", String.format(Locale.ROOT, "%.2f", selectedLoan.getBalance()));
                            break;
                        case MOBILE_NUMBER:
                            // Same as the wallet case except for the description label.
                            input = new AlbeNiaPayOffInput(amountField.getText(), "UGX", "00000000000", selectedLoan.getLoanNumber(), paymentSource.getCode(), getResources().getString(R.string.albenia_disbursement_mobile_number), UUID.randomUUID().toString(), phoneNumber, SessionInformation.getInstance().getSessionToken(), paymentOptionsPicker.getSelectedPositions().get(0) + 1,"", String.format(Locale.ROOT, "%.2f", selectedLoan.getBalance()));
                            break;
                        default:
                            throw new IllegalStateException("Unexpected value: " + paymentSource);
                    }
                    // The input is handed to the manager before the confirmation data is built.
                    payOffManager.sendPayOffInput(input);
                } else {
                    showWarningDialog(getResources().getString(R.string.warning_incorrect_fields));
                    errors = true;
                }

                // hasAccess is inherited state; without it, the input is still sent but the form
                // does not advance.
                if (!errors && hasAccess) {
                    ArrayList<Object> detailList = buildDetailList();
                    // The amount is formatted with two decimals, and the currency is fixed to
                    // "UGX".
                    TransactionConfirmation confirmation = TransactionConfirmation.create(payOffManager.getTransactionType(), CurrencyFormatter.formatWithDecimals(amountField.getText(), 2, true, true), "UGX", detailList, getString(R.string.main_menu_albenia_pay_off), R.drawable.ic_op_albenia);
                    // The confirmation is stored in the manager before navigation, so the next
                    // step can read it.
                    payOffManager.setOperationHandler(confirmation);
                    payOffManager.goToNextFragment();
                }
            }
        };
    }

    private void showProductChooser() {
        ArrayList<Integer> deposits = new ArrayList<>();
        deposits.add(18);

        ArrayList<Integer> loans = new ArrayList<>();
        loans.add(1);

        // The chooser gets the two type-code lists as given, the manager's first transaction id,
        // and is limited to UGX accounts.
        productChooser = ProductChooserFragment.newInstanceWithCurrency(deposits, loans, payOffManager.getTransactionIds()[0], "UGX");

        // With no activity, the chooser is not installed.
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.chooser_frame, productChooser).commitAllowingStateLoss();
        }
    }

    private void setupViews() {
        setupDisbursementPicker();
        setupLoanAccountPicker();
        setupPaymentOptions();
        setupMobileNumberField();
        Button btConfirm = rootLayout.findViewById(R.id.albenia_pay_off_confirm_bt);
        btConfirm.setOnClickListener(createConfirmListener());
    }

    /**
     * An empty selection leaves paymentSource and the visibilities as they were.
     */
    private void onDisbursementChanged() {
        if (!disbursementPicker.getSelectedPositions().isEmpty()) {
            // The picker position is passed to fromCode as the code, so the item order must match
            // the PaymentType codes.
            paymentSource = AlbeNiaRequestFragment.PaymentType.fromCode(disbursementPicker.getSelectedPositions().get(0));
            // DFCU_ACCOUNTS shows the chooser and currency; MOBILE_WALLET hides all three;
            // MOBILE_NUMBER shows only the phone field.
            if (paymentSource == AlbeNiaRequestFragment.PaymentType.DFCU_ACCOUNTS) {
                rootLayout.findViewById(R.id.chooser_frame).setVisibility(View.VISIBLE);
                mobileNumberField.setVisibility(View.GONE);
                currencyText.setVisibility(View.VISIBLE);
            } else if (paymentSource == AlbeNiaRequestFragment.PaymentType.MOBILE_WALLET) {
                rootLayout.findViewById(R.id.chooser_frame).setVisibility(View.GONE);
                mobileNumberField.setVisibility(View.GONE);
                currencyText.setVisibility(View.GONE);
            } else if (paymentSource == AlbeNiaRequestFragment.PaymentType.MOBILE_NUMBER) {
                rootLayout.findViewById(R.id.chooser_frame).setVisibility(View.GONE);
                mobileNumberField.setVisibility(View.VISIBLE);
                currencyText.setVisibility(View.GONE);
            }
        }
    }

    private void onPaymentOptionChanged()
    {
        // Nothing changes until a loan is chosen, since the full amount comes from it.
        if (selectedLoan != null)
        {
            // Position 0 is total payment: a balance of 1234.50 fills the amount with "1234.50"
            // and hides the other-value area.
            if (!paymentOptionsPicker.getSelectedPositions().isEmpty() && paymentOptionsPicker.getSelectedPositions().get(0).equals(0))
            {
                rootLayout.findViewById(R.id.albenia_pay_off_other_value_amount).setVisibility(View.GONE);
                amountField.setText(selectedLoan.getBalance().toPlainString());
            } else
            {
                // Any other option, or a cleared selection, empties the amount and shows the
                // other-value area for manual entry.
                rootLayout.findViewById(R.id.albenia_pay_off_other_value_amount).setVisibility(View.VISIBLE);
                amountField.setText("");
            }
        }
    }

    /* CALLBACKS */
    private ResponseCallback<ResponseAlbeNiaAccounts> createAccountsCallback()
    {
        return new ResponseCallback<ResponseAlbeNiaAccounts>()
        {
            @Override
            public void onSuccess(ResponseAlbeNiaAccounts output)
            {
                // A null output or result does nothing at all; the loading view is hidden only in
                // the non-empty branch.
                if ((output != null) && (output.getResult() != null))
                {
                    loans = output.getResult().getAlbeNiaAccounts();

                    if (loans != null && loans.size() > 0)
                    {
                        // Loading is hidden only once there is at least one loan to show.
                        hideLoading();

                        ArrayList<PickerItem> items = new ArrayList<>();

                        for (AlbeNia loan : loans)
                        {
                            // Each item label is the loan number, in list order, which the loan
                            // listener relies on for indexing.
                            items.add(new PickerItem(loan.getLoanNumber()));
                        }

                        loanAccountPicker.setListItems(items);
                        loanAccountPicker.refresh();
                    } else
                    {
                        // With an empty or missing list, the only way out offered is the dashboard
                        // button.
                        DialogAction dashboardAction = new DialogAction()
                        {
                            @Override
                            public void onAction()
                            {
                                PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                            }
                        };

                        showStaticDialog(null,
                                getResources().getString(R.string.albeNia_no_active_loans),
                                new AlertButtonObject(
                                        getResources().getString(R.string.general_transactions_empty_list_dashboard),
                                        dashboardAction
                                ),
                                AlertDialogFragment.AlertType.ERROR.getCode(),
                                false);
                    }
                }
            }

            @Override
            public void onError(String message, ErrorObj errorCode)
            {
                // Retry reissues the same request with the same callback, so a later success lands
                // in this handler again.
                DialogAction retryAction = new DialogAction()
                {
                    @Override
                    public void onAction()
                    {
                        payOffManager.loadAlbeNiaAccounts(
                                classHash,
                                SessionInformation.getInstance().getSessionToken(),
                                loanAccountsCallback);
                    }
                };

                DialogAction dashboardAction = new DialogAction()
                {
                    @Override
                    public void onAction()
                    {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };

                // The error dialog offers two buttons, retry and back to dashboard, and shows the
                // message as received.
                showStaticDialogWithFallback(
                        null,
                        message,
                        new AlertButtonObject(
                                getResources().getString(R.string.error_retry),
                                retryAction
                        ),
                        new AlertButtonObject(
                                getResources().getString(R.string.general_transactions_empty_list_dashboard),
                                dashboardAction
                        ),
                        AlertDialogFragment.AlertType.ERROR.getCode(),
                        false);
            }
        };
    }

    private ResponseCallback<ResponsePhoneNumber> createPhoneCallback()
    {
        return new ResponseCallback<ResponsePhoneNumber>()
        {
            @Override
            public void onSuccess(ResponsePhoneNumber output)
            {
                // A null output or result leaves both the field and phoneNumber unchanged.
                if ((output != null) && (output.getResult() != null))
                {
                    // The number is kept in the field and also written to the field, where confirm
                    // reads it back.
                    phoneNumber = output.getResult().getPhone();
                    mobileNumberField.setText(phoneNumber);
                }
            }

            @Override
            public void onError(String message, ErrorObj errorCode)
            {
                DialogAction retryAction = new DialogAction()
                {
                    @Override
                    public void onAction()
                    {
                        // Retries with the same callback object, so the result still fills the
                        // phone field.
                        payOffManager.loadPhoneNumber(
                                classHash,
                                SessionInformation.getInstance().getSessionToken(),
                                phoneNumberCallback);
                    }
                };

                DialogAction dashboardAction = new DialogAction()
                {
                    @Override
                    public void onAction()
                    {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };

                showStaticDialogWithFallback(
                        null,
                        message,
                        new AlertButtonObject(
                                getResources().getString(R.string.error_retry),
                                retryAction
                        ),
                        new AlertButtonObject(
                                getResources().getString(R.string.general_transactions_empty_list_dashboard),
                                dashboardAction
                        ),
                        AlertDialogFragment.AlertType.ERROR.getCode(),
                        false);
            }
        };
    }

    /* VALIDATION */
    private boolean validateInputs() {
        // Clears old marks first, since only the disbursement picker is marked here and the amount
        // relies on its own validator.
        clearFields();
        boolean isValid = true;

        // A missing disbursement choice is the only failure that gets an explicit error mark.
        if (disbursementPicker.getSelectedPositions().isEmpty()) {
            disbursementPicker.showError();
            isValid = false;
        }

        // Checks the amount against its current rules: greater than zero and, once a loan is
        // chosen, at most its balance.
        if (!amountField.editText.isValid()) {
            isValid = false;
        }

        // Still checked when the field is hidden for the DFCU and wallet sources, so confirm fails
        // until it holds text, for example from the phone callback.
        if (mobileNumberField.getText().isEmpty()) {
            isValid = false;
        }

        return isValid;
    }

    /* OTHER */
    @Override
    public void resetToolbar()
    {
        super.resetToolbar();
        // Called from onCreate, so the activity must already be attached here.
        getActivity().findViewById(R.id.toolbar_container_favourites).setVisibility(View.GONE);
    }

    @Override
    public void onNonEditableFieldsLoaded(List<NonEditableFields> nonEditableFieldsList) {
        // Do nothing
    }

    @Override
    public void onGenericItemsLoaded(List<GenericItem> genericItemsList) {
        // Do nothing
    }

    @Override
    public void showLoading() {

        // Shows the loading view on the inflated layout, so it depends on onCreateView having run.
        rootLayout.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootLayout.hideLoadingView();
    }

    @Override
    public void onTransactionLoaded(AlbeNiaPayOffInput input) {
        // Do nothing
    }

    private void registerCallbacks()
    {
        // The two loads are issued back to back, and nothing here fixes the order in which their
        // responses arrive.
        payOffManager.loadPhoneNumber(
                classHash,
                SessionInformation.getInstance().getSessionToken(),
                phoneNumberCallback);

        payOffManager.loadAlbeNiaAccounts(
                classHash,
                SessionInformation.getInstance().getSessionToken(),
                loanAccountsCallback);
    }
}
