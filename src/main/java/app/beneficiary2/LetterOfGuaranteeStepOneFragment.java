/*
 * Runs the first step of a letter of guarantee request: a long form whose pickers are filled from
 * lookup lists that a parent manager fragment loads, plus chooser fragments for the origin, fixed
 * deposit and cash cover accounts and a list of attached files. onCreate links this fragment to
 * the parent, and onCreateView starts the loads and binds the views. Each load callback stores its
 * list in a field and feeds the matching picker, and a picker's selected position later indexes
 * that same list. Picked files are read whole, Base64-encoded and kept as workflow documents, with
 * their names in a second list for the screen. The submit button validates every field at once; on
 * success the form is packed into one input object and handed to the parent with a confirmation
 * summary, and the parent moves to the next step.
 */
package app.beneficiary2;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.obledor.com.uicomponents.pickerView.PickerView;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import confirmation.TransactionConfirmation;
import app.filenames.FilenameAdapter;
import picker.PickerItem;
import app.util.AmountFormatter;
import app.util.CurrencyFormatter;
import app.util.DateHelper;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.currencies.Currency;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.dfcumobile.Private.letterOfGuarantee.LetterOfGuaranteeManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.components.CustomPickerView;
import com.obledor.android.dfcumobile.components.productChooser.ProductChooserFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.inputs.LetterOfGuaranteeInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCurrency;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.objects.NonEditableFields;
import com.obledor.android.dfcumobile.objects.WorkflowDocument;
import androidx.recyclerview.widget.LinearLayoutManager;

import callbacks.SelectionResultListener;
import app.contracts.FilenameRemoveListener;
import listeners.IxroTraView2;
import dc.FormContentListener;
import callbacks.ResponseCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as selection listener, document-removal listener, loading view and form-content listener
 * for the parent manager fragment, and registers itself with that parent in onCreate.
 */
public class LetterOfGuaranteeStepOneFragment extends TransactionFormFragment<LetterOfGuaranteeInput> implements SelectionResultListener, FilenameRemoveListener, IxroTraView2, FormContentListener {
    /**
     * Class.hashCode is an identity hash, so every instance in one process shares this one tag,
     * and all loads, retries included, go out under it.
     */
    private static final Integer requestTag = LetterOfGuaranteeStepOneFragment.class.hashCode();
    /**
     * Request code for the system file chooser; onActivityResult ignores any result that does not
     * carry it.
     */
    private static final Integer FILE_PICK_REQUEST_CODE = 339;

    /**
     * Root of the inflated layout; showLoading, hideLoading and bindViews all go through it, so
     * they only work once onCreateView has set it.
     */
    private SuperRelativeLayout rootView;

    /**
     * Set in onCreate from getParentFragment; every load, the submission and the step navigation
     * go through this reference.
     */
    private LetterOfGuaranteeManagerFragment parentFragment;

    private CustomEditTextView applicantNameInput;
    private CustomEditTextView registeredAddressInput;
    private CustomPickerView applicantDatePicker;
    private CustomEditTextView cardNumberInput;
    private CustomEditTextView contactNameInput;
    private CustomEditTextView contactPhoneInput;
    private CustomEditTextView applicantEmailInput;
    private CustomEditTextView beneficiaryNameInput;
    private CustomEditTextView beneficiaryAddressInput;
    private CustomEditTextView beneficiaryContactNameInput;
    private CustomEditTextView beneficiaryContactPhoneInput;
    private CustomEditTextView beneficiaryEmailInput;
    private CustomPickerView guaranteeTypePicker;
    private CustomEditTextView otherTypeInput;
    private CustomPickerView currencyPicker;
    private CustomEditTextView amountInput;
    private CustomEditTextView contractNumberInput;
    private CustomEditTextView purposeInput;
    private CustomPickerView validityStartPicker;
    private CustomPickerView validityEndPicker;
    private CustomPickerView submissionDatePicker;
    private CustomEditTextView nominatedBankInput;
    private CustomPickerView issuingBankPicker;
    private CustomEditTextView otherBankInput;
    private CustomPickerView deliveryMethodPicker;
    private CustomPickerView securityPicker;
    private CustomEditTextView cashCoverAmountInput;

    /**
     * Shown or hidden by the security picker's label listener, depending on the security type
     * chosen.
     */
    private LinearLayout cashCoverLayout;
    private LinearLayout fixedDepositLayout;

    private TextView landedPropertyText;
    /**
     * Lists documentNames; its adapter is created only when the first file is picked.
     */
    private RecyclerView documentsRecycler;
    private FilenameAdapter documentsAdapter;
    private Button uploadButton;
    private Button submitButton;

    /**
     * Lookup lists filled by the load callbacks; each stays null until its load succeeds, and
     * picker position i maps to element i because the picker labels are built in list order.
     */
    private List<Currency> currencies;
    private List<GenericItem> guaranteeTypes;
    private List<GenericItem> deliveryMethods;
    private List<GenericItem> issuingBankItems;
    private List<GenericItem> securityTypes;
    /**
     * Account lists handed to the fixed deposit and cash cover choosers when those choosers are
     * created.
     */
    private ArrayList<CustomerProduct> fixedDepositAccounts;
    private ArrayList<CustomerProduct> cashCoverAccounts;

    /**
     * Each callback is built once here and reused on failure: onFailure reissues the same load
     * with this same callback, but only once each time setAccessCheckEnabled starts the loads.
     * onFailure reads the field when it runs, so by then the field is already assigned.
     */
    private ResponseCallback<ResponseCurrency> currencyCallback = createCurrencyCallback();
    private boolean currencyRetried;
    private boolean guaranteeTypeRetried, deliveryMethodRetried, issuingBankRetried, securityRetried, fixedDepositRetried, cashCoverRetried;
    private ResponseCallback<ResponseGenericItem> guaranteeTypeCallback = createGuaranteeTypeCallback();
    private ResponseCallback<ResponseGenericItem> deliveryMethodCallback = createDeliveryMethodCallback();
    private ResponseCallback<ResponseGenericItem> issuingBankCallback = createIssuingBankCallback();
    private ResponseCallback<ResponseGenericItem> securityCallback = createSecurityCallback();
    private ResponseCallback<ResponseCustomerProducts> fixedDepositCallback = createFixedDepositCallback();
    private ResponseCallback<ResponseCustomerProducts> cashCoverCallback = createCashCoverCallback();

