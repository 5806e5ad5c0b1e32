/*
 * Hosts the fixed deposit details screen inside a titled dialog with a close button. onCreate
 * builds the details fragment from the product argument and registers this dialog as its listener,
 * so the subscribe action on the details screen can close the dialog through onDismissRequested.
 * The details fragment is placed into the dialog's content container on each resume, and every
 * touch-down inside the dialog restarts the session timer.
 */
package app.fixeddeposit;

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

import callbacks.DialogListener;

import app.ui.SessionState;

import java.util.ArrayList;

/**
 * Encapsulates the Fixed Deposit Account Opening details flow within a dialog
 */
public class FixedDepositDialogFragment extends DialogFragment implements DialogListener {

    private FixedDepositDetailsFragment detailsFragment;

    public static FixedDepositDialogFragment newInstance(DFCUProduct product, ArrayList<ResponseContent.ResponseContentResult> contents) {
        Bundle args = new Bundle();
        final FixedDepositDialogFragment fragment = new FixedDepositDialogFragment();
        // Stores the product under the key that the details fragment also reads.
        args.putSerializable("savingProductSelected", product);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDismissRequested() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            detailsFragment = FixedDepositDetailsFragment.newInstance((DFCUProduct) getArguments().getSerializable("savingProductSelected"));
            // Lets the details fragment dismiss this dialog after its subscribe action runs.
            detailsFragment.setListener(this);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // Only ACTION_DOWN restarts the timer, so it happens once per gesture; the event
                // is then passed on so normal touch handling continues.
                int eventcode = ev.getAction();
                if (eventcode == MotionEvent.ACTION_DOWN) {
                    SessionState.getInstance().getTimer().cancel();
                    SessionState.getInstance().getTimer().start();
                }
                return super.dispatchTouchEvent(ev);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this call comes before
        // inflation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        SuperRelativeLayout root = (SuperRelativeLayout) inflater.inflate(R.layout.generic_dialog_content_layout, container);
        TextView toolbarText = (TextView) root.findViewById(R.id.generic_layout_label_title);
        toolbarText.setText(getResources().getString(R.string.fixed_deposit_account_opening_details));

        // Right-to-left locales get a separate gradient drawable as the background.
        if (CoreApplicationClass.isRtl()) {
            root.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_rtl_obledor_gradient));
        }

        ImageView closeView = (ImageView) root.findViewById(R.id.generic_layout_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Clears the layout's loading indicator so the content shows at once.
        root.hideLoading();
        return root;
    }

    @Override
    public void onDestroyView() {
        // Takes effect only when the instance is retained. Clearing the dismiss message stops the
        // dialog from sending its dismiss notification while the view is torn down during a
        // configuration change.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and replaces whatever is in the container with the same details
        // instance.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.generic_layout_fragment, detailsFragment)
                .commit();
    }
}
