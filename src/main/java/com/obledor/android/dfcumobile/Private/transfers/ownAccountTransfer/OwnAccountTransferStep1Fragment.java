/*
 * First step of a transfer between the customer's own accounts: it loads the customer's products,
 * lets the user pick an origin and then a destination drawn from the remaining accounts, and
 * collects amount, description, optional schedule and optional negotiated rate. When origin and
 * destination currencies differ, the parent OwnAccountTransferManagerFragment is asked for an
 * exchange value, and the response is kept in exchangeResult and shown in the rate views. On
 * confirm, the form is validated, a DfcuTransferInput is built from the selected accounts and that
 * exchange response and stored on the manager, and, with access granted, confirmation rows are
 * built before the manager moves to the next step. A previously saved transfer or favourite can
 * prefill the form through onTransactionLoaded and applyTransferInput, which waits for the
 * negotiated-rate fragment to exist.
 */
package com.obledor.android.dfcumobile.Private.transfers.ownAccountTransfer;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.currencies.Currency;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.components.productChooser.ProductChooserFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.inputs.DfcuTransferInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.presenters.CustomProductPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.CustomProductsView;
import com.obledor.android.dfcumobile.objects.NonEditableFields;
import com.obledor.android.dfcumobile.objects.PageData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import alert.AlertAction;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import androidx.fragment.app.FragmentManager;

import app.beneficiary.BeneficiaryAccountChooserFragment;

import callbacks.SelectionResultListener;
import callbacks.ProductsCallback;
import callbacks.ResponseCallback;

import confirmation.TransactionConfirmation;

import app.ui.TextFormatter;

import app.filter.PageRouter;

import picker.PickerItem;

import app.dashboard.dialogs.NegotiatedRatesFragment;

import rules.AmountRule;
import rules.ComparisonRule;

import scheduling.ui.SchedulingFragment;

import app.util.CurrencyFormatter;
import app.util.DateHelper;

