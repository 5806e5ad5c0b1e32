/*
 * Shows a fixed deposit product's minimum amount, interest rate, image and HTML description,
 * together with a single subscribe button. In portrait it takes the product and the content list
 * from its parent manager fragment and asks that manager for fresh product information. The reply
 * replaces the product and refreshes the two text rows. In the dialog it gets the product only
 * from its arguments. The text rows are filled by whichever of onCreate, the network callback or
 * onCreateView runs once both the product and the views exist, and pressing subscribe sends a
 * local broadcast and, outside portrait, asks the hosting dialog to dismiss itself.
 */
package app.fixeddeposit;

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

import accountopening.AccountOpeningProductsFragment;

import app.ui.TextFormatter;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.secondaryAccountOpening.fixedDepositOpening.FixedDepositOpeningManagerFragment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseFixedDepositInformation;
import com.obledor.android.dfcumobile.objects.DFCUProduct;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import callbacks.DialogListener;
import callbacks.ResponseCallback;

import callbacks.ActionCallback;

import broadcast.LocalBroadcastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pre-filled information for the Fixed Deposit product.
 */
public class FixedDepositDetailsFragment extends BaseFragment {

    /**
     * Built at field init so it exists before onCreate issues the request. On error it repeats the
     * same request once.
     */
    private final ResponseCallback<ResponseFixedDepositInformation> fixedDepositCallback = createFixedDepositCallback();
    /**
     * Limits the error retry to one attempt: it is set on the first failure, and any later error
     * is then dropped without a message.
     */
    private boolean fixedDepositRetried;
    /**
     * Tag passed with each manager request; it is the class hash code, so every instance shares
     * the same tag.
     */
    private static final Integer requestTag = FixedDepositDetailsFragment.class.hashCode();

    /**
     * Null until onCreateView runs; updateDetailsText checks both views before writing to them.
     */
    private transient TextView minAmountText;
    private transient TextView interestText;

    /**
     * Set only by the dialog host; notifyClosed uses it only outside portrait, which is where the
     * dialog hosts this fragment.
     */
    private DialogListener listener;

    /**
     * Assigned only on the portrait path of onCreate; the error retry in the callback relies on
     * it, and requests are only issued on that same path.
     */
    private FixedDepositOpeningManagerFragment parentManager;
    private DFCUProduct product;
    /**
     * Server content entries from which onCreateView picks the product's image and description;
     * outside portrait it stays null, so no image or description is loaded there.
     */
    private ArrayList<ResponseContent.ResponseContentResult> contents;

    public void setListener(FixedDepositDialogFragment listener) {
        this.listener = listener;
    }

