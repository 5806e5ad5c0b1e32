/*
 * Shows one selectable customer product in a clickable row and opens an account chooser dialog,
 * portrait or landscape, to change it. The product list and a preselected display number arrive as
 * arguments or later through setProducts, and are matched by display number to set selectedIndex.
 * Each time a selection is rendered it is also passed to the fragment in content_frame, which
 * onAttach takes as the DelegateListener. This fragment is passed to the dialog as its
 * ProductSelectionListener, and the dialog reports choices back through selectProductByNumber.
 */
package app.beltedor;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import app.ui.ClickThrottle;

import callbacks.DelegateListener;
import listeners.ProductSelectionListener;

import logging.TaggedLogger;

import dialogs.AccountChooserDialogFactory;

import java.util.ArrayList;
import java.util.List;

public class AccountChooserFragment extends BaseFragment implements View.OnClickListener, ProductSelectionListener {

    private static final String TAG = AccountChooserFragment.class.getSimpleName();
    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String PRODUCT_NUMBER = "PRODUCT_NUMBER";
    private static final String PRODUCTS_LIST = "PRODUCTS_LIST";

    protected String productNumber;

    protected ViewGroup productChooserLayout;
    protected TextView chooserTitleView;
    protected ArrayList<Object> products;
    /**
     * Position in products of the shown product; -1 means nothing is selected, and the row then
     * shows only the chooser title.
     */
    protected int selectedIndex = -1;

    private ArrayList<CustomerProduct> productsList;

    /**
     * Keeps the number passed to setProducts when no product matched it; cleared once a match is
     * rendered.
     */
    private String preselectedNumber = "";

    protected SuperRelativeLayout rootLayout;
    private String creditAccountText;
    private Context context;
    /**
     * Resolved in onAttach; stays null if content_frame holds no fragment, and
     * notifySelectionListener then does nothing.
     */
    private DelegateListener selectionListener;

