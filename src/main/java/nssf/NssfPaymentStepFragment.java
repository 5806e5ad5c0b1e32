/*
 * Runs one NSSF payment step: the user picks a source product in an embedded chooser and types an
 * account number, which is looked up through the parent NssfPaymentsManagerFragment. A successful
 * lookup shows the employer details and total, and reveals the submit button. For a product not
 * held in UGX, an exchange-rate request and the negotiated-rate fragment supply the converted
 * amount. Submitting validates the form, builds an NssfPaymentInput and a TransactionConfirmation,
 * gives both to the parent and moves to the next step. The fields amount, selectedCurrency,
 * nssfTransaction and exchangeValue are shared by the view handlers and the two network callbacks.
 * The parent must be set in onCreate before any view or request code runs.
 */
package nssf;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.payments.Nssf.NssfPaymentsManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.components.productChooser.ProductChooserFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.inputs.NssfPaymentInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNssfTransaction;
import com.obledor.android.dfcumobile.objects.NonEditableFields;
import com.obledor.android.dfcumobile.objects.PageData;

import confirmation.TransactionConfirmation;

import app.util.CurrencyFormatter;

import app.ui.TextFormatter;

import app.filter.PageRouter;

import app.dashboard.dialogs.NegotiatedRatesFragment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class NssfPaymentStepFragment extends TransactionFormFragment<NssfPaymentInput> implements SelectionResultListener {

    private static final String TAG = NssfPaymentStepFragment.class.getSimpleName();
    private static final Integer classHash = NssfPaymentStepFragment.class.hashCode();
    private SuperRelativeLayout rootLayout;
    private ProductChooserFragment productChooserFragment;
    private FrameLayout negotiatedRateFrame;
    private NegotiatedRatesFragment negotiatedRateFragment;
    private Button submitButton;
    private CustomEditTextView accountEditText;
    private TextView exchangeRateTextView;
    /**
     * Read from the parent's page data in onCreate; when present, the chooser opens with this
     * product already selected.
     */
    private String selectedProductNumber;
    private CustomerProduct selectedProduct;
    /**
     * The UGX amount to pay: the absolute value of the looked-up total. It starts at zero, so a
     * rate request made before any lookup sends "0".
     */
    private BigDecimal amount;
    /**
     * The signed total as returned by the lookup; only passed, as text, to the negotiated-rate
     * setup.
     */
    private BigDecimal totalAmount;
    private String selectedCurrency;
    private NssfPaymentsManagerFragment paymentsFragment;
    /**
     * Text that last triggered a lookup from the editor. It is compared exactly with the field so
     * repeated editor actions on unchanged text do nothing.
     */
    private String pendingAccount = "";
    /**
     * Text last sent in a lookup request, compared case-insensitively in loadTransaction. Both
     * this field and pendingAccount are reset to "" on a lookup error so the same number can be
     * sent again.
     */
    private String lastSubmittedAccount = "";
    /**
     * Text last handled by onAccountChanged, even if empty; validateInput compares it with the
     * field to detect an unlooked-up edit.
     */
    private String lastAccountInput = "";
    private ResponseNssfTransaction nssfTransaction;
    private ResponseExchangesValue exchangeValue;
    /**
     * Picks the currency label in the rate text and the "1"/"2" code sent in the payment input;
     * initViews sets it to true.
     */
    private boolean useDefaultCurrency = true;
    /**
     * Both callbacks are built at construction and kept in fields. classHash is the class hash
     * and is shared by the transaction and exchange-rate requests.
     */
    private ResponseCallback<ResponseExchangesValue> exchangeRateCallback = createExchangeRateCallback();
    private ResponseCallback<ResponseNssfTransaction> transactionCallback = createTransactionCallback();

    public NssfPaymentStepFragment() {
        amount = BigDecimal.ZERO;
        totalAmount = BigDecimal.ZERO;
    }

    /**
     * Requests the value of amount between the selected currency and UGX. It is skipped when no
     * product is chosen yet (currency null) or the product is in UGX. The success callback hides
     * loading through the parent.
     */
    private void fetchExchangeRate() {
        if (amount == null || selectedCurrency == null || selectedCurrency.equals("UGX")) return;
        paymentsFragment.requestExchangesValue(classHash, selectedCurrency, "UGX", amount.toPlainString(), exchangeRateCallback);
        showLoading();
    }

    /**
     * The text is recorded in lastAccountInput before the empty check, so an empty submit does not
     * loop back into the lookup branch of validateInput.
     */
    private void onAccountChanged() {
        lastAccountInput = accountEditText.getText();
        if (accountEditText.getText().isEmpty()) {
            accountEditText.setErrorMessage(getResources().getString(R.string.error_invalid_account));
            accountEditText.showErrorState();
        } else {
            loadTransaction();
        }
    }

    /**
     * Sends a lookup only when the text differs, ignoring case, from the last one sent. For
     * example, "ab12" after "AB12" sends nothing. Both fields are set before the request, so a
     * second trigger while it is in flight is ignored too.
     */
    private void loadTransaction() {
        if (!accountEditText.getText().equalsIgnoreCase(lastSubmittedAccount)) {
            pendingAccount = accountEditText.getText();
            lastSubmittedAccount = accountEditText.getText();
            paymentsFragment.requestNssfTransaction(classHash, pendingAccount, transactionCallback);
            showLoading();
        }
    }

    @Override
    public void onTransactionLoaded(NssfPaymentInput transaction) {
    }

    /**
     * Builds "<label> <converted value> <currency> (<display rate>)". With useDefaultCurrency
     * true, the currency shown is the selected product's currency, not UGX.
     */
    private String buildExchangeRateText(ResponseExchangesValue responseExchangesValue) {
        StringBuilder text = new StringBuilder();
        text.append(getResources().getString(R.string.payments_nwsc_exchange_rate));
        text.append(" ").append(TextFormatter.formatMoney(responseExchangesValue.getResult().getValueDefaultCurrency())).append(" ")
                .append(useDefaultCurrency ? selectedCurrency : "UGX").append(" (").append(TextFormatter.formatMoney(responseExchangesValue.getResult().getDisplayRate())).append(")");
        return text.toString();
    }

    @Override
    public void onGenericItemsLoaded(List items) {

    }


    @Override
    public void onNonEditableFieldsLoaded(List<NonEditableFields> nonEditableFields) {
    }

    /**
     * Builds the label/value rows shown on the confirmation screen. Each optional row is added
     * only when its value is non-empty. It is called only from submitPayment, after the click
     * handler has checked that a transaction is loaded.
     */
    private ArrayList<Object> buildDetailList(NssfPaymentInput input) {
        ArrayList<Object> detailValues = new ArrayList<>();
        if (!TextUtils.isEmpty(selectedProduct.getDisplayNumber())) {
            detailValues.add(new ObjectDetailValue(getString(R.string.transactions_confirmation_origin_account),
                    selectedProduct.getName() + " - " + TextFormatter.formatCardNumber(selectedProduct.getDisplayNumber())));
        }
        if (!TextUtils.isEmpty(nssfTransaction.getResult().getEmployer())) {
            detailValues.add(new ObjectDetailValue(getString(R.string.payments_nssf_payment_employer),
                    nssfTransaction.getResult().getEmployer()));
        }

        if (!TextUtils.isEmpty(nssfTransaction.getResult().getEmployer_no())) {
            detailValues.add(new ObjectDetailValue(getString(R.string.payments_nssf_payment_employer_number),
                    nssfTransaction.getResult().getEmployer_no()));
        }
        if (!TextUtils.isEmpty(nssfTransaction.getResult().getReference())) {
            detailValues.add(new ObjectDetailValue(getString(R.string.payments_nssf_payment_transaction_number),
                    nssfTransaction.getResult().getReference()));
        }
        final BigDecimal amountValueAtDef = input.getAmountDefaultCurrency();
        final String currencyDef = input.getCurrencyDefault();
        String amountValueAtDefStr = amountValueAtDef + "";
        if (!TextUtils.isEmpty(amountValueAtDefStr)) {
            detailValues.add(new ObjectDetailValue(getString(R.string.payments_nssf_payment_amount),
                    TextFormatter.formatMoneyCeil(amountValueAtDef) + " " + currencyDef));
        }
        if (!TextUtils.isEmpty(nssfTransaction.getResult().getReference())) {
            detailValues.add(new ObjectDetailValue(getString(R.string.payments_nssf_biller_notify_amount),
                    TextFormatter.formatMoneyCeil(nssfTransaction.getResult().getTotal()) + " UGX"));
        }
        // The rate row appears only while the rate label is visible (non-UGX product) and the
        // stored response carries a display rate.
        if (exchangeRateTextView.getVisibility() != View.GONE && exchangeValue != null && exchangeValue.getResult() != null &&
                !TextUtils.isEmpty(exchangeValue.getResult().getDisplayRate())) {
            detailValues.add(new ObjectDetailValue(getString(R.string.payments_nssf_exchange_rate),
                    TextFormatter.formatMoney(exchangeValue.getResult().getDisplayRate())));
        }
        // A checked negotiated rate adds three rows: the rate, the negotiated amount in the
        // selected currency, and its reference number.
        if (negotiatedRateFragment.isNegotiatedRateChecked()) {
            detailValues.add(new ObjectDetailValue(
                    getString(R.string.general_negotiated_rate),
                    TextFormatter.formatMoney(negotiatedRateFragment
                            .getNegotiatedRateText())));
            detailValues.add(new ObjectDetailValue(
                    getString(R.string.general_negotiated_rate_amount),
                    TextFormatter.formatMoney(negotiatedRateFragment
                            .getNegotiatedAmount().toString())
                            + " " + selectedCurrency));
            detailValues.add(new ObjectDetailValue(
                    getString(R.string.general_negotiated_rate_reference_number),
                    negotiatedRateFragment.getReferenceNumber()));
        }
        return detailValues;
    }

    /**
     * Chooses the amounts and rates for the input. For a non-UGX product they all come from the
     * last exchange-rate response, which validateInput re-requests and refuses without. For a UGX
     * product the looked-up amount fills both amounts with both rates at 1. For example, 50000 UGX
     * gives 50000, 50000, 1, 1.
     */
    private void submitPayment() {
        BigDecimal amountDefaultCurrency;
        String currency;
        BigDecimal amountSelectedCurrency;
        BigDecimal rate;
        BigDecimal displayRate;
        if (!selectedCurrency.equalsIgnoreCase("UGX")) {
            amountDefaultCurrency = new BigDecimal(String.valueOf(exchangeValue.getResult().getValueDefaultCurrency()));
            currency = selectedCurrency;
            amountSelectedCurrency = new BigDecimal(String.valueOf(exchangeValue.getResult().getValue()));
            rate = new BigDecimal(String.valueOf(exchangeValue.getResult().getRate()));
            displayRate = new BigDecimal(String.valueOf(exchangeValue.getResult().getDisplayRate()));
        } else {
            amountDefaultCurrency = amount;
            currency = "UGX";
            amountSelectedCurrency = amount;
            rate = BigDecimal.ONE;
            displayRate = BigDecimal.ONE;
        }
        // The default currency is always UGX. The negotiated-rate values are passed along with the
        // checked flag whether or not the box is ticked.
        NssfPaymentInput input = new NssfPaymentInput(accountEditText.getText(), amountDefaultCurrency, amountSelectedCurrency, selectedProduct.getDisplayNumber(), null, currency,
                "UGX", nssfTransaction.getResult().getEmployer(), nssfTransaction.getResult().getEmployer_no(), useDefaultCurrency ? "1" : "2", null, rate, displayRate, negotiatedRateFragment.isNegotiatedRateChecked(),
                negotiatedRateFragment.getNegotiatedRate(), negotiatedRateFragment.getReferenceNumber(),
                negotiatedRateFragment.getNegotiatedAmount(), negotiatedRateFragment.getDirection());
        // The parent receives the input first. The confirmation built from it is then set as the
        // parent's operation handler before the step advances, so goToNextFragment must stay last.
        paymentsFragment.submitPayment(input);
        ArrayList<Object> detailValues = buildDetailList(input);
        // The headline amount is the UGX amount for UGX products. Otherwise it is the converted
        // value rounded up to two decimals with RoundingMode.UP, so 12.341 becomes 12.35.
        final String selectedAmountCurrency = selectedCurrency.equalsIgnoreCase("UGX") ? CurrencyFormatter.formatCurrency("" + input.getAmountDefaultCurrency(),
                input.getCurrencyDefault(), true, true) : CurrencyFormatter.formatCurrency(new BigDecimal(exchangeValue.getResult().getValueDefaultCurrency()).
                setScale(2, RoundingMode.UP).toPlainString(), input.getCurrency(), true, true);
        TransactionConfirmation confirmation = TransactionConfirmation.create(paymentsFragment.getTransactionType(), selectedAmountCurrency, input.getCurrency(), detailValues, "",
                getString(R.string.main_menu_payments_nssf_payments), R.drawable.ic_op_payments_taxes);
        paymentsFragment.setOperationHandler(confirmation);
        paymentsFragment.goToNextFragment();
    }

    /**
     * Places a new product chooser in chooser_frame, using the first of the parent's transaction
     * ids. It preselects selectedProductNumber when the page data gave one.
     */
    private void showProductChooser() {
        ArrayList<Integer> origin = new ArrayList<>();
        origin.add(18);
        ArrayList<Integer> destination = new ArrayList<>();
        destination.add(1);
        if (selectedProductNumber != null) {
            productChooserFragment = ProductChooserFragment.newInstanceWithNumber(origin, selectedProductNumber,
                    destination, paymentsFragment.getTransactionIds()[0]);
        } else {
            productChooserFragment = ProductChooserFragment.newInstanceWithTitle(origin, destination,
                    paymentsFragment.getTransactionIds()[0]);
        }
        // commitAllowingStateLoss lets the swap go through even if the activity has already saved
        // its state; without an activity nothing is shown.
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.chooser_frame, productChooserFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires this fragment to be a child of NssfPaymentsManagerFragment; every
        // request and navigation in the class goes through that parent.
        paymentsFragment = (NssfPaymentsManagerFragment) getParentFragment();
        if (paymentsFragment != null) {
            paymentsFragment.setLoadingView(this);
            // Registers this fragment as the parent's SelectionResultListener, the interface whose
            // notifyProductSelected this class implements.
            paymentsFragment.setResultListener(this);
        }
        resetToolbar();
        // The retained instance keeps the selection, lookup and rate fields when the activity is
        // recreated; views are rebuilt in onCreateView.
        setRetainInstance(true);
        PageData pageData = paymentsFragment.getPageData();
        if (pageData != null) {
            selectedProductNumber = pageData.getSelectedProductNumber();
        }
    }

    /**
     * The layout must be inflated first, because showLoading and every view lookup go through
     * rootLayout. Loading stays visible until a lookup or rate response hides it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_nssf_step_1, container, false);
        showLoading();
        showProductChooser();
        initViews();
        hideFavouriteIcon();
        // The superclass view is not used; the inflated layout is returned instead.
        super.onCreateView(inflater, container, savedInstanceState);
        return rootLayout;
    }

    @Override
    public void resetToolbar() {
        super.resetToolbar();
        // Also hides the favourites container in the activity's toolbar, so it needs an attached
        // activity.
        getActivity().findViewById(R.id.toolbar_container_favourites).setVisibility(View.GONE);
    }

    /**
     * Wires the form: the extra amount field is hidden, editor actions start the lookup, the
     * negotiated-rate fragment is embedded, and submit stays hidden until a lookup succeeds.
     */
    private void initViews() {
        final View otherValueAmount = rootLayout.findViewById(R.id.other_value_amount);
        otherValueAmount.setVisibility(View.GONE);
        useDefaultCurrency = true;
        accountEditText = rootLayout.findViewById(R.id.transaction_number_et);
        accountEditText.getEditTextView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // GO, NEXT and DONE all start the lookup; returning false leaves the event
                // unconsumed so the editor's default action still runs.
                if (i == EditorInfo.IME_ACTION_GO || i == EditorInfo.IME_ACTION_NEXT || i == EditorInfo.IME_ACTION_DONE) {
                    onAccountTextChanged();
                }
                return false;
            }
        });
        negotiatedRateFrame = rootLayout.findViewById(R.id.negotiated_rate_frame);
        // A new negotiated-rate fragment is placed in the frame each time the view is built, using
        // this fragment's own manager.
        negotiatedRateFragment = new NegotiatedRatesFragment();
        getFragmentManager().beginTransaction()
                .replace(R.id.negotiated_rate_frame, negotiatedRateFragment)
                .commit();
        submitButton = rootLayout.findViewById(R.id.generic_trx_btn);
        submitButton.setVisibility(View.GONE);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting needs both valid input and a loaded transaction, because
                // submitPayment and buildDetailList read nssfTransaction's result.
                if (validateInput() && nssfTransaction != null) {
                    submitPayment();
                }
            }
        });
        exchangeRateTextView = rootLayout.findViewById(R.id.exchangeRate_tv);
    }

    /**
     * On error, the retry button repeats the rate request with the current currency and amount,
     * and the other button goes to the dashboard. On success, the response is stored for
     * validation and submission, and the negotiated-rate fragment is set up with its selling flag,
     * its rate, the signed total and the currency.
     */
    private ResponseCallback<ResponseExchangesValue> createExchangeRateCallback() {
        return new ResponseCallback<ResponseExchangesValue>() {
            @Override
            public void onError(String httpError, ErrorObj rawError) {
                final Action retry = new Action() {
                    @Override
                    public void execute() {
                        paymentsFragment.requestExchangesValue(classHash, selectedCurrency, "UGX", amount.toPlainString(), exchangeRateCallback);
                    }
                };
                final Action dashboard = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };
                showStaticDialogWithFallback(null, httpError, new AlertButtonObject(getResources().getString(R.string.error_retry), retry), new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), dashboard), AlertDialogFragment.AlertType.ERROR.getCode(), false);
            }

            @Override
            public void onSuccess(ResponseExchangesValue response) {
                if (response != null) {
                    // A null response leaves any earlier rate in place.
                    exchangeValue = response;
                    paymentsFragment.hideLoading();
                    exchangeRateTextView.setText(buildExchangeRateText(response));
                    negotiatedRateFragment.setup(response.getResult().isSellingRate(), response.getResult().getRate(), totalAmount.toString(), selectedCurrency, false);
                }
            }
        };
    }

    /**
     * On error, the lookup state is cleared and details and submit are hidden. Its retry action
     * starts no request; since submit is hidden, a new lookup comes from the next editor action,
     * which now passes both duplicate checks.
     */
    private ResponseCallback<ResponseNssfTransaction> createTransactionCallback() {
        return new ResponseCallback<ResponseNssfTransaction>() {
            @Override
            public void onError(String httpError, ErrorObj rawError) {
                pendingAccount = "";
                lastSubmittedAccount = "";
                rootLayout.findViewById(R.id.payments_details).setVisibility(View.GONE);
                submitButton.setVisibility(View.GONE);
                final Action retry = new Action() {
                    @Override
                    public void execute() {
                    }
                };
                final Action dashboard = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };
                showStaticDialogWithFallback(null, httpError, new AlertButtonObject(getResources().getString(R.string.error_retry), retry), new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), dashboard), AlertDialogFragment.AlertType.ERROR.getCode(), false);
            }

            @Override
            public void onSuccess(ResponseNssfTransaction response) {
                if (response != null && response.getResult() != null) {
                    paymentsFragment.hideLoading();
                    hideLoading();
                    // amount keeps the absolute value and totalAmount the sign: a total of -120000
                    // gives amount 120000 and totalAmount -120000.
                    amount = response.getResult().getTotal().abs();
                    nssfTransaction = response;
                    rootLayout.findViewById(R.id.payments_details).setVisibility(View.VISIBLE);
                    submitButton.setVisibility(View.VISIBLE);
                    ((ViewGroup) rootLayout.findViewById(R.id.details_id)).removeAllViews();
                    List<Pair<String, String>> details = new ArrayList<>();
                    totalAmount = nssfTransaction.getResult().getTotal();
                    details.add(new Pair<>(getString(R.string.payments_nssf_payment_employer), nssfTransaction.getResult().getEmployer()));
                    details.add(new Pair<>(getString(R.string.payments_nssf_payment_employer_number), nssfTransaction.getResult().getEmployer_no()));
                    details.add(new Pair<>(getString(R.string.payments_nssf_payment_transaction_number), nssfTransaction.getResult().getReference()));
                    details.add(new Pair<>(getString(R.string.payments_nssf_biller_notify_amount), TextFormatter.formatMoneyCeil(nssfTransaction.getResult().getTotal()) + " UGX"));
                    LinearLayout layout = rootLayout.findViewById(R.id.details_id);
                    for (Pair<String, String> detail : details) {
                        // Each row is inflated without a parent and then added to the details
                        // layout.
                        View v = getActivity().getLayoutInflater().inflate(R.layout.generic_label_value, null);
                        ((TextView) v.findViewById(R.id.label)).setText(detail.first);
                        ((TextView) v.findViewById(R.id.value)).setText(detail.second);
                        layout.addView(v);
                    }
                    // The rate is requested again because any earlier rate was computed for the
                    // old amount, such as 0 before the first lookup. With no product chosen the
                    // currency is null, this test passes, and fetchExchangeRate returns at its
                    // null check.
                    if (!"UGX".equalsIgnoreCase(selectedCurrency)) {
                        fetchExchangeRate();
                    }
                }
            }
        };
    }

    /**
     * The exact comparison here lets case-only edits through to onAccountChanged, which updates
     * lastAccountInput. loadTransaction then drops them: after "AB12", typing "ab12" sends no
     * request.
     */
    private void onAccountTextChanged() {
        if (!pendingAccount.equals(accountEditText.getText())) {
            pendingAccount = accountEditText.getText();
            onAccountChanged();
        }
    }

    private boolean validateInput() {
        // An empty account fails at once with the field's error state, and skips the lookup and
        // balance checks.
        boolean valid = true;
        if (accountEditText.getText().isEmpty()) {
            valid = false;
            accountEditText.setErrorMessage(getResources().getString(R.string.error_invalid_account));
            accountEditText.showErrorState();
        }
        // The account number changed since the last lookup, so it is looked up again first.
        if (valid && !lastAccountInput.equals(accountEditText.getText())) {
            onAccountChanged();
            // Returns false so that a submit click with changed text only starts the lookup.
            // onAccountChanged stores the text in lastAccountInput and does not validate, so the
            // next click takes the other branch.
            return false;
        } else {
            if (selectedProduct != null && amount != null) {
                // For a non-UGX account the balance is checked against the converted value from
                // the last exchange-rate response. Without one the rate is requested again and
                // this submit is dropped.
                if (!"UGX".equals(selectedCurrency) && (exchangeValue == null || exchangeValue.getResult() == null)) {
                    fetchExchangeRate();
                    return false;
                }
                // The balance is checked against the UGX amount, or against the converted value
                // from the stored rate response for other currencies.
                BigDecimal validationAmount = "UGX".equals(selectedCurrency) ? amount : new BigDecimal(exchangeValue.getResult().getValueDefaultCurrency());
                valid &= checkAvailableBalance(selectedProduct, validationAmount);
            }
            // validate runs even when the earlier checks failed, so its own errors show too. The
            // result is false if either part fails.
            boolean valid2 = negotiatedRateFragment.validate();
            return valid2 ? valid : valid2;
        }
    }

    /**
     * The chosen product sets the currency. A non-UGX product requests a rate and shows the rate
     * label and negotiated-rate frame; a UGX product hides both. The hidden label keeps the rate
     * row out of the confirmation.
     */
    @Override
    public void notifyProductSelected(Object item) {
        selectedProduct = (CustomerProduct) item;
        selectedCurrency = selectedProduct.getCurrency();
        if (!"UGX".equalsIgnoreCase(selectedCurrency)) {
            fetchExchangeRate();
            exchangeRateTextView.setVisibility(View.VISIBLE);
            negotiatedRateFrame.setVisibility(View.VISIBLE);
        } else {
            exchangeRateTextView.setVisibility(View.GONE);
            negotiatedRateFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Loading is drawn by the root layout, so neither this method nor showLoading may run before
     * onCreateView.
     */
    @Override
    public void hideLoading() {
        rootLayout.hideLoading();
    }

    @Override
    public void showLoading() {
        rootLayout.showLoading();
    }
}
