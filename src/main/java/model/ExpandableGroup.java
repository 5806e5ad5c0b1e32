package model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A titled group of rows for an expandable list.
 */
public class ExpandableGroup {

    private final String title;
    private final List<Object> items;
    private final boolean initiallyExpanded;

    public ExpandableGroup(String title, List<?> items) {
        this(title, items, false);
    }

    public ExpandableGroup(String title, List<?> items, boolean initiallyExpanded) {
        this.title = title;
        this.items = items != null ? new ArrayList<Object>(items) : new ArrayList<Object>();
        this.initiallyExpanded = initiallyExpanded;
    }

    public String getTitle() {
        return title;
    }

    /** The group's rows, read-only. */
    public List<Object> getItems() {
        return Collections.unmodifiableList(items);
    }

    public int getItemCount() {
        return items.size();
    }

    /** Whether the list shows this group open when it is first built. */
    public boolean isInitiallyExpanded() {
        return initiallyExpanded;
    }

    @Override
    public String toString() {
        return "ExpandableGroup{title='" + title + "', items=" + items.size() + '}';
    }
}
