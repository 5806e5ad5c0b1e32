/*
 * Hands a file-save job to a background SaveTask. Callers build a SaveRequest with a file name,
 * document type and bytes, then pass it to save with a callback. The callback gets onSaveSuccess
 * or onSaveError once the write has ended.
 */
package app.ui;

public class FileSaver {

    private static final String CHANNEL_NAME = "hc.k";
    public static class SaveRequest {

        byte data[];
        String fileName;
        DocumentType mimeType;

        public SaveRequest(String fileName, DocumentType documentType, byte data[]) {

            this.data = data;
            this.fileName = fileName;
            this.mimeType = documentType;
        }

    }

    public interface SaveCallback {

        void onSaveSuccess();

        void onSaveError();

    }

    enum SaveResult {
        OK,
        NOK
    }

    public static void save(SaveCallback callback, SaveRequest request) {
        // Each call starts a new task, and AsyncTask.execute must be called from the main thread.
        new SaveTask(callback).execute(request);
    }

    static String getChannelName() {
        return CHANNEL_NAME;
    }

}
