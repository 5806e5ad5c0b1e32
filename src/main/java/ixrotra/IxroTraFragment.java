/*
 * Runs one step of a letter of credit request form inside its parent IxroTraManagerFragment.
 * onCreate takes the parent as managerFragment and issues eight list requests. Each request has
 * its own callback, and each callback turns the server's GenericItem or Currency list into picker
 * labels in the same order. Later a picker's selected position is used directly as an index into
 * that list. The available-at-draft and security pickers switch dependent fields on and off, and a
 * security change asks for customer products again to rebuild the cash cover account chooser.
 * Picked files are read, Base64-encoded and kept in two lists that grow together. The confirm
 * button validates, builds and sends the input, then passes a summary to the manager.
 */
package ixrotra;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.currencies.Currency;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.dfcumobile.Private.ixroTra.IxroTraManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.components.CustomPickerView;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.inputs.IxroTraInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCurrency;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.objects.NonEditableFields;
import com.obledor.android.dfcumobile.objects.WorkflowDocument;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.FileListAdapter;

import app.contracts.FilenameRemoveListener;
import callbacks.LetterOfCreditView2;
import callbacks.ResponseCallback;

import app.beneficiary2.CashCoverAccountChooserFragment;

import confirmation.TransactionConfirmation;

import app.util.AmountFormatter;
import app.util.CurrencyFormatter;
import app.util.DateHelper;

import picker.PickerItem;

import rules.AmountRule;
import rules.ComparisonRule;

import validation.GenericValidator;
import validation.ValidationRule;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Letter of credit form step shown inside IxroTraManagerFragment. It fills its pickers from
 * server lists, collects uploaded documents, validates the form, builds a IxroTraInput and
 * hands the manager a confirmation summary.
 */
public class IxroTraFragment extends TransactionFormFragment<IxroTraInput> implements FilenameRemoveListener, LetterOfCreditView2 {

    private static final String TAG = IxroTraFragment.class.getSimpleName();

    /**
     * Passed as the first argument of every manager request. It is the hash of the Class object,
     * so every instance of this fragment sends the same value.
     */
    private static final Integer classHash = IxroTraFragment.class.hashCode();

    /**
     * Inflated in onCreateView. Every view lookup and the loading overlay go through it, so the
     * binding methods and showLoading need onCreateView to have run first.
     */
    private SuperRelativeLayout rootLayout;

    private LinearLayout atSightLayout;

    /**
     * Taken from the parent in onCreate. Every request and every retry goes through it, so a
     * callback that fires before onCreate would find it unset.
     */
    private IxroTraManagerFragment managerFragment;

    /**
     * Passed as-is into the IxroTraInput built on confirm. It starts as an empty string.
     */
    private String currencyCode = "";

    /**
     * Both start disabled. updateAvailableAtDraftFields enables and checks one of them after a
     * draft option is picked.
     */
    private RadioButton atSightRadio;
    private RadioButton afterSightRadio;

    /**
     * Only the "allowed" button of each pair is read. If it is not checked, the input and the
     * summary both say prohibited.
     */
    private RadioButton partAllowedRadio;
    private RadioButton partProhibitedRadio;
    private RadioButton transShipmentAllowedRadio;
    private RadioButton transShipmentProhibitedRadio;

    /**
     * For each commission pair, only the applicant button is read. If it is not checked, the
     * beneficiary label is sent.
     */
    private RadioButton advisingApplicantRadio;
    private RadioButton advisingBeneficiaryRadio;

    private RadioButton negotiatingApplicantRadio;
    private RadioButton negotiatingBeneficiaryRadio;

    private RadioButton acceptingApplicantRadio;
    private RadioButton acceptingBeneficiaryRadio;

    private RadioButton confirmationChargesApplicantRadio;
    private RadioButton confirmationChargesBeneficiaryRadio;

    private CustomPickerView eventPicker;
    /**
     * Sent with every customer products request. updateSecurityFields sets it from the chosen
     * security. It starts false, so the request made from onCreate asks for the non-fixed-deposit
     * list.
     */
    private boolean isFixedDeposit = false;

    private CustomPickerView currencyPicker;

    /**
     * Set to the first currency's name once currencies load, matching the default picker selection
     * made in the same callback.
     */
    private String selectedCurrencyName = "";

    private CustomPickerView latestShipmentDatePicker;

    private CustomPickerView expirationDatePicker;

    private CustomPickerView contractReferenceDatePicker;

    /**
     * Each items list is filled by its callback in the same order as its picker's labels. A
     * picker's selected position is used directly as an index into the list, so the two must never
     * go out of step.
     */
    private CustomPickerView conveyedByPicker;
    private List<GenericItem> conveyedByItems;

    private CustomPickerView availableAtDraftPicker;
    private List<GenericItem> availableAtDraftItems;

    private CustomPickerView securityPicker;
    private List<GenericItem> securityItems;

    private CustomPickerView daysFromPicker;
    private List<GenericItem> daysFromItems;

    private CustomPickerView confirmationPicker;
    private List<GenericItem> confirmationItems;

    private CustomPickerView goodToBeSentPicker;
    private List<GenericItem> goodToBeSentItems;

    private CustomEditTextView customerName;
    private CustomEditTextView customerAddress;
    private CustomEditTextView beneficiaryName;
    private CustomEditTextView beneficiaryAddress;
    private CustomEditTextView beneficiaryAccountNumber;
    private CustomEditTextView beneficiaryPhoneNumber;
    /**
     * Required and must be greater than zero. Together with tolerancePercentage it feeds
     * maximumAmount.
     */
    private CustomEditTextView amount;
    /**
     * Read-only. It is filled only from the amount and tolerance focus listeners, once
     * validateAmountAndComputeMaximum succeeds.
     */
    private CustomEditTextView maximumLcValue;
    /**
     * Stays null until validateAmountAndComputeMaximum first succeeds. After that it holds amount
     * plus tolerance percent of amount.
     */
    private BigDecimal maximumAmount;
    private CustomEditTextView shipmentFrom;
    private CustomEditTextView finalDestination;
    private CustomEditTextView goodsDescription;
    private CustomEditTextView proformaInvoiceNumber;
    private CustomEditTextView additionalConditions;
    private CustomEditTextView adviseBankNameAddress;

    /**
     * Visible only for the mixed payment draft option. It is cleared whenever the draft option
     * changes, because its text is always passed to IxroTraInput.
     */
    private CustomEditTextView mixedPaymentAmount;
    /**
     * Editable only when after sight is checked. Changes in the sight radio group clear it.
     */
    private CustomEditTextView sightDay;

    private CustomEditTextView tolerancePercentage;
    private CustomEditTextView commercialInvoiceOriginals;
    private CustomEditTextView commercialInvoiceCopies;
    private CustomEditTextView packingListOriginals;
    private CustomEditTextView packingListCopies;

    private CustomEditTextView transportDocumentOriginals;
    private CustomEditTextView transportDocumentCopies;

    private CustomEditTextView certificateOfOriginOriginals;
    private CustomEditTextView certificateOfOriginCopies;
    private CustomEditTextView insuranceOriginals;
    private CustomEditTextView insuranceCopies;
    private CustomEditTextView billsOfLandingOriginals;
    private CustomEditTextView billsOfLandingCopies;

    private CustomEditTextView deliveryNoteOriginals;
    private CustomEditTextView deliveryNoteCopies;

    private CustomEditTextView roadConsignmentNoteOriginals;
    private CustomEditTextView roadConsignmentNoteCopies;
    private CustomEditTextView otherDocumentsToBePresented;

    /**
     * Filled by currencyCallback. The currency picker's selected position indexes into it, both
     * for the name sent in the input and for the description shown in the summary.
     */
    private List<Currency> currencies;

    private ArrayList<CustomerProduct> customerProducts;
    /**
     * Set through setSelectedProduct and cleared on every security change. validateFields requires
     * it to be non-null for cash covered and fixed deposit security.
     */
    private CustomerProduct cashCoverAccount;
    /**
     * Shown only for cash covered security. Its text is sent only when the security description
     * equals "Cash covered".
     */
    private CustomEditTextView cashCoverAmount;

    /**
     * Callbacks are built at construction, before managerFragment is set. They only dereference it
     * when a response arrives. Each onFailure re-issues its own request once; a second failure
     * of that request is not sent again.
     */
    private final ResponseCallback<ResponseCurrency> currencyCallback = createCurrencyCallback();
    private final ResponseCallback<ResponseGenericItem> conveyedByCallback = createConveyedByCallback();
    private final ResponseCallback<ResponseGenericItem> availableAtDraftCallback = createAvailableAtDraftCallback();
    private final ResponseCallback<ResponseGenericItem> goodToBeSentCallback = createGoodToBeSentCallback();
    private final ResponseCallback<ResponseGenericItem> daysFromCallback = createDaysFromCallback();
    private final ResponseCallback<ResponseGenericItem> confirmationCallback = createConfirmationCallback();
    private final ResponseCallback<ResponseGenericItem> securityCallback = createSecurityCallback();
    private final ResponseCallback<ResponseCustomerProducts> customerProductsCallback = createCustomerProductsCallback();
    /**
     * These flags are never reset anywhere in the class, so each request gets at most one retry
     * for the life of the instance. For customer products this means that after one failed request
     * and its retry, later failures caused by security changes are not retried.
     */
    private boolean currencyRetried;
    private boolean conveyedByRetried;
    private boolean availableAtDraftRetried;
    private boolean goodToBeSentRetried;
    private boolean daysFromRetried;
    private boolean confirmationRetried;
    private boolean securityRetried;
    private boolean customerProductsRetried;
    private LinearLayout cashCoverLayout;
    private RecyclerView filenameRecyclerView;
    /**
     * Grows in step with documentNames, one entry per picked file. Each entry holds the Base64
     * content, the display name and the MIME type. The whole list goes into IxroTraInput.
     */
    private final ArrayList<WorkflowDocument> workflowDocuments = new ArrayList<WorkflowDocument>();
    /**
     * The same list object is handed to FileListAdapter, so appending here followed by
     * notifyDataSetChanged is enough to show new rows.
     */
    private final ArrayList<String> documentNames = new ArrayList<String>();
    /**
     * Created on the first successful file pick. The instance is retained, so the adapter outlives
     * the view and bindViews attaches it again to each new RecyclerView.
     */
    private FileListAdapter fileAdapter;
    private Button uploadDocumentsButton;
    /**
     * Replaced by a new instance on every customer products response. validateFields uses it to
     * flag a missing account title, and it stays null until the first response.
     */
    private CashCoverAccountChooserFragment chooserFragment;
    /**
     * Shown by validateFields when no document is attached. It is hidden again by clearErrors and
     * by each successful file pick.
     */
    private View fileWarningView;


