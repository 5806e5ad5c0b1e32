/*
 * Callback for fetching login questions: the questions response, a described error, or a title
 * with an error object and a list of validation messages.
 */
package app.login;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseUserLoginQuestions;

import java.util.List;

import v2.BaseCallback;

public interface LoginQuestionsView extends BaseCallback {

    void showLoginQuestions(ResponseUserLoginQuestions response);

    void showQuestionsError(String description, ErrorObj error);

    void showQuestionsValidationErrors(String title, ErrorObj error, List<String> errorsList);
}
