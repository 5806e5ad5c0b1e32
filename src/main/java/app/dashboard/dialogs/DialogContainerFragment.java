/*
 * Base dialog that hosts content in a container below a toolbar with a title, a close button and a
 * search button. onCreateDialog makes a titleless dialog whose touches restart the session timer.
 * onCreateView inflates the shared container layout and keeps its views in protected fields for
 * subclasses to fill. onStart sizes the window by device type, and show logs any exception instead
 * of throwing it.
 */
package app.dashboard.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.dfcumobile.controller.AutoResizeTextView;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import app.ui.SessionState;
import app.util.Logger;

public class DialogContainerFragment extends DialogFragment {
    public static String tag = DialogContainerFragment.class.getSimpleName();

    /**
     * Views from the container layout, assigned in onCreateView; they are null before it runs.
     */
    protected View closeButton;
    protected View searchButton;
    protected ViewGroup contentContainer;
    protected AutoResizeTextView titleView;
    /**
     * The dialog built in onCreateDialog.
     */
    protected Dialog dialog;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the enter and exit animation on the window; by this point the dialog has been
        // created.
        if (getDialog().getWindow() != null)
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogSlideUp;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                //user has interacted, restart the session timer
                if (event.getAction() == MotionEvent.ACTION_DOWN && SessionState.getInstance().getTimer() != null) {
                    SessionState.getInstance().getTimer().cancel();
                    SessionState.getInstance().getTimer().start();
                }

                // The event is always passed on, so restarting the timer never consumes a touch.
                return super.dispatchTouchEvent(event);
            }

        };
        if (dialog.getWindow() != null) {
            // requestFeature must run before any content is added to the window, so it is called
            // while the dialog is still new.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning null leaves the dialog with no content view.
        if (inflater == null)
            return null;
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        SuperRelativeLayout layout = (SuperRelativeLayout) inflater.inflate(R.layout.dialog_container_layout, container, false);
        // The loading overlay starts hidden.
        layout.hideLoading();
        contentContainer = layout.findViewById(R.id.dialog_container_content_fl);

        View toolbarInclude = layout.findViewById(R.id.dialog_container_close_toolbar_include);
        // Right-to-left layouts get the mirrored toolbar gradient; the drawable lookup needs an
        // attached activity.
        if (CoreApplicationClass.isRtl() && getActivity() != null) {
            toolbarInclude.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_rtl_obledor_gradient));
        }

        titleView = layout.findViewById(R.id.dialog_container_toolbar_title_tv);

        // Both buttons live inside the included toolbar; only close gets a click handler here.
        closeButton = toolbarInclude.findViewById(R.id.dialog_container_toolbar_close_ll);
        searchButton = toolbarInclude.findViewById(R.id.dialog_container_toolbar_search_ll);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return layout;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                // Phones fill the screen with a transparent background and no dim. Tablets get the
                // filters_width_tablet width, centred, with the background behind dimmed to half.
                if (CoreApplicationClass.isPhone()) {
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    window.setGravity(Gravity.CENTER_HORIZONTAL);
                    window.setDimAmount(0.0f);
                    WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
                    windowLayoutParams.y = 1;
                    window.setAttributes(windowLayoutParams);
                } else {
                    int width = Math.round(getResources().getDimension(R.dimen.filters_width_tablet));
                    window.setLayout(width, WindowManager.LayoutParams.MATCH_PARENT);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    window.setGravity(Gravity.CENTER);
                    window.setDimAmount(0.5f);
                }
            }
        }
    }

    /**
     * Any exception from showing is logged as a warning rather than rethrown, so the caller gets
     * no signal that the dialog did not appear.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            Logger.logWarning(DialogContainerFragment.tag, e.toString());
        }
    }
}
