/*
 * Feeds release notes to a FragmentStatePagerAdapter, building one ReleaseNoteFragment per note.
 * Each page gets the note's title, its description and either the phone or the tablet image URL.
 */
package releasenotes;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.releaseNotes.ReleaseNote;

import app.model.releasenotes.ReleaseNotesInfo;

import java.util.List;

public class ReleaseNotesPagerAdapter extends FragmentStatePagerAdapter {

    private List<ReleaseNote> notes;

    public ReleaseNotesPagerAdapter(FragmentManager fm, ReleaseNotesInfo releaseNotesInfo) {
        super(fm);
        this.notes = releaseNotesInfo.getReleaseNotes();
    }

    private Boolean isPhone(){
        // True only when getScreenWidthDp() returns exactly 1; any other value selects the tablet
        // image.
        return CoreApplicationClass.getScreenWidthDp() == 1;
    }

    @Override
    public int getCount() {
        return notes.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is made for each request, and its text and image URL are fixed at
        // creation through newInstance arguments.
        ReleaseNote note = notes.get(position);
        return ReleaseNoteFragment.newInstance(note.getTitle(), note.getDescription(), isPhone() ?
                note.getImagePhone() :
                note.getImageTablet());
    }
}
