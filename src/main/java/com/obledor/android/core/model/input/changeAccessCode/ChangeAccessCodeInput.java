/*
 * Builds a request to replace an access code, extending BaseTransactionInput with an alias, the
 * old and new codes and a numeric code id. The full constructor passes transaction details to the
 * superclass and stores the codes exactly as given. The short constructor runs each code through
 * SecureTask.encryptWithInteractionId and trims it before storing. Setters store values as given,
 * so the path used decides whether the fields hold encrypted text or the caller's text.
 */
package com.obledor.android.core.model.input.changeAccessCode;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import app.security.SecureTask;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ChangeAccessCodeInput extends BaseTransactionInput {

    private String alias;
    private String oldAccessCode;
    private String newAccessCode;
    private int accessCodeId;

    public ChangeAccessCodeInput(Integer privateCallId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> headers, String originAccount, String destinationAccount, ScheduleInput schedule, String currency, String amount, String description, Date processDate, String alias, String oldAccessCode, String newAccessCode, int accessCodeId) {
        super(privateCallId, extendedProperties, headers, originAccount, destinationAccount, schedule, currency, amount, description, processDate);
        this.alias = alias;
        this.oldAccessCode = oldAccessCode;
        this.newAccessCode = newAccessCode;
        this.accessCodeId = accessCodeId;
    }

    /**
     * Relies on BaseTransactionInput's no-argument constructor, so this path does not set
     * transaction fields such as the accounts and amount.
     */
    public ChangeAccessCodeInput(String alias, String oldAccessCode, String newAccessCode, int accessCodeId) {
        this.alias = alias;
        // trim() removes leading and trailing whitespace from the encrypted result before it is
        // stored.
        this.oldAccessCode = SecureTask.encryptWithInteractionId(oldAccessCode).trim();
        this.newAccessCode = SecureTask.encryptWithInteractionId(newAccessCode).trim();
        this.accessCodeId = accessCodeId;
    }

    public int getAccessCodeId() {
        return accessCodeId;
    }

    public String getNewAccessCode() {
        return newAccessCode;
    }

    public String getOldAccessCode() {
        return oldAccessCode;
    }

    public void setAccessCodeId(int accessCodeId) {
        this.accessCodeId = accessCodeId;
    }

    public void setNewAccessCode(String newAccessCode) {
        this.newAccessCode = newAccessCode;
    }

    public void setOldAccessCode(String oldAccessCode) {
        this.oldAccessCode = oldAccessCode;
    }
}
