/*
 * Presents a list of string options in a dialog, built on the framework DialogFragment, and
 * reports the one the user picks. newInstance packs the title, the options and a caller-chosen
 * dialog id into arguments, and onCreate unpacks them into fields. onCreateView feeds those
 * options to a LoginOptionsAdapter that calls back into onOptionSelected. That method forwards the
 * dialog id, the picked index and the picked value to whichever listeners are set, then dismisses
 * the dialog. Touches inside the dialog restart the shared session timer, and onStart sizes and
 * positions the window differently for phones and larger screens.
 */
package app.dashboard.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.dfcumobile.BaseActivity;

import app.ui.SessionState;
import app.ui.adapters.LoginOptionsAdapter;

import java.util.ArrayList;

public class LoginOptionsDialogFragment extends DialogFragment implements LoginOptionsAdapter.OnOptionSelectedListener {

    public final static String TAG = LoginOptionsDialogFragment.class.getSimpleName();
    /**
     * This is the caller's id for the dialog, passed back unchanged with every choice so that one
     * listener can tell several dialogs apart.
     */
    private int selectedId;
    private ArrayList<String> options;
    private String title;
    private OptionChosenListener chosenListener;
    private OptionSelectedListener selectedListener;

    /**
     * The three values go into the argument bundle, so they survive recreation and onCreate can
     * read them back under the same keys.
     */
    public static LoginOptionsDialogFragment newInstance(String title, ArrayList<String> options, int selectedId) {
        LoginOptionsDialogFragment frag = new LoginOptionsDialogFragment();
        Bundle bdl = new Bundle();
        bdl.putStringArrayList("LOGIN_OPTIONS_LIST", options);
        bdl.putInt("LOGIN_OPTIONS_ID", selectedId);
        bdl.putString("LOGIN_OPTIONS_TITLE", title);
        frag.setArguments(bdl);
        return frag;
    }

    /**
     * Both listeners get the same three values. The selected listener is called before the chosen
     * listener, and then the dialog closes.
     */
    @Override
    public void onOptionSelected(int optionId, String optionValue) {
        if (selectedListener != null)
            selectedListener.onOptionSelected(this.selectedId, optionId, optionValue);
        if (chosenListener != null)
            chosenListener.onOptionChosen(this.selectedId, optionId, optionValue);
        dismiss();
    }

    public static interface OptionSelectedListener {
        public void onOptionSelected(int dialogId, int selectedIndex, String selectedValue);
    }

    public static interface OptionChosenListener {
        public void onOptionChosen(int dialogId, int selectedIndex, String selectedValue);
    }

    public void setChosenListener(OptionChosenListener chosenListener) {
        this.chosenListener = chosenListener;
    }

    public void setSelectedListener(OptionSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when the fragment is built directly instead of through
        // newInstance, the fields keep their defaults: a null list, id 0 and a null title.
        if (getArguments() != null) {
            options = getArguments().getStringArrayList("LOGIN_OPTIONS_LIST");
            selectedId = getArguments().getInt("LOGIN_OPTIONS_ID");
            title = getArguments().getString("LOGIN_OPTIONS_TITLE");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // Each finger-down inside the dialog cancels and restarts the session timer, so
                // the user counts as active while choosing. Without this, touches on the dialog
                // would not reach the timer.
                if (SessionState.getInstance().getTimer() != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
                    SessionState.getInstance().getTimer().cancel();
                    SessionState.getInstance().getTimer().start();
                }
                return super.dispatchTouchEvent(ev);
            }
        };

        // The title feature must be removed before content is added. Doing it when the dialog is
        // built guarantees that order.
        if (dialog.getWindow() != null)
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_spinner_options, container, false);

        // The options panel slides down into place over 500 ms each time the view is created.
        YoYo.with(Techniques.SlideInDown)
                .duration(500)
                .playOn(v.findViewById(R.id.dialog_login_options));

        ((TextView) v.findViewById(R.id.dialog_login_options_title_tv)).setText(title);

        TextView cancelTf = (TextView) v.findViewById(R.id.login_options_cancel_tv);

        cancelTf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The list is vertical and uses OptionsListDecoration between rows. The adapter receives
        // this fragment as its listener, which closes the loop into onOptionSelected.
        RecyclerView rv = (RecyclerView) v.findViewById(R.id.login_options_chooser_rv);

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.addItemDecoration(new OptionsListDecoration(getActivity()));

        LoginOptionsAdapter adapter = new LoginOptionsAdapter((BaseActivity) getActivity(), R.layout.adapter_login_options, options, this);

        rv.setAdapter(adapter);

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // The window background is transparent with no dimming, so only the inflated panel is
            // visible over the screen.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0);
            // On phones the dialog wraps its content in the centre. On other devices it takes a
            // fixed width from login_frame_width and is pinned to END, or to START when the layout
            // is right-to-left.
            if(CoreApplicationClass.isPhone()){
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setGravity(Gravity.CENTER);
            }else{
                dialog.getWindow().setLayout(
                        Math.round(getResources().getDimension(R.dimen.login_frame_width)),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                if(!CoreApplicationClass.isRtl()) {
                    dialog.getWindow().setGravity(Gravity.END);
                }else{
                    dialog.getWindow().setGravity(Gravity.START);
                }
            }

            // Unlike the loading overlay, this dialog can be closed with back or an outside touch,
            // besides the cancel text.
            dialog.setCancelable(true);

        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
