/*
 * RecyclerView adapter that lists products for one of four screens, chosen by which constructor
 * built it. Three constructors take a DFCUProduct list; the RallaTixListFragment one takes content
 * results, and its items carry their own title, image and description. Binding fills each row's
 * name, thumbnail and description, and product rows look up their image and description in the
 * owning fragment's content results by a key built from the product. The details button selects
 * the row and either advances the screen's manager on phones or opens a details dialog otherwise.
 * The subscribe button selects the row and sends a local broadcast.
 */
package productadapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.secondaryAccountOpening.fixedDepositOpening.FixedDepositProductsFragment;
import com.obledor.android.dfcumobile.Private.secondaryAccountOpening.savingAccountOpening.CurrentAccountOpeningManagerFragment;
import com.obledor.android.dfcumobile.Private.secondaryAccountOpening.savingAccountOpening.SavingAccountOpeningManagerFragment;
import com.obledor.android.dfcumobile.Private.secondaryAccountOpening.belteDorAccountOpening.BelteDorProductsFragment;
import com.obledor.android.dfcumobile.Public.belneNex.RallaTixListFragment;
import com.obledor.android.dfcumobile.objects.DFCUProduct;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import accountopening.AccountOpeningDetailsDialog;
import accountopening.AccountOpeningProductsFragment;
import app.fixeddeposit.FixedDepositDialogFragment;
import app.beltedor.ProductDetailsDialog;
import app.ui.ClickThrottle;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

    /**
     * Inflated for every row, so the layout must contain all five view IDs that ProductViewHolder
     * looks up.
     */
    private int                                                           layoutId;
    private BaseActivity                                                  activity;
    /**
     * Each constructor sets exactly one of these four fragments and leaves the others null; which
     * one is non-null decides binding and click behaviour.
     */
    private AccountOpeningProductsFragment                                accountOpeningFragment;
    private RallaTixListFragment                                    belneNexFragment;
    private FixedDepositProductsFragment                                  fixedDepositFragment;
    private BelteDorProductsFragment                                     belteDorFragment;
    /**
     * Null when built for RallaTixListFragment, which getItemCount relies on to fall through to
     * contents.
     */
    private List<DFCUProduct>                                             products;
    /**
     * Overwritten on every click of either button in any row.
     */
    private DFCUProduct                                                   selectedProduct;
    /**
     * Set only by the RallaTixListFragment constructor; products is null in that mode.
     */
    private List<ResponseContent.ResponseContentResult>                   contents;
    /**
     * Re-read from the owning fragment on every bind, and also handed to the details dialogs, so a
     * dialog gets the list seen at the most recent bind.
     */
    private ArrayList<ResponseContent.ResponseContentResult>              contentResults;
    /**
     * Fetched from SessionInformation on the first bind and reused after that.
     */
    private ImageLoader                                                   imageLoader;

    public ProductAdapter(AccountOpeningProductsFragment fragment, BaseActivity activity, int layoutId,
                          List<DFCUProduct> data) {
        this.accountOpeningFragment = fragment;
        this.activity = activity;
        this.layoutId = layoutId;
        products = data;
    }

    public ProductAdapter(RallaTixListFragment fragment, BaseActivity activity, int layoutId,
                          ArrayList<ResponseContent.ResponseContentResult> data) {
        this.belneNexFragment = fragment;
        this.activity = activity;
        this.layoutId = layoutId;
        contents = data;
    }

    public ProductAdapter(FixedDepositProductsFragment fragment, BaseActivity activity, int layoutId,
                          List<DFCUProduct> data) {
        this.fixedDepositFragment = fragment;
        this.activity = activity;
        this.layoutId = layoutId;
        products = data;
    }

    public ProductAdapter(BelteDorProductsFragment fragment, BaseActivity activity, int layoutId,
                          List<DFCUProduct> data) {
        this.belteDorFragment = fragment;
        this.activity = activity;
        this.layoutId = layoutId;
        products = data;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = from.inflate(layoutId, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, int position) {
        // A null belneNexFragment means a product-list constructor was used, so rows come from
        // products; otherwise they come from contents.
        if (belneNexFragment == null) {
            DFCUProduct product = products.get(position);
            holder.nameView.setText(product.getProductDescription());

            if (imageLoader == null) {
                imageLoader = SessionInformation.getInstance().getImageLoader();
            }

            // Caches images in memory and on disk, clears the recycled view before loading so an
            // old image does not linger, and shows the same default drawable while loading, on
            // failure and for an empty URI.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .resetViewBeforeLoading(true)
                    .showImageForEmptyUri(R.drawable.ic_loan_default_img)
                    .showImageOnFail(R.drawable.ic_loan_default_img)
                    .showImageOnLoading(R.drawable.ic_loan_default_img)
                    .build();

            if (accountOpeningFragment != null) {
                contentResults = accountOpeningFragment.getContentResults();
            } else if (fixedDepositFragment != null) {
                contentResults = fixedDepositFragment.getContentResults();
            } else if (belteDorFragment != null) {
                contentResults = belteDorFragment.getContentResults();
            } else if (belneNexFragment != null) {
                contentResults = belneNexFragment.getContentResults();
            }

            // Plain concatenation with no separator; for example codes "A1" and "B2" with currency
            // "C3" give "A1B2C3", which must equal a content ID exactly.
            String productKey = product.getProductCode() + product.getComponentCode() + product.getCurrency();

            if (contentResults != null) {
                // Shows the first content until the one matching the product is found
                for (ResponseContent.ResponseContentResult result : contentResults) {
                    // Traced for a list whose third entry matches: entries 0 and 1 each redisplay
                    // entry 0, then entry 2 is displayed and the return ends the bind. With no
                    // match the row keeps entry 0, and with an empty list neither image nor
                    // description is set.
                    if (productKey.equals(result.getContentId())) {
                        imageLoader.displayImage(result.getContentImage().getUrl().getPortrait(), holder.thumbnail, options);
                        holder.descriptionView.setText(result.getDescription());
                        return;
                    } else {
                        imageLoader.displayImage(contentResults.get(0).getContentImage().getUrl().getPortrait(), holder.thumbnail, options);
                        holder.descriptionView.setText(contentResults.get(0).getDescription());
                    }
                }
            }
        } else {
            // In this mode the item itself supplies the title, image URL and description, so no
            // key lookup is done.
            ResponseContent.ResponseContentResult product = contents.get(position);
            holder.nameView.setText(product.getTitle());
            if (imageLoader == null) {
                imageLoader = SessionInformation.getInstance().getImageLoader();
            }

            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .resetViewBeforeLoading(true)
                    .showImageForEmptyUri(R.drawable.ic_loan_default_img)
                    .showImageOnFail(R.drawable.ic_loan_default_img)
                    .showImageOnLoading(R.drawable.ic_loan_default_img)
                    .build();
            contentResults = belneNexFragment.getContentResults();
            // The image and description come from the item, but they are shown only when the
            // fragment's content results are non-null.
            if (contentResults != null) {
                imageLoader.displayImage(product.getContentImage().getUrl().getPortrait(), holder.thumbnail, options);
                holder.descriptionView.setText(product.getDescription());
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The item ID is simply the adapter position.
        return position;
    }

    @Override
    public int getItemCount() {
        // products is checked first; in RallaTixListFragment mode it is null, so the contents size
        // is used, and with neither list the count is 0.
        if (products != null) {
            return products.size();
        } else if (contents != null) {
            return contents.size();
        } else
            return 0;

    }

    /**
     * Precondition: a product-list constructor was used, because products is null otherwise. The
     * size is read before clearing so the removal notice covers every row that was shown.
     */
    public void clearProducts() {
        int size = products.size();
        products.clear();
        notifyItemRangeRemoved(0, size);
    }

    public DFCUProduct getSelectedProduct() {
        return selectedProduct;
    }

    /**
     * Inner, not static, so its listeners read and write the adapter's fields such as
     * selectedProduct and the fragment references.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView  nameView;
        TextView  descriptionView;
        Button    detailsButton;
        Button    subscribeButton;

        public ProductViewHolder(final View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.saving_product_thumbnail_iv);
            nameView = (TextView) view.findViewById(R.id.saving_product_name_tv);
            descriptionView = (TextView) view.findViewById(R.id.saving_product_description_tv);
            detailsButton = (Button) view.findViewById(R.id.view_details_button);
            subscribeButton = (Button) view.findViewById(R.id.subscribe_button);
            // Only the RallaTixListFragment screen relabels the subscribe button; the other
            // screens keep the label from the layout.
            if (belneNexFragment != null) {
                subscribeButton.setText(R.string.digital_onboarding_open_account);
            }
            detailsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (belneNexFragment != null) {
                        // The content item is wrapped in a new DFCUProduct so that selectedProduct
                        // has the same type in every mode.
                        selectedProduct = new DFCUProduct(contents.get(getAdapterPosition()));
                    } else {
                        selectedProduct = products.get(getAdapterPosition());
                    }
                    // Phones move through the manager's fragment flow, and other devices show the
                    // details in a dialog over the current screen.
                    if (CoreApplicationClass.isPhone()) {
                        if (accountOpeningFragment != null) {
                            // Any manager that is not a SavingAccountOpeningManagerFragment is
                            // cast to CurrentAccountOpeningManagerFragment, whose setter has a
                            // different name.
                            if (accountOpeningFragment.getManagerFragment() instanceof SavingAccountOpeningManagerFragment) {
                                ((SavingAccountOpeningManagerFragment) accountOpeningFragment.getManagerFragment()).setSelectedProduct(products.get(getAdapterPosition()));
                            } else {
                                ((CurrentAccountOpeningManagerFragment) accountOpeningFragment.getManagerFragment()).setSelectedSavingProduct(products.get(getAdapterPosition()));
                            }
                            // Called after the selection is stored, so the manager already holds
                            // the product when it advances.
                            accountOpeningFragment.getManagerFragment().goToNextFragment();
                        } else if (fixedDepositFragment != null) {
                            fixedDepositFragment.getManagerFragment().setSelectedProduct(selectedProduct);
                            fixedDepositFragment.getManagerFragment().goToNextFragment();

                        } else if (belteDorFragment != null) {
                            belteDorFragment.getManagerFragment().setSelectedProduct(selectedProduct);
                            belteDorFragment.getManagerFragment().goToNextFragment();
                        } else if (belneNexFragment != null) {
                            belneNexFragment.getBelneNexManager().setSelectedAccount(selectedProduct);
                            belneNexFragment.getBelneNexManager().goToNextFragment();
                        }
                    }

                    else {
                        if (accountOpeningFragment != null) {
                            // With no fragment manager the dialog cannot be shown, and the click
                            // does nothing.
                            if (accountOpeningFragment.getFragmentManager() != null) {
                                // Passes the row's product together with the content results from
                                // the latest bind; all three dialogs use the same tag.
                                AccountOpeningDetailsDialog.newInstance(products.get(getAdapterPosition()), contentResults).show(accountOpeningFragment.getFragmentManager(), "savingDetailsDialog");
                            }
                        } else if (fixedDepositFragment != null) {
                            if (fixedDepositFragment.getFragmentManager() != null) {
                                FixedDepositDialogFragment.newInstance(products.get(getAdapterPosition()), contentResults).show(fixedDepositFragment.getFragmentManager(), "savingDetailsDialog");
                            }
                        } else if (belteDorFragment != null) {
                            if (belteDorFragment.getFragmentManager() != null) {
                                ProductDetailsDialog.newInstance(products.get(getAdapterPosition()), contentResults).show(belteDorFragment.getFragmentManager(), "savingDetailsDialog");
                            }
                        } else if (belneNexFragment != null) {
                            // This screen has no dialog, so it advances the manager just as on
                            // phones, but only while the fragment has a fragment manager.
                            if (belneNexFragment.getFragmentManager() != null) {
                                belneNexFragment.getBelneNexManager().setSelectedAccount(selectedProduct);
                                belneNexFragment.getBelneNexManager().goToNextFragment();
                            }
                        }
                    }

                }
            });

            subscribeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (belneNexFragment != null) {
                        selectedProduct = new DFCUProduct(contents.get(getAdapterPosition()));
                    } else {
                        selectedProduct = products.get(getAdapterPosition());
                    }
                    // Disables the button for a short time so fast repeated taps do not send
                    // several broadcasts.
                    ClickThrottle.disableClickTemporarily(v);
                    // Every mode broadcasts the same AccountOpeningProductsFragment action with no
                    // extras, so the chosen product is available only through getSelectedProduct.
                    LocalBroadcastManager.getInstance(activity).
                            sendBroadcast(new Intent(AccountOpeningProductsFragment.openSubscribeIntentFilter));
                }
            });
        }
    }
}
