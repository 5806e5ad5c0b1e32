/*
 * Serializable pair of a recipient address and an operation id, where only the address can be
 * changed after construction.
 */
package app.payload;

import java.io.Serializable;

public class EmailOperationObject implements Serializable {

    private String operationId;
    private String emailTo;

    /**
     * The parameter order is email then operationId, the reverse of the order in which the fields
     * are declared.
     */
    public EmailOperationObject(String email, String operationId) {
        this.emailTo = email;
        this.operationId = operationId;
    }

    public String getEmailTo() {
        return emailTo;
    }

    public String getOperationId() {
        return operationId;
    }

    public void setEmailTo(String emailTo) {
        this.emailTo = emailTo;
    }

    @Override
    public String toString() {
        return "EmailOperationObject{" +
                "emailTo='" + emailTo + '\'' +
                ", operationID='" + operationId + '\'' +
                '}';
    }
}
