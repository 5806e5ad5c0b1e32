/*
 * Serves small text documents to tests through a content provider. file() registers the provider
 * under AUTHORITY and builds the address of a named document. query reports that document's
 * display name and byte size, and openFile hands over its bytes through a temporary file. Both
 * take the bytes from content(), so the size reported always matches what a reader gets.
 */
package app.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.robolectric.Robolectric;

/**
 * The phone's documents app, as the host plays it: the files a customer picks when a page asks for
 * a document (content://app.host.documents/NAME, a small text file of that name).
 */
public class Documents extends ContentProvider {

    static final String AUTHORITY = "app.host.documents";

    /** Installs the documents app on the phone; the address of the customer's file of that name. */
    public static Uri file(String name) {
        // The provider is set up again on each call; this registration is what lets a content
        // resolver reach the returned address.
        Robolectric.setupContentProvider(Documents.class, AUTHORITY);
        return Uri.parse("content://" + AUTHORITY + "/" + name);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        cursor.addRow(new Object[] {uri.getLastPathSegment(), content(uri).length});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "text/plain";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try {
            // ParcelFileDescriptor needs a real file, so the bytes are written to a temp file that
            // is removed at JVM exit; the requested mode is ignored and the file always opens
            // read-only.
            File file = File.createTempFile("document", ".txt");
            file.deleteOnExit();
            Files.write(file.toPath(), content(uri));
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (IOException e) {
            // Any IOException is rethrown as FileNotFoundException, the only checked exception
            // openFile declares.
            throw new FileNotFoundException(e.getMessage());
        }
    }

    private static byte[] content(Uri uri) {
        return ("Document " + uri.getLastPathSegment()).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
