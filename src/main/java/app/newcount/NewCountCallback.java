/*
 * Callback contract for a new-count request: a parsed response message on success, or a message
 * and error object on failure.
 */
package app.newcount;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.messages.ResponseMessageNewCount;

import v2.BaseCallback;

public interface NewCountCallback extends BaseCallback {

    void onNewCount(ResponseMessageNewCount count);

    void onError(String message, ErrorObj error);

}
