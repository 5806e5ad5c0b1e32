/*
 * Builds one full-width frame for each widget in tabs, adds it to the given container, and commits
 * a transaction that places the widget's fragment in that frame.
 */
package app.campaigns;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obledor.android.dfcumobile.BaseFragment;

import java.util.List;

public class DashboardWidgetsBinder {

    public List<DashboardWidget> tabs;

    public void populateTabs(Context context, FragmentManager fm, ViewGroup containerViewGroup){

        // tabs must be set before this runs; widgets are added to the container in list order.
        for(DashboardWidget tab:tabs){

            FrameLayout fl = new FrameLayout(context);
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            fl.setLayoutParams(layoutParams);
            // The frame takes the widget's tab id, which is the same id that replace below uses to
            // find its container.
            fl.setId(tab.getTabId());

            containerViewGroup.addView(fl);

            FragmentTransaction t = fm.beginTransaction();

            BaseFragment fragment = tab.createFragment();
            try {
                t.replace(tab.getTabId(), fragment).commit();
            }catch (Exception e){

            }

        }

    }
}
