/*
 * Runs the first step of opening a savings or current account, as a child form of a transaction
 * manager fragment. It loads currencies, branches and account details through that parent, lets
 * the user pick a funding product and an amount, and hands a filled SavingAccountOpeningInput and
 * a confirmation summary back to the parent. onCreate finds the parent and the product, and
 * onCreateView inflates the form, binds the views and sends the three load requests. Each response
 * callback then fills a picker or the minimum amount. Picking a product, closing the keyboard or
 * changing focus calls refreshExchangeRate, and submitting validates, builds the input and asks
 * the parent for the terms.
 */
package accountopening;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.obledor.com.uicomponents.pickerView.PickerView;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.branches.Branch;
import com.obledor.android.core.model.network.objects.currencies.Currency;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.secondaryAccountOpening.savingAccountOpening.CurrentAccountOpeningManagerFragment;
import com.obledor.android.dfcumobile.Private.secondaryAccountOpening.savingAccountOpening.SavingAccountOpeningManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.components.productChooser.ProductChooserFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.inputs.SavingAccountOpeningInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCurrency;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseSavingAccountInformation;
import com.obledor.android.dfcumobile.objects.DFCUProduct;
import com.obledor.android.dfcumobile.objects.NonEditableFields;

import androidx.fragment.app.FragmentManager;

import confirmation.TransactionConfirmation;

import alert.AlertButtonObject;
import alert.AlertDialogFragment;
import alert.DialogAction;

import app.ui.TextFormatter;

import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;

import app.util.CurrencyFormatter;

import app.filter.PageRouter;

import app.dashboard.dialogs.PepFragment;

import picker.PickerItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every request helper sends to the parent as a SavingAccountOpeningManagerFragment if it is one,
 * and otherwise casts it to CurrentAccountOpeningManagerFragment. The parent must therefore be one
 * of these two types, or the casts throw ClassCastException.
 */
public class AccountOpeningFragment extends TransactionFormFragment<SavingAccountOpeningInput> implements SelectionResultListener
{


    /**
     * Passed as the first argument of every request to the parent, so all requests from this form
     * carry the same key, the hash of this class object.
     */
    private static final Integer classHash = AccountOpeningFragment.class.hashCode();
    /**
     * The parent fragment, read in onCreate. It serves the data requests, receives the finished
     * input and confirmation, and can show or hide this form's loading view.
     */
    private BaseTransactionManagerFragment managerFragment;
    private SuperRelativeLayout rootLayout;
    /**
     * Set from the parent's selected product in onCreate, then replaced by the account information
     * result. It supplies the product code, the interest bounds and the description sent on
     * submit.
     */
    private DFCUProduct product;
    private PickerView currencyPicker;
    private List<Currency> currencies;
    private PickerView branchPicker;
    private List<Branch> branches;
    /**
     * The minimum opening amount as text, null until account information arrives. While it is
     * null, validateInputs skips the minimum check.
     */
    private String minAmount;
    /**
     * The funding product picked in the chooser. Null until onProductSelected runs, and submit
     * does nothing while it is null.
     */
    private CustomerProduct customerProduct;
    /**
     * Read from the parent's page data under SOURCE_TYPE. Only CURRENT_ACCOUNT_OPENING and
     * SAVING_ACCOUNT_OPENING pick a title; any other value leaves the title unset.
     */
    private String sourceType;
    /**
     * False from bindViews until a submit gets past validation. While it is true, a finished
     * keyboard animation no longer refreshes the rate.
     */
    private Boolean submitted;
    /**
     * Copied from the last successful exchange response and passed into the input on submit. It
     * stays null if no conversion was ever loaded.
     */
    private Boolean sellingRate;
    private CustomEditTextView amountEditText;
    /**
     * The callbacks are built in field initializers, so they already exist when onCreateView
     * registers them.
     */
    private ResponseCallback<ResponseCurrency> currencyCallback = createCurrencyCallback();
    private ResponseCallback<ResponseSavingAccountInformation> accountInfoCallback = createAccountInfoCallback();
    private ResponseCallback<ResponseBranches> branchCallback = createBranchesCallback();
    private ResponseCallback<ResponseExchangesValue> exchangeCallback = createExchangeCallback();
    /**
     * The last successful conversion response. refreshExchangeRate clears it before each new
     * request, so a rate for an old amount or product is never submitted.
     */
    private ResponseExchangesValue exchangeValue;
    /**
     * Holds the formatted display rate after a successful conversion. validateInputs treats null
     * here, together with a missing exchangeValue, as no rate loaded.
     */
    private String displayRate = "1";
    private TextView rateTextView;
    private View rateLayout;
    /**
     * The account's own currency, taken from the parent in bindViews. It is compared with the
     * product currency to decide whether a conversion is needed; the empty default means none is
     * known yet.
     */
    private String selectedCurrency = "";
    /**
     * The last amount that triggered a refresh from the focus listener, used to skip repeat
     * requests. BigDecimal.equals also compares scale, so "100" followed by "100.0" counts as a
     * change and refreshes.
     */
    private BigDecimal enteredAmount = BigDecimal.ZERO;
    /**
     * The rate summary built by the exchange callback, emptied on each refresh. It is added to the
     * confirmation only when it is non-empty and the currencies differ.
     */
    private String exchangeRateText = "";
    private CustomEditTextView referralCodeEditText;


