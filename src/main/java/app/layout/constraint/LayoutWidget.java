package app.layout.constraint;

import solver.SolverVariable;
import solver.VariableCache;

/**
 * A rectangle to lay out: its position and size, four side anchors plus the baseline, and how
 * each dimension is decided.
 */
public class LayoutWidget {

    /** How a widget's width or height is decided. */
    public enum DimensionBehaviour {
        FIXED,
        WRAP_CONTENT,
        MATCH_CONSTRAINT,
        MATCH_PARENT
    }

    /** One side of a widget: its margin and, once in a solver, its variable. */
    public static class Anchor {
        public final LayoutWidget owner;
        public int margin = 0;
        public SolverVariable solverVariable;

        public Anchor(LayoutWidget owner) {
            this.owner = owner;
        }

        public void reset() {
            margin = 0;
            solverVariable = null;
        }
    }

    public static final int VISIBLE = 0;
    public static final int INVISIBLE = 4;
    public static final int GONE = 8;

    public final Anchor left = new Anchor(this);
    public final Anchor top = new Anchor(this);
    public final Anchor right = new Anchor(this);
    public final Anchor bottom = new Anchor(this);
    public final Anchor baseline = new Anchor(this);

    public DimensionBehaviour[] dimensionBehaviours = {DimensionBehaviour.FIXED, DimensionBehaviour.FIXED};

    /** -1 while unresolved; 2 once resolved against the parent. */
    public int horizontalResolution = -1;
    public int verticalResolution = -1;
    public int baselineDistance = 0;

    private LayoutWidget parent;
    private int x;
    private int y;
    private int width;
    private int height;
    private int visibility = VISIBLE;
    private boolean invalid;

    public LayoutWidget getParent() {
        return parent;
    }

    public void setParent(LayoutWidget parent) {
        this.parent = parent;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return visibility == GONE ? 0 : width;
    }

    public int getHeight() {
        return visibility == GONE ? 0 : height;
    }

    public void setWidth(int width) {
        this.width = Math.max(0, width);
    }

    public void setHeight(int height) {
        this.height = Math.max(0, height);
    }

    /** Places the widget between left and right, so x = left and width = right - left. */
    public void setHorizontalDimension(int left, int right) {
        this.x = left;
        this.width = Math.max(0, right - left);
    }

    /** Places the widget between top and bottom, so y = top and height = bottom - top. */
    public void setVerticalDimension(int top, int bottom) {
        this.y = top;
        this.height = Math.max(0, bottom - top);
    }

    /** VISIBLE, INVISIBLE or GONE, as for Android views. */
    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public boolean isInvalid() {
        return invalid;
    }

    /** Marks the widget as needing a new layout pass. */
    public void setInvalid(boolean invalid) {
        this.invalid = invalid;
    }

    /** Back to an unplaced widget with no parent. */
    public void reset() {
        left.reset();
        top.reset();
        right.reset();
        bottom.reset();
        baseline.reset();
        parent = null;
        x = 0;
        y = 0;
        width = 0;
        height = 0;
        baselineDistance = 0;
        horizontalResolution = -1;
        verticalResolution = -1;
        visibility = VISIBLE;
        invalid = false;
        dimensionBehaviours = new DimensionBehaviour[]{DimensionBehaviour.FIXED, DimensionBehaviour.FIXED};
    }

    /**
     * Makes the anchors' variables known to the solver's cache: an anchor without a variable gets
     * a new one.
     */
    public void addToSolver(VariableCache cache) {
        Anchor[] anchors = {left, top, right, bottom, baseline};
        for (Anchor anchor : anchors) {
            if (anchor.solverVariable == null) {
                anchor.solverVariable = cache.register(new SolverVariable());
                anchor.solverVariable.owner = anchor;
            }
        }
    }
}
