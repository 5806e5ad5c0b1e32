package approvals;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import v2.BaseCallback;
import productresults.ProductDocumentResult;

/**
 * Delivers either the loaded product document result or a friendly message with the error.
 */
public interface ProductGetDocumentView extends BaseCallback {

    void onDataLoaded(ProductDocumentResult productDocumentResult);

    void onError(String friendlyMessage, ErrorObj error);
}
