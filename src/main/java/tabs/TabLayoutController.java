/*
 * Drives a ViewPager of titled fragments and a TabLayout whose tabs get custom views, with rounded
 * layouts on the first and last tabs and a selected state on the current page's tab.
 * setOnPageSelectedListener attaches the adapter and reports page changes, while setupTabLayout
 * links the TabLayout and draws the tabs. Each page change stores selectedIndex and, once tabs
 * have been drawn, rebuilds every tab view so the selected state follows the pager. With a single
 * page the TabLayout is hidden and an optional button shows that page's title instead.
 */
package tabs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dfcu.android.dfcumobile.R;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class TabLayoutController {
    private LabeledTabAdapter adapter;
    private ViewPager viewPager;
    /**
     * Index that gets the right-rounded layout: 2 for three pages, 0 for one page or none.
     */
    private int lastIndex;
    private int firstIndex;
    /**
     * Written by the page listener and read by updateSelection while tabs are drawn.
     */
    private int selectedIndex;
    private Context context;
    private TabLayout tabLayout;
    /**
     * Set by populateTabs; until then page changes do not redraw the tabs.
     */
    private Boolean tabsDrawn;

    public TabLayoutController(Context context, ViewPager viewPager, FragmentManager fm, List<TabTitleItem> fragments) {
        this.context = context;
        this.viewPager = viewPager;
        this.tabsDrawn = false;
        adapter = new LabeledTabAdapter(fm, fragments);
        selectedIndex = 0;
        firstIndex = 0;
        // With one page lastIndex equals firstIndex, and populateTabs tests firstIndex first, so
        // that single tab uses the left-rounded layout.
        if (adapter.getCount() > 1) {
            lastIndex = adapter.getCount() - 1;
        } else {
            lastIndex = 0;
        }
    }

    private ViewPager.OnPageChangeListener createPageListener(PageSelectedListener listener) {
        return new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //nothing to do
            }

            @Override
            public void onPageSelected(int position) {
                selectedIndex = position;
                Fragment fragment = adapter.getItem(position);

                listener.onPageSelected(fragment, position);

                if (tabsDrawn && tabLayout != null) {
                    // Inflates fresh views for every tab on each page change rather than updating
                    // the existing ones.
                    populateTabs(tabLayout);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //nothing to do
            }
        };
    }

    private void populateTabs(TabLayout tabLayout) {
        View customIndicatorView;
        tabsDrawn = true;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null)
                continue;
            // For three tabs: tab 0 gets the left-rounded layout, tab 1 the plain one, tab 2 the
            // right-rounded one.
            if (i == firstIndex) {
                customIndicatorView = layoutInflater.inflate(R.layout.tab_layout_round_left_corner, null);
            } else if (i == lastIndex) {
                customIndicatorView = layoutInflater.inflate(R.layout.tab_layout_round_right_corner, null);
            } else {
                customIndicatorView = layoutInflater.inflate(R.layout.tab_layout, null);
            }
            updateSelection(customIndicatorView, i);
            TextView tabTitle = customIndicatorView.findViewById(R.id.tab_content);
            tabTitle.setText(title);
            tab.setCustomView(customIndicatorView);
        }
    }

    private void updateSelection(View view, int position) {
        TextView tabTitle = view.findViewById(R.id.tab_content);
        if (selectedIndex == position) {
            view.setSelected(true);
            tabTitle.setSelected(true);
        } else {
            view.setSelected(false);
            tabTitle.setSelected(false);
        }
    }

    public TabLayoutController setOnPageSelectedListener(PageSelectedListener listener) {
        // The adapter is attached here, so this must run before attachTabLayout or setupTabLayout
        // for setupWithViewPager to create any tabs.
        viewPager.setAdapter(adapter);
        // With a null listener only the adapter is attached and no page listener is added.
        if (listener != null) {
            ViewPager.OnPageChangeListener pageListener = createPageListener(listener);
            viewPager.addOnPageChangeListener(pageListener);
            viewPager.setCurrentItem(firstIndex);
            // Called directly because setCurrentItem need not fire onPageSelected when the pager
            // already shows that page, so this makes the listener hear the first page.
            pageListener.onPageSelected(firstIndex);
        }
        return this;
    }

    /**
     * Draws tabs at once; attachTabLayout alone links them but keeps default tab views and skips
     * redraws on page change until populateTabs has run.
     */
    public void setupTabLayout(TabLayout tabLayout_t, Button tabLayoutButton) {
        attachTabLayout(tabLayout_t, tabLayoutButton);
        populateTabs(tabLayout_t);
    }

    public void attachTabLayout(TabLayout tabLayout_t, Button tabLayoutButton) {
        this.tabLayout = tabLayout_t;
        // With one page the layout is hidden but still linked to the pager, and the button, if
        // given, shows that page's title.
        if (adapter.getCount() == 1) {
            tabLayout_t.setVisibility(View.GONE);
            tabLayout_t.setupWithViewPager(viewPager);
            //Add single button
            if (tabLayoutButton != null) {
                tabLayoutButton.setVisibility(View.VISIBLE);
                tabLayoutButton.setText(adapter.items
                        .get(0)
                        .getTitle(adapter.items
                                .get(0)));
            }
        } else {
            tabLayout_t.setVisibility(View.VISIBLE);
            tabLayout_t.setupWithViewPager(viewPager);
            if (tabLayoutButton != null) {
                tabLayoutButton.setVisibility(View.GONE);
            }
        }
    }

    private class LabeledTabAdapter extends FragmentPagerAdapter {
        private List<TabTitleItem> items;

        public LabeledTabAdapter(FragmentManager supportFragmentManager, List<TabTitleItem> items) {
            super(supportFragmentManager);
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // With an empty list no item is read and null is returned; getItem below follows the
            // same rule.
            if (items != null && items.size() > 0) {
                return items.get(position).getTitle(items.get(position));
            } else {
                return null;
            }
        }

        @Override
        public Fragment getItem(int position) {

            if (items != null && items.size() > 0) {
                return items.get(position).getFragment(items.get(position));
            } else {
                return null;
            }
        }
    }

    public static class TabTitleItem {
        private String title;
        private Fragment fragment;

        public TabTitleItem(String title, Fragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        static Fragment getFragment(TabTitleItem tabTitleItem) {
            return tabTitleItem.fragment;
        }

        static String getTitle(TabTitleItem tabTitleItem) {
            return tabTitleItem.title;
        }
    }

    public interface PageSelectedListener {
        void onPageSelected(Fragment selectedTab, int position);
    }
}
