/*
 * Hosts the contacts screen. It wraps its base context in the locale configuration from
 * LocaleUtils, inflates a generic layout, clears full-screen mode and hides the navigation
 * toolbar. It then places a ContactsFragment in content_frame. The toolbar title is set again on
 * each resume, and the home button closes the activity.
 */
package com.obledor.android.dfcumobile.Private.contacts;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.util.LocaleUtils;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.Public.PublicActivity;

public class ContactsActivity extends PublicActivity {


    @Override
    protected void attachBaseContext(Context newBase) {
        Configuration config = LocaleUtils.getLocaleConfiguration();
        // createConfigurationContext returns a new context that carries config. Passing that
        // context to super makes this activity's resources resolve in the chosen locale rather
        // than in newBase's.
        final Context context = newBase.createConfigurationContext(config);
        super.attachBaseContext(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);

        // Clearing FLAG_FULLSCREEN keeps the status bar visible on this screen.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        showNavigationToolbar(false);

        // Only when no ContactsFragment was restored (BaseActivity drops saved fragment state):
        // replacing a restored one would discard it and refetch.
        if (savedInstanceState == null || getSupportFragmentManager().findFragmentById(R.id.content_frame) == null) {
            Fragment fragContactsFragment = ContactsFragment.newInstance();
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.content_frame, fragContactsFragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home or up button simply closes this screen instead of navigating to a
            // parent.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is set in onResume, so it is applied again each time the activity returns to
        // the foreground.
        setToolbarTitle(getResources().getString(R.string.contacts_contacts));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
