package app.layout.measure;

import app.layout.constraint.LayoutWidget;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Measuring of widgets, with the sizes kept per widget.
 */
public class Measurer {

    /** Last measured width and height of each widget. */
    public static class MeasureCache {

        private final Map<LayoutWidget, int[]> sizes = new IdentityHashMap<>();

        public void put(LayoutWidget widget, int width, int height) {
            sizes.put(widget, new int[]{width, height});
        }

        /** {width, height}, or null when the widget was not measured. */
        public int[] get(LayoutWidget widget) {
            int[] size = sizes.get(widget);
            return size == null ? null : size.clone();
        }

        public boolean contains(LayoutWidget widget) {
            return sizes.containsKey(widget);
        }

        public void clear() {
            sizes.clear();
        }
    }

    /** Measures one widget and records its size in the cache. */
    public interface MeasureListener {
        void measure(LayoutWidget widget, MeasureCache cache);
    }

    private final MeasureCache cache = new MeasureCache();
    private final MeasureListener listener;

    public Measurer(MeasureListener listener) {
        this.listener = listener;
    }

    /** The widget's size, measured through the listener on first use. */
    public int[] measure(LayoutWidget widget) {
        if (!cache.contains(widget) && listener != null) {
            listener.measure(widget, cache);
        }
        int[] size = cache.get(widget);
        return size != null ? size : new int[]{widget.getWidth(), widget.getHeight()};
    }

    public MeasureCache getCache() {
        return cache;
    }
}
