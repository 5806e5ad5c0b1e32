/*
 * Models the Gson-parsed reply that delivers one document of a product subscription. The envelope
 * goes to ResponseObject, and "Result" becomes ResponseProductGetDocumentResult with the id, name,
 * MIME type and content. The content stays as received text, and toString masks it so that logging
 * the result does not print it.
 */
package com.obledor.android.core.model.network.response.productSubscription;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.List;

/**
 * A document of a product subscription, its content as base64 text.
 */
public class ResponseProductGetDocument extends ResponseObject {

    /**
     * Must stay the same for Java serialization to read earlier stored instances.
     */
    private static final long serialVersionUID = 324631226347158272L;

    /**
     * Bound to "Result"; null when absent.
     */
    @SerializedName("Result")
    private ResponseProductGetDocumentResult result;

    public ResponseProductGetDocument(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseProductGetDocumentResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseProductGetDocumentResult getResult() {
        return result;
    }

    public void setResult(ResponseProductGetDocumentResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseProductGetDocument{" +
                "result=" + result +
                '}';
    }

    public static class ResponseProductGetDocumentResult extends ResponseResultObject {

        private static final long serialVersionUID = 1128160122938553977L;

        /**
         * Kept as a String, so the id text is stored exactly as sent, with no numeric parsing.
         */
        @SerializedName("DocumentId")
        private String documentId;
        @SerializedName("Name")
        private String name;
        /**
         * Stored as sent; this class does not check it against the content.
         */
        @SerializedName("MimeType")
        private String mimeType;
        /**
         * Left undecoded here. The whole text stays in memory as long as this object does, so a
         * large document costs memory until the result is dropped.
         */
        @SerializedName("Document")
        private String document;

        /**
         * Stores all four values without checks; any of them may be null.
         */
        public ResponseProductGetDocumentResult(List<ExtendedPropertie> extendedProperties, String documentId, String name, String mimeType, String document) {
            super(extendedProperties);
            this.documentId = documentId;
            this.name = name;
            this.mimeType = mimeType;
            this.document = document;
        }

        public String getDocumentId() {
            return documentId;
        }

        public void setDocumentId(String documentId) {
            this.documentId = documentId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMimeType() {
            return mimeType;
        }

        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        public String getDocument() {
            return document;
        }

        public void setDocument(String document) {
            this.document = document;
        }

        @Override
        public String toString() {
            // Masks the content: a non-null document, even a very large one, prints as
            // "document=<hidden>", and a null one prints as "document=null". The other strings are
            // quoted, so a null name prints as "name='null'".
            return "ResponseProductGetDocumentResult{" +
                    "documentId='" + documentId + '\'' +
                    ", name='" + name + '\'' +
                    ", mimeType='" + mimeType + '\'' +
                    ", document=" + (document != null ? "<hidden>" : null) +
                    '}';
        }
    }
}
