/*
 * Shows one content card with a title, description, image and tappable link. It loads the card
 * through ContentPresenter using a module tag, content key and page title taken from the
 * fragment's arguments. The card stays hidden behind a loading panel until a result with content
 * arrives. When a key containing Result_L or Result_R yields no content or fails, the default key
 * for that side is requested instead. An error that no fallback covers switches the panel to an
 * error message, and tapping it repeats the last request.
 */
package com.obledor.android.dfcumobile.Private.transactionsEngine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.contents.ContentInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.dfcumobile.BaseFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.callbacks.content.ContentView;

import moxy.presenter.InjectPresenter;

public class TransactionCampaignFragment extends BaseFragment implements ContentView {

    private static final String TAG = TransactionCampaignFragment.class.getSimpleName();
    /**
     * The class's hash code serves as a request id that stays the same for every request from this
     * fragment within the process.
     */
    private static final Integer REQUEST_ID = com.obledor.android.dfcumobile.Private.transactionsEngine.TransactionCampaignFragment.class.hashCode();
    private static final String CONTENT_MODULE_TAG = "CONTENT_MODULE_TAG";
    private static final String CONTENT_KEY_TAG = "CONTENT_KEY_TAG";
    private static final String PAGE_TITLE_TAG = "PAGE_TITLE_TAG";
    private static final String DEFAULT_CONTENT_KEY_PREFIX = "DEFAULTMB_";
    private static final String LEFT_SUFIX = "-Result_L";
    private static final String RIGTH_SUFIX = "-Result_R";

    @InjectPresenter
    ContentPresenter contentPresenter;

    private String moduleTag;
    private String contentKey;
    private String pageTitle;
    private String link;

    private View rootView;

    private View contentLayout;
    private View loadingErrorLayout;

    private TextView titleView;
    private TextView descriptionView;
    private TextView loadingText;
    private ImageView imageView;

    private ImageLoader imageLoader;

    private boolean hasLoadError = false;

    private View.OnClickListener linkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the link only when it matches Android's web URL pattern; a null or non-URL
            // link makes the tap do nothing.
            if (link != null && Patterns.WEB_URL.matcher(link).matches()) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    };

    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Taps on the panel while content is loading are ignored; only after onContentError
            // sets the flag does a tap repeat the stored request.
            if (hasLoadError) {
                requestContent(moduleTag, contentKey, pageTitle);
            }
        }
    };

    private void requestContent(String moduleTag, String contentKey, String pageTitle) {
        // If any of the three values is null, no request is sent and the stored values stay as
        // they were. Otherwise they are stored, so retry and fallback use the most recent key.
        if (moduleTag != null && contentKey != null && pageTitle != null) {
            this.moduleTag = moduleTag;
            this.contentKey = contentKey;
            this.pageTitle = pageTitle;
            ContentInput contentInput = new ContentInput(REQUEST_ID, null, null, moduleTag, contentKey, null, pageTitle);
            contentPresenter.loadContent(contentInput);
        }
    }

    private void initViews() {
        contentLayout = rootView.findViewById(R.id.campaign_layout_ll);
        contentLayout.setOnClickListener(linkClickListener);
        // The content stays hidden and the loading panel stays visible until a result with content
        // arrives.
        contentLayout.setVisibility(View.GONE);

        loadingErrorLayout = rootView.findViewById(R.id.campaign_loading_error_layout_ll);
        loadingErrorLayout.setVisibility(View.VISIBLE);
        loadingErrorLayout.setOnClickListener(retryClickListener);

        loadingText = rootView.findViewById(R.id.campaign_loading_error_tv);
        loadingText.setText(getString(R.string.content_loading));

        titleView = rootView.findViewById(R.id.campaign_title_tv);
        descriptionView = rootView.findViewById(R.id.campaign_description_tv);
        imageView = rootView.findViewById(R.id.campaign_image_iv);
    }

    public static TransactionCampaignFragment newInstance(String moduleTag, String contentKey, String pageTitle) {
        TransactionCampaignFragment transactionCampaignFragment = new TransactionCampaignFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CONTENT_MODULE_TAG, moduleTag);
        bundle.putString(CONTENT_KEY_TAG, contentKey);
        bundle.putString(PAGE_TITLE_TAG, pageTitle);
        transactionCampaignFragment.setArguments(bundle);
        return transactionCampaignFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            moduleTag = getArguments().getString(CONTENT_MODULE_TAG);
            contentKey = getArguments().getString(CONTENT_KEY_TAG);
            pageTitle = getArguments().getString(PAGE_TITLE_TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.transaction_campaign_fragment, container, false);
        initViews();
        // Runs on every view creation, so recreating the view sends a new request with the stored
        // values.
        requestContent(moduleTag, contentKey, pageTitle);
        return rootView;
    }

    @Override
    public void onContentLoaded(ResponseContent contents) {

        if (contents.getResult() != null) {
            hasLoadError = false;
            link = contents.getResult().getLink();
            titleView.setText(contents.getResult().getTitle());
            descriptionView.setText(contents.getResult().getDescription());

            // The image is loaded only for the first successful result. Later results, such as
            // after a retry, update the text and link but keep the first image.
            if (imageLoader == null) {
                String imageUrl = contents.getResult().getContentImage().getUrl().getLarge();
                imageLoader = SessionInformation.getInstance().getImageLoader();
                imageLoader.displayImage(imageUrl, imageView);
            }

            loadingErrorLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            // Example: key "Campaign-Result_L" with no result requests "DEFAULTMB_TRX-Result_L" as
            // both content key and page title. That key contains "DEFAULT", so its own empty
            // result requests nothing further and the loading panel stays. A key holding both
            // markers takes the left default because it is checked first.
            if (contentKey.contains("Result_L") && !contentKey.contains("DEFAULT")) {
                requestContent(moduleTag, DEFAULT_CONTENT_KEY_PREFIX + "TRX" + LEFT_SUFIX, DEFAULT_CONTENT_KEY_PREFIX + "TRX" + LEFT_SUFIX);
            } else if (contentKey.contains("Result_R") && !contentKey.contains("DEFAULT")) {
                requestContent(moduleTag, DEFAULT_CONTENT_KEY_PREFIX + "TRX" + RIGTH_SUFIX, DEFAULT_CONTENT_KEY_PREFIX + "TRX" + RIGTH_SUFIX);
            }
        }
    }

    @Override
    public void showLoading() {
        // Only the text is reset; the panel's visibility and the error flag are left as they are.
        loadingText.setText(getString(R.string.content_loading));
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onContentError(String errorMessage, ErrorObj error) {
        // Uses the same side-specific fallback as an empty result. The error is flagged only when
        // no fallback applies, either because the key is already a default or because it has
        // neither marker.
        if (contentKey.contains("Result_L") && !contentKey.contains("DEFAULT")) {
            requestContent(moduleTag, DEFAULT_CONTENT_KEY_PREFIX + "TRX" + LEFT_SUFIX, DEFAULT_CONTENT_KEY_PREFIX + "TRX" + LEFT_SUFIX);
        } else if (contentKey.contains("Result_R") && !contentKey.contains("DEFAULT")) {
            requestContent(moduleTag, DEFAULT_CONTENT_KEY_PREFIX + "TRX" + RIGTH_SUFIX, DEFAULT_CONTENT_KEY_PREFIX + "TRX" + RIGTH_SUFIX);
        } else {
            hasLoadError = true;
            // hasLoadError stays true until a later successful result clears it, so panel taps
            // keep retrying until then.
            loadingText.setText(getString(R.string.content_error));
        }
    }
}
