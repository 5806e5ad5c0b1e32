/*
 * Root widget group holding measure-mode, size, padding and measured-size fields, along with a
 * measure cache and a listener. Laying it out only marks each non-null child invalid. Optimization
 * stays off, because the field starts false and nothing here sets it.
 */
package app.layout.constraint;

import app.layout.measure.Measurer;

public class LayoutRoot extends WidgetGroup {

    private int widthMeasureMode = 0;
    private int heightMeasureMode = 0;
    private int widthSize = 0;
    private int heightSize = 0;
    private int paddingLeft = 0;
    private int paddingTop = 0;
    private int paddingRight = 0;
    private int paddingBottom = 0;

    private boolean optimizationEnabled = false;

    private int measuredWidth = 0;
    private int measuredHeight = 0;
    protected Measurer.MeasureCache measureCache = new Measurer.MeasureCache();
    Measurer.MeasureListener measureListener = null;

    @Override
    public void layout(ParentWidget parent) {
        invalidateChildren();
    }

    public void invalidateChildren() {
        // Only the first childCount slots of childWidgets are visited, and null slots are skipped.
        for (int i = 0; i < childCount; ++i) {
            LayoutWidget child = childWidgets[i];
            if (child != null) {
                child.setInvalid(true);
            }
        }
    }

    public boolean isOptimizationEnabled() {
        return optimizationEnabled;
    }

}
