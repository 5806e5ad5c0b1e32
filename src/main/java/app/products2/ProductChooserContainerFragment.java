/*
 * Hosts a product chooser in chooser_frame and, once a product is picked, a
 * ProductDetailsContainerFragment in product_details_frame. onCreate reads a preselected product
 * number and an optional container type from the page data, then adds the chooser through the
 * outer fragment manager. Picks arrive in onProductSelected, which rebuilds the details pane
 * through the child fragment manager only when the display number changes. The container type is
 * passed on and decides which tab the details fragment opens on.
 */
package app.products2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.components.productChooser.ProductChooserFragment;
import com.obledor.android.dfcumobile.objects.PageData;

import callbacks.SelectionResultListener;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductChooserContainerFragment extends BaseFragment implements SelectionResultListener {

    private static final String TAG = ProductChooserContainerFragment.class.getSimpleName();
    private static final Integer CLASS_HASH = ProductChooserContainerFragment.class.hashCode();
    private View rootView;
    private String selectedProductNumber;
    private Object selectedProduct;
    /**
     * Used when the page data has no container type.
     */
    private String containerType = "ACCOUNTS_DETAILS";
    /**
     * The type of the products the chooser lists: savings accounts (1) here.
     */
    protected int productType = 1;

    @Override
    public void onProductSelected(Object selectedProduct) {
        // Both objects are cast to CustomerProduct, so any other type fails here. Picking the
        // product already shown, matched by display number, does nothing, which keeps its details
        // pane and its open tab.
        CustomerProduct selected = (CustomerProduct) this.selectedProduct;
        CustomerProduct newSelected = (CustomerProduct) selectedProduct;
        if (this.selectedProduct == null) {
            this.selectedProduct = selectedProduct;
            showProductDetails(selectedProduct);
        } else if (!selected.getDisplayNumber().equals(newSelected.getDisplayNumber())) {
            this.selectedProduct = selectedProduct;
            showProductDetails(selectedProduct);
        }
    }

    protected void showProductDetails(Object selectedProduct) {
        if (selectedProduct != null) {
            ProductDetailsContainerFragment containerFragment = ProductDetailsContainerFragment.newInstance(containerType,
                    (CustomerProduct) selectedProduct);
            FragmentManager fm = getChildFragmentManager();
            // Exceptions from the commit are caught and not rethrown.
            try {
                fm.beginTransaction()
                        .replace(R.id.product_details_frame, containerFragment)
                        .commit();
            } catch (Exception e) {
                new StringBuilder().append("Error replacing product_details_frame: ").append(e.toString());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps selectedProduct and containerType across configuration
        // changes.
        setRetainInstance(true);
        PageData pageDataObj = getPageData();
        if (pageDataObj != null) {
            selectedProductNumber = pageDataObj.getSelectedProductNumber();

            HashMap<String, Object> otherData = pageDataObj.getOtherData();
            if (otherData != null && otherData.get("CONTAINER_TYPE") != null) {
                // This replaces the default whenever the other-data map holds a container type.
                containerType = (String) otherData.get("CONTAINER_TYPE");
            }
        }
        setToolbarTitle(getPageTitle());

        // Add Account Chooser Fragment
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        ProductChooserFragment chooser;

        // The chooser gets a one-element type list holding productType, which is 1 unless a
        // subclass changes it.
        ArrayList<Integer> types = new ArrayList<>();
        types.add(productType);

        // With a preselected number, the chooser is built around that product; without one, it is
        // built with the currency code UGX. Both paths read the first entry of
        // getTransactionIds(), which must not be empty.
        if (selectedProductNumber != null) {
            new ProductChooserFragment();
            chooser = ProductChooserFragment.newInstanceWithNumber(types, selectedProductNumber, null, getTransactionIds()[0]);
        } else {
            new ProductChooserFragment();
            chooser = ProductChooserFragment.newInstanceWithCurrency(types, null, getTransactionIds()[0], "UGX");
        }
        chooser.setAllTypesAllowed(true);
        transaction.replace(R.id.chooser_frame, chooser).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_generic_products_parent, parent, false);
        // Inflate the layout for this fragment

        return rootView;
    }
}
