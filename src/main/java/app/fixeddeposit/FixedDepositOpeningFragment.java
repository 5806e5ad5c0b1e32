/*
 * Drives the first step of opening a fixed deposit: the user picks a source account, amount,
 * tenure in days or months, payment plan and branch, plus a credit account and an optional
 * negotiated rate. On creation the fragment binds itself to its parent manager fragment and asks
 * it for currencies, payment plans, branches, deposit terms and month options. Each lookup
 * callback fills a picker, and a picker position is used as an index into the matching list.
 * Submitting validates the form, builds a FixedDepositOpeningInput and a confirmation summary,
 * hands both to the manager, asks it for terms and conditions and disables the button. The
 * instance is retained, so a recreated view issues the lookups again.
 */
package app.fixeddeposit;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.branches.Branch;
import com.obledor.android.core.model.network.objects.currencies.Currency;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.secondaryAccountOpening.fixedDepositOpening.FixedDepositOpeningManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.components.CustomPickerView;
import com.obledor.android.dfcumobile.components.productChooser.ProductChooserFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.inputs.FixedDepositOpeningInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCurrency;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseFixedDepositInformation;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.objects.DFCUProduct;
import com.obledor.android.dfcumobile.objects.NonEditableFields;

import app.beltedor.AccountChooserFragment;
import app.dashboard.dialogs.NegotiatedRatesFragment;
import picker.PickerItem;
import app.ui.ClickThrottle;
import app.ui.TextFormatter;
import app.util.CurrencyFormatter;

import callbacks.SelectionResultListener;
import callbacks.DelegateListener;
import callbacks.ResponseCallback;

import utils.StringUtils;

import confirmation.TransactionConfirmation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.dashboard.dialogs.NegotiatedRatesCallback;

/**
 * Listens for source-account and credit-account choices and for negotiated-rate events; the parent
 * must be a FixedDepositOpeningManagerFragment, because onCreate casts getParentFragment() to that
 * type.
 */
public class FixedDepositOpeningFragment extends TransactionFormFragment<FixedDepositOpeningInput> implements SelectionResultListener, DelegateListener, NegotiatedRatesCallback {

    /**
     * Source-account chooser, recreated on each onCreateView; its product list also feeds the
     * credit-account chooser.
     */
    private ProductChooserFragment productChooser;

    /**
     * Parent fragment that issues the lookups, holds the currency code and transaction type, and
     * receives the finished input and confirmation.
     */
    private FixedDepositOpeningManagerFragment managerFragment;

    /**
     * Built the first time an origin account exists and never cleared, so later calls to
     * loadCreditAccountChooser do nothing.
     */
    private AccountChooserFragment creditAccountFragment;
    private SuperRelativeLayout rootLayout;
    private CustomEditTextView amountField;

    private TextView currencyLabel;

    private CustomPickerView currencyPicker;
    private CustomPickerView paymentPlanPicker;

    /**
     * Visible when tenure is entered in days; its visibility is what chooses days or months in
     * validation, confirmation and submission.
     */
    private CustomEditTextView tenureDaysField;
    private CustomPickerView branchPicker;
    private CustomPickerView tenureMonthsPicker;
    private CustomEditTextView referralCodeField;
    private Button submitButton;

    /**
     * Null until onAccountSelected; the submit listener returns at once while it is null.
     */
    private CustomerProduct originAccount;
    /**
     * Each list keeps the same order as the picker items built from it, so a picker's selected
     * position indexes the list directly.
     */
    private List<Currency> currencies;
    private List<GenericItem> paymentPlans;
    private List<Branch> branches;
    private List<GenericItem> monthsItems;
    /**
     * Starts as the manager's current product and is replaced by the deposit-information response;
     * its currency filters the source chooser and its product code goes into the input.
     */
    private DFCUProduct depositProduct;
    /**
     * Set by onCreditAccountSelected; while null, validation shows the chooser and fails.
     */
    private CustomerProduct creditAccount;

