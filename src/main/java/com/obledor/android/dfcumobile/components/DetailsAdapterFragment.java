/*
 * Shows one customer product (savings or current account, loan, or debit, credit or prepaid card)
 * as a list of label and value rows. onCreate reads the type code, product and optional card
 * interface from the arguments, and onCreateView asks the presenter matching that code to load
 * data. Each success callback stores the response, runs a fill method that rebuilds detailValues
 * with a dash for missing fields, shows them through populateList and then builds the share menu
 * from the same rows. Each failure callback shows an error view, a basic menu and a tap-to-retry
 * listener guarded by hasError.
 */
package com.obledor.android.dfcumobile.components;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.creditCards.CreditCardsListPresenter;
import com.obledor.android.core.features.presenters.currentAccounts.CurrentAccountsDetailsPresenter;
import com.obledor.android.core.features.presenters.debitCards.DebitCardsListPresenter;
import com.obledor.android.core.features.presenters.loansAccounts.LoansAccountsDetailsPresenter;
import com.obledor.android.core.features.presenters.prepaidCards.PrepaidCardsListPresenter;
import com.obledor.android.core.features.presenters.savingsAccounts.SavingsAccountsListPresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.creditCards.CardListInput;
import com.obledor.android.core.model.input.currentAccounts.CurrentAccountsDetailsInput;
import com.obledor.android.core.model.input.loansAccounts.LoansAccountsDetailsInput;
import com.obledor.android.core.model.network.objects.accounts.GenericAccount;
import com.obledor.android.core.model.network.objects.accounts.SavingAccountDetail;
import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseCurrentAccountDetails;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;
import com.obledor.android.core.model.network.response.loans.ResponseLoansAccountDetails;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.DetailValueTooltipObject;
import com.obledor.android.dfcumobile.objects.PageData;

import app.filter.PageRouter;
import app.cards.CardsView;
import app.cards.callbacks.CardsCallback;
import app.payload.EmailAttachmentObject;
import app.payload.PdfAccountDetailsObject;
import savingsaccounts.SavingsAccountsListView;
import app.ui.TextFormatter;
import app.ui.adapters.AccountDetailsAdapter;
import util.CardFormatter;
import app.util.CurrencyFormatter;
import app.util.DateHelper;
import ui.stickyheader.StickyHeaderBuilder;
import ui.stickyheader.StickyHeaderDecoration;

import listeners.CardInterface;

