/*
 * Models a reply whose payload, under "Result", is a single nullable availability flag read from
 * the key "isAvailableUser". The outer class forwards the envelope values to its superclass and
 * exposes the payload through getResult().
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseUserBlackListDetails extends ResponseObject{

    @SerializedName("Result")
    private ResponseUserBlackListDetailsResult Result;

    public ResponseUserBlackListDetails(ErrorObj error, List<ApiMessages> messages, MetaInfoObj meta, String sessionId, String requestDate, ProgressObj progressObj, Boolean success, String hashKey, ResponseUserBlackListDetailsResult Result) {
        super(error, messages, meta, sessionId, requestDate, progressObj, success, hashKey);
        this.Result = Result;
    }

    public ResponseUserBlackListDetailsResult getResult() {
        return Result;
    }

    public void setResult(ResponseUserBlackListDetailsResult Result) {
        this.Result = Result;
    }

    /**
     * An inner, non-static class: each instance keeps a reference to an enclosing
     * ResponseUserBlackListDetails, and code outside needs an outer instance to create one, as
     * outer.new ResponseUserBlackListDetailsResult(flag).
     */
    public class ResponseUserBlackListDetailsResult implements Serializable {
        /**
         * The JSON key starts lowercase while the field starts uppercase; only the key has to
         * match the reply. Being a Boolean, the value is null when the key is absent.
         */
        @SerializedName("isAvailableUser")
        private Boolean IsAvailableUser;

        public ResponseUserBlackListDetailsResult(Boolean IsAvailableUser) {
            this.IsAvailableUser = IsAvailableUser;
        }

        public Boolean getIsAvailableUser() {
            return IsAvailableUser;
        }

        public void setIsAvailableUser(Boolean IsAvailableUser) {
            this.IsAvailableUser = IsAvailableUser;
        }
    }
}
