/*
 * Dialog that hosts either the favourite or the product widget picker, chosen by the type string
 * passed to newInstance. onCreate builds the matching child fragment with this dialog as its
 * listener, onCreateView sets the title and background, and onResume puts the child into the
 * layout's container. The child reports back through notifyWidgetListUpdated, which broadcasts a
 * list update intent for the dialog's type. It also reports through the close and cancel
 * callbacks, which dismiss the dialog.
 */
package ui.widget;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dashboard.dialogs.DialogContainerFragment;
import app.util.Logger;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.dfcumobile.Private.settings.widgets.ManageFavouriteAddWidgetFragment;
import com.obledor.android.dfcumobile.Private.settings.widgets.ManageProductWidgetFragment;

import callbacks.DialogListener;
import listeners.WidgetListListener;

import broadcast.LocalBroadcastHelper;

public class AddWidgetDialogFragment extends DialogContainerFragment implements DialogListener, WidgetListListener {

    private static String TAG = AddWidgetDialogFragment.class.getSimpleName();
    private View rootView;
    private String widgetType;
    private ImageView addWidgetCloseButton;

    private TextView titleLabel;
    private RelativeLayout widgetLayout;

    private ManageFavouriteAddWidgetFragment favouriteFragment;
    private ManageProductWidgetFragment productFragment;

    public static AddWidgetDialogFragment newInstance(String typeOfWidget) {
        AddWidgetDialogFragment frag = new AddWidgetDialogFragment();
        Bundle args = new Bundle();
        // Stored with putSerializable but read in onCreate with getString, which works because the
        // value is a String.
        args.putSerializable("typeOfWidget", typeOfWidget);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void notifyWidgetListUpdated() {
        // Only the two known types broadcast; the favourite path keeps the dialog open, while the
        // product path dismisses it after broadcasting.
        if (widgetType.equals("favouriteWidget")) {
            Logger.logWarning(TAG, "updateFavouritesWidgetsList || updateFavouritesWidgetListIntentFilter");
            LocalBroadcastHelper.getInstance(getActivity()).sendBroadcast(new Intent("updateFavouritesWidgetListIntentFilter"));
        } else if (widgetType.equals("productWidget")) {
            Logger.logWarning(TAG, "updateProductsWidgetList || updateProductsWidgetListIntentFilter");
            LocalBroadcastHelper.getInstance(getActivity()).sendBroadcast(new Intent("updateProductsWidgetListIntentFilter"));
            dismiss();
        }
    }

    @Override
    public void onCancelClick() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.widgetType = getArguments().getString("typeOfWidget");
            // Any other type, or no type, creates no child fragment, so onResume adds nothing.
            if (widgetType != null) {
                if (widgetType.equals("favouriteWidget")) {
                    this.favouriteFragment = ManageFavouriteAddWidgetFragment.newInstance(this);
                } else if (widgetType.equals("productWidget")) {
                    // The product picker gets null as its first argument and this dialog as its
                    // listener.
                    this.productFragment = ManageProductWidgetFragment.newInstance(null, this);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // The title bar is removed before the content is inflated, since requestFeature must be
        // called before the window's content is added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        rootView = inflater.inflate(R.layout.generic_add_widget_layout, container);
        titleLabel = rootView.findViewById(R.id.add_widget_label_title);
        // The title is set only for the two known types; any other type leaves the layout's own
        // title.
        if (this.widgetType.equals("favouriteWidget")) {
            titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleLabel.setText(getString(R.string.settings_private_widget_add_favourite));
        } else if (this.widgetType.equals("productWidget")) {
            titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleLabel.setText(getString(R.string.settings_private_widget_add_product));
        }
        widgetLayout = rootView.findViewById(R.id.add_widget_rl);
        // In right-to-left layouts the background is swapped for its right-to-left gradient
        // drawable.
        if (CoreApplicationClass.isRtl()) {
            Drawable widgetBackground = androidx.core.content.ContextCompat.getDrawable(getActivity(), R.drawable.shape_rtl_obledor_gradient);
            widgetLayout.setBackground(widgetBackground);
        }
        addWidgetCloseButton = (ImageView) rootView.findViewById(R.id.add_widget_close);
        addWidgetCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // For a retained instance, clearing the dismiss message stops the dialog from being
        // dismissed when its view is destroyed, so it survives recreation.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaces the container's content on each resume, so the same child fragment is placed
        // again after the dialog returns to the foreground.
        androidx.fragment.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (favouriteFragment != null) {
            transaction.replace(R.id.generic_add_widget_fragment, favouriteFragment).commit();
        } else if (productFragment != null) {
            transaction.replace(R.id.generic_add_widget_fragment, productFragment).commit();
        }
    }

    @Override
    public void onCloseClick() {
        dismiss();
    }
}
