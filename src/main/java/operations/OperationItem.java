package operations;

import confirmation.TransactionConfirmation;

import java.util.List;

/**
 * The confirmation page of a payment operation: the formatted amount and currency, the detail
 * rows, the favourite id, the title and the icon.
 */
public class OperationItem extends TransactionConfirmation {

    private static final long serialVersionUID = 1L;

    public OperationItem(int transactionType, String amount, String currency, List<?> details, String favoriteId,
                         String description, int imageResource) {
        super(transactionType, amount, currency, null, details, favoriteId, description, imageResource);
    }

    public static OperationItem create(int transactionType, String amount, String currency, List<?> details,
                                       String favoriteId, String description, int imageResource) {
        return new OperationItem(transactionType, amount, currency, details, favoriteId, description, imageResource);
    }
}
