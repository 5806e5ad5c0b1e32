/*
 * Carries a single CustomDFCUAccountSaving object read from the JSON key Result, alongside the
 * common envelope that the constructor hands to ResponseObject.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.dfcumobile.objects.savingccounts.CustomDFCUAccountSaving;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseGetDFCUAccounts extends ResponseObject {

    /**
     * Gson fills this field from the key Result; it stays null whenever the constructor is given
     * null.
     */
    @SerializedName("Result")
    private CustomDFCUAccountSaving result;

    /**
     * Forwards the envelope arguments to the superclass in order, then stores the account object
     * exactly as passed.
     */
    public ResponseGetDFCUAccounts(ErrorObj error, List<ApiMessages> apiMessagesList, MetaInfoObj metaInfoObj, String objectReference, String executionTime, ProgressObj progress, Boolean completedSuccessfully, String exceptionsTrace, CustomDFCUAccountSaving result) {
        super(error, apiMessagesList, metaInfoObj, objectReference, executionTime, progress, completedSuccessfully, exceptionsTrace);
        this.result = result;
    }

    public CustomDFCUAccountSaving getResult() {
        return result;
    }

    public void setResult(CustomDFCUAccountSaving result) {
        this.result = result;
    }


}
