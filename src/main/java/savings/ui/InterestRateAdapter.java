/*
 * RecyclerView adapter listing saving interest rates, one row each showing the period in days, the
 * minimum amount with its currency, and the percentage rate. It marks one row with a selection
 * icon. Tapping a row sends its position to the IntCallback, stores it as selectedPosition, and
 * rebinds every row so the icon moves to the tapped row only. The initial selection comes from the
 * constructor.
 */
package savings.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.rallaTix.SavingInterestRate;
import com.obledor.android.dfcumobile.BaseActivity;

import app.util.AmountFormatter;

import callback.IntCallback;

import java.util.ArrayList;

public class InterestRateAdapter extends RecyclerView.Adapter<InterestRateAdapter.InterestRateViewHolder> {

    private int itemLayoutId;
    private ArrayList<SavingInterestRate> rates;
    private IntCallback listener;
    private BaseActivity activity;
    private String currency;
    /**
     * This is the row that shows the selection icon. A value that matches no position, such as -1,
     * leaves every icon hidden.
     */
    private int selectedPosition;

    public InterestRateAdapter(BaseActivity activity, int itemLayoutId, ArrayList<SavingInterestRate> rates, IntCallback listener, String currency, int selectedPosition) {
        this.activity = activity;
        this.itemLayoutId = itemLayoutId;
        this.rates = rates;
        this.listener = listener;
        this.currency = currency;
        this.selectedPosition = selectedPosition;

    }

    @Override
    public InterestRateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
        return new InterestRateViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(final InterestRateViewHolder holder, int position) {
        final SavingInterestRate rate = rates.get(position);

        //PERIOD
        holder.periodText.setText(String.format("%s %s", rate.getNumberOfDaysAt().toString(), activity.getResources().getString(R.string.general_days)));


        //AMOUNT
        holder.amountText.setText(String.format("%s %s %s", activity.getResources().getString(R.string.general_from_uppercase), AmountFormatter.formatDecimals(rate.getValueForm(), 2), currency));


        //RATE
        String interestRateString = rate.getInterestRate();

        // "%%" is a literal percent sign. If formatDecimals returns "5.50", the text reads
        // "5.50%".
        holder.rateText.setText(String.format("%s%%", AmountFormatter.formatDecimals(interestRateString, 2)));

        // INVISIBLE keeps the icon's space, so row content does not shift when the selection moves
        // between rows.
        if (selectedPosition == position)
            holder.selectedIcon.setVisibility(View.VISIBLE);
        else
            holder.selectedIcon.setVisibility(View.INVISIBLE);


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return rates == null ? 0 : rates.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable across changes to the list.
        return position;
    }

    public class InterestRateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView periodText, amountText, rateText;
        ImageView selectedIcon;

        public InterestRateViewHolder(View itemView) {
            super(itemView);
            selectedIcon = (ImageView) itemView.findViewById(R.id.selected_iv);
            periodText = (TextView) itemView.findViewById(R.id.interest_rate_period_tv);
            amountText = (TextView) itemView.findViewById(R.id.interest_rate_amount_tv);
            rateText = (TextView) itemView.findViewById(R.id.interest_rate_rate_tv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap before the layout pass that follows notifyDataSetChanged finds no adapter
            // position, and is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The callback runs before selectedPosition changes. The full refresh then redraws
            // both the previously selected row and the new one.
            listener.onIntReceived(getAdapterPosition());
            selectedPosition = getAdapterPosition();
            notifyDataSetChanged();
        }
    }
}
