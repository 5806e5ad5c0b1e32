/*
 * Shows the message lists under a tab bar with no details pane, switching lists by tab position
 * alone. When a child activity returns success, it refreshes a list if the request calls for it
 * and shows the sent confirmation. The toolbar search icon opens the filter dialog.
 */
package com.obledor.android.dfcumobile.Private.messages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import app.callback.PositionSelectedListener;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.controller.TabFragmentControllerPhone;

public class MessagesTabsFragment extends MessagesFragment {

    private static final String TAG = MessagesTabsFragment.class.getSimpleName();

    private TabFragmentControllerPhone tabController;
    private View rootView;


    public MessagesTabsFragment() {
    }

    public static MessagesTabsFragment newInstance() {
        return new MessagesTabsFragment();
    }

    @Override
    public void resetToolbar() {
        super.resetToolbar();

        // Returns quietly when the fragment is detached or the activity has no search container,
        // leaving the toolbar as the base reset set it.
        if (getActivity() == null) {
            return;
        }

        View title = getActivity().findViewById(R.id.toolbar_container_search);
        if (title == null) {
            return;
        }
        title.setVisibility(View.VISIBLE);

        ImageView searchImage = title.findViewById(R.id.toolbar_search);
        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFilterDialog();
            }
        });
    }



    /**
     * Selection goes straight to onTabSelected, with no unsaved-input check.
     */
    private PositionSelectedListener tabListener = new PositionSelectedListener(){
        public void onPositionSelected(int pos){

            onTabSelected(pos);
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Any RESULT_OK shows the success message, and request code 45 also refreshes list
        // fragment 1 first; results that are not OK are ignored.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 45) {
                refreshListFragment(1);
            }


            showSuccessDialog(getResources().getString(R.string.messages_sent_successfully));
        }
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resetToolbar();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        rootView = view;

        FragmentTransaction ft = getFragmentManager().beginTransaction();

        // Uses the plain factory, so only position changes are reported, not raw tab clicks.
        tabController = TabFragmentControllerPhone.newInstance(createTabItems(),
                tabListener,false,0);

        ft.replace(R.id.tab_controller,tabController,tabController.getTag());

        ft.commit();

        attachListFragments();


    }


}
