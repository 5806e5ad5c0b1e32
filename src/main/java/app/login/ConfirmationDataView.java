/*
 * Callback for a confirmation request: the response on success, a described error, or a title with
 * an error object and a list of validation messages.
 */
package app.login;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import java.util.List;

import v2.BaseCallback;

public interface ConfirmationDataView extends BaseCallback {

    void showConfirmation(ResponseGenericConfirmation response);

    void showConfirmationError(String description, ErrorObj error);

    void showConfirmationValidationErrors(String title, ErrorObj error, List<String> errorsList);
}