    /**
     * Both come from the deposit-information response as strings; minBalance falls back to "0" at
     * submit if that response has not arrived, while maxCreditInterest is passed on unchanged.
     */
    private String minBalance;
    private String maxCreditInterest;

    /**
     * Recreated by each initViews call and placed in negotiated_rate_frame.
     */
    private NegotiatedRatesFragment negotiatedRateFragment;

    /**
     * Created in field initializers so the same instances exist before onCreate registers them.
     * Each one re-issues its own request on error; the deposit information request only once.
     */
    private ResponseCallback<ResponseCurrency> currencyCallback = createCurrencyCallback();
    private ResponseCallback<ResponseGenericItem> paymentPlanCallback = createPaymentPlanCallback();
    private ResponseCallback<ResponseBranches> branchCallback = createBranchCallback();
    private ResponseCallback<ResponseFixedDepositInformation> depositInfoCallback = createDepositInfoCallback();
    /**
     * Set on the first deposit-information error and never cleared, so that request is retried at
     * most once per instance, including after a view rebuild.
     */
    private boolean depositInfoRetried;
    private ResponseCallback<ResponseGenericItem> monthsCallback = createMonthsCallback();

    /**
     * Upper bound for a tenure in days; the two-character input filter lets 31 to 99 be typed, and
     * validateTenure rejects them.
     */
    private BigDecimal maxTenureDays = new BigDecimal(30);

    /**
     * Checks every field and marks each invalid one instead of stopping at the first, so all
     * errors show together. With minBalance "500" and balance "1000": "" fails as empty, "300"
     * fails the minimum, "1500" fails the balance check; when two amount checks fail, the later
     * message replaces the earlier one.
     */
    private boolean validateForm() {
        boolean validForm = true;

        String amountText = amountField.getText();

        if (amountText.isEmpty()) {
            amountField.setErrorMessage(getResources().getString(R.string.error_invalid_amount));
            amountField.showErrorState();
            validForm = false;
        }

        // minBalance must be non-null here; the submit listener sets it to "0" before calling this
        // method when the deposit terms are missing.
        if (!amountField.getText().isEmpty() && Double.parseDouble(amountField.getText()) < Double.parseDouble(minBalance)) {
            amountField.setErrorMessage(getString(R.string.secondary_account_opening_amount_greater_than) + " " + TextFormatter.formatMoney(minBalance) + " " + originAccount.getCurrency());
            amountField.showErrorState();
            validForm = false;
        }
        if (!amountField.getText().isEmpty() && Double.parseDouble(amountField.getText()) > Double.parseDouble(originAccount.getBalance())) {
            amountField.setErrorMessage(getString(R.string.error_amount_available));
            amountField.showErrorState();
            validForm = false;
        }

        if (currencyPicker.getSelectedPositions().isEmpty()) {
            currencyPicker.setPickerErrorMessageText(getResources().getString(R.string.error_invalid_option));
            currencyPicker.showError();
            validForm = false;
        }

        if (paymentPlanPicker.getSelectedPositions().isEmpty()) {
            paymentPlanPicker.setPickerErrorMessageText(getResources().getString(R.string.error_invalid_option));
            paymentPlanPicker.showError();
            validForm = false;
        }
        // Tenure checks live in their own method so the days field's focus listener can reuse
        // them.
        validForm = validateTenure(validForm);


        if (branchPicker.getSelectedPositions().isEmpty()) {
            branchPicker.setPickerErrorMessageText(getResources().getString(R.string.error_invalid_option));
            branchPicker.showError();
            validForm = false;
        }

        // A missing credit account returns false early, after the earlier fields have shown their
        // errors, and puts the chooser on screen so the user can pick one.
        if (originAccount != null && creditAccount == null) {
            loadCreditAccountChooser();
            return false;
        }

        // The negotiated rate section has to be valid as well
        return negotiatedRateFragment.validate() && validForm;
    }

