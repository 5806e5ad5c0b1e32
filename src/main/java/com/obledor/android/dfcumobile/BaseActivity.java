/*
 * Base screen for the app's activities: it builds and rebuilds the toolbar through a
 * ToolbarManager, shows alert and success dialogs, hides the keyboard and applies window setup on
 * creation. Every public toolbar method funnels into applyToolbar, which replaces the held
 * ToolbarManager. The setters that use toolbarController therefore only act after one of the show
 * or hide methods has run. The static inBackground flag is shared by every subclass instance and
 * follows whichever screen last paused, resumed or was destroyed. onCreate and onResume both
 * register the activity as the application's current one, so it names the last of these screens to
 * start or resume.
 */
package com.obledor.android.dfcumobile;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import alert.AlertButtonObject;
import alert.AlertDialogFragment;
import alert.ZensaTiaTextObject;

import app.zensatia.ZensaTiaFragment;
import app.zensatia.ZensaTiaText;
import app.toolbar.ToolbarManager;
import app.util.DeviceInfo2;
import app.util.Logger;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.utils.RootUtils;
import com.obledor.android.dfcumobile.controller.AutoResizeTextView;

import moxy.MvpAppCompatActivity;

public class BaseActivity extends MvpAppCompatActivity {

    private static final String LOG_TAG = "a";
    /**
     * Static, so there is one flag for all screens: set true in onPause and false in onResume and
     * onDestroy, and also overwritten by SessionActivity.onLogoutSuccess.
     */
    public static boolean inBackground = false;
    private ToolbarManager toolbarController;
    /**
     * Each dialog field holds at most one dialog of its kind; showing a new one first dismisses
     * the one held here.
     */
    private ZensaTiaFragment messageDialog;
    private AlertDialogFragment dialog;

    /**
     * Picks the toolbar background from the flags: navbar_menu when openNavigation is set,
     * navbar_back otherwise, and null when applyLayout is false, as hideToolbar passes. For
     * example, showNavigationToolbar(false) gives navbar_back on a non-collapsible toolbar.
     */
    private void applyToolbar(boolean applyLayout, boolean collapsible, boolean applyOpenNavigation, View.OnClickListener onPhotoClickListener, View.OnClickListener onNavigationClickListener) {

        Integer backgroundRes = null;

        if (applyLayout) {
            if (applyOpenNavigation) {
                backgroundRes = R.drawable.navbar_menu;
            } else {
                backgroundRes = R.drawable.navbar_back;
            }
        }

        // The previous controller is reset with the new background before a fresh ToolbarManager
        // replaces it; on the first call there is none to reset.
        if (toolbarController != null) {
            toolbarController.resetToolbar(backgroundRes);
        }
        toolbarController = new ToolbarManager(this, collapsible).initToolbar(backgroundRes);

        // Both listeners are optional; null leaves the photo button and navigation click handling
        // as initToolbar set them.
        if (onPhotoClickListener != null) {
            toolbarController.showPhotoButton(onPhotoClickListener);
        }

        if (onNavigationClickListener != null) {
            toolbarController.setNavigationClickListener(onNavigationClickListener);
        }
    }

    /**
     * Acts only from Lollipop on, so older devices keep the default status bar.
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect, and the
     * transparent color lets the window background drawable show behind the status bar.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void applyStatusBarStyle(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = context.getWindow();
            Drawable statusBarBackground = context.getResources().getDrawable(R.drawable.shape_dfcu_system_background);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(context.getResources().getColor(R.color.transparent));
            window.setBackgroundDrawable(statusBarBackground);
        }
    }

    public void showNavigationToolbar(boolean openNavigation) {
        applyToolbar(true, false, openNavigation, null, null);
    }

    /**
     * Does nothing until a show or hide method has created the controller.
     */
    public void setToolbarIcon(Integer icon) {
        if (toolbarController != null) {
            toolbarController.setBackgroundRes(icon);
        }
    }

    /**
     * Collapsible toolbars, which only showToolbarWithActions builds, take the title on the
     * Toolbar itself. Otherwise, including before any controller exists, the title goes to the
     * toolbar_title_tv view. A missing view is skipped silently.
     */
    public void setToolbarTitle(String title) {
        if (toolbarController != null && toolbarController.isCollapsible()) {
            Toolbar toolbar = findViewById(R.id.toolbar);
            if (toolbar != null) {
                toolbar.setTitle(title);
            }
        } else {
            AutoResizeTextView toolbarTitle = findViewById(R.id.toolbar_title_tv);
            if (toolbarTitle != null) {
                toolbarTitle.setText(title);
            }
        }
    }

