/*
 * Dialog for picking one product from a list; it hosts a CustomerProductsFragment with search
 * turned on. The factory methods hand the list, the selected index, the listener and the title to
 * private constructors, which keep them in fields. onCreateView inflates a close-bar or back-bar
 * layout depending on showClose, sets the title and adds the child fragment with this dialog as
 * its listener. A selection dismisses the dialog and is then forwarded to the caller's listener.
 */
package app.dashboard.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import app.listeners.ItemSelectionListener;

import java.util.ArrayList;
import java.util.List;

public class ProductChooserDialog extends DialogFragment implements ItemSelectionListener {

    /**
     * Source list, copied into a new ArrayList when the child fragment is created.
     */
    private List<Object> items;
    private ItemSelectionListener listener;
    private Boolean isTablet = false;
    private int selectedIndex;
    CustomerProductsFragment productsFragment;
    private String title;
    /**
     * Chooses the close-bar layout. When false, it gives the back-bar layout with its arrow and
     * the slide-from-right animation.
     */
    private Boolean showClose = false;

    public ProductChooserDialog() {
        // Required empty public constructor
    }

    /**
     * Gives the back-bar variant, since showClose keeps its default of false.
     */
    public static ProductChooserDialog newInstance(List<Object> list, int selectedIndex,
                                                       ItemSelectionListener listener, String title) {

        return new ProductChooserDialog(list, selectedIndex, listener, title);
    }

    /**
     * showClose must not be null, since it is unboxed in onActivityCreated and onCreateView.
     */
    public static ProductChooserDialog newInstanceWithClose(List<Object> list, int selectedIndex,
                                                                ItemSelectionListener listener, String title,
                                                                Boolean showClose) {

        return new ProductChooserDialog(list, selectedIndex, listener, title, showClose);
    }

    /**
     * Dismisses first, then forwards; listener is called without a check, so it must be non-null.
     */
    @Override
    public void onProductSelected(GenericItem item) {
        dismiss();
        listener.onProductSelected(item);
    }

    /**
     * The animation is chosen once the dialog exists: the tablet style when isTablet is set,
     * otherwise slide-from-right only for the back-bar variant. The close-bar variant keeps the
     * theme default.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isTablet) {
            getDialog().getWindow().getAttributes().windowAnimations =
                    R.style.DialogSlideFromRightTablet;
        } else if (!showClose) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogSlideFromRight;
        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                return super.dispatchTouchEvent(event);
            }

        };
        if (dialog.getWindow() != null) {
            // requestFeature must run before content is added to the window.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SuperRelativeLayout layout;
        if (showClose) {
            layout = (SuperRelativeLayout) inflater.inflate(R.layout.checking_account_transaction_slide_up_dialog_close_bar, container, false);
        } else {
            layout = (SuperRelativeLayout) inflater.inflate(R.layout.checking_account_transaction_slide_up_dialog_back_bar, container, false);
            ImageView imageView = layout.findViewById(R.id.back_arrow_iv);
            // The back arrow is turned 180 degrees in left-to-right layouts and keeps its drawn
            // orientation in right-to-left ones.
            if (!CoreApplicationClass.isRtl()) {
                imageView.setRotation(180);
            }
        }

        layout.hideLoading();

        View toolbar = layout.findViewById(R.id.dialog_container_toolbar_include);
        TextView titleView = layout.findViewById(R.id.dialog_container_toolbar_title_tv);
        // The title is set to 18sp whatever size the layout gives it.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setText(title);

        LinearLayout closeLayout = layout.findViewById(R.id.dialog_container_toolbar_close_ll);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // newInstance takes an ArrayList, so the list is copied into one here; search is always
        // turned on for this chooser.
        productsFragment = CustomerProductsFragment.newInstance(selectedIndex, new ArrayList<>(items), true);
        // Registering this dialog routes product taps to onProductSelected above, which dismisses
        // the dialog before notifying the caller.
        productsFragment.setListener(this);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // With isTablet set, the toolbar keeps its space in the layout but is not drawn.
        if (isTablet)
            toolbar.setVisibility(View.INVISIBLE);
        // replace swaps out any fragment already in the frame, so a recreated view does not stack
        // two lists.
        transaction.replace(R.id.transaction_details_details_fl, productsFragment);
        transaction.commit();

        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);


            Window window = dialog.getWindow();
            // Without a window there is nothing to size, so the method stops here.
            if (window == null) {
                return;
            }

            // Phones fill the screen with no dim. Other devices with isTablet set get the 385
            // width at the start edge with no dim. Otherwise the dialog gets the
            // filters_width_tablet width, centred, with the background dimmed to half.
            if (CoreApplicationClass.isPhone()) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(Gravity.CENTER_HORIZONTAL);
                window.setDimAmount(0.f);
                WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
                windowLayoutParams.y = 1;
                window.setAttributes(windowLayoutParams);
            } else {
                if (isTablet) {
                    int width;
                    width = Math.round(getResources().getDimension(R.dimen.chooser_frame_width_tablet_385));
                    window.setLayout(width, WindowManager.LayoutParams.MATCH_PARENT);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    window.setGravity(Gravity.START);
                    window.setDimAmount(0.f);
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
     * Private, so callers go through the factory methods; the values are kept only in fields, not
     * in fragment arguments.
     */
    private ProductChooserDialog(List<Object> list, int selectedIndex, ItemSelectionListener listener,
                                     String title) {
        this.items = list;
        this.listener = listener;
        this.selectedIndex = selectedIndex;
        this.title = title;
    }

    private ProductChooserDialog(List<Object> list, int selectedIndex, ItemSelectionListener listener,
                                     String title, Boolean showClose) {
        this.items = list;
        this.listener = listener;
        this.selectedIndex = selectedIndex;
        this.title = title;
        this.showClose = showClose;
    }
}
