/*
 * Tells Moxy which presenters BelneNexManagerFragment needs and how to fill them.
 * getPresenterFields returns one field object per presenter. For each one, Moxy calls
 * providePresenter to build a new instance and bind to cast it into the fragment field of the same
 * name. The base transaction fragment's fields are appended after these three, so its presenters
 * are bound on this subclass too.
 */
package com.obledor.android.dfcumobile.Public.belneNex;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.BelneNexPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class BelneNexManagerFragment$$PresentersBinder extends PresenterBinder<BelneNexManagerFragment> {

    @Override
    public List<PresenterField<? super BelneNexManagerFragment>> getPresenterFields() {
        // Capacity 3 fits this class's own fields; the list grows when the base binder's fields
        // are added.
        List<PresenterField<? super BelneNexManagerFragment>> presenterFields = new ArrayList<>(3);

        presenterFields.add(new BelneNexPresenterField());
        presenterFields.add(new ContentPresenterField());
        presenterFields.add(new ContentGroupPresenterField());
        // A new base binder is built only to read its field list, which adds presenters declared
        // in BaseTransactionManagerFragment.
        presenterFields.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return presenterFields;
    }

    /**
     * Each field class pairs a tag string with a presenter class. bind assigns straight into the
     * fragment's field, which therefore cannot be private to that class.
     */
    public class BelneNexPresenterField extends PresenterField<BelneNexManagerFragment> {
        public BelneNexPresenterField() {
            super("belneNexPresenter", null, BelneNexPresenter.class);
        }

        @Override
        public void bind(BelneNexManagerFragment target, MvpPresenter presenter) {
            target.belneNexPresenter = (BelneNexPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BelneNexManagerFragment delegated) {
            return new BelneNexPresenter();
        }
    }

    public class ContentPresenterField extends PresenterField<BelneNexManagerFragment> {
        public ContentPresenterField() {
            super("contentPresenter", null, ContentPresenter.class);
        }

        @Override
        public void bind(BelneNexManagerFragment target, MvpPresenter presenter) {
            target.contentPresenter = (ContentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BelneNexManagerFragment delegated) {
            return new ContentPresenter();
        }
    }

    public class ContentGroupPresenterField extends PresenterField<BelneNexManagerFragment> {
        public ContentGroupPresenterField() {
            super("contentGroupPresenter", null, ContentGroupPresenter.class);
        }

        @Override
        public void bind(BelneNexManagerFragment target, MvpPresenter presenter) {
            target.contentGroupPresenter = (ContentGroupPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BelneNexManagerFragment delegated) {
            return new ContentGroupPresenter();
        }
    }
}
