/*
 * Wraps a cardless payment response as a TransferResult and copies the voucher reference, secret
 * code and transaction reference from its result when it is built.
 */
package app.cardless;

import results.TransferResult;

import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCardless;

public class CardlessResponse extends TransferResult {

    private String voucherReference;
    private String secretCode;
    private String transactionReference;
    /**
     * cardless.getResult() must not be null. The three values are read once here and never
     * refreshed.
     */
    public CardlessResponse(ResponseCardless cardless) {
        super(cardless);
        voucherReference = cardless.getResult().getVoucherReference();
        secretCode = cardless.getResult().getSecretCode();
        transactionReference = cardless.getResult().getTransactionReference();
    }

    public String getSecretCode() {
        return secretCode;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public String getVoucherReference() {
        return voucherReference;
    }
}
