package app.ui;

import android.view.View;

import app.ui.adapters.CustomerProductsAdapter;
import ui.products.GroupedProductsAdapter;

/**
 * Switches a product group row between its two views: the first view is the open product list,
 * the second the closed row (the list hidden, the placeholder shown). The listener is told which
 * row changed.
 */
public final class TabViewToggler {

    private TabViewToggler() {
    }

    private static void show(View shown, View hidden) {
        if (shown != null) {
            shown.setVisibility(View.VISIBLE);
        }
        if (hidden != null) {
            hidden.setVisibility(View.GONE);
        }
    }

    /** Opens the section's list and reports the section as selected. */
    public static void showFirstView(View productsList, View emptyView,
                                     GroupedProductsAdapter.ProductListListener listener, int position) {
        show(productsList, emptyView);
        if (listener != null) {
            listener.onSectionSelected(position);
        }
    }

    /** Closes the section's list and reports the section as removed from the open ones. */
    public static void showSecondView(View productsList, View emptyView,
                                      GroupedProductsAdapter.ProductListListener listener, int position) {
        show(emptyView, productsList);
        if (listener != null) {
            listener.onSectionRemoved(position);
        }
    }

    /** Opens the group's list and reports the group as selected. */
    public static void showFirstViewFromDetail(View productsList, View emptyView,
                                               CustomerProductsAdapter.ProductGroupListener listener, int position) {
        show(productsList, emptyView);
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }

    /** Closes the group's list and reports the group as removed from the open ones. */
    public static void showSecondViewFromDetail(View productsList, View emptyView,
                                                CustomerProductsAdapter.ProductGroupListener listener, int position) {
        show(emptyView, productsList);
        if (listener != null) {
            listener.onItemRemoved(position);
        }
    }
}
