/*
 * Shows one release note as a page with a title, a description and an image. newInstance stores
 * the three strings in the fragment's arguments under fixed keys. onCreateView inflates the layout
 * and bindReleaseNote reads those same keys back into the views. The image is loaded through the
 * session's image loader.
 */
package releasenotes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.dfcumobile.BaseFragment;

public class ReleaseNoteFragment extends BaseFragment {

    private LinearLayout rootLayout;


    /**
     * The keys read here must match the ones newInstance writes. Without arguments, the views keep
     * their inflated defaults.
     */
    private void bindReleaseNote() {
        Bundle data = getArguments();
        if (data != null) {
            ((TextView) rootLayout.findViewById(R.id.release_notes_title)).setText(data.getString("title"));
            ((TextView) rootLayout.findViewById(R.id.release_notes_description)).setText(data.getString("description"));
            // The URL is handed straight to the session image loader, which fills the
            // release-notes image view.
            SessionInformation.getInstance().getImageLoader().displayImage(data.getString("imgUrl"), (ImageView) rootLayout.findViewById(R.id.release_notes_image));
        }
    }

    public static ReleaseNoteFragment newInstance(String title, String description, String imgUrl) {
        ReleaseNoteFragment releaseNoteFragment = new ReleaseNoteFragment();
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("description", description);
        arguments.putString("imgUrl", imgUrl);
        releaseNoteFragment.setArguments(arguments);
        return releaseNoteFragment;
    }

    public ReleaseNoteFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootLayout must be set before bindReleaseNote runs. The view returned by
        // super.onCreateView is ignored, and rootLayout is what gets returned.
        rootLayout = (LinearLayout) inflater.inflate(R.layout.fragment_release_notes_info, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        bindReleaseNote();
        return rootLayout;
    }

}
