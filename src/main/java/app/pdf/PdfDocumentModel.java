/*
 * Fetches three kinds of PDF document as ResponseBase64 replies and forwards each outcome to its
 * own listener. The constructor takes one listener per request kind. Each load method builds a
 * TaskCallback adapter that calls only its own listener and builds a request body from its input.
 * It then creates NetworkService with the caller's headers merged with the input's custom headers
 * and the encryption flag, and passes the call to the inherited executeTask under the input's
 * component tag. The three request kinds use separate fields, so issuing one does not disturb
 * another's adapter.
 */
package app.pdf;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.pdf.PDFDocumentDetailsInput;
import com.obledor.android.core.model.input.pdf.PDFDocumentOperationInput;
import com.obledor.android.core.model.input.pdf.PDFDocumentTransactionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.pdf.RequestDetailsPdf;
import com.obledor.android.core.model.network.request.pdf.RequestDocumentOperationPdf;
import com.obledor.android.core.model.network.request.pdf.RequestDocumentTransactionsPdf;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class PdfDocumentModel extends BaseServiceActivity {

    private PdfOperationCallback operationCallback;
    private PdfTransactionsCallback transactionsCallback;
    private PdfDetailsCallback detailsCallback;
    /**
     * Each adapter field is replaced on every call to its load method, so only the adapter from
     * the latest call is held here.
     */
    private TaskCallback<ResponseBase64> operationListener;
    private TaskCallback<ResponseBase64> transactionsListener;
    private TaskCallback<ResponseBase64> detailsListener;

    public interface PdfOperationCallback {
        void onOperationSuccess(Response<ResponseBase64> response);

        void onOperationFailed(String message, ErrorObj errorObj);
    }

    public interface PdfTransactionsCallback {
        void onTransactionsSuccess(Response<ResponseBase64> response);

        void onTransactionsFailed(String message, ErrorObj errorObj);
    }

    public interface PdfDetailsCallback {
        void onDetailsSuccess(Response<ResponseBase64> response);

        void onDetailsFailed(String message, ErrorObj errorObj);
    }

    /**
     * A listener is called only by the adapter of its own load method, so it is dereferenced only
     * when that method's request completes.
     */
    public PdfDocumentModel(PdfOperationCallback operationCallback,
                            PdfTransactionsCallback transactionsCallback,
                            PdfDetailsCallback detailsCallback) {
        this.operationCallback = operationCallback;
        this.transactionsCallback = transactionsCallback;
        this.detailsCallback = detailsCallback;
    }

    public void loadDetails(boolean isEncrypted, HashMap<String, String> headers,
                            PDFDocumentDetailsInput input) {
        detailsListener = new TaskCallback<ResponseBase64>() {
            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                detailsCallback.onDetailsFailed(message, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseBase64> call, Response<ResponseBase64> response) {
                detailsCallback.onDetailsSuccess(response);
            }
        };

        // Two fixed string arguments are passed the same way on every details request; the print
        // id, operation number, title and elements come from the input.
        RequestDetailsPdf detailsParams = new RequestDetailsPdf(input.getExtendedProperties(),
                "pdf",
                "GenericProof", input.getPrintId(), input.getOperationNumber(), input.getTitle(),
                input.getElements());

        Call<ResponseBase64> pdfDetailsCall = NetworkService.create(
                mergeMaps(headers, input.getCustomExtraHeaders()), isEncrypted).getDetailsPdf(detailsParams);
        executeTask(input.getComponentTag(), pdfDetailsCall, detailsListener, ResponseBase64.class);
    }

    public void loadOperation(boolean isEncrypted, HashMap<String, String> headers,
                              PDFDocumentOperationInput input) {

        operationListener = new TaskCallback<ResponseBase64>() {
            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                operationCallback.onOperationFailed(message, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseBase64> call, Response<ResponseBase64> response) {
                operationCallback.onOperationSuccess(response);
            }
        };

        // The operation request is built from the input's operation id and subject name plus its
        // extended properties.
        RequestDocumentOperationPdf pdfOperationParams = new RequestDocumentOperationPdf(
                input.getExtendedProperties(), input.getOperationId(), input.getSubjectName());

        // The headers passed in and the input's custom extra headers are combined by the inherited
        // mergeMaps before the service is created.
        Call<ResponseBase64> pdfOperationCall = NetworkService.create(
                mergeMaps(headers, input.getCustomExtraHeaders()), isEncrypted).getDocumentOperationPdf(pdfOperationParams);

        executeTask(input.getComponentTag(), pdfOperationCall, operationListener, ResponseBase64.class);
    }

    public void loadTransactions(boolean isEncrypted, HashMap<String, String> headers,
                                 PDFDocumentTransactionsInput input) {

        transactionsListener = new TaskCallback<ResponseBase64>() {
            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                transactionsCallback.onTransactionsFailed(message, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseBase64> call, Response<ResponseBase64> response) {
                transactionsCallback.onTransactionsSuccess(response);

            }
        };

        // The transactions request carries the title, type and the input's own input value
        // alongside its extended properties.
        RequestDocumentTransactionsPdf transactionsParams = new RequestDocumentTransactionsPdf(
                input.getExtendedProperties(), input.getTitle(), input.getType(), input.getInput());

        Call<ResponseBase64> pdfTransactionsCall = NetworkService.create(
                mergeMaps(headers, input.getCustomExtraHeaders()), isEncrypted).getDocumentTransactionsPdf(transactionsParams);

        // As in the other loads, the call runs through executeTask and its outcome reaches the
        // transactions listener through the adapter above.
        executeTask(input.getComponentTag(), pdfTransactionsCall, transactionsListener, ResponseBase64.class);
    }
}