    /**
     * The two account choosers stay null until their account lists arrive, which is why
     * validateFields checks them for null before marking a title error.
     */
    private ProductChooserFragment productChooser;
    private BeneficiaryAccountChooserFragment fixedDepositChooser;
    private CashCoverAccountChooserFragment cashCoverChooser;

    /**
     * Accounts chosen through the listener setters; each stays null until a choice is made, and
     * validateFields checks only the fixed deposit and cash cover ones.
     */
    private CustomerProduct originAccount;
    private CustomerProduct fixedDepositAccount;
    private CustomerProduct cashCoverAccount;

    /**
     * Files attached so far, sent with the submission; documentNames holds their names in the same
     * order for the on-screen list, since each pick appends to both.
     */
    List<WorkflowDocument> workflowDocuments = new ArrayList<>();
    private ArrayList<String> documentNames = new ArrayList<>();

    @Override
    public void setOriginAccount(Object affectedProduct) {
        // Casts without a check, so any object other than a CustomerProduct throws
        // ClassCastException; the stored account supplies the origin number for the input and for
        // the summary.
        originAccount = (CustomerProduct) affectedProduct;
    }

    @Override
    public void setFixedDepositAccount(Object affectedProduct) {
        // Read by validateFields and submitGuarantee only when the security picked is "Fixed
        // deposit".
        fixedDepositAccount = (CustomerProduct) affectedProduct;
    }

    @Override
    public void setCashCoverAccount(Object affectedProduct) {
        // Read only when the security picked is "Cash covered", both for the account number sent
        // and for the summary line.
        cashCoverAccount = (CustomerProduct) affectedProduct;

    }

    @Override
    public void removeDocument(int position) {
        // Removes by index from the list sent with the submission; a position not below the
        // current count throws IndexOutOfBoundsException.
        workflowDocuments.remove(position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated first because showLoading and bindViews both go through rootView.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_letter_of_guarantee_step_1, container, false);

        showLoading();
        // Starts the lookup loads before bindViews has run; the callbacks write into the pickers,
        // so the views must be bound by the time any answer is handled.
        setAccessCheckEnabled(true);
        resetToolbar();
        setupProductChooser();
        bindViews();
        hideFavouriteIcon();
        // Hides the favourite icon in the host toolbar directly as well; requireNonNull throws if
        // the fragment has no activity at this point.
        Objects.requireNonNull(getActivity()).findViewById(R.id.toolbar_favourite).setVisibility(View.GONE);

        return rootView;
    }

    /**
     * The willRetry flag is not used. Every call issues six loads under the same requestTag, and
     * each load has its own callback; the cash cover accounts are asked for once the fixed deposit
     * accounts have come back. parentFragment must already be set in onCreate, or these calls fail.
     */
    @Override
    protected void setAccessCheckEnabled(boolean willRetry) {
        currencyRetried = false;
        // cashCoverRetried is reset here too, although the cash cover load starts only from the
        // fixed deposit callback, so that chained load also gets its one retry.
        guaranteeTypeRetried = deliveryMethodRetried = issuingBankRetried = securityRetried = fixedDepositRetried = cashCoverRetried = false;
        this.parentFragment.loadCurrencies(requestTag, currencyCallback);
        this.parentFragment.loadGuaranteeTypes(requestTag, guaranteeTypeCallback);
        this.parentFragment.loadDeliveryMethods(requestTag, deliveryMethodCallback);
        this.parentFragment.loadIssuingBanks(requestTag, issuingBankCallback);
        this.parentFragment.loadSecurityTypes(requestTag, securityCallback);
        // If both fixed deposit attempts fail, the cash cover load is never started and its
        // chooser never appears.
        this.parentFragment.loadTargetProducts(requestTag, fixedDepositCallback);
    }

    @Override
    public void onGenericItemsLoaded(List items) {

    }

    @Override
    public void resetToolbar() {
        // Keeps the base toolbar setup, then hides the cart for this form.
        super.resetToolbar();

        hideCart();
    }

    @Override
    public void onTransactionLoaded(LetterOfGuaranteeInput transactionObj) {

    }

    @Override
    public void onNonEditableFieldsLoaded(List<NonEditableFields> listNonEditableFields) {

    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result on first so the base class sees every request code.
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or any other request code leaves both document lists unchanged.
        if (requestCode == FILE_PICK_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Resolved before the data is read; getFileName throws IllegalArgumentException when
            // the provider returns no row for the URI.
            String fileName = getFileName(data.getData());

            try {
                // The whole file is held in memory and then encoded; Base64.DEFAULT breaks the
                // output into lines, so the string sent contains line breaks. An IOException here
                // skips both adds below, which keeps the two lists the same length.
                byte[] inputData = readStream(getContext().getContentResolver().openInputStream(data.getData()));
                String convertedData = Base64.encodeToString(inputData, Base64.DEFAULT);

                // The third argument is the MIME type reported by the content resolver, which is
                // null when the provider reports none.
                workflowDocuments.add(new WorkflowDocument(convertedData, fileName, getContext().getContentResolver().getType(data.getData())));
                documentNames.add(fileName);

                // The first document creates the adapter over documentNames and registers this
                // fragment for removals; later documents only refresh that adapter.
                if (documentsAdapter == null) {
                    documentsAdapter = new FilenameAdapter(documentNames);
                    documentsAdapter.setRemoveListener(this);

                    documentsRecycler.setAdapter(documentsAdapter);
                } else {
                    documentsAdapter.notifyDataSetChanged();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the stream into memory in chunks of up to 1024 bytes until read returns -1. A
     * 2,500-byte file could arrive as reads of 1024, 1024 and 452 bytes and give a 2,500-byte
     * array; an empty stream gives an empty array.
     */
    public byte[] readStream(InputStream is) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buff = new byte[1024];
        int i = 0;
        while ((i = is.read(buff)) != -1) {
            // Writes only the i bytes just read, so bytes left in the buffer from an earlier,
            // longer read are never copied.
            baos.write(buff, 0, i);
        }
        return baos.toByteArray();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before onCreateView, whose calls to setAccessCheckEnabled and
        // setupProductChooser use this reference.
        parentFragment = (LetterOfGuaranteeManagerFragment) this.getParentFragment();

        // Registers this fragment with the parent as item listener, result listener and loading
        // view, so the parent's calls reach it.
        if (parentFragment != null) {
            parentFragment.setItemListener(this);
            parentFragment.setResultListener(this);
            parentFragment.setLoadingView(this);
        }
    }

    /**
     * Looks up the display name for a content URI chosen in the file picker.
     */
    private String getFileName(Uri uri) throws IllegalArgumentException {
        // A null projection returns all columns, so OpenableColumns.DISPLAY_NAME is looked up by
        // name below.
        Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);

        // Closes the cursor before throwing, so an empty result does not leave it open.
        if (cursor.getCount() <= 0) {
            cursor.close();
            throw new IllegalArgumentException("Can't obtain file name, cursor is empty");
        }

        cursor.moveToFirst();

        // getColumnIndexOrThrow throws IllegalArgumentException if the provider has no display
        // name column.
        String fileName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));

        cursor.close();

        return fileName;
    }

