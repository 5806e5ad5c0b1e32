package app.layout.constraint;

import java.util.Arrays;

/**
 * A widget that arranges a group of other widgets (which keep their own parent).
 */
public class WidgetGroup extends LayoutWidget {

    public LayoutWidget[] childWidgets = new LayoutWidget[4];
    public int childCount = 0;

    public void add(LayoutWidget widget) {
        if (widget == this || widget == null) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            if (childWidgets[i] == widget) {
                return;
            }
        }
        if (childCount + 1 > childWidgets.length) {
            childWidgets = Arrays.copyOf(childWidgets, childWidgets.length * 2);
        }
        childWidgets[childCount] = widget;
        childCount++;
    }

    public void removeAllIds() {
        Arrays.fill(childWidgets, 0, childCount, null);
        childCount = 0;
    }

    /** Arranges the group inside the parent; the base group leaves its widgets where they are. */
    public void layout(ParentWidget parent) {
    }
}
