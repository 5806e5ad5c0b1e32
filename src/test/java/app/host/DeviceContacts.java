package app.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The host's part: the phone's address book, as Android's contacts provider serves it
 * (ContactsContract's contacts and their phone numbers), with the people the phone's owner keeps.
 * Robolectric has no contacts provider; this one is registered under its authority.
 */
public final class DeviceContacts extends ContentProvider {

    /** The phone's contacts: id, name, number. */
    private static final String[][] CONTACTS = {
        {"1", "Peter Okello", "+256 701 987654"},
        {"2", "Sarah Nakato", "+256 782 555013"},
    };

    /** Registers the address book under the contacts provider's authority, as the phone holds it. */
    public static void install() {
        Robolectric.buildContentProvider(DeviceContacts.class).create(ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        boolean phones = uri.getPath() != null && uri.getPath().startsWith("/data/phones");
        List<String[]> rows = new ArrayList<>();
        for (String[] contact : CONTACTS) {
            // the phone numbers of one contact (CONTACT_ID = ?), or every contact
            if (!phones || args == null || args.length == 0 || contact[0].equals(args[0])) {
                rows.add(contact);
            }
        }
        String[] columns = projection != null ? projection : new String[]{ContactsContract.Contacts._ID};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (String[] contact : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = value(columns[i], contact);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    private static Object value(String column, String[] contact) {
        switch (column) {
            case ContactsContract.Contacts._ID:
            case ContactsContract.CommonDataKinds.Phone.CONTACT_ID:
                return contact[0];
            case ContactsContract.Contacts.DISPLAY_NAME:
                return contact[1];
            case ContactsContract.CommonDataKinds.Phone.NUMBER:
                return contact[2];
            case ContactsContract.Contacts.HAS_PHONE_NUMBER:
                return 1;
            default:
                return null;
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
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