    /**
     * Runs every check without stopping early, so all invalid fields show their errors together;
     * returns true only if none of the checks failed.
     */
    public boolean validateFields() {
        boolean isSuccessful = true;

        // Required text fields fail only when empty; their length limits come from the input
        // filters set in bindViews, not from here.
        if (applicantNameInput.getText().isEmpty()) {
            applicantNameInput.setErrorMessage("Please, insert the applicant's name");
            applicantNameInput.showErrorState();

            isSuccessful = false;
        }

        if (registeredAddressInput.getText().isEmpty()) {
            registeredAddressInput.setErrorMessage("Please, insert the registered address");
            registeredAddressInput.showErrorState();

            isSuccessful = false;
        }

        if (cardNumberInput.getText().isEmpty()) {
            cardNumberInput.setErrorMessage("Please, insert the card number");
            cardNumberInput.showErrorState();

            isSuccessful = false;
        }

        if (contactNameInput.getText().isEmpty()) {
            contactNameInput.setErrorMessage("Please, insert the contact name");
            contactNameInput.showErrorState();

            isSuccessful = false;
        }

        if (contactPhoneInput.getText().isEmpty()) {
            contactPhoneInput.setErrorMessage("Please, insert the contact phone number");
            contactPhoneInput.showErrorState();

            isSuccessful = false;
        }

        // The email is optional: it is matched against Patterns.EMAIL_ADDRESS only when something
        // was typed, so a blank field passes.
        if (!applicantEmailInput.getText().isEmpty() && !applicantEmailInput.getText().equals("") && (!Patterns.EMAIL_ADDRESS.matcher(applicantEmailInput.getText()).matches())) {
            applicantEmailInput.setErrorMessage(getResources().getString(R.string.error_invalid_email));
            applicantEmailInput.showErrorState();

            isSuccessful = false;
        }

        if (beneficiaryNameInput.getText().isEmpty()) {
            beneficiaryNameInput.setErrorMessage("Please, insert the beneficiary's name");
            beneficiaryNameInput.showErrorState();

            isSuccessful = false;
        }

        if (beneficiaryAddressInput.getText().isEmpty()) {
            beneficiaryAddressInput.setErrorMessage("Please, insert the beneficiary's address");
            beneficiaryAddressInput.showErrorState();

            isSuccessful = false;
        }

        if (beneficiaryContactNameInput.getText().isEmpty()) {
            beneficiaryContactNameInput.setErrorMessage("Please, insert the beneficiary's contact name");
            beneficiaryContactNameInput.showErrorState();

            isSuccessful = false;
        }

        if (beneficiaryContactPhoneInput.getText().isEmpty()) {
            beneficiaryContactPhoneInput.setErrorMessage("Please, insert the beneficiary's contact phone number");
            beneficiaryContactPhoneInput.showErrorState();

            isSuccessful = false;
        }

        if (!beneficiaryEmailInput.getText().isEmpty() && !beneficiaryEmailInput.getText().equals("") && (!Patterns.EMAIL_ADDRESS.matcher(beneficiaryEmailInput.getText()).matches())) {
            beneficiaryEmailInput.setErrorMessage(getResources().getString(R.string.error_invalid_email));
            beneficiaryEmailInput.showErrorState();

            isSuccessful = false;
        }

        // A picker fails when nothing is selected; its error text comes from a shared string
        // resource.
        if (guaranteeTypePicker.getSelectedPositions().isEmpty()) {
            guaranteeTypePicker.setPickerErrorMessageText(getString(R.string.error_invalid_option));
            guaranteeTypePicker.showError();

            isSuccessful = false;
        }

        // The extra field is required only when the chosen description is exactly "Others";
        // position 0 of the selection indexes guaranteeTypes, which lines up with the picker
        // labels.
        if (guaranteeTypePicker.getSelectedPositions().size() != 0) {
            if ((guaranteeTypes.get(guaranteeTypePicker.getSelectedPositions().get(0)).getDescription().equals("Others"))) {
                if (TextUtils.isEmpty(otherTypeInput.getText())) {
                    otherTypeInput.setErrorMessage("Please, insert other type");
                    otherTypeInput.showErrorState();

                    isSuccessful = false;
                }
            }
        }

        if (currencyPicker.getSelectedPositions().isEmpty()) {
            currencyPicker.setPickerErrorMessageText(getString(R.string.error_invalid_option));
            currencyPicker.showError();

            isSuccessful = false;
        }

        if (amountInput.getText().isEmpty()) {
            amountInput.setErrorMessage("Please, insert the guarantee amount");
            amountInput.showErrorState();

            isSuccessful = false;
        }

        if (contractNumberInput.getText().isEmpty()) {
            contractNumberInput.setErrorMessage("Please, insert the contract number");
            contractNumberInput.showErrorState();

            isSuccessful = false;
        }

        if (purposeInput.getText().isEmpty()) {
            purposeInput.setErrorMessage("Please, insert the purpose");
            purposeInput.showErrorState();

            isSuccessful = false;
        }

        // The nominated bank has no check here, so it may be left empty; buildDetailValues leaves
        // it out of the summary when it is.
        if (issuingBankPicker.getSelectedPositions().isEmpty()) {
            issuingBankPicker.setPickerErrorMessageText(getString(R.string.error_invalid_option));
            issuingBankPicker.showError();

            isSuccessful = false;
        }

        // Here the match is on "Other", without the final s; the descriptions come from the loaded
        // lists, so each check must match its own list's text exactly.
        if (issuingBankPicker.getSelectedPositions().size() != 0) {
            if ((issuingBankItems.get(issuingBankPicker.getSelectedPositions().get(0)).getDescription().equals("Other"))) {
                if (TextUtils.isEmpty(otherBankInput.getText())) {
                    otherBankInput.setErrorMessage("Please, insert other bank");
                    otherBankInput.showErrorState();

                    isSuccessful = false;
                }
            }
        }

        if (deliveryMethodPicker.getSelectedPositions().isEmpty()) {
            deliveryMethodPicker.setPickerErrorMessageText(getString(R.string.error_invalid_option));
            deliveryMethodPicker.showError();

            isSuccessful = false;
        }

        if (securityPicker.getSelectedPositions().isEmpty()) {
            securityPicker.setPickerErrorMessageText(getString(R.string.error_invalid_option));
            securityPicker.showError();

            isSuccessful = false;
        }

        // For "Cash covered" both an amount and an account are required; this block checks the
        // amount and the next one checks the account.
        if (securityPicker.getSelectedPositions().size() != 0) {
            if ((securityTypes.get(securityPicker.getSelectedPositions().get(0)).getDescription().equals("Cash covered"))) {
                if (TextUtils.isEmpty(cashCoverAmountInput.getText())) {
                    cashCoverAmountInput.setErrorMessage("Please, insert cash cover amount");
                    cashCoverAmountInput.showErrorState();

                    isSuccessful = false;
                }

            }
        }

        if (securityPicker.getSelectedPositions().size() != 0) {
            if ((securityTypes.get(securityPicker.getSelectedPositions().get(0)).getDescription().equals("Cash covered"))) {
                // With no account chosen the form fails; the chooser's title is marked only if the
                // cash cover list has loaded and the chooser exists.
                if (cashCoverAccount == null) {

                    if (cashCoverChooser != null) {
                        cashCoverChooser.setTitleError(true);
                    }

                    isSuccessful = false;
                }
            }
        }

        if (securityPicker.getSelectedPositions().size() != 0) {
            // "Fixed deposit" needs only an account; no amount field applies to it.
            if ((securityTypes.get(securityPicker.getSelectedPositions().get(0)).getDescription().equals("Fixed deposit"))) {
                if (fixedDepositAccount == null) {

                    if (fixedDepositChooser != null) {
                        fixedDepositChooser.setTitleError(true);
                    }

                    isSuccessful = false;
                }
            }
        }

        // Date pickers fail when no date has been chosen.
        if (validityStartPicker.getSelectedDate() == null) {
            validityStartPicker.setPickerErrorMessageText(getString(R.string.error_invalid_option));
            validityStartPicker.showError();

            isSuccessful = false;
        }

        if (validityEndPicker.getSelectedDate() == null) {
            validityEndPicker.setPickerErrorMessageText(getString(R.string.error_invalid_option));
            validityEndPicker.showError();

            isSuccessful = false;
        }

        if (submissionDatePicker.getSelectedDate() == null) {
            submissionDatePicker.setPickerErrorMessageText(getString(R.string.error_invalid_option));
            submissionDatePicker.showError();

            isSuccessful = false;
        }

        if (applicantDatePicker.getSelectedDate() == null) {
            applicantDatePicker.setPickerErrorMessageText(getString(R.string.error_invalid_option));
            applicantDatePicker.showError();

            isSuccessful = false;
        }

        return isSuccessful;
    }

