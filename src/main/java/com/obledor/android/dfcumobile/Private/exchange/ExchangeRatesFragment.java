/*
 * Shows exchange rates for one base currency on one date, with a pull-to-refresh list and a
 * toolbar filter dialog. onCreateView builds the views and calls loadCurrencies;
 * onCurrenciesLoaded or onCurrenciesError then settles the base currency, falling back to UGX, and
 * calls loadExchanges. onExchangesLoaded turns each Exchange into a TileItem, sorts the items by
 * title and installs a new CurrencyListAdapter. The filter dialog, pull-to-refresh and the error
 * dialog's retry all query again with the shared fields baseCurrency and selectedDate, so these
 * fields carry the current query between callbacks.
 */
package com.obledor.android.dfcumobile.Private.exchange;

import android.app.Activity;
import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.filter.FilterDialogFragment;
import app.filter.PageRouter;
import app.currency.CurrencyListAdapter;
import app.tile.TileItem;
import app.util.DateHelper;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import calendar.CalendarHelper;

import app.dashboard.dialogs.DividerItemDecoration;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.currencies.CurrenciesPresenter;
import com.obledor.android.core.features.presenters.exchanges.ExchangesPresenter;
import com.obledor.android.core.model.input.currencies.CurrenciesInput;
import com.obledor.android.core.model.input.exchanges.ExchangesInput;
import com.obledor.android.core.model.network.objects.currencies.Currency;
import com.obledor.android.core.model.network.objects.exchanges.Exchange;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currencies.ResponseCurrencies;
import com.obledor.android.core.model.network.response.exchanges.ResponseExchanges;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import exchanges.ExchangesView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import moxy.presenter.InjectPresenter;

import currencies.CurrenciesView2;

/**
 * Fragment showing consultation form where user can query Exchanges.
 */
