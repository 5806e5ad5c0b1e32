/*
 * Plugs the favourites view into the dashboard widget contract: createFragment builds a new
 * fragment through its static factory on each call, and getTabId names the dashboard tab.
 */
package app.dashboard.widget;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.dashboard.widgets.favourites.DashboardFavouritesFragment;

import app.campaigns.DashboardWidget;

import java.util.ArrayList;

public class DashboardFavouritesWidget implements DashboardWidget {

    @Override
    public BaseFragment createFragment() {
        return DashboardFavouritesFragment.newInstance();
    }

    @Override
    public void setProducts(ArrayList<CustomerProduct> arrayList) {
        // This widget does not use the product list
    }

    @Override
    public int getTabId() {
        // The same constant on every call, so every instance reports the same tab.
        return R.id.favourites_dashboard_widget;
    }


}
