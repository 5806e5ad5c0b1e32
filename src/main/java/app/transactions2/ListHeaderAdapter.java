/*
 * Supplies month headers for a sticky-header transaction list. getHeaderId turns each operation's
 * creation date into a month-year key, so neighbouring rows from the same month share one id.
 * onCreateHeaderViewHolder inflates the header row, and onBindHeaderViewHolder writes the
 * upper-cased month and year into it. Header ids and header text are both read by position from
 * the list given to the constructor.
 */
package app.transactions2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.operations.Operation;

import app.util.DateHelper;
import app.util.LocaleUtils;

import calendar.CalendarHelper;

import app.text.DateFormatFactory;

import ui.stickyheader.StickyHeaderAdapter;

import java.util.List;

public class ListHeaderAdapter implements StickyHeaderAdapter<ListHeaderAdapter.ListHeaderViewHolder> {

    private List<Operation> operations;

    public ListHeaderAdapter(List<Operation> operations) {
        this.operations = operations;
    }

    @Override
    public long getHeaderId(int position) {
        // Formats the date as month-year digits and hashes the string. Two operations in the same
        // month and year give equal strings and so equal ids; the day and time play no part.
        String date = DateFormatFactory.forPattern("MM-yyyy").format(new CalendarHelper(operations.get(position).getCreationDate()));
        return date.hashCode();
    }

    @Override
    public ListHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transactions_list_header_adapter, parent, false);
        return new ListHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(ListHeaderViewHolder holder, int position) {
        // Stays null when DateHelper cannot format the creation date, and the text view is then
        // left showing whatever it held before.
        String headerFormattedDate = null;
        if (DateHelper.formatDate(operations.get(position).getCreationDate()) != null) {
            CalendarHelper dateTime = new CalendarHelper(operations.get(position).getCreationDate());

            // Builds the full month name, a space, then the four-digit year, both in the app's
            // locale; the result is upper-cased before display.
            headerFormattedDate = dateTime.format("MMMM", LocaleUtils.getInstance().getLocale())+ " "
                    + dateTime.format("yyyy", LocaleUtils.getInstance().getLocale());
        }

        if (headerFormattedDate != null) {
            holder.dateText.setText(headerFormattedDate.toUpperCase());
        }
    }


    // View holders

    public static class ListHeaderViewHolder extends RecyclerView.ViewHolder {

        TextView dateText;

        public ListHeaderViewHolder(View view) {
            super(view);
            dateText = view.findViewById(R.id.transactions_date_tv);
        }
    }

}
