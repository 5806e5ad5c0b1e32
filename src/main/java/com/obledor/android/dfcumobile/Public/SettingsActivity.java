package com.obledor.android.dfcumobile.Public;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import app.util.LocaleUtils;
import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.database.SessionInformation;

public class SettingsActivity extends PublicActivity {

    @Override
    protected void attachBaseContext(Context base) {
        Context context = base.createConfigurationContext(LocaleUtils.getLocaleConfiguration());
        super.attachBaseContext(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);
        // Both flags are cleared so this screen lays out within the normal system bars.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        showNavigationToolbar(false);
        setupToolbarViews();

        // Only when no fragment was restored (BaseActivity drops saved fragment state), so a
        // restored fragment is not replaced.
        if (savedInstanceState == null || getSupportFragmentManager().findFragmentById(R.id.content_frame) == null) {
            SettingsFragment settingsFragment = SettingsFragment.newInstance();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_frame, settingsFragment)
                    .commit();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set in onResume so the title is applied again each time the screen returns.
        setToolbarTitle(getResources().getString(R.string.main_menu_settings));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after super drops everything the framework saved, so the bundle holds only the
        // session object. No fragment is restored from it, so onCreate adds a new one.
        outState.clear();
        outState.putParcelable("sessionInformationObject", SessionInformation.getInstance());
    }
}
