/*
 * Runs the first step of a transfer to a phone contact: a form with an account chooser, amount,
 * description and an optional scheduling section, inside a parent GarlaNixTransferManagerFragment.
 * onCreate links to the parent, which supplies the selected contact, page data and favourite input
 * and calls back here with loaded transfer data and frequency items. onCreateView inflates the
 * layout and wires the chooser, contact header, confirm button and validated fields. On confirm
 * the form is validated, a GarlaNixTransferInput is built and submitted to the parent, and a
 * confirmation is handed over before the parent moves to the next step.
 */
package app.contacts.addcontact;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.input.transfers.garlaNix.GarlaNixTransferInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.objects.garlaNix.PhoneContact;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.Private.transfers.garlaNixTransfer.GarlaNixTransferManagerFragment;
import com.obledor.android.dfcumobile.components.productChooser.ProductChooserFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.objects.NonEditableFields;
import com.obledor.android.dfcumobile.objects.PageData;

import callbacks.SelectionResultListener;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.CurrencyFormatter;
import app.util.DateHelper;

import confirmation.TransactionConfirmation;
import validation.GenericValidator;
import validation.ValidationRule;
import rules.AmountRule;
import rules.ComparisonRule;
import picker.PickerItem;

import scheduling.ui.SchedulingFragment;

import java.util.ArrayList;
import java.util.List;

public class GarlaNixTransferFragment extends TransactionFormFragment<GarlaNixTransferInput> implements SelectionResultListener {

    /**
     * Inflated in onCreateView and null before that, which is why showLoading and hideLoading
     * check it.
     */
    private SuperRelativeLayout rootLayout        = null;
    private ProductChooserFragment productChooser     = null;
    /**
     * Set only by onProductSelected; isInputValid treats null as an error, so the confirm handler
     * can read it once validation passes.
     */
    private CustomerProduct       selectedProduct     = null;
    /**
     * Comes from page data in onCreate or from the last selected product, and decides whether the
     * chooser is created preselecting a number.
     */
    private String                selectedProductNumber = null;
    private TextView              currencyView          = null;
    private CustomEditTextView    amountView            = null;
    private CustomEditTextView    descriptionView       = null;
    /**
     * Holds only what onTransactionLoaded received; the confirm handler builds its own local input
     * under the same name.
     */
    private GarlaNixTransferInput            transferInput  = null;
    private SchedulingFragment    schedulingFragment = null;
    /**
     * Built when confirming and read again by buildConfirmationDetails for the schedule rows.
     */
    private SchedulingFragment.ScheduleConfig scheduleSelection = null;

    private GarlaNixTransferManagerFragment transferManagerFragment;


    /**
     * Clears old messages so a new validation pass shows only current errors; the scheduling
     * sub-fields exist only once the scheduling section has been added.
     */
    private void resetValidation() {
        amountView.clearError();
        descriptionView.clearError();

        if (schedulingFragment != null) {
            schedulingFragment.frequencyPicker.clearError();
            schedulingFragment.transactionEndPicker.clearError();
            schedulingFragment.numberOfTransactionsField.clearError();
            schedulingFragment.endDatePicker.clearError();
        }
    }

    /**
     * Populate the fields where transfer data is presented with the given transfer data
     */
    private void populateFields() {
        // Does nothing until a transfer has been loaded; amountView and descriptionView must
        // already exist, so this expects onCreateView to have run.
        if (transferInput != null) {
            // Stays null when the input has no source account, and null is then passed to
            // selectProductByNumber.
            String accountId = null;
            if (transferInput.getSourceAccount() != null)
                accountId = transferInput.getSourceAccount();

            if (productChooser != null)
                productChooser.selectProductByNumber(accountId);

            if(transferInput.getAmount() != null)
                amountView.getEditTextView().setText(transferInput.getAmount());

            if(transferInput.getDescription() != null)
                descriptionView.getEditTextView().setText(transferInput.getDescription());

            // A favourite held by the parent's workflow presenter makes the favourite button
            // appear, with the flag set to false.
            if(transferManagerFragment.getTransactionWorkflowPresenter().getFavourite()!=null){

                this.showFavouriteButton(transferManagerFragment.getTransactionWorkflowPresenter().getFavourite(),false);
            }
        }

    }


