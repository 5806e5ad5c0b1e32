/*
 * Binds the single ContentGroupPresenter that NewSliderCampaignFragment declares. It creates a new
 * instance in providePresenter and writes it into the fragment's contentGroupPresenter field in
 * bind. getPresenterFields returns that descriptor followed by the ones from BaseFragment's
 * binder, so the base fragment's presenters are bound too.
 */
package com.obledor.android.dfcumobile.Public.campaigns;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class NewSliderCampaignFragment$$PresentersBinder extends PresenterBinder<NewSliderCampaignFragment>{

    public class ContentGroupPresenterField extends PresenterField<NewSliderCampaignFragment>{
        public ContentGroupPresenterField(){
            super("contentGroupPresenter", null, ContentGroupPresenter.class);
        }

        @Override
        public void bind(NewSliderCampaignFragment target, MvpPresenter presenter){
            // Direct assignment requires the fragment field to stay non-private and keep this
            // name.
            target.contentGroupPresenter=(ContentGroupPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(NewSliderCampaignFragment target){
            return new ContentGroupPresenter();
        }
    }

    @Override
    public List<PresenterField<? super NewSliderCampaignFragment>> getPresenterFields(){
        List<PresenterField<? super NewSliderCampaignFragment>> presenterFields=new ArrayList<>(1);
        presenterFields.add(new ContentGroupPresenterField());
        // BaseFragment's descriptors are appended after this class's own one.
        presenterFields.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenterFields;
    }
}
