package app.mvp.view;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import app.model.releasenotes.ReleaseNotesInfo;

public interface ErrorView {

    void showErrorDetails(ReleaseNotesInfo releaseNotesInfo);

    void onError(String s, ErrorObj error);

}
