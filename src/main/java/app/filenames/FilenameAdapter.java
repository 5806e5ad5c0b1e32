/*
 * Shows a list of file name strings in a RecyclerView, one row per entry, each row with a delete
 * icon. A tap on the icon goes from the view holder, through its adapter position, to removeItem.
 * removeItem tells the remove listener first, then drops the entry and notifies the RecyclerView.
 */
package app.filenames;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;

import app.contracts.FilenameRemoveListener;

import java.util.ArrayList;

public class FilenameAdapter extends RecyclerView.Adapter<FilenameAdapter.FilenameViewHolder> {

    /**
     * Held by reference, so removeItem also shrinks the caller's list.
     */
    private ArrayList<String> fileNames;
    private View itemView;
    private FilenameRemoveListener removeListener;

    public FilenameAdapter(ArrayList<String> fileNames) {
        this.fileNames = fileNames;
    }

    @Override
    public void onBindViewHolder(FilenameViewHolder holder, int position) {
        holder.filenameText.setText(fileNames.get(position));
    }

    @Override
    public FilenameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_filename_item_view, parent, false);
        return new FilenameViewHolder(itemView);
    }

    /**
     * setRemoveListener must be called before any delete tap, because the listener is called
     * without a null check. The listener gets the position while the entry is still in the list.
     * The range change then rebinds the rows that moved up.
     */
    public void removeItem(int position) {
        removeListener.onFilenameRemoved(position);
        fileNames.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, fileNames.size());
    }

    @Override
    public int getItemCount() {
        return fileNames.size();
    }

    public void setRemoveListener(FilenameRemoveListener listener) {
        this.removeListener = listener;
    }

    public class FilenameViewHolder extends RecyclerView.ViewHolder {
        public TextView filenameText;
        private ImageView deleteImage;

        public FilenameViewHolder(View itemView) {
            super(itemView);

            filenameText = (TextView) itemView.findViewById(R.id.filename_text_view);
            deleteImage = (ImageView) itemView.findViewById(R.id.filename_delete_image_view);

            deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // NO_POSITION comes back while the row is being removed or is not yet laid
                    // out, and such taps are ignored.
                    if (position != RecyclerView.NO_POSITION) {
                        removeItem(position);
                    }
                }
            });
        }
    }
}
