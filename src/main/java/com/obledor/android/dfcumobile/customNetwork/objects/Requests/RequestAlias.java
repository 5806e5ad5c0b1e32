/*
 * Wraps a single alias string in a request object that Gson writes under the lowercase key alias,
 * with no accessor to read it back.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.google.gson.annotations.SerializedName;

public class RequestAlias extends RequestObject {

    @SerializedName("alias")
    private String aliasValue;

    public RequestAlias(String aliasValue) {
        this.aliasValue = aliasValue;
    }
}
