/*
 * Carries the two values a product subscription start needs, the product id and the force flag,
 * alongside the tag, extended properties and extra headers handed to BaseInput.
 */
package com.obledor.android.core.model.input.productSubscription;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * Starts the subscription of a product (an onboarding instance); force restarts it when one is
 * already open.
 */
public class ProductCreateInput extends BaseInput {

    private Integer productId;
    /**
     * Boxed, so it may be null as well as true or false; the class itself applies no default.
     */
    private Boolean force;

    /**
     * The first three arguments go unchanged to the three-argument BaseInput constructor before
     * the two fields are set.
     */
    public ProductCreateInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders, Integer productId, Boolean force) {
        super(componentTag, extendedProperties, customExtraHeaders);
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
        return "ProductCreateInput{" +
                "productId=" + productId +
                ", force=" + force +
                '}';
    }
}
