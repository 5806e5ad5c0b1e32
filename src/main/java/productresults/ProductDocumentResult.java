package productresults;

import com.obledor.android.core.model.network.objects.productSubscription.ProductDocument;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductGetDocument;

import java.io.Serializable;

/**
 * One document of a product subscription (a contract to read and accept during onboarding), as
 * fetched by its instance and document ids. The document stays null when the response has none.
 */
public class ProductDocumentResult implements Serializable {

    private static final long serialVersionUID = -2300431894766245180L;

    private ProductDocument document;

    public ProductDocumentResult(ResponseProductGetDocument response) {
        if (response != null && response.getResult() != null) {
            this.document = response.getResult().getDocument();
        }
    }

    public ProductDocument getDocument() {
        return document;
    }
}
