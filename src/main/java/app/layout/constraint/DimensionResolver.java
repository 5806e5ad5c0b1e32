/*
 * Pins MATCH_PARENT widgets directly to their parent's bounds in the linear system. For each axis
 * where the parent is not WRAP_CONTENT and the widget is MATCH_PARENT, it creates solver variables
 * for the two edges and fixes them to the parent bounds inset by the margins. It then marks that
 * axis resolved and sets the widget's dimension; any other axis stays at -1. hasFlag is a separate
 * bit-test helper.
 */
package app.layout.constraint;

import solver.LinearSystem;

/**
 * Resolves any MATCH_PARENT in the current pass
 */
public class DimensionResolver {

    static boolean[] usedFlags = new boolean[3];

    /**
     * Resolves any MATCH_PARENT in the current pass
     */
    static void resolve(ParentWidget parent, LinearSystem system, LayoutWidget widget) {
        // -1 marks an axis as unresolved, so callers can see which axes this pass fixed.
        widget.horizontalResolution = -1;
        widget.verticalResolution = -1;

        // Under a WRAP_CONTENT parent the axis stays unresolved here and is left to the rest of
        // the solve.
        if (parent.dimensionBehaviours[0] != LayoutWidget.DimensionBehaviour.WRAP_CONTENT) {
            if (widget.dimensionBehaviours[0] == LayoutWidget.DimensionBehaviour.MATCH_PARENT) {

                int minLeft = widget.left.margin;
                // Edges are in parent coordinates starting at 0. For example, a parent width of
                // 400 with margins 16 and 24 pins left at 16 and right at 376.
                int maxRight = parent.getWidth() - widget.right.margin;

                widget.left.solverVariable = system.createObjectVariable(widget.left);
                widget.right.solverVariable = system.createObjectVariable(widget.right);
                system.addEquality(widget.left.solverVariable, minLeft);
                system.addEquality(widget.right.solverVariable, maxRight);

                // 2: resolved against the parent
                widget.horizontalResolution = 2;
                widget.setHorizontalDimension(minLeft, maxRight);
            }
        }

        if (parent.dimensionBehaviours[1] != LayoutWidget.DimensionBehaviour.WRAP_CONTENT) {
            if (widget.dimensionBehaviours[1] == LayoutWidget.DimensionBehaviour.MATCH_PARENT) {

                int minTop = widget.top.margin;
                int maxBottom = parent.getHeight() - widget.bottom.margin;

                widget.top.solverVariable = system.createObjectVariable(widget.top);
                widget.bottom.solverVariable = system.createObjectVariable(widget.bottom);
                system.addEquality(widget.top.solverVariable, minTop);
                system.addEquality(widget.bottom.solverVariable, maxBottom);
                // 8: GONE
                if (widget.baselineDistance > 0 || widget.getVisibility() == 8) {
                    widget.baseline.solverVariable = system.createObjectVariable(widget.baseline);
                    system.addEquality(widget.baseline.solverVariable, minTop + widget.baselineDistance);
                }

                widget.verticalResolution = 2;
                widget.setVerticalDimension(minTop, maxBottom);
            }
        }
    }

    /**
     * True only when every bit of flag is set in value. For example, value 6 with flag 4 gives
     * true, while value 6 with flag 5 gives false, because 6 & 5 is 4.
     */
    public static final boolean hasFlag(final int value, final int flag) {
        return (value & flag) == flag;
    }
}
