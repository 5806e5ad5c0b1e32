package b8;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import view.sliderMenu.DrawerListener;

/**
 * Side menu that lies behind the screen: opening it shrinks the activity's content (optionally
 * turning it in 3D) and moves it aside, uncovering the menu list. A tap on the shrunk content, or
 * closeDrawer, closes it. Direction 0 opens from the left, 1 from the right.
 */
public class SlidingMenu extends FrameLayout implements DrawerListener {

    /** Told when the menu has finished opening or closing. */
    public interface MenuListener {
        void onMenuOpened();

        void onMenuClosed();
    }

    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    private static final long ANIMATION_DURATION_MS = 250;
    private static final float ROTATE_Y_ANGLE = 10f;

    private final View toolbar;
    private final RecyclerView menuList;
    private final List<View> ignoredViews = new ArrayList<>();
    private final List<Integer> disabledSwipeDirections = new ArrayList<>();

    private Activity activity;
    private ViewGroup decorView;
    private View contentView;
    private MenuListener menuListener;
    private float scaleValue = 0.5f;
    private boolean use3D;
    private boolean shadowVisible = true;
    private boolean opened;
    private int openDirection = DIRECTION_LEFT;

    /**
     * @param toolbar the screen's toolbar; the menu list starts below it
     */
    public SlidingMenu(Context context, View toolbar) {
        super(context);
        this.toolbar = toolbar;
        menuList = new RecyclerView(context);
        menuList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        menuList.setVisibility(GONE);
        addView(menuList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Puts the menu behind the activity's content. Call once, after setContentView. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        decorView = (ViewGroup) activity.getWindow().getDecorView();
        contentView = decorView.getChildAt(0);
        decorView.removeViewAt(0);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        decorView.addView(this, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (toolbar != null) {
            toolbar.post(new Runnable() {
                @Override
                public void run() {
                    menuList.setPadding(0, toolbar.getBottom(), 0, 0);
                }
            });
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public void setMenu(RecyclerView.Adapter<?> adapter) {
        menuList.setAdapter(adapter);
    }

    /** The menu's list. */
    public RecyclerView getExpandableListView() {
        return menuList;
    }

    public void setMenuListener(MenuListener listener) {
        this.menuListener = listener;
    }

    /** Size of the content while the menu is open, as a fraction of its normal size. */
    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    public void setUse3D(boolean use3D) {
        this.use3D = use3D;
    }

    /** Whether the content casts a shadow on the menu while open. */
    public void setShadowVisible(boolean visible) {
        this.shadowVisible = visible;
    }

    /** A view whose touches never open or close the menu (for example a horizontal pager). */
    public void setIgnoredView(View view) {
        if (view != null && !ignoredViews.contains(view)) {
            ignoredViews.add(view);
        }
    }

    public void removeIgnoredView(View view) {
        ignoredViews.remove(view);
    }

    /** The menu can no longer be opened from the given side (0 left, 1 right). */
    public void setSwipeDirectionDisable(int direction) {
        if (!disabledSwipeDirections.contains(direction)) {
            disabledSwipeDirections.add(direction);
        }
    }

    public boolean isInDisableDirection(int direction) {
        return disabledSwipeDirections.contains(direction);
    }

    public boolean isMenuOpened() {
        return opened;
    }

    /** Redraws the menu entries. */
    public void refresh() {
        RecyclerView.Adapter<?> adapter = menuList.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void openMenu(int direction) {
        if (contentView == null || opened) {
            return;
        }
        opened = true;
        openDirection = direction == DIRECTION_RIGHT ? DIRECTION_RIGHT : DIRECTION_LEFT;
        menuList.setVisibility(VISIBLE);
        float width = getWidth() > 0 ? getWidth() : contentView.getWidth();
        contentView.setPivotX(openDirection == DIRECTION_LEFT ? width * 1.5f : -width * 0.5f);
        contentView.setPivotY(contentView.getHeight() * 0.5f);
        if (shadowVisible) {
            contentView.setElevation(16f * getResources().getDisplayMetrics().density);
        }
        float angle = use3D ? (openDirection == DIRECTION_LEFT ? -ROTATE_Y_ANGLE : ROTATE_Y_ANGLE) : 0f;
        animateContent(scaleValue, angle, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (menuListener != null) {
                    menuListener.onMenuOpened();
                }
            }
        });
    }

    public void closeMenu() {
        if (contentView == null || !opened) {
            return;
        }
        opened = false;
        animateContent(1f, 0f, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!opened) {
                    menuList.setVisibility(GONE);
                    contentView.setElevation(0f);
                    if (menuListener != null) {
                        menuListener.onMenuClosed();
                    }
                }
            }
        });
    }

    @Override
    public void closeDrawer() {
        closeMenu();
    }

    private void animateContent(float scale, float rotationY, Animator.AnimatorListener listener) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(contentView, View.SCALE_X, scale),
                ObjectAnimator.ofFloat(contentView, View.SCALE_Y, scale),
                ObjectAnimator.ofFloat(contentView, View.ROTATION_Y, rotationY));
        set.setDuration(ANIMATION_DURATION_MS);
        set.addListener(listener);
        set.start();
    }

    /** While the menu is open, a tap on the shrunk content closes the menu instead of reaching it. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (opened && contentView != null && event.getActionMasked() == MotionEvent.ACTION_DOWN
                && isInside(contentView, event) && !isOnIgnoredView(event)) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (opened && event.getActionMasked() == MotionEvent.ACTION_UP) {
            closeMenu();
            return true;
        }
        return opened || super.onTouchEvent(event);
    }

    private boolean isOnIgnoredView(MotionEvent event) {
        for (View view : ignoredViews) {
            if (view.isShown() && isInside(view, event)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isInside(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        float width = view.getWidth() * view.getScaleX();
        float height = view.getHeight() * view.getScaleY();
        return x >= location[0] && x <= location[0] + width && y >= location[1] && y <= location[1] + height;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setBackgroundColor(Color.TRANSPARENT);
    }
}
