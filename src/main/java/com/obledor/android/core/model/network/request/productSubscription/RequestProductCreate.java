/*
 * Gson request body with a product id and a force flag, sent under the keys ProductId and Force,
 * plus the extended properties passed up to RequestObject.
 */
package com.obledor.android.core.model.network.request.productSubscription;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

/**
 * Starts the subscription flow of a product. force starts a new one even if one is pending.
 */
public class RequestProductCreate extends RequestObject {

    /**
     * A boxed Integer, so a missing product id stays null instead of becoming 0.
     */
    @SerializedName("ProductId")
    private Integer productId;
    /**
     * Force is a boxed Boolean, so it has three states: true, false, and null when the caller
     * leaves it unset.
     */
    @SerializedName("Force")
    private Boolean force;

    public RequestProductCreate(List<ExtendedPropertie> extendedProperties, Integer productId, Boolean force) {
        super(extendedProperties);
        this.productId = productId;
        this.force = force;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Boolean getForce() {
        return force;
    }

    public void setForce(Boolean force) {
        this.force = force;
    }

    @Override
    public String toString() {
        return "RequestProductCreate{" +
                "productId=" + productId +
                ", force=" + force +
                '}';
    }
}