    /**
     * Puts a one-button tab bar into the bottom container, and the button's action runs
     * notifyClosed. It is called from onCreate, so the child transaction is committed before this
     * fragment's view exists.
     */
    private void addSubscribeButton() {
        ArrayList<SelectionTabsIconButtonObject> list = new ArrayList<>();

        ActionCallback action = new ActionCallback() {
            @Override
            public void onAction() {
                notifyClosed();
            }
        };

        list.add(new SelectionTabsIconButtonObject(getResources().getString(R.string.savings_constitution_subscribe), action, R.drawable.bb_add));
        SelectionTabsFragment fragment = SelectionTabsFragment.newInstance(list);
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.bottom_menu_subscribe_fl, fragment)
                .commit();
    }

    /**
     * The broadcast goes out only while the fragment is attached, because LocalBroadcastHelper
     * needs the activity; the dismiss request does not depend on that check.
     */
    private void notifyClosed() {
        if (getActivity() != null) {
            LocalBroadcastHelper.getInstance(getActivity()).sendBroadcast(new Intent(AccountOpeningProductsFragment.openSubscribeIntentFilter));
        }

        if (!isPortrait()) {
            listener.onDismissRequested();
        }
    }

    /**
     * Stores the product under the same key that onCreate reads back and that the dialog host also
     * uses.
     */
    public static FixedDepositDetailsFragment newInstance(DFCUProduct product) {
        Bundle args = new Bundle();
        final FixedDepositDetailsFragment fragment = new FixedDepositDetailsFragment();
        args.putSerializable("savingProductSelected", product);
        fragment.setArguments(args);
        return fragment;
    }

    private ResponseCallback<ResponseFixedDepositInformation> createFixedDepositCallback() {
        return new ResponseCallback<ResponseFixedDepositInformation>() {
            @Override
            public void onSuccess(ResponseFixedDepositInformation data) {
                // Replaces the product taken from the parent with the server's version; if the
                // views already exist the rows update now, otherwise onCreateView fills them
                // later.
                product = data.getResult();
                updateDetailsText();
            }

            @Override
            public void onError(String message, ErrorObj error) {
                // After a second failure the attempts end silently, with no message to the user.
                if (fixedDepositRetried) {
                    return;
                }
                fixedDepositRetried = true;
                // Reuses this same callback instance, so its retry flag also covers the repeated
                // call.
                parentManager.requestFixedDepositInformation(requestTag, fixedDepositCallback);
            }
        };
    }

    /**
     * Does nothing until both text views are set. The interest label and value are joined by a
     * space, and a "%" sign is appended.
     */
    private void updateDetailsText() {
        if (minAmountText == null || interestText == null) {
            return;
        }
        minAmountText.setText(requireContext().getString(R.string.secondary_account_details_characteristics_min_amount, TextFormatter.formatMoneyCeil(product.getMinBalance())));

        interestText.setText(requireContext().getString(R.string.secondary_account_details_characteristics_interest) + " " + TextFormatter.formatMoneyCeil(product.getMaxInterest()) + "%");
    }

    @Override
    public void resetToolbar() {
        super.resetToolbar();
        hideCart();
        if (getActivity() instanceof PrivateActivity) {
            ((PrivateActivity) getActivity()).showBackArrow();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetToolbar();
        // Keeps this instance across configuration changes, so product, contents and the retry
        // flag survive a rotation.
        setRetainInstance(true);

        // In portrait the fragment lives inside the manager, and the cast expects the parent to be
        // of that manager type.
        if (isPortrait()) {
            parentManager = (FixedDepositOpeningManagerFragment) getParentFragment();
            if (parentManager != null) {
                product = parentManager.getSelectedProduct();
                contents = parentManager.getContentResults();
                parentManager.requestFixedDepositInformation(requestTag, fixedDepositCallback);
            }
        }

        // Runs after the portrait block, so a product passed in the arguments overrides the one
        // from the manager. The updateDetailsText call here does nothing yet, because the views
        // are only set in onCreateView.
        if (getArguments() != null && getArguments().containsKey("savingProductSelected")) {
            product = (DFCUProduct) getArguments().getSerializable("savingProductSelected");
            this.updateDetailsText();
        }

        addSubscribeButton();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_secondary_account_details_container, container, false);
        ImageView productImage = (ImageView) view.findViewById(R.id.secondary_product_image_iv);
        ImageLoader imageLoader = SessionInformation.getInstance().getImageLoader();
        TextView productDesc = (TextView) view.findViewById(R.id.secondary_details_product_desc);
        minAmountText = (TextView) view.findViewById(R.id.secondary_details_min_amount);
        interestText = (TextView) view.findViewById(R.id.secondary_details_interest);
        // Fills the rows if the product is already known; a later network reply refreshes them
        // again.
        updateDetailsText();
        DisplayImageOptions mDisplayImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .showImageForEmptyUri(R.drawable.ic_loan_default_img)
                .showImageOnFail(R.drawable.ic_loan_default_img)
                .showImageOnLoading(R.drawable.ic_loan_default_img)
                .build();

        // Key matched against each content id, built by joining product code, component code and
        // currency; for example "P1", "C2" and "USD" give "P1C2USD".
        String baseContentId = product.getProductCode() + product.getComponentCode() + product.getCurrency();
        if (contents != null) {
            // Every non-matching entry before the match loads the first entry's image as a
            // placeholder. The first match overwrites that image, sets the description and
            // returns. With no match the first entry's image stays and the description is left
            // unset, and an empty list loads nothing.
            for (ResponseContent.ResponseContentResult c : contents) {
                if (baseContentId.equals(c.getContentId())) {
                    imageLoader.displayImage(c.getContentImage().getUrl().getPortrait(), productImage, mDisplayImageOptions);
                    //noinspection deprecation
                    if (Build.VERSION.SDK_INT >= 24)
                        productDesc.setText(Html.fromHtml(c.getValueAsHtml(), Html.FROM_HTML_MODE_LEGACY));
                    else
                        productDesc.setText(Html.fromHtml(c.getValueAsHtml()));

                    // Forces the scroll view to redraw and re-measure, since the new description
                    // text can change the height of its content.
                    ScrollView scrollView = (ScrollView) view.findViewById(R.id.scroll_view_details);
                    scrollView.invalidate();
                    scrollView.requestLayout();

                    return view;
                } else imageLoader.displayImage(contents.get(0).getContentImage().getUrl().getPortrait(), productImage, mDisplayImageOptions);
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, so it is restored whenever this screen comes back to
        // the foreground.
        setToolbarTitle(getString(R.string.fixed_deposit_account_opening_details));
    }
}
