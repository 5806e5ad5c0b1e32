/*
 * Presents a list of saving interest rates in a dialog with a close bar and returns the picked
 * index to the caller. newInstance passes the items, starting position, listener, title, chooser
 * type and currencies to a private constructor that stores them. Only for chooser type 1 does
 * onCreateView build an InterestRateListFragment in the dialog's container, with this dialog as
 * its listener. When that list reports an index, the dialog dismisses itself and forwards the
 * value to the caller's listener. Each touch-down in the dialog restarts the session timer, and
 * onStart sizes the window differently on phones and tablets.
 */
package app.interestrate;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.savings.InterestRateListFragment;
import app.ui.SessionState;

import callback.IntCallback;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.rallaTix.SavingInterestRate;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class InterestRateChooserDialog extends DialogFragment implements IntCallback {

    /**
     * These fields are set only by the private constructor; a dialog made with the public
     * no-argument constructor has them null.
     */
    private List<Object> items;
    private int selectedPosition;
    private IntCallback listener;
    private String title;
    private int chooserType;
    private ArrayList<String> currencies;
    private InterestRateListFragment detailsFragment;


    public static InterestRateChooserDialog newInstance(List<Object> items, int selectedPosition, IntCallback listener,
                                                        String title, int chooserType, ArrayList<String> currencies) {
        return new InterestRateChooserDialog(items, selectedPosition, listener, title, chooserType, currencies);

    }

    public InterestRateChooserDialog() {
        // With chooserType 0, onCreateView adds no list, so a dialog created this way shows only
        // the title bar.
        chooserType = 0;
    }

    private InterestRateChooserDialog(List<Object> items, int selectedPosition, IntCallback listener, String title,
                                      int chooserType, ArrayList<String> currencies) {
        super();
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
        this.title = title;
        this.chooserType = chooserType;
        this.currencies = currencies;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {

                // Only ACTION_DOWN restarts the timer, so it happens once per gesture instead of
                // on every move event; the event is then dispatched as usual.
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    SessionState.getInstance().getTimer().cancel();
                    SessionState.getInstance().getTimer().start();
                }
                return super.dispatchTouchEvent(ev);
            }
        };
        // Window features must be requested before the content view is set, which is why this
        // happens while the dialog is being created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.generic_dialog_close_bar, container, false);

        ((SuperRelativeLayout) view).hideLoading();

        TextView textView = (TextView) view.findViewById(R.id.dialog_container_toolbar_title_tv);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setText(title);

        ((LinearLayout) view.findViewById(R.id.dialog_container_toolbar_close_ll)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (chooserType == 1) {

            // Only the first currency is used; a null or empty list gives an empty string.
            String currency = (currencies != null && !currencies.isEmpty()) ? currencies.get(0) : "";
            ArrayList<SavingInterestRate> list = new ArrayList<>();
            // Every item must be a SavingInterestRate; any other type makes this cast throw
            // ClassCastException.
            for (Object object : items) {
                list.add((SavingInterestRate) object);
            }
            detailsFragment = InterestRateListFragment.newInstance(list, currency, selectedPosition);
            detailsFragment.setListener(this);

            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // replace puts the list into container_details_fl and removes any fragment already
            // there.
            fragmentTransaction.replace(R.id.container_details_fl, detailsFragment);
            fragmentTransaction.commit();
        }

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();

        // safety check
        Dialog dialog = getDialog();
        if (dialog != null) {

            dialog.setCancelable(true);

            Window dialogWindow = dialog.getWindow();
            if (CoreApplicationClass.isPhone()) {

                int height = WindowManager.LayoutParams.MATCH_PARENT;
                // Phones get a full-screen window with a transparent background and no dimming
                // behind it.
                dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

                dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL);
                dialogWindow.setDimAmount(0.00f);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();

                lp.y = 1;

                dialogWindow.setAttributes(lp);
            } else {

                // Tablets get a fixed width from filters_width_tablet, rounded to whole pixels
                // (e.g. 360.4 becomes 360), full height, centred, with the background dimmed by
                // half.
                int dialogLayoutWidth = Math.round(Float.valueOf(getResources().getDimension(R.dimen.filters_width_tablet)));
                int dialogLayoutHeight = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setLayout(dialogLayoutWidth, dialogLayoutHeight);
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

                dialogWindow.setGravity(Gravity.CENTER);
                dialogWindow.setDimAmount(0.50f);
            }
        }
    }

    @Override
    public void onIntReceived(int value) {
        // The dialog is dismissed first, then the chosen index goes on to the caller's listener.
        dismiss();
        listener.onIntReceived(value);
    }
}
