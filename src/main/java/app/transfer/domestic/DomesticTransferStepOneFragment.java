/*
 * Runs the first step of a domestic transfer. The user picks a source product, a transfer type,
 * beneficiary details, an amount and a target currency, and may add a schedule and a negotiated
 * rate; the step then builds an ExecuteTransferInput and hands it, with confirmation details, to
 * the parent manager fragment. The parent is fetched in onCreate and carries every network
 * request, and each response comes back through one of the ResponseCallback fields, which fills a
 * picker and, while the restoring flag is set, reselects the saved value. Saved input arrives
 * through onTransactionLoaded and is written back by restoreInputData, which waits until the
 * negotiated rate fragment has a view. When the source and target currencies differ, validation
 * passes only after an exchange quote has arrived for the exact amount text now in the field.
 */
package app.transfer.domestic;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.obledor.com.uicomponents.pickerView.PickerView;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import confirmation.TransactionConfirmation;
import app.dashboard.dialogs.NegotiatedRatesCallback;
import app.dashboard.dialogs.NegotiatedRatesFragment;
import app.filter.PageRouter;
import app.ui.TextFormatter;
import app.util.CurrencyFormatter;
import app.util.DateHelper;

import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;

import picker.PickerItem;

import scheduling.ui.SchedulingFragment;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.currencies.Currency;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.Private.transfers.domesticTransfer.DomesticBankTransferManagerFragment;
import com.obledor.android.dfcumobile.components.CustomPickerView;
import com.obledor.android.dfcumobile.components.productChooser.ProductChooserFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.inputs.ExecuteTransferInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCurrency;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetBenificiaryBank;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetTransfersType;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseMinimumAccount;
import com.obledor.android.dfcumobile.objects.BeneficiaryBacks;
import com.obledor.android.dfcumobile.objects.DomesticTranfersType;
import com.obledor.android.dfcumobile.objects.NonEditableFields;
import com.obledor.android.dfcumobile.objects.PageData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment passes itself as the negotiated rates callback in bindViews, so
 * onNegotiatedRatesReady is how it learns that the negotiated rate fragment can accept restored
 * values. Picker positions throughout the class are used directly as indices into the matching
 * response lists, so each list must keep the order in which its picker items were built.
 */
public class DomesticTransferStepOneFragment extends TransactionFormFragment<ExecuteTransferInput> implements SelectionResultListener, NegotiatedRatesCallback {
    private static final String className = DomesticTransferStepOneFragment.class.getSimpleName();
    /**
     * Every request made through bankTransferManager passes this as its first argument. It is the
     * hash of the Class object, so it has the same value for every instance of this fragment.
     */
    private static final Integer classHash = DomesticTransferStepOneFragment.class.hashCode();
    private ProductChooserFragment productChooser;
    private CustomerProduct selectedProduct;
    private SuperRelativeLayout rootLayout;
    private DomesticBankTransferManagerFragment bankTransferManager;
    /**
     * updateFieldVisibility switches these layouts by transfer type id: the EFT beneficiary layout
     * for 1, the local RTGS layout for 2 and the East Africa layout for 3. The charge bearer
     * layout is shown for types 1 and 2.
     */
    private LinearLayout rtgsLocalLayout, rtgsEastAfricaLayout, eftBeneficiaryLayout, chargeBearerLayout, standardAccountLayout;

    private CustomPickerView transferOptionsPicker, rtgsBankPicker, eftBankPicker, currencyPicker, chargeBearerPicker;
    private TextView currencyTv, valueResultTv;
    private View rateLayout;

    /**
     * Type 2 reads the rtgsLocal fields, while type 3 reads the eastAfrica fields, bankBranchEt
     * and swiftEt. The account, beneficiary name, beneficiary number, amount and narrative fields
     * are shared by all types.
     */
    private CustomEditTextView destinationAccountEt, beneficiaryNameEt, beneficiaryNumberEt, rtgsLocalBenefAddressEt, amountEt,
            rtgsLocalAddress1Et, rtgsLocalAddress2Et, rtgsLocalAddress3Et, eastAfricaBenefAddressEt, swiftEt, narrativeEt,
            eastAfricaAddress1Et, eastAfricaAddress2Et, eastAfricaAddress3Et,bankBranchEt;

    private Button submitButton;
    private SchedulingFragment.ScheduleConfig scheduleOption;
    /**
     * allChargeBearerItems keeps the server list as it arrived. chargeBearerItems holds only the
     * entries whose description is not "Shared", and chargeBearerPicker positions index this
     * filtered list, not the full one.
     */
    private List<GenericItem> allChargeBearerItems, chargeBearerItems;
    /**
     * transferTypes, beneficiaryBanks and currencies stay null until their responses arrive.
     * restoreInputData checks each one for null and leaves the selection to the matching callback,
     * which reselects the saved value while restoring is true.
     */
    private List<DomesticTranfersType> transferTypes;
    private List<BeneficiaryBacks> beneficiaryBanks;
    private List<Currency> currencies;
    /**
     * Holds the latest exchange quote. requestExchange sets it to null before each request, so a
     * quote for an older amount or currency can never satisfy validateForm or feed submitTransfer.
     */
    private ResponseExchangesValue exchangeValue;
    private String selectedProductNumber;
    /**
     * Stays null unless scheduling is enabled and the frequency items have been loaded. Every use
     * in this class checks it for null first.
     */
    private SchedulingFragment scheduleFragment;

    private FrameLayout negotiatedRateFrame;
    private NegotiatedRatesFragment negotiatedRateFragment;

    private String chargeBearer, chargeBearerDescription, chargeBearerCode;
    /**
     * selectedCurrency comes from the chosen product and targetCurrency from the currency picker.
     * targetCurrency starts as "" so validateForm rejects the form until a currency is known.
     * currencyCode is the saved currency that restore looks up in the currency list.
     */
    private String selectedCurrency, targetCurrency = "", previousCurrency, currencyCode;
    /**
     * beneficiaryBankCode is the saved bank code that restore uses to find a picker position.
     * beneficiaryBankCodeValue is the code of the bank selected now; it is the value sent, and
     * validateForm requires it for types 1 and 2.
     */
    private String transferTypeDescription, beneficiaryBankName, beneficiaryBankCode, beneficiaryBankCodeValue;
    /**
     * convertedAmount and this exchangeRate field hold formatted text from the last quote, and
     * only buildConfirmationDetails shows them. submitTransfer declares a local variable named
     * exchangeRate, so this field is never the rate that is sent.
     */
    private String convertedAmount, exchangeRate = "1";

    /**
     * The last parsed amount that triggered a quote from focus loss or the back key.
     * BigDecimal.equals also compares scale, so changing "10" to "10.00" counts as a new amount
     * and requests a new quote.
     */
    private BigDecimal enteredAmount = BigDecimal.ZERO;
    private FavouriteInput favouriteInput;

    /**
     * previousAmount records the amount text at the moment of the last requestExchange call.
     * validateForm accepts the quote only while the field still holds that same text. Example: a
     * quote is requested at "100" and the user then types "150"; the texts differ, so submit
     * requests a new quote and refuses.
     */
    private String previousAccount = "", previousAmount = "";

    /**
     * transferTypeId is the data value of the chosen type and selects the branch used in
     * validation, submission and field visibility. transferTypeIndex is the saved one-based
     * position, and -1 means nothing is saved. A saved value of 2 selects picker position 1.
     */
    private int transferTypeId, transferTypeIndex = -1;

    private ExecuteTransferInput inputData;
    /**
     * restoring is true from restoreInputData until the user changes the product or the transfer
     * type. pendingRestore marks a restore that waits for the negotiated rate fragment.
     * restoredProductShown records that the chooser has already reported the saved product.
     */
    private boolean restoring = false;
    private boolean pendingRestore = false;
    private boolean restoredProductShown = false;

    /**
     * Every callback is built by a field initializer, so all of them exist before onCreate calls
     * registerCallbacks. The factory methods read other fields only when a response arrives, so
     * the order in which these fields are declared does not matter.
     */
    private ResponseCallback<ResponseExchangesValue> exchangeCallback = createExchangeCallback();

    private ResponseCallback<ResponseCurrency> currencyCallback = createCurrencyCallback();

    private ResponseCallback<ResponseMinimumAccount> minimumAccountCallback = createMinimumAccountCallback();

    private ResponseCallback<ResponseGetTransfersType> transferTypeCallback = createTransferTypeCallback();

    private ResponseCallback<ResponseGetBenificiaryBank> beneficiaryBankCallback = createBeneficiaryBankCallback();

    /**
     * When this request fails, onFailure sends the same charge bearer request again, passing this
     * same object, so every failure starts another attempt.
     */
    private final ResponseCallback<ResponseGenericItem> genericItemCallback = createGenericItemCallback();

    @Override
    public void onNegotiatedRatesReady() {
        // This is the second half of the deferred restore started in onTransactionLoaded. It runs
        // only when this fragment's view was not ready at load time.
        if (pendingRestore)
            restoreInputData();
    }

    @Override
    public void onProductSelected(Object productOutput) {
        // The chooser reports an Object, which is cast to CustomerProduct. Any other type throws
        // ClassCastException here.
        selectedProduct = (CustomerProduct) productOutput;
        selectedCurrency = selectedProduct.getCurrency();
        // The chooser may report its default product before the saved one, so only a change made
        // after the saved product was shown ends the restore.
        if (restoring && inputData != null && TextUtils.equals(selectedProduct.getDisplayNumber(), inputData.getAccountNumber()))
            restoredProductShown = true;
        else if (restoring && restoredProductShown)
            restoring = false;
        // previousCurrency is cleared just before the test, so the left part of the condition
        // always holds and only the restoring flag decides. While a restore runs, no quote is
        // requested. Example: the chooser first reports a default product, then the saved one
        // (restoredProductShown becomes true); a later pick of a different product ends the
        // restore and requests a quote.
        previousCurrency = "";
        if ((!"".equals(selectedCurrency) || previousCurrency.equals("")) && !restoring) {
            requestExchange();
            refreshSummary();
        }
        // Shows the source product's currency next to the amount field.
        currencyTv.setText(selectedCurrency);
        previousCurrency = selectedCurrency;
    }

