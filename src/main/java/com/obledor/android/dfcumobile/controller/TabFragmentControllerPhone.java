/*
 * Builds the tab bar in code, with no layout file. newInstance puts the items, orientation and
 * selected index in the fragment arguments and keeps the listeners in plain fields. onCreate reads
 * those arguments, and any saved state then overrides the selected index. onCreateView builds one
 * view per item and records each in tabViews. Every selection path (a tap, selectTab,
 * setSelectedTab) ends in applySelection, which flips the selected state of those views. A
 * fragment that the framework rebuilds has no listeners until setPositionSelectedListener is
 * called, because listeners never go into the Bundle.
 */
package com.obledor.android.dfcumobile.controller;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.callback.PositionSelectedListener;
import app.callback.ViewClickListener;

/**
 * A bar of tabs, each an icon (a state list drawable that reacts to the selected state) above a
 * title, with an optional badge dot. The id of every tab view is its index, so a screen can map a
 * clicked tab view back to its position.
 *
 * A tap selects the tab and reports its position to the {@link PositionSelectedListener}; when a
 * {@link ViewClickListener} is given instead, the tap is only handed to it and the screen decides
 * whether to call {@link #selectTab(View)}.
 */
public class TabFragmentControllerPhone extends Fragment {

    /**
     * The same selected key is written to the arguments and to the saved state, so onCreate can
     * read it from either Bundle.
     */
    private static final String ARG_ITEMS = "TAB_ITEMS";
    private static final String ARG_VERTICAL = "TAB_VERTICAL";
    private static final String ARG_SELECTED = "TAB_SELECTED";

    /**
     * Sizes in dp, turned into pixels by dp() each time a tab is built.
     */
    private static final int ICON_SIZE_DP = 24;
    private static final int BADGE_SIZE_DP = 8;
    private static final int TAB_PADDING_DP = 8;

    /**
     * One tab: icon and title resources, and whether a badge dot is shown on it.
     */
    public static class TabFragmentItem implements Serializable {

        /**
         * The resource ids are boxed, so they may be null; createTab treats null and 0 alike and
         * leaves that icon or title unset.
         */
        private final Integer drawableRes;
        private final Integer titleRes;
        private final boolean showBadge;

        public TabFragmentItem(Integer drawableRes, Integer titleRes) {
            this(drawableRes, titleRes, false);
        }

        public TabFragmentItem(Integer drawableRes, Integer titleRes, boolean showBadge) {
            this.drawableRes = drawableRes;
            this.titleRes = titleRes;
            this.showBadge = showBadge;
        }

        public Integer getDrawableRes() {
            return drawableRes;
        }

        public Integer getTitleRes() {
            return titleRes;
        }

        public boolean isShowBadge() {
            return showBadge;
        }
    }

    /**
     * Replaced by the list from the arguments in onCreate; the empty default means a fragment with
     * no arguments builds an empty bar.
     */
    private ArrayList<TabFragmentItem> items = new ArrayList<>();
    /**
     * Kept index-parallel to items: entry i is the view for items.get(i). It is cleared and
     * refilled on each onCreateView.
     */
    private final ArrayList<View> tabViews = new ArrayList<>();
    private PositionSelectedListener positionListener;
    private ViewClickListener clickListener;
    private boolean vertical;
    /**
     * Not range-checked everywhere. If it matches no index, for example -1 or items.size(),
     * applySelection leaves every tab unselected.
     */
    private int selectedPosition;

