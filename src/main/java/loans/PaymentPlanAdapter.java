/*
 * Shows a list of loan payments in a RecyclerView, one row per payment with its description, date,
 * currency and formatted amount, and opens that payment's details when a row is tapped. The
 * adapter keeps the list it is given and changes it in place through addPayments and
 * clearPayments, each of which tells the RecyclerView exactly which range changed. A tap opens the
 * details as a full activity on phones and as a dialog otherwise.
 */
package loans;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.loans.LoanPayment;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.genericDetails.GenericDetailsActivity;

import app.ui.transaction.TransactionDetailsDialog;
import app.util.CurrencyFormatter;
import app.util.DateHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PaymentPlanAdapter extends RecyclerView.Adapter<PaymentPlanAdapter.PaymentViewHolder> {
    private static final String TAG = "a";

    /**
     * Row layout inflated for every view holder, so it must contain the four ids looked up in
     * PaymentViewHolder.
     */
    private int layoutId;
    /**
     * Can be null until the first addPayments, and getItemCount reports 0 in that case.
     */
    private List<LoanPayment> payments;
    private BaseActivity activity;

    public PaymentPlanAdapter(BaseActivity activity, int layoutId, List<LoanPayment> payments) {
        this.activity = activity;
        this.layoutId = layoutId;
        this.payments = payments;
    }


    @Override
    public int getItemCount() {
        if (payments == null) {
            return 0;
        } else {
            return payments.size();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addPayments(LoanPayment[] payments) {
        if (this.payments == null) {
            this.payments = new ArrayList<>();
        }
        // New rows go at the end: with 3 payments held and 2 added, insertPosition is 3 and rows 3
        // and 4 are announced as inserted.
        int insertPosition = this.payments.size();

        this.payments.addAll(insertPosition, Arrays.asList(payments));
        this.notifyItemRangeInserted(insertPosition, payments.length);
    }

    public void clearPayments() {
        if (payments == null) {
            return;
        }
        // The count is read before clearing because afterwards size() is 0 and the removal notice
        // would cover no rows.
        int itemCount = payments.size();
        payments.clear();
        notifyItemRangeRemoved(0, itemCount);
    }

    @Override
    public void onBindViewHolder(PaymentViewHolder holder, int position) {
        LoanPayment payment = payments.get(position);

        holder.descriptionView.setText(payment.getPaymentTypeDescription());
        holder.dateView.setText(DateHelper.formatParsedDateTime(payment.getSituationDate()));
        holder.currencyView.setText(payment.getCurrencyId());
        holder.amountView.setText(CurrencyFormatter.formatCurrency(payment.getPaymentValue(), payment.getCurrencyId(),
                                                                    true, true));
        // Set on every bind because the RecyclerView reuses holders, so each row's amount color is
        // set again here.
        holder.amountView.setTextColor(activity.getResources().getColor(R.color.main_color));
    }

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new PaymentViewHolder(v);
    }

    public class PaymentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView descriptionView, amountView, currencyView, dateView;

        public PaymentViewHolder(View v) {
            super(v);

            descriptionView = v.findViewById(R.id.payment_plan_list_view_adapter_description);
            amountView = v.findViewById(R.id.payment_plan_list_view_adapter_amount);
            currencyView = v.findViewById(R.id.payment_plan_list_view_adapter_currency);
            dateView = v.findViewById(R.id.payment_plan_list_view_adapter_date);

            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if(CoreApplicationClass.isPhone()) {
                Intent i = new Intent(activity, GenericDetailsActivity.class);
                // The payment is passed under the "objectDetails" extra, so LoanPayment must be
                // Serializable or this cast throws.
                i.putExtra("objectDetails", (Serializable) payments.get(getAdapterPosition()));
                activity.startActivity(i);
            }else {
                TransactionDetailsDialog.newForLoanPayment(payments.get(getAdapterPosition()))
                        .show(activity.getSupportFragmentManager(), TAG);
            }
        }
    }
}
