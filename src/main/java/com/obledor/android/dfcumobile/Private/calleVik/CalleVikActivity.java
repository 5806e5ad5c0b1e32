/*
 * Hosts the voice screen in one content frame and switches it between two fragments: the voice
 * container, shown under the main toolbar with a close button, and the controls fragment, shown
 * under a back toolbar. A local broadcast on changeScreenAction, sent by the container in
 * portrait, moves the screen to the controls. The back arrow moves it back to the container. Each
 * switch also sets which toolbar is visible, and a restored fragment gets the toolbar that matches
 * it after recreation.
 */
package com.obledor.android.dfcumobile.Private.calleVik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import broadcast.LocalBroadcastHelper;
import app.callevik.CalleVikControlsFragment;
import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.dfcumobile.SessionActivity;

public class CalleVikActivity extends SessionActivity {

    /**
     * Action string shared with CalleVikContainerFragment, which sends it in portrait; the
     * receiver registered in onCreate listens for it. It is public static so both classes read the
     * same value.
     */
    public static String changeScreenAction = "changeScreenIntentFilter";

    private Toolbar toolbar;
    private View closeButton;
    private View backToolbar;
    private BroadcastReceiver screenChangeReceiver;

    /**
     * Puts a new container fragment in the frame, shows the main toolbar with its close button and
     * hides the back toolbar. commitAllowingStateLoss lets the replace run even after the
     * activity's state was saved, where commit would throw IllegalStateException; such a
     * transaction is lost if the activity is then recreated.
     */
    private void showCalleVik() {
        CalleVikContainerFragment fragment = CalleVikContainerFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commitAllowingStateLoss();

        toolbar.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        backToolbar.setVisibility(View.GONE);

        setToolbarTitle(getResources().getString(R.string.voice_navigation_title));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);
        // The toolbar is hidden first; the branches below then set each bar's visibility to match
        // the fragment in the frame.
        hideToolbar();
        toolbar = findViewById(R.id.toolbar);
        setupToolbarViews();

        closeButton = findViewById(R.id.toolbar_container_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Second toolbar, with a back arrow and its own title, made visible only while the
        // controls fragment is in the frame.
        backToolbar = findViewById(R.id.dialog_container_back_toolbar_include);
        ImageView backIcon = backToolbar.findViewById(R.id.back_arrow_iv);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnToCalleVik(CalleVikActivity.this);
            }
        });

        // The arrow is turned 180 degrees in left-to-right layouts and left as drawn for
        // right-to-left ones.
        if (!CoreApplicationClass.isRtl()) {
            backIcon.setRotation(180);
        }

        // Only when no fragment was restored (BaseActivity drops saved fragment state), so a
        // restored fragment is left in place after recreation.
        if (savedInstanceState == null || getSupportFragmentManager().findFragmentById(R.id.content_frame) == null) {
            showCalleVik();
        } else if (getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CalleVikControlsFragment) {
            toolbar.setVisibility(View.GONE);
            backToolbar.setVisibility(View.VISIBLE);
            TextView backToolbarTitle = backToolbar.findViewById(R.id.dialog_container_toolbar_title_tv);
            backToolbarTitle.setText(getResources().getString(R.string.voice_navigation_controls_title));
        } else {
            toolbar.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
            backToolbar.setVisibility(View.GONE);
            setToolbarTitle(getResources().getString(R.string.voice_navigation_title));
        }

        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity. Each broadcast swaps in a fresh controls fragment.
        screenChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                showVoiceControls();
            }
        };
        LocalBroadcastHelper.getInstance(CalleVikActivity.this).registerReceiver(screenChangeReceiver, new IntentFilter(changeScreenAction));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        LocalBroadcastHelper.getInstance(CalleVikActivity.this).unregisterReceiver(screenChangeReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Public so the receiver can call it. It replaces the frame with a new controls fragment and
     * swaps the main toolbar for the back toolbar; calling it twice builds a second fragment in
     * place of the first.
     */
    public void showVoiceControls() {
        CalleVikControlsFragment fragment = CalleVikControlsFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commitAllowingStateLoss();

        toolbar.setVisibility(View.GONE);
        backToolbar.setVisibility(View.VISIBLE);
        TextView backToolbarTitle = backToolbar.findViewById(R.id.dialog_container_toolbar_title_tv);
        backToolbarTitle.setText(getResources().getString(R.string.voice_navigation_controls_title));

    }

    /**
     * Static helper used by the back arrow's listener to reach the private showCalleVik through
     * the activity passed in.
     */
    private static void returnToCalleVik(CalleVikActivity activity) {
        activity.showCalleVik();
    }
}
