/*
 * Maps a response whose JSON key Result is a plain array of CustomizeAccountOpening entries, with
 * no wrapping object, alongside the envelope passed to ResponseObject.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.dfcumobile.objects.CustomizeAccountOpening;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseGetAccountsOpening extends ResponseObject {


    /**
     * Because Result is a JSON array here, Gson builds this List directly, with no nested result
     * class.
     */
    @SerializedName("Result")
    private List<CustomizeAccountOpening> result;

    /**
     * Passes the envelope values to the superclass in order, then stores the list without copying
     * it.
     */
    public ResponseGetAccountsOpening(ErrorObj error, List<ApiMessages> apiMessagesList, MetaInfoObj metaInfoObj, String objectReference, String executionTime, ProgressObj progress, Boolean completedSuccessfully, String exceptionsTrace, List<CustomizeAccountOpening> result) {
        super(error, apiMessagesList, metaInfoObj, objectReference, executionTime, progress, completedSuccessfully, exceptionsTrace);
        this.result = result;
    }

    public List<CustomizeAccountOpening> getResult() {
        return result;
    }

    public void setResult(List<CustomizeAccountOpening> result) {
        this.result = result;
    }


}
