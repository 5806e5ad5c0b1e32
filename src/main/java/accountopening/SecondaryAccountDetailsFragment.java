/*
 * Shows one product's description, image, minimum balance and maximum interest, with a subscribe
 * button. In portrait it sits under an opening manager fragment (saving or current): onCreate
 * takes the product and content list from it and asks it for account information, and the callback
 * later replaces the product and fills the amount fields. Otherwise it runs inside the details
 * dialog, reads the product from its arguments and fills the fields directly in onCreateView.
 * onCreate must give product a value before onCreateView, which dereferences it. Subscribing sends
 * a local broadcast and, outside portrait, asks the listener to close the dialog.
 */
package accountopening;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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
import com.obledor.android.dfcumobile.Private.secondaryAccountOpening.savingAccountOpening.CurrentAccountOpeningManagerFragment;
import com.obledor.android.dfcumobile.Private.secondaryAccountOpening.savingAccountOpening.SavingAccountOpeningManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseSavingAccountInformation;
import com.obledor.android.dfcumobile.objects.DFCUProduct;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import callbacks.DialogListener;
import callbacks.ResponseCallback;

import app.ui.TextFormatter;

import callbacks.ActionCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class SecondaryAccountDetailsFragment extends BaseFragment {

    /**
     * Hash of the class object, so every instance of this fragment uses the same key within one
     * process.
     */
    private static final Integer resultKey = SecondaryAccountDetailsFragment.class.hashCode();

    private BaseTransactionManagerFragment transactionFragment;
    private BaseTransactionManagerFragment managerFragment;
    /**
     * Created at construction so the same callback object is handed to the manager on the first
     * request and on the retry.
     */
    private ResponseCallback<ResponseSavingAccountInformation> accountInfoCallback = createAccountInfoCallback();
    /**
     * Limits onError to a single re-request per fragment instance, since it is set once and never
     * cleared.
     */
    private boolean accountInfoRetried;

    private ArrayList<ResponseContent.ResponseContentResult> contentResults;
    private DFCUProduct product;
    /**
     * Transient only excludes these views from Java serialization; they are reassigned in every
     * onCreateView.
     */
    private transient TextView minAmountText;
    private transient TextView interestText;
    private DialogListener listener;


    /**
     * Any manager that is not the saving one is cast to the current-account manager, so another
     * parent type throws ClassCastException.
     */
    private void registerResultListener() {
        if(managerFragment instanceof SavingAccountOpeningManagerFragment) {
            ((SavingAccountOpeningManagerFragment) managerFragment).requestSavingAccountInformation(resultKey, accountInfoCallback);
        }
        else {
            ((CurrentAccountOpeningManagerFragment) managerFragment).loadSavingAccountInformation(resultKey, accountInfoCallback);
        }
    }

    private ArrayList<ResponseContent.ResponseContentResult> fetchContentResults() {
        return this.managerFragment instanceof SavingAccountOpeningManagerFragment
                ? ((SavingAccountOpeningManagerFragment) this.managerFragment).getContentResults()
                : ((CurrentAccountOpeningManagerFragment) this.managerFragment).getContentResults();
    }

    /**
     * One tab labelled with the subscribe string and an add icon, whose action is
     * finishWithBroadcast.
     */
    private void setupSubscribeButton() {
        ArrayList<SelectionTabsIconButtonObject> tabs = new ArrayList<>();
        ActionCallback action = new ActionCallback() {
            @Override
            public void onAction() {
                finishWithBroadcast();
            }
        };
        tabs.add(new SelectionTabsIconButtonObject(getResources().getString(R.string.savings_constitution_subscribe), action, R.drawable.bb_add));

        SelectionTabsFragment fragmentSelectis = SelectionTabsFragment.newInstance(tabs);
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.bottom_menu_subscribe_fl, fragmentSelectis)
                .commit();

    }

    /**
     * Same two-way cast as registerResultListener; the current-account manager exposes the product
     * through getSelectedSavingProduct.
     */
    private DFCUProduct fetchProduct() {

        return this.managerFragment instanceof SavingAccountOpeningManagerFragment
                ? ((SavingAccountOpeningManagerFragment) this.managerFragment).getSelectedProduct()
                : ((CurrentAccountOpeningManagerFragment) this.managerFragment).getSelectedSavingProduct();

    }

    private void finishWithBroadcast() {
        if (getActivity() != null) {
            // The broadcast uses the action string held by AccountOpeningProductsFragment, so only
            // receivers registered for that filter react.
            LocalBroadcastManager.getInstance(getActivity())
                    .sendBroadcast(new Intent(AccountOpeningProductsFragment.openSubscribeIntentFilter));
        }

        if(!isPortrait()) {
            // Requires setListener to have been called, as the details dialog does; in portrait no
            // close is requested.
            listener.onCloseRequested();
        }
    }

    public static SecondaryAccountDetailsFragment newInstance(DFCUProduct selectedProduct) {
        SecondaryAccountDetailsFragment fragment = new SecondaryAccountDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("savingProductSelected", selectedProduct);
        fragment.setArguments(args);

        return fragment;
    }

    private ResponseCallback<ResponseSavingAccountInformation> createAccountInfoCallback() {
        return new ResponseCallback<ResponseSavingAccountInformation>() {
            @Override
            public void onError(String message, ErrorObj error) {
                // Retry the request once on failure
                if (accountInfoRetried) {
                    return;
                }
                accountInfoRetried = true;
                registerResultListener();
            }

            @Override
            public void onSuccess(ResponseSavingAccountInformation result) {
               // The server result replaces whatever product was taken from the manager or
               // arguments before binding.
               product = result.getResult();
               bindProductDetails();
            }
        };
    }

    /**
     * Needs onCreateView to have assigned the text views first. Interest is built by
     * concatenation: a formatted value of "7.50" gives the label, a space, then "7.50%".
     */
    private void bindProductDetails(){
        minAmountText.setText(requireContext().getString(R.string.secondary_account_details_characteristics_min_amount,
                TextFormatter.formatMoneyCeil(product.getMinBalance())));
        interestText.setText(requireContext().getString(R.string.secondary_account_details_characteristics_interest) + " " + TextFormatter.formatMoneyCeil(product.getMaxInterest()) + "%");
    }

    @Override
    public void resetToolbar() {
        super.resetToolbar();
        hideCart();
        // The back arrow is shown only when hosted by PrivateActivity; other activities just get
        // the reset toolbar without the cart.
        if (getActivity() instanceof PrivateActivity) {
            ((PrivateActivity) getActivity()).showBackArrow();
        }
    }

    public void setListener(DialogListener listener){
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetToolbar();
        // Keeps fields such as product, contentResults and accountInfoRetried across configuration
        // changes.
        setRetainInstance(true);
        if (isPortrait()) {
            managerFragment = (BaseTransactionManagerFragment) getParentFragment();
            if(managerFragment != null) {
                // Product and content are read before the request is made so onCreateView has data
                // before the callback arrives.
                product = fetchProduct();
                contentResults = fetchContentResults();
                registerResultListener();

            }
        }

        if(getArguments() != null && getArguments().containsKey("savingProductSelected")){
            // Runs after the portrait branch, so a product passed in the arguments overrides the
            // one taken from the manager.
            product = (DFCUProduct) getArguments().getSerializable("savingProductSelected");
        }
        setupSubscribeButton();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_secondary_account_details_container, container, false);

        TextView description = (TextView) contentView.findViewById(R.id.secondary_details_product_desc);
        minAmountText = (TextView) contentView.findViewById(R.id.secondary_details_min_amount);
        interestText = (TextView) contentView.findViewById(R.id.secondary_details_interest);
        ImageView productImage = (ImageView) contentView.findViewById(R.id.secondary_product_image_iv);

        ImageLoader imageLoader = SessionInformation.getInstance().getImageLoader();
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true).showImageForEmptyUri(R.drawable.ic_loan_default_img).showImageOnFail(R.drawable.ic_loan_default_img).showImageOnLoading(R.drawable.ic_loan_default_img).build();


        // Content items are matched by the concatenation of product code, component code and
        // currency, e.g. "101", "02" and "EUR" give "10102EUR".
        String productItemID = product.getProductCode() + product.getComponentCode() + product.getCurrency();
        // contentResults is only filled in portrait, so otherwise the image and description keep
        // their layout defaults.
        if(contentResults != null) {
            for (ResponseContent.ResponseContentResult item : contentResults) {
                if (productItemID.equals(item.getContentId())) {
                    imageLoader.displayImage(item.getContentImage().getUrl().getPortrait(), productImage, options);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // FROM_HTML_MODE_LEGACY exists from API 24; older versions use the
                        // single-argument form.
                        description.setText(Html.fromHtml(item.getValueAsHtml(), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        description.setText(Html.fromHtml(item.getValueAsHtml()));
                    }
                    ScrollView scroll = contentView.findViewById(R.id.scroll_view_details);
                    // The description length changes, so the scroll view is asked to re-measure
                    // and redraw.
                    scroll.invalidate();
                    scroll.requestLayout();
                    // Stops at the first matching item; with no match the image shown is that of
                    // the first item.
                    break;
                }
                // Fall back to the first content's image until a match is found
                else imageLoader.displayImage(this.contentResults.get(0).getContentImage().getUrl().getPortrait(), productImage, options);
            }
        }

        // Outside portrait no account-information request is made, so the fields are bound here
        // from the argument product.
        if(!isPortrait()) bindProductDetails();
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        transactionFragment = (BaseTransactionManagerFragment) getParentFragment();
        if(transactionFragment != null) {
            // Empty default means an absent or unknown SOURCE_TYPE leaves the toolbar title
            // unchanged, matching the dialog's title rule.
            String sourceType = "";
            HashMap<String, Object> otherData = transactionFragment.getPageData().getOtherData();
            if (otherData != null && otherData.get("SOURCE_TYPE") != null) {
                sourceType = (String) otherData.get("SOURCE_TYPE");
            }
            if(sourceType.equals("CURRENT_ACCOUNT_OPENING")) setToolbarTitle(getString(R.string.current_account_opening_details));
            else if(sourceType.equals("SAVING_ACCOUNT_OPENING")) setToolbarTitle(getString(R.string.saving_account_opening_details));
        }
    }


}
