/*
 * Registers the single ContentPresenter field of TransactionCampaignFragment with Moxy. Each
 * presenter is created new on request and assigned directly into the fragment. The list then picks
 * up the fields the BaseFragment binder reports, so inherited presenters are bound as well.
 */
package com.obledor.android.dfcumobile.Private.transactionsEngine;

import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class TransactionCampaignFragment$$PresentersBinder extends PresenterBinder<TransactionCampaignFragment> {
    @Override
    public List<PresenterField<? super TransactionCampaignFragment>> getPresenterFields() {
        // The capacity of 1 is only an initial size; adding the superclass fields below grows the
        // list.
        List list = new ArrayList<>(1);
        TransactionCampaignFragment$$PresentersBinder.ContentPresenterField contentPresenterField = new ContentPresenterField();
        list.add(contentPresenterField);
        list.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return list;
    }

    public class ContentPresenterField extends PresenterField<TransactionCampaignFragment> {
        public ContentPresenterField() {
            super("contentPresenter", null, ContentPresenter.class);
        }

        @Override
        public void bind(TransactionCampaignFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter in this class returns a ContentPresenter.
            target.contentPresenter = (ContentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TransactionCampaignFragment target) {
            return new ContentPresenter();
        }
    }
}
