/*
 * Builds one header row per product section, showing the section total, a title chosen by product
 * type, the shared currency and a background color taken from the chart colors at the same
 * position. Each header row holds its own nested list, which gets a new VelmeTorListAdapter built
 * for that section's product type, so the section's items appear under their header. The sections
 * list and both chart data objects are kept by reference and handed unchanged to every nested
 * adapter.
 */
package financial.overview;

import android.app.Activity;
import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.dialogs.DividerItemDecoration;
import app.velmetor.VelmeTorChartFragment.ChartData;
import app.model.integratedposition.IntegratedPositionProductObject;
import app.util.CurrencyFormatter;

import com.dfcu.android.dfcumobile.R;

import java.util.ArrayList;

public class VelmeTorAdapter extends RecyclerView.Adapter<VelmeTorAdapter.HeaderViewHolder> {


    private Activity activity;
    private ArrayList<IntegratedPositionProductObject> sections;
    private String currency;
    /**
     * Colors are indexed by section position, so this must hold at least as many colors as there
     * are sections.
     */
    private ChartData colorGroups;
    /**
     * Not used by the header itself; passed to each nested list, where its labels are matched
     * against item descriptions to color the items.
     */
    private ChartData titleGroups;

    public VelmeTorAdapter(Activity activity, ArrayList<IntegratedPositionProductObject> sections,
                                    ChartData colorGroups,
                                    ChartData titleGroups, String currency) {
        this.activity = activity;
        this.colorGroups = colorGroups;
        this.titleGroups = titleGroups;
        this.sections = sections;
        this.currency = currency;
    }

    @Override
    public VelmeTorAdapter.HeaderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View v = layoutInflater.inflate(R.layout.adapter_financial_overview_header_list, viewGroup, false);

        return new HeaderViewHolder(v);
    }

    @Override
    public void onBindViewHolder(HeaderViewHolder holder, int position) {
        // The product type picks both the header strings and which section the nested adapter
        // later looks up.
        int sectionType = sections.get(position).getProductType();
        // The total is passed to the formatter as its toString text, not as a number.
        String totalValue = sections.get(position).getTotalValue().toString();
        CurrencyFormatter.applyAmountToViews(holder.balanceView, totalValue, null, currency);

        // Only types 1, 3 and 6 set text; with any other type the title and type views are left
        // untouched.
        switch (sectionType) {
            case 1:
                holder.titleView.setText(activity.getString(R.string.integrated_position_all_current_accounts));
                holder.accountTypeView.setText(activity.getString(R.string.integrated_position_current_accounts));
                break;
            case 3:
                holder.titleView.setText(activity.getString(R.string.integrated_position_all_saving_accounts));
                holder.accountTypeView.setText(activity.getString(R.string.integrated_position_saving_accounts));
                break;
            case 6:
                holder.titleView.setText(activity.getString(R.string.integrated_position_all_loans));
                holder.accountTypeView.setText(activity.getString(R.string.integrated_position_loans));
                break;
            default:
                break;
        }
        holder.currencyView.setText(currency);
        // The color index follows adapter position; for example, the third section takes
        // colors.get(2), whatever its product type.
        holder.headerView.setBackgroundColor(colorGroups.getColors().get(position));
        holder.listView.setLayoutManager(new LinearLayoutManager(activity));
        holder.listView.addItemDecoration(new DividerItemDecoration(activity));

        // The nested adapter receives the whole sections list and finds its own section by the
        // first product type that matches sectionType.
        VelmeTorListAdapter adapter = new VelmeTorListAdapter(sections, titleGroups, sectionType, currency);
        holder.listView.setAdapter(adapter);

    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Holds the header row's views, looked up once when the row is inflated and reused on every
     * bind.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView accountTypeView;
        TextView titleView;
        TextView balanceView;
        TextView currencyView;
        View headerView;
        SuperRecyclerView listView;

        public HeaderViewHolder(View view) {
            super(view);
            accountTypeView = view.findViewById(R.id.financial_overview_header_list_account_type_tv);
            titleView = view.findViewById(R.id.financial_overview_header_list_title_tv);
            balanceView = view.findViewById(R.id.financial_overview_header_list_balance_tv);
            currencyView = view.findViewById(R.id.financial_overview_header_list_currency_tv);
            headerView = view.findViewById(R.id.financial_overview_header_list_view);
            listView = view.findViewById(R.id.financial_overview_list_srv);

        }
    }

}
