package app.payload;

import com.obledor.android.dfcumobile.components.bottomMenu.ShareMenuFragment.PdfStatementsType;

/**
 * A statement PDF of an account's transactions for a period, offered for sharing from a
 * transaction's detail screen.
 */
public class PdfShareObject extends PdfAccountTransactionObject {

    private static final long serialVersionUID = 1L;

    public PdfShareObject(String accountNumber, String startDate, String endDate, Integer pageIndex, Integer pageSize,
                          String title, PdfStatementsType type) {
        super(accountNumber, startDate, endDate, pageIndex, pageSize, title, type);
    }
}