    @Override
    public void onTransactionLoaded(ExecuteTransferInput input) {
        // The favourite from the manager replaces favouriteInput only when it is non-null, so an
        // earlier favourite is kept otherwise.
        inputData = input;
        if (bankTransferManager.getTransactionData().getFavouriteInput() != null)
            favouriteInput = bankTransferManager.getTransactionData().getFavouriteInput();
        // restoreInputData writes into the negotiated rates fragment, so the restore waits until
        // that fragment reports ready unless it already is.
        if (negotiatedRateFragment.getView() == null) {
            pendingRestore = true;
        } else
            restoreInputData();
    }

    private void requestExchange() {
        // This text is the amount the coming quote is for. validateForm compares it with the field
        // to decide whether exchangeValue still matches.
        previousAmount = amountEt.getText();
        exchangeValue = null;
        // All rate views are hidden until the exchange callback or the currency callback shows
        // them again.
        negotiatedRateFrame.setVisibility(View.GONE);
        valueResultTv.setVisibility(View.GONE);
        rateLayout.setVisibility(View.GONE);

        // When the two currencies are the same, no quote is needed. validateForm accepts equal
        // currencies without one, and submitTransfer then uses a rate of 1.
        if (!targetCurrency.equals(selectedCurrency)) {
            if (!amountEt.getText().equals("") && !targetCurrency.equals("")) {
                if (targetCurrency.equals("UGX")) {
                    bankTransferManager.requestExchangeValue(classHash, selectedCurrency, targetCurrency, amountEt.getText(), exchangeCallback);
                } else {
                    bankTransferManager.requestExchangeValue(classHash, selectedCurrency, targetCurrency, amountEt.getText(), exchangeCallback);
                }
            } else {
                // With no amount or no target currency, no request is made and an error text is
                // shown. previousAmount is cleared so that no later quote can match the current
                // text.
                valueResultTv.setVisibility(View.VISIBLE);
                rateLayout.setVisibility(View.VISIBLE);
                previousAmount = "";
                valueResultTv.setText(getString(R.string.error_empty_exchanges));
            }

        } else {
            valueResultTv.setVisibility(View.GONE);
            rateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        if (rootLayout != null) {
            rootLayout.hideLoader();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent must be a DomesticBankTransferManagerFragment. Another parent type throws
        // ClassCastException. Registering this fragment as the loading view and as the contract
        // lets the manager drive showLoading, hideLoading and the onTransactionLoaded callbacks.
        bankTransferManager = (DomesticBankTransferManagerFragment) getParentFragment();
        if (bankTransferManager != null) {
            bankTransferManager.setLoadingView(this);
            bankTransferManager.setContract(this);
        }
        resetToolbar();
        // A retained instance keeps the loaded lists, the flags and the saved input across
        // configuration changes, while onCreateView rebuilds the views each time.
        setRetainInstance(true);
        // A product number from the page data takes priority over the favourite in
        // loadProductChooser.
        PageData data = bankTransferManager.getPageData();
        if (data != null) {
            selectedProductNumber = data.getSelectedProductNumber();
        }
        if (bankTransferManager.getTransactionData().getFavouriteInput() != null) {
            favouriteInput = bankTransferManager.getTransactionData().getFavouriteInput();
        }
        // The requests are sent here, once per fragment instance, not from onCreateView.
        registerCallbacks();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootLayout is assigned first because bindViews finds every view through it and the
        // loader methods check it for null. bindViews runs before super.onCreateView.
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_domestic_bank_transfer_step_1, container, false);
        loadProductChooser();
        hideFavouriteIcon();
        bindViews();
        super.onCreateView(inflater, container, savedInstanceState);
        return rootLayout;

    }

    @Override
    public void showLoading() {
        if (rootLayout != null) {
            rootLayout.showLoader();
        }
    }

    @Override
    public void onGenericItemsLoaded(List<GenericItem> items) {
        if (bankTransferManager.isSchedulingEnabled()) {
            if (items != null) {
                // Each frequency becomes a picker item in list order, so a frequency index from
                // the schedule config maps back to the same position in the item list.
                final ArrayList<PickerItem> frequencies = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    frequencies.add(new PickerItem(items.get(i).getDescription()));
                }
                FragmentManager fm = getFragmentManager();
                if (fm != null) {
                    View schedulePicker = rootLayout.findViewById(R.id.scheduling_frame);
                    schedulePicker.setVisibility(View.VISIBLE);

                    scheduleFragment = SchedulingFragment.newInstance(frequencies);
                    // commitNow runs the transaction synchronously, so scheduleFragment is
                    // attached before the restore below hands it to fillWithData.
                    fm.beginTransaction().replace(R.id.scheduling_frame, scheduleFragment).commitNow();
                }
                // A restore that ran before scheduleFragment existed passed null to fillWithData,
                // so it runs again when the saved input carries a schedule.
                if (inputData != null && inputData.getScheduleInput() != null) {
                    restoreInputData();
                }
            }
        }
    }


    @Override
    public void onNonEditableFieldsLoaded(List<NonEditableFields> fields) {
        // Label ids not handled by this switch are ignored.
        for (NonEditableFields field : fields) {
            // Each label id disables the fields listed under it. closeFavourite re-enables exactly
            // these fields.
            switch (field.getTransactionLabelId()) {
                case 5003:
                    destinationAccountEt.getEditTextView().setEnabled(false);
                    break;
                case 5008:
                    beneficiaryNameEt.getEditTextView().setEnabled(false);
                    break;
                case 5017:
                    eftBankPicker.setEnabled(false);
                    rtgsBankPicker.setEnabled(false);
                    eastAfricaBenefAddressEt.getEditTextView().setEnabled(false);
                    break;
            }
        }
    }

    @Override
    public void closeFavourite() {
        super.closeFavourite();
        favouriteInput = null;
        inputData = null;
        destinationAccountEt.getEditTextView().setEnabled(true);
        beneficiaryNameEt.getEditTextView().setEnabled(true);
        eftBankPicker.setEnabled(true);
        rtgsBankPicker.setEnabled(true);
        eastAfricaBenefAddressEt.getEditTextView().setEnabled(true);
        // Resetting the index to -1 and clearing restoring and pendingRestore stops the response
        // callbacks from reselecting values of the closed favourite.
        transferTypeIndex = -1;
        beneficiaryBankCode = "";
        currencyCode = "";
        chargeBearer = "";
        beneficiaryBankName = null;
        beneficiaryBankCodeValue = null;
        chargeBearerCode = null;
        chargeBearerDescription = null;
        restoring = false;
        pendingRestore = false;
        transferOptionsPicker.clearSelection();
        rtgsBankPicker.clearSelection();
        chargeBearerPicker.clearSelection();

        narrativeEt.setText("");
        destinationAccountEt.setText("");
        beneficiaryNameEt.setText("");
        beneficiaryNumberEt.setText("");
        eftBankPicker.clearSelection();
        rtgsLocalBenefAddressEt.setText("");
        rtgsLocalAddress1Et.setText("");
        rtgsLocalAddress2Et.setText("");
        rtgsLocalAddress3Et.setText("");
        eastAfricaBenefAddressEt.setText("");
        bankBranchEt.setText("");
        swiftEt.setText("");
        eastAfricaAddress1Et.setText("");
        eastAfricaAddress2Et.setText("");
        eastAfricaAddress3Et.setText("");

        amountEt.setText("");
        currencyPicker.clearSelection();
        // The negotiated rate checkbox is unchecked only when it is checked now.
        if (negotiatedRateFragment.isNegotiatedRateChecked()) {
            negotiatedRateFragment.setNegotiatedRateChecked(false);
        }

        // Selects the first transfer type again, which is also the default that the transfer type
        // callback uses when not restoring.
        transferOptionsPicker.setSelectedPosition(0);
        if (scheduleFragment != null) {
            scheduleFragment.resetForm();
        }
        hideFavouriteIcon();
        // Builds a new chooser. It still starts from the page data's product number when one was
        // given.
        loadProductChooser();
    }

    /**
     * validateForm calls this first, so errors from an earlier attempt are removed before new ones
     * are set. The schedule fields are cleared only when the scheduling fragment exists.
     */
    private void clearErrors() {
        clearSwiftError();
        clearDestinationError();
        clearAmountError();
        clearBeneficiaryNameError();
        clearBeneficiaryNumberError();
        clearCurrencyError();
        clearTransferSelectError();
        refreshSummary();

        if (scheduleFragment != null) {
            scheduleFragment.frequencyPicker.clearError();
            scheduleFragment.startDatePicker.clearError();
            scheduleFragment.numberOfTransactionsField.clearError();
            scheduleFragment.endDatePicker.clearError();
        }
    }

    private void clearAmountError() {
        amountEt.clearError();
    }

    private void clearTransferSelectError() {
    }

    private void clearBeneficiaryNameError() {
        beneficiaryNameEt.clearError();
    }

    private void clearBeneficiaryNumberError() {
        beneficiaryNumberEt.clearError();
    }

    private void clearChargeBearerError() {
        chargeBearerPicker.clearError();
    }

    private void clearEftBankError() {
        eftBankPicker.clearError();
    }

