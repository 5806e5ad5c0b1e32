/*
 * Asks for a user's login questions by sending one alias, keyed "UserAlias", together with the
 * extended properties held by RequestObject.
 */
package com.obledor.android.core.model.network.request.login;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestUserLoginQuestions extends RequestObject {

    @SerializedName("UserAlias")
    private String userAlias;

    public RequestUserLoginQuestions(List<ExtendedPropertie> extendedProperties, String userAlias) {
        super(extendedProperties);
        this.userAlias = userAlias;
    }

    public String getUserAlias() {
        return userAlias;
    }

    public void setUserAlias(String userAlias) {
        this.userAlias = userAlias;
    }

    @Override
    public String toString() {
        // The alias prints in full and quoted, and the extended properties are omitted.
        return "RequestUserLoginQuestions{" +
                "userAlias='" + userAlias + '\'' +
                '}';
    }
}
