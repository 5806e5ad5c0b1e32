/*
 * Callback that receives the loaded list of phone contacts.
 */
package zenneno;

import com.obledor.android.core.model.network.objects.garlaNix.PhoneContact;

import java.util.List;

public interface ContactsCallback {
    public void onContactsLoaded(List<PhoneContact> responseData);
}
