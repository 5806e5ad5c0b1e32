/*
 * Supplies month headers for the timeline view of operations under the sticky-header adapter
 * contract. On tablets only, the constructor computes a side padding that centres a fixed-width
 * timeline column on the screen. getHeaderId groups rows by month and year of creation.
 * onBindHeaderViewHolder adjusts the layout for right-to-left and 600dp screens, applies the
 * padding and writes the short month and year. context is set only in onCreateHeaderViewHolder, so
 * binding on the 600dp right-to-left path depends on a header view having been created first.
 */
package app.transactions2;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.dfcumobile.BaseActivity;

import app.util.LocaleUtils;

import calendar.CalendarHelper;

import datetimebase.CalendarValue;

import ui.stickyheader.StickyHeaderAdapter;

import java.util.List;

public class TimelineHeaderAdapter implements StickyHeaderAdapter<TimelineHeaderAdapter.TimelineHeaderViewHolder> {

    private int itemPadding = 0;
    private Context context;
    private List<Operation> operations;

    public TimelineHeaderAdapter(BaseActivity activity, List<Operation> operations) {
        this.operations = operations;

        if(!CoreApplicationClass.isPhone()) {
            int itemWidth;
            // A screen exactly 600dp wide uses timeline_item_width; any other tablet width uses
            // the 720 variant.
            if (CoreApplicationClass.getScreenWidthDp() == 600) {
                itemWidth = activity.getResources().getDimensionPixelSize(R.dimen.timeline_item_width);
            } else {
                itemWidth = activity.getResources().getDimensionPixelSize(R.dimen.timeline_item_width_tab_720);
            }
            Point size = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(size);
            // Half the leftover width goes on each side to centre the column; for example, a
            // 1280px screen and a 600px item give 340px of padding.
            itemPadding = (size.x - itemWidth)/2;
        }
    }

    @Override
    public long getHeaderId(int position) {
        CalendarHelper date = new CalendarHelper(operations.get(position).getCreationDate());
        // Uses the month abbreviation and year without the app locale. Rows in the same month
        // share this string and so share a header id.
        String dateStr = date.format("MMM yyyy");
        return dateStr.hashCode();
    }

    @Override
    public TimelineHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transactions_timeline_header, parent, false);
        context = parent.getContext();

        return new TimelineHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(TimelineHeaderViewHolder viewholder, int position) {

        if (CoreApplicationClass.isPhone()) {
            if (CoreApplicationClass.isRtl()) {
                // On right-to-left phones the header content is aligned to the right.
                viewholder.layout.setGravity(Gravity.RIGHT | Gravity.END);
            }
        }

        if (CoreApplicationClass.getScreenWidthDp() == 600) {

            if (CoreApplicationClass.isRtl()) {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                Point p = new Point();
                int screenWidth = metrics.widthPixels;

                ViewGroup.LayoutParams layoutParams;

                String density = String.valueOf(screenWidth);
                // Only screens at least 1280px wide get the empty spacer resized to the timeline
                // date width.
                if(screenWidth >= 1280) {
                    layoutParams = viewholder.emptyView.getLayoutParams();
                    layoutParams.width = (int) context.getResources().getDimension(R.dimen.timeline_date_width);
                    viewholder.emptyView.setLayoutParams(layoutParams);
                }
            }
        }

        if(!CoreApplicationClass.isPhone()) {
            // Uses the same padding on both sides, so the header sits over the centred column.
            viewholder.itemView.setPadding(itemPadding, 0, itemPadding, 0);
        }

        CalendarValue date = new CalendarHelper(operations.get(position).getCreationDate());
        // Month and year go to separate views and use the app's locale, unlike the key built in
        // getHeaderId.
        viewholder.monthText.setText(date.format("MMM", LocaleUtils.getInstance().getLocale()));
        viewholder.yearText.setText(date.format("yyyy", LocaleUtils.getInstance().getLocale()));
    }


    // View holders

    public static class TimelineHeaderViewHolder extends RecyclerView.ViewHolder {

        TextView monthText;
        TextView yearText;
        LinearLayout layout;
        View emptyView;

        public TimelineHeaderViewHolder(View view) {
            super(view);
            layout = (LinearLayout) view.findViewById( R.id.activity_main_layout_ll );
            emptyView = view.findViewById(R.id.empty_view);
            monthText = view.findViewById(R.id.month_tv);
            yearText = view.findViewById(R.id.year_tv);
        }
    }

}
