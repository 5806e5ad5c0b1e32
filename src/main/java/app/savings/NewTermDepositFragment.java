/*
 * Runs the first step of opening a term deposit inside a parent SavingConstitutionManagerFragment,
 * which supplies the saving product, loads interest rates and takes the finished request. onCreate
 * reads the product from the parent, registers this fragment with it and asks for the rates.
 * onCreateView embeds an account chooser. Once a source account is set in onProductSelected and
 * the rates have arrived in ratesCallback, showInterestRateChooser embeds a rate chooser, and a
 * chosen rate reaches onObjectReceived. Each amount edit recomputes the gross interest shown.
 * Confirm validates the amount against the rate's minimum, builds the deposit input and the
 * confirmation screen, hands both to the parent and advances.
 */
package app.savings;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.filter.PageRouter;
import app.interestrate.InterestRateChooserFragment;
import app.util.AmountFormatter;
import app.util.CurrencyFormatter;
import app.util.DateHelper;

import callback.ObjectCallback;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.savingConstitution.NewTermDepositInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.objects.rallaTix.SavingInterestRate;
import com.obledor.android.core.model.network.objects.rallaTix.SavingProduct;
import com.obledor.android.core.model.network.response.rallaTix.ResponseCustomerInterestRates;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.savingConstitution.SavingConstitutionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.components.productChooser.ProductChooserFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.objects.NonEditableFields;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import confirmation.TransactionConfirmation;

import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;

import validation.GenericValidator;
import validation.ValidationRule;

import rules.AmountRule;

import calendar.CalendarHelper;

import java.util.ArrayList;
import java.util.List;

public class NewTermDepositFragment extends TransactionFormFragment<NewTermDepositInput> implements SelectionResultListener, ObjectCallback {

    /**
     * Passed with each rates request to manager.loadInterestRates, including retries, so the
     * parent can tell which fragment asked.
     */
    private static final Integer FRAGMENT_ID = NewTermDepositFragment.class.hashCode();

    private CustomerProduct customerProduct;
    private SavingProduct savingProduct;
    /**
     * Set only by onObjectReceived; until then the gross interest shows 0 and the confirm button
     * does nothing.
     */
    private SavingInterestRate selectedRate;

    private String currency, creationDate;
    private TextView currencyLabel, grossInterestView;
    private CustomEditTextView amountInput;
    private SuperRelativeLayout layout;
    /**
     * Created on the first validateAmount call and reused afterwards, holding the minimum amount
     * of the currently selected rate.
     */
    private AmountRule amountValidationRule = null;

    /**
     * Filled only by a successful ratesCallback response, as a copy of the returned list.
     */
    private ArrayList<SavingInterestRate> interestRates;

