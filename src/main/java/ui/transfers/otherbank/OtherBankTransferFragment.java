/*
 * Runs the form for sending money from one of the customer's products to an account at another
 * bank, inside a parent OtherBankTransferManagerFragment that does the network and workflow work.
 * onCreate links to that parent, registers as its loading view and result listener, and asks for
 * category items. onCreateView inflates the layout, places a product chooser and attaches
 * validation rules to each field. The parent then calls back through notifyProductSelected,
 * onTransactionLoaded and onGenericItemsLoaded to set the source product, prefill a saved transfer
 * and add a scheduling sub-form. The confirm button validates everything, hands a built
 * OtherBankTransferInput and a confirmation summary to the parent, and advances the workflow.
 */
package ui.transfers.otherbank;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.os.Bundle;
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
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.input.transfers.OtherBankTransferInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.Private.transfers.otherBankTransfer.OtherBankTransferManagerFragment;
import com.obledor.android.dfcumobile.components.CustomPickerView;
import com.obledor.android.dfcumobile.components.productChooser.ProductChooserFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.objects.NonEditableFields;
import com.obledor.android.dfcumobile.objects.PageData;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import confirmation.TransactionConfirmation;

import app.filter.PageRouter;

import app.util.CurrencyFormatter;
import app.util.DateHelper;

import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;

import validation.GenericValidator;
import validation.ValidationRule;
import validation.ValidationRule.ComparisonOperator;
import validation.ValidationRule.LogicalOperator;

import rules.AmountRule;
import rules.ComparisonRule;
import validators.RegexInputValidator;

import picker.PickerItem;

