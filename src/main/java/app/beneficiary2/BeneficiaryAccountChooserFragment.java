/*
 * Shows the chosen customer account as one tappable row and reports each selection to the fragment
 * in content_frame. newInstance packs a display number and a product list into the arguments,
 * onCreate reads them back, and onCreateView finds the matching index, copies the list into
 * productList and has updateSelection bind the row. A tap opens a portrait or landscape chooser
 * dialog with productList, selectedIndex and this fragment as the ProductSelectionListener.
 * selectProduct then matches a display number again without replacing the list. Binding needs
 * productsContainer from onCreateView and an attached activity.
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

import listeners.BeneficiaryAccountListener;
import listeners.ProductSelectionListener;

import logging.Logger;

import dialogs.AccountChooserDialogFactory;

import java.util.ArrayList;
import java.util.List;

public class BeneficiaryAccountChooserFragment extends BaseFragment implements View.OnClickListener, ProductSelectionListener {
    private static final String TAG = CashCoverAccountChooserFragment.class.getSimpleName();
    private static final Integer CLASS_HASH = Integer.valueOf(CashCoverAccountChooserFragment.class.hashCode());
    private Context context;
    /**
     * Read from a string resource in onResume and passed to the chooser dialog.
     */
    private String guaranteeText;
    /**
     * Set in onAttach; while it is null, selections are not reported to anyone.
     */
    private BeneficiaryAccountListener listener;
    protected SuperRelativeLayout chooserLayout;
    /**
     * Assigned only when bindProductView binds an empty row, so setTitleError has no effect before
     * that.
     */
    protected TextView titleView;
    protected ViewGroup productsContainer;
    /**
     * Argument list read only in onCreateView; later changes go through productList.
     */
    private ArrayList<CustomerProduct> products;

    private String pendingNumber;
    protected String productNumber;
    /**
     * Working list handed to the dialog; its entries are cast back to CustomerProduct when they
     * are matched or bound.
     */
    protected ArrayList<Object> productList;
    /**
     * Index into productList, where -1 means nothing is selected.
     */
    protected int selectedIndex;

    public BeneficiaryAccountChooserFragment() {
        this.selectedIndex = -1;
        this.pendingNumber = "";
    }


    /**
     * These bundle keys must match the ones onCreate reads; a null list is stored as null and
     * makes onCreateView skip binding.
     */
    public static BeneficiaryAccountChooserFragment newInstance(String productNumber, ArrayList<CustomerProduct> products) {
        BeneficiaryAccountChooserFragment fragment = new BeneficiaryAccountChooserFragment();
        Bundle args = new Bundle();
        args.putString("PRODUCT_NUMBER", productNumber);
        args.putSerializable("PRODUCTS_LIST", products);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A CustomerProduct at selectedIndex is shown and reported, -1 binds the empty row with its
     * title, and any other entry type leaves the row untouched.
     */
    private void updateSelection() {
        if (selectedIndex !=-1) {
            if(productList.get(selectedIndex) instanceof CustomerProduct){
                CustomerProduct selsctedProduct =(CustomerProduct)productList.get(selectedIndex) ;
                bindProductView(productsContainer,selsctedProduct.getName(),selsctedProduct.getDisplayNumber());
                notifySelected(productList.get(selectedIndex));
            }
        } else {
            bindProductView(productsContainer,null,null);
        }

    }

    /**
     * An exception from the listener is caught and logged, so it cannot interrupt binding or
     * selection.
     */
    protected void notifySelected(Object object) {
        try {
            if(listener!=null) {
                listener.notifySelected(object);
            }
        } catch (Exception e) {
            Logger.tag(TAG).error("Error casting beneficiary account chooser interface");
        }
    }
     /**
      * Replaces the container's only child with a fresh row and makes the whole container open the
      * dialog on tap. A null argument hides its field; for example, a null name with number 1234
      * shows just the number, and only two nulls reveal the title.
      */
     public void bindProductView(ViewGroup container, String name, String displayNumber){
        container.removeAllViews();
        container.invalidate();
        container.setOnClickListener(this);
        LayoutInflater vi = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View childView = vi.inflate(R.layout.include_fragment_cash_cover_account_chooser_child,container, false);

        TextView tempTextField = (TextView)childView.findViewById(R.id.product_name);
        if(name != null){
            tempTextField.setText(name);
        }else {
            tempTextField.setVisibility(View.GONE);
        }
        tempTextField = (TextView)childView.findViewById(R.id.product_number);
        if(displayNumber != null){
            tempTextField.setText(displayNumber);
        }else {
            tempTextField.setVisibility(View.GONE);
        }
        if(name == null && displayNumber == null){
            titleView = (TextView)childView.findViewById(R.id.chooser_title);
            titleView.setVisibility(View.VISIBLE);
        }
        ImageView expandIcon = (ImageView) childView.findViewById(R.id.expand_icon);
        // INVISIBLE keeps the arrow's space, so the row keeps its layout when there is nothing to
        // choose.
        if (productList != null && productList.size() > 0) {
            expandIcon.setVisibility(View.VISIBLE);
        } else {
            expandIcon.setVisibility(View.INVISIBLE);
        }

        if (CoreApplicationClass.isRtl()){
            expandIcon.setRotation(180);  // this line changing rotation of expand arrow for rtl
        }

        container.addView(childView);
        container.invalidate();
    }
    /**
     * With products null, the current list is kept, as selectProduct relies on. With a new list,
     * the selection is cleared before updateSelection rebinds, and the lookup below selects again.
     */
    public void setProducts(String selectedProduct, List<CustomerProduct> products) {
        if(products != null){
            productList = new ArrayList<Object>(products);
            selectedIndex = -1;
            updateSelection();
        }
        // Keeps the requested number only while no match is found; a match below clears it.
        pendingNumber = selectedProduct;

        if(!TextUtils.isEmpty(selectedProduct)) {
            if (productList != null && !productList.isEmpty()) {
                boolean contains = false;
                CustomerProduct productSelected =null;
                // The first equal display number wins: with A, B, C and selectedProduct B the loop
                // stops at 1, sets selectedIndex to 1 and notifies before rebinding. With no
                // match, selectedIndex keeps its old value (or -1 after a new list).
                for (int i = 0; i < productList.size(); i++) {
                    productSelected = ((CustomerProduct) productList.get(i));
                    if (((CustomerProduct) productList.get(i)).getDisplayNumber().equals(selectedProduct)){
                        selectedIndex = i;
                        notifySelected(productSelected);
                        contains = true;
                        break;
                    }
                }

                // When contains is true, productSelected is already set, because it is assigned
                // before each comparison.
                if (contains) {
                    if(productSelected != null) {
                        pendingNumber = "";
                        bindProductView(productsContainer, productSelected.getName(), productSelected.getDisplayNumber());
                    }
                }
            }
        }
    }

    /**
     * Uses the error color when the flag is true and the main color otherwise.
     */
    public void setTitleError(Boolean isErrorRed) {
        if(titleView!=null) {
            if (isErrorRed){
                titleView.setTextColor(getResources().getColor(R.color.error));
            }else {
                titleView.setTextColor(getResources().getColor(R.color.main_color));
            }
        }
    }

    @Override
    public void selectProduct(String productNumber) {
        setProducts(productNumber,null); //no need to resend all the cashCover products just the selected one
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        this.context = context;
        // A missing fragment in content_frame leaves listener null; one that does not implement
        // BeneficiaryAccountListener makes the cast throw here.
        listener = (BeneficiaryAccountListener) ((androidx.fragment.app.FragmentActivity)context).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Override
    public void onClick(View v) {
        new ArrayList().add(Integer.valueOf(18));
        // The dialog gets the live list and index and calls back into this fragment.
        if(isPortrait()){
            AccountChooserDialogFactory.newPortraitDialog(false, productList, selectedIndex, (ProductSelectionListener) this, guaranteeText).show(getFragmentManager(),TAG);
        }else {
            AccountChooserDialogFactory.newLandscapeDialog(productList,selectedIndex, (ProductSelectionListener) this, guaranteeText,Boolean.valueOf(true)).show(getFragmentManager(),TAG);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        chooserLayout = (SuperRelativeLayout)inflater.inflate(R.layout.fragment_beneficiary_account_chooser, container, false);
        chooserLayout.initialize();
        productsContainer = chooserLayout.findViewById(R.id.product_chooser_ll);

        // The loop does not break, so the last equal display number wins; with X, Y, X and
        // productNumber X, selectedIndex becomes 2. A null or empty list leaves productList null
        // and the container empty.
        if (products != null && !products.isEmpty()) {
            if (productNumber != null && !productNumber.isEmpty()) {
                for (int i = 0; i < products.size(); i++) {
                    if (products.get(i).getDisplayNumber().equals(productNumber)){
                        selectedIndex = i;
                    }
                }
            }
            productList = new ArrayList<Object>(products);

            updateSelection();
        }

        return chooserLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume; onClick uses whatever value is here at the moment of the
        // tap.
        guaranteeText = getResources().getString(R.string.guarantee_select_cash_cover_account);
    }
}
