/*
 * Lists the presenter fields of OnBoardingIntroFragment for the Moxy presenter machinery. It
 * creates a ContentGroupPresenter for the fragment and stores it in the fragment's field. It then
 * adds the fields listed by the BaseFragment binder, so presenters declared higher up the class
 * chain are bound as well.
 */
package com.obledor.android.dfcumobile.Public.onBoarding;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class OnBoardingIntroFragment$$PresentersBinder extends PresenterBinder<OnBoardingIntroFragment> {

    @Override
    public List<PresenterField<? super OnBoardingIntroFragment>> getPresenterFields() {
        // Capacity 1 covers only this class's own field; addAll grows the list as needed for the
        // inherited fields.
        List<PresenterField<? super OnBoardingIntroFragment>> list = new ArrayList<PresenterField<? super OnBoardingIntroFragment>>(1);
        list.add(new ContentGroupPresenterField());
        list.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return list;
    }

    public class ContentGroupPresenterField extends PresenterField<OnBoardingIntroFragment> {

        public ContentGroupPresenterField() {
            super("contentGroupPresenter", null, ContentGroupPresenter.class);
        }

        @Override
        public void bind(OnBoardingIntroFragment target, MvpPresenter presenter) {
            // The cast is needed because bind receives an untyped MvpPresenter; the write goes
            // straight to the package-private field, which requires this binder to share the
            // fragment's package.
            target.contentGroupPresenter = (ContentGroupPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OnBoardingIntroFragment target) {
            // Builds a presenter with no arguments whenever the library asks this field for one.
            return new ContentGroupPresenter();
        }
    }
}
