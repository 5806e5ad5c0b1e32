/*
 * Holds the data of one scheduled order, such as its identifiers, recurrence dates and count,
 * customer and account data, amount, currency and status, on top of what TransferResult carries.
 * No field is assigned anywhere in this class, and only toString reads them. The only constructor
 * is protected and passes null to TransferResult.
 */
package app.model.schedule;

import java.math.BigDecimal;
import java.util.Date;

import results.TransferResult;

public class ScheduledOrdersDetailOutput extends TransferResult {


    private BigDecimal scheduleId;
    private String operationReference;
    private Date beginDate;
    private Date endDate;
    private Integer totalRecurrences;
    private String periodicity;
    private String userId;
    private Date created;
    private Date changed;
    private String application;
    private String language;
    private String accountNumber;
    private String customerNumber;
    private String customerName;
    private Integer segment;
    private Integer contractNumber;
    private Integer operationType;
    private String amount;
    private String currency;
    private String aliasValue;
    private String status;

    /**
     * String fields are printed in single quotes, while numbers and dates are not. A null field
     * prints as null, so amount shows as 'null' and segment shows as null.
     */
    @Override
    public String toString() {
        return "ScheduledOrdersDetailOutput{" +
                "scheduleId=" + scheduleId +
                ", operationReference='" + operationReference + '\'' +
                ", beginDate=" + beginDate +
                ", endDate=" + endDate +
                ", totalRecurrences=" + totalRecurrences +
                ", periodicity='" + periodicity + '\'' +
                ", userId='" + userId + '\'' +
                ", created=" + created +
                ", changed=" + changed +
                ", application='" + application + '\'' +
                ", language='" + language + '\'' +
                ", accountNumber='" + accountNumber + '\'' +
                ", customerNumber='" + customerNumber + '\'' +
                ", customerName='" + customerName + '\'' +
                ", segment=" + segment +
                ", contractNumber=" + contractNumber +
                ", operationType=" + operationType +
                ", amount='" + amount + '\'' +
                ", currency='" + currency + '\'' +
                ", aliasValue='" + aliasValue + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

    /**
     * Being protected, this can be called only from this package or from a subclass. The null it
     * passes is what TransferResult receives for its one constructor argument.
     */
    protected ScheduledOrdersDetailOutput() {
        super(null);
    }
}
