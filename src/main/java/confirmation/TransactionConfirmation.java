package confirmation;

import com.obledor.android.core.model.network.request.qrCode.RequestQrCodeGenerator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What the confirmation step of a transaction shows and submits. A form builds it when the user
 * confirms (create / newInstance), hands it to its manager fragment (setOperationHandler), and the
 * confirmation, validation and result steps read it from there: the headline amount and currency
 * (or a header when there is no amount), the key/value rows, the description and image, and the
 * favourite the transaction was started from. After the submission the manager writes the outcome
 * into it (showMessages, showStatus, showStatusMessage), which the result step shows.
 *
 * It travels between fragments as a Serializable argument, so the detail rows must be
 * Serializable too (ObjectDetailValue, ContactDetailValue).
 */
public class TransactionConfirmation implements Serializable {

    private static final long serialVersionUID = 2817245530384513617L;

    /**
     * Status of a transaction that has no outcome yet (not an ErrorType code).
     */
    public static final int NO_STATUS = -1;

    private int transactionType;
    private String amount;
    private String currency;
    private String header;
    private ArrayList<Object> details;
    private String favoriteId;
    private String description;
    private int imageResource;
    private String imageUrl;
    private String operationId;
    private String transactionValue;
    /**
     * Extra attributes of a transaction reopened from an existing one (a pending operation, a
     * favourite); empty for a new transaction.
     */
    private HashMap<String, String> extendedAttributes = new HashMap<>();

    private List<String> messages;
    /**
     * The ErrorType code of the outcome; NO_STATUS until the manager reports one.
     */
    private int status = NO_STATUS;
    private String statusMessage;

    public TransactionConfirmation() {
        this.details = new ArrayList<>();
    }

    public TransactionConfirmation(int transactionType, String amount, String currency, String header, List<?> details,
                                   String favoriteId, String description, int imageResource) {
        this.transactionType = transactionType;
        this.amount = amount;
        this.currency = currency;
        this.header = header;
        this.details = details != null ? new ArrayList<Object>(details) : new ArrayList<>();
        this.favoriteId = favoriteId;
        this.description = description;
        this.imageResource = imageResource;
    }

    /**
     * A transaction with an amount: the formatted amount and its currency head the page.
     */
    public static TransactionConfirmation create(int transactionType, String amount, String currency, List<?> details,
                                                 String favoriteId, String description, int imageResource) {
        return new TransactionConfirmation(transactionType, amount, currency, null, details, favoriteId, description, imageResource);
    }

    /**
     * As create with an amount, for a transaction not started from a favourite.
     */
    public static TransactionConfirmation create(int transactionType, String amount, String currency, List<?> details,
                                                 String description, int imageResource) {
        return new TransactionConfirmation(transactionType, amount, currency, null, details, null, description, imageResource);
    }

    /**
     * A transaction without an amount (a request, a settings change): the header heads the page.
     */
    public static TransactionConfirmation create(int transactionType, String header, List<?> details,
                                                 String description, int imageResource) {
        return new TransactionConfirmation(transactionType, null, null, header, details, null, description, imageResource);
    }

    /**
     * A QR code payment request: amount and currency are those of the request.
     */
    public static TransactionConfirmation create(RequestQrCodeGenerator request, List<?> details, int transactionType) {
        return new TransactionConfirmation(transactionType, request != null ? request.getAmount() : null,
                request != null ? request.getCurrency() : null, null, details, null,
                request != null ? request.getDescription() : null, 0);
    }

    public static TransactionConfirmation newInstance(int transactionType, String amount, String currency, List<?> details,
                                                      String favoriteId, String description, int imageResource) {
        return create(transactionType, amount, currency, details, favoriteId, description, imageResource);
    }

    public static TransactionConfirmation newInstance(int transactionType, String amount, String currency, List<?> details,
                                                      String description, int imageResource) {
        return create(transactionType, amount, currency, details, description, imageResource);
    }

    /**
     * Only detail rows, a description and an image, with no transaction type (a settings change
     * confirmed inside its own flow).
     */
    public static TransactionConfirmation newInstance(List<?> details, String description, int imageResource) {
        return new TransactionConfirmation(0, null, null, null, details, null, description, imageResource);
    }

    /*------------------------- outcome, written by the manager -------------------------*/

    /**
     * The texts of the server's messages, in the order it sent them.
     */
    public void showMessages(List<String> messages) {
        this.messages = messages;
    }

    public void showStatus(int status) {
        this.status = status;
    }

    public void showStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public List<String> getMessages() {
        return messages;
    }

    /**
     * The messages to show on the error page; the same list the server sent.
     */
    public List<String> getErrorMessages() {
        return messages;
    }

    public int getStatus() {
        return status;
    }

    public void setStatusCode(int status) {
        this.status = status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    /*------------------------- what the pages show -------------------------*/

    public int getTransactionType() {
        return transactionType;
    }

    public int getTransactionTypeId() {
        return transactionType;
    }

    /**
     * The transaction type id; pending operations are confirmed under the type of the operation.
     */
    public int getTransactionId() {
        return transactionType;
    }

    /**
     * Names the result page's campaigns: the transaction type as text.
     */
    public String getReference() {
        return String.valueOf(transactionType);
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getHeader() {
        return header;
    }

    public String getDescription() {
        return description;
    }

    public int getImageResource() {
        return imageResource;
    }

    public int getImageResId() {
        return imageResource;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * The key/value rows, as a live list: rows added to it show on the pages that read it later.
     */
    public ArrayList<Object> getDetails() {
        return details;
    }

    public ArrayList<Object> getDetailValues() {
        return details;
    }

    public ArrayList<Object> getKeyValueItems() {
        return details;
    }

    public ArrayList<Object> getValues() {
        return details;
    }

    /**
     * The favourite the transaction was started from; empty or null when there is none.
     */
    public String getFavoriteId() {
        return favoriteId;
    }

    /**
     * The favourite reference the confirmation step checks against the session's favourites.
     */
    public String getFavouriteName() {
        return favoriteId;
    }

    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public HashMap<String, String> getExtendedAttributes() {
        return extendedAttributes;
    }

    public void setExtendedAttributes(HashMap<String, String> extendedAttributes) {
        this.extendedAttributes = extendedAttributes;
    }

    public String getTransactionValue() {
        return transactionValue;
    }

    public void setTransactionValue(String transactionValue) {
        this.transactionValue = transactionValue;
    }
}
