/*
 * Collects the details for opening a savings-plan account as one step inside a parent
 * account-opening manager fragment, then hands the result to that manager. When the view is
 * created, the step embeds an origin-account chooser and binds the form fields. It then asks the
 * manager for currencies, periods, branches and product information, and each answer fills a
 * picker or a field. Choosing an origin account unlocks a credit-account chooser. Submitting
 * validates the form, builds the opening input and a confirmation list, passes both to the manager
 * and asks it to load the terms and conditions.
 */
package app.beltedor;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.obledor.android.dfcumobile.Private.secondaryAccountOpening.belteDorAccountOpening.BelteDorAccountOpeningManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.components.CustomPickerView;
import com.obledor.android.dfcumobile.components.productChooser.ProductChooserFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.inputs.BelteDorAccountOpeningInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCurrency;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelteDorAccountInformation;
import com.obledor.android.dfcumobile.objects.DFCUProduct;
import com.obledor.android.dfcumobile.objects.NonEditableFields;

import app.ui.ClickThrottle;
import app.ui.TextFormatter;
import app.util.CurrencyFormatter;
import app.util.DateHelper;
import app.dashboard.dialogs.PepFragment;

import callbacks.SelectionResultListener;
import callbacks.DelegateListener;
import callbacks.ResponseCallback;

import text.TextChecks;

import calendar.CalendarHelper;

import picker.PickerItem;

import confirmation.TransactionConfirmation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as a transaction form for the opening input. It is told when an origin or credit account is
 * picked, and it receives the manager's delegate events.
 */
public class BelteDorOpeningStepFragment extends TransactionFormFragment<BelteDorAccountOpeningInput> implements SelectionResultListener, DelegateListener {

    /**
     * Created once, on the first origin selection. Later origin selections reuse it.
     */
    private AccountChooserFragment creditAccountChooser;
    private ProductChooserFragment productChooserFragment;
    /**
     * Both accounts stay null until their choosers report a selection. Submit cannot go on without
     * the origin account.
     */
    private CustomerProduct originProduct;
    private CustomerProduct creditProduct;
    private CustomPickerView periodPicker;
    private CustomPickerView currencyPicker;
    private CustomPickerView branchPicker;
    private CustomPickerView startDatePicker;
    private TextView currencyText;
    private CustomEditTextView amountField;
    private CustomEditTextView initialDepositField;
    private TextView initialDepositCurrencyText;
    /**
     * First taken from the manager. It is then replaced by the account-information response, which
     * also supplies the minimum amount and rate text.
     */
    private DFCUProduct selectedProduct;
    private CustomEditTextView referralCodeField;
    private Button submitButton;
    private BelteDorAccountOpeningManagerFragment managerFragment;
    /**
     * Stays null until the account-information response arrives. Until then submit taps do
     * nothing, and validateFields parses it as a double.
     */
    private String minAmount;

    /**
     * Each of these lists lines up by index with its picker. A picker's selected position is used
     * directly as an index into its list.
     */
    private List<GenericItem> periodItems;
    private List<Currency> currencies;
    private List<Branch> branches;
    private SuperRelativeLayout rootLayout;

    /**
     * Built at construction time. Each onError sends the same request again with the same callback
     * instance, and nothing here limits how many times that happens.
     */
    private ResponseCallback<ResponseCurrency> currencyCallback = createCurrencyCallback();
    private ResponseCallback<ResponseGenericItem> genericItemCallback = createGenericItemCallback();
    private ResponseCallback<ResponseBranches> branchCallback = createBranchesCallback();
    private ResponseCallback<ResponseBelteDorAccountInformation> accountInfoCallback = createAccountInfoCallback();

    private LinearLayout rateInfoLayout;
    private TextView rateInfoText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent must be a BelteDorAccountOpeningManagerFragment, or this cast throws
        // ClassCastException. The null check only skips the listener setup. onCreateView, with the
        // registerCallbacks at its end, uses managerFragment without a check, so in
        // practice this fragment must be nested in that manager.
        this.managerFragment = (BelteDorAccountOpeningManagerFragment) getParentFragment();

