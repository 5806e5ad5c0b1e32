/*
 * Builds one view per release note for the dialog's ViewPager. Each page gets the note's title,
 * description and phone image. Only the last page shows the OK button. Clicking OK records the
 * current app version name and dismisses the dialog, and when askToUpdate is set it first opens
 * releaseUrl in a browser.
 */
package releasenotes;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.releaseNotes.ReleaseNote;
import com.obledor.android.dfcumobile.MobileApplicationClass;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.util.VersionUtils;

import java.util.List;

public class ReleaseNotesPageAdapter extends PagerAdapter {

    private Button okButton;
    private Boolean askToUpdate = false;
    /**
     * The inflater is taken from the application's UI context when the adapter is constructed, not
     * from the container.
     */
    private LayoutInflater inflater = LayoutInflater.from(MobileApplicationClass.getInstance().getUiContext());

    private List<ReleaseNote> notes;
    private ReleaseNotesDialog dialog;
    private String releaseUrl;

    public ReleaseNotesPageAdapter(List<ReleaseNote> notes, ReleaseNotesDialog dialog, String releaseUrl) {
        this.notes = notes;
        this.dialog = dialog;
        this.releaseUrl = releaseUrl;
    }

    /**
     * The page object is the view itself, so removing it from the pager is all the cleanup needed.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        // An empty list gives zero pages, so no OK button ever appears.
        return notes.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The view is inflated without a parent and only later added to the container.
        View itemView = inflater.inflate(R.layout.item_release_notes, null, false);

        ReleaseNote note = notes.get(position);

        ((TextView) itemView.findViewById(R.id.release_notes_title)).setText(note.getTitle());
        ImageView imgView = (ImageView) itemView.findViewById(R.id.release_notes_image);
        ImageLoader imageLoader = SessionInformation.getInstance().getImageLoader();
        // Images are cached in memory and on disk. The view is reset before loading, so an old
        // image is not shown while the new one loads.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true).build();
        // Only the phone image is used here. When it is null, the image view keeps whatever the
        // layout gives it.
        if (note.getImagePhone() != null){
            imageLoader.displayImage(note.getImagePhone(), imgView, options);
        }
        ((TextView) itemView.findViewById(R.id.release_notes_description)).setText(note.getDescription());
        // okButton is overwritten by each new page; the click listener does not use this field.
        okButton = itemView.findViewById(R.id.release_notes_ok_bt);

        // Both branches hide the button on every page but the last. Example: with 3 notes, pages 0
        // and 1 hide it and page 2 shows it. Only the label depends on askToUpdate.
        if (askToUpdate) {
            okButton.setText(CoreApplicationClass.getInstance().getUiContext().getResources().getString(R.string.general_newUpdate));
            if (position != getCount() -1) {
                okButton.setVisibility(View.GONE);
            }
        } else {
            okButton.setText(CoreApplicationClass.getInstance().getUiContext().getResources().getString(R.string.release_notes_ok_bt));
            if (position != getCount() -1) {
                okButton.setVisibility(View.GONE);
            }
        }

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // askToUpdate is read at click time, while the label was fixed when the page was
                // built.
                if (askToUpdate) {
                    // releaseUrl must parse to a URI that a browser activity can handle.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(releaseUrl));
                    MobileApplicationClass.getInstance().getUiContext().startActivity(browserIntent);
                }
                // The version name is recorded whether or not the browser was opened.
                ConfigData.setReleaseNotesAppVersion(VersionUtils.getAppVersionName());
                dialog.dismiss();
            }
        });

        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the view itself, so checking identity is
        // enough.
        return view == (View) object;
    }

    /**
     * A change affects button labels only on pages instantiated afterwards; clicks read the
     * current value.
     */
    public void setAskToUpdate(Boolean askToUpdate) {
        this.askToUpdate = askToUpdate;
    }
}