import validation.GenericValidator;
import validation.ValidationRule;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class OwnAccountTransferStep1Fragment extends TransactionFormFragment<DfcuTransferInput> implements SelectionResultListener, ProductsCallback, CustomProductsView {

    private static final String TAG = OwnAccountTransferStep1Fragment.class.getSimpleName();
    /**
     * Identifies this screen's requests: it is sent with the products request and with every
     * exchange-value request.
     */
    private static final Integer classHash = OwnAccountTransferStep1Fragment.class.hashCode();
    private ProductChooserFragment productChooser;
    private BeneficiaryAccountChooserFragment beneficiaryChooser;
    /**
     * The parent fragment, assigned in onCreate; it owns the transfer input, the confirmation and
     * the step navigation.
     */
    OwnAccountTransferManagerFragment transferManager;
    private SchedulingFragment schedulingFragment;
    private NegotiatedRatesFragment negotiatedRates;
    private SuperRelativeLayout rootLayout;
    private CustomEditTextView amountInput;
    private CustomEditTextView descriptionInput;
    private TextView currencyTextView;
    /**
     * When true, picking a new origin keeps the current destination. It is set by incoming
     * transfer input or a preselected account, and cleared by closeFavourite.
     */
    private boolean isRecipientPreset = false;
    private FrameLayout negotiatedRateFrame;
    private TextView rateValueTextView;
    private View rateLayout;
    private FavouriteInput favourite;

    /**
     * The amount as it was at the last refreshExchangeRate call, so validateForm can tell whether
     * exchangeResult still matches the typed amount.
     */
    private String amount = "";
    /**
     * Holds the formatted display rate from the latest successful exchange response.
     */
    private String displayRate = "1";
    /**
     * Stays empty until a destination is chosen, and is emptied again when a new origin clears the
     * destination. refreshExchangeRate hides the rate views while it is empty.
     */
    private String destinationCurrency = "";
    private CustomerProduct originAccount, destinationAccount;

    /**
     * Candidate destinations: all loaded products except the one whose display number matches the
     * origin, rebuilt by filterBeneficiaryProducts.
     */
    private ArrayList<CustomerProduct> beneficiaryProducts;
    /**
     * Created once at construction, so the first request and any retry from the failure dialog
     * report to the same callback.
     */
    private ResponseCallback<ResponseExchangesValue> exchangeCallback = createExchangeCallback();
    private DfcuTransferInput transferInput;
    private SchedulingFragment.ScheduleConfig scheduleOption;

    /**
     * Account number from the page data; when set, it takes precedence over the favourite for
     * preselecting the origin.
     */
    private String selectedProductNumber;
    /**
     * Value of "amountToTransfer" from the page data, written into the amount field when the view
     * is built.
     */
    private String initialAmount;
    @InjectPresenter
    CustomProductPresenter customProductPresenter;
    /**
     * Last non-null exchange response; validateForm and the confirm listener read it only for
     * cross-currency transfers.
     */
    private ResponseExchangesValue exchangeResult;
    /**
     * A one-element list whose single element is the response's product list, matching the nested
     * cast in filterBeneficiaryProducts.
     */
    private List<Object> productsList;

    /**
     * Clears every error marker before validateForm runs its checks again, so only errors from the
     * current attempt remain visible.
     */
    private void resetFields() {
        hideBeneficiaryChooser();

        amountInput.clearError();

        descriptionInput.clearError();
        // Only present once onGenericItemsLoaded has added the scheduling fragment, which happens
        // only with scheduling enabled.
        if (schedulingFragment != null) {
            schedulingFragment.frequencyPicker.clearError();
            schedulingFragment.endDatePicker.clearError();
            schedulingFragment.transactionEndPicker.clearError();
            schedulingFragment.numberOfTransactionsField.clearError();
        }

    }

    /**
     * Despite the name, this only turns off the destination chooser's title error state; the
     * chooser stays on screen.
     */
    private void hideBeneficiaryChooser() {
        if (beneficiaryChooser != null) {
            beneficiaryChooser.setTitleErrorState(false);
        }
    }

    /**
     * Prefills the form from the loaded transfer input and marks the recipient as preset, so a
     * later origin selection keeps the destination. It can run a second time from
     * onGenericItemsLoaded once the scheduling fragment exists, and then rewrites the same values
     * and fills the schedule.
     */
    private void applyTransferInput() {
        if (transferInput != null) {
            setFavouriteToolbarVisible(false);
            isRecipientPreset = true;
            // Product selection is only attempted once beneficiaryProducts exists, meaning an
            // origin has already been chosen from the loaded products.
            if (beneficiaryProducts != null) {
                String accountNumber = null;
                if (transferInput.getAccountNumber() != null) {
                    accountNumber = transferInput.getAccountNumber();
                    // Rebuilds the candidate destinations so they exclude the account from the
                    // transfer input before that account is selected as origin.
                    filterBeneficiaryProducts(accountNumber, productChooser.getProducts());
                }
                if (productChooser != null) {
                    productChooser.selectProductByNumber(accountNumber);
                }
            }
            if (transferInput.getAmount() != null) {
                amountInput.inputField.setEditTextText(transferInput.getAmount());
            }
            if (transferInput.getDescription() != null) {
                descriptionInput.inputField.setEditTextText(transferInput.getDescription());
            }
            // These calls need negotiatedRates' view, which is why onTransactionLoaded defers this
            // method until the fragment reports it is ready.
            negotiatedRates.setNegotiatedRateChecked(transferInput.isHasNegotiatedRate());
            if (transferInput.getNegotiatedRate() != null) {
                negotiatedRates.setNegotiatedRateText(transferInput.getNegotiatedRate().toPlainString());

            }
            negotiatedRates.setReferenceNumber(transferInput.getReferenceNegotiatedNumber());
            negotiatedRates.setResult(transferInput.getAmountNegotiatedRate());
            if (transferManager.getFavouriteProvider().getFavouriteInput() != null) {
                showFavouriteButton(transferManager.getFavouriteProvider().getFavouriteInput(), false);
            }
            // Fills the scheduling fields; schedulingFragment may still be null here, in which
            // case onGenericItemsLoaded calls this method again after creating it.
            fillWithData(transferInput, schedulingFragment, transferInput.getScheduleFrequencyCode());
        }
    }

    private void setupAmountField() {
        amountInput = (CustomEditTextView) rootLayout.findViewById(R.id.own_account_transfer_amount_et);
        if (initialAmount != null) {
            amountInput.getEditTextView().setText(initialAmount);
        }
        // Amount must be greater than 0, so "0" or an empty field fails validation.
        ValidationRule amountRule = new AmountRule(ValidationRule.ComparisonOperator.GreaterThan, 0.0, null);
        ArrayList<ValidationRule> rules = new ArrayList<>();
        rules.add(amountRule);
        amountInput.inputField.setGenericValidator(new GenericValidator(rules));
        amountInput.refreshEditText();
    }

    private void setupDescriptionField() {
        descriptionInput = (CustomEditTextView) rootLayout.findViewById(R.id.own_account_transfer_description_cetv);
        // The description field is validated with a ComparisonRule requiring a value greater than
        // 0.
        ValidationRule descRule = new ComparisonRule(ValidationRule.ComparisonOperator.GreaterThan, 0, null);
        ArrayList<ValidationRule> rules = new ArrayList<>();
        rules.add(descRule);
        descriptionInput.inputField.setGenericValidator(new GenericValidator(rules));
        descriptionInput.refreshEditText();
    }

    private void setupPlaceholder() {
    }

    /**
     * Builds the confirmation rows in a fixed order: origin, destination, description, amount,
     * schedule, then the negotiated-rate rows. number is the schedule description passed on to
     * buildScheduleDetails. Origin and destination rows are skipped when their display number is
     * empty.
     */
    private ArrayList<Object> buildConfirmationDetails(String number) {
        ArrayList<Object> details = new ArrayList<>();
        if (!TextUtils.isEmpty(originAccount.getDisplayNumber())) {
            ObjectDetailValue originAccountDetails = new ObjectDetailValue(getString(R.string.transactions_confirmation_origin_account), originAccount.getName() + " - " + TextFormatter.formatCardNumber(originAccount.getDisplayNumber()));
            details.add(originAccountDetails);
        }
        if (!TextUtils.isEmpty(destinationAccount.getDisplayNumber())) {
            ObjectDetailValue destinationAccountDetails = new ObjectDetailValue(getString(R.string.transfers_destination_account), destinationAccount.getName() + " - " + TextFormatter.formatCardNumber(destinationAccount.getDisplayNumber()));
            details.add(destinationAccountDetails);
        }

        if (!TextUtils.isEmpty(descriptionInput.getText())) {
            ObjectDetailValue descriptionDetails = new ObjectDetailValue(getString(R.string.general_description), descriptionInput.getText());
            details.add(descriptionDetails);
        }

        // For a cross-currency transfer the amount row reuses the rate text shown on screen, e.g.
        // "<converted amount> USD (<rate>)"; in the same currency it shows the typed amount
        // followed by the currency label.
        if (!TextUtils.isEmpty(currencyTextView.getText())) {
            if (!originAccount.getCurrency().equals(destinationCurrency)) {
                ObjectDetailValue amountDetails = new ObjectDetailValue(getString(R.string.general_amount), rateValueTextView.getText().toString());
                details.add(amountDetails);
            } else {
                ObjectDetailValue amountDetails = new ObjectDetailValue(getString(R.string.general_amount), TextFormatter.formatMoney(amountInput.getText()) + " " + currencyTextView.getText().toString());
                details.add(amountDetails);
            }
        }

        if (schedulingFragment != null) {

            ArrayList<Object> scheduleDetails = buildScheduleDetails(scheduleOption, number, TransactionType.Transfer);
            if (scheduleDetails != null) {
                details.addAll(scheduleDetails);
            }
        }

        // Three rows are added when the negotiated rate is checked: the rate with four decimals,
        // the resulting amount in the destination currency (or the origin currency label when both
        // are equal), and the reference number.
        if (negotiatedRates.isNegotiatedRateChecked()) {
            ObjectDetailValue negotiatedRates = new ObjectDetailValue(getString(R.string.general_negotiated_rate), TextFormatter.formatDecimal(this.negotiatedRates.getNegotiatedRateText(), 4));
            details.add(negotiatedRates);
            if (!originAccount.getCurrency().equals(destinationCurrency)) {
                ObjectDetailValue negotiatedRatesAmount = new ObjectDetailValue(getString(R.string.general_negotiated_rate_amount), TextFormatter.formatMoney(this.negotiatedRates.getResult().toString()) + " " + destinationCurrency);
                details.add(negotiatedRatesAmount);
            } else {
                ObjectDetailValue negotiatedRatesAmount = new ObjectDetailValue(getString(R.string.general_negotiated_rate_amount), TextFormatter.formatMoney(this.negotiatedRates.getResult().toString()) + " " + currencyTextView.getText().toString());
                details.add(negotiatedRatesAmount);
            }
            ObjectDetailValue negotiatedRateRoundNumber = new ObjectDetailValue(getString(R.string.general_negotiated_rate_reference_number), this.negotiatedRates.getReferenceNumber());
            details.add(negotiatedRateRoundNumber);
        }

        return details;
    }

    /**
     * Validates, builds the transfer input, attaches any schedule and stores the input on
     * transferManager. The next step opens only when hasAccess is also set.
     */
    private View.OnClickListener createConfirmClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs validation, building and storing as a whole only when the form is valid,
                // while opening the next step also needs hasAccess.
                boolean noErrors = true;
                String accountBeneficiaryId = "";
                String scheduleDescription = "";

                // A favourite supplies the beneficiary id for the confirmation; without one it
                // stays "".
                if (favourite != null) {
                    accountBeneficiaryId = favourite.getiD();
                }
                if (!validateForm()) {
                    noErrors = false;
                }
                if (noErrors) {
                    String amount = amountInput.getText();
                    String rate = "1";
                    String displayRate = "1";
                    String retAmount = amount;
                    // Same-currency default: the destination currency equals the origin's, amount
                    // and retAmount are both the typed amount, and both rates are "1".
                    String destCurrency = originAccount.getCurrency();

                    // Across currencies, both amounts and the rates come from the last exchange
                    // response, which validateForm has checked is for the typed amount. In the
                    // same currency, retAmount equals amount and the rate is "1".
                    if (!originAccount.getCurrency().equalsIgnoreCase(destinationAccount.getCurrency())) {
                        retAmount = exchangeResult.getResult().getValueTo();
                        amount = exchangeResult.getResult().getValue();
                        destCurrency = destinationAccount.getCurrency();
                        rate = exchangeResult.getResult().getRate();
                        displayRate = exchangeResult.getResult().getDisplayRate();
                    }
                    DfcuTransferInput transferInput = new DfcuTransferInput(
                            null,
                            amount,
                            retAmount,
                            destCurrency,
                            1,
                            "",
                            descriptionInput.getText(),
                            originAccount.getDisplayNumber(),
                            originAccount.getName(),
                            originAccount.getCurrency(),
                            "0",
                            rate,
                            displayRate,
                            destinationAccount.getDisplayNumber(),
                            true,
                            originAccount.getBranchId(),
                            negotiatedRates.isNegotiatedRateChecked(),
                            negotiatedRates.getNegotiatedRate(),
                            negotiatedRates.getReferenceNumber(),
                            negotiatedRates.getResult(),
                            negotiatedRates.getDirection()
                    );
                    if (schedulingFragment != null) {
                        // buildScheduleConfig can return null, in which case no schedule is
                        // attached to the input.
                        scheduleOption = schedulingFragment.buildScheduleConfig();
                        if (scheduleOption != null) {
                            String frequencyId = null;
                            scheduleDescription = null;

                            // A frequency that cannot be resolved leaves the value null
                            try {
                                // An index outside the frequency list throws here, and the catch
                                // leaves frequencyId null instead of failing the confirm.
                                frequencyId = getFrequencyItems().get(scheduleOption.getFrequencyIndex()).getEntityId();
                            } catch (Exception ex) {

                            }
                            try {
                                // The same lookup repeated for the description; on failure it
                                // stays null, and that null also becomes the schedule argument of
                                // buildConfirmationDetails.
                                scheduleDescription = getFrequencyItems().get(scheduleOption.getFrequencyIndex()).getDescription();
                            } catch (Exception ex) {

                            }
                            // Schedule types are looked up from a 1-based id, so recurrent option
                            // index 0 maps to type id 1, index 1 to id 2, and so on.
                            transferInput.setScheduleInput(
                                    new ScheduleInput(frequencyId, scheduleDescription, ScheduleInput.ScheduleType.fromId(Integer.valueOf(scheduleOption.getRecurrentOptionIndex() + 1)),
                                            scheduleOption.isRecurrent(), DateHelper.formatDate(scheduleOption.getStartDate()),
                                            DateHelper.formatDate(scheduleOption.getEndDate()), scheduleOption.getNumberOfTransactions())
                            );
                        }
                    }
                    // The input is stored on the manager even when hasAccess is false, whereas the
                    // confirmation and the step change below need both conditions.
                    transferManager.setTransferInput(transferInput);

                }

                if (noErrors && hasAccess) {
                    ArrayList<Object> details = buildConfirmationDetails(scheduleDescription);

                    // The headline amount is always the typed amount in the origin currency, even
                    // when the transfer crosses currencies.
                    TransactionConfirmation confirmation =
                            TransactionConfirmation.newInstance(1000027, CurrencyFormatter.formatCurrency(amountInput.getText(), originAccount.getCurrency(), true, true),
                                    originAccount.getCurrency(),
                                    details, accountBeneficiaryId, descriptionInput.getText(), R.drawable.tr_transfer_own_accounts);
                    transferManager.setTransactionConfirmation(confirmation);
                    transferManager.goToNextStep();
                }
            }
        };
    }

    /**
     * Records the amount that the next exchange response will be checked against, then either
     * hides the rate views or requests a new rate. With an empty amount or no destination currency
     * the views are hidden; the same happens when the currencies match, e.g. USD to USD. Only USD
     * to EUR with an amount such as "100" sends a request.
     */
    private void refreshExchangeRate() {
        amount = amountInput.getText();
        // Both conditions are evaluated, and the branch is taken when the amount is empty or
        // destinationCurrency is empty.
        if (!(!amountInput.getText().equals("") & !destinationCurrency.equals(""))) {
            rateValueTextView.setVisibility(View.GONE);
            rateLayout.setVisibility(View.GONE);
            negotiatedRateFrame.setVisibility(View.GONE);
        } else if (destinationCurrency.equals(originAccount.getCurrency())) {
            rateValueTextView.setVisibility(View.GONE);
            rateLayout.setVisibility(View.GONE);
            negotiatedRateFrame.setVisibility(View.GONE);
        } else {
            // The loading overlay stays up until exchangeCallback's success or failure handler
            // hides it.
            showLoading();
            transferManager.requestExchangesValue(classHash, originAccount.getCurrency(), destinationCurrency, amountInput.getText(), exchangeCallback);
        }
    }

    private ResponseCallback<ResponseExchangesValue> createExchangeCallback() {
        return new ResponseCallback<ResponseExchangesValue>() {
            @Override
            public void onSuccess(ResponseExchangesValue exchangesValue) {
                hideLoading();
                // A null response or null result leaves exchangeResult unchanged and the rate
                // views as they were, though the overlay is still hidden.
                if (exchangesValue != null && exchangesValue.getResult() != null) {
                    exchangeResult = exchangesValue;

                    rateValueTextView.setVisibility(View.VISIBLE);
                    rateLayout.setVisibility(View.VISIBLE);
                    negotiatedRateFrame.setVisibility(View.VISIBLE);

                    String valueTo = TextFormatter.formatMoney(exchangesValue.getResult().getValueTo());
                    displayRate = TextFormatter.formatMoney(exchangesValue.getResult().getDisplayRate());
                    // Shown as converted amount, destination currency, then the display rate in
                    // brackets, e.g. a value of 27 USD at a rate of 3700 shows as "27 USD (3700)"
                    // after money formatting.
                    String renderedRate = valueTo + " " + destinationAccount.getCurrency() + " (" + displayRate + ")";
                    rateValueTextView.setText(renderedRate);
                    // Hands the rate direction, display rate, typed amount and destination
                    // currency to the negotiated-rate fragment so it can compute a negotiated
                    // amount on the same basis.
                    negotiatedRates.setup(exchangesValue.getResult().isSellingRate(), displayRate, amountInput.getText(), destinationAccount.getCurrency(), true);
                }
            }

            @Override
            public void onFailure(String error, ErrorObj errorObj) {
                hideLoading();

                // Retry repeats the request with the current origin, destination and typed amount,
                // reusing the same callback.
                AlertAction retryAction = new AlertAction() {
                    @Override
                    public void execute() {
                        transferManager.requestExchangesValue(classHash, originAccount.getCurrency(), destinationCurrency, amountInput.getText(), exchangeCallback);
                    }
                };
                AlertAction noInternetAction = new AlertAction() {
                    @Override
                    public void execute() {
                        // The second dialog button leaves the transfer and navigates to the
                        // dashboard page.
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };

                showStaticDialogWithFallback(null, error,
                        new AlertButtonObject(getResources().getString(R.string.error_retry),
                                retryAction), new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard),
                                noInternetAction), AlertDialogFragment.AlertType.ERROR.getCode(), false);
            }
        };
    }

    /**
     * Parses the currency list from ConfigData as JSON on every call and returns the decimal
     * places of the entry whose name matches. The default is 2 when the name is null or not found,
     * and when several entries share a name the last one wins.
     */
    private Integer getDecimalPlaces(String currencyName) {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<Currency>>() {
        }.getType();
        List<Currency> currencies = gson.fromJson(ConfigData.getCurrenciesDecimalPlaces(), type);
        Integer decimalPlaces = 2;
        for (Currency currency : currencies) {
            if (currencyName != null && currency.getName() != null && currency.getName().equals(currencyName)) {
                decimalPlaces = currency.getDecimalPlaces();
            }
        }
        return decimalPlaces;
    }

    /**
     * Stores the loaded transfer and any favourite, then applies the transfer to the form once the
     * negotiated-rate fragment can receive its values.
     */
    @Override
    public void onTransactionLoaded(DfcuTransferInput transferInput) {
        this.transferInput = transferInput;
        if (transferManager.getFavouriteProvider().getFavouriteInput() != null) {
            favourite = transferManager.getFavouriteProvider().getFavouriteInput();
        }
        // applyTransferInput writes to the negotiated rate fragment, so it waits until that
        // fragment is ready unless it already is (a cart item's values come before it is).
        if (negotiatedRates.getView() == null) {
            negotiatedRates.setCallback(this::applyTransferInput);
        } else {
            applyTransferInput();
        }
    }

    @Override
    public void onNonEditableFieldsLoaded(List<NonEditableFields> nonEditableFieldsList) {
        for (NonEditableFields nonEditableFields : nonEditableFieldsList) {
            nonEditableFields.getTransactionLabelId().intValue();
        }
    }

    /**
     * Turns the loaded frequency items into picker entries and places a new scheduling fragment in
     * the scheduling frame, but only when the manager enables scheduling and items is non-null.
     */
    @Override
    public void onGenericItemsLoaded(List<GenericItem> items) {

        if (transferManager.isSchedulingEnabled()) {
            if (items != null) {
                ArrayList<PickerItem> pickerItems = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    pickerItems.add(new PickerItem(items.get(i).getDescription()));
                }
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null) {
                    rootLayout.findViewById(R.id.scheduling_frame).setVisibility(View.VISIBLE);
                    schedulingFragment = SchedulingFragment.newInstance(pickerItems);
                    // commitNow attaches the scheduling fragment synchronously, so the
                    // applyTransferInput call just below can write the saved schedule into it.
                    fragmentManager.beginTransaction().replace(R.id.scheduling_frame, schedulingFragment).commitNow();
                }
                if (transferInput != null && transferInput.getScheduleInput() != null) {
                    applyTransferInput();
                }
            }
        }
    }

    /**
     * Drops the favourite or loaded transfer and returns the form to a blank state, so a later
     * origin selection clears the destination again. The origin chooser is rebuilt with no
     * preselected account and placed in the chooser frame only while the fragment is attached to
     * an activity.
     */
    @Override
    public void closeFavourite() {
        super.closeFavourite();
        isRecipientPreset = false;
        transferInput = null;
        amountInput.inputField.setEditTextText("");
        destinationAccount = null;
        descriptionInput.inputField.setEditTextText("");
        hideFavouriteIcon();
        if (schedulingFragment != null) {
            schedulingFragment.resetForm();
        }
        ArrayList<Integer> accountTypesList = new ArrayList<>();
        accountTypesList.add(18);
        List<String> accountNumbers = new ArrayList<>();
        if (negotiatedRates.isNegotiatedRateChecked()) {
            negotiatedRates.setNegotiatedRateChecked(false);
        }
        productChooser = ProductChooserFragment.newInstanceWithTitleFlag(accountTypesList, false, null, transferManager.getTransactionType());
        if (getActivity() != null) {
            getFragmentManager().beginTransaction().replace(R.id.chooser_frame, productChooser).commit();
        }

    }

    /**
     * Requests the products first, then links to the parent manager and reads the favourite and
     * page data. loadCustomerProducts needs customProductPresenter to be bound by the time
     * super.onCreate returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadCustomerProducts();
        transferManager = (OwnAccountTransferManagerFragment) getParentFragment();
        if (transferManager != null) {
            transferManager.setLoadingView(this);
            transferManager.setResultListener(this);
            transferManager.setExchangeListener(this);
        }
        resetToolbar();
        // The fragment instance, and with it the form state held in fields, is kept across
        // configuration changes.
        setRetainInstance(true);
        if (transferManager.getFavouriteProvider().getFavouriteInput() != null) {
            favourite = transferManager.getFavouriteProvider().getFavouriteInput();
        }
        PageData pageData = transferManager.getPageData();
        if (pageData != null) {
            selectedProductNumber = pageData.getSelectedProductNumber();
            HashMap<String, Object> otherData = pageData.getOtherData();
            if (otherData != null) {
                initialAmount = (String) otherData.get("amountToTransfer");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupViews runs before super.onCreateView, so the fields it looks up in rootLayout exist
        // before the base class runs.
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_new_own_account_transfer_step_1, container, false);
        hideFavouriteIcon();
        setupViews();
        super.onCreateView(inflater, container, savedInstanceState);
        return rootLayout;
    }

    /**
     * Requests the products with an empty type filter, tagged with classHash; results arrive in
     * onGetProductsSuccess or onGetProductsFailed.
     */
    private void loadCustomerProducts() {
        ArrayList<Integer> filter = new ArrayList<>();
        ProductsInput productsInput = new ProductsInput(classHash, null, filter, null, Boolean.TRUE, Integer.valueOf(1000027));
        customProductPresenter.getProducts(productsInput, SessionInformation.getInstance().getSessionToken());
    }

    private void setupViews() {
        setupAmountField();
        currencyTextView = (TextView) rootLayout
                .findViewById(R.id.own_account_transfer_currency_tv);

        // Leaving the amount field is what triggers a new exchange request, so a typed amount is
        // only priced after focus moves away.
        amountInput.getEditTextView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    refreshExchangeRate();
                }
            }
        });

        setupDescriptionField();
        setupPlaceholder();
        Button confirmButton = (Button) rootLayout.findViewById(R.id.own_account_transfer_confirm_bt);
        confirmButton.setOnClickListener(createConfirmClickListener());
        rateLayout = rootLayout.findViewById(R.id.rateLl);
        rateValueTextView = (TextView) rateLayout.findViewById(R.id.value_result_tv);
        negotiatedRateFrame = (FrameLayout) rootLayout.findViewById(R.id.negotiated_rate_frame);

        // Added with commit(), which runs later, so the negotiated-rate fragment's view may not
        // exist yet when onTransactionLoaded arrives.
        negotiatedRates = new NegotiatedRatesFragment();
        getFragmentManager().beginTransaction().replace(R.id.negotiated_rate_frame, negotiatedRates).commit();
    }

    /**
     * Rebuilds the destination list without the current origin and shows the destination chooser.
     * A new chooser is created only when no destination is set. With a preset recipient, the
     * transfer input's destination is preselected unless it equals the origin, e.g. origin 123
     * with saved destination 456 preselects 456, while saved destination 123 preselects nothing.
     */
    private void updateProductChooser() {
        String originAccountNumber = originAccount.getDisplayNumber();
        filterBeneficiaryProducts(originAccountNumber, productsList);

        if (destinationAccount == null) {
            if (isRecipientPreset) {
                String destAccount = null;
                if (transferInput != null) {
                    destAccount = transferInput.getDestinationAccountNumber();
                }
                if (!originAccount.getDisplayNumber().equals(destAccount)) {
                    beneficiaryChooser = BeneficiaryAccountChooserFragment.newInstance(destAccount, beneficiaryProducts);
                } else {
                    beneficiaryChooser = BeneficiaryAccountChooserFragment.newInstance(null, beneficiaryProducts);
                }
            } else {
                beneficiaryChooser = BeneficiaryAccountChooserFragment.newInstance(null, beneficiaryProducts);
            }
        }
        // When a destination is already set, the existing chooser instance is committed again.
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            fm.beginTransaction().replace(R.id.chooser_beneficiary_account_frame, beneficiaryChooser).commit();
        }
        // With only one product there is no other account to transfer to, so a dialog is shown
        // whose only button leads back to the dashboard.
        if (beneficiaryProducts == null || beneficiaryProducts.isEmpty()) {

            AlertAction noInternetAction = new AlertAction() {
                @Override
                public void execute() {
                    PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                }
            };

            showStaticDialog(null,
                    getResources().getString(R.string.transfers_own_account_error),
                    new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard),
                            noInternetAction),
                    AlertDialogFragment.AlertType.ERROR.getCode(), true);
        }
    }

    /**
     * Each element of products is cast to a list of CustomerProduct, and every product whose
     * display number differs from the origin's is copied. For example, products 123 and 456 with
     * origin 123 give [456]. A null products list leaves beneficiaryProducts empty rather than
     * null.
     */
    private void filterBeneficiaryProducts(String originAccountNumber, List<Object> products) {
        beneficiaryProducts = new ArrayList<>();
        if (products != null) {
            for (Object l : products) {
                ArrayList<CustomerProduct> p = (ArrayList<CustomerProduct>) l;
                for (CustomerProduct c : p) {
                    if (!c.getDisplayNumber().equals(originAccountNumber)) {
                        beneficiaryProducts.add(c);
                    }
                }
            }
        }
    }

    @Override
    public void showLoading() {
        if (rootLayout != null) rootLayout.showLoadingOverlay();
    }

    @Override
    public void hideLoading() {
        if (rootLayout != null) rootLayout.hideLoadingOverlay();
    }

    /**
     * Every check runs without an early return, so all errors show together. The balance check
     * runs only when everything else passed, and the exchange-rate check after it.
     */
    private boolean validateForm() {
        resetFields();
        boolean isFormValid = amountInput.inputField.isValid();
        if (!descriptionInput.inputField.isValid()) {
            isFormValid = false;
        }
        if (destinationAccount == null) {
            if (beneficiaryChooser != null) {
                beneficiaryChooser.setTitleErrorState(true);
            }
            isFormValid = false;
        }
        if (schedulingFragment != null && !schedulingFragment.isValid()) {
            isFormValid = false;
        }
        if (negotiatedRates != null && negotiatedRates.isNegotiatedRateChecked()) {
            isFormValid = negotiatedRates.validate() && isFormValid;
        }
        // The balance is checked with the typed amount, together with any schedule, and its result
        // replaces isFormValid.
        if (isFormValid && originAccount != null) {
            BigDecimal cardBalance = new BigDecimal(amountInput.getText());
            isFormValid = checkAvailableBalanceWithSchedule(originAccount, cardBalance, schedulingFragment);
        }
        // Across currencies the transfer takes its amounts from the last exchange response. With
        // none yet, or with an amount typed since that request, the rate is requested again and
        // this confirm is dropped.
        if (isFormValid && !originAccount.getCurrency().equalsIgnoreCase(destinationAccount.getCurrency())
                && (exchangeResult == null || !amount.equals(amountInput.getText()))) {
            // For example, if the rate was requested for "100" and the user then typed "150", the
            // stored amount "100" no longer matches, so a new request is sent and the user must
            // confirm again once it returns.
            refreshExchangeRate();
            isFormValid = false;
        }
        return isFormValid;
    }

    /**
     * Keeps the loaded products for later filtering and places an origin chooser limited to
     * account type 18 into the chooser frame. Nothing is shown when the response or its result is
     * null.
     */
    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts response) {
        ArrayList<Integer> accountTypesList;
        if (response != null && response.getResult() != null) {

            productsList = Collections.singletonList(response.getResult().getListCustomerProducts());

            accountTypesList = new ArrayList<>();
            accountTypesList.add(18);
            // The page's selectedProductNumber preselects that account; without one, the manager's
            // favourite account does, which also marks the recipient as preset.
            if (selectedProductNumber == null) {
                if (transferManager.getFavouriteInput() != null) {
                    isRecipientPreset = true;
                    productChooser = ProductChooserFragment.newInstanceWithNumber(accountTypesList, transferManager.getFavouriteInput().getNumberAccount(), null, transferManager.getTransactionType());
                } else {
                    productChooser = ProductChooserFragment.newInstanceWithTitle(accountTypesList, null, transferManager.getTransactionType());
                }
            } else {
                productChooser = ProductChooserFragment.newInstanceWithNumber(accountTypesList, selectedProductNumber, null, transferManager.getTransactionType());
            }

            FragmentManager fm = getFragmentManager();
            if (fm != null) {
                fm.beginTransaction().replace(R.id.chooser_frame, productChooser).commit();
            }
        }
    }

    @Override
    public void onGetProductsFailed(String error, ErrorObj errorObj) {
    }

    /**
     * A new origin sets the currency label and the amount's allowed decimal places, and rebuilds
     * the destination choices. The destination is cleared unless it was preset, which leaves the
     * rate views to the next refreshExchangeRate.
     */
    @Override
    public void onOriginSelected(Object o) {
        originAccount = (CustomerProduct) o;
        if (!isRecipientPreset) {
            destinationAccount = null;
            destinationCurrency = "";
        }
        String symbol = originAccount.getCurrency();
        currencyTextView.setText(symbol);
        Integer decimalPlaces = getDecimalPlaces(symbol);
        // The amount's maximum decimal places follow the origin currency, e.g. 2 when the currency
        // has no configured entry.
        amountInput.inputField.setMaxAmountDecimalPlaces(decimalPlaces);
        amountInput.refreshEditText();
        updateProductChooser();
    }

    /**
     * Choosing a destination fixes destinationCurrency and immediately re-evaluates the rate,
     * which either hides the rate views or requests a new exchange value.
     */
    @Override
    public void onDestinationSelected(Object o) {
        destinationAccount = (CustomerProduct) o;
        destinationCurrency = destinationAccount.getCurrency();
        refreshExchangeRate();
    }
}
