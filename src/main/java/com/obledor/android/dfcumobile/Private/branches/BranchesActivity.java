/*
 * Hosts the branch list screen. It uses a generic single-frame layout whose content_frame holds a
 * BranchesFragment, in a window that is not fullscreen and with the navigation toolbar hidden. The
 * configured locale is applied before any resource is read, the toolbar title is set on every
 * resume, and the Up arrow closes the activity.
 */
package com.obledor.android.dfcumobile.Private.branches;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.BaseActivity;

import app.util.LocaleUtils;

public class BranchesActivity extends BaseActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context in one built from LocaleUtils' configuration, so every string and
        // layout this activity resolves later uses that locale instead of the device default.
        super.attachBaseContext(newBase.createConfigurationContext(LocaleUtils.getLocaleConfiguration()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);

        // Both flags are cleared so the window stays within the screen and no longer covers the
        // status bar as a fullscreen window would.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        showNavigationToolbar(false);

        // Only when no fragment was restored (BaseActivity drops saved fragment state), so a
        // restored one is not stacked twice in content_frame.
        if (savedInstanceState == null || getSupportFragmentManager().findFragmentById(R.id.content_frame) == null) {
            BranchesFragment fragment = BranchesFragment.newInstance();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_frame, fragment, BranchesFragment.class.getSimpleName())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up arrow closes the screen; any other item goes to BaseActivity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume () {
        super.onResume();

        // Done in onResume rather than onCreate, so the title is applied again each time the
        // screen returns to the front.
        String title = getResources().getString(R.string.branches_branches);
        setToolbarTitle(title);
    }
}
