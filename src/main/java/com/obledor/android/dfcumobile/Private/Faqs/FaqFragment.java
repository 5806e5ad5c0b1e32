/*
 * Shows the FAQ screen. It asks the content group presenter for the content group with the code
 * "FAQ". When the response carries a non-empty content list, it fills a vertical, divided recycler
 * view through FaqAdapter using the faq_item_web_view layout. The layout is inflated in
 * onCreateView, and onActivityCreated first wires up the recycler and only then sends the request,
 * so the recycler exists before any result can arrive. The loading callbacks just switch the root
 * layout's own indicator.
 */
package com.obledor.android.dfcumobile.Private.Faqs;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.model.input.contents.ContentGroupInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import moxy.presenter.InjectPresenter;

import app.faq.FaqAdapter;
import app.callbacks.content.ContentGroupView;
import app.dashboard.dialogs.DividerItemDecoration;

public class FaqFragment extends BaseFragment implements ContentGroupView {
    private static final String tag = FaqFragment.class.getSimpleName();
    /**
     * Hashes the class object, so every instance of this fragment sends the same id with its
     * requests.
     */
    private static final Integer requestId = FaqFragment.class.hashCode();
    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;
    private LayoutInflater layoutInflater;
    private SuperRelativeLayout rootLayout;
    private SuperRecyclerView recyclerView;

    private void loadFaqs() {
        contentGroupPresenter.loadContentGroup(new ContentGroupInput(requestId, null, null, "FAQ",
                null, null, null));
    }

    private void initRecyclerView() {
        recyclerView = rootLayout.findViewById(R.id.faq_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
    }

    @Override
    public void hideLoading() {
        rootLayout.hideLoading();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecyclerView();
        resetToolbar();
        setToolbarTitle(getString(R.string.faq_title_header));
        // Must stay after initRecyclerView, because onContentGroupLoaded sets the adapter on
        // recyclerView.
        loadFaqs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_faq, container, false);
        // The base onViewCreated hook is called by hand here with the inflated root, before the
        // root is returned to the framework.
        super.onViewCreated(rootLayout, savedInstanceState);
        layoutInflater = inflater;
        return rootLayout;
    }

    @Override
    public void onContentGroupLoaded(ResponseContentGroup content) {
        // A null response, a null result, a null list or an empty list all leave the recycler
        // without an adapter, so nothing is listed and no message is shown.
        if (content != null) {
            if (content.getResult() != null) {
                if (content.getResult().getContent() != null) {
                    if (!content.getResult().getContent().isEmpty()) {
                        recyclerView.setAdapter(new FaqAdapter(getActivity(), R.layout.faq_item_web_view,
                                content.getResult().getContent()));
                    }
                }
            }
        }
    }

    @Override
    public void onContentGroupError(String errorMsg, ErrorObj errorObj) {

    }

    @Override
    public void showLoading() {
        rootLayout.showLoading();
    }
}
