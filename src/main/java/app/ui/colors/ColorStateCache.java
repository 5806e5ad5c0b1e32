/*
 * Resolves color state lists by resource id, with a cache used only below API 23. Parsed lists are
 * kept per Context in a WeakHashMap of SparseArrays, each tagged with the Configuration in force
 * when it was parsed; a lookup under a different configuration discards that entry and parses
 * again. Resources that hold a plain color value are not parsed and go to ContextCompat instead.
 * All cache reads and writes share one lock, while the scratch TypedValue is kept per thread.
 */
package app.ui.colors;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;

import java.util.WeakHashMap;

@SuppressLint("RestrictedAPI")
public final class ColorStateCache {

    /**
     * One reusable TypedValue per thread, so isColorResourceType allocates none on repeated calls
     * and threads do not share it.
     */
    private static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();
    /**
     * Keys are held weakly, so a Context's cached lists can be collected together with the
     * Context.
     */
    private static final WeakHashMap<Context, SparseArray<ColorStateEntry>> colorStateCache =
            new WeakHashMap<>(0);
    /**
     * Guards the WeakHashMap and every SparseArray inside it, since neither is thread-safe.
     */
    private static final Object cacheLock = new Object();

    public static ColorStateList getColorStateList(Context context, int resId) {
        if (Build.VERSION.SDK_INT >= 23) {
            // API 23 and up resolve and theme the list in the platform, so the cache is skipped.
            return context.getColorStateList(resId);
        }

        ColorStateList cachedList = getCachedColorStateList(context, resId);
        if (cachedList != null) {
            return cachedList;
        }

        ColorStateList parsedList = loadColorStateListFromXml(context, resId);
        if (parsedList != null) {
            cacheColorStateList(context, resId, parsedList);
            return parsedList;
        }

        // Reached for plain color values and for XML that failed to inflate.
        return ContextCompat.getColorStateList(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources
                  .getDrawable(context, resId);
    }

    private static ColorStateList getCachedColorStateList(Context context, int resId) {
        synchronized (cacheLock) {
            SparseArray<ColorStateEntry> contextCache = colorStateCache.get(context);
            if (contextCache != null && contextCache.size() > 0) {
                ColorStateEntry entry = contextCache.get(resId);
                if (entry != null) {
                    // A changed configuration, such as a new orientation or night mode, makes the
                    // entry stale; it is removed and null is returned so the caller parses again.
                    if (entry.configuration.equals(context.getResources()
                                                          .getConfiguration())) {
                        return entry.colorStateList;
                    }
                    contextCache.remove(resId);
                }
            }
            return null;
        }
    }

    private static void cacheColorStateList(Context context, int resId, ColorStateList colorStateList) {
        synchronized (cacheLock) {
            SparseArray<ColorStateEntry> contextCache = colorStateCache.get(context);
            if (contextCache == null) {
                contextCache = new SparseArray<>();
                colorStateCache.put(context, contextCache);
            }
            // append adds the entry for this id, replacing any earlier one, under the
            // configuration current at caching time.
            contextCache.append(resId, new ColorStateEntry(
                    colorStateList,
                    context.getResources()
                            .getConfiguration()
            ));
        }
    }

    private static TypedValue getTypedValue() {
        ThreadLocal<TypedValue> threadLocal = typedValueCache;
        TypedValue value = threadLocal.get();
        if (value == null) {
            value = new TypedValue();
            threadLocal.set(value);
        }
        return value;
    }

    private static boolean isColorResourceType(Context context, int resId) {
        Resources resources = context.getResources();
        TypedValue value = getTypedValue();
        // Passing true resolves references, so an id that points to a color value is seen as that
        // color value.
        resources.getValue(resId, value, true);
        return value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }

    private static ColorStateList loadColorStateListFromXml(Context context, int resId) {
        // Plain color values are not XML color state lists.
        if (isColorResourceType(context, resId)) {
            return null;
        }

        Resources resources = context.getResources();
        XmlResourceParser parser = resources.getXml(resId);
        try {
            // Inflates against the context's theme, so theme attributes in the XML resolve; any
            // parse failure returns null and the caller falls back to ContextCompat.
            return ColorStateListInflaterCompat.createFromXml(resources, parser, context.getTheme());
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Pairs a parsed list with the Configuration it was parsed under, so getCachedColorStateList
     * can spot stale entries.
     */
    private static class ColorStateEntry {
        final ColorStateList colorStateList;
        final Configuration configuration;

        ColorStateEntry(ColorStateList colorStateList, Configuration configuration) {
            this.colorStateList = colorStateList;
            this.configuration = configuration;
        }
    }
}
