package model;

import java.util.List;

/**
 * A group's row in a flat expandable list: the group and whether it is open now.
 */
public class ExpandableWrapper {

    private final ExpandableGroup group;
    private boolean expanded;

    public ExpandableWrapper(ExpandableGroup group) {
        this.group = group;
        this.expanded = false;
    }

    public ExpandableGroup getGroup() {
        return group;
    }

    public List<Object> getItems() {
        return group.getItems();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isInitiallyExpanded() {
        return group.isInitiallyExpanded();
    }
}
