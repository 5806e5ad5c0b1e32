package operations;

import confirmation.TransactionConfirmation;

import java.util.List;

/**
 * The confirmation page of a payment operation: the formatted amount and currency, the detail
 * rows, the favourite id, the title and the icon.
 */
public class PaymentConfirmation extends TransactionConfirmation {

    private static final long serialVersionUID = 1L;

    public PaymentConfirmation(int transactionType, String amount, String currency, List<?> details, String favoriteId,
                         String description, int imageResource) {
        super(transactionType, amount, currency, null, details, favoriteId, description, imageResource);
    }

    public static PaymentConfirmation create(int transactionType, String amount, String currency, List<?> details,
                                       String favoriteId, String description, int imageResource) {
        return new PaymentConfirmation(transactionType, amount, currency, details, favoriteId, description, imageResource);
    }
}
