/*
 * Dialog that shows the details of a savings product by placing a BelteDorDetailsFragment into its
 * generic content layout. The product is passed through arguments to the hosted fragment, which
 * calls onDismissRequested to close the dialog. Any touch in the dialog restarts the session
 * timer.
 */
package app.beltedor;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.objects.DFCUProduct;

import app.ui.SessionState;

import callbacks.DialogListener;

import java.util.ArrayList;

/**
 * Dialog that hosts a BelteDorDetailsFragment for the product given to newInstance. The hosted
 * fragment asks this dialog to close through DialogListener.
 */
public class ProductDetailsDialog extends DialogFragment implements DialogListener {

    private BelteDorDetailsFragment presenter;

    public static ProductDetailsDialog newInstance(DFCUProduct dfcuProduct, ArrayList<ResponseContent.ResponseContentResult> contentList){
        Bundle args = new Bundle();

        ProductDetailsDialog fragment = new ProductDetailsDialog();
        // Stored under the key that BelteDorDetailsFragment reads; the content list is not put
        // into the arguments.
        args.putSerializable("savingProductSelected", dfcuProduct);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDismissRequested() {
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null){
            // The hosted fragment is created once here and placed into the layout in onResume.
            presenter = BelteDorDetailsFragment.newInstance((DFCUProduct) getArguments().getSerializable("savingProductSelected"));
            presenter.setDialogListener(this);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Subclassed only to watch touches before they are handled.
        Dialog dialog = new Dialog(getActivity(), getTheme())
        {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // any touch restarts the session timeout
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    SessionState.getInstance().getTimer().cancel();
                    SessionState.getInstance().getTimer().start();
                }

                // The event is still handled normally after the timer restarts.
                return super.dispatchTouchEvent(ev);
            }
        };

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the content is set, so the dialog shows the layout's own title row and
        // no window title.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        SuperRelativeLayout layout = (SuperRelativeLayout) inflater.inflate(R.layout.generic_dialog_content_layout, container);

        ((TextView) layout.findViewById(R.id.generic_layout_label_title)).setText(getResources().getString(R.string.smart_plan_account_opening_details_title));

        // Right-to-left layouts get a mirrored gradient background.
        if(CoreApplicationClass.isRtl()){
            layout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_rtl_obledor_gradient));
        }

        ((ImageView) layout.findViewById(R.id.generic_layout_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductDetailsDialog.this.dismiss();
            }
        });

        layout.setup();

        return layout;
    }

    @Override
    public void onDestroyView() {
        // A retained dialog keeps no dismiss message, so destroying its view does not send one.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaced on each resume, so the container always holds the presenter created in
        // onCreate.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.generic_layout_fragment, presenter)
                .commit();
    }
}
