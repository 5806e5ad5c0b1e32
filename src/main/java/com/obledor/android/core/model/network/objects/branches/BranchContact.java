/*
 * Phone, fax and e-mail of a branch, copied by Gson as text, with a getter for each.
 */
package com.obledor.android.core.model.network.objects.branches;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BranchContact implements Serializable {

    /**
     * Fixed id for Java serialization of this class.
     */
    private static final long serialVersionUID = 914033912928811729L;

    /**
     * Text, not a number, so prefixes such as "+" or leading zeros survive.
     */
    @SerializedName("Phone")
    private String phone;
    @SerializedName("Fax")
    private String fax;
    @SerializedName("Email")
    private String email;

    public BranchContact() {
    }

    public String getPhone() {
        return phone;
    }

    public String getFax() {
        return fax;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public String toString() {
        return "BranchContact{" +
                "phone='" + phone + '\'' +
                ", fax='" + fax + '\'' +
                ", email='" + email + '\'' +
                '}';
    }
}
