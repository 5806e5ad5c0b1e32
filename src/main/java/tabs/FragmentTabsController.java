/*
 * Builds tabs for a ViewPager of fixed fragments, giving each tab an inflated custom view with a
 * title, an icon and an optional notification marker, and colors the selected tab's title white.
 * Calls must come in order: setOnTabSelectedListener attaches the pager adapter, and only after
 * that can setupTabs link the TabLayout to the pager and find a tab for each item. A TabLayout
 * listener recolors tabs as the selection changes and passes the chosen item's fragment and
 * position to the TabSelectedListener. setNotificationVisible later toggles one tab's marker once
 * setupTabs has stored the TabLayout.
 */
package tabs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.MobileApplicationClass;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class FragmentTabsController {
    /**
     * Optional; onTabSelected skips the callback while it is null.
     */
    private TabSelectedListener listener;

    /**
     * Stays null until setupTabs runs, and setNotificationVisible does nothing until then.
     */
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentTabsController.FragmentTabAdapter adapter;

    public FragmentTabsController(ViewPager viewPager, FragmentManager fm, List<FragmentTabsController.TabItem> fragments) {
        this.viewPager = viewPager;
        adapter = new FragmentTabsController.FragmentTabAdapter(fm, fragments);
    }

    private TabLayout.OnTabSelectedListener createTabListener() {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabView(true, tab);

                if (listener != null) {
                    // adapter.getItem returns the fragment stored in the TabItem, so the listener
                    // receives the same instance each time that tab is chosen.
                    listener.onTabSelected(adapter.getItem(tab.getPosition()), tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(false, tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //Nothing to do
            }
        };
    }

    /**
     * Only tabs holding a custom view from setupTabs are restyled. When select is true it also
     * calls tab.select(); on a tab that is already selected this reaches onTabReselected, which
     * does nothing.
     */
    private void updateTabView(boolean select, TabLayout.Tab tab) {
        Context ctx = MobileApplicationClass.getMobileInstance().getContext();
        if (tab != null) {
            View view = tab.getCustomView();
            if (view != null) {
                TextView tabTitle = view.findViewById(R.id.tab_fragment_tv);

                if (select) {
                    tab.select();
                    tabTitle.setTextColor(ctx.getResources().getColor(R.color.white));
                } else {
                    tabTitle.setTextColor(ctx.getResources().getColor(R.color.tab_fragment_selector_text));
                }

                tab.setCustomView(view);
            }
        }
    }

    /**
     * Shows or hides the notification marker of the tab at index. It returns without change before
     * setupTabs, when no tab exists at index, or when the tab has no custom view, and an
     * IndexOutOfBoundsException is swallowed.
     */
    public void setNotificationVisible(boolean visible, int index) {
        try {
            if (tabLayout == null)
                return;
            View view;
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            if (tab == null)
                return;
            view = tab.getCustomView();

            if (view == null)
                return;
            // Hidden markers use GONE so they take no room in the tab view.
            int visibility = View.GONE;
            if (visible)
                visibility = View.VISIBLE;
            view.findViewById(R.id.notification_icon)
                    .setVisibility(visibility);
            tab.setCustomView(view);
        } catch (IndexOutOfBoundsException ignored) {

        }
    }

    public FragmentTabsController setOnTabSelectedListener(TabSelectedListener listener) {
        this.listener = listener;
        // Besides storing the listener this attaches the adapter to the pager, so it must be
        // called, even with null, before setupTabs.
        viewPager.setAdapter(adapter);
        return this;
    }

    public FragmentTabsController setupTabs(TabLayout tabLayout, int selectedIndex) {
        this.tabLayout = tabLayout;

        Context ctx = MobileApplicationClass.getMobileInstance().getContext();

        tabLayout.setVisibility(View.VISIBLE);
        // Creates one tab per adapter page; if no adapter is attached there are no tabs and the
        // loop below skips every index.
        tabLayout.setupWithViewPager(viewPager);
        // Added before the loop, so the tab.select() made for selectedIndex goes through this
        // listener whenever that tab is not already the selected one.
        tabLayout.addOnTabSelectedListener(createTabListener());
        for (int i = 0; i < adapter.getCount(); i++) {
            FragmentTabsController.TabItem item = adapter.fragments.get(i);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null)
                continue;

            LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View customIndicatorView = inflater.inflate(R.layout.include_tab_element_phone, null, false);
            TextView tabTitle = customIndicatorView.findViewById(R.id.tab_fragment_tv);
            tabTitle.setText(ctx.getText(item.titleResOf(item)));

            ImageView tabIcon = customIndicatorView.findViewById(R.id.tab_fragment_iv);
            tabIcon.setBackground(ctx.getResources().getDrawable(item.iconResOf(item)));

            // The marker starts from the item's flag; later changes go through
            // setNotificationVisible.
            if (item.hasNotification(item)) {
                customIndicatorView.findViewById(R.id.notification_icon).setVisibility(View.VISIBLE);
            }

            tab.setCustomView(customIndicatorView);

            // Only the tab at selectedIndex is styled as selected; an index outside the list
            // leaves every title in the unselected color.
            if (i == selectedIndex)
                updateTabView(true, tab);
            else
                updateTabView(false, tab);
        }
        return this;
    }

    private class FragmentTabAdapter extends FragmentPagerAdapter {
        private List<FragmentTabsController.TabItem> fragments;

        public FragmentTabAdapter(FragmentManager supportFragmentManager, List<FragmentTabsController.TabItem> items) {
            super(supportFragmentManager);
            fragments = items;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // With an empty list no item is read and null is returned; getItem below follows the
            // same rule.
            if(fragments != null && fragments.size() > 0) {
                return MobileApplicationClass.getMobileInstance().getContext().getText(fragments.get(position).titleResOf(fragments.get(position)));
            }else {
                return null;
            }
        }

        @Override
        public Fragment getItem(int position) {
            if(fragments != null && fragments.size() > 0) {
                return fragments.get(position).fragmentOf(fragments.get(position));
            }else {
                return null;
            }
        }
    }

    public static class TabItem {
        private Integer iconRes;
        private Integer titleRes;
        private Fragment fragment;
        private boolean showNotification; // If true, the tab item shows a notification icon

        /**
         * Leaves showNotification false, so the tab starts without a marker.
         */
        public TabItem(Integer iconRes, Integer titleRes, Fragment fragment) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.fragment = fragment;
        }

        public TabItem(Integer iconRes, Integer titleRes, boolean showNotification, Fragment fragment) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.showNotification = showNotification;
            this.fragment = fragment;
        }

        static Integer titleResOf(FragmentTabsController.TabItem item) {
            return item.titleRes;
        }

        static Integer iconResOf(FragmentTabsController.TabItem item) {
            return item.iconRes;
        }

        static Fragment fragmentOf(FragmentTabsController.TabItem item) {
            return item.fragment;
        }

        static boolean hasNotification(FragmentTabsController.TabItem item) {
            return item.showNotification;
        }

        public Fragment getFragment() {
            return fragment;
        }
    }

    public interface TabSelectedListener {
        void onTabSelected(Fragment fragment, int position);
    }
}
