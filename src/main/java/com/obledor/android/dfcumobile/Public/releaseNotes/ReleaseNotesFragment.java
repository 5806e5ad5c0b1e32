/*
 * Shows release notes as swipeable pages with a dot tab strip. The view is inflated and a fetch is
 * requested from the presenter. When the presenter calls back with ReleaseNotesInfo, the pager
 * adapter is built and the tabs are linked to the pager. Failures hide the spinner and show a
 * dialog, and loading calls are passed on to the root layout.
 */
package com.obledor.android.dfcumobile.Public.releaseNotes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.releaseNotes.ReleaseNotesPresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.google.android.material.tabs.TabLayout;

import app.model.releasenotes.ReleaseNotesInfo;

import moxy.presenter.InjectPresenter;

import releasenotes.ReleaseNotesPagerAdapter;

import app.mvp.view.ErrorView;

public class ReleaseNotesFragment extends BaseFragment implements ErrorView{

    /**
     * Derived from the class hash code, so every instance shares one id, which is sent with each
     * fetch request.
     */
    public static final int fragmentId = ReleaseNotesFragment.class.hashCode();
    private ViewPager pager;
    private SuperRelativeLayout rootLayout;
    @InjectPresenter
    ReleaseNotesPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetToolbar();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_release_notes, container, false);
        pager = rootLayout.findViewById(R.id.news_pager);
        // The request goes out before the pager has an adapter. setupPages runs only when the
        // presenter calls showErrorDetails, so pager must already be assigned at this point.
        presenter.fetchReleaseNotes(new BaseInput(fragmentId, null));
        super.onCreateView(inflater, container, savedInstanceState);
        return rootLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getPageTitle());
    }

    private void setupPages(ReleaseNotesInfo releaseNotesInfo) {
        ReleaseNotesPagerAdapter adapter = new ReleaseNotesPagerAdapter(getChildFragmentManager(), releaseNotesInfo);
        pager.setAdapter(adapter);
        TabLayout tabLayout = rootLayout.findViewById(R.id.tabDots);
        tabLayout.setupWithViewPager(pager);
    }

    @Override
    public void onError(String error, ErrorObj errorObj) {
        hideLoading();
        showErrorDialog(error);
    }

    /**
     * Receives the fetched notes, stops the spinner and builds the pages from them.
     */
    @Override
    public void showErrorDetails(ReleaseNotesInfo releaseNotesInfo) {
        hideLoading();
        setupPages(releaseNotesInfo);
    }

    @Override
    public void showLoading() {
        // rootLayout is null until onCreateView runs, so loading calls that arrive earlier are
        // ignored.
        if (rootLayout != null)
            rootLayout.showLoading();
    }

    @Override
    public void hideLoading() {
        if (rootLayout != null)
            rootLayout.hideLoading();
    }
}
