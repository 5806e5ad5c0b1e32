/*
 * Downloads one product document, identified by instance id and document id, and reports it to the
 * listener given at construction. getDocument merges the caller's headers with the input's extra
 * headers and passes them to NetworkService. It then runs the call through executeTask with a
 * callback. On failure the callback sends the error's message, or a generic server error with code
 * "8" when no error object came back. On success it forwards the full Response only when the body
 * is present and otherwise reports that same generic error.
 */
package app.productsubscription;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.onBoarding.GetDocumentsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductGetDocument;

import java.util.HashMap;

import app.resources.StringResources;

import retrofit2.Call;
import retrofit2.Response;

public class ProductDocumentModel extends BaseServiceActivity {

    public interface ProductDocumentListener {
        void onDocumentSuccess(Response<ResponseProductGetDocument> body);

        void onDocumentFailed(String resultDescription, ErrorObj errorObj);
    }

    private ProductDocumentListener listener;

    public ProductDocumentModel(ProductDocumentListener callbackListener) {
        this.listener = callbackListener;
    }

    public void getDocument(GetDocumentsInput input, HashMap<String, String> hashMap, boolean isCache) {
        // The instance id and document id are the call's only arguments, and no request object is
        // built.
        Call<ResponseProductGetDocument> call = NetworkService.create(mergeMaps(hashMap, input.getCustomExtraHeaders()), isCache).getProductDocument(input.getInstanceId(), input.getDocumentId());

        TaskCallback<ResponseProductGetDocument> taskCallback = new TaskCallback<ResponseProductGetDocument>() {
            @Override
            public void onTaskFailed(String resultDescription, ErrorObj errorObj) {
                // The resultDescription from executeTask is ignored. The message always comes from
                // the error object, whether received or substituted.
                if (errorObj != null) {
                    listener.onDocumentFailed(errorObj.getMessage(), errorObj);
                } else {
                    errorObj = new ErrorObj("8", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_generic_server_error_message), null, false);
                    listener.onDocumentFailed(errorObj.getMessage(), errorObj);
                }
            }

            @Override
            public void onTaskSuccess(Call<ResponseProductGetDocument> call, Response<ResponseProductGetDocument> body) {
                // The listener receives the whole Response, but only after the body has been
                // confirmed present.
                if (body.body() != null) {
                    listener.onDocumentSuccess(body);
                } else {
                    ErrorObj errorObj = new ErrorObj("8", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_generic_server_error_message), null, false);
                    listener.onDocumentFailed(errorObj.getMessage(), errorObj);
                }
            }
        };

        executeTask(input.getComponentTag(), call, taskCallback, ResponseProductGetDocument.class);
    }
}