    private void clearDestinationError() {
        destinationAccountEt.clearError();
    }

    private void clearRtgsBankError() {
        rtgsBankPicker.clearError();
    }

    private void clearSwiftError() {
        swiftEt.clearError();
    }

    private void clearTransferOptionError() {
        transferOptionsPicker.clearError();
    }

    private void clearCurrencyError() {
    }

    private void refreshSummary() {
    }

    /**
     * Requires currencies to be loaded. Matching is by currency name against currencyCode, and 0
     * is returned when nothing matches. Example: with names [UGX, USD], "USD" gives 1 and "EUR"
     * gives 0, so the first currency is selected.
     */
    private int findCurrencyIndex() {
        for (int i = 0; i < currencies.size(); i++) {
            if (currencies.get(i).getName().equals(currencyCode)) {
                return i;
            }
        }
        return 0;
    }

    private void restoreInputData() {
        // With no saved input, nothing is restored and the restoring flag is left as it is.
        if (inputData == null) return;
        setFavouriteToolbarVisible(false);
        // restoredProductShown is reset so that onProductSelected ends the restore only after the
        // chooser has shown the saved product.
        restoring = true;
        restoredProductShown = false;

        if (bankTransferManager.getTransactionData().getFavouriteInput() != null) {
            showFavouriteButton(bankTransferManager.getTransactionData().getFavouriteInput(), false);
        }
        String productNumber = null;
        if (inputData.getAccountNumber() != null) {
            productNumber = inputData.getAccountNumber();
        }


        // When the chooser has not been built yet, the saved product is not selected from here.
        if (productChooser != null)
            productChooser.selectProductByNumber(productNumber);

        selectedCurrency = inputData.getSelectedCurrency();
        transferTypeIndex = inputData.getTransferType();


        if (transferTypes != null) {
            // The saved transfer type is one-based. A value of 3 selects position 2. When the
            // types have not arrived, the transfer type callback makes this selection later.
            transferOptionsPicker.setSelectedPosition(transferTypeIndex - 1);


        }
        narrativeEt.setText(inputData.getDescription());
        destinationAccountEt.setText(inputData.getDestinAccountNumber());
        beneficiaryNameEt.setText(inputData.getBeneficiaryName());
        beneficiaryNumberEt.setText(inputData.getBeneficiaryNumber());


        // Bank and charge bearer positions are set only for lists that have already arrived;
        // otherwise the bank and charge bearer callbacks select them once they load. Type 3
        // restores its free text fields only.
        switch (transferTypeIndex) {
            case 1:
                beneficiaryBankCode = inputData.getBeneficiaryBankCode();
                if (beneficiaryBanks != null) {
                    int bIndex = findBeneficiaryBankIndex();
                    eftBankPicker.setSelectedPosition(bIndex);

                }
                break;
            case 2:
                beneficiaryBankCode = inputData.getBeneficiaryBankCode();
                if (beneficiaryBanks != null) {
                    int bIndex = findBeneficiaryBankIndex();
                    try {
                        rtgsBankPicker.setSelectedPosition(bIndex);
                    } catch (NullPointerException ex) {
                        bankTransferManager.requestBeneficiaryBanks(classHash, transferTypeId, beneficiaryBankCallback);
                    }

                }
                chargeBearer = inputData.getChargeBearer();
                if (chargeBearerItems != null) {
                    int cIndex = findChargeBearerItemIndex();
                    chargeBearerPicker.setSelectedPosition(cIndex);
                }
                rtgsLocalBenefAddressEt.setText(inputData.getBeneficiaryAddress());

                rtgsLocalAddress1Et.setText(inputData.getSenderAddress1());

                rtgsLocalAddress2Et.setText(inputData.getSenderAddress2());

                rtgsLocalAddress3Et.setText(inputData.getSenderAddress3());
                break;
            case 3:
                eastAfricaBenefAddressEt.setText(inputData.getBeneficiaryAddress());
                bankBranchEt.setText(inputData.getBeneficiaryBranchName());
                swiftEt.setText(inputData.getSwift());
                eastAfricaAddress1Et.setText(inputData.getSenderAddress1());
                eastAfricaAddress2Et.setText(inputData.getSenderAddress2());
                eastAfricaAddress3Et.setText(inputData.getSenderAddress3());
                break;
        }

        // toPlainString writes the amount without exponent notation, so a value of 1E+3 appears as
        // "1000".
        amountEt.setText(inputData.getAmount().toPlainString());
        currencyCode = inputData.getCurrency();
        // When currencies are not yet loaded, the currency callback selects currencyCode once they
        // arrive.
        if (currencies != null) {
            int cIndex = findCurrencyIndex();
            currencyPicker.setSelectedPosition(cIndex);
        }

        // These calls write into the negotiated rate fragment, which is why onTransactionLoaded
        // waits for that fragment's view before restoring.
        negotiatedRateFragment.setNegotiatedRateChecked(inputData.isHasNegotiatedRate());
        if (inputData.getNegotiatedRate() != null) {
            negotiatedRateFragment.setNegotiatedRateText(inputData.getNegotiatedRate().toPlainString());
        }
        negotiatedRateFragment.setReferenceNumber(inputData.getReferenceNegotiatedNumber());
        negotiatedRateFragment.setResult(inputData.getAmountNegotiatedRate());

        // scheduleFragment may still be null here. onGenericItemsLoaded calls restoreInputData
        // again once the schedule fragment exists.
        fillWithData(inputData, scheduleFragment, inputData.getScheduleFrequencyCode());
    }

    /**
     * Requires chargeBearerItems to be loaded. It searches the filtered list by value, so the
     * returned index matches a chargeBearerPicker position. It falls back to 0 when chargeBearer
     * matches nothing.
     */
    private int findChargeBearerItemIndex() {
        for (int i = 0; i < chargeBearerItems.size(); i++) {
            if (chargeBearerItems.get(i).getValue().equals(chargeBearer)) {
                return i;
            }
        }
        return 0;
    }

    private View.OnClickListener createSubmitClickListener() {
        return new View.OnClickListener() {
            public void onClick(View v) {
                //Yes Action
                Action yesAction = new Action() {
                    @Override
                    public void execute() {
                        submitTransfer();
                    }
                };

                //No Action
                Action noAction = new Action() {
                    @Override
                    public void execute() {

                    }
                };

                // Submission goes through only when validation passes. After the cut-off time, a
                // transfer that is not type 1 and has no negotiated rate needs the user to confirm
                // the warning dialog. Pressing yes submits and pressing no does nothing.
                if (validateForm()) {
                    if (bankTransferManager.isAfterCutOff() && !negotiatedRateFragment.isNegotiatedRateChecked() && transferTypeId != 1) {
                        showStaticDialogWithFallback(getResources().getString(R.string.warning_warning),
                                getString(R.string.cut_off_warning_msg),
                                new AlertButtonObject(getResources().getString(R.string.general_yes), yesAction),
                                new AlertButtonObject(getResources().getString(R.string.general_no), noAction),
                                AlertDialogFragment.AlertType.WARNING.getCode(),
                                false);
                    } else {
                        submitTransfer();
                    }

                }
            }
        };
    }


