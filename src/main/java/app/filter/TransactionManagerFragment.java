/*
 * Runs a multi-step flow of child fragments inside one container, with the steps taken from the
 * class list that a subclass returns. Two lists move together: pageIndices records the step
 * indexes visited, and fragments holds the instances in stack order. Going forward hides the top
 * fragment and adds a new one; going back removes the top fragment and shows the one below it.
 * onCreate has to fill fragmentClasses before showFirstFragment runs, because every navigation
 * call reads it. clearFragments removes every child and empties both lists, and reloadPage and
 * showPermissionFragment start from that.
 */
package app.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.objects.PageData;

import permission.ui.PermissionSettingsFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class TransactionManagerFragment extends BaseFragment {

    /**
     * Filled in onCreate; a class's position in this list is the step index that pageIndices
     * records.
     */
    protected List<Class<? extends BaseFragment>> fragmentClasses;
    /**
     * Stack of visited step indexes; the last entry is the current step, and goToNextFragment adds
     * one to it.
     */
    protected List<Integer> pageIndices = new ArrayList<>();
    /**
     * Instances in display order: the last one is visible and the earlier ones are hidden.
     */
    protected List<BaseFragment> fragments = new ArrayList<>();

    public void showFirstFragment() {
        // The lists are replaced but the child fragments are not removed here, which is why
        // reloadPage calls clearFragments first.
        pageIndices = new ArrayList<>();
        fragments = new ArrayList<>();
        PageData pageData = getPageData();
        pageIndices.add(0);

        try {
            // newInstance needs a public no-argument constructor; any failure is swallowed,
            // leaving pageIndices holding 0 with no fragment.
            BaseFragment fragm = fragmentClasses.get(0).newInstance();
            fragm.setPageData(pageData);
            fragments.add(fragm);
            // replace drops whatever the container already shows.
            getChildFragmentManager().beginTransaction().replace(R.id.fragmentTransactionContainer, fragm).commit();
        } catch (Exception e) {
        }
    }

    public void showLastFragment() {
        // The last step goes on top of the current one, so going back returns to where the user
        // was.
        pushFragment(fragmentClasses.size() - 1);
    }

    public void pushFragment(int index) {
        hideKeyboard();
        // Indexes past the end are ignored before anything is recorded; with 4 classes, index 4
        // returns at once.
        if (index > fragmentClasses.size() - 1)
            return;
        pageIndices.add(index);

        try {
            BaseFragment fragm = fragmentClasses.get(index).newInstance();
            fragm.setPageData(getPageData());
            fragments.add(fragm);
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (Exception e) {
            return;
        }

        // Hiding keeps the previous fragment and its state so that goToPreviousFragment can show
        // it again.
        getChildFragmentManager().beginTransaction().hide(fragments.get(fragments.size() - 2)).commit();
        getChildFragmentManager().beginTransaction().add(R.id.fragmentTransactionContainer, fragments.get(fragments.size() - 1)).commit();
    }

    public boolean isAtFirstFragment() {
        // On an empty stack the get call fails, whereas isAtLastFragment checks the size first.
        return fragments.get(fragments.size() - 1).getClass().equals(fragmentClasses.get(0));
    }

    public boolean isAtLastFragment() {
        if (fragments.size() > 0)
            return fragments.get(fragments.size() - 1).getClass().equals(fragmentClasses.get(fragmentClasses.size() - 1));
        return false;
    }

    public void goToNextFragment() {
        hideKeyboard();
        // The next step is the last recorded index plus one; with 3 classes, step 1 gives 2, and
        // step 2 gives 3, which returns.
        int i = pageIndices.get(pageIndices.size() - 1) + 1;
        if (i > fragmentClasses.size() - 1)
            return;
        pageIndices.add(i);

        // A new instance is created only when the stack does not yet reach index i, and no page
        // data is set on it.
        if (i > fragments.size() - 1) {
            BaseFragment fragm;
            try {
                fragm = fragmentClasses.get(i).newInstance();
                fragments.add(fragm);
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (Exception e) {
                return;
            }
        }
        getChildFragmentManager().beginTransaction().hide(fragments.get(fragments.size() - 2)).commit();
        getChildFragmentManager().beginTransaction().add(R.id.fragmentTransactionContainer, fragments.get(fragments.size() - 1)).commit();
    }

    public void goToPreviousFragment() {
        hideKeyboard();
        // With only one fragment on the stack, the lookup after the removal fails on the empty
        // list.
        pageIndices.remove(pageIndices.size() - 1);
        getChildFragmentManager().beginTransaction().remove(fragments.get(fragments.size() - 1)).commit();
        fragments.remove(fragments.size() - 1);
        BaseFragment lastFragment = fragments.get(fragments.size() - 1);
        // Showing a hidden fragment does not run its resume again, so the toolbar reset and
        // onResume are called directly.
        getChildFragmentManager().beginTransaction().show(lastFragment).commit();
        lastFragment.resetToolbar();
        lastFragment.onResume();
    }

    /**
     * Goes on to the next step of the flow (a list's request form, for instance).
     */
    public void refreshFragments() {
        goToNextFragment();
    }

    /**
     * Reloads the page: the flow restarts at step 0, whose fragment gets the current page data.
     */
    public void reloadPage() {
        clearFragments();
        showFirstFragment();
    }

    /**
     * Opens the details page, the step after the list.
     */
    public void openDetailsPage() {
        goToNextFragment();
    }

    /**
     * A flow that has moved past its first step is replaced when its page is asked for again, so
     * the page starts over (see PageRouter.showFragment).
     */
    public boolean isReplaceable() {
        return fragments.size() > 1;
    }

    /**
     * Goes on with the operation at the next step of the flow.
     */
    public void continueOperation() {
        goToNextFragment();
    }

    public void clearFragments() {
        // Each child is removed in its own transaction before both lists are replaced.
        for (Fragment childFragment : fragments) {
            getChildFragmentManager().beginTransaction().remove(childFragment).commit();
        }

        pageIndices = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    public void showPermissionFragment(String permission) {
        clearFragments();
        PageData pageData;
        // The permission page becomes the only step, at index 0, and gets the permission and title
        // both as newInstance arguments and through the page-data map.
        pageIndices.add(0);
        HashMap<String, Object> map = new HashMap<>();
        map.put("NecessaryPermission", permission);
        map.put("pageTitle", getPageTitle());
        BaseFragment fragm;
        try {
            fragm = PermissionSettingsFragment.newInstance(permission, getPageTitle());
            pageData = new PageData(map);
            fragm.setPageData(pageData);
            fragments.add(fragm);
            getChildFragmentManager().beginTransaction().replace(R.id.fragmentTransactionContainer, fragm).commit();
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to run before showFirstFragment, which reads fragmentClasses.get(0).
        fragmentClasses = getFragmentClasses();
        showFirstFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transaction_manager, container, false);
    }

    @Override
    public void onDestroy() {
        // Restores the host activity's menu icon when this flow is destroyed.
        if (getActivity() instanceof PrivateActivity) {
            ((PrivateActivity) getActivity()).showMenuIcon();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set again on every resume.
        setToolbarTitle(getPageTitle());
    }

    /**
     * The list order sets the step order, and index 0 is the first page.
     */
    public abstract List<Class<? extends BaseFragment>> getFragmentClasses();

    @Override
    public boolean isCartCounterEnabled() {
        // A middle step moves back and returns true; with 4 classes, step 2 goes back to step 1,
        // while step 0 or step 3 falls through to super.
        int i = pageIndices.get(pageIndices.size() - 1);
        if (i > 0 && i != fragmentClasses.size() - 1) {
            goToPreviousFragment();
            return true;
        }
        return super.isCartCounterEnabled();
    }
}
