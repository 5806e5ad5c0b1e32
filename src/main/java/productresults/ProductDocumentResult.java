package productresults;

import com.obledor.android.core.model.network.response.productSubscription.ResponseProductGetDocument;

import java.io.Serializable;

/**
 * One document of a product subscription (a contract to read and accept during onboarding), as
 * fetched by its instance and document ids. The document stays null when the response has none.
 */
public class ProductDocumentResult implements Serializable {

    private static final long serialVersionUID = -2300431894766245180L;

    private Document document;

    public ProductDocumentResult(ResponseProductGetDocument response) {
        if (response != null && response.getResult() != null) {
            ResponseProductGetDocument.ResponseProductGetDocumentResult result = response.getResult();
            this.document = new Document(result.getDocumentId(), result.getName(), result.getMimeType(), result.getDocument());
        }
    }

    public Document getDocument() {
        return document;
    }

    /**
     * The fetched file: the id the contract list knows it by, its file name and type, and its
     * content as the server sent it (Base64 text).
     */
    public static class Document implements Serializable {

        private static final long serialVersionUID = 5514905226337381620L;

        private final String externalId;
        private final String filename;
        private final String mimeType;
        private final String documentData;

        public Document(String externalId, String filename, String mimeType, String documentData) {
            this.externalId = externalId;
            this.filename = filename;
            this.mimeType = mimeType;
            this.documentData = documentData;
        }

        public String getExternalId() {
            return externalId;
        }

        public String getFilename() {
            return filename;
        }

        public String getMimeType() {
            return mimeType;
        }

        public String getDocumentData() {
            return documentData;
        }
    }
}