import debitcards.DebitCardsListView;
import loans.LoansAccountsDetailsView;
import currentaccounts.CurrentAccountsDetailsView;
import handlers.DetailsItemHandler;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class DetailsAdapterFragment extends BaseFragment implements CurrentAccountsDetailsView, SavingsAccountsListView, LoansAccountsDetailsView, DebitCardsListView, CardsView, CardsCallback {
    private static final String TAG = DetailsAdapterFragment.class.getSimpleName();
    /**
     * Same value for every instance of this class; every request input built here carries it as
     * its first argument.
     */
    private static final Integer CLASS_HASH = DetailsAdapterFragment.class.hashCode();
    /**
     * Argument keys. CARD_INTERFACE_KEY is written only by the card pages' newInstance.
     */
    private static String PRODUCT_TYPE_KEY = "PRODUCT_TYPE";
    private static String ACCOUNT_KEY = "ACCOUNT";
    private static String CARD_INTERFACE_KEY = "CARD_INTERFACE";

    /**
     * Inflated root that also shows the loading and error views and receives the retry click
     * listener, so every presenter callback needs onCreateView to have run.
     */
    private SuperRelativeLayout rootLayout;
    private SuperRecyclerView superRecyclerView;

    /**
     * Tag passed to PageRouter.getPageByTag whenever either bottom menu is built; stays null if
     * onCreateView met an unknown type code.
     */
    private String pageName;
    /**
     * Localized heading handed to the PDF and email attachment objects of the full menu.
     */
    private String title;
    /**
     * Type code read in onCreate. onCreateView switches on it (1 savings, 2 credit card, 3 debit
     * card, 12 loan, 18 current account, 19 prepaid card), and the sticky-header handler also
     * receives it.
     */
    private Integer productType;
    private CustomerProduct customerProduct;
    /**
     * Rows for the current product. Each fill method replaces this with a new list, and
     * populateList and the share menu objects read it.
     */
    protected ArrayList<ObjectDetailValue> detailValues;
    /**
     * Set true by every failure callback and false by every success callback; the retry listeners
     * check it, so a tap after a later success does nothing.
     */
    private boolean hasError = false;

    @InjectPresenter
    CreditCardsListPresenter creditCardsListPresenter;
    /**
     * Full credit card list from the last response, and the entry whose number matched the
     * product.
     */
    protected List<Card> creditCards;
    protected Card creditCard;
    /**
     * Decides whether the UseFavourite tab is added to either bottom menu; onCreateView sets it
     * true only for current accounts (type 18).
     */
    private boolean useFavourite = false;
    /**
     * Present only when the three-argument factory was used; the card fill methods call setCardId
     * on it with the matched card's id.
     */
    private CardInterface cardInterface;

    @InjectPresenter
    DebitCardsListPresenter debitCardsListPresenter;
    protected List<Card> debitCards;
    protected Card debitCard;

    @InjectPresenter
    CurrentAccountsDetailsPresenter currentAccountsDetailsPresenter;
    protected ResponseCurrentAccountDetails.ResponseCurrentAccountDetailsResult currentAccountDetails;

    @InjectPresenter
    LoansAccountsDetailsPresenter loansAccountsDetailsPresenter;
    protected ResponseLoansAccountDetails.ResponseCreditAccountDetailsResult loanDetails;

    @InjectPresenter
    SavingsAccountsListPresenter savingsAccountsListPresenter;
    /**
     * Every savings account from the last response; fillSavingDetails picks the one matching the
     * product.
     */
    protected List<GenericAccount> genericAccounts;
    protected SavingAccountDetail savingAccountDetail;

    @InjectPresenter
    PrepaidCardsListPresenter prepaidCardsListPresenter;
    protected List<Card> prepaidCards;
    protected Card prepaidCard;

    public DetailsAdapterFragment() {
        // Required empty public constructor
    }

    /**
     * Each argument is read only if its key is present, so a missing key leaves its field null;
     * reading here makes the values ready before onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            if (getArguments().containsKey(ACCOUNT_KEY))
                customerProduct = (CustomerProduct) getArguments().getSerializable(ACCOUNT_KEY);

            if (getArguments().containsKey(PRODUCT_TYPE_KEY))
                productType = getArguments().getInt(PRODUCT_TYPE_KEY);

            if (getArguments().containsKey(CARD_INTERFACE_KEY)) {
                cardInterface = (CardInterface) getArguments().getSerializable(CARD_INTERFACE_KEY);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching, since the returned view is attached to the container by the
        // fragment framework.
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_details_adapter, container, false);
        superRecyclerView = rootLayout.findViewById(R.id.details_adapter_ll);
        // A LinearLayoutManager lays the rows out as a single vertical list.
        superRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The switch unboxes productType, so the argument must have been stored. Each case sets
        // the page tag, title and favourite flag before its request, because the callbacks that
        // follow read all three. A code outside these six starts no request and leaves the list
        // empty.
        switch (productType) {
            case 1:
                pageName = "savingAccountDetailsPage";
                title = getString(R.string.bottom_menu_operations_saving_details_pdf_title);
                useFavourite = false;
                requestSavingsAccounts();
                break;
            case 3:
                pageName = "debitCardDetailsPage";
                title = getString(R.string.cards_debit_details_title);
                useFavourite = false;
                requestDebitCards();
                break;
            case 2:
                pageName = "creditCardDetailsPage";
                title = getString(R.string.cards_credit_details_title);
                useFavourite = false;
                requestCreditCards();
                break;
            case 12:
                pageName = "loanDetailsPage";
                title = getString(R.string.loans_details_title);
                useFavourite = false;
                requestLoanDetails();
                break;
            case 18:
                pageName = "currentAccountDetailsPage";
                title = getString(R.string.pdf_account_details);
                useFavourite = true;
                requestCurrentAccountDetails();
                break;
            case 19:
                pageName = "prepaidCardDetailsPage";
                title = getString(R.string.cards_prepaid_details_title);
                useFavourite = false;
                requestPrepaidCards();
                break;
        }

        return rootLayout;
    }

    /**
     * Stores the type code with putInt, which unboxes productType, and the product as a
     * Serializable under the keys onCreate reads.
     */
    public static DetailsAdapterFragment newInstance(Integer productType, CustomerProduct customerProduct) {
        DetailsAdapterFragment fragment = new DetailsAdapterFragment();
        Bundle args = new Bundle();
        args.putInt(PRODUCT_TYPE_KEY, productType);
        args.putSerializable(ACCOUNT_KEY, customerProduct);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Card pages' factory: the details also tell the card interface which card they show.
     */
    public static DetailsAdapterFragment newInstance(Integer productType, CustomerProduct customerProduct, CardInterface cardInterface) {
        // Builds through the two-argument factory and adds the card interface to the same bundle,
        // since getArguments returns the bundle set there.
        DetailsAdapterFragment fragment = newInstance(productType, customerProduct);
        fragment.getArguments().putSerializable(CARD_INTERFACE_KEY, cardInterface);
        return fragment;
    }

    /**
     * Builds a new adapter over an Object list holding the rows, then adds a sticky-header
     * decoration whose headers come from DetailsItemHandler. When detailValues is null nothing
     * changes. Each fill method calls this only after reading every field.
     */
    private void populateList() {

        ArrayList<Object> list = new ArrayList<>();

        if (detailValues != null) {
            list.addAll(detailValues);
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new AccountDetailsAdapter(getActivity(), list);
            // Stable ids must be set before setAdapter, because RecyclerView.Adapter refuses to
            // change this once observers are registered.
            adapter.setHasStableIds(true);
            superRecyclerView.setAdapter(adapter);

            // The handler gets the type code and the same rows the adapter shows, so its header
            // decisions line up with adapter positions.
            DetailsItemHandler detailsItemHandler = new DetailsItemHandler(productType, detailValues);

            // The decoration is bound to the inner RecyclerView of SuperRecyclerView, while it is
            // added through the wrapper below.
            StickyHeaderDecoration decor = new StickyHeaderBuilder()
                    .setAdapter(adapter)
                    .setRecyclerView(superRecyclerView.getRecyclerView())
                    .setHeaderAdapter(detailsItemHandler)
                    .setSticky(false)
                    .build();
            
            superRecyclerView.addItemDecoration(decor);
        }
    }

    /**
     * Loads the whole savings list with no filter; the matching account is picked locally in
     * fillSavingDetails.
     */
    protected void requestSavingsAccounts() {
        BaseInput input = new BaseInput(CLASS_HASH, null);
        savingsAccountsListPresenter.loadSavingsAccounts(input);
    }

    /**
     * Finds the savings detail of the account whose display number equals the product's. It then
     * adds rows in a fixed order: name, number, currency, start date, maturity date, settlement
     * days, balance, interest rate, rate type and capitalization.
     */
    private void fillSavingDetails() {

        // The loop has no break, so when several accounts match, the last one wins; when none
        // match, savingAccountDetail keeps its earlier value. The loop sits outside the try, so a
        // null list or a null display number is not caught by it.
        for (int i = 0; i < genericAccounts.size(); i++) {
            if (genericAccounts.get(i).getDisplayAccountNumber().equals(customerProduct.getDisplayNumber())) {
                savingAccountDetail = genericAccounts.get(i).getSavingAccountDetail();
            }
        }

        // The list is replaced before the try. If a NullPointerException stops the fill, the rows
        // added so far remain and the success callback still passes them to the share menu.
        detailValues = new ArrayList<>();
        try {
            String productName = customerProduct.getName();
            String number = savingAccountDetail.getAccountNumber();
            String currency = customerProduct.getCurrency();
            String initDate = DateHelper.formatParsedDateTime(savingAccountDetail.getBeginDate());
            String endDate = DateHelper.formatParsedDateTime(savingAccountDetail.getNextMaturityDate());
            Integer daysEnd = savingAccountDetail.getSettlementDays();
            // The rate goes through the currency formatter and later gets a trailing percent sign:
            // if the formatter returns 3.50 the row reads 3.50 %.
            String interestRate = CurrencyFormatter.formatCurrency(savingAccountDetail.getInterestRate(), currency, true, true);
            // Starts as the localized no and becomes yes only when the detail reports capitalized
            // interest; the dash branch below is reached only if that resource text is empty.
            String capitalizeInterestStr = getString(R.string.general_no);
            // The balance comes from the product passed in the arguments, not from the fetched
            // savings detail.
            String balance = CurrencyFormatter.formatCurrency(customerProduct.getAvaibleBalance(), customerProduct.getCurrency(), true, true);

            // Every row follows the same rule: TextUtils.isEmpty treats null and an empty string
            // alike, and either one gives a dash as the value.
            if (!TextUtils.isEmpty(productName)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.savings_product_name), productName));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.savings_product_name), "-"));
            }
            if (!TextUtils.isEmpty(number)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.savings_account_number), number));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.savings_account_number), "-"));
            }
            if (!TextUtils.isEmpty(currency)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.general_currency), currency));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.general_currency), "-"));
            }
            if (!TextUtils.isEmpty(initDate)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.savings_start_date), initDate));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.savings_start_date), "-"));
            }
            if (!TextUtils.isEmpty(endDate)) {
                // A present maturity date becomes a tooltip row keyed by its label's resource id;
                // a missing one is a plain dash row without a tooltip.
                detailValues.add(new DetailValueTooltipObject(getResources().getString(R.string.savings_expiration_date), endDate, R.string.savings_expiration_date));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.savings_expiration_date), "-"));
            }
            // Days is an Integer, so null rather than an empty string selects the dash.
            if (daysEnd != null) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.savings_days_end), daysEnd.toString()));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.savings_days_end), "-"));
            }
            if (!TextUtils.isEmpty(balance)) {
                // The currency code is appended after a space, so a formatted balance of 1,250.00
                // in EUR reads 1,250.00 EUR.
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.savings_balances_balance), balance + " " + customerProduct.getCurrency()));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.savings_balances_balance), "-"));
            }
            if (!TextUtils.isEmpty(interestRate)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.savings_interest_rate_value), interestRate + " %"));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.savings_interest_rate_value), "-"));
            }
            // The rate type row always shows a fixed resource text; nothing in the savings data
            // sets it.
            detailValues.add(new ObjectDetailValue(getResources().getString(R.string.savings_interest_rate_type_label), getResources().getString(R.string.savings_interest_rate_type)));
            if (savingAccountDetail.getCapitalizeInterest()) {
                capitalizeInterestStr = getString(R.string.general_yes);
            }
            if (!capitalizeInterestStr.isEmpty()) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.savings_interest_rate_capitalize), capitalizeInterestStr));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.savings_interest_rate_capitalize), "-"));
            }

            // Reached only if no field read above threw.
            populateList();
        } catch (NullPointerException e) {
            // Incomplete product data leaves the details unshown
        }
    }

    /**
     * The order matters. The loading view is hidden first, hasError is cleared so an older retry
     * listener stops acting, and the bottom menu is built last because it takes the rows
     * fillSavingDetails just produced.
     */
    @Override
    public void onGetSavingsAccountsSuccess(ResponseGenericAccounts responseGenericAccounts) {
        hideLoading();
        hasError = false;
        this.genericAccounts = responseGenericAccounts.getResult().getGenericAccount();
        fillSavingDetails();
        showFullBottomMenu();
    }

    /**
     * Fetches every debit card; fillDebitCardDetails picks the one for this product by number.
     */
    private void requestDebitCards() {
        BaseInput input = new BaseInput(CLASS_HASH, null);
        debitCardsListPresenter.loadDebitCards(input);
    }

    /**
     * Picks the first debit card whose number equals the product's display number and reports its
     * id to the card interface. It then adds rows for name, masked number, status, issue date,
     * expiration date, linked account and currency.
     */
    private void fillDebitCardDetails() {
        if (debitCards != null && !debitCards.isEmpty()) {
            for (Card card : debitCards) {
                if (card.getCardNumber().equals(customerProduct.getDisplayNumber())) {
                    debitCard = card;
                    break;
                }
            }
        }
        // This call is outside the try, so when no card matched and debitCard is still null, or no
        // card interface was passed, the exception is not caught here.
        cardInterface.setCardId(debitCard.getId());
        detailValues = new ArrayList<>();

        try {
            String embossing = debitCard.getEmbossing();
            String cardNumber = debitCard.getCardNumber();
            String currency = debitCard.getCurrency();
            String currentAccount = debitCard.getCurrentAccountNumber();
            // The status is turned into text and parsed back in the switch. Codes 0 to 5 map to
            // inactive, active, new, suspended, disabled and canceled, and any other number adds
            // no status row. Non-numeric text throws NumberFormatException, which the catch does
            // not handle.
            String cardStatus = debitCard.getCardStatus().toString();
            String statusDate = DateHelper.formatParsedDateTime(debitCard.getIssueDate());
            String expirationDate = DateHelper.formatParsedDateTime(debitCard.getExpirationDate());

            if (!TextUtils.isEmpty(embossing)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_details_name), embossing));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_details_name), "-"));
            }
            if(!TextUtils.isEmpty(cardNumber)) {
                // The number is masked so that only its last four characters stay readable.
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_details_number), TextFormatter.maskAllButLastFour(cardNumber)));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_details_number),  "-"));
            }

            if (!TextUtils.isEmpty(cardStatus)) {
                switch (Integer.valueOf(cardStatus)) {
                    case 0:
                        detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_inactive)));
                        break;
                    case 1:
                        detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_active)));
                        break;
                    case 2:
                        detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_new)));
                        break;
                    case 3:
                        detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_suspended)));
                        break;
                    case 4:
                        detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_disabled)));
                        break;
                    case 5:
                        detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_canceled)));
                        break;
                }
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), "-"));
            }

            if(!TextUtils.isEmpty(statusDate)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_details_emition_date),  statusDate));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_details_emition_date),  "-"));
            }
            if(!TextUtils.isEmpty(expirationDate)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_details_expiration_date),  expirationDate));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_details_expiration_date),  "-"));
            }

            if (!TextUtils.isEmpty(currentAccount)) {
                // The linked account number is laid out with the card-number formatter.
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_associated_chequing_account), TextFormatter.formatCardNumber(currentAccount)));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_associated_chequing_account), "-"));
            }
            if (!TextUtils.isEmpty(currency)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.general_currency), currency));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.general_currency), "-"));
            }

            populateList();
        } catch (NullPointerException e) {
            // Incomplete product data leaves the details unshown
        }
    }

    /**
     * Same order as the savings callback: hide loading, clear the error flag, store the list, fill
     * the rows, then build the share menu from them.
     */
    @Override
    public void onDebitCardsReceived(ResponseGenericCards responseGenericCards) {
        hideLoading();
        hasError = false;
        this.debitCards = responseGenericCards.getResult().getCards();
        fillDebitCardDetails();
        showFullBottomMenu();
    }

    /**
     * Shows the message in the empty view and installs a click listener on the root that
     * re-requests debit cards and hides the empty view. A later failure replaces this listener,
     * since a view keeps one click listener.
     */
    @Override
    public void onDebitCardsFailed(String message, ErrorObj error) {
        hideLoading();
        hasError = true;
        showBasicBottomMenu();
        showErrorEmptyView(rootLayout, message);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard keeps a tap after a successful reload from starting another request.
                if (hasError) {
                    requestDebitCards();
                    rootLayout.findViewById(R.id.empty_view).setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds a card-list input with false as its third argument and asks the credit card presenter
     * for the list.
     */
    private void requestCreditCards() {
        CardListInput input = new CardListInput(CLASS_HASH, null, false);
        creditCardsListPresenter.loadCards(input);
    }

    /**
     * Matches the credit card the same way as the debit one, then adds up to fifteen rows, with
     * the status row present only for codes 0 to 5.
     */
    private void fillCreditCardDetails() {
        if (creditCards != null && !creditCards.isEmpty()) {

            for (Card card : creditCards) {
                if (card.getCardNumber().equals(customerProduct.getDisplayNumber())) {
                    creditCard = card;
                    break;
                }
            }
        }
        // Outside the try, like the debit case, so a missing match or a missing card interface is
        // not caught here.
        cardInterface.setCardId(creditCard.getId());
        detailValues = new ArrayList<>();

        try {
            String cardNumber = creditCard.getCardNumber();
            String currency = creditCard.getCurrency();
            String embossing = creditCard.getEmbossing();
            String cardAccountNumber = creditCard.getCardAccountNumber();
            String cardProductName = creditCard.getCardProductName();
            String cardStatus = creditCard.getCardStatus().toString();
            String situationDate = DateHelper.formatParsedDateTime(creditCard.getSituationDate());
            String issueDate = DateHelper.formatParsedDateTime(creditCard.getIssueDate());
            String expirationDate = DateHelper.formatParsedDateTime(creditCard.getExpirationDate());
            // The use count is an object turned into text here, so a null count throws before any
            // row is added.
            String usedTimes = creditCard.getUsedTimesCount().toString();
            String lastUseDate = DateHelper.formatParsedDateTime(creditCard.getLastUseDate());
            // The three money amounts share the card's currency and the same formatter flags.
            String creditLimit = CurrencyFormatter.formatCurrency(creditCard.getCreditLimit(), currency, true, true);
            String balance = CurrencyFormatter.formatCurrency(creditCard.getBalance(), currency, true, true);
            String pending = CurrencyFormatter.formatCurrency(creditCard.getStatementsValue(), currency, true, true);

            if (!TextUtils.isEmpty(cardNumber)) {
                // The full number goes through CardFormatter, which hides part of it behind
                // asterisks.
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_pan), CardFormatter.formatCardWithAsterisk(cardNumber)));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_pan), "-"));
            }
            if (!TextUtils.isEmpty(currency)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.general_currency), currency));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.general_currency), "-"));
            }
            if (!TextUtils.isEmpty(embossing)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_name), embossing));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_name), "-"));
            }
            if (!TextUtils.isEmpty(cardProductName)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.general_type), cardProductName));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.general_type), "-"));
            }
            if (!TextUtils.isEmpty(cardStatus)) {
                switch (Integer.valueOf(cardStatus)) {
                    case 0:
                        detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_inactive)));
                        break;
                    case 1:
                        detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_active)));
                        break;
                    case 2:
                        detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_new)));
                        break;
                    case 3:
                        detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_suspended)));
                        break;
                    case 4:
                        detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_disabled)));
                        break;
                    case 5:
                        detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_canceled)));
                        break;
                }
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), "-"));
            }
            if (!TextUtils.isEmpty(situationDate)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_status_date), situationDate));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_status_date), "-"));
            }
            if (!TextUtils.isEmpty(issueDate)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_emition_date), issueDate));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_emition_date), "-"));
            }
            if (!TextUtils.isEmpty(expirationDate)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_expiration_date), expirationDate));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_expiration_date), "-"));
            }
            if (!TextUtils.isEmpty(usedTimes)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_used_times), usedTimes));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_used_times), "-"));
            }
            if (!TextUtils.isEmpty(lastUseDate)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_last_time_used), lastUseDate));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_last_time_used), "-"));
            }
            if (!TextUtils.isEmpty(cardAccountNumber)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_associated_chequing_account), cardAccountNumber));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_associated_chequing_account), "-"));
            }
            if (!TextUtils.isEmpty(creditLimit)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_limit), creditLimit + " " + currency));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_limit), "-"));
            }
            if (!TextUtils.isEmpty(cardNumber)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_balance), balance + " " + currency));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_balance), "-"));
            }
            // The available balance is shown as returned, without the currency formatter used for
            // the other amounts, followed by the currency code.
            if (!TextUtils.isEmpty(creditCard.getAvaibleBalance())) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_available_balance), creditCard.getAvaibleBalance() + " " + currency));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_available_balance), "-"));
            }
            if (!TextUtils.isEmpty(pending)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_pending_operations_value), pending + " " + currency));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_pending_operations_value), "-"));
            }

            populateList();
        } catch (NullPointerException e) {
            // Incomplete product data leaves the details unshown
        }
    }

    /**
     * Credit card success callback; it follows the same steps as the other success callbacks.
     */
    @Override
    public void showCards(List<Card> creditCardList) {
        hideLoading();
        hasError = false;
        this.creditCards = creditCardList;
        fillCreditCardDetails();
        showFullBottomMenu();
    }

    /**
     * Failure callback for the credit card list; its retry listener repeats requestCreditCards.
     */
    @Override
    public void showError(String message, ErrorObj error) {
        hideLoading();
        hasError = true;
        showBasicBottomMenu();
        showErrorEmptyView(rootLayout, message);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasError) {
                    requestCreditCards();
                    rootLayout.findViewById(R.id.empty_view).setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Asks for one account's details by its display number, so no local matching is needed, unlike
     * the card and savings lists.
     */
    protected void requestCurrentAccountDetails() {
        CurrentAccountsDetailsInput input = new CurrentAccountsDetailsInput(CLASS_HASH, null, customerProduct.getDisplayNumber());
        currentAccountsDetailsPresenter.loadDetails(input);
    }

    /**
     * Adds name, number, IBAN, BIC/SWIFT, branch and both balances. The IBAN and SWIFT rows always
     * carry a tooltip, while the balance rows use a tooltip only when the value is missing.
     */
    protected void fillCurrentAccountDetails() {
        detailValues = new ArrayList<>();
        try {
            String name = customerProduct.getName();
            String number = currentAccountDetails.getAccount().getDisplayAccountNumber();
            // Stays empty when the response has no IBAN, which then yields the dash row.
            String iban = "";
            String swift = currentAccountDetails.getAccountIban().getSwift();

            if (currentAccountDetails.getAccountIban().getIban() != null) {
                // Spaces are stripped before measuring: a 25-character value goes to formatIban,
                // and any other length goes to groupWithSpaces with a group size of 4.
                if (currentAccountDetails.getAccountIban().getIban().replace(" ", "").length() == 25) {
                    iban = TextFormatter.formatIban(currentAccountDetails.getAccountIban().getIban().replace(" ", ""));
                } else {
                    iban = TextFormatter.groupWithSpaces(currentAccountDetails.getAccountIban().getIban().replace(" ", ""), 4);
                }
            }

            String branchName = currentAccountDetails.getAccount().getBranchName();
            String currency = currentAccountDetails.getAccount().getCurrency();
            // Both balances come from the fetched account, not from the product passed in the
            // arguments.
            String balance = CurrencyFormatter.formatCurrency(currentAccountDetails.getAccount().getBalance(), currency, true, true);
            String availableBalance = CurrencyFormatter.formatCurrency(currentAccountDetails.getAccount().getAvailableBalance(), currency, true, true);
            if (!TextUtils.isEmpty(name)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_name), name));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_name), "-"));
            }
            if (!TextUtils.isEmpty(number)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_number), number));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_number), "-"));
            }
            if (!TextUtils.isEmpty(iban)) {
                detailValues.add(new DetailValueTooltipObject(getResources().getString(R.string.my_accounts_iban), iban, R.string.my_accounts_iban));
            } else {
                detailValues.add(new DetailValueTooltipObject(getResources().getString(R.string.my_accounts_iban), "-", R.string.my_accounts_iban));
            }
            if (!TextUtils.isEmpty(swift)) {
                detailValues.add(new DetailValueTooltipObject(getResources().getString(R.string.my_accounts_bic_swift), swift, R.string.my_accounts_bic_swift));
            } else {
                detailValues.add(new DetailValueTooltipObject(getResources().getString(R.string.my_accounts_bic_swift), "-", R.string.my_accounts_iban));
            }
            if (!TextUtils.isEmpty(branchName)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_branch), branchName));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_branch), "-"));
            }
            if (!TextUtils.isEmpty(balance)) {
                // A present balance gets a plain row with the currency code appended after a
                // space.
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_balance), balance + " " + currency));
            } else {
                detailValues.add(new DetailValueTooltipObject(getResources().getString(R.string.my_accounts_balance), "-", R.string.my_accounts_book_balance));
            }
            if (!TextUtils.isEmpty(availableBalance)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_available_balance), availableBalance + " " + currency));
            } else {
                detailValues.add(new DetailValueTooltipObject(getResources().getString(R.string.my_accounts_available_balance), "-", R.string.my_accounts_available_balance));
            }

            populateList();
        } catch (NullPointerException e) {
            // Incomplete product data leaves the details unshown
        }
    }

    /**
     * Current account success callback; it stores only the result part of the response before
     * filling.
     */
    @Override
    public void showCurrentAccountDetails(ResponseCurrentAccountDetails responseCurrentAccountDetails) {
        hideLoading();
        hasError = false;
        this.currentAccountDetails = responseCurrentAccountDetails.getResult();
        fillCurrentAccountDetails();
        showFullBottomMenu();
    }

    /**
     * Retry here repeats requestCurrentAccountDetails for the same display number.
     */
    @Override
    public void showCurrentAccountDetailsError(String message, ErrorObj error) {
        hideLoading();
        hasError = true;
        showBasicBottomMenu();
        showErrorEmptyView(rootLayout, message);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasError) {
                    requestCurrentAccountDetails();
                    rootLayout.findViewById(R.id.empty_view).setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Requests the details of one loan by the product's display number.
     */
    private void requestLoanDetails() {
        LoansAccountsDetailsInput input = new LoansAccountsDetailsInput(CLASS_HASH, null, customerProduct.getDisplayNumber());
        loansAccountsDetailsPresenter.loadDetails(input);
    }

    /**
     * Adds currency, interest rate, four dates, loan id and six money amounts, each amount
     * followed by a space and the currency code.
     */
    private void fillLoanDetails() {
        detailValues = new ArrayList<>();
        try {
            String currency = loanDetails.getCurrencyId();
            // Amounts here use formatAmount with the currency, except the current balance, which
            // uses formatCurrency with the same flags as the accounts.
            String interestRate = CurrencyFormatter.formatAmount(loanDetails.getRate(), currency);
            String startDate = DateHelper.formatParsedDateTime(loanDetails.getStartDate());
            String endDate = DateHelper.formatParsedDateTime(loanDetails.getEndDate());
            String lastPaymentDate = DateHelper.formatParsedDateTime(loanDetails.getLastPaymentDate());
            String nextPaymentDate = DateHelper.formatParsedDateTime(loanDetails.getNextPaymentDate());
            String loanId = loanDetails.getLoanId();
            String borrowedAmount = CurrencyFormatter.formatAmount(loanDetails.getStartingValue(), currency);
            // The remaining balance is turned into text before formatting, so a null value throws
            // inside the try before any row is added.
            String currentBalance = CurrencyFormatter.formatCurrency(loanDetails.getRemainingBalance().toString(), currency, true, true);
            // Amount paid is derived rather than fetched: a starting value of 10000 and a
            // remaining balance of 6500 give 3500 before formatting.
            String amoutPaid = CurrencyFormatter.formatAmount(loanDetails.getStartingValue() - loanDetails.getRemainingBalance(), currency);
            String nextPayment = CurrencyFormatter.formatAmount(loanDetails.getNextPaymentValue(), currency);
            String irregularCapitals = CurrencyFormatter.formatAmount(loanDetails.getIrregularCapital(), currency);
            String unpaidInterest = CurrencyFormatter.formatAmount(loanDetails.getUnpaidInterest(), currency);


            if (!TextUtils.isEmpty(currency)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.general_currency), currency));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.general_currency), "-"));
            }
            if (!TextUtils.isEmpty(interestRate)) {
                // The formatted rate gets a space and a percent sign appended.
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_interest_rate), interestRate + " %"));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_interest_rate), "-"));
            }
            if (!TextUtils.isEmpty(startDate)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_start_date), startDate));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_start_date), "-"));
            }
            if (!TextUtils.isEmpty(endDate)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_due_date), endDate));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_maturity_date), "-"));
            }
            if (!TextUtils.isEmpty(lastPaymentDate)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_last_payment_date), lastPaymentDate));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_last_payment_date), "-"));
            }
            if (!TextUtils.isEmpty(nextPaymentDate)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_next_payment_date), nextPaymentDate));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_next_payment_date), "-"));
            }
            if (!TextUtils.isEmpty(loanId)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_payment_number), loanId));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_payment_number), "-"));
            }
            if (!TextUtils.isEmpty(borrowedAmount)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_borrowed_amount), borrowedAmount + " " + currency));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_borrowed_amount), "-"));
            }
            if (!TextUtils.isEmpty(currentBalance)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_current_balance), currentBalance + " " + currency));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_current_balance), "-"));
            }
            if (!TextUtils.isEmpty(amoutPaid)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_amount_paid), amoutPaid + " " + currency));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_amount_paid), "-"));
            }
            if (!TextUtils.isEmpty(nextPayment)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.loans_next_payment_value), nextPayment + " " + currency));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.loans_next_payment_value), "-"));
            }
            if (!TextUtils.isEmpty(irregularCapitals)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_irregular_capitals), irregularCapitals + " " + currency));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_irregular_capitals), "-"));
            }
            if (!TextUtils.isEmpty(unpaidInterest)) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_unpaid_interest), unpaidInterest + " " + currency));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_unpaid_interest), "-"));
            }

            populateList();
        } catch (NullPointerException e) {
            // Incomplete product data leaves the details unshown
        }
    }

    /**
     * Loan success callback; same sequence as the other success callbacks.
     */
    @Override
    public void showDetails(ResponseLoansAccountDetails responseLoansAccountDetails) {
        hideLoading();
        hasError = false;
        this.loanDetails = responseLoansAccountDetails.getResult();
        fillLoanDetails();
        showFullBottomMenu();
    }

    /**
     * Retry repeats requestLoanDetails.
     */
    @Override
    public void showDetailsError(String message, ErrorObj error) {
        hideLoading();
        hasError = true;
        showBasicBottomMenu();
        showErrorEmptyView(rootLayout, message);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasError) {
                    requestLoanDetails();
                    rootLayout.findViewById(R.id.empty_view).setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fetches every prepaid card with a plain input carrying CLASS_HASH and null.
     */
    private void requestPrepaidCards() {
        BaseInput input = new BaseInput(CLASS_HASH, null);
        prepaidCardsListPresenter.loadPrepaidCards(input);
    }

    /**
     * Mirrors fillDebitCardDetails: the first card whose number equals the display number, its id
     * sent to the card interface, then the same seven rows. The null-or-empty checks are written
     * out instead of TextUtils.isEmpty, with the same result.
     */
    private void fillPrepaidCardDetails() {
        if (prepaidCards != null && !prepaidCards.isEmpty()) {
            for (Card card : prepaidCards) {
                if (card.getCardNumber().equals(customerProduct.getDisplayNumber())) {
                    prepaidCard = card;
                    break;
                }
            }
        }
        // Runs outside the try like the debit case, so a missing match or a missing card interface
        // is not caught here.
        cardInterface.setCardId(prepaidCard.getId());
        detailValues = new ArrayList<>();

        try {
            String embossing = prepaidCard.getEmbossing();
            String cardNumber = prepaidCard.getCardNumber();
            String currency = prepaidCard.getCurrency();
            String currentAccount = prepaidCard.getCurrentAccountNumber();
            String cardStatus = prepaidCard.getCardStatus().toString();
            String statusDate = DateHelper.formatParsedDateTime(prepaidCard.getIssueDate());
            String expirationDate = DateHelper.formatParsedDateTime(prepaidCard.getExpirationDate());

            if(embossing != null && !embossing.isEmpty()) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_details_name), embossing));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_details_name), "-"));
            }
            if(cardNumber != null && !cardNumber.isEmpty()) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_details_number), TextFormatter.maskAllButLastFour(cardNumber)));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_details_number),  "-"));
            }

            if (!TextUtils.isEmpty(cardStatus)) {
                // Same status code mapping as the debit and credit cards.
                switch (Integer.valueOf(cardStatus)) {
                    case 0:
                        detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_inactive)));
                        break;
                    case 1:
                        detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_active)));
                        break;
                    case 2:
                        detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_new)));
                        break;
                    case 3:
                        detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_suspended)));
                        break;
                    case 4:
                        detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_disabled)));
                        break;
                    case 5:
                        detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_canceled)));
                        break;
                }
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), "-"));
            }

            if(statusDate != null && !statusDate.isEmpty()) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_details_emition_date),  statusDate));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_details_emition_date),  "-"));
            }
            if(expirationDate != null && !expirationDate.isEmpty()) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_details_expiration_date),  expirationDate));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_details_expiration_date),  "-"));
            }

            if (currentAccount != null && !currentAccount.isEmpty()) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_associated_chequing_account), TextFormatter.formatCardNumber(currentAccount)));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_associated_chequing_account), "-"));
            }
            if (currency != null && !currency.isEmpty()) {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.general_currency), currency));
            } else {
                detailValues.add(new ObjectDetailValue(getResources().getString(R.string.general_currency), "-"));
            }

            populateList();
        } catch (NullPointerException e) {
            // Incomplete product data leaves the details unshown
        }
    }

    /**
     * Prepaid success callback with the usual sequence.
     */
    @Override
    public void onGetPrepaidCardsSuccess(ResponseGenericCards responseGenericCards) {
        hideLoading();
        hasError = false;
        this.prepaidCards = responseGenericCards.getResult().getCards();
        fillPrepaidCardDetails();
        showFullBottomMenu();
    }

    /**
     * Retry repeats requestPrepaidCards.
     */
    @Override
    public void onGetPrepaidCardsFailed(String message, ErrorObj error) {
        hideLoading();
        hasError = true;
        showBasicBottomMenu();
        showErrorEmptyView(rootLayout, message);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasError) {
                    requestPrepaidCards();
                    rootLayout.findViewById(R.id.empty_view).setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds the menu offered once data has loaded: Operations, SharePDF, ShareEmail and
     * ShareSystem, plus UseFavourite for current accounts. The PDF object gets the rows, product
     * number and title, and the email attachment gets the title and rows, so this must run after
     * the fill method. The new menu replaces whatever occupies the bottom menu container.
     */
    private void showFullBottomMenu() {
        ArrayList<Integer> bottomMenuTabs = new ArrayList<>();
        bottomMenuTabs.add(BottomTabsController.BottomTabType.Operations.getValue());
        bottomMenuTabs.add(BottomTabsController.BottomTabType.SharePDF.getValue());
        bottomMenuTabs.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
        bottomMenuTabs.add(BottomTabsController.BottomTabType.ShareSystem.getValue());
        if (useFavourite) {
            bottomMenuTabs.add(BottomTabsController.BottomTabType.UseFavourite.getValue());
        }

        ApplicationPage applicationPage = PageRouter.getPageByTag(pageName);
        // Page data here carries the product's number, whereas the basic menu uses its display
        // number.
        applicationPage.setPageData(new PageData(null, null, customerProduct.getNumber(), null, null));
        PdfAccountDetailsObject pdfAccountDetailsObject = new PdfAccountDetailsObject(detailValues, customerProduct.getNumber(), title);
        EmailAttachmentObject emailAttachmentObject = new EmailAttachmentObject(null, title, detailValues);
        BottomTabsController bottomTabsController = BottomTabsController.newInstanceWithDocuments(applicationPage, bottomMenuTabs, BottomTabsController.PdfType.DetailsPDF, BottomTabsController.EmailType.AttachmentEmail, null, pdfAccountDetailsObject, null, null, emailAttachmentObject, null);
        // The transaction is skipped when the fragment has no activity, since getActivity then
        // returns null.
        if(getActivity() != null)
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.bottom_menu_operations_favourites_fl, bottomTabsController).commit();
    }

    /**
     * Menu used after a failure: Operations, plus UseFavourite for current accounts, with no PDF
     * or email documents.
     */
    private void showBasicBottomMenu() {
        ArrayList<Integer> bottomMenuTabs = new ArrayList<>();
        bottomMenuTabs.add(BottomTabsController.BottomTabType.Operations.getValue());
        if (useFavourite) {
            bottomMenuTabs.add(BottomTabsController.BottomTabType.UseFavourite.getValue());
        }

        ApplicationPage applicationPage = PageRouter.getPageByTag(pageName);
        applicationPage.setPageData(new PageData(null, null, customerProduct.getDisplayNumber(), null, null));
        BottomTabsController bottomTabsController = BottomTabsController.newInstanceWithDocuments(applicationPage, bottomMenuTabs, null, null, null, null, null, null, null, null);
        if(getActivity() != null)
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.bottom_menu_operations_favourites_fl, bottomTabsController).commit();
    }

    /**
     * Both loading methods act on rootLayout, so they need onCreateView to have run.
     */
    @Override
    public void hideLoading() {
        rootLayout.hideLoadingView();
    }

    @Override
    public void showLoading() {
        rootLayout.showLoadingView();
    }

    /**
     * Retry repeats requestSavingsAccounts.
     */
    @Override
    public void onGetSavingsAccountsFailed(String message, ErrorObj error) {
        hideLoading();
        hasError = true;
        showBasicBottomMenu();
        showErrorEmptyView(rootLayout, message);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasError) {
                    requestSavingsAccounts();
                    rootLayout.findViewById(R.id.empty_view).setVisibility(View.GONE);
                }
            }
        });
    }
}