public class ExchangeRatesFragment extends BaseFragment implements CurrenciesView2, ExchangesView, FilterDialogFragment.CurrencyPickerListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Derived from the class's hash code and passed with both the currencies and the exchanges
     * request, so both carry the same id.
     */
    private static final Integer REQUEST_ID = ExchangeRatesFragment.class.hashCode();

    /**
     * Filled in by the presenters binder's bind method, so this field must not be made private.
     */
    @InjectPresenter
    CurrenciesPresenter currenciesPresenter;

    @InjectPresenter
    ExchangesPresenter exchangesPresenter;

    private SuperRelativeLayout mSuperRelativeLayout;

    /**
     * Starts empty rather than null, so showFilterDialog can loop over it before any currencies
     * arrive.
     */
    private List<Currency> currencies = new ArrayList<>();
    private String baseCurrency = "UGX"; // By default.
    private List<Exchange> exchanges;
    private ArrayList<TileItem> exchangeItems;
    private SuperRecyclerView recyclerView;
    private View emptyView;
    /**
     * Stays empty until the first exchanges request, and buildFilterSummary reports no filter
     * while it is empty.
     */
    private String selectedDate = "";
    private TextView filtersMessage;

    /**
     * Builds a new adapter over exchangeItems on every call instead of updating the old one,
     * passing baseCurrency to the adapter.
     */
    private void refreshAdapter() {
        RecyclerView.Adapter<CurrencyListAdapter.CurrencyViewHolder> adapter = new CurrencyListAdapter(getActivity(), R.layout.adapter_exchange_rates_consult, exchangeItems, baseCurrency);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Requests the list of available currencies.
     */
    private void loadCurrencies() {
        // Sends an empty string as the last input value; the response handler then picks the base
        // currency and starts the exchanges request.
        CurrenciesInput input = new CurrenciesInput(REQUEST_ID, null, "");
        currenciesPresenter.loadCurrencies(input);
    }

    /**
     * A null date means today; the chosen date is stored in selectedDate first, so the summary,
     * retry and refresh reuse the same date the server was asked for.
     */
    private void loadExchanges(String select, String date) {
        if (date==null){
            selectedDate = getTodayDate();
        }
        else{
            selectedDate = date;
        }
        ExchangesInput input = new ExchangesInput(REQUEST_ID, null, select, DateHelper.formatStartOfDay(selectedDate), null, null);
        exchangesPresenter.loadExchanges(input);
    }

    /**
     * Returns the fixed text when either value is empty; otherwise it joins the two label
     * resources with the values, for example "<currency label>: USD, <date label>: " followed by
     * selectedDate.
     */
    private String buildFilterSummary() {
        if(TextUtils.isEmpty(baseCurrency) || TextUtils.isEmpty(selectedDate)) {
            return "No filter applied";
        } else {
            return this.getResources().getString(R.string.exchanges_consult_base_currency) + ": " + baseCurrency + ", " +
                    this.getResources().getString(R.string.exchanges_consult_date) + ": " + (selectedDate);
        }
    }

    private String getTodayDate() {
        CalendarHelper today = new CalendarHelper();
        return DateHelper.formatDateTime(today);
    }

    /**
     * Maps a currency code to its flag drawable; any code not listed falls to ic_flag_ug, and a
     * null code throws a NullPointerException in the string switch.
     */
    public static Drawable getFlagDrawable(String currency, Activity mActivity) {

        switch (currency) {
            case "USD" :
                return ContextCompat.getDrawable(mActivity, R.drawable.ic_flag_usd);
            case "GBP" :
                return ContextCompat.getDrawable(mActivity, R.drawable.ic_flag_gbp);
            case "EUR" :
                return ContextCompat.getDrawable(mActivity, R.drawable.ic_flag_eur);
            case "KES" :
                return ContextCompat.getDrawable(mActivity, R.drawable.ic_flag_ke);
            case "TZS" :
                return ContextCompat.getDrawable(mActivity, R.drawable.ic_flag_tz);
            case "RWF" :
                return ContextCompat.getDrawable(mActivity, R.drawable.ic_flag_rw);
            case "BIF" :
                return ContextCompat.getDrawable(mActivity, R.drawable.ic_flag_bd);
            case "INR" :
                return ContextCompat.getDrawable(mActivity, R.drawable.ic_flag_in);
            case "PKR" :
                return ContextCompat.getDrawable(mActivity, R.drawable.ic_flag_pk);
            case "CAD" :
                return ContextCompat.getDrawable(mActivity, R.drawable.ic_flag_cad);
            case "CNY" :
                return ContextCompat.getDrawable(mActivity, R.drawable.ic_flag_cny);
            case "SEK" :
                return ContextCompat.getDrawable(mActivity, R.drawable.ic_flag_sek);
            case "NOK" :
                return ContextCompat.getDrawable(mActivity, R.drawable.ic_flag_nok);
            case "NPR" :
                return ContextCompat.getDrawable(mActivity, R.drawable.ic_flag_np);
            case "DKK" :
                return ContextCompat.getDrawable(mActivity, R.drawable.ic_flag_dkk);
            case "MZN" :
                return ContextCompat.getDrawable(mActivity, R.drawable.ic_flag_mzn);
            case "NAD" :
                return ContextCompat.getDrawable(mActivity, R.drawable.ic_flag_nad);
            case "AED" :
                return ContextCompat.getDrawable(mActivity, R.drawable.ic_flag_aed);
            case "ZAR" :
                return ContextCompat.getDrawable(mActivity, R.drawable.ic_flag_zar);
            case "XAF" :
                return ContextCompat.getDrawable(mActivity, R.drawable.ic_flag_xaf);
            case "AUD" :
                return ContextCompat.getDrawable(mActivity, R.drawable.ic_flag_au);
            case "CHF" :
                return ContextCompat.getDrawable(mActivity, R.drawable.ic_flag_chf);
            case "BRL" :
                return ContextCompat.getDrawable(mActivity, R.drawable.ic_flag_brl);
            case "JPY" :
                return ContextCompat.getDrawable(mActivity, R.drawable.ic_flag_jpy);
            case "AKZ" :
                return ContextCompat.getDrawable(mActivity, R.drawable.ic_flag_akz);
            case "RSD" :
                return ContextCompat.getDrawable(mActivity, R.drawable.ic_flag_sb);
            default :
                return ContextCompat.getDrawable(mActivity, R.drawable.ic_flag_ug);
        }
    }

    /**
     * Rebuilds exchangeItems from scratch out of exchanges, which must be non-null, so the list is
     * replaced and never added to.
     */
    private void buildExchangeItems() {
        exchangeItems = new ArrayList<>();
        for (Exchange e : exchanges) {
            String currentDate = e.getDate();

            Drawable currentIcon = getFlagDrawable(e.getCurrency(), getActivity());

            exchangeItems.add(new TileItem(currentIcon, e.getCountry(), e.getCurrency(), e.getCurrencyDescription(), e.getExchangeBuy(), e.getExchangeSell(),currentDate));

        }
        Collections.sort(exchangeItems, new Comparator<TileItem>() {
            @Override
            public int compare(TileItem o1, TileItem o2) {
                // When either title is null, the comparator reports the two items as equal, so
                // items without a title get no defined place in the order.
                if (o1.getTitle() != null && o2.getTitle() != null) {
                    return o1.getTitle().compareTo(o2.getTitle());
                }
                return 0;
            }
        });
    }

    /**
     * Lists the currency descriptions in the order of currencies and preselects the one whose name
     * equals baseCurrency; for currencies [UGX, USD] with base USD the preselected index is 1, and
     * with no match it stays 0.
     */
    private void showFilterDialog() {
        ArrayList<FilterDialogFragment.FilterItem> mAppliedFilter = new ArrayList<>();
        ArrayList<String> currenciesStr = new ArrayList<>();
        int defValue = 0;
        int index = 0;

        for(Currency currency : currencies) {
            if(currency.getName().equals(baseCurrency)) {
                defValue = index;
            }
            currenciesStr.add(currency.getCurrencyDescription());
            index++;
        }
        // onFiltersApplied reads the result at index 0 as the currency and at index 1 as the date,
        // so these two items must keep this order.
        mAppliedFilter.add(new FilterDialogFragment.FilterItem(659874, getResources().getString(R.string.exchanges_consult_filter_origin_currency), currenciesStr, currenciesStr, defValue));
        // Fills in today's date so the date item never opens empty; this also changes selectedDate
        // for later requests.
        if(TextUtils.isEmpty(selectedDate)){
            selectedDate = getTodayDate();
        }
        mAppliedFilter.add(new FilterDialogFragment.FilterItem(654987, getResources().getString(R.string.general_date), getResources().getString(R.string.general_date), selectedDate));
        FilterDialogFragment fragment = FilterDialogFragment.newInstance(getActivity(), this, mAppliedFilter);
        fragment.show(getFragmentManager(), FilterDialogFragment.TAG);

        // Runs after the dialog is shown, so the warning appears on top of a dialog whose currency
        // list is empty.
        if (currencies == null || currencies.isEmpty()) {
            showWarningDialog("ERROR LOADING CURRENCIES");
        }

    }

    @Override
    public void resetToolbar() {
        super.resetToolbar();
        // Returns without touching the toolbar when no activity is attached yet.
        if (getActivity() == null) return;

        View toolbarSearchSection = getActivity().findViewById(R.id.toolbar_container_search);
        toolbarSearchSection.setVisibility(View.VISIBLE);

        ImageView toolbarSearch = toolbarSearchSection.findViewById(R.id.toolbar_search);
        // Wires the toolbar search icon as the only way this class opens the filter dialog.
        toolbarSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog();
            }
        });
    }

    @Override
    public void onCurrenciesLoaded(ResponseCurrencies responseObj) {
        // If the response or any part of it is null, nothing more is requested and the exchanges
        // list is never loaded.
        if (responseObj != null && responseObj.getResult() != null && responseObj.getResult().getCurrencies() != null) {
            currencies = responseObj.getResult().getCurrencies();
            if(responseObj.getResult().getDefaultCurrency()!=null){
                baseCurrency = responseObj.getResult().getDefaultCurrency();
            }

            // The server default may be an empty string, so UGX is restored in that case too.
            if(TextUtils.isEmpty(baseCurrency)) {
                baseCurrency = "UGX";
            }
            loadExchanges(baseCurrency, null);
        }
    }

    /**
     * Still loads exchanges with the current base currency, so rates appear even without a
     * currency list; the filter dialog then has no currencies and shows the warning.
     */
    @Override
    public void onCurrenciesError(String errorMessage, ErrorObj error) {
        if(TextUtils.isEmpty(baseCurrency)) {
            baseCurrency = "UGX";
        }

        loadExchanges(baseCurrency, null);
    }

    @Override
    public void onExchangesLoaded(ResponseExchanges responseObj) {
        // A null response hides the list, titles and divider and shows the empty-list text; an
        // empty but non-null list goes to the else branch and shows an empty adapter.
        if (responseObj == null || responseObj.getResult() == null || responseObj.getResult().getExchanges() == null) {
            recyclerView.setVisibility(View.GONE);
            mSuperRelativeLayout.findViewById(R.id.exchange_rates_titles).setVisibility(View.GONE);
            mSuperRelativeLayout.findViewById(R.id.exchange_rates_divider).setVisibility(View.GONE);
            showEmptyViewWarning(mSuperRelativeLayout, this.getResources().getString(R.string.digital_documentation_empty_list_text));
        } else {
            exchanges = responseObj.getResult().getExchanges();
            recyclerView.setVisibility(View.VISIBLE);
            // Updates the summary only on success, so it describes the query whose results are
            // shown.
            filtersMessage.setText(buildFilterSummary());
            mSuperRelativeLayout.findViewById(R.id.exchange_rates_titles).setVisibility(View.VISIBLE);
            mSuperRelativeLayout.findViewById(R.id.exchange_rates_divider).setVisibility(View.VISIBLE);
            buildExchangeItems();
            refreshAdapter();
        }
    }

    @Override
    public void onExchangesError(String errorMessage, ErrorObj error) {
        recyclerView.setVisibility(View.GONE);
        mSuperRelativeLayout.findViewById(R.id.exchange_rates_titles).setVisibility(View.GONE);
        mSuperRelativeLayout.findViewById(R.id.exchange_rates_divider).setVisibility(View.GONE);
        // Retry reads baseCurrency and selectedDate when pressed, so it repeats the query that
        // failed.
        Action tryAgainAction = new Action() {
            @Override
            public void execute() {
                loadExchanges(baseCurrency, selectedDate);
            }
        };
        Action goHomeAction = new Action() {
            @Override
            public void execute() {
                // Casts the activity to BaseActivity, so this fragment must be hosted by one.
                PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
            }
        };

        showStaticDialogWithFallback(null,
                errorMessage,
                new AlertButtonObject(getResources().getString(R.string.error_retry), tryAgainAction),
                new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), goHomeAction),
                AlertDialogFragment.AlertType.ERROR.getCode(),
                true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the toolbar search icon before the view exists; resetToolbar only needs the
        // activity.
        resetToolbar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mSuperRelativeLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_exchange_rates_consult, container, false);
        // Starts with the loader hidden; the presenters call showLoading and hideLoading through
        // the view interfaces while requests run.
        mSuperRelativeLayout.hideLoading();

        recyclerView = mSuperRelativeLayout.findViewById(R.id.exchange_consult_lv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pull-to-refresh goes to onRefresh, which repeats the current query.
        recyclerView.setRefreshListener(this);
        recyclerView.setColorSchemeResources(R.color.main_color, R.color.main_color, R.color.main_color, R.color.main_color);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
        emptyView = mSuperRelativeLayout.findViewById(R.id.empty_view);

        filtersMessage = mSuperRelativeLayout.findViewById(R.id.filters_message_tv);
        filtersMessage.setVisibility(View.VISIBLE);

        // Each time the view is created, the whole chain starts again with the currencies request.
        loadCurrencies();

        return mSuperRelativeLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getPageTitle());
    }

    @Override
    public void onFiltersApplied(ArrayList<FilterDialogFragment.FilterResult> appliedFilter) {

        // Hides the empty view and the list before the new request; onExchangesLoaded shows the
        // list again on success.
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        if(appliedFilter.get(0).getValue()!=null){
            String selectedCurrency = (String)appliedFilter.get(0).getValue();
            // Maps the picked description back to a currency code; if no description matches,
            // baseCurrency keeps its old value, and if several match, the last one wins.
            for (Currency currency:currencies){
                if(currency.getCurrencyDescription().equals(selectedCurrency)){
                    baseCurrency = currency.getName();
                }
            }
        }
        else{
            baseCurrency = "UGX";
        }

        if(appliedFilter.get(1).getValue()!=null){
            // The date result is a list of strings, and only its first element is used as the
            // date.
            ArrayList<String> aux = (ArrayList<String>)appliedFilter.get(1).getValue();
            selectedDate = aux.get(0);
        }
        else{
            selectedDate = getTodayDate();
        }

        loadExchanges(baseCurrency, selectedDate);
    }

    @Override
    public void onRefresh() {

        // An empty date is replaced with today's date before refreshing, as loadExchanges would do
        // only for a null date.
        if(TextUtils.isEmpty(selectedDate)){
            selectedDate = getTodayDate();
        }
        loadExchanges(baseCurrency, selectedDate);
    }

    @Override
    public void showLoading() {
        // Called by the presenters through the view interfaces and shows the layout's own loading
        // indicator.
        mSuperRelativeLayout.showLoading();
    }

    @Override
    public void hideLoading() {
        mSuperRelativeLayout.hideLoading();
    }

}
