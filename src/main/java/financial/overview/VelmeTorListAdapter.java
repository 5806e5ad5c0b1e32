/*
 * Lists the items of one product section inside a header row, showing each item's account number,
 * value, the shared currency and a color marker. The section is found on every call by scanning
 * the full sections list for the first entry whose product type equals the type given at
 * construction. Item count and binding rely on that same match, which keeps positions in range.
 * The marker color comes from finding the item's description among the chart labels.
 */
package financial.overview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.velmetor.VelmeTorChartFragment.ChartData;
import app.model.integratedposition.IntegratedPositionProductObject;
import app.util.CurrencyFormatter;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.integratedPosition.Value;

import java.util.ArrayList;

public class VelmeTorListAdapter extends RecyclerView.Adapter<VelmeTorListAdapter.ItemViewHolder> {
    /**
     * Product type that selects which section of the shared list this adapter shows.
     */
    private int sectionType;
    private ArrayList<IntegratedPositionProductObject> sections;
    private String currency;
    private ChartData titleGroups;

    VelmeTorListAdapter(ArrayList<IntegratedPositionProductObject> sections,
                                 ChartData titleGroups, int sectionType, String currency) {
        this.titleGroups = titleGroups;
        this.sectionType = sectionType;
        this.sections = sections;
        this.currency = currency;
    }

    @Override
    public VelmeTorListAdapter.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View v = layoutInflater.inflate(R.layout.adapter_financial_overview_list, viewGroup, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        // These empty defaults are what get bound if no section has a matching type.
        String itemValue = "";
        String accountDescription = "";
        String titleGroup = "";

        // Reads from the first matching section only; getItemCount uses the same match, so
        // position is within that section's items.
        for (IntegratedPositionProductObject section : sections) {
            if (section.getProductType() == sectionType) {
                itemValue = section.getItems().get(position).getValue().toString();
                accountDescription = section.getItems().get(position).getAccountNumber();
                titleGroup = section.getItems().get(position).getDescription();
                break;

            }
            section.getItems().size();
        }

        CurrencyFormatter.applyAmountToViews(holder.balanceView, itemValue, null, currency);
        holder.currencyView.setText(currency);
        // The title shows the account number; the description is used only to pick the color
        // below.
        holder.titleView.setText(accountDescription);
        // There is no break, so if a label appears twice the last match wins; with no match the
        // marker keeps whatever color it had before.
        for (int i = 0; i < titleGroups.getLabels().size(); i++) {
            if (titleGroups.getLabels().get(i).equals(titleGroup)) {
                holder.colorView.setBackgroundColor(titleGroups.getColors().get(i));

            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns the item count of the first section with the same type, or 0 when none matches;
        // with sections of types 1 then 3 and sectionType 3, this is the second section's count.
        for (IntegratedPositionProductObject section : sections) {
            if (section.getProductType() == sectionType) {

                return section.getItems().size();

            }
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView balanceView;
        TextView currencyView;
        View colorView;

        public ItemViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.financial_overview_list_title_tv);
            balanceView = view.findViewById(R.id.financial_overview_list_balance_tv);
            currencyView = view.findViewById(R.id.financial_overview_list_currency_tv);
            colorView = view.findViewById(R.id.financial_overview_list_view);

        }
    }

}
