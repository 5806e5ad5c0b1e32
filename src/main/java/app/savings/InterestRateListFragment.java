/*
 * Shows a vertical list of savings interest rates handed in through fragment arguments, marks the
 * chosen one and relays row selections to a registered IntCallback. newInstance packs the rates,
 * currency and selected index into a Bundle. onCreateView unpacks them and prepares the
 * RecyclerView, then onActivityCreated either builds the adapter or shows an empty-data warning.
 * The fragment passes itself to the adapter as the callback, so selections come back through its
 * own onIntReceived and are forwarded only when a listener has been set.
 */
package app.savings;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import callback.IntCallback;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.rallaTix.SavingInterestRate;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import app.dashboard.dialogs.DividerItemDecoration;

import savings.ui.InterestRateAdapter;

import java.util.ArrayList;

public class InterestRateListFragment extends BaseFragment implements IntCallback {

    public static final String TAG = InterestRateListFragment.class.getSimpleName();
    /**
     * Built from the class hash code, so every instance of this fragment shares the same value.
     */
    private static final Integer FRAGMENT_ID = InterestRateListFragment.class.hashCode();

    private SuperRelativeLayout layout;
    private ArrayList<SavingInterestRate> interestRates;
    private SuperRecyclerView recyclerView;
    private InterestRateAdapter adapter;
    private IntCallback listener;
    private String currency;
    private int selectedIndex;

    /**
     * The Bundle keys written here are the same strings read back in onCreateView, so renaming a
     * key on one side alone leaves the fields empty.
     */
    public static InterestRateListFragment newInstance(ArrayList<SavingInterestRate> rates, String currency, int selectedIndex) {
        InterestRateListFragment fragment = new InterestRateListFragment();

        Bundle args = new Bundle();
        args.putSerializable("listSavingInterestRates", rates);
        args.putString("currency", currency);
        args.putInt("selectedInterestRateIndex", selectedIndex);
        fragment.setArguments(args);

        return fragment;
    }

    public void setListener(IntCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A retained instance keeps its fields across configuration changes, so the unpacked rates
        // and the adapter survive rotation.
        this.setRetainInstance(true);

        // onActivityCreated runs after onCreateView, so interestRates and recyclerView are already
        // filled from the arguments here; a null or empty list gets the warning and no adapter.
        if (interestRates != null && !interestRates.isEmpty()) {
            setupAdapter();
        } else {

            showEmptyViewWarning(
                    layout,
                    getResources().getString(R.string.error_no_data_to_display));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_generic_layout_list, container, false);
        layout.hideLoadingView();

        recyclerView = (SuperRecyclerView) layout.findViewById(R.id.generic_rv);


        // Without arguments the fields keep their defaults; with arguments but no index key,
        // selectedIndex falls back to 0, the first row.
        if (getArguments() != null) {
            interestRates = (ArrayList<SavingInterestRate>) getArguments().getSerializable("listSavingInterestRates");
            currency = getArguments().getString("currency");
            selectedIndex = getArguments().getInt("selectedInterestRateIndex", 0);
        }

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));

        return layout;
    }

    private void setupAdapter() {
        // Passing this fragment as the callback routes row selections into onIntReceived below,
        // which keeps the external listener optional.
        adapter = new InterestRateAdapter((BaseActivity) getActivity(), R.layout.adapter_interest_rate, interestRates, this,
                currency, selectedIndex);
        // Stable ids must be set before the adapter is attached to the RecyclerView.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onIntReceived(int selectedIndex) {
        // Selections made before setListener is called are dropped.
        if (listener != null) {
            listener.onIntReceived(selectedIndex);
        }
    }
}
