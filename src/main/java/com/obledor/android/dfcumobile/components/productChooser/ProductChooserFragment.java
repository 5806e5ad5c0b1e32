/*
 * Loads the customer's products, filters them and shows the chosen one, letting the user switch to
 * another. onCreate reads the arguments, builds a ProductsInput and hands it to loadProducts,
 * which uses isTransactionFlow to pick either ProductsPresenter or CustomProductPresenter; the
 * class implements both presenters' view interfaces, and its onGetProductsSuccess and
 * onGetProductsFailed handle the results. A successful load keeps visible products, optionally one
 * currency and the requested types, sorts them, picks selectedIndex and shows that product, either
 * as an inline row or in an embedded CustomerProductsListFragment. Each selection goes to the
 * listener found in onAttach. A number passed to selectProductByNumber before the products arrive
 * is kept in pendingNumber and replayed at the end of onGetProductsSuccess.
 */
package com.obledor.android.dfcumobile.components.productChooser;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.products.CustomerProductsListFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.presenters.CustomProductPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.CustomProductsView;

import alert.AlertButtonObject;
import alert.AlertDialogFragment;
import alerts.OnAlertDialogActionCallback;

import app.filter.PageRouter;

import app.util.AmountFormatter;
import app.util.CurrencyFormatter;

import callbacks.SelectionResultListener;
import listeners.ProductSelectionListener;

import customerproducts.ProductsView;

import dialogs.AccountChooserDialogFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import moxy.presenter.InjectPresenter;

import logging.Logger;

/**
 * Serves as the click listener for the product row and as the selection listener handed to the
 * list fragment and the chooser dialog.
 */
public class ProductChooserFragment extends BaseFragment implements View.OnClickListener, ProductSelectionListener, ProductsView, CustomProductsView {
    private static final String TAG = ProductChooserFragment.class.getSimpleName();
    /**
     * The class hash code gives one id shared by every instance in the process; the first load and
     * every retry send it in their ProductsInput.
     */
    private static final Integer requestId = ProductChooserFragment.class.hashCode();
    /**
     * When non-empty, replaces the resource title in updateTitle, but it never reaches
     * headerLabel.
     */
    protected String title;
    protected String currency;
    protected SuperRelativeLayout rootLayout;
    protected TextView titleView;
    protected ViewGroup productContainer;
    /**
     * On non-phone devices, true selects the phone layout, the inline row and the phone-layout
     * chooser dialog instead of the embedded list.
     */
    protected boolean usePhoneLayout = false;
    /**
     * Set only when a CURRENCY argument exists; onGetProductsSuccess then keeps only products
     * whose currency equals currency.
     */
    protected boolean currencyFilter = false;
    /**
     * Stays 0 when no TRANSACTION_ID argument is given, and 0 is not one of the ids
     * isTransactionFlow accepts.
     */
    protected int transactionId = 0;
    /**
     * When true, isTransactionFlow returns true for any id. It must be set before onCreate for the
     * first load to go through ProductsPresenter.
     */
    private boolean allTypesAllowed;
    /**
     * Set by updateTitle from the matched resource string and passed to the chooser dialog; stays
     * null when the first type matches no case.
     */
    private String headerLabel;
    private SelectionResultListener listener;
    /**
     * Built in onCreate and stays null when the fragment has no arguments. showSelectedProduct,
     * selectProductByNumber and onClick read its transaction id.
     */
    private ProductsInput productsInput;
    @InjectPresenter
    ProductsPresenter productsPresenter;
    @InjectPresenter
    CustomProductPresenter customProductPresenter;
    private long lastClickTime;
    /**
     * Only the first entry drives the title; onGetProductsSuccess keeps products whose type is
     * anywhere in the list.
     */
    protected ArrayList<Integer> productTypes;
    protected boolean showTitle;
    /**
     * Display number to preselect once products arrive.
     */
    protected String productNumber;
    protected ArrayList<Integer> productStatuses;
    /**
     * Null until the first successful load, then replaced on each load. Every entry it receives
     * here is a CustomerProduct.
     */
    protected ArrayList<Object> products;
    /**
     * Number requested before it could be matched; the empty string means nothing is waiting.
     */
    private String pendingNumber = "";
    /**
     * -1 means no selection. It is not reset between loads, so only the -1 value lets
     * findDefaultIndex choose.
     */
    protected int selectedIndex = -1;

