/*
 * Requests the recovery question groups and submits chosen recovery questions to the backend,
 * handing each outcome to a caller-supplied listener. Each method wraps its listener in a
 * ModelCallback and builds a request body from the input. It then creates a NetworkService with
 * the merged headers and cache flag, and passes the call to executeTask under the input's
 * component tag. Each constructor sets just one listener, so an instance serves only the operation
 * matching the listener it was given.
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

public class RecoverQuestionsModel extends BaseServiceModel {

    /**
     * Set only by the GetQuestionsListener constructor and null otherwise, so getRecoverQuestions
     * needs an instance built that way.
     */
    private GetQuestionsListener getQuestionsListener;
    /**
     * Set only by the DefineQuestionsListener constructor; defineRecoverQuestions relies on it
     * being non-null when its callback fires.
     */
    private DefineQuestionsListener defineListener;

    public RecoverQuestionsModel(GetQuestionsListener getQuestionsListener) {
        this.getQuestionsListener = getQuestionsListener;
    }

    public RecoverQuestionsModel(DefineQuestionsListener defineListener) {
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

        // The questions request sends only the input's extended properties as its body.
        RequestEmpty requestEmpty = new RequestEmpty(input.getExtendedProperties());
        // Caller headers are combined with the input's custom extra headers before the service is
        // created, and invalidateCache is passed along to NetworkService.create.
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

        // The body pairs the extended properties with the list of questions to store.
        RequestDefineRecoverQuestions request = new RequestDefineRecoverQuestions(input.getExtendedProperties(), input.getQuestionsList());
        // The submission goes to the changeSecurityQuestions endpoint.
        Call<ResponseGeneric> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), invalidateCache).changeSecurityQuestions(request);
        executeTask(input.getComponentTag(), call, defineCallback, ResponseGeneric.class);
    }

    public interface GetQuestionsListener {
        void onQuestionsLoaded(Response<ResponseRecoverQuestionGroup> recoverQuestionGroup);

        void onQuestionsFailed(String message, ErrorObj error);
    }

    public interface DefineQuestionsListener {
        void onDefineLoaded(Response<ResponseGeneric> response);

        void onDefineFailed(String message, ErrorObj error);
    }


}
