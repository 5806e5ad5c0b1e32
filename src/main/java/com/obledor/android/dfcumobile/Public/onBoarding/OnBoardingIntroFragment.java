/*
 * Shows intro slides in a pager with a page indicator and moves them forward on a timer. It tells
 * the parent OnBoardingManagerFragment which page, step and button text to show, and passes button
 * presses back to it as CONTINUE or CANCEL flow actions. onCreate must set the parent reference
 * before onCreateView runs, because onCreateView hides the loading state and builds the slides
 * through that parent. A Handler created in onCreate runs the slide loop, and onDestroyView
 * empties its queue. When the presenter delivers a content group, the slides are replaced by the
 * items whose id starts with "INTRO".
 */
package com.obledor.android.dfcumobile.Public.onBoarding;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.callbacks.content.ContentGroupView;
import app.filter.PageRouter;
import app.onboarding.ui.IntroSlideshowAdapter;

import com.booking.rtlviewpager.RtlViewPager;
import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.model.network.objects.generic.ContentImage;
import com.obledor.android.core.model.network.objects.generic.ContentUrl;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.onBoarding.OnBoardingUtils;

import onboarding.OnBoardingStepFragment;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

import buttons.ButtonType;

public class OnBoardingIntroFragment extends OnBoardingStepFragment implements ContentGroupView {

    private static final Integer classId = OnBoardingIntroFragment.class.hashCode();

    /**
     * onContentGroupLoaded keeps only content ids that start with this text, for example
     * "INTRO-USERDATA"; startsWith is case-sensitive.
     */
    private final String contentIdPrefix = "INTRO";
    private RelativeLayout rootLayout;
    private RtlViewPager pagerView;
    private WidgetsViewOnBoardingPagerIndicatorView indicatorView;

    /**
     * Delay in milliseconds before the first automatic advance and between later ones.
     */
    private int slideIntervalMs = 3000;
    private OnBoardingManagerFragment managerFragment;
    private Runnable slideRunnable;
    private Handler handler;

    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;

    public OnBoardingIntroFragment() {
    }

    private void continueOnboarding() {
        // Text and documents are null because the intro step sends no data; the manager adds its
        // stored instance id to the request.
        managerFragment.executeFlowAction(null, null, OnBoardingUtils.ActionId.CONTINUE);
    }

    private void initIntroSlides() {
        populateIntroSlides();
    }

    /**
     * Builds three local slide entries, each with an id and a localized text read from resources
     * and empty image URLs. It installs them as the pager adapter, links the indicator and starts
     * the timed rotation. getContext() must be non-null, which holds when called from
     * onCreateView.
     */
    private void populateIntroSlides() {
        List<ResponseContent.ResponseContentResult> contents = new ArrayList<>();

        ResponseContent.ResponseContentResult item1 = new ResponseContent.ResponseContentResult(
                "INTRO-USERDATA",
                "",
                "",
                getContext().getString(R.string.onBoarding_introItem1),
                "",
                "",
                new ContentImage(null, "", new ContentUrl("", "", "")),
                null);
        ResponseContent.ResponseContentResult item2 = new ResponseContent.ResponseContentResult(
                "INTRO-DOCUMENTS",
                "",
                "",
                getContext().getString(R.string.onBoarding_introItem2),
                "",
                "",
                new ContentImage(null, "", new ContentUrl("", "", "")),
                null);
        ResponseContent.ResponseContentResult item3 = new ResponseContent.ResponseContentResult(
                "INTRO-IDVALIDATION",
                "",
                "",
                getContext().getString(R.string.onBoarding_introItem3),
                "",
                "",
                new ContentImage(null, "", new ContentUrl("", "", "")),
                null);

        contents.add(item1);
        contents.add(item2);
        contents.add(item3);

        IntroSlideshowAdapter adapter = new IntroSlideshowAdapter(getContext(), contents);
        pagerView.setAdapter(adapter);

        indicatorView.setShouldShowFirst(true);
        indicatorView.setViewPager(pagerView);

        // Advances to the next slide, wrapping around, and reschedules itself
        slideRunnable = new Runnable() {
            @Override
            public void run() {
                int position = indicatorView.getSelectedPosition();
                // Wrap-around: with 3 slides the positions go 0→1→2→0, because when position
                // equals count - 1 (2) it resets to 0 instead of stepping to 3.
                position = adapter.getCount() - 1 == position ? 0 : position + 1;

                indicatorView.setSelectedPosition(position);
                pagerView.setCurrentItem(position, true);

                // Posting this same runnable again keeps the loop running until onDestroyView
                // removes every pending callback.
                handler.postDelayed(this, slideIntervalMs);
            }
        };
        handler.postDelayed(slideRunnable, slideIntervalMs);

        managerFragment.hideLoading();
    }

