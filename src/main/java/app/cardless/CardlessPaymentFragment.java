/*
 * Collects a cardless payment (source account, beneficiary phone, name, description and amount) as
 * one form step under a parent CardlessManagerFragment, which owns loading, blacklist lookups,
 * submission and navigation. onCreate binds the parent and registers this fragment as its loading
 * view and selection listener. onCreateView then inflates the layout, embeds a product chooser and
 * attaches a validator to each field. Selecting a product sets the currency used by the amount
 * field. Leaving the name field starts a blacklist lookup, and the submit button validates the
 * form, passes a CardlessInput to the parent, then builds a confirmation summary and moves to the
 * next step.
 */
package app.cardless;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.Private.payments.Cardless.CardlessManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.components.productChooser.ProductChooserFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.inputs.CardlessInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUserBlackListDetails;
import com.obledor.android.dfcumobile.objects.NonEditableFields;

import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;

import confirmation.TransactionConfirmation;
import app.util.AmountFormatter;
import app.util.CurrencyFormatter;
import validation.GenericValidator;
import validation.ValidationRule;
import rules.AmountRule;
import rules.ComparisonRule;
import text.TextChecks;

import java.util.ArrayList;
import java.util.List;

public class CardlessPaymentFragment extends TransactionFormFragment<CardlessInput> implements SelectionResultListener {

    private static final String TAG = CardlessPaymentFragment.class.getSimpleName();
    /**
     * Hash of the class object, sent as an identifier with each blacklist lookup made through the
     * parent.
     */
    private static final Integer CLASS_ID = CardlessPaymentFragment.class.hashCode();

