/*
 * Hosts the signed-in area. It builds a sliding side menu and a headless navigation drawer
 * fragment, moves between pages through PageRouter, and on a fresh start asks CurrenciesPresenter
 * for currencies, storing the result as JSON in ConfigData. Page actions arrive from intent
 * extras, saved state, menu group expansion and onPageChanged, and each one is kept in
 * currentPageAction. Actions from the menu and from onPageChanged are also passed to the drawer
 * fragment along with menuEnabled. The sliding menu exists only after configureNavigation runs
 * with resetNavigationIcon true, so several methods check it for null. Back presses close an open
 * menu first, then go to the dashboard or, from the dashboard, ask whether to log out.
 */
package com.obledor.android.dfcumobile.Private;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.accounts.MenuEntry;
import b8.MenuAdapter;
import b8.SlidingMenu;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.filter.PageRouter;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.currencies.CurrenciesPresenter;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.currencies.CurrenciesInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currencies.ResponseCurrencies;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.MobileApplicationClass;
import com.obledor.android.dfcumobile.Private.dashboard.DashboardFragmentPhone;
import com.obledor.android.dfcumobile.Private.dashboard.DashboardFragmentTablet;
import com.obledor.android.dfcumobile.Private.navigationDrawer.NavigationDrawerFragment;
import com.obledor.android.dfcumobile.SessionActivity;
import com.obledor.android.dfcumobile.objects.PageData;
import com.google.gson.Gson;

import app.util.SdcardFileCleaner;

import app.ui.FavouriteIcons;

import java.io.Serializable;
import java.util.ArrayList;

import expandable.ExpandableAdapter;

import moxy.presenter.InjectPresenter;

import currencies.CurrenciesView2;

public class PrivateActivity extends SessionActivity implements MenuAdapter.Listener, CurrenciesView2, Serializable {

    private static final String TAG = PrivateActivity.class.getSimpleName();
    /**
     * Passed as the first argument of the CurrenciesInput built in onCreate.
     */
    private static final Integer classHash = PrivateActivity.class.hashCode();

    private SlidingMenu slidingMenu;
    private MenuAdapter menuAdapter;
    private NavigationDrawerFragment navigationDrawerFragment;
    /**
     * Set by configureNavigation and sent to the drawer fragment with each selected page action.
     */
    private boolean menuEnabled = false;
    private ArrayList<MenuEntry> menuItems;

    @InjectPresenter
    CurrenciesPresenter currenciesPresenter;


    /**
     * Opening the menu collapses every group, so it always opens with all groups folded.
     * menuAdapter is assigned in setupSlidingMenu before this listener is attached.
     */
    private SlidingMenu.MenuListener menuListener = new SlidingMenu.MenuListener() {

        @Override
        public void onMenuOpened() {
            menuAdapter.collapseAll();
        }

        @Override
        public void onMenuClosed() {
        }

    };


