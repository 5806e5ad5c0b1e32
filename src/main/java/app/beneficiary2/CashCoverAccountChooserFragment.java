/*
 * Shows the selected cash cover account as one tappable row and passes each choice to the fragment
 * in content_frame through setCashCoverAccount. The arguments built by newInstance are read in
 * onCreate, and onCreateView matches the display number, fills productList and lets
 * updateSelection bind and report. A tap on the row opens a chooser dialog sized for the
 * orientation, with this fragment as ProductSelectionListener. The dialog's choice comes back
 * through selectProduct, which rematches by display number against the current list. productList
 * and selectedIndex are the state that every step reads or writes.
 */
package app.beneficiary2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import listeners.IxroTraView2;
import listeners.ProductSelectionListener;

import logging.Logger;

import dialogs.AccountChooserDialogFactory;

import java.util.ArrayList;
import java.util.List;

public class CashCoverAccountChooserFragment extends BaseFragment implements View.OnClickListener, ProductSelectionListener {
    private static final String TAG = CashCoverAccountChooserFragment.class.getSimpleName();
    private static final Integer CLASS_HASH = Integer.valueOf(CashCoverAccountChooserFragment.class.hashCode());
    private Context context;
    /**
     * Filled in onResume and given to the chooser dialog as its text.
     */
    private String guaranteeText;
    /**
     * Obtained in onAttach; a null value means selections are not passed on.
     */
    private IxroTraView2 listener;
    protected SuperRelativeLayout chooserLayout;
    /**
     * Set only when an empty row is bound, so setTitleError does nothing until then.
     */
    protected TextView titleView;
    protected ViewGroup productsContainer;
    /**
     * List taken from the arguments and used only while the view is created.
     */
    private ArrayList<CustomerProduct> products;

    private String pendingNumber;
    protected String productNumber;
    /**
     * Object list given to the dialog; its entries are cast to CustomerProduct wherever they are
     * matched or shown.
     */
    protected ArrayList<Object> productList;
    /**
     * Position in productList; -1 stands for no selection.
     */
    protected int selectedIndex;

    public CashCoverAccountChooserFragment() {
        this.selectedIndex = -1;
        this.pendingNumber = "";
    }