    private ProductChooserFragment productChooserFragment;
    private CardlessManagerFragment cardlessManagerFragment;
    private CustomEditTextView phoneInput, nameInput, descriptionInput, amountInput;
    private CustomerProduct selectedProduct;
    private SuperRelativeLayout rootLayout;
    private TextView currencyText;
    private String productId;
    private boolean isFirstLoad = true;
    private String phoneNumber;
    /**
     * Created when the field is initialised, so one callback instance serves every blacklist
     * lookup started from the name field.
     */
    private ResponseCallback<ResponseUserBlackListDetails> blackListCallback = createBlackListCallback();
    /**
     * Set from the latest successful blacklist response and stays null until a lookup succeeds.
     */
    private Boolean isAvailableUser;
    private ResponseUserBlackListDetails blackListDetails;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent is cast without a type check, so this fragment must be a child of
        // CardlessManagerFragment or the cast throws; registration is skipped only when there is
        // no parent.
        cardlessManagerFragment = (CardlessManagerFragment) getParentFragment();
        if (null != cardlessManagerFragment) {
            cardlessManagerFragment.setLoadingView(this);
            cardlessManagerFragment.setListener(this);
        }
        resetToolbar();
        // Retaining the instance keeps selectedProduct and the blacklist result across
        // configuration changes while the views are rebuilt.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and every field is bound before the superclass onCreateView runs.
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_cardless_payments_step1, container, false);
        setupProductChooser();
        setupViews();
        hideFavouriteIcon();
        super.onCreateView(inflater, container, savedInstanceState);
        return rootLayout;
    }

    /**
     * Only the error state is cleared and entered text stays, so each validateForm pass starts
     * with no errors left from the last one.
     */
    private void clearInputs() {
        phoneInput.clearError();
        nameInput.clearError();
        descriptionInput.clearError();
        amountInput.clearError();
    }

    private void setupAmountField() {
        currencyText = rootLayout.findViewById(R.id.cardless_currency_tv);
        amountInput = rootLayout.findViewById(R.id.cardless_amount_et);
        // The amount must be greater than 0.0, so "0" fails and "0.01" passes.
        AmountRule amountRule = new AmountRule(ValidationRule.ComparisonOperator.GreaterThan, 0.0, null);
        ArrayList<ValidationRule> rules = new ArrayList<>();
        rules.add(amountRule);
        GenericValidator validator = new GenericValidator(rules);
        amountInput.validator.setGenericValidator(validator);
        amountInput.refreshEditText();
    }

    private void setupDescriptionField() {
        descriptionInput = rootLayout.findViewById(R.id.cardless_description_et);
        // Uses the same single GreaterThan-0 comparison rule as the phone and name fields.
        ComparisonRule stringCompRule = new ComparisonRule(ValidationRule.ComparisonOperator.GreaterThan, 0, null);
        ArrayList<ValidationRule> rules = new ArrayList<>();
        rules.add(stringCompRule);
        GenericValidator validator = new GenericValidator(rules);
        descriptionInput.validator.setGenericValidator(validator);
        descriptionInput.refreshEditText();
    }


    private void setupPhoneField() {
        phoneInput = rootLayout.findViewById(R.id.cardless_beneficiary_phone_et);
        // The sample is set as real field content, not as a hint, so it counts as text until
        // onPhoneFocusChanged removes it.
        phoneInput.getEditTextView().setText("e.g. 256xxxx");
        ComparisonRule stringCompRule = new ComparisonRule(ValidationRule.ComparisonOperator.GreaterThan, 0, null);
        ArrayList<ValidationRule> rules = new ArrayList<>();
        rules.add(stringCompRule);
        GenericValidator validator = new GenericValidator(rules);
        phoneInput.validator.setGenericValidator(validator);
        phoneInput.refreshEditText();
        phoneInput.validator.setValidateWithNumber(false);
        // Focus changes swap the sample text in and out of the field.
        phoneInput.getEditTextView().setOnFocusChangeListener((view, isFocused) -> onPhoneFocusChanged(view, isFocused));
    }


    private void setupNameField() {
        nameInput = rootLayout.findViewById(R.id.cardless_beneficiary_name_et);
        ComparisonRule stringCompRule = new ComparisonRule(ValidationRule.ComparisonOperator.GreaterThan, 0, null);
        ArrayList<ValidationRule> rules = new ArrayList<>();
        rules.add(stringCompRule);
        GenericValidator validator = new GenericValidator(rules);
        nameInput.validator.setGenericValidator(validator);
        nameInput.refreshEditText();
        // Leaving this field starts a blacklist lookup for the typed name.
        nameInput.getEditTextView().setOnFocusChangeListener(createFocusListener());
    }

    /**
     * Builds the label and value rows for the confirmation screen in this order: account, phone,
     * name, description, amount. A row is added only when its guarding field is non-empty, so an
     * empty description just leaves out its row.
     */
    private ArrayList<Object> buildSummaryDetails() {
        ArrayList<Object> arrayList = new ArrayList<>();
        if (!TextUtils.isEmpty(phoneInput.getText())) {
            // Reads selectedProduct, so a product must have been chosen through onProductSelected
            // before this runs.
            arrayList.add(new ObjectDetailValue(getString(R.string.scheduled_payments_account),
                    selectedProduct.getName() + " - " + AmountFormatter.passThrough(selectedProduct.getDisplayNumber())));
        }

        if (!TextUtils.isEmpty(phoneInput.getText())) {
            arrayList.add(new ObjectDetailValue(getString(R.string.payments_cardless_payments_phone),
                    phoneInput.getText()));
        }

        if (!TextUtils.isEmpty(nameInput.getText())) {
            arrayList.add(new ObjectDetailValue(getString(R.string.payments_cardless_payments_name),
                    nameInput.getText()));
        }

        if (!TextUtils.isEmpty(descriptionInput.getText())) {
            arrayList.add(new ObjectDetailValue(getString(R.string.general_description),
                    descriptionInput.getText()));
        }

        if (!TextUtils.isEmpty(amountInput.getText())) {
            arrayList.add(new ObjectDetailValue(getString(R.string.general_amount),
                    AmountFormatter.formatAmount(amountInput.getText()) + " " + currencyText.getText().toString()));
        }
        return arrayList;
    }

    private View.OnClickListener createSubmitListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //submit
                int responseCode = 0;
                // Stored before validation, so the typed number is kept even when the form is
                // rejected.
                phoneNumber = phoneInput.getText();
                // If the form is valid, the input goes to the parent first. The confirmation below
                // is built only when responseCode is still 0, which means validation passed.
                if (validateForm()) {
                    //build inp object
                    CardlessInput cardlessInput = new CardlessInput(selectedProduct.getDisplayNumber(),
                            phoneInput.getText(),
                            nameInput.getText(),
                            descriptionInput.getText(),
                            amountInput.getText(),
                            selectedProduct.getCurrency()
                    );

                    //delegate to manager
                    cardlessManagerFragment.submitCardlessInput(cardlessInput);

                } else {
                    // Marks the failure so the confirmation step below is skipped.
                    responseCode = 1;
                    showWarningDialog(getResources().getString(R.string.warning_incorrect_fields));
                }

                if (responseCode == 0) {
                    // hasAccess comes from the superclass. When it is false the input has already
                    // been submitted, but no confirmation is shown and navigation does not move
                    // on.
                    if (hasAccess) {
                        ArrayList<Object> list = buildSummaryDetails();
                        // The header amount is formatted to 2 decimals, and the header currency is
                        // the literal given here. The rows from buildSummaryDetails use the
                        // chooser's currency label instead.
                        TransactionConfirmation confirm = TransactionConfirmation.create(cardlessManagerFragment.getTransactionType(),
                                CurrencyFormatter.formatWithDecimals(amountInput.getText(), 2, true, true),
                                "UGX", list, null, getString(R.string.cardless_payment), R.drawable.ic_op_cards__payment);
                        // The confirmation is handed to the parent before goToNextFragment, so the
                        // next step can use it.
                        cardlessManagerFragment.setOperationHandler(confirm);
                        cardlessManagerFragment.goToNextFragment();
                    }

                }
            }
        };
    }

    private View.OnFocusChangeListener createFocusListener() {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus sends the current name to the parent's blacklist lookup, and the
                // answer arrives in blackListCallback.
                if (!hasFocus) {
                    cardlessManagerFragment.loadUserBlackListDetails(CLASS_ID, nameInput.getText().toString(), blackListCallback);
                }
                if (hasFocus) {
                    // Gaining focus clears any earlier blacklist error while the user edits the
                    // name.
                    nameInput.clearError();
                }

            }
        };
    }

    private void setupProductChooser() {
        // Class and type filters for the chooser, passed along with the parent's first transaction
        // id and a currency filter.
        ArrayList<Integer> classes = new ArrayList<>();
        classes.add(18);

        ArrayList<Integer> types = new ArrayList<>();
        types.add(1);

        productChooserFragment = ProductChooserFragment.newInstanceWithCurrency(classes, types, cardlessManagerFragment.getTransactionIds()[0], "UGX");
        if (getActivity() != null) {
            // The chooser goes into the activity's fragment manager only while attached.
            // commitAllowingStateLoss lets the replace run even after state has been saved.
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.chooser_frame, productChooserFragment).commitAllowingStateLoss();
        }
    }

    private void setupViews() {
        setupPhoneField();
        setupNameField();
        setupDescriptionField();
        setupAmountField();

        //submit button
        Button nextBtn = rootLayout.findViewById(R.id.generic_trx_btn);
        nextBtn.setOnClickListener(createSubmitListener());
    }

    @Override
    public void onProductSelected(Object product) {
        // The cast requires the chooser to deliver CustomerProduct objects. Setting the validator
        // currency and then calling refreshEditText makes the amount field follow the new
        // product's currency.
        selectedProduct = (CustomerProduct) product;
        productId = selectedProduct.getId();
        currencyText.setText(selectedProduct.getCurrency());
        amountInput.validator.setCurrentAccountCurrency(selectedProduct.getCurrency());
        amountInput.refreshEditText();

    }

    @Override
    public void onGenericItemsLoaded(List<GenericItem> list) {

    }

    @Override
    public void onNonEditableFieldsLoaded(List<NonEditableFields> list) {

    }

    @Override
    public void onTransactionLoaded(CardlessInput cardlessInput) {

    }

    @Override
    public void resetToolbar() {
        super.resetToolbar();
        // getActivity is not checked here, so this needs an attached activity. It runs from
        // onCreate.
        getActivity().findViewById(R.id.toolbar_container_favourites).setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // The parent calls showLoading and hideLoading because onCreate registered this fragment
        // as its loading view.
        rootLayout.showLoader();
    }

    @Override
    public void hideLoading() {
        rootLayout.hideLoader();
    }


    private ResponseCallback<ResponseUserBlackListDetails> createBlackListCallback() {
        return new ResponseCallback<ResponseUserBlackListDetails>() {
            @Override
            public void onError(String errorMessage, ErrorObj rawError) {
                // A failed lookup is shown only as an error on the name field and does not change
                // isAvailableUser.
                nameInput.setAndShowError(getString(R.string.user_blackList_detail_service_error));
            }

            @Override
            public void onSuccess(ResponseUserBlackListDetails result) {
                // A response with no result body is ignored, so earlier details stay in place.
                if (result != null && result.getResult() != null) {
                    blackListDetails = result;
                    try {
                        isAvailableUser = result.getResult().getIsAvailableUser();
                    } catch (Exception ignored) {

                    }
                    // The name error appears only when the lookup reports the user as unavailable,
                    // and it clears when the field gets focus again.
                    if (!result.getResult().getIsAvailableUser()) {
                        nameInput.setAndShowError(getString(R.string.user_blackList_detail_invalid));
                    }
                }
            }
        };
    }

    private void onPhoneFocusChanged(View v, boolean hasFocus) {
        // An empty field gets the sample text back when the user leaves it.
        if (!hasFocus && phoneInput.getText().isEmpty()) {
            phoneInput.getEditTextView().setText("e.g. 256xxxx");
        }

        // Gaining focus empties the field only while it still shows the sample text.
        if (hasFocus && "e.g. 256xxxx".equals(phoneInput.getText())) {
            phoneInput.getEditTextView().setText("");
        }

    }


    /**
     * Every check runs even after one fails, so all invalid fields show their errors in one pass.
     * The starting value is the parent's availability flag, and the amount check is combined at
     * the end.
     */
    private boolean validateForm() {
        clearInputs();
        boolean isValid = cardlessManagerFragment.getAvailableUser();

        if (!phoneInput.validator.isValid()) {
            isValid = false;
        }
        String phoneInputText = phoneInput.getText();
        // phone must be 256 followed by 6 to 9 digits
        if (TextChecks.isNotEmpty(phoneInputText) && !phoneInputText.matches("^256\\d{6,9}$")) {
            phoneInput.setErrorMessage(getString(R.string.error_invalid_phone_number_format));
            phoneInput.showErrorState();
            isValid = false;
        }


        if (!nameInput.validator.isValid()) {
            isValid = false;
        }

        if (!descriptionInput.validator.isValid()) {
            isValid = false;
        }

        return amountInput.validator.isValid() && isValid;

    }


}
