/*
 * Shows a smart plan product with its description, image, minimum amount and interest, plus a
 * subscribe button. In portrait the product, the content list and an account information request
 * all come from the parent BelteDorAccountOpeningManagerFragment, and a successful response
 * replaces the product and redraws the amounts. A product passed as an argument replaces the one
 * taken from the parent. Pressing subscribe sends a local broadcast and, outside portrait, closes
 * the hosting ProductDetailsDialog through DialogListener.
 */
package app.beltedor;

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
import android.widget.ScrollView;
import android.widget.TextView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.secondaryAccountOpening.belteDorAccountOpening.BelteDorAccountOpeningManagerFragment;
import com.obledor.android.dfcumobile.Private.secondaryAccountOpening.belteDorAccountOpening.BelteDorProductsFragment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelteDorAccountInformation;
import com.obledor.android.dfcumobile.objects.DFCUProduct;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import callbacks.DialogListener;
import callbacks.ResponseCallback;

import app.ui.TextFormatter;

import callbacks.ActionCallback;

import broadcast.LocalBroadcastHelper;

import java.util.ArrayList;

/**
 * Shows a smart plan product's description, image, minimum amount and interest, plus a subscribe
 * button. In portrait it sits under BelteDorAccountOpeningManagerFragment. Otherwise it is built
 * from a product argument, as ProductDetailsDialog does.
 */
public class BelteDorDetailsFragment extends BaseFragment {

    /**
     * Identifies this fragment's requests to the parent manager; it is the same for every instance
     * of the class.
     */
    private static final Integer FRAGMENT_ID = BelteDorDetailsFragment.class.hashCode();

    private DFCUProduct product;

    private TextView minAmountView, interestView;

    /**
     * Only set in portrait, from the parent fragment, which is also the only path that requests
     * account information.
     */
    private BelteDorAccountOpeningManagerFragment parentManagerFragment;
    private ArrayList<ResponseContent.ResponseContentResult> contentList;

    /**
     * Set when the instance is constructed, so it already exists when onCreate passes it along.
     * The failure branch passes this same field again, once.
     */
    private ResponseCallback<ResponseBelteDorAccountInformation> responseCallback = createResponseCallback();
    /**
     * Never reset, so each instance retries a failed request at most once.
     */
    private boolean responseRetried;

    private DialogListener dialogListener;
    private void setupSubscribeTab() {

        ArrayList<SelectionTabsIconButtonObject> buttonList = new ArrayList<>();

        // The lambda calls onSubscribeClicked each time the single tab button is pressed.
        ActionCallback subscribeCallback =  () -> onSubscribeClicked();

        SelectionTabsIconButtonObject subscribeButton = new SelectionTabsIconButtonObject(getResources().getString(R.string.savings_constitution_subscribe), subscribeCallback, R.drawable.bb_add);
        buttonList.add(subscribeButton);

        SelectionTabsFragment button = SelectionTabsFragment.newInstance(buttonList);

        // Replacing rather than adding keeps one button fragment in the container when this method
        // runs again.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.bottom_menu_subscribe_fl, button)
                .commit();
    }

    private void onSubscribeClicked() {

        if (getActivity() != null) {
            // Other screens pick up the subscribe request by listening for OPEN_SUBSCRIBE_FILTER.
            LocalBroadcastHelper.getInstance(getActivity()).sendBroadcast(new Intent(BelteDorProductsFragment.OPEN_SUBSCRIBE_FILTER));
        }

        // Outside portrait this fragment lives inside ProductDetailsDialog, which set
        // dialogListener and now closes.
        if (!isPortrait()) {
            dialogListener.onDismissRequested();
        }
    }

    public static BelteDorDetailsFragment newInstance(DFCUProduct dfcuProduct) {
        Bundle args = new Bundle();

        BelteDorDetailsFragment fragment = new BelteDorDetailsFragment();
        // Same key that ProductDetailsDialog uses for its own arguments and that onCreate reads
        // here.
        args.putSerializable("savingProductSelected", dfcuProduct);
        fragment.setArguments(args);
        return fragment;
    }

    private ResponseCallback<ResponseBelteDorAccountInformation> createResponseCallback() {
        return new ResponseCallback<ResponseBelteDorAccountInformation>() {
            @Override
            public void onFailure(String message, ErrorObj error) {
                // retry the request once
                if (responseRetried) {
                    return;
                }
                responseRetried = true;
                parentManagerFragment.loadBelteDorAccountInformation(FRAGMENT_ID, responseCallback);
            }

            @Override
            public void onSuccess(ResponseBelteDorAccountInformation response) {
                // The response result replaces the product held so far, and only the amount and
                // interest views are redrawn.
                product = response.getResult();
                showProductDetails();
            }
        };
    }

