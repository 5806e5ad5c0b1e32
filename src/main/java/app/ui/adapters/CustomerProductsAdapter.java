/*
 * Lists product items inside a single group row, since getItemCount is fixed at 1. Binding that
 * row builds a nested SelectableProductAdapter over a copy of the current items, passing on the
 * item-selection listener and the starting selectedPosition. A click on the group's header toggles
 * the product list through TabViewToggler, which receives the ProductGroupListener and the row
 * position. setItems and addItems change the held list but send no change notification, so the
 * nested list only sees them on the next bind.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.dfcumobile.BaseActivity;

import app.listeners.ItemSelectionListener;
import app.ui.TabViewToggler;

import java.util.ArrayList;

public class CustomerProductsAdapter extends RecyclerView.Adapter<CustomerProductsAdapter.GroupViewHolder> {
    private int layoutRes;
    private ArrayList<GenericItem> items;
    private ProductGroupListener listener;
    private ItemSelectionListener itemListener;
    private BaseActivity activity;
    private int selectedPosition;

    public CustomerProductsAdapter(BaseActivity activity, int layoutRes, ArrayList<GenericItem> items,
                                   ProductGroupListener listener, ItemSelectionListener itemListener, int selectedPosition) {
        this.activity = activity;
        this.layoutRes = layoutRes;
        this.items = items;
        this.listener = listener;
        this.itemListener = itemListener;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);

        return new GroupViewHolder(v);

    }

    /**
     * Replaces the list reference only; the nested adapter keeps the copy made at its last bind
     * until onBindViewHolder runs again.
     */
    public void setItems(ArrayList<GenericItem> items) {
        this.items = items;
    }

    /**
     * Appends in place, so a list passed to the constructor or to setItems is also changed for
     * whoever owns it.
     */
    public void addItems(ArrayList<GenericItem> item) {
        this.items.addAll(item);
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, int position) {

        // A fresh copy on each bind keeps the nested adapter's list apart from later setItems or
        // addItems calls.
        ArrayList<GenericItem> data = new ArrayList<>();
        data.addAll(items);

        // Header and empty view are hidden on every bind, whatever state a recycled holder arrived
        // with.
        holder.headerView.setVisibility(View.GONE);
        holder.emptyView.setVisibility(View.GONE);

        // A new nested adapter is made on each bind, so its highlighted row starts again from this
        // adapter's selectedPosition.
        SelectableProductAdapter adapter = new SelectableProductAdapter(activity, R.layout.adapter_generic_items, data,
                itemListener, selectedPosition);

        holder.productsList.setAdapter(adapter);

        holder.headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleGroup(holder);
            }
        });

    }

    private void toggleGroup(CustomerProductsAdapter.GroupViewHolder holder) {
        // The product list's visibility picks the branch: GONE calls showFirstViewFromDetail, and
        // VISIBLE or INVISIBLE calls showSecondViewFromDetail.
        if (holder.productsList.getVisibility() == View.GONE) {
            TabViewToggler.showFirstViewFromDetail(holder.productsList, holder.emptyView, listener, holder.getAdapterPosition());
        } else {
            TabViewToggler.showSecondViewFromDetail(holder.productsList, holder.emptyView, listener, holder.getAdapterPosition());
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Non-static so the constructor can use the adapter's activity to build the nested list's
     * vertical LinearLayoutManager.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {

        View headerView;
        TextView headerTextView;
        TextView counterTextView;
        RecyclerView productsList;
        View emptyView;

        public GroupViewHolder(View view) {
            super(view);
            this.headerView = (LinearLayout) view.findViewById(R.id.header_view_ll);
            this.emptyView = view.findViewById(R.id.empty_view);
            this.headerTextView = (TextView) view.findViewById(R.id.customer_products_header_tv);
            this.counterTextView = (TextView) view.findViewById(R.id.customer_products_counter_tv);
            this.productsList = (RecyclerView) view.findViewById(R.id.list_products_rv);
            this.productsList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        }
    }

    public interface ProductGroupListener {
        void onItemSelected(int position);

        void onItemRemoved(int position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
