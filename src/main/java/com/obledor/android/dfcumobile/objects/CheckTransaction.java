/*
 * Records the state of one transaction check as read by Gson: identifiers, a reference and its
 * data, creation and update times, a try count, a state id with its description, the account and
 * operation involved, the last error and a count. Every field, including those that look numeric,
 * stays a String exactly as received. The class only stores values and returns them.
 */
package com.obledor.android.dfcumobile.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Generic representation of check transactions
 */

public class CheckTransaction implements Serializable {

    /**
     * A fixed serial id keeps Java-serialized copies readable across compatible field changes.
     */
    private static final long serialVersionUID = -6971039738718746557L;

    /**
     * JSON keys are case-sensitive, so "ID" and "IDState" must keep their capitals to bind.
     */
    @SerializedName("ID")
    private String id;
    @SerializedName("Reference")
    private String reference;
    @SerializedName("ReferenceData")
    private String referenceData;
    /**
     * Creation and update times stay raw strings; no parsing happens here.
     */
    @SerializedName("CreatedDate")
    private String createdDate;
    @SerializedName("UpdatedDate")
    private String updatedDate;
    /**
     * Tries and Count are Strings, so comparing or incrementing them needs parsing first, and a
     * missing value is null rather than 0.
     */
    @SerializedName("Tries")
    private String tries;
    /**
     * Nothing here ties IDState to IDStateDescription; setting one leaves the other as it was.
     */
    @SerializedName("IDState")
    private String idState;
    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("OperationID")
    private String operationId;
    @SerializedName("TransactionID")
    private String transactionId;
    @SerializedName("LastError")
    private String lastError;
    @SerializedName("ContractDetail")
    private String contractDetail;
    @SerializedName("IDStateDescription")
    private String idStateDescription;
    @SerializedName("Count")
    private String count;

    /**
     * Fourteen String parameters in field order, so two swapped arguments still compile.
     */
    public CheckTransaction(String id, String reference, String referenceData,
                            String createdDate, String updatedDate, String tries, String idState, String accountNumber,
                            String operationId, String transactionId, String lastError, String contractDetail,
                            String idStateDescription, String count) {
        super();
        this.id = id;
        this.reference = reference;
        this.referenceData = referenceData;
        this.createdDate = createdDate;
        this.updatedDate = updatedDate;
        this.tries = tries;
        this.idState = idState;
        this.accountNumber = accountNumber;
        this.operationId = operationId;
        this.transactionId = transactionId;
        this.lastError = lastError;
        this.contractDetail = contractDetail;
        this.idStateDescription = idStateDescription;
        this.count = count;
    }

    /**
     * Accessors are in alphabetical order, not field order, and each returns the stored value
     * without checks.
     */
    public String getAccountNumber() {
        return accountNumber;
    }

    public String getContractDetail() {
        return contractDetail;
    }

    public String getCount() {
        return count;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getId() {
        return id;
    }

    public String getIdState() {
        return idState;
    }

    public String getIdStateDescription() {
        return idStateDescription;
    }

    public String getLastError() {
        return lastError;
    }

    public String getOperationId() {
        return operationId;
    }

    public String getReference() {
        return reference;
    }

    public String getReferenceData() {
        return referenceData;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTries() {
        return tries;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    /**
     * Setters accept null and overwrite without validation; with no toString override, printing an
     * instance shows only the class name and hash.
     */
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setContractDetail(String contractDetail) {
        this.contractDetail = contractDetail;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdState(String idState) {
        this.idState = idState;
    }

    public void setIdStateDescription(String idStateDescription) {
        this.idStateDescription = idStateDescription;
    }

    public void setLastError(String lastError) {
        this.lastError = lastError;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setReferenceData(String referenceData) {
        this.referenceData = referenceData;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTries(String tries) {
        this.tries = tries;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

}