    /**
     * Expects validateFields to have passed: every selected position, and the account for the
     * chosen security, are read without checks.
     */
    private void submitGuarantee() {

        // Any security other than cash cover or fixed deposit sends both the amount and the
        // account number as empty strings; fixed deposit sends only an account number.
        String amount = "";
        String accountNumber = "";

        if (securityTypes.get(securityPicker.getSelectedPositions().get(0)).getDescription().equals("Cash covered")) {
            amount = cashCoverAmountInput.getText();
            accountNumber = cashCoverAccount.getDisplayNumber();

        } else if (securityTypes.get(securityPicker.getSelectedPositions().get(0)).getDescription().equals("Fixed deposit")) {
            accountNumber = fixedDepositAccount.getDisplayNumber();
        }

        // Dates go in through DateHelper.formatDate, while the summary uses formatLocalDate for
        // display; the currency goes in as both its name and its id.
        LetterOfGuaranteeInput letterOfGuarantee = new LetterOfGuaranteeInput(
                originAccount.getDisplayNumber(),
                applicantNameInput.getText(),
                registeredAddressInput.getText(),
                DateHelper.formatDate(applicantDatePicker.getSelectedDate()),
                cardNumberInput.getText(),
                contactNameInput.getText(),
                contactPhoneInput.getText(),
                applicantEmailInput.getText(),
                beneficiaryNameInput.getText(),
                beneficiaryAddressInput.getText(),
                beneficiaryContactNameInput.getText(),
                beneficiaryContactPhoneInput.getText(),
                beneficiaryEmailInput.getText(),
                guaranteeTypes.get(guaranteeTypePicker.getSelectedPositions().get(0)).getDescription(),
                otherTypeInput.getText(),
                currencies.get(currencyPicker.getSelectedPositions().get(0)).getName(),
                currencies.get(currencyPicker.getSelectedPositions().get(0)).getId(),
                amountInput.getText(),
                contractNumberInput.getText(),
                purposeInput.getText(),
                DateHelper.formatDate(validityStartPicker.getSelectedDate()),
                DateHelper.formatDate(validityEndPicker.getSelectedDate()),
                DateHelper.formatDate(submissionDatePicker.getSelectedDate()),
                nominatedBankInput.getText(),
                issuingBankItems.get(issuingBankPicker.getSelectedPositions().get(0)).getDescription(),
                otherBankInput.getText(),
                deliveryMethods.get(deliveryMethodPicker.getSelectedPositions().get(0)).getDescription(),
                securityTypes.get(securityPicker.getSelectedPositions().get(0)).getDescription(),
                amount,
                accountNumber,
                workflowDocuments
        );

        // The input is handed to the parent before the summary is built from it.
        parentFragment.submitInput(letterOfGuarantee);

        ArrayList<Object> transactionFieldsDetails = buildDetailValues(letterOfGuarantee);

        // The headline amount is the guarantee amount formatted for the chosen currency name; the
        // cash cover amount appears only in the detail list.
        TransactionConfirmation operation = TransactionConfirmation.create(parentFragment.getTransactionType(),
                CurrencyFormatter.formatCurrency(amountInput.getText(), currencies.get(currencyPicker.getSelectedPositions().get(0)).getName(), true, true),
                currencies.get(currencyPicker.getSelectedPositions().get(0)).getName(),
                transactionFieldsDetails,
                "",
                getString(R.string.letter_of_guarantee),
                R.drawable.tr_service_request);

        parentFragment.setOperation(operation);
        // Moves on only after the operation has been set on the parent.
        parentFragment.nextStep();
    }

