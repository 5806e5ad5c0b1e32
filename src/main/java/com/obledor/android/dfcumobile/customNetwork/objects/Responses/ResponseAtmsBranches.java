/*
 * Carries the reply to a locations lookup. Envelope fields pass to ResponseObject, and the
 * "Result" body holds two separate location objects, one for branches and one for ATMs. Callers
 * reach each through the nested result's own getter after getResult.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.dfcumobile.objects.AtmsLocations;
import com.obledor.android.dfcumobile.objects.BranchesLocations;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseAtmsBranches extends ResponseObject {

    @SerializedName("Result")
    private ResponseAtmsBranchesResult Result;

    public ResponseAtmsBranches(ErrorObj error, List<ApiMessages> userMessages, MetaInfoObj metaInfo, String requestId, String responseDate, ProgressObj progress, Boolean success, String responseId, ResponseAtmsBranchesResult Result) {
        super(error, userMessages, metaInfo, requestId, responseDate, progress, success, responseId);
        this.Result = Result;
    }

    /**
     * Inner, non-static class tied to an enclosing ResponseAtmsBranches, so it cannot be built
     * without an outer instance.
     */
    public class ResponseAtmsBranchesResult implements Serializable {
        /**
         * The JSON keys "Branches" and "ATMs" differ from the Java field names, so renaming a
         * field does not affect parsing, while changing the annotation string does.
         */
        @SerializedName("Branches")
        public BranchesLocations branchesLocations;
        @SerializedName("ATMs")
        public AtmsLocations atmsLocations;

        /**
         * Arguments go branches first, then ATMs, the reverse of the getter order below.
         */
        public ResponseAtmsBranchesResult(BranchesLocations branchesLocations, AtmsLocations atmsLocations) {
            this.branchesLocations = branchesLocations;
            this.atmsLocations = atmsLocations;
        }

        public AtmsLocations getAtmsLocations() {
            return atmsLocations;
        }

        public BranchesLocations getBranchesLocations() {
            return branchesLocations;
        }

        public void setAtmsLocations(AtmsLocations atmsLocations) {
            this.atmsLocations = atmsLocations;
        }

        public void setBranchesLocations(BranchesLocations branchesLocations) {
            this.branchesLocations = branchesLocations;
        }
    }

    /**
     * Returns the body as stored; either location object inside may be null when the constructor
     * or setter was given null.
     */
    public ResponseAtmsBranchesResult getResult() {
        return Result;
    }

    public void setResult(ResponseAtmsBranchesResult Result) {
        this.Result = Result;
    }
}
