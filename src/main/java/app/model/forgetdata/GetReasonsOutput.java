/*
 * Wraps a list of ForgetReason items together with the error object, message, extended properties
 * and extended headers, which the constructor passes up to BaseOutput.
 */
package app.model.forgetdata;

import app.model.output.BaseOutput;

import com.obledor.android.core.model.network.objects.forgetData.ForgetReason;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class GetReasonsOutput extends BaseOutput {

    private List<ForgetReason> listReasons;

    public GetReasonsOutput(ErrorObj errorObj, String message, List<ExtendedPropertie> extendedProperties,
                            HashMap<String, List<String>> extendedHeaders, List<ForgetReason> listReasons) {
        super(errorObj, message, extendedProperties, extendedHeaders);
        // The list reference is stored as given, with no copy or null check, so the caller and
        // this object share it and a null list stays null.
        this.listReasons = listReasons;
    }

    public List<ForgetReason> getListReasons() {
        return listReasons;
    }

    @Override
    public String toString() {
        // Only the reason list is printed, not the fields held by BaseOutput.
        return "GetReasonsOutput{" +
                "listReasons=" + listReasons +
                '}';
    }
}
