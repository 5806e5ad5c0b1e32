/*
 * Drives a bill-payment form, hosted in a parent payments-manager fragment, from account choice to
 * the confirmation step. The user picks an account in an embedded product chooser and a supply
 * area from a list the manager fetches, then enters a reference and phone. A customer lookup then
 * shows the name and balance and reveals the amount section and submit button. For non-UGX
 * accounts, amount changes fetch an exchange value that refills the amount field. Submitting
 * validates, builds the payment input, optional schedule and confirmation, and hands them to the
 * manager; a pending transaction can prefill the form through the restoringPayment flag.
 */
package app.payments.nwsc;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.obledor.com.uicomponents.pickerView.PickerView;
import android.os.Build;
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

import app.filter.PageRouter;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.payments.Nwsc.NwscPaymentsManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.components.CustomPickerView;
import com.obledor.android.dfcumobile.components.productChooser.ProductChooserFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.inputs.NwscPaymentInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNwscCustomerDetail;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNwscSupplyAreas;
import com.obledor.android.dfcumobile.objects.ConfigurationItemObj;
import com.obledor.android.dfcumobile.objects.NonEditableFields;
import com.obledor.android.dfcumobile.objects.PageData;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import callbacks.SelectionResultListener;
import contracts.ConfigurationItemsListener;
import callbacks.ResponseCallback;

import app.util.CurrencyFormatter;
import app.util.DateHelper;

import app.ui.TextFormatter;

import picker.PickerItem;

import scheduling.ui.SchedulingFragment;

import confirmation.TransactionConfirmation;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Form state lives in fields shared by the view listeners and the three response callbacks; every
 * request to the manager carries classHash and is answered through one of those callbacks.
 */
public class NwscPaymentFragment extends TransactionFormFragment<NwscPaymentInput> implements SelectionResultListener, ConfigurationItemsListener {
    private final static String TAG = NwscPaymentFragment.class.getSimpleName();
    /**
     * Derived from the Class object, so every instance of this fragment passes the same key as the
     * first argument of each manager request.
     */
    private static final Integer classHash = NwscPaymentFragment.class.hashCode();

    private NwscPaymentsManagerFragment paymentsManager;
    private ProductChooserFragment productChooser;
    private SchedulingFragment schedulingFragment;

    private SuperRelativeLayout rootLayout;

    private CustomPickerView supplyAreasPicker;
    private CustomEditTextView customerPhoneField;
    private CustomEditTextView customerReferenceField;
    private TextView exchangeRateView;

    private CustomEditTextView amountField;
    private CustomPickerView paymentOptionsPicker;

    private TextView currencyView;

    private Button genericTrxButton;

    /**
     * Account number from the manager's page data; when present, the product chooser opens with
     * that account preselected.
     */
    private String selectedProductNumber;
    private CustomerProduct selectedProduct;
    private String currency;
    private String supplyAreaDescription;
    /**
     * True for the first payment option (total balance) and false for any other option. It selects
     * which amount is converted, validated and submitted, and whether the payment type sent is "1"
     * or "2".
     */
    private boolean payingTotal = true;
    /**
     * Absolute outstanding balance from the last customer lookup. It starts at zero, so a UGX
     * account chosen before any lookup shows "0" in the amount field.
     */
    private BigDecimal totalAmount = BigDecimal.ZERO;
    private String customerPhone = "";
    private String customerReference = "";
    /**
     * Snapshots of the reference and amount text, taken when a lookup or exchange request is
     * issued. validateInput compares them with the current fields and sends a new request instead
     * of submitting when they differ.
     */
    private String lastCustomerReference = "";
    private String lastAmount = "";
    /**
     * Last supply-area position that triggered a lookup. The value -1 means none yet, so the first
     * pick always triggers one.
     */
    private int selectedSupplyAreaIndex = -1;
    /**
     * Zero-based position of the configured default payment option, or -1 when none is configured.
     */
    private int defaultPartialIndex = -1;

    /**
     * Set while a pending payment is being prefilled. While it is set, the supply-area callback
     * reselects the saved area, and the customer-detail callback writes the saved amount instead
     * of the balance and then clears the flag.
     */
    private boolean restoringPayment = false;

    /**
     * Supply areas in picker order; picker positions index straight into this list.
     */
    private ArrayList<ResponseNwscSupplyAreas.ResponseNwscSupplyAreasResult> supplyAreas;
    /**
     * Last successful customer lookup; the submit button does nothing until this is non-null.
     */
    private ResponseNwscCustomerDetail customerDetail;
    /**
     * Last successful exchange response. Its values feed the amount field, the rate label, the
     * balance check and the submitted amounts.
     */
    private ResponseExchangesValue exchangeValue;

    private FavouriteInput favourite;

    //region Callbacks

    private ResponseCallback<ResponseExchangesValue> exchangeRateCallback = createExchangeRateCallback();
    /**
     * Built once when the instance is constructed, so every request and retry reuses the same
     * callback objects.
     */
    private ResponseCallback<ResponseNwscSupplyAreas> supplyAreasCallback = createSupplyAreasCallback();
    private ResponseCallback<ResponseNwscCustomerDetail> customerDetailCallback = createCustomerDetailCallback();

