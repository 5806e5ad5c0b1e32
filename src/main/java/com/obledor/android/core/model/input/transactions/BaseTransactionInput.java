/*
 * Holds the fields every transaction form shares, and subclasses add their own fields on top of
 * them. Subclasses reach these fields through the accessors, except amount, which they write
 * directly. The constructors each fill a different subset and leave the rest null, so values added
 * later in the flow are set through setters: the favourite, credential type, token, cart item,
 * operation id and store-and-forward date. Nothing is validated or copied, so each constructor and
 * setter keeps exactly the reference it is given, the contact detail list included.
 */
package com.obledor.android.core.model.input.transactions;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Base of every transaction's input. Besides what BaseInput carries, it holds the transaction's
 * accounts, currency, amount, description, process date and schedule, and the state the
 * transaction engine adds on the way: the favourite it started from, the credential type and
 * token typed in the authentication step, the cart item being edited, and the operation and date
 * of a store-and-forward submission. The presenters turn the last group into request headers.
 */
public class BaseTransactionInput extends BaseInput {

    private String originAccount;
    private String destinationAccount;
    private ScheduleInput scheduleInput;
    private String currency;
    /**
     * Kept as text, the way the form passed it. Subclasses declare their own typed amount (many as
     * BigDecimal) with its own accessors, so this one has none.
     */
    protected String amount;
    private String description;
    private Date processDate;

    private String favoriteId;
    private String credentialType;
    private String tokenValue;
    private String editCartId;
    private String operationId;
    private Date storeAndForwardDate;

    /**
     * The contact detail values a favourite or a repeated operation was saved with; subclasses
     * read their own fields out of them.
     */
    private List<ContactDetailValue> contactDetails;

    /**
     * Leaves every field null and runs BaseInput's no-argument constructor, for callers that fill
     * each value through setters.
     */
    public BaseTransactionInput() {
    }

    /**
     * Only stores the list and does not read it, so subclasses that decode it must do so after
     * this call. The component tag and extended properties are left to BaseInput's no-argument
     * constructor.
     */
    public BaseTransactionInput(List<ContactDetailValue> contactDetails) {
        this.contactDetails = contactDetails;
    }

    public BaseTransactionInput(ScheduleInput scheduleInput) {
        this.scheduleInput = scheduleInput;
    }

    /**
     * Sets only BaseInput's part, so every transaction field, the schedule included, stays null.
     */
    public BaseTransactionInput(Integer componentTag, List<ExtendedPropertie> extendedProperties) {
        super(componentTag, extendedProperties);
    }

    /**
     * Same as the constructor above, but also keeps the given schedule. The accounts, amount and
     * dates stay null.
     */
    public BaseTransactionInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, ScheduleInput scheduleInput) {
        super(componentTag, extendedProperties);
        this.scheduleInput = scheduleInput;
    }

    /**
     * The amount is stored as the text given, with no parsing or formatting, and no custom extra
     * headers are passed on.
     */
    public BaseTransactionInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String originAccount, String destinationAccount, ScheduleInput scheduleInput, String currency, String amount, String description, Date processDate) {
        super(componentTag, extendedProperties);
        this.originAccount = originAccount;
        this.destinationAccount = destinationAccount;
        this.scheduleInput = scheduleInput;
        this.currency = currency;
        this.amount = amount;
        this.description = description;
        this.processDate = processDate;
    }

    /**
     * Passes customExtraHeaders to BaseInput together with the tag and properties, and the map is
     * handed over as it is.
     */
    public BaseTransactionInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders, String originAccount, String destinationAccount, ScheduleInput scheduleInput, String currency, String amount, String description, Date processDate) {
        super(componentTag, extendedProperties, customExtraHeaders);
        this.originAccount = originAccount;
        this.destinationAccount = destinationAccount;
        this.scheduleInput = scheduleInput;
        this.currency = currency;
        this.amount = amount;
        this.description = description;
        this.processDate = processDate;
    }

    public String getOriginAccount() {
        return originAccount;
    }

    public void setOriginAccount(String originAccount) {
        this.originAccount = originAccount;
    }

    public String getDestinationAccount() {
        return destinationAccount;
    }

    public void setDestinationAccount(String destinationAccount) {
        this.destinationAccount = destinationAccount;
    }

    public ScheduleInput getScheduleInput() {
        return scheduleInput;
    }

    public void setScheduleInput(ScheduleInput scheduleInput) {
        this.scheduleInput = scheduleInput;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getProcessDate() {
        return processDate;
    }

    public void setProcessDate(Date processDate) {
        this.processDate = processDate;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    public String getCredentialType() {
        return credentialType;
    }

    public void setCredentialType(String credentialType) {
        this.credentialType = credentialType;
    }

    public String getTokenValue() {
        return tokenValue;
    }

    /**
     * The token is held as plain text. The toString below leaves it out, along with credentialType
     * and the contact detail list.
     */
    public void setTokenValue(String tokenValue) {
        this.tokenValue = tokenValue;
    }

    public String getEditCartId() {
        return editCartId;
    }

    public void setEditCartId(String editCartId) {
        this.editCartId = editCartId;
    }

    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public Date getStoreAndForwardDate() {
        return storeAndForwardDate;
    }

    public void setStoreAndForwardDate(Date storeAndForwardDate) {
        this.storeAndForwardDate = storeAndForwardDate;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it are seen by this input and
     * by any subclass that reads it later.
     */
    public List<ContactDetailValue> getContactDetails() {
        return contactDetails;
    }

    public void setContactDetails(List<ContactDetailValue> contactDetails) {
        this.contactDetails = contactDetails;
    }

    @Override
    public String toString() {
        // Builds one line in field order. The amount shown is this base text field, so a subclass
        // that keeps its own amount shows it only by overriding this method.
        return "BaseTransactionInput{" +
                "originAccount='" + originAccount + '\'' +
                ", destinationAccount='" + destinationAccount + '\'' +
                ", scheduleInput=" + scheduleInput +
                ", currency='" + currency + '\'' +
                ", amount='" + amount + '\'' +
                ", description='" + description + '\'' +
                ", processDate=" + processDate +
                ", favoriteId='" + favoriteId + '\'' +
                ", editCartId='" + editCartId + '\'' +
                ", operationId='" + operationId + '\'' +
                ", storeAndForwardDate=" + storeAndForwardDate +
                '}';
    }
}
