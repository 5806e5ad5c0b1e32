/*
 * Uploads a customer image given as a Base64 string and reports the outcome to a single listener.
 * The model is its own TaskCallback. updateImage builds the request, creates a service from the
 * merged headers and the two-factor flag, and passes itself to the inherited executeTask, whose
 * success or failure is forwarded to the listener.
 */
package customerimage;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.customerImageManagement.UpdateCustomerImageInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.customerImage.RequestUpdateCustomerImage;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class UpdateCustomerImageModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseGeneric> {

    private UpdateImageListener updateImageListener;

    public interface UpdateImageListener {
        void onImageUpdated(Response<ResponseGeneric> response);
        void onImageUpdateFailed(String message, ErrorObj error);
    }


    public UpdateCustomerImageModel(UpdateImageListener listener) {
        this.updateImageListener = listener;
    }

    public void updateImage(boolean isTwoFA, HashMap<String, String> extraHeaders, UpdateCustomerImageInput input) {
        // The second request argument is always null; only the extended properties and the Base64
        // image come from the input.
        RequestUpdateCustomerImage updateCustomerImageRequest = new RequestUpdateCustomerImage(input.getExtendedProperties(), null, input.getImageBase64());
        Call<ResponseGeneric> updateCall = NetworkService.create(mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isTwoFA).updateCustomerImage(updateCustomerImageRequest);
        executeTask(input.getComponentTag(), updateCall, this, ResponseGeneric.class);
    }

    @Override
    public void onTaskFailed(String tag, ErrorObj error) {
        // The task's String tag is forwarded as the listener's message.
        updateImageListener.onImageUpdateFailed(tag, error);
    }

    @Override
    public void onTaskSuccess(Call<ResponseGeneric> tag, Response<ResponseGeneric> response) {
        updateImageListener.onImageUpdated(response);
    }
}