    /**
     * Interest is written as the label, a space, the formatted value and a percent sign. The
     * strings come from this fragment's context.
     */
    private void showProductDetails() {
        // The formatted minimum balance is placed into the string resource as its argument, for
        // example into a text such as the label followed by the amount.
        minAmountView.setText(requireContext().getString(R.string.secondary_account_details_characteristics_min_amount, TextFormatter.formatMoneyCeil(product.getMinBalance())));
        interestView.setText(requireContext().getString(R.string.secondary_account_details_characteristics_interest) + " " + TextFormatter.formatMoneyCeil(product.getMaxInterest())+"%");
    }

    @Override
    public void resetToolbar() {
        super.resetToolbar();
        // The back arrow is shown only when the host is PrivateActivity; the cart is hidden in any
        // host.
        if (getActivity() instanceof PrivateActivity) {
            ((PrivateActivity) getActivity()).showBackArrow();
        }
        hideCart();
    }

    public void setDialogListener(ProductDetailsDialog parent) {
        this.dialogListener = parent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resetToolbar();
        // The instance is kept across configuration changes, so product, contentList and
        // responseRetried survive rotation.
        setRetainInstance(true);



        // The parent is cast without a type check, so in portrait this fragment must be a child of
        // the manager fragment.
        if(isPortrait()){
            parentManagerFragment = (BelteDorAccountOpeningManagerFragment) getParentFragment();
            if (parentManagerFragment != null) {
                product = parentManagerFragment.getSelectedProduct();
                contentList = parentManagerFragment.getContentResults();
                parentManagerFragment.loadBelteDorAccountInformation(FRAGMENT_ID, responseCallback);
            }
        }

        if(getArguments() != null && getArguments().containsKey("savingProductSelected")){
            product = (DFCUProduct) getArguments().getSerializable("savingProductSelected");
        }
        // Built during onCreate, so the subscribe button exists before the view is shown.
        setupSubscribeTab();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_secondary_account_details_container, container, false);

        ImageView image = (ImageView) v.findViewById(R.id.secondary_product_image_iv);
        ImageLoader imageLoader = SessionInformation.getInstance().getImageLoader();

        TextView descriptionView = (TextView) v.findViewById(R.id.secondary_details_product_desc);
        minAmountView = (TextView) v.findViewById(R.id.secondary_details_min_amount);
        interestView = (TextView) v.findViewById(R.id.secondary_details_interest);

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .showImageForEmptyUri(R.drawable.ic_loan_default_img)
                .showImageOnFail(R.drawable.ic_loan_default_img)
                .showImageOnLoading(R.drawable.ic_loan_default_img)
                .build();

        // Content entries are found by product code, component code and currency joined with no
        // separator, for example "P1", "C2" and "EUR" give "P1C2EUR".
        String key = product.getProductCode() + product.getComponentCode() + product.getCurrency();

        // contentList is only filled in portrait, so otherwise the image and description keep
        // their layout defaults.
        if(contentList != null) {
            for (ResponseContent.ResponseContentResult result : contentList) {
                if (key.equals(result.getContentId())) {
                    // The matching entry's portrait image URL is loaded with the default loan
                    // image shown while loading, on failure or for an empty URL.
                    imageLoader.displayImage(result.getContentImage().getUrl().getPortrait(), image, options);

                    // FROM_HTML_MODE_LEGACY is needed from API 24, where the one-argument fromHtml
                    // is deprecated.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        descriptionView.setText(Html.fromHtml(result.getValueAsHtml(), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        descriptionView.setText(Html.fromHtml(result.getValueAsHtml()));
                    }

                    // The description length changes, so the scroll view is redrawn and laid out
                    // again.
                    ScrollView svDetails = (ScrollView) v.findViewById(R.id.scroll_view_details);
                    svDetails.invalidate();
                    svDetails.requestLayout();

                    break;
                } else {
                    // fall back to the first content's image until a match is found
                    imageLoader.displayImage(contentList.get(0).getContentImage().getUrl().getPortrait(), image, options);
                }
            }
        }
        // Fills the amounts from the product known now; a later successful response fills them
        // again.
        showProductDetails();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getString(R.string.smart_plan_account_opening_details_title));
    }
}
