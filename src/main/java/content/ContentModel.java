/*
 * Requests content for UI components from the network service. Each instance gets one of two
 * callbacks: fetchContentGroup reports through the group callback and fetchContent through the
 * content callback, so the method you call must match the constructor you used. Both methods copy
 * the same six input fields into a RequestContent and merge the caller's headers with the input's
 * custom headers. They then hand the call to executeTask with the input's component tag, which
 * reports back through a small adapter callback.
 */
package content;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.contents.ContentGroupInput;
import com.obledor.android.core.model.input.contents.ContentInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.contents.RequestContent;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class ContentModel extends BaseServiceActivity {
    /**
     * Set only by the ContentCallback constructor and left null on instances built for groups.
     */
    private ContentCallback callback;
    /**
     * Set only by the ContentGroupCallback constructor and left null on instances built for single
     * content.
     */
    private ContentGroupCallback groupCallback;

    public ContentModel(ContentGroupCallback groupCallback) {
        this.groupCallback = groupCallback;
    }

    public ContentModel(ContentCallback callback) {
        this.callback = callback;
    }

    public interface ContentGroupCallback {
        void onGroupLoaded(Response<ResponseContentGroup> response);
        void onGroupFailed(String msg, ErrorObj error);
    }

    public interface ContentCallback {
        void onContentLoaded(Response<ResponseContent> response);
        void onContentFailed(String msg, ErrorObj error);
    }

    public void fetchContentGroup(boolean secureMode, HashMap<String, String> extraHeaders, ContentGroupInput contentGroupInput) {
        // Adapts the task callback to groupCallback and passes the response on unchanged, so this
        // needs an instance built with a ContentGroupCallback.
        TaskCallback<ResponseContentGroup> taskCallback = new TaskCallback<ResponseContentGroup>() {
            @Override
            public void onTaskFailed(String msg, ErrorObj error) {
                groupCallback.onGroupFailed(msg, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseContentGroup> call, Response<ResponseContentGroup> response) {
                groupCallback.onGroupLoaded(response);
            }
        };

        // The field order matches fetchContent, because both requests share the RequestContent
        // body and differ only in service method and response type.
        RequestContent jsonToSend = new RequestContent(contentGroupInput.getExtendedProperties(), contentGroupInput.getChannel(),
                contentGroupInput.getContentModule(), contentGroupInput.getContentKey(), contentGroupInput.getLanguage(), contentGroupInput.getPageTitle());
        // secureMode and the merged headers both go to NetworkService.create, and getContentGroup
        // only builds the Retrofit call; executeTask runs it.
        Call<ResponseContentGroup> requestBodyCall = NetworkService.create(mergeMaps(extraHeaders, contentGroupInput.getCustomExtraHeaders()), secureMode).getContentGroup(jsonToSend);

        executeTask(contentGroupInput.getComponentTag(), requestBodyCall, taskCallback, ResponseContentGroup.class);
    }


    public void fetchContent(boolean secureMode, HashMap<String, String> extraHeaders, ContentInput contentInput) {
        // Needs callback, so the instance must come from the ContentCallback constructor.
        TaskCallback<ResponseContent> taskCallback = new TaskCallback<ResponseContent>() {
            @Override
            public void onTaskFailed(String msg, ErrorObj error) {
                callback.onContentFailed(msg, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseContent> call, Response<ResponseContent> response) {
                callback.onContentLoaded(response);
            }
        };

        RequestContent jsonToSend = new RequestContent(contentInput.getExtendedProperties(), contentInput.getChannel(),
                contentInput.getContentModule(), contentInput.getContentKey(), contentInput.getLanguage(), contentInput.getPageTitle());
        Call<ResponseContent> requestBodyCall = NetworkService.create(mergeMaps(extraHeaders, contentInput.getCustomExtraHeaders()), secureMode).getContent(jsonToSend);

        // The component tag comes from the input on each call; this class stores no tag of its
        // own.
        executeTask(contentInput.getComponentTag(), requestBodyCall, taskCallback, ResponseContent.class);
    }
}
