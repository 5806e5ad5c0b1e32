/*
 * Shows one saving product with its title, HTML description and image, plus a single subscribe
 * button in a bottom menu. The product comes from the parent manager fragment in portrait, and the
 * arguments override it whenever they are present. Subscribing sends a local broadcast for the
 * subscribe action and, outside portrait, asks the hosting dialog to close through the
 * DialogListener that SavingDetailsDialogFragment registers. onCreateView expects product to be
 * set by then.
 */
package app.savings;

import android.content.Intent;
import android.obledor.com.uicomponents.selectionTabsView.SelectionTabsFragment;
import android.obledor.com.uicomponents.selectionTabsView.SelectionTabsIconButtonObject;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.rallaTix.SavingProduct;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.savingConstitution.SavingConstitutionManagerFragment;
import com.obledor.android.dfcumobile.Private.savingConstitution.RallaTixListFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import callbacks.DialogListener;

import callbacks.ActionCallback;

import broadcast.LocalBroadcastHelper;

import java.util.ArrayList;

public class SavingDetailsFragment extends BaseFragment {

    public static final String ARG_SAVING_PRODUCT_SELECTED = "savingProductSelected";

    /**
     * Set only through setListener; handleSubscribe uses it outside portrait, so the dialog host
     * must set it.
     */
    private DialogListener listener;

    /**
     * Must be non-null before onCreateView, which reads its title and details with no null check.
     */
    private SavingProduct product;

    /**
     * Builds a one-button bottom menu whose callback routes to handleSubscribe.
     */
    private void setupSubscribeButton() {
        ArrayList<SelectionTabsIconButtonObject> tabs = new ArrayList<>();

        ActionCallback callback = new ActionCallback() {
            @Override
            public void onAction() {
                handleSubscribe();
            }
        };

        SelectionTabsIconButtonObject subscribeButton = new SelectionTabsIconButtonObject(getResources()
                .getString(R.string.savings_constitution_subscribe), callback, R.drawable.bb_add);
        tabs.add(subscribeButton);


        SelectionTabsFragment tabsFragment = SelectionTabsFragment.newInstance(tabs);
        // Replacing in the child manager keeps one menu even if this runs again.
        getChildFragmentManager().beginTransaction().replace(R.id.bottom_menu_subscribe_fl, tabsFragment).commit();
    }


    /**
     * The broadcast is sent only while attached to an activity; listeners registered for the
     * subscribe action receive it.
     */
    private void handleSubscribe() {

        if (getActivity() != null) {
            LocalBroadcastHelper.getInstance(getActivity()).sendBroadcast(new Intent(RallaTixListFragment.OPEN_SUBSCRIBE_ACTION));
        }

        // Outside portrait this fragment is hosted in a dialog, which is closed
        if(!isPortrait())
            listener.onDismissRequested();

    }

    public static SavingDetailsFragment newInstance(SavingProduct selection) {
        SavingDetailsFragment frag = new SavingDetailsFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG_SAVING_PRODUCT_SELECTED, selection);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Shows the back arrow only when hosted by PrivateActivity, hides the favourites toolbar only
     * when attached, and always hides the cart.
     */
    @Override
    public void resetToolbar() {
        if (getActivity() != null) {
            if(getActivity() instanceof PrivateActivity){
                ((PrivateActivity) getActivity()).showBackArrow();
            }
            hideFavouritesToolbar();
        }
        hideCart();
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resetToolbar();
        // A retained instance keeps product and listener across configuration changes.
        setRetainInstance(true);

        // In portrait under the manager fragment, the product is taken from that parent first.
        if(isPortrait() && getParentFragment() instanceof SavingConstitutionManagerFragment){
            SavingConstitutionManagerFragment savingConstitutionManagerFragment = (SavingConstitutionManagerFragment) getParentFragment();
            if (savingConstitutionManagerFragment != null) {
                product = savingConstitutionManagerFragment.getSavingProduct();
            }
        }

        // Arguments, when present, overwrite the product taken from the parent.
        if (getArguments() != null) {
            product = (SavingProduct) getArguments().getSerializable(ARG_SAVING_PRODUCT_SELECTED);
        }

        // The menu is set up here, so it is built once per instance and not again on each view
        // creation.
        setupSubscribeButton();

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_create_new_saving_details_container, container, false);

        TextView productName = v.findViewById(R.id.saving_product_name_tv);
        TextView productDescription = v.findViewById(R.id.saving_product_description_tv);

        productName.setText(product.getProductTitle());
        // An empty or null description leaves the text view as the layout defines it; otherwise
        // the HTML is rendered.
        if (!TextUtils.isEmpty(product.getProductDetails()))
            productDescription.setText(Html.fromHtml(product.getProductDetails()));

        ImageView productImage = v.findViewById(R.id.saving_product_image_iv);
        ImageLoader imageLoader = SessionInformation.getInstance().getImageLoader();
        // Images are cached in memory and on disk, and the default loan image shows while loading,
        // on failure and for an empty URI.
        DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .showImageForEmptyUri(R.drawable.ic_loan_default_img)
                .showImageOnFail(R.drawable.ic_loan_default_img)
                .showImageOnLoading(R.drawable.ic_loan_default_img)
                .build();
        // With no image URL no load starts, and the view keeps whatever the layout sets.
        if (product.getImage() != null)
            imageLoader.displayImage(product.getImage(), productImage, imageOptions);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The title is set on each resume so it returns after other screens change the toolbar.
        setToolbarTitle(getResources().getString(R.string.savings_constitution_product_title));
    }
}
