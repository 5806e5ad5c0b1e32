/*
 * Lets the user pick a source currency, a target currency and an amount, then shows the converted
 * amount and the rate returned by the server. onCreateView builds both pickers and starts a
 * currency load. onCurrenciesLoaded fills the pickers and settles the two selected codes, which
 * live in baseCurrency and quotationCurrency and are read by every conversion request. A
 * conversion is requested when the amount is confirmed on the keyboard, or when either picker
 * changes while an amount is present, and onExchangesValueSuccess writes the result into two
 * labels. Errors from each of the three presenters show a dialog offering a retry or a return to
 * the dashboard.
 */
package com.obledor.android.dfcumobile.Private.exchange;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.ebankit.com.uicomponents.pickerView.SelectionPickerFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;
import app.currency.CurrencyChoiceAdapter;
import app.currency.CurrencyItem;
import app.filter.PageRouter;
import app.ui.TextFormatter;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.currencies.CurrenciesPresenter;
import com.obledor.android.core.features.presenters.exchanges.ExchangesPresenter;
import com.obledor.android.core.model.input.currencies.CurrenciesInput;
import com.obledor.android.core.model.network.objects.currencies.Currency;
import com.obledor.android.core.model.network.objects.exchanges.Exchange;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currencies.ResponseCurrencies;
import com.obledor.android.core.model.network.response.exchanges.ResponseExchanges;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.components.CustomPickerView;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.inputs.ExchangesValueInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;
import com.obledor.android.dfcumobile.customNetwork.views.ExchangesValueView;
import com.obledor.android.dfcumobile.objects.PageData;

import exchanges.ExchangesView;
import pickerlist.ItemProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

import currencies.CurrenciesView2;

