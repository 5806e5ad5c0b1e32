/*
 * Serializable bundle describing a statement request. It holds an account number, a start and end
 * date, a page index and size, a title and a PdfStatementsType. Every field is set once by the
 * constructor and read through getters, with no setters and no checks on the values.
 */
package app.payload;

import com.obledor.android.dfcumobile.components.bottomMenu.ShareMenuFragment.PdfStatementsType;

import java.io.Serializable;

public class PdfAccountTransactionObject implements Serializable {

    private String accountNumber;
    /**
     * Dates are kept as plain strings. Nothing here parses them or checks their order, so a start
     * date after the end date is accepted.
     */
    private String startDate;
    private String endDate;
    /**
     * Boxed Integers may be null, so callers that unbox them to int need to check for null first.
     */
    private Integer pageIndex;
    private Integer pageSize;
    private String title;
    private PdfStatementsType type;

    /**
     * The parameters are positional: the two dates and the two Integers share a type, so swapping
     * them still compiles.
     */
    public PdfAccountTransactionObject(String accountNumber, String startDate, String endDate, Integer pageIndex, Integer pageSize,
                                       String title, PdfStatementsType type) {
        this.accountNumber = accountNumber;
        this.startDate = startDate;
        this.endDate = endDate;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.title = title;
        this.type = type;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getEndDate() {
        return endDate;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTitle() {
        return title;
    }

    public PdfStatementsType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "PDFAccountTransactionObject{" +
                "accountNumber='" + accountNumber + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                ", title='" + title + '\'' +
                ", type=" + type +
                '}';
    }
}
