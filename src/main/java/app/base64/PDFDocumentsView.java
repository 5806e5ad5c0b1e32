/*
 * Receives the results of three separate base64 requests, each with its own success and failure
 * callback, so each result can be matched to its request.
 */
package app.base64;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

import v2.BaseCallback;

public interface PDFDocumentsView extends BaseCallback {

    /**
     * Each failure callback gets a message and the error object for that request.
     */
    void onFirstBase64Received(ResponseBase64 response);
    void onFirstBase64Failed(String errorMessage, ErrorObj error);

    void onSecondBase64Received(ResponseBase64 response);
    void onSecondBase64Failed(String errorMessage, ErrorObj error);

    void onThirdBase64Received(ResponseBase64 response);
    void onThirdBase64Failed(String errorMessage, ErrorObj error);

}
