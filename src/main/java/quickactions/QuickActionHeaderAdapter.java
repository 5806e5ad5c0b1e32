/*
 * Supplies sticky section headers for the quick actions list, splitting items into favourites and
 * all other actions. getHeaderId and onBindHeaderViewHolder apply the same Favourite test to the
 * item at a position, so a header's id and its title agree.
 */
package quickactions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.quickActions.QuickAction;

import java.util.List;

import ui.stickyheader.StickyHeaderAdapter;

public class QuickActionHeaderAdapter implements StickyHeaderAdapter<QuickActionHeaderAdapter.HeaderViewHolder> {

    private List<QuickAction> quickActions;
    private Context context;

    public QuickActionHeaderAdapter(Context context, List<QuickAction> quickActions) {
        this.context = context;
        this.quickActions = quickActions;
    }

    // Favourites and the other quick actions are grouped under separate headers
    @Override
    public long getHeaderId(int position) {
        // The two values only have to differ; any item whose object is not a Favourite, including
        // a null object, gets 200.
        if (quickActions.get(position).getQuickActionObject() instanceof Favourite)
            return 100;
        else
            return 200;
    }

    @Override
    public void onBindHeaderViewHolder(QuickActionHeaderAdapter.HeaderViewHolder viewholder, int position) {
        if (quickActions.get(position).getQuickActionObject() instanceof Favourite)
            viewholder.dateText.setText(context.getString(R.string.quick_actions_list_favorites));
        else
            viewholder.dateText.setText(context.getString(R.string.quick_actions_list_transfers_and_payments));
    }

    @Override
    public QuickActionHeaderAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Reuses the transactions date header layout; its date text view shows the group title
        // here.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transactions_date_header, parent, false);
        return new QuickActionHeaderAdapter.HeaderViewHolder(view);
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        public HeaderViewHolder(View view) {
            super(view);
            dateText = view.findViewById(R.id.transactions_date_tv);
        }
    }
}
