/*
 * Hosts the account details screen as a dialog: the selected product travels through this dialog's
 * arguments into a SecondaryAccountDetailsFragment child created in onCreate, which is put into
 * the generic layout's fragment slot on every resume. The dialog registers itself as that child's
 * listener so the child can close it through onCloseRequested. Touches anywhere in the dialog
 * restart the shared session timer, and the title is picked from the parent manager's page data.
 */
package accountopening;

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
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.objects.DFCUProduct;

import app.ui.SessionState;

import callbacks.DialogListener;

import java.util.ArrayList;
import java.util.HashMap;

public class AccountOpeningDetailsDialog extends DialogFragment implements DialogListener {
    private BaseTransactionManagerFragment transactionManager;

    private SecondaryAccountDetailsFragment detailsFragment;

    /**
     * Only the product is put into the arguments, under the same key that onCreate reads back and
     * SecondaryAccountDetailsFragment.newInstance also uses.
     */
    public static AccountOpeningDetailsDialog newInstance(DFCUProduct savingAccountOpeningProductSelected, ArrayList<ResponseContent.ResponseContentResult> contentResults) {
        AccountOpeningDetailsDialog _dialog = new AccountOpeningDetailsDialog();
        Bundle args = new Bundle();
        args.putSerializable("savingProductSelected", savingAccountOpeningProductSelected);
        _dialog.setArguments(args);
        return _dialog;
    }

    @Override
    public void onCloseRequested() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Builds the child once per dialog instance; if no arguments were set, detailsFragment
            // stays null and the replace in onResume has nothing valid to show.
            detailsFragment = SecondaryAccountDetailsFragment.newInstance((DFCUProduct) getArguments().getSerializable("savingProductSelected"));
            detailsFragment.setListener(this);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Anonymous Dialog subclass so touches can be seen before any child view consumes them.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // Any touch restarts the session timeout
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    // Cancel before start so the countdown restarts from its full length, and only
                    // on ACTION_DOWN so one gesture counts once.
                    SessionState.getInstance().getTimer().cancel();
                    SessionState.getInstance().getTimer().start();
                }
                return super.dispatchTouchEvent(ev);
            }
        };
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before the content is added, so this runs before
        // inflation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        SuperRelativeLayout view = (SuperRelativeLayout) inflater.inflate(R.layout.generic_dialog_content_layout, container);
        TextView title = (TextView) view.findViewById(R.id.generic_layout_label_title);

        transactionManager = (BaseTransactionManagerFragment) getParentFragment();
        if(transactionManager != null) {
            // Defaults to an empty string so a missing SOURCE_TYPE matches neither branch and the
            // layout's own title stays.
            String sourceType = "";
            HashMap<String, Object> otherData = transactionManager.getPageData().getOtherData();
            if (otherData != null && otherData.get("SOURCE_TYPE") != null) {
                sourceType = (String) otherData.get("SOURCE_TYPE");
            }
            if(sourceType.equals("CURRENT_ACCOUNT_OPENING")) title.setText(getResources().getString(R.string.current_account_opening_details));
            else if(sourceType.equals("SAVING_ACCOUNT_OPENING")) title.setText(getResources().getString(R.string.saving_account_opening_details));
        }
        if(CoreApplicationClass.isRtl()) view.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_rtl_obledor_gradient));

        ImageView close = (ImageView) view.findViewById(R.id.generic_layout_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Called after the background and listeners are set, once the view is fully configured.
        view.init();
        return view;
    }

    @Override
    public void onDestroyView() {
        // For a retained dialog, clearing the dismiss message stops the teardown of the view from
        // being reported as a dismissal.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, swapping in the same child instance each time.
        getChildFragmentManager().beginTransaction().replace(R.id.generic_layout_fragment, detailsFragment).commit();
    }
}
