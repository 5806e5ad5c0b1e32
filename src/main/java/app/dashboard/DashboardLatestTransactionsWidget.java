/*
 * Supplies the dashboard with a latest-transactions fragment: the caller stores the customer's
 * products through setProducts, and createFragment later builds the phone fragment from whatever
 * list is stored at that moment. Until setProducts runs, the stored list is null and that null is
 * what the fragment receives.
 */
package app.dashboard;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.dashboard.widgets.latestTransactions.DashboardLatestTransactionsFragmentPhone;

import java.util.ArrayList;

import app.campaigns.DashboardWidget;

/**
 * DashboardWidget that creates a DashboardLatestTransactionsFragmentPhone
 *
 */
public class DashboardLatestTransactionsWidget implements DashboardWidget {

    private ArrayList<CustomerProduct> customerProducts;

    /**
     * Sets the customer products
     * @param customerProducts customer products
     */
    @Override
    public void setProducts(ArrayList<CustomerProduct> customerProducts) {
        this.customerProducts = customerProducts;
    }

    /**
     * Creates a new DashboardLatestTransactionsFragmentPhone
     * @return a new DashboardLatestTransactionsFragmentPhone
     */
    @Override
    public BaseFragment createFragment() {
        // The leading 0 is a fixed argument. The list is read through the getter rather than the
        // field, so an override of getCustomerProducts changes what the fragment gets.
        return DashboardLatestTransactionsFragmentPhone.newInstanceForAccount(0, getCustomerProducts());
    }

    public ArrayList<CustomerProduct> getCustomerProducts() {
        return customerProducts;
    }

    @Override
    public int getTabId() {
        // The dashboard uses this resource id to tell this widget's tab apart from the others.
        return R.id.latest_transactions_dashboard_widget;
    }
}
