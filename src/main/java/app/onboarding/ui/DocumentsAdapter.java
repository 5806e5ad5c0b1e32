/*
 * Lists contracting documents in a RecyclerView, showing each document's title and an icon loaded
 * through the image loader shared by the session. A tap on a row reports the row's adapter
 * position to the CarouselListener.
 */
package app.onboarding.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.onBoarding.ContractingDocuments;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import listeners.CarouselListener;

import java.util.List;

public class DocumentsAdapter extends RecyclerView.Adapter<DocumentsAdapter.DocumentViewHolder> {

    private List<ContractingDocuments> documents;
    private LayoutInflater inflater;
    private CarouselListener listener;
    /**
     * Fetched once, on the first bind, from the SessionInformation singleton and reused after
     * that.
     */
    private ImageLoader imageLoader;

    public DocumentsAdapter(Context context, List<ContractingDocuments> documents, CarouselListener listener) {
        inflater = LayoutInflater.from(context);
        this.documents = documents;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(DocumentViewHolder holder, final int position) {
        holder.titleTv.setText(documents.get(position).getDocumentTitle());

        if (imageLoader == null)
            imageLoader = SessionInformation.getInstance().getImageLoader();

        // Built on every bind; the same default drawable serves for an empty URI, a failed load
        // and loading, and resetting the view clears the image of a recycled row.
        DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .showImageForEmptyUri(R.drawable.ic_loan_default_img)
                .showImageOnFail(R.drawable.ic_loan_default_img)
                .showImageOnLoading(R.drawable.ic_loan_default_img)
                .build();

        // Rows without an icon URL skip loading entirely.
        if (documents.get(position).getIconUrl() != null) {

            String imageURL;

            imageURL = documents.get(position).getIconUrl();
            imageLoader.displayImage(imageURL, holder.iconIv, imageOptions);
        }
    }

    @Override
    public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the parent's context and not attached, as RecyclerView requires.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_on_boarding_document_item, parent, false);
        return new DocumentViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return documents == null ? 0 : documents.size();
    }

    public class DocumentViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        ImageView iconIv;

        public DocumentViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.document_tv);
            iconIv = (ImageView) itemView.findViewById(R.id.document_iv);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the position at click time, which can be
                    // RecyclerView.NO_POSITION while the layout is changing.
                    listener.onItemClicked(getAdapterPosition());
                }
            });
        }
    }
}