    /**
     * Transaction handed over by the manager to prefill the form; closeFavourite clears it.
     */
    private NwscPaymentInput pendingPayment;
    /**
     * Schedule built by submitPayment and read again by buildConfirmationDetails for the schedule
     * rows.
     */
    private SchedulingFragment.ScheduleConfig scheduleData;

    private void registerCallbacks() {
    }

    /**
     * The reference is recorded before validation, so it reflects the last attempted lookup, not
     * the last successful one. The lookup sends the reference and the description of the first
     * selected supply area, mapped through supplyAreas.
     */
    private void requestCustomerDetail() {
        lastCustomerReference = customerReferenceField.getText();
        if (validateCustomerInputs()) {
            paymentsManager.requestCustomerDetails(classHash, customerReferenceField.getText(), supplyAreas.get(supplyAreasPicker.getSelectedPositions().get(0)).getSupplyAreaDescription(), customerDetailCallback);
        }
    }

    /**
     * A request is sent only for a known, non-UGX currency. In total mode the balance goes through
     * toPlainString, which never uses exponent notation, so 1.5E+4 is sent as "15000". Otherwise
     * the raw field text is sent unparsed.
     */
    private void requestExchangeRate() {
        lastAmount = amountField.getText();
        if (totalAmount != null && currency != null && !currency.equals("UGX")) {
            if (payingTotal) {
                paymentsManager.requestExchangeRate(classHash, currency, "UGX", totalAmount.toPlainString(), exchangeRateCallback);
            } else {
                paymentsManager.requestExchangeRate(classHash, currency, "UGX", amountField.getText(), exchangeRateCallback);
            }
        }
    }

    private void clearPaymentOptionError() {
        paymentOptionsPicker.clearError();
    }

    private void clearSupplyAreaError() {
        supplyAreasPicker.clearError();
    }

    /**
     * Prefills the form from pendingPayment: the account, reference, phone and supply area, then
     * the scheduling fields through fillWithData. The area is matched by description only if the
     * list has already arrived; otherwise restoringPayment lets the supply-area callback select it
     * later. The method runs from onTransactionLoaded and again once the scheduling fragment
     * exists, so schedule data is applied on the second pass.
     */
    private void restorePendingPayment() {
        if (pendingPayment != null) {
            setFavouriteToolbarVisible(false);
            restoringPayment = true;
            if (paymentsManager.getFavouriteProvider().getSelectedFavourite() != null) {
                showFavouriteButton(paymentsManager.getFavouriteProvider().getSelectedFavourite(), false);
            }
            String accountNumber = pendingPayment.getCustomerAccountNumber();
            if (productChooser != null) {
                productChooser.selectProductByNumber(accountNumber);
            }
            customerReferenceField.setText(pendingPayment.getCustomerReference());
            customerPhoneField.setText(pendingPayment.getCustomerPhone());
            // Kept in a field so the supply-area callback can match it when the list loads after
            // this call.
            supplyAreaDescription = pendingPayment.getSupplyArea();
            if (supplyAreas != null) {
                for (int i = 0; i < supplyAreas.size(); i++) {
                    if (supplyAreaDescription.equals(supplyAreas.get(i).getSupplyAreaDescription())) {
                        supplyAreasPicker.setSelectedPosition(i);
                        break;
                    }
                }
            }
            fillWithData(pendingPayment, schedulingFragment, pendingPayment.getScheduleFrequencyCode());
        }
    }

    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The parent must be the payments manager. This fragment registers as its loading view and
        // result callback before reading page data and the selected favourite.
        paymentsManager = (NwscPaymentsManagerFragment) getParentFragment();

        if (paymentsManager != null) {
            paymentsManager.setLoadingView(this);
            paymentsManager.setCallback(this);
        }

        // Without page data, the chooser opens with no account preselected.
        PageData data = paymentsManager.getPageData();
        if (data != null) {
            selectedProductNumber = data.getSelectedProductNumber();
        }

        if(paymentsManager.getFavouriteProvider().getSelectedFavourite() != null){
            // The favourite's id is attached to the confirmation in submitPayment.
            favourite = paymentsManager.getFavouriteProvider().getSelectedFavourite();
        }

        resetToolbar();

        // A retained instance is not destroyed on configuration changes, so the fields above keep
        // the form state across rotation.
        setRetainInstance(true);

