/*
 * Shows a dialog with one text field for a favourite's name. OK trims the text: an empty result
 * sets an error on the field and keeps the dialog open, otherwise the name is kept in lastName, a
 * new FavouriteDraft goes to the listener and the dialog is dismissed. The Cancel button, back and
 * touching outside each end in cancelDraft, which sends onDraftCancelled. A null listener silences
 * both callbacks.
 */
package app.session2;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.objects.FavouriteDraft;

/**
 * Asks for the name under which the transaction being confirmed is saved as a favourite. Accepting
 * hands a favourite draft (to be saved when the transaction is executed) to the
 * {@link FavouriteDraftListener}; cancelling tells it that no favourite is wanted.
 */
public class FavouriteDraftDialog extends DialogFragment {

    public interface FavouriteDraftListener {
        void onDraftAccepted(FavouriteDraft favouriteDraft);

        void onDraftCancelled();
    }

    /**
     * Stored and returned by getUser only; the dialog itself never reads it.
     */
    private Object user;
    private FavouriteDraftListener listener;
    private String lastName;

    /**
     * The framework re-creates fragments through a no-argument constructor; user and listener then
     * stay null, and the null checks skip every callback.
     */
    public FavouriteDraftDialog() {
    }

    /**
     * @param user     the signed-in user the favourite is saved for
     * @param listener receives the draft or the cancel
     */
    public FavouriteDraftDialog(Object user, FavouriteDraftListener listener) {
        this.user = user;
        this.listener = listener;
    }

    public Object getUser() {
        return user;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText nameInput = new EditText(requireContext());
        nameInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        nameInput.setSingleLine(true);
        // Refills the last accepted name, with the cursor after its last character.
        if (lastName != null) {
            nameInput.setText(lastName);
            nameInput.setSelection(lastName.length());
        }
        FrameLayout container = new FrameLayout(requireContext());
        // 20 dp in pixels: at density 2.0 this is 40, giving 40 px on the sides, 20 px on top and
        // none below.
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics()));
        container.setPadding(padding, padding / 2, padding, 0);
        container.addView(nameInput);

        // The positive button gets a null listener, so its click no longer dismisses the dialog by
        // itself; the real handler is set once the dialog is shown.
        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.edit_favorite_add_name)
                .setView(container)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(R.string.general_cancel, (d, which) -> cancelDraft())
                .create();
        // getButton returns a button only after the dialog is shown, which is why the handler is
        // attached in the show listener.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String name = nameInput.getText().toString().trim();
            // A name of spaces only trims to empty and is refused the same way as an empty one.
            if (name.isEmpty()) {
                nameInput.setError(getString(R.string.edit_favorite_add_name));
                return;
            }
            lastName = name;
            if (listener != null) {
                listener.onDraftAccepted(new FavouriteDraft(true, name, false, true));
            }
            dismiss();
        }));
        return dialog;
    }

    @Override
    public void onCancel(android.content.DialogInterface dialog) {
        super.onCancel(dialog);
        cancelDraft();
    }

    private void cancelDraft() {
        if (listener != null) {
            listener.onDraftCancelled();
        }
    }
}