    /**
     * Attaches a single rule that the amount be greater than 0.0 with a null second bound, then
     * refreshes the view so the validator takes effect.
     */
    private void setupAmountField(){
        amountView = rootLayout.findViewById(R.id.social_banking_transfer_amount_cetv);
        AmountRule amountRule = new AmountRule(ValidationRule.ComparisonOperator.GreaterThan,0.0,null);
        ArrayList<ValidationRule> rules = new ArrayList<>();
        rules.add(amountRule);
        amountView.customEditText.setGenericValidator(new GenericValidator(rules));
        amountView.refreshEditText();

    }

    /**
     * The length filter stops typing at 180 characters, while the validator applies a
     * greater-than-zero comparison rule.
     */
    private void setupDescriptionField(){
        descriptionView = rootLayout.findViewById(R.id.social_banking_transfer_description_cetv);
        ComparisonRule descriptRule = new ComparisonRule(ValidationRule.ComparisonOperator.GreaterThan,0, null);
        int maxLength = 180;
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(maxLength);
        descriptionView.customEditText.editText.setFilters(FilterArray);
        ArrayList<ValidationRule> rules = new ArrayList<>();
        rules.add(descriptRule);
        descriptionView.customEditText.setGenericValidator(new GenericValidator(rules));
        descriptionView.refreshEditText();
    }
    /**
     * Rows come out in a fixed order: origin account, description, then schedule details. Each row
     * is skipped when its value is empty, e.g. number "1234" and name "Savings" give "1234 -
     * Savings".
     */
    private ArrayList<Object> buildConfirmationDetails(String productName, String productNumber, String contactName, String description) {
        ArrayList<Object> currentTransferDetails = new ArrayList<>();
        if (!TextUtils.isEmpty(productNumber)) {
            currentTransferDetails.add(new ObjectDetailValue(getResources().getString(R.string.transactions_confirmation_origin_account), productNumber + " - " + productName));
        }

        if(!TextUtils.isEmpty(description))
            currentTransferDetails.add(new ObjectDetailValue(getResources().getString(R.string.general_description), description));

        // Schedule rows are added only when the scheduling section exists, and
        // buildScheduleDetails may return null, which adds nothing.
        if (schedulingFragment != null) {
            ArrayList<Object> scheduleDetails = buildScheduleDetails(scheduleSelection, contactName, TransactionType.Transfer);
            if (scheduleDetails != null) {
                currentTransferDetails.addAll(scheduleDetails);
            }
        }
        return currentTransferDetails;
    }

