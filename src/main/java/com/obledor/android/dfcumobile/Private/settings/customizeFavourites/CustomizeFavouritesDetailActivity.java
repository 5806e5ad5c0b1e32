/*
 * Hosts the editor for a single favourite. onCreate reads the Favourite and an isWidget flag from
 * the intent extras. If content_frame holds no fragment, it adds a
 * CustomizeFavouritesDetailContainerFragment built from that favourite and shows its bottom bar in
 * widget mode. Back presses and the toolbar home item both finish the activity. onResume sets the
 * toolbar title on every resume, after onCreate has run.
 */
package com.obledor.android.dfcumobile.Private.settings.customizeFavourites;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.dfcumobile.SessionActivity;

public class CustomizeFavouritesDetailActivity extends SessionActivity {

    /**
     * Callers must put the favourite under this key, which is the class's simple name.
     */
    public static final String favouriteExtraKey = CustomizeFavouritesDetailActivity.class.getSimpleName();
    private Favourite favourite;
    private Boolean isWidget;

    @Override
    public void setupToolbarViews() {
        super.setupToolbarViews();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back always closes the activity instead of popping fragments one
        // by one.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_generic);

        // Clears the fullscreen flag so the status bar stays visible.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        showNavigationToolbar(false);

        if (getIntent().getExtras() != null) {
            favourite = (Favourite) getIntent().getExtras().getSerializable(favouriteExtraKey);
            // getBoolean returns false when the key is absent, so isWidget is null only when there
            // are no extras.
            isWidget = getIntent().getExtras().getBoolean("isWidget");
            if (isWidget != null && isWidget) {
                setToolbarTitle(getResources().getString(R.string.edit_favourite_widget_title));
            }
        }

        // Only when no fragment was restored (BaseActivity drops saved fragment state), so a
        // restored one is not duplicated.
        if (savedInstanceState == null || getSupportFragmentManager().findFragmentById(R.id.content_frame) == null) {

            // With no favourite in the extras, no fragment is added and content_frame stays empty.
            if (favourite != null) {
                CustomizeFavouritesDetailContainerFragment customizeFavouritesDetailContainerFragment = new CustomizeFavouritesDetailContainerFragment();
                // newInstance receives the favourite, and its result is cast to the container type
                // before the widget setting is applied.
                customizeFavouritesDetailContainerFragment = (CustomizeFavouritesDetailContainerFragment) CustomizeFavouritesDetailContainerFragment.newInstance(favourite);

                if (isWidget != null && isWidget) {
                    customizeFavouritesDetailContainerFragment.setBottomBarVisible(true);
                }
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content_frame, customizeFavouritesDetailContainerFragment)
                        .commit();
            }
        }

        setupToolbarViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the activity the same way back does.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on every resume, so this title is the one set last.
        setToolbarTitle(getResources().getString(R.string.edit_favorite_details_list));
    }
}
