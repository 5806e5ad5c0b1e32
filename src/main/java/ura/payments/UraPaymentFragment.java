/*
 * Runs a tax payment form inside a parent payments manager fragment. The user picks a source
 * account from a product chooser and types a reference number, and the fragment looks up the bill,
 * lists its details and opens a confirmation step. Lookups and exchange-rate requests go through
 * the parent and come back on two callback objects, which write the shared fields uraDetails,
 * amount, uraAmount and exchangeValue. For an account not held in UGX, a rate is requested once a
 * currency and an amount are known, and the converted values drive the balance check, the payment
 * input and the negotiated-rate section. Submitting needs a successful lookup for the text now in
 * the field; if the text has changed, submit starts a new lookup instead.
 */
package ura.payments;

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

import app.dashboard.dialogs.NegotiatedRatesFragment;
import app.filter.PageRouter;
import app.ui.TextFormatter;
import app.util.CurrencyFormatter;

import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.payments.Ura.UraPaymentsManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.components.productChooser.ProductChooserFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.inputs.UraPaymentInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUraDetails;
import com.obledor.android.dfcumobile.objects.NonEditableFields;
import com.obledor.android.dfcumobile.objects.PageData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import operations.PaymentConfirmation;

/**
 * The product chooser reports the picked account through notifyCallback. The loaded-data hooks
 * inherited from TransactionFormFragment have empty bodies, so this form builds its state only
 * from its own lookup and rate requests.
 */
public class UraPaymentFragment extends TransactionFormFragment<UraPaymentInput> implements SelectionResultListener {

    private final static String TAG = UraPaymentFragment.class.getSimpleName();
    /**
     * Passed as the first argument of each request this fragment sends through the parent manager.
     */
    private final static Integer classHash = UraPaymentFragment.class.hashCode();

    /**
     * Taken from getParentFragment in onCreate. It carries requests, the loading view, page data,
     * the payment input and navigation to the next step.
     */
    private UraPaymentsManagerFragment paymentsManagerFragment;
    /**
     * Read from the parent's page data in onCreate; when it is non-null, the chooser is built to
     * preselect this product.
     */
    private String selectedProductNumber;

    private ProductChooserFragment productChooser;
    private CustomerProduct selectedProduct;
    private Button genericTrxButton;
    private CustomEditTextView accountInput;
    private FrameLayout negotiatedRateFrame;
    private NegotiatedRatesFragment negotiatedRateFragment;
    private SuperRelativeLayout rootLayout;
    /**
     * Currency of the chosen account. It stays null until notifyCallback runs, and
     * requestExchangeRate sends nothing while it is null.
     */
    private String currency;
    private ResponseUraDetails uraDetails;
    private ResponseExchangesValue exchangeValue;
    /**
     * Set to true here and again in setupViews and not changed elsewhere in this class. The
     * payment input therefore carries "1", and the rate text names the account currency.
     */
    private boolean sellingRate = true;
    /**
     * Reference text of the last lookup actually sent. onAccountEdited and validateForSubmit
     * compare the field against it to decide whether a new lookup is needed.
     */
    private String lastAccount = "";
    private String accountNumber = "";
    /**
     * Raw signed amount from the lookup, handed to the negotiated-rate section. The amount field
     * below holds its absolute value: a looked-up -150000 gives uraAmount -150000 and amount
     * 150000.
     */
    private BigDecimal uraAmount = BigDecimal.ZERO;
    private BigDecimal amount = BigDecimal.ZERO;
    /**
     * Each callback is built once, when the fragment is created, so the retry action can pass the
     * same object again.
     */
    private ResponseCallback<ResponseExchangesValue> exchangeRateCallback = createExchangeRateCallback();
    private ResponseCallback<ResponseUraDetails> uraDetailsCallback = createUraDetailsCallback();
    private TextView exchangeRateView;

    @Override
    public void onNonEditableFieldsLoaded(List<NonEditableFields> fields) {

    }

