/*
 * setProducts stores the list reference. createFragment passes that same reference, together with
 * the code for all product types, to ElreTraFragment.newInstance. If createFragment runs before
 * setProducts, the fragment receives null and shows its empty view.
 */
package elretra;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.request.customerProducts.RequestCustomerProducts;
import com.obledor.android.dfcumobile.BaseFragment;

import app.campaigns.DashboardWidget;

import java.util.ArrayList;

/**
 * Dashboard tab that shows the customer products in a ElreTraFragment covering all product
 * types.
 */
public class AccountListWidget implements DashboardWidget {

    private ArrayList<CustomerProduct> products;

    @Override
    public void setProducts(ArrayList<CustomerProduct> products) {
        this.products = products;
    }

    @Override
    public BaseFragment createFragment() {
        // Every call builds a new fragment from the list as it is at that moment.
        return ElreTraFragment.newInstance(RequestCustomerProducts.ALL_TYPES_OF_PRODUCTS, getProducts());
    }

    @Override
    public int getTabId() {
        return R.id.account_list_dashboard_widget;
    }

    public ArrayList<CustomerProduct> getProducts() {
        return products;
    }
}
