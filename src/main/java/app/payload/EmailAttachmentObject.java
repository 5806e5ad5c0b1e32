/*
 * Holds a recipient address, a title and a list of detail elements in one Serializable object.
 * Java serialization of it only succeeds if ObjectDetailValue is Serializable too.
 */
package app.payload;

import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;

import java.io.Serializable;
import java.util.ArrayList;

public class EmailAttachmentObject implements Serializable {

    private String emailTo;
    private String title;
    private ArrayList<ObjectDetailValue> elements;

    /**
     * The list is stored by reference, not copied, so later changes to it by the caller also show
     * through getElements.
     */
    public EmailAttachmentObject(String email, String title, ArrayList<ObjectDetailValue> elements) {
        this.emailTo = email;
        this.title = title;
        this.elements = elements;
    }

    public ArrayList<ObjectDetailValue> getElements() {
        return elements;
    }

    public String getEmailTo() {
        return emailTo;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only the recipient can change after construction; the title and elements stay fixed.
     */
    public void setEmailTo(String emailTo) {
        this.emailTo = emailTo;
    }

    @Override
    public String toString() {
        return "EmailAttachmentObject{" +
                "emailTo='" + emailTo + '\'' +
                ", title='" + title + '\'' +
                ", elements=" + elements +
                '}';
    }
}