    @Override
    public void onTransactionLoaded(UraPaymentInput transaction) {

    }

    @Override
    public void onGenericItemsLoaded(List transactionTypes) {

    }

    private void registerCallbacks() {

    }

    /**
     * Before any lookup, amount is still zero, so picking a foreign account first sends "0". The
     * lookup's success path calls this again with the real amount.
     */
    private void requestExchangeRate() {
        if (amount != null && currency != null && !currency.equals("UGX")) {
            paymentsManagerFragment.requestExchangesValue(classHash, currency, "UGX", amount.toPlainString(), exchangeRateCallback);
            showLoading();
        }
    }

    private void fetchUraDetails() {
        accountNumber = accountInput.getText();
        // validateAccountInput also requires the negotiated-rate section to validate, so no lookup
        // is sent while that section fails.
        if (validateAccountInput()) {
            // lastAccount is set to the current text only when a lookup is actually sent.
            lastAccount = accountNumber;
            paymentsManagerFragment.requestUraDetails(classHash, lastAccount, uraDetailsCallback);
            showLoading();
        }
    }

    private String buildExchangeRateText(ResponseExchangesValue exchangeValue) {

        // Joins the label, the default-currency value and the account currency, then the display
        // rate in parentheses, all from the latest rate response.
        String rate = getResources().getString(R.string.payments_nwsc_exchange_rate) + " " + TextFormatter.formatMoney(exchangeValue.getResult().getValueDefaultCurrency()) + " " + (sellingRate ? currency : "UGX") + " (" + TextFormatter.formatMoney(exchangeValue.getResult().getDisplayRate()) + ")";
        return rate;
    }

    /**
     * Builds the label/value rows for the confirmation screen. Each optional row is added only
     * when its source text is non-empty.
     */
    private ArrayList<Object> buildConfirmationDetails(UraPaymentInput input) {
        ArrayList<Object> confirmationValues = new ArrayList<>();

        if (!TextUtils.isEmpty(selectedProduct.getDisplayNumber())) {
            confirmationValues.add(new ObjectDetailValue(getString(R.string.transactions_confirmation_origin_account), selectedProduct.getName() + " - " + TextFormatter.formatCardNumber(selectedProduct.getDisplayNumber())));
        }
        if (!TextUtils.isEmpty(input.getTaxPayer())) {
            confirmationValues.add(new ObjectDetailValue(getString(R.string.payments_ura_payment_tax_payer), input.getTaxPayer()));
        }
        if (!TextUtils.isEmpty(input.getExpiryDate())) {
            confirmationValues.add(new ObjectDetailValue(getString(R.string.payments_ura_payment_expiry_date), TextFormatter.formatDayMonthYear(input.getExpiryDate())));
        }
        if (!TextUtils.isEmpty(input.getStatusDescription())) {
            confirmationValues.add(new ObjectDetailValue(getString(R.string.payments_ura_payment_status), input.getStatusDescription()));
        }

        // These locals hide the fields of the same names. Here the amount and currency come from
        // the input, while the negotiated amount row below uses this.currency, the account
        // currency.
        BigDecimal amount = input.getAmountDefaultCurrency();
        String currency = input.getCurrencyDefault();
        if (!TextUtils.isEmpty(amount + "")) {
            confirmationValues.add(new ObjectDetailValue(getString(R.string.payments_ura_payment_amount), TextFormatter.formatMoneyCeil(amount) + " " + currency));
        }
        // The rate row appears only when the rate text is shown, which notifyCallback does for
        // non-UGX accounts, and a response with a display rate is present.
        if (exchangeRateView.getVisibility() != View.GONE &&
                (exchangeValue != null && exchangeValue.getResult() != null &&
                        !TextUtils.isEmpty(exchangeValue.getResult().getDisplayRate()))) {
            confirmationValues.add(new ObjectDetailValue(getString(R.string.payments_ura_exchange_rate),
                    TextFormatter.formatMoney(exchangeValue.getResult().getDisplayRate())));
        }

        // Adds three rows from the negotiated-rate section, but only when the user has checked it.
        if (negotiatedRateFragment.isNegotiatedRateChecked()) {
            confirmationValues.add(new ObjectDetailValue(getString(R.string.general_negotiated_rate), TextFormatter.formatMoney(negotiatedRateFragment.getNegotiatedRateText())));
            confirmationValues.add(new ObjectDetailValue(getString(R.string.general_negotiated_rate_amount), TextFormatter.formatMoney(negotiatedRateFragment.getResult().toString()) + " " + this.currency));
            confirmationValues.add(new ObjectDetailValue(getString(R.string.general_negotiated_rate_reference_number), negotiatedRateFragment.getReferenceNumber()));
        }
        return confirmationValues;
    }

