/*
 * Copies the latest update-notes fields from a server response into an output object. When the
 * response or its result is null, every field stays null. Title and date are stored but have no
 * getters here; the download link, mandatory flag, number and note list do.
 */
package app.model.releasenotes;

import app.model.output.BaseOutput;

import com.obledor.android.core.model.network.objects.releaseNotes.ReleaseNote;
import com.obledor.android.core.model.network.response.releaseNotes.ResponseLatestUpdateNotes;

import java.util.List;

public class ReleaseNotesInfo  extends BaseOutput {

    private String title;
    private String date;
    private String androidDownloadLink;
    private String number;
    /**
     * A boxed Boolean, so null can mean either no result or no flag in it.
     */
    private Boolean mandatory;
    private List<ReleaseNote> releaseNotes;

    public ReleaseNotesInfo(ResponseLatestUpdateNotes response) {
        if (response != null && response.getResult() != null) {
            ResponseLatestUpdateNotes.ResponseLatestUpdateNotesResult result = response.getResult();
            this.title = result.getTitle();
            this.date = result.getDate();
            this.number = result.getNumber();
            this.mandatory = result.getMandatory();
            this.releaseNotes = result.getReleaseNotes();
            this.androidDownloadLink = result.getAndroidDownloadLink();
        }
    }


    public String getAndroidDownloadLink() {
        return androidDownloadLink;
    }

    public Boolean getMandatory() {
        return mandatory;
    }

    public String getNumber() {
        return number;
    }

    public List<ReleaseNote> getReleaseNotes() {
        return releaseNotes;
    }
}
