/*
 * Shows a list of FAQ entries in a RecyclerView, where each row has a title and an answer that
 * opens on demand. onCreateViewHolder inflates the row layout given to the constructor, and the
 * holder looks up its title, icon, answer frame and header. onBindViewHolder copies the entry at
 * that position into the holder and resets the row to closed. Tapping the header then shows the
 * answer by adding a new WebView built from the stored HTML, or hides it by removing that WebView.
 * The list passed in is read in place, so its size and order drive both the row count and the
 * binding.
 */
package app.faq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.response.contents.ResponseContent;

import java.util.List;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {

    private Context context;
    private int layoutId;
    private List<ResponseContent.ResponseContentResult> results;
    private View itemView;

    /**
     * The layoutId must contain the four ids the holder looks up. If one is missing, findViewById
     * returns null and the first use of that field throws a NullPointerException.
     */
    public FaqAdapter(Context context, int layoutId, List<ResponseContent.ResponseContentResult> results) {
        this.context = context;
        this.layoutId = layoutId;
        this.results = results;
    }

    @Override
    public void onBindViewHolder(FaqAdapter.FaqViewHolder itemHolder, int position) {
        ResponseContent.ResponseContentResult result = results.get(position);
        itemHolder.titleView.setText(result.getTitle());
        // Stores the HTML and collapses the row. No WebView is created until the header is tapped,
        // so scrolling never renders answers.
        itemHolder.htmlContent = result.getValueAsHtml();
        // Holders are recycled, so one may still hold an open WebView from a different entry.
        // Emptying the frame here stops a row from showing another question's answer.
        itemHolder.contentFrame.removeAllViews();
        itemHolder.contentFrame.setVisibility(View.GONE);
        itemHolder.expandImageView.setImageResource(R.drawable.ic_open);
    }

    @Override
    public FaqAdapter.FaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        itemView = view;
        return new FaqAdapter.FaqViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an entry gets a different id whenever the list order
        // changes.
        return position;
    }

    public class FaqViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView titleView;
        private ImageView expandImageView;
        private FrameLayout contentFrame;
        private String htmlContent;
        private View headerView;

        public FaqViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.faq_title_text_view);
            this.expandImageView = (ImageView) view.findViewById(R.id.faq_expand_image_view);
            this.contentFrame = (FrameLayout) view.findViewById(R.id.web_content_frame);
            this.headerView = view.findViewById(R.id.faq_header_container);
            // Toggles the answer: collapsing drops the WebView, expanding loads the HTML into a new one
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(contentFrame.getVisibility() == View.VISIBLE){
                        contentFrame.removeAllViews();
                        expandImageView.setImageResource(R.drawable.ic_open);
                        contentFrame.setVisibility(View.GONE);
                    } else {
                        contentFrame.setVisibility(View.VISIBLE);
                        // A new WebView is made on every expand, so scroll position and page state
                        // are lost between a collapse and the next expand.
                        WebView content = new WebView(context);
                        // The base and history URLs are null, and the stored string is loaded as
                        // text/html in UTF-8.
                        content.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
                        contentFrame.addView(content);
                        expandImageView.setImageResource(R.drawable.ic_hide);
                    }
                }
            });

        }

        @Override
        public void onClick(View v) {
        }
    }

}
