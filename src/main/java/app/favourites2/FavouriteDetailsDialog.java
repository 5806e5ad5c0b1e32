/*
 * Shows a favourite's details in a dialog with no title bar, hosting a
 * CustomizeFavouritesDetailContainerFragment inside it. The favourite travels in the arguments
 * bundle under "favourite". onCreate reads it back, builds the child fragment and registers this
 * dialog as the child's DialogListener, so the child's onClose dismisses the dialog. onCreateView
 * inflates the shared favourite details layout, sets the title and wires the close button.
 * onResume then places the child into that layout, and each new touch in the dialog restarts the
 * session timer.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.dfcumobile.Private.settings.customizeFavourites.CustomizeFavouritesDetailContainerFragment;

import callbacks.DialogListener;

import app.ui.SessionState;

public class FavouriteDetailsDialog extends DialogFragment implements DialogListener {

    private View view;
    private RelativeLayout container;
    private TextView titleText;
    private ImageView closeButton;

    private Favourite favourite;
    private CustomizeFavouritesDetailContainerFragment detailsFragment;
    /**
     * Read from an "isWidget" argument that newInstance never stores, so it stays null unless a
     * caller adds that entry; null is treated like false.
     */
    private Boolean isWidget;

    /**
     * The favourite goes into the arguments rather than a field so it survives fragment
     * recreation; onCreate reads it back under the same key.
     */
    public static FavouriteDetailsDialog newInstance(Favourite favourite){
        FavouriteDetailsDialog fragment = new FavouriteDetailsDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("favourite", favourite);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void onClose() {
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null){
            favourite = (Favourite) getArguments().getSerializable("favourite");
            isWidget = (Boolean) getArguments().getSerializable("isWidget");
            // With no favourite in the arguments no child is built and detailsFragment stays null.
            if (favourite != null){
                detailsFragment = new CustomizeFavouritesDetailContainerFragment();
                detailsFragment = (CustomizeFavouritesDetailContainerFragment) CustomizeFavouritesDetailContainerFragment.newInstance(favourite);
                detailsFragment.setCallback(this);
                // Only when the argument is present and true is the child's bottom bar switched
                // on.
                if (isWidget != null && isWidget){
                    detailsFragment.setBottomBarVisible(Boolean.TRUE);
                }
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                // Only ACTION_DOWN restarts the session timer (cancel, then start), so one tap or
                // drag counts once as user activity; every event is still dispatched normally
                // afterwards.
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
        // The no-title feature has to be requested before the dialog's content is set, which is
        // why it comes ahead of inflation.
        getDialog().getWindow().requestFeature( Window.FEATURE_NO_TITLE );
        view = inflater.inflate(R.layout.generic_favourite_details_layout,  container);
        titleText = view.findViewById(R.id.favourite_detail_label_title);
        titleText.setText(getString(R.string.edit_favorite_details_list));
        FavouriteDetailsDialog.this.container = view.findViewById(R.id.favourite_details_rl);
        // Right-to-left layouts get a separate gradient background for the details container.
        if (CoreApplicationClass.isRtl()) {
            FavouriteDetailsDialog.this.container.setBackground(ContextCompat.
                    getDrawable(getActivity(), R.drawable.shape_rtl_obledor_gradient));
        }
        closeButton = view.findViewById(R.id.favourite_detail_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               dismiss();
                                           }
                                       });
        return view;
    }

    @Override
    public void onDestroyView() {
        // On a retained dialog, clearing the dismiss message keeps the view's destruction during a
        // configuration change from sending the dismissal that would close the dialog.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage( null );
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the same detailsFragment instance is re-attached to the
        // container each time the dialog returns to the foreground.
        getChildFragmentManager()
                .beginTransaction()
                .replace( R.id.generic_detail_favourite_fragment, detailsFragment)
                .commit();
    }
}
