/*
 * RecyclerView adapter for saving products. Each row shows a title, a description and a thumbnail
 * loaded through Universal Image Loader, plus details and subscribe buttons. Either tap stores the
 * tapped product in selectedProduct, which the host can read through getSelectedProduct. Details
 * on a phone hands the product to the manager fragment and advances to the next screen. Otherwise
 * it opens a details dialog. Subscribe sends a local broadcast with no extras, so a receiver
 * needing the product must obtain it elsewhere, such as from getSelectedProduct.
 */
package savings.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.rallaTix.SavingProduct;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.savingConstitution.RallaTixListFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import broadcast.LocalBroadcastHelper;

import app.savings.SavingDetailsDialogFragment;

import java.util.List;

public class SavingProductAdapter extends RecyclerView.Adapter<SavingProductAdapter.SavingProductViewHolder> {
    private int itemLayoutId;
    private List<SavingProduct> products;
    private BaseActivity activity;
    private RallaTixListFragment fragment;
    private ImageLoader imageLoader;
    /**
     * This is the product behind the last details or subscribe tap, and null until one occurs.
     */
    private SavingProduct selectedProduct;

    public SavingProductAdapter(RallaTixListFragment fragment, BaseActivity activity, int itemLayoutId, List<SavingProduct> products) {
        this.fragment = fragment;
        this.activity = activity;
        this.itemLayoutId = itemLayoutId;
        this.products = products;
    }

    @Override
    public SavingProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
        return new SavingProductViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(final SavingProductViewHolder holder, int position) {
        final SavingProduct product = products.get(position);

        holder.nameText.setText(product.getProductTitle());
        holder.descriptionText.setText(product.getProductDescription());

        // The loader is fetched from the session on the first bind and reused for later rows.
        if (imageLoader == null)
            imageLoader = SessionInformation.getInstance().getImageLoader();

        // One placeholder covers empty, failed and in-progress loads. resetViewBeforeLoading
        // clears a recycled view, so it does not briefly show another product's image. Images are
        // cached in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .showImageForEmptyUri(R.drawable.ic_loan_default_img)
                .showImageOnFail(R.drawable.ic_loan_default_img)
                .showImageOnLoading(R.drawable.ic_loan_default_img)
                .build();

        String imageRes = null;
        // A null image URI loads as an empty one, so the row shows the default image.
        if (product.getImage() != null) {
            imageRes = product.getImage();
        }
        imageLoader.displayImage(imageRes, holder.thumbnailView, options);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return products == null ? 0 : products.size();
    }

    public SavingProduct getSelectedProduct() {
        return selectedProduct;
    }

    /**
     * Ids are plain positions, not product identities.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Button listeners are attached once per holder. Each one resolves its product at click time
     * from the current adapter position.
     */
    public class SavingProductViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnailView;
        TextView nameText, descriptionText;
        Button detailsButton, subscribeButton;


        public SavingProductViewHolder(View itemView) {
            super(itemView);
            thumbnailView = (ImageView) itemView.findViewById(R.id.saving_product_thumbnail_iv);
            nameText = (TextView) itemView.findViewById(R.id.saving_product_name_tv);
            descriptionText = (TextView) itemView.findViewById(R.id.saving_product_description_tv);
            detailsButton = (Button) itemView.findViewById(R.id.view_details_button);
            subscribeButton = (Button) itemView.findViewById(R.id.subscribe_button);


            detailsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects the row's current place
                    // in the list, not the place it had when bound.
                    selectedProduct = products.get(getAdapterPosition());

                    // On a phone the manager fragment records the product and moves to the next
                    // fragment. Otherwise a modal dialog shows the details.
                    if (CoreApplicationClass.isPhone()) {
                        fragment.getManagerFragment().selectSavingProduct(products.get(getAdapterPosition()));
                        fragment.getManagerFragment().goToNextFragment();
                    } else {
                        DialogFragment productDetailsFragment = SavingDetailsDialogFragment.newInstance(products.get(getAdapterPosition()));
                        // The dialog appears only while the fragment still has a fragment manager.
                        // Otherwise the tap just updates selectedProduct.
                        if (fragment.getFragmentManager() != null)
                            productDetailsFragment.show(fragment.getFragmentManager(), "savingDetailsDialog");
                    }
                }
            });

            subscribeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedProduct = products.get(getAdapterPosition());
                    // The intent carries only the action. The product stays available through
                    // selectedProduct, which is set just before this line.
                    LocalBroadcastHelper.getInstance(activity).sendBroadcast(new Intent(RallaTixListFragment.OPEN_SUBSCRIBE_ACTION));
                }
            });
        }
    }

}