    private void showIntroPage() {
        // Step 0 makes the manager hide its stepper; only the continue text is given, so the
        // cancel and extra texts are null.
        ApplicationPage page = PageRouter.getPageByClass(this.getClass());
        managerFragment.showPage(page, 0, null, getResources().getString(R.string.onBoarding_introButton), null, null);

    }

    @Override
    public void onStepAction(ButtonType type) {
        switch (type) {
            case CONTINUE:
                continueOnboarding();
                break;
            default:
                managerFragment.cancelFlow();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A Handler built without a looper attaches to the current thread's looper, the main
        // thread in onCreate, so the slide runnables touch views on the UI thread.
        this.handler = new Handler();

        // The cast assumes the parent is an OnBoardingManagerFragment; any other parent throws
        // ClassCastException here.
        managerFragment = ((OnBoardingManagerFragment) getParentFragment());
        showIntroPage();
    }

    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (RelativeLayout) inflate.inflate(R.layout.fragment_on_boarding_intro, container, false);
        rootLayout.setEnabled(false);

        pagerView = rootLayout.findViewById(R.id.pagerView);
        indicatorView = rootLayout.findViewById(R.id.indicatorView);

        managerFragment.hideLoading();
        initIntroSlides();

        return rootLayout;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Hands this fragment to the manager as its callback each time the fragment resumes.
        if (managerFragment != null)
            managerFragment.setCallback(this);

        // Applies the page, step and button text again on every resume, for example after coming
        // back from another screen.
        showIntroPage();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Passing null removes every pending post on this handler, which stops the slide loop
        // before the pager view is released.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onContentGroupLoaded(ResponseContentGroup response) {
        List<ResponseContent.ResponseContentResult> contents = new ArrayList<>();
        // Reads response.getResult().getContent() with no null check, so a response without a
        // result throws here.
        for (ResponseContent.ResponseContentResult item : response.getResult().getContent()) {
            if (item.getContentId().startsWith(contentIdPrefix))
                contents.add(item);
        }

        // Same pager, indicator and timer setup as populateIntroSlides, but using the filtered
        // server items.
        IntroSlideshowAdapter adapter = new IntroSlideshowAdapter(getContext(), contents);
        pagerView.setAdapter(adapter);

        indicatorView.setShouldShowFirst(true);
        indicatorView.setViewPager(pagerView);

        // Advances to the next slide, wrapping around, and reschedules itself
        slideRunnable = new Runnable() {
            @Override
            public void run() {
                int position = indicatorView.getSelectedPosition();
                position = adapter.getCount() - 1 == position ? 0 : position + 1;

                indicatorView.setSelectedPosition(position);
                pagerView.setCurrentItem(position, true);

                handler.postDelayed(this, slideIntervalMs);
            }
        };
        handler.postDelayed(slideRunnable, slideIntervalMs);

        managerFragment.hideLoading();
    }

    @Override
    public void onContentGroupError(String message, ErrorObj error) {

    }
}
