/*
 * Tells Moxy which presenters PdfEmailUtils holds: an EmailDocumentsPresenter and a
 * PDFDocumentsPresenter, then every field the BaseFragment binder lists. Each inner field class
 * names its target field and presenter class, creates a fresh presenter in providePresenter, and
 * assigns it to the fragment in bind.
 */
package com.obledor.android.dfcumobile.components.bottomMenu;

import com.obledor.android.core.features.presenters.email.EmailDocumentsPresenter;
import com.obledor.android.core.features.presenters.pdf.PDFDocumentsPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PdfEmailUtils$$PresentersBinder extends PresenterBinder<PdfEmailUtils> {

  @Override
  public List<PresenterField<? super PdfEmailUtils>> getPresenterFields() {
    // The capacity of two covers this class's own fields; the list grows when the base fields are
    // appended.
    List<PresenterField<? super PdfEmailUtils>> result = new ArrayList<>(2);
    result.add(new EmailDocumentsPresenterField());
    result.add(new PdfDocumentsPresenterField());
    result.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
    return result;
  }

  public class EmailDocumentsPresenterField extends PresenterField<PdfEmailUtils> {
    public EmailDocumentsPresenterField() {
      super("emailDocumentsPresenter", null, EmailDocumentsPresenter.class);
    }

    @Override
    public void bind(PdfEmailUtils target, MvpPresenter presenter) {
      // The cast matches the presenter class registered in this field's constructor.
      target.emailDocumentsPresenter = (EmailDocumentsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(PdfEmailUtils target) {
      return new EmailDocumentsPresenter();
    }
  }

  public class PdfDocumentsPresenterField extends PresenterField<PdfEmailUtils> {
    public PdfDocumentsPresenterField() {
      super("pdfDocumentsPresenter", null, PDFDocumentsPresenter.class);
    }

    @Override
    public void bind(PdfEmailUtils target, MvpPresenter presenter) {
      // Follows the same pattern as the email field and fills pdfDocumentsPresenter.
      target.pdfDocumentsPresenter = (PDFDocumentsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(PdfEmailUtils target) {
      return new PDFDocumentsPresenter();
    }
  }
}