    /**
     * Returns the index of the first product flagged default, else 0. For defaults false, true,
     * true it returns 1; an empty list also gives 0, which callers guard with a size check.
     */
    private static int findDefaultIndex(List<CustomerProduct> products) {
        for (int i = 0; i < products.size(); i++) {
            CustomerProduct product = products.get(i);
            if (product.getDefault()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Runs on every resume and needs the title view and a non-empty productTypes. Both branches
     * map the first type onto the same four resource strings through different numbers: in the
     * transaction flow 19 gives my_cards, outside it 1 gives my_accounts. An unmatched type leaves
     * both the view text and headerLabel unchanged.
     */
    private void updateTitle() {
        if (this.titleView == null || this.productTypes == null || this.productTypes.isEmpty())
            return;

        // Uses the transactionId field rather than productsInput, so it works even when onCreate
        // returned before building the input.
        if (isTransactionFlow(transactionId)) {
            switch (this.productTypes.get(0)) {
                case 1:
                    this.titleView.setText(getResources().getString(R.string.product_chooser_my_savings));
                    headerLabel = getResources().getString(R.string.product_chooser_my_savings);
                    break;
                case 18:
                    this.titleView.setText(getResources().getString(R.string.product_chooser_my_accounts));
                    headerLabel = getResources().getString(R.string.product_chooser_my_accounts);
                    break;
                case 2:
                case 3:
                case 19:
                    this.titleView.setText(getResources().getString(R.string.product_chooser_my_cards));
                    headerLabel = getResources().getString(R.string.product_chooser_my_cards);
                    break;
                case 12:
                    this.titleView.setText(getResources().getString(R.string.product_chooser_my_credits));
                    headerLabel = getResources().getString(R.string.product_chooser_my_credits);
                    break;
            }
            // Only the visible text is overridden; headerLabel keeps the resource string, so the
            // dialog header can differ from the shown title.
            if (!TextUtils.isEmpty(title))
                this.titleView.setText(title);
        } else {
            switch (this.productTypes.get(0)) {
                case 3:
                    this.titleView.setText(getResources().getString(R.string.product_chooser_my_savings));
                    headerLabel = getResources().getString(R.string.product_chooser_my_savings);
                    break;
                case 1:
                    this.titleView.setText(getResources().getString(R.string.product_chooser_my_accounts));
                    headerLabel = getResources().getString(R.string.product_chooser_my_accounts);
                    break;
                case 12:
                case 13:
                case 19:
                    this.titleView.setText(getResources().getString(R.string.product_chooser_my_cards));
                    headerLabel = getResources().getString(R.string.product_chooser_my_cards);
                    break;
                case 2:
                    this.titleView.setText(getResources().getString(R.string.product_chooser_my_credits));
                    headerLabel = getResources().getString(R.string.product_chooser_my_credits);
                    break;
            }
            if (!TextUtils.isEmpty(title))
                this.titleView.setText(title);
        }
    }

    /**
     * The route is chosen from the input's own transaction id. Retries build a new input from the
     * same field, so they take the same route unless allTypesAllowed has changed in between.
     */
    private void loadProducts(ProductsInput productsInput) {
        if (isTransactionFlow(productsInput.getTransactionId())) {
            this.productsPresenter.loadProducts(productsInput);
        } else {
            // The custom presenter also receives the customer info from the session singleton.
            customProductPresenter.getProducts(productsInput, SessionInformation.getInstance().getCustomerInfo());
        }
    }

    // Transactions whose products come from the core products presenter
    private boolean isTransactionFlow(Integer transactionId) {
        // This short-circuit makes every id, including 0, count as transaction flow.
        if (this.allTypesAllowed)
            return true;
        // Together, the nested switches return true for a fixed set of ids and false for
        // everything else. 1000020 is caught by the third switch; 1000029 falls through every
        // switch to false. The Integer is unboxed here, so a null id throws NullPointerException.
        switch (transactionId) {
            case 256:
            case 1000001:
            case 1000009:
            case 1000013:
            case 1000039:
            case 1000058:
            case 1000073:
            case 1000075:
                return true;
            default:
                switch (transactionId) {
                    case 1000004:
                    case 1000005:
                        return true;
                }

                switch (transactionId) {
                    case 1000018:
                    case 1000019:
                    case 1000020:
                    case 1000021:
                    case 1000022:
                    case 1000023:
                    case 1000024:
                    case 1000025:
                    case 1000026:
                    case 1000027:
                    case 1000028:
                        return true;
                    default:
                        switch (transactionId) {
                            case 1000030:
                            case 1000031:
                                return true;
                            default:
                                switch (transactionId) {
                                    case 1000033:
                                    case 1000034:
                                        return true;
                                    default:
                                        switch (transactionId) {
                                            case 1000070:
                                            case 1000071:
                                                return true;
                                            default:
                                                return false;
                                        }
                                }
                        }

                }
        }
    }

    /**
     * Argument keys are read back in onCreate. No PRODUCT_SHOW_TITLE is set, so showTitle stays
     * false. putBoolean unboxes usePhoneLayout, so null throws.
     */
    public static ProductChooserFragment newPhoneInstanceWithNumber(Boolean usePhoneLayout, ArrayList<Integer> type, String productNumber, ArrayList<Integer> types, int transactionId) {
        ProductChooserFragment newInstance = new ProductChooserFragment();
        Bundle args = new Bundle();
        args.putIntegerArrayList("PRODUCT_TYPE", type);
        args.putString("PRODUCT_NUMBER", productNumber);
        args.putBoolean("USE_PHONE_LAYOUT", usePhoneLayout);
        args.putIntegerArrayList("PRODUCT_STATUS", types);
        args.putInt("TRANSACTION_ID", transactionId);
        newInstance.setArguments(args);
        return newInstance;
    }

    /**
     * Like the factory above, but it marks the title as shown instead of passing a number to
     * preselect.
     */
    public static ProductChooserFragment newPhoneInstanceWithTitle(Boolean usePhoneLayout, ArrayList<Integer> type, ArrayList<Integer> types, int transactionId) {
        ProductChooserFragment newInstance = new ProductChooserFragment();
        Bundle args = new Bundle();
        args.putIntegerArrayList("PRODUCT_TYPE", type);
        args.putIntegerArrayList("PRODUCT_STATUS", types);
        args.putBoolean("PRODUCT_SHOW_TITLE", true);
        args.putBoolean("USE_PHONE_LAYOUT", usePhoneLayout);
        args.putInt("TRANSACTION_ID", transactionId);
        newInstance.setArguments(args);
        return newInstance;
    }

    /**
     * Without USE_PHONE_LAYOUT, usePhoneLayout keeps its false default.
     */
    public static ProductChooserFragment newInstanceWithNumber(ArrayList<Integer> type, String productNumber, ArrayList<Integer> types, int transactionId) {
        ProductChooserFragment newInstance = new ProductChooserFragment();
        Bundle args = new Bundle();
        args.putIntegerArrayList("PRODUCT_TYPE", type);
        args.putString("PRODUCT_NUMBER", productNumber);
        args.putIntegerArrayList("PRODUCT_STATUS", types);
        args.putInt("TRANSACTION_ID", transactionId);
        newInstance.setArguments(args);
        return newInstance;
    }

    /**
     * Only types, statuses and transaction id are passed; the title comes from updateTitle's
     * resource mapping.
     */
    public static ProductChooserFragment newInstanceWithTitle(ArrayList<Integer> type, ArrayList<Integer> types, int transactionId) {
        ProductChooserFragment newInstance = new ProductChooserFragment();
        Bundle args = new Bundle();
        args.putIntegerArrayList("PRODUCT_TYPE", type);
        args.putIntegerArrayList("PRODUCT_STATUS", types);
        args.putBoolean("PRODUCT_SHOW_TITLE", true);
        args.putInt("TRANSACTION_ID", transactionId);
        newInstance.setArguments(args);
        return newInstance;
    }

    /**
     * Any CURRENCY key, even one holding null, switches currencyFilter on in onCreate.
     */
    public static ProductChooserFragment newInstanceWithCurrency(ArrayList<Integer> type, ArrayList<Integer> types, int transactionId, String currency) {
        ProductChooserFragment newInstance = new ProductChooserFragment();
        Bundle args = new Bundle();
        args.putIntegerArrayList("PRODUCT_TYPE", type);
        args.putIntegerArrayList("PRODUCT_STATUS", types);
        args.putBoolean("PRODUCT_SHOW_TITLE", true);
        args.putString("CURRENCY", currency);
        args.putInt("TRANSACTION_ID", transactionId);
        newInstance.setArguments(args);
        return newInstance;
    }

    /**
     * The TITLE argument overrides the resource-based title text.
     */
    public static ProductChooserFragment newInstanceWithCustomTitle(ArrayList<Integer> type, ArrayList<Integer> types, String title, int transactionId) {
        ProductChooserFragment newInstance = new ProductChooserFragment();
        Bundle args = new Bundle();
        args.putIntegerArrayList("PRODUCT_TYPE", type);
        args.putIntegerArrayList("PRODUCT_STATUS", types);
        args.putBoolean("PRODUCT_SHOW_TITLE", true);
        args.putString("TITLE", title);
        args.putInt("TRANSACTION_ID", transactionId);
        newInstance.setArguments(args);
        return newInstance;
    }

    /**
     * Lets the caller choose the title flag; every other factory either sets it to true or leaves
     * it unset.
     */
    public static ProductChooserFragment newInstanceWithTitleFlag(ArrayList<Integer> type, boolean showTitle, ArrayList<Integer> types, int transactionId) {
        ProductChooserFragment newInstance = new ProductChooserFragment();
        Bundle args = new Bundle();
        args.putIntegerArrayList("PRODUCT_TYPE", type);
        args.putBoolean("PRODUCT_SHOW_TITLE", showTitle);
        args.putIntegerArrayList("PRODUCT_STATUS", types);
        args.putInt("TRANSACTION_ID", transactionId);
        newInstance.setArguments(args);
        return newInstance;
    }

    /**
     * Rebuilds the container so it holds exactly one row. The container is made clickable through
     * this fragment, so tapping it reaches onClick. Without an activity or an inflater, the method
     * returns after clearing, and the container stays empty.
     */
    private void addProductView(ViewGroup container, String productName, String productNumber, String
            productBalance, boolean isDefault, String productCurrency) {
        // Clearing before the early returns means an old row never stays visible when inflation is
        // skipped.
        container.removeAllViews();
        container.invalidate();
        container.setOnClickListener(this);
        if (getActivity() == null)
            return;
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater == null)
            return;

        View view = layoutInflater.inflate(R.layout.include_fragment_product_chooser_child, container, false);
        ((TextView) view.findViewById(R.id.product_name)).setText(productName);
        ((TextView) view.findViewById(R.id.product_number)).setText(productNumber);

        TextView balanceView = (TextView) view.findViewById(R.id.product_balance);
        TextView currencyView = (TextView) view.findViewById(R.id.product_currency);
        CurrencyFormatter.applyAmountToViews(balanceView, productBalance, null, null);
        currencyView.setText(productCurrency);
        ImageView statusIcon = (ImageView) view.findViewById(R.id.main_account_icon);
        if (isDefault) {
            statusIcon.setVisibility(View.VISIBLE);
        } else {
            statusIcon.setVisibility(View.GONE);
        }
        ImageView iconDrop = (ImageView) view.findViewById(R.id.expand_icon);
        // The expand arrow shows only when there is a list to choose from.
        if (products != null && products.size() > 0) {
            iconDrop.setVisibility(View.VISIBLE);
        } else {
            iconDrop.setVisibility(View.INVISIBLE);
        }
        // Rotating the arrow makes it point the other way for right-to-left layouts.
        if (CoreApplicationClass.isRtl()) {
            iconDrop.setRotation(180);
        }
        container.addView(view);
        container.invalidate();
    }

    /**
     * Expects products to be non-empty and selectedIndex to be in range. On tablets without the
     * phone layout, it puts a list fragment holding all products into product_chooser_fl.
     * Otherwise it draws the selected product inline. Either way, the listener is notified
     * afterwards.
     */
    private void showSelectedProduct() {
        if (!CoreApplicationClass.isPhone() && !usePhoneLayout) {
            // The first flag is the inverse of the transaction flow, the same value onClick passes
            // to the phone dialog.
            CustomerProductsListFragment fragment = CustomerProductsListFragment.newInstance(!isTransactionFlow(productsInput.getTransactionId()), false, true, selectedIndex, products, true);
            fragment.setProductSelectionListener(this);
            // Without an activity the list is not shown, but the listener below is still notified.
            if (getActivity() != null)
                getActivity()
                        .getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.product_chooser_fl, fragment, CustomerProductsListFragment.TAG)
                        .commit();
        } else {
            // Per-type rules, starting from the display number and the available balance. In the
            // transaction flow, type 3 gives a masked number with getBalance, type 2 a masked
            // number with the available balance, and any other listed type the plain values.
            // Outside it, type 12 is masked and types 2 and 3 use getBalance.
            if (products.get(selectedIndex) instanceof CustomerProduct) {
                CustomerProduct product = (CustomerProduct) products.get(selectedIndex);
                String number = product.getDisplayNumber();
                String balance = product.getAvaibleBalance();
                if (isTransactionFlow(productsInput.getTransactionId())) {
                    if (product.getType() == 1 || product.getType() == 12) {
                        balance = product.getBalance();
                    } else if (product.getType() == 3 || product.getType() == 19) {
                        number = AmountFormatter.maskLastDigits(product.getDisplayNumber());
                        balance = product.getBalance();
                    } else if (product.getType() == 2) {
                        number = AmountFormatter.maskLastDigits(product.getDisplayNumber());
                    }
                } else {
                    if (product.getType() == 2 || product.getType() == 3) {
                        balance = product.getBalance();
                    } else if (product.getType() == 13 || product.getType() == 19) {
                        number = AmountFormatter.maskLastDigits(product.getDisplayNumber());
                        balance = product.getBalance();
                    } else if (product.getType() == 12) {
                        number = AmountFormatter.maskLastDigits(product.getDisplayNumber());
                    }
                }
                addProductView(productContainer, product.getName(), number, balance, product.getDefault(), product.getCurrency());
            }
        }
        // Runs in both branches, so the listener learns the selection even when nothing was drawn.
        notifyProductSelected(products.get(selectedIndex));
    }

    /**
     * Exceptions thrown by the listener are caught and logged, so a failing listener does not stop
     * the caller from finishing. Protected so subclasses can report other selections.
     */
    protected void notifyProductSelected(Object product) {
        try {
            if (this.listener != null)
                this.listener.onProductSelected(product);
        } catch (Exception e) {
            Logger.tag(TAG).error("Error casting product chooser interface");
        }
    }

    public ArrayList<Object> getProducts() {
        return products;
    }

    /**
     * Stores the number first, so an early call is replayed after the next successful load. An
     * empty number clears the pending state. The first product whose display number matches wins,
     * becomes selectedIndex and is sent to the listener. An unmatched number stays pending. On
     * tablets without the phone layout, only the index and listener change; the embedded list is
     * not redrawn.
     */
    public void selectProductByNumber(String number) {
        pendingNumber = number;
        if (TextUtils.isEmpty(pendingNumber) || products == null || products.isEmpty())
            return;

        boolean found = false;
        CustomerProduct foundProduct = null;

        for (int i = 0; i < products.size(); i++) {
            // The cast relies on onGetProductsSuccess filling products only with CustomerProduct
            // entries.
            foundProduct = (CustomerProduct) products.get(i);
            if (((CustomerProduct) products.get(i)).getDisplayNumber().equals(pendingNumber)) {
                selectedIndex = i;
                notifyProductSelected(foundProduct);
                found = true;
                break;
            }
        }

        // foundProduct holds the last item inspected even when nothing matched, so the found flag,
        // not the variable, decides whether to draw.
        if (found) {
            pendingNumber = "";
        }
        if ((!CoreApplicationClass.isPhone() && !usePhoneLayout) || !found || foundProduct == null)
            return;

        // These rules are narrower than in showSelectedProduct. Transaction flow: 1 and 12 use the
        // balance; 3, 19 and 2 only mask the number. Custom flow: 2 uses the balance; 13, 19 and
        // 12 only mask the number.
        String number2 = foundProduct.getDisplayNumber();
        // Starts from the available balance, the same default showSelectedProduct uses before
        // applying its type rules.
        String balance = foundProduct.getAvaibleBalance();
        if (isTransactionFlow(productsInput.getTransactionId())) {
            if (foundProduct.getType() == 1 || foundProduct.getType() == 12) {
                balance = foundProduct.getBalance();
            } else if (foundProduct.getType() == 3 || foundProduct.getType() == 19) {
                number2 = AmountFormatter.maskLastDigits(foundProduct.getDisplayNumber());
            } else if (foundProduct.getType() == 2) {
                number2 = AmountFormatter.maskLastDigits(foundProduct.getDisplayNumber());
            }
        } else {
            if (foundProduct.getType() == 2) {
                balance = foundProduct.getBalance();
            } else if (foundProduct.getType() == 13 || foundProduct.getType() == 19) {
                number2 = AmountFormatter.maskLastDigits(foundProduct.getDisplayNumber());
            } else if (foundProduct.getType() == 12) {
                number2 = AmountFormatter.maskLastDigits(foundProduct.getDisplayNumber());
            }
        }
        addProductView(productContainer, foundProduct.getName(), number2, balance, foundProduct.getDefault(), foundProduct.getCurrency());
    }

    /**
     * Changing this after the first load affects retries, the title mapping, the display rules and
     * the dialog flag, but not the request already sent.
     */
    public void setAllTypesAllowed(boolean allTypesAllowed) {
        this.allTypesAllowed = allTypesAllowed;
    }

    /**
     * rootLayout exists only after onCreateView, so this must not be called before the view is
     * created.
     */
    @Override
    public void hideLoading() {
        this.rootLayout.hideLoading();
    }

    /**
     * Picks from the dialog or list are routed through number matching, so two products with the
     * same display number both resolve to the first one.
     */
    @Override
    public void onProductNumberSelected(String productNumber) {
        selectProductByNumber(productNumber);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is the fragment in the host's content_frame, not the activity. A fragment
        // there that is not an SelectionResultListener throws ClassCastException; an empty frame
        // leaves the listener null. The host must be a FragmentActivity.
        this.listener = (SelectionResultListener) ((FragmentActivity) context).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Override
    public void onClick(View view) {
        // Ignore clicks within one second of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // On phones, the dialog gets the inverse transaction-flow flag. Tablets with the phone
        // layout use the phone-layout dialog. Tablets with the embedded list do nothing, although
        // the click still updates lastClickTime.
        if (CoreApplicationClass.isPhone()) {
            AccountChooserDialogFactory.newInstance(!isTransactionFlow(productsInput.getTransactionId()), products, selectedIndex, this, headerLabel)
                    .show(getFragmentManager(), TAG);
        } else if (usePhoneLayout) {
            AccountChooserDialogFactory.newPhoneLayoutInstance(products, selectedIndex, this, Boolean.TRUE, headerLabel)
                    .show(getFragmentManager(), TAG);
        }
    }

    /**
     * Without arguments, this returns before building productsInput, and no load is started. Each
     * key is optional and falls back to the field defaults. The products request is sent here,
     * before onCreateView builds the views the results are drawn into.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null)
            return;

        if (getArguments().containsKey("PRODUCT_TYPE")) {
            this.productTypes = getArguments().getIntegerArrayList("PRODUCT_TYPE");
        }

        if (getArguments().containsKey("PRODUCT_SHOW_TITLE")) {
            this.showTitle = getArguments().getBoolean("PRODUCT_SHOW_TITLE");
        }

        if (getArguments().containsKey("PRODUCT_NUMBER")) {
            this.productNumber = getArguments().getString("PRODUCT_NUMBER");
        }

        if (getArguments().containsKey("USE_PHONE_LAYOUT")) {
            this.usePhoneLayout = getArguments().getBoolean("USE_PHONE_LAYOUT");
        }

        if (getArguments().containsKey("PRODUCT_STATUS")) {
            this.productStatuses = getArguments().getIntegerArrayList("PRODUCT_STATUS");
        }

        if (getArguments().containsKey("TITLE")) {
            this.title = getArguments().getString("TITLE");
        }

        if (getArguments().containsKey("TRANSACTION_ID")) {
            this.transactionId = getArguments().getInt("TRANSACTION_ID");
        }
        if (getArguments().containsKey("CURRENCY")) {
            this.currency = getArguments().getString("CURRENCY");
            this.currencyFilter = true;
        }

        // Kept in a field because later flow checks read its transaction id.
        productsInput = new ProductsInput(requestId, null, this.productTypes, this.productStatuses, true, transactionId);

        loadProducts(productsInput);


    }

    /**
     * Phones always use the phone layout; tablets use it only when usePhoneLayout is set. Both
     * layouts are expected to contain chooser_title and product_chooser_ll.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!CoreApplicationClass.isPhone()) {
            if (usePhoneLayout) {
                rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_product_chooser_phone_layout, container, false);
            } else {
                rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_product_chooser, container, false);
            }
        } else {
            rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_product_chooser_phone_layout, container, false);
        }

        // The loading overlay starts hidden; showLoading and hideLoading toggle it later.
        rootLayout.hideLoading();

        titleView = (TextView) rootLayout.findViewById(R.id.chooser_title);

        productContainer = (ViewGroup) rootLayout.findViewById(R.id.product_chooser_ll);

        return rootLayout;
    }

    /**
     * The message and error are not shown; the user gets a generic error with two buttons. Retry
     * rebuilds the input from the current fields and goes through requestProducts. The other
     * button sends the user to the dashboard page through PageRouter, which requires the host to
     * be a BaseActivity.
     */
    @Override
    public void onGetProductsFailed(String message, ErrorObj error) {
        hideLoading();

        OnAlertDialogActionCallback retryCallback = new OnAlertDialogActionCallback() {
            @Override
            public void run() {
                requestProducts(ProductChooserFragment.this, new ProductsInput(getRequestId(), null, productTypes, productStatuses, true, transactionId));
            }
        };

        final OnAlertDialogActionCallback dialogAction = new OnAlertDialogActionCallback() {
            @Override
            public void run() {
                PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
            }
        };

        showAlertDialog(null, getResources().getString(R.string.error_no_products_to_display),
                new AlertButtonObject(getResources().getString(R.string.error_retry), retryCallback),
                new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), dialogAction),
                AlertDialogFragment.AlertType.ERROR.getCode(), true);

    }

