/*
 * Runs under Robolectric with a plain Application, so the app's own startup class does not run,
 * and checks that ids carried in StringResources, IdResources and BoolResources resolve to the
 * expected string text, entry names and boolean.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The numeric ids that the code carries resolve to the app's resources. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    @Test
    public void carriedIdsResolveToTheAppResources() {
        Context context = RuntimeEnvironment.getApplication();
        // The text and the entry name are both checked, because an id can resolve to some string
        // and still point at the wrong entry.
        assertEquals("OK", context.getString(StringResources.general_ok));
        assertEquals("general_ok", context.getResources().getResourceEntryName(StringResources.general_ok));
        assertEquals("schedulingComponent_oneOff", context.getResources().getResourceEntryName(StringResources.schedulingComponent_oneOff));
        assertEquals("title_tv", context.getResources().getResourceEntryName(IdResources.title_tv));
        assertFalse(context.getResources().getBoolean(BoolResources.isTablet));
    }
}