    private void setupConfirmButton() {
        View continueButton = rootLayout.findViewById(R.id.social_banking_transfer_confirm_bt);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean hasErrors = false;
                // Starts empty and becomes the frequency description when a schedule is built; it
                // is then passed on for the schedule rows of the confirmation.
                String contactName = "";
                // An invalid form shows a warning and submits nothing; hasErrors also blocks the
                // confirmation below.
                if (!isInputValid()) {
                    showWarningDialog(getResources().getString(R.string.warning_incorrect_fields));
                    hasErrors = true;
                } else {
                    // Uses the chosen product's display number, branch, currency and the current
                    // field text, plus the contact the parent holds.
                    GarlaNixTransferInput transferInput = new GarlaNixTransferInput(null,null,null,
                                                                    selectedProduct.getDisplayNumber(),
                                                                    selectedProduct.getBranchId(),
                                                                    amountView.getText(),
                                                                    selectedProduct.getCurrency(),
                                                                    descriptionView.getText(),
                                                                    null,null,
                                                                    transferManagerFragment.getSelectedContact());
                    if (schedulingFragment != null) {
                        scheduleSelection = schedulingFragment.buildScheduleConfig();
                        if (scheduleSelection != null) {
                            contactName = null;
                            String frequencyId = null, frequencyName = null;
                            try {
                                // The picker index matches the order of the generic items, since
                                // onGenericItemsLoaded built the picker from that list. Any
                                // exception, such as a missing list or an index out of range,
                                // leaves the id or name null.
                                frequencyId = getGenericItems().get(scheduleSelection.getFrequencyIndex()).getEntityId();
                            } catch (Exception e) {}
                            try {
                                frequencyName = getGenericItems().get(scheduleSelection.getFrequencyIndex()).getDescription();
                                contactName = frequencyName;
                            } catch (Exception e) {}

                            // The recurrent option index is shifted by one before lookup, so
                            // picker option 0 maps to schedule type id 1.
                            transferInput.setScheduleInput(
                                    new ScheduleInput(
                                            frequencyId,
                                            frequencyName,
                                            ScheduleInput.ScheduleType.fromId(scheduleSelection.getRecurrentOptionIndex() + 1),
                                            scheduleSelection.isRecurrent(),
                                            DateHelper.formatDate(scheduleSelection.getStartDate()),
                                            DateHelper.formatDate(scheduleSelection.getEndDate()),
                                            scheduleSelection.getNumberOfTransactions()
                                    )
                            );
                        }
                    }

                    // Submission to the parent happens before the confirmation screen is built.
                    transferManagerFragment.submitTransfer(transferInput);
                }
                // Moves on only when the form was valid and the inherited hasAccess flag is set.
                if (!hasErrors && hasAccess) {
                    ArrayList<Object> currentTransferDetails = buildConfirmationDetails(selectedProduct.getName(),
                            selectedProduct.getDisplayNumber(), contactName, descriptionView.getText());

                    // The amount is formatted with the product currency, and the contact's name
                    // from the parent is shown as the counterpart.
                    TransactionConfirmation transactionConfirmation = TransactionConfirmation.create(
                            transferManagerFragment.getTransactionType(),
                            CurrencyFormatter.formatCurrency(amountView.getText(), selectedProduct.getCurrency(),
                                    true, true),
                            selectedProduct.getCurrency(), currentTransferDetails, "", transferManagerFragment.getSelectedContact().getName(),
                            R.drawable.tr_social_banking);

                    // The confirmation must be set on the parent before advancing, so the next
                    // step has it to show.
                    transferManagerFragment.setOperationHandler(transactionConfirmation);
                    transferManagerFragment.goToNextFragment();
                }

            }
        });
    }

    /**
     * Method that expects all necessary views to be initialized and contact information loaded
     */
    private void showContactInfo() {
        // Needs the parent to hold a selected contact, because its fields are read without a null
        // check.
        PhoneContact contactInfo = transferManagerFragment.getSelectedContact();

        if (contactInfo.getPhotoThumbnailURI() != null) {
            CircleImageView mImageView = rootLayout.findViewById(R.id.contact_photo_iv);
            mImageView.setVisibility(View.VISIBLE);
            mImageView.setImageURI(Uri.parse(contactInfo.getPhotoThumbnailURI()));
        } else {
            // Without a photo, the first letter of the trimmed name is shown instead, e.g. "  Ana"
            // shows "A".
            rootLayout.findViewById(R.id.contact_letter_layout).setVisibility(View.VISIBLE);
            // The check runs on the trimmed name. A name of only spaces leaves the letter view
            // empty.
            if (contactInfo.getName() != null && contactInfo.getName().trim().length() > 0) {
                TextView textView = rootLayout.findViewById(R.id.first_letter_contact_name_tv);
                String letter = contactInfo.getName().trim().substring(0, 1);
                textView.setText(letter);
            }
        }

        TextView contactName = rootLayout.findViewById(R.id.contact_name_tv);
        if (contactName != null)
            contactName.setText((contactInfo.getName() != null) ? contactInfo.getName() : "-");

        TextView phoneNumber = rootLayout.findViewById(R.id.contact_number_tv);
        if (phoneNumber != null)
            phoneNumber.setText(contactInfo.getNumber());
    }


    /**
     * Method that sets up the account chooser
     */
    private void setupProductChooser() {
        // Finds the amount and currency views ahead of setupAmountField, so both exist when
        // onProductSelected writes to them.
        amountView = rootLayout.findViewById(R.id.social_banking_transfer_amount_cetv);
        currencyView = rootLayout.findViewById(R.id.social_banking_transfer_currency_tv);

        ArrayList<Integer> productTypes = new ArrayList<>();
        productTypes.add(18);

        ArrayList<Integer> accountTypes = new ArrayList<>();
        accountTypes.add(1);

        // A product number from page data or an earlier selection wins; otherwise the favourite's
        // account number is used; otherwise the chooser is filtered by the "UGX" currency.
        if (selectedProductNumber == null) {

            if(transferManagerFragment.getFavouriteInput() != null){

                productChooser = ProductChooserFragment.newInstanceWithNumber(productTypes,transferManagerFragment.getFavouriteInput().getNumberAccount(), accountTypes, transferManagerFragment.getTransactionType());
            }
            else {
                productChooser = ProductChooserFragment.newInstanceWithCurrency(productTypes, accountTypes, 0, "UGX");
            }
        }
        else
            productChooser = ProductChooserFragment.newInstanceWithNumber(productTypes, selectedProductNumber, accountTypes, transferManagerFragment.getTransactionType());



        // Replaces whatever is in chooser_frame, so a repeated call leaves one chooser; nothing is
        // added when no manager is available.
        FragmentManager childManager = getFragmentManager();
        if (childManager != null)
            childManager.beginTransaction().replace(R.id.chooser_frame, productChooser).commit();
    }

    @Override
    public void onTransactionLoaded(GarlaNixTransferInput transferData) {
        this.transferInput = transferData;
        // Must run after the views exist, since populateFields writes into them.
        populateFields();
    }

    /**
     * Method that validates the input fields  of the transfer form
     *
     * @return true if valid fields, false otherwise
     */
    private boolean isInputValid() {
        // Every check runs without stopping at the first failure, so each invalid field shows its
        // own error.
        resetValidation();
        boolean hasError = false;

        if (!amountView.customEditText.isValid())
            hasError = true;

        if (!descriptionView.customEditText.isValid())
            hasError = true;

        if (schedulingFragment != null)
            if (!schedulingFragment.isValid())
                hasError = true;

        // Having no chosen account also fails validation, which keeps the confirm handler from
        // reading a null product.
        if (selectedProduct == null)
            hasError = true;


        return !hasError;
    }

    @Override
    public void onProductSelected(Object product) {
        selectedProduct = (CustomerProduct) product;
        // Remembering the id lets a later setupProductChooser call preselect the same product.
        selectedProductNumber = selectedProduct.getId();
        String currency = selectedProduct.getCurrency();
        currencyView.setText(currency);
        // The amount validator gets the account currency, then the view is refreshed to apply it.
        amountView.customEditText.setCurrentAccountCurrency(currency);
        amountView.refreshEditText();
    }

    @Override
    public void onFavouriteSelected(Favourite favourite) {

    }

    @Override
    public void onGenericItemsLoaded(List<GenericItem> genericItemList) {
        // Picker entries keep the list order, so a picker index can later be used directly as an
        // index into the generic items.
        ArrayList<PickerItem> frequencies = new ArrayList<>();
        for (int i = 0; i < genericItemList.size(); i++)
            frequencies.add(new PickerItem(genericItemList.get(i).getDescription()));

        FragmentManager childFragmentManager = getFragmentManager();
        if (childFragmentManager != null) {
            // The scheduling frame becomes visible only once frequencies have loaded; until then
            // schedulingFragment stays null and scheduling is skipped.
            rootLayout.findViewById(R.id.scheduling_frame).setVisibility(View.VISIBLE);
            schedulingFragment = SchedulingFragment.newInstance(frequencies);
            childFragmentManager.beginTransaction().replace(R.id.scheduling_frame, schedulingFragment).commit();
        }
    }

    @Override
    public void onNonEditableFieldsLoaded(List<NonEditableFields> nonEditableFields) {

    }

    @Override
    public void showLoading() {
        if (rootLayout != null)
            rootLayout.showLoadingView();
    }

    @Override
    public void hideLoading() {
        if (rootLayout != null)
            rootLayout.hideLoadingView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the parent to be a GarlaNixTransferManagerFragment. getPageData below is
        // called on it with no null check.
        transferManagerFragment = (GarlaNixTransferManagerFragment) getParentFragment();
        if (transferManagerFragment != null) {
            transferManagerFragment.setLoadingView(this);
            transferManagerFragment.setCallbackListener(this);
        }

        resetToolbar();
        // Retaining the instance keeps fields such as selectedProductNumber when the activity is
        // recreated.
        setRetainInstance(true);

        // Reads the product number to preselect from the parent's page data, if there is any.
        PageData pageData = transferManagerFragment.getPageData();
        if (pageData != null)
            selectedProductNumber = pageData.getSelectedProductNumber();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The setup order matters: the chooser step looks up amountView and currencyView before
        // the field setup attaches validators to the same views.
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_social_banking_transfer_step1, container, false);
        setupProductChooser();
        showContactInfo();
        setupConfirmButton();
        setupAmountField();
        setupDescriptionField();
        return rootLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // On leaving, the navigation toolbar and the parent's add-contact button are restored, but
        // only while an activity is still attached.
        if (getActivity() != null) {
            BaseActivity activity = (BaseActivity)getActivity();
            activity.showNavigationToolbar(true);
            showAddContactButton(transferManagerFragment.createDialogCallback());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            BaseActivity activity = (BaseActivity)getActivity();
            // The toolbar's back action returns the parent to its previous step instead of leaving
            // the screen.
            activity.showToolbarWithActions(false, null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    transferManagerFragment.goToPreviousFragment();
                }
            });

            setToolbarTitle(transferManagerFragment.getPageTitle());
        }
        // The favourite icon is hidden each time the fragment resumes.
        hideFavouriteIcon();
    }




}
