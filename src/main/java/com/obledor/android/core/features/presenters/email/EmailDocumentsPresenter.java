/*
 * Sends two kinds of email-document request, attachments and operations, and relays their outcome
 * to the view. Each send method records the component tag, builds a fresh EmailDocumentsModel with
 * this presenter as both listeners, shows loading unless tasks are already pending for the tag,
 * and starts the call. The matching callbacks hide loading under the same test. Attachment results
 * go to onCompleted or onServiceError, operation results go to onSuccess or onFailure, and a null
 * input is reported through the error method of its own path.
 */
package com.obledor.android.core.features.presenters.email;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.email.EmailDocumentAttachmentInput;
import com.obledor.android.core.model.network.objects.email.EmailDocumentOperationInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import emaildocumentsmodel.EmailDocumentsModel;
import app.network.callback.EmailDocumentsView;

import moxy.InjectViewState;

import app.resources.StringResources;

import retrofit2.Response;

@InjectViewState
public class EmailDocumentsPresenter extends BasePresenter<EmailDocumentsView> implements EmailDocumentsModel.AttachmentListener, EmailDocumentsModel.OperationListener {

    /**
     * Tag of the most recent send, shared by both paths; the callbacks use it for the pending-task
     * test, so with overlapping sends they check the later tag.
     */
    private Integer componentTag;

    /**
     * Replaced on every send, so it refers only to the model of the latest request.
     */
    private EmailDocumentsModel request;

    @Override
    public void onAttachmentError(String response, ErrorObj error) {
        // Loading is hidden only when no tasks remain pending for the tag.
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onServiceError(response, error);
    }

    @Override
    public void onAttachmentResponse(Response<ResponseGeneric> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // A null response is passed on as a null body rather than as an error.
        if (response != null) {
            getViewState().onCompleted(response.body());
        } else {
            getViewState().onCompleted(null);
        }
    }

    @Override
    public void onOperationError(String response, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onFailure(response, error);
    }

    @Override
    public void onOperationResponse(Response<ResponseGeneric> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        if (response != null) {
            getViewState().onSuccess(response.body());
        } else {
            getViewState().onSuccess(null);
        }
    }

    public void sendAttachment(EmailDocumentAttachmentInput input) {
        if (input != null) {
            componentTag = input.getComponentTag();

            // The presenter passes itself twice, covering both listener interfaces it implements.
            request = new EmailDocumentsModel(this,this);

            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            request.sendDocumentAttachment(false, null, input);

        } else {
            // A null input skips the model and the indicator; the view receives the invalid-input
            // string as the message and inside an ErrorObj.
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onServiceError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
        }
    }

    public void sendOperation(EmailDocumentOperationInput input) {
        if (input != null) {
            componentTag = input.getComponentTag();

            request = new EmailDocumentsModel(this,this);

            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            request.sendDocumentOperation(false, null, input);

        } else {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            // A null operation input is reported through onFailure, the same view method as
            // operation errors.
            getViewState().onFailure(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
        }
    }
}