    /**
     * Builds the payment input from the lookup, the rate response and the negotiated-rate section.
     * It stores the input on the parent, wraps it in a confirmation and moves the parent to its
     * next step.
     */
    private void openConfirmation() {
        BigDecimal amount;
        BigDecimal originalAmount;
        String currency;
        BigDecimal computedRate;
        BigDecimal displayRate;
        // Foreign-currency accounts take the converted values from the exchange response
        if (!this.currency.equalsIgnoreCase("UGX")) {
            currency = this.currency;
            originalAmount = new BigDecimal(exchangeValue.getResult().getValue());
            amount = new BigDecimal(exchangeValue.getResult().getValueDefaultCurrency());
            computedRate = new BigDecimal(exchangeValue.getResult().getRate());
            displayRate = new BigDecimal(exchangeValue.getResult().getDisplayRate());
        } else {
            currency = "UGX";
            // For UGX accounts, no conversion is done. For a 150000 bill, amount and
            // originalAmount are both 150000, and computedRate and displayRate are both 1.
            originalAmount = amount = this.amount;
            computedRate = BigDecimal.ONE;
            displayRate = computedRate;
        }

        // The reference is read from the field at this moment; validateForSubmit has just checked
        // that it equals lastAccount, so it matches the looked-up bill.
        UraPaymentInput input = new UraPaymentInput(accountInput.getText(), amount, originalAmount, currency, "UGX",
                null, selectedProduct.getDisplayNumber(), uraDetails.getResult().getTaxpayerName(),
                uraDetails.getResult().getExpiryDt(), uraDetails.getResult().getStatusCode(),
                uraDetails.getResult().getStatusDesc(), sellingRate ? "1" : "2", null, computedRate, displayRate,
                uraDetails.getResult().getTin(), negotiatedRateFragment.isNegotiatedRateChecked(), negotiatedRateFragment.getNegotiatedRate(),
                negotiatedRateFragment.getReferenceNumber(), negotiatedRateFragment.getResult(), negotiatedRateFragment.getDirection());

        paymentsManagerFragment.setPaymentInput(input);

        ArrayList<Object> details = buildConfirmationDetails(input);

        // For a UGX account, the shown amount is the default-currency amount. Otherwise the input
        // amount is rounded away from zero to two places, so 40.121 is shown as 40.13.
        PaymentConfirmation confirmation = PaymentConfirmation.create(
                1000023,
                this.currency.equalsIgnoreCase("UGX") ? CurrencyFormatter.formatCurrency(input.getAmountDefaultCurrency() + "", input.getCurrencyDefault(), true, true) : CurrencyFormatter.formatCurrency(input.getAmount().setScale(2, RoundingMode.UP).toPlainString(), input.getCurrency(), true, true),
                input.getCurrency(),
                details, "", getString(R.string.main_menu_payments_ura_payments), R.drawable.ic_op_payments_taxes);

        // The input and the confirmation are both stored on the parent before it is asked to
        // advance.
        paymentsManagerFragment.setOperationHandler(confirmation);
        paymentsManagerFragment.goToNextFragment();
    }