import scheduling.ui.SchedulingFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class OtherBankTransferFragment extends TransactionFormFragment<OtherBankTransferInput> implements SelectionResultListener {

    /**
     * Confirm handler. When the form is valid it always hands the built input to the parent, but
     * it builds the confirmation summary and moves to the next step only when the inherited
     * hasAccess flag is also true.
     */
    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            boolean formIsValid = true;
            // An empty string stands for "no favourite", so the confirmation gets a non-null id
            // either way.
            String favouriteId = favouriteInput != null ? favouriteInput.getiD() : "";
            boolean isUrgent = urgentYesButton.isChecked();
            String motive = "";
            String siftFilterValue = "";
            String frequencyDescription = "";
            // Spaces are removed before use, so "AB12 3456 78" becomes "AB12345678". This stripped
            // value goes into the input twice and into the confirmation summary.
            String iban = ibanField.getText().replace(" ", "");
            formIsValid = isFormValid();
            if (formIsValid) {
                OtherBankTransferInput input;
                // The category is read only for non-urgent transfers, because the picker is hidden
                // when urgent is chosen. In this case isFormValid has already required a
                // selection. Only the first selected position is used.
                if (!urgentYesButton.isChecked()) {
                    siftFilterValue = categoryItems.get(categoryPicker.getSelectedPositions().get(0)).getEntityId();
                    motive = categoryItems.get(categoryPicker.getSelectedPositions().get(0)).getDescription();
                }

                // The same stripped account number fills two consecutive arguments. The favourite
                // flag is false, and options this form does not collect are passed as null or
                // empty strings.
                input = new OtherBankTransferInput(selectedProduct.getDisplayNumber(), amountField.getText(), beneficiaryAddressField.getText(), beneficiaryNameField.getText(),
                        selectedProduct.getBranchId(), siftFilterValue, selectedProduct.getCurrency(), descriptionField.getText(), iban, iban, null,
                        false, isUrgent, "", emailField.getText(), null, null);

                // A schedule is attached only once onGenericItemsLoaded has created the scheduling
                // sub-form. Without the sub-form the transfer carries no ScheduleInput.
                if (scheduleFragment != null) {
                    scheduleSettings = scheduleFragment.buildScheduleConfig();
                    if (scheduleSettings != null) {
                        String frequencyEntityId = null;
                        // If the frequency index has no matching item, the exception is swallowed
                        // and the id, or later the description, stays null. The ScheduleInput is
                        // still built and attached.
                        try {
                            frequencyEntityId = getFrequencyItems().get(scheduleSettings.getFrequencyIndex()).getEntityId();
                        } catch (Exception ex) {
                        }
                        frequencyDescription = null;
                        try {
                            frequencyDescription = getFrequencyItems().get(scheduleSettings.getFrequencyIndex()).getDescription();
                        } catch (Exception ex) {
                        }
                        // The recurrent option index is zero-based, but ScheduleType.fromId is
                        // given the index plus one, so index 0 maps to id 1 and index 1 to id 2.
                        input.setScheduleInput(new ScheduleInput(frequencyEntityId, frequencyDescription,
                                ScheduleInput.ScheduleType.fromId(scheduleSettings.getRecurrentOptionIndex() + 1),
                                scheduleSettings.isRecurrent(), DateHelper.formatDate(scheduleSettings.getStartDate()),
                                DateHelper.formatDate(scheduleSettings.getEndDate()), scheduleSettings.getNumberOfTransactions()));
                    }
                }

                managerFragment.setTransferInput(input);
            }

            if (formIsValid && hasAccess) {
                // frequencyDescription is "" when no schedule was built and null when the lookup
                // failed. Either value is passed on to the schedule rows of the summary.
                ArrayList list = buildConfirmationDetails(selectedProduct.getName(), frequencyDescription, motive, selectedProduct.getDisplayNumber(), iban,
                        isUrgent, beneficiaryNameField.getText(), beneficiaryAddressField.getText(), descriptionField.getText(), emailField.getText());

                // The amount text is formatted with the selected product's currency. The drawable
                // sets the icon shown on the confirmation step.
                TransactionConfirmation operationHandler =
                        TransactionConfirmation.create(
                                managerFragment.getTransactionType(),
                                CurrencyFormatter.formatCurrency(amountField.getText(), selectedProduct.getCurrency(), true, true),
                                selectedProduct.getCurrency(),
                                list,
                                favouriteId,
                                descriptionField.getText(),
                                R.drawable.tr_transfer_other_bank);

                managerFragment.setOperationHandler(operationHandler);
                managerFragment.goToNextFragment();
            }
        }
    };
    /**
     * Created once, when the field is initialised. The error dialog's retry action re-requests
     * with this same instance, so a retry lands in the same onSuccess.
     */
    private ResponseCallback<List<GenericItem>> categoriesCallback = createCategoriesCallback();

    private TextView currencyTv;

    private RadioButton urgentYesButton;
    private RadioButton urgentNoButton;
    /**
     * Shown only while "not urgent" is checked. Its selection supplies the motive and filter
     * value.
     */
    private CustomPickerView categoryPicker;

    /**
     * Set only by notifyProductSelected. Its currency drives the amount validator, the currency
     * label and the confirmation amount.
     */
    private CustomerProduct selectedProduct;
    private FavouriteInput favouriteInput;
    private SuperRelativeLayout rootLayout;
    private ProductChooserFragment productChooser;
    private OtherBankTransferManagerFragment managerFragment;
    private SchedulingFragment scheduleFragment;
    /**
     * Seeded from the page data in onCreate and updated on each product selection. onCreateView
     * uses it to decide whether the chooser opens on a specific product.
     */
    private String selectedProductId;
    /**
     * Saved transfer used to prefill the form. Set by onTransactionLoaded and dropped by
     * closeFavourite.
     */
    private OtherBankTransferInput transferInput;
    /**
     * Rebuilt on each confirm press and then read by buildConfirmationDetails, so the summary
     * shows the schedule just entered.
     */
    private SchedulingFragment.ScheduleConfig scheduleSettings;
    /**
     * Kept across view recreation because the instance is retained. onCreateView replays it into
     * the picker.
     */
    private List<GenericItem> categoryItems;
    private CustomEditTextView amountField;
    private CustomEditTextView ibanField;
    private CustomEditTextView descriptionField;
    private CustomEditTextView beneficiaryNameField;
    private CustomEditTextView beneficiaryAddressField;
    private CustomEditTextView emailField;

    // Clears the validation errors shown on the form before it is validated again.
    private void clearFields() {
        // Clearing first lets isFormValid show only the errors found in the current pass.
        ibanField.clearError();
        amountField.clearError();
        descriptionField.clearError();
        beneficiaryAddressField.clearError();
        beneficiaryNameField.clearError();
        emailField.clearError();
        categoryPicker.clearError();
        // The scheduling fields exist only after onGenericItemsLoaded has added the sub-form.
        if (scheduleFragment != null) {
            scheduleFragment.frequencyPicker.clearError();
            scheduleFragment.transactionEndPicker.clearError();
            scheduleFragment.numberOfTransactionsField.clearError();
            scheduleFragment.startDatePicker.clearError();
        }
    }

    /**
     * Copies each non-null value of the loaded transfer into its field and leaves a field
     * untouched when its value is null. The source product is chosen through the chooser by
     * account number.
     */
    private void fillFromTransferInput() {
        if (transferInput != null) {
            String accountNumber;
            if (transferInput.getAccountNumber() != null) {
                accountNumber = transferInput.getAccountNumber();
            } else {
                accountNumber = null;
            }

            // The chooser exists only once onCreateView has run, so a transfer that loads earlier
            // does not preselect a product.
            if (productChooser != null) {
                productChooser.selectProductByNumber(accountNumber);
            }

            if (transferInput.getDestinationAccountNumber() != null) {
                ibanField.getEditTextView().setText(transferInput.getDestinationAccountNumber());
            }

            if (transferInput.getAmount() != null) {
                amountField.getEditTextView().setText(transferInput.getAmount());
            }

            if (transferInput.getDescription() != null) {
                descriptionField.getEditTextView().setText(transferInput.getDescription());
            }

            if (transferInput.getBeneficiaryName() != null) {
                beneficiaryNameField.getEditTextView().setText(transferInput.getBeneficiaryName());
            }

            if (transferInput.getBeneficiaryAddress() != null) {
                beneficiaryAddressField.getEditTextView().setText(transferInput.getBeneficiaryAddress());
            }

            if (transferInput.getRecipientEmail() != null) {
                emailField.getEditTextView().setText(transferInput.getRecipientEmail());
            }

            // The favourite held by the workflow presenter decides whether the favourite button
            // appears.
            if ((managerFragment.getTransactionWorkflowPresenter().getFavouriteInput() != null)) {
                showFavouriteButton(managerFragment.getTransactionWorkflowPresenter().getFavouriteInput(), false);
            }
        }
    }

    /**
     * The amount must compare greater than zero, so "0" is rejected and "10" passes. The account
     * currency is added to this validator later, by notifyProductSelected.
     */
    private void setupAmountField() {
        amountField = rootLayout.findViewById(R.id.external_transfer_amount_cetv);
        ValidationRule amountRule = new AmountRule(ComparisonOperator.GreaterThan, 0D, null);
        List<ValidationRule> rules = new ArrayList();
        rules.add(amountRule);
        amountField.validator.setGenericValidator(new GenericValidator(rules));
        amountField.refreshEditText();
    }

    /**
     * A GreaterThan 0 comparison is the "must not be empty" rule. The e-mail setup uses the
     * opposite, Equal 0, to mean empty. The same rule guards the name, description and account
     * number fields.
     */
    private void setupBeneficiaryAddressField() {

        beneficiaryAddressField = rootLayout.findViewById(R.id.external_transfer_benef_address_cetv);
        ValidationRule benefAddressRule = new ComparisonRule(ComparisonOperator.GreaterThan, 0, null);
        List<ValidationRule> rules = new ArrayList();
        rules.add(benefAddressRule);
        beneficiaryAddressField.validator.setGenericValidator(new GenericValidator(rules));
        beneficiaryAddressField.refreshEditText();
    }

    private void setupBeneficiaryNameField() {

        beneficiaryNameField = rootLayout.findViewById(R.id.external_transfer_benef_name_cetv);
        ValidationRule beneficiaryNameRule = new ComparisonRule(ComparisonOperator.GreaterThan, 0, null);
        List<ValidationRule> rules = new ArrayList();
        rules.add(beneficiaryNameRule);
        beneficiaryNameField.validator.setGenericValidator(new GenericValidator(rules));
        beneficiaryNameField.refreshEditText();
    }

    private void setupDescriptionField() {

        descriptionField = rootLayout.findViewById(R.id.external_transfer_description_cetv);
        ValidationRule descriptionRule = new ComparisonRule(ComparisonOperator.GreaterThan, 0, null);
        List<ValidationRule> rules = new ArrayList();
        rules.add(descriptionRule);
        descriptionField.validator.setGenericValidator(new GenericValidator(rules));
        descriptionField.refreshEditText();
    }

    private void setupEmailField() {
        emailField = rootLayout.findViewById(R.id.external_transfer_email_origin_cetv);
        RegexInputValidator regexInputValidator = new RegexInputValidator(Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}"), getResources().getString(R.string.error_invalid_email));
        ComparisonRule rule2 = new ComparisonRule(ComparisonOperator.Equal, 0, null);

        // The e-mail is optional: either it matches the pattern or it is left empty.
        ValidationRule orRule = new ValidationRule(LogicalOperator.OR, regexInputValidator, rule2, null);
        ArrayList<ValidationRule> rules = new ArrayList();
        rules.add(orRule);

        emailField.validator.setGenericValidator(new GenericValidator(rules));
        emailField.refreshEditText();
    }

    private void setupIbanField() {

        ibanField = rootLayout.findViewById(R.id.external_transfer_iban_cetv);
        ValidationRule ibanRule = new ComparisonRule(ComparisonOperator.GreaterThan, 0, null);
        List<ValidationRule> rules = new ArrayList();
        rules.add(ibanRule);
        ibanField.validator.setGenericValidator(new GenericValidator(rules));
        ibanField.refreshEditText();
    }

    /**
     * Builds the summary rows in a fixed order: origin, destination, motive, description,
     * beneficiary name, beneficiary address, schedule rows, urgency and e-mail. Most rows are
     * skipped when their text is empty.
     */
    private ArrayList<Object> buildConfirmationDetails(String productName, String frequency, String motive
            , String account, String destination, boolean isUrgent, String beneficiaryName, String beneficiaryAddress, String description, String email) {
        ArrayList<Object> list = new ArrayList<>();

        if (!TextUtils.isEmpty(account)) {
            // The origin row joins account and product name, e.g. "123 - Savings".
            list.add(new ObjectDetailValue(getResources().getString(R.string.transactions_confirmation_origin_account), account + " - " + productName));
        }

        if (!TextUtils.isEmpty(destination)) {
            list.add(new ObjectDetailValue(getResources().getString(R.string.transactions_confirmation_destination_external_account), destination));
        }

        // A non-urgent motive is added even when it is an empty string. Only null is skipped.
        if (!isUrgent && motive != null) {
            list.add(new ObjectDetailValue(getResources().getString(R.string.transfers_confirmation_motive_section), motive));
        }

        if (!TextUtils.isEmpty(description)) {
            list.add(new ObjectDetailValue(getResources().getString(R.string.general_description), description));
        }

        if (!TextUtils.isEmpty(beneficiaryName)) {
            list.add(new ObjectDetailValue(getResources().getString(R.string.transfers_beneficiary_name), beneficiaryName));
        }

        if (!TextUtils.isEmpty(beneficiaryAddress)) {
            list.add(new ObjectDetailValue(getResources().getString(R.string.transfers_beneficiary_address), beneficiaryAddress));
        }

        // Uses the scheduleSettings set by the confirm handler, which can be null when the
        // sub-form returned no config.
        if (scheduleFragment != null) {
            ArrayList list2 = buildScheduleDetails(scheduleSettings, frequency, TransactionType.Transfer);
            if (list2 != null)
                list.addAll(list2);
        }

        // The urgency row is added in every case, as Yes or No.
        if (!isUrgent) {
            list.add(new ObjectDetailValue(getResources().getString(R.string.transfers_is_urgent), getResources().getString(R.string.general_no)));
        } else {
            list.add(new ObjectDetailValue(getResources().getString(R.string.transfers_is_urgent), getResources().getString(R.string.general_yes)));
        }

        if (!TextUtils.isEmpty(email)) {
            list.add(new ObjectDetailValue(getResources().getString(R.string.general_email), email));
        }

        return list;
    }

    /**
     * The radio listener is attached before the buttons and picker are looked up. This works
     * because the listener reads those fields only when it fires, after setupViews has assigned
     * them.
     */
    private void setupViews() {
        setupIbanField();
        setupAmountField();
        currencyTv = rootLayout.findViewById(R.id.external_transfer_currency_tv);
        setupDescriptionField();
        setupBeneficiaryNameField();
        setupBeneficiaryAddressField();
        RadioGroup radioGroup = (RadioGroup) rootLayout.findViewById(R.id.external_transfer_urgent_rg);
        // Keeps the category picker visible only for non-urgent transfers, matching the checks in
        // isFormValid and the confirm handler.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (urgentYesButton.getId() == checkedId) {
                    categoryPicker.setVisibility(View.GONE);
                } else if (urgentNoButton.getId() == checkedId) {
                    categoryPicker.setVisibility(View.VISIBLE);
                }
            }
        });

        urgentYesButton = rootLayout.findViewById(R.id.external_transfer_urgent_yes_rb);
        urgentNoButton = rootLayout.findViewById(R.id.external_transfer_urgent_no_rb);
        categoryPicker = rootLayout.findViewById(R.id.external_transfer_category_picker);
        setupEmailField();
        Button button = (Button) rootLayout.findViewById(R.id.external_transfer_confirm_bt);
        button.setOnClickListener(confirmClickListener);
    }

    /**
     * On failure, the dialog offers a retry, which repeats the request with this callback, or a
     * jump to the dashboard page.
     */
    private ResponseCallback<List<GenericItem>> createCategoriesCallback() {
        return new ResponseCallback<List<GenericItem>>() {
            @Override
            public void onError(String message, ErrorObj error) {
                Action click1 = new Action() {
                    @Override
                    public void execute() {
                        managerFragment.requestGenericItems(requestId, categoriesCallback);
                    }
                };

                Action click2 = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };
                AlertButtonObject btObj1 = new AlertButtonObject(OtherBankTransferFragment.this.getResources().getString(R.string.error_retry), click1);
                AlertButtonObject btObj2 = new AlertButtonObject(OtherBankTransferFragment.this.getResources().getString(R.string.general_transactions_empty_list_dashboard), click2);
                showStaticDialogWithFallback(null, message, btObj1, btObj2, AlertDialogFragment.AlertType.ERROR.getCode(), false);
            }

            @Override
            public void onSuccess(List<GenericItem> result) {
                // A null result leaves the previous items and picker contents unchanged. Otherwise
                // each item's description becomes one picker entry, in the same order, so picker
                // positions index categoryItems directly.
                if (result != null) {
                    categoryItems = result;
                    ArrayList<PickerItem> list = new ArrayList<>();
                    for (int index = 0; index < categoryItems.size(); index++) {
                        list.add(new PickerItem(categoryItems.get(index).getDescription()));
                    }

                    categoryPicker.setListItems(list);
                    categoryPicker.refresh();
                }
            }
        };
    }

    /**
     * Every validator runs, without stopping at the first failure, so all field errors appear at
     * once. The balance check runs only if everything else passed.
     */
    private boolean isFormValid() {

        boolean result = true;
        clearFields();

        if (!amountField.validator.isValid()) {
            result = false;
        }

        if (!descriptionField.validator.isValid()) {
            result = false;
        }

        if (!ibanField.validator.isValid()) {
            result = false;
        }

        if (!emailField.validator.isValid()) {
            result = false;
        }

        if (!beneficiaryNameField.validator.isValid()) {
            result = false;
        }

        if (!beneficiaryAddressField.validator.isValid()) {
            result = false;
        }

        if (!urgentYesButton.isChecked()) {
            // A null selection and an empty selection both show the picker error. Urgent transfers
            // skip this check.
            if (categoryPicker.getSelectedItems() == null) {
                categoryPicker.showError();
                result = false;
            } else if (categoryPicker.getSelectedItems().isEmpty()) {
                categoryPicker.showError();
                result = false;
            }
        }

        if (scheduleFragment != null && !scheduleFragment.isValid()) {
            result = false;
        }

        // The amount is parsed only after its validator has passed. With no selected product the
        // balance check is skipped and the result stays true.
        if (result && selectedProduct != null) {
            BigDecimal amount = new BigDecimal(amountField.getText());
            result = this.checkAvailableBalanceWithSchedule(selectedProduct, amount, scheduleFragment);
        }

        return result;
    }

    private void registerCallbacks() {
        // The answer arrives asynchronously in categoriesCallback, possibly before the view
        // exists. categoryItems keeps it for onCreateView.
        managerFragment.requestGenericItems(requestId, categoriesCallback);
    }

    /**
     * Stores the chosen favourite, and the confirm handler passes its id to the confirmation.
     */
    @Override
    public void onFavouriteSelected(Favourite favourite) {
        this.favouriteInput = new FavouriteInput(favourite);
    }

    @Override
    public void hideLoading() {
        // The root layout is null until onCreateView runs, so loading calls made earlier are
        // ignored.
        if (rootLayout != null) {
            rootLayout.hide();
        }
    }

    /**
     * Returns the form to a blank state: empties every text field, clears the category, resets the
     * schedule and swaps in a new chooser with no preselected product.
     */
    @Override
    public void closeFavourite() {
        super.closeFavourite();
        transferInput = null;

        amountField.getEditTextView().setText("");
        ibanField.getEditTextView().setText("");
        emailField.getEditTextView().setText("");
        descriptionField.getEditTextView().setText("");
        beneficiaryAddressField.getEditTextView().setText("");
        beneficiaryNameField.getEditTextView().setText("");

        hideFavouriteIcon();
        categoryPicker.clearSelection();

        if (scheduleFragment != null) {
            scheduleFragment.resetForm();
        }

        // The same product-type and transaction-type filter values as in onCreateView, here with
        // the parent's first transaction id.
        ArrayList<Integer> productTypeList = new ArrayList();
        productTypeList.add(18);

        ArrayList<Integer> transactionTypes = new ArrayList();
        transactionTypes.add(1);
        productChooser = ProductChooserFragment.newInstanceWithTitleFlag(productTypeList, false, transactionTypes, managerFragment.getTransactionIds()[0]);

        FragmentManager fragmentManager = this.getFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.beginTransaction().replace(R.id.chooser_frame, productChooser).commit();
        }
    }

    /**
     * Requires the parent fragment to be an OtherBankTransferManagerFragment. The category request
     * starts here, before any view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        managerFragment = (OtherBankTransferManagerFragment) getParentFragment();
        if (managerFragment != null) {
            managerFragment.setLoadingView(this);
            managerFragment.setResultListener(this);
        }

        resetToolbar();
        // The retained instance keeps categoryItems, scheduleFragment and the selections when the
        // host is recreated.
        setRetainInstance(true);
        PageData page = managerFragment.getPageData();
        if (page != null) {
            selectedProductId = page.getSelectedProductNumber();
        }

        // A favourite already held by the workflow presenter is adopted, so its id reaches the
        // confirmation.
        if ((managerFragment.getTransactionWorkflowPresenter().getFavouriteInput() != null)) {
            favouriteInput = managerFragment.getTransactionWorkflowPresenter().getFavouriteInput();
        }

        registerCallbacks();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_other_bank_transfer_step_1, container, false);


        ArrayList<Integer> accountsIcon = new ArrayList();
        accountsIcon.add(18);
        ArrayList<Integer> transactionTypes = new ArrayList();
        transactionTypes.add(1);

        // Three cases choose the chooser. With no page product, a favourite's account preselects a
        // product, or the chooser opens untargeted with a title. With a page product, that product
        // number is preselected.
        if (selectedProductId == null) {
            if (managerFragment.getFavouriteInput() != null) {
                productChooser = ProductChooserFragment.newInstanceWithNumber(accountsIcon, managerFragment.getFavouriteInput().getNumberAccount(), transactionTypes, managerFragment.getTransactionType());
            } else {
                productChooser = ProductChooserFragment.newInstanceWithTitle(accountsIcon, transactionTypes, managerFragment.getTransactionType());
            }
        } else {
            productChooser = ProductChooserFragment.newInstanceWithNumber(accountsIcon, selectedProductId, transactionTypes, managerFragment.getTransactionIds()[0]);
        }

        FragmentManager fragmentManager = this.getFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.beginTransaction().replace(R.id.chooser_frame, productChooser).commit();
        }

        this.hideFavouriteIcon();
        this.setupViews();
        // The view is new, so category items that arrived earlier are pushed into the fresh picker
        // through the same success path.
        if (categoryItems != null) {
            categoriesCallback.onSuccess(categoryItems);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return rootLayout;
    }

    /**
     * Shows the product's currency beside the amount and gives it to the amount validator, which
     * is refreshed so it applies at once.
     */
    @Override
    public void notifyProductSelected(Object object) {
        selectedProduct = (CustomerProduct) object;
        selectedProductId = selectedProduct.getId();
        String currency = selectedProduct.getCurrency();
        currencyTv.setText(currency);
        amountField.validator.setCurrentAccountCurrency(currency);
        amountField.refreshEditText();
    }

    @Override
    public void onTransactionLoaded(OtherBankTransferInput transferInput) {
        // Stores the transfer before filling, because fillFromTransferInput reads the field and
        // does nothing when it is null.
        this.transferInput = transferInput;
        if ((managerFragment.getTransactionWorkflowPresenter().getFavouriteInput() != null)) {
            favouriteInput = managerFragment.getTransactionWorkflowPresenter().getFavouriteInput();
        }

        fillFromTransferInput();
    }

    @Override
    public void onNonEditableFieldsLoaded(List<NonEditableFields> transferParameters) {

    }

    /**
     * Adds the scheduling sub-form only if the parent allows scheduling and the items are not
     * null. Each item's description becomes one frequency entry in the picker.
     */
    @Override
    public void onGenericItemsLoaded(List<GenericItem> genericItems) {

        if (managerFragment.isScheduleAllowed()) {
            if (genericItems != null) {

                ArrayList<PickerItem> items = new ArrayList();
                for (int i = 0; i < genericItems.size(); i++) {
                    items.add(new PickerItem(genericItems.get(i).getDescription()));
                }

                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null) {
                    // The frame is made visible here and the sub-form replaces its content. The
                    // confirm handler relies on scheduleFragment set here.
                    rootLayout.findViewById(R.id.scheduling_frame).setVisibility(View.VISIBLE);
                    scheduleFragment = SchedulingFragment.newInstance(items);
                    fragmentManager.beginTransaction().replace(R.id.scheduling_frame, scheduleFragment).commit();
                }
            }
        }
    }

    @Override
    public void showLoading() {
        // Like hideLoading, this does nothing before the view is created.
        if (rootLayout != null) {
            rootLayout.show();
        }
    }
}
