/*
 * Shows a list of operations for a page inside a bottom tabs menu layout. newInstance stores the
 * page, the operation list and a dismiss listener as Serializable arguments under fixed keys, and
 * onCreate reads them back through restoreArguments. onCreateView then builds a vertical list with
 * dividers, and its adapter receives the page's page data and the listener. A missing or empty
 * list shows the empty view instead.
 */
package app.menu;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.OperationItem;

import app.ui.adapters.OperationsAdapter;
import listeners.DismissDialogListener;
import app.dashboard.dialogs.DividerItemDecoration;

import java.util.ArrayList;

public class OperationsMenuFragment extends BaseFragment {

	public static final String TAG = OperationsMenuFragment.class.getSimpleName();

	private ArrayList<OperationItem> operations;
	private ApplicationPage page;
	private DismissDialogListener dismissListener;

	/**
	 * Keys must match those written in newInstance; getSerializable returns null for an absent
	 * key, and the casts let null through.
	 */
	private void restoreArguments(Bundle bundle) {
		this.page = (ApplicationPage) bundle.getSerializable("CURRENT_PAGE_TAG");
		this.operations = (ArrayList<OperationItem>) bundle.getSerializable("OPERATIONS_LIST_TAG");
		this.dismissListener = (DismissDialogListener) bundle.getSerializable("DISMISS_DIALOG_INTERFACE_TAG");
	}

	public static OperationsMenuFragment newInstance(ApplicationPage page, ArrayList<OperationItem> operations, DismissDialogListener dismissListener) {
		OperationsMenuFragment fragment = new OperationsMenuFragment();
		Bundle arguments = new Bundle();
		arguments.putSerializable("CURRENT_PAGE_TAG", page);
		arguments.putSerializable("OPERATIONS_LIST_TAG", operations);
		// putSerializable accepts the listener only because DismissDialogListener is a
		// Serializable type.
		arguments.putSerializable("DISMISS_DIALOG_INTERFACE_TAG", dismissListener);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without arguments all three fields stay null, and onCreateView then shows the empty
		// view.
		if (getArguments() != null) {
			restoreArguments(getArguments());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		SuperRelativeLayout root = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_generic_bottom_tabs_menu, container, false);

		root.initialize();

        SuperRecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));

        View emptyView = root.findViewById(R.id.empty_view);
        // Hidden first so that it appears only through the else branch below.
        emptyView.setVisibility(View.GONE);

		// page is dereferenced only on this branch, so a non-empty list requires a non-null page.
		// getActivity() must also be a BaseActivity to pass the cast.
		if (operations != null && operations.size() != 0) {
            recyclerView.setAdapter(
                    new OperationsAdapter(
                            (BaseActivity) getActivity(),
                            R.layout.adapter_menu_operations,
                            operations,
                            page.getPageData(),
                            dismissListener)
            );
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

		return root;
	}
}