    private void setupProductChooser() {

        // The chooser is limited to the listed product and payment type codes and scoped to the
        // parent's first transaction id.
        ArrayList<Integer> filterProductTypes = new ArrayList<>() ;
        filterProductTypes.add(18);

        ArrayList<Integer> paymentTypes = new ArrayList<>();
        paymentTypes.add(1);

        String defaultNumber = selectedProductNumber;
        if (defaultNumber != null) {
            productChooser = ProductChooserFragment.newInstanceWithNumber(filterProductTypes,defaultNumber, paymentTypes, paymentsManagerFragment.getTransactionIds()[0]);
        } else {
            productChooser = ProductChooserFragment.newInstanceWithTitle(filterProductTypes,paymentTypes, paymentsManagerFragment.getTransactionIds()[0]);
        }

        // commitAllowingStateLoss does not throw if the activity has already saved its state; the
        // null check skips the chooser when the fragment is detached.
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.chooser_frame, productChooser).commitAllowingStateLoss();
        }
    }

    @Override
    public void notifyCallback(Object object) {
        // The chooser hands back a CustomerProduct. The literal-first comparison below treats a
        // null currency as non-UGX, and requestExchangeRate then sends nothing.
        selectedProduct = (CustomerProduct) object;
        currency = selectedProduct.getCurrency();
        if (!"UGX".equalsIgnoreCase(currency)) {
            requestExchangeRate();
            // The rate text and the negotiated-rate frame are shown only for foreign accounts;
            // buildConfirmationDetails checks this visibility to decide whether to add the rate
            // row.
            exchangeRateView.setVisibility(View.VISIBLE);
            negotiatedRateFrame.setVisibility(View.VISIBLE);
        } else {
            exchangeRateView.setVisibility(View.GONE);
            negotiatedRateFrame.setVisibility(View.GONE);
        }
    }

    private void setupViews() {
        sellingRate = true;
        accountInput = (CustomEditTextView) rootLayout.findViewById(R.id.prn_et);

        // Go, Next and Done on the keyboard start a lookup when the text has changed. Returning
        // false leaves the event unconsumed, so the keyboard's default handling still runs.
        accountInput.getEditTextView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO ||
                        actionId == EditorInfo.IME_ACTION_NEXT ||
                        actionId == EditorInfo.IME_ACTION_DONE) {
                    onAccountEdited();
                }
                return false;
            }
        });


        negotiatedRateFrame = rootLayout.findViewById(R.id.negotiated_rate_frame);

        negotiatedRateFragment = new NegotiatedRatesFragment();
        // The negotiated-rate section is hosted in negotiated_rate_frame; notifyCallback shows or
        // hides that frame according to the account currency.
        getFragmentManager().beginTransaction().replace(R.id.negotiated_rate_frame, negotiatedRateFragment).commit();


        genericTrxButton = rootLayout.findViewById(R.id.generic_trx_btn);
        // Hidden until a lookup succeeds and hidden again when one fails, so submit is only
        // reachable with details on screen.
        genericTrxButton.setVisibility(View.GONE);
        genericTrxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateForSubmit()) {
                    if (uraDetails != null) {
                        openConfirmation();
                    }
                }

            }
        });

        exchangeRateView = rootLayout.findViewById(R.id.exchangeRate_tv);
    }


    private ResponseCallback<ResponseExchangesValue> createExchangeRateCallback() {
        return new ResponseCallback<ResponseExchangesValue>() {
            @Override
            public void onFailure(String errorMessage, ErrorObj errorObj) {
                Action retryAction = new Action() {
                    @Override
                    public void execute() {
                        // The retry reads the currency and amount fields at the time of the tap,
                        // so it uses the current selection rather than the values of the failed
                        // request.
                        paymentsManagerFragment.requestExchangesValue(classHash, currency, "UGX", amount.toPlainString(), exchangeRateCallback);

                    }
                };

                Action cancelAction = new Action() {
                    @Override
                    public void execute() {
                        // The second button leaves the form and routes to the dashboard page.
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };

                showStaticDialogWithFallback(null, errorMessage, new AlertButtonObject(getResources().getString(R.string.error_retry), retryAction),
                        new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), cancelAction), AlertDialogFragment.AlertType.ERROR.getCode(), false);
            }

            @Override
            public void onSuccess(ResponseExchangesValue exchangesValue) {
                if (exchangesValue != null) {
                    // Stored before anything else, because buildExchangeRateText,
                    // validateForSubmit and openConfirmation all read the field rather than the
                    // argument.
                    exchangeValue = exchangesValue;

                    paymentsManagerFragment.hideLoading();

                    exchangeRateView.setText(buildExchangeRateText(exchangesValue));
                    String exchangeRate = TextFormatter.formatMoney(exchangeValue.getResult().getDisplayRate());
                    // The selling flag comes from the response itself, not from the sellingRate
                    // field. The section gets the formatted display rate and the signed bill
                    // amount.
                    negotiatedRateFragment.setup(exchangeValue.getResult().isSellingRate(), exchangeRate, uraAmount.toString(), currency, false);
                }
            }
        };
    }

    private ResponseCallback<ResponseUraDetails> createUraDetailsCallback() {
        return new ResponseCallback<ResponseUraDetails>() {
            @Override
            public void onFailure(String errorMessage, ErrorObj errorObj) {
                // On failure the details panel and the submit button are hidden, so an earlier
                // result cannot be submitted against the new reference.
                rootLayout.findViewById(R.id.payments_details).setVisibility(View.GONE);
                genericTrxButton.setVisibility(View.GONE);

                Action retryAction = new Action() {
                    @Override
                    public void execute() {
                    }
                };

                Action cancelAction = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };

                showStaticDialogWithFallback(null, errorMessage, new AlertButtonObject(getResources().getString(R.string.error_retry), retryAction),
                        new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), cancelAction), AlertDialogFragment.AlertType.ERROR.getCode(), false);
            }

            @Override
            public void onSuccess(ResponseUraDetails responseUraDetails) {
                // A null response or result is ignored, and the loading views stay as they are.
                if (responseUraDetails != null && responseUraDetails.getResult() != null) {
                    paymentsManagerFragment.hideLoading();
                    hideLoading();

                    // Stored as an absolute value, so the balance check and the UGX payment use a
                    // non-negative amount.
                    amount = responseUraDetails.getResult().getAmount().abs();
                    uraDetails = responseUraDetails;

                    rootLayout.findViewById(R.id.payments_details).setVisibility(View.VISIBLE);
                    genericTrxButton.setVisibility(View.VISIBLE);
                    ViewGroup parent = (ViewGroup) rootLayout.findViewById(R.id.details);
                    // Clears the previous lookup's rows before the new ones are added.
                    parent.removeAllViews();
                    List<Pair<String, String>> details = new ArrayList<>();
                    uraAmount = responseUraDetails.getResult().getAmount();
                    details.add(new Pair<>(getString(R.string.payments_ura_payment_tax_payer), responseUraDetails.getResult().getTaxpayerName()));
                    details.add(new Pair<>(getString(R.string.payments_ura_payment_expiry_date), TextFormatter.formatDayMonthYear(responseUraDetails.getResult().getExpiryDt())));
                    details.add(new Pair<>(getString(R.string.payments_ura_payment_status), responseUraDetails.getResult().getStatusDesc() + ""));
                    details.add(new Pair<>(getString(R.string.payments_ura_payment_amount), TextFormatter.formatMoneyCeil(responseUraDetails.getResult().getAmount()) + " UGX"));

                    LinearLayout detailsLayout = (LinearLayout) rootLayout.findViewById(R.id.details);
                    for (Pair<String, String> s : details) {
                        // Each row is inflated without a parent and then added to the details
                        // layout, so layout parameters come from addView.
                        View v = getActivity().getLayoutInflater().inflate(R.layout.generic_label_value, null);
                        TextView label = v.findViewById(R.id.label);
                        label.setText(s.first);
                        TextView value = v.findViewById(R.id.value);
                        value.setText(s.second);
                        detailsLayout.addView(v);
                    }
                    // For a foreign account, the rate is requested again now that the real bill
                    // amount is known.
                    if (!"UGX".equalsIgnoreCase(currency)) {
                        requestExchangeRate();
                    }
                }
            }
        };
    }

    /**
     * A lookup is sent only when the field differs from lastAccount; repeated keyboard actions on
     * the same text do nothing.
     */
    private void onAccountEdited() {
        if (!lastAccount.equals(accountInput.getText())) {
            fetchUraDetails();
        }
    }

    /**
     * The checks run in order. A status other than "A" shows the expired message; a changed
     * reference starts a new lookup and blocks this submit; then the balance is checked.
     */
    private boolean validateForSubmit() {
        if (!uraDetails.getResult().getStatusCode().equals("A")) {
            showErrorDialog(getString(R.string.payments_ura_payment_error_status_expired));
            return false;
        }

        if (!lastAccount.equals(accountInput.getText())) {
            onAccountEdited();
            return false;
        }
        if (selectedProduct != null && amount != null) {
            BigDecimal amountToValidate = amount;
            // For foreign accounts, the balance is checked against the converted default-currency
            // value from the rate response, not against the bill amount.
            if (!"UGX".equals(currency)) {
                amountToValidate = new BigDecimal(exchangeValue.getResult().getValueDefaultCurrency());
            }
            return checkAvailableBalance(selectedProduct, amountToValidate);
        }
        // With no product chosen, the balance check is skipped and the submit goes ahead.
        return true;
    }

    private boolean validateAccountInput() {
        boolean isValid = true;
        // An empty field shows the invalid-account error on the field itself.
        if (accountInput.getText().isEmpty()) {
            isValid = false;
            accountInput.setErrorMessage(getResources().getString(R.string.error_invalid_account));
            accountInput.showErrorState();
        }

        // validate() is called before isValid is checked, so the negotiated-rate errors can show
        // together with the field error.
        return (negotiatedRateFragment.validate() && isValid);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paymentsManagerFragment = (UraPaymentsManagerFragment) getParentFragment();
        if (paymentsManagerFragment != null) {
            paymentsManagerFragment.setLoadingView(this);
            paymentsManagerFragment.setCallback(this);
        }

        resetToolbar();
        // Keeps this fragment instance across configuration changes, so fields such as uraDetails
        // and lastAccount survive them.
        setRetainInstance(true);

        PageData pageData = paymentsManagerFragment.getPageData();
        if (pageData != null) {
            // Passed to setupProductChooser, which uses it to preselect an account.
            this.selectedProductNumber = pageData.getSelectedProductNumber();
        }

        registerCallbacks();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root layout must be inflated first, because showLoading and setupViews both read it.
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_ura_step_1, container, false);
        showLoading();
        setupProductChooser();
        setupViews();
        // The view returned by super.onCreateView is not used; this fragment's own root layout is
        // returned.
        hideFavouriteIcon();

        super.onCreateView(inflater, container, savedInstanceState);

        return rootLayout;
    }

    @Override
    public void resetToolbar() {
        super.resetToolbar();
        // Called from onCreate, so the activity must already be attached when it runs.
        getActivity().findViewById(R.id.toolbar_container_favourites).setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // hideLoading and showLoading both act on rootLayout, so they may only run after
        // onCreateView has inflated it.
        rootLayout.hideLoadingView();
    }

    @Override
    public void showLoading() {
        rootLayout.showLoadingView();
    }
}
