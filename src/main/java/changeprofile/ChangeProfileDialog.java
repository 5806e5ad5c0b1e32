/*
 * Hosts the change-profile screen in a dialog. onCreate builds one ChangeProfileContainerFragment
 * and registers this dialog as its listener. onCreateView fills the inherited container with a
 * generic content layout, and onResume puts the child fragment into that layout. Any touch in the
 * dialog restarts the session timer, and the child's close request dismisses the dialog.
 */
package changeprofile;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.Private.changeProfile.ChangeProfileContainerFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import app.ui.SessionState;

import app.dashboard.dialogs.DialogContainerFragment;

import callbacks.DialogListener;

public class ChangeProfileDialog extends DialogContainerFragment implements DialogListener {

    private ChangeProfileContainerFragment profileFragment;

    public ChangeProfileDialog() {
    }

    public static ChangeProfileDialog newInstance() {
        return new ChangeProfileDialog();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window attributes are read only here, after super.onActivityCreated, and the
        // slide-up style is set on that attributes object.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.windowAnimations = R.style.DialogSlideUp;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A single child instance is created per dialog instance and is reused by every onResume.
        profileFragment = ChangeProfileContainerFragment.newInstance();
        profileFragment.setListener(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme()) {

            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // Each touch-down cancels and restarts the SessionState timer, so activity inside
                // the dialog counts as user interaction; the event is still passed on to the
                // dialog afterwards.
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    SessionState.getInstance().getTimer().cancel();
                    SessionState.getInstance().getTimer().start();
                }
                return super.dispatchTouchEvent(ev);
            }


        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // titleView and contentContainer are inherited fields, and they are used only after
        // super.onCreateView has run.
        SuperRelativeLayout contentView = (SuperRelativeLayout) inflater.inflate(R.layout.generic_dialog_content_layout, container, false);
        contentView.initLayout();
        contentView.findViewById(R.id.generic_layout_label_close).setVisibility(View.GONE);

        titleView.setText(getString(R.string.change_profile_title));
        contentContainer.addView(contentView);
        contentContainer.invalidate();

        return view;
    }

    @Override
    public void onDestroyView() {
        // When the instance is retained, the dismiss message is cleared first, so tearing down the
        // view does not also dismiss the dialog.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // replace, rather than add, lets every resume put the same profileFragment into the layout
        // without stacking copies.
        getChildFragmentManager().beginTransaction().replace(R.id.generic_layout_fragment, profileFragment).commit();
    }

    @Override
    public void onCloseRequested() {
        dismiss();
    }
}
