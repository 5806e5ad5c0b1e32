/*
 * Builds the activity's toolbar inside the CoordinatorLayout activity_main_layout_ll, in a plain
 * or a collapsible form fixed at construction, and changes its look between screens. initToolbar
 * removes any earlier toolbar and app bar, inflates the layout for the mode, makes it the support
 * action bar and caches its views in fields. The other methods read those fields, so initToolbar
 * must run first. In collapsible mode, a custom app bar behavior passes consumed vertical scroll
 * to the round background view. showPhotoButton reveals a photo container whose add or edit layout
 * follows whether that background has a photo.
 */
package app.toolbar;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.components.roundToolbar.ToolbarRoundBackground;
import com.google.android.material.appbar.AppBarLayout;

import moxy.MvpAppCompatActivity;

public class ToolbarManager {

    private MvpAppCompatActivity activity;

    private Toolbar toolbar;
    private View toolbarView;
    private ToolbarRoundBackground roundBackground;
    private TextView titleView;
    private CoordinatorLayout mainLayout;
    private LinearLayout photoContainer;
    private LinearLayout addPhotoLayout;
    private LinearLayout editPhotoLayout;
    private AppBarLayout appBarLayout;
    /**
     * Fixed at construction. initToolbar sets roundBackground, photoContainer and the photo
     * layouts only in collapsible mode; otherwise they stay null.
     */
    private boolean collapsible;
    private boolean photoShown;

    public ToolbarManager(MvpAppCompatActivity activity, boolean collapsible) {
        this.activity = activity;
        this.collapsible = collapsible;
        photoShown = false;
    }

    public boolean isCollapsible() {
        return collapsible;
    }

