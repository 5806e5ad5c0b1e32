/*
 * Hosts the voice navigation flow in a dialog, swapping one child container between the navigation
 * fragment and the controls list. The header shows a close label with a title on the navigation
 * screen, and a back label with its own title on the controls screen. The controls screen is
 * opened by a local broadcast carrying changeScreenAction, while the back button returns to
 * navigation. The receiver is registered in onCreate and unregistered in onDestroy, and each
 * touch-down inside the dialog restarts the session timer.
 */
package app.callevik;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.dfcumobile.Private.calleVik.CalleVikContainerFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import app.ui.SessionState;

import broadcast.LocalBroadcastHelper;

import callbacks.DialogListener;

public class CalleVikDialogFragment extends DialogFragment implements DialogListener {

    /**
     * Action string that the receiver registered in onCreate filters on; a local broadcast must
     * use this exact value to switch to the controls screen.
     */
    public static String changeScreenAction = "changeScreenIntentFilter";

    private View closeLabel;
    private View backLabel;
    private TextView titleView;
    private TextView backTitleView;
    /**
     * Created once in onCreate and placed in the container again each time navigation is shown, so
     * its instance is kept across back presses.
     */
    private CalleVikContainerFragment navigationFragment;
    private BroadcastReceiver changeScreenReceiver;

    public static CalleVikDialogFragment newInstance() {
        return new CalleVikDialogFragment();
    }

    private void showNavigationContainer(){

        closeLabel.setVisibility(View.VISIBLE);
        backLabel.setVisibility(View.GONE);
        titleView.setText(getString(R.string.voice_navigation_title));

        // replace swaps out whichever child currently fills the container.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.generic_layout_fragment, navigationFragment)
                .commit();
    }

    public void showControlsScreen(){
        closeLabel.setVisibility(View.GONE);
        backLabel.setVisibility(View.VISIBLE);

        // getString needs the fragment to be attached, and a broadcast can arrive at any time, so
        // the text and fragment swap only happen while attached.
        if(getActivity() != null && isAdded()){
            backTitleView.setText(getString(R.string.voice_navigation_controls_title));

            // A new controls fragment is created on each visit, and replace drops the previous
            // child.
            CalleVikControlsFragment controlsFragment = CalleVikControlsFragment.newInstance();
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.generic_layout_fragment, controlsFragment)
                    .commit();
        }
    }

    @Override
    public void onCloseRequested() {
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        navigationFragment = CalleVikContainerFragment.newInstance();
        CalleVikContainerFragment listener = navigationFragment;
        // Passes this dialog as the listener; its onCloseRequested implementation dismisses the
        // dialog.
        listener.setNavigationListener(this);

        changeScreenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                showControlsScreen();
            }
        };

        // Registered only when an activity is present; onDestroy unregisters under the same
        // condition.
        if(getActivity() != null){
            LocalBroadcastHelper.getInstance(getActivity()).registerReceiver(changeScreenReceiver,
                    new IntentFilter(changeScreenAction));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Touches are still passed on to super so the dialog's views receive them.
        return new Dialog(getActivity(), getTheme()){
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // Any touch restarts the session timer
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    // Cancelling before starting makes the countdown begin again from its full
                    // length.
                    SessionState.getInstance().getTimer().cancel();
                    SessionState.getInstance().getTimer().start();
                }
                return super.dispatchTouchEvent(ev);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The feature request is made before the content layout is inflated.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        SuperRelativeLayout superRelativeLayout = (SuperRelativeLayout) inflater.inflate(R.layout.generic_dialog_content_layout, container);
        superRelativeLayout.hideLoading();

        closeLabel = superRelativeLayout.findViewById(R.id.generic_layout_label_close);
        backLabel = superRelativeLayout.findViewById(R.id.generic_layout_label_back);
        titleView = (TextView) superRelativeLayout.findViewById(R.id.generic_layout_label_title);
        backTitleView = (TextView) superRelativeLayout.findViewById(R.id.generic_layout_label_title_back);


        // Layouts in right-to-left mode use a separate gradient drawable as their background.
        if(CoreApplicationClass.isRtl() && getActivity() != null){
            superRelativeLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_rtl_obledor_gradient));
        }


        ImageView close = (ImageView) superRelativeLayout.findViewById(R.id.generic_layout_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ImageView backButton = (ImageView) superRelativeLayout.findViewById(R.id.generic_layout_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });

        // In left-to-right layouts the back icon is rotated 180 degrees; in right-to-left layouts
        // it is left as drawn.
        if(!CoreApplicationClass.isRtl()) {
            backButton.setRotation(180);
        }

        // Each view creation starts on the navigation screen with the close label visible.
        showNavigationContainer();

        return superRelativeLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(getActivity() != null){
            // Undoes the registration from onCreate, using the same activity condition.
            LocalBroadcastHelper.getInstance(getActivity()).unregisterReceiver(changeScreenReceiver);
        }
    }

    @Override
    public void onDestroyView() {
        // Only for a retained instance: the dismiss message is cleared so the dialog's dismiss is
        // not sent while its view is torn down.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    private void handleBack(){
        // Back always returns to the navigation screen and reuses the fragment created in
        // onCreate.
        showNavigationContainer();
    }
}
