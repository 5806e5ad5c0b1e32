/*
 * Hosts the onboarding flow in one activity: it lays out the screen, lets the window draw past the
 * screen limits without going fullscreen, hides the navigation toolbar and places a new
 * BelneNexManagerFragment in frame_layout.
 */
package com.obledor.android.dfcumobile.Public.belneNex;

import android.os.Bundle;
import android.view.WindowManager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

public class BelneNexActivity extends BaseActivity {

    private SuperRelativeLayout mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_digital_onboarding);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mainLayout = findViewById(R.id.main_layout);
        mainLayout.refreshLayout();
        showNavigationToolbar(false);
        // commit() only schedules the replace, so the fragment is attached after onCreate returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, BelneNexManagerFragment.newInstance()).commit();
        mainLayout.refreshLayout();
    }
}