    /**
     * Returns the incoming flag unless a tenure error is found, then false, so earlier failures
     * passed in are kept. In days mode "15" passes, "45" exceeds the 30-day cap, "0" or "00"
     * compares equal to zero, "ab" throws while parsing and is caught, and empty text fails; each
     * failure marks the days field. In months mode only a selection is required.
     */
    private boolean validateTenure(boolean validForm) {
        if (tenureDaysField.getVisibility() == View.VISIBLE) {
            if (StringUtils.isNotEmpty(tenureDaysField.getText())) {
                try {
                    BigDecimal days = new BigDecimal(tenureDaysField.getText());
                    if (days.compareTo(maxTenureDays) > 0) {
                        validForm = showTenureError();
                    }

                    if (days.compareTo(BigDecimal.ZERO) == 0) {
                        validForm = showTenureError();
                    }

                } catch (Exception e) {
                    validForm = showTenureError();
                }
            } else {
                validForm = showTenureError();
            }
        } else {
            if (tenureMonthsPicker.getSelectedPositions().isEmpty()) {
                tenureMonthsPicker.setPickerErrorMessageText(getResources().getString(R.string.error_invalid_option));
                tenureMonthsPicker.showError();
                validForm = false;
            }
        }
        return validForm;
    }

    /**
     * Builds the ordered label/value rows for the confirmation screen. It reads get(0) from each
     * picker without an emptiness check and so relies on validateForm having required a selection
     * in each. Origin account, amount and referral code rows appear only when their text is
     * non-empty; both terms rows are always added as accepted.
     */
    private ArrayList<Object> buildConfirmationDetails() {
        ArrayList<Object> confirmationDetails = new ArrayList<>();

        if (!TextUtils.isEmpty(originAccount.getDisplayNumber())) {
            confirmationDetails.add(new ObjectDetailValue(getString(R.string.transactions_confirmation_origin_account),
                    originAccount.getName() + " - " + TextFormatter.formatCardNumber(originAccount.getDisplayNumber())));
        }

        if (!TextUtils.isEmpty(amountField.getText())) {
            confirmationDetails.add(new ObjectDetailValue(getString(R.string.general_amount), TextFormatter.formatMoney(amountField.getText())));
        }

        if ((currencyPicker.getSelectedPositions().get(0) != null)) {
            confirmationDetails.add(new ObjectDetailValue(getString(R.string.general_currency), currencies.get(currencyPicker.getSelectedPositions().get(0)).getName()));
        }
        if ((paymentPlanPicker.getSelectedPositions().get(0) != null)) {
            confirmationDetails.add(new ObjectDetailValue(getString(R.string.fixed_deposit_account_opening_payment_plan), paymentPlans.get(paymentPlanPicker.getSelectedPositions().get(0)).getDescription()));
        }
        if (tenureDaysField.getVisibility() == View.VISIBLE) {
            confirmationDetails.add(new ObjectDetailValue(getString(R.string.general_days), tenureDaysField.getText()));
        } else {
            // The months row shows the picker's label text, not an item looked up in monthsItems.
            confirmationDetails.add(new ObjectDetailValue(getString(R.string.fixed_deposit_account_opening_months), tenureMonthsPicker.getPickerLabel().getText().toString()));
        }
        if ((branchPicker.getSelectedPositions().get(0) != null)) {
            confirmationDetails.add(new ObjectDetailValue(getString(R.string.branches_branch), branches.get(branchPicker.getSelectedPositions().get(0)).getName()));
        }

        confirmationDetails.add(new ObjectDetailValue(getString(R.string.termsAndConditions_title), getString(R.string.secondary_account_accepted_terms)));
        confirmationDetails.add(new ObjectDetailValue(getString(R.string.termsAndConditionsKeyFacts_title), getString(R.string.secondary_account_accepted_terms)));
        if (!TextUtils.isEmpty(referralCodeField.getText())) {
            confirmationDetails.add(new ObjectDetailValue(getString(R.string.referral_code), referralCodeField.getText()));
        }

        // Negotiated-rate rows appear only when the option is checked, in the order rate,
        // converted amount, reference number.
        if (negotiatedRateFragment.isNegotiatedRateChecked()) {
            confirmationDetails.add(new ObjectDetailValue(getString(R.string.general_negotiated_rate), TextFormatter.formatMoney(negotiatedRateFragment.getNegotiatedRateText())));
            // When the source account's currency differs from the deposit currency, the amount row
            // is always added from getResult(); with equal currencies it is added only if a result
            // exists.
            if (!originAccount.getCurrency().equals(managerFragment.getCurrencyCode())) {
                confirmationDetails.add(new ObjectDetailValue(getString(R.string.general_negotiated_rate_amount),
                        TextFormatter.formatMoney(negotiatedRateFragment.getResult().toString()) + " " + managerFragment.getCurrencyCode()));
            } else {
                if (negotiatedRateFragment.getResult() != null) {
                    confirmationDetails.add(new ObjectDetailValue(getString(R.string.general_negotiated_rate_amount),
                            TextFormatter.formatMoney(negotiatedRateFragment.getResult().toString()) + " " + managerFragment.getCurrencyCode()));
                }
            }
            confirmationDetails.add(new ObjectDetailValue(getString(R.string.general_negotiated_rate_reference_number), negotiatedRateFragment.getReferenceNumber()));
        }
        return confirmationDetails;
    }