    /**
     * appBarLayout must already be set by initToolbar and carry CoordinatorLayout layout params,
     * because the behavior is installed through them.
     */
    private void attachScrollBehavior() {
        AppBarLayout.Behavior behavior = new AppBarLayout.Behavior() {
            @Override
            public boolean onMeasureChild(CoordinatorLayout parent, AppBarLayout child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
                // Until the round background reports it is initialized, every measure pass sets
                // its Y change to -10000, the same value resetToolbar uses.
                if (!roundBackground.isInitialized()) {
                    roundBackground.setYChange(-10000);
                }
                return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
            }

            @Override
            public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
                // Any nested scroll whose axes equal the vertical axis starts, even where the
                // default behavior would decline it; other axes fall back to the default.
                return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
            }

            @Override
            @SuppressLint("RestrictedApi")
            public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
                super.onNestedScroll(coordinatorLayout, abl, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
                // Only scroll the app bar actually consumed is forwarded: a dyConsumed of 24
                // passes 24, while 0 is skipped.
                if (dyConsumed != 0) {
                    roundBackground.setYChange(dyConsumed);
                }
            }

            @Override
            public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, float velocityX, float velocityY, boolean consumed) {
                // Consume the fling so the app bar ignores it.
                return true;
            }
        };
        ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).setBehavior(behavior);
    }

    /**
     * Shows the edit layout when the round background has a photo and the add layout otherwise,
     * never both.
     */
    private void updatePhotoButtons() {
        if (roundBackground.hasPhoto()) {
            addPhotoLayout.setVisibility(View.GONE);
            editPhotoLayout.setVisibility(View.VISIBLE);
        } else {
            addPhotoLayout.setVisibility(View.VISIBLE);
            editPhotoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only collapsible mode on API 21 or later gets a transparent, non-translucent status bar;
     * otherwise the window is left alone.
     */
    private void configureStatusBar() {
        if (collapsible) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                // clear FLAG_TRANSLUCENT_STATUS flag:
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // finally change the color
                window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
            }
        }
    }

    /**
     * Does nothing until a support action bar is set. With an icon, home-as-up is turned off, the
     * icon is loaded, and a visible logo gets the general_margin_negative_55 start margin. With
     * null, the title gets the general_margin_16 start margin, home-as-up is turned on, and the
     * navigation icon is then set to null.
     */
    private void setNavigationIconRes(Integer navigationIcon) {
        if (activity.getSupportActionBar() != null) {
            Drawable icon = null;
            if (navigationIcon != null) {
                icon = activity.getResources().getDrawable(navigationIcon);
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);

                if (toolbarView.findViewById(R.id.toolbar_logo_ll).getVisibility() == View.VISIBLE) {
                    LinearLayout toolbarLogoLL = (LinearLayout) toolbarView.findViewById(R.id.toolbar_logo_ll);

                    RelativeLayout.LayoutParams logoLayoutParams = (RelativeLayout.LayoutParams) toolbarLogoLL.getLayoutParams();
                    logoLayoutParams.setMarginStart(activity.getResources().getDimensionPixelOffset(R.dimen.general_margin_negative_55));

                    toolbarLogoLL.setLayoutParams(logoLayoutParams);
                }
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
                layoutParams.setMarginStart(activity.getResources().getDimensionPixelOffset(R.dimen.general_margin_16));
                titleView.setLayoutParams(layoutParams);

                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            toolbar.setNavigationIcon(icon);
        }
    }

    /**
     * Does nothing before initToolbar has set the toolbar.
     */
    public void setNavigationClickListener(View.OnClickListener listener) {
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(listener);
        }
    }

    /**
     * The old action bar is detached first, before its view is removed from the layout and the new
     * toolbar is set.
     */
    public ToolbarManager initToolbar(Integer navigationIconRes) {
        activity.setSupportActionBar(null);


        mainLayout = (CoordinatorLayout) activity.findViewById(R.id.activity_main_layout_ll);
        int toolbarLayout = (collapsible ? R.layout.scrollable_toolbar : R.layout.toolbar);
        configureStatusBar();
        // Remove any previous toolbar and app bar layout.
        Toolbar previousToolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // Each lookup finds one view by id, so at most one old toolbar and one old app bar are
        // removed per call.
        if (previousToolbar != null) {
            mainLayout.removeView(previousToolbar);
        }
        AppBarLayout previousAppBarLayout = (AppBarLayout) activity.findViewById(R.id.app_bar_layout);
        if (previousAppBarLayout != null) {
            mainLayout.removeView(previousAppBarLayout);
        }

        // Inflated against mainLayout without attaching, so it gets CoordinatorLayout layout
        // params and is added below by hand.
        toolbarView = LayoutInflater.from(activity).inflate(toolbarLayout, mainLayout, false);
        toolbar = (Toolbar) toolbarView.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        titleView = (TextView) toolbarView.findViewById(R.id.toolbar_title_tv);
        // Must follow setSupportActionBar and the title lookup, since it returns early without an
        // action bar and sets the title's margin.
        setNavigationIconRes(navigationIconRes);
        appBarLayout = (AppBarLayout) toolbarView.findViewById(R.id.app_bar_layout);

        if (collapsible) {
            mainLayout.setBackgroundColor(activity.getResources().getColor(R.color.main_background));
            roundBackground = (ToolbarRoundBackground) toolbarView.findViewById(R.id.image_toolbar);
            photoContainer = (LinearLayout) toolbarView.findViewById(R.id.scrollable_toolbar_photo_ll);
            photoContainer.setVisibility(View.GONE);
            addPhotoLayout = (LinearLayout) toolbarView.findViewById(R.id.add_photo_ll);
            editPhotoLayout = (LinearLayout) toolbarView.findViewById(R.id.edit_photo_ll);
            attachScrollBehavior();
            // The collapsible bar goes in as the first child; the plain bar is appended after the
            // existing children.
            mainLayout.addView(toolbarView, 0);
        } else {
            mainLayout.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            mainLayout.addView(toolbarView);
        }
        return this;
    }

    /**
     * Restores the default look between screens: it resets the navigation icon and status bar,
     * then either the round background in collapsible mode or the gradient on a plain toolbar. It
     * also hides the photo button and clears FLAG_LAYOUT_NO_LIMITS in both modes.
     */
    public void resetToolbar(Integer navigationIconRes) {
        setNavigationIconRes(navigationIconRes);
        configureStatusBar();
        if (roundBackground != null) {
            roundBackground.setToolbarBackground(null);
            roundBackground.setYChange(-10000);
        } else {
            if (toolbar != null) {
                toolbar.setBackground(activity.getResources().getDrawable(R.drawable.shape_obledor_gradient));
            }
        }
        if (photoContainer != null) {
            photoContainer.setVisibility(View.GONE);
        }
        photoShown = false;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * null restores the gradient. R.color.transparent clears the app bar background. Any other
     * value is resolved as a color resource and passed to setBackgroundColor.
     */
    public void setBackgroundRes(Integer backgroundRes) {
        if (backgroundRes != null) {
            toolbar.setBackground(null);
            // backgroundRes is unboxed for this comparison, so it matches by value.
            if (backgroundRes != R.color.transparent) {
                int color = activity.getResources().getColor(backgroundRes);
                toolbar.setBackgroundColor(color);
                appBarLayout.setBackgroundColor(color);
            } else {
                appBarLayout.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Dropping the outline provider on API 21 or later removes the app bar's
                    // outline, and with it the elevation shadow.
                    appBarLayout.setOutlineProvider(null);
                }
            }
        } else {
            appBarLayout.setBackground(activity.getResources().getDrawable(R.drawable.shape_obledor_gradient));
            toolbar.setBackground(activity.getResources().getDrawable(R.drawable.shape_obledor_gradient));
        }
    }

    /**
     * Works only in collapsible mode, where photoContainer exists. The add or edit layout is
     * refreshed each time the container is shown.
     */
    public void showPhotoButton(View.OnClickListener listener) {
        if (collapsible) {
            photoShown = true;
            photoContainer.setVisibility(View.VISIBLE);
            updatePhotoButtons();
            photoContainer.setClickable(true);
            photoContainer.setOnClickListener(listener);
        }
    }
}
