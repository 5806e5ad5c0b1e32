/*
 * Turns single taps on RecyclerView rows into item-click callbacks without taking over touch
 * handling. A gesture detector decides whether an event ends a tap, and the view under the touch
 * point gives the clicked child and its adapter position.
 */
package app.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTapListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View childView, int position);
    }

    private OnItemClickListener listener;
    GestureDetector gestureDetector;

    public RecyclerTapListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        // The detector returns true only for the up event of a single tap, so scrolls, flings and
        // long presses never trigger a click.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View childView = rv.findChildViewUnder(e.getX(), e.getY());
        // Short-circuit order means the detector only sees events that land on a child while a
        // listener is set.
        if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
            // The position is RecyclerView.NO_POSITION (-1) when the child has no adapter
            // position, for example during layout changes.
            listener.onItemClick(childView, rv.getChildAdapterPosition(childView));
        }
        // Never intercepting lets the RecyclerView keep scrolling and the children keep receiving
        // touches; as a result onTouchEvent below is not called.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