    /**
     * On API 28 and above, interaction modes 0 and 1 count as having a bar and any other mode does
     * not; a missing resource reads as mode 0, which also counts. Below 28, the platform bool
     * config_showNavigationBar decides, and a missing resource gives false.
     */
    private boolean hasNavigationBar() {
        boolean hasNavigationBar = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            int mode = getNavBarInteractionMode();
            if (mode == 0 || mode == 1) {
                hasNavigationBar = true;
            }
        } else {
            int id = getResources().getIdentifier("config_showNavigationBar", "bool", "android");
            if (id > 0) {
                hasNavigationBar = getResources().getBoolean(id);
            }
        }
        return hasNavigationBar;
    }

    /**
     * Configures the sliding menu
     */
    private void setupSlidingMenu() {
        slidingMenu = new SlidingMenu(this, findViewById(R.id.toolbar));

        slidingMenu.attachToActivity(this);

        slidingMenu.setMenuListener(menuListener);

        // The phone layout gets a scale value of 0.6 and any other layout gets 0.97.
        if (isPhoneLayout()) {
            slidingMenu.setScaleValue(.6f);
        }
        if (!isPhoneLayout()) {
            slidingMenu.setScaleValue(.97f);
        }
        slidingMenu.setUse3D(true);

        slidingMenu.setShadowVisible(false);

        slidingMenu.setIgnoredView(findViewById(R.id.ignore_view));

        menuItems = MenuEntry.createMenu(this);
        menuAdapter = new MenuAdapter(this, menuItems, this);

        slidingMenu.setMenu(menuAdapter);


        menuAdapter.setExpandListener(new ExpandableAdapter.ExpandCollapseListener() {

            @Override
            public void onGroupCollapsed(int groupPosition) {
            }

            // The menu behaves as an accordion: expanding one group collapses every other group
            // and scrolls the expanded group to the top of the list.
            @Override
            public void onGroupExpanded(int groupPosition) {
                for (int i = 0; i < menuItems.size(); i++) {
                    if (i != groupPosition) {
                        menuAdapter.collapseGroupAt(i);
                    }
                }
                // indexOf returns the first equal entry, so position equals groupPosition unless
                // an earlier entry is equal to it.
                int position = menuItems.indexOf(menuItems.get(groupPosition));
                ((LinearLayoutManager) slidingMenu.getExpandableListView().getLayoutManager()).scrollToPositionWithOffset(position, 0);
                // Groups whose page action is the empty string only expand. Any other action
                // becomes the current page and is sent to the drawer fragment.
                if (!menuItems.get(position).getPageAction().equals("")) {
                    currentPageAction = menuItems.get(position).getPageAction();
                    navigationDrawerFragment.onDrawerItemSelected(currentPageAction, menuEnabled);
                }

            }
        });


        if (CoreApplicationClass.isRtl()) {
            slidingMenu.setSwipeDirectionDisable(0);
        } else {
            slidingMenu.setSwipeDirectionDisable(1);
        }

        // After recreation, the existing drawer fragment is found by its tag and reused rather
        // than added twice. A new one is added without a container view.
        navigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentByTag(NavigationDrawerFragment.TAG);
        if (navigationDrawerFragment == null) {
            navigationDrawerFragment = NavigationDrawerFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(navigationDrawerFragment, NavigationDrawerFragment.TAG).commit();
        }
    }

    /**
     * Get the sliding menu
     */
    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    /**
     * Sets backArrowMode, so onOptionsItemSelected then treats any toolbar item as a back press.
     */
    public void showBackArrow() {
        backArrowMode = true;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.navbar_back);
    }

    public void showBackToolbar() {
        showBackArrow();
    }

    public void showMenuToolbar() {
        showMenuIcon();
    }

    public void showMenuIcon() {
        backArrowMode = false;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.navbar_menu);
    }

    /**
     * Only passing true for resetNavigationIcon builds the sliding menu and the drawer fragment.
     * With false, slidingMenu and navigationDrawerFragment stay as they were, which is null on
     * first use.
     */
    public void configureNavigation(boolean enableSlidingMenu, boolean resetNavigationIcon) {
        this.menuEnabled = enableSlidingMenu;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setHomeButtonEnabled(enableSlidingMenu);
        if (resetNavigationIcon) {
            toolbar.setNavigationIcon(R.drawable.navbar_menu);
            setupSlidingMenu();
        }
    }


    /**
     * The fragment in content_frame decides the outcome. If its cart counter is enabled, the press
     * is swallowed. A phone or tablet dashboard asks to confirm logout. Any other BaseFragment, or
     * a fragment that is not a BaseFragment (caught as ClassCastException), goes to dashboardPage.
     */
    public void handleBackPress() {
        try {
            BaseFragment currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
            if (currentFragment.isCartCounterEnabled()) {
                return;
            }
            if (currentFragment instanceof DashboardFragmentTablet || currentFragment instanceof DashboardFragmentPhone) {
                Action actionConfirm = new Action() {

                    @Override
                    public void execute() {
                        logoutUser();
                    }
                };
                Action actionCancel = new Action() {
                    @Override
                    public void execute() {
                    }
                };

                showConfirmDialogWithCancel(getResources().getString(R.string.main_menu_logout),
                        getResources().getString(R.string.dialog_logout_confirm),
                        new AlertButtonObject(getResources().getString(R.string.general_yes), actionConfirm),
                        new AlertButtonObject(getResources().getString(R.string.general_cancel), actionCancel),
                        AlertDialogFragment.AlertType.OTHER.getCode(), false);

            } else {
                PageRouter.navigate(this, "dashboardPage", null, false);
            }
        } catch (ClassCastException e) {
            PageRouter.navigate(this, "dashboardPage", null, false);
        }
    }


    /**
     * getIdentifier returns 0 when the platform has no config_navBarInteractionMode resource, so 0
     * is returned in that case too.
     */
    public int getNavBarInteractionMode() {
        Resources resources = getResources();
        int interactionModeResId = resources.getIdentifier("config_navBarInteractionMode", "integer", "android");
        if (interactionModeResId > 0) {
            return resources.getInteger(interactionModeResId);
        } else {
            return 0;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String message, ErrorObj error) {

    }

    @Override
    public void onCurrenciesLoaded(ResponseCurrencies responseCurrencies) {
        // The currency list from the response is serialized to a JSON string with Gson and stored
        // in ConfigData.
        ConfigData.setCurrenciesDecimalPlaces(new Gson().toJson(responseCurrencies.getResult().getCurrencies()));
    }

    public void refreshSlidingMenu() {
        if (slidingMenu != null) {
            slidingMenu.refresh();
        }
    }

    /**
     * Records the new page and passes it to the drawer fragment, which must already exist here.
     */
    @Override
    public void onPageChanged(String pageAction) {
        this.currentPageAction = pageAction;
        navigationDrawerFragment.onDrawerItemSelected(this.currentPageAction, menuEnabled);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears FLAG_FULLSCREEN so the activity is laid out with the status bar shown.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_private);

        showNavigationToolbar(false);

        SdcardFileCleaner.clearSdcardFolder(getResources().getString(R.string.app_name));

        // Starting on TFSubscriptionPage skips building the sliding menu. Every other start builds
        // it before the first navigation.
        if (getIntent().getStringExtra("gotoAction") != null && getIntent().getStringExtra("gotoAction").equalsIgnoreCase("TFSubscriptionPage")) {
            configureNavigation(false, false);
        } else {
            configureNavigation(false, true);
        }

        // On recreation, the saved page action is restored. Bundle.getString returns the empty
        // default both when the key is missing and when null was saved, and the next line turns
        // that empty value into dashboardPage. Currencies are not reloaded on this path.
        if (savedInstanceState != null) {

            currentPageAction = savedInstanceState.getString("gotoFragmentActionCode", "");
            currentPageAction = !currentPageAction.isEmpty() ? currentPageAction : "dashboardPage";

            PageData pageData = null;
            if (getIntent() != null) {
                pageData = (PageData) getIntent().getSerializableExtra("pageData");
            }
            PageRouter.navigate(this, currentPageAction, pageData, false);
        } else {

            // Currencies are requested only on a fresh start; onCurrenciesLoaded stores the
            // result.
            CurrenciesInput currenciesInput = new CurrenciesInput(PrivateActivity.classHash, null, "");
            currenciesPresenter.loadCurrencies(currenciesInput);

            if (getIntent() != null) {
                PageData pageData = (PageData) getIntent().getSerializableExtra("pageData");
                if (getIntent().getStringExtra("gotoAction") != null) {
                    String gotoAction = getIntent().getStringExtra("gotoAction");
                    // The extra is removed after being read, so a later onCreate on this intent no
                    // longer matches the TFSubscriptionPage check and starts with the sliding
                    // menu.
                    getIntent().removeExtra("gotoAction");
                    PageRouter.navigate(this, gotoAction, pageData, false);
                } else {
                    PageRouter.navigate(this, "dashboardPage", null, false);
                }
            } else {
                PageRouter.navigate(this, "dashboardPage", null, false);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !hasNavigationBar()) {

            // Keep the root view's bottom padding above the system window inset
            final int bottomPadding = getWindow().getDecorView().getRootView().getPaddingBottom();
            getWindow().getDecorView().getRootView()
                    .setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                        @Override
                        public WindowInsets onApplyWindowInsets(View decorView, WindowInsets windowInsets) {
                            decorView.setPadding(
                                    decorView.getPaddingLeft(),
                                    decorView.getPaddingTop(),
                                    decorView.getPaddingRight(),
                                    bottomPadding + windowInsets.getSystemWindowInsetBottom());
                            return windowInsets;

                        }
                    });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the application's foreground flag, which onResume reads.
        MobileApplicationClass.getMobileInstance().setInForeground(false);
        if (navigationDrawerFragment != null) {
            navigationDrawerFragment = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // In back-arrow mode every toolbar item acts as back and reports the event as not
        // consumed.
        if (backArrowMode) {
            onBackPressed();
            return false;
        }
        switch (item.getItemId()) {
            // The home button opens the menu, with a different openMenu argument in right-to-left
            // layouts. This branch assumes slidingMenu was built.
            case android.R.id.home:
                if (CoreApplicationClass.isRtl()) {
                    slidingMenu.openMenu(1);
                } else {
                    slidingMenu.openMenu(0);
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (slidingMenu != null) {
            slidingMenu.refresh();
        }

        // Pending work runs only while the app is in the foreground and the remember flag is set.
        // A stored favourite is opened once, then both it and the flag are cleared. A non-empty
        // auth token is used as a page action, then reset to the empty string.
        if (MobileApplicationClass.isInForeground() && SessionInformation.getInstance().getRememberFlag()) {

            if (SessionInformation.getInstance().getFavourite() != null) {
                FavouriteIcons.openFavourite(SessionInformation.getInstance().getFavourite(), this);
                SessionInformation.getInstance().setRememberFlag(Boolean.FALSE);
                SessionInformation.getInstance().setFavourite(null);
            }

            if (!SessionInformation.getInstance().getAuthToken().equals("")) {
                PageRouter.navigate(this, SessionInformation.getInstance().getAuthToken(), null, false);
                SessionInformation.getInstance().setAuthToken("");
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key that onCreate reads back when the activity is recreated.
        outState.putString("gotoFragmentActionCode", currentPageAction);
        outState.putParcelable("sessionInformationObject", SessionInformation.getInstance());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only when the window gains focus and the sliding menu exists. From API 30,
        // SYSTEM_UI_FLAG_LOW_PROFILE is added to the sticky immersive flags.
        if (hasFocus && slidingMenu != null) {
            if (Build.VERSION.SDK_INT >= 30) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LOW_PROFILE);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    /**
     * Refreshes the dashboard fragment currently shown
     */
    public void refreshDashboard() {
        try {
            // A phone dashboard refreshes its profile header and a tablet dashboard reloads its
            // profile picture. Any other fragment, including a null one, which fails both
            // instanceof checks, is left alone.
            BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
            if (fragment instanceof DashboardFragmentPhone) {
                ((DashboardFragmentPhone) fragment).refreshProfileHeader();
            } else if (fragment instanceof DashboardFragmentTablet) {
                ((DashboardFragmentTablet) fragment).loadProfilePicture();
            }
        } catch (ClassCastException ex) {
            return;
        }


    }

    /**
     * Refreshes the navigation drawer
     */
    public void refreshDrawer() {
        if (navigationDrawerFragment != null) {
            navigationDrawerFragment.refreshProfile();
        }

    }


    public void closeMenuIfOpen() {
        if (slidingMenu != null && slidingMenu.isMenuOpened()) {
            slidingMenu.closeMenu();
        }
    }

    /**
     * Toggled by showBackArrow and showMenuIcon.
     */
    private boolean backArrowMode = false;
    /**
     * Null until onCreate, a menu group or onPageChanged sets it.
     */
    private String currentPageAction = null;

    public String getCurrentPageAction() {
        return currentPageAction;
    }

    @Override
    public void onBackPressed() {
        // An open menu consumes the back press; handleBackPress runs only when the menu is closed
        // or missing.
        if (slidingMenu != null && slidingMenu.isMenuOpened()) {
            slidingMenu.closeMenu();
        } else {
            handleBackPress();
        }
    }
}
