/*
 * Fills a RecyclerView with loan products, one row per ResponseContentResult, showing its title,
 * description and thumbnail. Rows are inflated from the layout id passed to the constructor. The
 * shared image loader is fetched from SessionInformation on the first bind and reused after that.
 * Each row's button opens the item's link in a browser when the link matches the web URL pattern.
 */
package loan;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LoanProductAdapter extends RecyclerView.Adapter<LoanProductAdapter.LoanProductViewHolder> {

    private LoginActivity activity;
    private List<ResponseContent.ResponseContentResult> results;
    private int layoutId;
    private ImageLoader imageLoader;

    /**
     * The click handler reads the link from results at click time, so it uses the item now at this
     * row's position rather than the one bound when the holder was created.
     */
    public class LoanProductViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView descriptionText;
        ImageView thumbnail;
        Button knowMoreButton;
        public LoanProductViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.loan_product_thumbnail_iv);
            nameText = view.findViewById(R.id.loan_product_name_tv);
            descriptionText = view.findViewById(R.id.loan_product_description_tv);
            knowMoreButton = view.findViewById(R.id.know_more_button);
            knowMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url =  results.get(getAdapterPosition()).getLink();
                    // Only links that match the web URL pattern are opened. Any other link, or
                    // one no app can open, makes the click do nothing.
                    if (Patterns.WEB_URL.matcher(url).matches())
                    {
                        if (!url.contains("://"))
                            url = "http://" + url;
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            activity.startActivity(browserIntent);
                        } catch (ActivityNotFoundException e) {
                            // No app can open this link; leave the list as it is.
                        }
                    }
                }
            });
        }
    }

    /**
     * The list is kept by reference, so later changes to it show only after a notify call on this
     * adapter.
     */
    public LoanProductAdapter(LoginActivity activity, int layoutId, List<ResponseContent.ResponseContentResult> results) {
        this.activity = activity;
        this.layoutId = layoutId;
        this.results = results;
    }

    @Override
    public void onBindViewHolder(LoanProductViewHolder viewHolder, int position) {
        final ResponseContent.ResponseContentResult result = results.get(position);
        viewHolder.nameText.setText(result.getTitle());
        viewHolder.descriptionText.setText(result.getDescription());

        // The loader is fetched lazily on the first bind and kept for later rows.
        if(imageLoader == null)
            imageLoader = SessionInformation.getInstance().getImageLoader();

        // The default loan image shows while loading, on failure and for a null URL; resetting the
        // view first stops a recycled row from briefly showing the previous item's picture.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .showImageForEmptyUri(R.drawable.ic_loan_default_img)
                .showImageOnFail(R.drawable.ic_loan_default_img)
                .showImageOnLoading(R.drawable.ic_loan_default_img)
                .build();

        if (result.getContentImage() != null) {
            String imageUrl = result.getContentImage().getUrl().getLarge();
            imageLoader.displayImage(imageUrl, viewHolder.thumbnail, options);
        } else {
            // Passing null still goes through the loader, which then shows the empty-URI image
            // configured above.
            imageLoader.displayImage(null, viewHolder.thumbnail, options);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return results == null ? 0 : results.size();
    }

    @Override
    public LoanProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflatedView = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        return new LoanProductViewHolder(inflatedView);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes if the list is reordered.
        return position;
    }
}
