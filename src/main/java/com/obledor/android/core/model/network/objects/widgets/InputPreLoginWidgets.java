/*
 * Builds the body sent to change a widget in one of two ways: empty through the no-argument
 * constructor and then filled with the setters, or copied from a received PreLoginWidgets and then
 * adjusted before sending. Gson writes each field under the key in its annotation. No setter
 * exists for id or order, so only the copying constructor sets them, and a widget built from
 * scratch goes out with both null.
 */
package com.obledor.android.core.model.network.objects.widgets;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Widget settings sent when the customer creates, edits or removes a pre-login / home screen widget.
 */
public class InputPreLoginWidgets implements Serializable {

    private static final long serialVersionUID = 1202832958648015118L;

    @SerializedName("Id")
    private Integer id;
    @SerializedName("Name")
    private String name;
    @SerializedName("Type")
    private Integer type;
    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("IsVisibleInPreLogin")
    private Boolean visibleInPreLogin;
    @SerializedName("IsVisibleInSystemWidget")
    private Boolean visibleInSystemWidget;
    @SerializedName("IsPercentage")
    private Boolean percentage;
    /**
     * Copied from the widget's account together with the account number and the percentage flag;
     * left null when the widget has no account.
     */
    @SerializedName("ValueForPercentage")
    private Double valueForPercentage;
    @SerializedName("Order")
    private Integer order;

    public InputPreLoginWidgets() {
    }

    public Integer getId() {
        return id;
    }

    /**
     * Setters return nothing and change this instance in place, so one object can be adjusted step
     * by step before it is sent.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setVisibleInPreLogin(Boolean visibleInPreLogin) {
        this.visibleInPreLogin = visibleInPreLogin;
    }

    public void setVisibleInSystemWidget(Boolean visibleInSystemWidget) {
        this.visibleInSystemWidget = visibleInSystemWidget;
    }

    public void setPercentage(Boolean percentage) {
        this.percentage = percentage;
    }

    public void setValueForPercentage(Double valueForPercentage) {
        this.valueForPercentage = valueForPercentage;
    }

    /**
     * Settings of an existing widget, to be changed and sent back.
     */
    public InputPreLoginWidgets(PreLoginWidgets widget) {
        // The source widget must not be null, because its getters are called without a check.
        this.id = widget.getId();
        this.name = widget.getName();
        this.type = widget.getType();
        this.order = widget.getOrder();
        this.visibleInPreLogin = widget.getVisibleInPreLogin();
        this.visibleInSystemWidget = widget.getVisibleInSystemWidget();
        // A widget without a linked account leaves the account number, percentage flag and
        // percentage value null instead of failing on a null account.
        if (widget.getWidgetAccount() != null) {
            this.accountNumber = widget.getWidgetAccount().getAccountNumber();
            this.percentage = widget.getWidgetAccount().getPercentage();
            this.valueForPercentage = widget.getWidgetAccount().getValueForPercentage();
        }
    }

    @Override
    public String toString() {
        return "InputPreLoginWidgets{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", accountNumber='" + accountNumber + '\'' +
                ", visibleInPreLogin=" + visibleInPreLogin +
                ", visibleInSystemWidget=" + visibleInSystemWidget +
                ", percentage=" + percentage +
                ", valueForPercentage=" + valueForPercentage +
                '}';
    }
}
