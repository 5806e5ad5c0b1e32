/*
 * Reads device contacts on a background thread and writes new ones through the Contacts provider.
 * doInBackground queries contacts sorted case-insensitively by display name, skips names
 * containing @, and emits one PhoneContact per non-empty phone number, so a contact with several
 * numbers appears several times. onPostExecute passes the list to the callback taken from the
 * execute arguments. saveContact is separate from the task: it inserts a raw contact with name and
 * phone rows in one batch and reports the outcome to its listener.
 */
package app.util;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.core.model.network.objects.garlaNix.PhoneContact;

import java.util.ArrayList;

import zenneno.ContactsCallback;

public class ContactsLoader extends AsyncTask<ContactsCallback, Void, ArrayList<PhoneContact>> {

    /**
     * Columns read for each contact; the getColumnIndex calls below resolve against exactly these.
     */
    private static final String[] CONTACT_PROJECTION = new String[]{
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.PHOTO_THUMBNAIL_URI,
            ContactsContract.Contacts.HAS_PHONE_NUMBER
    };

    /**
     * Set in doInBackground from the first execute argument and read in onPostExecute on the main
     * thread; if no callback is passed it stays null and the results are dropped.
     */
    private ContactsCallback listener;

    @Override
    protected ArrayList<PhoneContact> doInBackground(ContactsCallback... callbacks) {
        try {
            ArrayList<PhoneContact> contactList = new ArrayList<>();
            if (callbacks != null && callbacks.length > 0)
                listener = callbacks[0];
            // Sorts by display name with SQLite's NOCASE collation, so "b" and "B" sort together.
            String sort = String.format("%1$s COLLATE NOCASE",
                    ContactsContract.Data.DISPLAY_NAME);

            ContentResolver cr = CoreApplicationClass.getInstance().getUiContext().getContentResolver();
            // The selection drops contacts whose display name contains @, such as entries named by
            // an email address.
            Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, CONTACT_PROJECTION, ContactsContract.Contacts.DISPLAY_NAME + " NOT LIKE '%@%'", null, sort);
            if (cur != null && cur.moveToFirst()) {
                do {
                    // get the contact's information
                    String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String photoUrl = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI));
                    // Only contacts that report a phone number trigger the second query.
                    Integer hasPhone = cur.getInt(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                    // get the user's phone numbers
                    if (hasPhone > 0) {
                        // One extra query per contact, filtered by CONTACT_ID through a bound
                        // argument; the finally block closes this cursor even if reading a row
                        // throws.
                        Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                new String[]{id},
                                null);
                        if (phones != null) {
                            try {
                                while (phones.moveToNext()) {
                                    String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                    // Empty numbers are skipped; each remaining number becomes its
                                    // own PhoneContact that shares the contact's id, name and
                                    // photo URI.
                                    if (!TextUtils.isEmpty(phoneNumber)) {
                                        PhoneContact contact = new PhoneContact(id, phoneNumber, name, photoUrl);
                                        contactList.add(contact);
                                    }
                                }
                            }finally {
                                phones.close();
                            }
                        }
                    }
                } while (cur.moveToNext());
                cur.close();
            }
            // With a null or empty contacts cursor, this is an empty list.
            return contactList;
        }catch(Exception e){
            // Any failure yields null, which onPostExecute turns into an empty list, so the
            // callback cannot tell an error from having no contacts.
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<PhoneContact> phones) {
        if (listener != null) {
            listener.onContactsLoaded(phones == null ? new ArrayList<>() : phones);
        }
    }

    /**
     * Runs synchronously on the calling thread. Operation 0 inserts the raw contact with null
     * account type and name, and each later row uses a back reference to index 0 to take that new
     * id. The name row is added only for a non-null name, but the number row is always added. The
     * listener must be non-null, since both outcomes call it.
     */
    public static void saveContact(ContactSaveListener listener, PhoneContact c) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();

        ops.add(ContentProviderOperation.newInsert(
                ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build());

        if(c.getName() != null) {
            ops.add(ContentProviderOperation.newInsert(
                    ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, c.getName())
                    .build());
        }

        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, c.getNumber())
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                .build());

        try {
            // Only OperationApplicationException and RemoteException reach onSaveFailure; any
            // other exception propagates to the caller with no callback.
            CoreApplicationClass.getInstance().getUiContext().getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
            listener.onSaveSuccess();
        } catch (OperationApplicationException | RemoteException e) {
            Logger.logError(LoggerPresenter.LogLevel.ERROR.getLabel(), e.getMessage(), e);
            listener.onSaveFailure();
        }
    }

    public interface ContactSaveListener {
        void onSaveSuccess();

        void onSaveFailure();
    }
}