    /**
     * The returned watcher is attached in bindViews to the narrative, beneficiary and address
     * fields. It removes every character that is not an ASCII letter, digit or space and cuts the
     * text to limit characters. The caret moves by the change in sanitized length. Example: in
     * "ab" with the caret at 1, typing "-" gives "a-b", which is cleaned back to "ab" with the
     * caret still at 1.
     */
    private TextWatcher createAmountWatcher(EditText et, int limit) {
        return new TextWatcher() {
            String oldText;
            String newText;
            int selection;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                selection = et.getSelectionStart();
                oldText = sanitize(charSequence.toString());

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The watcher removes itself before its own setText calls, so it is not triggered
                // again by its own edits. It adds itself back at the end.
                et.removeTextChangedListener(this);
                String cleanString = editable.toString();
                newText = sanitize(cleanString);
                et.setText(newText);

                // The shift is computed on sanitized text on both sides, so rejected characters do
                // not move the caret. A negative result is clamped to 0.
                int shift = newText.length() - oldText.length();
                int sel = selection + shift;
                if (sel < 0) sel = 0;
                et.setSelection(sel);
                int length = newText.length();
                // Truncation happens after sanitizing, and the caret goes to the end. With a limit
                // of 35, pasting 40 valid characters keeps the first 35.
                if (length > limit) {
                    String limitString = newText.substring(0, limit);
                    et.setText(limitString);
                    et.setSelection(limit);
                }
                et.addTextChangedListener(this);
            }

            // Keeps only ASCII letters, digits and spaces
            private String sanitize(String text) {
                String cleanString = text.replaceAll("[^A-Za-z0-9 ]", "");

                if (text.equals("")) {
                    return "";
                } else
                    return cleanString;
            }
        };
    }

    private void submitTransfer() {
        ExecuteTransferInput transferInput = null;
        String scheduleDescription = null;
        String scheduleId = null;
        // With no favourite, an empty id is passed to the confirmation.
        String favouriteId = favouriteInput != null ? favouriteInput.getiD() : "";
        // These locals start from the current fields and hide the exchangeRate field, so the rate
        // sent comes from the quote or is 1, never the formatted display text.
        String targetAmount = null, targetCurrencyCode = targetCurrency, exchangeRate = null, displayRate = "1", sourceAmount = null, sourceCurrencyCode = selectedCurrency;
        String swiftCode = swiftEt.getText().replace(" ", "");
        // Validation runs again here, because the cut-off dialog's yes action calls this method
        // later. If validation fails, transferInput stays null and nothing is sent.
        if (validateForm()) {

            // When the currencies differ, amounts and rates come from the quote, which
            // validateForm has just required to be present and matching the amount text. When they
            // are the same, the entered amount is both the source and the target and both rates
            // are 1.
            if (!selectedCurrency.equalsIgnoreCase(targetCurrency)) {
                targetAmount = exchangeValue.getResult().getValueTo();

                sourceAmount = exchangeValue.getResult().getValue();
                sourceCurrencyCode = selectedCurrency;

                targetCurrencyCode = targetCurrency;

                exchangeRate = exchangeValue.getResult().getRate();

                displayRate = exchangeValue.getResult().getDisplayRate();

            } else {
                targetAmount = amountEt.getText();
                sourceCurrencyCode = selectedCurrency;

                displayRate = "1";
                exchangeRate = "1";
                targetCurrencyCode = sourceCurrencyCode;
                sourceAmount = targetAmount;


            }


            switch (transferTypeId) {


                case 1:
                    //EFT
                    String targetAmountEft = targetAmount;
                    String sourceAmountEft = sourceAmount;

                    // For EFT into UGX, the target amount loses its fraction through toBigInteger,
                    // which truncates toward zero. The source is truncated only when it is also
                    // UGX. Example: "1500.75" becomes "1500".
                    if (targetCurrencyCode.equals("UGX")) {
                        if (sourceCurrencyCode.equals("UGX")) {
                            sourceAmountEft = new BigDecimal(sourceAmount).toBigInteger().toString();
                        }
                        targetAmountEft = new BigDecimal(targetAmount).toBigInteger().toString();
                    }


                    // The EFT constructor receives empty strings in the positions where the local
                    // RTGS call passes the beneficiary address and the narrative.
                    transferInput = new ExecuteTransferInput(
                            selectedProduct.getDisplayNumber(),
                            new BigDecimal(sourceAmountEft),
                            new BigDecimal(targetAmountEft),
                            targetCurrencyCode,
                            new BigDecimal(exchangeRate),
                            new BigDecimal(displayRate),
                            sourceCurrencyCode,
                            destinationAccountEt.getText(),
                            beneficiaryNameEt.getText(),
                            beneficiaryNumberEt.getText(),
                            beneficiaryBankName,
                            beneficiaryBankCodeValue,
                            "",
                            "",
                            narrativeEt.getText(),
                            transferTypeId,
                            transferTypeDescription,
                            negotiatedRateFragment.isNegotiatedRateChecked(),
                            negotiatedRateFragment.getNegotiatedRate(),
                            negotiatedRateFragment.getReferenceNumber(),
                            negotiatedRateFragment.getNegotiatedAmount(),
                            negotiatedRateFragment.getDirection(),
                            chargeBearerCode, chargeBearerDescription);

                    break;

                case 2:
                    //RTGS TO LOCAL
                    transferInput = new ExecuteTransferInput(
                            selectedProduct.getDisplayNumber(),
                            new BigDecimal(sourceAmount),
                            new BigDecimal(targetAmount),
                            targetCurrencyCode,
                            new BigDecimal(exchangeRate),
                            new BigDecimal(displayRate),
                            sourceCurrencyCode,
                            destinationAccountEt.getText(),
                            beneficiaryNameEt.getText(),
                            beneficiaryNumberEt.getText(),
                            beneficiaryBankName,
                            beneficiaryBankCodeValue,
                            rtgsLocalBenefAddressEt.getText(),
                            narrativeEt.getText(),
                            transferTypeId,
                            transferTypeDescription,
                            rtgsLocalAddress1Et.getText(),
                            rtgsLocalAddress2Et.getText(),
                            rtgsLocalAddress3Et.getText(),
                            negotiatedRateFragment.isNegotiatedRateChecked(),
                            negotiatedRateFragment.getNegotiatedRate(),
                            negotiatedRateFragment.getReferenceNumber(),
                            negotiatedRateFragment.getNegotiatedAmount(),
                            negotiatedRateFragment.getDirection(),
                            chargeBearerCode, chargeBearerDescription);

                    break;

                case 3:
                    //RTGS TO EAST AFRICA
                    transferInput = new ExecuteTransferInput(
                            selectedProduct.getDisplayNumber(),
                            new BigDecimal(sourceAmount),
                            new BigDecimal(targetAmount),
                            targetCurrencyCode,
                            new BigDecimal(exchangeRate),
                            new BigDecimal(displayRate),
                            sourceCurrencyCode,
                            destinationAccountEt.getText(),
                            beneficiaryNameEt.getText(),
                            beneficiaryNumberEt.getText(),
                            eastAfricaBenefAddressEt.getText(),
                            bankBranchEt.getText(),
                            narrativeEt.getText(),
                            transferTypeId,
                            transferTypeDescription,
                            eastAfricaAddress1Et.getText(),
                            eastAfricaAddress2Et.getText(),
                            eastAfricaAddress3Et.getText(),
                            swiftCode,
                            negotiatedRateFragment.isNegotiatedRateChecked(),
                            negotiatedRateFragment.getNegotiatedRate(),
                            negotiatedRateFragment.getReferenceNumber(),
                            negotiatedRateFragment.getNegotiatedAmount(),
                            negotiatedRateFragment.getDirection());
                    break;

            }
            // A frequency lookup that throws leaves the id or the description null, and the
            // schedule input is still built. The recurrent option index is zero-based, so 1 is
            // added before ScheduleType.fromId.
            if (scheduleFragment != null) {
                scheduleOption = scheduleFragment.buildScheduleConfig();
                if (scheduleOption != null) {
                    try {
                        scheduleId = getFrequencyItems().get(scheduleOption.getFrequencyIndex()).getEntityId();
                    } catch (Exception exc) {
                    }
                    try {
                        scheduleDescription = getFrequencyItems().get(scheduleOption.getFrequencyIndex()).getDescription();
                    } catch (Exception exc) {
                    }

                    transferInput.setScheduleInput(new ScheduleInput(
                            scheduleId,
                            scheduleDescription,
                            ScheduleInput.ScheduleType.fromId(scheduleOption.getRecurrentOptionIndex() + 1),
                            scheduleOption.isRecurrent(),
                            DateHelper.formatDate(scheduleOption.getStartDate()),
                            DateHelper.formatDate(scheduleOption.getEndDate()),
                            scheduleOption.getNumberOfTransactions()
                    ));
                } else {
                    scheduleDescription = "";
                }
            } else {
                scheduleDescription = "";
            }
        } else {
            scheduleDescription = "";
        }
        // transferInput is null when validation failed or when transferTypeId is not 1, 2 or 3. In
        // that case nothing is stored and the step does not move on.
        if (transferInput != null) {
            // The manager gets the input and the confirmation before goToNextStep, so the next
            // step can read both.
            bankTransferManager.storeTransferInput(transferInput);
            ArrayList<Object> details = buildConfirmationDetails(scheduleDescription);

            TransactionConfirmation confirmation = TransactionConfirmation.create(
                    bankTransferManager.getTransactionType(),
                    CurrencyFormatter.formatCurrency(transferInput.getAmount() + "", transferInput.getCurrency(), true, true),
                    selectedProduct.getCurrency(),
                    details,
                    favouriteId,
                    narrativeEt.getText(),
                    R.drawable.ic_op_transfers_same_bank);

            bankTransferManager.setConfirmation(confirmation);
            bankTransferManager.goToNextStep();
        }

    }

    /**
     * Builds ordered label and value pairs for the confirmation screen, skipping every empty
     * value. The schedule part reads scheduleOption, which submitTransfer sets just before calling
     * this method.
     */
    private ArrayList<Object> buildConfirmationDetails(String scheduleDescription) {
        ArrayList<Object> details = new ArrayList<>();

        if (!TextUtils.isEmpty(selectedProduct.getDisplayNumber()))
            details.add(new ObjectDetailValue(getString(R.string.transactions_confirmation_origin_account), selectedProduct.getName() + " - " + TextFormatter.formatCardNumber(selectedProduct.getDisplayNumber())));
        if (!TextUtils.isEmpty(destinationAccountEt.getText()))
            details.add(new ObjectDetailValue(getString(R.string.transfers_destination_account), destinationAccountEt.getText()));
        if (!TextUtils.isEmpty(narrativeEt.getText()))
            details.add(new ObjectDetailValue(getString(R.string.general_narrative), narrativeEt.getText()));
        // The converted amount line appears only when the currencies differ. It shows the value
        // formatted by the last successful quote.
        if (!TextUtils.isEmpty(convertedAmount)) {
            if (!targetCurrency.equals(selectedCurrency)) {
                details.add(new ObjectDetailValue(getString(R.string.general_amount), convertedAmount + " " + targetCurrency));
            }
        }

        // The rate line follows the visibility of rateLayout, which the quote and currency
        // callbacks turn on and requestExchange turns off.
        if (rateLayout.getVisibility() != View.GONE) {
            if (!TextUtils.isEmpty(exchangeRate))
                details.add(new ObjectDetailValue(getString(R.string.transfers_domestic_exchange_rate), exchangeRate));
        }
        if (!TextUtils.isEmpty(beneficiaryNameEt.getText()))
            details.add(new ObjectDetailValue(getString(R.string.transfers_beneficiary_name), beneficiaryNameEt.getText()));

        if (!TextUtils.isEmpty(beneficiaryNumberEt.getText()))
            details.add(new ObjectDetailValue(getString(R.string.transfers_beneficiary_number), beneficiaryNumberEt.getText()));
        switch (transferTypeId) {
            case 1:
                // The selected picker position indexes chargeBearerItems, the filtered list, so
                // its description matches what the user picked.
                if (!chargeBearerPicker.getSelectedPositions().isEmpty())
                    details.add(new ObjectDetailValue(getString(R.string.transfers_charge_bearer), chargeBearerItems.get(chargeBearerPicker.getSelectedPositions().get(0)).getDescription()));
                if (!TextUtils.isEmpty(beneficiaryBankName))
                    details.add(new ObjectDetailValue(getString(R.string.transfers_beneficiary_bank_name), beneficiaryBankName));
                break;
            case 2:
                if (!chargeBearerPicker.getSelectedPositions().isEmpty())
                    details.add(new ObjectDetailValue(getString(R.string.transfers_charge_bearer), chargeBearerItems.get(chargeBearerPicker.getSelectedPositions().get(0)).getDescription()));
                if (!TextUtils.isEmpty(beneficiaryBankName))
                    details.add(new ObjectDetailValue(getString(R.string.transfers_beneficiary_bank_name), beneficiaryBankName));
                if (!TextUtils.isEmpty(rtgsLocalBenefAddressEt.getText()))
                    details.add(new ObjectDetailValue(getString(R.string.transfers_beneficiary_address), rtgsLocalBenefAddressEt.getText()));
                if (!TextUtils.isEmpty(rtgsLocalAddress1Et.getText()))
                    details.add(new ObjectDetailValue(getString(R.string.transfers_beneficiary_address1), rtgsLocalAddress1Et.getText()));
                if (!TextUtils.isEmpty(rtgsLocalAddress2Et.getText()))
                    details.add(new ObjectDetailValue(getString(R.string.transfers_beneficiary_address2), rtgsLocalAddress2Et.getText()));
                if (!TextUtils.isEmpty(rtgsLocalAddress3Et.getText()))
                    details.add(new ObjectDetailValue(getString(R.string.transfers_beneficiary_address3), rtgsLocalAddress3Et.getText()));
                break;
            case 3:
                if (!TextUtils.isEmpty(eastAfricaBenefAddressEt.getText()))
                    details.add(new ObjectDetailValue(getString(R.string.transfers_beneficiary_address), eastAfricaBenefAddressEt.getText()));
                if (!TextUtils.isEmpty(bankBranchEt.getText()))
                    details.add(new ObjectDetailValue(getString(R.string.transfers_beneficiary_bank_branch), bankBranchEt.getText()));
                if (!TextUtils.isEmpty(eastAfricaAddress1Et.getText()))
                    details.add(new ObjectDetailValue(getString(R.string.transfers_beneficiary_address1), eastAfricaAddress1Et.getText()));
                if (!TextUtils.isEmpty(eastAfricaAddress2Et.getText()))
                    details.add(new ObjectDetailValue(getString(R.string.transfers_beneficiary_address2), eastAfricaAddress2Et.getText()));
                if (!TextUtils.isEmpty(eastAfricaAddress3Et.getText()))
                    details.add(new ObjectDetailValue(getString(R.string.transfers_beneficiary_address3), eastAfricaAddress3Et.getText()));
                break;
        }

        // The swift line is added for any type whose swift field has text, not only type 3.
        if (!TextUtils.isEmpty(swiftEt.getText()))
            details.add(new ObjectDetailValue(getString(R.string.transfers_swift_account), swiftEt.getText()));

        if (scheduleFragment != null) {
            ArrayList<Object> scheduleDetails = buildScheduleDetails(scheduleOption, scheduleDescription, TransactionFormFragment.TransactionType.Transfer);
            if (scheduleDetails != null) {
                details.addAll(scheduleDetails);
            }
        }
        // The negotiated rate lines are added only while the checkbox is checked. The negotiated
        // amount is labelled with the target currency.
        if (negotiatedRateFragment.isNegotiatedRateChecked()) {
            details.add(new ObjectDetailValue(getString(R.string.general_negotiated_rate), TextFormatter.formatMoney(negotiatedRateFragment.getNegotiatedRateText())));
            if (!selectedProduct.getCurrency().equals(targetCurrency))
                details.add(new ObjectDetailValue(getString(R.string.general_negotiated_rate_amount), TextFormatter.formatMoney(negotiatedRateFragment.getNegotiatedAmount().toString()) + " " + targetCurrency));
            else
                details.add(new ObjectDetailValue(getString(R.string.general_negotiated_rate_amount), TextFormatter.formatMoney(negotiatedRateFragment.getNegotiatedAmount().toString()) + " " + targetCurrency));

            details.add(new ObjectDetailValue(getString(R.string.general_negotiated_rate_reference_number), negotiatedRateFragment.getReferenceNumber()));
        }
        return details;
    }

    /**
     * Types 1 and 2 show their own beneficiary layout and request that type's bank list. Type 1
     * also hides the negotiated rate frame. Type 3 shows the East Africa layout, hides the charge
     * bearer layout and makes no bank request. Any other id leaves the layouts as they are.
     */
    private void updateFieldVisibility(int id) {
        switch (id) {
            case 1:
                eftBeneficiaryLayout.setVisibility(View.VISIBLE);

                rtgsEastAfricaLayout.setVisibility(View.GONE);

                rtgsLocalLayout.setVisibility(View.GONE);

                chargeBearerLayout.setVisibility(View.VISIBLE);

                negotiatedRateFrame.setVisibility(View.GONE);
                bankTransferManager.requestBeneficiaryBanks(classHash, id, beneficiaryBankCallback);
                break;
            case 2:
                eftBeneficiaryLayout.setVisibility(View.GONE);
                rtgsEastAfricaLayout.setVisibility(View.GONE);
                rtgsLocalLayout.setVisibility(View.VISIBLE);
                chargeBearerLayout.setVisibility(View.VISIBLE);
                bankTransferManager.requestBeneficiaryBanks(classHash, id, beneficiaryBankCallback);
                break;
            case 3:
                eftBeneficiaryLayout.setVisibility(View.GONE);
                rtgsEastAfricaLayout.setVisibility(View.VISIBLE);
                rtgsLocalLayout.setVisibility(View.GONE);
                chargeBearerLayout.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    private void loadProductChooser() {
        ArrayList<Integer> productTypes = new ArrayList<>();
        // The product type codes are passed to the chooser as they are. The first list holds 18
        // and the second holds 1.
        int accountProductCode = 18;
        productTypes.add(accountProductCode);
        ArrayList<Integer> otherTypes = new ArrayList<>();
        int loanProductCode = 1;
        otherTypes.add(loanProductCode);


        // The starting product comes from the page data's number first, then from the favourite's
        // account number, and otherwise the chooser opens with its title and no preset product.
        if (selectedProductNumber == null) {
            if (bankTransferManager.getFavouriteInput() != null) {
                productChooser = ProductChooserFragment.newInstanceWithNumber(productTypes, bankTransferManager.getFavouriteInput().getNumberAccount(), otherTypes, bankTransferManager.getTransactionType());

            } else
                productChooser = ProductChooserFragment.newInstanceWithTitle(productTypes, otherTypes, bankTransferManager.getTransactionType());

        } else {
            productChooser = ProductChooserFragment.newInstanceWithNumber(productTypes, selectedProductNumber, otherTypes, bankTransferManager.getTransactionType());
        }
        FragmentManager fm = getFragmentManager();
        // replace means that calling this again, as closeFavourite does, swaps in a new chooser in
        // place of the old one. commit is asynchronous, so the chooser is not attached when this
        // method returns.
        if (fm != null)
            fm.beginTransaction().replace(R.id.chooser_frame, productChooser).commit();
    }

    private void bindViews() {

        standardAccountLayout = rootLayout.findViewById(R.id.standard_account_ll);
        destinationAccountEt = standardAccountLayout.findViewById(R.id.external_transfer_iban_et);

        destinationAccountEt.getEditTextView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });
        // previousAccount records the last non-empty account text the user left the field with.
        destinationAccountEt.getEditTextView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!destinationAccountEt.getText().equals(previousAccount) && !TextUtils.isEmpty(destinationAccountEt.getText())) {
                        previousAccount = destinationAccountEt.getText();
                    }
                }
            }
        });
        // Pressing back with a changed, non-empty account records the text and returns true, which
        // consumes the key event.
        destinationAccountEt.getEditTextView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (!destinationAccountEt.getText().equals(previousAccount) && !TextUtils.isEmpty(destinationAccountEt.getText())) {
                        previousAccount = destinationAccountEt.getText();
                        return true;
                    }
                }
                return false;
            }
        });
        // The destination account accepts at most 15 characters.
        destinationAccountEt.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});

        negotiatedRateFrame = rootLayout.findViewById(R.id.negotiated_rate_frame);
        // A new negotiated rate fragment is made each time the view is built. Its commit is
        // asynchronous, so its view may not exist yet when saved input arrives, which is why
        // onTransactionLoaded checks getView.
        negotiatedRateFragment = new NegotiatedRatesFragment();
        negotiatedRateFragment.setCallback(this);
        getFragmentManager().beginTransaction().replace(R.id.negotiated_rate_frame, negotiatedRateFragment).commit();

        transferOptionsPicker = rootLayout.findViewById(R.id.transfer_options_sp);
        transferOptionsPicker.setPickerLabelChangeListener(new PickerView.PickerLabelChangeListener() {
            @Override
            public void onLabelChanged() {
                if (!transferOptionsPicker.getSelectedPositions().isEmpty()) {
                    int transferTypePos = transferOptionsPicker.getSelectedPositions().get(0);
                    // Picking any position other than the saved one ends the restore. Example:
                    // saved index 2 means position 1; choosing position 0 clears restoring, so
                    // later callbacks stop reselecting saved values.
                    if (transferTypePos != transferTypeIndex - 1) {
                        restoring = false;
                    }
                    // The picker position indexes transferTypes, and the type's data value, not
                    // the position, becomes transferTypeId.
                    transferTypeDescription = transferTypes.get(transferTypePos).getDescription();
                    transferTypeId = transferTypes.get(transferTypePos).getDataValue();
                    updateFieldVisibility(transferTypeId);
                }
                clearTransferOptionError();
            }
        });
        transferOptionsPicker.setPickerErrorMessageText(getString(R.string.error_invalid_option));
        chargeBearerLayout = rootLayout.findViewById(R.id.charge_bearer_ll);
        chargeBearerPicker = rootLayout.findViewById(R.id.transfer_charge_bearer_sp);
        chargeBearerPicker.setPickerLabelChangeListener(new PickerView.PickerLabelChangeListener() {
            @Override
            public void onLabelChanged() {
                if (!chargeBearerPicker.getSelectedPositions().isEmpty()) {
                    int chargeBearerPos = chargeBearerPicker.getSelectedPositions().get(0);
                    // The code and the description are read from the filtered list, which matches
                    // the picker positions.
                    chargeBearerCode = chargeBearerItems.get(chargeBearerPos).getValue();
                    chargeBearerDescription = chargeBearerItems.get(chargeBearerPos).getDescription();
                }
                clearChargeBearerError();
            }
        });

        chargeBearerPicker.setPickerErrorMessageText(getString(R.string.error_invalid_option));
        amountEt = rootLayout.findViewById(R.id.external_transfer_amount_et);
        narrativeEt = rootLayout.findViewById(R.id.external_transfer_narrative_et);
        beneficiaryNameEt = rootLayout.findViewById(R.id.external_transfer_benef_name_et);
        // The watcher added at the end of this method also cuts this field to 35 characters.
        beneficiaryNameEt.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(70)});
        beneficiaryNumberEt = rootLayout.findViewById(R.id.external_transfer_benef_number_et);
        eftBeneficiaryLayout = rootLayout.findViewById(R.id.eft_beneficiary_ll);
        eftBankPicker = rootLayout.findViewById(R.id.eft_bank_name_options_sp);
        // Both bank pickers stay disabled until the bank callback fills one of them and enables
        // it.
        eftBankPicker.setEnabled(false);
        eftBankPicker.setPickerLabelChangeListener(this::onBeneficiaryBankSelected);
        eftBankPicker.setPickerErrorMessageText(getString(R.string.error_invalid_option));

        rtgsLocalLayout = rootLayout.findViewById(R.id.rtgs_local_beneficiary_ll);
        rtgsBankPicker = rootLayout.findViewById(R.id.rtgs_local_bank_name_options_sp);
        rtgsBankPicker.setEnabled(false);
        rtgsBankPicker.setPickerLabelChangeListener(this::onRtgsBankSelected);
        rtgsBankPicker.setPickerErrorMessageText(getString(R.string.error_invalid_option));
        rtgsLocalBenefAddressEt = rootLayout.findViewById(R.id.rtgs_local_transfer_benef_address_et);
        rtgsEastAfricaLayout = rootLayout.findViewById(R.id.rtgs_east_africa_beneficiary_ll);
        eastAfricaBenefAddressEt = rootLayout.findViewById(R.id.rtgs_east_africa_transfer_benef_address_et);
        bankBranchEt = rootLayout.findViewById(R.id.rtgs_east_africa_transfer_bank_branch_et);
        eastAfricaAddress1Et = rootLayout.findViewById(R.id.rtgs_east_africa_transfer_address_1_et);
        eastAfricaAddress2Et = rootLayout.findViewById(R.id.rtgs_east_africa_transfer_address_2_et);
        eastAfricaAddress3Et = rootLayout.findViewById(R.id.rtgs_east_africa_transfer_address_3_et);
        rtgsLocalAddress1Et = rootLayout.findViewById(R.id.rtgs_local_transfer_address_1_et);
        rtgsLocalAddress2Et = rootLayout.findViewById(R.id.rtgs_local_transfer_address_2_et);
        rtgsLocalAddress3Et = rootLayout.findViewById(R.id.rtgs_local_transfer_address_3_et);


        // The six sender address fields share one filter array with a limit of 35 characters.
        InputFilter[] filterArray = new InputFilter[1];
        int senderCount = 35;
        filterArray[0] = new InputFilter.LengthFilter(senderCount);
        eastAfricaAddress1Et.binding.editText.setFilters(filterArray);
        eastAfricaAddress2Et.binding.editText.setFilters(filterArray);
        eastAfricaAddress3Et.binding.editText.setFilters(filterArray);
        rtgsLocalAddress1Et.binding.editText.setFilters(filterArray);
        rtgsLocalAddress2Et.binding.editText.setFilters(filterArray);
        rtgsLocalAddress3Et.binding.editText.setFilters(filterArray);

        swiftEt = rootLayout.findViewById(R.id.external_transfer_swift_et);
        currencyPicker = rootLayout.findViewById(R.id.domestic_transfer_currency_sp);
        currencyPicker.setPickerLabelChangeListener(this::onCurrencySelected);
        currencyPicker.setPickerErrorMessageText(getString(R.string.error_invalid_option));
        submitButton = rootLayout.findViewById(R.id.generic_trx_btn);
        submitButton.setOnClickListener(createSubmitClickListener());
        valueResultTv = rootLayout.findViewById(R.id.value_result_tv);
        rateLayout = rootLayout.findViewById(R.id.rateLl);
        currencyTv = rootLayout.findViewById(R.id.external_transfer_currency_tv);
        // An amount passed in the fragment arguments fills the amount field when the view is
        // built.
        if (getArguments() != null && getArguments().getString("amountToTransfer") != null) {
            amountEt.setText(getArguments().getString("amountToTransfer"));
        }
        // Leaving the amount field requests a quote only when the parsed value differs from
        // enteredAmount. Text that cannot be parsed is ignored without an error.
        amountEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(amountEt.getText())) {
                        BigDecimal enteredAmountValue;
                        try {
                            enteredAmountValue = new BigDecimal(amountEt.getText());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        if (!enteredAmountValue.equals(enteredAmount)) {
                            enteredAmount = enteredAmountValue;
                            requestExchange();
                        }
                    }
                }
            }
        });
        amountEt.getEditTextView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Go, Next and Done always request a quote, even when the amount has not changed.
                // Returning false lets the keyboard carry out its normal action.
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                    requestExchange();
                    return false;
                }
                return false;
            }
        });
        amountEt.getEditTextView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // This follows the focus logic, but returns true and consumes the back key when
                // the amount changed.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && !TextUtils.isEmpty(amountEt.getText())) {
                    BigDecimal enteredAmountValue;
                    try {
                        enteredAmountValue = new BigDecimal(amountEt.getText());
                    } catch (NumberFormatException e) {
                        return false;
                    }
                    if (!enteredAmountValue.equals(enteredAmount)) {
                        enteredAmount = enteredAmountValue;
                        requestExchange();
                        return true;
                    }
                }
                return false;
            }
        });
        // The rate views start hidden. The quote and currency callbacks show them.
        valueResultTv.setVisibility(View.GONE);
        rateLayout.setVisibility(View.GONE);
        negotiatedRateFrame.setVisibility(View.GONE);

        narrativeEt.getEditTextView().addTextChangedListener(createAmountWatcher(narrativeEt.getEditTextView(), 35));
        beneficiaryNameEt.getEditTextView().addTextChangedListener(createAmountWatcher(beneficiaryNameEt.getEditTextView(), 35));
        beneficiaryNumberEt.getEditTextView().addTextChangedListener(createAmountWatcher(beneficiaryNumberEt.getEditTextView(), 40));
        rtgsLocalBenefAddressEt.getEditTextView().addTextChangedListener(createAmountWatcher(rtgsLocalBenefAddressEt.getEditTextView(), 40));
        rtgsLocalAddress1Et.getEditTextView().addTextChangedListener(createAmountWatcher(rtgsLocalAddress1Et.getEditTextView(), 35));
        rtgsLocalAddress2Et.getEditTextView().addTextChangedListener(createAmountWatcher(rtgsLocalAddress2Et.getEditTextView(), 35));
        rtgsLocalAddress3Et.getEditTextView().addTextChangedListener(createAmountWatcher(rtgsLocalAddress3Et.getEditTextView(), 35));
        eastAfricaAddress1Et.getEditTextView().addTextChangedListener(createAmountWatcher(eastAfricaAddress1Et.getEditTextView(), 35));
        eastAfricaAddress2Et.getEditTextView().addTextChangedListener(createAmountWatcher(eastAfricaAddress2Et.getEditTextView(), 35));
        eastAfricaAddress3Et.getEditTextView().addTextChangedListener(createAmountWatcher(eastAfricaAddress3Et.getEditTextView(), 35));
    }

    /**
     * The EFT and RTGS bank pickers write the same two fields, so whichever picker changed last
     * decides the bank that is sent. The position indexes beneficiaryBanks, the list last loaded.
     */
    private void onBeneficiaryBankSelected() {
        if (!eftBankPicker.getSelectedPositions().isEmpty()) {
            int beneficiaryBankPos = eftBankPicker.getSelectedPositions().get(0);
            beneficiaryBankName = beneficiaryBanks.get(beneficiaryBankPos).getDescription();
            beneficiaryBankCodeValue = beneficiaryBanks.get(beneficiaryBankPos).getDataValue();
        }
        clearEftBankError();
    }

    private void onRtgsBankSelected() {
        if (!rtgsBankPicker.getSelectedPositions().isEmpty()) {
            int rtgsBeneficiaryBankPos = rtgsBankPicker.getSelectedPositions().get(0);
            beneficiaryBankCodeValue = beneficiaryBanks.get(rtgsBeneficiaryBankPos).getDataValue();
            beneficiaryBankName = beneficiaryBanks.get(rtgsBeneficiaryBankPos).getDescription();
        }
        clearRtgsBankError();
    }

    /**
     * The position indexes currencies. Choosing the source currency hides the rate views without a
     * request, and any other currency requests a quote.
     */
    private void onCurrencySelected() {
        if (!currencyPicker.getSelectedPositions().isEmpty()) {
            int currencyPos = currencyPicker.getSelectedPositions().get(0);
            if (currencyPos >= 0) {
                targetCurrency = currencies.get(currencyPos).getName();
                if (selectedCurrency != null || targetCurrency != null) {
                    if (!targetCurrency.equals(selectedCurrency)) {
                        requestExchange();
                    } else {
                        valueResultTv.setVisibility(View.GONE);
                        rateLayout.setVisibility(View.GONE);
                        negotiatedRateFrame.setVisibility(View.GONE);
                    }
                    refreshSummary();
                }
            }
        }
    }

    /**
     * Requires beneficiaryBanks to be loaded. The saved code beneficiaryBankCode is matched
     * against each bank's data value, with 0 as the fallback.
     */
    private int findBeneficiaryBankIndex() {
        for (int i = 0; i < beneficiaryBanks.size(); i++) {
            if (beneficiaryBanks.get(i).getDataValue().equals(beneficiaryBankCode)) {
                return i;
            }
        }
        return 0;
    }


    private ResponseCallback<ResponseGetBenificiaryBank> createBeneficiaryBankCallback() {
        return new ResponseCallback<ResponseGetBenificiaryBank>() {
            @Override
            public void onFailure(String errorMessage, ErrorObj errorObj) {
                showErrorDialog("ERROR LOADING BENEFICIARY BANK");
            }

            @Override
            public void onSuccess(ResponseGetBenificiaryBank result) {
                // The list is routed by the transfer type selected when the response arrives, so
                // it fills the EFT picker for type 1 and the RTGS picker for type 2. For any other
                // type, the list is stored but no picker is filled.
                if (result != null && result.getResult() != null) {
                    beneficiaryBanks = result.getResult().getBeneficiaryBacksCollection();
                    if (beneficiaryBanks != null) {
                        ArrayList<PickerItem> bankNames = new ArrayList<>();
                        for (int i = 0; i < beneficiaryBanks.size(); i++) {
                            bankNames.add(new PickerItem(beneficiaryBanks.get(i).getDescription()));
                        }
                        switch (transferTypeId) {
                            case 1:
                                eftBankPicker.setListItems(bankNames);
                                eftBankPicker.setEnabled(true);
                                // The saved bank is selected only while restoring and only when a
                                // saved code exists. Otherwise the user's choice is left alone.
                                if (restoring) {
                                    if (beneficiaryBankCode != null && !beneficiaryBankCode.isEmpty()) {
                                        int bIndex = findBeneficiaryBankIndex();
                                        eftBankPicker.setSelectedPosition(bIndex);
                                    }
                                }
                                break;
                            case 2:
                                rtgsBankPicker.setListItems(bankNames);
                                rtgsBankPicker.setEnabled(true);
                                if (restoring) {
                                    if (beneficiaryBankCode != null && !beneficiaryBankCode.isEmpty()) {
                                        int bIndex = findBeneficiaryBankIndex();
                                        rtgsBankPicker.setSelectedPosition(bIndex);
                                    }
                                }
                                break;
                        }
                    }
                }
            }
        };
    }

    private ResponseCallback<ResponseGenericItem> createGenericItemCallback() {
        return new ResponseCallback<ResponseGenericItem>() {
            @Override
            public void onFailure(String errorMessage, ErrorObj errorObj) {
                bankTransferManager.requestChargeBearers(classHash, genericItemCallback);
            }

            @Override
            public void onSuccess(ResponseGenericItem result) {
                if (result != null && result.getResult() != null) {
                    allChargeBearerItems = result.getResult().getGenericItems();
                    if (allChargeBearerItems != null) {
                        ArrayList<PickerItem> chargeBearersNames = new ArrayList<>();
                        chargeBearerItems = new ArrayList<>();
                        for (int i = 0; i < allChargeBearerItems.size(); i++) {
                            // The comparison is exact and case-sensitive, so only a description
                            // equal to "Shared" is left out of the picker.
                            if (!allChargeBearerItems.get(i).getDescription().equals("Shared")) {
                                chargeBearersNames.add(new PickerItem(allChargeBearerItems.get(i).getDescription()));
                                chargeBearerItems.add(allChargeBearerItems.get(i));
                            }
                        }
                        // The picker items and chargeBearerItems are built in the same loop, so
                        // their positions match.
                        chargeBearerPicker.setListItems(chargeBearersNames);
                        if (restoring) {
                            if (chargeBearer != null) {
                                int cIndex = findChargeBearerItemIndex();
                                chargeBearerPicker.setSelectedPosition(cIndex);
                            }
                        }
                    }
                }
            }
        };
    }

    private ResponseCallback<ResponseCurrency> createCurrencyCallback() {
        return new ResponseCallback<ResponseCurrency>() {
            @Override
            public void onFailure(String errorMessage, ErrorObj errorObj) {
                showErrorDialog("ERROR LOADING TRANSFER CURRENCY");
            }

            @Override
            public void onSuccess(ResponseCurrency result) {
                if (result.getResult() != null) {
                    currencies = result.getResult().getCurrencies();
                    if (currencies != null) {
                        ArrayList<PickerItem> currenciesNames = new ArrayList<>();
                        for (int i = 0; i < currencies.size(); i++) {
                            // Currencies that have a country show their name with a description.
                            // Others show only their name.
                            if (currencies.get(i).getCountry() != null) {
                                currenciesNames.add(new PickerItem(currencies.get(i).getName() + " - " + currencies.get(i).getCurrencyDescription()));
                            } else {
                                currenciesNames.add(new PickerItem(currencies.get(i).getName()));
                            }
                        }

                        currencyPicker.setListItems(currenciesNames);
                        // targetCurrency takes the first currency's name as soon as the list
                        // loads, without any picker selection. This lets the empty currency check
                        // in validateForm pass.
                        targetCurrency = currencies.get(0).getName();
                        if (restoring) {
                            if (currencyCode != null && !currencyCode.isEmpty()) {
                                int cIndex = findCurrencyIndex();
                                currencyPicker.setSelectedPosition(cIndex);
                                // While restoring, the negotiated rate fragment is given the text
                                // of the reselected picker item.
                                negotiatedRateFragment.showRateResult(currencyPicker.getSelectedItems().get(0).toString());
                            }

                        }
                    }
                    valueResultTv.setVisibility(View.VISIBLE);
                    rateLayout.setVisibility(View.VISIBLE);
                    // The negotiated rate frame is shown for every type except 1.
                    if (transferTypeId != 1) {
                        negotiatedRateFrame.setVisibility(View.VISIBLE);
                    } else {
                        negotiatedRateFrame.setVisibility(View.GONE);
                    }

                }
            }
        };
    }

    private ResponseCallback<ResponseExchangesValue> createExchangeCallback() {
        return new ResponseCallback<ResponseExchangesValue>() {
            @Override
            public void onFailure(String errorMessage, ErrorObj errorObj) {

                // A failed quote clears the amount and the currency. Resetting enteredAmount to
                // zero means the next amount entered counts as a change. Leaving targetCurrency
                // empty makes validateForm fail until a currency is chosen again.
                negotiatedRateFragment.setup(null, exchangeRate, amountEt.getText(), targetCurrency, true);
                amountEt.setText("");
                enteredAmount = BigDecimal.ZERO;
                currencyPicker.clearSelection();
                targetCurrency = "";
                // The retry action runs no code. The other button navigates to the "dashboardPage"
                // route.
                final Action retryAction = new Action() {
                    @Override
                    public void execute() {

                    }
                };

                final Action goToDashboardAction = new Action() {
                    @Override
                    public void execute() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);

                    }
                };

                showStaticDialogWithFallback(null,
                        errorMessage,
                        new AlertButtonObject(getResources().getString(R.string.error_retry), retryAction),
                        new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), goToDashboardAction),
                        AlertDialogFragment.AlertType.ERROR.getCode(),
                        false);
            }

            @Override
            public void onSuccess(ResponseExchangesValue result) {
                if (result != null && result.getResult() != null) {
                    exchangeValue = result;
                    bankTransferManager.hideLoading();
                    hideLoading();
                    valueResultTv.setVisibility(View.VISIBLE);
                    rateLayout.setVisibility(View.VISIBLE);
                    negotiatedRateFrame.setVisibility(View.VISIBLE);
                    // EFT transfers into UGX show the converted amount with 0 decimals, the same
                    // way submitTransfer truncates the value it sends.
                    if (targetCurrency.equals("UGX") && transferTypeId == 1) {
                        convertedAmount = TextFormatter.formatDecimal(result.getResult().getValueTo(), 0);
                    } else {
                        convertedAmount = TextFormatter.formatMoney(result.getResult().getValueTo());
                    }
                    // This sets the formatted display rate on the field, used in the confirmation
                    // details. The rate that is sent is read again from exchangeValue in
                    // submitTransfer.
                    exchangeRate = TextFormatter.formatMoney(result.getResult().getDisplayRate());

                    // With a converted amount X, target UGX and rate R, the text reads "X UGX
                    // (R)".
                    String rateText = convertedAmount + " " + targetCurrency + " (" + exchangeRate + ")";
                    valueResultTv.setText(rateText);
                    negotiatedRateFragment.setup(result.getResult().isSellingRate(), exchangeRate, amountEt.getText(), targetCurrency, true);
                }
            }
        };
    }

    private ResponseCallback<ResponseMinimumAccount> createMinimumAccountCallback() {
        return new ResponseCallback<ResponseMinimumAccount>() {
            @Override
            public void onSuccess(ResponseMinimumAccount response) {
                if (response.getResult() != null) {
                    requestExchange();
                }
            }

            @Override
            public void onFailure(String errorMessage, ErrorObj errorObj) {

            }
        };
    }

    private ResponseCallback<ResponseGetTransfersType> createTransferTypeCallback() {
        return new ResponseCallback<ResponseGetTransfersType>() {
            @Override
            public void onFailure(String errorMessage, ErrorObj errorObj) {
                showErrorDialog("ERROR LOADING TRANSFER TYPES");
            }

            @Override
            public void onSuccess(ResponseGetTransfersType result) {
                if (result != null && result.getResult() != null) {
                    transferTypes = result.getResult().getDomesticTranfersTypes();
                    if (transferTypes != null) {

                        ArrayList<PickerItem> transfersTypesNames = new ArrayList<>();
                        for (int i = 0; i < transferTypes.size(); i++) {
                            transfersTypesNames.add(new PickerItem(transferTypes.get(i).getDescription()));
                        }
                        // Picker items follow the order of transferTypes, so position p maps to
                        // transferTypes.get(p).
                        transferOptionsPicker.setListItems(transfersTypesNames);

                        // While restoring, the saved one-based type is selected at index minus
                        // one. Otherwise the first type is selected.
                        if (restoring) {
                            transferOptionsPicker.setSelectedPosition(transferTypeIndex - 1);
                        } else {
                            transferOptionsPicker.setSelectedPosition(0);
                        }

                    }

                }
            }
        };
    }

    private boolean validateForm() {
        // Every check runs and marks its own field instead of stopping at the first failure, so
        // the user sees all errors at once.
        boolean isValidForm = true;
        clearErrors();
        String cleanAmount = amountEt.getText();
        // An empty amount, one that does not parse, or one that parses to zero or less, fails.
        // The double is used only for this sign check; submission builds BigDecimals from the
        // same text.
        double amountValue;
        try {
            amountValue = Double.parseDouble(cleanAmount);
        } catch (NumberFormatException e) {
            amountValue = 0;
        }
        if (cleanAmount.isEmpty() || amountValue <= 0) {
            amountEt.setErrorMessage(getResources().getString(R.string.error_invalid_amount));
            amountEt.showErrorState();
            isValidForm = false;
        }
        if (narrativeEt.getText() == null || narrativeEt.getText().isEmpty()) {
            narrativeEt.setErrorMessage(getResources().getString(R.string.error_invalid_narrative));
            narrativeEt.showErrorState();
            isValidForm = false;
        }
        String account = destinationAccountEt.getText();
        // Hyphens are removed before the empty check, so an account of only hyphens such as "---"
        // is rejected. The beneficiary name and the East Africa address use the same rule.
        String clearAccound = account.replace("-", "");
        if (clearAccound == null || clearAccound.equalsIgnoreCase("")) {
            destinationAccountEt.setErrorMessage(getResources().getString(R.string.error_invalid_account));
            destinationAccountEt.showErrorState();
            isValidForm = false;
        }
        String beneficiaryName = beneficiaryNameEt.getText();
        String clearBeneficiaryName = beneficiaryName.replace("-", "");
        if (clearBeneficiaryName == null || clearBeneficiaryName.equalsIgnoreCase("")) {
            beneficiaryNameEt.setErrorMessage(getResources().getString(R.string.error_invalid_beneficiary));
            beneficiaryNameEt.showErrorState();
            isValidForm = false;
        }

        switch (transferTypeId) {
            case 1:
                // Types 1 and 2 need a bank chosen in a picker. When none is chosen, a dialog is
                // shown, because the bank pickers have no inline error here.
                if (beneficiaryBankCodeValue == null) {
                    isValidForm = false;
                    showErrorDialog(getResources().getString(R.string.error_no_beneficiary_bank));
                }
                break;
            case 2:
                if (beneficiaryBankCodeValue == null) {
                    isValidForm = false;
                    showErrorDialog(getResources().getString(R.string.error_no_beneficiary_bank));
                }
                if (rtgsLocalAddress1Et.getText() == null || rtgsLocalAddress1Et.getText().isEmpty()) {
                    rtgsLocalAddress1Et.setErrorMessage(getResources().getString(R.string.error_invalid_sender_address));
                    rtgsLocalAddress1Et.showErrorState();
                    isValidForm = false;
                }

                if (rtgsLocalAddress2Et.getText() == null || rtgsLocalAddress2Et.getText().isEmpty()) {
                    rtgsLocalAddress2Et.setErrorMessage(getResources().getString(R.string.error_invalid_sender_address));
                    rtgsLocalAddress2Et.showErrorState();
                    isValidForm = false;
                }

                if (rtgsLocalAddress3Et.getText() == null || rtgsLocalAddress3Et.getText().isEmpty()) {
                    rtgsLocalAddress3Et.setErrorMessage(getResources().getString(R.string.error_invalid_sender_address));
                    rtgsLocalAddress3Et.showErrorState();
                    isValidForm = false;
                }

                if (beneficiaryNumberEt.getText() == null || beneficiaryNumberEt.getText().isEmpty()) {
                    beneficiaryNumberEt.setErrorMessage(getResources().getString(R.string.error_invalid_number));
                    beneficiaryNumberEt.showErrorState();

                    isValidForm = false;
                }
                if (chargeBearerCode == null) {
                    isValidForm = false;
                    showErrorDialog(getResources().getString(R.string.error_no_charge_bearer));
                }
                break;
            case 3:

                String clearBenefAddress = eastAfricaBenefAddressEt.getText().replace("-", "");
                if (clearBenefAddress == null || clearBenefAddress.equalsIgnoreCase("")) {
                    eastAfricaBenefAddressEt.setErrorMessage(getResources().getString(R.string.error_invalid_bank_name));
                    eastAfricaBenefAddressEt.showErrorState();
                    isValidForm = false;
                }

                if (eastAfricaAddress1Et.getText() == null || eastAfricaAddress1Et.getText().isEmpty()) {
                    eastAfricaAddress1Et.setErrorMessage(getResources().getString(R.string.error_invalid_sender_address));
                    eastAfricaAddress1Et.showErrorState();
                    isValidForm = false;
                }

                if (eastAfricaAddress2Et.getText() == null || eastAfricaAddress2Et.getText().isEmpty()) {
                    eastAfricaAddress2Et.setErrorMessage(getResources().getString(R.string.error_invalid_sender_address));
                    eastAfricaAddress2Et.showErrorState();
                    isValidForm = false;
                }

                if (eastAfricaAddress3Et.getText() == null || eastAfricaAddress3Et.getText().isEmpty()) {
                    eastAfricaAddress3Et.setErrorMessage(getResources().getString(R.string.error_invalid_sender_address));
                    eastAfricaAddress3Et.showErrorState();
                    isValidForm = false;
                }

                if (beneficiaryNumberEt.getText() == null || beneficiaryNumberEt.getText().isEmpty()) {
                    beneficiaryNumberEt.setErrorMessage(getResources().getString(R.string.error_invalid_number));
                    beneficiaryNumberEt.showErrorState();
                    isValidForm = false;
                }
                break;
        }
        // The currency check applies to every transfer type.
        if (targetCurrency.isEmpty()) {
            isValidForm = false;
            showErrorDialog(getResources().getString(R.string.error_no_currency));
        }
        if (transferTypeId == 3) {
            // Swift needs at least 8 characters, counted on the raw text. Example: "ABCDEFG" has 7
            // and fails.
            if (swiftEt.getText().isEmpty() || swiftEt.getText().length() < 8) {
                swiftEt.setErrorMessage(getResources().getString(R.string.invalid_swift));
                swiftEt.showErrorState();
                isValidForm = false;
            }
        }
        // The schedule fragment reports its own validity, and the form counts it only when the
        // fragment exists.
        if (scheduleFragment != null) {
            boolean isScheduleValid = scheduleFragment.isValid();
            if (!isScheduleValid) {
                isValidForm = false;
            }
        }


        if (isValidForm) {
            // When the currencies differ and no quote has arrived for the current amount, a fresh
            // quote is requested and the submit is refused. The user has to
            // submit again once the new rate has arrived. This keeps the values sent in step with
            // the displayed rate.
            if (targetCurrency.equals(selectedCurrency) || (exchangeValue != null && previousAmount.equals(amountEt.getText()))) {
                if (selectedProduct != null) {
                    // This local hides the enteredAmount field. The balance check includes the
                    // schedule, and its result replaces the flag.
                    BigDecimal enteredAmount = new BigDecimal(amountEt.getText());
                    isValidForm = checkAvailableBalanceWithSchedule(selectedProduct, enteredAmount, scheduleFragment);
                }
            } else {
                requestExchange();
                // This early return skips the negotiated rate check below. That check runs on
                // every other path.
                return false;
            }

        }

        boolean negotiatedRateValid = negotiatedRateFragment.validate();
        if (!negotiatedRateValid) {
            isValidForm = false;
        }
        return isValidForm;
    }

    /**
     * Sends four requests: currencies, the manager's initial requests, transfer types and charge
     * bearers. Each response lands in the matching callback field. Beneficiary banks are requested
     * later, by updateFieldVisibility, once a transfer type is chosen.
     */
    private void registerCallbacks() {
        bankTransferManager.requestCurrencies(classHash, currencyCallback);
        bankTransferManager.initRequests(classHash);
        bankTransferManager.requestTransferTypes(classHash, transferTypeCallback);
        bankTransferManager.requestChargeBearers(classHash, genericItemCallback);
    }
}
