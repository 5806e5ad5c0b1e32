/*
 * Tells the Moxy presenter framework how to create and inject the contentPresenter of
 * CampaignFragment. The inner field object builds a new ContentPresenter and stores it into the
 * fragment's field, and getPresenterFields lists that field ahead of the ones inherited from
 * BaseFragment.
 */
package com.obledor.android.dfcumobile.components.campaigns;

import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CampaignFragment$$PresentersBinder extends PresenterBinder<CampaignFragment> {
    @Override
    public List<PresenterField<? super CampaignFragment>> getPresenterFields() {
        List<PresenterField<? super CampaignFragment>> presenters = new ArrayList<>(1);
        presenters.add(new ContentPresenterField());
        // Appends the base class's own fields, so presenters declared in BaseFragment are injected
        // too.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class ContentPresenterField extends PresenterField<CampaignFragment> {
        public ContentPresenterField() {
            super("contentPresenter", null, ContentPresenter.class);
        }

        @Override
        public void bind(CampaignFragment target, MvpPresenter presenter) {
            // Assigns the package-private field directly, which works because this class is in the
            // same package as the fragment.
            target.contentPresenter = (ContentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CampaignFragment target) {
            return new ContentPresenter();
        }
    }
}
