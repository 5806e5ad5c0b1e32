/*
 * Extends TransactionResult with the Umeme receipt fields of a payment response: it passes the
 * whole response to the parent constructor and exposes each extra field through a getter.
 */
package app.payments;

import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUmemePayment;

import app.results.TransactionResult;

public class UmemePaymentOutput extends TransactionResult {

    private String remainingCredit;
    private String receiptNumber;
    private String prepaidToken;
    private String tokenValue;
    private String tax;
    private String favouriteDraftId;

    public UmemePaymentOutput(ResponseUmemePayment response) {
        super(response);
        // Each value is read through getResult() again, from public fields except the draft id, so
        // the result must be non-null; the strings are kept as received, with no formatting.
        this.remainingCredit = response.getResult().RemainingCredit;
        this.receiptNumber = response.getResult().ReceiptNumber;
        this.prepaidToken = response.getResult().PrepaidToken;
        this.tokenValue = response.getResult().TokenValue;
        this.tax = response.getResult().Tax;
        this.favouriteDraftId = response.getResult().getFavouriteDraftId();
    }

    public String getFavouriteDraftId() {
        return favouriteDraftId;
    }

    public String getPrepaidToken() {
        return prepaidToken;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public String getRemainingCredit() {
        return remainingCredit;
    }

    public String getTax() {
        return tax;
    }

    public String getTokenValue() {
        return tokenValue;
    }
}
