/*
 * Runs the first step of a LansaVan bill payment: the user picks a debit account in an embedded
 * product chooser and types a reference number. The parent LansaVanPaymentsManagerFragment then
 * requests the bill details and, for accounts not held in UGX, a conversion into UGX. Both results
 * arrive through the two callback fields, which store the bill, its absolute amount and the rate
 * in fields that the continue button reads later. Details load when the editor's go, next or done
 * action sees a changed number. The button validates again, builds a LansaVanPaymentInput and a
 * TransactionConfirmation, hands both to the manager and moves on.
 */
package lansavan.payments;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import confirmation.TransactionConfirmation;
import app.util.CurrencyFormatter;
import app.ui.TextFormatter;
import app.filter.PageRouter;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.payments.LansaVan.LansaVanPaymentsManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.components.productChooser.ProductChooserFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.inputs.LansaVanPaymentInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestLansaVanDetails;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseLansaVanDetails;
import com.obledor.android.dfcumobile.objects.NonEditableFields;
import com.obledor.android.dfcumobile.objects.PageData;

import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class LansaVanPaymentStepOneFragment  extends TransactionFormFragment<LansaVanPaymentInput>
                                        implements SelectionResultListener {

    private static final String TAG = LansaVanPaymentStepOneFragment.class.getSimpleName();
    /**
     * Passed with every request made through the manager; it is derived from the class object, so
     * it is the same for every instance of this fragment.
     */
    private static final Integer REQUEST_ID = LansaVanPaymentStepOneFragment.class.hashCode();
    private ProductChooserFragment productChooser;
    private SuperRelativeLayout rootLayout;
    private LansaVanPaymentsManagerFragment paymentsManager;
    private Button genericTrxButton;
    private CustomEditTextView accountNumberEdit;
    /**
     * Holds the absolute amount of the last loaded bill. It starts at zero, so a validation before
     * any bill has loaded checks the balance against zero.
     */
    private BigDecimal amount = BigDecimal.ZERO;
    /**
     * Only ever set to true in this class, so the rate text shows the account currency and the
     * payment input always gets "1".
     */
    private boolean isSelectedCurrency = true;
    private CustomerProduct customerProduct;
    private TextView exchangeRateView;
    private ResponseExchangesValue exchangeRate;
    /**
     * The number last seen by the editor action; starting empty means pressing go on an empty
     * field does nothing at all.
     */
    private String previousAccountNumber = "";
    /**
     * The number the current bill was requested for; validateInput compares it with the field to
     * spot edits made since the last load.
     */
    private String currentAccountNumber = "";
    private String selectedProductNumber;
    private String currency;
    /**
     * Built during construction; the anonymous callbacks read the fragment's fields only when they
     * run, so they see whatever state exists at response time.
     */
    private ResponseCallback<ResponseLansaVanDetails> lansaVanDetailsCallback = createLansaVanDetailsCallback();
    private ResponseLansaVanDetails lansaVanDetails;
    private ResponseCallback<ResponseExchangesValue> exchangeRateCallback = createExchangeRateCallback();

    private ResponseCallback<ResponseExchangesValue> createExchangeRateCallback() {
        return new ResponseCallback<ResponseExchangesValue>() {
            @Override
            public void onError(String message, ErrorObj error) {
                Action retryAction = new Action() {
                    @Override
                    public void execute() {
                        // Retries with the same account currency and bill amount. It reads the
                        // callback field at click time, when the field is long since assigned.
                        paymentsManager.requestExchangesValue(REQUEST_ID, currency, "UGX", amount.toPlainString(), exchangeRateCallback);
                    }
                };
                Action dashboardAction = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };
                // Error dialog whose retry repeats the conversion request and whose second button
                // leaves the flow for the dashboard page.
                showStaticDialogWithFallback(null, message, new AlertButtonObject(getResources().getString(R.string.error_retry),
                        retryAction), new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), dashboardAction),
                        AlertDialogFragment.AlertType.ERROR.getCode(), false);

            }

            @Override
            public void onSuccess(ResponseExchangesValue response) {
                // A null response is ignored without hiding the loading view or updating the rate
                // text.
                if (response != null) {
                    exchangeRate = response;
                    paymentsManager.hideLoading();
                    hideLoading();
                    // Shown only after the rate is stored, so the text and the value used at
                    // confirmation come from the same response.
                    exchangeRateView.setText(buildExchangeRateText(response));
                }
            }
        };
    }

    private ResponseCallback<ResponseLansaVanDetails> createLansaVanDetailsCallback() {
        return new ResponseCallback<ResponseLansaVanDetails>() {
            @Override
            public void onError(String message, ErrorObj error) {
                // Dropping the bill and hiding both the details section and the continue button
                // keeps a failed lookup from being confirmed with data from an earlier bill.
                lansaVanDetails = null;
                rootLayout.findViewById(R.id.payments_details).setVisibility(View.GONE);
                genericTrxButton.setVisibility(View.GONE);
                Action retryAction = new Action() {
                    @Override
                    public void execute() {
                    }
                };
                Action dashboardAction = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };
                showStaticDialogWithFallback(null, message, new AlertButtonObject(getResources().getString(R.string.error_retry),
                                retryAction), new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), dashboardAction),
                        AlertDialogFragment.AlertType.ERROR.getCode(), false);

            }

            @Override
            public void onSuccess(ResponseLansaVanDetails response) {
                if (response != null && response.getResult() != null) {
                    // abs() turns a negative bill amount into a positive one, e.g. -50000 becomes
                    // 50000, for the conversion request and the balance check; the details row
                    // below still formats the amount as returned.
                    amount = response.getResult().getAmount().abs();
                    lansaVanDetails = response;
                    // Clears the rate tied to the previous amount, so for a non-UGX account the
                    // button stays inert until the new conversion arrives.
                    exchangeRate = null;
                    requestExchangeRate();
                    rootLayout.findViewById(R.id.payments_details).setVisibility(View.VISIBLE);
                    genericTrxButton.setVisibility(View.VISIBLE);
                    ViewGroup viewGroup = rootLayout.findViewById(R.id.details);
                    // Clears the rows of an earlier lookup so that repeated loads don't stack
                    // duplicate label-value rows.
                    viewGroup.removeAllViews();
                    List<Pair<String, String>> pairs = new ArrayList<>();
                    pairs.add(new Pair<>(getString(R.string.payments_lansavan_entity_name), response.getResult().getEntityName()));
                    pairs.add(new Pair<>(getString(R.string.payments_lansavan_entity_code), response.getResult().getEntityCode()));
                    pairs.add(new Pair<>(getString(R.string.payments_lansavan_serial_number), response.getResult().getSerialNumber()));
                    pairs.add(new Pair<>(getString(R.string.payments_lansavan_amount), TextFormatter.formatMoneyCeil(response.getResult().getAmount()) + " UGX"));
                    LinearLayout detailsList = rootLayout.findViewById(R.id.details);
                    // Each pair inflates one generic label-value row, in the order entity name,
                    // entity code, serial number, amount.
                    for (Pair<String, String> pair : pairs) {
                        View detailItem = getActivity().getLayoutInflater().inflate(R.layout.generic_label_value, null);
                        ((TextView)detailItem.findViewById(R.id.label)).setText(pair.first);
                        ((TextView)detailItem.findViewById(R.id.value)).setText(pair.second);
                        detailsList.addView(detailItem);
                    }
                }
            }
        };
    }

    private void requestExchangeRate() {
        // Skips the request before an account is chosen (currency still null) and for UGX
        // accounts, which need no conversion.
        if (amount != null && currency != null && !currency.equals("UGX")) {
            paymentsManager.requestExchangesValue(REQUEST_ID, currency, "UGX", amount.toPlainString(), exchangeRateCallback);
        }
    }

    private void registerCallbacks() {
    }

    @Override
    public void onTransactionLoaded(LansaVanPaymentInput operationObject) {

    }

    @Override
    public void onGenericItemsLoaded(List genericItems) {

    }

    private void requestLansaVanDetails() {
        // Recorded before validation so that validateInput sees the field and this number as equal
        // and does not start another reload.
        currentAccountNumber = accountNumberEdit.getText();
        if (validateInput()) {
            RequestLansaVanDetails requestLansaVanDetails = new RequestLansaVanDetails(null, accountNumberEdit.getText());
            // The response goes to lansaVanDetailsCallback, which fills the details section and
            // then triggers the rate request.
            paymentsManager.requestLansaVanDetails(REQUEST_ID, currentAccountNumber, lansaVanDetailsCallback);
        }
    }

    private String buildExchangeRateText(ResponseExchangesValue response) {
        return new StringBuilder()
                .append(getResources().getString(R.string.payments_nwsc_exchange_rate))
                .append(" ").append(TextFormatter.formatMoney(response.getResult().getValueTo())).append(" ").append(isSelectedCurrency ? currency : "UGX")
                .append(" (").append(TextFormatter.formatMoney(response.getResult().getDisplayRate())).append(")").toString();
    }

    private ArrayList<Object> buildDetailsList(LansaVanPaymentInput input) {
        ArrayList<Object> arrayList = new ArrayList<>();
        // The account row appears only when the chosen product has a display number; the other
        // rows likewise skip empty input fields.
        if (!TextUtils.isEmpty(customerProduct.getDisplayNumber())) {
            arrayList.add(new ObjectDetailValue(
                    getString(R.string.scheduled_payments_account),
                    customerProduct.getName() + " - " + TextFormatter.formatCardNumber(customerProduct.getDisplayNumber())
                    ));
        }
        if (!TextUtils.isEmpty(input.getEntityName()))
            arrayList.add(new ObjectDetailValue(getString(R.string.payments_lansavan_entity_name), input.getEntityName()));
        if (!TextUtils.isEmpty(input.getEntityCode()))
            arrayList.add(new ObjectDetailValue(getString(R.string.payments_lansavan_entity_code), input.getEntityCode()));
        if (!TextUtils.isEmpty(input.getReferenceNumber()))
            arrayList.add(new ObjectDetailValue(getString(R.string.payments_lansavan_reference_number), input.getReferenceNumber()));
        if (!TextUtils.isEmpty(input.getSerialNumber()))
            arrayList.add(new ObjectDetailValue(getString(R.string.payments_lansavan_serial_number), input.getSerialNumber()));
        BigDecimal paymentsAmount = input.getAmountDefaultCurrency();
        String paymentsCurrency = input.getCurrencyDefault();
        // The amount row uses the default-currency amount and currency held by the input.
        if (!TextUtils.isEmpty("" + paymentsAmount))
            arrayList.add(new ObjectDetailValue(getString(R.string.main_menu_payments_payment_amount),
                    TextFormatter.formatMoneyCeil(paymentsAmount) + " " + paymentsCurrency));
        // The rate row needs the rate view visible, which notifyProductSelected allows only for
        // non-UGX accounts, and a loaded rate with a non-empty display rate.
        if (exchangeRateView.getVisibility() != View.GONE && exchangeRate != null && exchangeRate.getResult() != null && !TextUtils.isEmpty(exchangeRate.getResult().getDisplayRate())) {
            arrayList.add(new ObjectDetailValue(getString(R.string.payments_lansavan_exchange_rate), TextFormatter.formatMoney(exchangeRate.getResult().getDisplayRate())));
        }
        return arrayList;
    }

    private void showPaymentConfirmation(ResponseLansaVanDetails result) {
        LansaVanPaymentInput input;
        String currency2;
        BigDecimal value;
        BigDecimal currencyRate;
        BigDecimal displayRate;
        BigDecimal valueTo;

        // For a non-UGX account every figure comes from the stored conversion, with each getter's
        // result turned into text and parsed as a BigDecimal.
        if (!currency.equalsIgnoreCase("UGX")) {
            valueTo = new BigDecimal(String.valueOf(exchangeRate.getResult().getValueTo()));
            currency2 = currency;
            value = new BigDecimal(String.valueOf(exchangeRate.getResult().getValue()));
            currencyRate = new BigDecimal(String.valueOf(exchangeRate.getResult().getRate()));
            displayRate = new BigDecimal(String.valueOf(exchangeRate.getResult().getDisplayRate()));
        } else {
            // A UGX account needs no conversion: a bill of 50000 gives value and valueTo of 50000
            // with both rates set to 1.
            valueTo = amount;
            currency2 = "UGX";
            currencyRate = BigDecimal.ONE;
            value = valueTo;
            displayRate = currencyRate;
        }

        input = new LansaVanPaymentInput(lansaVanDetails.getResult().getReferenceNumber(), lansaVanDetails.getResult().getSerialNumber(),
                lansaVanDetails.getResult().getEntityName(), lansaVanDetails.getResult().getEntityCode(), valueTo, currency2, currencyRate,
                displayRate, value, "UGX", isSelectedCurrency ? "1" : "2",
                null, null, customerProduct.getDisplayNumber()
        );

        // The manager keeps the input so that later steps can read it after this fragment is
        // replaced.
        paymentsManager.setPaymentInput(input);

        ArrayList<Object> arrayList = buildDetailsList(input);

        // UGX accounts show the formatted default-currency amount; other accounts show the input
        // amount truncated to two places, e.g. 13.4567 shows as 13.45.
        TransactionConfirmation trxConfirmation = TransactionConfirmation.create(1000024,
                currency.equalsIgnoreCase("UGX")
                        ? CurrencyFormatter.formatCurrency("" + input.getAmountDefaultCurrency(), input.getCurrencyDefault(), true, true)
                        : CurrencyFormatter.formatCurrency("" + input.getAmount().setScale(2, RoundingMode.DOWN).toPlainString(), input.getCurrency(), true, true),
                input.getCurrency(),
                arrayList,
                "", getString(R.string.main_menu_payments_lansavan_payments), R.drawable.ic_op_payments_school);
        // The confirmation is set before navigating so that the next fragment finds it on the
        // manager.
        paymentsManager.setOperationHandler(trxConfirmation);
        paymentsManager.goToNextFragment();
    }

    @Override
    public void hideLoading() {
        // The manager was given this fragment as its loading view in onCreate, so its loading
        // calls land on the root layout here.
        rootLayout.hideLoadingView();
    }

    @Override
    public void notifyProductSelected(Object o) {
        // The chooser hands back an untyped object, which is cast to the chosen account.
        customerProduct = (CustomerProduct) o;
        currency = customerProduct.getCurrency();
        // Comparing from the literal copes with a null currency, which counts as non-UGX;
        // requestExchangeRate then sends nothing.
        if (!"UGX".equalsIgnoreCase(currency)) {
            requestExchangeRate();
            exchangeRateView.setVisibility(View.VISIBLE);
        } else {
            exchangeRateView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNonEditableFieldsLoaded(List<NonEditableFields> nonEditableFieldsList) {

    }

    @Override
    public void showLoading() {
        rootLayout.showLoadingView();
    }

    private void checkAccountNumberChanged() {
        // Only a changed number triggers a lookup, so pressing go again on the same number sends
        // no new request.
        if (!previousAccountNumber.equals(accountNumberEdit.getText())) {
            previousAccountNumber = accountNumberEdit.getText();
            requestLansaVanDetails();
        }
    }

    private boolean validateInput() {
        boolean isValid;
        if (accountNumberEdit.getText().isEmpty()) {
            accountNumberEdit.setErrorMessage(getResources().getString(R.string.error_invalid_account));
            accountNumberEdit.showErrorState();
            isValid = false;
        } else {
            isValid = true;
        }
        // The entered number differs from the one the details were loaded for: reload them first
        if (isValid && !currentAccountNumber.equals(accountNumberEdit.getText())) {
            requestLansaVanDetails();
            return false;
        }
        if (customerProduct != null && amount != null && ("UGX".equals(currency) || exchangeRate != null)) {
            // For a non-UGX account the limit check uses the converted UGX value and is made only
            // once the exchange rate has arrived; for UGX the bill amount is checked
            // directly.
            BigDecimal paymentAmount = !"UGX".equals(currency) ? new BigDecimal(exchangeRate.getResult().getValueTo()) : amount;
            // Short-circuits when the number is empty, so the balance check runs only for a
            // non-empty number.
            isValid = isValid && checkAvailableBalance(customerProduct, paymentAmount);
        }
        return isValid;
    }

    private void setupViews() {
        isSelectedCurrency = true;
        accountNumberEdit = rootLayout.findViewById(R.id.prn_et);
        accountNumberEdit.binding.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Any of these three editor actions counts as finishing the number; returning
                // false leaves the editor's default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_GO ||
                        actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                    checkAccountNumberChanged();
                }
                return false;
            }
        });
        genericTrxButton = rootLayout.findViewById(R.id.generic_trx_btn);
        // Hidden until a bill loads successfully; the details callback shows it on success and
        // hides it on error.
        genericTrxButton.setVisibility(View.GONE);
        genericTrxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continuing needs valid input, a loaded bill and, for a non-UGX account, the
                // exchange rate; a pending reload from validateInput makes this click do nothing.
                if (validateInput() && lansaVanDetails != null && ("UGX".equalsIgnoreCase(currency) || exchangeRate != null)) {
                    showPaymentConfirmation(lansaVanDetails);
                }
            }
        });
        exchangeRateView = rootLayout.findViewById(R.id.exchangeRate_tv);
    }

    private void setupProductChooser() {
        ArrayList<Integer> productsTypesList = new ArrayList<>();
        productsTypesList.add(18);
        ArrayList<Integer> transactionTypesList = new ArrayList<>();
        transactionTypesList.add(1);
        // A product number from the page data preselects that account in the chooser; otherwise
        // the chooser opens with its title and no preselection.
        if (selectedProductNumber != null) {
            productChooser = ProductChooserFragment.newInstanceWithNumber(productsTypesList, selectedProductNumber, transactionTypesList, paymentsManager.getTransactionIds()[0]);
        } else
            productChooser = ProductChooserFragment.newInstanceWithTitle(productsTypesList, transactionTypesList, paymentsManager.getTransactionIds()[0]);
        if (getActivity() != null)
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.chooser_frame, productChooser).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fragment expects to be hosted by the LansaVan payments manager, which receives the
        // loading view and the callback.
        paymentsManager = (LansaVanPaymentsManagerFragment) getParentFragment();
        if (paymentsManager != null) {
            paymentsManager.setLoadingView(this);
            paymentsManager.setCallback(this);
        }
        resetToolbar();
        // The instance outlives configuration changes, so loaded details and rate stay in the
        // fields while onCreateView rebuilds the views.
        setRetainInstance(true);
        // Preselection comes from the manager's page data; it must be read before onCreateView
        // sets up the chooser.
        PageData pageData = paymentsManager.getPageData();
        if (pageData != null) {
            selectedProductNumber = pageData.getSelectedProductNumber();
        }
        registerCallbacks();
    }

    @Override
    public void resetToolbar() {
        super.resetToolbar();
        View toolbarFrame = getActivity().findViewById(R.id.toolbar_container_favourites);
        // Hides the favourites toolbar frame for this step after the base toolbar reset.
        toolbarFrame.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Everything below looks up its views through rootLayout, so the layout has to be inflated
        // first.
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_lansavan_step_1, container, false);
        setupProductChooser();
        setupViews();
        hideFavouriteIcon();
        // The base class's view is ignored; only the inflated root layout is returned.
        super.onCreateView(inflater, container, savedInstanceState);
        return rootLayout;
    }

}
