/*
 * Shows one content item (title, description and large image) fetched through ContentPresenter and
 * identified by the module tag, key tag and page title passed to newInstance. newInstance stores
 * the three strings in the arguments and onCreate reads them back. onCreateView then inflates the
 * layout, shows the loading status in the error panel and starts the request. The presenter
 * answers through the ContentView callbacks: success swaps the error panel for the content panel,
 * and failure shows the error text and makes a tap on the panel retry with the saved values.
 */
package com.obledor.android.dfcumobile.components.campaigns;

import android.os.Bundle;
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

import moxy.presenter.InjectPresenter;

import app.callbacks.content.ContentView;

public class CampaignFragment extends BaseFragment implements ContentView {

    private View campaignLayout;
    private View errorLayout;
    private View rootView;
    private ImageView imageView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView descriptionView;
    private TextView statusView;
    private String moduleTag;
    private String keyTag;
    private String pageTitle;
    private ImageLoader imageLoader;
    private boolean hasError = false;
    /**
     * Static and taken from the class object, so every instance sends the same request tag.
     */
    private final static Integer requestTag = CampaignFragment.class.hashCode();
    @InjectPresenter
    ContentPresenter contentPresenter;

    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A tap does nothing while a request is pending or after a success, because only
            // onContentError sets hasError.
            if (hasError) {
                requestContent(moduleTag, keyTag, pageTitle);
            }
        }
    };

    private void requestContent(String moduleTag, String keyTag, String pageTitle) {
        // If any of the three values is null, no request is made and the loading text stays on
        // screen.
        if (moduleTag != null && keyTag != null && pageTitle != null) {
            // The values are saved again so that a retry reuses the last ones sent.
            this.moduleTag = moduleTag;
            this.keyTag = keyTag;
            this.pageTitle = pageTitle;

            ContentInput contentInput = new ContentInput(requestTag, null, null, moduleTag, keyTag, null, pageTitle);
            contentPresenter.loadContent(contentInput);
        }

    }


    private void initViews() {
        campaignLayout = rootView.findViewById(R.id.campaign_layout_rl);
        // The view starts with the content hidden and the error panel standing in as a loading
        // placeholder; onContentLoaded swaps the two.
        campaignLayout.setVisibility(View.GONE);

        errorLayout = rootView.findViewById(R.id.campaign_loading_error_layout_ll);
        errorLayout.setVisibility(View.VISIBLE);
        errorLayout.setOnClickListener(retryListener);

        statusView = rootView.findViewById(R.id.campaign_loading_error_tv);
        statusView.setText(getString(R.string.content_loading));

        titleView = rootView.findViewById(R.id.campaign_title_tv);
        subtitleView = rootView.findViewById(R.id.campaign_subtitle_tv);
        descriptionView = rootView.findViewById(R.id.campaign_description_tv);
        imageView = rootView.findViewById(R.id.campaign_image_iv);
    }

    public static CampaignFragment newInstance(String moduleTag, String keyTag, String pageTitle) {
        CampaignFragment fragment = new CampaignFragment();
        Bundle args = new Bundle();
        args.putString("CONTENT_MODULE_TAG", moduleTag);
        args.putString("CONTENT_KEY_TAG", keyTag);
        args.putString("PAGE_TITLE_TAG", pageTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            moduleTag = getArguments().getString("CONTENT_MODULE_TAG");
            keyTag = getArguments().getString("CONTENT_KEY_TAG");
            pageTitle = getArguments().getString("PAGE_TITLE_TAG");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here; the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.campaign_fragment, container, false);
        initViews();

        // Runs after initViews, because the presenter callbacks write to the views that initViews
        // looks up.
        requestContent(moduleTag, keyTag, pageTitle);
        return rootView;
    }


    @Override
    public void showLoading() {
        statusView.setText(getString(R.string.content_loading));
    }

    /**
     * Left empty: the status text stays until content or an error replaces it.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void onContentLoaded(ResponseContent contentResponse) {
        // A null result shows the error text but leaves hasError unchanged, so tapping the panel
        // retries only after onContentError.
        if (contentResponse.getResult() != null) {
            hasError = false;
            titleView.setText(contentResponse.getResult().getTitle());
            // INVISIBLE hides the subtitle but keeps its space in the layout.
            subtitleView.setVisibility(View.INVISIBLE);
            descriptionView.setText(contentResponse.getResult().getDescription());

            // The loader is taken once per instance; the image goes into each new image view.
            String imgUrl = contentResponse.getResult().getContentImage().getUrl().getLarge();
            if (imageLoader == null) {
                imageLoader = SessionInformation.getInstance().getImageLoader();
            }
            imageLoader.displayImage(imgUrl, imageView);

            errorLayout.setVisibility(View.GONE);
            campaignLayout.setVisibility(View.VISIBLE);
        } else
            statusView.setText(getString(R.string.content_error));

    }

    @Override
    public void onContentError(String tag, ErrorObj error) {
        hasError = true;
        statusView.setText(getString(R.string.content_error));
    }
}
