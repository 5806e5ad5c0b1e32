/*
 * Touch listener for a dialog's window: touches inside the content rectangle are left to normal
 * handling, while touches outside it are copied, rewritten with outside-style actions or
 * coordinates, and passed to the dialog's onTouchEvent.
 */
package app.dialog.touch;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class DialogOutsideTouchListener implements View.OnTouchListener {

    private final int left;
    private final int top;
    private final Dialog dialog;
    private final int touchSlop;

    public DialogOutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.left = rect.left;
        this.top = rect.top;
        this.touchSlop = ViewConfiguration.get(this.dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent ev) {
        // The rectangle is the content view's position offset by the given rect's left and top,
        // with the content view's own width and height; the rect's right and bottom are never
        // read.
        View contentView = view.findViewById(android.R.id.content);
        int realX1 = contentView.getLeft() + this.left;
        int realX2 = contentView.getWidth() + realX1;
        int realY1 = contentView.getTop() + this.top;
        int realY2 = contentView.getHeight() + realY1;
        RectF rect = new RectF(realX1, realY1, realX2, realY2);

        if(rect.contains(ev.getX(), ev.getY())) {
            return false;
        } else {
            MotionEvent eventCopy = MotionEvent.obtain(ev);

            // 1 and 4 are MotionEvent.ACTION_UP and ACTION_OUTSIDE, so a finger lifted outside
            // becomes an outside event on the copy.
            if(ev.getAction() == 1) {
                eventCopy.setAction(4);
            }

            // Below API 28 the copy becomes ACTION_DOWN (0) at -(slop + 1) on both axes, just
            // beyond the window touch slop, replacing any action set above.
            if(android.os.Build.VERSION.SDK_INT < 28) {
                eventCopy.setAction(0);
                eventCopy.setLocation((float)(-this.touchSlop - 1), (float)(-this.touchSlop - 1));
            }

            view.performClick();

            // The result is whether the dialog handled the copy; the original event is left
            // unchanged.
            return this.dialog.onTouchEvent(eventCopy);
        }
    }
}
