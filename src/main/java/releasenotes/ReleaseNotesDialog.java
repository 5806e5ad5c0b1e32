package releasenotes;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.releaseNotes.ReleaseNote;
import com.obledor.android.dfcumobile.Public.releaseNotes.ReleaseNotesViewPagerIndicatorView;

import java.util.List;

public class ReleaseNotesDialog extends Dialog {

    private Boolean askToUpdate = false;
    private LinearLayout backLayout;
    private LinearLayout skipLayout;
    private String appVersion;

    private List<ReleaseNote> releaseNotes;

    private ViewPager pager;

    /**
     * appVersion is stored here and later passed to ReleaseNotesPageAdapter as its third argument,
     * releaseUrl.
     */
    public ReleaseNotesDialog(Activity a, List<ReleaseNote> releaseNotes, String appVersion) {
        super(a);
        this.releaseNotes = releaseNotes;
        this.appVersion = appVersion;
    }

    /**
     * The flag is read only in onCreate, so it must be set before the dialog is first shown.
     */
    public void setAskToUpdate(Boolean updateAppDialog) {
        this.askToUpdate = updateAppDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_release_notes);
        this.getWindow().setBackgroundDrawable(null);
        // The dialog cannot be cancelled with back or an outside touch. It closes through the skip
        // link, or when the adapter's OK button dismisses it.
        this.setCancelable(false);
        // On tablets the window fills the screen. On phones it is full width and wraps its height.
        if (!CoreApplicationClass.isPhone()) {
            this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        } else {
            this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        backLayout = findViewById(R.id.toolbar_go_back_ll);
        skipLayout = findViewById(R.id.toolbar_skip_ll);

        pager = findViewById(R.id.pagerView);
        // The pager, the indicator, the back and skip links and this adapter are wired together
        // through setupWithViewPager.
        ReleaseNotesPageAdapter adapter = new ReleaseNotesPageAdapter(releaseNotes, ReleaseNotesDialog.this, appVersion);

        pager.setAdapter(adapter);
        final ReleaseNotesViewPagerIndicatorView indicatorView = findViewById(R.id.indicatorView);
        indicatorView.setShouldShowFirst(true);
        // askToUpdate goes to the indicator only; the page adapter keeps its own flag, which
        // starts as false.
        indicatorView.setAskToUpdate(askToUpdate);

        indicatorView.setupWithViewPager(pager, backLayout, skipLayout, adapter);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back resets both the indicator and the pager to the first page.
                indicatorView.setSelectedPosition(0);
                pager.setCurrentItem(0);
            }
        });

        skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReleaseNotesDialog.this.dismiss();
            }
        });
    }


}
