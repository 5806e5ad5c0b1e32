/*
 * Runs a data bundle purchase form in which the user picks a source account, a mobile network, a
 * period, a bundle and a phone number, then submits a DataBundlePaymentInput to a confirmation
 * screen. Every request goes through the parent manager fragment, and the requests form a chain:
 * networks and number prefixes load at creation, a network choice loads its periods, a period
 * loads its bundles, a bundle loads its price, and that price loads an exchange rate when the
 * account currency is not UGX. Each callback writes shared fields such as the lists, the selected
 * items and indexes, amount, bundleInfo and exchangeRate, and later steps and the submit path read
 * those fields. When a stored payment input or favourite is present, the callbacks also re-select
 * the matching picker entries as each list arrives.
 */
package payments.databundle;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.obledor.com.uicomponents.pickerView.PickerView;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.filter.PageRouter;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.payments.Databundle.DatabundlePaymentsManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.components.CustomPickerView;
import com.obledor.android.dfcumobile.components.productChooser.ProductChooserFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.inputs.DataBundlePaymentInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDataBundleByPeriods;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDataBundleInfo;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDataBundlePeriods;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePhoneNumber;
import com.obledor.android.dfcumobile.objects.ConfigurationItemObj;
import com.obledor.android.dfcumobile.objects.NonEditableFields;
import com.obledor.android.dfcumobile.objects.PageData;

import callbacks.SelectionResultListener;
import contracts.ConfigurationItemsListener;
import callbacks.ResponseCallback;

import app.util.AmountFormatter;
import app.util.CurrencyFormatter;
import app.util.DateHelper;

import app.ui.TextFormatter;

import picker.PickerItem;

import scheduling.ui.SchedulingFragment;

import confirmation.TransactionConfirmation;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Form step that must be a child of a DatabundlePaymentsManagerFragment, because onCreate casts
 * its parent to that type. It acts as the manager's result listener and as the loading view.
 */
public class DataBundlePaymentFragment extends TransactionFormFragment<DataBundlePaymentInput> implements SelectionResultListener, ConfigurationItemsListener {

    private static final String TAG = DataBundlePaymentFragment.class.getSimpleName();
    /**
     * One request id is shared by every call this fragment makes through the manager. It comes
     * from the class object's hash code, so all instances in one process run use the same id.
     */
    private final static Integer REQUEST_ID = DataBundlePaymentFragment.class.hashCode();
    /**
     * Set in onCreate from the parent fragment and used without further checks by the later
     * requests, retries and navigation steps.
     */
    private DatabundlePaymentsManagerFragment paymentsManager;
    private ProductChooserFragment productChooser;
    private SchedulingFragment scheduleFragment;
    /**
     * Inflated in onCreateView. All views are looked up inside it, and it also provides the
     * loading overlay used by showLoading and hideLoading.
     */
    private SuperRelativeLayout rootLayout;

    private CustomPickerView networkPicker;
    private CustomPickerView periodPicker;
    private CustomPickerView bundlePicker;
    private CustomEditTextView phoneInput;
    private RadioButton myPhoneRadio;
    private RadioButton otherPhoneRadio;
    private TextView amountView;
    private TextView amountErrorView;
    private TextView exchangeRateView;
    private Button submitButton;

    /**
     * Filled by the networks callback in server order. Picker positions index straight into this
     * list because the picker items are built in the same order.
     */
    private List<GenericItem> networks;
    /**
     * Items pair a network's display value with a prefix value. getNetworkPrefixes filters them by
     * the selected network.
     */
    private List<GenericItem> networkPrefixes;
    private List<ResponseDataBundlePeriods.ResponseDataBundleResult> periods;
    private List<ResponseDataBundleByPeriods.ResponseDataBundleByPeriodsResult> bundles;
    /**
     * Taken from the network picker's visible label text. The periods, bundles and bundle info
     * requests send it as the network key.
     */
    private String selectedNetworkName;

    private ResponseDataBundlePeriods.ResponseDataBundleResult selectedPeriod;
    private ResponseDataBundleByPeriods.ResponseDataBundleByPeriodsResult selectedBundle;

    private CustomerProduct selectedProduct;
    /**
     * Currency of the selected account. It decides whether an exchange rate is needed and which
     * amount pair goes into the payment input.
     */
    private String currency;
    /**
     * Price of the loaded bundle. It stays null until the bundle info callback runs, and
     * loadExchangeRate sends it as the amount to convert.
     */
    private BigDecimal amount;
    private String customerPhone;
    /**
     * Filled from the stored payment input and compared with customerPhone in the phone callback
     * to decide which radio button to check.
     */
    private String msisdn;// Saves purchased number
    /**
     * When present, the product chooser is created with this number preselected.
     */
    private String productNumber;
    private ResponseExchangesValue exchangeRate;
    /**
     * Written only by the bundle info callback. The submit button does nothing while it is null.
     */
    private ResponseDataBundleInfo bundleInfo;

    private FavouriteInput favourite;
    private DataBundlePaymentInput paymentInput;
    /**
     * Each index is -1 while nothing is chosen. The picker listeners compare an index with the
     * picker's new position so that choosing the same entry again sends no new request.
     */
    private int selectedNetworkIndex = -1;
    private int selectedPeriodIndex = -1;
    private int selectedBundleIndex = -1;
    /**
     * Written while the confirmation is built and then read by buildConfirmationDetails to add the
     * schedule rows.
     */
    private SchedulingFragment.ScheduleConfig scheduleSelection;

    /**
     * Both limits stay null until configuration items with LIMIT.MINIMUM or LIMIT.MAXIMUM arrive.
     */
    private BigDecimal minimumAmount;
    private BigDecimal maximumAmount;

    private List<ConfigurationItemObj> configurationItems = new ArrayList<>();

    /**
     * Each callback is created once, when the fragment object is built. Because the fragment is
     * retained, the same instances are reused for retries and later requests.
     */
    private ResponseCallback<ResponseGenericItem> networksCallback = createNetworksCallback();

    private ResponseCallback<ResponsePhoneNumber> phoneCallback = createPhoneCallback();

    private ResponseCallback<ResponseExchangesValue> exchangeCallback = createExchangeCallback();

    private ResponseCallback<ResponseDataBundleByPeriods> bundlesCallback = createBundlesCallback();

    private ResponseCallback<ResponseDataBundlePeriods> periodsCallback = createPeriodsCallback();

    private ResponseCallback<ResponseDataBundleInfo> bundleInfoCallback = createBundleInfoCallback();

    private ResponseCallback<ResponseGenericItem> prefixesCallback = createPrefixesCallback();

