/*
 * Lists the operations held by the parent manager fragment as a step of the bulk approval flow,
 * with each row showing its expiry date. onCreate registers this fragment as the manager's click
 * listener and copies the manager's operations. onCreateView then builds the list and passes the
 * view to the step's base class before the buttons are set up. A tap on a row comes back through
 * onOperationClicked, which asks the manager to load authorize details for that operation's id,
 * tagged with the shared TransactionStep2Fragment.requestId.
 */
package app.bulk.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.input.operation.pendingOperations.operationAuthorizeDetail.OperationAuthorizeDetailsInput;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.dfcumobile.MobileApplicationClass;
import com.obledor.android.dfcumobile.Private.bulkOperation.BulkOperationManagerFragment;

import app.operations.bulk.OperationsBulkAdapter;
import app.transactions.validation.TransactionStep2Fragment;

import java.util.ArrayList;

public class BulkApproveListFragment extends TransactionStep2Fragment implements OperationsBulkAdapter.OperationClickListener {

    /**
     * Cast from getParentFragment in onCreate; openAuthorizeDetails relies on it being set.
     */
    private BulkOperationManagerFragment managerFragment;
    private View rootView;
    /**
     * A new ArrayList made from the manager's list in onCreate, so adding or removing items in the
     * manager's list does not change what this adapter holds.
     */
    private ArrayList<Operation> operations;

    private void setupList() {
        // Passing this as the listener routes row taps to onOperationClicked.
        OperationsBulkAdapter adapter = new OperationsBulkAdapter(operations, this, OperationsBulkAdapter.DisplayMode.withExpiryDate);

        DividerItemDecoration dividerItemDecoration1 = new DividerItemDecoration(MobileApplicationClass.getMobileInstance().getUiContext(),
                LinearLayoutManager.VERTICAL);
        Drawable dividerDrawableRaw = getResources().getDrawable(R.drawable.shape_generic_list_divider);
        dividerItemDecoration1.setDrawable(dividerDrawableRaw);

        RecyclerView listView = rootView.findViewById(R.id.bulk_approval_list);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.addItemDecoration(dividerItemDecoration1);
        listView.setAdapter(adapter);
    }

    private void openAuthorizeDetails(Operation operation) {
        // The request id is the static one from TransactionStep2Fragment, so this load shares the
        // tag of the approval step rather than using one of its own.
        OperationAuthorizeDetailsInput inputAuthorizeDetails = new OperationAuthorizeDetailsInput(TransactionStep2Fragment.requestId, null, operation.getOperationId());
        managerFragment.loadAuthorizeDetails(inputAuthorizeDetails);
    }

    @Override
    public void onOperationClicked(Operation operation) {
        openAuthorizeDetails(operation);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        managerFragment = (BulkOperationManagerFragment) getParentFragment();
        if (managerFragment != null) {
            // Registers this fragment as the manager's operation click listener; BulkTabsFragment
            // resets it to null when it is created.
            managerFragment.setOperationClickListener(this);
            operations = new ArrayList<>(managerFragment.getOperations());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_bulk_operations_step_2, container, false);
        // Must follow inflation because it reads rootView. setRootView comes before setupButtons.
        setupList();
        setRootView(rootView);
        setupButtons();
        return rootView;
    }
}
