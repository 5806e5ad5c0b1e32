/*
 * Gives a sticky-header list a date header for each calendar day on which cart transactions were
 * created. getHeaderId reduces each item's creation timestamp to a day string and hashes it, so
 * consecutive items from the same day share one header. onCreateHeaderViewHolder inflates the
 * header. onBindHeaderViewHolder writes the localized "added on" date into it. Both methods treat
 * the position one past the last item specially: it gets id 0 and its header is hidden.
 */
package app.cart2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;
import com.obledor.android.dfcumobile.MobileApplicationClass;

import app.util.DateHelper;
import app.util.LocaleUtils;

import calendar.CalendarHelper;
import app.text.DateFormatFactory;
import app.util.date.DateFormatter;

import ui.stickyheader.StickyHeaderAdapter;

import instant.DateInstant;

import java.util.List;

public class CartTransactionsHeaderAdapter implements StickyHeaderAdapter<CartTransactionsHeaderAdapter.HeaderViewHolder> {

    private List<CartTransactionItem> transactions;

    public CartTransactionsHeaderAdapter(List<CartTransactionItem> transactions) {
        this.transactions = transactions;
    }

    @Override
    public long getHeaderId(int position) {
        // A new formatter is created on every call. Only day, month and year are kept, so times
        // within one day collapse to the same string.
        DateFormatter formatter = DateFormatFactory.forPattern("dd-MM-yyyy");
        // A position equal to size() is one past the last transaction. It gets header id 0 instead
        // of indexing out of range.
        if (position == transactions.size())
            return 0;
        else
            return formatter.print(DateHelper.parseIsoDateTime(transactions.get(position).getCreated())).hashCode();
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transactions_list_header_adapter, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder viewholder, int position) {
        // Matches the trailing-slot case in getHeaderId. That header is hidden rather than bound.
        if (position == transactions.size()) {
            viewholder.itemView.setVisibility(View.GONE);
            return;
        }

        String date = null;
        // The creation timestamp is used only if DateHelper can parse and format it. Otherwise
        // date stays null and the header text is left as it was.
        if (DateHelper.formatParsedDateTime(transactions.get(position).getCreated()) != null) {
            DateInstant calendar = new CalendarHelper(transactions.get(position).getCreated());
            // Day, month and year are formatted separately in the resolved app locale, then joined
            // with hyphens after the "added on" string.
            String day = calendar.format("dd", LocaleUtils.resolveLanguageRegion().getLocale());
            String month = calendar.format("MM", LocaleUtils.resolveLanguageRegion().getLocale());
            String year = calendar.format("yyyy", LocaleUtils.resolveLanguageRegion().getLocale());
            date = MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.transactionCart_addedOn) + " " + day + "-" + month + "-" + year;
        }

        if (date != null) {
            viewholder.dateText.setText(date);
        }
    }

    /**
     * Static because it needs nothing from the adapter.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView dateText;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            dateText = itemView.findViewById(R.id.transactions_date_tv);
        }
    }
}