    @Override
    public void onTransactionLoaded(DataBundlePaymentInput paymentInput) {
        this.paymentInput = paymentInput;
        // A favourite chosen on the parent's presenter replaces any earlier one, and a missing one
        // leaves the field unchanged.
        if (paymentsManager.getTransactionWorkflowPresenter().getSelectedFavourite() != null) {
            this.favourite = paymentsManager.getTransactionWorkflowPresenter().getSelectedFavourite();
        }
        // If networks have not loaded yet, no network is selected here. The networks callback
        // calls fillFromPaymentInput again once the list exists.
        fillFromPaymentInput();
    }

    @Override
    public void setCustomerProduct(Object customerProduct) {
        this.selectedProduct = (CustomerProduct) customerProduct;
        // The old rate belongs to the previous account, so it is hidden before the new currency is
        // read.
        exchangeRateView.setVisibility(View.GONE);
        this.currency = selectedProduct.getCurrency();
        // loadExchangeRate sends a request only when a positive bundle amount already exists. If
        // an account is picked before a bundle, the call only clears the old rate.
        if (currency != "UGX")
            loadExchangeRate();
    }

    @Override
    public void onGenericItemsLoaded(List<GenericItem> genericItems) {
        // Scheduling options are shown only when the manager allows scheduling, and a null list
        // leaves the schedule frame untouched.
        if (!paymentsManager.isScheduleAllowed())
            return;

        if (genericItems == null)
            return;

        ArrayList<PickerItem> schedulingItems = new ArrayList<>();

        // Picker entries keep the list's order, so a frequency index chosen later maps back
        // through getGenericItems when the schedule input is built.
        for (int i = 0; i < genericItems.size(); i++)
            schedulingItems.add(new PickerItem(genericItems.get(i).getDescription()));

        // load scheduling
        FragmentManager sfm = getFragmentManager();
        if (sfm != null) {
            // The frame starts hidden and is shown only here, when scheduling is available.
            rootLayout.findViewById(R.id.scheduling_frame).setVisibility(View.VISIBLE);
            scheduleFragment = SchedulingFragment.newInstance(schedulingItems);
            // commitNow attaches the schedule fragment at once, so the fillFromPaymentInput call
            // below can already pass it to fillWithData.
            sfm.beginTransaction().replace(R.id.scheduling_frame, scheduleFragment).commitNow();
        }

        // A stored input with a schedule is applied again now, because the earlier fill ran before
        // any schedule fragment existed.
        if (paymentInput != null && paymentInput.getScheduleInput() != null) {
            fillFromPaymentInput();
        }
    }

    @Override
    public void closeFavourite() {
        // Returns the form to a blank new-payment state. Dropping paymentInput stops the callbacks
        // from re-selecting stored values, and the chooser is rebuilt with no input to match.
        super.closeFavourite();

        this.paymentInput = null;
        hideFavouriteIcon();
        showProductChooser();
        myPhoneRadio.setVisibility(View.VISIBLE);
        otherPhoneRadio.setVisibility(View.VISIBLE);
        phoneInput.getEditTextView().setEnabled(true);
        networkPicker.clearSelection();
        periodPicker.clearSelection();
        bundlePicker.clearSelection();
        periodPicker.clearError();
        bundlePicker.clearError();
        exchangeRateView.setVisibility(View.GONE);
        bundlePicker.setVisibility(View.GONE);
        periodPicker.setVisibility(View.GONE);
        amountView.setVisibility(View.GONE);
        if (scheduleFragment != null)
            scheduleFragment.resetForm();
        // The form falls back to the customer's own phone, which may still be null if it has not
        // loaded yet.
        myPhoneRadio.setChecked(true);
        phoneInput.getEditTextView().setHint(getString(R.string.payments_databundle_my_phone));
        phoneInput.getEditTextLabelTextView().setText(getString(R.string.payments_databundle_my_phone));
        phoneInput.setText(customerPhone);
    }

    @Override
    public void onNonEditableFieldsLoaded(List<NonEditableFields> nonEditableFieldsList) {
        // Only label ids 5006 and 5009 have an effect. They lock the phone number by hiding both
        // radios and disabling the input, and every other id is ignored.
        for (NonEditableFields nonEditableFields : nonEditableFieldsList) {
            switch (nonEditableFields.getTransactionLabelId()) {
                case 5006:
                case 5009:
                    myPhoneRadio.setVisibility(View.GONE);
                    otherPhoneRadio.setVisibility(View.GONE);
                    phoneInput.getEditTextView().setEnabled(false);
                    break;
            }
        }
    }

    @Override
    public void setConfigurationItems(List<ConfigurationItemObj> configurationItems) {
        // Both radio buttons follow the same ALLOWOTHERMOBILE item, so they are shown or hidden
        // together.
        applyConfigurationVisibility(otherPhoneRadio, "ALLOWOTHERMOBILE", true);
        applyConfigurationVisibility(myPhoneRadio, "ALLOWOTHERMOBILE", true);

        // A null or empty list keeps the earlier items and limits. A non-empty list replaces them
        // completely, and then the limits are read again.
        if (configurationItems != null && configurationItems.size() > 0) {
            if (this.configurationItems != null && !this.configurationItems.isEmpty())
                this.configurationItems.clear();
            this.configurationItems.addAll(configurationItems);

            readConfigurationLimits();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast fails at once if the parent is some other fragment type. A null parent is
        // guarded here but not at the later uses below.
        paymentsManager = (DatabundlePaymentsManagerFragment) getParentFragment();
        if (paymentsManager != null) {
            paymentsManager.setLoadingView(this);
            paymentsManager.setResultListener(this);
        }

        resetToolbar();

        // The fragment instance survives configuration changes, so the lists, selections and
        // callbacks persist while onCreateView rebuilds the views.
        setRetainInstance(true);

        PageData pageData = paymentsManager.getPageData();
        if (pageData != null) {
            // The page data's product number decides, in showProductChooser, which account the
            // chooser opens with.
            this.productNumber = pageData.getSelectedProductNumber();
        }

        // get selected favourite from parent
        if (paymentsManager.getTransactionWorkflowPresenter().getSelectedFavourite() != null) {
            this.favourite = paymentsManager.getTransactionWorkflowPresenter().getSelectedFavourite();
        }

        // Account loading starts first, then the networks and prefixes requests, and all of them
        // finish later through callbacks.
        loadProducts();
        registerCallbacks();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, so the fragment machinery adds the returned layout to the
        // container.
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_databundle_step1, container, false);
        showProductChooser();
        // Views must be bound before any callback fires, because every callback writes into these
        // fields.
        bindViews();
        hideFavouriteIcon();
        super.onCreateView(inflater, container, savedInstanceState);
        return rootLayout;
    }

    //////////////////////////////////// UI METHODS /////////////////////////////////////////////////

