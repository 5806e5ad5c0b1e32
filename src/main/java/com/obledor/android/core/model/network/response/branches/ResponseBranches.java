/*
 * Models the server's list of bank branches. Gson maps "Result" to the nested
 * ResponseBranchesResult and its "ListBranches" array to Branch objects. The reply's shared fields
 * are handed to ResponseObject, and the extended properties to ResponseResultObject.
 */
package com.obledor.android.core.model.network.response.branches;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.branches.Branch;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The bank's branches (and ATMs) with their addresses, contacts and coordinates.
 */
public class ResponseBranches extends ResponseObject {

    /**
     * Serialization version id for this reply.
     */
    private static final long serialVersionUID = 600232718165465410L;

    /**
     * Stays null if the reply has no "Result" key; callers check it before reaching the list.
     */
    @SerializedName("Result")
    private ResponseBranchesResult result;

    public ResponseBranches(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseBranchesResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseBranchesResult getResult() {
        return result;
    }

    public void setResult(ResponseBranchesResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints the result only, leaving out the inherited reply fields.
        return "ResponseBranches{" +
                "result=" + result +
                '}';
    }

    public static class ResponseBranchesResult extends ResponseResultObject {

        private static final long serialVersionUID = 249208338731822199L;

        /**
         * A missing "ListBranches" key leaves null, while an empty array gives an empty list.
         */
        @SerializedName("ListBranches")
        private ArrayList<Branch> listBranches;

        public ResponseBranchesResult(List<ExtendedPropertie> extendedProperties, ArrayList<Branch> listBranches) {
            super(extendedProperties);
            this.listBranches = listBranches;
        }

        /**
         * Returns the held list, not a copy, so a caller that sorts or filters it in place changes
         * this result.
         */
        public ArrayList<Branch> getListBranches() {
            return listBranches;
        }

        public void setListBranches(ArrayList<Branch> listBranches) {
            this.listBranches = listBranches;
        }

        @Override
        public String toString() {
            // Each branch is printed through its own toString, so a long list gives long text.
            return "ResponseBranchesResult{" +
                    "listBranches=" + listBranches +
                    '}';
        }
    }
}