    /**
     * Keeps visible products, then only those in the requested currency when the filter is on,
     * sorts them, then keeps the listed types. Example: with the currency set to EUR and types
     * [1], the products visible-EUR-type-1, hidden, and visible-USD-type-3 leave one item. A
     * matching productNumber or else the default picks the index.
     */
    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts response) {
        hideLoading();
        // Reset before parsing, so an empty result leaves an empty list rather than the previous
        // load's products.
        products = new ArrayList<>();
        List<CustomerProduct> filteredProducts = new ArrayList<>();
        List<CustomerProduct> customerProducts = response.getResult().getListCustomerProducts();
        if (customerProducts != null && !customerProducts.isEmpty()) {
            for (int i = 0; i < customerProducts.size(); i++) {
                if (customerProducts.get(i).getVisible()) {
                    if (currencyFilter && customerProducts.get(i).getCurrency().equals(currency)) {
                        filteredProducts.add(customerProducts.get(i));
                    } else if (!currencyFilter) {
                        filteredProducts.add(customerProducts.get(i));
                    }
                }
            }

            // Sorting uses CustomerProduct's natural ordering; it happens before the type filter,
            // which keeps that order.
            Collections.sort(filteredProducts);
            List<CustomerProduct> first = new ArrayList<>();

            for (CustomerProduct prod : filteredProducts) {
                if (productTypes.contains(prod.getType())) {
                    first.add(prod);
                }
            }

            // The loop does not break, so if several products share the number, the last match
            // wins.
            if (productNumber != null && !productNumber.isEmpty()) {
                for (int i = 0; i < first.size(); i++) {
                    if (first.get(i).getDisplayNumber().equals(productNumber)) {
                        selectedIndex = i;
                    }
                }
            }

            // An index kept from an earlier load wins over the default; only -1 lets the default
            // apply.
            if (selectedIndex == -1) {
                selectedIndex = findDefaultIndex(first);
            }
            products = new ArrayList<>(first);
            if (products.size() > 0) {
                showSelectedProduct();
            } else {
                OnAlertDialogActionCallback retryCallback = new OnAlertDialogActionCallback() {
                    @Override
                    public void run() {
                        requestProducts(ProductChooserFragment.this, new ProductsInput(getRequestId(), null, productTypes, productStatuses, true, transactionId));
                    }
                };

                final OnAlertDialogActionCallback dialogAction = new OnAlertDialogActionCallback() {
                    @Override
                    public void run() {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    }
                };

                // Reached when products came back but none survived the visibility, currency and
                // type filters; the text includes the currency field.
                showAlertDialog(null, "You have no " + currency + " products for this transfer.",
                        new AlertButtonObject(getResources().getString(R.string.error_retry), retryCallback),
                        new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), dialogAction),
                        AlertDialogFragment.AlertType.ERROR.getCode(), true);
            }
        } else {
            // A null or empty list gets the same dialog and buttons as a failed request.
            OnAlertDialogActionCallback retryCallback = new OnAlertDialogActionCallback() {
                @Override
                public void run() {
                    requestProducts(ProductChooserFragment.this, new ProductsInput(getRequestId(), null, productTypes, productStatuses, true, transactionId));
                }
            };

            final OnAlertDialogActionCallback dialogAction = new OnAlertDialogActionCallback() {
                @Override
                public void run() {
                    PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                }
            };

            showAlertDialog(null, getResources().getString(R.string.error_no_products_to_display),
                    new AlertButtonObject(getResources().getString(R.string.error_retry), retryCallback),
                    new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), dialogAction),
                    AlertDialogFragment.AlertType.ERROR.getCode(), true);
        }

        // Runs after every branch. On a non-empty list, it can override the index chosen above and
        // notify the listener a second time. On an empty list, selectProductByNumber returns early
        // and the number stays pending.
        if (!pendingNumber.isEmpty()) {
            selectProductByNumber(pendingNumber);
        }
    }

    /**
     * The title and headerLabel are computed on each resume, not when the view is created.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateTitle();
    }

    @Override
    public void showLoading() {
        this.rootLayout.showLoading();
    }

    /**
     * Static entry point the retry callbacks use to run the private loadProducts on a given
     * fragment.
     */
    static void requestProducts(ProductChooserFragment receiver, ProductsInput request) {
        receiver.loadProducts(request);
    }

    /**
     * Returns the same class-wide id that onCreate used, so retries carry the original request id.
     */
    static Integer getRequestId() {
        return requestId;
    }
}
