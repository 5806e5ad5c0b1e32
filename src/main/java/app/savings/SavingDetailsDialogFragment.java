/*
 * Shows a saving product's details inside a dialog. newInstance stores the product in the
 * arguments, and onCreate builds the inner SavingDetailsFragment from them and registers this
 * dialog as its listener so it can ask for a dismiss. The dialog's window is titleless and wraps a
 * generic layout with a title and a close button. Each onResume places the inner fragment in the
 * layout's content frame, and touches on the dialog restart the shared session timer.
 */
package app.savings;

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
import com.obledor.android.core.model.network.objects.rallaTix.SavingProduct;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import callbacks.DialogListener;

import app.ui.SessionState;

public class SavingDetailsDialogFragment extends DialogFragment implements DialogListener {

    /**
     * Built once in onCreate and reused on each resume; it stays null when no arguments were
     * given.
     */
    private SavingDetailsFragment detailsFragment;

    public static SavingDetailsDialogFragment newInstance(SavingProduct selection) {
        SavingDetailsDialogFragment frag = new SavingDetailsDialogFragment();

        Bundle args = new Bundle();
        args.putSerializable(SavingDetailsFragment.ARG_SAVING_PRODUCT_SELECTED, selection);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onDismissRequested() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            detailsFragment = SavingDetailsFragment.newInstance((SavingProduct) getArguments().getSerializable(SavingDetailsFragment.ARG_SAVING_PRODUCT_SELECTED));
            detailsFragment.setListener(this);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // Any touch restarts the session timeout
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    // The timer is cancelled before it is started again, so the countdown begins
                    // afresh from the touch.
                    SessionState.getInstance().getTimer().cancel();
                    SessionState.getInstance().getTimer().start();
                }
                // The event is still passed on, so normal touch handling inside the dialog is
                // kept.
                return super.dispatchTouchEvent( ev );
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature is requested before the layout is inflated into the dialog.
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        final SuperRelativeLayout fragmentRootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.generic_dialog_content_layout,
                container);

        TextView title = fragmentRootLayout.findViewById(R.id.generic_layout_label_title);

        title.setText(getString(R.string.savings_constitution_product_title));

        // In right-to-left layouts a mirrored gradient replaces the default background.
        if(CoreApplicationClass.isRtl()){
            fragmentRootLayout.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.shape_rtl_obledor_gradient));
        }

        ImageView closeBtn = fragmentRootLayout.findViewById(R.id.generic_layout_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        fragmentRootLayout.initialize();

        return fragmentRootLayout;
    }

    @Override
    public void onDestroyView() {
        // For a retained instance, clearing the dismiss message keeps the view teardown from
        // dismissing the dialog.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The inner fragment goes into the child manager, so it belongs to this dialog and is
        // replaced rather than added again on each resume.
        getChildFragmentManager().beginTransaction().replace(R.id.generic_layout_fragment, detailsFragment).commit();
    }
}
