/*
 * Models a reply carrying four device-check flags under "Result". It uses the five-argument
 * superclass constructor, which takes success before meta and has no requestDate, progressObj or
 * hashKey.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseValidateAttestation extends ResponseObject {

    /**
     * The field and its nested type share the name Result; Java tells them apart by context, and
     * from other files the type is written ResponseValidateAttestation.Result.
     */
    @Expose
    @SerializedName("Result")
    private Result Result;

    /**
     * The argument order is error, messages, success, meta, sessionId, Result, which differs from
     * the other response constructors in this package.
     */
    public ResponseValidateAttestation(ErrorObj error, List<ApiMessages> messages, Boolean success, MetaInfoObj meta, String sessionId, Result Result) {
        super(error, messages, success, meta, sessionId);
        this.Result = Result;
    }

    public Result getResult() {
        return this.Result;
    }

    public void setResult(Result Result) {
        this.Result = Result;
    }


    /**
     * Has no declared constructor, so it gets the implicit no-argument one; all four flags are
     * primitive booleans and stay false when their key is missing.
     */
    public static class Result implements Serializable {
        @SerializedName("IsDeviceWithCustomROM")
        private boolean IsDeviceWithCustomROM;
        @SerializedName("IsInternalError")
        private boolean IsInternalError;
        @SerializedName("IsUnlockedBootloader")
        private boolean IsUnlockedBootloader;
        @Expose
        @SerializedName("IsValidSignature")
        private boolean IsValidSignature;

        public boolean isDeviceWithCustomROM() {
            return this.IsDeviceWithCustomROM;
        }

        public boolean isInternalError() {
            return this.IsInternalError;
        }

        public boolean isUnlockedBootloader() {
            return this.IsUnlockedBootloader;
        }

        public boolean isValidSignature() {
            return this.IsValidSignature;
        }

        public void setDeviceWithCustomROM(boolean deviceWithCustomROM) {
            this.IsDeviceWithCustomROM = deviceWithCustomROM;
        }

        public void setInternalError(boolean internalError) {
            this.IsInternalError = internalError;
        }

        public void setUnlockedBootloader(boolean unlockedBootloader) {
            this.IsUnlockedBootloader = unlockedBootloader;
        }

        public void setValidSignature(boolean validSignature) {
            this.IsValidSignature = validSignature;
        }
    }
}
