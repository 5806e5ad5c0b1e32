/*
 * Fetches the bank's branches and forwards the result to a callback supplied at construction.
 * fetchBranches wraps the input's extended properties in an empty request body. It builds the
 * service from the caller's headers merged with the input's extra headers. It then runs the call
 * through executeTask with an anonymous TaskCallback that routes failure and success to the
 * listener.
 */
package branches;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class BranchesModel extends BaseServiceActivity {

    /**
     * Fixed at construction; every fetch started on this instance reports to it.
     */
    private BranchesCallback listener;

    public BranchesModel(BranchesCallback listener) {
        this.listener = listener;
    }

    public interface BranchesCallback {
        void onBranchesSuccess(Response<ResponseBranches> response);

        void onBranchesFailed(String error, ErrorObj errorObj);
    }


    public void fetchBranches(boolean isWeb, HashMap<String, String> headers, final BaseInput input) {

        TaskCallback<ResponseBranches> taskCallback = new TaskCallback<ResponseBranches>() {
            @Override
            public void onTaskFailed(String error, ErrorObj errorObj) {
                listener.onBranchesFailed(error, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseBranches> call, Response<ResponseBranches> response) {
                listener.onBranchesSuccess(response);
            }
        };

        // Apart from the input's extended properties, the request carries no data, so the branch
        // list depends only on headers and those properties.
        RequestEmpty requestEmpty = new RequestEmpty(input.getExtendedProperties());

        Call<ResponseBranches> call = NetworkService.create(mergeMaps(headers, input.getCustomExtraHeaders()), isWeb).getBranches(requestEmpty);

        // The component tag and the response class go to the base class along with the call, and
        // the callback is invoked from there.
        executeTask(input.getComponentTag(), call, taskCallback, ResponseBranches.class);

    }
}
