/*
 * Carries one operation as Gson reads it from JSON: each field takes the value of the key named in
 * its @SerializedName and stays null when that key is absent, so every getter can return null. The
 * numeric status becomes an OperationStatusType through fromId, which turns null and unlisted ids
 * into UnknownStatusType. The extended properties arrive as a list of OperationExtendedProperty.
 * Instances are Serializable with a fixed serialVersionUID.
 */
package com.obledor.android.core.model.network.objects.operations;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.OperationExtendedProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Operation awaiting, or past, authorization: the transaction it carries, its status and who
 * may act on it.
 */
public class Operation implements Serializable {

    /**
     * Fixed so that a serialized Operation still reads back after compatible changes to the class;
     * changing the number makes earlier serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = 878811700132568963L;

    @SerializedName("OperationId")
    private String operationId;
    @SerializedName("TransactionId")
    private Integer transactionId;
    @SerializedName("TransactionDescription")
    private String transactionDescription;
    /**
     * BigDecimal keeps the amount exact as sent, unlike the String amount in OperationDetail.
     */
    @SerializedName("TransactionValue")
    private BigDecimal transactionValue;
    @SerializedName("TransactionCurrency")
    private String transactionCurrency;
    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("ChannelDescription")
    private String channelDescription;
    /**
     * CreationDate and OperationStatusUpdateDate are parsed into Date by Gson's date handling,
     * while ExpirationDate stays the raw string the server sent.
     */
    @SerializedName("CreationDate")
    private Date creationDate;
    @SerializedName("ExpirationDate")
    private String expirationDate;
    /**
     * Raw status id; OperationStatusType.fromId turns it into a type and maps any id without a
     * constant to UnknownStatusType.
     */
    @SerializedName("OperationStatusId")
    private Integer operationStatusId;
    @SerializedName("OperationStatusDescription")
    private String operationStatusDescription;
    @SerializedName("OperationStatusUpdateDate")
    private Date operationStatusUpdateDate;
    /**
     * The three flags are boxed and are null when the server omits the key, so unboxing one
     * directly, as in if (getCanAuthorize()), throws NullPointerException;
     * Boolean.TRUE.equals(...) treats null as false.
     */
    @SerializedName("StatusIsNew")
    private Boolean statusIsNew;
    @SerializedName("CanAuthorize")
    private Boolean canAuthorize;
    @SerializedName("CanCancel")
    private Boolean canCancel;
    @SerializedName("OriginalAliasValue")
    private String originalAliasValue;
    @SerializedName("Value")
    private String value;
    @SerializedName("ExtendedPropertyList")
    private List<OperationExtendedProperty> extendedPropertyList;

    public Operation() {
    }

    public String getOperationId() {
        return operationId;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    public String getTransactionDescription() {
        return transactionDescription;
    }

    public BigDecimal getTransactionValue() {
        return transactionValue;
    }

    public String getTransactionCurrency() {
        return transactionCurrency;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getChannelDescription() {
        return channelDescription;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public Integer getOperationStatusId() {
        return operationStatusId;
    }

    public String getOperationStatusDescription() {
        return operationStatusDescription;
    }

    public Date getOperationStatusUpdateDate() {
        return operationStatusUpdateDate;
    }

    public Boolean getStatusIsNew() {
        return statusIsNew;
    }

    public Boolean getCanAuthorize() {
        return canAuthorize;
    }

    public Boolean getCanCancel() {
        return canCancel;
    }

    public String getOriginalAliasValue() {
        return originalAliasValue;
    }

    public String getValue() {
        return value;
    }

    public List<OperationExtendedProperty> getExtendedPropertyList() {
        return extendedPropertyList;
    }

    /**
     * Status ids of an operation as the server sends them in OperationStatusId.
     */
    public enum OperationStatusType {
        UnknownStatusType(0),
        PendingStatusType(1),
        ExecutedStatusType(2),
        NotExecutedStatusType(3),
        ExpiredStatusType(4),
        PartiallyExecutedStatusType(5),
        PendingNotExecuted(6),
        SchedulingCancelled(7),
        /**
         * No constant has id 8, so fromId(8) returns UnknownStatusType.
         */
        CancelledStatusType(9);

        private final int id;

        OperationStatusType(int id) {
            this.id = id;
        }

        public int id() {
            return id;
        }

        /**
         * The type with the given id, or UnknownStatusType for null or an id not listed here.
         */
        public static OperationStatusType fromId(Integer id) {
            if (id != null) {
                for (OperationStatusType type : values()) {
                    // id is unboxed here, and the null check above keeps the unboxing from
                    // throwing. For example, fromId(5) stops at PartiallyExecutedStatusType, and
                    // fromId(0) matches UnknownStatusType itself.
                    if (type.id == id) {
                        return type;
                    }
                }
            }
            // Reached for null and for any id without a constant, such as 8 or -1.
            return UnknownStatusType;
        }
    }

    @Override
    public String toString() {
        // Prints only the identity, transaction and expiration fields; dates, status, flags, alias
        // values and the extended property list are left out.
        return "Operation{" +
                "operationId='" + operationId + '\'' +
                ", transactionId=" + transactionId +
                ", transactionDescription='" + transactionDescription + '\'' +
                ", transactionValue=" + transactionValue +
                ", transactionCurrency='" + transactionCurrency + '\'' +
                ", accountNumber='" + accountNumber + '\'' +
                ", channelDescription='" + channelDescription + '\'' +
                ", expirationDate='" + expirationDate + '\'' +
                '}';
    }
}
