/*
 * Runs a bill-payment form inside a parent manager fragment, which performs every network request
 * and receives the finished input and confirmation. The flow runs in order: business units load
 * first, then a business unit and device identifier fetch customer details, then the first
 * successful lookup fetches the product list. Choosing a product, payment option or amount asks
 * for an exchange rate whenever the chosen account's currency is not UGX. Submitting validates the
 * form, builds a DstvPaymentInput and a confirmation, and moves the parent to its next step. A
 * saved input passed to onTransactionLoaded is replayed through fillFromPaymentInput, and
 * isPendingSelection carries the product choice until the product list arrives.
 */
package app.payments.dstv;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.obledor.com.uicomponents.pickerView.PickerView;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import alert.Action;
import alert.AlertButtonObject;
import alert.Dialogs;

import callbacks.SelectionResultListener;
import contracts.ConfigurationItemsListener;
import callbacks.ResponseCallback;

import confirmation.TransactionConfirmation;

import app.filter.PageRouter;

import picker.PickerItem;

import app.ui.TextFormatter;

import app.util.CurrencyFormatter;
import app.util.DateHelper;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.payments.Dstv.DstvPaymentsManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.components.CustomPickerView;
import com.obledor.android.dfcumobile.components.productChooser.ProductChooserFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.inputs.DstvPaymentInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDstvBusinessUnit;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDstvCustomerDetails;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDstvGetProducts;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.objects.ConfigurationItemObj;
import com.obledor.android.dfcumobile.objects.NonEditableFields;
import com.obledor.android.dfcumobile.objects.PageData;
import com.obledor.android.dfcumobile.objects.Product;

