/*
 * Widget that owns an ordered list of children and sets each child's parent to itself. Adding to
 * the solver and resetting both extend to the children.
 */
package app.layout.constraint;

import java.util.ArrayList;

import solver.VariableCache;

public class ContainerWidget extends LayoutWidget {
    public ArrayList<LayoutWidget> children = new ArrayList<>();

    public ArrayList<LayoutWidget> getChildren() {
        return children;
    }

    /**
     * Depth-first walk into nested containers; leaf widgets are skipped.
     */
    public void updateChildContainers() {
        if (children == null) {
            return;
        }
        int count = children.size();
        for (int i = 0; i < count; ++i) {
            LayoutWidget widget = children.get(i);
            if (widget instanceof ContainerWidget) {
                ((ContainerWidget) widget).updateChildContainers();
            }
        }
    }

    /**
     * The widget is appended before it is detached from its old parent, whose removeChild also
     * resets it, and only then does its parent become this container. The old parent is cast to
     * ContainerWidget. Re-adding a child to the same container removes its earlier entry, so one
     * entry is left, at the end.
     */
    public void addChild(LayoutWidget widget) {
        children.add(widget);
        if (widget.getParent() != null) {
            ((ContainerWidget) widget.getParent()).removeChild(widget);
        }
        widget.setParent(this);

    }

    public void removeChild(LayoutWidget widget) {
        children.remove(widget);
        widget.reset();
    }

    public void removeAllChildren() {
        children.clear();
    }

    /**
     * The children are dropped from the list without being reset themselves.
     */
    @Override
    public void reset() {
        children.clear();
        super.reset();
    }

    @Override
    public void addToSolver(VariableCache cache) {
        // The container registers its own variables before those of each child, in list order.
        super.addToSolver(cache);
        int count = children.size();
        for (int i = 0; i < count; ++i) {
            LayoutWidget widget = children.get(i);
            widget.addToSolver(cache);
        }
    }

}
