/*
 * Fetches the latest update notes from the backend and reports success or failure to a
 * ReleaseNotesListener. The call takes no request body. The input supplies only the extra headers,
 * which are merged with the caller's, and the component tag passed to executeTask.
 */
package app.releasenotes;

import com.obledor.android.core.features.models.BaseServiceModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.releaseNotes.ResponseLatestUpdateNotes;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class LatestUpdateNotesModel extends BaseServiceModel {

    private ReleaseNotesListener listener;
    /**
     * Each fetch replaces this with a new callback, so the field holds only the latest fetch's
     * callback.
     */
    private BaseServiceModel.ModelCallback<ResponseLatestUpdateNotes> callback;

    public LatestUpdateNotesModel(ReleaseNotesListener listener) {
        this.listener = listener;
    }

    public void fetchLatestUpdateNotes(boolean invalidateCache, HashMap<String, String> headers, BaseInput input) {
        callback = new BaseServiceModel.ModelCallback<ResponseLatestUpdateNotes>() {

            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                listener.onNotesFailed(message, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseLatestUpdateNotes> call, Response<ResponseLatestUpdateNotes> response) {
                // The Retrofit Response is forwarded as is, with no check of its status or body
                // here.
                listener.onNotesLoaded(response);
            }
        };

        // The merged headers and the invalidateCache flag go unchanged to NetworkService.create.
        Call<ResponseLatestUpdateNotes> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), invalidateCache).getLatestUpdateNotes();
        executeTask(input.getComponentTag(), call, callback, ResponseLatestUpdateNotes.class);
    }

    public interface ReleaseNotesListener {
        void onNotesLoaded(Response<ResponseLatestUpdateNotes> latestNotes);
        void onNotesFailed(String message, ErrorObj error);
    }
}
