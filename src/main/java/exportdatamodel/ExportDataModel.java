/*
 * Wraps three export-data endpoints; each builds a JSON POST from an input, runs it through
 * executeTask under the input's component tag, and answers a listener. Each constructor sets
 * exactly one of the three listener fields and leaves the other two null. An instance therefore
 * reports results only for the operation that matches its constructor. The other two methods still
 * send their requests, but the null checks drop their outcomes.
 */
package exportdatamodel;

import com.google.gson.JsonObject;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.exportData.GetAuditDataFilesInput;
import com.obledor.android.core.model.input.exportData.SendDataToWorkflowInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.exportData.ResponseAuditDataTypes;
import com.obledor.android.core.model.network.response.exportData.ResponseGetAuditDataFiles;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;

import java.util.HashMap;

import interactors.InputRequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Personal-data export: the exportable data types, the export files already made, and a new
 * export request sent to the workflow. Each instance answers the one listener it was built with.
 */
public class ExportDataModel extends BaseServiceActivity {

    /**
     * Reports sendDataToWorkflow: the raw transfer response, or a message and an error object.
     */
    public interface SendDataToWorkflowListener {
        void onTransferResponse(Response<ResponseGenericTransfer> response);

        void onTransferError(String message, ErrorObj error);
    }

    /**
     * Reports getAuditDataTypes; its failure method is named onWorkflowError.
     */
    public interface AuditDataTypesListener {
        void onAuditDataTypesResponse(Response<ResponseAuditDataTypes> response);

        void onWorkflowError(String message, ErrorObj error);
    }

    public interface AuditDataFilesListener {
        void onAuditFilesResponse(Response<ResponseGetAuditDataFiles> response);

        void onAuditFilesError(String message, ErrorObj error);
    }

    /**
     * Retrofit definitions for the three paths; each takes the serialized input as its POST body
     * and maps the reply to its own response class.
     */
    public interface Service {
        @POST("private/exportData/sendDataToWorkflow")
        Call<ResponseGenericTransfer> sendDataToWorkflow(@Body JsonObject request);

        @POST("private/exportData/auditDataTypes")
        Call<ResponseAuditDataTypes> getAuditDataTypes(@Body JsonObject request);

        @POST("private/exportData/auditDataFiles")
        Call<ResponseGetAuditDataFiles> getAuditDataFiles(@Body JsonObject request);
    }

    /**
     * Only one of these is set per instance, and nothing changes them after construction.
     */
    private SendDataToWorkflowListener sendDataToWorkflowListener;
    private AuditDataTypesListener auditDataTypesListener;
    private AuditDataFilesListener auditDataFilesListener;

    /**
     * A bare null argument does not compile, because it matches all three constructors. A typed
     * null reference gives an instance that reports nothing, since every callback checks its
     * listener first.
     */
    public ExportDataModel(SendDataToWorkflowListener sendDataToWorkflowListener) {
        this.sendDataToWorkflowListener = sendDataToWorkflowListener;
    }

    public ExportDataModel(AuditDataTypesListener auditDataTypesListener) {
        this.auditDataTypesListener = auditDataTypesListener;
    }

    public ExportDataModel(AuditDataFilesListener auditDataFilesListener) {
        this.auditDataFilesListener = auditDataFilesListener;
    }

    /**
     * input must be non-null. extraHeaders is merged with input.getCustomExtraHeaders() to form
     * the request headers, and isRefresh goes to the service factory.
     */
    public void sendDataToWorkflow(boolean isRefresh, HashMap<String, String> extraHeaders, SendDataToWorkflowInput input) {
        JsonObject body = InputRequestBody.of(input);
        Call<ResponseGenericTransfer> call = NetworkService.createCustomService(
                mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isRefresh, Service.class)
                .sendDataToWorkflow(body);
        // ResponseGenericTransfer.class is given to executeTask as the expected response type,
        // alongside the typed callback.
        executeTask(input.getComponentTag(), call, new TaskCallback<ResponseGenericTransfer>() {
            @Override
            public void onTaskSuccess(Call<ResponseGenericTransfer> call, Response<ResponseGenericTransfer> response) {
                if (sendDataToWorkflowListener != null) {
                    sendDataToWorkflowListener.onTransferResponse(response);
                }
            }

            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                if (sendDataToWorkflowListener != null) {
                    sendDataToWorkflowListener.onTransferError(message, error);
                }
            }
        }, ResponseGenericTransfer.class);
    }

    /**
     * Takes a plain BaseInput rather than a dedicated input class; its serialized form is the
     * whole request body.
     */
    public void getAuditDataTypes(boolean isRefresh, HashMap<String, String> extraHeaders, BaseInput input) {
        JsonObject body = InputRequestBody.of(input);
        Call<ResponseAuditDataTypes> call = NetworkService.createCustomService(
                mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isRefresh, Service.class)
                .getAuditDataTypes(body);
        executeTask(input.getComponentTag(), call, new TaskCallback<ResponseAuditDataTypes>() {
            @Override
            public void onTaskSuccess(Call<ResponseAuditDataTypes> call, Response<ResponseAuditDataTypes> response) {
                if (auditDataTypesListener != null) {
                    auditDataTypesListener.onAuditDataTypesResponse(response);
                }
            }

            // Failures go to onWorkflowError of the audit-data-types listener.
            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                if (auditDataTypesListener != null) {
                    auditDataTypesListener.onWorkflowError(message, error);
                }
            }
        }, ResponseAuditDataTypes.class);
    }

    /**
     * Same flow as the other two methods, reporting to auditDataFilesListener.
     */
    public void getAuditDataFiles(boolean isRefresh, HashMap<String, String> extraHeaders, GetAuditDataFilesInput input) {
        JsonObject body = InputRequestBody.of(input);
        Call<ResponseGetAuditDataFiles> call = NetworkService.createCustomService(
                mergeMaps(extraHeaders, input.getCustomExtraHeaders()), isRefresh, Service.class)
                .getAuditDataFiles(body);
        executeTask(input.getComponentTag(), call, new TaskCallback<ResponseGetAuditDataFiles>() {
            @Override
            public void onTaskSuccess(Call<ResponseGetAuditDataFiles> call, Response<ResponseGetAuditDataFiles> response) {
                if (auditDataFilesListener != null) {
                    auditDataFilesListener.onAuditFilesResponse(response);
                }
            }

            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                if (auditDataFilesListener != null) {
                    auditDataFilesListener.onAuditFilesError(message, error);
                }
            }
        }, ResponseGetAuditDataFiles.class);
    }
}
