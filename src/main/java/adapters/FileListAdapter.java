package adapters;

import java.util.ArrayList;

import app.contracts.FilenameRemoveListener;
import app.filenames.FilenameAdapter;

/**
 * List of the attached file names with a delete button per row; it works on the caller's list
 * itself (see {@link FilenameAdapter}).
 */
public class FileListAdapter extends FilenameAdapter {

    public FileListAdapter(ArrayList<String> fileNames) {
        super(fileNames);
    }

    public void setFilenameRemoveListener(FilenameRemoveListener listener) {
        setRemoveListener(listener);
    }
}