    /**
     * Looks the picker up again (bindViews already assigned it), then selects its default item. It
     * also registers a listener so that every label change re-applies the dependent sight and
     * payment fields.
     */
    private void createDateAvailableAtDraftPicker() {
        availableAtDraftPicker = rootLayout.findViewById(R.id.letter_of_credit_available_at_draft_by_pv);
        availableAtDraftPicker.selectDefaultItem();
        availableAtDraftPicker.setPickerLabelChangeListener(() -> {
            updateAvailableAtDraftFields();
        });

    }

    private void createDateSecurityPicker() {
        securityPicker = rootLayout.findViewById(R.id.credit_security_pv);
        securityPicker.selectDefaultItem();
        securityPicker.setPickerLabelChangeListener(() -> {
            updateSecurityFields();
        });
    }

    /**
     * Puts the sight, days-from and mixed payment controls back to disabled and empty, then turns
     * on the parts that fit the chosen draft option. The payment option checks at sight and clears
     * days-from. Any other option, mixed payment included, checks after sight and enables the
     * sight day and days-from picker. Mixed payment also shows the amount field.
     */
    private void updateAvailableAtDraftFields() {
        // If nothing is selected, every dependent control keeps its current state.
        if (!availableAtDraftPicker.getSelectedPositions().isEmpty()) {
            int position = availableAtDraftPicker.getSelectedPositions().get(0);
            // The choice depends on matching the server's description text against localized
            // string resources. A description that matches neither resource takes the after sight
            // path.
            String availableAtDraftBy = availableAtDraftItems.get(position).getDescription();
            mixedPaymentAmount.setVisibility(View.GONE);
            // Cleared here because IxroTraInput always receives mixedPaymentAmount's text. Without
            // this, an amount typed under mixed payment would still be sent after switching to
            // another option.
            mixedPaymentAmount.validatedEditText.setText("");
            atSightRadio.setEnabled(false);
            afterSightRadio.setEnabled(false);
            sightDay.getEditTextView().setEnabled(false);
            daysFromPicker.mainLayout.setEnabled(false);

            if (availableAtDraftBy.equals(getString(R.string.letter_of_credit_mixed_payment))) {
                mixedPaymentAmount.setVisibility(View.VISIBLE);
            }

            if (availableAtDraftBy.equals(getString(R.string.letter_of_credit_payment))) {
                atSightRadio.setEnabled(true);
                // Checking this button fires the radio group listener, which empties and disables
                // the sight day field.
                atSightRadio.setChecked(true);
                daysFromPicker.clearSelection();

            } else {
                afterSightRadio.setEnabled(true);
                // Checking after sight fires the group listener, which empties the sight day field
                // and enables it. The explicit enable on the next line has the same effect.
                afterSightRadio.setChecked(true);
                sightDay.getEditTextView().setEnabled(true);
                daysFromPicker.mainLayout.setEnabled(true);
            }
        }
    }

    /**
     * Hides the cash cover block, drops the chosen account and clears the amount, then picks one
     * of three paths. Cash covered shows the account chooser and the amount. Fixed deposit shows
     * only the chooser. Any other option leaves the block hidden. Each path requests customer
     * products with the matching isFixedDeposit flag. For example, choosing fixed deposit sets the
     * flag to true, hides the amount field and requests the fixed deposit products.
     */
    private void updateSecurityFields() {
        if (!securityPicker.getSelectedPositions().isEmpty()) {
            int position = securityPicker.getSelectedPositions().get(0);
            String security = securityItems.get(position).getDescription();
            cashCoverLayout.setVisibility(View.GONE);
            // Dropping the account forces a new choice from the rebuilt chooser, because
            // validation rejects a null account for both cash cover options.
            cashCoverAccount=null;
            cashCoverAmount.getEditTextView().setText("");
            // This branch matches against a string resource, but validateFields, buildSummaryItems
            // and the confirm listener compare against the literal "Cash covered". Both choose the
            // same case only while the resource text equals that literal.
            if (security.equals(getString(R.string.letter_of_credit_cash_covered))) {
                isFixedDeposit = false;
                cashCoverLayout.setVisibility(View.VISIBLE);
                cashCoverAmount.setVisibility(View.VISIBLE);
                managerFragment.requestCustomerProducts(classHash, customerProductsCallback, isFixedDeposit);
            } else if (security.equals(getString(R.string.letter_of_credit_fixed_deposit))) {
                isFixedDeposit = true;
                cashCoverLayout.setVisibility(View.VISIBLE);
                cashCoverAmount.setVisibility(View.GONE);
                managerFragment.requestCustomerProducts(classHash, customerProductsCallback, isFixedDeposit);
            }

            else {
                isFixedDeposit = false;
                cashCoverAccount = null;
                managerFragment.requestCustomerProducts(classHash, customerProductsCallback, isFixedDeposit);
            }
        }
    }

    /**
     * Runs on the worker thread started by onActivityResult, which waits for it to finish. It
     * resolves the display name, reads the whole file into memory, and encodes it with
     * Base64.DEFAULT, which wraps lines every 76 characters. It also asks the content resolver for
     * the MIME type.
     */
    private void handleSelectedFile(Intent data) {
        // This call is outside the try block. The IllegalArgumentException it throws on an empty
        // cursor is not caught by the IOException handler below.
        String filename = getFileNameFromUri(data.getData());
        try {
            InputStream inputStream = getContext().getContentResolver().openInputStream(data.getData());
            byte[] bytes = readAllBytes(inputStream);
            String encoded = Base64.encodeToString(bytes, Base64.DEFAULT);
            String mimetype = getContext().getContentResolver().getType(data.getData());
            // Both lists are appended only after the read has succeeded, so an IOException adds to
            // neither and they stay the same length.
            workflowDocuments.add(new WorkflowDocument(encoded, filename, mimetype));
            documentNames.add(filename);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * FileListAdapter calls this through FilenameRemoveListener with a row position. Positions
     * match because each document and its name were appended together.
     */
    @Override
    public void removeDocument(int position) {
        workflowDocuments.remove(position);
    }


    /**
     * Reads 1024-byte chunks until read returns -1. For example, a 2500-byte stream is read as
     * 1024, 1024 and 452 bytes, then -1. It does not close the stream.
     */
    public byte[] readAllBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream bufferStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            bufferStream.write(buffer, 0, len);
        }
        return bufferStream.toByteArray();
    }

    /**
     * Queries every column of the URI. An empty result closes the cursor and throws. Otherwise it
     * returns the DISPLAY_NAME of the first row, and getColumnIndexOrThrow throws if that column
     * is missing.
     */
    private String getFileNameFromUri(Uri uri) throws IllegalArgumentException {
        Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
        if (cursor.getCount() <= 0) {
            cursor.close();
            throw new IllegalArgumentException("Can't obtain file name, cursor is empty");
        }
        cursor.moveToFirst();

        String fileName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
        cursor.close();
        return fileName;
    }

