/*
 * Shows a favourites screen inside a dialog. Its child TransactionsFavouritesFragment gets the
 * form, the mode and this dialog as the listener it calls to close. newInstance stores the form
 * and mode in fields, and onCreate reads them to build the child fragment and place it in the
 * generic frame inflated by onCreateView. On phones the window is full screen, transparent and
 * undimmed. On other devices it is a centred, fixed-width, half-dimmed panel. Each touch-down
 * inside the dialog restarts the session timer.
 */
package app.transaction.generic;

import android.app.Dialog;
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.dfcumobile.Private.transactionsEngine.TransactionsFavouritesFragment;

import listeners.DismissDialogListener;

import app.util.Logger;

import filters.FavouriteFillableForm;

import app.ui.SessionState;

public class TransactionFavouritesDialog extends DialogFragment implements DismissDialogListener {
    private final static String TAG = TransactionFavouritesDialog.class.getSimpleName();

    /**
     * Set only by newInstance and not saved in arguments, so a recreated instance starts with null
     * here and a mode of 0.
     */
    private FavouriteFillableForm transactionFilter;
    private int mode = 0;

    public static TransactionFavouritesDialog newInstance(FavouriteFillableForm filter, int mode) {
        Logger.logWarning(TAG, "newInstance");
        TransactionFavouritesDialog transactionFavouritesDialog = new TransactionFavouritesDialog();
        transactionFavouritesDialog.transactionFilter = filter;
        transactionFavouritesDialog.mode = mode;
        return transactionFavouritesDialog;
    }

    /**
     * Called by the child fragment through DismissDialogListener to dismiss this dialog.
     */
    @Override
    public void close() {
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the window animation once the dialog exists, before it is shown.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogSlideUp;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = null;
        // A child fragment is built only for a non-zero mode. With mode 0 the fragment stays null.
        if (mode != 0) {
            fragment = TransactionsFavouritesFragment.newInstance(transactionFilter, this, mode);
        }
        // Targets a container in generic_frame_layout. commit() is asynchronous, so it runs after
        // onCreateView has inflated that container.
        getChildFragmentManager().beginTransaction().replace(R.id.menu_generic_frame, fragment).commit();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // Only ACTION_DOWN restarts the timer, so a whole gesture resets it once. It is
                // cancelled and then started again.
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    SessionState.getInstance().getTimer().cancel();
                    SessionState.getInstance().getTimer().start();
                }
                return super.dispatchTouchEvent(ev);
            }
        };

        //Remove titleBar (dialog window)
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.generic_frame_layout, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null) {
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            // Phone: full-size, transparent and undimmed, centred horizontally with a small y
            // offset. Other devices: width taken from filters_width_tablet and rounded to whole
            // pixels, centred and dimmed by half.
            if (CoreApplicationClass.isPhone()) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(Gravity.CENTER_HORIZONTAL);
                window.setDimAmount(0.0f);
                WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.y = 1;
                window.setAttributes(windowParams);
            } else {
                window.setLayout(Math.round(getResources().getDimension(R.dimen.filters_width_tablet)), ViewGroup.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(Gravity.CENTER);
                window.setDimAmount(0.5f);
            }
        }
    }
}