    /**
     * Builds the label and value rows for the confirmation: fixed rows always, optional ones only
     * when they hold text, then the rows for the chosen security and the document names.
     */
    private ArrayList<Object> buildDetailValues(LetterOfGuaranteeInput letterOfGuarateeInput) {
        ArrayList<Object> transactionFields = new ArrayList<>();

        // The origin row shows the account name and its number run through
        // AmountFormatter.passThrough, joined by " - ".
        if (!TextUtils.isEmpty(originAccount.getDisplayNumber())) {
            transactionFields.add(new ObjectDetailValue(getString(R.string.transactions_confirmation_origin_account), originAccount.getName() + " - " + AmountFormatter.passThrough(originAccount.getDisplayNumber())));
        }
        transactionFields.add(new ObjectDetailValue(getString(R.string.guarantee_applicant_name), letterOfGuarateeInput.getApplicantsName()));
        transactionFields.add(new ObjectDetailValue(getString(R.string.guarantee_registered_address), letterOfGuarateeInput.getRegisteredAddress()));
        // Dates are read from the pickers again, not from the input, and formatted with
        // formatLocalDate for display.
        transactionFields.add(new ObjectDetailValue(getString(R.string.guarantee_date_of_registration), DateHelper.formatLocalDate(applicantDatePicker.getSelectedDate())));
        transactionFields.add(new ObjectDetailValue(getString(R.string.guarantee_card_number), letterOfGuarateeInput.getCardNumber()));
        transactionFields.add(new ObjectDetailValue(getString(R.string.guarantee_contact_name), letterOfGuarateeInput.getContactName()));
        transactionFields.add(new ObjectDetailValue(getString(R.string.guarantee_contact_phone_number), letterOfGuarateeInput.getContactPhoneNumber()));
        // Optional rows, here and for the beneficiary email, other type, nominated bank and other
        // bank, are added only when their text is non-empty.
        if (!letterOfGuarateeInput.getEmailAddress().isEmpty()) {
            transactionFields.add(new ObjectDetailValue(getString(R.string.guarantee_email_address), letterOfGuarateeInput.getEmailAddress()));
        }
        transactionFields.add(new ObjectDetailValue(getString(R.string.guarantee_beneficiary_name), letterOfGuarateeInput.getBeneficiaryName()));
        transactionFields.add(new ObjectDetailValue(getString(R.string.guarantee_beneficiary_address), letterOfGuarateeInput.getBeneficiaryAddress()));
        transactionFields.add(new ObjectDetailValue(getString(R.string.guarantee_beneficiary_contact_name), letterOfGuarateeInput.getBeneficiaryContactName()));
        transactionFields.add(new ObjectDetailValue(getString(R.string.guarantee_beneficiary_contact_phone_number), letterOfGuarateeInput.getBeneficiaryPhoneNumber()));
        if (!letterOfGuarateeInput.getBeneficiaryContactEmail().isEmpty()) {
            transactionFields.add(new ObjectDetailValue(getString(R.string.guarantee_beneficiary_contact_email), letterOfGuarateeInput.getBeneficiaryContactEmail()));
        }
        transactionFields.add(new ObjectDetailValue(getString(R.string.guarantee_type), letterOfGuarateeInput.getType()));
        if (!letterOfGuarateeInput.getOtherType().isEmpty()) {
            transactionFields.add(new ObjectDetailValue(getString(R.string.guarantee_other_type), letterOfGuarateeInput.getOtherType()));
        }
        transactionFields.add(new ObjectDetailValue(getString(R.string.guarantee_currency), letterOfGuarateeInput.getCurrency()));
        // The amount is reformatted with AmountFormatter.formatAmount from the raw text kept in
        // the input.
        transactionFields.add(new ObjectDetailValue(getString(R.string.guarantee_amount), AmountFormatter.formatAmount(letterOfGuarateeInput.getGuaranteeAmount())));
        transactionFields.add(new ObjectDetailValue(getString(R.string.guarantee_contract_number), letterOfGuarateeInput.getContractNumber()));
        transactionFields.add(new ObjectDetailValue(getString(R.string.guarantee_purpose), letterOfGuarateeInput.getPurpose()));
        transactionFields.add(new ObjectDetailValue(getString(R.string.guarantee_validity_start_date), DateHelper.formatLocalDate(validityStartPicker.getSelectedDate())));
        transactionFields.add(new ObjectDetailValue(getString(R.string.guarantee_validity_end_date), DateHelper.formatLocalDate(validityEndPicker.getSelectedDate())));
        transactionFields.add(new ObjectDetailValue(getString(R.string.guarantee_validity_submission_date), DateHelper.formatLocalDate(submissionDatePicker.getSelectedDate())));
        if (!letterOfGuarateeInput.getNominatedBank().isEmpty()) {
            transactionFields.add(new ObjectDetailValue(getString(R.string.guarantee_nominated_bank), letterOfGuarateeInput.getNominatedBank()));
        }
        transactionFields.add(new ObjectDetailValue(getString(R.string.guarantee_issuing_bank), letterOfGuarateeInput.getIssuingBank()));
        if (!letterOfGuarateeInput.getOtherBank().isEmpty()) {
            transactionFields.add(new ObjectDetailValue(getString(R.string.guarantee_other_bank), letterOfGuarateeInput.getOtherBank()));
        }
        transactionFields.add(new ObjectDetailValue(getString(R.string.guarantee_delivery_method), letterOfGuarateeInput.getDeliveryMethod()));
        transactionFields.add(new ObjectDetailValue(getString(R.string.guarantee_security), letterOfGuarateeInput.getSecurity()));

        // The security rows follow the picker, as in submitGuarantee; cash cover adds its amount
        // if one was given and its account if that account has a number.
        if (securityTypes.get(securityPicker.getSelectedPositions().get(0)).getDescription().equals("Cash covered")) {
            if (!letterOfGuarateeInput.getCashCoverAmount().isEmpty()) {
                transactionFields.add(new ObjectDetailValue(getString(R.string.guarantee_cash_cover_amount), AmountFormatter.formatAmount(letterOfGuarateeInput.getCashCoverAmount())));
            }
            if (!TextUtils.isEmpty(cashCoverAccount.getDisplayNumber())) {
                transactionFields.add(new ObjectDetailValue(getString(R.string.guarantee_cash_cover_account), cashCoverAccount.getName() + " - " + AmountFormatter.passThrough(cashCoverAccount.getDisplayNumber())));
            }
        }

        if (securityTypes.get(securityPicker.getSelectedPositions().get(0)).getDescription().equals("Fixed deposit")) {
            if (!TextUtils.isEmpty(fixedDepositAccount.getDisplayNumber())) {
                // The fixed deposit row uses the literal label "Account" rather than a string
                // resource.
                transactionFields.add(new ObjectDetailValue("Account", fixedDepositAccount.getName() + " - " + AmountFormatter.passThrough(fixedDepositAccount.getDisplayNumber())));
            }
        }

        // Joins the file names with ", " and no trailing separator, so names a.pdf and b.jpg give
        // "a.pdf, b.jpg"; with no documents the row is left out.
        if (letterOfGuarateeInput.getWorkflowDocuments().size() != 0) {
            String docNames = "";

            for (int i = 0; i < letterOfGuarateeInput.getWorkflowDocuments().size(); i++) {
                String name = letterOfGuarateeInput.getWorkflowDocuments().get(i).getFilename();

                docNames = docNames.concat(name);

                if (i < letterOfGuarateeInput.getWorkflowDocuments().size() - 1) {
                    docNames = docNames.concat(", ");
                }
            }

            transactionFields.add(new ObjectDetailValue("Documents Uploaded", docNames));
        }

        return transactionFields;
    }

