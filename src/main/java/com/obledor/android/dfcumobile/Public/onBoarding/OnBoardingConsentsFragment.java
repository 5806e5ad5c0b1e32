package com.obledor.android.dfcumobile.Public.onBoarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import alias.AliasAvailabilityResponse;

import androidx.viewpager.widget.ViewPager;

import app.consents.output.ConsentsListOutput;
import app.filter.PageRouter;
import app.onboarding.ui.ConsentPagerAdapter;

import buttons.ButtonType;

import listeners.CarouselListener;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.consents.ConsentsPresenter;
import com.obledor.android.core.model.input.consents.GetConsentsInput;
import com.obledor.android.core.model.input.onBoarding.ConsentsInput;
import com.obledor.android.core.model.network.objects.consents.Consent;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.controller.NonSwipeableViewPager;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.onBoarding.OnBoardingUtils;
import com.google.gson.Gson;

import onboarding.OnBoardingStepFragment;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

import contracts.ConsentsView;

/**
 * Onboarding step that shows consents one page at a time. Each accept or decline is recorded, and
 * the answer on the last page hands control back to the manager with CONTINUE.
 */
public class OnBoardingConsentsFragment extends OnBoardingStepFragment implements ConsentsView {

    private static final Integer classHashCode = OnBoardingConsentsFragment.class.hashCode();

    private List<Consent> consents;
    /**
     * Stays 0 until showReasons runs. While it is 0, the navigation shows reset buttons instead of
     * primary ones.
     */
    private Integer consentCount = 0;

    private NonSwipeableViewPager viewPager;
    private LinearLayout rootLayout;
    private OnBoardingManagerFragment managerFragment;
    /**
     * Answers accumulate in click order. Clicking the same page twice adds a second entry for that
     * consent.
     */
    private ArrayList<ConsentsInput> consentInputs = new ArrayList<>();

    @InjectPresenter
    ConsentsPresenter consentsPresenter;

    @Override
    public void showLoading() {
        managerFragment.showLoading();
    }

    @Override
    public void hideLoading() {
        managerFragment.hideLoading();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        managerFragment = (OnBoardingManagerFragment) getParentFragment();
    }

    private void submitConsents() {
        String consentJson = new Gson().toJson(consentInputs);

        // Get back to manager fragment, indicate user would like to continue
        managerFragment.executeFlowAction(null, null, OnBoardingUtils.ActionId.CONTINUE);
    }

    private void recordConsent(Integer consentID, Boolean response) {
        ConsentsInput consentInput = new ConsentsInput(consentID, response);
        consentInputs.add(consentInput);
    }

    /**
     * Builds one listener per answer, true for accept and false for decline. position indexes
     * consents, which showReasons fills before the adapter is created.
     */
    private CarouselListener createConsentListener(final boolean response) {
        return new CarouselListener() {
            @Override
            public void onItemClicked(int position) {
                recordConsent(consents.get(position).getConsentId(), response);

                // Respond and move to next page, submit if finished
                int next = position + 1;
                // With 3 consents, clicks at positions 0 and 1 move to pages 1 and 2. The click at
                // position 2 gives next == 3 and submits.
                if (next == consentCount)
                    submitConsents();
                else
                    viewPager.setCurrentItem(next);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (LinearLayout) inflater.inflate(R.layout.fragment_on_boarding_consent, container, false);
        viewPager = rootLayout.findViewById(R.id.pagerView);

        GetConsentsInput input = new GetConsentsInput(this.classHashCode,
                null,
                null,
                "Onboarding");

        // The results arrive in showReasons, which sets consentCount and builds the pager.
        consentsPresenter.loadConsents(input);

        hideLoading();
        return rootLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (managerFragment != null)
            managerFragment.setCallback(this);
        updateNavigation();
    }

    /**
     * With no consents loaded, or an empty list, the buttons are reset. Otherwise the primary
     * buttons are shown.
     */
    private void updateNavigation() {
        ApplicationPage page = PageRouter.getPageByClass(getClass());

        managerFragment.showPageWithContinue(page, 0, null);

        if (consentCount == 0)
            managerFragment.resetButtons();
        else
            managerFragment.showPrimaryButtons();
    }

    /**** Incoming Data Implementation ****/

    @Override
    public void showReasons(ConsentsListOutput output) {

        // An empty list gives a count of 0, so the pager has no pages and its height becomes 0.
        consentCount = output.getConsents().size();
        consents = output.getConsents();

        final ConsentPagerAdapter adapter = new ConsentPagerAdapter(
                getContext(),
                consents,
                createConsentListener(true),
                createConsentListener(false)
        );

        viewPager.setAdapter(adapter);

        ViewGroup.LayoutParams param = viewPager.getLayoutParams();

        // The pager starts at the height of the first page. With no heights it collapses to 0.
        if (adapter.getContentHeights().size() != 0)
            param.height = adapter.getContentHeights().get(0);
        else
            param.height = 0;

        viewPager.requestLayout();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resize the pager to the height of the selected page
                ViewGroup.LayoutParams params = viewPager.getLayoutParams();
                // Sets the pager to the height stored for this position. getContentHeights must
                // therefore hold an entry for every page.
                params.height = adapter.getContentHeights().get(position);
                viewPager.requestLayout();
            }
        });

        // Recomputed here because updateNavigation may already have run in onResume while the
        // count was still 0.
        if (consentCount == 0)
            managerFragment.resetButtons();
        else
            managerFragment.showPrimaryButtons();

        hideLoading();
    }

    /**** Server Error Implementation ****/

    @Override
    public void onReasonsFailed(String s, ErrorObj errorObj) {

    }

    @Override
    public void onTransferFailed(String s, ErrorObj errorObj) {
        showErrorDialog(getString(R.string.loginConsent_getErrorMessage));
        hideLoading();
    }

    @Override
    public void showTransferResult(AliasAvailabilityResponse aliasAvailabilityResponse) {
    }

    @Override
    public void onStepAction(ButtonType actionType) {
        // CONTINUE needs no work here, since submission happens on the last consent click. Every
        // other button type cancels the flow.
        switch (actionType) {
            case CONTINUE: {
                /* Nothing to do on continue. */
            } break;
            default: {
                managerFragment.cancelFlow();
            } break;
        }
    }
}
