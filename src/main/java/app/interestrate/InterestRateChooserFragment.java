/*
 * Shows the selected saving interest rate as a tappable row and lets the user pick another one
 * through InterestRateChooserDialog. newInstance stores the rates, the currency and chooser type 1
 * in the arguments; onCreate reads them back, and onCreateView copies the rates into items,
 * selects the first one and binds it. Tapping the row opens the dialog with the items and the
 * current index. The index the dialog returns becomes the new selection, which is bound again and
 * passed to the fragment in content_frame as an ObjectCallback. A selectedIndex of -1 means no
 * selection, and then a placeholder title is shown.
 */
package app.interestrate;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import logging.Logger;
import app.util.AmountFormatter;

import callback.IntCallback;
import callback.ObjectCallback;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.rallaTix.SavingInterestRate;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import java.util.ArrayList;

public class InterestRateChooserFragment extends BaseFragment implements View.OnClickListener, IntCallback {

    /**
     * Used both as the log tag and as the tag of the shown dialog.
     */
    private static final String TAG = InterestRateChooserFragment.class.getSimpleName();

    protected SuperRelativeLayout rootLayout;

    protected ViewGroup container;

    protected ArrayList<Object> items;

    /**
     * -1 means nothing is selected; it stays -1 when the rate list is null or empty.
     */
    protected int selectedIndex = -1;

    private int chooserType = 0;
    private ArrayList<SavingInterestRate> savingInterestRates;
    private String currency;
    private String title;
    protected TextView titleView;

    private ObjectCallback callback;

    public static InterestRateChooserFragment newInstance(ArrayList<SavingInterestRate> savingInterestRates, String currency) {
        InterestRateChooserFragment fragment = new InterestRateChooserFragment();

        Bundle args = new Bundle();

        // Chooser type 1 selects the saving interest rate behaviour that every branch in this
        // class checks for.
        args.putInt("chooserType", 1);
        args.putSerializable("listSavingInterestRates", savingInterestRates);
        args.putString("currency", currency);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

            chooserType = getArguments().getInt("chooserType");
            // Unchecked cast of the list that newInstance stored as a Serializable.
            savingInterestRates = (ArrayList<SavingInterestRate>) getArguments().getSerializable("listSavingInterestRates");
            currency = getArguments().getString("currency");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = (FragmentActivity) context;
        // The host must be a FragmentActivity, and whatever fragment sits in content_frame is cast
        // to ObjectCallback, so it must implement that interface.
        callback = (ObjectCallback) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (chooserType == 1) {

            // title is set only here, so it is still null until the fragment first resumes;
            // onClick passes it to the dialog.
            title = getResources().getString(R.string.savings_constitution_picker_view_title);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_generic_chooser, container, false);
        rootLayout.hideLoading();

        this.container = (ViewGroup) rootLayout.findViewById(R.id.generic_chooser_ll);

        if (chooserType == 1) {
            if (savingInterestRates != null && !savingInterestRates.isEmpty()) {
                // A copy is taken, so later changes to items do not touch the argument list.
                items = new ArrayList<>(savingInterestRates);
                // The first rate is preselected; showSelectedRate both shows it and notifies the
                // callback.
                selectedIndex = 0;
                showSelectedRate();
            }
        }

        return rootLayout;
    }

    private void showSelectedRate() {

        if (selectedIndex != -1) {
            if (items.get(selectedIndex) instanceof SavingInterestRate) {
                SavingInterestRate savingInterestRate = (SavingInterestRate) items.get(selectedIndex);
                // Example: 90 days gives "90" followed by a space and the general_days string.
                String savingPeriod = savingInterestRate.getNumberOfDaysAt().toString() + " " + getResources().getString(R.string.general_days);


                // The amount and the rate below are both formatted by AmountFormatter with 2 as
                // the decimals argument; the amount gets the "from" prefix and the currency, and
                // the rate gets a percent sign.
                String savingInterestAmount =
                        getResources().getString(R.string.general_from_uppercase) + " " +
                                AmountFormatter.formatDecimals(savingInterestRate.getValueForm(), 2) + " " + currency;

                String savingInterestRate1 = AmountFormatter.formatDecimals(savingInterestRate.getInterestRate(), 2) + "%";

                bindRateView(container, savingPeriod,
                        savingInterestAmount, savingInterestRate1);
                // Each time a rate is shown the callback is notified, both for the initial
                // selection and after each pick in the dialog.
                notifySelected(items.get(selectedIndex));
            }
        } else {
            // With no selection the three text lines are hidden and bindRateView shows the
            // placeholder title instead.
            bindRateView(container, null, null, null);
        }
    }

    protected void notifySelected(Object selectedObject) {
        // Any exception thrown by the receiver, not only a cast error, is caught and logged.
        try {
            if (callback != null) {
                callback.onObjectReceived(selectedObject);
            }
        } catch (Exception e) {
            Logger.tag(TAG).log("Error casting object chooser interface");
        }
    }

    public void bindRateView(ViewGroup container, String title, String subtitle, String description) {

        // The row is rebuilt from scratch each time: old children are removed and one new child is
        // added.
        container.removeAllViews();
        container.invalidate();
        // The whole container, not only the child row, opens the dialog when tapped.
        container.setOnClickListener(this);

        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = layoutInflater.inflate(R.layout.include_fragment_interest_rate_chooser_child, container, false);

        TextView titleTextView = (TextView) (view.findViewById(R.id.interest_rate_period_tv));
        if (title != null) {
            titleTextView.setText(title);
        } else {
            titleTextView.setVisibility(View.GONE);
        }

        TextView subtitleTextView = (TextView) (view.findViewById(R.id.interest_rate_amount_tv));
        if (subtitle != null) {
            subtitleTextView.setText(subtitle);
        } else {
            subtitleTextView.setVisibility(View.GONE);
        }

        TextView descriptionTextView = (TextView) (view.findViewById(R.id.interest_rate_rate_tv));
        if (description != null) {
            descriptionTextView.setText(description);
        } else {
            descriptionTextView.setVisibility(View.GONE);
        }


        // All three values are null only when showSelectedRate has no selection.
        if (title == null && subtitle == null && description == null) {
            titleView = (TextView) (view.findViewById(R.id.chooser_title));
            titleView.setText(getResources().getString(R.string.savings_constitution_picker_view_title));
            titleView.setVisibility(View.VISIBLE);
        }

        ImageView expandIcon = (ImageView) (view.findViewById(R.id.expand_icon));

        if (items != null && items.size() > 0) {
            expandIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            expandIcon.setVisibility(View.INVISIBLE);
        }

        if (CoreApplicationClass.isRtl()) {
            // In right-to-left layouts the icon is turned 180 degrees to point the other way.
            expandIcon.setRotation(180);
        }
        container.addView(view);
        container.invalidate();
    }

    @Override
    public void onClick(View view) {
        // The dialog reads only the first currency; for other chooser types this list stays empty.
        ArrayList<String> currencies = new ArrayList<>();

        if (chooserType == 1) {
            currencies.add(currency);
        }

        InterestRateChooserDialog chooserDialog = InterestRateChooserDialog.newInstance(items, selectedIndex, this,
                title, chooserType, currencies);

        // This fragment is passed as the listener, so the chosen index comes back through
        // onIntReceived.
        chooserDialog.show(getFragmentManager(), TAG);
    }

    @Override
    public void onIntReceived(int value) {
        // Ignored when there are no items; otherwise the value becomes the index into items.
        if (items != null && !items.isEmpty()) {
            selectedIndex = value;

            if (chooserType == 1) {
                showSelectedRate();
            }
        }
    }
}
