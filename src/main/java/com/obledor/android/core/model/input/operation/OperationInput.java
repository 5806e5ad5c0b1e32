/*
 * Extends BaseTransactionInput and stores the operation id in the inherited field through
 * setOperationId, adding a transaction id, an SMS flag and a status id of its own. The two
 * constructors fill different parts: the short one sets the status id but no tag, properties or
 * credentials, while the long one sets credentials, favorite, cart, store-and-forward date and
 * schedule but leaves the status id null.
 */
package com.obledor.android.core.model.input.operation;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.Date;
import java.util.List;

/**
 * A pending operation picked to be authorized (signed) or submitted again: its id, its transaction
 * type and whether the authorization goes through an SMS code.
 */
public class OperationInput extends BaseTransactionInput {

    private Integer transactionId;
    /**
     * Primitive, so callers always get true or false, never null.
     */
    private boolean hasSms;
    private Integer operationStatusId;

    /**
     * Has no explicit super call, so the no-argument BaseTransactionInput constructor runs and the
     * tag and extended properties stay as that constructor leaves them.
     */
    public OperationInput(String operationId, Integer transactionId, boolean hasSms, Integer operationStatusId) {
        setOperationId(operationId);
        this.transactionId = transactionId;
        this.hasSms = hasSms;
        this.operationStatusId = operationStatusId;
    }

    public OperationInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String credentialType, String tokenValue, String favoriteId, String editCartId, Date storeAndForwardDate, ScheduleInput scheduleInput, String operationId, Integer transactionId, boolean hasSms) {
        super(componentTag, extendedProperties);
        setCredentialType(credentialType);
        setTokenValue(tokenValue);
        setFavoriteId(favoriteId);
        setEditCartId(editCartId);
        setStoreAndForwardDate(storeAndForwardDate);
        setScheduleInput(scheduleInput);
        setOperationId(operationId);
        this.transactionId = transactionId;
        this.hasSms = hasSms;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Integer transactionId) {
        this.transactionId = transactionId;
    }

    public boolean isHasSms() {
        return hasSms;
    }

    public void setHasSms(boolean hasSms) {
        this.hasSms = hasSms;
    }

    public Integer getOperationStatusId() {
        return operationStatusId;
    }

    public void setOperationStatusId(Integer operationStatusId) {
        this.operationStatusId = operationStatusId;
    }

    @Override
    public String toString() {
        // Prints only the fields declared here; the operation id and credentials held by the
        // parent are not shown.
        return "OperationInput{" +
                "transactionId=" + transactionId +
                ", hasSms=" + hasSms +
                ", operationStatusId=" + operationStatusId +
                '}';
    }
}
