package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Every layout of the app inflates, and each view with an id is of the class the layout names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutsInflateTest {

    /** A plain tag names a framework view; the theme's inflater may give a subclass of it. */
    private static Class<?> frameworkClass(String tag) throws ClassNotFoundException {
        for (String prefix : new String[]{"android.widget.", "android.view.", "android.webkit."}) {
            try {
                return Class.forName(prefix + tag);
            } catch (ClassNotFoundException e) {
                // the next package
            }
        }
        throw new ClassNotFoundException(tag);
    }

    @Test
    public void everyLayoutInflatesWithItsViewsOfTheirClasses() throws Exception {
        Activity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        activity.setTheme(com.dfcu.android.dfcumobile.R.style.AppTheme);
        File[] files = new File("src/main/res/layout").listFiles((dir, name) -> name.endsWith(".xml"));
        assertNotNull(files);
        List<String> failures = new ArrayList<>();
        for (File file : files) {
            String name = file.getName().replace(".xml", "");
            int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
            try {
                View root = LayoutInflater.from(activity).inflate(id, new FrameLayout(activity), false);
                NodeList elements = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
                        .getElementsByTagName("*");
                for (int i = 0; i < elements.getLength(); i++) {
                    Element element = (Element) elements.item(i);
                    String viewId = element.getAttribute("android:id");
                    if (!viewId.startsWith("@+id/") || element.getTagName().equals("include")) {
                        continue;
                    }
                    int idValue = activity.getResources().getIdentifier(viewId.substring(5), "id", activity.getPackageName());
                    View view = root.findViewById(idValue);
                    String tag = element.getTagName();
                    Class<?> expected = tag.contains(".") ? Class.forName(tag) : frameworkClass(tag);
                    if (view == null) {
                        failures.add(name + ": no view " + viewId);
                    } else if (tag.contains(".") ? view.getClass() != expected : !expected.isInstance(view)) {
                        failures.add(name + ": " + viewId + " is " + view.getClass().getName() + ", not " + tag);
                    }
                }
            } catch (RuntimeException | LinkageError e) {
                failures.add(name + ": " + e);
            }
        }
        assertTrue(files.length > 300);
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
