/*
 * Tells Moxy which presenters FaqFragment needs. It lists one field for the content group
 * presenter, followed by every field that the base fragment binder reports. Moxy asks a field for
 * a new presenter through providePresenter, then passes the instance to bind, which stores it on
 * the fragment.
 */
package com.obledor.android.dfcumobile.Private.Faqs;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class FaqFragment$$PresentersBinder extends PresenterBinder<FaqFragment> {
    @Override
    public List<PresenterField<? super FaqFragment>> getPresenterFields() {
        List<PresenterField<? super FaqFragment>> list = new ArrayList<>(1);
        list.add(new ContentGroupPresenterField());
        // The base fragment's fields go after the fragment's own field so that inherited
        // presenters are attached as well. The capacity of one is only a starting size, and the
        // list grows when these are added.
        list.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return list;
    }

    public class ContentGroupPresenterField extends PresenterField<FaqFragment> {
        public ContentGroupPresenterField() {
            super("contentGroupPresenter", null, ContentGroupPresenter.class);
        }

        @Override
        public void bind(FaqFragment target, MvpPresenter presenter) {
            target.contentGroupPresenter = (ContentGroupPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FaqFragment target) {
            return new ContentGroupPresenter();
        }
    }
}