    /**
     * Shows the origin account chooser in chooser_frame using the activity's fragment manager; the
     * type list holds the single value 18, which is passed on as given.
     */
    private void setupProductChooser() {
        ArrayList<Integer> showPermsTypes = new ArrayList<>();
        showPermsTypes.add(18);

        productChooser = ProductChooserFragment.newInstanceWithTitle(
                showPermsTypes,
                null,
                parentFragment.getTransactionType()
        );

        // Without an activity no chooser is placed. commitAllowingStateLoss lets the replace go
        // through even after the activity has saved its state, though that change may then be lost
        // on restore.
        if (getActivity() != null) {
            getActivity()
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.chooser_frame, productChooser)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Finds every field in rootView, caps text lengths, and wires the pickers' visibility rules
     * and the two buttons; it is called once, from onCreateView.
     */
    private void bindViews() {
        applicantNameInput = rootView.findViewById(R.id.guarantee_applicant_name_et);
        registeredAddressInput = rootView.findViewById(R.id.guarantee_applicant_registered_address_et);
        applicantDatePicker = rootView.findViewById(R.id.guarantee_applicant_date_picker_view);
        cardNumberInput = rootView.findViewById(R.id.guarantee_applicant_fcs_card_number_et);
        contactNameInput = rootView.findViewById(R.id.guarantee_applicant_contact_name_et);
        contactPhoneInput = rootView.findViewById(R.id.guarantee_applicant_contact_phone_number_et);
        applicantEmailInput = rootView.findViewById(R.id.guarantee_applicant_email_et);

        // setFilters replaces the field's filter array, so each LengthFilter is the only filter on
        // its field; a card number, for example, stops at 13 characters.
        applicantNameInput.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(80)});
        registeredAddressInput.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        cardNumberInput.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        contactNameInput.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        contactPhoneInput.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        applicantEmailInput.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});

        beneficiaryNameInput = rootView.findViewById(R.id.guarantee_beneficiary_name_et);
        beneficiaryAddressInput = rootView.findViewById(R.id.guarantee_beneficiary_address_et);
        beneficiaryContactNameInput = rootView.findViewById(R.id.guarantee_beneficiary_contact_name_et);
        beneficiaryContactPhoneInput = rootView.findViewById(R.id.guarantee_beneficiary_contact_phone_number_et);
        beneficiaryEmailInput = rootView.findViewById(R.id.guarantee_beneficiary_contact_email_et);

        beneficiaryNameInput.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(80)});
        beneficiaryAddressInput.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        beneficiaryContactNameInput.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        beneficiaryContactPhoneInput.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        beneficiaryEmailInput.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});

        guaranteeTypePicker = rootView.findViewById(R.id.guarantee_type_sp);
        otherTypeInput = rootView.findViewById(R.id.guarantee_other_type_et);
        currencyPicker = rootView.findViewById(R.id.guarantee_currency_sp);
        amountInput = rootView.findViewById(R.id.guarantee_amount_et);
        contractNumberInput = rootView.findViewById(R.id.guarantee_contract_number_et);
        purposeInput = rootView.findViewById(R.id.guarantee_purpose_et);
        validityStartPicker = rootView.findViewById(R.id.guarantee_validity_start_date_picker_view);
        validityEndPicker = rootView.findViewById(R.id.guarantee_validity_end_date_picker_view);
        submissionDatePicker = rootView.findViewById(R.id.guarantee_submission_date_picker_view);
        nominatedBankInput = rootView.findViewById(R.id.guarantee_nominated_bank_et);
        issuingBankPicker = rootView.findViewById(R.id.guarantee_issuing_bank_sp);
        otherBankInput = rootView.findViewById(R.id.guarantee_other_bank_et);
        deliveryMethodPicker = rootView.findViewById(R.id.guarantee_delivery_method_sp);
        securityPicker = rootView.findViewById(R.id.guarantee_security_sp);
        cashCoverAmountInput = rootView.findViewById(R.id.guarantee_cash_cover_amount_et);
        cashCoverLayout = rootView.findViewById(R.id.cash_cover_ll);
        fixedDepositLayout = rootView.findViewById(R.id.fixed_deposit_ll);
        landedPropertyText = rootView.findViewById(R.id.landed_property_selected);

        otherTypeInput.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        contractNumberInput.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        purposeInput.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        nominatedBankInput.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        otherBankInput.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});

        // Shows the extra inputs for the chosen security: the cash cover layout and amount, the
        // fixed deposit layout, or the landed property text; any other choice hides all four.
        securityPicker.setPickerLabelChangeListener(new PickerView.PickerLabelChangeListener() {
            @Override
            public void onLabelChanged() {
                // Reads securityTypes by the selected position, so it relies on the list having
                // loaded, which is also when the picker receives its labels.
                if (securityTypes.get(securityPicker.getSelectedPositions().get(0)).getDescription().equals("Cash covered")) {
                    cashCoverLayout.setVisibility(View.VISIBLE);
                    cashCoverAmountInput.setVisibility(View.VISIBLE);
                    fixedDepositLayout.setVisibility(View.GONE);
                    landedPropertyText.setVisibility(View.GONE);
                } else if (securityTypes.get(securityPicker.getSelectedPositions().get(0)).getDescription().equals("Fixed deposit")) {
                    cashCoverLayout.setVisibility(View.GONE);
                    cashCoverAmountInput.setVisibility(View.GONE);
                    fixedDepositLayout.setVisibility(View.VISIBLE);
                    landedPropertyText.setVisibility(View.GONE);
                } else if (securityTypes.get(securityPicker.getSelectedPositions().get(0)).getDescription().equals("Landed property")) {
                    cashCoverLayout.setVisibility(View.GONE);
                    cashCoverAmountInput.setVisibility(View.GONE);
                    fixedDepositLayout.setVisibility(View.GONE);
                    landedPropertyText.setVisibility(View.VISIBLE);
                } else {
                    cashCoverLayout.setVisibility(View.GONE);
                    cashCoverAmountInput.setVisibility(View.GONE);
                    fixedDepositLayout.setVisibility(View.GONE);
                    landedPropertyText.setVisibility(View.GONE);
                }
            }
        });

        // The other-bank field is shown only for "Other", and the other-type field below only for
        // "Others", matching the checks in validateFields.
        issuingBankPicker.setPickerLabelChangeListener(new PickerView.PickerLabelChangeListener() {
            @Override
            public void onLabelChanged() {
                if (issuingBankItems.get(issuingBankPicker.getSelectedPositions().get(0)).getDescription().equals("Other")) {
                    otherBankInput.setVisibility(View.VISIBLE);
                } else {
                    otherBankInput.setVisibility(View.GONE);
                }
            }
        });

        guaranteeTypePicker.setPickerLabelChangeListener(new PickerView.PickerLabelChangeListener() {
            @Override
            public void onLabelChanged() {
                if (guaranteeTypes.get(guaranteeTypePicker.getSelectedPositions().get(0)).getDescription().equals("Others")) {
                    otherTypeInput.setVisibility(View.VISIBLE);
                } else {
                    otherTypeInput.setVisibility(View.GONE);
                }
            }
        });

        // A vertical LinearLayoutManager is set now; the adapter is attached only when the first
        // file is picked.
        documentsRecycler = rootView.findViewById(R.id.letter_of_guarantee_filename_rv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        documentsRecycler.setLayoutManager(layoutManager);

        uploadButton = rootView.findViewById(R.id.letter_of_guarantee_upload_documents_bt);
        uploadButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openFilePicker();
            }
        });

        submitButton = rootView.findViewById(R.id.generic_trx_btn);
        // Submits only when validateFields passes; otherwise a warning dialog is shown on top of
        // the field errors it has already marked.
        submitButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (validateFields()) {
                    submitGuarantee();
                } else {
                    showWarningDialog(getResources().getString(R.string.warning_incorrect_fields));
                }
            }
        });
    }

    /**
     * Cash cover accounts come from loadSourceProducts, while fixed deposit accounts come from
     * loadTargetProducts, which is answered first. Each success creates a new chooser with the
     * loaded list and places it in its frame.
     */
    private ResponseCallback<ResponseCustomerProducts> createCashCoverCallback() {
        return new ResponseCallback<ResponseCustomerProducts>() {
            @Override
            public void onFailure(String message, ErrorObj error) {
                // Retries once per round of loads, using the same callback; a second failure is
                // dropped.
                if (!cashCoverRetried) {
                    cashCoverRetried = true;
                    parentFragment.loadSourceProducts(requestTag, cashCoverCallback);
                }
            }

            @Override
            public void onSuccess(ResponseCustomerProducts response) {
                if(response != null && response.getResult() != null) {
                    // Every success builds a new chooser over the freshly loaded list and replaces
                    // any earlier chooser in its frame.
                    cashCoverAccounts = response.getResult().getListCustomerProducts();

                    cashCoverChooser = CashCoverAccountChooserFragment.newInstance(
                            null,
                            cashCoverAccounts
                    );

                    // getActivity is dereferenced directly, so the fragment must still be attached
                    // when the answer arrives.
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

                    if (fragmentManager != null) {
                        fragmentManager.beginTransaction()
                                .replace(R.id.chooser_cash_cover_account_frame, cashCoverChooser)
                                .commit();
                    }
                }
            }
        };
    }

    /**
     * Fills the fixed deposit chooser and then starts the cash cover load.
     */
    private ResponseCallback<ResponseCustomerProducts> createFixedDepositCallback() {
        return new ResponseCallback<ResponseCustomerProducts>() {
            @Override
            public void onFailure(String message, ErrorObj error) {
                // Retries once per round of loads; a second failure ends the chain, so the cash
                // cover load is not started.
                if (!fixedDepositRetried) {
                    fixedDepositRetried = true;
                    parentFragment.loadTargetProducts(requestTag, fixedDepositCallback);
                }
            }

            @Override
            public void onSuccess(ResponseCustomerProducts response) {
                if(response != null && response.getResult() != null) {
                    fixedDepositAccounts = response.getResult().getListCustomerProducts();

                    fixedDepositChooser = BeneficiaryAccountChooserFragment.newInstance(
                            null,
                            fixedDepositAccounts
                    );

                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

                    if (fragmentManager != null) {
                        fragmentManager.beginTransaction()
                                .replace(R.id.chooser_fixed_deposit_account_frame, fixedDepositChooser)
                                .commit();
                    }
                }

                // Sits outside the null check, so any success response, even one with no result,
                // leads on to the cash cover load; a retried fixed deposit load that succeeds
                // triggers it the same way.
                parentFragment.loadSourceProducts(requestTag, cashCoverCallback);
            }
        };
    }

    /**
     * Stores the security types and gives the picker one label per item, its description, in list
     * order, so picker positions index this list.
     */
    private ResponseCallback<ResponseGenericItem> createSecurityCallback() {
        return new ResponseCallback<ResponseGenericItem>() {
            @Override
            public void onFailure(String message, ErrorObj error) {
                if (!securityRetried) {
                    securityRetried = true;
                    parentFragment.loadSecurityTypes(requestTag, securityCallback);
                }
            }

            @Override
            public void onSuccess(ResponseGenericItem response) {
                // A null response or result leaves the earlier list and picker labels as they
                // were.
                if (response != null && response.getResult() != null) {
                    securityTypes = response.getResult().getGenericItems();

                    if (securityTypes != null) {
                        ArrayList<PickerItem> pickerItems = new ArrayList<>();
                        for (int i = 0; i < securityTypes.size(); i++) {
                            pickerItems.add(new PickerItem(securityTypes.get(i).getDescription()));
                        }

                        securityPicker.setListItems(pickerItems);
                    }

                }
            }
        };
    }

    /**
     * Loads issuing banks in the same way; their descriptions are what the "Other" checks compare.
     */
    private ResponseCallback<ResponseGenericItem> createIssuingBankCallback() {
        return new ResponseCallback<ResponseGenericItem>() {
            @Override
            public void onFailure(String message, ErrorObj error) {
                if (!issuingBankRetried) {
                    issuingBankRetried = true;
                    parentFragment.loadIssuingBanks(requestTag, issuingBankCallback);
                }
            }

            @Override
            public void onSuccess(ResponseGenericItem response) {
                if (response != null && response.getResult() != null) {
                    issuingBankItems = response.getResult().getGenericItems();

                    if (issuingBankItems != null) {
                        ArrayList<PickerItem> pickerItems = new ArrayList<>();
                        for (int i = 0; i < issuingBankItems.size(); i++) {
                            pickerItems.add(new PickerItem(issuingBankItems.get(i).getDescription()));
                        }

                        issuingBankPicker.setListItems(pickerItems);
                    }

                }
            }
        };
    }

    /**
     * Delivery methods follow the same pattern; no extra field depends on which one is chosen.
     */
    private ResponseCallback<ResponseGenericItem> createDeliveryMethodCallback() {
        return new ResponseCallback<ResponseGenericItem>() {
            @Override
            public void onFailure(String message, ErrorObj error) {
                if (!deliveryMethodRetried) {
                    deliveryMethodRetried = true;
                    parentFragment.loadDeliveryMethods(requestTag, deliveryMethodCallback);
                }
            }

            @Override
            public void onSuccess(ResponseGenericItem response) {
                if (response != null && response.getResult() != null) {
                    deliveryMethods = response.getResult().getGenericItems();

                    if (deliveryMethods != null) {
                        ArrayList<PickerItem> pickerItems = new ArrayList<>();
                        for (int i = 0; i < deliveryMethods.size(); i++) {
                            pickerItems.add(new PickerItem(deliveryMethods.get(i).getDescription()));
                        }

                        deliveryMethodPicker.setListItems(pickerItems);
                    }

                }
            }
        };
    }

    /**
     * Guarantee types follow the same pattern; the description "Others" controls the other-type
     * field.
     */
    private ResponseCallback<ResponseGenericItem> createGuaranteeTypeCallback() {
        return new ResponseCallback<ResponseGenericItem>() {
            @Override
            public void onFailure(String message, ErrorObj error) {
                if (!guaranteeTypeRetried) {
                    guaranteeTypeRetried = true;
                    parentFragment.loadGuaranteeTypes(requestTag, guaranteeTypeCallback);
                }
            }

            @Override
            public void onSuccess(ResponseGenericItem response) {
                if (response != null && response.getResult() != null) {
                    guaranteeTypes = response.getResult().getGenericItems();

                    if (guaranteeTypes != null) {
                        ArrayList<PickerItem> pickerItems = new ArrayList<>();
                        for (int i = 0; i < guaranteeTypes.size(); i++) {
                            pickerItems.add(new PickerItem(guaranteeTypes.get(i).getDescription()));
                        }

                        guaranteeTypePicker.setListItems(pickerItems);
                    }

                }
            }
        };
    }

    /**
     * Currency labels include the description only when the currency has a country.
     */
    private ResponseCallback<ResponseCurrency> createCurrencyCallback() {
        return new ResponseCallback<ResponseCurrency>() {
            @Override
            public void onFailure(String message, ErrorObj error) {
                if (!currencyRetried) {
                    currencyRetried = true;
                    parentFragment.loadCurrencies(requestTag, currencyCallback);
                }
            }

            @Override
            public void onSuccess(ResponseCurrency response) {
                if(response.getResult() != null) {
                    currencies = response.getResult().getCurrencies();

                    if(currencies != null) {
                        ArrayList<PickerItem> pickerItems = new ArrayList<>();
                        for(int i = 0; i < currencies.size(); i++) {
                            // The country decides the label: a currency with a country, name USD
                            // and description US Dollar is labelled "USD - US Dollar", and one
                            // without a country is labelled just "USD".
                            if(currencies.get(i).getCountry() != null) {
                                pickerItems.add(new PickerItem(currencies.get(i).getName() + " - " + currencies.get(i).getCurrencyDescription()));
                            } else {
                                pickerItems.add(new PickerItem(currencies.get(i).getName()));
                            }
                        }

                        currencyPicker.setListItems(pickerItems);
                    }
                }
            }
        };
    }

    private void openFilePicker() {
        Intent filePickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        filePickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
        filePickerIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        filePickerIntent.setType("*/*");

        startActivityForResult(Intent.createChooser(filePickerIntent, "Choose a file"), FILE_PICK_REQUEST_CODE);
    }
}
