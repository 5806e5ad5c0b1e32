/*
 * Validates a school student and reports the result to the listener given at construction.
 * getValidateSchoolStudent sends the request to the getQuerySchoolStudent endpoint through the
 * inherited executeTask, with this object as the callback. The result is typed as
 * ResponseValidateSchoolStudent and comes back through onTaskSuccess or onTaskFailed, which
 * forward to the listener.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestValidateSchoolStudent;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseValidateSchoolStudent;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class ValidateSchoolStudentModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseValidateSchoolStudent> {

    /**
     * Both callbacks call this unguarded, so it must be non-null when a result arrives.
     */
    private ValidateSchoolStudentListener listener;

    public ValidateSchoolStudentModel(ValidateSchoolStudentListener listener) {
        this.listener = listener;
    }
    
    public void getValidateSchoolStudent(int serviceTag, boolean isMerchant, HashMap<String, String> 
            extraheaders,
                                RequestValidateSchoolStudent reqObj) {
        // The endpoint called is getQuerySchoolStudent, whose name differs from this method's. The
        // service is rebuilt from extraheaders and isMerchant on every call, and serviceTag is not
        // relayed to the listener.
        executeTask(
                serviceTag,
                NetworkService.createCustomService(extraheaders, isMerchant, MobileApiInterface.class).getQuerySchoolStudent(reqObj),
                this,
                ResponseValidateSchoolStudent.class);
    }
    
    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        listener.onValidateSchoolStudentFailed(message, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseValidateSchoolStudent> call, Response<ResponseValidateSchoolStudent>
            response) {
        // The Response is forwarded whole; nothing here checks whether the student was found.
        listener.onValidateSchoolStudentSuccess(response);
    }
    
    
    public interface ValidateSchoolStudentListener{
        void onValidateSchoolStudentSuccess(Response<ResponseValidateSchoolStudent> response);
        void onValidateSchoolStudentFailed(String message, ErrorObj error);
    }
}
