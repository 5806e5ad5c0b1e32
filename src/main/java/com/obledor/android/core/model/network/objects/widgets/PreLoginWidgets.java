/*
 * Holds one widget entry as decoded by Gson: each field is bound to a JSON key through
 * @SerializedName, and the nested "WidgetAccount" object becomes a WidgetAccount instance. Because
 * the class is Serializable, its WidgetAccount field must be Serializable too, and that class is.
 * compareTo sorts entries by their order value, so sorting a list of them puts the lowest order
 * first.
 */
package com.obledor.android.core.model.network.objects.widgets;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PreLoginWidgets implements Serializable, Comparable<PreLoginWidgets> {

    private static final long serialVersionUID = -370021718284224191L;

    @SerializedName("Id")
    private Integer id;
    @SerializedName("IsVisibleInSystemWidget")
    private Boolean isVisibleInSystemWidget;
    @SerializedName("Name")
    private String name;
    @SerializedName("Order")
    private Integer order;
    @SerializedName("Type")
    private Integer type;
    @SerializedName("WidgetAccount")
    private WidgetAccount widgetAccount;
    @SerializedName("IsVisibleInPreLogin")
    private Boolean isVisibleInPreLogin;
    @SerializedName("Image")
    private String image;

    /**
     * The argument order differs from the field order: isVisibleInPreLogin comes third, before
     * name, so positional callers must pass both visibility flags first.
     */
    public PreLoginWidgets(Integer id, Boolean isVisibleInSystemWidget,
                           Boolean isVisibleInPreLogin, String name,
                           Integer order, Integer type, WidgetAccount widgetAccount, String image) {
        this.id = id;
        this.isVisibleInSystemWidget = isVisibleInSystemWidget;
        this.name = name;
        this.order = order;
        this.type = type;
        this.widgetAccount = widgetAccount;
        this.isVisibleInPreLogin = isVisibleInPreLogin;
        this.image = image;
    }

    /**
     * Leaves every field null until the setters or Gson fill them in.
     */
    public PreLoginWidgets() {
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public Integer getOrder() {
        return order;
    }

    public Integer getType() {
        return type;
    }

    public Boolean getVisibleInPreLogin() {
        return isVisibleInPreLogin;
    }

    public Boolean getVisibleInSystemWidget() {
        return isVisibleInSystemWidget;
    }

    public WidgetAccount getWidgetAccount() {
        return widgetAccount;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setVisibleInPreLogin(Boolean visibleInPreLogin) {
        isVisibleInPreLogin = visibleInPreLogin;
    }

    public void setVisibleInSystemWidget(Boolean visibleInSystemWidget) {
        isVisibleInSystemWidget = visibleInSystemWidget;
    }

    public void setWidgetAccount(WidgetAccount widgetAccount) {
        this.widgetAccount = widgetAccount;
    }


    /**
     * Compares the unboxed order values, so a null order on either side throws
     * NullPointerException. Example: this order 2 and other order 5 give -1, which places this
     * entry first; equal orders give 0.
     */
    @Override
    public int compareTo(PreLoginWidgets o) {
        if (o.getOrder() > getOrder())
            return -1;
        else if (o.getOrder() < getOrder())
            return 1;
        else
            return 0;
    }
}
