/*
 * Fingerprint dialog that BiometricAuthenticator shows as its fallback, built on MaterialDialog
 * with FingerprintUtils as the event source. newInstance stores the title and button text in
 * arguments. onCreateDialog reads them back, with resource defaults, and binds the icon and status
 * views. onResume starts listening with this fragment as the FingerprintListener. Events arrive
 * through onFingerprintSucceeded and onFingerprintError, which update the views and forward to the
 * callback given to setCallback. Cancelling stops listening and reports a cancel error that reuses
 * the last stored errorCode.
 */
package app.biometric.fingerprint;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.biometric.common.FingerprintHelpCode;
import app.biometric.common.FingerprintListener;
import fingerprint.FingerprintUtils;
import app.resources.ColorResources;
import app.resources.DrawableResources;
import app.resources.IdResources;
import app.resources.LayoutResources;
import app.resources.StringResources;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obledor.android.core.CoreApplicationClass;

public class FingerprintDialogFragment extends DialogFragment implements FingerprintListener {

    private ImageView icon;
    private TextView statusText;
    private FingerprintCallback callback;
    /**
     * Holds the last code received from the listener, or 0 if none has arrived yet; onCancel sends
     * it as onError's errorCode.
     */
    private int errorCode;
    private String title;
    private String negativeButtonText;

    /**
     * Puts the neutral hint text, colour and icon back after an error display. It does nothing
     * once the fragment is detached, because the colour lookup needs an activity.
     */
    Runnable resetHintRunnable = new Runnable() {
        @Override public void run() {
            if (getActivity() == null) return;
            statusText.setTextColor(ContextCompat.getColor(getActivity(), ColorResources.hint));
            statusText.setText(getResources().getString(StringResources.fingerprint_hint));
            icon.setImageResource(DrawableResources.ic_fp_40px);
        }
    };

    /**
     * Valid only after onCreateDialog, because it casts getDialog to the MaterialDialog built
     * there.
     */
    private void setButtonsEnabled(boolean enabled) {
        MaterialDialog dialog = (MaterialDialog) getDialog();
        dialog.getActionButton(DialogAction.POSITIVE).setEnabled(enabled);
        dialog.getActionButton(DialogAction.NEGATIVE).setEnabled(enabled);
    }

    /**
     * The values go through the arguments bundle so that they survive fragment recreation, and
     * onCreateDialog reads them back from there.
     */
    public static FingerprintDialogFragment newInstance(String title, String negativeButtonText) {
        Bundle bundle = new Bundle();
        bundle.putString("fingerprintTitle", title);
        bundle.putString("fingerprintNegativeButtonText", negativeButtonText);

        FingerprintDialogFragment dialogFragment = new FingerprintDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onFingerprintSucceeded(int errorCode) {
        this.errorCode = errorCode;

        // The buttons are disabled and any pending hint reset is cancelled, so the success state
        // stays visible for the 1300 ms before the callback runs and the dialog closes.
        setButtonsEnabled(false);
        statusText.removeCallbacks(resetHintRunnable);
        icon.setImageResource(DrawableResources.ic_fingerprint_success);
        statusText.setTextColor(ContextCompat.getColor(getActivity(), ColorResources.success));
        statusText.setText(getResources().getString(StringResources.fingerprint_success));
        icon.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
                // dismissAllowingStateLoss lets this delayed dismissal run even if the activity
                // has already saved its state.
                dismissAllowingStateLoss();
            }
        }, 1300);
    }

    public FingerprintDialogFragment setCallback(FingerprintCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // Listening stops before the report, so no further fingerprint events reach this fragment
        // after a cancel.
        FingerprintUtils.stopListening();
        if (callback != null) {
            callback.onError(FingerprintHelpCode.UNKNOWN, false, getResources().getString(
                StringResources.fingerprint_error_canceled), errorCode, Integer.parseInt("6"));
        }
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {

        Context context = CoreApplicationClass.getInstance().getUiContext();

        Bundle args = getArguments();
        if (args != null) {
            this.title = args.getString("fingerprintTitle");
            this.negativeButtonText = args.getString("fingerprintNegativeButtonText");
        }
        // When the arguments are missing, the same resource strings that Builder uses are applied.
        title = (this.title == null) ? context.getString(StringResources.fingerprint_sign_in) : this.title;
        negativeButtonText = (this.negativeButtonText == null) ? context.getString(android.R.string.cancel) : this.negativeButtonText;
        // The only visible button is the positive one, labelled with the cancel text. Because
        // autoDismiss is off, its click calls cancel, which runs onCancel and its cancel report.
        MaterialDialog dialog = new MaterialDialog.Builder(CoreApplicationClass.getInstance().getCurrentActivity())
            .title(title)
            .customView(LayoutResources.fingerprint_dialog_container, false)
            .positiveText(negativeButtonText)
            .positiveColor(getResources().getColor(ColorResources.dialog_cancel_text_color))
            .autoDismiss(false)
            .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    dialog.cancel();
                }
            })
            .build();

        View customView = dialog.getCustomView();
        assert customView != null;
        // icon and statusText are set here and used by every listener callback, so listener events
        // depend on onCreateDialog having run first.
        icon = (ImageView) customView.findViewById(IdResources.fingerprint_icon);
        statusText = (TextView) customView.findViewById(IdResources.fingerprint_status);
        return dialog;
    }

    @Override public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override public void onResume() {
        super.onResume();
        // Listening restarts on every resume, with this fragment as the listener.
        FingerprintUtils.startListening(this);
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override public void onFingerprintError(FingerprintHelpCode helpCode, boolean restartable,
        CharSequence err, int errorCode, int errorTimeout) {
        this.errorCode = errorCode;
        // errorCode is stored even while detached, so a later cancel still reports it; the views
        // are only touched while attached.
        if (getActivity() == null) return;
        icon.setImageResource(DrawableResources.ic_fingerprint_error);
        statusText.setText(getResources().getString(StringResources.fingerprint_notRecognized));
        statusText.setTextColor(ContextCompat.getColor(getActivity(), ColorResources.error));
        statusText.removeCallbacks(resetHintRunnable);
        // Any earlier reset is removed first, so the hint comes back 1600 ms after the most recent
        // error.
        statusText.postDelayed(resetHintRunnable, 1600);
        if (callback != null) {
            // Every error reaches the callback as onFailure first. Only errorTimeout 7 also sends
            // onError and closes the dialog: with 7 the calls are onFailure, onError, then
            // dismiss; with 3 only onFailure runs, the dialog keeps listening, and the hint
            // returns after 1600 ms.
            callback.onFailure();
            switch (errorTimeout) {
                case 7:
                    callback.onError(helpCode, restartable, err, errorCode, errorTimeout);
                    dismissAllowingStateLoss();
                    break;
                default:
                    break;
            }
        }
    }
}
