/*
 * Carries a transaction id, a flag and a string map of transaction parameters for a credential
 * lookup, with the tag and extended properties passed to BaseInput. Values are stored as received;
 * the flag and the id are independent, and nothing here checks one against the other.
 */
package com.obledor.android.core.model.input.transactionWorkflow;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * Asks which credentials a transaction needs. transactionLevel asks at the level of this
 * transaction
 * rather than of the transaction type; the parameters describe the transaction.
 */
public class TransactionAuthenticationServiceInput extends BaseInput {

    /**
     * Boxed Boolean, so it may be null as well as true or false.
     */
    private Boolean transactionLevel;
    private Integer transactionId;
    /**
     * Stored by reference and not copied, so later changes by the caller are seen here; its keys
     * are not checked.
     */
    private HashMap<String, String> hashMapForTransactionAuthentication;

    /**
     * The flag comes before the id in the argument list.
     */
    public TransactionAuthenticationServiceInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, Boolean transactionLevel, Integer transactionId, HashMap<String, String> hashMapForTransactionAuthentication) {
        super(componentTag, extendedProperties);
        this.transactionLevel = transactionLevel;
        this.transactionId = transactionId;
        this.hashMapForTransactionAuthentication = hashMapForTransactionAuthentication;
    }

    /**
     * Returns the boxed value as is; a caller who assigns it to a primitive boolean gets a
     * NullPointerException when the field is null.
     */
    public Boolean isTransactionLevel() {
        return transactionLevel;
    }

    public void setTransactionLevel(Boolean transactionLevel) {
        this.transactionLevel = transactionLevel;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Integer transactionId) {
        this.transactionId = transactionId;
    }

    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        return hashMapForTransactionAuthentication;
    }

    public void setHashMapForTransactionAuthentication(HashMap<String, String> hashMapForTransactionAuthentication) {
        this.hashMapForTransactionAuthentication = hashMapForTransactionAuthentication;
    }

    @Override
    public String toString() {
        return "TransactionAuthenticationServiceInput{" +
                "transactionLevel=" + transactionLevel +
                ", transactionId=" + transactionId +
                ", hashMapForTransactionAuthentication=" + hashMapForTransactionAuthentication +
                '}';
    }
}