    /**
     * The list is stored with putSerializable, so it is restored by onCreate as an ArrayList of
     * CustomerProduct.
     */
    public static AccountChooserFragment newInstance(String number, ArrayList<CustomerProduct> products) {
        Bundle arguments = new Bundle();
        AccountChooserFragment fragment = new AccountChooserFragment();
        arguments.putString(PRODUCT_NUMBER, number);
        arguments.putSerializable(PRODUCTS_LIST, products);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Refresh the UI of the chooser with the information
     * of the currently selected beneficiary.
     */
    private void refreshChooserView() {
        // A set index whose element is not a CustomerProduct renders nothing and notifies no one.
        if (selectedIndex != -1) {
            if (products.get(selectedIndex) instanceof CustomerProduct) {
                CustomerProduct product = (CustomerProduct) products.get(selectedIndex);
                renderProductRow(productChooserLayout, ((CustomerProduct) products.get(selectedIndex)).getName(), ((CustomerProduct) products.get(selectedIndex)).getDisplayNumber());
                // Every refresh with a selection notifies the listener again, even when the same
                // product is still selected.
                notifySelectionListener(products.get(selectedIndex));
            }
        } else {
            // Both values null hides the name and number views and shows the title instead.
            renderProductRow(productChooserLayout, null, null);
        }
    }

    protected void notifySelectionListener(Object selection) {
        // Any exception thrown by the listener is caught and only logged, so a selection never
        // fails here.
        try {
            if (selectionListener != null) {
                selectionListener.onItemSelected(selection);
            }
        } catch (Exception e) {
            TaggedLogger.withTag(TAG).error("Error casting beneficiary account chooser interface");
        }
    }

    public void renderProductRow(ViewGroup productRow, String name, String number) {

        // The row is rebuilt from scratch on each call, and clicking it calls onClick to open the
        // chooser dialog.
        productRow.removeAllViews();
        productRow.invalidate();
        productRow.setOnClickListener(this);

        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View child = layoutInflater.inflate(R.layout.include_fragment_beneficiary_account_chooser_child, productRow, false);

        TextView productNameTV = (TextView) child.findViewById(R.id.product_name);
        if (name != null) {
            productNameTV.setText(name);
        } else {
            productNameTV.setVisibility(View.GONE);
        }
        TextView productNumberTV = (TextView) child.findViewById(R.id.product_number);
        if (number != null) {
            productNumberTV.setText(number);
        } else {
            productNumberTV.setVisibility(View.GONE);
        }

        // chooserTitleView is updated only for the empty row; rows with a product keep the title
        // hidden.
        if (name == null && number == null) {
            chooserTitleView = (TextView) child.findViewById(R.id.chooser_title);
            chooserTitleView.setVisibility(View.VISIBLE);
        }

        ImageView expandIcon = (ImageView) child.findViewById(R.id.expand_icon);
        // The expand arrow shows only when there are products to choose from; INVISIBLE keeps its
        // space in the layout.
        if (products != null && products.size() > 0) {
            expandIcon.setVisibility(View.VISIBLE);
        } else {
            expandIcon.setVisibility(View.INVISIBLE);
        }

        // In right-to-left layouts the arrow is turned half a turn to point the other way.
        if(CoreApplicationClass.isRtl()){
            expandIcon.setRotation(180);
        }

        productRow.addView(child);
        productRow.invalidate();
    }



    /**
     * A null list keeps the current products and only matches selectedNumber against them.
     * Example: with 3 new products and an old selectedIndex of 4, the index is cleared to -1 and
     * an empty row is drawn; if selectedNumber equals the display number at position 1,
     * selectedIndex becomes 1 and that product is drawn and notified.
     */
    public void setProducts(String selectedNumber, List<CustomerProduct> products) {

        if (products != null) {
            this.products = new ArrayList<>(products);
            // This refresh runs before matching, so it still uses the previous selectedIndex. An
            // index beyond the new list is cleared first.
            if (selectedIndex >= this.products.size()) {
                selectedIndex = -1;
            }
            refreshChooserView();
        }

        preselectedNumber = selectedNumber;

        Object temporaryBeneficiarySelectedProductObject = null;
        boolean found = false;

        // Nothing is matched when the number is empty or there are no products, and the previous
        // selection then stays.
        if (!TextUtils.isEmpty(selectedNumber) && this.products != null && !this.products.isEmpty()) {


            for (int i = 0; i < this.products.size(); i++) {
                temporaryBeneficiarySelectedProductObject = this.products.get(i);
                // Each element is cast to CustomerProduct, and the first equal display number
                // wins.
                if (((CustomerProduct) this.products.get(i)).getDisplayNumber().equals(selectedNumber)) {
                    selectedIndex = i;
                    notifySelectionListener(temporaryBeneficiarySelectedProductObject);
                    found = true;
                    break;
                }
            }

            if (found && temporaryBeneficiarySelectedProductObject != null) {
                preselectedNumber = "";
                renderProductRow(productChooserLayout, ((CustomerProduct) temporaryBeneficiarySelectedProductObject).getName(), ((CustomerProduct) temporaryBeneficiarySelectedProductObject).getDisplayNumber());

            }
        }
    }

    @Override
    public void selectProductByNumber(String selectedNumber) {
        // Passes no list, so only the selection changes.
        setProducts(selectedNumber, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        this.context = context;
        // The context must be a FragmentActivity; the fragment in content_frame receives every
        // selection.
        selectionListener = (DelegateListener) ((FragmentActivity) context).getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
    }

    @Override
    public void onClick(View v) {

        List<Integer> excludedIds = new ArrayList<>();
        excludedIds.add(18);

        // Guards against a second tap opening the dialog twice.
        ClickThrottle.disableClickTemporarily(v);

        // Both dialogs get the current list and index, this fragment as listener, and the credit
        // account text loaded in onResume.
        if(isPortrait()){

            AccountChooserDialogFactory.newPortraitInstance(false, products, selectedIndex, this, creditAccountText)
                    .show(getFragmentManager(), TAG);
        } else{

            AccountChooserDialogFactory.newLandscapeInstance(products, selectedIndex, this, creditAccountText, true)
                    .show(getFragmentManager(), TAG);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Either key may be missing; the fields then keep their defaults.
        if (getArguments() != null) {
            if (getArguments().containsKey(PRODUCT_NUMBER)) {
                productNumber = getArguments().getString(PRODUCT_NUMBER);
            }

            if (getArguments().containsKey(PRODUCTS_LIST)) {
                productsList = (ArrayList<CustomerProduct>) getArguments().getSerializable(PRODUCTS_LIST);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_beneficiary_account_chooser, container, false);
        rootLayout.setup();

        productChooserLayout = (ViewGroup) rootLayout.findViewById(R.id.product_chooser_ll);
        if (productsList != null && !productsList.isEmpty()) {

            if (productNumber != null && !productNumber.isEmpty()) {

                // The loop does not stop at a match, so if several products share the number the
                // last one is selected.
                for (int i = 0; i < productsList.size(); i++) {
                    if (productsList.get(i).getDisplayNumber().equals(productNumber)) {
                        selectedIndex = i;
                    }
                }
            }
            // The list is copied before refreshing, so the view shows the matched product and the
            // listener receives it.
            products = new ArrayList<>(productsList);
            refreshChooserView();
        }
        return rootLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so the dialog labels follow the current resources.
        creditAccountText = getResources().getString(R.string.smart_plan_account_opening_credit_account);
    }
}
