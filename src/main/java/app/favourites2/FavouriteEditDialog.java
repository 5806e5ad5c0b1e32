/*
 * Edits a favourite inside a dialog with no title bar by hosting a
 * CustomizeFavouritesEditFragment, and reports the saved favourite to the DetailCallback passed to
 * newInstance. The favourite travels in the arguments under the key "statement". onCreate marks
 * the dialog retained, publishes it in the static instance field until onDestroy, and builds the
 * edit fragment with this dialog as its callback. The child is placed into the shared details
 * layout in onResume, and each new touch in the dialog restarts the session timer.
 */
package app.favourites2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.dfcumobile.Private.settings.customizeFavourites.CustomizeFavouritesEditFragment;

import callbacks.DetailCallback;

import callbacks.DialogListener;

import app.ui.SessionState;

public class FavouriteEditDialog extends DialogFragment implements DialogListener, DetailCallback {

    private View view;

    private Favourite favourite;
    private CustomizeFavouritesEditFragment editFragment;
    private ImageView closeButton;
    /**
     * Set to the live dialog in onCreate and cleared in onDestroy, so it is non-null only while
     * this dialog exists.
     */
    public static FavouriteEditDialog instance = null;
    /**
     * Held only in a field, not in the arguments. It survives configuration changes because the
     * instance is retained, but a dialog rebuilt from saved state has no listener, and saves then
     * go unreported.
     */
    private DetailCallback listener;

    public static FavouriteEditDialog newInstance(Favourite favourite, DetailCallback listener) {
        FavouriteEditDialog fragment = new FavouriteEditDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("statement", favourite);
        fragment.setArguments(bundle);
        fragment.listener = listener;

        return fragment;

    }

    @Override
    public void onClose() {
        dismiss();
    }

    @Override
    public void onFavouriteSaved(Favourite favourite) {
        // The dialog dismisses before forwarding, so the caller's handler runs after the close has
        // been requested.
        dismiss();
        if (listener != null) {
            listener.onFavouriteSaved(favourite);
        }
    }

    @Override
    public void onFavouriteSelected(Favourite api) {

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // Retaining keeps the same object, with its listener and editFragment, across
        // configuration changes.
        setRetainInstance(true);
        if (getArguments() != null) {
            favourite = (Favourite) getArguments().getSerializable("statement");
            if (favourite != null) {
                editFragment = new CustomizeFavouritesEditFragment();
                // This dialog is handed to the child both here and through setCallback, so the
                // child can reach the DialogListener and DetailCallback methods above.
                editFragment = CustomizeFavouritesEditFragment.newInstance(favourite,this);
                editFragment.setCallback(this);
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                // Only ACTION_DOWN restarts the session timer, so each new touch counts once as
                // activity; the event is then dispatched normally.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    SessionState.getInstance().getTimer().cancel();
                    SessionState.getInstance().getTimer().start();
                }
                return super.dispatchTouchEvent( event );
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title bar must be dropped before the dialog's content is set, so it happens ahead of
        // inflation.
        getDialog().getWindow().requestFeature( Window.FEATURE_NO_TITLE );
        view = inflater.inflate(R.layout.generic_favourite_details_layout,  container);
        closeButton = view.findViewById(R.id.favourite_detail_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only on real destruction; a retained fragment is not destroyed on configuration
        // changes, so instance keeps pointing at the same dialog.
        instance = null;
    }

    @Override
    public void onDestroyView() {
        // Because onCreate always retains this fragment, the dismiss message is cleared whenever a
        // dialog exists, so a configuration change does not close it.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage( null );
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume and re-attaches the same editFragment instance to the
        // container.
        getChildFragmentManager()
                .beginTransaction()
                .replace( R.id.generic_detail_favourite_fragment, editFragment )
                .commit();
    }
}