    /**
     * This override and the next two are left empty. The form's data arrives instead through the
     * response callbacks registered in onCreateView.
     */
    @Override
    public void onGenericItemsLoaded(List<GenericItem> genericItems)
    {

    }

    @Override
    public void onTransactionLoaded(SavingAccountOpeningInput transaction)
    {

    }


    @Override
    public void onNonEditableFieldsLoaded(List<NonEditableFields> nonEditableFields)
    {

    }

    /**
     * Called with the product picked in the chooser. The cast assumes a CustomerProduct; the
     * conversion is refreshed at once because the product's currency may differ from the
     * account's.
     */
    @Override
    public void onProductSelected(Object customerProduct)
    {
        this.customerProduct = (CustomerProduct) customerProduct;
        refreshExchangeRate();
    }



    /**
     * Asks the parent for the currency list. Each manager type names this request differently;
     * createCurrencyCallback handles the answer.
     */
    private void attachCurrencyCallback()

    {
        if(managerFragment instanceof SavingAccountOpeningManagerFragment)
        {
            ((SavingAccountOpeningManagerFragment) managerFragment).requestCurrencies(classHash, currencyCallback);
        }else
        {
            ((CurrentAccountOpeningManagerFragment) managerFragment).loadCurrency(classHash, currencyCallback);
        }
    }
    /**
     * Asks the parent for the branch list that createBranchesCallback turns into picker rows.
     */
    private void attachBranchCallback()
    {
        if(managerFragment instanceof SavingAccountOpeningManagerFragment)
        {
            ((SavingAccountOpeningManagerFragment) managerFragment).requestBranches(classHash, branchCallback);
        }else
        {
            ((CurrentAccountOpeningManagerFragment) managerFragment).loadBranches(classHash, branchCallback);
        }
    }
    /**
     * Requests a conversion from the product's currency into UGX for the raw amount text. For
     * example, a USD product with 100 entered asks for 100 USD in UGX. customerProduct must be set
     * before this runs.
     */
    private void requestExchangeRate()
    {
        if(managerFragment instanceof SavingAccountOpeningManagerFragment)
        {
            ((SavingAccountOpeningManagerFragment) managerFragment).requestExchangesValue(
                    classHash,
                    customerProduct.getCurrency(),
                    "UGX",
                    amountEditText.getText(),
                    exchangeCallback
            );
        }
        else
        {
            ((CurrentAccountOpeningManagerFragment) managerFragment).loadExchangesValue(
                    classHash,
                    customerProduct.getCurrency(),
                    "UGX",
                    amountEditText.getText(),
                    exchangeCallback
            );
        }
    }
    /**
     * Asks the parent for account details; the answer sets the product and minimum amount in
     * createAccountInfoCallback.
     */
    private void attachAccountInfoCallback()
    {
        if(managerFragment instanceof SavingAccountOpeningManagerFragment)
        {
            ((SavingAccountOpeningManagerFragment) managerFragment).requestSavingAccountInformation(classHash, accountInfoCallback);
        }else
        {
            ((CurrentAccountOpeningManagerFragment) managerFragment).loadSavingAccountInformation(classHash, accountInfoCallback);
        }
    }
    /**
     * Returns the account currency code held by the parent. It fills the currency label and
     * selectedCurrency, and it chooses which picker row to select.
     */
    private String getCurrencyTitle()
    {
        if(managerFragment instanceof SavingAccountOpeningManagerFragment)
        {
            return ((SavingAccountOpeningManagerFragment) managerFragment).getCurrencyCode();
        }else
        {
            return ((CurrentAccountOpeningManagerFragment) managerFragment).getCurrency();
        }
    }
    /**
     * Looks up every view and wires the amount listeners. It must run after rootLayout is inflated
     * and before registerCallbacks, because the response callbacks write into the pickers found
     * here.
     */
    private void bindViews()
    {
        // Reset on each view creation, so a rebuilt form refreshes rates again even if the
        // retained instance was submitted before.
        submitted = false;
        amountEditText = (CustomEditTextView) rootLayout.findViewById(R.id.saving_account_opening_amount_et);
        // This listener sits on the outer custom view, while the listeners below go on its inner
        // EditText.
        amountEditText.setOnFocusChangeListener(createAmountFocusListener());
        amountEditText.binding.editText.setOnEditorActionListener(this::onEditorAction);

        // From Android 11 the rate is refreshed when the keyboard show or hide animation ends.
        // Older versions refresh when the inner field loses focus instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // refresh the rate when the keyboard animation ends, unless the form was already submitted
            amountEditText.binding.editText.setWindowInsetsAnimationCallback(
                    new WindowInsetsAnimation.Callback(0) {
                        // Dispatch mode 0 (DISPATCH_MODE_STOP) keeps the animation from being
                        // passed on to child views.
                        @Override
                        public void onEnd(WindowInsetsAnimation animation) {
                            if (!submitted) {
                                super.onEnd(animation);
                                refreshExchangeRate();
                            }
                        }
                        @Override
                        public WindowInsets onProgress(WindowInsets insets, List<WindowInsetsAnimation> runningAnimations) {
                            return null;
                        }
                    });
        }
        else
        {
            // On older versions, losing focus is taken as the signal that the amount is finished.
            amountEditText.binding.editText.setOnFocusChangeListener(this::onAmountFocusChanged);
        }
        currencyPicker = (PickerView) rootLayout.findViewById(R.id.saving_account_opening_currency_sp);
        currencyPicker.setPickerErrorMessageText(getString(R.string.error_invalid_option));
        TextView currency = (TextView) rootLayout.findViewById(R.id.saving_account_opening_currency_tv);
        // The label shows the account currency from the parent, not a picker choice.
        currency.setText(getCurrencyTitle());
        branchPicker = (PickerView) rootLayout.findViewById(R.id.saving_account_branches_picker);
        Button btn = (Button) rootLayout.findViewById(R.id.generic_trx_btn);
        btn.setOnClickListener(createSubmitListener());
        rateLayout = rootLayout.findViewById(R.id.rateLl);
        rateTextView = rateLayout.findViewById(R.id.value_result_tv);
        selectedCurrency = getCurrencyTitle();
        ScrollView scrollView = rootLayout.findViewById(R.id.scroll_view);
        // Places the PepFragment in its slot and hands it the submit button and the scroll view.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.pep_fragment, PepFragment.newInstance(btn, scrollView))
                .commit();
        referralCodeEditText =(CustomEditTextView)rootLayout.findViewById(R.id.referral_code);
        // setFilters replaces the inner field's filter array, so the referral code is limited to
        // 10 characters.
        InputFilter[] newFilters = {new InputFilter.LengthFilter(10)};
        referralCodeEditText.binding.editText.setFilters(newFilters);
    }
    /**
     * Returns silently until a product is picked. Otherwise it validates, builds the input from
     * the first selected picker positions, and passes the input and a confirmation to the parent
     * before asking for the terms.
     */
    private void onSubmitClicked(View view)
    {
        if(customerProduct == null)
        {
            return;
        }
        if (!validateInputs() || customerProduct == null)
        {
            showWarningDialog(getResources().getString(R.string.warning_incorrect_fields));
            return;
        }

        String token = SessionInformation.getInstance().getSessionToken();
        String priAccCurrency = customerProduct.getCurrency();
        // Index 0 of the picker selection is used; validateInputs has already made sure the
        // selection is not empty.
        String pAccCferr = currencies.get(currencyPicker.getSelectedPositions().get(0)).getName();
        String selectedProductCurrency = customerProduct.getCurrency();
        BigDecimal productInterest = null;
        BigDecimal valueTo = null;
        // This local BigDecimal hides the String field of the same name. It stays null along with
        // the other two values when no conversion is loaded, for example when the currencies
        // match.
        BigDecimal displayRate = null;
        if(exchangeValue != null && exchangeValue.getResult() != null){
            productInterest = new BigDecimal(exchangeValue.getResult().getRate());
            displayRate = new BigDecimal(exchangeValue.getResult().getDisplayRate());
            valueTo = new BigDecimal(exchangeValue.getResult().getValueTo());
        }
        SavingAccountOpeningInput savingAccountOpeningInput = new SavingAccountOpeningInput(null, amountEditText.getText(), currencies.get(currencyPicker.getSelectedPositions().get(0)).getName(), product.getMinimumCreditInterest(), product.getMaximumCreditInterest(), product.getProductCode(),
                customerProduct.getDisplayNumber(), branches.get(branchPicker.getSelectedPositions().get(0)).getBranchID(), token, customerProduct.getName(), branches.get(branchPicker.getSelectedPositions().get(0)).getName(), customerProduct.getDisplayNumber(), customerProduct.getBranchId(), true, true, priAccCurrency, pAccCferr, sellingRate, selectedProductCurrency, valueTo, productInterest, displayRate,product.getProductDescription(),referralCodeEditText.getText());

        // Must run after validation, since it reads index 0 of both picker selections.
        ArrayList<Object> confirmationItems = buildConfirmationDetails();
        // Stays empty when sourceType is neither known value.
        String title = "";
        if(sourceType.equals("CURRENT_ACCOUNT_OPENING"))
        {
            title = getResources().getString(R.string.main_menu_current_account_opening);
        }
        else if(sourceType.equals("SAVING_ACCOUNT_OPENING"))
        {
            title = getResources().getString(R.string.main_menu_saving_account_opening);
        }
        // The headline amount is formatted in the account currency, while the rate row in the
        // details shows its UGX value.
        TransactionConfirmation transactionConfirmation = TransactionConfirmation.create(managerFragment.getTransactionType(),
                CurrencyFormatter.formatCurrency(amountEditText.getText(), getCurrencyTitle(), true, true), getCurrencyTitle(), confirmationItems, "", title, R.drawable.tr_term_deposit_apply);

        // The confirmation is set on the parent before the input and the terms request, so both
        // are in place when the terms step follows.
        managerFragment.setOperationHandler(transactionConfirmation);
        if(managerFragment instanceof SavingAccountOpeningManagerFragment)
        {
            ((SavingAccountOpeningManagerFragment) managerFragment).setSavingAccountInput(savingAccountOpeningInput);
            ((SavingAccountOpeningManagerFragment) managerFragment).requestTermsAndConditions(true);
        }else
        {
            ((CurrentAccountOpeningManagerFragment) managerFragment).setSavingAccountOpeningInput(savingAccountOpeningInput);
            ((CurrentAccountOpeningManagerFragment) managerFragment).loadTermsAndConditions(true);
        }
        // Set only after a valid submit. An invalid form leaves the keyboard-animation refresh
        // active.
        submitted = true;
    }
    /**
     * Sends the three load requests in this order: currencies, account information, branches. Each
     * response arrives through its own callback field.
     */
    private void registerCallbacks()
    {
        attachCurrencyCallback();
        attachAccountInfoCallback();
        attachBranchCallback();
    }
    /**
     * Shows the back arrow only inside PrivateActivity, then hides the favourites, cart and search
     * bars.
     */
    @Override
    public void resetToolbar()
    {
        if (getActivity() != null)
        {
            if (getActivity() instanceof PrivateActivity)
            {
                ((PrivateActivity) getActivity()).showBackArrow();
            }
            hideFavouritesToolbar();
            hideCart();
            hideSearchToolbar();
        }
    }
    /**
     * rootLayout is null before onCreateView, so calls that come earlier do nothing.
     */
    @Override
    public void hideLoading()
    {
        if (rootLayout != null)
        {
            rootLayout.hideLoadingView();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The form only works as a child of a BaseTransactionManagerFragment; with no parent, the
        // setup below is skipped.
        managerFragment = (BaseTransactionManagerFragment) getParentFragment();
        if(managerFragment != null)
        {
            if(managerFragment instanceof SavingAccountOpeningManagerFragment)
            {
                // Lets the parent show and hide this form's loading view, and registers this
                // fragment as its result listener; onProductSelected is the listener method this
                // class implements.
                managerFragment.setLoadingView(this);
                ((SavingAccountOpeningManagerFragment) managerFragment).setResultListener(this);
                product = ((SavingAccountOpeningManagerFragment) managerFragment).getSelectedProduct();
            }
            if(managerFragment instanceof CurrentAccountOpeningManagerFragment)
            {
                managerFragment.setLoadingView(this);
                ((CurrentAccountOpeningManagerFragment) managerFragment).setResultListener(this);
                product = ((CurrentAccountOpeningManagerFragment) managerFragment).getSelectedSavingProduct();
            }
            // SOURCE_TYPE comes from the parent's page data. If that map is null, sourceType stays
            // null and the equals call on it below throws.
            HashMap<String, Object> pageData = managerFragment.getPageData().getOtherData();
            if (pageData != null)
            {
                sourceType = (String) pageData.get("SOURCE_TYPE");
            }
            if(sourceType.equals("CURRENT_ACCOUNT_OPENING"))
            {
                setToolbarTitle(getString(R.string.main_menu_current_account_opening));
            }
            else if(sourceType.equals("SAVING_ACCOUNT_OPENING"))
            {
                setToolbarTitle(getString(R.string.main_menu_saving_account_opening));
            }
        }
        resetToolbar();
        // A retained instance keeps its loaded lists, selections and rate across configuration
        // changes. Its onCreate does not run again then, so the requests are sent from
        // onCreateView to fill each rebuilt picker.
        setRetainInstance(true);
    }
    /**
     * Runs on every view rebuild, including for the retained instance. It resends all load
     * requests so the new pickers are filled.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_saving_account_opening_step1, container, false);
        final ArrayList<Integer> accountTypes = new ArrayList<Integer>();
        // The chooser is limited to the single account type 18 and titled with the parent's
        // transaction type.
        accountTypes.add(18);
        ProductChooserFragment productChooserFragment = ProductChooserFragment.newInstanceWithTitle(accountTypes, null, managerFragment.getTransactionType());

        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager != null)
        {
            fragmentManager.beginTransaction()
                    .replace(R.id.chooser_frame, productChooserFragment)
                    .commit();
        }
        // Loading is shown and hidden around bindViews only; the load requests after it run
        // without it.
        showLoading();
        bindViews();
        hideLoading();
        registerCallbacks();
        return rootLayout;
    }
    /**
     * The title is reapplied on every resume, not only in onCreate, which a retained instance runs
     * just once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(sourceType.equals("CURRENT_ACCOUNT_OPENING"))
        {
            setToolbarTitle(getString(R.string.main_menu_current_account_opening));
        }
        else if(sourceType.equals("SAVING_ACCOUNT_OPENING"))
        {
            setToolbarTitle(getString(R.string.main_menu_saving_account_opening));
        }

    }

    /**
     * Does nothing before the view exists, like hideLoading.
     */
    @Override
    public void showLoading()
    {
        if (rootLayout != null)
        {
            rootLayout.showLoadingView();
        }
    }

    /**
     * Refreshes the rate on focus gain or loss when the amount text is non-empty and differs from
     * the last refreshed amount. For example, 500 then 500 again sends one request.
     */
    private View.OnFocusChangeListener createAmountFocusListener() {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus && !TextUtils.isEmpty(amountEditText.getText())) {
                    // new BigDecimal throws NumberFormatException if the text is not a plain
                    // number.
                    BigDecimal currentAmount = new BigDecimal(amountEditText.getText());
                    if (!currentAmount.equals(enteredAmount)) {
                        enteredAmount = currentAmount;
                        refreshExchangeRate();
                    }
                }
                if (hasFocus && !TextUtils.isEmpty(amountEditText.getText())) {

                    BigDecimal currentAmount = new BigDecimal(amountEditText.getText());
                    if (!currentAmount.equals(enteredAmount)) {
                        enteredAmount = currentAmount;
                        refreshExchangeRate();
                    }
                }
            }
        };
    }
    /**
     * Sets a small hint such as "<minimum label> 100,000.00 UGX", assuming formatMoney adds
     * separators. The hint always names UGX, whatever the product currency.
     */
    private void updateAmountHint() {
        amountEditText.getEditTextView()
                .setHint(Html.fromHtml("<small>" +
                        getString(R.string.card_accounts_payment_min_value)+
                        " " + TextFormatter.formatMoney(minAmount) + " UGX</small>"));

        amountEditText.getEditTextLabelTextView().setVisibility(View.VISIBLE);
    }
    /**
     * Clears the stored conversion first, then either hides the rate row or requests a new rate. A
     * rate is requested only when the account currency, the amount and the product are all set and
     * the two currencies differ.
     */
    private void refreshExchangeRate()
    {
        exchangeValue = null;
        exchangeRateText = "";

        boolean hasAmount = !amountEditText.getText().equals("");
        // The single & evaluates both sides; each operand has no side effect, so the result
        // matches &&.
        if(!selectedCurrency.equals("") & hasAmount && customerProduct != null)
        {
            // When the product is already in the account currency, no conversion is shown or
            // needed.
            if (selectedCurrency.equals(customerProduct.getCurrency()))
            {
                rateTextView.setVisibility(View.GONE);
                rateLayout.setVisibility(View.GONE);
            }
            else
            {
                // The loading view shown here is hidden by the exchange callback on success or on
                // error.
                showLoading();
                requestExchangeRate();
            }
        }
        else
        {
            rateTextView.setVisibility(View.GONE);
            rateLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Builds the handler for account details. On error it resends the request straight away, with
     * no retry limit.
     */
    private ResponseCallback<ResponseSavingAccountInformation> createAccountInfoCallback()
    {
        return new ResponseCallback<ResponseSavingAccountInformation>() {
            @Override
            public void onError(String errorMessage, ErrorObj error)
            {
                attachAccountInfoCallback();
            }

            @Override
            public void onSuccess(ResponseSavingAccountInformation responseObject)
            {
                // The parent's product is replaced by the detailed result, and getMinBalance must
                // be non-null for the toString call.
                product = responseObject.getResult();
                minAmount = responseObject.getResult().getMinBalance().toString();
                updateAmountHint();
            }
        };
    }
    /**
     * Builds the handler for conversion results. It hides the loading view in both outcomes, and
     * on error offers a retry or a return to the dashboard.
     */
    private ResponseCallback<ResponseExchangesValue> createExchangeCallback()
    {
        return new ResponseCallback<ResponseExchangesValue>() {
            @Override
            public void onError(String errorMessage, ErrorObj error)
            {
                hideLoading();
                DialogAction retry = new DialogAction() {
                    @Override
                    public void onAction() {
                        // The retry calls requestExchangeRate directly, so the loading view is not
                        // shown again while it waits.
                        requestExchangeRate();
                    }
                };

                DialogAction goToDashboard = new DialogAction() {
                    @Override
                    public void onAction()
                    {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage",null,false);
                    }
                };

                showStaticDialogWithFallback(null, errorMessage,
                        new AlertButtonObject(getResources().getString(R.string.error_retry), retry),
                        new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), goToDashboard),
                        AlertDialogFragment.AlertType.ERROR.getCode(),
                        false);
            }

            @Override
            public void onSuccess(ResponseExchangesValue responseObject)
            {
                hideLoading();
                // An empty answer leaves exchangeValue null. For a different currency,
                // validateInputs will then refuse and ask again.
                if (responseObject == null || responseObject.getResult() == null)
                {
                    return;
                }

                exchangeValue = responseObject;

                rateTextView.setVisibility(View.VISIBLE);
                rateLayout.setVisibility(View.VISIBLE);

                // Built as "<valueTo> UGX (<displayRate>)". With formatted values
                // "370,000.00" and "3,700.00", it reads "370,000.00 UGX
                // (3,700.00)". This text is also reused on the confirmation screen.
                String valueAmount = TextFormatter.formatMoney(responseObject.getResult().getValueTo());
                displayRate = TextFormatter.formatMoney(responseObject.getResult().getDisplayRate());
                exchangeRateText = valueAmount + " " + "UGX"  + " (" + displayRate + ")";

                rateTextView.setText(exchangeRateText);
                // Kept for submit, where it is passed into the input together with the rate
                // values.
                sellingRate = responseObject.getResult().isSellingRate();
            }
        };
    }
    /**
     * Refreshes the rate when the keyboard's Go, Next or Done key is pressed. Returning false lets
     * the field's default action still run, such as moving focus or closing the keyboard.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if ((actionId == EditorInfo.IME_ACTION_GO) || (actionId == EditorInfo.IME_ACTION_NEXT) || (actionId == EditorInfo.IME_ACTION_DONE)) {
            refreshExchangeRate();
        }
        return false;
    }
    /**
     * Used only below Android 11, in place of the keyboard-animation callback.
     */
    private void onAmountFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            refreshExchangeRate();
        }
    }
    /**
     * Builds the handler for the currency list. On error it resends the request with no limit.
     */
    private ResponseCallback<ResponseCurrency> createCurrencyCallback() {
        return new ResponseCallback<ResponseCurrency>() {
            @Override
            public void onError(String errorMessage, ErrorObj error)
            {
                attachCurrencyCallback();
            }

            @Override
            public void onSuccess(ResponseCurrency responseObject)
            {
                if (responseObject.getResult() != null){
                    currencies = responseObject.getResult().getCurrencies();
                    if (currencies != null) {
                        ArrayList<PickerItem> pickerItemList = new ArrayList<PickerItem>();
                        for (int i = 0 ; i < currencies.size() ; i++) {
                            if (currencies.get(i).getCountry() != null) {
                                // Rows read "name - description" when the currency has a country,
                                // and just the name otherwise.
                                pickerItemList.add(new PickerItem(currencies.get(i).getName() + " - " + currencies.get(i).getCurrencyDescription()));
                            } else {
                                pickerItemList.add(new PickerItem(currencies.get(i).getName()));
                            }
                        }
                        currencyPicker.setListItems(pickerItemList);
                        // Selects the row whose name matches the parent's currency. If several
                        // match, the last one stays selected; if none match, nothing is selected
                        // and validation flags the picker.
                        for (int i = 0; i < currencies.size(); i++)
                        {
                            if(currencies.get(i).getName().equals(getCurrencyTitle())){
                                currencyPicker.setSelectedPosition(i);
                            }
                        }
                        // the currency is fixed by the opening flow, so the picker is locked
                        currencyPicker.mainLayout.setEnabled(false);
                    }
                }
            }};
    }
    /**
     * Builds the handler for the branch list. On error it resends the request; an empty or missing
     * result leaves the picker unchanged.
     */
    private ResponseCallback<ResponseBranches> createBranchesCallback()
    {
        return new ResponseCallback<ResponseBranches>() {

            @Override
            public void onError(String errorMessage, ErrorObj error) {
                attachBranchCallback();
            }

            @Override
            public void onSuccess(ResponseBranches responseBranches)
            {
                if (responseBranches != null && responseBranches.getResult() != null && responseBranches.getResult().getListBranches() != null) {
                    // The branches list keeps the picker's order, so a selected position indexes
                    // straight into it on submit.
                    branches = responseBranches.getResult().getListBranches();
                    ArrayList<PickerItem> pickerItemList = new ArrayList<PickerItem>();
                    for (Branch item : branches)
                    {
                        pickerItemList.add(new PickerItem(item.getName()));
                    }
                    branchPicker.setListItems(pickerItemList);
                    branchPicker.refresh();
                }

            }
        };
    }
    private View.OnClickListener createSubmitListener()
    {
        return this::onSubmitClicked;
    }
    /**
     * Runs every check so each failing field shows its error, then returns whether all passed. For
     * example, an amount of 50,000 with a minimum of 100,000 and a balance of 30,000 fails both
     * the minimum and the balance checks.
     */
    private boolean validateInputs() {
        String inputAmount = amountEditText.getText();
        boolean isValid = true;
        // The amount text must parse as a number, and zero or less is rejected.
        if (inputAmount.isEmpty() || Double.parseDouble(inputAmount) <= 0)
        {
            amountEditText.setErrorMessage(getResources().getString(R.string.error_invalid_amount));
            amountEditText.showErrorState();
            isValid = false;
        }
        // The minimum is checked only once minAmount has loaded.
        if (!inputAmount.isEmpty() && minAmount != null && Double.parseDouble(inputAmount) < Double.parseDouble(minAmount))
        {
            amountEditText.setErrorMessage(getString(R.string.secondary_account_opening_amount_greater_than) + " " + TextFormatter.formatMoney(minAmount) + " "+ customerProduct.getCurrency());
            amountEditText.showErrorState();
            isValid = false;
        }
        // The amount may not exceed the funding product's balance, which must also parse as a
        // number.
        if (!amountEditText.getText().isEmpty() && Double.parseDouble(amountEditText.getText()) > Double.parseDouble(customerProduct.getBalance()))
        {
            amountEditText.setErrorMessage(getString(R.string.error_amount_available));
            amountEditText.showErrorState();
            isValid = false;
        }
        if (currencyPicker.getSelectedPositions().isEmpty())
        {
            currencyPicker.setPickerErrorMessageText(getResources().getString(R.string.error_invalid_option));
            currencyPicker.showError();
            isValid = false;
        }

        if (branchPicker.getSelectedPositions().isEmpty())
        {
            branchPicker.setPickerErrorMessageText(getResources().getString(R.string.error_invalid_option));
            branchPicker.showError();
            isValid = false;
        }
        // With matching currencies no conversion is needed, so the result of the checks above is
        // returned.
        if(selectedCurrency.equals(customerProduct.getCurrency())){
            return isValid;
        }
        // a different currency needs a loaded exchange rate before submitting
        if(displayRate == null || exchangeValue == null){
            // Starts a new conversion request and refuses this submit, even if every field passed.
            refreshExchangeRate();
            return false;
        }
        return isValid;
    }
    /**
     * Builds the confirmation rows in display order: origin account, amount, currency, branch, the
     * rate when the currencies differ, two accepted-terms rows, and the referral code when one is
     * entered.
     */
    private ArrayList<Object> buildConfirmationDetails()
    {
        ArrayList<Object> confirmationItems = new ArrayList<>();
        if (!TextUtils.isEmpty(customerProduct.getDisplayNumber())) {
            confirmationItems.add(new ObjectDetailValue(getString(R.string.transactions_confirmation_origin_account), customerProduct.getName() + " - " + TextFormatter.formatCardNumber(customerProduct.getDisplayNumber())));
        }
        if (!TextUtils.isEmpty(amountEditText.getText())) {
            confirmationItems.add(new ObjectDetailValue(getString(R.string.general_amount), TextFormatter.formatMoney(amountEditText.getText())));
        }
        // Reads index 0 without checking that the list is empty; it relies on validateInputs
        // having required a selection.
        if ((currencyPicker.getSelectedPositions().get(0) != null)) {
            confirmationItems.add(new ObjectDetailValue(getString(R.string.general_currency), currencies.get(currencyPicker.getSelectedPositions().get(0)).getName()));
        }
        if ((branchPicker.getSelectedPositions().get(0) != null)) {
            confirmationItems.add(new ObjectDetailValue(getString(R.string.branches_branch), branches.get(branchPicker.getSelectedPositions().get(0)).getName()));
        }
        if (!(selectedCurrency.equals(customerProduct.getCurrency())) && !TextUtils.isEmpty(exchangeRateText)) {
            confirmationItems.add(new ObjectDetailValue(getString(R.string.transfers_same_bank_dfcu_exchange_rate), exchangeRateText));
        }
        // These two terms rows are always added with the same accepted text.
        confirmationItems.add(new ObjectDetailValue(getString(R.string.termsAndConditions_title), getString(R.string.secondary_account_accepted_terms)));
        confirmationItems.add(new ObjectDetailValue(getString(R.string.termsAndConditionsKeyFacts_title), getString(R.string.secondary_account_accepted_terms)));
        if (!TextUtils.isEmpty(referralCodeEditText.getText())) {
            confirmationItems.add(new ObjectDetailValue(getString(R.string.referral_code), referralCodeEditText.getText()));
        }
        return confirmationItems;
    }

}
