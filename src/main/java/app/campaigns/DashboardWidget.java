/*
 * Contract for one dashboard tab: the id of the view it fills, the fragment shown there, and the
 * customer products it receives.
 */
package app.campaigns;

import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseFragment;

import java.util.ArrayList;

public interface DashboardWidget {

    int getTabId();

    BaseFragment createFragment();

    void setProducts(ArrayList<CustomerProduct> customerProducts);


}
