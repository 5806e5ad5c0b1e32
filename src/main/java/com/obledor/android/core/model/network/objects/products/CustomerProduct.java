/*
 * Represents one customer product as Gson reads it from JSON: numbers, name, numeric type and
 * status, currency, balances and display flags. Only isVisible can change after reading, through
 * setIsVisible. compareTo orders products by Order, so a list sorted with Collections.sort, for
 * example, puts products that lack an Order at the end. The status ids pair with
 * CoreProductStatus.
 */
package com.obledor.android.core.model.network.objects.products;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Product of the customer (current account, savings, card, loan...) as listed by the products
 * service. Balances stay the strings the server sent. Products sort by their Order.
 */
public class CustomerProduct implements Serializable, Comparable<CustomerProduct> {

    private static final long serialVersionUID = 3056661342126718317L;

    @SerializedName("Id")
    private String id;
    @SerializedName("Number")
    private String number;
    @SerializedName("ExternalNumber")
    private String externalNumber;
    @SerializedName("DisplayNumber")
    private String displayNumber;
    @SerializedName("Name")
    private String name;
    @SerializedName("Type")
    private Integer type;
    @SerializedName("Status")
    private Integer status;
    @SerializedName("Currency")
    private String currency;
    /**
     * Both balances stay strings as sent, so any parsing has to follow the server's number format.
     */
    @SerializedName("Balance")
    private String balance;
    @SerializedName("AvailableBalance")
    private String avaibleBalance;
    @SerializedName("BranchId")
    private String branchId;
    /**
     * Boxed flags; getDefault and getVisible return null when the key is absent.
     */
    @SerializedName("IsDefault")
    private Boolean isDefault;
    @SerializedName("IsVisible")
    private Boolean isVisible;
    @SerializedName("Order")
    private Integer order;

    public CustomerProduct() {
    }

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getExternalNumber() {
        return externalNumber;
    }

    public String getDisplayNumber() {
        return displayNumber;
    }

    public String getName() {
        return name;
    }

    public Integer getType() {
        return type;
    }

    public Integer getStatus() {
        return status;
    }

    public String getCurrency() {
        return currency;
    }

    public String getBalance() {
        return balance;
    }

    public String getAvaibleBalance() {
        return avaibleBalance;
    }

    public String getBranchId() {
        return branchId;
    }

    public Boolean getDefault() {
        return isDefault;
    }

    public Boolean getVisible() {
        return isVisible;
    }

    public void setIsVisible(Boolean isVisible) {
        this.isVisible = isVisible;
    }

    /**
     * Ascending by Order; products without an Order come last.
     */
    @Override
    public int compareTo(CustomerProduct other) {
        // A null order sorts after any set order, and two null orders compare equal, so a stable
        // sort such as Collections.sort keeps their relative order. Example: orders 2, null, 1
        // sort to 1, 2, null.
        if (order == null) {
            return other.order == null ? 0 : 1;
        }
        // other is dereferenced on every path, so comparing with a null product throws
        // NullPointerException.
        if (other.order == null) {
            return -1;
        }
        return order.compareTo(other.order);
    }

    /**
     * Status ids of a product.
     */
    public enum CoreProductStatus {
        /**
         * The ids match the integer Status field; there is no fromId here, unlike
         * Operation.OperationStatusType, so a status is matched by comparing it with id().
         */
        ACTIVE(1),
        INACTIVE(2);

        private final int id;

        CoreProductStatus(int id) {
            this.id = id;
        }

        public int id() {
            return id;
        }
    }

    @Override
    public String toString() {
        // Leaves out the balances, branch, flags and order.
        return "CustomerProduct{" +
                "id='" + id + '\'' +
                ", number='" + number + '\'' +
                ", externalNumber='" + externalNumber + '\'' +
                ", displayNumber='" + displayNumber + '\'' +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", status=" + status +
                ", currency='" + currency + '\'' +
                '}';
    }
}
