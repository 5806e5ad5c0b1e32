/*
 * Lists the manager's operations with their processing status, under a blurred header image and
 * the count of operations included. onCreate registers this fragment as the manager's click
 * listener and copies its operations. onCreateView builds the header and list, shows the bottom
 * menu, hands the root view to the base class and hides loading. Tapping a row asks the manager to
 * load authorize details for that operation, tagged with TransactionStep4Fragment.CLASS_ID rather
 * than the request id used by the approve step.
 */
package app.bulk.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.input.operation.pendingOperations.operationAuthorizeDetail.OperationAuthorizeDetailsInput;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.dfcumobile.MobileApplicationClass;
import com.obledor.android.dfcumobile.Private.bulkOperation.BulkOperationManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionStep4Fragment;

import app.operations.bulk.OperationsBulkAdapter;
import app.ui.BlurHelper;

import java.util.ArrayList;

public class BulkProcessingListFragment extends TransactionStep4Fragment implements OperationsBulkAdapter.OperationClickListener {

    private BulkOperationManagerFragment managerFragment;
    private View rootView;
    /**
     * A new ArrayList made from the manager's list in onCreate; it stays null when there is no
     * parent, and setupHeader and setupList both read it.
     */
    private ArrayList<Operation> operations;

    private void setupList() {
        // withProcessingStatus makes the rows show processing status instead of the expiry date
        // shown in the approve step.
        OperationsBulkAdapter adapter = new OperationsBulkAdapter(operations, this, OperationsBulkAdapter.DisplayMode.withProcessingStatus);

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
        // Tagged with CLASS_ID, so these detail loads are told apart from the step-2 loads that
        // use requestId.
        OperationAuthorizeDetailsInput inputAuthorizeDetails = new OperationAuthorizeDetailsInput(TransactionStep4Fragment.CLASS_ID, null, operation.getOperationId());
        managerFragment.loadAuthorizeDetails(inputAuthorizeDetails);
    }

    private void setupHeader() {
        ImageView imageView = rootView.findViewById(R.id.transaction_detail_description_background_image);
        // The drawable is decoded to a bitmap, blurred through BlurHelper and set as the header
        // background.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.tr_other_pending);
        imageView.setImageBitmap(BlurHelper.blurBitmap(getContext(), bm));

        TextView countTextView = rootView.findViewById(R.id.operations_included_tv);
        // Shows the list size as text, so five operations show "5".
        countTextView.setText(String.valueOf(operations.size()));
    }

    @Override
    public void onOperationClicked(Operation operation) {
        openAuthorizeDetails(operation);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A parent of another type makes this cast throw, while a missing parent leaves both the
        // listener and the operations unset.
        managerFragment = (BulkOperationManagerFragment) getParentFragment();
        if (managerFragment != null) {
            managerFragment.setOperationClickListener(this);
            operations = new ArrayList<>(managerFragment.getOperations());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_bulk_operations_step_4, container, false);
        // Header and list both read views from rootView, so they must run after inflation and
        // before the view is returned.
        setupHeader();
        setupList();
        showBottomMenu();
        // The root view is handed to the base class only after the header and list have been
        // filled from it.
        setRootView(rootView);
        hideLoading();
        return rootView;
    }
}