    private SavingConstitutionManagerFragment manager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent supplies the saving product and receives this fragment as its loading view,
        // generic listener and confirmation listener; later steps read savingProduct and call
        // manager freely.
        manager = (SavingConstitutionManagerFragment) getParentFragment();
        if (manager != null) {
            manager.setLoadingView(this);
            manager.setGenericListener(this);
            manager.setConfirmationListener(this);
            savingProduct = manager.getSavingProduct();
        }
        resetToolbar();
        setRetainInstance(true);
        // Must run after savingProduct is read above, because the rates request uses the product's
        // name and component.
        registerCallbacks();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_create_new_saving_step1, container, false);

        ArrayList<Integer> allowTransactionProductTypes = new ArrayList<>();
        // Limits the embedded account chooser to product type 18.
        allowTransactionProductTypes.add(18);

        ProductChooserFragment fragment = ProductChooserFragment.newInstanceWithTitle(allowTransactionProductTypes, null, manager.getTransactionType());

        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            // commit is asynchronous, so the chooser is added after this view has been returned
            // and attached.
            fragmentManager.beginTransaction().replace(R.id.chooser_frame, fragment).commit();
        }

        // setupViews reads savingProduct directly, so it relies on onCreate having obtained it
        // from the parent.
        setupViews();
        return layout;
    }

    private ResponseCallback<ResponseCustomerInterestRates> ratesCallback = new ResponseCallback<ResponseCustomerInterestRates>() {
        @Override
        public void onFailure(String message, ErrorObj errorObj) {

            // Retry repeats the same request with this same callback, so a later success follows
            // the normal onSuccess path.
            Action retry = new Action() {
                @Override
                public void execute() {
                    manager.loadInterestRates(FRAGMENT_ID, savingProduct.getName(), savingProduct.getComponent(), ratesCallback);
                }
            };

            Action dashboardAction = new Action() {
                @Override
                public void execute() {
                    PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                }
            };

            // Both buttons share one error dialog: retry the load or leave for the dashboard page.
            showStaticDialogWithFallback(
                    null, message,
                    new AlertButtonObject(getResources().getString(R.string.error_retry), retry),
                    new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), dashboardAction),
                    AlertDialogFragment.AlertType.ERROR.getCode(), true);
        }

        @Override
        public void onSuccess(ResponseCustomerInterestRates object) {
            // A null response or result is ignored, leaving interestRates as it was and no chooser
            // shown.
            if (object != null && object.getResult() != null) {
                interestRates = new ArrayList<>(object.getResult().getInterests());
                // Returns early unless an account is also selected, so whichever of this and
                // onProductSelected happens second shows the chooser.
                showInterestRateChooser();
            }
        }
    };

    private void setupViews() {
        ((TextView) layout.findViewById(R.id.saving_product_name_tv)).setText(savingProduct.getProductTitle());

        ImageView savingIV = (ImageView) layout.findViewById(R.id.saving_product_image_iv);
        ImageLoader imageLoader = SessionInformation.getInstance().getImageLoader();
        // The same default drawable covers loading, an empty URI and a failed load, and images are
        // cached in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .showImageForEmptyUri(R.drawable.ic_loan_default_img)
                .showImageOnFail(R.drawable.ic_loan_default_img)
                .showImageOnLoading(R.drawable.ic_loan_default_img).build();

        // No load is started when the product has no image URL.
        if (savingProduct.getImage() != null) {
            imageLoader.displayImage(savingProduct.getImage(), savingIV, options);
        }

        this.amountInput = (CustomEditTextView) layout.findViewById(R.id.term_deposit_amount_cetv);
        // Both text callbacks recompute the gross interest, so each edit updates the label twice
        // with the same result.
        amountInput.customEditText.setTextWatcherValidator(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateGrossInterest();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateGrossInterest();
            }
        });

        // Base rule requiring an amount above 0; this local is separate from the field of the same
        // name, and validateAmount later adds the rate's minimum rule to the same validator.
        AmountRule amountValidationRule = new AmountRule(ValidationRule.ComparisonOperator.GreaterThan, 0.0, null);
        ArrayList<ValidationRule> rulesList = new ArrayList<>();
        rulesList.add(amountValidationRule);

        GenericValidator genericValidator = new GenericValidator(rulesList);
        amountInput.customEditText.setGenericValidator(genericValidator);

        this.currencyLabel = (TextView) layout.findViewById(R.id.term_deposit_currency_label_tv);
        this.grossInterestView = (TextView) layout.findViewById(R.id.gross_interest_amount_tv);

        Button confirmBT = (Button) layout.findViewById(R.id.new_saving_confirm_bt);
        confirmBT.setOnClickListener(confirmClickListener);
    }

    private void updateGrossInterest() {
        double resGross = calculateGrossInterest();
        // Renders the figure with two decimals followed by the account currency, which stays null
        // until onProductSelected sets it.
        grossInterestView.setText(String.format("%s %s", AmountFormatter.formatDecimals(String.valueOf(resGross), 2), currency));
    }

    private View.OnClickListener confirmClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Clicks are ignored until both a source account and a rate have been chosen.
            if (customerProduct != null && selectedRate != null) {

                // validateAmount first updates the minimum-amount rule from the selected rate,
                // then runs all rules on the field.
                if (!validateAmount() ||
                        customerProduct == null ||
                        selectedRate == null) {

                    showWarningDialog(getResources().getString(R.string.warning_incorrect_fields));

                } else {

                    // The term comes from getNumberOfDaysAt with unit "d", and the start date is
                    // the creation date captured in registerCallbacks, reformatted by
                    // DateHelper.formatParsed.
                    NewTermDepositInput input = new NewTermDepositInput(
                            savingProduct.getName(),
                            savingProduct.getProductDescription(),
                            customerProduct.getDisplayNumber(),
                            amountInput.getText(),
                            currency,
                            selectedRate.getNumberOfDaysAt(),
                            "d",
                            "0",
                            false,
                            DateHelper.formatParsed(creationDate),
                            false,
                            selectedRate.getInterestRate(),
                            "0",
                            null);

                    // The gross interest is read back as text from its label, so the confirmation
                    // shows exactly the figure the user saw.
                    ArrayList<Object> confirmationDetails = buildConfirmationDetails(
                            savingProduct.getProductTitle(),
                            customerProduct.getDisplayNumber(),
                            customerProduct.getName(),
                            creationDate,
                            selectedRate.getNumberOfDaysAt(),
                            selectedRate.getInterestRate(),
                            grossInterestView.getText().toString());

                    TransactionConfirmation transactionConfirmation = TransactionConfirmation.newInstance(
                            manager.getTransactionType(),
                            CurrencyFormatter.formatCurrency(amountInput.getText(), currency, true, true),
                            currency,
                            confirmationDetails,
                            "",
                            getResources().getString(R.string.main_menu_savings_create_new_savings_account),
                            R.drawable.tr_term_deposit_apply);

                    // The confirmation handler is given to the parent before the deposit is
                    // submitted and the flow advances.
                    manager.setOperationHandler(transactionConfirmation);
                    manager.submitTermDeposit(input);

                    manager.goToNextFragment();
                }
            }
        }
    };

    /**
     * Builds label/value rows for the confirmation screen; each row is skipped when its value is
     * empty, except the expiration date, which is always present.
     */
    private ArrayList<Object> buildConfirmationDetails(String selectedTermDeposit, String fromAccountNumber, String fromAccountName, String startDate,
                                                       Integer term, String rate, String amount) {
        ArrayList<Object> details = new ArrayList<>();

        if (!TextUtils.isEmpty(selectedTermDeposit) && this.getActivity() != null) {
            details.add(new ObjectDetailValue(this.getActivity().getString(R.string.savings_subscription_selected_term_deposit), selectedTermDeposit));
        }

        if (!TextUtils.isEmpty(fromAccountNumber)) {
            if (!TextUtils.isEmpty(fromAccountName)) {
                details.add(new ObjectDetailValue(this.getActivity().getString(R.string.transactions_confirmation_origin_account), fromAccountNumber + " - " + fromAccountName));
            } else {
                details.add(new ObjectDetailValue(this.getActivity().getString(R.string.transactions_confirmation_origin_account), fromAccountNumber));
            }
        }
        if (!TextUtils.isEmpty(startDate)) {
            details.add(new ObjectDetailValue(getActivity().getString(R.string.transfers_start_date), startDate));
        }

        // Expiration is today plus term days; any exception during that calculation, including a
        // null term, yields "-" instead.
        try {
            CalendarHelper calendarHelper = new CalendarHelper();
            String expirationDate = DateHelper.formatDateTime(calendarHelper.plusDays(term));
            details.add(new ObjectDetailValue(this.getActivity().getString(R.string.savings_expiration_date), expirationDate));
        } catch (Exception e) {
            details.add(new ObjectDetailValue(this.getActivity().getString(R.string.savings_expiration_date), "-"));
        }

        // An Integer's string form is never empty, so this row appears whenever term is non-null.
        if (!TextUtils.isEmpty(term.toString())) {
            details.add(new ObjectDetailValue(this.getActivity().getString(R.string.savings_constitution_option_period), term.toString() + " " + getResources().getString(R.string.general_days)));
        }
        if (!TextUtils.isEmpty(rate)) {
            // The rate is shown with two decimals and a percent sign appended.
            details.add(new ObjectDetailValue(this.getActivity().getString(R.string.savings_constitution_confirmation_interest_rate), AmountFormatter.formatDecimals(rate, 2) + "%"));
        }
        if (!TextUtils.isEmpty(amount)) {
            details.add(new ObjectDetailValue(this.getActivity().getString(R.string.savings_constitution_result_amount), amount));
        }

        return details;
    }

    /**
     * Example: amount 1000000, rate "12", 90 days gives 1000000 × 0.12 × 90 / 365 ≈ 29589.04; with
     * no selected rate the result is 0.
     */
    private double calculateGrossInterest() {
        if (selectedRate != null) {
            double interestRate, amount;
            int days;
            try {
                interestRate = Double.parseDouble(selectedRate.getInterestRate());
                // A comma is swapped for a dot, so "1000,50" parses as 1000.5; an empty field or
                // any other parse failure falls into the catch and yields 0.
                amount = Double.parseDouble(amountInput.getText().replace(",", "."));
                days = selectedRate.getNumberOfDaysForm();
                // simple interest for the term, on a 365-day year
                return (amount * (interestRate / 100) * days) / 365;
            } catch (Exception e) {
                return 0.0;
            }
        }
        return 0.0;
    }

    /**
     * Set currency
     * Show interest rates
     *
     * @param object selected CustomerProduct object
     */
    @Override
    public void onProductSelected(Object object) {
        // Setting the currency on the edit field as well lets the amount input follow the chosen
        // account's currency.
        customerProduct = (CustomerProduct) object;
        currency = customerProduct.getCurrency();
        currencyLabel.setText(currency);
        amountInput.customEditText.setCurrentAccountCurrency(currency);

        showInterestRateChooser();
    }

    public void showInterestRateChooser() {
        if (customerProduct == null || interestRates == null)
            return;

        InterestRateChooserFragment chooser;
        // A currency set on the saving product takes precedence over the selected account's
        // currency for the rate chooser.
        if (savingProduct.getCurrency() != null && !savingProduct.getCurrency().isEmpty()) {
            chooser = InterestRateChooserFragment.newInstance(interestRates, savingProduct.getCurrency());

        } else {
            chooser = InterestRateChooserFragment.newInstance(interestRates, currency);
        }

        FragmentManager fragmentManager = getFragmentManager();

        // The rate chooser replaces whatever occupies its frame, so a new account selection
        // rebuilds it with the current rates.
        if (fragmentManager != null)
            fragmentManager.beginTransaction()
                    .replace(R.id.chooser_saving_type_frame, chooser)
                    .commit();
    }

    /**
     * Retrieve selected rate
     * Update fields
     *
     * @param object SavingInterestRate object
     */
    @Override
    public void onObjectReceived(Object object) {
        // The gross interest updates immediately so it reflects the new rate with the amount
        // already typed.
        selectedRate = (SavingInterestRate) object;
        updateGrossInterest();
    }

    private boolean validateAmount() {
        clearAmountError();
        // The rate's getValueForm string is the minimum amount accepted for that rate.
        Double selectedRateMinValue = Double.parseDouble(selectedRate.getValueForm());
        // Adding the rule once and only updating its value later keeps the validator from
        // collecting duplicate minimum rules when confirm is pressed repeatedly.
        if (amountValidationRule == null) {
            amountValidationRule = new AmountRule(ValidationRule.ComparisonOperator.GreaterThanOrEqual, selectedRateMinValue, getResources().getString(R.string.error_invalid_minimim_amount));
            amountInput.customEditText.getGenericValidator().addRule(amountValidationRule);
        } else {
            amountValidationRule.setValue(selectedRateMinValue);
        }
        return amountInput.customEditText.isValid();
    }

    private void clearAmountError() {
        amountInput.clearError();
    }

    @Override
    public void resetToolbar() {
        if (getActivity() != null) {
            // The back arrow is shown only under PrivateActivity; the cart is hidden even when no
            // activity is attached.
            if (getActivity() instanceof PrivateActivity)
                ((PrivateActivity) getActivity()).showBackArrow();
            hideFavouritesToolbar();
        }
        hideCart();
    }

    @Override
    public void hideLoading() {
        // The parent can call these before onCreateView has built the layout, so a null layout is
        // skipped.
        if (layout != null)
            layout.hideLoadingView();
    }

    @Override
    public void showLoading() {
        if (layout != null)
            layout.showLoadingView();
    }

    @Override
    public void onNonEditableFieldsLoaded(List<NonEditableFields> nonEditableFields) {
    }

    @Override
    public void onGenericItemsLoaded(List productItems) {
    }

    @Override
    public void onTransactionLoaded(NewTermDepositInput input) {
    }

    private void registerCallbacks() {
        // Captured once when the fragment is created, so the start date shown and submitted is
        // that day, not the moment of confirmation.
        creationDate = DateHelper.formatDateTime(new CalendarHelper());

        // Without a saving product no rates are requested, so the rate chooser never appears.
        if (savingProduct != null) {
            manager.loadInterestRates(FRAGMENT_ID, savingProduct.getName(), savingProduct.getComponent(), ratesCallback);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is reapplied from the parent on every resume, so it is restored after
        // returning from later steps.
        setToolbarTitle(manager.getPageTitle());
    }
}
