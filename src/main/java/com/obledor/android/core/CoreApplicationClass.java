package com.obledor.android.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.obledor.android.core.model.database.SessionInformation;

/**
 * Base Application of the app. It keeps the process-wide instance, follows the activity in front
 * (for dialogs and strings that need a themed context) and answers the device questions the
 * screens ask: phone or tablet, right-to-left, screen width.
 */
public class CoreApplicationClass extends Application {

    /**
     * Device and layout type codes returned by getDeviceType() and getLayoutType().
     */
    public static final int TYPE_PHONE = 1;
    public static final int TYPE_TABLET = 2;

    /**
     * Smallest width, in dp, from which the tablet layouts (values-sw600dp) apply.
     */
    private static final int TABLET_MIN_WIDTH_DP = 600;

    private static CoreApplicationClass instance;

    private Activity trackedActivity;
    private boolean inForeground;
    private boolean loggedIn;
    private int startedActivities = 0;

    public static CoreApplicationClass getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initSessionKeys();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                trackedActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
                inForeground = true;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                trackedActivity = activity;
                setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
                if (startedActivities <= 0) {
                    startedActivities = 0;
                    inForeground = false;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (trackedActivity == activity) {
                    trackedActivity = null;
                }
            }
        });
    }

    /**
     * Prepares the session singleton before any screen reads it. Subclasses copy their keys into
     * it after calling this.
     */
    public void initSessionKeys() {
        SessionInformation.getInstance();
    }

    /**
     * The activity in front, as followed through the lifecycle callbacks. Subclasses that keep
     * their own reference override this.
     */
    public Activity getCurrentActivity() {
        return trackedActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.trackedActivity = currentActivity;
    }

    public void setInForeground(boolean inForeground) {
        this.inForeground = inForeground;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        SessionInformation.getInstance().setLoggedIn(loggedIn);
    }

    /**
     * The context for anything shown to the user: the activity in front while it is alive, so
     * that its theme and locale apply, otherwise the application.
     */
    public Context getUiContext() {
        Activity activity = getCurrentActivity();
        if (activity != null && !activity.isFinishing()) {
            return activity;
        }
        return this;
    }


    public Context getCurrentContext() {
        return getUiContext();
    }

    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * The label of the application, as the manifest gives it (falls back to the package name).
     */
    public String getAppName() {
        ApplicationInfo info = getApplicationInfo();
        if (info != null && getPackageManager() != null) {
            CharSequence label = info.loadLabel(getPackageManager());
            if (label != null && label.length() > 0) {
                return label.toString();
            }
        }
        return getPackageName();
    }

    private static Configuration configuration() {
        if (instance == null || instance.getResources() == null) {
            return null;
        }
        return instance.getResources().getConfiguration();
    }

    /**
     * A phone is a device whose smallest width is below 600dp, the bound of the tablet resources.
     */
    public static boolean isPhone() {
        Configuration config = configuration();
        if (config == null || config.smallestScreenWidthDp == Configuration.SMALLEST_SCREEN_WIDTH_DP_UNDEFINED) {
            return true;
        }
        return config.smallestScreenWidthDp < TABLET_MIN_WIDTH_DP;
    }


    /**
     * Phones use the compact (single pane) layouts.
     */
    public static boolean isCompactMode() {
        return isPhone();
    }

    /**
     * @return TYPE_PHONE (1) or TYPE_TABLET (2)
     */
    public static int getDeviceType() {
        return isPhone() ? TYPE_PHONE : TYPE_TABLET;
    }

    /**
     * @return TYPE_PHONE (1) for the single pane layouts, TYPE_TABLET (2) for the two pane ones
     */
    public static int getLayoutType() {
        return getDeviceType();
    }

    public static boolean isRtl() {
        Configuration config = configuration();
        return config != null && config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * The width class of the layouts in use, as the resource folders split them: 1 for the phone
     * (single pane, portrait) layouts, 600 for the sw600dp tablet layouts and 720 for sw720dp.
     */
    public static int getScreenWidthDp() {
        Configuration config = configuration();
        if (isPhone() || config == null) {
            return 1;
        }
        return config.smallestScreenWidthDp >= 720 ? 720 : TABLET_MIN_WIDTH_DP;
    }
}
