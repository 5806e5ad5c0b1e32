/*
 * Creates a LatestUpdateNotesModel with this presenter as its listener, starts the fetch, and
 * turns the listener callbacks into view commands. A reply that has a response, a body and a
 * result becomes a ReleaseNotesInfo passed to showErrorDetails. Every other outcome goes to
 * onError, so the view only ever receives one of those two commands.
 */
package com.obledor.android.core.features.presenters.releaseNotes;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.releaseNotes.ResponseLatestUpdateNotes;

import app.model.releasenotes.ReleaseNotesInfo;
import app.mvp.view.ErrorView;
import app.releasenotes.LatestUpdateNotesModel;
import app.resources.StringResources;
import moxy.InjectViewState;
import retrofit2.Response;

/**
 * Loads the notes of the latest app version (LatestUpdateNotesModel) and hands them to the view as
 * a ReleaseNotesInfo (showErrorDetails), or the failure (onError). A reply without a body is a
 * failure too.
 */
@InjectViewState
public class ReleaseNotesPresenter extends BasePresenter<ErrorView> implements LatestUpdateNotesModel.ReleaseNotesListener {

    public void fetchReleaseNotes(BaseInput input) {
        // A new model is made for each call, and this presenter gets the outcome back through
        // onNotesLoaded or onNotesFailed.
        LatestUpdateNotesModel model = new LatestUpdateNotesModel(this);
        model.fetchLatestUpdateNotes(false, null, input);
    }

    @Override
    public void onNotesLoaded(Response<ResponseLatestUpdateNotes> latestNotes) {
        // If any of the three is missing (no response, no body or no result), the generic server
        // error text is used both as the message and inside the ErrorObj, so the view handles it
        // like any other failure.
        if (latestNotes == null || latestNotes.body() == null || latestNotes.body().getResult() == null) {
            String message = CoreApplicationClass.getInstance().getApplicationContext().getResources()
                    .getString(StringResources.error_generic_server_error_message);
            getViewState().onError(message, new ErrorObj("8", null, message, null, false));
            return;
        }
        getViewState().showErrorDetails(new ReleaseNotesInfo(latestNotes.body()));
    }

    @Override
    public void onNotesFailed(String message, ErrorObj error) {
        // Model failures pass through to the view unchanged.
        getViewState().onError(message, error);
    }
}
