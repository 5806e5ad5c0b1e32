/*
 * Groups a flat list of customer products into one RecyclerView row per distinct product type.
 * Each row holds a header with a title and a count, plus a nested list drawn by
 * ProductCardsAdapter. The constructor, setProducts and addProducts all run buildProductTypes
 * before groupProducts, because grouping walks the type list that the first step produces.
 * onBindViewHolder reads a type by position from productTypes, fetches its products from
 * productsByType and hands a copy to a new child adapter. Tapping a header flips that row's nested
 * list through TabViewToggler, which gets the ProductListListener and the row position.
 */
package ui.products;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseActivity;

import app.ui.TabViewToggler;

import listeners.ProductSelectionListener;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

public class GroupedProductsAdapter extends RecyclerView.Adapter<GroupedProductsAdapter.ProductListHeaderHolder> {

    private BaseActivity activity;
    private int layoutId;
    /**
     * The caller's list object itself is stored, so addProducts and clearProducts change the same
     * list the caller holds.
     */
    private ArrayList<CustomerProduct> products;
    /**
     * Maps each type code to its products in original list order; groupProducts rebuilds it from
     * scratch.
     */
    private HashMap<Integer, ArrayList<CustomerProduct>> productsByType;
    /**
     * Distinct type codes in order of first appearance; an index here is the adapter position of a
     * section.
     */
    private ArrayList<Integer> productTypes = new ArrayList<>();
    private ProductSelectionListener productListener;
    private ProductListListener listener;
    private int selectedIndex;
    /**
     * Passed on as the child adapter's detail mode.
     */
    private Boolean showDetails;
    /**
     * Hides each bound section's header and empty view, and is also passed on as the child
     * adapter's selectable flag.
     */
    private Boolean hideHeaders;


    public GroupedProductsAdapter(BaseActivity activity, int layoutId, ArrayList<CustomerProduct> products, ProductListListener listener,
                                  ProductSelectionListener productListener, boolean hideHeaders, int selectedIndex, boolean showDetails) {
        this.activity = activity;
        this.layoutId = layoutId;
        this.products = products;
        this.listener = listener;
        this.productListener = productListener;
        this.selectedIndex = selectedIndex;
        this.showDetails = showDetails;
        this.hideHeaders = hideHeaders;

        buildProductTypes();

        groupProducts();

    }

    /**
     * Returns the group size, or 0 for a type with no group; onBindViewHolder skips binding in
     * that case.
     */
    private Integer getProductCount(Integer type) {
        Integer counter = 0;

        if (productsByType.containsKey(type)) {
            return productsByType.get(type).size();
        }

        return counter;
    }

    // expands or collapses the product list of a section
    private void toggleSection(ProductListHeaderHolder holder) {

        if (holder.productsList.getVisibility() == View.GONE) {
            // The adapter position is read at click time, so the listener gets the row's current
            // position rather than the one it had at bind.
            TabViewToggler.showFirstView(holder.productsList, holder.emptyView, listener, holder.getAdapterPosition());
        } else {
            TabViewToggler.showSecondView(holder.productsList, holder.emptyView, listener, holder.getAdapterPosition());
        }
    }

    /**
     * Maps a product type code to its section title resource, or returns null for any other code.
     * Codes 17 and 1 share the savings title.
     */
    private static Integer getHeaderTitleRes(Integer type) {
        switch (type) {
            case 2:
                return R.string.product_list_header_credit_cards;
            case 3:
                return R.string.product_list_header_debit_cards;
            case 17:
                return R.string.product_list_header_savings;
            case 19:
                return R.string.product_list_prepaid_card;
            case 8:
                return R.string.cheques_consult_title;
            case 12:
                return R.string.product_list_header_loans;
            case 1:
                return R.string.product_list_header_savings;
            case 18:
                return R.string.product_list_header_accounts;
            default:
                return null;
        }
    }

    /*
     * ********************
     *  DATA HANDLING
     * ********************
     */

    private void buildProductTypes() {

        // Starts empty on every call, so a rebuild after addProducts or setProducts keeps no stale
        // types.
        productTypes = new ArrayList<>();

        // Keeps each type once, in first-seen order, using Objects.equals so boxed codes compare
        // by value; e.g. types 18, 2, 18, 1 give [18, 2, 1].
        for (CustomerProduct p : products) {

            Boolean add = true;
            for (Integer i : productTypes) {
                if (Objects.equals(i, p.getType())) {
                    add = false;
                }
            }

            if (add) {
                productTypes.add(p.getType());
            }
        }
    }

