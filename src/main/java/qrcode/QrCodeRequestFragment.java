/*
 * Collects a QR payment request: a receiving account picked in an embedded product chooser, an
 * amount that must be above zero, and a description capped at 180 characters. The chooser reports
 * its pick back through onProductSelected, which also sets the currency shown and used. When the
 * generate button is pressed and both fields pass their validators, the entered values are packed
 * into a RequestQrCodeGenerator, wrapped in a TransactionConfirmation with a detail list, and the
 * next screen is opened through PageRouter. An amount passed in through the page data pre-fills
 * the amount field.
 */
package qrcode;

import android.content.Context;
import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import callbacks.SelectionResultListener;
import app.filter.PageRouter;
import confirmation.TransactionConfirmation;
import validation.GenericValidator;
import validation.ValidationRule;
import rules.AmountRule;
import rules.ComparisonRule;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.qrCode.RequestQrCodeGenerator;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.components.productChooser.ProductChooserFragment;
import com.obledor.android.dfcumobile.objects.PageData;

import java.util.ArrayList;
import java.util.HashMap;

public class QrCodeRequestFragment extends BaseFragment implements SelectionResultListener {

    private static final String LOG_TAG = QrCodeRequestFragment.class.getSimpleName();

    private CustomEditTextView amountView;
    private CustomEditTextView descriptionView;
    /**
     * Set only by onProductSelected and read by showQrCodeDialog, so the chooser must report a
     * product before the button press can build a request.
     */
    private CustomerProduct selectedProduct;
    private TextView currencyView;
    private View rootView;
    /**
     * Read from page data in onCreate and written into the amount field once the view exists.
     */
    private String presetAmount;

    public QrCodeRequestFragment() {
        // Required empty public constructor
    }

    private void showQrCodeDialog() {
        // The currency comes from the label written by onProductSelected, so it is the chosen
        // account's currency rather than typed input.
        RequestQrCodeGenerator requestQrCodeGenerator = new RequestQrCodeGenerator(selectedProduct.getDisplayNumber(),
                amountView.getText(), currencyView.getText().toString(), descriptionView.getText());

        QrCodeTransferFragment qrCodeTransferFragment =
                QrCodeTransferFragment.newInstance(TransactionConfirmation.create(requestQrCodeGenerator,
                        buildQrDetails(getActivity(), requestQrCodeGenerator), 256),
                        requestQrCodeGenerator);
        PageRouter.showFragment((BaseActivity) getActivity(), qrCodeTransferFragment, null, false);
    }

    private void setupAmountField() {
        amountView = rootView.findViewById(R.id.request_qr_amount_cetv);
        // The preset value is written before the validator is attached and the field is refreshed.
        if (presetAmount != null) {
            amountView.getEditTextView().setText(presetAmount);
        }

        // Accepts only amounts strictly above 0.0, so an entry of 0 fails.
        AmountRule amountRule = new AmountRule(ValidationRule.ComparisonOperator.GreaterThan, 0.0, null);

        ArrayList<ValidationRule> rules = new ArrayList<>();
        rules.add(amountRule);
        amountView.customEditText.setGenericValidator(new GenericValidator(rules));
        amountView.refreshEditText();
    }

    private void setupDescriptionField() {
        descriptionView = rootView.findViewById(R.id.request_qr_description_cetv);

        // Compares with GreaterThan 0 as a validation rule, while the 180-character cap below is
        // enforced during typing by the input filter.
        ComparisonRule lengthRule =
                new ComparisonRule(ValidationRule.ComparisonOperator.GreaterThan, 0, null);
        InputFilter lengthFilter = new InputFilter.LengthFilter(180);

        // setFilters replaces any filters already on the edit text with this single length filter.
        descriptionView.customEditText.editText.setFilters(new InputFilter[]{lengthFilter});

        ArrayList<ValidationRule> rules = new ArrayList<>();
        rules.add(lengthRule);
        descriptionView.customEditText.setGenericValidator(new GenericValidator(rules));
        descriptionView.refreshEditText();
    }

    /**
     * Builds the detail list from the request object itself, so it shows exactly what goes into
     * the request; a blank or null description yields an empty list.
     */
    private static ArrayList<Object> buildQrDetails(Context context, RequestObject request) {
        ArrayList<Object> details = new ArrayList<>();

        // The cast holds because the only caller, showQrCodeDialog, passes a
        // RequestQrCodeGenerator.
        RequestQrCodeGenerator requestQrCodeGenerator = (RequestQrCodeGenerator) request;

        if (!TextUtils.isEmpty(requestQrCodeGenerator.getDescription())) {
            ObjectDetailValue description = new ObjectDetailValue(context.getString(R.string.general_description),
                    requestQrCodeGenerator.getDescription());
            details.add(description);
        }

        return details;
    }

    private boolean isFormValid() {
        boolean isValid;

        isValid = amountView.customEditText.isValid();

        // The description is checked even when the amount has already failed, so both validators
        // run on every press.
        if (!descriptionView.customEditText.isValid()) {
            isValid = false;
        }

        return isValid;
    }

    @Override
    public void onProductSelected(Object object) {

        // The cast assumes the chooser delivers a CustomerProduct.
        selectedProduct = (CustomerProduct) object;
        String currency = selectedProduct.getCurrency();
        currencyView.setText(currency);
        // The currency goes to the amount field as well as to the label.
        amountView.customEditText.setCurrentAccountCurrency(currency);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageData pageData = getPageData();
        if (pageData != null) {
            HashMap<String, Object> otherData = pageData.getOtherData();
            if (otherData != null) {
                // Requires the amountToTransfer entry, when present, to be a String; otherwise the
                // cast throws.
                presetAmount = (String) otherData.get("amountToTransfer");
            }
        }
        resetToolbar();
        // Retaining the instance keeps fields such as selectedProduct and presetAmount across
        // configuration changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_qr_code_request_transfer, container, false);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        ArrayList<Integer> productTypes = new ArrayList<>();
        // Product type and sub-type filters handed to the chooser.
        productTypes.add(18);
        ArrayList<Integer> subProductTypes = new ArrayList<>();

        subProductTypes.add(1);

        // Both setup methods read rootView, so they must run after inflation.
        setupAmountField();
        setupDescriptionField();
        // Must be assigned before onProductSelected runs, because that callback writes to it.
        currencyView = rootView.findViewById(R.id.request_qr_currency_tv);

        ProductChooserFragment fragment = new ProductChooserFragment();
        // The chooser receives the first transaction id and replaces whatever is in chooser_frame.
        fragment = ProductChooserFragment.newInstanceWithCustomTitle(productTypes, subProductTypes, getResources().getString(R.string.request_qr_payment_recipient_account), getTransactionIds()[0]);
        transaction.replace(R.id.chooser_frame, fragment).commit();

        View generateButton = rootView.findViewById(R.id.request_qr_confirm_bt);
        generateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On invalid input the press does nothing further here.
                if (isFormValid()) {
                    showQrCodeDialog();
                }
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getPageTitle());
    }
}
