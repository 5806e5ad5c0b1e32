/*
 * Shows product items as a selectable list: the row at selectedPosition gets the selected
 * rounded-border background, and every other row gets the plain one. A tap passes the tapped
 * GenericItem to the ItemSelectionListener, records its position as the new selection and redraws
 * all rows. CustomerProductsAdapter creates one of these each time it binds its group row.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.dfcumobile.BaseActivity;

import app.listeners.ItemSelectionListener;

import java.util.ArrayList;

public class SelectableProductAdapter extends RecyclerView.Adapter<SelectableProductAdapter.ProductViewHolder> {
    private ArrayList<GenericItem> items;
    private BaseActivity context;
    private int layoutRes;
    private ItemSelectionListener listener;
    private int selectedPosition;

    /**
     * Package-private, so only classes in app.ui.adapters can construct it.
     */
    SelectableProductAdapter(BaseActivity context, int layoutRes, ArrayList<GenericItem> items,
                             ItemSelectionListener listener, int selectedPosition) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.items = items;
        this.listener = listener;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public int getItemCount() {

        // A null list counts as zero rows.
        if (items == null) {
            return 0;
        }

        return items.size();
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // Made visible on every bind, whatever state a recycled holder arrived with.
        holder.accountLayout.setVisibility(View.VISIBLE);

        GenericItem item = items.get(position);
        holder.nameTextView.setText(item.getDescription());

        // Both branches set a background, so a recycled row that was highlighted loses the
        // highlight when it is bound to another position.
        if (selectedPosition == position) {
            holder.accountLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_border_round_corners_selected));

        } else {
            holder.accountLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_border_round_corners));
        }
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);

        return new ProductViewHolder(v);
    }

    /**
     * Non-static so onClick can update the adapter's selectedPosition and call its
     * notifyDataSetChanged.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameTextView;
        RelativeLayout accountLayout;


        public ProductViewHolder(View view) {
            super(view);
            this.accountLayout = (RelativeLayout) view.findViewById(R.id.account_rl);
            this.nameTextView = (TextView) view.findViewById(R.id.product_name);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A tap before the layout pass that follows notifyDataSetChanged finds no adapter
            // position, and is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The listener hears of the item before the highlight moves. notifyDataSetChanged then
            // rebinds every row, so the previously selected row goes back to the plain background.
            // Example: with selection 0, a tap on row 2 swaps the backgrounds of rows 0 and 2.
            listener.onItemSelected(items.get(getAdapterPosition()));
            selectedPosition = getAdapterPosition();
            notifyDataSetChanged();
        }
    }
}