    private void groupProducts() {

        productsByType = new HashMap<>();

        // Scans every product once per type, so each product lands in the group of its own type,
        // in list order; e.g. A(18), B(2), C(18) give {18: [A, C], 2: [B]}.
        for (Integer i : productTypes) {

            for (CustomerProduct p : products) {

                if (Objects.equals(p.getType(), i)) {

                    if (!productsByType.containsKey(i)) {
                        // The singleton is copied into an ArrayList because
                        // Collections.singletonList is immutable and the else branch appends to
                        // it.
                        productsByType.put(i, new ArrayList<>(Collections.singletonList(p)));
                    } else {
                        productsByType.get(i).add(p);
                    }
                }
            }
        }
    }

    /*
     * *********************
     *  ADAPTER IMPLEMENTATION
     * *********************
     */

    public void addProducts(ArrayList<CustomerProduct> newProducts) {
        // Appends to the stored list, then rebuilds types and groups; this method does not notify
        // the RecyclerView itself.
        products.addAll(newProducts);
        buildProductTypes();
        groupProducts();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        if (productTypes == null) {
            return 0;
        }
        // One row per distinct type, not one per product.
        return productTypes.size();
    }

    public void clearProducts() {
        // The count is read before the type list is replaced, because the removal notice needs the
        // old row count.
        int oldSize = productTypes.size();
        products.clear();
        productTypes = new ArrayList<>();
        notifyItemRangeRemoved(0, oldSize);
    }

    @Override
    public void onBindViewHolder(final ProductListHeaderHolder holder, int position) {
        if (!productTypes.isEmpty()) {
            final Integer type = productTypes.get(position);

            if (getProductCount(type) != 0) {
                // The child adapter gets a copy of the group, so its list is separate from the one
                // held in productsByType.
                final ArrayList<CustomerProduct> products = new ArrayList<>();
                products.addAll(productsByType.get(type));

                if (hideHeaders) {
                    holder.headerView.setVisibility(View.GONE);
                    holder.emptyView.setVisibility(View.GONE);
                }

                // A type with no mapped title keeps whatever title text the row already shows.
                if (getHeaderTitleRes(type) != null) {
                    holder.titleText.setText(activity.getString(getHeaderTitleRes(type)));
                }

                // e.g. a group of 3 products shows "(3)".
                holder.counterText.setText(MessageFormat.format("({0})", getProductCount(type)));

                // hideHeaders fills the child's selectable parameter and showDetails its detail
                // mode; a new child adapter is built on every bind.
                ProductCardsAdapter adapter = new ProductCardsAdapter(activity, R.layout.adapter_customer_products,
                        products, productListener, hideHeaders, selectedIndex, showDetails);

                holder.productsList.setAdapter(adapter);

                holder.headerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleSection(holder);
                    }
                });

            }
        }
    }

    @Override
    public ProductListHeaderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new ProductListHeaderHolder(v);

    }

    /**
     * Inner rather than static, so it can use the outer activity to build its layout manager.
     */
    public class ProductListHeaderHolder extends RecyclerView.ViewHolder {

        TextView titleText, counterText;
        View headerView, emptyView;
        RecyclerView productsList;

        public ProductListHeaderHolder(View headerView) {
            super(headerView);

            // The headerView field gets the LinearLayout inside the row, not the row view that the
            // parameter of the same name holds.
            this.headerView = (LinearLayout) headerView.findViewById(R.id.header_view_ll);
            this.emptyView = headerView.findViewById(R.id.empty_view);
            this.titleText = (TextView) headerView.findViewById(R.id.customer_products_header_tv);
            this.counterText = (TextView) headerView.findViewById(R.id.customer_products_counter_tv);
            this.productsList = (RecyclerView) headerView.findViewById(R.id.list_products_rv);
            // Each holder gets its own vertical layout manager, since one layout manager cannot
            // serve two RecyclerViews.
            this.productsList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

        }
    }

    /**
     * Handed to TabViewToggler together with a section position whenever a header is tapped.
     */
    public interface ProductListListener {
        void onSectionSelected(int position);

        void onSectionRemoved(int position);
    }

    public void setProducts(ArrayList<CustomerProduct> products) {
        // Replaces the list reference without copying it, then rebuilds types and groups; no
        // RecyclerView notification happens here.
        this.products = products;
        buildProductTypes();
        groupProducts();
    }

}