        if (this.managerFragment != null) {
            this.managerFragment.setLoadingView(this);
            this.managerFragment.setAccountOpeningContract(this);
            this.managerFragment.setDelegateListener(this);
            selectedProduct = managerFragment.getSelectedProduct();
        }

        resetToolbar();
        // Keeps this instance across configuration changes, so the loaded lists and chosen
        // accounts survive, while the views are rebound in onCreateView.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_smart_plan_account_opening_step1, container, false);

        // product type id accepted by the origin account chooser
        ArrayList<Integer> productTypes = new ArrayList<>();
        productTypes.add(18);

        // The chooser is limited to type 18 and to the currency of the product read from the
        // manager in onCreate.
        productChooserFragment = ProductChooserFragment.newInstanceWithCurrency(productTypes, null, managerFragment.getTransactionType(), selectedProduct.getCurrency());

        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager != null) {
            // Commit runs asynchronously, so the chooser is attached after this method returns.
            fragmentManager.beginTransaction()
                    .replace(R.id.chooser_frame, productChooserFragment)
                    .commit();
        }

        // bindViews must run before registerCallbacks. The response callbacks write straight into
        // the pickers and the rate text, which are null until they are bound.
        bindViews();
        this.rootLayout.initLayout();
        registerCallbacks();
        return this.rootLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again on every resume, because other screens may change the shared toolbar title.
        setToolbarTitle(getResources().getString(R.string.main_menu_smart_plan_account_opening));
    }

    private void bindViews() {
        currencyPicker = rootLayout.findViewById(R.id.smart_plan_opening_currency_sp);
        periodPicker = rootLayout.findViewById(R.id.smart_plan_opening_period_sp);
        amountField = rootLayout.findViewById(R.id.smart_plan_opening_amount_et);
        startDatePicker = rootLayout.findViewById(R.id.smart_plan_start_date_picker_view);
        rateInfoLayout = rootLayout.findViewById(R.id.smart_plan_rate_info);
        rateInfoText = rootLayout.findViewById(R.id.smart_plan_rate_info_text);
        // The start date can be picked only from now up to five steps ahead, as CalendarHelper's
        // plus counts them.
        startDatePicker.setMinDate(CalendarHelper.now().toDate());
        startDatePicker.setMaxDate(CalendarHelper.now().plus(5).toDate());

        currencyText = rootLayout.findViewById(R.id.smart_plan_opening_currency_tv);
        // Both currency labels show the manager's currency code. The same code is used to
        // preselect the locked currency picker.
        currencyText.setText(managerFragment.getCurrencyCode());

        initialDepositCurrencyText = rootLayout.findViewById(R.id.smart_plan_opening_initial_deposit_currency_tv);
        initialDepositCurrencyText.setText(managerFragment.getCurrencyCode());

        initialDepositField = rootLayout.findViewById(R.id.smart_plan_opening_initial_deposit_amount_et);

        branchPicker = rootLayout.findViewById(R.id.smart_plan_opening_branch_sp);

        submitButton = this.rootLayout.findViewById(R.id.generic_trx_btn);
        submitButton.setOnClickListener(createSubmitListener());
        final ScrollView scrollView = rootLayout.findViewById(R.id.scroll_view);
        // Nested through the child manager into the pep_fragment frame, and given the submit
        // button and the scroll view.
        getChildFragmentManager().beginTransaction().replace(R.id.pep_fragment, PepFragment.newInstance(submitButton, scrollView)).commit();

        referralCodeField = rootLayout.findViewById(R.id.referral_code);
        InputFilter[] filters = new InputFilter[1];
        // Referral codes are capped at 10 characters. If 12 characters are pasted, only the first
        // 10 are kept.
        filters[0] = new InputFilter.LengthFilter(10);
        referralCodeField.binding.editText.setFilters(filters);
    }

    private View.OnClickListener createSubmitListener() {
        return v -> {
            // Briefly disables the button, so a quick double tap cannot start two submissions.
            ClickThrottle.disableClickTemporarily(v);
            // With no origin account or no minimum amount loaded yet, the tap is dropped silently.
            // No warning dialog is shown, unlike the invalid-fields case.
            if (originProduct == null || minAmount == null) {
                return;
            }

            // If the fields are valid but no credit account is chosen, control still falls to the
            // else branch and shows the incorrect-fields warning.
            if (validateFields() && originProduct != null && creditProduct != null) {

                // Formats the start date as two-digit day, two-digit month and four-digit year,
                // separated by hyphens.
                SimpleDateFormat parserSDF = new SimpleDateFormat("dd-MM-yyyy");
                // Each picker index comes from its first selected position. The origin account
                // number is passed in three argument slots and the origin name in one.
                BelteDorAccountOpeningInput belteDorAccountOpeningInput = new BelteDorAccountOpeningInput(originProduct.getNumber(),
                        selectedProduct.getComponentCode(), selectedProduct.getProductCode(),
                        amountField.getText(), periodItems.get(periodPicker.getSelectedPositions().get(0)).getValue(),
                        SessionInformation.getInstance().getSessionToken(), branches.get(branchPicker.getSelectedPositions().get(0)).getBranchID(),
                        originProduct.getNumber(), parserSDF.format(startDatePicker.getSelectedDate()), true,
                        branches.get(branchPicker.getSelectedPositions().get(0)).getDescription(),
                        currencies.get(currencyPicker.getSelectedPositions().get(0)).getName(),
                        periodItems.get(periodPicker.getSelectedPositions().get(0)).getDescription(),
                        initialDepositField.getText(), creditProduct.getNumber(), true, originProduct.getName(), originProduct.getNumber(), referralCodeField.getText()
                );

                ArrayList<Object> confirmationList = buildConfirmationDetails();

                // The headline amount is formatted in the origin account's currency. The
                // confirmation rows come from buildConfirmationDetails.
                TransactionConfirmation transactionConfirmation = TransactionConfirmation.newInstance(managerFragment.getTransactionType(), CurrencyFormatter.formatCurrency(amountField.getText(), originProduct.getCurrency(), true, true),
                        originProduct.getCurrency(), confirmationList, "", getResources().getString(R.string.main_menu_smart_plan_account_opening), R.drawable.tr_term_deposit_apply);

                // The handler and input must be set on the manager before loadTermsAndConditions,
                // because the manager continues the flow with these two objects.
                managerFragment.setOperationHandler(transactionConfirmation);
                managerFragment.setAccountOpeningInput(belteDorAccountOpeningInput);
                managerFragment.loadTermsAndConditions(true);

            } else {
                showWarningDialog(getResources().getString(R.string.warning_incorrect_fields));
            }
        };
    }

    /**
     * Passes the origin number and the origin chooser's loaded products. Because of the null
     * guard, a later change of origin account does not rebuild this chooser.
     */
    private void showCreditAccountChooser() {
        if (creditAccountChooser == null) {
            creditAccountChooser = AccountChooserFragment.newInstance(originProduct.getNumber(), toCustomerProducts(productChooserFragment.getProducts()));
            // This uses this fragment's own fragment manager, not the child manager that holds the
            // origin chooser.
            FragmentManager fm = getFragmentManager();
            if (fm != null) {
                fm.beginTransaction().replace(R.id.chooser_credit_account_frame, creditAccountChooser).commit();
            }
        }
    }

    private ResponseCallback<ResponseBranches> createBranchesCallback() {
        return new ResponseCallback<ResponseBranches>() {
            @Override
            public void onError(String ex, ErrorObj error) {
                // register the callback again after a failed request
                BelteDorOpeningStepFragment.this.managerFragment.loadBranches(requestId, branchCallback);
            }

            @Override
            public void onSuccess(ResponseBranches response) {
                // A response with no branch list is ignored. The picker stays empty, and
                // validation then flags it.
                if (response != null && response.getResult() != null && response.getResult().getListBranches() != null) {
                    branches = response.getResult().getListBranches();
                    ArrayList<PickerItem> pickerItems = new ArrayList<>();
                    for (Branch branch : branches) {
                        pickerItems.add(new PickerItem(branch.getName()));
                    }
                    // Labels show branch names. The description and ID of the same list entry go
                    // into the input, and the name goes into the confirmation.
                    branchPicker.setListItems(pickerItems);
                    branchPicker.refresh();
                }
            }
        };
    }

    private ResponseCallback<ResponseCurrency> createCurrencyCallback() {
        return new ResponseCallback<ResponseCurrency>() {
            @Override
            public void onError(String ex, ErrorObj error) {

                // Like the other callbacks, a failure asks the manager for currencies again with
                // this same callback.
                BelteDorOpeningStepFragment.this.managerFragment.loadCurrencies(requestId, currencyCallback);
            }

            @Override
            public void onSuccess(ResponseCurrency response) {

                if (response.getResult() != null) {
                    currencies = response.getResult().getCurrencies();

                    if (currencies != null) {

                        ArrayList<PickerItem> pickerItems = new ArrayList<>();

                        for (int i = 0; i < currencies.size(); i++) {


                            // A currency with a country gets a combined label. For example, name
                            // USD and description US Dollar give "USD - US Dollar". Otherwise only
                            // the name is shown.
                            if (currencies.get(i).getCountry() != null) {
                                pickerItems.add(new PickerItem(currencies.get(i).getName() + " - " + currencies.get(i).getCurrencyDescription()));
                            } else {
                                pickerItems.add(new PickerItem(currencies.get(i).getName()));
                            }
                        }

                        currencyPicker.setListItems(pickerItems);

                        // preselect the manager's currency and lock the picker
                        for (int i = 0; i < currencies.size(); i++) {
                            // If several names match, the last one stays selected. If none match,
                            // nothing is selected, and validation reports the disabled picker as
                            // an error.
                            if (currencies.get(i).getName().equals(BelteDorOpeningStepFragment.this.managerFragment.getCurrencyCode())) {
                                currencyPicker.setSelectedPosition(i);
                            }
                        }
                        // The whole picker layout is disabled, so the user cannot change the
                        // preselected currency.
                        currencyPicker.mainLayout.setEnabled(false);
                    }

                }
            }
        };
    }

    private ResponseCallback<ResponseGenericItem> createGenericItemCallback() {
        return new ResponseCallback<ResponseGenericItem>() {
            @Override
            public void onError(String ex, ErrorObj error) {
                BelteDorOpeningStepFragment.this.managerFragment.loadPeriods(requestId, genericItemCallback);
            }

            @Override
            public void onSuccess(ResponseGenericItem response) {
                if (response != null && response.getResult() != null) {
                    // Stored for later, because submit and the confirmation read the value and
                    // description of the selected entry.
                    periodItems = response.getResult().getGenericItems();

                    if (periodItems != null) {

                        ArrayList<PickerItem> pickerItems = new ArrayList<>();

                        for (int i = 0; i < periodItems.size(); i++) {

                            pickerItems.add(new PickerItem(periodItems.get(i).getDisplay()));
                        }

                        // Position i maps to periodItems.get(i). Its value is sent in the input,
                        // and its description is shown on confirmation.
                        periodPicker.setListItems(pickerItems);
                    }

                }
            }
        };
    }

    private ResponseCallback<ResponseBelteDorAccountInformation> createAccountInfoCallback() {
        return new ResponseCallback<ResponseBelteDorAccountInformation>() {
            @Override
            public void onError(String ex, ErrorObj error) {
                BelteDorOpeningStepFragment.this.managerFragment.loadBelteDorAccountInformation(requestId, accountInfoCallback);
            }

            @Override
            public void onSuccess(ResponseBelteDorAccountInformation response) {
                // The minimum balance becomes the text that validateFields compares against. It
                // replaces the product that was read from the manager.
                selectedProduct = response.getResult();
                minAmount = String.valueOf(selectedProduct.getMinBalance());


                // HTML rate text is rendered only when present. Otherwise the rate view keeps
                // whatever it showed before.
                if (TextChecks.hasText(selectedProduct.getRateInfo())) {
                    rateInfoText.setText(Html.fromHtml(selectedProduct.getRateInfo()));
                }
            }
        };
    }

    /**
     * Casts every element to CustomerProduct, so any other element type throws ClassCastException.
     * A null list gives an empty list.
     */
    private ArrayList<CustomerProduct> toCustomerProducts(List<Object> products) {
        ArrayList<CustomerProduct> newList = new ArrayList<>();
        if (products != null) {
            for (Object obj : products) {
                newList.add((CustomerProduct) obj);
            }
        }
        return newList;
    }

    /**
     * These delegate callbacks are not needed by this step and do nothing.
     */
    @Override
    public void onNonEditableFieldsLoaded(List<NonEditableFields> nonEditableFields) {

    }


    @Override
    public void onTransactionLoaded(BelteDorAccountOpeningInput transactionInput) {

    }

    @Override
    public void onOriginAccountSelected(Object origin) {
        // Each selection first hides the rate panel, so switching from a USD account to another
        // currency hides it again.
        originProduct = (CustomerProduct) origin;
        // rate info is only shown for USD accounts
        rateInfoLayout.setVisibility(View.GONE);
        if (originProduct.getCurrency().equals("USD")) {
            rateInfoLayout.setVisibility(View.VISIBLE);
        }
        // Only the first origin selection creates the credit chooser. Later calls find it already
        // set.
        showCreditAccountChooser();
    }

    @Override
    public void onCreditAccountSelected(Object credit) {
        creditProduct = (CustomerProduct) credit;
    }

    /**
     * Sends four independent requests to the manager. selectedProduct is reset here, but the
     * account-information response overwrites it if that response arrives later.
     */
    public void registerCallbacks() {
        managerFragment.loadCurrencies(requestId, currencyCallback);
        managerFragment.loadPeriods(requestId, genericItemCallback);
        managerFragment.loadBranches(requestId, branchCallback);
        managerFragment.loadBelteDorAccountInformation(requestId, accountInfoCallback);
        selectedProduct = managerFragment.getSelectedProduct();
    }

    @Override
    public void onGenericItemsLoaded(List<GenericItem> genericItems) {

    }

    /**
     * Runs every check without stopping early, so each invalid field shows its error at the same
     * time. Double.parseDouble throws NumberFormatException if a field holds text that is not a
     * number.
     */
    private boolean validateFields() {

        boolean valid = true;

        if (amountField.getText().isEmpty()) {
            amountField.setErrorMessage(getResources().getString(R.string.error_invalid_amount));
            amountField.showErrorState();
            valid = false;
        }
        // The amount checks can overwrite each other's message. Take amount 50, minimum 100 and
        // balance 30: the minimum message is set first, then replaced by the available-balance
        // message.
        if (!amountField.getText().isEmpty() && Double.parseDouble(amountField.getText()) < Double.parseDouble(minAmount)) {
            amountField.setErrorMessage((getString(R.string.secondary_account_opening_amount_greater_than) + " " + TextFormatter.formatMoney(minAmount) + " " + originProduct.getCurrency()));
            amountField.showErrorState();
            valid = false;
        }

        if (!amountField.getText().isEmpty() && Double.parseDouble(amountField.getText()) > Double.parseDouble(originProduct.getBalance())) {
            amountField.setErrorMessage(getString(R.string.error_amount_available));
            amountField.showErrorState();
            valid = false;
        }
        // The initial deposit is optional. When filled, it must reach the same minimum as the
        // amount.
        if (!initialDepositField.getText().isEmpty() && Double.parseDouble(initialDepositField.getText()) < Double.parseDouble(minAmount)) {
            initialDepositField.setErrorMessage((getString(R.string.secondary_account_opening_amount_greater_than) + " " + TextFormatter.formatMoney(minAmount) + " " + originProduct.getCurrency()));
            initialDepositField.showErrorState();
            valid = false;
        }
        // With a non-negative minimum, a negative deposit has already failed the previous check.
        // Here its message is replaced by the invalid-amount text.
        if (!initialDepositField.getText().isEmpty() && Double.parseDouble(initialDepositField.getText()) < 0) {
            initialDepositField.setErrorMessage(getString(R.string.error_invalid_amount));
            initialDepositField.showErrorState();
            valid = false;
        }
        // Each picker counts as invalid when it has no selected position. The start date is
        // checked for null instead.
        if (currencyPicker.getSelectedPositions().isEmpty()) {
            currencyPicker.setPickerErrorMessageText(getResources().getString(R.string.error_invalid_option));
            currencyPicker.showError();
            valid = false;
        }
        if (periodPicker.getSelectedPositions().isEmpty()) {
            periodPicker.setPickerErrorMessageText(getResources().getString(R.string.error_invalid_option));
            periodPicker.showError();
            valid = false;
        }
        if (startDatePicker.getSelectedDate() == null) {
            startDatePicker.setPickerErrorMessageText(getString(R.string.error_invalid_option));
            startDatePicker.showError();
            valid = false;
        }
        if (branchPicker.getSelectedPositions().isEmpty()) {
            branchPicker.setPickerErrorMessageText(getResources().getString(R.string.error_invalid_option));
            branchPicker.showError();
            valid = false;
        }

        return valid;
    }

    /**
     * Called only after validateFields passed, so every picker has a first selected position to
     * read. Rows appear in the order they are added.
     */
    private ArrayList<Object> buildConfirmationDetails() {
        ArrayList<Object> confirmationList = new ArrayList<>();
        if(!TextUtils.isEmpty(originProduct.getDisplayNumber()))
            confirmationList.add(new ObjectDetailValue(getString(R.string.transactions_confirmation_origin_account), originProduct.getName() + " - " + TextFormatter.formatAccountNumber(originProduct.getDisplayNumber())));

        if(!TextUtils.isEmpty(amountField.getText()))
            confirmationList.add(new ObjectDetailValue(getString(R.string.general_amount), TextFormatter.formatMoney(amountField.getText())));

        if(periodPicker.getSelectedPositions().get(0)!= null)
            confirmationList.add(new ObjectDetailValue(getString(R.string.fixed_deposit_account_opening_disposal), periodItems.get(periodPicker.getSelectedPositions().get(0)).getDescription()));


        if(currencyPicker.getSelectedPositions().get(0)!= null)
            confirmationList.add(new ObjectDetailValue(getString(R.string.general_currency), currencies.get(currencyPicker.getSelectedPositions().get(0)).getName()));


        if(startDatePicker.getSelectedDate()!= null)
            confirmationList.add(new ObjectDetailValue(getString(R.string.smart_plan_account_opening_start_date), DateHelper.formatLocalDate(startDatePicker.getSelectedDate())));

        if(!TextUtils.isEmpty(initialDepositField.getText()))
            confirmationList.add(new ObjectDetailValue(getString(R.string.smart_plan_initial_deposit_amount), TextFormatter.formatMoney(initialDepositField.getText())));


        if(branchPicker.getSelectedPositions().get(0)!= null)
            confirmationList.add(new ObjectDetailValue(getString(R.string.branches_branch), branches.get(branchPicker.getSelectedPositions().get(0)).getName()));

        if(!TextUtils.isEmpty(originProduct.getDisplayNumber()))
            confirmationList.add(new ObjectDetailValue(getString(R.string.smart_plan_account_opening_credit_account), creditProduct.getName()+ " - " + TextFormatter.formatAccountNumber(creditProduct.getDisplayNumber())));

        // Both terms rows are always added with the same accepted-terms text, because submitting
        // here leads into the terms loading step.
        confirmationList.add(new ObjectDetailValue(getString(R.string.termsAndConditions_title), getString(R.string.secondary_account_accepted_terms)));

        confirmationList.add(new ObjectDetailValue(getString(R.string.termsAndConditionsKeyFacts_title), getString(R.string.secondary_account_accepted_terms)));

        // The referral row appears only when a code was typed, and shows it as entered.
        if(!TextUtils.isEmpty(referralCodeField.getText()))
            confirmationList.add(new ObjectDetailValue(getString(R.string.referral_code), referralCodeField.getText()));

        return confirmationList;
    }

    @Override
    public void resetToolbar() {
        // Without an attached activity nothing is changed. The back arrow is shown only when the
        // host is a PrivateActivity.
        if (getActivity() != null) {
            if (getActivity() instanceof PrivateActivity) {
                ((PrivateActivity) getActivity()).showBackArrow();
            }
            hideFavouritesToolbar();
            hideCart();
            hideSearchToolbar();
        }

    }
}