    public void setHomeButtonEnabled(boolean enabled) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(enabled);
        }
    }

    public void showToolbarWithListener(boolean openNavigation, View.OnClickListener onNavigationClickListener) {
        applyToolbar(true, false, openNavigation, null, onNavigationClickListener);
    }

    /**
     * Any alert already held is dismissed first, so a second call replaces the dialog rather than
     * stacking a new one on top. The fields are filled between newInstance and show, so they are
     * in place when the fragment is displayed.
     */
    public void showConfirmDialog(String title, String message, AlertButtonObject firstButtonObject, int topIconDrawable, boolean cancelable) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = AlertDialogFragment.newInstance(topIconDrawable);
        dialog.titleText = new ZensaTiaTextObject(title);
        dialog.messageText = new ZensaTiaTextObject(message);
        dialog.firstButtonObject = firstButtonObject;
        dialog.cancelable = cancelable;
        dialog.show(getSupportFragmentManager(), AlertDialogFragment.TAG);
    }

    /**
     * Forces the toolbar into its plain state: only toolbar_container is shown, while the other
     * containers and the logo, voice and close views are hidden. In right-to-left locales the
     * mirrored gradient is also set. Any exception, such as from a missing view, is logged and
     * stops the remaining visibility changes.
     */
    public void setupToolbarViews() {

        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            if (CoreApplicationClass.isRtl())
                toolbar.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_rtl_obledor_gradient));
            findViewById(R.id.toolbar_voice_ll).setVisibility(View.GONE);
            findViewById(R.id.toolbar_logo_ll).setVisibility(View.GONE);
            findViewById(R.id.toolbar_container).setVisibility(View.VISIBLE);
            findViewById(R.id.toolbar_container_operations_historic).setVisibility(View.GONE);
            findViewById(R.id.toolbar_container_search).setVisibility(View.GONE);
            findViewById(R.id.toolbar_container_transactions).setVisibility(View.GONE);
            findViewById(R.id.toolbar_container_favourites).setVisibility(View.GONE);
            findViewById(R.id.toolbar_close).setVisibility(View.GONE);

        } catch (Exception ex) {
            Logger.logDebug(LOG_TAG, "Error handling toolbar: " + ex.toString());
        }
    }

    public void hideToolbar() {
        applyToolbar(false, false, false, null, null);
    }

    /**
     * True only when the screen width value is exactly 1; onCreate locks orientation to portrait
     * in that case and to landscape otherwise.
     */
    public boolean isPhoneLayout() {
        return CoreApplicationClass.getScreenWidthDp() == 1;
    }

    public ToolbarManager getToolbarController() {
        return toolbarController;
    }

    /**
     * Same as showConfirmDialog, with a second button added.
     */
    public void showConfirmDialogWithCancel(String title, String message, AlertButtonObject firstButtonObject, AlertButtonObject secondButtonObject, int topIconDrawable, boolean cancelable) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = AlertDialogFragment.newInstance(topIconDrawable);
        dialog.titleText = new ZensaTiaTextObject(title);
        dialog.messageText = new ZensaTiaTextObject(message);
        dialog.firstButtonObject = firstButtonObject;
        dialog.secondButtonObject = secondButtonObject;
        dialog.cancelable = cancelable;
        dialog.show(getSupportFragmentManager(), AlertDialogFragment.TAG);
    }

    /**
     * Replaces any success dialog held here; the title is always general_success and the message
     * comes from the argument.
     */
    public void showSuccessDialog(String message) {

        if (messageDialog != null) {
            messageDialog.dismiss();
        }

        messageDialog = ZensaTiaFragment.newInstance(ZensaTiaFragment.ZensaTiaType.SUCCESS.getCode(), new ZensaTiaText(message));
        messageDialog.titleText = new ZensaTiaText(getResources().getString(R.string.general_success));
        messageDialog.show(getSupportFragmentManager(), ZensaTiaFragment.TAG);

    }

    /**
     * Runs before a page change: the keyboard of the page being left is closed.
     */
    public void prepareForNavigation() {
        hideKeyboard();
    }

    /**
     * Drops the page data this activity was started with, so it is not applied again to a later
     * page.
     */
    public void resetPageData() {
        if (getIntent() != null) {
            getIntent().removeExtra("pageData");
        }
    }

    public void hideKeyboard() {
        // Only when a view has focus
        if (getCurrentFocus() != null) {
            // HIDE_NOT_ALWAYS leaves the keyboard open if the user explicitly forced it open.
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The saved SessionInformation singleton is restored first, so subclass onCreate code, which
     * runs after this, sees it. Orientation and FLAG_SECURE are applied before super.onCreate, so
     * they are in place before any content is created. FLAG_SECURE keeps the window out of
     * screenshots and off non-secure displays.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        if (savedInstanceState != null && savedInstanceState.containsKey("sessionInformationObject")) {
            SessionInformation.setInstance((SessionInformation) savedInstanceState.getParcelable("sessionInformationObject"));
        }

        // The logger tag joins the device name, a fixed NAVIGATION|PAGE marker and the concrete
        // subclass's canonical name, so each screen logs under its own tag.
        LoggerPresenter.configureLogger(DeviceInfo2.getDeviceName() + "|NAVIGATION|PAGE|" + this.getClass().getCanonicalName(), LoggerPresenter.LogLevel.INFO);

        if (isPhoneLayout()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        super.onCreate(savedInstanceState);
        applyStatusBarStyle(this);
        MobileApplicationClass.getMobileInstance().setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        inBackground = false;
    }

    /**
     * The toolbar's home (up) button behaves exactly like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        inBackground = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        inBackground = false;
        // The instance is discarded; only what its constructor does matters.
        new RootUtils();
        // Repeated on every resume so that, after returning from another screen, the application
        // again points at the screen now in front.
        MobileApplicationClass.getMobileInstance().setCurrentActivity(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Clearing after super discards everything super just saved, including view and fragment
        // state, so a recreated screen starts without it.
        savedInstanceState.clear();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied each time the window gains focus; losing focus changes nothing.
        if (hasFocus)
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
    }

    /**
     * The only entry point that builds a collapsible toolbar, which makes setToolbarTitle write to
     * the Toolbar view.
     */
    public void showToolbarWithActions(boolean openNavigation, View.OnClickListener onPhotoClickListener, View.OnClickListener onNavigationClickListener) {
        applyToolbar(true, true, openNavigation, onPhotoClickListener, onNavigationClickListener);

        if (onPhotoClickListener != null) {
            toolbarController.showPhotoButton(onPhotoClickListener);
        }
    }
}
