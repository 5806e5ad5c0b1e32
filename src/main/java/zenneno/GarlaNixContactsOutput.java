/*
 * Output holding a list of phone contacts stored by reference in the constructor and returned
 * unchanged by the getter; toString prints that list under a fixed label.
 */
package zenneno;

import com.obledor.android.core.model.network.objects.garlaNix.PhoneContact;

import app.model.output.BaseOutput;

import java.util.List;

public class GarlaNixContactsOutput extends BaseOutput {
    private List<PhoneContact> phoneContacts;

    public GarlaNixContactsOutput(List<PhoneContact> phoneContacts) {
        this.phoneContacts = phoneContacts;
    }

    public List<PhoneContact> getPhoneContacts() {
        return phoneContacts;
    }

    @Override
    public String toString() {
        return "GarlaNixContactsWithCrossContactOutput{" +
                "phoneContacts=" + phoneContacts +
                '}';
    }
}
