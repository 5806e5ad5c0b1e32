/*
 * Supplies date headers for a sticky-header transaction list: rows whose dates format to the same
 * string get the same header id, so they are grouped under one header. The header shows the
 * localized "today" string when the date equals today's date printed as dd-MM-yyyy; otherwise it
 * shows day, full month name and year in the resolved locale, uppercased. The transaction list is
 * held by reference, so it follows the caller's list.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.accounts.AccountTransaction;

import app.util.DateHelper;
import app.util.LocaleUtils;

import ui.stickyheader.StickyHeaderAdapter;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class StickyDateHeaderAdapter implements StickyHeaderAdapter<StickyDateHeaderAdapter.DateHeaderViewHolder>
{
    private List<AccountTransaction> dates;
    private Context context;

    public StickyDateHeaderAdapter(Context context, List<AccountTransaction> datesList)
    {
        this.context = context;
        this.dates = datesList;
    }

    @Override
    public long getHeaderId(int adapterPosition)
    {
        // The header id is the hashCode of the formatted date string; String.valueOf turns a null
        // result into "null", so all undated rows share one id.
        return String.valueOf(DateHelper.formatParsedDateTime(dates.get(adapterPosition).getDateTime())).hashCode();
    }

    @Override
    public void onBindHeaderViewHolder(StickyDateHeaderAdapter.DateHeaderViewHolder holder, int headerPosition)
    {
        // headerPosition is used as an index into dates, so it must be a valid adapter position
        // for this list.
        String parsedDate = DateHelper.formatParsedDateTime(dates.get(headerPosition).getDateTime());
        String dateToShow = "";

        DateTimeFormatter today = DateTimeFormat.forPattern("dd-MM-yyyy");
        DateTime calendar = new DateTime();

        if (parsedDate != null) {
            // Today is detected by matching the formatted date against today printed with the
            // dd-MM-yyyy pattern, so this only matches when formatParsedDateTime uses the same
            // pattern.
            if (parsedDate.equalsIgnoreCase(today.print(calendar)))
                dateToShow = context.getString(R.string.general_today);
            else {
                // The date is rebuilt from the raw value with Joda's DateTime(Object) constructor,
                // then day, month name and year are printed with the resolved locale and joined
                // with spaces.
                AbstractDateTime calendarToShow = new DateTime(dates.get(headerPosition).getDateTime());
                dateToShow = calendarToShow.toString("dd", LocaleUtils.resolveLanguageRegion().getLocale()) + " " +
                        calendarToShow.toString("MMMM", LocaleUtils.resolveLanguageRegion().getLocale()) + " " +
                        calendarToShow.toString("yyyy", LocaleUtils.resolveLanguageRegion().getLocale());

            }
        }
        // A null formatted date leaves dateToShow empty, giving a blank header.
        holder.dateText.setText(dateToShow.toUpperCase());
    }

    @Override
    public DateHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent)
    {
        return new DateHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.transactions_date_header, parent, false));
    }

    public static class DateHeaderViewHolder extends RecyclerView.ViewHolder
    {

        TextView dateText;

        public DateHeaderViewHolder(View item)
        {
            super(item);
            dateText = (TextView) item.findViewById(R.id.transactions_date_tv);

        }
    }

    /**
     * Empties the list in place; since it is the object passed in, the caller's list is emptied
     * too.
     */
    public void clearDates()
    {
        dates.clear();
    }

}
