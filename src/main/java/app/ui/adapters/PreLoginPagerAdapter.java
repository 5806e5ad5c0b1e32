/*
 * Feeds a pre-login carousel from ResponseContentResult items, each page showing a title, a
 * description and a link. getCount reports Integer.MAX_VALUE, so the pager keeps offering new
 * pages. instantiateItem fills each new page from the item at currentIndex and then advances that
 * index. Tapping a page opens its link text in a viewing app when the text looks like a web URL.
 */
package app.ui.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.response.contents.ResponseContent;

import java.util.ArrayList;

public class PreLoginPagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<ResponseContent.ResponseContentResult> items;
    private LayoutInflater inflater;
    private int currentIndex = 0;

    public PreLoginPagerAdapter(Context context,
                                ArrayList<ResponseContent.ResponseContentResult> items) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View layout = inflater.inflate(R.layout.pre_login_pager_item, container, false);
        TextView titleTextView;
        TextView descriptionTextView;
        TextView urlTextView;

        // With a null or empty list, the inflated page is returned blank and is not added to the
        // container.
        if (this.items != null && this.items.size() > currentIndex) {
            titleTextView = (TextView) layout.findViewById(R.id.title_tv);
            descriptionTextView = (TextView) layout.findViewById(R.id.description_tv);
            urlTextView = (TextView) layout.findViewById(R.id.url_tv);

            titleTextView.setText(this.items.get(currentIndex).getTitle());
            descriptionTextView.setText(this.items.get(currentIndex).getDescription());
            urlTextView.setText(this.items.get(currentIndex).getLink());

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The link is read back from the tapped page's own url_tv rather than from the
                    // item list, so it always matches what that page shows.
                    String url = ((TextView) v.findViewById(R.id.url_tv)).getText().toString();

                    // Only text matching Patterns.WEB_URL starts an ACTION_VIEW intent; anything
                    // else, or a link no app can open, is ignored.
                    if (Patterns.WEB_URL.matcher(url).matches()) {
                        if (!url.contains("://"))
                            url = "http://" + url;
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        try {
                            context.startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            // No app can open this link; leave the page as it is.
                        }
                    }
                }
            });

            container.addView(layout);

            // Pages cycle through the items independently of the pager position
            if (currentIndex >= this.items.size() - 1) {
                // Example with three items: successive pages show items 0, 1, 2, 0, 1, so swiping
                // back to a destroyed page rebuilds it with whatever item comes next, not the one
                // it showed before.
                currentIndex = 0;
            } else {
                currentIndex++;
            }
        }

        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Empties the list object passed to the constructor, so the caller's list is emptied as well;
     * no pager change notification is sent.
     */
    public void clear() {
        if (this.items != null) this.items.clear();
    }
}
