/*
 * Keeps one Moxy MvpDelegate per widget provider instance and drives its lifecycle from the widget
 * callbacks. onUpdate creates and attaches the delegate, and an options change only creates it.
 * onReceive records the current instance's delegate in a static field shared by all instances.
 * When a later instance with a different delegate receives a broadcast, the recorded delegate is
 * detached and destroyed.
 */
package ixrebex;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import moxy.MvpDelegate;

public class IxreBexProvider extends AppWidgetProvider {

    private MvpDelegate<? extends IxreBexProvider> mvpDelegate;
    /**
     * Static so the delegate outlives the provider instance that created it and can be torn down
     * from a later one.
     */
    private static MvpDelegate<? extends IxreBexProvider> previousDelegate;
    private boolean needsRefresh;

    /**
     * Creates the delegate on first use, so each instance uses one delegate across its callbacks.
     */
    public MvpDelegate getMvpDelegate() {
        if (mvpDelegate == null) {
            mvpDelegate = new MvpDelegate<>(this);
        }

        return mvpDelegate;
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);

        getMvpDelegate().onCreate();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        // Each broadcast gets a fresh instance whose loads report after this returns, so the
        // delegate of the instance before it is released when the next one takes over.
        if (mvpDelegate != null) {
            // The identity check stops a delegate from being destroyed while its own instance is
            // still handling broadcasts.
            if (previousDelegate != null && previousDelegate != mvpDelegate) {
                previousDelegate.onDetach();
                previousDelegate.onDestroyView();
                previousDelegate.onDestroy();
            }
            previousDelegate = mvpDelegate;
        }

        needsRefresh = false;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        getMvpDelegate().onCreate();
        // onCreate must run before onAttach for the delegate to attach its views.
        getMvpDelegate().onAttach();
    }
}
