/*
 * Shows the export-data screen used when there are no files, and hands its one button action back
 * to the enclosing manager fragment. In onCreate it casts its parent fragment, registers itself
 * through setLoadingView and keeps the reference, so that a button click can ask that parent to
 * refreshTabs. onResume hides the favourites toolbar and restores the menu icon when the host is a
 * PrivateActivity.
 */
package app.exportdata;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.personalData.exportData.ExportDataManagerFragment;

public class ExportDataEmptyListFragment extends BaseFragment {

  private ExportDataManagerFragment parentFragment;

  private Button exportButton;

  private void setupExportButton() {
    // The button only exists after onCreateView inflates the layout; without it nothing is wired.
    if (exportButton == null) return;

    exportButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        parentFragment.refreshTabs();
      }
    });
  }

  @Override
  public void resetToolbar() {
    super.resetToolbar();

    if (getActivity() == null) return;

    if (getActivity() instanceof PrivateActivity) {
      ((PrivateActivity) getActivity()).showMenuIcon();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Fragment parent = getParentFragment();
    // A null parent casts to null and the registration below is skipped; a parent of another type
    // makes this cast throw ClassCastException.
    parentFragment = (ExportDataManagerFragment) parent;
    if (parentFragment != null) {
      parentFragment.setLoadingView(this);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_export_data_empty_list, container, false);

    exportButton = (Button) view.findViewById(R.id.export_data_button);

    setupExportButton();

    return view;
  }

  @Override
  public void onResume() {
    super.onResume();

    hideFavouritesToolbar();
    resetToolbar();
  }
}