    private void fillFromPaymentInput() {
        // A fill only has an effect once a stored input exists. It is called from
        // onTransactionLoaded, from the networks callback and after the schedule fragment is
        // created, so several calls can happen.
        if (paymentInput == null)
            return;

        setFavouriteToolbarVisible(false);
        String accountNumber = paymentInput.getCustomerAccountNumber();
        // The chooser may not exist yet. In that case the account from the stored input is not
        // preselected here.
        if (productChooser != null)
            productChooser.selectProductByNumber(accountNumber);

        msisdn = paymentInput.getMsisdn();
        // The customer's own number is requested so the phone callback can compare it with the
        // stored msisdn and check the matching radio button.
        paymentsManager.loadPhoneNumber(REQUEST_ID, SessionInformation.getInstance().getSessionToken(), phoneCallback);
        phoneInput.setText(msisdn);

        String networkId = paymentInput.getNetwork();

        // The stored network is matched on entity id against the loaded list. With no list loaded
        // yet, nothing is selected until the networks callback calls this method again.
        if (networks != null) {
            for (int i = 0; i < networks.size(); i++) {
                if (networkId.equals(networks.get(i).getEntityId())) {
                    networkPicker.setSelectedPosition(i);
                    break;
                }
            }
        }

        // The inherited fillWithData receives the schedule fragment, which may still be null, and
        // the stored frequency code.
        fillWithData(paymentInput, scheduleFragment, paymentInput.getScheduleFrequencyCode());
    }

