package widgetrequests;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.widgets.InputPreLoginWidgets;
import com.obledor.android.core.model.input.widgets.InsertModifyDeleteSingleWidgetInput;
import com.obledor.android.core.model.input.widgets.ModifyDeleteWidgetsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.response.widgets.ResponsePreLoginWidgets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Changes the user's pre-login widgets on the server: modifies or deletes a list of widgets, or
 * inserts one. Each call answers with the user's widget list as it stands afterwards.
 * <p>
 * Results go to the callbacks given to the constructor: a modification to the refresh callback,
 * an insertion and a deletion to the pre-login callback, and every failure to the error method of
 * the operation that failed.
 */
public class WidgetsRequest extends BaseServiceActivity {

    /** Outcome of {@link #modifyWidgets}. */
    public interface WidgetRefreshCallback {
        void onWidgetsRefreshed(Response<ResponsePreLoginWidgets> response);

        void onModifyWidgetsError(String message, ErrorObj errorObj);
    }

    /** Widget ids as fetched or saved for ordering. */
    public interface WidgetOrderCallback {
        void onWidgetsFetched(ArrayList<String> widgetIds);

        void onWidgetOrderSaved(ArrayList<String> widgetIds);
    }

    /** Yes/no results of a widget action. */
    public interface WidgetFlagCallback {
        void onWidgetFlagReceived(Boolean flag);

        void onWidgetActionResult(Boolean success);
    }

    /** Outcome of {@link #insertWidget} and {@link #deleteWidgets}. */
    public interface WidgetPreLoginCallback {
        void onPreLoginWidgetsLoaded(Response<ResponsePreLoginWidgets> response);

        void onPreLoginWidgetsResult(Response<ResponsePreLoginWidgets> response);

        void onInsertWidgetError(String message, ErrorObj errorObj);

        void onDeleteWidgetsError(String message, ErrorObj errorObj);
    }

    /** Body of the widget calls: the widgets concerned plus the extended properties. */
    public static class RequestWidgets extends RequestObject {

        @SerializedName("Widgets")
        private final List<InputPreLoginWidgets> widgets;

        public RequestWidgets(BaseInput input, List<InputPreLoginWidgets> widgets) {
            super(input.getExtendedProperties());
            this.widgets = widgets;
        }

        public List<InputPreLoginWidgets> getWidgets() {
            return widgets;
        }
    }

    private final WidgetRefreshCallback refreshCallback;
    private final WidgetOrderCallback orderCallback;
    private final WidgetFlagCallback flagCallback;
    private final WidgetPreLoginCallback preLoginCallback;

    public WidgetsRequest(WidgetRefreshCallback refreshCallback, WidgetOrderCallback orderCallback,
                          WidgetFlagCallback flagCallback, WidgetPreLoginCallback preLoginCallback) {
        this.refreshCallback = refreshCallback;
        this.orderCallback = orderCallback;
        this.flagCallback = flagCallback;
        this.preLoginCallback = preLoginCallback;
    }

    /**
     * The widget settings send the widget to remove here, and the whole edited list to
     * deleteWidgets: each goes to the bank's operation it asks for.
     */
    public void modifyWidgets(boolean isTwoFAService, HashMap<String, String> extraHeaders, ModifyDeleteWidgetsInput input) {
        TaskCallback<ResponsePreLoginWidgets> taskCallback = new TaskCallback<ResponsePreLoginWidgets>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                refreshCallback.onModifyWidgetsError(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponsePreLoginWidgets> call, Response<ResponsePreLoginWidgets> response) {
                refreshCallback.onWidgetsRefreshed(response);
            }
        };
        Call<ResponsePreLoginWidgets> call = NetworkService.create(mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isTwoFAService)
                .deleteWidgets(new RequestWidgets(input, input.getWidgets()));
        executeTask(input.getComponentTag(), call, taskCallback, ResponsePreLoginWidgets.class);
    }

    public void insertWidget(boolean isTwoFAService, HashMap<String, String> extraHeaders, InsertModifyDeleteSingleWidgetInput input) {
        TaskCallback<ResponsePreLoginWidgets> taskCallback = new TaskCallback<ResponsePreLoginWidgets>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                preLoginCallback.onInsertWidgetError(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponsePreLoginWidgets> call, Response<ResponsePreLoginWidgets> response) {
                preLoginCallback.onPreLoginWidgetsLoaded(response);
            }
        };
        List<InputPreLoginWidgets> widgets = input.getWidget() != null
                ? Collections.singletonList(input.getWidget())
                : Collections.<InputPreLoginWidgets>emptyList();
        Call<ResponsePreLoginWidgets> call = NetworkService.create(mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isTwoFAService)
                .insertWidget(new RequestWidgets(input, widgets));
        executeTask(input.getComponentTag(), call, taskCallback, ResponsePreLoginWidgets.class);
    }

    public void deleteWidgets(boolean isTwoFAService, HashMap<String, String> extraHeaders, ModifyDeleteWidgetsInput input) {
        TaskCallback<ResponsePreLoginWidgets> taskCallback = new TaskCallback<ResponsePreLoginWidgets>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                preLoginCallback.onDeleteWidgetsError(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponsePreLoginWidgets> call, Response<ResponsePreLoginWidgets> response) {
                preLoginCallback.onPreLoginWidgetsResult(response);
            }
        };
        Call<ResponsePreLoginWidgets> call = NetworkService.create(mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isTwoFAService)
                .modifyWidgets(new RequestWidgets(input, input.getWidgets()));
        executeTask(input.getComponentTag(), call, taskCallback, ResponsePreLoginWidgets.class);
    }
}
