package app.host;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The host's part: the phone's home screen keeps one list of placed widgets, whichever screen
 * asks for it. Robolectric keeps one list per context (an activity's manager knows none of the
 * widgets placed through the application's), so every caller is handed the application's manager.
 * Tests that place a widget name this class in their {@code @Config(shadows = ...)}.
 */
@Implements(AppWidgetManager.class)
public class HomeScreen extends ShadowAppWidgetManager {

    @Implementation
    protected static AppWidgetManager getInstance(Context context) {
        return (AppWidgetManager) RuntimeEnvironment.getApplication().getSystemService(Context.APPWIDGET_SERVICE);
    }
}