import scheduling.ui.SchedulingFragment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class DstvPaymentFragment extends TransactionFormFragment<DstvPaymentInput> implements SelectionResultListener, ConfigurationItemsListener {

    private static final String TAG = DstvPaymentFragment.class.getSimpleName();
    /**
     * Uses the hash of the Class object, so every instance in one process run tags its requests to
     * the parent with the same id.
     */
    private static final Integer REQUEST_ID = DstvPaymentFragment.class.hashCode();


    private CustomEditTextView deviceIdentifierInput;
    private CustomEditTextView amountInput;
    private Button submitButton;

    private TextView exchangeRateView;
    private TextView currencyView;

    /**
     * Kept in the same order as the business unit picker's items, so a picker position is used
     * directly as an index here. It is null until the first successful business unit response.
     */
    private ArrayList<ResponseDstvBusinessUnit.ResponseDstvBussinessUnitResult> businessUnits;
    /**
     * After the products callback runs, this holds only the products that have a name, one for
     * each picker row in the same order, so productPicker positions index it directly.
     */
    private List<Product> products;
    private CustomPickerView businessUnitPicker;
    private CustomPickerView productPicker;
    private CustomPickerView paymentOptionPicker;

    /**
     * Position 0 is the total payment and position 1 is another value; other code tests for
     * "position != 0" to mean a typed custom amount.
     */
    private ArrayList<PickerItem> paymentOptionItems;

    /**
     * Currency of the account chosen in the product chooser, set in onProductSelected. It stays
     * null until an account is picked, and validateForm refuses to submit while it is null.
     */
    private String currency;

    private ResponseDstvCustomerDetails customerDetails;
    /**
     * Last successful exchange response. validateForm and buildAndSubmitPayment read its values
     * whenever the account currency is not UGX.
     */
    private ResponseExchangesValue exchangeValue;
    private Product selectedProduct;
    /**
     * Account number from the parent's page data; when present, loadProductChooser opens the
     * chooser with that account preselected.
     */
    private String selectedProductNumber;
    private ProductChooserFragment productChooserFragment;
    private SchedulingFragment schedulingFragment;

    private SuperRelativeLayout rootLayout;
    private DstvPaymentsManagerFragment paymentsManagerFragment;

    /**
     * Amount text at the time of the last exchange request or response. validateForm compares it
     * with the field to detect edits made since the rate was fetched.
     */
    private String lastAmount = "";
    /**
     * Identifier used for the last customer lookup. It starts empty, so the first non-empty entry
     * differs from it and triggers a lookup.
     */
    private String deviceIdentifier = "";
    private boolean businessUnitsUnavailable;
    /**
     * True for the total-payment option. It decides which amount is sent for conversion, which
     * response value fills the amount field, and the "1"/"2" mode flag in the submitted input.
     */
    private boolean isDefaultCurrencyMode = true;
    /**
     * Only the first successful customer lookup requests products; later lookups keep the loaded
     * list and only re-apply a pending selection.
     */
    private boolean isFirstLoad = true;
    /**
     * Set by fillFromPaymentInput and consumed by selectPendingProduct. While it is set, the
     * customer callback does not overwrite the amount with the product price.
     */
    private boolean isPendingSelection = false;
    private int selectedProductPosition = 0;
    /**
     * Last amount parsed by the focus and key listeners, starting at zero. BigDecimal.equals
     * compares scale, so changing "10" to "10.00" counts as a change and sends a new rate request.
     */
    private BigDecimal customAmount = BigDecimal.ZERO;
    private CustomerProduct selectedAccount;
    private DstvPaymentInput paymentInput;
    private FavouriteInput favourite;
    private SchedulingFragment.ScheduleConfig scheduleSelection;
    private int selectedBusinessUnitPosition;

    /**
     * All four callbacks are built once, in field initialisers, and reused for every repeated
     * request. They only read fields when invoked, so building them before onCreate is harmless.
     */
    private ResponseCallback<ResponseDstvCustomerDetails> customerDetailsCallback = createCustomerCallback();
    private ResponseCallback<ResponseDstvBusinessUnit> businessUnitCallback = createBusinessUnitCallback();
    private ResponseCallback<ResponseDstvGetProducts> productsCallback = createProductsCallback();
    private ResponseCallback<ResponseExchangesValue> exchangeCallback = createExchangeCallback();


    // called once when fragment starts
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires this fragment to be hosted as a child of the payments manager. The
        // lines below dereference the parent without a further null check.
        paymentsManagerFragment = (DstvPaymentsManagerFragment) getParentFragment();
        if(paymentsManagerFragment!=null) {
            paymentsManagerFragment.setLoadingView(this);
            paymentsManagerFragment.setResultListener(this);
        }

        resetToolbar();

        // prevent the fragment from being destroyed when there is
        // a change to the configuration i.e Portrait to Landscape mode
        setRetainInstance(true);

        PageData pageData = paymentsManagerFragment.getPageData();
        if(pageData != null) {
            // Read before onCreateView so that loadProductChooser can open with this account
            // preselected.
            selectedProductNumber = pageData.getSelectedProductNumber();
        }

        if(paymentsManagerFragment.getFavouriteController().getFavouriteInput() != null){
            // Kept so the submitted confirmation carries the favourite's id; without a favourite
            // the id is an empty string.
            favourite = paymentsManagerFragment.getFavouriteController().getFavouriteInput();
        }

        onFragmentCreated();
    }

    private void onFragmentCreated() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_dstv_step_1, container, false);

        // The chooser goes into chooser_frame, and its selection comes back through
        // onProductSelected, which sets the currency used by every exchange request.
        loadProductChooser();

        setupViews();

        hideFavouriteIcon();

        super.onCreateView(inflater, container, savedInstanceState);

        return rootLayout;
    }

    /**
     * Looks up each widget, attaches its listener, fills the payment options and starts the
     * business unit request. The listeners only run after the user acts, which is why amountInput
     * can be assigned after the option picker's listener that uses it.
     */
    private void setupViews(){
        businessUnitPicker = (CustomPickerView) rootLayout.findViewById(R.id.business_unit_sp);
        businessUnitPicker.setPickerErrorMessageText(getString(R.string.error_invalid_option));
        businessUnitPicker.setPickerLabelChangeListener(new PickerView.PickerLabelChangeListener() {
            @Override
            public void onLabelChanged() {
                // A selection change re-runs the customer lookup, but onDeviceIdentifierChanged
                // only sends it when the identifier text differs from the last one looked up.
                if (!businessUnitPicker.getSelectedPositions().isEmpty()) {
                    selectedBusinessUnitPosition = businessUnitPicker.getSelectedPositions().get(0);
                    onDeviceIdentifierChanged();
                    clearBusinessUnit();
                }
            }
        });

        productPicker = (CustomPickerView) rootLayout.findViewById(R.id.products_sp);
        productPicker.setPickerErrorMessageText(getString(R.string.error_invalid_option));
        productPicker.setPickerLabelChangeListener(new PickerView.PickerLabelChangeListener() {
            @Override
            public void onLabelChanged() {
                // Because the products callback builds the picker rows and the filtered list in
                // one loop, this position selects the matching Product.
                int position = productPicker.getSelectedPositions().get(0);
                selectedProductPosition = productPicker.getSelectedPositions().get(0);
                // Starts from an empty list each time, because addProductRows appends its rows to
                // the list it is given.
                List<Pair<String,String>> products = new ArrayList<>();
                selectedProduct = DstvPaymentFragment.this.products.get(position);
                addProductRows(selectedProduct,products);
                // Refreshes the conversion for the new price; requestExchangeRate sends nothing
                // for a UGX account or a zero price.
                requestExchangeRate();
                clearProduct();
            }
        });

        paymentOptionPicker = (CustomPickerView) rootLayout.findViewById(R.id.payment_options_sp);
        paymentOptionPicker.setPickerErrorMessageText(getString(R.string.error_invalid_option));
        paymentOptionPicker.setPickerLabelChangeListener(new PickerView.PickerLabelChangeListener() {
            @Override
            public void onLabelChanged() {
                // Placeholder amount; for a non-UGX account the exchange response that follows
                // replaces it.
                amountInput.setText("1");
                // Any position other than 0 means a custom amount, so the extra amount field is
                // shown and conversion uses the typed text instead of the product price.
                if(paymentOptionPicker.getSelectedPositions().get(0)!=0) {
                    rootLayout.findViewById(R.id.other_value_amount).setVisibility(View.VISIBLE);
                    isDefaultCurrencyMode = false;
                    requestExchangeRate();
                }else {
                    rootLayout.findViewById(R.id.other_value_amount).setVisibility(View.GONE);
                    isDefaultCurrencyMode = true;
                    requestExchangeRate();
                }
                clearPaymentOption();
            }
        });

        paymentOptionItems = new ArrayList<>();
        // The order of these two adds fixes positions 0 and 1, which the listener, validateForm,
        // buildAndSubmitPayment and fillFromPaymentInput all rely on.
        paymentOptionItems.add(new PickerItem(getString(R.string.payments_dstv_total_payment)));
        paymentOptionItems.add(new PickerItem(getString(R.string.payments_dstv_other_value)));
        paymentOptionPicker.setListItems(paymentOptionItems);


        // The business unit list is needed before anything else, since both customer and product
        // requests index businessUnits by the picker selection.
        paymentsManagerFragment.requestBusinessUnit(REQUEST_ID, businessUnitCallback);
        showLoading();

        amountInput = (CustomEditTextView)rootLayout.findViewById(R.id.amount_et);
        amountInput.getEditTextView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false in every branch leaves the event unconsumed, so the keyboard's
                // own action (moving focus or closing) still runs after the rate request.
                if(actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                    requestExchangeRate();
                    return false;
                }else{
                    return false;
                }

            }
        });

        amountInput.getEditTextView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs on both gaining and losing focus. Text that is not a plain number is
                // ignored.
                if(!TextUtils.isEmpty(amountInput.getText())) {
                    BigDecimal possibleCustomAmount;
                    try {
                        possibleCustomAmount = new BigDecimal(amountInput.getText());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    if(!possibleCustomAmount.equals(customAmount)){
                        customAmount = possibleCustomAmount;
                        requestExchangeRate();
                        return;
                    }
                }
            }
        });

        amountInput.getEditTextView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The event's action is not checked, so this runs on both key down and key up. The
                // first pass stores the new amount, requests a rate and consumes the event; the
                // second sees an equal value and returns false.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && !TextUtils.isEmpty(amountInput.getText())) {
                    BigDecimal possibleCustomAmount;
                    try {
                        possibleCustomAmount = new BigDecimal(amountInput.getText());
                    } catch (NumberFormatException e) {
                        return false;
                    }
                    if(!possibleCustomAmount.equals(customAmount)){
                        customAmount = possibleCustomAmount;
                        requestExchangeRate();
                        return true;
                    }
                }
                return false;
            }
        });

        currencyView = (TextView)rootLayout.findViewById(R.id.currency_tv);

        deviceIdentifierInput = (CustomEditTextView)rootLayout.findViewById(R.id.device_identifier_et);
        deviceIdentifierInput.getEditTextView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A lookup needs a chosen business unit because requestCustomerDetails reads
                // businessUnits at the picker's first selected position.
                if(!businessUnitPicker.getSelectedPositions().isEmpty()) {
                    if(actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                        onDeviceIdentifierChanged();
                        return false;
                    }else{
                        return false;
                    }
                }
                return false;
            }
        });

        submitButton = (Button)rootLayout.findViewById(R.id.generic_trx_btn);
        // Stays hidden until a customer lookup succeeds; the customer callback shows it and its
        // error path hides it again.
        submitButton.setVisibility(View.GONE);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // buildAndSubmitPayment reads the profile, quote and basket from these details, so
                // submission waits for a successful lookup.
                if(validateForm()&& customerDetails!=null){
                    buildAndSubmitPayment(customerDetails);
                }
            }
        });

        exchangeRateView = (TextView)rootLayout.findViewById(R.id.exchangeRate_tv);

        initialize(1000004, REQUEST_ID, this);
    }

    private ResponseCallback<ResponseDstvBusinessUnit> createBusinessUnitCallback(){
        return new ResponseCallback<ResponseDstvBusinessUnit>(){
            @Override
            public void onSuccess(ResponseDstvBusinessUnit response) {
                // A null result and a null list both lead to the same generic server error.
                if(response.getResult() != null) {
                businessUnits = response.getResult();
                if(businessUnits != null) {
                    // Rows are added in list order, which keeps picker position i matched to
                    // businessUnits.get(i).
                    ArrayList<PickerItem> pickerBusinessUnits = new ArrayList<PickerItem>();
                    businessUnitsUnavailable = false;
                    for (int i = 0; i < businessUnits.size(); i++) {
                        pickerBusinessUnits.add(new PickerItem(businessUnits.get(i).getBusinessUnitDescription()));
                    }
                    businessUnitPicker.setListItems(pickerBusinessUnits);

                        // When a saved input arrived before the units, it is replayed now;
                        // fillFromPaymentInput needs businessUnits to select the unit and start
                        // the lookup.
                        if(paymentInput != null) {
                            fillFromPaymentInput();
                        }

                }else{
                        businessUnitsUnavailable = true;
                        showErrorMessage(getString(R.string.error_generic_server_error_message));
                    }
                }else{
                    businessUnitsUnavailable = true;
                    showErrorMessage(getString(R.string.error_generic_server_error_message));
                }
            }

            @Override
            public void onError(String message, ErrorObj errorObj) {
                showErrorDialog(message);

            }
        };
    }

    private ResponseCallback<ResponseDstvCustomerDetails> createCustomerCallback(){
        return new ResponseCallback<ResponseDstvCustomerDetails>() {
            @Override
            public void onSuccess(ResponseDstvCustomerDetails response) {
                // A null response or result leaves the screen unchanged, with no message shown.
                if(response != null && response.getResult() != null) {
                    customerDetails = response;

                    rootLayout.findViewById(R.id.payments_details).setVisibility(View.VISIBLE);
                    submitButton.setVisibility(View.VISIBLE);

                    ((ViewGroup) rootLayout.findViewById(R.id.customer_details)).removeAllViews();
                    ((ViewGroup) rootLayout.findViewById(R.id.payment_details)).removeAllViews();
                    List<Pair<String, String>> customerDetails = new ArrayList<>();
                    List<Pair<String, String>> paymentDetails = new ArrayList<>();
                    Pair<String, String> firstname = new Pair<>(getString(R.string.payments_dstv_name), response.getResult().getProfile().getFirstName());
                    Pair<String, String> lastname = new Pair<>(getString(R.string.payments_dstv_last_name), response.getResult().getProfile().getLastName());
                    Pair<String, String> customerNumber = new Pair<>(getString(R.string.payments_dstv_customer_number), "" + response.getResult().getProfile().getCustomerNumber());
                    Pair<String, String> accountStatus = new Pair<>(getString(R.string.payments_dstv_account_status), response.getResult().getProfile().getAccountStatus());

                    customerDetails.add(firstname);
                    customerDetails.add(lastname);
                    customerDetails.add(customerNumber);
                    customerDetails.add(accountStatus);
                    LinearLayout customerContainer = (LinearLayout) rootLayout.findViewById(R.id.customer_details);
                    for (Pair<String, String> pair : customerDetails) {
                        View view = getActivity().getLayoutInflater().inflate(R.layout.generic_label_value, null);
                        ((TextView) view.findViewById(R.id.label)).setText(pair.first);
                        ((TextView) view.findViewById(R.id.value)).setText(pair.second);
                        customerContainer.addView(view);
                    }

                    // The products request uses this customer's number. On later lookups, the
                    // existing list is kept and only a pending saved product is re-selected.
                    if (isFirstLoad) {
                        requestProducts(response.getResult().getProfile().getCustomerNumber());
                        isFirstLoad = false;
                    } else {
                        selectPendingProduct();
                    }

                    // Show Payment Details
                    Pair<String, String> date = new Pair<>(getString(R.string.payments_dstv_payment_date), TextFormatter.formatTimestamp(response.getResult().getQuote().getDueDate()));
                    // The balance is shown as an absolute value, so a due balance of -25000
                    // displays as 25000 followed by the account currency.
                    Pair<String, String> balance = new Pair<>(getString(R.string.payments_dstv_payment_balance), response.getResult().getQuote().getBalanceDue().abs() + " " + currency);
                    paymentDetails.add(date);
                    paymentDetails.add(balance);
                    LinearLayout paymentContainer = (LinearLayout) rootLayout.findViewById(R.id.payment_details);
                    for (Pair<String, String> pair : paymentDetails) {
                        View view = getActivity().getLayoutInflater().inflate(R.layout.generic_label_value, null);
                        ((TextView) view.findViewById(R.id.label)).setText(pair.first);
                        ((TextView) view.findViewById(R.id.value)).setText(pair.second);
                        paymentContainer.addView(view);
                    }

                    // For a non-UGX account the conversion is refreshed, since the details that
                    // feed it may have changed.
                    if (!"UGX".equalsIgnoreCase(currency)) {
                        requestExchangeRate();
                    }

                    if (selectedProduct != null && !isPendingSelection) {
                        // toBigInteger drops the fraction, so a price of 1250.75 fills the field
                        // with "1250". This is skipped while a saved input is being replayed, so
                        // its amount is kept.
                        amountInput.setText("" + selectedProduct.getPrice().toBigInteger().toString());
                    }
                }
            }

            @Override
            public void onError(String message, ErrorObj errorObj) {
                // Hiding the details and submit button keeps a failed lookup from leaving an
                // earlier customer's data open for submission.
                rootLayout.findViewById(R.id.payments_details).setVisibility(View.GONE);
                submitButton.setVisibility(View.GONE);
                showErrorDialog(message);
            }
        };
    }

    private ResponseCallback<ResponseDstvGetProducts> createProductsCallback(){
        return new ResponseCallback<ResponseDstvGetProducts>() {
            @Override
            public void onSuccess(ResponseDstvGetProducts response) {
                if(response != null && response.getResult()!=null) {
                // Products with a null or empty name are dropped, and the list is replaced with
                // the named ones so picker rows and list entries stay aligned.
                products = response.getResult().getProducts();
                if(products == null) {
                    rootLayout.findViewById(R.id.payments_details).setVisibility(View.GONE);
                    submitButton.setVisibility(View.GONE);
                    showErrorDialog(getString(R.string.error_generic_server_error_message));
                    return;
                    }
                ArrayList<PickerItem> productList = new ArrayList<>();
                List<Product> namedProducts = new ArrayList<>();
                for (int i = 0; i < products.size(); i++) {
                    if(products.get(i).getProductName() != null && !products.get(i).getProductName().equals("")) {
                        productList.add(new PickerItem(products.get(i).getProductName()));
                        namedProducts.add(products.get(i));
                    }
                    }
                products = namedProducts;
                productPicker.setListItems(productList);
                // Now that the list exists, a product from a saved input can be selected.
                selectPendingProduct();
                }
                ((ViewGroup) rootLayout.findViewById(R.id.product_details)).removeAllViews();
                List<Pair<String, String>> productsRows = new ArrayList<>();
            }

            @Override
            public void onError(String message, ErrorObj errorObj) {
                rootLayout.findViewById(R.id.payments_details).setVisibility(View.GONE);
                submitButton.setVisibility(View.GONE);
                showErrorDialog(message);
            }
        };
    }

    private ResponseCallback<ResponseExchangesValue> createExchangeCallback(){
        return new ResponseCallback<ResponseExchangesValue>() {
            @Override
            public void onSuccess(ResponseExchangesValue response) {
                // Stored before the amount is written, so validateForm and buildAndSubmitPayment
                // read the same response that filled the field.
                exchangeValue = response;
                response.getResult().getValueTo();
                // Total mode shows the product price converted to the account currency; custom
                // mode shows the response's value. A failure while formatting writes "0".
                if(isDefaultCurrencyMode) {
                    try {
                        amountInput.setText(TextFormatter.formatDecimal(response.getResult().getValueDefaultCurrency(),2));
                    }catch (Exception e){
                        amountInput.setText("0");
                    }
                }else {
                    try{
                        amountInput.setText(TextFormatter.formatDecimal(response.getResult().getValue(),2));
                    }catch(Exception e){
                        amountInput.setText("0");
                    }

                }
                // Recording the text just written lets validateForm's freshness check pass until
                // the user edits the amount again.
                lastAmount = amountInput.getText();
                exchangeRateView.setVisibility(View.VISIBLE);
                exchangeRateView.setText(formatExchangeRate(response));
            }

            @Override
            public void onError(String message, ErrorObj errorObj) {
                showErrorDialog(message);
            }
        };
    }

    /**
     * Clears the product rows, appends a name row and a price row to the given list, and inflates
     * one label/value view for every pair in the list. Any pairs already in the list are shown
     * too.
     */
    private void addProductRows(Product product, List<Pair<String, String>> rows) {
        ((ViewGroup) rootLayout.findViewById(R.id.product_details)).removeAllViews();
        Pair<String, String> productName = new Pair<>(getString(R.string.payments_dstv_product_name), product.getProductName());
        Pair<String, String> productPrice = new Pair<>(getString(R.string.payments_dstv_product_price), product.getPrice() + " " + product.getCurrency());
        rows.add(productName);
        rows.add(productPrice);
        LinearLayout productContainer = (LinearLayout) rootLayout.findViewById(R.id.product_details);
        for (Pair<String, String> pair : rows) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.generic_label_value, null);
            ((TextView) view.findViewById(R.id.label)).setText(pair.first);
            ((TextView) view.findViewById(R.id.value)).setText(pair.second);
            productContainer.addView(view);
        }
    }

    /**
     * Shows an error alert with two buttons. The retry button's action is empty, and the second
     * button routes to the dashboard page.
     */
    public void showErrorDialog(String message){
        Action positiveListener = new Action() {
            @Override
            public void execute() {

            }
        };

        Action negativeListener = new Action() {
            @Override
            public void execute() {
                PageRouter.navigate((BaseActivity)getActivity(),
                        "dashboardPage", null, false);
            }
        };

        AlertButtonObject btn = new AlertButtonObject(getResources().getString(R.string.error_retry), positiveListener);
        AlertButtonObject btn2 = new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), negativeListener);
        showAlertDialog(null, message,btn,btn2,Dialogs.AlertType.ERROR.getCode(),false);
    }

    /**
     * Checks run in a fixed order and stop at the first failure. Several failures, such as a stale
     * identifier or a stale rate, also start a refresh, so the user taps submit again once it
     * completes.
     */
    private boolean validateForm() {

        // The scheduling errors are cleared up front so that an earlier attempt's messages do not
        // linger when a later check fails first.
        SchedulingFragment f = this.schedulingFragment;
        if(f!=null){
            f.frequencyPicker.clearError();
            f.transactionEndPicker.clearError();
            f.numberOfTransactionsField.clearError();
            f.endDatePicker.clearError();
        }

        if (paymentOptionPicker.getSelectedItems() == null) {
            paymentOptionPicker.showError();
            return false;
        }

        if(paymentOptionPicker.getSelectedItems().isEmpty()){
            paymentOptionPicker.showError();
            return false;
        }

        if (businessUnitPicker.getSelectedItems() == null) {
            businessUnitPicker.showError();
            return false;
        }

        if(businessUnitPicker.getSelectedItems().isEmpty()){
            businessUnitPicker.showError();
            return false;
        }

        if (productPicker.getSelectedItems() == null) {
            productPicker.showError();
            return false;
        }

        if(productPicker.getSelectedItems().isEmpty()){
            productPicker.showError();
            return false;
        }
        // A typed amount is only required for the custom option; in total mode the product price
        // or its conversion is used.
        if(paymentOptionPicker.getSelectedPositions().get(0)!=0) {
            if(TextUtils.isEmpty(amountInput.getText())) {
                showErrorMessage(getString(R.string.payments_makerere_error_amount));
                return false;
            }
            if(new BigDecimal(amountInput.getText()).equals(BigDecimal.ZERO)){
                showErrorMessage(getString(R.string.payments_makerere_error_amount));
                return false;
            }
        }

        // If the identifier was edited without pressing the keyboard action, the lookup starts
        // here and submission waits for its result.
        if(!deviceIdentifier.equals(deviceIdentifierInput.getText())) {
            onDeviceIdentifierChanged();
            return false;
        }

        if (f!=null && !f.isValid()) {
            return false;
        }

        // Blocks submission while no account is chosen, or while a non-UGX amount has changed
        // since the last rate was fetched.
        if(currency == null || (!currency.equals("UGX")&&!lastAmount.equals(amountInput.getText()))) {
            requestExchangeRate();
            return false;
        }

        if (selectedProduct == null) {
            showErrorMessage(getString(R.string.payments_dstv_product_invalid));
            return false;
        }

        // Chooses the amount to check against the account: the converted price for total mode with
        // a non-UGX account, the product price for UGX, or the typed amount in custom mode. The
        // base class then checks it against the balance and the schedule.
        if (selectedAccount != null && selectedProduct != null) {
            BigDecimal balance;
            if (isDefaultCurrencyMode) {
                if(!"UGX".equals(currency)) {
                    balance = new BigDecimal(exchangeValue.getResult().getValueDefaultCurrency());
                }else
                    balance = selectedProduct.getPrice();
            } else {
                balance = new BigDecimal(amountInput.getText());
            }
            return checkAvailableBalanceWithSchedule(selectedAccount, balance, f);
        }
        return true;
    }

    /**
     * Only emptiness is rejected; any non-empty text passes and is sent to the lookup.
     */
    private boolean validateDeviceIdentifier() {
        boolean valid = true;
        if(deviceIdentifierInput.getText().isEmpty()) {
            deviceIdentifierInput.setErrorMessage(getResources().getString(R.string.error_invalid_account));
            deviceIdentifierInput.showErrorState();
            valid = false;
        }
        return valid;
    }

    /**
     * Comparing with the last looked-up value means repeated keyboard actions or unit changes with
     * the same text do not send a new lookup.
     */
    public void onDeviceIdentifierChanged() {
        if(!deviceIdentifier.equals(deviceIdentifierInput.getText())) {
            deviceIdentifier = deviceIdentifierInput.getText();
            requestCustomerDetails();
        }
    }

    private void requestCustomerDetails() {
        if(validateDeviceIdentifier()) {
        // The business unit's description, not its code, is sent with the lookup.
        paymentsManagerFragment.requestCustomerDetails(REQUEST_ID, deviceIdentifier, businessUnits.get(businessUnitPicker.getSelectedPositions().get(0)).getBusinessUnitDescription(), customerDetailsCallback);
        showLoading();
        }
    }

    private void requestProducts(Integer customerNumber) {
        if(validateDeviceIdentifier()) {
        // The customer number comes from the customer details response that triggered this
        // request.
        paymentsManagerFragment.requestProducts(REQUEST_ID, customerNumber, businessUnits.get(businessUnitPicker.getSelectedPositions().get(0)).getBusinessUnitDescription(), productsCallback);
        showLoading();
        }
    }

    /**
     * Asks the parent to convert from the account currency to UGX. In total mode it sends the
     * product price (for example "45000.00" from toPlainString); in custom mode it sends the typed
     * text.
     */
    private void requestExchangeRate() {
        // lastAmount is updated even when no request follows, so a UGX account or zero-priced
        // product never leaves the form marked stale by amount.
        lastAmount = amountInput.getText();
        if(selectedProduct!=null&&selectedProduct.getPrice()!=null){
            if(!(selectedProduct.getPrice().compareTo(BigDecimal.ZERO)==0)){
                if(currency!=null && !currency.equals("UGX")) {
                    if (isDefaultCurrencyMode)
                        paymentsManagerFragment.requestExchangesValue(REQUEST_ID, currency, "UGX", selectedProduct.getPrice().toPlainString(),exchangeCallback);
                    else
                        paymentsManagerFragment.requestExchangesValue(REQUEST_ID, currency, "UGX", amountInput.getText(), exchangeCallback);
                }
            }
        }
    }

    // selects the product of the pending payment input once the products are loaded
    private void selectPendingProduct() {
        // The flag is cleared first, so each fill selects at most once. The first product whose
        // name matches wins, and no match leaves the picker as it is.
        if(isPendingSelection){
            isPendingSelection = false;
            // This local string shadows the selectedAccount field and holds the saved product's
            // name.
            String selectedAccount = null;
            if(paymentInput.getBusinessUnit() != null){
                selectedAccount = paymentInput.getProductName();
            }
            if(selectedAccount != null && products != null) {
                for(int i = 0; i < products.size(); i++){
                    if(selectedAccount.equals(products.get(i).getProductName())){
                        // Setting the position fires the product picker's listener, which sets
                        // selectedProduct, shows its rows and requests a rate.
                        productPicker.setSelectedPosition(i);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onProductSelected(Object product) {
        // The chooser's result must be a CustomerProduct. The warning flag is true only when an
        // earlier account had a different currency.
        selectedAccount = (CustomerProduct)product;
        boolean currencyChangeWarning = currency != null && !currency.equals(selectedAccount.getCurrency());
        currency = selectedAccount.getCurrency();
        currencyView.setText(currency);
        if(!"UGX".equalsIgnoreCase(currency))
        {
            if(currencyChangeWarning){
                if(exchangeValue != null && exchangeValue.getResult() != null){
                    // After a switch between currencies, the amount field briefly shows the
                    // previous response's value until the new rate request returns.
                    amountInput.setText(exchangeValue.getResult().getValue());
                }
            }
            requestExchangeRate();
            // The rate line stays visible for non-UGX accounts, and buildConfirmationDetails uses
            // that visibility to decide whether to list the rate.
            exchangeRateView.setVisibility(View.VISIBLE);
        }
        else {
            exchangeRateView.setVisibility(View.GONE);
            // A UGX account shows the product price directly with no conversion, once a product
            // is selected.
            if(selectedProduct != null)
                amountInput.setText(selectedProduct.getPrice().toPlainString());
        }
    }

    private void clearBusinessUnit() {
        businessUnitPicker.clearError();
    }

    private void clearPaymentOption() {
        paymentOptionPicker.clearError();
    }

    private void clearProduct() {
        productPicker.clearError();
    }

    @Override
    public void hideLoading() {
        rootLayout.hideLoadingView();
    }

    @Override
    public void showLoading() {
        rootLayout.showLoadingView();
    }

    @Override
    public void onTransactionLoaded(DstvPaymentInput paymentInput) {
        this.paymentInput = paymentInput;
        if(paymentsManagerFragment.getFavouriteController().getFavouriteInput() != null){
            this.favourite = paymentsManagerFragment.getFavouriteController().getFavouriteInput();
        }
        fillFromPaymentInput();
    }

    /**
     * Replays a saved input into the form: account, business unit, identifier (which starts the
     * lookup), payment option and amount, then the base class fills the schedule. It can run more
     * than once, after units load and after schedule items load, so each step is written to be
     * repeatable.
     */
    private void fillFromPaymentInput(){
        if(paymentInput != null) {
            // Hide the favourite star
            setFavouriteToolbarVisible(false);

            // set flag to select product when it's loaded
            isPendingSelection = true;
            // Show the product chooser if a product selected is available
            String productNumber = null;
            if(paymentInput.getCustomerAccountNumber() == null) {
                productNumber = paymentInput.getCustomerAccountNumber();
            }else {
                productNumber = paymentInput.getCustomerAccountNumber();
            }
            // Select the product in the chooser if it is already loaded
            if(productChooserFragment != null) {
                // Selects the saved account if the chooser already exists; it is created in
                // onCreateView, so this only runs when fill happens after view creation.
                productChooserFragment.selectProductByNumber(productNumber);
            }

            // load BUSINESS UNIT picker and set the proper value
            String businessUnit = null;
            if(paymentInput.getBusinessUnit() != null){
                businessUnit = paymentInput.getBusinessUnit();
            }
            // The saved unit is matched by description, and the first match is selected.
            if(businessUnit != null && businessUnits != null) {
                for(int i = 0; i < businessUnits.size(); i++){
                    if(businessUnits.get(i).getBusinessUnitDescription().equals(businessUnit)){
                        businessUnitPicker.setSelectedPosition(i);
                        break;
                    }
                }
            }

            String deviceId = null;
            if(paymentInput.getDeviceIdentifier() != null) {
                deviceId = paymentInput.getDeviceIdentifier();
            }
            // These methods trigger the service calls to retrieve the data
            deviceIdentifierInput.setText(deviceId);
            // Without the units no lookup can be built, so this waits; the business unit callback
            // calls fillFromPaymentInput again once they load.
            if(businessUnits != null) {
                onDeviceIdentifierChanged();
            }

            // load PAYMENT OPTIONS picker and set the proper value
            String paymentOption = null;
            if(paymentInput.getPaymentOption() != null){
                paymentOption = paymentInput.getPaymentOption();
            }
            if(paymentOption != null && paymentOptionItems != null) {
                boolean setCustomAmount = true;
                for(int i = 0; i < paymentOptionItems.size(); i++){
                    // Options are matched by their displayed label, and the first match sets both
                    // the option and the saved amount.
                    if(paymentOptionItems.get(i).label.equals(paymentOption)){
                        paymentOptionPicker.setSelectedPosition(i);
                        amountInput.setText(paymentInput.getAmount().toString());
                        setCustomAmount = false;
                        break;
                    }
                }

                // no item matched: pick the option from the option text and set the amount
                if (setCustomAmount && paymentOption.contains("Parcial")) {
                    paymentOptionPicker.setSelectedPosition(1);
                    amountInput.setText(paymentInput.getAmount().toString());
                } else if (setCustomAmount && paymentOption.contains("Total")) {
                    paymentOptionPicker.setSelectedPosition(0);
                    amountInput.setText(paymentInput.getAmount().toString());
                }
            }

            // Hands the saved input and the scheduling fragment, which may still be null, to the
            // base class together with the saved frequency code.
            fillWithData(paymentInput, schedulingFragment, paymentInput.getScheduleFrequencyCode());
        }
    }

    /**
     * Builds "<label> <amount> <currency> (<display rate>)". Total mode shows the converted value
     * in the account currency, and custom mode shows valueTo in UGX.
     */
    private String formatExchangeRate(ResponseExchangesValue response) {
        return getResources().getString(R.string.payments_nwsc_exchange_rate) + " "
                + TextFormatter.formatMoney(isDefaultCurrencyMode ? response.getResult().getValueDefaultCurrency(): response.getResult().getValueTo())+ " " + (isDefaultCurrencyMode ? currency : "UGX") + " ("
                + TextFormatter.formatMoney(response.getResult().getDisplayRate()) + ")";
    }

    @Override
    public void closeFavourite(){
        super.closeFavourite();
        // Clearing the saved input stops later callbacks from refilling the form with the
        // favourite's data.
        paymentInput = null;

        // Re-enables the identifier field in case onNonEditableFieldsLoaded locked it for the
        // favourite.
        deviceIdentifierInput.getEditTextView().setEnabled(true);
        ((ViewGroup) rootLayout.findViewById(R.id.customer_details)).removeAllViews();
        ((ViewGroup) rootLayout.findViewById(R.id.product_details)).removeAllViews();
        ((ViewGroup) rootLayout.findViewById(R.id.payment_details)).removeAllViews();
        deviceIdentifierInput.setText("");
        // Resetting the last looked-up identifier makes the next entry start a fresh lookup.
        deviceIdentifier = "";
        businessUnitPicker.clearSelection();
        rootLayout.findViewById(R.id.payments_details).setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        if(schedulingFragment != null){
            schedulingFragment.resetForm();
        }
        hideFavouriteIcon();

        // Load the product chooser
        loadProductChooser();
    }

    /**
     * Builds the chooser's filter lists and replaces the chooser_frame content with a new chooser.
     * It preselects selectedProductNumber when one came from the page data.
     */
    private void loadProductChooser() {
        ArrayList<Integer> filterCategories = new ArrayList<>();
        filterCategories.add(18);
        ArrayList<Integer> paymentProductFilters = new ArrayList<>();
        paymentProductFilters.add(1);

        if(selectedProductNumber != null) {
            productChooserFragment = ProductChooserFragment.newInstanceWithNumber(filterCategories, selectedProductNumber, paymentProductFilters, paymentsManagerFragment.getTransactionType());
        }else {
            productChooserFragment = ProductChooserFragment.newInstanceWithTitle(filterCategories, paymentProductFilters, paymentsManagerFragment.getTransactionType());
        }

        // Only replaces the chooser while attached to an activity. commitAllowingStateLoss lets
        // the commit run even after state is saved, at the cost of the change possibly being lost
        // on restore.
        if(getActivity()!=null)
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.chooser_frame, productChooserFragment).commitAllowingStateLoss();
    }

    /**
     * Builds the confirmation rows in display order. Each row is added only when its value is
     * present, so missing profile fields just shorten the list.
     */
    private ArrayList<Object> buildConfirmationDetails(DstvPaymentInput paymentInput, String scheduleDescription) {
        ArrayList<Object> details = new ArrayList<>();

        String originAccount = !TextUtils.isEmpty(selectedAccount.getDisplayNumber())?selectedAccount.getName()+" - "+ TextFormatter.formatCardNumber(selectedAccount.getDisplayNumber()):"";
        if(!TextUtils.isEmpty(selectedAccount.getDisplayNumber()))
            details.add(new ObjectDetailValue(getString(R.string.transactions_confirmation_origin_account), originAccount));

        if(!TextUtils.isEmpty(deviceIdentifier))
            details.add(new ObjectDetailValue(getString(R.string.payments_dstv_device_identifier), deviceIdentifier.trim()));

        if(!TextUtils.isEmpty(customerDetails.getResult().getBusinessUnit()))
            details.add(new ObjectDetailValue(getString(R.string.payments_dstv_business_unit), customerDetails.getResult().getBusinessUnit()));

        if(customerDetails.getResult().getProfile().getFirstName()!= null)
            details.add(new ObjectDetailValue(getString(R.string.payments_dstv_name), customerDetails.getResult().getProfile().getFirstName()));

        if(customerDetails.getResult().getProfile().getLastName()!= null)
            details.add(new ObjectDetailValue(getString(R.string.payments_dstv_last_name), customerDetails.getResult().getProfile().getLastName()));

        if(customerDetails.getResult().getProfile().getCustomerNumber()!= null)
            details.add(new ObjectDetailValue(getString(R.string.payments_dstv_customer_number), ""+customerDetails.getResult().getProfile().getCustomerNumber()));

        if(!TextUtils.isEmpty(customerDetails.getResult().getProfile().getAccountStatus()))
            details.add(new ObjectDetailValue(getString(R.string.payments_dstv_account_status), customerDetails.getResult().getProfile().getAccountStatus()));

        if(selectedProduct.getProductName()!= null)
            details.add(new ObjectDetailValue(getString(R.string.payments_dstv_product_name), selectedProduct.getProductName()));

        // The price is labelled with the input's default currency and rounded up by
        // formatMoneyCeil for display.
        BigDecimal price = selectedProduct.getPrice();
        String currency = paymentInput.getCurrencyDefault();

        if(!TextUtils.isEmpty(""+price))
            details.add(new ObjectDetailValue(getString(R.string.payments_dstv_product_price),TextFormatter.formatMoneyCeil(price)+" "+currency));

        if(customerDetails.getResult().getQuote().getDueDate()!= null)
            details.add(new ObjectDetailValue(getString(R.string.payments_dstv_payment_date), ""+DateHelper.formatParsedDateTime(customerDetails.getResult().getQuote().getDueDate())));

        // scheduleSelection must already hold the config built in buildAndSubmitPayment, which
        // runs before this method.
        if (schedulingFragment != null) {
            ArrayList<Object> scheduleDetails = buildScheduleDetails(scheduleSelection, scheduleDescription, TransactionType.Transfer);
            if (scheduleDetails != null) {
                details.addAll(scheduleDetails);
            }
        }

        // The rate row appears only while the rate line is visible, which onProductSelected keeps
        // in step with a non-UGX account.
        if(exchangeRateView.getVisibility() != View.GONE) {
            if(exchangeValue != null && exchangeValue.getResult() != null) {
                if (!TextUtils.isEmpty(exchangeValue.getResult().getDisplayRate()))
                    details.add(new ObjectDetailValue(getString(R.string.payments_dstv_exchange_rate), TextFormatter.formatMoney(exchangeValue.getResult().getDisplayRate())));
            }
        }

        return details;
    }

    /**
     * Fills amount, valueTo, currency, rate and displayRate from one of four cases: option 0 or 1,
     * times a UGX or non-UGX account. With option 0 and UGX, a price of 45000 gives amount and
     * valueTo of 45000 and both rates of 1.
     */
    private void buildAndSubmitPayment(ResponseDstvCustomerDetails customerDetails) {
        DstvPaymentInput dstvInput;
        // An empty id marks a payment that did not start from a favourite.
        String id = favourite != null ? favourite.getiD() : "";
        String currency;
        BigDecimal amount;
        BigDecimal valueTo;
        BigDecimal rate;
        BigDecimal displayRate;
        // Relies on validateForm having confirmed that a payment option is selected.
        int pos = paymentOptionPicker.getSelectedPositions().get(0);
        if(pos==0){
            if(!this.currency.equalsIgnoreCase("UGX")) {
                amount = new BigDecimal(exchangeValue.getResult().getValue());
                valueTo = new BigDecimal(exchangeValue.getResult().getValueDefaultCurrency());
                currency = this.currency;
                rate = new BigDecimal(exchangeValue.getResult().getRate());
                displayRate = new BigDecimal(exchangeValue.getResult().getDisplayRate());
            }else
            {
                amount = selectedProduct.getPrice();
                valueTo = selectedProduct.getPrice();
                currency = "UGX";
                rate = BigDecimal.ONE;
                displayRate = BigDecimal.ONE;
            }
        }else{
            // Custom amount with a non-UGX account: the typed account-currency value becomes
            // valueTo, and the response's valueTo becomes amount.
            if(!this.currency.equalsIgnoreCase("UGX")) {
                amount = new BigDecimal(exchangeValue.getResult().getValueTo());
                valueTo = new BigDecimal(amountInput.getText().toString());
                currency = this.currency;
                rate = new BigDecimal(exchangeValue.getResult().getRate());
                displayRate = new BigDecimal(exchangeValue.getResult().getDisplayRate());
            }else{
                amount = new BigDecimal(amountInput.getText());
                valueTo = new BigDecimal(amountInput.getText());
                currency = "UGX";
                rate = BigDecimal.ONE;
                displayRate = BigDecimal.ONE;
            }

        }
        // The business unit is read again by picker position. The price text joins the product
        // price with the chosen currency, and the mode flag is "1" for total and "2" for custom.
        dstvInput = new DstvPaymentInput(
                businessUnits.get(businessUnitPicker.getSelectedPositions().get(0)).getBusinessUnitCode(),
                businessUnits.get(businessUnitPicker.getSelectedPositions().get(0)).getBusinessUnitDescription(),
                deviceIdentifier,
                customerDetails.getResult().getProfile().getFirstName(),
                customerDetails.getResult().getProfile().getLastName(),
                customerDetails.getResult().getProfile().getAccountStatus(),
                customerDetails.getResult().getProfile().getCustomerNumber(),
                selectedProduct.getProductKey(),
                selectedProduct.getProductName(),
                selectedProduct.getPrice()+" "+currency,
                customerDetails.getResult().getQuote().getDueDate(),
                customerDetails.getResult().getBasketId(),
                customerDetails.getResult().getProfile().getInvoicePeriod(),
                valueTo,
                currency,
                rate,
                displayRate,
                amount,
                "UGX",
                isDefaultCurrencyMode?"1":"2",
                null ,null,
                selectedAccount.getDisplayNumber());

        String description;
        // The assignment inside the condition stores the schedule config for
        // buildConfirmationDetails. A null config takes the else branch and leaves description
        // empty.
        if (schedulingFragment != null && (scheduleSelection = schedulingFragment.buildScheduleConfig()) != null) {
            description = null;
            String frequency = null;
            // If the frequency index is outside the generic items, frequency and description stay
            // null and the schedule is still attached.
            try{
                frequency = getGenericItems().get(scheduleSelection.getFrequencyIndex()).getEntityId();
            }catch (Exception e){

            }
            try{
                description = getGenericItems().get(scheduleSelection.getFrequencyIndex()).getDescription();
            }catch (Exception e){

            }


            // Schedule type ids start at 1, so recurrent option index 0 maps to id 1.
            dstvInput.setScheduleInput(new ScheduleInput(frequency,
                    description,
                    ScheduleInput.ScheduleType.fromId(scheduleSelection.getRecurrentOptionIndex() + 1),
                    scheduleSelection.isRecurrent(),
                    DateHelper.formatDate(scheduleSelection.getStartDate()),
                    DateHelper.formatDate(scheduleSelection.getEndDate()),
                    scheduleSelection.getNumberOfTransactions()));
        } else {
            description = "";
        }

        //give input to the owner group
        paymentsManagerFragment.dispatchPaymentInput(dstvInput);

        // Must come after the schedule block, since buildConfirmationDetails reads the
        // scheduleSelection set there.
        ArrayList<Object> confirmationDetails= buildConfirmationDetails(dstvInput, description);

        // create generic confirmation object and send it to owner group
        TransactionConfirmation confirmObj   = TransactionConfirmation.create(1000004,
                (this.currency.equalsIgnoreCase("UGX")
                        ? CurrencyFormatter.formatCurrency(""+dstvInput.getAmountDefaultCurrency(),dstvInput.getCurrencyDefault(),true,true)
                        : CurrencyFormatter.formatCurrency(""+new BigDecimal(exchangeValue.getResult().getValueDefaultCurrency()).setScale(2,RoundingMode.UP).toPlainString(),dstvInput.getCurrency(),true,true)),
                dstvInput.getCurrency(),
                confirmationDetails,
                id,
                getString(R.string.main_menu_payments_dstv_payments),
                R.drawable.ic_op_payments_services);

        // The confirmation is set before goToNextStep so the next step finds it.
        paymentsManagerFragment.setConfirmation(confirmObj);
        paymentsManagerFragment.goToNextStep();
    }

    @Override
    public void onNonEditableFieldsLoaded(List<NonEditableFields> nonEditableFields) {
        // The identifier field is disabled if any entry carries the matching label id; duplicate
        // entries simply disable it again.
        for (NonEditableFields field : nonEditableFields) {
            // only the device identifier label can be locked
            if(field.getTransactionLabelId().intValue() != 5009){
                continue;
            }
            deviceIdentifierInput.getEditTextView().setEnabled( false );
        }
    }

    @Override
    public void onConfigurationLoaded(List<ConfigurationItemObj> configItems) {
        // Two configuration keys are applied to the payment option picker through the base class
        // helper, which defines what each boolean flag means.
        applyConfigurationVisibility(paymentOptionPicker, "PARTIAL.PAYMENT", false);
        applyConfigurationVisibility(paymentOptionPicker, "PAYMENT.LIST.PRODUCTS", true);
    }

    @Override
    public void onGenericItemsLoaded(List<GenericItem> items) {
        // Scheduling is only offered when the parent enables it and the schedule items are
        // present.
        if(paymentsManagerFragment.isSchedulingEnabled()){
            if(items != null) {
                ArrayList<PickerItem> schedulePickerItems = new ArrayList<>();
                // Picker rows follow the items' order, so a frequency index from the scheduling
                // fragment maps back through getGenericItems() in buildAndSubmitPayment.
                for (int i = 0; i < items.size(); i++) {
                    schedulePickerItems.add(new PickerItem(items.get(i).getDescription()));
                }
                FragmentManager fragmentManager = getFragmentManager();
                if(fragmentManager != null){
                    rootLayout.findViewById(R.id.scheduling_frame).setVisibility(View.VISIBLE);
                    schedulingFragment = SchedulingFragment.newInstance(schedulePickerItems);
                    // commitNow attaches the scheduling fragment at once, so the
                    // fillFromPaymentInput call below can pass it to fillWithData.
                    fragmentManager.beginTransaction().replace(R.id.scheduling_frame,
                            schedulingFragment).commitNow();
                }

                BaseTransactionInput paymentObj = paymentInput;
                // A saved input with a schedule is replayed again now that the scheduling fragment
                // exists to receive it.
                if(paymentObj != null && paymentObj.getScheduleInput() != null) {
                    fillFromPaymentInput();
                }
            }
        }
    }
}