    /**
     * onCreate reads back exactly these two keys; a null list is stored as null, and onCreateView
     * then binds nothing.
     */
    public static CashCoverAccountChooserFragment newInstance(String productNumber, ArrayList<CustomerProduct> products) {
        CashCoverAccountChooserFragment fragment = new CashCoverAccountChooserFragment();
        Bundle args = new Bundle();
        args.putString("PRODUCT_NUMBER", productNumber);
        args.putSerializable("PRODUCTS_LIST", products);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * When a selection exists, a CustomerProduct entry is bound and reported and any other entry
     * type leaves the row unchanged; -1 binds the empty row that shows the title.
     */
    private void updateSelection() {
        if (selectedIndex != -1) {
            if (productList.get(selectedIndex) instanceof CustomerProduct) {
                CustomerProduct selsctedProduct = (CustomerProduct) productList.get(selectedIndex);
                bindProductView(productsContainer, selsctedProduct.getName(), selsctedProduct.getDisplayNumber());
                notifySelected(productList.get(selectedIndex));
                return;
            }
            return;
        }
        bindProductView(productsContainer, null, null);
    }

    /**
     * Anything the listener throws is caught and logged, so a failing listener cannot stop the row
     * from binding.
     */
    protected void notifySelected(Object object) {
        try {
            if (listener != null) {
                listener.setCashCoverAccount(object);
            }
        } catch (Exception e) {
            Logger.tag(TAG).error("Error casting beneficiary account chooser interface");
        }
    }

    /**
     * Clears the container, inflates a new row into it and makes the container clickable as a
     * whole. Each null argument hides its field; a name of Savings with a null number shows only
     * Savings, and the title appears and is stored only when both are null.
     */
    public void bindProductView(ViewGroup container, String name, String displayNumber) {
        container.removeAllViews();
        container.invalidate();
        container.setOnClickListener(this);
        LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View childView = vi.inflate(R.layout.include_fragment_cash_cover_account_chooser_child, container, false);
        TextView tempTextField = (TextView) childView.findViewById(R.id.product_name);
        if (name != null) {
            tempTextField.setText(name);
        } else {
            tempTextField.setVisibility(View.GONE);
        }
        TextView tempTextField2 = (TextView) childView.findViewById(R.id.product_number);
        if (displayNumber != null) {
            tempTextField2.setText(displayNumber);
        } else {
            tempTextField2.setVisibility(View.GONE);
        }
        if (name == null && displayNumber == null) {
            titleView = (TextView) childView.findViewById(R.id.chooser_title);
            titleView.setVisibility(View.VISIBLE);
        }
        ImageView expandIcon = (ImageView) childView.findViewById(R.id.expand_icon);
        // INVISIBLE rather than GONE keeps the arrow's space when the list is missing or empty.
        if (productList != null && productList.size() > 0) {
            expandIcon.setVisibility(View.VISIBLE);
        } else {
            expandIcon.setVisibility(View.INVISIBLE);
        }
        if (CoreApplicationClass.isRtl()) {
            expandIcon.setRotation(180); // this line changing rotation of expand arrow for rtl
        }
        container.addView(childView);
        container.invalidate();
    }

    /**
     * A null products list keeps the current list and only changes the selection, which is how
     * selectProduct calls it. With a new list, the selection is cleared before updateSelection
     * rebinds, and the lookup below selects again.
     */
    public void setProducts(String selectedProduct, List<CustomerProduct> products) {
        if (products != null) {
            productList = new ArrayList<>(products);
            selectedIndex = -1;
            updateSelection();
        }
        // Stays set only while no product matches; it is cleared once a match is found.
        pendingNumber = selectedProduct;
        boolean contains = false;
        CustomerProduct productSelected = null;
        if (!TextUtils.isEmpty(selectedProduct) && productList != null && !productList.isEmpty()) {
            // Stops at the first equal display number: with A, B, C and B requested, selectedIndex
            // becomes 1 and the listener hears of it before the row is rebound. Without a match,
            // selectedIndex keeps its previous value, or -1 after a new list.
            for (int i = 0; i < productList.size(); i++) {
                productSelected = (CustomerProduct) productList.get(i);
                if (((CustomerProduct) productList.get(i)).getDisplayNumber().equals(selectedProduct)) {
                    selectedIndex = i;
                    notifySelected(productSelected);
                    contains = true;
                    break;
                }
            }
            // productSelected is always set when contains is true, since it is assigned before
            // each comparison.
            if (contains && productSelected != null) {
                pendingNumber = "";
                bindProductView(productsContainer, productSelected.getName(), productSelected.getDisplayNumber());
            }
        }
    }

    /**
     * Switches the title between the error color and the main color.
     */
    public void setTitleError(Boolean isErrorRed) {
        if (titleView != null) {
            if (isErrorRed) {
                titleView.setTextColor(getResources().getColor(R.color.error));
            } else {
                titleView.setTextColor(getResources().getColor(R.color.main_color));
            }
        }
    }

    @Override
    public void selectProduct(String productNumber) {
        // An unmatched number changes neither the selection nor the row.
        setProducts(productNumber, null); //no need to resend all the cashCover products just the selected one
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        this.context = context;
        // The listener is the fragment in content_frame. The cast throws at attach time if that
        // fragment does not implement IxroTraView2.
        listener = (IxroTraView2) ((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Override
    public void onClick(View v) {
        new ArrayList().add(Integer.valueOf(18));
        // The dialog is built from the live list and index and is shown under TAG.
        if (isPortrait()) {
            AccountChooserDialogFactory.newPortraitDialog(false, productList, selectedIndex, (ProductSelectionListener) this, guaranteeText).show(getFragmentManager(), TAG);
        } else {
            AccountChooserDialogFactory.newLandscapeDialog(productList, selectedIndex, (ProductSelectionListener) this, guaranteeText, Boolean.valueOf(true)).show(getFragmentManager(), TAG);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either key may be absent; the matching field then stays null.
        if (getArguments() != null) {
            if (getArguments().containsKey("PRODUCT_NUMBER")) {
                this.productNumber = getArguments().getString("PRODUCT_NUMBER");
            }
            if (getArguments().containsKey("PRODUCTS_LIST")) {
                this.products = (ArrayList) getArguments().getSerializable("PRODUCTS_LIST");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        chooserLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_beneficiary_account_chooser, container, false);
        chooserLayout.initialize();
        productsContainer = chooserLayout.findViewById(R.id.product_chooser_ll);
        if (products != null && !products.isEmpty()) {
            if (productNumber != null && !productNumber.isEmpty()) {
                // There is no break, so the last equal display number wins; with X, Y, X and X
                // requested, selectedIndex ends at 2. A null or empty list leaves productList null
                // and nothing bound.
                for (int i = 0; i < products.size(); i++) {
                    if (products.get(i).getDisplayNumber().equals(productNumber)) {
                        selectedIndex = i;
                    }
                }
            }
            productList = new ArrayList<>(products);
            updateSelection();
        }

        return chooserLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on each resume; a tap uses whatever value is here at that time.
        guaranteeText = getResources().getString(R.string.guarantee_select_cash_cover_account);
    }
}
