/*
 * Stand-in for AndroidX's ConstraintLayout: its resources don't link with Debian's aapt 1, which builds
 * this app's resources, and the class can't inflate without them. A plain container that stacks its
 * children vertically.
 */
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ConstraintLayout extends LinearLayout {

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