    public static TabFragmentControllerPhone newInstance(ArrayList<TabFragmentItem> items,
            PositionSelectedListener listener, boolean vertical, int selectedPosition) {
        TabFragmentControllerPhone fragment = new TabFragmentControllerPhone();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ITEMS, items);
        args.putBoolean(ARG_VERTICAL, vertical);
        args.putInt(ARG_SELECTED, selectedPosition);
        fragment.setArguments(args);
        // Set directly on the instance rather than through the Bundle, because a listener cannot
        // go into the arguments.
        fragment.positionListener = listener;
        return fragment;
    }

    public static TabFragmentControllerPhone newInstanceWithClickListener(ArrayList<TabFragmentItem> items,
            PositionSelectedListener listener, ViewClickListener clickListener, boolean vertical,
            int selectedPosition) {
        TabFragmentControllerPhone fragment = newInstance(items, listener, vertical, selectedPosition);
        fragment.clickListener = clickListener;
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            Serializable list = args.getSerializable(ARG_ITEMS);
            if (list != null) {
                // Unchecked cast of whatever was stored under ARG_ITEMS; newInstance always stores
                // an ArrayList of TabFragmentItem there.
                items = (ArrayList<TabFragmentItem>) list;
            }
            vertical = args.getBoolean(ARG_VERTICAL, false);
            // The default is the current field value (0 on a new instance), so a missing key
            // leaves it unchanged.
            selectedPosition = args.getInt(ARG_SELECTED, selectedPosition);
        }
        if (savedInstanceState != null) {
            // Saved state is read after the arguments, so a selection made after creation survives
            // recreation even when the arguments still hold the first index.
            selectedPosition = savedInstanceState.getInt(ARG_SELECTED, selectedPosition);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        bar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Cleared before rebuilding. Otherwise views from an earlier onCreateView would stay in
        // the list, and selectTab's indexOf and applySelection's indices would no longer line up
        // with items.
        tabViews.clear();
        for (int i = 0; i < items.size(); i++) {
            View tab = createTab(context, items.get(i), i);
            // Horizontally, width 0 with weight 1 splits the bar equally, so with 4 tabs each gets
            // a quarter of the width. Vertically, each tab spans the full width.
            LinearLayout.LayoutParams params = vertical
                    ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            bar.addView(tab, params);
            tabViews.add(tab);
        }
        // Runs once all tabs are added, so the restored selectedPosition is shown on the first
        // draw.
        applySelection();
        return bar;
    }

    private View createTab(Context context, TabFragmentItem item, int index) {
        int padding = dp(context, TAB_PADDING_DP);

        LinearLayout tab = new LinearLayout(context);
        // The click handler reports v.getId() as the position, so this id must stay equal to the
        // index.
        tab.setId(index);
        tab.setOrientation(LinearLayout.VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(padding, padding, padding, padding);
        tab.setClickable(true);

        FrameLayout iconFrame = new FrameLayout(context);
        ImageView icon = new ImageView(context);
        // When there is no icon, the ImageView is still added at 24dp, so titles line up with tabs
        // that do have one.
        if (item.getDrawableRes() != null && item.getDrawableRes() != 0) {
            icon.setImageResource(item.getDrawableRes());
        }
        int iconSize = dp(context, ICON_SIZE_DP);
        iconFrame.addView(icon, new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER));
        // The FrameLayout stacks its children. The dot is added after the icon, so it draws on
        // top, pinned to the icon's top-end corner.
        if (item.isShowBadge()) {
            View badge = new View(context);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(0xFFE53935);
            badge.setBackground(dot);
            int badgeSize = dp(context, BADGE_SIZE_DP);
            iconFrame.addView(badge, new FrameLayout.LayoutParams(badgeSize, badgeSize, Gravity.TOP | Gravity.END));
        }
        tab.addView(iconFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        // Sized in sp, so the title follows the user's font scale.
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        if (item.getTitleRes() != null && item.getTitleRes() != 0) {
            title.setText(item.getTitleRes());
        }
        tab.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click listener takes over the tap completely: neither selection nor
                // positionListener runs, and the screen must call selectTab itself.
                if (clickListener != null) {
                    clickListener.onViewClick(v);
                } else {
                    selectTab(v);
                    if (positionListener != null) {
                        positionListener.onPositionSelected(v.getId());
                    }
                }
            }
        });
        return tab;
    }

    /**
     * Marks the given tab view as the selected one; the listeners are not called.
     */
    public void selectTab(View tabView) {
        // First looks the view up in tabViews. A view not in the list falls back to its id, and
        // the range check then drops anything that is not a valid index.
        int index = tabViews.indexOf(tabView);
        if (index < 0 && tabView != null) {
            index = tabView.getId();
        }
        if (index >= 0 && index < items.size()) {
            selectedPosition = index;
            applySelection();
        }
    }

    /**
     * Selects the tab at {@code position}; the listeners are not called.
     */
    public void setSelectedTab(int position) {
        // Unlike selectTab, this does no range check, so an out-of-range position clears every
        // tab. The arguments are updated only while the state is not yet saved.
        selectedPosition = position;
        Bundle args = getArguments();
        if (args != null && !isStateSaved()) {
            args.putInt(ARG_SELECTED, position);
        }
        applySelection();
    }

    public void setSelectedPosition(int position) {
        setSelectedTab(position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Returns the live list, not a copy, so changes to it alter what applySelection and selectTab
     * see.
     */
    public List<View> getTabViews() {
        return tabViews;
    }

    public void setPositionSelectedListener(PositionSelectedListener listener) {
        this.positionListener = listener;
    }

    private void applySelection() {
        for (int i = 0; i < tabViews.size(); i++) {
            // On a ViewGroup, setSelected also reaches its children, so the icon's state list
            // drawable and the title follow the tab.
            tabViews.get(i).setSelected(i == selectedPosition);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate under the same key, where it takes priority over the argument.
        outState.putInt(ARG_SELECTED, selectedPosition);
    }

    /**
     * Rounds to the nearest pixel. For example, 24dp at density 2.625 gives 63px, and 8dp gives
     * 21px.
     */
    private static int dp(Context context, int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }
}