    private View.OnClickListener createSubmitListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks repeat taps for a short time so one tap cannot start two submissions.
                ClickThrottle.disableClickTemporarily(v);

                if (originAccount == null) {
                    return;
                }

                // The deposit-information response may not have arrived yet; "0" keeps the
                // minimum-balance comparison in validateForm parseable.
                if (minBalance == null) {
                    minBalance = "0";
                }

                if (validateForm() && originAccount != null) {

                    BigDecimal negotiatedRateText = null;
                    if (negotiatedRateFragment.getNegotiatedRateText() != null) {
                        negotiatedRateText = new BigDecimal(negotiatedRateFragment.getNegotiatedRateText());
                    }

                    // Days mode sends, for example, tenureDays 15 with tenurePeriod "0"; months
                    // mode sends tenureDays 0 with tenurePeriod set to the selected month item's
                    // value.
                    int tenureDays = 0;
                    if (tenureDaysField.getVisibility() == View.VISIBLE) {
                        tenureDays = Integer.parseInt(tenureDaysField.getText());
                    }

                    String tenurePeriod = "0";
                    if (tenureDaysField.getVisibility() == View.GONE) {
                        tenurePeriod = monthsItems.get(tenureMonthsPicker.getSelectedPositions().get(0)).getValue();
                    }

                    // Arguments are positional: the currency name fills two slots, the source
                    // display number fills two, and the session token comes from the current
                    // SessionInformation.
                    FixedDepositOpeningInput input = new FixedDepositOpeningInput(null,
                            amountField.getText(),
                            tenurePeriod,
                            originAccount.getDisplayNumber(),
                            originAccount.getName(),
                            currencies.get(currencyPicker.getSelectedPositions().get(0)).getName(),
                            currencies.get(currencyPicker.getSelectedPositions().get(0)).getName(),
                            depositProduct.getProductCode(),
                            paymentPlans.get(paymentPlanPicker.getSelectedPositions().get(0)).getEntityId(),
                            paymentPlans.get(paymentPlanPicker.getSelectedPositions().get(0)).getDescription(),
                            creditAccount.getNumber(),
                            creditAccount.getCurrency(),
                            true,
                            true,
                            branches.get(branchPicker.getSelectedPositions().get(0)).getName(),
                            branches.get(branchPicker.getSelectedPositions().get(0)).getBranchID(),
                            SessionInformation.getInstance().getSessionToken(),
                            originAccount.getDisplayNumber(),
                            minBalance,
                            maxCreditInterest,
                            referralCodeField.getText(),
                            "",
                            negotiatedRateFragment.getReferenceNumber(),
                            negotiatedRateText,
                            negotiatedRateFragment.isNegotiatedRateChecked(),
                            tenureDays);

                    ArrayList<Object> confirmationDetails = buildConfirmationDetails();
                    TransactionConfirmation confirmation = TransactionConfirmation.newInstance(
                            managerFragment.getTransactionType(),
                            CurrencyFormatter.formatCurrency(amountField.getText(), originAccount.getCurrency(), true, true),
                            originAccount.getCurrency(),
                            confirmationDetails,

                            "",

                            getResources().getString(R.string.main_menu_fixed_deposit_account_opening),
                            R.drawable.tr_term_deposit_apply);
                    // The manager keeps the confirmation and the input, then fetches terms and
                    // conditions; the button stays disabled until setSubmitEnabled(true) is
                    // called.
                    managerFragment.setOperationHandler(confirmation);

                    managerFragment.saveDepositInput(input);
                    managerFragment.requestTermsAndConditions(true);
                    setSubmitEnabled(false);
                } else {
                    // Shown whenever validation fails, including when it only put the
                    // credit-account chooser on screen.
                    showWarningDialog(getResources().getString(R.string.warning_incorrect_fields));
                }

            }
        };
    }

    /**
     * Issues the five lookups through the manager under this form's requestId, each paired with
     * its field-held callback so that error retries reuse the same instance. Runs from onCreate
     * and again from onCreateView when the view is rebuilt.
     */
    private void registerCallbacks() {
        managerFragment.requestCurrency(requestId, currencyCallback);
        managerFragment.requestPaymentPlans(requestId, paymentPlanCallback);
        managerFragment.requestBranches(requestId, branchCallback);
        managerFragment.requestFixedDepositInformation(requestId, depositInfoCallback);
        managerFragment.requestMonths(requestId, monthsCallback);
    }

    /**
     * Marks the days field invalid and returns false so callers can assign the result straight to
     * their validity flag.
     */
    private boolean showTenureError() {
        tenureDaysField.setErrorMessage(getString(R.string.error_invalid_option));
        tenureDaysField.showErrorState();
        return false;
    }

    /**
     * Finds and wires every view of the freshly inflated layout; it needs rootLayout inflated and
     * managerFragment set, since it reads the currency code from the manager.
     */
    private void initViews() {
        View root = rootLayout.findViewById(R.id.root_view);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the background asks for focus on the root so the field being edited can
                // lose focus, which fires focus-loss checks such as the tenure one.
                root.requestFocus();
            }
        });
        amountField = rootLayout.findViewById(R.id.fixed_deposit_opening_amount_et);
        currencyPicker = rootLayout.findViewById(R.id.fixed_deposit_opening_currency_sp);
        tenureDaysField = rootLayout.findViewById(R.id.fixed_deposit_opening_tenure_in_days_pv);
        currencyPicker.setPickerErrorMessageText(getString(R.string.error_invalid_option));

        currencyLabel = rootLayout.findViewById(R.id.fixed_deposit_opening_currency_tv);
        currencyLabel.setText(managerFragment.getCurrencyCode());

        paymentPlanPicker = rootLayout.findViewById(R.id.fixed_deposit_opening_payment_plan_sp);
        tenureMonthsPicker = rootLayout.findViewById(R.id.fixed_deposit_opening_tenure_in_months_pv);
        branchPicker = rootLayout.findViewById(R.id.fixed_deposit_opening_branch_sp);
        submitButton = rootLayout.findViewById(R.id.generic_trx_btn);
        submitButton.setOnClickListener(createSubmitListener());
        referralCodeField = rootLayout.findViewById(R.id.referral_code);
        // Referral codes are capped at ten characters.
        InputFilter filter = new InputFilter.LengthFilter(10);
        referralCodeField.binding.editText.setFilters(new InputFilter[]{filter});

        // The days/months choice is offered only with an active session; otherwise the radio group
        // is not made visible and the toggles are not wired here.
        if (SessionInformation.getInstance().isSessionActive()) {

            tenureDaysField.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});

            // The result is discarded; this only shows the error state as soon as the user leaves
            // the field.
            tenureDaysField.getEditTextView().setOnFocusChangeListener((view, hasFocus) -> {
                        if (!hasFocus) {
                            validateTenure(true);
                        }
                    }
            );

            RadioGroup radioGroup = rootLayout.findViewById(R.id.radio_group);
            radioGroup.setVisibility(View.VISIBLE);

            RadioButton days = rootLayout.findViewById(R.id.radio_days);
            RadioButton months = rootLayout.findViewById(R.id.radio_months);


            // The two buttons switch which tenure input is visible; every later step reads that
            // visibility to decide between days and months.
            days.setOnClickListener(view -> {
                tenureMonthsPicker.setVisibility(View.GONE);
                tenureDaysField.setVisibility(View.VISIBLE);
            });

            months.setOnClickListener(view -> {
                tenureMonthsPicker.setVisibility(View.VISIBLE);
                tenureDaysField.setVisibility(View.GONE);
            });
        }

        negotiatedRateFragment = new NegotiatedRatesFragment();
        negotiatedRateFragment.setCallback(this);
        // Replacing the frame drops any negotiated-rate fragment left from an earlier view.
        getFragmentManager().beginTransaction().replace(R.id.negotiated_rate_frame, negotiatedRateFragment).commit();
    }

    /**
     * Called from account selection, the deposit-information response and validation; the first
     * call that finds an origin account builds the chooser from the origin account number and the
     * source chooser's products, and later calls do nothing.
     */
    private void loadCreditAccountChooser() {
        if (creditAccountFragment == null && originAccount != null) {
            creditAccountFragment = AccountChooserFragment.newInstance(
                    originAccount.getNumber(),
                    toCustomerProductList(productChooser.getProducts()));

            final FragmentManager frManager = getFragmentManager();
            if (frManager != null) {
                frManager.beginTransaction()
                        .replace(R.id.chooser_credit_account_frame, creditAccountFragment)
                        .commit();
            }
        }
    }

    /**
     * On error the same request is repeated with the same callback, with no retry limit. On
     * success the branch names become picker items in list order, so branch picker positions index
     * branches; a null result or list leaves the picker as it was.
     */
    private ResponseCallback<ResponseBranches> createBranchCallback() {
        return new ResponseCallback<ResponseBranches>() {
            @Override
            public void onError(String errorMessage, ErrorObj error) {
                managerFragment.requestBranches(requestId, branchCallback);
            }

            @Override
            public void onSuccess(ResponseBranches result) {
                if (result != null && result.getResult() != null && result.getResult().getListBranches() != null) {
                    branches = result.getResult().getListBranches();
                    ArrayList<PickerItem> items = new ArrayList<>();
                    for (Branch branch : branches) {
                        items.add(new PickerItem(branch.getName()));
                    }
                    branchPicker.setListItems(items);
                    branchPicker.refresh();
                }
            }
        };
    }

    /**
     * Labels an entry "name - description" when it has a country and by name alone otherwise, then
     * preselects the entry whose name equals the manager's currency code. With several matches the
     * last wins; with none, nothing is selected here. Errors retry without limit.
     */
    private ResponseCallback<ResponseCurrency> createCurrencyCallback() {
        return new ResponseCallback<ResponseCurrency>() {
            @Override
            public void onError(String errorMessage, ErrorObj error) {
                managerFragment.requestCurrency(requestId, currencyCallback);
            }

            @Override
            public void onSuccess(ResponseCurrency response) {
                if (response.getResult() != null) {
                    currencies = response.getResult().getCurrencies();
                    if (currencies != null) {
                        ArrayList<PickerItem> items = new ArrayList<>();
                        for (int i = 0; i < currencies.size(); i++) {
                            if (currencies.get(i).getCountry() != null) {
                                items.add(new PickerItem(currencies.get(i).getName() + " - " + currencies.get(i).getCurrencyDescription()));

                            } else {
                                items.add(new PickerItem(currencies.get(i).getName()));
                            }
                        }
                        currencyPicker.setListItems(items);
                        for (int i = 0; i < currencies.size(); i++) {
                            if (currencies.get(i).getName().equals(managerFragment.getCurrencyCode())) {
                                Integer currencyPosition = i;
                                currencyPicker.setSelectedPosition(currencyPosition);
                            }
                        }
                        // Disabling the picker keeps the deposit currency fixed to the preselected
                        // one.
                        currencyPicker.mainLayout.setEnabled(false);
                    }
                }
            }
        };
    }

    /**
     * On success the response product replaces depositProduct and supplies minBalance and
     * maxCreditInterest as strings; on error one retry is made, tracked by depositInfoRetried.
     */
    private ResponseCallback<ResponseFixedDepositInformation> createDepositInfoCallback() {
        return new ResponseCallback<ResponseFixedDepositInformation>() {
            @Override
            public void onError(String errorMessage, ErrorObj error) {
                if (depositInfoRetried) {
                    return;
                }
                depositInfoRetried = true;
                managerFragment.requestFixedDepositInformation(requestId, depositInfoCallback);
            }

            @Override
            public void onSuccess(ResponseFixedDepositInformation response) {
                depositProduct = response.getResult();
                minBalance = response.getResult().getMinBalance().toString();
                maxCreditInterest = response.getResult().getMaximumCreditInterest().toString();
                // The origin account may have been chosen before this response arrived, so the
                // credit chooser is attempted again here.
                loadCreditAccountChooser();
            }
        };
    }

    /**
     * Retries without limit on error; on success the plan descriptions become picker items in list
     * order, and the selected plan's entity id and description go into the input.
     */
    private ResponseCallback<ResponseGenericItem> createPaymentPlanCallback() {
        return new ResponseCallback<ResponseGenericItem>() {
            @Override
            public void onError(String errorMessage, ErrorObj error) {
                managerFragment.requestPaymentPlans(requestId, paymentPlanCallback);
            }

            @Override
            public void onSuccess(ResponseGenericItem response) {
                if (response != null && response.getResult() != null) {
                    paymentPlans = response.getResult().getGenericItems();
                    if (paymentPlans != null) {
                        ArrayList<PickerItem> items = new ArrayList<>();
                        for (int i = 0; i < paymentPlans.size(); i++) {
                            items.add(new PickerItem(paymentPlans.get(i).getDescription()));
                        }
                        paymentPlanPicker.setListItems(items);
                    }
                }
            }
        };
    }

    /**
     * Same pattern for tenure months; the selected item's value becomes the tenurePeriod sent at
     * submit.
     */
    private ResponseCallback<ResponseGenericItem> createMonthsCallback() {
        return new ResponseCallback<ResponseGenericItem>() {
            @Override
            public void onError(String errorMessage, ErrorObj error) {
                managerFragment.requestMonths(requestId, monthsCallback);
            }

            @Override
            public void onSuccess(ResponseGenericItem response) {
                if (response != null && response.getResult() != null) {
                    monthsItems = response.getResult().getGenericItems();
                    if (monthsItems != null) {
                        ArrayList<PickerItem> items = new ArrayList<>();
                        for (int i = 0; i < monthsItems.size(); i++) {
                            items.add(new PickerItem(monthsItems.get(i).getDescription()));
                        }
                        tenureMonthsPicker.setListItems(items);
                    }
                }
            }
        };
    }

    /**
     * Casts the chooser's untyped list wholesale; every element must be a CustomerProduct or the
     * loop throws ClassCastException. A null list yields an empty result.
     */
    private ArrayList<CustomerProduct> toCustomerProductList(final List<Object> products) {
        final ArrayList<CustomerProduct> customerProducts = new ArrayList<>();
        if (products != null) {
            for (CustomerProduct object : (List<CustomerProduct>) (Object) products) {
                customerProducts.add(object);
            }
        }

        return customerProducts;
    }

    /**
     * Records the chosen source account, aligns the currency picker with its currency, then tries
     * to build the credit-account chooser.
     */
    @Override
    public void onAccountSelected(Object account) {
        this.originAccount = (CustomerProduct) account;
        int currencyPosition = 0;
        // Applied only once currencies are loaded. If no currency matches the account's, position 0
        // is selected. If several match, the last one wins.
        if (currencies != null) {
            for (int i = 0; i < currencies.size(); i++) {
                if (originAccount.getCurrency().equals(currencies.get(i).getName())) {
                    currencyPosition = i;
                }
            }
            // This can override the selection made by the currency callback; whichever of the two
            // runs last decides the picker's selection.
            currencyPicker.setSelectedPosition(currencyPosition);
        }

        loadCreditAccountChooser();
    }

    /**
     * Does nothing; this form fills its pickers from its own lookup callbacks.
     */
    @Override
    public void onNonEditableFieldsLoaded(List<NonEditableFields> nonEditableFields) {

    }

    @Override
    public void onGenericItemsLoaded(List<GenericItem> genericItems) {

    }

    /**
     * Does nothing; this form does not restore a saved input.
     */
    @Override
    public void onTransactionLoaded(FixedDepositOpeningInput input) {

    }

    /**
     * Shows the back arrow only when hosted by PrivateActivity, and hides the favourites, cart and
     * search toolbars whenever an activity is attached.
     */
    @Override
    public void resetToolbar() {
        if (getActivity() != null) {
            if (getActivity() instanceof PrivateActivity) {
                ((PrivateActivity) getActivity()).showBackArrow();
            }
            hideFavouritesToolbar();
            hideCart();
            hideSearchToolbar();
        }
    }

    /**
     * Stores the credit account; the next submit passes its number and currency into the input.
     */
    @Override
    public void onCreditAccountSelected(Object creditAccount) {
        this.creditAccount = (CustomerProduct) creditAccount;
    }

    /**
     * The submit listener disables the button after handing off the input; this method is how it
     * is enabled again.
     */
    public void setSubmitEnabled(boolean submitEnabled) {
        submitButton.setEnabled(submitEnabled);
    }

    @Override
    public void onNegotiatedRatesReady() {

    }

    /**
     * setRetainInstance(true) keeps this instance across configuration changes, so onCreate and
     * its registerCallbacks run once per instance while onCreateView may run again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-manager parent fails this cast; a null parent skips the registrations.
        managerFragment = (FixedDepositOpeningManagerFragment) getParentFragment();

        if (managerFragment != null) {
            managerFragment.setLoadingView(this);
            managerFragment.setResultHandler(this);
            managerFragment.setResultDelegate(this);
            depositProduct = managerFragment.getCurrentProduct();
        }

        resetToolbar();
        setRetainInstance(true);
        registerCallbacks();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null rootLayout means this retained instance already had a view, so this call is a
        // rebuild.
        boolean viewRebuilt = rootLayout != null;
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_fixed_deposit_account_opening_step1, container, false);

        ArrayList<Integer> sourceProductTypes = new ArrayList<>();
        sourceProductTypes.add(18);
        // The source chooser is limited to product type 18 and to the deposit product's currency.
        productChooser = ProductChooserFragment.newInstanceWithCurrency(sourceProductTypes, null, managerFragment.getTransactionType(), depositProduct.getCurrency());
        final FragmentManager frManager = getFragmentManager();
        if (frManager != null) {
            frManager.beginTransaction()
                    .replace(R.id.chooser_frame, productChooser)
                    .commit();
        }

        initViews();
        rootLayout.setup();
        // A rebuilt view starts with empty pickers, so the lookups are issued again to fill them.
        if (viewRebuilt) {
            registerCallbacks();
        }

        return rootLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume so the title is restored when returning to this screen.
        setToolbarTitle(getResources().getString(R.string.main_menu_fixed_deposit_account_opening));
    }
}