        registerCallbacks();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound in setupViews, which also starts the supply-area request.
        // super.onCreateView runs afterwards, and the view returned is always rootLayout.
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_nwsc_step_1, container, false);

        showProductChooser();

        setupViews();

        hideFavouriteIcon();

        super.onCreateView(inflater, container, savedInstanceState);

        return rootLayout;
    }

    @Override
    public void onGenericItemsLoaded(List<GenericItem> genericItems) {
        // The scheduling frame appears only when the manager enables scheduling. Picker items keep
        // the order of genericItems, because submitPayment uses the chosen frequency position to
        // index getFrequencyItems().
        if (paymentsManager.isSchedulingEnabled()) {
            if (genericItems != null) {
                ArrayList<PickerItem> pickerItems = new ArrayList<>();

                for (int i = 0; i < genericItems.size(); i++) {
                    pickerItems.add(new PickerItem(genericItems.get(i).getDescription()));
                }

                // commitNow attaches the scheduling fragment synchronously, so
                // restorePendingPayment below can fill its fields in the same call.
                androidx.fragment.app.FragmentManager fragmentManager = getFragmentManager();

                if (fragmentManager != null) {
                    rootLayout.findViewById(R.id.scheduling_frame).setVisibility(View.VISIBLE);
                    schedulingFragment = SchedulingFragment.newInstance(pickerItems);
                    fragmentManager.beginTransaction()
                            .replace(R.id.scheduling_frame, schedulingFragment)
                            .commitNow();
                }

                // A second restore pass is needed only when the saved transaction carries a
                // schedule.
                if (pendingPayment != null && pendingPayment.getScheduleInput() != null) {
                    restorePendingPayment();
                }
            }
        }
    }

    @Override
    public void onProductSelected(Object object) {
        // The chooser passes the chosen product as an Object, which must be a CustomerProduct. The
        // currency counts as changed only when a previous currency existed and differs from the
        // new one.
        selectedProduct = (CustomerProduct) object;
        boolean hasCurrencyChanged = false;

        if (currency != null && !currency.equals(selectedProduct.getCurrency())) {
            hasCurrencyChanged = true;
        }

        currency = selectedProduct.getCurrency();
        currencyView.setText(currency);

        // For a foreign account, a currency switch first seeds the amount with the previous
        // exchange result's value, then a fresh rate is requested. For UGX the rate label is
        // hidden and the amount becomes the balance's integer part, truncated, so 15000.75 shows
        // as "15000".
        if (!"UGX".equalsIgnoreCase(currency)) {
            if (hasCurrencyChanged && exchangeValue != null && exchangeValue.getResult() != null) {
                amountField.setText(exchangeValue.getResult().getValue());
            }
            requestExchangeRate();
            exchangeRateView.setVisibility(View.VISIBLE);
        } else {
            exchangeRateView.setVisibility(View.GONE);
            amountField.setText(totalAmount.toBigInteger().toString());
        }
    }

    @Override
    public void showLoading() {
        rootLayout.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootLayout.hideLoadingView();
    }

    //region Callback functions

    @Override
    public void onNonEditableFieldsLoaded(List<NonEditableFields> nonEditableFields) {
        // Each listed field is disabled by its label id; ids not handled below are ignored.
        // closeFavourite enables both fields again.
        for (NonEditableFields field : nonEditableFields) {

            switch (field.getTransactionLabelId()) {
                case 5006: // customer reference
                    customerReferenceField.getEditTextView().setEnabled(false);
                    break;
                case 5008: // supply area
                    supplyAreasPicker.mainLayout.setEnabled(false);
                    break;
                default:
                    break;

            }
        }

    }

    @Override
    public void onTransactionLoaded(NwscPaymentInput pendingPayment) {
        // The transaction is stored and the favourite refreshed before prefilling, because
        // restorePendingPayment reads pendingPayment.
        this.pendingPayment = pendingPayment;
        if(paymentsManager.getFavouriteProvider().getSelectedFavourite() != null) {
            favourite = paymentsManager.getFavouriteProvider().getSelectedFavourite();
        }
        restorePendingPayment();
    }

    @Override
    public void applyConfigurationItems(List<ConfigurationItemObj> items) {
        // Visibility of the payment-option picker is handed to applyConfigurationVisibility with
        // the PARTIAL.PAYMENT key and false as the default.
        applyConfigurationVisibility(paymentOptionsPicker, "PARTIAL.PAYMENT", false);

        String property;

        for (ConfigurationItemObj obj : items) {
            property = obj.getProperty();
            if (property.equals("PARTIAL.PAYMENT.DEFAULT")) {
                // The configured value is one-based: "2" gives index 1, the other-value option,
                // while "0" gives -1 and is not applied. A non-numeric value makes parseInt throw,
                // and when several items match, the last one wins.
                defaultPartialIndex = Integer.parseInt(obj.getValue()) - 1;
            }
        }

        if (paymentOptionsPicker != null && defaultPartialIndex != -1) {
            paymentOptionsPicker.setSelectedPosition(defaultPartialIndex);
        }
    }

    @Override
    public void closeFavourite() {
        // Returns the form to a blank state. It drops the pending payment, enables the fields
        // disabled by onNonEditableFieldsLoaded, clears the inputs, removes the customer rows,
        // hides the amount section and submit button, resets the schedule and shows a new product
        // chooser.
        super.closeFavourite();

        pendingPayment = null;

        customerReferenceField.getEditTextView().setEnabled(true);
        supplyAreasPicker.mainLayout.setEnabled(true);

        customerReferenceField.setText("");
        customerPhoneField.setText("");
        supplyAreasPicker.clearSelection();

        ((ViewGroup) rootLayout.findViewById(R.id.customer_details)).removeAllViews();
        rootLayout.findViewById(R.id.payments_details).setVisibility(View.GONE);
        genericTrxButton.setVisibility(View.GONE);

        if (schedulingFragment != null) {
            schedulingFragment.resetForm();
        }

        hideFavouriteIcon();

        showProductChooser();
    }

    //endregion

    //region Setup

    private void showProductChooser() {
        // Creates a new chooser on each call; with a page-supplied account number it opens
        // preselected, otherwise it opens with a title.
        ArrayList<Integer> filterTypes = new ArrayList<>();
        filterTypes.add(18);

        ArrayList<Integer> permissions = new ArrayList<>();
        permissions.add(1);

        if (selectedProductNumber != null) {
            productChooser = ProductChooserFragment.newInstanceWithNumber(filterTypes, selectedProductNumber, permissions, paymentsManager.getTransactionType());
        } else {
            productChooser = ProductChooserFragment.newInstanceWithTitle(filterTypes, permissions, paymentsManager.getTransactionType());
        }

        // Committed through the activity's fragment manager with commitAllowingStateLoss, so it
        // does not throw if the activity has already saved its state. Without an activity the
        // chooser is built but not shown.
        if (getActivity() != null) {
            getActivity()
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.chooser_frame, productChooser)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Binds the views and listeners, issues the supply-area request and hides the submit button
     * until a customer lookup succeeds.
     */
    private void setupViews() {
        customerPhoneField = rootLayout.findViewById(R.id.customer_phone_et);

        customerReferenceField = rootLayout.findViewById(R.id.customer_reference_et);

        supplyAreasPicker = rootLayout.findViewById(R.id.supply_areas_sp);
        supplyAreasPicker.setPickerErrorMessageText(getString(R.string.error_invalid_option));
        supplyAreasPicker.setPickerLabelChangeListener(new PickerView.PickerLabelChangeListener() {
            @Override
            public void onLabelChanged() {
                // Any supply-area change resets the amount to "1". A lookup runs only when the
                // selected index differs from the last one. Since the index starts at -1, the
                // first pick of any area triggers a lookup here; leaving the reference field also
                // does.
                amountField.setText("1");

                if (supplyAreasPicker.getSelectedPositions().size() > 0 && selectedSupplyAreaIndex != supplyAreasPicker.getSelectedPositions().get(0)) {
                    selectedSupplyAreaIndex = supplyAreasPicker.getSelectedPositions().get(0);
                    requestCustomerDetail();
                }

                clearSupplyAreaError();
            }
        });

        exchangeRateView = rootLayout.findViewById(R.id.exchangeRate_tv);

        paymentOptionsPicker = rootLayout.findViewById(R.id.payment_options_sp);
        paymentOptionsPicker.setPickerErrorMessageText(getString(R.string.error_invalid_option));
        paymentOptionsPicker.setPickerLabelChangeListener(new PickerView.PickerLabelChangeListener() {
            @Override
            public void onLabelChanged() {
                // Position 0 is the total-balance option, added first below; any other position
                // switches to a user-entered amount. Both branches request the rate again, which
                // sends nothing for UGX accounts.
                if (paymentOptionsPicker.getSelectedPositions().get(0) != 0) {
                    rootLayout.findViewById(R.id.other_value_amount).setVisibility(View.VISIBLE);
                    payingTotal = false;
                    requestExchangeRate();
                } else {
                    rootLayout.findViewById(R.id.other_value_amount).setVisibility(View.GONE);
                    payingTotal = true;
                    requestExchangeRate();
                }
                clearPaymentOptionError();
            }
        });

        // The order fixes the positions read elsewhere: 0 is total and 1 is other value.
        ArrayList<PickerItem> radioOptions = new ArrayList<>();
        radioOptions.add(new PickerItem(getString(R.string.payments_dstv_total_payment)));
        radioOptions.add(new PickerItem(getString(R.string.payments_dstv_other_value)));
        paymentOptionsPicker.setListItems(radioOptions);

        amountField = rootLayout.findViewById(R.id.amount_et);
        amountField.getEditTextView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done, next and go refresh the exchange value. Returning false leaves the
                // keyboard's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_GO) {
                    requestExchangeRate();
                }
                return false;
            }
        });

        currencyView = rootLayout.findViewById(R.id.currency_tv);

        customerReferenceField.getEditTextView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus on the reference field caches the reference and phone and runs the
                // lookup.
                if (!hasFocus) {
                    cacheFieldsAndRequestDetail();
                }
            }
        });

        // Requested once per view creation; the response fills the supply-area picker.
        paymentsManager.requestSupplyAreas(classHash, supplyAreasCallback);

        genericTrxButton = rootLayout.findViewById(R.id.generic_trx_btn);
        genericTrxButton.setVisibility(View.GONE);
        genericTrxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission also needs a completed customer lookup, because the payment takes the
                // customer name from it.
                if (validateInput() && customerDetail != null) {
                    submitPayment();
                }
            }
        });

        // The same number is passed to TransactionConfirmation.create in submitPayment.
        initialize(1000001, classHash, this);
    }

    private void cacheFieldsAndRequestDetail() {
        customerReference = customerReferenceField.getText();
        customerPhone = customerPhoneField.getText();
        requestCustomerDetail();
    }

    private ResponseCallback<ResponseNwscSupplyAreas> createSupplyAreasCallback() {
        return new ResponseCallback<ResponseNwscSupplyAreas>() {
            @Override
            public void onFailure(String message, ErrorObj errorObj) {
                // On failure the amount section and submit button are hidden, and an error alert
                // offers retry and a route to the dashboard page.
                rootLayout.findViewById(R.id.payments_details).setVisibility(View.GONE);
                genericTrxButton.setVisibility(View.GONE);
                Action retry = new Action() {
                    @Override
                    public void execute() {

                    }
                };
                Action dashboard = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };

                showAlertDialog(null, message,
                        new AlertButtonObject(getResources().getString(R.string.error_retry), retry),
                        new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), dashboard),
                        AlertDialogFragment.AlertType.ERROR.getCode(),
                        false);
            }

            @Override
            public void onSuccess(ResponseNwscSupplyAreas response) {
                if (response.getResult() != null) {
                    supplyAreas = response.getResult();
                    // List.sort exists from API 24, so older devices keep the server order. In
                    // either case the picker is built from this same list afterwards, so positions
                    // still match. compareTo is case-sensitive: "Zebra" sorts before "apple".
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        supplyAreas.sort(new Comparator<ResponseNwscSupplyAreas.ResponseNwscSupplyAreasResult>() {
                            @Override
                            public int compare(ResponseNwscSupplyAreas.ResponseNwscSupplyAreasResult response1, ResponseNwscSupplyAreas.ResponseNwscSupplyAreasResult response2) {
                                return response1.getSupplyAreaDescription().compareTo(response2.getSupplyAreaDescription());
                            }
                        });
                    }
                    if (supplyAreas != null) {
                        ArrayList<PickerItem> supplyAreaList = new ArrayList<>();

                        for (int i = 0; i < supplyAreas.size(); i++) {
                            supplyAreaList.add(new PickerItem(supplyAreas.get(i).getSupplyAreaDescription()));
                        }

                        supplyAreasPicker.setListItems(supplyAreaList);
                        // Runs only while a pending payment is being restored. It selects the
                        // saved area by description; the customer-detail callback clears the flag
                        // once the saved amount has been applied.
                        if (restoringPayment) {
                            for (int i = 0; i < supplyAreas.size(); i++) {
                                if (supplyAreaDescription.equals(supplyAreas.get(i).getSupplyAreaDescription())) {
                                    supplyAreasPicker.setSelectedPosition(i);
                                    break;
                                }
                            }
                        }
                    } else {
                        rootLayout.findViewById(R.id.payments_details).setVisibility(View.GONE);
                        genericTrxButton.setVisibility(View.GONE);
                    }

                }
            }
        };
    }

    private ResponseCallback<ResponseNwscCustomerDetail> createCustomerDetailCallback() {
        return new ResponseCallback<ResponseNwscCustomerDetail>() {
            @Override
            public void onFailure(String message, ErrorObj errorObj) {
                // On failure the amount section and submit button are hidden, and the same retry
                // and dashboard alert is shown.
                rootLayout.findViewById(R.id.payments_details).setVisibility(View.GONE);
                 genericTrxButton.setVisibility(View.GONE);
                Action retry = new Action() {
                    @Override
                    public void execute() {

                    }
                };
                Action dashboard = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };

                showAlertDialog(null, message,
                        new AlertButtonObject(getResources().getString(R.string.error_retry), retry),
                        new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), dashboard),
                        AlertDialogFragment.AlertType.ERROR.getCode(),
                        false);
            }

            @Override
            public void onSuccess(ResponseNwscCustomerDetail response) {
                // A success stores the response, reveals the amount section and submit button and
                // rebuilds the customer rows.
                if (response != null && response.getResult() != null) {
                    customerDetail = response;

                    rootLayout.findViewById(R.id.payments_details).setVisibility(View.VISIBLE);
                    genericTrxButton.setVisibility(View.VISIBLE);

                    LinearLayout customerDetails = rootLayout.findViewById(R.id.customer_details);
                    customerDetails.removeAllViews();

                    List<Pair<String, String>> details = new ArrayList<>();

                    Pair<String, String> nameDetail = new Pair<>(getString(R.string.payments_nwsc_customer_name), response.getResult().getName());
                    Pair<String, String> balanceDetail = new Pair<>(getString(R.string.payments_nwsc_balance), response.getResult().getOutstandingBalance().abs() + " UGX");
                    // Stored as an absolute value: a balance of -25000 or 25000 both give 25000.
                    totalAmount = response.getResult().getOutstandingBalance().abs();
                    // A null currency, when no account has been chosen yet, also enters this
                    // branch, but requestExchangeRate then sends nothing.
                    if (!("UGX".equalsIgnoreCase(currency))) {
                        requestExchangeRate();
                    }

                    details.add(nameDetail);
                    details.add(balanceDetail);

                    View view;
                    LinearLayout customerDetailsLayout = rootLayout.findViewById(R.id.customer_details);
                    for (Pair<String, String> info : details) {
                        // Inflated with a null parent, so the row root's layout attributes from
                        // XML are not applied when it is added.
                        view = getActivity().getLayoutInflater().inflate(R.layout.generic_label_value, null);

                        TextView labelTv = view.findViewById(R.id.label);
                        labelTv.setText(info.first);

                        TextView valueTv = view.findViewById(R.id.value);
                        valueTv.setText(info.second);

                        customerDetailsLayout.addView(view);
                    }
                    // Normally the amount defaults to the balance. During a restore the saved
                    // amount is used once and the flag is cleared.
                    if (!restoringPayment) {
                        amountField.setText(response.getResult().getOutstandingBalance().abs() + "");
                    } else {
                        amountField.setText(pendingPayment.getAmount().toString());
                        restoringPayment = false;
                    }
                }
            }
        };
    }

    //endregion

    //region Validation and submission

    private boolean validateInput() {
        // Schedule errors are cleared first so that only this pass's errors remain.
        if (schedulingFragment != null) {
            schedulingFragment.frequencyPicker.clearError();
            schedulingFragment.transactionEndPicker.clearError();
            schedulingFragment.numberOfTransactionsField.clearError();
            schedulingFragment.endDatePicker.clearError();
        }
        // In other-value mode the amount must be present and parse as a BigDecimal not equal to
        // ZERO; text such as "abc" fails in the catch.
        if (paymentOptionsPicker.getSelectedPositions().get(0) != 0) {
            if (TextUtils.isEmpty(amountField.getText())) {
                showErrorMessage(getString(R.string.payments_makerere_error_amount));
                return false;
            } else {
                try {
                    BigDecimal value = new BigDecimal(amountField.getText());
                    if (value.equals(BigDecimal.ZERO)) {
                        showErrorMessage(getString(R.string.payments_makerere_error_amount));
                        return false;
                    }
                } catch (Exception ex) {
                    showErrorMessage(getString(R.string.payments_makerere_error_amount));
                    return false;
                }
            }
        }
        if (customerPhoneField.getText().isEmpty()) {
            customerPhoneField.setErrorMessage(getResources().getString(R.string.error_invalid_account));
            customerPhoneField.showErrorState();
            return false;
        }

        // When the reference, or for foreign accounts the amount, changed since the last request,
        // a new request is sent and validation fails. The user must submit again after the
        // response arrives.
        if (!lastCustomerReference.equals(customerReferenceField.getText())) {
            requestCustomerDetail();
            return false;
        }

        if (!currency.equals("UGX") && !lastAmount.equals(amountField.getText())) {
            requestExchangeRate();
            return false;
        }

        if (schedulingFragment != null && !schedulingFragment.isValid()) {
            return false;
        }

        // The balance is checked against the amount to debit: the converted total for foreign
        // accounts, the balance for UGX, or the entered value in other-value mode. Without a
        // selected product, validation passes.
        if (selectedProduct != null && totalAmount != null) {
            BigDecimal amount;
            if (payingTotal) {
                if (!"UGX".equals(currency)) {
                    amount = new BigDecimal(exchangeValue.getResult().getValueDefaultCurrency());
                } else {
                    amount = totalAmount;
                }
            } else {
                amount = new BigDecimal((amountField.getText()));
            }
            return checkAvailableBalanceWithSchedule(selectedProduct, amount, schedulingFragment);
        }

        return true;
    }

    private boolean validateCustomerInputs() {
        // Both checks run before returning, so both errors can show at once.
        boolean isValid = true;

        if (customerReferenceField.getText().isEmpty()) {
            customerReferenceField.setErrorMessage(getResources().getString(R.string.error_invalid_account));
            customerReferenceField.showErrorState();
            isValid = false;
        }

        if (supplyAreasPicker.getSelectedPositions().isEmpty()) {
            supplyAreasPicker.showError();
            isValid = false;
        }

        return isValid;
    }

    private void submitPayment() {
        BigDecimal primaryCurrencyAmount;
        BigDecimal activeCurrencyMultiplier;
        BigDecimal secondaryCurrencyAmount;
        BigDecimal displayRate;
        String activeCurrency;

        String favouriteId = "";
        if (favourite != null) {
            favouriteId = favourite.getiD();
        }

        // The amounts depend on the option and the currency. A foreign total uses the exchange
        // value and its default-currency value. Foreign other-value uses the entered amount and
        // the converted valueTo. UGX uses one amount for both, with a multiplier and display rate
        // of one.
        if (paymentOptionsPicker.getSelectedPositions().get(0) == 0) {
            if (!currency.equalsIgnoreCase("UGX")) {
                secondaryCurrencyAmount = new BigDecimal(exchangeValue.getResult().getValue());
                primaryCurrencyAmount = new BigDecimal(exchangeValue.getResult().getValueDefaultCurrency());
                activeCurrency = currency;
                // The rate string goes through Double, and BigDecimal.valueOf uses
                // Double.toString, so "3700.5" becomes 3700.5.
                activeCurrencyMultiplier = BigDecimal.valueOf(Double.valueOf(exchangeValue.getResult().getRate()));
                displayRate = new BigDecimal(exchangeValue.getResult().getDisplayRate());
            } else {
                primaryCurrencyAmount = totalAmount;
                secondaryCurrencyAmount = primaryCurrencyAmount;
                activeCurrency = "UGX";
                activeCurrencyMultiplier = BigDecimal.ONE;
                displayRate = activeCurrencyMultiplier;
            }

        } else {
            if (!currency.equalsIgnoreCase("UGX")) {
                secondaryCurrencyAmount = new BigDecimal(exchangeValue.getResult().getValueTo());
                primaryCurrencyAmount = new BigDecimal(amountField.getText());
                activeCurrency = currency;
                activeCurrencyMultiplier = BigDecimal.valueOf(Double.valueOf(exchangeValue.getResult().getRate()));
                displayRate = new BigDecimal(exchangeValue.getResult().getDisplayRate());
            } else {
                primaryCurrencyAmount = new BigDecimal(amountField.getText());
                secondaryCurrencyAmount = primaryCurrencyAmount;
                activeCurrency = "UGX";
                activeCurrencyMultiplier = BigDecimal.ONE;
                displayRate = activeCurrencyMultiplier;
            }
        }

        // The supply-area description and code come from the selected position. The payment type
        // is "1" for total and "2" for other value.
        NwscPaymentInput input = new NwscPaymentInput(null,
                primaryCurrencyAmount,
                customerDetail.getResult().getName(),
                customerPhoneField.getText(),
                customerReferenceField.getText(),
                supplyAreas.get(supplyAreasPicker.getSelectedPositions().get(0)).getSupplyAreaDescription(),
                supplyAreas.get(supplyAreasPicker.getSelectedPositions().get(0)).getSupplyAreaCode(),
                selectedProduct.getDisplayNumber(),
                null,
                activeCurrency,
                payingTotal ? "1" : "2",
                null,
                activeCurrencyMultiplier,
                displayRate,
                secondaryCurrencyAmount,
                "UGX"
        );
        String scheduleText = "";
        if (schedulingFragment != null) {
            scheduleData = schedulingFragment.buildScheduleConfig();
            if (scheduleData != null) {
                String entityId = null;
                String description = null;
                // A missing or out-of-range frequency leaves entityId or description null instead
                // of failing.
                try {
                    entityId = getFrequencyItems().get(scheduleData.getFrequencyIndex()).getEntityId();
                } catch (Exception ex1) {

                }
                try {
                    description = getFrequencyItems().get(scheduleData.getFrequencyIndex()).getDescription();
                } catch (Exception ex1) {

                }
                scheduleText = description;
                // The recurrent option index is zero-based while fromId takes one-based ids, so
                // index 0 gives id 1.
                input.setScheduleInput(new ScheduleInput(entityId,
                        description,
                        ScheduleInput.ScheduleType.fromId(scheduleData.getRecurrentOptionIndex() + 1),
                        scheduleData.isRecurrent(),
                        DateHelper.formatDate(scheduleData.getStartDate()),
                        DateHelper.formatDate(scheduleData.getEndDate()),
                        scheduleData.getNumberOfTransactions()));
            }
        }

        // The manager receives the input and the confirmation before goToNextStep, which comes
        // last.
        paymentsManager.setPaymentInput(input);
        String amountText;

        // UGX shows the default-currency amount. Other currencies show the input amount truncated
        // to two decimals, so 12.349 shows as 12.34.
        if (currency.equalsIgnoreCase("UGX")) {
            amountText = CurrencyFormatter.formatCurrency("" + input.getAmountDefaultCurrency(), input.getCurrencyDefault(), true, true);
        } else {
            amountText = CurrencyFormatter.formatCurrency("" + input.getAmount().setScale(2, RoundingMode.DOWN).toPlainString(), input.getCurrency(), true, true);
        }

        ArrayList<Object> confirmationDetails = buildConfirmationDetails(input, scheduleText);

        TransactionConfirmation confirmation = TransactionConfirmation.create(1000001,
                amountText,
                input.getCurrency(),
                confirmationDetails,
                favouriteId,
                getString(R.string.main_menu_payments_nwsc_payments),
                R.drawable.ic_op_payments_services);

        paymentsManager.setConfirmation(confirmation);

        paymentsManager.goToNextStep();
    }

    private ArrayList<Object> buildConfirmationDetails(NwscPaymentInput input, String scheduleText) {
        ArrayList<Object> confirmationDetails = new ArrayList<>();

        // Rows are appended in display order; the customer-name row shares the account-number
        // condition.
        if (!TextUtils.isEmpty(selectedProduct.getDisplayNumber())) {
            confirmationDetails.add(new ObjectDetailValue(getString(R.string.transactions_confirmation_origin_account), selectedProduct.getName() + " - " + TextFormatter.formatCardNumber(selectedProduct.getDisplayNumber())));
        }

        if (!TextUtils.isEmpty(selectedProduct.getDisplayNumber())) {
            confirmationDetails.add(new ObjectDetailValue(getString(R.string.payments_nwsc_customer_name), customerDetail.getResult().getName()));
        }

        if (!TextUtils.isEmpty(customerReferenceField.getText().toString())) {
            confirmationDetails.add(new ObjectDetailValue(getString(R.string.payments_nwsc_customer_reference), customerReferenceField.getText().toString()));
        }

        if (!TextUtils.isEmpty(customerPhoneField.getText().toString())) {
            confirmationDetails.add(new ObjectDetailValue(getString(R.string.payments_nwsc_customer_phone), customerPhoneField.getText().toString()));
        }

        if (!TextUtils.isEmpty(supplyAreas.get(supplyAreasPicker.getSelectedPositions().get(0)).getSupplyAreaDescription())) {
            confirmationDetails.add(new ObjectDetailValue(getString(R.string.payments_nwsc_supply_area), supplyAreas.get(supplyAreasPicker.getSelectedPositions().get(0)).getSupplyAreaDescription()));
        }

        BigDecimal amount = input.getAmountDefaultCurrency();
        // This local variable shadows the account-currency field for the rest of the method.
        String currency = input.getCurrencyDefault();

        if (!TextUtils.isEmpty(amount + "")) {
            confirmationDetails.add(new ObjectDetailValue(getString(R.string.payments_nwsc_amount), TextFormatter.formatMoneyCeil(amount) + " " + currency));
        }

        if (schedulingFragment != null) {
            // Uses scheduleData set by submitPayment, which runs before this method.
            ArrayList<Object> scheduleDetails = buildScheduleDetails(scheduleData, scheduleText, TransactionType.Transfer);
            if (scheduleDetails != null) {
                confirmationDetails.addAll(scheduleDetails);
            }
        }

        // The rate row appears only while the rate label is visible, which means a non-UGX
        // account, and when a display rate is present.
        if (exchangeRateView.getVisibility() != View.GONE && exchangeValue != null && exchangeValue.getResult() != null && !TextUtils.isEmpty(exchangeValue.getResult().getDisplayRate())) {
            confirmationDetails.add(new ObjectDetailValue(getString(R.string.payments_nwsc_exchange_rate), TextFormatter.formatMoney(exchangeValue.getResult().getDisplayRate())));
        }
        return confirmationDetails;
    }

    private String buildExchangeRateText(ResponseExchangesValue response) {
        // Builds the label, the amount, the currency code and the display rate in parentheses.
        // Total mode pairs the default-currency value with the account currency; other-value mode
        // pairs valueTo with UGX.
        final StringBuilder buffer = new StringBuilder()
                .append(getResources().getString(R.string.payments_nwsc_exchange_rate))
                .append(" ");

        if (payingTotal) {
            buffer.append(TextFormatter.formatMoney(response.getResult().getValueDefaultCurrency()));
        } else {
            buffer.append(TextFormatter.formatMoney(response.getResult().getValueTo()));
        }

        buffer.append(" ");

        if (payingTotal) {
            buffer.append(currency);
        } else {
            buffer.append("UGX");
        }

        buffer.append(" (")
                .append(TextFormatter.formatMoney(response.getResult().getDisplayRate()))
                .append(")");

        return buffer.toString();
    }

    private ResponseCallback<ResponseExchangesValue> createExchangeRateCallback() {
        return new ResponseCallback<ResponseExchangesValue>() {
            @Override
            public void onFailure(String message, ErrorObj error) {
                Action retry = new Action() {
                    @Override
                    public void execute() {
                        // Retry resends the request using the total balance and the account
                        // currency.
                        paymentsManager.requestExchangeRate(classHash, currency, "UGX", totalAmount.toPlainString(), exchangeRateCallback);
                    }
                };
                Action dashboard = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };
                showAlertDialog(null, message,
                        new AlertButtonObject(getResources().getString(R.string.error_retry), retry),
                        new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), dashboard),
                        AlertDialogFragment.AlertType.ERROR.getCode(),
                        false);
                // After a failure the rate label is hidden and the amount cleared.
                exchangeRateView.setVisibility(View.GONE);
                amountField.setText("");
            }

            @Override
            public void onSuccess(ResponseExchangesValue response) {
                if (response != null && response.getResult() != null) {
                    // Kept for validateInput, submitPayment and the confirmation rows.
                    exchangeValue = response;

                    response.getResult().getValueTo();

                    // The amount field gets the converted value with two decimals: the
                    // default-currency value in total mode, the plain value otherwise. Any
                    // formatting error writes "0".
                    try {
                        if (payingTotal) {
                            amountField.setText(TextFormatter.formatDecimal(response.getResult().getValueDefaultCurrency(), 2));
                        } else {
                            amountField.setText(TextFormatter.formatDecimal(response.getResult().getValue(), 2));
                        }
                    } catch (Exception ex) {
                        amountField.setText(0 + "");
                    }

                    // The rate label is refreshed from the same response, matching the mode used
                    // above.
                    exchangeRateView.setText(buildExchangeRateText(response));

                }
            }
        };
    }

    //endregion
}