public class ExchangeCalculatorFragment extends BaseFragment implements CurrenciesView2, ExchangesView,
        ExchangesValueView {
    /**
     * Derived from the class, so every instance of this fragment sends the same tag with its
     * currency and conversion requests.
     */
    private static final Integer componentTag = ExchangeCalculatorFragment.class.hashCode();

    /**
     * Currency codes chosen as source and target: seeded from page data in onCreate, defaulted in
     * onCurrenciesLoaded and replaced by the picker listeners.
     */
    private String baseCurrency;
    private String quotationCurrency;

    @InjectPresenter
    CurrenciesPresenter currenciesPresenter;

    @InjectPresenter
    ExchangesPresenter exchangesPresenter;

    @InjectPresenter
    ExchangesValuePresenter exchangesValuePresenter;

    private SuperRelativeLayout rootView;
    private TextView currencyTv, exchangeRateTv, conversionAmountTv;

    private ImageView fromCurrencyImage;
    private ImageView toCurrencyImage;
    private CustomPickerView fromCurrencyPicker;
    private CustomPickerView toCurrencyPicker;
    private SelectionPickerFragment.OnItemsSelectedListener fromPickerListener;
    private SelectionPickerFragment.OnItemsSelectedListener toPickerListener;
    private CurrencyChoiceAdapter fromAdapter;
    private CurrencyChoiceAdapter toAdapter;

    private CustomEditTextView amountEt;
    private boolean hasRequestedValue = false;

    private boolean hasLoadedCurrencies = false;
    private Exchange selectedExchange;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_exchange_calculator_new, container, false);

        // The pickers and their adapters are set up before loadCurrencies at the end of this
        // method, because onCurrenciesLoaded writes into those adapters.
        initFromCurrencyPicker();
        initToCurrencyPicker();

        currencyTv = rootView.findViewById(R.id.currency_tv);
        exchangeRateTv = rootView.findViewById(R.id.exchange_rate_tv);
        conversionAmountTv = rootView.findViewById(R.id.conversion_amount_tv);
        amountEt = rootView.findViewById(R.id.amount_et);

        // The soft keyboard shows a Done action, which the listener below treats as confirming the
        // amount.
        amountEt.getEditTextView().setImeOptions(EditorInfo.IME_ACTION_DONE);
        amountEt.getEditTextView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts GO and NEXT as well as DONE; any other action is ignored.
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                    // validations
                    boolean validData = validateAmount(amountEt);
                    if (validData) {
                        requestExchangeValue(baseCurrency, quotationCurrency, amountEt.getText());
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // for it still runs.
                return false;
            }
        });
        // Runs on every view creation; since the instance is retained, a rotation rebuilds the
        // view and reloads the lists for the new orientation.
        loadCurrencies();

        return rootView;
    }

    private void initFromCurrencyPicker() {
        fromCurrencyPicker = rootView.findViewById(R.id.from_currency_sp);
        fromCurrencyImage = fromCurrencyPicker.findViewById(R.id.picker_currency_image_iv);

        // Runs both for picker dialog selections and for adapter clicks; only the first selected
        // item is used, and a null or empty list changes nothing.
        fromPickerListener = new SelectionPickerFragment.OnItemsSelectedListener() {
            @Override
            public void onItemsSelected(ArrayList<?> itemsSelected) {
                if (itemsSelected != null && !itemsSelected.isEmpty()) {
                    CurrencyItem selectedCurrency = (CurrencyItem) itemsSelected.get(0);
                    // Portrait reads name and landscape reads description; onCurrenciesLoaded
                    // swaps the code and description arguments of CurrencyItem between the two
                    // orientations, so this choice and that order have to change together.
                    if (isPortrait())
                        baseCurrency = selectedCurrency.name;
                    else
                        baseCurrency = selectedCurrency.description;
                    updateFromCurrencyImage();
                    // Clearing the old result and rate keeps stale figures from showing beside the
                    // new currency; only the source choice updates currencyTv.
                    conversionAmountTv.setText("");
                    exchangeRateTv.setText("");
                    currencyTv.setText(baseCurrency);
                    // recalculate with the amount already entered
                    if (amountEt.getText() != null && !amountEt.getText().isEmpty()) {
                        requestExchangeValue(baseCurrency, quotationCurrency, amountEt.getText());
                    }
                }
            }
        };
        fromCurrencyPicker.setPickerDialogInterface(fromPickerListener);

        // Adapter feeding the picker dialog; its click handler keeps a single selection by
        // clearing every other item's flag.
        fromAdapter = new CurrencyChoiceAdapter(getContext(), new ItemProvider.ItemSelectionListener<CurrencyItem>() {
            @Override
            public void onItemClick(View view, int position, CurrencyItem item) {
                // Marks only the items equal to the clicked one as selected, so getSelectedItems
                // then hands the new choice to the listener.
                for (CurrencyItem p : fromAdapter.getItems()) {
                    if (p.equals(item)) {
                        p.selected = true;
                        item = p;
                    } else {
                        p.selected = false;
                    }
                }

                // Forwards to the same listener the dialog uses, then refreshes the picker's shown
                // value and closes the dialog.
                fromPickerListener.onItemsSelected(fromAdapter.getSelectedItems());
                fromCurrencyPicker.refresh();
                fromCurrencyPicker.selectionPickerFragment.dismiss();
            }
        }, getActivity());
    }


    private void initToCurrencyPicker() {
        toCurrencyPicker = rootView.findViewById(R.id.to_currency_sp);
        toCurrencyImage = toCurrencyPicker.findViewById(R.id.picker_currency_image_iv);

        // Mirrors the source listener for the target currency, but leaves currencyTv alone, since
        // that label shows only the source code.
        toPickerListener = new SelectionPickerFragment.OnItemsSelectedListener() {
            @Override
            public void onItemsSelected(ArrayList<?> itemsSelected) {
                if (itemsSelected != null && !itemsSelected.isEmpty()) {
                    CurrencyItem selectedCurrency = (CurrencyItem) itemsSelected.get(0);
                    if (isPortrait())
                        quotationCurrency = selectedCurrency.name;
                    else
                        quotationCurrency = selectedCurrency.description;
                    updateToCurrencyImage();
                    conversionAmountTv.setText("");
                    exchangeRateTv.setText("");
                    if (amountEt.getText() != null && !amountEt.getText().isEmpty()) {
                        requestExchangeValue(baseCurrency, quotationCurrency, amountEt.getText());
                    }
                }
            }
        };

        toCurrencyPicker.setPickerDialogInterface(toPickerListener);

        toAdapter = new CurrencyChoiceAdapter(getContext(), new ItemProvider.ItemSelectionListener<CurrencyItem>() {
            @Override
            public void onItemClick(View view, int position, CurrencyItem item) {
                // Same single-selection pass as the source adapter, over the target list.
                for (CurrencyItem p : toAdapter.getItems()) {
                    if (p.equals(item)) {
                        p.selected = true;
                        item = p;
                    } else {
                        p.selected = false;
                    }
                }
                toPickerListener.onItemsSelected(toAdapter.getSelectedItems());
                toCurrencyPicker.refresh();
                toCurrencyPicker.selectionPickerFragment.dismiss();
            }
        }, getActivity());
    }

    @Override
    public void resetToolbar() {
        super.resetToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();

        setToolbarTitle(getPageTitle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so the chosen currencies survive
        // rotation while onCreate is not repeated.
        setRetainInstance(true);
        PageData pageData = getPageData();

        if (pageData != null) {
            HashMap<String, Object> otherData = pageData.getOtherData();
            if (otherData != null) {
                // A missing key leaves the field null, which onCurrenciesLoaded then replaces with
                // a default; a non-String value would fail the cast.
                this.baseCurrency = (String) otherData.get("BASE_CURRENCY");
                this.quotationCurrency = (String) otherData.get("QUOTATION_CURRENCY");
            }
        }

        resetToolbar();
    }

    /*******************************
     * CurrenciesView2
     *****************************/
    private void loadCurrencies() {
        // Passes the current source code, which is still null on a first load without page data.
        CurrenciesInput currenciesInput = new CurrenciesInput(componentTag, null, baseCurrency);
        currenciesPresenter.loadCurrencies(currenciesInput);
    }

    @Override
    public void onCurrenciesLoaded(ResponseCurrencies responseCurrencies) {
        // Every step below needs the list, so a missing response, result or list leaves the
        // pickers untouched.
        if (responseCurrencies != null && responseCurrencies.getResult() != null && responseCurrencies.getResult().getCurrencies() != null) {
            List<Currency> currencies = responseCurrencies.getResult().getCurrencies();
            // drop CLF from the list
            for (int i = 0; i < currencies.size(); i++) {
                // The break stops after the first match, so only one entry with that name is
                // removed and the index shift caused by remove never skips an element.
                if (currencies.get(i).getName().equals("CLF")) {
                    currencies.remove(i);
                    break;
                }
            }
            // Precedence for the source: page data, then the server's default, then the fixed UGX
            // fallback below if it is still empty.
            if (baseCurrency == null && responseCurrencies.getResult().getDefaultCurrency() != null) {
                baseCurrency = responseCurrencies.getResult().getDefaultCurrency();
            }

            // currencyTv is set only when the code is found in the list; a code absent from the
            // list leaves the label as it was.
            if (!TextUtils.isEmpty(baseCurrency)) {
                for (int i = 0; i < currencies.size(); i++) {
                    if (currencies.get(i).getName().equals(baseCurrency)) {
                        currencyTv.setText(currencies.get(i).getName());
                        break;
                    }
                }
            } else {
                // Default
                baseCurrency = "UGX";
            }

            // The target falls back to the first entry left after the removal above, which can be
            // the same as the source.
            if (TextUtils.isEmpty(quotationCurrency)) {
                // First in List
                quotationCurrency = currencies.get(0).getName();
            }

            ArrayList<CurrencyItem> fromCurrencies = new ArrayList<>();
            ArrayList<CurrencyItem> toCurrencies = new ArrayList<>();
            for (Currency currency : currencies) {
                // Portrait passes the description without its bracketed part first and the code
                // second; landscape passes the code first and the full description second.
                if (isPortrait()) {
                    // The item whose code equals the chosen code is built already selected, so
                    // each picker opens on the current choice.
                    if (currency.getName().equals(baseCurrency))
                        fromCurrencies.add(new CurrencyItem(removeParenthetical(currency.getCurrencyDescription()), currency.getName(), true));
                    else
                        fromCurrencies.add(new CurrencyItem(removeParenthetical(currency.getCurrencyDescription()), currency.getName()));

                    if (currency.getName().equals(quotationCurrency))
                        toCurrencies.add(new CurrencyItem(removeParenthetical(currency.getCurrencyDescription()), currency.getName(), true));
                    else
                        toCurrencies.add(new CurrencyItem(removeParenthetical(currency.getCurrencyDescription()), currency.getName()));
                } else {
                    if (currency.getName().equals(baseCurrency))
                        fromCurrencies.add(new CurrencyItem(currency.getName(), currency.getCurrencyDescription(), true));
                    else
                        fromCurrencies.add(new CurrencyItem(currency.getName(), currency.getCurrencyDescription()));

                    if (currency.getName().equals(quotationCurrency))
                        toCurrencies.add(new CurrencyItem(currency.getName(), currency.getCurrencyDescription(), true));
                    else
                        toCurrencies.add(new CurrencyItem(currency.getName(), currency.getCurrencyDescription()));
                }
            }

            // Items are set before the adapter is attached and the picker refreshed, and the flag
            // images are then updated from the settled codes.
            fromAdapter.setItems(fromCurrencies);
            fromCurrencyPicker.setCustomAdapter(fromAdapter);
            fromCurrencyPicker.refresh();
            updateFromCurrencyImage();

            toAdapter.setItems(toCurrencies);
            toCurrencyPicker.setCustomAdapter(toAdapter);
            toCurrencyPicker.refresh();
            updateToCurrencyImage();
        }
    }

    @Override
    public void onCurrenciesError(String errorMessage, ErrorObj errorObj) {
        // Retry reruns the full currency load with the current source code.
        Action retry = new Action() {
            @Override
            public void execute() {
                loadCurrencies();
            }
        };

        Action dashboard = new Action() {
            @Override
            public void execute() {
                PageRouter.navigate(((BaseActivity) getActivity()), "dashboardPage", null, false);
            }
        };

        // Only the action bound to each button differs between this dialog and the other error
        // dialogs in this class.
        showStaticDialogWithFallback(null, errorMessage, new AlertButtonObject(getResources().getString(R.string.error_retry), retry),
                new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), dashboard), AlertDialogFragment.AlertType.ERROR.getCode(), true);
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    public static String removeParenthetical(String str) {
        // Cuts at the first opening bracket and also drops the character before it: for "Dollar
        // (US)" the bracket is at 7, so substring(0, 6) gives "Dollar". Text without a bracket is
        // returned unchanged.
        int index1 = str.indexOf("(");
        if (index1 == -1) {
            return str;
        }
        return str.substring(0, index1 - 1);
    }

    /*******************************
     * ExchangesView
     *****************************/
    @Override
    public void onExchangesLoaded(ResponseExchanges responseExchanges) {
        if (responseExchanges != null && responseExchanges.getResult() != null) {
            List<Exchange> exchanges = responseExchanges.getResult().getExchanges();
            // Loops over every entry without breaking, so the last exchange whose currency equals
            // the target code wins; if none match, the previous selectedExchange is kept.
            for(int i = 0; i< exchanges.size(); i++) {
                if (exchanges.get(i).getCurrency().equals(quotationCurrency)) {
                    selectedExchange = exchanges.get(i);
                }
            }
        }
    }

    @Override
    public void onExchangesError(String errorMessage, ErrorObj errorObj) {
        Action retry = new Action() {
            @Override
            public void execute() {
                // do nothing
            }
        };

        Action dashboard = new Action() {
            @Override
            public void execute() {
                PageRouter.navigate(((BaseActivity) getActivity()), "dashboardPage", null, false);
            }
        };

        showStaticDialogWithFallback(null, errorMessage, new AlertButtonObject(getResources().getString(R.string.error_retry), retry),
                new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), dashboard), AlertDialogFragment.AlertType.ERROR.getCode(), true);
    }

    private void updateToCurrencyImage() {
        // Flag lookup goes through ExchangeRatesFragment, keyed by the current target code.
        toCurrencyImage.setImageDrawable(ExchangeRatesFragment.getFlagDrawable(quotationCurrency, getActivity()));
    }

    private void updateFromCurrencyImage() {
        fromCurrencyImage.setImageDrawable(ExchangeRatesFragment.getFlagDrawable(baseCurrency, getActivity()));
    }

    /*******************************
     * ExchangesValueView
     *****************************/
    private void requestExchangeValue(String fromCurrency, String toCurrency, String value) {
        // The amount is sent as the raw text from the field, and the shared component tag is set
        // after construction.
        ExchangesValueInput exchangesValueInput = new ExchangesValueInput(fromCurrency, toCurrency, value);
        exchangesValueInput.setComponentTag(componentTag);
        exchangesValuePresenter.getExchangesValue(exchangesValueInput);
    }

    @Override
    public void onExchangesValueSuccess(ResponseExchangesValue responseExchangesValue) {
        // A missing body or result shows the generic server error through onCurrenciesError, whose
        // retry reloads the currency list rather than resending the conversion.
        if (responseExchangesValue != null && responseExchangesValue.getResult() != null) {
            updateConversionResult(responseExchangesValue.getResult());
        } else {
            onCurrenciesError(getString(R.string.error_generic_server_error_message), null);
        }
    }

    private void updateConversionResult(ResponseExchangesValue.ResponseExchangesValueResult result){
        // The converted value carries the target code after a space, read from the field when the
        // response arrives; the rate is formatted without a code.
        String labelConversion = TextFormatter.formatMoney(result.getValueTo()) +" "+ quotationCurrency;
        String labelRate = TextFormatter.formatMoney(result.getDisplayRate());

        conversionAmountTv.setText(labelConversion);
        exchangeRateTv.setText(labelRate);
    }

    @Override
    public void onExchangesValueFailed(String errorMessage, ErrorObj errorObj) {
        // Retry resends with the currencies and amount as they stand when the button is pressed.
        Action retry = new Action() {
            @Override
            public void execute() {
                requestExchangeValue(baseCurrency, quotationCurrency, amountEt.getText());
            }
        };

        Action dashboard = new Action() {
            @Override
            public void execute() {
                PageRouter.navigate(((BaseActivity) getActivity()), "dashboardPage", null, false);
            }
        };

        showStaticDialogWithFallback(null, errorMessage, new AlertButtonObject(getResources().getString(R.string.error_retry), retry),
                new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), dashboard), AlertDialogFragment.AlertType.ERROR.getCode(), true);
    }


    private boolean validateAmount(CustomEditTextView et) {
        // Only checks that text is present; any non-empty text passes, numeric or not.
        if (et.getText() == null || et.getText().isEmpty()) {
            // Marks the field with the invalid-number message before returning false, which stops
            // the request in the editor listener.
            et.setErrorMessage(getString(R.string.error_invalid_number));
            et.showErrorState();
            return false;
        }
        return true;
    }

}
