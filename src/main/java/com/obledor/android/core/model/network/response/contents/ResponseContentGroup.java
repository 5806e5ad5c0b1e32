/*
 * Holds every content item of a content group, in list order, read from JSON. The envelope goes to
 * ResponseObject. The items sit under "Content" inside the nested Result. Each element is a
 * ResponseContent.ResponseContentResult, so each item is decoded with the same keys as a
 * single-content reply.
 */
package com.obledor.android.core.model.network.response.contents;

import com.google.gson.annotations.SerializedName;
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
 * All contents of one module (a content group), in the order the server lists them.
 */
public class ResponseContentGroup extends ResponseObject {

    private static final long serialVersionUID = 261826325196468416L;

    /**
     * Exact-case key; without a match Gson leaves the result null.
     */
    @SerializedName("Result")
    private ResponseContentGroupResult result;

    public ResponseContentGroup(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseContentGroupResult result) {
        // Only the result is stored locally; the envelope is handled by ResponseObject.
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseContentGroupResult getResult() {
        return result;
    }

    public void setResult(ResponseContentGroupResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseContentGroup{" +
                "result=" + result +
                '}';
    }

    public static class ResponseContentGroupResult extends ResponseResultObject {

        private static final long serialVersionUID = 253887050473037100L;

        /**
         * Elements reuse ResponseContent's nested type, so each item also carries its own
         * extendedProperties through ResponseResultObject.
         */
        @SerializedName("Content")
        private ArrayList<ResponseContent.ResponseContentResult> content;

        public ResponseContentGroupResult(List<ExtendedPropertie> extendedProperties, ArrayList<ResponseContent.ResponseContentResult> content) {
            super(extendedProperties);
            this.content = content;
        }

        /**
         * The live list is returned, so its order, which callers may rely on, is changed by any
         * in-place sort.
         */
        public ArrayList<ResponseContent.ResponseContentResult> getContent() {
            return content;
        }

        public void setContent(ArrayList<ResponseContent.ResponseContentResult> content) {
            this.content = content;
        }

        @Override
        public String toString() {
            // The output nests every item's full toString, including each ValueAsHtml, so a large
            // group gives a long string.
            return "ResponseContentGroupResult{" +
                    "content=" + content +
                    '}';
        }
    }
}
