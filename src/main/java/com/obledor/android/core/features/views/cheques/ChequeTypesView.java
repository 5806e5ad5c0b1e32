package com.obledor.android.core.features.views.cheques;

import moxy.MvpView;

/**
 * View of the cheque types choice: it only shows and hides its loader while the types load.
 */
public interface ChequeTypesView extends MvpView {

    void showLoading();

    void hideLoading();
}
