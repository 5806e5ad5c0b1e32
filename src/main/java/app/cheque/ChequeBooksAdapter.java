/*
 * Shows cheque books in a list whose row layout is chosen by the caller, and opens a cheque book's
 * details when a row is tapped. On phones a row shows name, cheque number range and expiry date,
 * and a tap starts GenericDetailsActivity. Elsewhere the row also shows the issue date, and a tap
 * opens a TransactionDetailsDialog. addCheques and clearCheques change the backing list and notify
 * only the affected range, so rows animate instead of being rebound in full.
 */
package app.cheque;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.cheques.ChequeBook;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.genericDetails.GenericDetailsActivity;

import app.util.DateHelper;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import app.ui.transaction.TransactionDetailsDialog;

public class ChequeBooksAdapter extends RecyclerView.Adapter<ChequeBooksAdapter.ChequeViewHolder> {

    /**
     * Used as the fragment tag when the details dialog is shown.
     */
    private static final String TAG = "a";
    private List<ChequeBook> cheques;
    private BaseActivity activity;
    /**
     * Supplied by the caller. The holder looks up all four view ids in it, although phone rows
     * never fill the issue date view.
     */
    private int layoutResId;

    public ChequeBooksAdapter(BaseActivity activity, int layout, List<ChequeBook> cheques) {
        this.activity = activity;
        this.layoutResId = layout;
        this.cheques = cheques;
    }

    @Override
    public int getItemCount() {
        return cheques == null ? 0 : cheques.size();
    }

    /**
     * Appends after the current last item. For example, 3 existing books plus 2 new ones gives
     * notifyItemRangeInserted(3, 2). The list passed to the constructor must be non-null and must
     * support addAll.
     */
    public void addCheques(ChequeBook[] cheqBooks) {
        int previousLastPosition = cheques.size();
        cheques.addAll(previousLastPosition, Arrays.asList(cheqBooks));
        notifyItemRangeInserted(previousLastPosition, cheqBooks.length);
    }

    public void clearCheques() {
        // The count is read before clear() so the removal notice covers every row that was shown.
        int previousLastPosition = cheques.size();
        this.cheques.clear();
        notifyItemRangeRemoved(0, previousLastPosition);
    }

    @Override
    public void onBindViewHolder(ChequeViewHolder holder, int position) {
        ChequeBook cheque = cheques.get(position);
        // Both branches show the "first - last" cheque range and the expiry date, with "-" when
        // the date does not format. Only the non-phone branch adds the issue date, and it sets
        // that value without a null fallback.
        if (CoreApplicationClass.isPhone()) {
            holder.nameText.setText(cheque.getName());
            holder.firstChequeText.setText(String.format("%s - %s", cheque.getFirstChequeId(), cheque.getLastChequeId()));
            String expirationDate = DateHelper.formatParsedDateTime(cheque.getExpirationDate());
            holder.expirationDateText.setText(expirationDate != null ? expirationDate : "-");
        } else {
            holder.firstChequeText.setText(String.format("%s - %s", cheque.getFirstChequeId(), cheque.getLastChequeId()));
            holder.issueDateText.setText(DateHelper.formatParsedDateTime(cheque.getIssueDate()));
            holder.nameText.setText(cheque.getName());
            String expirationDate = DateHelper.formatParsedDateTime(cheque.getExpirationDate());
            holder.expirationDateText.setText(expirationDate != null ? expirationDate : "-");
        }
    }

    @Override
    public ChequeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(layoutResId, parent, false);
        return new ChequeViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inner class so that onClick can reach the adapter's activity and list.
     */
    public class ChequeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView firstChequeText;
        TextView issueDateText;
        TextView nameText;
        TextView expirationDateText;

        public ChequeViewHolder(View itemView) {
            super(itemView);
            firstChequeText = itemView.findViewById(R.id.cheque_first_cheque_tv);
            issueDateText = itemView.findViewById(R.id.cheque_emission_date_tv);
            nameText = itemView.findViewById(R.id.cheque_name_tv);
            expirationDateText = itemView.findViewById(R.id.cheque_valid_date_tv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // On phones the cheque book is cast to Serializable and passed as the "objectDetails"
            // extra, which requires ChequeBook to implement Serializable. Other devices open a
            // dialog through the activity's fragment manager instead.
            if (CoreApplicationClass.isPhone()) {
                Intent genericDetailsIntent = new Intent(activity, GenericDetailsActivity.class);
                genericDetailsIntent.putExtra("objectDetails", (Serializable) cheques.get(getAdapterPosition()));
                activity.startActivity(genericDetailsIntent);
            } else {
                TransactionDetailsDialog.newForChequeBook(cheques.get(getAdapterPosition())).show(activity.getSupportFragmentManager(), TAG);
            }
        }
    }
}
