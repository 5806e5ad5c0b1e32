/*
 * Tells Moxy how to create and attach the presenters of CalleVikContainerFragment. One field entry
 * builds a CalleVikPresenter and writes it into the fragment's calleVikPresenter field. The list
 * handed to Moxy then appends the entries from BaseFragment's binder, so the base class's
 * presenters are bound as well.
 */
package com.obledor.android.dfcumobile.Private.calleVik;

import com.obledor.android.core.features.presenters.calleVik.CalleVikPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CalleVikContainerFragment$$PresentersBinder extends PresenterBinder<CalleVikContainerFragment> {

    public class CalleVikPresenterField extends PresenterField<CalleVikContainerFragment> {
        public CalleVikPresenterField() {
            super("calleVikPresenter", null, CalleVikPresenter.class);
        }

        @Override
        public void bind(CalleVikContainerFragment target, MvpPresenter presenter) {
            // Writes straight to the field, which therefore cannot be private in the fragment; the
            // cast relies on Moxy passing the presenter built by providePresenter.
            target.calleVikPresenter = (CalleVikPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CalleVikContainerFragment target) {
            return new CalleVikPresenter();
        }
    }


    @Override
    public List<PresenterField<? super CalleVikContainerFragment>> getPresenterFields() {
        List<PresenterField<? super CalleVikContainerFragment>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new CalleVikPresenterField());
        presenterFields.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenterFields;
    }
}
