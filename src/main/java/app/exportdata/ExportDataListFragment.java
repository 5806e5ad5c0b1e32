/*
 * Lists the user's exported personal-data files and saves a chosen one to the device. On creation
 * it registers with the parent manager fragment and asks it to load the audit files. The load
 * callback either tells the parent to show the audit tab when the list is empty, or installs an
 * ExportDataFilesAdapter with this fragment as its download listener. A download click asks the
 * parent for the file's content, decodes it from Base64 and passes it to FileSaver, whose
 * SaveCallback methods end the loading state. rootLayout's loading indicator is shown before a
 * request and hidden in each success and failure handler here.
 */
package app.exportdata;

import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.filter.PageRouter;
import app.ui.DocumentType;
import app.ui.FileSaver;

import callbacks.ResponseCallback;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.exportData.AuditDataFile;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.personalData.exportData.ExportDataManagerFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import java.util.List;

public class ExportDataListFragment
        extends BaseFragment
        implements ExportDataFilesAdapter.OnDownloadClickListener, FileSaver.SaveCallback {

  private ExportDataManagerFragment parentFragment;

  private RecyclerView filesList;
  private Button exportButton;

  private SuperRelativeLayout rootLayout;

  private List<AuditDataFile> files;

  /**
   * Builds a new callback for each load; the retry action in its failure dialog passes this same
   * callback back, so a retried load gets the same handling.
   */
  private ResponseCallback<List<AuditDataFile>> createFilesCallback() {
    return new ResponseCallback<List<AuditDataFile>>() {
      @Override
      public void onFailure(String exception, ErrorObj errorObj) {
        rootLayout.hideLoading();
        // Inside the anonymous class `this` is the callback itself; it is captured so the Action
        // below can hand it to loadAuditFiles again.
        ResponseCallback callback = this;
        Action tryAgainHandler = new Action() {
          @Override
          public void execute() {
            parentFragment.loadAuditFiles(callback);
          }
        };
        Action goToDashboardHandler = new Action() {
          @Override
          public void execute() {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            PageRouter.navigate(baseActivity,
                    "dashboardPage", null, false);
          }
        };
        showStaticDialogWithFallback(getString(R.string.general_alert),
                getResources().getString(R.string.general_loadContentsErrorMessage),
                new AlertButtonObject(getResources().getString(R.string.generic_tryAgain), tryAgainHandler),
                new AlertButtonObject(getResources().getString(R.string.error_view_go_to_dashboard), goToDashboardHandler),
                AlertDialogFragment.AlertType.ERROR.getCode(), true);
      }

      @Override
      public void onSuccess(List<AuditDataFile> resultObj) {
        rootLayout.hideLoading();

        // The result is kept in files so that onDownloadClick can map a row position back to its
        // AuditDataFile.
        files = resultObj;
        if (files.size() == 0) {
          // An empty result switches the parent to its audit tab instead of showing an empty list.
          parentFragment.showAuditTab();
        } else {
          filesList.setLayoutManager(new LinearLayoutManager(getActivity()));
          // The adapter gets the same list stored in files, so the positions it reports index that
          // list.
          filesList.setAdapter(new ExportDataFilesAdapter(resultObj, ExportDataListFragment.this));
        }
      }
    };
  }

  private void loadFiles() {
    // Without a parent manager there is nowhere to load from, so no request is made and the list
    // stays empty.
    if (parentFragment == null) return;

    // The root layout does not exist yet when called from onCreate
    if (rootLayout != null) {
      rootLayout.showLoading();
    }
    parentFragment.loadAuditFiles(createFilesCallback());
  }

  private void setupExportButton() {
    if (exportButton == null) return;

    exportButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Same action as on the empty-list screen: the parent refreshes its tabs.
        parentFragment.refreshTabs();
      }
    });
  }

  @Override
  public void onSaveError() {
    rootLayout.hideLoading();
    // A failed save shows the same request error message as a failed content download.
    showErrorDialog(getString(R.string.exportData_requestErrorMessage));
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
  public void onSaveSuccess() {
    rootLayout.hideLoading();
  }

  @Override
  public void onDownloadClick(final int position) {
    // The position comes from an adapter built on this same list.
    final AuditDataFile file = files.get(position);
    if (file == null) return;

    // The indicator stays up until fileCallback fails or FileSaver reports through onSaveSuccess
    // or onSaveError.
    rootLayout.showLoading();

    ResponseCallback<String> fileCallback = new ResponseCallback<String>() {
      @Override
      public void onFailure(String exception, ErrorObj errorObj) {
        rootLayout.hideLoading();
        showErrorDialog(getString(R.string.exportData_requestErrorMessage));
      }

      @Override
      public void onSuccess(String resultObj) {
        // The file content arrives Base64-encoded
        DocumentType docType = DocumentType.fromLabel(file.getFileType());
        // Spaces are removed from the file name, e.g. "My data.pdf" becomes "Mydata.pdf"; the
        // document type is resolved from the file's type label.
        FileSaver.SaveRequest request = new FileSaver.SaveRequest(file.getFileName().replace(" ", ""), docType,
                Base64.decode(resultObj, Base64.DEFAULT));
        // This fragment implements FileSaver.SaveCallback, so the outcome of the save comes back
        // to onSaveSuccess or onSaveError.
        FileSaver.save(ExportDataListFragment.this, request);
      }
    };

    // The file is requested by its id through the parent; the response string arrives in onSuccess
    // above.
    parentFragment.loadFileContent(fileCallback, file.getFileId());
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Fragment parent = getParentFragment();
    parentFragment = (ExportDataManagerFragment) parent;
    if (parentFragment != null) {
      // Registration happens before loadFiles, which returns early unless parentFragment is set.
      parentFragment.setLoadingView(this);
    }

    // The request starts before onCreateView, so the callbacks rely on rootLayout and filesList
    // being set by the time a response arrives.
    loadFiles();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_export_data_list, container, false);

    // The inflated root is itself the SuperRelativeLayout that shows and hides the loading
    // indicator.
    rootLayout = (SuperRelativeLayout) view;

    filesList = (RecyclerView) view.findViewById(R.id.export_data_files_list);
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
