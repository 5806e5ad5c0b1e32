/*
 * Binds a list of audit data files to rows that show the creation date, a title chosen by document
 * type, and the type followed by the size. Each row's download icon reports that row's adapter
 * position to the listener given at construction. When that listener is null, no click handling is
 * attached. The adapter keeps the caller's list itself rather than a copy, and getItemCount treats
 * a null list as empty.
 */
package app.exportdata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.DocumentType;
import app.util.DateHelper;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.exportData.AuditDataFile;

import java.util.List;

public class ExportDataFilesAdapter extends RecyclerView.Adapter<ExportDataFilesAdapter.FileViewHolder> {

  public interface OnDownloadClickListener {
    void onDownloadClick(int position);
  }

  public class FileViewHolder extends RecyclerView.ViewHolder {

    TextView dateView;
    TextView descriptionView;
    TextView infoView;

    public FileViewHolder(View itemView) {
      super(itemView);

      dateView = (TextView) itemView.findViewById(R.id.file_date);
      descriptionView = (TextView) itemView.findViewById(R.id.file_description);
      infoView = (TextView) itemView.findViewById(R.id.file_info);

      // Reads the outer adapter's listener, which the constructor sets before any holder can be
      // created.
      if (listener != null) {
        itemView.setClickable(true);
        itemView.findViewById(R.id.download_file_icon).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The position is read at click time, so it matches the row's current place in the
            // list; it is RecyclerView.NO_POSITION (-1) while the row is being removed.
            listener.onDownloadClick(getAdapterPosition());
          }
        });
      }
    }
  }

  private List<AuditDataFile> files;

  private OnDownloadClickListener listener;

  public ExportDataFilesAdapter(List<AuditDataFile> files, OnDownloadClickListener listener) {
    this.files = files;
    this.listener = listener;
  }

  @Override
  public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View transactionView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.adapter_export_data_file_item, parent, false);
    return new FileViewHolder(transactionView);
  }

  private int getFileTitleResId(String fileType) {
    // -1 stays as the result for any document type other than XML and PDF.
    int fileTitleResId = -1;
    DocumentType docType = DocumentType.fromLabel(fileType);
    switch (docType) {
      case XML:
        fileTitleResId = R.string.exportData_personalDataCopy;
        break;
      case PDF:
        fileTitleResId = R.string.exportData_personalDataList;
        break;
    }
    return fileTitleResId;
  }

  @Override
  public void onBindViewHolder(FileViewHolder holder, int position) {
    AuditDataFile fileData = files.get(position);
    // A null entry returns early, so the recycled row keeps whatever it showed before.
    if (fileData == null) return;

    Context context = holder.itemView.getContext();

    holder.dateView.setText(DateHelper.formatParsedDateTime(fileData.getCreationDate()));

    int fileTitleResId = getFileTitleResId(fileData.getFileType());
    holder.descriptionView.setText(context.getString(fileTitleResId));

    // Example: type "PDF" and size "12 KB" give "PDF 12 KB".
    String fileInfo = String.format("%s %s", fileData.getFileType(), fileData.getFileSize());
    holder.infoView.setText(fileInfo);
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows, so an adapter built with null shows nothing.
    return files == null ? 0 : files.size();
  }
}
