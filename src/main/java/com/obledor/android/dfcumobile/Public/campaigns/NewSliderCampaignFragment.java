/*
 * Shows a pre-login carousel of marketing content in an auto-scrolling pager. Once the host
 * activity exists, it fills the pager with a built-in list of three items and asks
 * ContentGroupPresenter for the MARKETING content group. A successful reply rebuilds the adapter
 * with the server items, or with the built-in list again when the reply is empty. The loading
 * callbacks toggle LoginActivity's content layout when that activity is the host.
 */
package com.obledor.android.dfcumobile.Public.campaigns;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.model.input.contents.ContentGroupInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.MobileApplicationClass;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;

import app.callbacks.content.ContentGroupView;
import app.ui.adapters.PreLoginPagerAdapter;

import java.util.ArrayList;

import moxy.presenter.InjectPresenter;

public class NewSliderCampaignFragment extends BaseFragment implements ContentGroupView {

    private static final String TAG = NewSliderCampaignFragment.class.getSimpleName();
    /**
     * Class identity hash, used as the request id for the content group call.
     */
    private static final Integer requestId = NewSliderCampaignFragment.class.hashCode();

    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;

    private View rootView;

    private PreLoginPagerAdapter adapter;


    /**
     * Builds three placeholder items from string resources through the application context, so it
     * does not need an attached activity.
     */
    public static ArrayList<ResponseContent.ResponseContentResult> createDummyCampaigns() {
        ArrayList<ResponseContent.ResponseContentResult> c = new ArrayList<ResponseContent.ResponseContentResult>();
        c.add(new ResponseContent.ResponseContentResult(null, "http://www.bank.example", null, null, MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.dummy_campaing_title_1), MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.dummy_campaing_description_1), null, null));
        c.add(new ResponseContent.ResponseContentResult(null, "http://www.bank.example", null, null, MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.dummy_campaing_title_2), MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.dummy_campaing_description_2), null, null));
        c.add(new ResponseContent.ResponseContentResult(null, "http://www.bank.example", null, null, MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.dummy_campaing_title_2), MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.dummy_campaing_description_2), null, null));
        return c;
    }

    private void loadCampaigns() {
        // Only the group argument, MARKETING, is set; every other argument is null.
        ContentGroupInput input = new ContentGroupInput(requestId, null, null, "MARKETING", null, null, null);
        contentGroupPresenter.loadContentGroup(input);
    }

    /**
     * Sets an empty argument bundle; nothing in this class reads arguments.
     */
    public static NewSliderCampaignFragment newInstance() {
        NewSliderCampaignFragment fragment = new NewSliderCampaignFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void showCampaigns(ResponseContentGroup responseContentGroup) {
        ArrayList<ResponseContent.ResponseContentResult> content = null;
        // rootView comes from onCreateView, so this must run after the view has been inflated.
        final AutoScrollViewPager pager = (AutoScrollViewPager) rootView.findViewById(R.id.auto_scroll_view_pager);

        // A null reply, a null result or content, or an empty list all fall back to the
        // placeholders; for example, a reply with zero items still shows three pages.
        if (responseContentGroup == null || responseContentGroup.getResult() == null || responseContentGroup.getResult().getContent() == null || responseContentGroup.getResult().getContent().size() == 0) {
            if (adapter != null) {
                // The previous adapter is cleared before a new one replaces it.
                adapter.clear();
            }
            content = createDummyCampaigns();
        } else {
            if (adapter != null) {
                adapter.clear();
            }
            content = responseContentGroup.getResult().getContent();
        }

        // A new adapter is built on every call rather than updating the existing one.
        adapter = new PreLoginPagerAdapter(getActivity(), content);
        pager.setAdapter(adapter);

        // Pages advance every 5000 ms, and scrolling starts after a 1000 ms delay.
        pager.setInterval(5000);
        pager.startAutoScroll(1000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_slider_campaign, viewGroup, false);
        return rootView;
    }

    @Override
    public void hideLoading() {
        // hideLoading reveals LoginActivity's content and showLoading hides it; with any other
        // host both do nothing.
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity)getActivity()).showContentLayout();
        }
    }

    @Override
    public void showLoading() {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity)getActivity()).hideContentLayout();
        }
    }

    @Override
    public void onActivityCreated(Bundle instance) {
        super.onActivityCreated(instance);
        // Keeps this fragment instance across configuration changes.
        setRetainInstance(true);
        // Placeholders appear at once, so the pager is not empty while the request runs.
        showCampaigns(null);
        loadCampaigns();
    }

    @Override
    public void onContentGroupLoaded(ResponseContentGroup responseContentGroup) {
        // A failed request leaves the placeholders in place, since only this callback replaces
        // them.
        showCampaigns(responseContentGroup);
    }

    @Override
    public void onContentGroupError(String callId, ErrorObj error) {

    }
}
