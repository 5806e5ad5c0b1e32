/*
 * Fetches recovery question groups and submits defined recovery questions, reporting each result
 * through one of two callback interfaces. A single constructor takes both callbacks, so one
 * instance can perform either operation. Each method wraps its callback in a ModelCallback and
 * builds the request from the input. It then creates a NetworkService from the merged headers and
 * cache flag, and hands the call to executeTask tagged with the input's component tag.
 */
package app.passwordrecovery;

import com.obledor.android.core.features.models.BaseServiceModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.passwordRecovery.defineQuestions.DefineRecoverQuestionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.passwordRecovery.defineQuestions.RequestDefineRecoverQuestions;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.passwordRecovery.defineQuestions.ResponseRecoverQuestionGroup;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class RecoverQuestionsRequester extends BaseServiceModel {

    private GetQuestionsCallback getQuestionsListener;
    private DefineQuestionsCallback defineListener;

    /**
     * An operation's callback must be non-null before that operation's response arrives, because
     * the ModelCallback invokes it directly.
     */
    public RecoverQuestionsRequester(GetQuestionsCallback getQuestionsListener, DefineQuestionsCallback defineListener) {
        this.getQuestionsListener = getQuestionsListener;
        this.defineListener = defineListener;
    }

    public void getRecoverQuestions(boolean invalidateCache, HashMap<String, String> headers, BaseInput input) {
        BaseServiceModel.ModelCallback callback = new BaseServiceModel.ModelCallback<ResponseRecoverQuestionGroup>() {
            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                getQuestionsListener.onQuestionsFailed(message, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseRecoverQuestionGroup> call, Response<ResponseRecoverQuestionGroup> response) {
                getQuestionsListener.onQuestionsLoaded(response);
            }
        };

        // Only the input's extended properties form the body of the questions request.
        RequestEmpty requestEmpty = new RequestEmpty(input.getExtendedProperties());
        // The caller's headers are merged with the input's custom extra headers, and
        // invalidateCache goes to NetworkService.create unchanged.
        Call<ResponseRecoverQuestionGroup> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), invalidateCache).getRecoverQuestionGroups(requestEmpty);
        executeTask(input.getComponentTag(), call, callback, ResponseRecoverQuestionGroup.class);
    }

    public void defineRecoverQuestions(boolean invalidateCache, HashMap<String, String> headers, DefineRecoverQuestionsInput input) {
        BaseServiceModel.ModelCallback defineCallback = new BaseServiceModel.ModelCallback<ResponseGeneric>() {
            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                defineListener.onDefineFailed(message, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
                defineListener.onDefineLoaded(response);
            }
        };

        // The body carries the extended properties and the chosen questions list.
        RequestDefineRecoverQuestions request = new RequestDefineRecoverQuestions(input.getExtendedProperties(), input.getQuestionsList());
        // The questions are sent to the defineSecurityQuestions endpoint.
        Call<ResponseGeneric> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), invalidateCache).defineSecurityQuestions(request);
        executeTask(input.getComponentTag(), call, defineCallback, ResponseGeneric.class);
    }

    /**
     * On success this receives the question-groups response; on failure it receives a message and
     * an ErrorObj.
     */
    public interface GetQuestionsCallback {
        void onQuestionsLoaded(Response<ResponseRecoverQuestionGroup> recoverQuestionGroup);

        void onQuestionsFailed(String message, ErrorObj error);
    }

    public interface DefineQuestionsCallback {
        void onDefineLoaded(Response<ResponseGeneric> response);

        void onDefineFailed(String message, ErrorObj error);
    }


}
