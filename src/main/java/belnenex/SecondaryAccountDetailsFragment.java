/*
 * Shows the details of one savings product and lets the user start opening that account type. In
 * onCreate, the product and the content list come from the parent manager fragment, and a product
 * passed in the arguments takes precedence. The bottom button sends a local broadcast that leaves
 * handling to whoever listens for the subscribe action. onCreateView fills in the product name,
 * and an image and HTML description taken from the content entry whose id matches the product, or
 * from the first entry otherwise.
 */
package belnenex;

import android.content.Intent;
import android.obledor.com.uicomponents.selectionTabsView.SelectionTabsFragment;
import android.obledor.com.uicomponents.selectionTabsView.SelectionTabsIconButtonObject;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Public.belneNex.BelneNexManagerFragment;
import com.obledor.android.dfcumobile.Public.belneNex.RallaTixListFragment;
import com.obledor.android.dfcumobile.objects.DFCUProduct;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import broadcast.LocalBroadcastHelper;
import callbacks.ActionCallback;
import onboarding.OnBoardingKeyOwner;

import java.util.ArrayList;

public class SecondaryAccountDetailsFragment extends BaseFragment {

    private static final Integer belneNexKey = OnBoardingKeyOwner.class.hashCode();
    private View rootView;
    private TextView productNameView, descriptionView;

    //The saving product selected
    private DFCUProduct product;
    /**
     * Content entries supplied by the parent manager. The first entry serves as the general
     * fallback when no entry matches the product.
     */
    private ArrayList<ResponseContent.ResponseContentResult> contentResults;

    private BelneNexManagerFragment parentManager;

    public SecondaryAccountDetailsFragment() {
    }

    /**
     * Builds a single-button bottom menu and places it in the bottom menu container. onCreate
     * calls this, so the child fragment is added before any view exists.
     */
    private void setupBottomMenu() {
        ArrayList<SelectionTabsIconButtonObject> bottomButtonsList = new ArrayList<>();
        ActionCallback callback = new ActionCallback() {
            @Override
            public void onAction() {
                // Opening is not done here. The broadcast lets a listening fragment take over.
                sendOpenAccountBroadcast();
            }
        };
        bottomButtonsList.add(new SelectionTabsIconButtonObject(getResources().getString(R.string.digital_onboarding_open_this_account_type), callback, R.drawable.bb_add));

        SelectionTabsFragment bottomMenuFragment = SelectionTabsFragment.newInstance(bottomButtonsList);
        bottomMenuFragment.backgroundColor = R.color.main_color;


        // The replace swaps out any fragment already in the container, so repeated calls leave one
        // menu rather than stacking them.
        getChildFragmentManager().beginTransaction().replace(R.id.bottom_menu_subscribe_fl, bottomMenuFragment).commit();
    }

    private void sendOpenAccountBroadcast() {
        // getActivity is null once the fragment is detached. In that case the tap sends nothing.
        if (getActivity() != null) {
            LocalBroadcastHelper.getInstance(getActivity()).sendBroadcast(new Intent(RallaTixListFragment.OPEN_SUBSCRIBE_ACTION));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetToolbar();
        // Retained instances survive configuration changes, so this setup and the fields it fills
        // are not repeated on rotation.
        setRetainInstance(true);

        // The parent must be a BelneNexManagerFragment or absent, otherwise the cast throws.
        parentManager = (BelneNexManagerFragment) getParentFragment();
        if (parentManager != null) {
            product = parentManager.getSelectedAccount();
            contentResults = parentManager.getContentResults();
        }

        // A product in the arguments overrides the one taken from the parent. The content list
        // still comes only from the parent.
        if (getArguments() != null && getArguments().containsKey("savingProductSelected")) {
            product = (DFCUProduct) getArguments().getSerializable("savingProductSelected");
        }

        setupBottomMenu();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_secondary_account_opening_details_container, container, false);
        productNameView = (TextView) rootView.findViewById(R.id.secondary_product_name_tv);
        descriptionView = (TextView) rootView.findViewById(R.id.saving_product_description_tv);

        // Requires a product from the parent or the arguments by this point.
        productNameView.setText(product.getProductDescription());

        ImageView productImageView = (ImageView) rootView.findViewById(R.id.secondary_product_image_iv);
        ImageLoader imageLoader = SessionInformation.getInstance().getImageLoader();
        
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .showImageForEmptyUri(R.drawable.ic_loan_default_img)
                .showImageOnFail(R.drawable.ic_loan_default_img)
                .showImageOnLoading(R.drawable.ic_loan_default_img)
                .build();

        // Joins code, component and currency with no separator, for example "10", "2" and "EUR"
        // give "102EUR", which is compared with each content id.
        String productTempId = product.getProductCode() + product.getComponentCode() + product.getCurrency();

        // With a null or empty list the loop does nothing, so the image and description keep their
        // layout defaults.
        if (contentResults != null) {
            for (ResponseContent.ResponseContentResult contentResult : contentResults) {
                //Try to find a content for the specific product selected, if found match, display that image and text
                if (productTempId.equals(contentResult.getContentId())) {
                    imageLoader.displayImage(contentResult.getContentImage().getUrl().getPortrait(), productImageView, options);

                    // API 24 added the fromHtml overload that takes flags. Older devices use the
                    // single-argument form.
                    if (Build.VERSION.SDK_INT >= 24) {
                        descriptionView.setText(Html.fromHtml(contentResult.getValueAsHtml(), Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        descriptionView.setText(Html.fromHtml(contentResult.getValueAsHtml()));
                    }
                    // Stop here so later entries don't overwrite the matching content
                    break;
                } else {
                    //Load the first content, which is the general default one.
                    imageLoader.displayImage(contentResults.get(0).getContentImage().getUrl().getPortrait(), productImageView, options);

                    if (Build.VERSION.SDK_INT >= 24) {
                        descriptionView.setText(Html.fromHtml(contentResults.get(0).getValueAsHtml(), Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        descriptionView.setText(Html.fromHtml(contentResults.get(0).getValueAsHtml()));
                    }
                }
            }
        }

        return rootView;
    }
}