    /**
     * Builds the ordered label and value rows for the confirmation screen. It is called only after
     * validateFields passed. That is why it reads position 0 of the mandatory pickers without
     * checking, and checks only the optional days-from and good-to-be-sent pickers for an empty
     * selection.
     */
    private ArrayList<Object> buildSummaryItems() {
        ArrayList<Object> ixroTraInput = new ArrayList<>();
        ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_conveyed_by), conveyedByItems.get(conveyedByPicker.getSelectedPositions().get(0)).getDescription()));
        ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_customer_name), customerName.getText()));
        ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_customer_address), customerAddress.getText()));
        ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_beneficiary_name), beneficiaryName.getText()));
        ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_beneficiary_address), beneficiaryAddress.getText()));
        ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_beneficiary_account_number), beneficiaryAccountNumber.getText()));
        ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_beneficiary_phone_number), beneficiaryPhoneNumber.getText()));
        // The amount row is added only when the field has text, and it is formatted with
        // AmountFormatter. Validation already requires it, so the row normally appears.
        if (!TextUtils.isEmpty(amount.getText())) {
            ixroTraInput.add(new ObjectDetailValue(getString(R.string.general_amount), AmountFormatter.formatAmount(amount.getText())));
        }
        ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_currency), currencies.get(currencyPicker.getSelectedPositions().get(0)).getCurrencyDescription()));
        ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_available_at_draft_by), availableAtDraftItems.get(availableAtDraftPicker.getSelectedPositions().get(0)).getDescription()));
        // A mixed payment row is added only when the chosen draft option is the mixed payment
        // resource text.
        if(availableAtDraftItems.get(availableAtDraftPicker.getSelectedPositions().get(0)).getDescription().equals(getString(R.string.letter_of_credit_mixed_payment))) {
            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_mixed_payment), mixedPaymentAmount.getText()));
        }
        // The at sight label is joined to sightDay with no space. Choosing at sight empties
        // sightDay, so usually the label stands alone. After sight adds a space, so "30" gives
        // "<after sight label> 30".
        if (atSightRadio.isChecked()) {
            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_sight), getString(R.string.letter_of_credit_at_sight_rb) + sightDay.getText()));
        } else {
            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_sight), getString(R.string.letter_of_credit_after_sight_rb) + " " + sightDay.getText()));
        }
        if (!daysFromPicker.getSelectedPositions().isEmpty()) {
            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_days_from), daysFromItems.get(daysFromPicker.getSelectedPositions().get(0)).getDescription()));
        }

        if (!goodToBeSentPicker.getSelectedPositions().isEmpty()) {
            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_good_to_be_sent_by), goodToBeSentItems.get(goodToBeSentPicker.getSelectedPositions().get(0)).getDescription()));
        }
        if (partAllowedRadio.isChecked()) {
            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_part_shipments), getString(R.string.letter_of_credit_allowed_rb)));
        } else {
            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_part_shipments), getString(R.string.letter_of_credit_prohibited_rb)));
        }
        if (transShipmentAllowedRadio.isChecked()) {
            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_trans_shipments), getString(R.string.letter_of_credit_allowed_rb)));
        } else {
            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_trans_shipments), getString(R.string.letter_of_credit_prohibited_rb)));
        }
        ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_shipment_from), shipmentFrom.getText()));
        ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_final_destination), finalDestination.getText()));
        // Dates are shown here with the date object's toString. The input uses
        // DateHelper.formatDate, so the summary and the sent value can look different.
        ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_latest_shipment_date), latestShipmentDatePicker.getSelectedDate().toString()));
        ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_expiration_date), expirationDatePicker.getSelectedDate().toString()));
        ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_brief_description_of_goods), goodsDescription.getText()));
        ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_tolerance_percentage), tolerancePercentage.getText()));
        ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_proforma_invoice_number), proformaInvoiceNumber.getText()));
        ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_contract_reference_number_date), contractReferenceDatePicker.getSelectedDate().toString()));
        ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_additional_conditions), additionalConditions.getText()));
        ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_confirmation), confirmationItems.get(confirmationPicker.getSelectedPositions().get(0)).getDescription()));
        ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_advise_bank_name_address), adviseBankNameAddress.getText()));

        if (advisingApplicantRadio.isChecked()) {
            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_advising_commission), getString(R.string.letter_of_credit_applicant_rb)));
        } else {
            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_advising_commission), getString(R.string.letter_of_credit_beneficiary_rb)));
        }
        if (negotiatingApplicantRadio.isChecked()) {
            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_negotiating_commission), getString(R.string.letter_of_credit_applicant_rb)));
        } else {
            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_negotiating_commission), getString(R.string.letter_of_credit_beneficiary_rb)));
        }
        if (acceptingApplicantRadio.isChecked()) {
            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_accepting_commission), getString(R.string.letter_of_credit_applicant_rb)));
        } else {
            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_accepting_commission), getString(R.string.letter_of_credit_beneficiary_rb)));
        }
        if (confirmationChargesApplicantRadio.isChecked()) {
            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_confirmation_charges), getString(R.string.letter_of_credit_applicant_rb)));
        } else {
            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_confirmation_charges), getString(R.string.letter_of_credit_beneficiary_rb)));
        }
        ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_security), securityItems.get(securityPicker.getSelectedPositions().get(0)).getDescription()));

        // For "Cash covered" this adds both the formatted amount and the account, shown as its
        // name and display number. validateFields has already required a non-null account for this
        // case.
        if(securityItems.get(securityPicker.getSelectedPositions().get(0)).getDescription().equals("Cash covered")){

            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_cash_cover_amount), AmountFormatter.formatAmount(cashCoverAmount.getText())));
            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_cash_cover_account), cashCoverAccount.getName()+" - "+AmountFormatter.passThrough(cashCoverAccount.getDisplayNumber())));
        }

        // For fixed deposit only the account row is added, because no cash cover amount is
        // collected.
        if(securityItems.get(securityPicker.getSelectedPositions().get(0)).getDescription().equals(getString(R.string.letter_of_credit_fixed_deposit))) {

            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_cash_cover_account), cashCoverAccount.getName()+" - "+AmountFormatter.passThrough(cashCoverAccount.getDisplayNumber())));
        }

        // Commercial invoice counts are always shown. The other document counts below are left out
        // when their text is exactly "0" or empty.
        ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_comercial_invoices_originals), commercialInvoiceOriginals.getText()));
        ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_comercial_invoices_copies), commercialInvoiceCopies.getText()));

        // The test compares strings, so "0" is skipped but "00" or " 0" is still listed.
        if (!packingListOriginals.getText().equals("0") && !packingListOriginals.getText().isEmpty()) {
            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_packing_list_originals), packingListOriginals.getText()));
        }
        if (!packingListCopies.getText().equals("0") && !packingListCopies.getText().isEmpty()) {
            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_packing_list_copies), packingListCopies.getText()));
        }

        if (!transportDocumentOriginals.getText().equals("0") && !transportDocumentOriginals.getText().isEmpty()) {
            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_transport_document_originals), transportDocumentOriginals.getText()));
        }

        if (!transportDocumentCopies.getText().equals("0") && !transportDocumentCopies.getText().isEmpty()) {
            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_transport_document_copies), transportDocumentCopies.getText()));
        }

        if (!certificateOfOriginOriginals.getText().equals("0") && !certificateOfOriginOriginals.getText().isEmpty()) {
            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_certificate_of_origin_originals), certificateOfOriginOriginals.getText()));
        }
        if (!certificateOfOriginCopies.getText().equals("0") && !certificateOfOriginCopies.getText().isEmpty()) {
            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_certificate_of_origin_copies), certificateOfOriginCopies.getText()));
        }
        if (!insuranceOriginals.getText().equals("0") && !insuranceOriginals.getText().isEmpty()) {
            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_insurance_originals), insuranceOriginals.getText()));
        }
        if (!insuranceCopies.getText().equals("0") && !insuranceCopies.getText().isEmpty()) {
            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_insurance_copies), insuranceCopies.getText()));
        }
        if (!billsOfLandingOriginals.getText().equals("0") && !billsOfLandingOriginals.getText().isEmpty()) {
            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_bills_of_landing_originals), billsOfLandingOriginals.getText()));
        }
        if (!billsOfLandingCopies.getText().equals("0") && !billsOfLandingCopies.getText().isEmpty()) {
            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_bills_of_landing_copies), billsOfLandingCopies.getText()));
        }
        if (!deliveryNoteOriginals.getText().equals("0") && !deliveryNoteOriginals.getText().isEmpty()) {
            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_delivery_note_originals), deliveryNoteOriginals.getText()));
        }
        if (!deliveryNoteCopies.getText().equals("0") && !deliveryNoteCopies.getText().isEmpty()) {
            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_delivery_note_copies), deliveryNoteCopies.getText()));
        }
        if (!roadConsignmentNoteOriginals.getText().equals("0") && !roadConsignmentNoteOriginals.getText().isEmpty()) {
            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_road_consignment_note_originals), roadConsignmentNoteOriginals.getText()));
        }
        if (!roadConsignmentNoteCopies.getText().equals("0") && !roadConsignmentNoteCopies.getText().isEmpty()) {
            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_road_consignment_note_copies), roadConsignmentNoteCopies.getText()));
        }
        if (!otherDocumentsToBePresented.getText().equals("0") && !otherDocumentsToBePresented.getText().isEmpty()) {
            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_other_documents_to_be_presented), otherDocumentsToBePresented.getText()));
        }
        if (!documentNames.isEmpty()) {
            ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_documents_uploaded), ""));
            int counter = 1;
            for (String name : documentNames) {
                ixroTraInput.add(new ObjectDetailValue(getString(R.string.letter_of_credit_document) + " " + counter, name));
                counter++;
            }
        }

        return ixroTraInput;
    }

    /**
     * On success, a new chooser is built from the product list, with null as its first argument,
     * and it replaces whatever chooser was in the cash cover frame. Each security change therefore
     * shows a fresh list. A null response or result leaves the current chooser in place.
     */
    private ResponseCallback<ResponseCustomerProducts> createCustomerProductsCallback() {
        return new ResponseCallback<ResponseCustomerProducts>() {
            @Override
            public void onFailure(String s, ErrorObj errorObj) {
                // Retry the request once on failure
                if (customerProductsRetried) {
                    return;
                }
                customerProductsRetried = true;
                // The retry reads isFixedDeposit as it is now. If the security changed after the
                // failed request, the retry asks for the newer kind of products.
                managerFragment.requestCustomerProducts(classHash, customerProductsCallback, isFixedDeposit);
            }

            @Override
            public void onSuccess(ResponseCustomerProducts responseCustomerProducts) {
                if (responseCustomerProducts != null && responseCustomerProducts.getResult() != null) {
                    customerProducts = responseCustomerProducts.getResult().getListCustomerProducts();
                    chooserFragment = CashCoverAccountChooserFragment.newInstance(null, customerProducts);
                    FragmentManager transaction = getActivity().getSupportFragmentManager();
                    if (transaction != null) {
                        // commit schedules the transaction rather than running it at once, so the
                        // chooser appears once the fragment manager executes it.
                        transaction.beginTransaction()
                                .replace(R.id.chooser_cash_cover_account_frame, chooserFragment)
                                .commit();
                    }
                }

            }
        };

    }

    /**
     * Stores the security list and shows its descriptions in the same order. updateSecurityFields
     * and every literal comparison index securityItems by the picker's position, so the order must
     * be kept. A null list leaves the picker as it was.
     */
    private ResponseCallback<ResponseGenericItem> createSecurityCallback() {
        return new ResponseCallback<ResponseGenericItem>() {
            @Override
            public void onFailure(String s, ErrorObj errorObj) {
                // Retry the request once on failure
                if (securityRetried) {
                    return;
                }
                securityRetried = true;
                managerFragment.requestSecurityItems(classHash, securityCallback);
            }

            @Override
            public void onSuccess(ResponseGenericItem genericItem) {
                if (genericItem != null && genericItem.getResult() != null) {
                    securityItems = genericItem.getResult().getGenericItems();
                    if (securityItems != null) {
                        ArrayList<PickerItem> secuirityItemsArrayList = new ArrayList<>();
                        for (int i = 0; i < securityItems.size(); i++) {
                            secuirityItemsArrayList.add(new PickerItem(securityItems.get(i).getDescription()));
                        }
                        // Writes into the picker view, so this relies on bindViews having run
                        // before the response arrives.
                        securityPicker.setListItems(secuirityItemsArrayList);
                    }
                }
            }
        };
    }

    /**
     * Same pattern for the confirmation options. confirmationItems at the selected position
     * supplies both the description sent in the input and the summary row.
     */
    private ResponseCallback<ResponseGenericItem> createConfirmationCallback() {
        return new ResponseCallback<ResponseGenericItem>() {
            @Override
            public void onFailure(String s, ErrorObj errorObj) {
                // Retry the request once on failure
                if (confirmationRetried) {
                    return;
                }
                confirmationRetried = true;
                managerFragment.requestConfirmationItems(classHash, confirmationCallback);
            }

            @Override
            public void onSuccess(ResponseGenericItem genericItem) {
                if (genericItem != null && genericItem.getResult() != null) {
                    confirmationItems = genericItem.getResult().getGenericItems();
                    if (confirmationItems != null) {
                        ArrayList<PickerItem> confirmarionItemsArrayList = new ArrayList<>();
                        for (int i = 0; i < confirmationItems.size(); i++) {
                            confirmarionItemsArrayList.add(new PickerItem(confirmationItems.get(i).getDescription()));
                        }
                        confirmationPicker.setListItems(confirmarionItemsArrayList);
                    }
                }
            }
        };
    }

    /**
     * Fills the days-from picker. That picker is enabled only on the after sight path, and its
     * selection is required only when after sight is checked.
     */
    private ResponseCallback<ResponseGenericItem> createDaysFromCallback() {
        return new ResponseCallback<ResponseGenericItem>() {
            @Override
            public void onFailure(String s, ErrorObj errorObj) {
                // Retry the request once on failure
                if (daysFromRetried) {
                    return;
                }
                daysFromRetried = true;
                managerFragment.requestDaysFromItems(classHash, daysFromCallback);
            }

            @Override
            public void onSuccess(ResponseGenericItem genericItem) {
                if (genericItem != null && genericItem.getResult() != null) {
                    daysFromItems = genericItem.getResult().getGenericItems();
                    if (daysFromItems != null) {
                        ArrayList<PickerItem> daysFromItemsArrayList = new ArrayList<>();
                        for (int i = 0; i < daysFromItems.size(); i++) {
                            daysFromItemsArrayList.add(new PickerItem(daysFromItems.get(i).getDescription()));
                        }
                        daysFromPicker.setListItems(daysFromItemsArrayList);
                    }
                }
            }
        };
    }

    /**
     * Fills the good-to-be-sent picker. Selecting from it is optional: an empty selection sends ""
     * in the input and leaves out the summary row.
     */
    private ResponseCallback<ResponseGenericItem> createGoodToBeSentCallback() {
        return new ResponseCallback<ResponseGenericItem>() {
            @Override
            public void onFailure(String s, ErrorObj errorObj) {
                // Retry the request once on failure
                if (goodToBeSentRetried) {
                    return;
                }
                goodToBeSentRetried = true;
                managerFragment.requestGoodToBeSentItems(classHash, goodToBeSentCallback);
            }

            @Override
            public void onSuccess(ResponseGenericItem genericItem) {
                if (genericItem != null && genericItem.getResult() != null) {
                    goodToBeSentItems = genericItem.getResult().getGenericItems();
                    if (goodToBeSentItems != null) {
                        ArrayList<PickerItem> goodToBeSentItemsArrayList = new ArrayList<>();
                        for (int i = 0; i < goodToBeSentItems.size(); i++) {
                            goodToBeSentItemsArrayList.add(new PickerItem(goodToBeSentItems.get(i).getDescription()));
                        }
                        goodToBeSentPicker.setListItems(goodToBeSentItemsArrayList);
                    }
                }
            }
        };
    }

    /**
     * Fills the draft option picker. Its descriptions are what updateAvailableAtDraftFields and
     * buildSummaryItems compare against the payment and mixed payment resources.
     */
    private ResponseCallback<ResponseGenericItem> createAvailableAtDraftCallback() {
        return new ResponseCallback<ResponseGenericItem>() {
            @Override
            public void onFailure(String s, ErrorObj errorObj) {
                // Retry the request once on failure
                if (availableAtDraftRetried) {
                    return;
                }
                availableAtDraftRetried = true;
                managerFragment.requestAvailableAtDraftItems(classHash, availableAtDraftCallback);
            }

            @Override
            public void onSuccess(ResponseGenericItem genericItem) {
                if (genericItem != null && genericItem.getResult() != null) {
                    availableAtDraftItems = genericItem.getResult().getGenericItems();
                    if (availableAtDraftItems != null) {
                        ArrayList<PickerItem> availableAtDraftItemsArrayList = new ArrayList<>();
                        for (int i = 0; i < availableAtDraftItems.size(); i++) {
                            availableAtDraftItemsArrayList.add(new PickerItem(availableAtDraftItems.get(i).getDescription()));
                        }
                        availableAtDraftPicker.setListItems(availableAtDraftItemsArrayList);
                    }
                }
            }
        };
    }

    /**
     * Fills the conveyed-by picker. The description at the selected position becomes the first
     * argument of IxroTraInput and the first summary row.
     */
    private ResponseCallback<ResponseGenericItem> createConveyedByCallback() {
        return new ResponseCallback<ResponseGenericItem>() {
            @Override
            public void onFailure(String s, ErrorObj errorObj) {
                // Retry the request once on failure
                if (conveyedByRetried) {
                    return;
                }
                conveyedByRetried = true;
                managerFragment.requestConveyedByItems(classHash, conveyedByCallback);
            }

            @Override
            public void onSuccess(ResponseGenericItem genericItem) {
                if (genericItem != null && genericItem.getResult() != null) {
                    conveyedByItems = genericItem.getResult().getGenericItems();
                    if (conveyedByItems != null) {
                        ArrayList<PickerItem> conveyedByItemsArrayList = new ArrayList<>();
                        for (int i = 0; i < conveyedByItems.size(); i++) {
                            conveyedByItemsArrayList.add(new PickerItem(conveyedByItems.get(i).getDescription()));

                        }
                        conveyedByPicker.setListItems(conveyedByItemsArrayList);
                    }
                }
            }
        };
    }

    /**
     * Shows a currency as "name - description" when its country is set, otherwise as the name
     * alone. For example, a currency with name USD and description US Dollar, with a country set,
     * shows as "USD - US Dollar". After the list is set, the default item is selected and its name
     * is recorded in selectedCurrencyName.
     */
    private ResponseCallback<ResponseCurrency> createCurrencyCallback() {
        return new ResponseCallback<ResponseCurrency>() {
            @Override
            public void onFailure(String s, ErrorObj errorObj) {
                // Retry the request once on failure
                if (currencyRetried) {
                    return;
                }
                currencyRetried = true;
                managerFragment.requestCurrencies(classHash, currencyCallback);
            }

            @Override
            public void onSuccess(ResponseCurrency currencyResult) {
                // This handler checks only the result for null, not the response object, unlike
                // the generic item handlers.
                if (currencyResult.getResult() != null) {
                    currencies = currencyResult.getResult().getCurrencies();
                    if (currencies != null) {
                        ArrayList<PickerItem> currencyList = new ArrayList<>();
                        for (int i = 0; i < currencies.size(); i++) {

                            if (currencies.get(i).getCountry() != null)
                                currencyList.add(new PickerItem(currencies.get(i).getName() + " - " + currencies.get(i).getCurrencyDescription()));
                            else
                                currencyList.add(new PickerItem(currencies.get(i).getName()));
                        }
                        currencyPicker.setListItems(currencyList);
                        currencyPicker.selectDefaultItem();
                        selectedCurrencyName = currencies.get(0).getName();
                    }
                }
            }
        };
    }

    /**
     * Validation runs first. Only a valid form builds a IxroTraInput and hands it to
     * managerFragment. The confirmation step is opened only when validation passed and hasAccess
     * is true. Otherwise a warning dialog lists nothing specific; the per-field errors come from
     * validateFields.
     */
    private View.OnClickListener createConfirmClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the validation outcome. The confirmation step opens only when it is
                // still false.
                Boolean _hasErrors = false;


                if (validateFields()) {

                    // These strings carry the localized radio labels, not codes. The input is sent
                    // in the user's display language.
                    String allowedPartShipments, allowedTransShipments, advisingCommission, negotiatingCommission, acceptingCommission, confirmationCharges, afterSightText, sightDays, daysFrom, cashCoverAmountText;
                    if (partAllowedRadio.isChecked()) {
                        allowedPartShipments = getString(com.dfcu.android.dfcumobile.R.string.letter_of_credit_allowed_rb);
                    } else
                        allowedPartShipments = getString(com.dfcu.android.dfcumobile.R.string.letter_of_credit_prohibited_rb);

                    if (transShipmentAllowedRadio.isChecked()) {
                        allowedTransShipments = getString(com.dfcu.android.dfcumobile.R.string.letter_of_credit_allowed_rb);
                    } else
                        allowedTransShipments = getString(com.dfcu.android.dfcumobile.R.string.letter_of_credit_prohibited_rb);

                    if (advisingApplicantRadio.isChecked()) {
                        advisingCommission = getString(com.dfcu.android.dfcumobile.R.string.letter_of_credit_applicant_rb);
                    } else
                        advisingCommission = getString(com.dfcu.android.dfcumobile.R.string.letter_of_credit_beneficiary_rb);

                    if (negotiatingApplicantRadio.isChecked()) {
                        negotiatingCommission = getString(com.dfcu.android.dfcumobile.R.string.letter_of_credit_applicant_rb);
                    } else
                        negotiatingCommission = getString(com.dfcu.android.dfcumobile.R.string.letter_of_credit_beneficiary_rb);

                    if (acceptingApplicantRadio.isChecked()) {
                        acceptingCommission = getString(com.dfcu.android.dfcumobile.R.string.letter_of_credit_applicant_rb);
                    } else
                        acceptingCommission = getString(com.dfcu.android.dfcumobile.R.string.letter_of_credit_beneficiary_rb);

                    if (confirmationChargesApplicantRadio.isChecked()) {
                        confirmationCharges = getString(com.dfcu.android.dfcumobile.R.string.letter_of_credit_applicant_rb);
                    } else
                        confirmationCharges = getString(com.dfcu.android.dfcumobile.R.string.letter_of_credit_beneficiary_rb);

                    // At sight sends afterSightText as null and sightDays as the sight day text,
                    // which choosing at sight has emptied. After sight with "30" gives "<after
                    // sight label> 30 <second after sight label>", and sightDays is "30".
                    if (atSightRadio.isChecked()) {
                        afterSightText = null;
                        sightDays = sightDay.getText();
                    } else {
                        afterSightText = getString(com.dfcu.android.dfcumobile.R.string.letter_of_credit_after_sight_rb) + " " + sightDay.getText() + " " + getString(com.dfcu.android.dfcumobile.R.string.letter_of_credit_after_sight2_rb);
                        sightDays = sightDay.getText();
                    }

                    if (!daysFromPicker.getSelectedPositions().isEmpty()) {
                        daysFrom = daysFromItems.get(daysFromPicker.getSelectedPositions().get(0)).getDescription();
                    } else {
                        daysFrom = "";
                    }

                    // Only the literal "Cash covered" sends the typed amount. Fixed deposit and
                    // every other option send an empty string.
                    if (securityItems.get(securityPicker.getSelectedPositions().get(0)).getDescription().equals("Cash covered")) {
                        cashCoverAmountText = cashCoverAmount.getText();

                    } else {
                        cashCoverAmountText = "";
                    }

                    String goodToBeSentBy;

                    // Optional picker: an empty selection sends an empty string instead of
                    // indexing goodToBeSentItems.
                    if (!goodToBeSentPicker.getSelectedPositions().isEmpty()) {
                        goodToBeSentBy = goodToBeSentItems.get(goodToBeSentPicker.getSelectedPositions().get(0)).getDescription();
                    } else {
                        goodToBeSentBy = "";
                    }

                    if (!daysFromPicker.getSelectedPositions().isEmpty()) {
                        daysFrom = daysFromItems.get(daysFromPicker.getSelectedPositions().get(0)).getDescription();
                    } else
                        daysFrom = "";


                    // The arguments are positional and almost all are Strings, so a swap still
                    // compiles. The order must match the IxroTraInput constructor exactly.
                    // afterSightText fills two adjacent parameters.
                    IxroTraInput ixroTraInput = new IxroTraInput(
                            conveyedByItems.get(conveyedByPicker.getSelectedPositions().get(0)).getDescription(), customerName.getText(), customerAddress.getText(), beneficiaryName.getText(), beneficiaryAddress.getText(),
                            beneficiaryAccountNumber.getText(), beneficiaryPhoneNumber.getText(), amount.getText(), currencies.get(currencyPicker.getSelectedPositions().get(0)).getName(),
                            availableAtDraftItems.get(availableAtDraftPicker.getSelectedPositions().get(0)).getDescription(), afterSightText, afterSightText, sightDays, goodToBeSentBy, allowedPartShipments, allowedTransShipments,
                            shipmentFrom.getText(), finalDestination.getText(), DateHelper.formatDate(latestShipmentDatePicker.getSelectedDate()), DateHelper.formatDate(expirationDatePicker.getSelectedDate()),
                            currencyCode, goodsDescription.getText(), tolerancePercentage.getText(), maximumLcValue.getText(), commercialInvoiceOriginals.getText(), commercialInvoiceCopies.getText(), proformaInvoiceNumber.getText(),
                            DateHelper.formatDate(contractReferenceDatePicker.getSelectedDate()), transportDocumentOriginals.getText(), transportDocumentCopies.getText(),
                            certificateOfOriginOriginals.getText(), certificateOfOriginCopies.getText(), packingListOriginals.getText(), packingListCopies.getText(), insuranceOriginals.getText(),
                            insuranceCopies.getText(), advisingCommission, negotiatingCommission, acceptingCommission, confirmationCharges, additionalConditions.getText(), confirmationItems.get(confirmationPicker.getSelectedPositions().get(0)).getDescription(),
                            adviseBankNameAddress.getText(), workflowDocuments, securityItems.get(securityPicker.getSelectedPositions().get(0)).getDescription(), cashCoverAmountText, (cashCoverAccount!=null)?cashCoverAccount.getDisplayNumber():"", mixedPaymentAmount.getText(), billsOfLandingOriginals.getText(), billsOfLandingCopies.getText(), deliveryNoteOriginals.getText(),
                            deliveryNoteCopies.getText(), roadConsignmentNoteOriginals.getText(), roadConsignmentNoteCopies.getText(), otherDocumentsToBePresented.getText(), daysFrom);


                    // The input is sent before the hasAccess check. It reaches the manager even
                    // when the confirmation step below is skipped.
                    managerFragment.sendInput(ixroTraInput);
                } else {
                    _hasErrors = true;
                    // One general warning is shown. The specific messages were already placed on
                    // each field by validateFields.
                    showWarningDialog(getResources().getString(R.string.warning_incorrect_fields));
                }
                if (!_hasErrors && hasAccess) {

                    ArrayList<Object> summaryItems = buildSummaryItems();
                    // The headline amount is the amount text formatted with the selected
                    // currency's name. The summary rows come from buildSummaryItems, which expects
                    // a form that has passed validation.
                    TransactionConfirmation confirmationFragment = TransactionConfirmation.newInstance(managerFragment.getTransactionType(), CurrencyFormatter.formatCurrency(amount.getText(), currencies.get(currencyPicker.getSelectedPositions().get(0)).getName(), true, true), currencies.get(currencyPicker.getSelectedPositions().get(0)).getName(), summaryItems, null,
                            getString(R.string.letter_of_credit_letter_of_credit), R.drawable.tr_service_request);
                    // The confirmation is stored on the manager before it moves to the next step.
                    managerFragment.setConfirmation(confirmationFragment);
                    managerFragment.goToNextStep();
                }
            }
        };
    }

    /**
     * Looks up every view in rootLayout and gives each text field its length filter and validator.
     * It ends by wiring the upload and confirm buttons and the security picker. It runs on every
     * onCreateView, so a recreated view gets fresh listeners and validators while the retained
     * field values, lists and adapter carry over.
     */
    private void bindViews() {
        customerName = rootLayout.findViewById(R.id.letter_of_credit_customer_name);
        // setupValidatedField looks the view up by the same id and configures it. Its boolean
        // makes the field mandatory, and the number is a hard cap on typed characters.
        setupValidatedField(R.id.letter_of_credit_customer_name, true, 100);
        customerAddress = rootLayout.findViewById(R.id.letter_of_credit_customer_address);
        setupValidatedField(R.id.letter_of_credit_customer_address, true, 100);
        beneficiaryName = rootLayout.findViewById(R.id.letter_of_credit_beneficiary_name);
        setupValidatedField(R.id.letter_of_credit_beneficiary_name, true, 100);
        beneficiaryAddress = rootLayout.findViewById(R.id.letter_of_credit_beneficiary_address);
        setupValidatedField(R.id.letter_of_credit_beneficiary_address, true, 100);
        shipmentFrom = rootLayout.findViewById(R.id.letter_of_credit_shipment_from);
        setupValidatedField(R.id.letter_of_credit_shipment_from, true, 50);
        finalDestination = rootLayout.findViewById(R.id.letter_of_credit_final_destination);
        setupValidatedField(R.id.letter_of_credit_final_destination, true, 50);
        goodsDescription = rootLayout.findViewById(R.id.letter_of_credit_brief_description_of_goods_cetv);
        setupValidatedField(R.id.letter_of_credit_brief_description_of_goods_cetv, true, 500);
        proformaInvoiceNumber = rootLayout.findViewById(R.id.letter_of_credit_proforma_invoice_number_cetv);
        setupValidatedField(R.id.letter_of_credit_proforma_invoice_number_cetv, false, 30);
        additionalConditions = rootLayout.findViewById(R.id.letter_of_credit_additional_conditions_cetv);
        setupValidatedField(R.id.letter_of_credit_additional_conditions_cetv, false, 300);
        adviseBankNameAddress = rootLayout.findViewById(R.id.letter_of_credit_advise_bank_name_address_cetv);
        setupValidatedField(R.id.letter_of_credit_advise_bank_name_address_cetv, true, 100);

        mixedPaymentAmount = rootLayout.findViewById(R.id.letter_of_credit_available_at_draft_by_mixed_payment_cetv);
        setupValidatedField(R.id.letter_of_credit_available_at_draft_by_mixed_payment_cetv, false, 80);

        // This field is first assigned the commercial invoice originals view. setupToleranceField,
        // called further down, assigns it again to the tolerance view, so after bindViews it
        // refers to that view.
        tolerancePercentage = rootLayout.findViewById(R.id.letter_of_credit_comercial_invoices_originals_cetv);
        setupValidatedField(R.id.letter_of_credit_tolerance_percentage_cetv, true, 80);

        maximumLcValue = rootLayout.findViewById(R.id.letter_of_credit_maximum_lc_value);
        setupValidatedField(R.id.letter_of_credit_maximum_lc_value, false, 80);
        // Disabled so the user cannot type here. Only the focus listeners on amount and tolerance
        // fill it.
        maximumLcValue.getEditTextView().setEnabled(false);

        commercialInvoiceOriginals = rootLayout.findViewById(R.id.letter_of_credit_comercial_invoices_originals_cetv);
        setupValidatedField(R.id.letter_of_credit_comercial_invoices_originals_cetv, true, 80);
        commercialInvoiceOriginals.validatedEditText.setValidateWithNumber(false);

        commercialInvoiceCopies = rootLayout.findViewById(R.id.letter_of_credit_comercial_invoices_copies_cetv);
        setupValidatedField(R.id.letter_of_credit_comercial_invoices_copies_cetv, true, 80);
        commercialInvoiceCopies.validatedEditText.setValidateWithNumber(false);

        packingListOriginals = rootLayout.findViewById(R.id.letter_of_credit_packing_list_originals_cetv);
        setupValidatedField(R.id.letter_of_credit_packing_list_originals_cetv, true, 80);
        packingListOriginals.validatedEditText.setValidateWithNumber(false);

        packingListCopies = rootLayout.findViewById(R.id.letter_of_credit_packing_list_copies_cetv);
        setupValidatedField(R.id.letter_of_credit_packing_list_copies_cetv, true, 80);
        packingListCopies.validatedEditText.setValidateWithNumber(false);

        transportDocumentOriginals = rootLayout.findViewById(R.id.letter_of_credit_transport_document_type_original_cetv);
        setupValidatedField(R.id.letter_of_credit_transport_document_type_original_cetv, false, 80);
        transportDocumentOriginals.validatedEditText.setValidateWithNumber(false);

        transportDocumentCopies = rootLayout.findViewById(R.id.letter_of_credit_transport_document_type_copies_cetv);
        setupValidatedField(R.id.letter_of_credit_transport_document_type_copies_cetv, false, 80);
        transportDocumentCopies.validatedEditText.setValidateWithNumber(false);

        certificateOfOriginOriginals = rootLayout.findViewById(R.id.letter_of_credit_certificate_of_origin_originals_cetv);
        setupValidatedField(R.id.letter_of_credit_certificate_of_origin_originals_cetv, false, 80);
        certificateOfOriginOriginals.validatedEditText.setValidateWithNumber(false);

        certificateOfOriginCopies = rootLayout.findViewById(R.id.letter_of_credit_certificate_of_origin_copies_cetv);
        setupValidatedField(R.id.letter_of_credit_certificate_of_origin_copies_cetv, false, 80);
        certificateOfOriginCopies.validatedEditText.setValidateWithNumber(false);

        insuranceOriginals = rootLayout.findViewById(R.id.letter_of_credit_insurance_originals_cetv);
        setupValidatedField(R.id.letter_of_credit_insurance_originals_cetv, false, 80);
        insuranceOriginals.validatedEditText.setValidateWithNumber(false);

        insuranceCopies = rootLayout.findViewById(R.id.letter_of_credit_insurance_copies_cetv);
        setupValidatedField(R.id.letter_of_credit_insurance_copies_cetv, false, 80);
        insuranceCopies.validatedEditText.setValidateWithNumber(false);

        billsOfLandingOriginals = rootLayout.findViewById(R.id.letter_of_credit_bills_of_landing_originals_cetv);
        setupValidatedField(R.id.letter_of_credit_bills_of_landing_originals_cetv, false, 80);
        billsOfLandingOriginals.validatedEditText.setValidateWithNumber(false);

        billsOfLandingCopies = rootLayout.findViewById(R.id.letter_of_credit_bills_of_landing_copies_cetv);
        setupValidatedField(R.id.letter_of_credit_bills_of_landing_copies_cetv, false, 80);
        billsOfLandingCopies.validatedEditText.setValidateWithNumber(false);

        deliveryNoteOriginals = rootLayout.findViewById(R.id.letter_of_credit_delivery_note_originals_cetv);
        setupValidatedField(R.id.letter_of_credit_delivery_note_originals_cetv, false, 80);
        deliveryNoteOriginals.validatedEditText.setValidateWithNumber(false);

        deliveryNoteCopies = rootLayout.findViewById(R.id.letter_of_credit_delivery_note_copies_cetv);
        setupValidatedField(R.id.letter_of_credit_delivery_note_copies_cetv, false, 80);
        deliveryNoteCopies.validatedEditText.setValidateWithNumber(false);

        roadConsignmentNoteOriginals = rootLayout.findViewById(R.id.letter_of_credit_road_consignment_note_originals_cetv);
        setupValidatedField(R.id.letter_of_credit_road_consignment_note_originals_cetv, false, 80);
        roadConsignmentNoteOriginals.validatedEditText.setValidateWithNumber(false);

        roadConsignmentNoteCopies = rootLayout.findViewById(R.id.letter_of_credit_road_consignment_note_copies_cetv);
        setupValidatedField(R.id.letter_of_credit_road_consignment_note_copies_cetv, false, 80);
        roadConsignmentNoteCopies.validatedEditText.setValidateWithNumber(false);
        otherDocumentsToBePresented = rootLayout.findViewById(R.id.letter_of_credit_documents_to_be_presented_other_cetv);
        setupValidatedField(R.id.letter_of_credit_documents_to_be_presented_other_cetv, false, 80);
        cashCoverAmount = rootLayout.findViewById(R.id.letter_of_credit_cash_cover_amount_et);
        // Not mandatory at field level, because the amount is needed only for cash covered
        // security. validateFields adds that requirement.
        setupValidatedField(R.id.letter_of_credit_cash_cover_amount_et, false, 80);
        cashCoverAmount.validatedEditText.setValidateWithNumber(false);
        // These three steps assign amount, tolerancePercentage and sightDay, and attach a
        // greater-than-zero rule to each.
        setupAmountField();
        setupToleranceField();
        setupSightDayField();
        beneficiaryAccountNumber = rootLayout.findViewById(R.id.letter_of_credit_beneficiary_account_number);
        setupValidatedField(R.id.letter_of_credit_beneficiary_account_number, true, 30);
        beneficiaryAccountNumber.validatedEditText.setValidateWithNumber(false);
        beneficiaryPhoneNumber = rootLayout.findViewById(R.id.letter_of_credit_beneficiary_phone_number);
        setupValidatedField(R.id.letter_of_credit_beneficiary_phone_number, true, 20);
        beneficiaryPhoneNumber.validatedEditText.setValidateWithNumber(false);

        currencyPicker = rootLayout.findViewById(R.id.letter_of_credit_currency_pv);
        latestShipmentDatePicker = rootLayout.findViewById(R.id.letter_of_credit_latest_shipment_date_picker);
        expirationDatePicker = rootLayout.findViewById(R.id.letter_of_credit_expiration_date_picker);
        conveyedByPicker = rootLayout.findViewById(R.id.letter_of_credit_conveyed_by_pv);
        availableAtDraftPicker = rootLayout.findViewById(R.id.letter_of_credit_available_at_draft_by_pv);
        // Finds the same picker again, selects its default and attaches the listener that drives
        // the sight controls.
        createDateAvailableAtDraftPicker();
        goodToBeSentPicker = rootLayout.findViewById(R.id.letter_of_credit_good_to_be_sent_by_pv);
        confirmationPicker = rootLayout.findViewById(R.id.letter_of_credit_confirmation_pv);
        daysFromPicker = rootLayout.findViewById(R.id.letter_of_credit_days_from_pv);
        // Stays disabled until an after sight draft option enables it.
        daysFromPicker.mainLayout.setEnabled(false);
        securityPicker = rootLayout.findViewById(R.id.credit_security_pv);
        contractReferenceDatePicker = rootLayout.findViewById(R.id.letter_of_credit_contract_reference_number_date);

        setupSightRadios();
        setupPartShipmentRadios();
        setupTransShipmentRadios();
        setupAdvisingCommissionRadios();
        setupNegotiatingCommissionRadios();
        setupAcceptingCommissionRadios();
        setupConfirmationChargesRadios();

        atSightLayout = rootLayout.findViewById(R.id.letter_of_credit_at_sight_layout);
        cashCoverLayout = rootLayout.findViewById(R.id.cash_cover_ll);

        filenameRecyclerView = rootLayout.findViewById(R.id.letter_of_credit_filename_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        filenameRecyclerView.setLayoutManager(layoutManager);
        // On a recreated view, the retained adapter, still holding documentNames, is attached so
        // earlier uploads stay listed.
        if (fileAdapter != null) {
            filenameRecyclerView.setAdapter(fileAdapter);
        }

        fileWarningView = rootLayout.findViewById(R.id.letter_of_credit_file_warning);

        uploadDocumentsButton = rootLayout.findViewById(R.id.letter_of_credit_upload_documents_bt);
        uploadDocumentsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFilePicker();
            }
        });

        Button confirmButton = rootLayout.findViewById(R.id.letter_of_credit_confirm_bt);
        confirmButton.setOnClickListener(createConfirmClickListener());
        // Runs last because its listener uses cashCoverLayout and cashCoverAmount, which are bound
        // above.
        createDateSecurityPicker();

    }

    /**
     * Opens the system chooser for any openable local file of any MIME type. Request code 358 must
     * match the check in onActivityResult.
     */
    private void openFilePicker() {
        Intent chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
        chooseFile.addCategory(Intent.CATEGORY_OPENABLE);
        chooseFile.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        chooseFile.setType("*/*");
        Intent intent = Intent.createChooser(chooseFile, "Choose a file");
        startActivityForResult(intent, 358);
    }

    /**
     * Clears earlier errors, then runs every check without returning early, so all failing fields
     * show their messages at once. Any failure makes it return false. The checks cover required
     * text, length limits, required pickers and dates, sight details on the after sight path, the
     * cash cover rules, the advise bank, at least one uploaded document and the tolerance.
     */
    private boolean validateFields() {
        clearErrors();
        boolean isFormValid = true;
        if (customerName.getText().isEmpty()) {
            customerName.setAndShowError("Please, insert the customer's name");
            isFormValid = false;
        }
        if (customerAddress.getText().isEmpty()) {
            customerAddress.setAndShowError("Please, insert the customer's address");
            isFormValid = false;
        }
        if (beneficiaryName.getText().isEmpty()) {
            beneficiaryName.setAndShowError("Please, insert the beneficiary's name");
            isFormValid = false;
        }
        if (beneficiaryAddress.getText().isEmpty()) {
            beneficiaryAddress.setAndShowError("Please, insert the beneficiary's address");
            isFormValid = false;
        }
        if (beneficiaryAccountNumber.getText().isEmpty()) {
            beneficiaryAccountNumber.setAndShowError("Please, insert the beneficiary's account number");
            isFormValid = false;
        }
        if (beneficiaryPhoneNumber.getText().isEmpty()) {
            beneficiaryPhoneNumber.setAndShowError("Please, insert the beneficiary's phone number");
            isFormValid = false;
        }
        if (amount.getText().isEmpty()) {
            amount.setAndShowError("Please, insert the amount");
            isFormValid = false;
        }
        if (shipmentFrom.getText().isEmpty()) {
            shipmentFrom.setAndShowError("Please, insert the shipment from");
            isFormValid = false;
        }
        if (finalDestination.getText().isEmpty()) {
            finalDestination.setAndShowError("Please, insert the final destination");
            isFormValid = false;
        }
        if (goodsDescription.getText().isEmpty()) {
            goodsDescription.setAndShowError("Please, insert the brief description of goods");
            isFormValid = false;
        }
        if (proformaInvoiceNumber.getText().isEmpty()) {
            proformaInvoiceNumber.setAndShowError("Please, insert the proforma invoice number");
            isFormValid = false;
        }
        if (customerName.getText().length() > 100) {
            customerName.setAndShowError("Too many characters on customer's name");
            isFormValid = false;
        }
        if (customerAddress.getText().length() > 100) {
            customerAddress.setAndShowError("Too many characters on customer's address");
            isFormValid = false;
        }
        if (beneficiaryName.getText().length() > 100) {
            beneficiaryName.setAndShowError("Too many characters on beneficiary's name");
            isFormValid = false;
        }

        // This test uses >= while the others use >. The length filter caps the field at 100, and
        // typing exactly 100 characters fails, whereas a 100-character customer name passes.
        if (beneficiaryAddress.getText().length() >= 100) {
            beneficiaryAddress.setAndShowError("Too many characters on beneficiary's address");
            isFormValid = false;
        }
        if (beneficiaryAccountNumber.getText().length() > 30) {
            beneficiaryAccountNumber.setAndShowError("Too many characters on beneficiary's account number");
            isFormValid = false;
        }
        if (beneficiaryPhoneNumber.getText().length() > 20) {
            beneficiaryPhoneNumber.setAndShowError("Too many characters on beneficiary's phone number");
            isFormValid = false;
        }
        if (shipmentFrom.getText().length() > 50) {
            shipmentFrom.setAndShowError("Too many characters on shipment from");
            isFormValid = false;
        }
        if (finalDestination.getText().length() > 50) {
            finalDestination.setAndShowError("Too many characters on final destination");
            isFormValid = false;
        }
        if (goodsDescription.getText().length() > 500) {
            goodsDescription.setAndShowError("Too many characters on brief description of goods");
            isFormValid = false;
        }
        if (proformaInvoiceNumber.getText().length() > 50) {
            proformaInvoiceNumber.setAndShowError("Too many characters on value of goods and quoting dated");
            isFormValid = false;
        }
        if (adviseBankNameAddress.getText().length() > 100) {
            adviseBankNameAddress.setAndShowError("Too many characters on bank name and address");
            isFormValid = false;
        }
        if (conveyedByPicker.getSelectedPositions().isEmpty()) {
            conveyedByPicker.setPickerErrorMessageText("Please, fill the conveyed by");
            conveyedByPicker.showError();
            isFormValid = false;
        }
        if (latestShipmentDatePicker.getSelectedDate() == null) {
            latestShipmentDatePicker.setPickerErrorMessageText("Please, fill the shipment date");
            latestShipmentDatePicker.showError();
            isFormValid = false;
        }
        if (expirationDatePicker.getSelectedDate() == null) {
            expirationDatePicker.setPickerErrorMessageText("Please, fill the shipment date");
            expirationDatePicker.showError();
            isFormValid = false;
        }
        if (availableAtDraftPicker.getSelectedPositions().isEmpty()) {
            availableAtDraftPicker.setPickerErrorMessageText("Please, fill the draft by");
            availableAtDraftPicker.showError();
            isFormValid = false;
        } else {
            // The sight day and days-from are required only on the after sight path. The at sight
            // path needs neither.
            if (afterSightRadio.isChecked()) {
                if (sightDay.getText().isEmpty()) {
                    sightDay.setAndShowError("Please, insert number of days");
                    sightDay.showErrorState();
                    isFormValid = false;
                }
                if (daysFromPicker.getSelectedPositions().isEmpty()) {
                    daysFromPicker.setPickerErrorMessageText(getString(com.dfcu.android.dfcumobile.R.string.error_invalid_option));
                    daysFromPicker.showError();
                    isFormValid = false;
                }

            }
        }

        if (confirmationPicker.getSelectedPositions().isEmpty()) {
            confirmationPicker.setPickerErrorMessageText("Please, fill the confirmation");
            confirmationPicker.showError();
            isFormValid = false;
        }
        if (currencyPicker.getSelectedPositions().isEmpty()) {
            currencyPicker.setPickerErrorMessageText(getString(R.string.error_invalid_option));
            currencyPicker.showError();
            isFormValid = false;
        }

        if (commercialInvoiceOriginals.getText().isEmpty()) {
            commercialInvoiceOriginals.setAndShowError("Please, insert how many comercial invoice originals");
            isFormValid = false;
        }
        if (commercialInvoiceCopies.getText().isEmpty()) {
            commercialInvoiceCopies.setAndShowError("Please, insert how many comercial invoice copies");
            isFormValid = false;
        }
        if (packingListOriginals.getText().isEmpty()) {
            packingListOriginals.setAndShowError("Please, insert how many packing list originals");
            isFormValid = false;
        }
        if (packingListCopies.getText().isEmpty()) {
            packingListCopies.setAndShowError("Please, insert how many packing list copies");
            isFormValid = false;
        }

        if (securityPicker.getSelectedPositions().isEmpty()) {
            securityPicker.setPickerErrorMessageText(getString(com.dfcu.android.dfcumobile.R.string.error_invalid_option));
            securityPicker.showError();
            isFormValid = false;

        }
        // "Cash covered" needs both an amount and an account, while "Fixed deposit" below needs
        // only an account. A missing account marks the chooser title in error when a chooser
        // exists. Without one the form is still invalid, with no field highlighted.
        if(securityPicker.getSelectedPositions().size()!=0){
        if(securityItems.get(securityPicker.getSelectedPositions().get(0)).getDescription().equals("Cash covered")) {
            if (TextUtils.isEmpty(cashCoverAmount.getText())) {
                cashCoverAmount.setErrorMessage("Please, insert cash cover amount");
                cashCoverAmount.showErrorState();
                isFormValid = false;
            }
        } }

        if(securityPicker.getSelectedPositions().size()!=0){
            if(securityItems.get(securityPicker.getSelectedPositions().get(0)).getDescription().equals("Cash covered")) {
                if (cashCoverAccount==null) {
                    if(chooserFragment!=null)
                    chooserFragment.setTitleError(true);
                    isFormValid = false;
                }
            } }

        if(securityPicker.getSelectedPositions().size()!=0){
            if(securityItems.get(securityPicker.getSelectedPositions().get(0)).getDescription().equals("Fixed deposit")) {
                if (cashCoverAccount==null) {
                    if(chooserFragment!=null)
                        chooserFragment.setTitleError(true);
                    isFormValid = false;
                }
            } }

        if (contractReferenceDatePicker.getSelectedDate() == null) {
            contractReferenceDatePicker.setPickerErrorMessageText(getString(R.string.error_invalid_option));
            contractReferenceDatePicker.showError();
            isFormValid = false;

        }


        if (adviseBankNameAddress.getText().isEmpty()) {
            adviseBankNameAddress.setAndShowError("Please, insert Advise Through Bank Name and Address");
            isFormValid = false;
        }

        // At least one document must be attached. The check looks at workflowDocuments, the list
        // that removeDocument shrinks.
        if (workflowDocuments.isEmpty()) {
            fileWarningView.setVisibility(View.VISIBLE);
            isFormValid = false;
        }

        // Only presence is checked here. The 0 to 10 range is tested by
        // validateAmountAndComputeMaximum when the amount or tolerance field loses focus.
        if (tolerancePercentage.getText().isEmpty()){
            tolerancePercentage.setErrorMessage("Please, insert tolerance percentage");
            tolerancePercentage.showErrorState();
            isFormValid = false;
        }

        return isFormValid;
    }

    /**
     * Resets the error state of the listed fields and hides the file warning before each
     * validation run. validateFields shows the warning again if still no document is attached.
     */
    private void clearErrors() {
        customerName.clearError();
        customerAddress.clearError();
        beneficiaryName.clearError();
        beneficiaryAddress.clearError();
        beneficiaryAccountNumber.clearError();
        beneficiaryPhoneNumber.clearError();
        shipmentFrom.clearError();
        goodsDescription.clearError();
        proformaInvoiceNumber.clearError();
        additionalConditions.clearError();
        adviseBankNameAddress.clearError();
        sightDay.clearError();
        conveyedByPicker.clearError();
        availableAtDraftPicker.clearError();
        latestShipmentDatePicker.clearError();
        expirationDatePicker.clearError();
        daysFromPicker.clearError();
        availableAtDraftPicker.clearError();
        goodToBeSentPicker.clearError();
        confirmationPicker.clearError();
        amount.clearError();
        contractReferenceDatePicker.clearError();
        fileWarningView.setVisibility(View.GONE);
    }

    /**
     * The parent must be a IxroTraManagerFragment or the cast throws. The instance is
     * retained across configuration changes. onCreate, and with it registerCallbacks, runs once
     * per instance, while onCreateView and bindViews run again for each new view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast throws if the parent is some other fragment type. It yields null when there is
        // no parent.
        managerFragment = (IxroTraManagerFragment) getParentFragment();

        // Registers this fragment as the manager's loading view and result listener, so its
        // showLoading, hideLoading and load hooks are called from there.
        if (managerFragment != null) {
            managerFragment.setLoadingView(this);
            managerFragment.setResultListener(this);
        }
        resetToolbar();
        // Retaining the instance keeps the loaded lists, chosen account, documents and adapter
        // across configuration changes. Only the view is rebuilt.
        setRetainInstance(true);
        registerCallbacks();
    }

    /**
     * Issues the eight list requests at once, with no ordering between them. Customer products is
     * asked for with isFixedDeposit still false, and updateSecurityFields asks again once a
     * security option is chosen.
     */
    private void registerCallbacks() {
        managerFragment.requestCurrencies(classHash, currencyCallback);
        managerFragment.requestConveyedByItems(classHash, conveyedByCallback);
        managerFragment.requestAvailableAtDraftItems(classHash, availableAtDraftCallback);
        managerFragment.requestGoodToBeSentItems(classHash, goodToBeSentCallback);
        managerFragment.requestDaysFromItems(classHash, daysFromCallback);
        managerFragment.requestConfirmationItems(classHash, confirmationCallback);
        managerFragment.requestSecurityItems(classHash, securityCallback);
        managerFragment.requestCustomerProducts(classHash, customerProductsCallback, isFixedDeposit);
    }

    /**
     * Inflates the step layout and binds all views before calling super. It returns its own
     * rootLayout rather than the value from the superclass.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (SuperRelativeLayout) inflater.inflate(
                com.dfcu.android.dfcumobile.R.layout.fragment_letter_of_credit_step_1, container, false);

        bindViews();

        hideFavouriteIcon();

        super.onCreateView(inflater, container, savedInstanceState);
        return rootLayout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 358 is handled. A cancelled pick changes
        // nothing.
        if (requestCode == 358 && resultCode == Activity.RESULT_OK) {
            showLoading();
            // The file is read on a worker thread, but join waits for it here. The lists are
            // therefore complete before the adapter is created or refreshed below, and the UI
            // thread is blocked until reading and encoding finish.
            Thread thread = new Thread(() -> handleSelectedFile(data));
            thread.start();
            try {
                thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (fileAdapter == null) {
                // The first pick creates the adapter over the shared documentNames list and makes
                // this fragment its remove listener. Later picks only notify it.
                fileAdapter = new FileListAdapter(documentNames);
                fileAdapter.setFilenameRemoveListener(this);
                filenameRecyclerView.setAdapter(fileAdapter);
            } else {
                fileAdapter.notifyDataSetChanged();
            }
            // Any successful pick hides the warning, even if the file's read failed and nothing
            // was appended.
            fileWarningView.setVisibility(View.GONE);
            hideLoading();

        }
    }

    /**
     * Calls the superclass reset, then hides the favourites area of the activity's toolbar.
     * onCreate calls it, so it needs the fragment to be attached to an activity.
     */
    @Override
    public void resetToolbar() {
        super.resetToolbar();
        getActivity().findViewById(com.dfcu.android.dfcumobile.R.id.toolbar_container_favourites).setVisibility(View.GONE);
    }

    private void setupAcceptingCommissionRadios() {
        acceptingApplicantRadio = rootLayout.findViewById(R.id.letter_of_credit_accepting_commission_applicant_rb);
        acceptingBeneficiaryRadio = rootLayout.findViewById(R.id.letter_of_credit_accepting_commission_beneficiary_rb);
    }

    private void setupAdvisingCommissionRadios() {
        advisingApplicantRadio = rootLayout.findViewById(R.id.letter_of_credit_advising_commission_applicant_rb);
        advisingBeneficiaryRadio = rootLayout.findViewById(R.id.letter_of_credit_advising_commission_beneficiary_rb);
    }

    /**
     * Adds a greater-than-zero rule to the amount. When the amount field loses focus and both
     * amount and tolerance pass validateAmountAndComputeMaximum, the maximum LC value is filled
     * in.
     */
    private void setupAmountField() {
        amount = rootLayout.findViewById(R.id.letter_of_credit_amount_cetv);
        AmountRule amountRule = new AmountRule(ValidationRule.ComparisonOperator.GreaterThan, 0.0, null);
        ArrayList<ValidationRule> rules = new ArrayList<>();
        rules.add(amountRule);
        amount.validatedEditText.setGenericValidator(new GenericValidator(rules));
        amount.refreshEditText();
        amount.getEditTextView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    if (validateAmountAndComputeMaximum()) {
                        maximumLcValue.getEditTextView().setText(String.valueOf(maximumAmount));
                    }
                }
            }
        });
    }

    /**
     * Adds "%" to the tolerance text when the field loses focus and removes it on focus gain, so
     * the user edits only digits. For example, typing 5 and leaving shows "5%" and computes the
     * maximum. The text sent on confirm therefore usually ends with "%".
     */
    private void setupToleranceField() {
        tolerancePercentage = rootLayout.findViewById(R.id.letter_of_credit_tolerance_percentage_cetv);
        AmountRule amountRule = new AmountRule(ValidationRule.ComparisonOperator.GreaterThan, 0.0, null);
        ArrayList<ValidationRule> rules = new ArrayList<>();
        rules.add(amountRule);
        tolerancePercentage.validatedEditText.setGenericValidator(new GenericValidator(rules));
        tolerancePercentage.refreshEditText();
        tolerancePercentage.getEditTextView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    // The "%" is added before validation runs. validateAmountAndComputeMaximum
                    // strips it again before parsing.
                    if (!tolerancePercentage.getEditTextView().getText().toString().isEmpty()) {
                        tolerancePercentage.getEditTextView().setText(tolerancePercentage.getEditTextView().getText().toString() + "%");
                    }

                    if (validateAmountAndComputeMaximum()) {
                        maximumLcValue.getEditTextView().setText(String.valueOf(maximumAmount));
                    }
                } else if (tolerancePercentage.getEditTextView().getText().toString().contains("%")) {
                    tolerancePercentage.getEditTextView().setText(tolerancePercentage.getEditTextView().getText().toString().replace("%", ""));
                }
            }
        });
    }

    private void setupConfirmationChargesRadios() {
        confirmationChargesApplicantRadio = rootLayout.findViewById(R.id.letter_of_credit_confirmation_charges_applicant_rb);
        confirmationChargesBeneficiaryRadio = rootLayout.findViewById(R.id.letter_of_credit_confirmation_charges_beneficiary_rb);
    }

    /**
     * Disabled at start. The sight radio listener enables it only when after sight is checked.
     */
    private void setupSightDayField() {
        sightDay = rootLayout.findViewById(R.id.letter_of_credit_sight_day_cetv);
        sightDay.getEditTextView().setEnabled(false);
        AmountRule amountRule = new AmountRule(ValidationRule.ComparisonOperator.GreaterThan, 0.0, null);
        ArrayList<ValidationRule> rules = new ArrayList<>();
        rules.add(amountRule);
        sightDay.validatedEditText.setGenericValidator(new GenericValidator(rules));
        sightDay.refreshEditText();
    }

    private void setupNegotiatingCommissionRadios() {
        negotiatingApplicantRadio = rootLayout.findViewById(R.id.letter_of_credit_negotiating_commission_applicant_rb);
        negotiatingBeneficiaryRadio = rootLayout.findViewById(R.id.letter_of_credit_negotiating_commission_beneficiary_rb);
    }

    private void setupPartShipmentRadios() {
        partAllowedRadio = rootLayout.findViewById(R.id.letter_of_credit_part_allowed_rb);
        partProhibitedRadio = rootLayout.findViewById(R.id.letter_of_credit_part_prohibited_rb);
    }

    /**
     * Both buttons start disabled until a draft option is chosen. Any change in the group empties
     * the sight day field. At sight also disables it, and after sight enables it for input.
     */
    private void setupSightRadios() {
        atSightRadio = rootLayout.findViewById(R.id.letter_of_credit_at_sight_rb);
        atSightRadio.setEnabled(false);
        afterSightRadio = rootLayout.findViewById(R.id.letter_of_credit_after_sight_rb);
        afterSightRadio.setEnabled(false);

        RadioGroup datesRg = rootLayout.findViewById(R.id.letter_of_credit_rg);
        datesRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (atSightRadio.getId() == checkedId) {
                    sightDay.getEditTextView().setText("");
                    sightDay.getEditTextView().setEnabled(false);
                    sightDay.clearError();
                } else {
                    if (afterSightRadio.getId() == checkedId) {
                        sightDay.clearError();
                        sightDay.getEditTextView().setText("");
                        sightDay.getEditTextView().setEnabled(true);
                    }
                }
            }
        });
    }

    private void setupTransShipmentRadios() {
        transShipmentAllowedRadio = rootLayout.findViewById(R.id.letter_of_credit_trans_allowed_rb);
        transShipmentProhibitedRadio = rootLayout.findViewById(R.id.letter_of_credit_trans_prohibited_rb);
    }


    /**
     * Builds a new validator for the view with the given id, replacing any earlier one. If the
     * field is mandatory, a greater-than-zero rule with the empty-field message is added first,
     * then a limit rule. A LengthFilter blocks typing past the limit, so with 30 the 31st
     * character is refused.
     */
    private void setupValidatedField(int fieldLayoutId, boolean isMandatory, int maxNumberOfChars) {
        CustomEditTextView customEditTextView = rootLayout.findViewById(fieldLayoutId);
        ArrayList<ValidationRule> rules = new ArrayList<>();
        if (isMandatory) {
            rules.add(new ComparisonRule(ValidationRule.ComparisonOperator.GreaterThan, 0, getString(R.string.error_empty_field)));
        }
        rules.add(new ComparisonRule(ValidationRule.ComparisonOperator.LessThanOrEqual, maxNumberOfChars, null));
        InputFilter[] editFilters = new InputFilter[]{
                new InputFilter.LengthFilter(maxNumberOfChars)
        };
        customEditTextView.getEditTextView().setFilters(editFilters);
        customEditTextView.validatedEditText.setGenericValidator(new GenericValidator(rules));
        customEditTextView.refreshEditText();
    }

    /**
     * Called from the amount and tolerance focus listeners. Both fields are checked and each error
     * is shown, then maximum = amount + amount × tolerance / 100. For example, amount 1000 and
     * tolerance 5 give 0.05 × 1000 = 50, so the maximum is 1050.00.
     */
    public boolean validateAmountAndComputeMaximum() {
        boolean isFormValid = true;

        BigDecimal tolerancePercentageBigDecimal = BigDecimal.valueOf(0), amountBigDecimal = BigDecimal.valueOf(0);
        if (tolerancePercentage.getEditTextView().getText().toString().isEmpty()) {
            tolerancePercentage.setAndShowError("Mandatory Field");
            isFormValid = false;
        } else {
            String toleranceText = tolerancePercentage.getEditTextView().getText().toString().replace("%", "");
            // Text that is not a number makes the BigDecimal constructor throw
            // NumberFormatException, and that exception escapes the focus listener.
            tolerancePercentageBigDecimal = new BigDecimal(toleranceText);
            // compareTo returns 1 only when the value is above 10, so 10 itself passes and 10.5
            // fails. Only the upper bound is tested here.
            if ((tolerancePercentageBigDecimal).compareTo(BigDecimal.valueOf(10)) >= 1) {
                tolerancePercentage.setAndShowError("The value must be between 0 and 10");
                isFormValid = false;
            }
        }

        if (amount.getEditTextView().getText().toString().isEmpty()) {
            amount.setAndShowError("Mandatory Field");
            isFormValid = false;
        } else {
            amountBigDecimal = new BigDecimal(amount.getEditTextView().getText().toString());
        }

        if (isFormValid) {
            // Dividing by 100 always gives an exact decimal, so divide cannot throw
            // ArithmeticException here. The result keeps the scale of the factors, which is why 5
            // and 1000 give "1050.00".
            maximumAmount =
                    (tolerancePercentageBigDecimal
                            .divide(BigDecimal.valueOf(100))
                            .multiply(amountBigDecimal))
                            .add(amountBigDecimal);
        }

        return isFormValid;
    }

    @Override
    public void setSelectedProduct(Object selectedProductObject) {
        // The object must be a CustomerProduct, or the cast throws ClassCastException. The stored
        // account is what validation checks and what sends its display number in the input.
        CustomerProduct customerProduct = (CustomerProduct) selectedProductObject;
        cashCoverAccount = customerProduct;
    }

    @Override
    public void onTransactionLoaded(IxroTraInput input) {

    }

    @Override
    public void onNonEditableFieldsLoaded(List<NonEditableFields> nonEditableFields) {

    }

    @Override
    public void onGenericItemsLoaded(List<GenericItem> paymentTypesList) {

    }

    /**
     * Shows the overlay on the root layout. The manager and onActivityResult call this, so the
     * view must already exist.
     */
    @Override
    public void showLoading() {
        rootLayout.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootLayout.hideLoadingView();
    }


}
