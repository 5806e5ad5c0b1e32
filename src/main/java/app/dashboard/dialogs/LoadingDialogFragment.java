/*
 * Shows a full-screen, non-cancellable loading overlay that the whole app shares through one
 * instance. getInstance creates that instance lazily, onCreate points it at whichever fragment the
 * system actually creates, and onDestroy clears it only if it still points at itself. Before
 * acting, show and dismiss flush pending fragment transactions so that a quick show and dismiss
 * pair resolves in order. show adds the dialog only when it is not already added, and it logs
 * rather than rethrows any failure.
 */
package app.dashboard.dialogs;

import android.content.DialogInterface;
import android.obledor.com.uicomponents.loadingView.LoadingView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dfcu.android.dfcumobile.R;

import app.util.Logger;

public class LoadingDialogFragment extends DialogFragment {

    public final static String TAG = LoadingDialogFragment.class.getSimpleName();
    private static LoadingDialogFragment instance = null;

    private LoadingView loadingView;

    /**
     * Returns the shared fragment and creates it on first use, so callers show and dismiss the
     * same object.
     */
    public static LoadingDialogFragment getInstance() {
        if (instance == null) {
            instance = new LoadingDialogFragment();
        }
        return instance;
    }

    /**
     * Works while added, or while its show is still pending (an answer that came first). The
     * state-loss variant lets it run after the host has saved its state.
     */
    @Override
    public void dismiss() {

        // Flushing pending transactions first makes a show that has not run yet take effect, so
        // the dismiss that follows has something to remove.
        if (isResumed() && getFragmentManager() != null)
            getFragmentManager().executePendingTransactions();

        if (getFragmentManager() != null)
            dismissAllowingStateLoss();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logWarning(TAG, "onCreate");
        // A fragment restored by the system after recreation takes over the shared reference, so
        // later getInstance calls reach the visible overlay.
        instance = this;

        //Style
        setStyle(STYLE_NO_FRAME, R.style.MyDialogFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.logWarning(TAG, "onCreateView");

        // The no-title feature has to be requested before any content is set, which is why it
        // happens before inflating.
        if (getDialog().getWindow() != null)
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_fragment_loading, container);

        loadingView = view.findViewById(R.id.loading_view);

        // The spinner starts as soon as the view exists, and onDestroyView stops it. The back
        // button cannot close the overlay, so only dismiss removes it.
        loadingView.show();

        this.setCancelable(false);

        return view;
    }

    @Override
    public void onDestroyView() {

        // For a retained instance, clearing the dismiss message keeps the dialog from being
        // dismissed while its view is torn down.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);

        loadingView.hide();
        loadingView = null;

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The reference is cleared only when it still points to this fragment, so a newer instance
        // that replaced it is not lost.
        if (instance == this)
            instance = null;

        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        Logger.logWarning(TAG, "onDismiss");

    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.logWarning(TAG, "onStart");

        if (getDialog().getWindow() == null)
            return;

        // Stretches the window to the whole screen so the overlay covers everything behind it.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }

    @Override
    public void show(FragmentManager manager, String tag) {

        // Pending transactions are flushed so that isAdded below reflects any show or dismiss that
        // is still queued. Failures are only logged.
        if (getFragmentManager() != null) {
            try {
                getFragmentManager().executePendingTransactions();
            } catch (Exception e) {
                Logger.logWarning(TAG, e.toString());
            }
        }

        // Skipping an already added fragment keeps repeated show calls from adding it twice. If
        // the host's state is already saved, super.show can throw, and that is logged instead of
        // crashing.
        if (!isAdded()) {
            try {
                super.show(manager, tag);
            } catch (RuntimeException e) {
                Logger.logWarning(TAG, e.toString());
            }
        }
    }
}