    private void showProductChooser() {
        ArrayList<Integer> accountTypes = new ArrayList<>();
        // Account type 18 and transaction filter 1 limit the accounts the chooser lists, and the
        // first transaction id from the manager is passed along with them.
        accountTypes.add(18);
        ArrayList<Integer> transactionFilters = new ArrayList<>();
        transactionFilters.add(1);
        // With a known product number, the chooser opens with that account selected. Otherwise it
        // opens with its title only.
        if (productNumber != null) {
            productChooser = ProductChooserFragment
                    .newInstanceWithNumber(accountTypes, productNumber, transactionFilters, paymentsManager.getTransactionIds()[0]);
        } else {
            productChooser = ProductChooserFragment
                    .newInstanceWithTitle(accountTypes, transactionFilters, paymentsManager.getTransactionIds()[0]);
        }
        // The chooser goes into the activity's fragment manager, not the child manager.
        // commitAllowingStateLoss keeps the commit from throwing when the activity state has
        // already been saved.
        if (getActivity() != null)
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.chooser_frame, productChooser).commitAllowingStateLoss();
    }

    private void bindViews() {
        networkPicker = (CustomPickerView) rootLayout.findViewById(R.id.databundle_network_sp);
        networkPicker.setPickerLabelChangeListener(new PickerView.PickerLabelChangeListener() {
            @Override
            public void onLabelChanged() {
                // Any network change clears the amount error, because the old amount no longer
                // applies.
                onNetworkChanged();
                amountErrorView.setVisibility(View.GONE);
                amountErrorView.setText("");
            }
        });

        periodPicker = (CustomPickerView) rootLayout.findViewById(R.id.databundle_periods_sp);
        periodPicker.setPickerLabelChangeListener(new PickerView.PickerLabelChangeListener() {
            @Override
            public void onLabelChanged() {
                // A period change drops the chosen bundle and hides the bundle picker before the
                // bundles for the new period are requested.
                selectedBundle = null;
                selectedBundleIndex = -1;
                amountErrorView.setVisibility(View.GONE);
                amountErrorView.setText("");
                if (bundlePicker.getVisibility() == View.VISIBLE) {
                    bundlePicker.clearSelection();
                    bundlePicker.setVisibility(View.GONE);
                }
                // New bundles are loaded only when the first selected position differs from the
                // stored index. Choosing the same period again sends no request.
                if (periodPicker.getSelectedPositions() != null && periodPicker.getSelectedPositions().size() > 0 && selectedPeriodIndex != periodPicker.getSelectedPositions().get(0)) {
                    selectedPeriodIndex = periodPicker.getSelectedPositions().get(0);
                    // This picker position indexes periods because the picker items were built
                    // from that list in order.
                    selectedPeriod = periods.get(selectedPeriodIndex);
                    loadBundlesForPeriod();
                    periodPicker.clearError();
                }
            }
        });

        bundlePicker = (CustomPickerView) rootLayout.findViewById(R.id.databundle_bundle_sp);
        bundlePicker.setPickerLabelChangeListener(new PickerView.PickerLabelChangeListener() {
            @Override
            public void onLabelChanged() {
                // The listener acts only when a position is selected. A new position sets
                // selectedBundle from the list and requests that bundle's price.
                if (bundlePicker.getSelectedPositions() != null && bundlePicker.getSelectedPositions().size() > 0) {
                    amountErrorView.setVisibility(View.GONE);
                    amountErrorView.setText("");

                    if (selectedBundleIndex != bundlePicker.getSelectedPositions().get(0)) {
                        selectedBundleIndex = bundlePicker.getSelectedPositions().get(0);
                        selectedBundle = bundles.get(selectedBundleIndex);
                        loadBundleInfo();
                        bundlePicker.clearError();
                    }
                }
            }
        });

        myPhoneRadio = (RadioButton) rootLayout.findViewById(R.id.customer_databundle_my_phone_rb);
        myPhoneRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The own-phone mode makes the input read-only. Without a cached number, the phone
                // callback fills the input when the request returns.
                phoneInput.getEditTextView().setEnabled(false);
                // use the known customer phone, or load it
                if (customerPhone != null && !customerPhone.isEmpty()) {
                    phoneInput.getEditTextView().setHint(getString(R.string.payments_databundle_my_phone));
                    phoneInput.getEditTextLabelTextView().setText(getString(R.string.payments_databundle_my_phone));
                    phoneInput.setText(customerPhone);
                } else {
                    paymentsManager.loadPhoneNumber(REQUEST_ID, SessionInformation.getInstance().getSessionToken(), phoneCallback);
                }
            }
        });

        otherPhoneRadio = (RadioButton) rootLayout.findViewById(R.id.customer_databundle_other_phone_rb);
        otherPhoneRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setFieldLabel sets the hint and makes the label visible. The label text it sets
                // is then replaced a few steps later by the other-phone string.
                setFieldLabel(phoneInput, getString(R.string.payments_databundle_other_phone), getString(R.string.example_phone_number_2567));
                phoneInput.setText("");
                phoneInput.getEditTextLabelTextView().setText(getString(R.string.payments_airtime_other_phone));
                phoneInput.getEditTextView().setEnabled(true);
            }
        });

        phoneInput = (CustomEditTextView) rootLayout.findViewById(R.id.customer_databundle_phone_et);
        // The phone input accepts at most 15 characters.
        phoneInput.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});

        amountView = (TextView) rootLayout.findViewById(R.id.amount_tv);

        amountErrorView = (TextView) rootLayout.findViewById(R.id.amount_tv_error);
        // The amount error stays hidden until the limit check in buildAndShowConfirmation fails.
        amountErrorView.setVisibility(View.GONE);

        exchangeRateView = (TextView) rootLayout.findViewById(R.id.exchangeRate_tv);

        submitButton = (Button) rootLayout.findViewById(R.id.generic_trx_btn);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkFormValid runs first and shows its own field errors. The confirmation is
                // built only when the form is valid and the bundle price has loaded.
                if (checkFormValid() && bundleInfo != null) {
                    buildAndShowConfirmation(bundleInfo);
                }
            }
        });

    }

    private void onNetworkChanged() {
        // A network change makes every dependent choice stale. Both selections and their indexes
        // are cleared, and any visible dependent picker is hidden.
        selectedBundle = null;
        selectedBundleIndex = -1;
        selectedPeriod = null;
        selectedPeriodIndex = -1;
        if (periodPicker.getVisibility() == View.VISIBLE) {
            periodPicker.clearSelection();
            periodPicker.setVisibility(View.GONE);
        }
        if (bundlePicker.getVisibility() == View.VISIBLE) {
            bundlePicker.clearSelection();
            bundlePicker.setVisibility(View.GONE);
        }

        // check if current network picker selection is valid
        if (networkPicker.getSelectedItems() != null && networkPicker.getSelectedItems().size() > 0 && selectedNetworkIndex != networkPicker.getSelectedPositions().get(0)) {
            // Periods are reloaded only when the position differs from the stored index. The
            // network name is taken from the label that the picker now shows.
            selectedNetworkIndex = networkPicker.getSelectedPositions().get(0);
            selectedNetworkName = networkPicker.getPickerLabel().getText().toString();
            loadPeriods();
            networkPicker.clearError();
        }

        // The phone number is checked against each non-empty prefix of the selected network.
        // Example: with prefixes 070 and 075 and the number 0751234567, the 070 check shows an
        // error and the 075 check clears it and sets the found flag, so the final check clears the
        // error.
        ArrayList<String> prefixes = getNetworkPrefixes();
        int numberFound = 0;
        if (prefixes.size() > 0) {
            for (String prefix : prefixes) {
                if (!prefix.isEmpty()) {
                    if (!phoneInput.getText().isEmpty() && phoneInput.getText().startsWith(prefix)) {

                        if (!phoneInput.getText().startsWith(prefix)) {
                            phoneInput.setErrorMessage(getResources().getString(R.string.airtime_wrong_number));
                            phoneInput.showErrorState();
                        }

                        else {
                            numberFound = 1;
                            phoneInput.clearError();
                        }

                    } else {
                        phoneInput.setErrorMessage(getResources().getString(R.string.error_invalid_number));
                        phoneInput.showErrorState();
                    }
                    networkPicker.clearError();
                }
            }
        } else {
            // With no prefixes, because no network is selected or prefixes have not loaded, the
            // network picker shows an unknown-network error, and the final check below also marks
            // the phone invalid.
            networkPicker.setPickerErrorMessageText(getResources().getString(R.string.error_unknown_network));
            networkPicker.showErrorMessage(getResources().getString(R.string.error_unknown_network));
        }

        // The final state depends only on whether any prefix matched, so errors shown for
        // non-matching prefixes during the loop do not remain when a later prefix matches.
        if (numberFound == 1) {
            phoneInput.clearError();
        } else {
            phoneInput.setErrorMessage(getResources().getString(R.string.error_invalid_number));
            phoneInput.showErrorState();
        }
    }

    private void setFieldLabel(CustomEditTextView customEditField, String fieldLabel, String hint) {
        // A null field is ignored. Otherwise the label is made visible, because it may have been
        // hidden.
        if (customEditField != null) {
            customEditField.getEditTextLabelTextView().setVisibility(View.VISIBLE);
            customEditField.getEditTextLabelTextView().setText(fieldLabel);
            customEditField.getEditTextView().setHint(hint);
        }
    }

    private void updateExchangeRateView() {
        // The rate view appears only after a rate with a result has loaded for a currency other
        // than UGX.
        if (exchangeRate != null && exchangeRate.getResult() != null && currency != "UGX") {
            exchangeRateView.setVisibility(View.VISIBLE);
            exchangeRateView.setText(buildExchangeRateText(exchangeRate));
        }
    }

    private void buildAndShowConfirmation(ResponseDataBundleInfo bundleInfo) {
        DataBundlePaymentInput input;
        String description = "";

        // An empty favourite id is passed to the confirmation when no favourite is selected.
        String favouriteId = (favourite != null) ? favourite.getiD() : "";

        BigDecimal amount_UGX = null;
        BigDecimal amount_ForeignCurrency;
        String currencyCode;
        BigDecimal exchangeValue;
        BigDecimal exchangeRateDisplay;

        // For a non-UGX account, both amounts and both rates come from the loaded exchange result.
        // checkFormValid rejects a non-UGX account whose rate has not loaded, so that result is
        // expected here.
        if (!currency.equalsIgnoreCase("UGX")) {
            // The values are parsed from their decimal text, so "0.1" stays exactly 0.1.
            amount_ForeignCurrency = new BigDecimal(String.valueOf(exchangeRate.getResult().getValueTo()));
            currencyCode = currency;
            amount_UGX = new BigDecimal(String.valueOf(exchangeRate.getResult().getValue()));
            exchangeValue = new BigDecimal(String.valueOf(exchangeRate.getResult().getRate()));
            exchangeRateDisplay = new BigDecimal(String.valueOf(exchangeRate.getResult().getDisplayRate()));

        } else {
            // For UGX, the bundle price is both the foreign and the default amount, and both rates
            // are 1.
            amount_ForeignCurrency = amount;
            amount_UGX = amount;
            currencyCode = "UGX";
            exchangeValue = BigDecimal.ONE;
            exchangeRateDisplay = BigDecimal.ONE;
        }

        // validate amount against the configured limits
        if (maximumAmount != null) {
            // The check runs only when a maximum is configured, and it uses the UGX amount.
            // Example: with limits 500 and 100000 and an amount of 250, the error shows 500 UGX
            // and 100000 UGX, with any fractions dropped by toBigInteger, and submission stops
            // here.
            if (amount_UGX.compareTo(minimumAmount) < 0 || amount_UGX.compareTo(maximumAmount) > 0) {
                amountErrorView.setText(String.format(getResources().getString(R.string.payments_databundle_amount_error),
                        minimumAmount.toBigInteger() + "", "UGX", maximumAmount.toBigInteger() + "", "UGX"));
                amountErrorView.setVisibility(View.VISIBLE);
                return;
            } else {
                amountErrorView.setVisibility(View.GONE);
                amountErrorView.setText("");
            }
        }

        // The input is built from the lists through the stored indexes. The phone text fills two
        // fields, the recipient flag is "0" for the own phone and "1" otherwise, and the foreign
        // amount pair comes before the UGX pair.
        input = new DataBundlePaymentInput(null, bundles.get(selectedBundleIndex).getBundleDescription(), bundles.get(selectedBundleIndex).getBundleId() + "",
                phoneInput.getText(),
                phoneInput.getText(), networks.get(selectedNetworkIndex).getDescription(), networks.get(selectedNetworkIndex).getEntityId(),
                periods.get(selectedPeriodIndex).getPeriodDescription(),
                periods.get(selectedPeriodIndex).getPeriodId() + "",
                bundleInfo.getResult().getVolume(),
                myPhoneRadio.isChecked() ? "0" : "1", amount_ForeignCurrency, currencyCode, //foreign
                exchangeValue,// rate value
                exchangeRateDisplay,
                amount_UGX,
                "UGX",
                selectedProduct.getBranchId(), selectedProduct.getDisplayNumber());

        // The schedule config is stored in a field so that buildConfirmationDetails can read it. A
        // null config means no schedule is attached.
        if (scheduleFragment != null && (scheduleSelection = scheduleFragment.buildScheduleConfig()) != null) {

            String scheduleId;
            // Any failure in the frequency lookup, such as a missing list or an index out of
            // range, leaves the id null. The description lookup below does the same.
            try {
                scheduleId = getGenericItems().get(scheduleSelection.getFrequencyIndex()).getEntityId();
            } catch (Exception e) {
                scheduleId = null;
            }
            try {
                description = getGenericItems().get(scheduleSelection.getFrequencyIndex()).getDescription();
            } catch (Exception e) {
                description = null;
            }

            // The recurrent option index is zero-based, so index 0 becomes schedule type id 1.
            input.setScheduleInput(new ScheduleInput(scheduleId,
                    description,
                    ScheduleInput.ScheduleType.fromId(scheduleSelection.getRecurrentOptionIndex() + 1),
                    scheduleSelection.isRecurrent(),
                    DateHelper.formatDate(scheduleSelection.getStartDate()),
                    DateHelper.formatDate(scheduleSelection.getEndDate()),
                    scheduleSelection.getNumberOfTransactions()));


        }

        // The manager receives the input before the confirmation is shown, and the confirmation
        // details are built from that same input.
        paymentsManager.submitPaymentInput(input);

        // The description is an empty string when no schedule was built and null when the
        // frequency lookup failed.
        ArrayList<Object> details = buildConfirmationDetails(input, description);

        // The UGX amount is shown for UGX accounts. Otherwise the foreign amount is cut to two
        // decimals with RoundingMode.DOWN, so 12.349 becomes 12.34. The id 1000025 is the same one
        // passed to initialize in loadProducts.
        TransactionConfirmation confirmationFragment =
                TransactionConfirmation.newInstance(1000025,
                        currency.equalsIgnoreCase("UGX") ?
                        CurrencyFormatter.formatCurrency(input.getAmountDefaultCurrency() + "", input.getCurrencyDefault(), true, true) :
                        CurrencyFormatter.formatCurrency(input.getAmount().setScale(2, RoundingMode.DOWN).toPlainString(), input.getCurrency(), true, true),
                        input.getCurrency(),
                details, favouriteId, getString(R.string.main_menu_payments_databundles_payments),
                R.drawable.ic_op_payments_topup);


        // The confirmation fragment becomes the manager's operation handler before the manager
        // moves to the next step.
        paymentsManager.setOperationHandler(confirmationFragment);
        paymentsManager.goToNextFragment();
    }

    private String buildAmountLabel(ResponseDataBundleInfo bundleInfo) {
        // The bundle price is always labelled UGX, whatever the account currency.
        return getResources().getString(R.string.payments_databundle_payment_amount) + " "
                + AmountFormatter.formatAmountCeiling(bundleInfo.getResult().getPrice()) + " UGX";
    }

    private String buildExchangeRateText(ResponseExchangesValue value) {
        // The text lists the converted amount in the account currency, followed by the display
        // rate in parentheses.
        return getResources().getString(R.string.payments_airtime_exchange_rate) + " " + AmountFormatter.formatAmount(value.getResult().getValueTo()) + " " + currency + " (" + AmountFormatter.formatAmount(value.getResult().getDisplayRate()) + ")";
    }

    private ArrayList<Object> buildConfirmationDetails(DataBundlePaymentInput input, String description) {

        // Rows are added in a fixed order, and each row appears only when its data is present, so
        // the number of rows varies.
        ArrayList<Object> details = new ArrayList<>();

        if (!TextUtils.isEmpty(selectedProduct.getDisplayNumber())) {
            details.add(new ObjectDetailValue(getString(R.string.transactions_confirmation_origin_account),
                    selectedProduct.getName() + " - " + TextFormatter.formatCardNumber(selectedProduct.getDisplayNumber())));
        }

        if (!TextUtils.isEmpty(selectedNetworkName)) {
            details.add(new ObjectDetailValue(getString(R.string.payments_databundle_networks), selectedNetworkName));
        }

        if (selectedPeriod != null) {
            details.add(new ObjectDetailValue(getString(R.string.payments_databundle_periods), selectedPeriod.getPeriodDescription()));
        }

        if (selectedBundle != null) {
            details.add(new ObjectDetailValue(getString(R.string.payments_databundle_bundles), selectedBundle.getBundleDescription()));
        }

        // This row appears only once the customer's own phone has loaded, but it shows whatever
        // number is in the input, which may be another number.
        if (!TextUtils.isEmpty(customerPhone)) {
            details.add(new ObjectDetailValue(getString(R.string.payments_databundle_customer_phone), phoneInput.getText()));
        }

        // The local amount and currency here hide the fields of the same names and always come
        // from the input's default-currency pair.
        BigDecimal amount = input.getAmountDefaultCurrency();
        String currency = input.getCurrencyDefault();
        // The amount row also requires the amount view to be visible, and the view is hidden
        // whenever new bundle data starts loading.
        if (!TextUtils.isEmpty(amountView.getText().toString() + "")
                && amountView.getVisibility() == View.VISIBLE
                && !TextUtils.isEmpty(amount + "")) {
            details.add(new ObjectDetailValue(getString(R.string.payments_airtime_payment_amount),
                    "" + AmountFormatter.formatAmountCeiling(amount) + " " + currency));
        }

        if (scheduleFragment != null) {
            // The selection may be null when no schedule config was built, and a null result adds
            // no rows.
            ArrayList<Object> scheduleDetails = buildScheduleDetails(scheduleSelection, description, TransactionType.Transfer);
            if (scheduleDetails != null) {
                details.addAll(scheduleDetails);
            }
        }

        // The rate row requires a visible rate view and a non-empty display rate.
        if (exchangeRateView.getVisibility() != View.GONE && exchangeRate != null && exchangeRate.getResult() != null
                && !TextUtils.isEmpty(exchangeRate.getResult().getDisplayRate())) {
            details.add(new ObjectDetailValue(getString(R.string.payments_databundle_exchange_rate),
                    AmountFormatter.formatAmount(exchangeRate.getResult().getDisplayRate())));
        }

        return details;
    }

    /**
     * Hides the amount and exchange rate views before new bundle data is loaded.
     */
    private void hideOptionalViews() {
        // The rate is dropped along with the views. When its check is reached, checkFormValid
        // refuses a non-UGX submission until a new rate arrives.
        exchangeRate = null;
        amountView.setVisibility(View.GONE);
        exchangeRateView.setVisibility(View.GONE);
    }

    ///////////////////////////////// UTILITY / HELPER METHODS //////////////////////////////////////
    /**
     * Based on selected network, get all its prefixes in order to validate the phone number.
     *
     * @return List of prefixes for selected network, empty if no network is selected yet
     */
    private ArrayList<String> getNetworkPrefixes() {
        // Prefixes are matched on the network's display value, not its entity id. Until
        // networkPrefixes is loaded, the list stays empty.
        String network = networkPicker.getSelectedPositions().isEmpty() ? "" : networks.get(networkPicker.getSelectedPositions().get(0)).getDisplay();
        ArrayList<String> prefixesList = new ArrayList<>();
        // Example: with items (A, 070), (A, 075) and (B, 077) and the selected network's display
        // value A, the result is [070, 075]. A blank network or a null prefix list gives an empty
        // list.
        if (!network.isEmpty() && networkPrefixes != null) {
            for (int i = 0; i < networkPrefixes.size(); i++) {
                if (networkPrefixes.get(i).getDisplay().equals(network)) {
                    prefixesList.add(networkPrefixes.get(i).getValue());
                }
            }
        }

        return prefixesList;
    }

    private void registerCallbacks() {
        // Both requests start together, and their order of arrival is not fixed. Phone checks made
        // before the prefixes arrive find no prefixes.
        loadNetworks();
        paymentsManager.validatePhoneNumber(REQUEST_ID, createPrefixesCallback());
    }

    private void readConfigurationLimits() {
        // Values are parsed with Double.valueOf, which throws NumberFormatException for text that
        // is not a number. A later item with the same property overwrites an earlier one, and a
        // missing property keeps the previous value.
        for (ConfigurationItemObj configurationItem : configurationItems) {
            if (configurationItem.getProperty().equals("LIMIT.MINIMUM")) {
                minimumAmount = new BigDecimal(Double.valueOf(configurationItem.getValue()));
            }
            if (configurationItem.getProperty().equals("LIMIT.MAXIMUM")) {
                maximumAmount = new BigDecimal(Double.valueOf(configurationItem.getValue()));
            }
        }
    }

    private boolean checkFormValid() {
        // Old schedule errors are cleared first, so only problems found in this pass are shown.
        if (scheduleFragment != null) {
            scheduleFragment.frequencyPicker.clearError();
            scheduleFragment.transactionEndPicker.clearError();
            scheduleFragment.numberOfTransactionsField.clearError();
            scheduleFragment.endDatePicker.clearError();
        }
        boolean formValid = true;
        // Each picker is checked separately rather than stopping at the first failure, so all
        // missing choices are marked at once.
        if (networkPicker.getSelectedItems() == null || networkPicker.getSelectedItems().size() == 0) {
            networkPicker.showError();
            formValid = false;
        }
        if (bundlePicker.getSelectedItems() == null || bundlePicker.getSelectedItems().size() == 0) {
            bundlePicker.showError();
            formValid = false;
        }
        if (periodPicker.getSelectedItems() == null || periodPicker.getSelectedItems().size() == 0) {
            periodPicker.showError();
            formValid = false;
        }

        String phone = phoneInput.getText();
        new StringBuilder().append("Phone -> ").append(phone);
        // Each prefix either marks the phone wrong or sets the found flag. An empty phone fails
        // every prefix. Example: with prefixes 077 and 078 and the number 0771234567, the 078
        // check shows an error that the final found check clears.
        ArrayList<String> prefixes = getNetworkPrefixes();
        boolean numberFound = false;
        if (prefixes.size() > 0) {

            for (String prefix : prefixes) {
                if (phone.isEmpty()) {
                    phoneInput.setErrorMessage(getResources().getString(R.string.error_invalid_number));
                    phoneInput.showErrorState();
                } else if (!phoneInput.getText().startsWith(prefix)) {

                    phoneInput.setErrorMessage(getResources().getString(R.string.airtime_wrong_number));
                    phoneInput.showErrorState();
                } else {

                    numberFound = true;
                    phoneInput.clearError();
                }
                networkPicker.clearError();
            }
        } else {
            // With no prefixes, the form fails and the network picker shows an unknown-network
            // error.
            numberFound = false;
            networkPicker.setPickerErrorMessageText(getResources().getString(R.string.error_unknown_network));
            networkPicker.showErrorMessage(getResources().getString(R.string.error_unknown_network));
        }

        if (numberFound) {
            phoneInput.clearError();
        } else {
            formValid = false;
        }

        if (scheduleFragment != null && !scheduleFragment.isValid()) {
            formValid = false;
        }

        // The balance check runs only for an otherwise valid form with an account and a bundle
        // price. Its result replaces formValid, so it decides the outcome.
        if (formValid && selectedProduct != null && bundleInfo != null) {
            BigDecimal amount;
            if (!"UGX".equals(currency)) {
                // A non-UGX account with no loaded rate fails without any error message.
                if (exchangeRate == null) {
                    return false;
                } else {
                    amount = new BigDecimal(exchangeRate.getResult().getValueTo());
                }
            } else {
                // For UGX accounts, the bundle price is checked against the balance directly.
                amount = bundleInfo.getResult().getPrice();
            }

            formValid = checkAvailableBalanceWithSchedule(selectedProduct, amount, scheduleFragment);
        }

        return formValid;
    }

    //////////////////////////////// NETWORK REQUESTS //////////////////////

    private void loadProducts() {
        // The parent's loading display is shown directly, bypassing this class's own showLoading
        // override, before the inherited initialize starts loading with transaction id 1000025.
        super.showLoading();
        initialize(1000025, REQUEST_ID, this);
    }

    private void loadNetworks() {
        paymentsManager.loadAirtimeNetworks(REQUEST_ID, networksCallback);
    }

    private void loadPeriods() {
        // A new network makes any shown amount and rate stale, so they are hidden before the
        // periods request is sent.
        hideOptionalViews();
        if (selectedNetworkName != null)
            paymentsManager.loadDataBundlePeriods(REQUEST_ID, selectedNetworkName, periodsCallback);
    }

    private void loadBundleInfo() {
        // The price request sends the selected bundle's id together with the network name.
        hideOptionalViews();
        if (selectedPeriod != null)
            paymentsManager.loadDataBundleInfo(REQUEST_ID, selectedBundle.BundleId, selectedNetworkName, bundleInfoCallback);
    }

    private void loadBundlesForPeriod() {

        hideOptionalViews();
        // Bundles are requested for the selected network name and the chosen period's id.
        if (selectedPeriod != null)
            paymentsManager.loadDataBundleByPeriods(REQUEST_ID, selectedNetworkName, selectedPeriod.getPeriodId(), bundlesCallback);
    }

    private void loadExchangeRate() {
        // The old rate is cleared before any new request, so a rate from an earlier amount or
        // currency is never kept.
        exchangeRate = null;
        exchangeRateView.setVisibility(View.GONE);
        // the amount is only known once a bundle has been loaded
        if (amount != null && amount.compareTo(new BigDecimal(0)) == 1 && !currency.equals("UGX"))
            paymentsManager.loadExchangesValue(REQUEST_ID, currency, "UGX", amount.toString(), exchangeCallback);
    }

    private void loadCustomerPhone() {
        new StringBuilder().append("getCustomerId = ").append(SessionInformation.getInstance().getSessionToken());
        // The request is keyed by the current session token, and the result arrives in the phone
        // callback.
        paymentsManager.loadPhoneNumber(REQUEST_ID, SessionInformation.getInstance().getSessionToken(), phoneCallback);
    }

    /////////////////////////////// RESPONSE CALLBACKS ////////////////////////////////////////////

    private ResponseCallback<ResponseGenericItem> createNetworksCallback() {
        return new ResponseCallback<ResponseGenericItem>() {
            @Override
            public void onError(String errorMessage, ErrorObj errorCode) {

                // Retry sends the networks request again with the same callback instance. The
                // other button leaves the flow for the dashboard page.
                Action action1 = new Action() {
                    @Override
                    public void execute() {
                        paymentsManager.loadAirtimeNetworks(REQUEST_ID, networksCallback);
                    }
                };

                Action action2 = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };

                showStaticDialogWithFallback(null, errorMessage, new AlertButtonObject(getResources().getString(R.string.error_retry), action1),
                        new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), action2),
                        AlertDialogFragment.AlertType.ERROR.getCode(), false);

            }

            @Override
            public void onSuccess(ResponseGenericItem response) {
                // A missing result, or a result with no item list, shows a generic server error
                // and leaves the network picker empty.
                if (response == null || response.getResult() == null) {
                    showErrorDialog(getString(R.string.error_generic_server_error_message));
                    return;
                }

                // load network list
                networks = response.getResult().getGenericItems();
                if (networks == null) {
                    showErrorDialog(getString(R.string.error_generic_server_error_message));
                    return;

                }

                ArrayList<PickerItem> networkItems = new ArrayList<>();

                for (int i = 0; i < networks.size(); i++)
                    networkItems.add(new PickerItem(networks.get(i).getDescription()));

                networkPicker.setListItems(networkItems);

                // A fresh form loads the customer's own phone. With a stored input,
                // fillFromPaymentInput requests the phone itself and can now match the stored
                // network against the loaded list.
                if (favourite == null && paymentInput == null) {
                    loadCustomerPhone();
                }

                if (paymentInput != null) {
                    fillFromPaymentInput();
                }
            }
        };
    }

    private ResponseCallback<ResponseDataBundleByPeriods> createBundlesCallback() {
        return new ResponseCallback<ResponseDataBundleByPeriods>() {
            @Override
            public void onError(String errorMessage, ErrorObj errorCode) {

                // The Retry action here is empty, so pressing it sends no new bundles request.
                Action action1 = new Action() {
                    @Override
                    public void execute() {
                    }
                };

                Action action2 = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };

                showStaticDialogWithFallback(null, errorMessage, new AlertButtonObject(getResources().getString(R.string.error_retry), action1),
                        new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), action2),
                        AlertDialogFragment.AlertType.ERROR.getCode(), false);
            }

            @Override
            public void onSuccess(ResponseDataBundleByPeriods response) {
                // A missing result is ignored, and the bundle picker stays hidden.
                if (response == null || response.getResult() == null) {
                    return;
                }
                bundles = response.getResult();
                if (bundles != null) {
                    ArrayList<PickerItem> bundleItems = new ArrayList<>();
                    for (int i = 0; i < bundles.size(); i++)
                        bundleItems.add(new PickerItem(bundles.get(i).getBundleDescription()));
                    bundlePicker.setListItems(bundleItems);
                    /** check if there are  paymentInput */
                    if (paymentInput != null) {
                        try {
                            // The stored bundle is text, so it is parsed to an int and compared
                            // with each bundle id. A parse failure is caught and leaves nothing
                            // selected.
                            int bundlePaymentInput = Integer.parseInt(paymentInput.getBundle());
                            for (int i = 0; i < bundles.size(); i++) {
                                if (bundlePaymentInput == bundles.get(i).getBundleId()) {
                                    bundlePicker.setSelectedPosition(i);
                                    selectedBundle = bundles.get(i);
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.getStackTrace();
                        }
                    }
                    /** check if there are favourite and if there are payment input */
                    if (paymentInput != null && favourite != null && paymentInput.getBundle() != null && !paymentInput.getBundle().isEmpty()) {
                        try {
                            int bundlePaymentInput = Integer.parseInt(paymentInput.getBundle());
                            for (int i = 0; i < bundles.size(); i++) {
                                if (bundlePaymentInput == bundles.get(i).getBundleId()) {
                                    bundlePicker.setSelectedPosition(i);
                                    selectedBundle = bundles.get(i);
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.getStackTrace();
                        }
                    }
                    // The picker is shown only after its items are set, and only when the list
                    // itself is not null.
                    bundlePicker.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    private ResponseCallback<ResponseDataBundleInfo> createBundleInfoCallback() {
        return new ResponseCallback<ResponseDataBundleInfo>() {
            @Override
            public void onError(String errorMessage, ErrorObj errorCode) {

                Action action1 = new Action() {
                    @Override
                    public void execute() {
                    }
                };

                Action action2 = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };

                showStaticDialogWithFallback(null, errorMessage, new AlertButtonObject(getResources().getString(R.string.error_retry), action1),
                        new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), action2),
                        AlertDialogFragment.AlertType.ERROR.getCode(), false);
            }

            @Override
            public void onSuccess(ResponseDataBundleInfo response) {
                // A missing result leaves the amount view hidden and bundleInfo unchanged.
                if (response == null || response.getResult() == null)
                    return;

                // Stored for the submit path, which needs it to build the payment input.
                bundleInfo = response;
                // update amount view
                amountView.setText(buildAmountLabel(response));
                amountView.setVisibility(View.VISIBLE);
                // The price must be stored before loadExchangeRate runs, because that method sends
                // a request only for a positive amount.
                amount = response.getResult().getPrice();
                loadExchangeRate();
            }
        };
    }

    private ResponseCallback<ResponseDataBundlePeriods> createPeriodsCallback() {
        return new ResponseCallback<ResponseDataBundlePeriods>() {
            @Override
            public void onError(String errorMessage, ErrorObj errorCode) {

                Action action1 = new Action() {
                    @Override
                    public void execute() {

                    }
                };

                Action action2 = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };

                showStaticDialogWithFallback(null, errorMessage, new AlertButtonObject(getResources().getString(R.string.error_retry), action1),
                        new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), action2),
                        AlertDialogFragment.AlertType.ERROR.getCode(), false);
            }

            @Override
            public void onSuccess(ResponseDataBundlePeriods response) {
                if (response == null || response.getResult() == null)
                    return;

                // Periods load in server order, and the picker items keep that order so positions
                // map back into this list.
                periods = response.getResult();
                if (periods != null) {
                    ArrayList<PickerItem> periodItems = new ArrayList<>();
                    for (int i = 0; i < periods.size(); i++)
                        periodItems.add(new PickerItem(periods.get(i).getPeriodDescription()));
                    periodPicker.setListItems(periodItems);
                    /** check if there are  paymentInput */
                    if (paymentInput != null) {
                        // A stored period is matched by its description text, not by its id, and
                        // the first match is selected.
                        String periodPaymentInput = paymentInput.getPeriod();
                        for (int i = 0; i < periods.size(); i++) {
                            if (periodPaymentInput.equals(periods.get(i).getPeriodDescription())) {
                                periodPicker.setSelectedPosition(i);
                                selectedPeriod = periods.get(i);
                                break;
                            }
                        }
                    }
                    /** check if there are favourite and if there are payment input */
                    if (paymentInput != null && favourite != null && paymentInput.getPeriod() != null && !paymentInput.getPeriod().isEmpty()) {
                        String periodPaymentInput = paymentInput.getPeriod();
                        for (int i = 0; i < periods.size(); i++) {
                            if (periodPaymentInput.equals(periods.get(i).getPeriodDescription())) {
                                periodPicker.setSelectedPosition(i);
                                selectedPeriod = periods.get(i);
                                break;
                            }
                        }
                    }
                    // The period picker becomes visible once its items are set.
                    periodPicker.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    private ResponseCallback<ResponseExchangesValue> createExchangeCallback() {
        return new ResponseCallback<ResponseExchangesValue>() {
            @Override
            public void onError(String errorMessage, ErrorObj errorCode) {
                Action action1 = new Action() {
                    @Override
                    public void execute() {
                        // Retry requests the rate again using the currency and amount held in the
                        // fields when Retry is pressed.
                        paymentsManager.loadExchangesValue(REQUEST_ID, currency, "UGX", amount.toString(), exchangeCallback);
                    }
                };

                Action action2 = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };

                showStaticDialogWithFallback(null, errorMessage, new AlertButtonObject(getResources().getString(R.string.error_retry), action1),
                        new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), action2),
                        AlertDialogFragment.AlertType.ERROR.getCode(), false);
            }

            @Override
            public void onSuccess(ResponseExchangesValue response) {
                if (response == null || response.getResult() == null)
                    return;

                // The rate is kept for the submit path and the confirmation rows, and then shown
                // in the rate view.
                exchangeRate = response;
                updateExchangeRateView();
            }
        };
    }

    private ResponseCallback<ResponsePhoneNumber> createPhoneCallback() {
        return new ResponseCallback<ResponsePhoneNumber>() {
            @Override
            public void onError(String errorMessage, ErrorObj errorCode) {
                // Without the customer's own number, the form switches to other-phone mode with an
                // empty, editable input before the error dialog appears.
                myPhoneRadio.setChecked(false);
                otherPhoneRadio.setChecked(true);
                phoneInput.getEditTextView().setHint(getString(R.string.payments_databundle_other_phone));
                phoneInput.getEditTextLabelTextView().setText(getString(R.string.payments_airtime_other_phone));
                phoneInput.setText("");
                phoneInput.getEditTextView().setEnabled(true);
                Action action1 = new Action() {
                    @Override
                    public void execute() {
                        paymentsManager.loadPhoneNumber(REQUEST_ID, SessionInformation.getInstance().getSessionToken(), phoneCallback);
                    }
                };

                Action action2 = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };

                showStaticDialogWithFallback(null, errorMessage, new AlertButtonObject(getResources().getString(R.string.error_retry), action1),
                        new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), action2),
                        AlertDialogFragment.AlertType.ERROR.getCode(), false);
            }

            @Override
            public void onSuccess(ResponsePhoneNumber response) {
                if (response == null || response.getResult() == null)
                    return;

                // The number is cached so that the own-phone radio can reuse it without a new
                // request.
                customerPhone = response.getResult().getPhone();

                // set this phone and radio button if first loading
                if (paymentInput != null) {
                    // When the stored number differs from the customer's own, the form switches to
                    // other-phone mode with the stored number and places the cursor at its end.
                    // Otherwise the own number is shown.
                    if (msisdn != null && !msisdn.isEmpty() && !msisdn.equals(customerPhone)) {
                        otherPhoneRadio.setChecked(true);
                        myPhoneRadio.setChecked(false);
                        phoneInput.setEnabled(true);
                        phoneInput.setText(msisdn);
                        phoneInput.getEditTextLabelTextView().setText(getString(R.string.payments_airtime_other_phone));
                        // set cursor in other/msisdn number
                        phoneInput.getEditTextView().setSelection(phoneInput.getText().length());

                    } else {
                        myPhoneRadio.setChecked(true);
                        otherPhoneRadio.setChecked(false);
                        phoneInput.setText(customerPhone);
                    }
                } else {
                    // A fresh form shows the customer's own number read-only.
                    phoneInput.setText(customerPhone);
                    phoneInput.getEditTextView().setEnabled(false);
                }
            }
        };
    }

    private ResponseCallback<ResponseGenericItem> createPrefixesCallback() {
        return new ResponseCallback<ResponseGenericItem>() {
            @Override
            public void onError(String errorMessage, ErrorObj errorCode) {

                Action action1 = new Action() {
                    @Override
                    public void execute() {
                        // Retry uses the prefixes callback held in the field.
                        paymentsManager.validatePhoneNumber(REQUEST_ID, prefixesCallback);
                    }
                };

                Action action2 = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };

                showStaticDialogWithFallback(null, errorMessage, new AlertButtonObject(getResources().getString(R.string.error_retry), action1),
                        new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), action2),
                        AlertDialogFragment.AlertType.ERROR.getCode(), false);
            }

            @Override
            public void onSuccess(ResponseGenericItem response) {
                if (response == null || response.getResult() == null)
                    return;

                // Only the list is stored, and no view changes. The next network change or form
                // check reads it. A null result leaves prefixes unset, and the checks then report
                // an unknown network.
                networkPrefixes = response.getResult().getGenericItems();

            }
        };
    }

    @Override
    public void showLoading() {
        // Delegates to the loading overlay built into the root layout.
        rootLayout.showLoading();
    }

    @Override
    public void hideLoading() {
        rootLayout.hideLoading();
    }
}
