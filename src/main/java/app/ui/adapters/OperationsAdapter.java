/*
 * Shows operations as icon-and-title rows. Tapping one calls PageRouter.navigate with that item's
 * goto action and the shared PageData, then asks the DismissDialogListener to dismiss the dialog.
 * Icon and title come from resource ids held by each OperationItem, and a null operations list
 * gives zero rows.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.objects.OperationItem;
import com.obledor.android.dfcumobile.objects.PageData;

import app.filter.PageRouter;
import listeners.DismissDialogListener;

import java.util.List;

public class OperationsAdapter extends RecyclerView.Adapter<OperationsAdapter.OperationViewHolder> {
    private DismissDialogListener listener;
    private int layoutRes;
    private List<OperationItem> operations;
    private BaseActivity activity;
    private PageData pageData;

    /**
     * pageData is handed unchanged to every navigation this adapter starts.
     */
    public OperationsAdapter(BaseActivity activity, int layoutRes, List<OperationItem> operations, PageData pageData, DismissDialogListener listener) {
        this.activity = activity;
        this.layoutRes = layoutRes;
        this.operations = operations;
        this.pageData = pageData;
        this.listener = listener;
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public int getItemCount() {
        return operations != null ? operations.size() : 0;
    }

    @Override
    public void onBindViewHolder(OperationViewHolder holder, int position) {
        OperationItem item = operations.get(position);
        holder.thumbnailView.setImageDrawable(this.activity.getResources().getDrawable(item.getIcon()));
        holder.descriptionTextView.setText(this.activity.getString(item.getTitle()));
        // The description is colored main_color on every bind, which replaces whatever color the
        // layout gives it.
        holder.descriptionTextView.setTextColor(activity.getResources().getColor(R.color.main_color));
    }

    @Override
    public OperationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);

        final OperationViewHolder holder = new OperationViewHolder(v);

        // Attached once per holder, the listener reads holder.getAdapterPosition() at tap time, so
        // a recycled holder opens the operation it currently shows.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation starts before the dialog is dismissed.
                PageRouter.navigate(activity, operations.get(holder.getAdapterPosition()).getGotoAction(), pageData, true);
                listener.dismissDialog();
            }
        });

        return holder;
    }

    /**
     * Uses the favourite_* view ids, so layoutRes must provide at least favourite_description_tv
     * and favourite_thumbnail_iv for binding.
     */
    public static class OperationViewHolder extends RecyclerView.ViewHolder {
        TextView typeTextView;
        TextView descriptionTextView;
        TextView amountTextView;
        ImageView thumbnailView;

        public OperationViewHolder(View view) {
            super(view);
            this.typeTextView = (TextView) view.findViewById(R.id.favourite_type_tv);
            this.descriptionTextView = (TextView) view.findViewById(R.id.favourite_description_tv);
            this.amountTextView = (TextView) view.findViewById(R.id.favourite_amount_tv);
            this.thumbnailView = (ImageView) view.findViewById(R.id.favourite_thumbnail_iv);
        }
    }
}
