/*
 * Pairs a product chooser with a details area for the chosen product. onCreate reads the
 * preselected product number and container type from the page data, sets the title and places a
 * ProductChooserFragment in the chooser frame. The chooser reports picks through onProductChanged,
 * which loads a new ProductDetailsContainerFragment only when the product's display number differs
 * from the one shown. containerType is passed on as the type for that details fragment.
 */
package app.products;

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

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductsContainerFragment extends BaseFragment implements SelectionResultListener {
    private static final String TAG = ProductsContainerFragment.class.getSimpleName();
    /**
     * Last product shown; it is compared by display number to skip reloading the same product.
     */
    private Object selectedProduct;

    /**
     * Default type, replaced in onCreate when the page data carries other data;
     * ProductDetailsContainerFragment opens any unrecognised type on its details tab.
     */
    private String containerType = "ACCOUNT_NUMBER";
    private String selectedProductNumber;

    @Override
    public void onProductChanged(Object product) {
        // On the first pick the product is stored and shown; the check below then compares it with
        // itself and finds the numbers equal, so it is not shown twice.
        if (selectedProduct == null) {
            selectedProduct = product;
            showDetails(product);
        }
        // On later picks, for example moving from a product numbered A to one numbered B, the new
        // product is stored and shown; picking A again while A is shown does nothing.
        if (!((CustomerProduct) selectedProduct).getDisplayNumber().equals(((CustomerProduct) product).getDisplayNumber())) {
            selectedProduct = product;
            showDetails(product);
        }
    }

    /**
     * A null product is ignored, and each call replaces any previous details fragment in the child
     * manager.
     */
    protected void showDetails(Object product) {
        if (product != null) {
            ProductDetailsContainerFragment details = ProductDetailsContainerFragment.newInstance(containerType, (CustomerProduct) product);
            FragmentManager fragmentManager = getChildFragmentManager();
            try {
                fragmentManager.beginTransaction()
                        .replace(R.id.product_details_frame, details).commit();
            } catch (Exception e) {
                // A failed commit is logged and not rethrown, so the previous details stay on
                // screen.
                Logger.tag(TAG).log("Error replacing CreditAccountsContainerFragment: " + e.toString());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A retained instance keeps selectedProduct and containerType across configuration
        // changes.
        setRetainInstance(true);

        PageData pageData = getPageData();
        if (pageData != null) {
            selectedProductNumber = pageData.getSelectedProductNumber();

            HashMap<String, Object> hashMap = pageData.getOtherData();
            if (hashMap != null)
                containerType = (String) hashMap.get("CONTAINER_TYPE");
        }

        setToolbarTitle(getPageTitle());

        // The chooser goes through this fragment's own fragment manager, not the child manager
        // used for the details.
        FragmentTransaction accountChooserTransaction = getFragmentManager().beginTransaction();
        ArrayList<Integer> accountTypes = new ArrayList<>();
        accountTypes.add(12);

        ProductChooserFragment accountChooser;

        // With a preselected number the chooser opens on that product; without one it uses the
        // currency-based constructor with "UGX".
        if (selectedProductNumber != null) {
            accountChooser = ProductChooserFragment.newInstanceWithNumber(accountTypes, selectedProductNumber, null, getTransactionIds()[0]);
        } else {
            accountChooser = ProductChooserFragment.newInstanceWithCurrency(accountTypes, null, getTransactionIds()[0], "UGX");
        }
        accountChooser.setAllTypesAllowed(true);

        accountChooserTransaction.replace(R.id.chooser_frame, accountChooser).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_generic_products_parent, container, false);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
