/*
 * Request body asking for customer products filtered by a list of integer type codes, sent under
 * "types" alongside RequestObject's extended properties. The *_TAG constants name the codes, and
 * ALL_TYPES_OF_PRODUCTS offers a ready-made list of them.
 */
package com.obledor.android.core.model.network.request.customerProducts;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RequestCustomerProducts extends RequestObject {

    private static final long serialVersionUID = 3718608617669294805L;

    @SerializedName("types")
    private List<Integer> types;

    public static final int SAVING_ACCOUNT_TAG = 1;
    public static final int CREDIT_CARD_TAG = 2;
    public static final int DEBIT_CARD_TAG = 3;
    public static final int CHEQUEBOOK_TAG = 8;
    public static final int LOAN_TAG = 12;
    public static final int TERM_DEPOSIT_TAG = 17;
    public static final int CURRENT_ACCOUNT_TAG = 18;
    public static final int PREPAID_CARD_TAG = 19;

    /**
     * Filled through an anonymous subclass's initializer block with six of the eight tags;
     * CHEQUEBOOK_TAG and TERM_DEPOSIT_TAG are left out. The field is public, static and not final,
     * and the list is mutable, so any change made through it is seen by every user.
     */
    public static ArrayList<Integer> ALL_TYPES_OF_PRODUCTS = new ArrayList<Integer>() {
        {
            add(CURRENT_ACCOUNT_TAG);
            add(SAVING_ACCOUNT_TAG);
            add(DEBIT_CARD_TAG);
            add(CREDIT_CARD_TAG);
            add(PREPAID_CARD_TAG);
            add(LOAN_TAG);
        }
    };

    public RequestCustomerProducts(List<ExtendedPropertie> extendedProperties, List<Integer> types) {
        super(extendedProperties);
        this.types = types;
    }

    public List<Integer> getTypes() {
        return types;
    }

    public void setTypes(List<Integer> types) {
        this.types = types;
    }

    @Override
    public String toString() {
        return "RequestCustomerProducts{" +
                "types=" + types +
                '}';
    }
}
