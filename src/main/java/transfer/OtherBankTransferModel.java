/*
 * Submits a transfer to another bank and reports the result to a callback given at construction.
 * Unlike the other models here, the class itself implements TaskCallback. transferToOtherBank
 * therefore passes this to executeTask, and the overriding onTaskFailed and onTaskSuccess forward
 * to the listener. The request body is built from the whole input, and headers are the caller's
 * merged with the input's extra headers.
 */
package transfer;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.transfers.OtherBankTransferInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.transfer.RequestOtherBankTransfer;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class OtherBankTransferModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseGenericTransfer> {

    public interface TransferCallback {
        void onTransferSuccess(Response<ResponseGenericTransfer> response);
        void onTransferFailed(String error, ErrorObj errorObj);
    }

    /**
     * Shared by every transfer started on this instance, since the instance is the only callback.
     */
    private TransferCallback listener;

    public OtherBankTransferModel(TransferCallback listener) {
        this.listener = listener;
    }

    public void transferToOtherBank(boolean isWeb, HashMap<String, String> headers, final OtherBankTransferInput input) {
        // The entire input is given to the request, so which fields are sent is decided by
        // RequestOtherBankTransfer.
        RequestOtherBankTransfer requestOtherBankTransfer = new RequestOtherBankTransfer(input);
        Call<ResponseGenericTransfer> call = NetworkService.create(mergeMaps(headers, input.getCustomExtraHeaders()), isWeb).otherBankTransfer(requestOtherBankTransfer);
        // Passing this ties the result of the call to the overrides below.
        executeTask(input.getComponentTag(), call, this, ResponseGenericTransfer.class);
    }

    @Override
    public void onTaskFailed(String error, ErrorObj errorObj) {
        listener.onTransferFailed(error, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseGenericTransfer> call, Response<ResponseGenericTransfer> response) {
        listener.onTransferSuccess(response);
    }
}
