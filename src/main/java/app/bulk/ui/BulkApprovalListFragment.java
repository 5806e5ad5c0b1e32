/*
 * Shows a read-only list of bulk operations passed in through fragment arguments, together with
 * how many operations are included. newInstance stores the list in a Bundle, onCreate reads it
 * back into the operations field, and onCreateView inflates the layout and then fills the count
 * and the RecyclerView from that field. Unlike the other bulk lists, this adapter gets no click
 * listener.
 */
package app.bulk.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.MobileApplicationClass;

import app.operations.bulk.OperationsBulkAdapter;

import java.util.ArrayList;

public class BulkApprovalListFragment extends BaseFragment {

    private View rootView;
    /**
     * Set only in onCreate from the arguments, so it stays null when the fragment has no
     * arguments; both the count and the adapter read it.
     */
    private ArrayList<Operation> operations;

    private void setupList() {
        // The null listener and withRealStatus mode set this list apart from the approve and
        // processing steps.
        OperationsBulkAdapter adapter = new OperationsBulkAdapter(operations, null, OperationsBulkAdapter.DisplayMode.withRealStatus);

        DividerItemDecoration dividerItemDecoration1 = new DividerItemDecoration(MobileApplicationClass.getMobileInstance().getUiContext(),
                LinearLayoutManager.VERTICAL);
        // The divider drawable replaces the default divider of DividerItemDecoration.
        Drawable dividerDrawableRaw = getResources().getDrawable(R.drawable.shape_generic_list_divider);
        dividerItemDecoration1.setDrawable(dividerDrawableRaw);

        RecyclerView listView = rootView.findViewById(R.id.bulk_approval_list);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.addItemDecoration(dividerItemDecoration1);
        listView.setAdapter(adapter);
    }

    private void updateOperationCount() {
        TextView countTextView = rootView.findViewById(R.id.operations_included_tv);
        // The count is the list size as text, so three operations show "3".
        countTextView.setText(String.valueOf(operations.size()));
    }

    public static BulkApprovalListFragment newInstance(ArrayList<Operation> approvals) {
        Bundle args = new Bundle();
        // The key must match the one onCreate reads, or the list comes back null.
        args.putSerializable("bulkApprovalList", approvals);
        BulkApprovalListFragment fragment = new BulkApprovalListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            operations = (ArrayList<Operation>) getArguments().getSerializable("bulkApprovalList");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_bulk_operation_details_list, container, false);
        // Both calls read views from rootView, so they must follow inflation.
        updateOperationCount();
        setupList();
        hideLoading();
        return rootView;
    }
}
