/*
 * Shows the pre-login marketing carousel with a row of dot indicators that follows the current
 * page. showCampaigns first fills the auto-scrolling pager with placeholder items. After
 * ContentGroupPresenter returns the MARKETING group, it refills the pager with the server items.
 * Each call rebuilds both the adapter and the dots, and a page-change listener marks only the dot
 * matching the current page as selected.
 */
package com.obledor.android.dfcumobile.Public.campaigns;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.model.input.contents.ContentGroupInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.MobileApplicationClass;

import app.callbacks.content.ContentGroupView;
import app.ui.BitmapUtils;
import app.ui.adapters.PreLoginPagerAdapter;

import java.util.ArrayList;

import moxy.presenter.InjectPresenter;

public class SliderCampaignFragment extends BaseFragment implements ContentGroupView {

    private static final String TAG = SliderCampaignFragment.class.getSimpleName();
    /**
     * Class identity hash, used as the request id for the content group call.
     */
    private static final Integer requestId = SliderCampaignFragment.class.hashCode();

    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;

    private View rootView;

    private AutoScrollViewPager pager;
    private PreLoginPagerAdapter adapter;

    /**
     * Three placeholder items built from string resources through the application context,
     * independent of the fragment's state.
     */
    public static ArrayList<ResponseContent.ResponseContentResult> createDummyCampaigns() {
        ArrayList<ResponseContent.ResponseContentResult> c = new ArrayList<ResponseContent.ResponseContentResult>();
        c.add(new ResponseContent.ResponseContentResult(null, "http://www.bank.example", null, null, MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.dummy_campaing_title_1), MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.dummy_campaing_description_1), null, null));
        c.add(new ResponseContent.ResponseContentResult(null, "http://www.bank.example", null, null, MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.dummy_campaing_title_2), MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.dummy_campaing_description_2), null, null));
        c.add(new ResponseContent.ResponseContentResult(null, "http://www.bank.example", null, null, MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.dummy_campaing_title_2), MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.dummy_campaing_description_2), null, null));
        return c;
    }

    private void loadCampaigns() {
        // Only the MARKETING group argument is set; every other argument is null.
        ContentGroupInput input = new ContentGroupInput(requestId, null, null,"MARKETING", null, null, null);
        contentGroupPresenter.loadContentGroup(input);
    }

    private void showCampaigns(ResponseContentGroup responseContentGroup) {
        ArrayList<ResponseContent.ResponseContentResult> content = null;
        // The pager is looked up again on every call and kept in a field, so rootView must already
        // be inflated.
        pager = (AutoScrollViewPager) rootView.findViewById(R.id.auto_scroll_view_pager);

        // A null reply, a null result or content, or an empty list all fall back to the
        // placeholders, which gives three pages and three dots.
        if (responseContentGroup == null || responseContentGroup.getResult() == null || responseContentGroup.getResult().getContent() == null || responseContentGroup.getResult().getContent().size() == 0) {
            if (adapter != null) {
                adapter.clear();
            }
            content = createDummyCampaigns();
        } else {
            if (adapter != null) {
                adapter.clear();
            }
            content = responseContentGroup.getResult().getContent();
        }

        // A new adapter replaces the cleared one on every call.
        adapter = new PreLoginPagerAdapter(getActivity(), content);
        pager.setAdapter(adapter);

        // Pages advance every 5000 ms, and scrolling starts after a 1000 ms delay.
        pager.setInterval(5000);
        pager.startAutoScroll(1000);

        LinearLayout contentCounterLinearLayout = (LinearLayout) rootView.findViewById(R.id.content_counter_ll);
        // Dots from an earlier call are removed, so a reload does not double them.
        contentCounterLinearLayout.removeAllViews();

        ArrayList<ImageView> counterViews = new ArrayList<ImageView>();


        // Final copy, so the listener below reads the list shown on this call.
        final ArrayList<ResponseContent.ResponseContentResult> contentList = content;
        // One dot per item, with the first one starting as selected; each dot gets a 10 dp right
        // margin converted to pixels.
        for (int i = 0; i < contentList.size(); ++i) {
            ImageView imageViewCounter = new ImageView(getActivity());
            imageViewCounter.setBackgroundResource(R.drawable.pre_login_campaign_circle_shape);
            if (i == 0) {
                imageViewCounter.setBackgroundResource(R.drawable.pre_login_campaign_circle_selected_shape);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            layoutParams.setMargins(0, 0, BitmapUtils.dpToPx(10.0F, getActivity()), 0);

            imageViewCounter.setLayoutParams(layoutParams);

            counterViews.add(imageViewCounter);

            contentCounterLinearLayout.addView(imageViewCounter);
        }

        // ViewPager holds a single listener set this way, so each call replaces the previous one
        // together with the lists it captured.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (contentList != null && contentList.size() > 0) {
                    // The position wraps by the list size; with three items, position 4 selects
                    // dot 1.
                    int counterPos = position % contentList.size();
                    // Every dot is reset on each change, so exactly one shows the selected shape.
                    for (int i = 0; i < counterViews.size(); ++i) {
                        if (i == counterPos) {
                            counterViews.get(i).setBackgroundResource(R.drawable.pre_login_campaign_circle_selected_shape);
                        } else {
                            counterViews.get(i).setBackgroundResource(R.drawable.pre_login_campaign_circle_shape);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_slider_campaign, viewGroup, false);
        return rootView;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onActivityCreated(Bundle instance) {
        super.onActivityCreated(instance);
        // Keeps this fragment instance across configuration changes.
        setRetainInstance(true);
        // Placeholders and their dots appear at once, before the request is sent.
        showCampaigns(null);
        loadCampaigns();
    }

    @Override
    public void onContentGroupLoaded(ResponseContentGroup responseContentGroup) {
        // Each reply rebuilds the pager, the dots and the listener through showCampaigns; an error
        // leaves the placeholders showing.
        showCampaigns(responseContentGroup);
    }

    @Override
    public void onContentGroupError(String callId, ErrorObj error) {

    }
}
